package com.qualezo.Filtre;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calderel.commonlib.ui.DialogListener;
import com.facebook.ads.NativeAd;

/**
 * The main screen: filter switch, strength, colour swatches, notification button, settings
 * button and the ad area.
 */
public class MainActivity extends Activity implements DialogListener {

    static NativeAd nativeAd = null;

    View loadingView;
    View defaultView;
    View adLayout;
    View adView;
    boolean adLoaded = false;
    boolean filterOn = false;
    AlertDialog currentDialog = null;
    ImageView noteStatusButton;
    ImageView switchButton;
    TextView percentText;

    private final ImageView[] swatches = new ImageView[5];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        filterOn = SettingsStore.isSwitchOn(this);
        switchButton = (ImageView) findViewById(R.id.switch_button);
        switchButton.setImageResource(filterOn ? R.drawable.ic_turn_on : R.drawable.ic_turn_off);
        switchButton.setOnClickListener(new SwitchToggleListener(this));

        int percent = SettingsStore.getFilterPercent(this);
        percentText = (TextView) findViewById(R.id.percent_text);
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
        markSwatch(SettingsStore.getFilterColor(this));

        noteStatusButton = (ImageView) findViewById(R.id.note_status_button);
        noteStatusButton.setImageResource(SettingsStore.isShowNoteStatus(this)
                ? R.drawable.ic_setting_on : R.drawable.ic_setting_off);
        noteStatusButton.setOnClickListener(new ShowNoteToggleListener(this));

        loadingView = findViewById(R.id.loading_view);
        defaultView = findViewById(R.id.default_view);
        adLayout = findViewById(R.id.ad_layout);
        adView = findViewById(R.id.ad_view);

        if (filterOn) {
            startService(MainService.createIntent(this, 2));
        }
        startService(MainService.createIntent(this, 5));
    }

    private void markSwatch(int index) {
        for (int i = 0; i < swatches.length; i++) {
            swatches[i].setSelected(i == index);
        }
    }

    void selectSwatch(int index) {
        SettingsStore.setFilterColor(this, index);
        markSwatch(index);
        if (filterOn) {
            startService(MainService.createIntent(this, 4));
        }
    }

    void onFilterTurnedOn() {
    }

    void onUsageAccessPrompted(android.content.Context context) {
    }

    static void inflateAd(NativeAd ad, View adView, MainActivity activity) {
    }

    @Override
    public void onDismiss() {
    }
}
