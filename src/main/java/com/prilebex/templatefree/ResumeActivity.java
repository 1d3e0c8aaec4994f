/*
 * Lists saved games through ResumeDataAdapter and offers a back button, with the same music
 * handling as the gallery screen. The inotherActivity flag is set by the back handlers or
 * startNewActivity before moving to another screen and cleared in onResume, and it keeps onPause
 * from stopping SoundService. onResume starts the music from a background thread after 500 ms,
 * unless the screen has been paused by then.
 */
package com.prilebex.templatefree;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.prilebex.templatefree.adapter.ResumeDataAdapter;
import com.prilebex.templatefree.service.SoundService;
import com.prilebex.templatefree.util.Utils;
import com.syterel.europe.R;

public class ResumeActivity extends BaseAdActivity {

	/**
	 * True while moving to another screen of the app, so onPause leaves the music on.
	 */
	private boolean inotherActivity=false;
	/** Set in onPause, so the delayed music start of onResume does not run once the screen is left. */
	private volatile boolean isPaused;
	private boolean isSound;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resumegame);
		startManagingAds(false,-1);
		// Read once at creation, so a change made elsewhere takes effect only when the screen is
		// created again.
		isSound = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("sound", true);
		LinearLayout llBack = (LinearLayout)findViewById(R.id.ll_Back_Puzzle_Resume);
		llBack.setOnTouchListener(backTouchListener);
		
		ListView lvResumeData = (ListView)findViewById(R.id.lv_ListViewResumeGames);
		ResumeDataAdapter resumeDataAdapter=new ResumeDataAdapter(ResumeActivity.this);
		lvResumeData.setAdapter(resumeDataAdapter);
	}
	
	public void startNewActivity() {
		inotherActivity = true;
	}
	
	private View.OnTouchListener backTouchListener=new View.OnTouchListener() {
		 @Override
		 public boolean onTouch(View v, MotionEvent event) {
		  switch (event.getAction()) {
		  case MotionEvent.ACTION_DOWN:
			  	playClickSound();
			  	v.setBackgroundResource(R.drawable.blackbuttonselected);
			  break;
		  case MotionEvent.ACTION_UP:
			  	// Set before finish so that the following onPause keeps the music running.
			  	inotherActivity = true;
			  	v.setBackgroundResource(R.drawable.blackbutton);
			  	ResumeActivity.this.finish();
			  break;
		  }
		  return true;
	}
	};
	
	@Override
	public void onSignInSucceeded() {

	}

	@Override
	public void onSignInFailed() {

	}
	
	@Override
	public void onBackPressed() {
		try {
			// If the ad library consumes the back press, the screen stays open.
			if(chartboost!=null && chartboost.onBackPressed()) {}
			else {
				inotherActivity = true;
				super.onBackPressed();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}
	
	private void playClickSound() {
		if(isSound) startMediaPlayer(R.raw.buttonclick);
	}

	@Override
	protected void onStart() {
		super.onStart();
		Utils.startFlurryAgent(this,"Resume Screen");		
		try {
			if(chartboost!=null)
			chartboost.onStart(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		Utils.stopFlurryAgent(this,"Resume Screen");		
		try {
			if(chartboost!=null)
			chartboost.onStop(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		inotherActivity=false;
		isPaused = false;
		final boolean isMusic = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("music", true);
		// After a short delay the music state is checked again, presumably so the previous
		// screen's onPause stop has taken effect first; the service is started from a background
		// thread, unless the screen was left meanwhile.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// All three conditions are checked after the sleep. isPaused is volatile, so a
				// write made by onPause on the main thread is visible here; isMusic is the value
				// captured when the screen resumed.
				if (!isPaused && !SoundService.isMediaPlaying() && isMusic) {
							startService(new Intent(ResumeActivity.this, SoundService.class));
				}
			}
		}).start();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		isPaused = true;
		final boolean isMusic = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("music", true);
		// Music stops only when the app itself is left, not when another of its screens is opened.
		if (inotherActivity==false && isMusic)
			stopService(new Intent(ResumeActivity.this , SoundService.class));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected boolean isAdEnabled() {
		return true;
	}
}
