/*
 * Sets up the main screen from stored settings, gives each control its listener, and drives
 * MainService through numbered command intents: 2 at start when the filter is on, 4 after a swatch
 * change while on, and 5 at every start so the notification matches the stored setting. The ad
 * area starts a spinning loading view and a native ad load, with a timeout task posted on the
 * shared handler. When the filter is turned on, onFilterTurnedOn chooses between the usage-access
 * prompt and a rating prompt. Back goes through the app wall dialog, whose dismissal finishes the
 * activity.
 */
package com.qualezo.Filtre;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calderel.commonlib.ui.AppWallDialog;
import com.calderel.commonlib.ui.AppWallListActivity;
import com.calderel.commonlib.ui.DialogListener;
import com.facebook.ads.NativeAd;

/**
 * The main screen: filter switch, strength, colour swatches, notification button, settings
 * button and the ad area.
 */
public class MainActivity extends Activity implements DialogListener {

    /** The usage-access prompt comes at most once in this time. */
    static final long PROMPT_INTERVAL = 24 * 60 * 60 * 1000L;

    /** The usage-access tip leaves the screen after this time. */
    static final long TIP_DURATION = 5000;

    /** Without an ad by this time, the ad area shows the default view. */
    static final long AD_TIMEOUT = 5000;

    /**
     * Placement passed to every NativeAd that loadAd creates.
     */
    static final String AD_PLACEMENT_ID = "filtre_main_native";

    /**
     * Static, so it is shared across instances: set by loadAd, destroyed and cleared in onDestroy,
     * and read directly by the tests.
     */
    static NativeAd nativeAd = null;

    View loadingView;
    View defaultView;
    View adLayout;
    View adView;
    /**
     * Read by AdTest, which expects it to stay false when an ad arrives after the timeout.
     */
    boolean adLoaded = false;
    /**
     * Cached switch state, read from SettingsStore in onCreate; selectSwatch sends a recolour
     * command only while it is true.
     */
    boolean filterOn = false;
    /**
     * Holds the rating dialog that showRateDialog created last.
     */
    AlertDialog currentDialog = null;
    ImageView noteStatusButton;
    ImageView switchButton;
    TextView percentText;

    /**
     * Positions match the stored colour index that markSwatch and selectSwatch take, 0 to 4.
     */
    private final ImageView[] swatches = new ImageView[5];

    /**
     * Created with the activity, so it posts to the main looper; it only carries hideLoadingTask
     * here.
     */
    private final Handler handler = new Handler();

    /**
     * One instance for the activity's life, because removeCallbacks in onDestroy only cancels this
     * same object.
     */
    private final Runnable hideLoadingTask = new HideLoadingTask(this);

    /**
     * Made on the first back press, reused after that, and released in onDestroy.
     */
    private AppWallDialog appWallDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Read first, because both the switch icon and the start-up command 2 depend on it.
        filterOn = SettingsStore.isSwitchOn(this);
        switchButton = (ImageView) findViewById(R.id.switch_button);
        switchButton.setImageResource(filterOn ? R.drawable.ic_turn_on : R.drawable.ic_turn_off);
        switchButton.setOnClickListener(new SwitchToggleListener(this));

        int percent = SettingsStore.getFilterPercent(this);
        percentText = (TextView) findViewById(R.id.percent_text);
        // A stored percent of 45, for example, shows as "45%" and puts the seek bar at 45.
        percentText.setText(percent + "%");
        SeekBar seekBar = (SeekBar) findViewById(R.id.percent_seek_bar);
        seekBar.setProgress(percent);
        seekBar.setOnSeekBarChangeListener(new PercentSeekBarListener(this));

