/*
 * Stores a filter strength of 65 and colour index 3 through SettingsStore before launching, then
 * checks that the main screen shows them. The label should read "65%" and the seek bar should sit
 * at 65. Swatch 3 should be selected while swatch 0 is not.
 */
package com.qualezo.Filtre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void mainScreenShowsStoredStrengthAndColour() throws Exception {
        SettingsStore.setFilterPercent(context, 65);
        SettingsStore.setFilterColor(context, 3);

        MainActivity activity = (MainActivity) AppLauncher.launch();

        assertEquals("65%", activity.percentText.getText().toString());
        assertEquals(65, ((SeekBar) activity.findViewById(R.id.percent_seek_bar)).getProgress());
        assertTrue(activity.findViewById(R.id.swatch_3).isSelected());
        assertFalse(activity.findViewById(R.id.swatch_0).isSelected());
    }
}
