/*
 * Shows a list of other games fetched from the web, with a close button and background-music
 * handling. onCreate calls getAllMoreGameListFromWeb. When the device is online, that method shows
 * a progress dialog and fetches the list on a worker thread. The thread reports back through
 * handler with code 0 (fetch failed) or 1 (fetched). handler dismisses the dialog and then either
 * shows a toast or calls setMoreGamesList to bind the list to MoreGameAdapter, while code 2 marks
 * an empty list or a failure to start the fetch. The lifecycle methods share inotherActivity and
 * isPaused to decide whether the music service keeps running.
 */
package com.prilebex.templatefree;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.prilebex.templatefree.adapter.MoreGameAdapter;
import com.prilebex.templatefree.parsing.MojoPuzzleParsing;
import com.prilebex.templatefree.parsing.model.MoreGamesModel;
import com.prilebex.templatefree.service.SoundService;
import com.prilebex.templatefree.util.Utils;
import com.syterel.europe.R;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

public class MoreGames extends Activity implements MediaPlayer.OnCompletionListener {

	private boolean isSound;
	/**
	 * True when leaving through the close button or the back key, so onPause leaves the music
	 * service running; it is reset to false on each onResume.
	 */
	private boolean inotherActivity;
	/** Set in onPause, so the delayed music start of onResume does not run once the screen is left. */
	private volatile boolean isPaused;
	/**
	 * Progress dialog of the running fetch; stays null if the device was offline, which is why
	 * handler and onDestroy check it.
	 */
	private ProgressDialog pd;
	/**
	 * Replaced wholesale by the worker thread with the parsed list; read on the UI thread only
	 * after message 1 arrives.
	 */
	private ArrayList<MoreGamesModel> moreGamesModels;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.moregame);

		Typeface customFont = Typeface.createFromAsset(getAssets(),
				"font/verdanab.ttf");

		moreGamesModels = new ArrayList<MoreGamesModel>();

		// Read once per creation; a missing preference counts as sound on.
		isSound = PreferenceManager.getDefaultSharedPreferences(this)
				.getBoolean("sound", true);
		TextView tv_Title = (TextView) findViewById(R.id.tv_more_games_title);
		tv_Title.setTypeface(customFont, Typeface.BOLD);
		ImageView ivClose = (ImageView) findViewById(R.id.iv_more_games_close);
		ivClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				playClickSound();
				inotherActivity = true;
				finish();
			}
		});
		// Fill object from puzzle list
		try {
			// Any exception while starting the fetch shows the display-failure toast instead of
			// crashing onCreate.
			getAllMoreGameListFromWeb();
		} catch (Exception e) {
			handler.sendEmptyMessage(2);
		}
	}

	protected void setMoreGamesList() {
		// A successful fetch with zero entries is reported as code 2 rather than leaving a blank
		// list.
		if (moreGamesModels.size() != 0) {
			ListView lvOtherGames = (ListView) findViewById(R.id.lv_ListViewOtherGames);
			MoreGameAdapter otherGames = new MoreGameAdapter(this,
					moreGamesModels);
			lvOtherGames.setAdapter(otherGames);
		} else {
			handler.sendEmptyMessage(2);
		}
	}

	private void getAllMoreGameListFromWeb() {
		if (Utils.isOnline(this)) {
			// The last argument makes the dialog non-cancelable, so it stays until handler or
			// onDestroy dismisses it.
			pd = ProgressDialog.show(MoreGames.this, "Fetching more puzzles",
					"Please wait...!", true, false);
			new Thread(new Runnable() {

				@Override
				public void run() {
					MojoPuzzleParsing puzzleParsing = new MojoPuzzleParsing(
							getApplicationContext());
					try {
						// Runs off the UI thread, so the result reaches the views only through the
						// message to handler.
						moreGamesModels = puzzleParsing.getAllNewPuzzleList();
						handler.sendEmptyMessage(1);
					} catch (ClientProtocolException e) {
						e.printStackTrace();
						handler.sendEmptyMessage(0);
					} catch (IOException e) {
						e.printStackTrace();
						handler.sendEmptyMessage(0);
					} catch (JSONException e) {
						e.printStackTrace();
						handler.sendEmptyMessage(0);
					}

				}
			}).start();
		} else {
			// Offline: no dialog and no thread are started, so the screen stays empty apart from
			// this toast.
			Toast.makeText(getApplicationContext(),
					"Please check your internet connection...!",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Built while the activity is constructed on the UI thread, so handleMessage runs there and
	 * may touch views.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (pd != null && pd.isShowing()) {
				// Dismiss is wrapped because the window may already be gone when a late message
				// arrives.
				try {
					pd.dismiss();
				} catch (Exception e) {
				}
			}
			switch (msg.what) {
			case 0:
				Toast.makeText(getApplicationContext(),
						"Problem in Fetching more puzzles list",
						Toast.LENGTH_LONG).show();
				break;
			case 1:
				setMoreGamesList();
				break;
			case 2:
				Toast.makeText(getApplicationContext(),
						"Problem in Display moregame list...!",
						Toast.LENGTH_LONG).show();
				break;
			}
		}
	};

	private void playClickSound() {
		if (isSound) {
			startMediaPlayer(R.raw.buttonclick);
		}
	}

	public void startMediaPlayer(int resid) {
		try {
			// MediaPlayer.create returns null when the resource can't be prepared, which the
			// NullPointerException catch absorbs.
			MediaPlayer buttonClick = MediaPlayer.create(this, resid);
			buttonClick.setOnCompletionListener(this);
			buttonClick.start();
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Each click gets its own player, which is released here once the sound ends so players
		// don't pile up.
		mp.stop();
		mp.release();
	}

	@Override
	protected void onStart() {
		super.onStart();
		Utils.startFlurryAgent(this, "More Games");
	}

	@Override
	protected void onStop() {
		super.onStop();
		Utils.stopFlurryAgent(this, "More Games");
	}

	@Override
	public void onBackPressed() {
		inotherActivity = true;
		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
		inotherActivity = false;
		isPaused = false;

		// Read on the UI thread before the delay, so the worker only reads a final local.
		final boolean isMusic = PreferenceManager.getDefaultSharedPreferences(
				MoreGames.this).getBoolean("music", true);
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (!isPaused && !SoundService.isMediaPlaying() && isMusic) {
					startService(new Intent(MoreGames.this, SoundService.class));
				}

			}
		}).start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		isPaused = true;
		boolean isMusic = PreferenceManager.getDefaultSharedPreferences(
				MoreGames.this).getBoolean("music", true);
		// Only a pause that is not an in-app exit stops the music, for example pressing Home;
		// close and back set inotherActivity first.
		if (!inotherActivity && isMusic) {
			stopService(new Intent(MoreGames.this, SoundService.class));
		}
	}

	@Override
	protected void onDestroy() {
		// A fetch still running leaves its dialog showing: it goes with the window.
		if (pd != null && pd.isShowing()) {
			pd.dismiss();
		}
		super.onDestroy();
	}
}
