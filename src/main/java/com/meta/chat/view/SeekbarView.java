/*
 * Shows a playback bar for audio played by VoiceService, and reads and controls its static player
 * directly. play() starts the service with a URL and title (MSG 1), and the play button sends a
 * toggle (MSG 2). A one-second timer task, buffering callbacks and the service's BooleanCallback
 * keep the bar and button in step with the player. Only the AttributeSet constructor inflates the
 * layout and registers with VoiceService, and every other method needs those views.
 */
package com.meta.chat.view;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.meta.chat.app.BooleanCallback;
import com.meta.chat.app.VoiceService;

import java.util.Timer;

public class SeekbarView extends LinearLayout implements MediaPlayer.OnBufferingUpdateListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener, BooleanCallback {
    Context context;
    SeekBar progressBar;
    TextView titleView;
    Button playButton;
    Timer timer = new Timer();
    SeekbarUpdateTask updateTask;
    int seekPosition;
    /**
     * secondaryProgress and progress are cached here so refresh can put them back on the bar.
     */
    int secondaryProgress = 0;
    int progress = 0;

    /**
     * This constructor inflates nothing, so progressBar, playButton and titleView stay null.
     */
    public SeekbarView(Context context) {
        super(context);
        this.context = context;
    }

    public SeekbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setupContentView(context);
    }

    private void setupContentView(Context context) {
        LayoutInflater.from(context).inflate(com.base.app.LayoutRes.view_seekbar, this);
        progressBar = (SeekBar) findViewById(com.base.app.ViewIds.skbProgress);
        progressBar.setOnSeekBarChangeListener(this);
        playButton = (Button) findViewById(com.base.app.ViewIds.btnPlayUrl);
        playButton.setOnClickListener(this);
        titleView = (TextView) findViewById(com.base.app.ViewIds.title_music_name);
        VoiceService.addListener(this);
        refresh();
    }

    /**
     * prev is both the title shown here and the "tit" extra sent to the service.
     */
    public void play(String url,String prev) {
        Intent voiceRecordSever = new Intent(context, VoiceService.class);
        voiceRecordSever.putExtra("url", url);
        voiceRecordSever.putExtra("tit", prev);
        voiceRecordSever.putExtra("MSG", 1);
        context.startService(voiceRecordSever);
        setVisibility(View.VISIBLE);
        playButton.setBackgroundResource(com.base.app.DrawableResources.music_pause);
        titleView.setText(prev);
        startProgressTimer();
    }

    public void refresh() {
    	progressBar.setSecondaryProgress(secondaryProgress);
    	progressBar.setProgress(progress);
    	// The buffering listener is set on every refresh, so this view receives buffer percentages
    	// from whatever player VoiceService currently holds.
    	VoiceService.player.setOnBufferingUpdateListener(this);
        // The service-level state decides whether the bar is visible at all, and the player's own
        // state picks the icon. A paused track therefore still shows the bar, with the play icon.
        if(VoiceService.isPlaying()){
            setVisibility(View.VISIBLE);
            if (VoiceService.player.isPlaying()) {
                playButton.setBackgroundResource(com.base.app.DrawableResources.music_pause);
            } else {
                playButton.setBackgroundResource(com.base.app.DrawableResources.music_play);
            }
            titleView.setText(VoiceService.getTitle());
            startProgressTimer();
        }else{
            setVisibility(View.GONE);
        }
    }

    private void startProgressTimer() {
        // One task at 1-second intervals: a later call replaces the earlier one.
        if (updateTask != null) {
            updateTask.cancel();
        }
        updateTask = new SeekbarUpdateTask(this);
        timer.schedule(updateTask, 0L, 1000L);
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Uses int arithmetic. With a duration of 200000 ms, progress 25 and max 100, this gives
        // 50000. The value is only applied when the touch ends, so dragging does not seek on every
        // step.
        seekPosition = (VoiceService.player.getDuration() * progress) / seekBar.getMax();
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        VoiceService.player.seekTo(seekPosition);
    }

    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        secondaryProgress = percent;
        progressBar.setSecondaryProgress(percent);
    }

    public void onClick(View v) {
        if (v.getId() == com.base.app.ViewIds.btnPlayUrl) {
            // The icon is chosen from the state before the toggle takes effect: a playing track
            // shows the play icon, because it is about to pause.
            if (VoiceService.player.isPlaying()) {
                playButton.setBackgroundResource(com.base.app.DrawableResources.music_play);
            } else {
                playButton.setBackgroundResource(com.base.app.DrawableResources.music_pause);
            }
            
            Intent voiceRecordSever = new Intent(context, VoiceService.class);
            voiceRecordSever.putExtra("MSG", 2);
            context.startService(voiceRecordSever);

        }
    }

	@Override
	public void onResult(boolean isPlaying) {
		updatePlayButton(isPlaying);
	}

	public void updatePlayButton(boolean isPlaying) {
		if (isPlaying) {
		    playButton.setBackgroundResource(com.base.app.DrawableResources.music_pause);
		} else {
		    playButton.setBackgroundResource(com.base.app.DrawableResources.music_play);
		}
	}
}
