/*
 * Drives the game's main menu screen: the menu rows dispatch on touch release, and the settings
 * icons dispatch on click, to play, store, more-games, game-center and settings actions. The music
 * and sound flags are read from the default shared preferences in onCreate, onResume and onPause,
 * and written back through dEditor on each toggle; they control the background SoundService and
 * the click sound. A game-center request sets a pending flag for achievements or leaderboards.
 * showGameCenter consumes that flag when a games client exists; otherwise it starts sign-in, and
 * onSignInSucceeded consumes the same flag after pushing stored achievements and scores.
 * inotherActivity marks a move to the gallery, so onPause keeps the music running and onResume may
 * offer the rating dialog.
 */
package com.prilebex.templatefree;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.games.GamesClient;
import com.prilebex.templatefree.db.DBGameMultiUser;
import com.prilebex.templatefree.mas.InterstitialsEnabled;
import com.prilebex.templatefree.mas.PopupBox;
import com.prilebex.templatefree.service.SoundService;
import com.prilebex.templatefree.util.Utils;
import com.syterel.europe.R;

public class MainActivity extends BaseAdActivity implements OnClickListener,
		OnTouchListener {

	/**
	 * Cached copies of the "sound" and "music" preferences, both true when absent; the toggles
	 * flip them and playClickSound reads isSound on every tap.
	 */
	private boolean isSound, isMusic;
	/**
	 * Obtained in onResume, so the toggle handlers that write through it rely on onResume having
	 * run first.
	 */
	private SharedPreferences.Editor dEditor;
	private ImageView iv_Settings;
	/**
	 * True from the play button's release until the next onResume; while it is true, onPause
	 * leaves the music service running so the music carries into the gallery screen.
	 */
	private boolean inotherActivity = false;
	/** Set in onPause, so the delayed music start of onResume does not run once the screen is left. */
	private volatile boolean isPaused;
	private LinearLayout llSettingsShow;
	/**
	 * Pending game-center requests set from the list dialog and cleared by whichever of
	 * showGameCenter or onSignInSucceeded launches the view; achievements win if both are set.
	 */
	private boolean isShowLeaderboards;
	private boolean isShowAchievements;
	/**
	 * Stays null until sign-in succeeds, so onStart connects it only on visits after a first
	 * successful sign-in.
	 */
	private GamesClient mGamesClient;
	/**
	 * Target state of the settings panel for the slide now running; the animation listener reads
	 * it at start and at end.
	 */
	private boolean isSettingsShow;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		startManagingAds(true, 3);

		try {
			// A failure while caching is printed and ignored, so the menu still opens.
			chartboost.cacheMoreApps();
		} catch (Exception e) {
			e.printStackTrace();
		}

		DBGameMultiUser dba = new DBGameMultiUser(this);
		dba.open();
		dba.close();

		SharedPreferences dSharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		isSound = dSharedPreferences.getBoolean("sound", true);
		isMusic = dSharedPreferences.getBoolean("music", true);

		iv_Settings = (ImageView) findViewById(R.id.iv_main_settings_icon);
		LinearLayout ll_NoAds_Main = (LinearLayout) findViewById(R.id.ll_NoAds_Main);
		LinearLayout ll_GameCenter_Main = (LinearLayout) findViewById(R.id.ll_GameCenter_Main);
		LinearLayout ll_MoreGames_Main = (LinearLayout) findViewById(R.id.ll_MoreGames_Main);
		LinearLayout ll_Setting_Main = (LinearLayout) findViewById(R.id.ll_Setting_Main);
		LinearLayout ll_Play_Main = (LinearLayout) findViewById(R.id.ll_Play_Main);

		llSettingsShow = (LinearLayout) findViewById(R.id.ll_SettingShow_Main);
		ImageView info = (ImageView) findViewById(R.id.iv_Info_Settings_Main);
		ImageView music = (ImageView) findViewById(R.id.iv_Music_Settings_Main);
		ImageView sound = (ImageView) findViewById(R.id.iv_Sound_Settings_Main);

		info.setOnClickListener(this);
		music.setOnClickListener(this);
		sound.setOnClickListener(this);

		// The four menu rows share this activity's onTouch; the play row has its own listener,
		// with different drawables and a screen change.
		ll_NoAds_Main.setOnTouchListener(this);
		ll_GameCenter_Main.setOnTouchListener(this);
		ll_MoreGames_Main.setOnTouchListener(this);
		ll_Setting_Main.setOnTouchListener(this);
		ll_Play_Main.setOnTouchListener(playTouchListener);

		// Only the off state is set here; otherwise the icon keeps the background it has in the
		// layout.
		if (!isMusic) {
			music.setBackgroundResource(R.drawable.musicoff);
		}

		if (!isSound) {
			sound.setBackgroundResource(R.drawable.soundoff);
		}

		// The popup comes up on every creation of the activity, but only when Utils.masManager is
		// set.
		showPopUpDialog();
	}

	@Override
	public void onClick(View v) {
		// The click sound plays before the switch, so tapping the sound toggle plays it or not
		// according to the state before the tap.
		playClickSound();
		switch (v.getId()) {
		case R.id.iv_Info_Settings_Main:
			// Id 0 reaches onCreateDialog, which builds the info dialog once; later showDialog(0)
			// calls show that same managed instance.
			showDialog(0);
			break;
		case R.id.iv_Music_Settings_Main:
			clickOnMusicButton(v);
			break;
		case R.id.iv_Sound_Settings_Main:
			clickOnSoundButton(v);
			break;
		default:
			break;
		}
	}

	/**
	 * Flips the flag, swaps the icon, stops or starts SoundService to match, then stores the new
	 * value.
	 */
	private void clickOnMusicButton(View v) {
		if (isMusic) {
			isMusic = false;
			v.setBackgroundResource(R.drawable.musicoff);
			stopService(new Intent(this, SoundService.class));
		} else {
			isMusic = true;
			v.setBackgroundResource(R.drawable.musicon);
			startService(new Intent(this, SoundService.class));
		}
		// commit writes synchronously, so the value that onPause and onResume read back from
		// preferences is already stored.
		dEditor.putBoolean("music", isMusic);
		dEditor.commit();
	}

	/**
	 * Only the flag and the icon change; playClickSound checks isSound on each tap, so the change
	 * takes effect at once.
	 */
	private void clickOnSoundButton(View v) {
		if (isSound) {
			isSound = false;
			v.setBackgroundResource(R.drawable.soundoff);
		} else {
			isSound = true;
			v.setBackgroundResource(R.drawable.soundon);
		}
		dEditor.putBoolean("sound", isSound);
		dEditor.commit();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Any other id falls back to the default handling.
		return id == 0 ? showInfoDialog() : super.onCreateDialog(id);
	}

	private Dialog showInfoDialog() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// The dialog's root id is looked up in the activity's own layout to serve as parent; if no
		// such view exists there, findViewById gives null and the layout is inflated with no
		// parent.
		View layout = inflater.inflate(R.layout.info_dialog,
				(ViewGroup) findViewById(R.id.ll_InfoDialog));
		final Dialog dialog = new Dialog(this, R.style.Theme_Transparent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(layout);

		final TextView txtEmailMain = (TextView) dialog
				.findViewById(R.id.txt_Email_Main);
		// Underline and colour the text from offset 28 on, the mail address
		Spannable wordToSpan = new SpannableString(txtEmailMain.getText()
				.toString());
		// Both spans cover the same range, from offset 28 to the full text length, which is
		// measured again for each call.
		wordToSpan.setSpan(new UnderlineSpan(), 28, txtEmailMain.getText()
				.toString().length(), 0);
		wordToSpan.setSpan(new ForegroundColorSpan(0xFF0000FF), 28,
				txtEmailMain.getText().toString().length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		txtEmailMain.setText(wordToSpan);
		// A tap anywhere on the text view, not only on the address, opens a chooser for a
		// plain-text send-multiple intent with one preset recipient.
		txtEmailMain.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent emailIntent = new Intent(
						Intent.ACTION_SEND_MULTIPLE);
				emailIntent.setType("text/plain");
				emailIntent.putExtra(Intent.EXTRA_EMAIL,
						new String[] { "support@studio.example" });
				startActivity(Intent.createChooser(emailIntent, "Send mail..."));

			}
		});
		ImageView ivClose = (ImageView) dialog
				.findViewById(R.id.iv_Close_Dialog);
		ivClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// cancel keeps the dialog owned by the activity, so the next showDialog(0) shows
				// the same instance again.
				dialog.cancel();
			}
		});
		return dialog;
	}

	/**
	 * ACTION_DOWN plays the click and highlights the row; ACTION_UP restores the background and
	 * acts on the view id. Other actions fall through, and returning true consumes the whole
	 * gesture so the up event still arrives.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			playClickSound();
			v.setBackgroundResource(R.drawable.blackbuttonselected);
			break;
		}

		case MotionEvent.ACTION_UP: {
			v.setBackgroundResource(R.drawable.blackbutton);
			// The action fires on any release, because the up event is not checked against the
			// view's bounds.
			clickOnButton(v.getId());
			break;
		}
		}
		return true;
	}

	private void clickOnButton(int id) {
		switch (id) {
		case R.id.ll_NoAds_Main:
			// Opens the store page of a separate package through a view intent on the market
			// scheme.
			Uri uri = Uri.parse("market://details?id=com.syterel.europepro");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
			break;
		case R.id.ll_MoreGames_Main:
			// A full-screen ad comes first, with showMoreGames set, only when the manager exists,
			// interstitial location 2 is present and the primary interstitial's SDK is enabled;
			// every other case calls showMoreGames directly.
			if (Utils.masManager != null) {
				InterstitialsEnabled interstitialsEnabled = Utils.masManager.getInterstitialsEnabled();
				if (Utils.masManager.getInterstitialLocations().isPresent(2) &&
						interstitialsEnabled.isPresent(Utils.masManager.getPrimaryInterstitials().getAd_sdk())) {
					showMoreGames = true;
					showFullScreenChartboost();
				} else
					showMoreGames();
			} else {
				showMoreGames();
			}
			break;
		case R.id.ll_GameCenter_Main:
			// Any exception while building the list dialog is printed and swallowed.
			try {
				showGameCenterDialog();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.ll_Setting_Main:
			// The panel's current visibility picks the direction: a visible panel slides down and
			// hides, anything else slides up and shows.
			if (llSettingsShow.getVisibility() == View.VISIBLE) {
				isSettingsShow = false;
				clickOnSettingsButton(R.anim.translate_up_to_down);
			} else {
				isSettingsShow = true;
				clickOnSettingsButton(R.anim.translate_down_to_up);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Spins the settings icon and slides the panel. The listener shows the panel at the start of
	 * an opening slide and hides it only at the end of a closing one, so the panel stays visible
	 * for the whole motion either way.
	 */
	private void clickOnSettingsButton(int animfile) {
		final Animation rotate = AnimationUtils.loadAnimation(this,
				R.anim.rotate_full);
		iv_Settings.startAnimation(rotate);
		final Animation translate = AnimationUtils.loadAnimation(this, animfile);
		translate.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				if (isSettingsShow)
					llSettingsShow.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (!isSettingsShow)
					llSettingsShow.setVisibility(View.GONE);
			}
		});
		llSettingsShow.startAnimation(translate);
	}

	private void showPopUpDialog() {
		if (Utils.masManager != null) {
			final PopupBox popupBox = Utils.masManager.getPopupbox();
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Mojo Puzzle Alert");
			builder.setMessage(popupBox.getMessage());
			builder.setPositiveButton("View",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// A malformed URL, or one nothing can open, only prints the exception.
							try {
								Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(popupBox.getUrl()));
								startActivity(browserIntent);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
			// With a null listener, Cancel just closes the dialog.
			builder.setNegativeButton("Cancel", null);
			builder.create().show();
		}
	}

	/**
	 * Reached from onBackPressed. Yes opens a web page and closes the dialog but keeps this
	 * activity; No finishes the activity.
	 */
	private void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Exit");
		builder.setMessage("Would you like to try another fun free game ?");
		builder.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("http://studio.example/freeandroidgame")));
						dialog.dismiss();
					}
				});
		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
		builder.create().show();
	}

	private void showGameCenterDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Game Center");
		builder.setItems(R.array.game_center_list,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Item 0 asks for achievements and item 1 for leaderboards; any other item
						// sets neither flag, so showGameCenter then opens nothing, or only begins
						// sign-in.
						switch (which) {
						case 0:
							isShowAchievements = true;
							break;
						case 1:
							isShowLeaderboards = true;
							break;
						default:
							break;
						}
						showGameCenter();
						dialog.dismiss();
					}
				});

		builder.create().show();
	}

	/**
	 * With a client, the pending flag is cleared before its intent launches with request code 0.
	 * Without one, sign-in starts and the flag stays set, so onSignInSucceeded can act on it
	 * later.
	 */
	private void showGameCenter() {
		if (mGamesClient != null) {
			if (isShowAchievements) {
				isShowAchievements = false;
				startActivityForResult(mGamesClient.getAchievementsIntent(), 0);
			} else if (isShowLeaderboards) {
				isShowLeaderboards = false;
				startActivityForResult(mGamesClient.getAllLeaderboardsIntent(),
						0);
			}
		} else
			beginUserInitiatedSignIn();
	}

	/**
	 * Each achievement id doubles as a boolean preference key; every id stored as true is unlocked
	 * again on each successful sign-in.
	 */
	private void addAchievements() {
		SharedPreferences dSharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		if (dSharedPreferences.getBoolean("CgkIuqm216kNEAIQCw", false))
			mGamesClient.unlockAchievement("CgkIuqm216kNEAIQCw");

		if (dSharedPreferences.getBoolean("CgkIpP2y6cUUEAIQFA", false))
			mGamesClient.unlockAchievement("CgkIpP2y6cUUEAIQFA");

		if (dSharedPreferences.getBoolean("CgkIuqm216kNEAIQFQ", false))
			mGamesClient.unlockAchievement("CgkIuqm216kNEAIQFQ");

		if (dSharedPreferences.getBoolean("CgkIuqm216kNEAIQFg", false))
			mGamesClient.unlockAchievement("CgkIuqm216kNEAIQFg");

		if (dSharedPreferences.getBoolean("CgkIuqm216kNEAIQFw", false))
			mGamesClient.unlockAchievement("CgkIuqm216kNEAIQFw");

		if (dSharedPreferences.getBoolean("CgkIuqm216kNEAIQGA", false))
			mGamesClient.unlockAchievement("CgkIuqm216kNEAIQGA");

		if (dSharedPreferences.getBoolean("CgkIuqm216kNEAIQGQ", false))
			mGamesClient.unlockAchievement("CgkIuqm216kNEAIQGQ");

		if (dSharedPreferences.getBoolean("CgkIuqm216kNEAIQGg", false))
			mGamesClient.unlockAchievement("CgkIuqm216kNEAIQGg");

		if (dSharedPreferences.getBoolean("CgkIuqm216kNEAIQGw", false))
			mGamesClient.unlockAchievement("CgkIuqm216kNEAIQGw");

		if (dSharedPreferences.getBoolean("CgkIuqm216kNEAIQHA", false))
			mGamesClient.unlockAchievement("CgkIuqm216kNEAIQHA");

		// Rows 3 to 10 map to leaderboard ids, and each score is stored under its id as an int;
		// zero, also the default for a missing key, is not submitted.
		for (int i = 3; i <= 10; i++) {
			String id = getLeaderboardId(i);
			if (id != null) {
				if (dSharedPreferences.getInt(id, 0) != 0)
					mGamesClient
							.submitScore(id, dSharedPreferences.getInt(id, 0));
			}
		}
	}

	/**
	 * Returns null for any row outside 3 to 10, which the caller skips.
	 */
	private String getLeaderboardId(int row) {
		String id = null;
		switch (row) {
		case 3:
			id = "CgkIuqm216kNEAIQHQ";
			break;
		case 4:
			id = "CgkIuqm216kNEAIQHg";
			break;
		case 5:
			id = "CgkIuqm216kNEAIQHw";
			break;
		case 6:
			id = "CgkIuqm216kNEAIQIA";
			break;
		case 7:
			id = "CgkIuqm216kNEAIQIQ";
			break;
		case 8:
			id = "CgkIuqm216kNEAIQIg";
			break;
		case 9:
			id = "CgkIuqm216kNEAIQIw";
			break;
		case 10:
			id = "CgkIuqm216kNEAIQJA";
			break;
		default:
			break;
		}
		return id;
	}

	private OnTouchListener playTouchListener = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				playClickSound();
				v.setBackgroundResource(R.drawable.playselected);
				break;
			}

			case MotionEvent.ACTION_UP: {
				// Set before startActivity, so the onPause that follows keeps the music playing.
				inotherActivity = true;
				v.setBackgroundResource(R.drawable.play);
				Intent intent = new Intent(MainActivity.this,
						PuzzleGallaryScreen.class);
				startActivity(intent);
				break;
			}
			}
			return true;
		}
	};

	@Override
	protected void onResume() {
		// On return from another screen, ask for a rating about one time in four
		if (inotherActivity && Utils.isOnline(this)) {
			double r = Math.random();
			if (r > 0.75) {
				Utils.showRateDialog(this);
			}
		}
		// Cleared on every resume, so the rating chance only follows a return from the gallery.
		inotherActivity = false;
		isPaused = false;
		Utils.showNetworkDialog(this);
		SharedPreferences dPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		// The editor and both flags are refreshed on each resume, so preference changes made on
		// other screens apply to the click sound and to the delayed music check.
		dEditor = dPreferences.edit();
		isMusic = dPreferences.getBoolean("music", true);
		isSound = dPreferences.getBoolean("sound", true);

		// The music check runs on a background thread after a 500 ms pause, so isMusic is read as
		// it stands half a second later; startService is callable from any thread. Nothing starts
		// if the screen was left meanwhile.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// The isMediaPlaying check prevents a second start when the music carried over
				// from the gallery is still playing.
				if (!isPaused && !SoundService.isMediaPlaying() && isMusic) {
					startService(new Intent(MainActivity.this,
							SoundService.class));
				}
			}
		}).start();
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// volatile makes this write visible to the delayed thread from onResume, which checks it
		// after its sleep.
		isPaused = true;
		SharedPreferences dPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		isMusic = dPreferences.getBoolean("music", true);
		isSound = dPreferences.getBoolean("sound", true);
		// Music stops only when the screen is left for somewhere other than the gallery.
		if (!inotherActivity && isMusic) {
			stopService(new Intent(this, SoundService.class));
		}
	}

	private void playClickSound() {
		if (isSound)
			startMediaPlayer(R.raw.buttonclick);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The client exists only after a first successful sign-in, so before that nothing connects
		// here.
		if (mGamesClient != null)
			mGamesClient.connect();
		Utils.startFlurryAgent(this, "Main Screen");
		try {
			if (chartboost != null) {
				chartboost.onStart(this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		Utils.stopFlurryAgent(this, "Main Screen");
		try {
			if (chartboost != null) {
				chartboost.onStop(this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		try {
			// If the ad library consumes the back press, nothing else happens. Otherwise the exit
			// dialog opens and the music stops at once, before the user answers.
			if (chartboost == null || !chartboost.onBackPressed()) {
				showExitDialog();
				if (SoundService.isMediaPlaying())
					stopService(new Intent(this, SoundService.class));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the music on destroy if it is still playing.
		if (SoundService.isMediaPlaying())
			stopService(new Intent(this, SoundService.class));
	}

	@Override
	protected boolean isAdEnabled() {
		// Reports to the base activity that ads are disabled for this screen.
		return false;
	}

	@Override
	public void onSignInFailed() {
	}

	@Override
	public void onSignInSucceeded() {
		// Stores the client, replays the stored achievements and scores, then opens whichever view
		// was requested before sign-in finished.
		mGamesClient = getGamesClient();
		if (mGamesClient != null) {
			addAchievements();
		}
		if (mGamesClient != null) {
			if (isShowAchievements) {
				isShowAchievements = false;
				startActivityForResult(mGamesClient.getAchievementsIntent(), 0);
			} else if (isShowLeaderboards) {
				isShowLeaderboards = false;
				startActivityForResult(mGamesClient.getAllLeaderboardsIntent(),
						0);
			}
		}
	}
}