        swatches[0] = (ImageView) findViewById(R.id.swatch_0);
        swatches[1] = (ImageView) findViewById(R.id.swatch_1);
        swatches[2] = (ImageView) findViewById(R.id.swatch_2);
        swatches[3] = (ImageView) findViewById(R.id.swatch_3);
        swatches[4] = (ImageView) findViewById(R.id.swatch_4);
        swatches[0].setOnClickListener(new SwatchZeroClickListener(this));
        swatches[1].setOnClickListener(new SwatchOneClickListener(this));
        swatches[2].setOnClickListener(new SwatchTwoClickListener(this));
        swatches[3].setOnClickListener(new SwatchThreeClickListener(this));
        swatches[4].setOnClickListener(new SwatchFourClickListener(this));
        // Exactly one swatch is marked for a stored index from 0 to 4; any other index leaves all
        // five unmarked.
        markSwatch(SettingsStore.getFilterColor(this));

        noteStatusButton = (ImageView) findViewById(R.id.note_status_button);
        noteStatusButton.setImageResource(SettingsStore.isShowNoteStatus(this)
                ? R.drawable.ic_setting_on : R.drawable.ic_setting_off);
        noteStatusButton.setOnClickListener(new ShowNoteToggleListener(this));

        findViewById(R.id.settings_button)
                .setOnClickListener(new StartActivityClickListener(this, SettingsActivity.class));

        loadingView = findViewById(R.id.loading_view);
        defaultView = findViewById(R.id.default_view);
        // The default view in the ad area doubles as a link to the app wall list.
        defaultView.setOnClickListener(
                new StartActivityClickListener(this, AppWallListActivity.class));
        adLayout = findViewById(R.id.ad_layout);
        adView = findViewById(R.id.ad_view);
        // Comes after the ad views are found, because loadAd animates loadingView straight away.
        loadAd();

