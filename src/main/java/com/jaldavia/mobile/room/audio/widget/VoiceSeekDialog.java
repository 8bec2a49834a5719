/*
 * Shows a bottom-sheet dialog with two bars that set the music volume and the recording volume of
 * IMusicService. Each bar starts at the service's current value. Each move writes the new value
 * back at once and updates its percent label. The recording bar runs 0–100 while the service value
 * is twice that.
 */
package com.jaldavia.mobile.room.audio.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.widget.marqueeview.Utils;
import com.jaldavia.service.api.music.IMusicService;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.pelridor.xchat_framework.coremanager.CoreManager;

/**
 * 语音设置
 */
public class VoiceSeekDialog extends BottomSheetDialog implements SeekBar.OnSeekBarChangeListener {

    private SeekBar musicVolumeBar, recordingVolumeBar;
    private TextView musicVolumeText, recordingVolumeText;
    /**
     * Kept for the resource and navigation-bar lookups that size the sheet in onCreate.
     */
    private Context context;
    private ImageView closeButton;

    public VoiceSeekDialog(@NonNull Context context) {
        super(context, R.style.ErbanBottomSheetDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_voice_seek);
        setCanceledOnTouchOutside(true);
        musicVolumeBar = (SeekBar) findViewById(R.id.music_voice_seek);
        musicVolumeBar.setMax(100);
        // The progress is set before the listener is attached, so this starting value is not
        // written back to the service.
        musicVolumeBar.setProgress(CoreManager.getCore(IMusicService.class).getCurrentVolume());
        musicVolumeBar.setOnSeekBarChangeListener(this);
        recordingVolumeBar = (SeekBar) findViewById(R.id.voice_seek);
        recordingVolumeBar.setMax(100);
        // Half the service value, so a recording volume of 160 shows as 80.
        recordingVolumeBar.setProgress(CoreManager.getCore(IMusicService.class).getCurrentRecordingVolume() / 2);
        recordingVolumeBar.setOnSeekBarChangeListener(this);
        musicVolumeText = (TextView) findViewById(R.id.music_voice_number);
        recordingVolumeText = (TextView) findViewById(R.id.voice_number);
        musicVolumeText.setText(CoreManager.getCore(IMusicService.class).getCurrentVolume() + "%");
        recordingVolumeText.setText(CoreManager.getCore(IMusicService.class).getCurrentRecordingVolume() / 2 + "%");


        FrameLayout bottomSheet = (FrameLayout) findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(false);
            // The peek height is the dialog dimension plus the navigation bar height when the
            // device has one, which keeps the controls above that bar.
            BottomSheetBehavior.from(bottomSheet).setPeekHeight((int) context.getResources().getDimension(R.dimen.voice_seek_dialog) + (Utils.hasNavigationBar(context) ? Utils.getNavigationBarHeight(context) : 0));
        }
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        closeButton = (ImageView) findViewById(R.id.iv_music_more_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == musicVolumeBar) {
            CoreManager.getCore(IMusicService.class).seekVolume(progress);
            musicVolumeText.setText(progress + "%");
        } else {
            CoreManager.getCore(IMusicService.class).seekRecordingVolume(progress * 2);
            recordingVolumeText.setText(progress + "%");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
