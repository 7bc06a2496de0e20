/*
 * Tests FilterOverlay directly against stored settings, reading the tint through FilterTest.tint.
 * Percent 0 gives argb(0,200,180,60), 100 gives argb(180,10,10,0), a negative percent gives the
 * same tint as 0, and colour index 7 with 45 percent still gives a colour, argb(90,105,95,30). A
 * hidden overlay stays off the screen when setVisible(true) is called.
 */
package com.qualezo.Filtre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FilterOverlayTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void colourStopsAtItsBounds() {
        FilterOverlay overlay = new FilterOverlay(context);
        // The percent is stored before show, so the first tint already uses it.
        SettingsStore.setFilterPercent(context, 0);
        overlay.show();
        assertEquals(Color.argb(0, 200, 180, 60), FilterTest.tint());

        SettingsStore.setFilterPercent(context, 100);
        overlay.refreshColor();
        assertEquals(Color.argb(180, 10, 10, 0), FilterTest.tint());

        SettingsStore.setFilterPercent(context, -5);
        overlay.refreshColor();
        assertEquals(Color.argb(0, 200, 180, 60), FilterTest.tint());

        SettingsStore.setFilterPercent(context, 45);
        SettingsStore.setFilterColor(context, 7);
        overlay.refreshColor();
        assertEquals(Color.argb(90, 105, 95, 30), FilterTest.tint());
    }

    /**
     * Covers the monitor calling onLeave after the switch has been turned off.
     */
    @Test
    public void hiddenOverlayStaysOffWhenMadeVisible() {
        FilterOverlay overlay = new FilterOverlay(context);
        overlay.show();
        overlay.hide();
        overlay.setVisible(true);
        assertNull(FilterTest.overlay());
    }
}
