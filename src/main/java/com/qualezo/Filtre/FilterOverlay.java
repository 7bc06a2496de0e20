/*
 * Full-screen translucent window laid over other apps through WindowManager and tinted from the
 * saved filter percent and color index. The constructor inflates the layout and prepares the
 * window parameters. show adds the window once, refreshColor recolors it in place, setVisible
 * detaches or reattaches it without touching the shown flag, and hide removes it. After release,
 * show fails inside its catch and nothing is displayed.
 */
package com.qualezo.Filtre;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class FilterOverlay {

    private LayoutInflater inflater;
    private LinearLayout layout;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    /**
     * True from a successful show until hide or release. setVisible(false) leaves it true while
     * the view is detached.
     */
    private boolean shown = false;
    private Context context = null;

    public FilterOverlay(Context context) {
        this.context = context;
        setUpWindow();
    }

    /**
     * Interpolates each ARGB channel linearly between a start and an end color, clamping percent
     * to 0..90 and using percent/90 as the fraction. Example for case 0 at the default 40: alpha
     * 0+40/90*180 = 80, red 200-84.4 = 115.6 truncated to 115, green 180-75.6 = 104.4 giving 104,
     * blue 60-26.7 = 33.3 giving 33.
     */
    private int computeColor(int percent, int filterColor) {
        if(percent > 90) {
            percent = 90;
        }
        else if(percent < 0) {
            percent = 0;
        }
        // The initial values equal case 0, so a color index outside 0..4 gets that palette.
        float start_A = 0;
        float start_R = 200;
        float start_G = 180;
        float start_B = 60;
        float end_A = 180;
        float end_R = 10;
        float end_G = 10;
        float end_B = 0;
        switch(filterColor) {
            case 0:
                start_A = 0;
                start_R = 200;
                start_G = 180;
                start_B = 60;
                end_A = 180;
                end_R = 10;
                end_G = 10;
                end_B = 0;
                break;
            case 1:
                start_A = 0;
                start_R = 120;
                start_G = 0;
                start_B = 0;
                end_A = 180;
                end_R = 60;
                end_G = 0;
                end_B = 0;
                break;
            case 2:
                start_A = 0;
                start_R = 180;
                start_G = 180;
                start_B = 0;
                end_A = 180;
                end_R = 90;
                end_G = 90;
                end_B = 0;
                break;
            case 3:
                start_A = 0;
                start_R = 180;
                start_G = 120;
                start_B = 60;
                end_A = 180;
                end_R = 90;
                end_G = 60;
                end_B = 0;
                break;
            case 4:
                start_A = 0;
                start_R = 50;
                start_G = 50;
                start_B = 0;
                end_A = 200;
                end_R = 0;
                end_G = 0;
                end_B = 0;
                break;
        }
        int a =
                (int)(start_A +
                        (double)percent / 90 * (end_A - start_A));
        int r = (int)(start_R +
                (double)percent / 90 * (end_R - start_R));
        int g = (int)(start_G +
                (double)percent / 90 * (end_G - start_G));
        int b = (int)(start_B +
                (double)percent / 90 * (end_B - start_B));
        return Color.argb(a, r, g, b);
    }

    private void setUpWindow() {
        inflater = LayoutInflater.from(context);
        layout =
                (LinearLayout)inflater.inflate(R.layout.layout_filter,
                        null);
        windowManager = (WindowManager)context.
                getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // This overlay window type needs the draw-over-other-apps permission. The not-focusable
        // and not-touch-modal flags keep key focus and outside touches with the apps underneath.
        layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.y = -10;
    }

    public void show() {
        if (!shown) {
            try {
                int percent = SettingsStore.getFilterPercent(context);
                int colorIndex =
                        SettingsStore.getFilterColor(context);
                int color = computeColor(percent, colorIndex);
                layout.setBackgroundColor(color);
                // If addView fails, for example when permission is missing, the exception is
                // swallowed and shown stays false, so a later show tries again.
                windowManager.addView(layout, layoutParams);
                shown = true;
            }
            catch (Exception e) {
            }
        }
    }

    public void setVisible(boolean isVisible) {
        if (shown) {
            if (isVisible) {
                // There is no catch here. Calling this with true while the view is attached, or
                // with false while it is detached, makes WindowManager throw, so calls must
                // alternate.
                windowManager.addView(layout, layoutParams);
            }
            else {
                windowManager.removeView(layout);
            }
        }
    }

    public void hide() {
        if (shown) {
            // setVisible(false) may have removed the view already.
            if (layout.getParent() != null) {
                windowManager.removeView(layout);
            }
            shown = false;
        }
    }

    public void release() {
        inflater = null;
        windowManager = null;
        layoutParams = null;
        shown = false;
    }

    public void refreshColor() {
        if (shown) {
            try {
                int percent = SettingsStore.getFilterPercent(context);
                int colorIndex =
                        SettingsStore.getFilterColor(context);
                int color = computeColor(percent, colorIndex);
                layout.setBackgroundColor(color);
                // Reapplies the layout with the new background without removing the window. A
                // detached view makes this throw, and the exception is swallowed.
                windowManager.updateViewLayout(layout,
                        layoutParams);
            }
            catch (Exception e) {
            }
        }
    }
}