        if (filterOn) {
            // Restores the overlay on launch only when the switch was left on.
            startService(MainService.createIntent(this, 2));
        }
        // Sent on every launch, so the notification is added or removed to match the stored
        // setting.
        startService(MainService.createIntent(this, 5));
    }

    private void loadAd() {
        // A new ad on each call replaces whatever the static field held.
        nativeAd = new NativeAd(this, AD_PLACEMENT_ID);
        nativeAd.setAdListener(new AdCallbackListener(this));
        // Turns around the view's own centre (0.5 of its width and height), one full turn per 1000
        // ms, repeating until the animation is cleared.
        Animation spin = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        spin.setDuration(1000);
        spin.setRepeatCount(Animation.INFINITE);
        loadingView.startAnimation(spin);
        nativeAd.loadAd();
        // Posted after the load starts; AdTest expects the default view once this time passes with
        // no ad, and a shown ad to survive it.
        handler.postDelayed(hideLoadingTask, AD_TIMEOUT);
    }

    @Override
    protected void onDestroy() {
        // Releases the app wall, cancels a pending timeout task and destroys the ad before the
        // superclass call; clearing the static field drops the destroyed ad.
        if (appWallDialog != null) {
            appWallDialog.release();
        }
        handler.removeCallbacks(hideLoadingTask);
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        super.onDestroy();
    }

    private void markSwatch(int index) {
        // Sets selected on the matching swatch and clears every other one, so a repeated call just
        // marks the same swatch again.
        for (int i = 0; i < swatches.length; i++) {
            swatches[i].setSelected(i == index);
        }
    }

    void selectSwatch(int index) {
        // Stored first, so the service reads the new colour when command 4 arrives; while the
        // filter is off the choice is only stored and marked.
        SettingsStore.setFilterColor(this, index);
        markSwatch(index);
        if (filterOn) {
            startService(MainService.createIntent(this, 4));
        }
    }

    void onFilterTurnedOn() {
        // Usage access missing and a stored prompt time more than 86,400,000 ms ago shows the
        // prompt and returns, so that turn does not count towards the rating prompt.
        if (!hasUsageAccess() && System.currentTimeMillis()
                - SettingsStore.getLastPromptPermissionTime(this) > PROMPT_INTERVAL) {
            showUsageAccessDialog();
            return;
        }
        // The counter grows on every other turn-on; with rating prompts enabled the dialog appears
        // on counts 3, 6, 9 and so on.
        int count = SettingsStore.getPromptRateChanceCount(this) + 1;
        SettingsStore.setPromptRateChanceCount(this, count);
        if (SettingsStore.isPromptRate(this) && count % 3 == 0) {
            showRateDialog();
        }
    }

    private boolean hasUsageAccess() {
        AppOpsManager appOps = (AppOpsManager) getSystemService(APP_OPS_SERVICE);
        // Only MODE_ALLOWED counts as access; any other mode, including the default, leads to the
        // prompt.
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    private void showUsageAccessDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_usage_access, null);
        // The dialog is created before the buttons are wired, because their listeners need it to
        // dismiss it.
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        view.findViewById(R.id.usage_access_go)
                .setOnClickListener(new UsageAccessClickListener(this, this, dialog));
        view.findViewById(R.id.usage_access_cancel)
                .setOnClickListener(new DismissClickListener(this, dialog));
        dialog.setOnCancelListener(new DismissOnCancelListener(this, dialog));
        dialog.show();
    }

    private void showRateDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_rate, null);
        view.findViewById(R.id.rate_close).setOnClickListener(new CloseDialogClickListener(this));
        // Positive runs RateDialogListener, which turns off rating prompts and opens the market
        // page; negative only turns them off.
        currentDialog = new AlertDialog.Builder(this).setView(view)
                .setPositiveButton(R.string.rate_now, new RateDialogListener(this))
                .setNegativeButton(R.string.rate_never, new DisableRatePromptListener(this))
                .create();
        currentDialog.show();
    }

    /** Records the prompt and shows a short tip over the usage-access settings. */
    void onUsageAccessPrompted(Context context) {
        // Recorded first, so the 24-hour wait in onFilterTurnedOn counts from this prompt.
        SettingsStore.setLastPromptPermissionTime(context, System.currentTimeMillis());
        WindowManager windowManager = (WindowManager) context.getSystemService(WINDOW_SERVICE);
        View tip = LayoutInflater.from(context).inflate(R.layout.tip_usage_access, null);
        // Full width, content height, at the bottom of the screen; FLAG_NOT_TOUCH_MODAL lets
        // touches outside the tip reach the windows behind it.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.BOTTOM;
        Handler handler = new Handler();
        // The same task goes to the touch and key listeners with the handler, so an early
        // dismissal can cancel the timed removal.
        Runnable removeTask = new RemoveViewTask(this, windowManager, tip);
        tip.setOnTouchListener(
                new DismissOnTouchListener(this, windowManager, tip, handler, removeTask));
        tip.setOnKeyListener(
                new DismissOnKeyListener(this, windowManager, tip, handler, removeTask));
        windowManager.addView(tip, params);
        // Without an earlier dismissal the tip is removed after 5000 ms.
        handler.postDelayed(removeTask, TIP_DURATION);
    }

    /** Puts the ad's title and body into the ad view and registers the view with the ad. */
    static void inflateAd(NativeAd ad, View adView, MainActivity activity) {
        ((TextView) adView.findViewById(R.id.ad_title)).setText(ad.getAdTitle());
        ((TextView) adView.findViewById(R.id.ad_body)).setText(ad.getAdBody());
        // Comes after the text is filled in, handing the filled view to the ad for click handling.
        ad.registerViewForInteraction(adView);
    }

    /** Back shows the maker's other apps before leaving, or leaves when none is left to show. */
    @Override
    public void onBackPressed() {
        if (appWallDialog == null) {
            appWallDialog = new AppWallDialog(this, this);
        }
        // Returns null when there is nothing left to show; AppWallTest finds that when all three
        // packages are installed.
        Dialog dialog = appWallDialog.createDialog("com.jus.rafraichissant", "com.cabour.TicTac",
                "couderoute.permis.arabic", getString(R.string.exit));
        if (dialog == null) {
            finish();
        } else {
            dialog.show();
        }
    }

    /**
     * Called when the app wall dialog closes; AppWallTest shows its button ending the activity
     * this way.
     */
    @Override
    public void onDismiss() {
        finish();
    }
}
