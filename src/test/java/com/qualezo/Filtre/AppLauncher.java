package com.qualezo.Filtre;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.List;

/**
 * Starts the app as Android would: the launcher activity that the manifest names, then each
 * service intent that it sent, handed to one MainService. Saves the main screen as
 * target/screen.png. Run it with: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppLauncher {

    /** Starts the launcher activity that the manifest names. */
    static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        // The first launcher match is taken. With none, get(0) throws, so the manifest must name
        // one.
        Class<? extends Activity> type = Class.forName(found.get(0).activityInfo.name)
                .asSubclass(Activity.class);
        // setup() runs create, start, resume and the first layout, as a real launch does.
        return Robolectric.buildActivity(type, main).setup().get();
    }

    /** Hands each service intent sent so far to the one service, as Android would. */
    static void deliverServiceIntents(ServiceController<MainService> service) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        // Start ids rise from 1 like the system's. The queue is drained, so a later call sees only
        // intents sent since.
        int startId = 0;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            service.withIntent(intent).startCommand(0, ++startId);
        }
        // Work the service posted runs here, so callers can assert right after.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        deliverServiceIntents(Robolectric.buildService(MainService.class).create());
        View screen = activity.getWindow().getDecorView().getRootView();
        // Width and height come from the 360 by 640 dp qualifiers. NATIVE graphics mode makes draw
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
                Bitmap.Config.ARGB_8888);
        screen.draw(new android.graphics.Canvas(bitmap));
        // Maven creates target, which this path needs. Run from elsewhere, opening the file fails.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Main screen saved as target/screen.png");
    }
}
