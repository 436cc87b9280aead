/*
 * Runs a shake screen that reads the accelerometer and reacts once the device is jolted hard
 * enough. initListeners locks the screen to portrait and prepares a vibrator and a one-stream
 * SoundPool with a preloaded sound. onStart registers for accelerometer events and onPause
 * unregisters. When a reading passes the threshold and the shaking flag is clear, the flag is set
 * and a ShakeVibrateThread is started with this activity. animateLines slides the top and bottom
 * halves of the screen apart or back together.
 */
package com.meta.chat;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.base.app.R;

public class ShakeActivity extends BaseActivity implements SensorEventListener {   
    private SensorManager sensorManager;
	/**
	 * This stays null when the device has no accelerometer, and then no listener is registered.
	 */
	private Sensor sensor;
	
    Vibrator vibrator;
    SoundPool soundPool;
    private LinearLayout topLayout;
    private LinearLayout bottomLayout;
    ImageView topLine;
    ImageView bottomLine;
    ShakeHandler shakeDetector;
    int soundId;
    
	@Override
	protected void initData() { 
		topLayout = (LinearLayout) findViewById(R.id.main_linear_top);
		bottomLayout = (LinearLayout) findViewById(R.id.main_linear_bottom); 
		topLine = (ImageView) findViewById(R.id.main_shake_top_line);
		bottomLine = (ImageView) findViewById(R.id.main_shake_bottom_line); 
		topLine.setVisibility(View.GONE);
		bottomLine.setVisibility(View.GONE);
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_shake);
	}

	@Override
	protected boolean handleBackKey() {
		return false;
	}

	@Override
	protected void initListeners() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        shakeDetector = new ShakeHandler(this);
        // maxStreams of 1 lets only one sound from this pool play at a time. soundId is the handle
        // returned by load.
        soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
        soundId = soundPool.load(this, R.raw.weichat_audio, 1);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);	
	}  

	@Override
	protected void onStart() {
		super.onStart();
        // Sensor events start when the activity becomes visible, and onPause stops them.
        sensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensor != null) {
            	sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
            }
        }
	}

	@Override
	public void onPause() {
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
		super.onPause();
	}
	
	/**
	 * While this is true, further strong readings do not start another ShakeVibrateThread.
	 */
	boolean shaking = false;

	@Override
	public void onSensorChanged(SensorEvent e) {
		switch (e.sensor.getType()) {
		case Sensor.TYPE_ACCELEROMETER:
			float x = e.values[SensorManager.DATA_X];
			float y = e.values[SensorManager.DATA_Y];
			float z = e.values[SensorManager.DATA_Z];
			// React once when the acceleration on any axis passes the threshold
			if ((Math.abs(x) > 17 || Math.abs(y) > 17 || Math.abs(z) > 17) && !shaking) {
				shaking = true;
				new ShakeVibrateThread(this).start();
			}
			break;
		}
	}
	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) { 
	}
 
	
	/**
	 * With up false, the top half moves from 0 to -0.5 of its own height and the bottom half from
	 * 0 to 0.5, so they split apart. With up true, both return to 0. Each animation lasts 200 ms,
	 * and fillAfter keeps the final offset.
	 */
	void animateLines(boolean up) {
		float bottomFromYDelta = 0.0f;
		float bottomToYDelta = 0.5f;
		float topFromYDelta = 0.0f;
		float topToYDelta = -0.5f;
		if (up) {
			bottomFromYDelta = 0.5f;
			bottomToYDelta = 0.0f;
			topFromYDelta = -0.5f;
			topToYDelta = 0.0f;
		}
		TranslateAnimation topAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, topFromYDelta,
				Animation.RELATIVE_TO_SELF, topToYDelta);
		topAnimation.setDuration(200);
		topAnimation.setFillAfter(true);
		TranslateAnimation bottomAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, bottomFromYDelta,
				Animation.RELATIVE_TO_SELF, bottomToYDelta);

		bottomAnimation.setDuration(200);
		bottomAnimation.setFillAfter(true);
		if (up) {
			// Only the closing animation gets a listener, on the bottom half alone, so its
			// callback fires once when both halves meet again.
			bottomAnimation.setAnimationListener(new ShakeAnimationListener(this));
		}
		topLayout.startAnimation(topAnimation);
		bottomLayout.startAnimation(bottomAnimation);
	}
}
