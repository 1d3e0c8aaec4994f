/*
 * Lets the player choose a puzzle type (slide, swap or jigsaw) and a grid size for a chosen image,
 * then starts the matching game screen. onCreate reads the image path from the intent. For a
 * non-local image, a worker thread resolves the path through ImageLoader. In both cases handler
 * message 0 decodes the bitmap on the UI thread and sets isButtonClick, which gates starting a
 * game. Touch listeners on the three type buttons and on Back, Play and Settings drive navigation.
 * The type choice is stored in shared preferences, and once the image is loaded a type pick goes
 * straight to startGamePlay. The settings panel toggles music and click sound and opens an info
 * dialog, while inotherActivity, isPaused and SoundService keep the music running across screens.
 */
package com.prilebex.templatefree;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.prilebex.templatefree.game.ImageLoader;
import com.prilebex.templatefree.service.SoundService;
import com.prilebex.templatefree.util.Utils;
import com.syterel.europe.R;

public class PuzzleDifficulty extends BaseAdActivity implements
		SeekBar.OnSeekBarChangeListener, View.OnClickListener {
	private ImageView iv_Settings;
	private LinearLayout llSettingsShow;
	/**
	 * Set only after the bitmap has been decoded and shown; until then Play does nothing and type
	 * picks only change the highlight.
	 */
	private boolean isButtonClick = false;
	/**
	 * Target state of the settings panel, read by the animation listener to show the panel at the
	 * start or hide it at the end.
	 */
	private boolean isSettingsShow = false;
	/**
	 * For a remote image, filePath is replaced with the path ImageLoader resolves before handler
	 * decodes it.
	 */
	private String filePath, fileName;
	private boolean isLocal = false;
	private Bitmap bitmap;
	private ImageView iv_Image;
	private boolean isSound = true;
	private boolean isMusic = true;
	/**
	 * True when leaving for another screen of the app, so onPause keeps the music service running.
	 */
	private boolean inotherActivity = false;
	/** Set in onPause, so the delayed music start of onResume does not run once the screen is left. */
	private volatile boolean isPaused;
	/**
	 * Holds one of the tag strings of the three type buttons; "Swap Puzzle" is the default, and
	 * any value other than jigsaw or slide is treated as swap.
	 */
	private String selectedPuzzle;
	private SharedPreferences dSharedPreferences;
	private SharedPreferences.Editor dEditor;
	/**
	 * Side length of the board, equal to seek-bar progress plus 3; it keeps 3 until the bar is
	 * first moved.
	 */
	private int grid = 3;
	private TextView txtGrid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.puzzle_difficulty);

		startManagingAds(false, -1);

		Typeface customFont = Typeface.createFromAsset(getAssets(),
				"font/verdanab.ttf");
		dSharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		dEditor = dSharedPreferences.edit();
		isSound = dSharedPreferences.getBoolean("sound", true);
		isMusic = dSharedPreferences.getBoolean("music", true);
		// Last pick persisted by puzzleSelectionTouchListener, so the screen reopens with that
		// type highlighted.
		selectedPuzzle = dSharedPreferences.getString("selectedPuzzle",
				"Swap Puzzle");
		// Puzzle selection..!
		findViewById(R.id.ll_Slide_Puzzle).setOnTouchListener(puzzleSelectionTouchListener);
		findViewById(R.id.ll_Swap_Puzzle).setOnTouchListener(puzzleSelectionTouchListener);
		findViewById(R.id.ll_Jigsaw_Puzzle).setOnTouchListener(puzzleSelectionTouchListener);

		// isButtonClick is still false here, so this call only highlights and never starts a game.
		setSelectionPuzzleBackground();

		iv_Settings = (ImageView) findViewById(R.id.iv_diff_settings_icon);
		LinearLayout llBack = (LinearLayout) findViewById(R.id.ll_Back_Puzzle_Difficulty);
		LinearLayout llPlay = (LinearLayout) findViewById(R.id.ll_Play_Puzzle_Difficulty);
		LinearLayout llSettings = (LinearLayout) findViewById(R.id.ll_Setting_Puzzle_Difficulty);
		llBack.setOnTouchListener(backTouchListener);
		llPlay.setOnTouchListener(playTouchListener);
		llSettings.setOnTouchListener(settingsTouchListener);

		SeekBar sbGridChange = (SeekBar) findViewById(R.id.sb_ChangeGrid);
		sbGridChange.setOnSeekBarChangeListener(this);
		TextView txtTitle = (TextView) findViewById(R.id.txt_PuzzleTitle_PuzzleDiff);
		TextView txtGridTitle = (TextView) findViewById(R.id.txt_Grid_Title);
		txtGrid = (TextView) findViewById(R.id.txt_Grid_Value);
		txtTitle.setTypeface(customFont, Typeface.BOLD);
		txtGridTitle.setTypeface(customFont);
		txtGrid.setTypeface(customFont);
		// Set value from intent
		isLocal = getIntent().getBooleanExtra("type", false);
		filePath = getIntent().getStringExtra("filepath");
		fileName = getIntent().getStringExtra("filename");
		// The savefile extra only decides whether the path still needs resolving.
		final String strPath = getIntent().getStringExtra("savefile");

		iv_Image = (ImageView) findViewById(R.id.iv_sampleImage);
		// A local image already has a usable path, so message 0 is posted straight away.
		if (isLocal) {
			handler.sendEmptyMessage(0);
		} else {
			new Thread(new Runnable() {
				@Override
				public void run() {
					// The path is resolved off the UI thread; filePath is written here and read by
					// handler only after the message is delivered.
					if (strPath == null) {
						filePath = new ImageLoader(PuzzleDifficulty.this)
								.getFilePath(filePath);
						handler.sendEmptyMessage(0);
					} else {
						handler.sendEmptyMessage(0);
					}
				}
			}).start();
		}
		if (!isLocal) {
			// The title is the file name with underscores turned into spaces, for example
			// Eiffel_Tower becomes Eiffel Tower; local images keep the layout's title.
			txtTitle.setText(fileName.replaceAll("_", " "));
		}

		llSettingsShow = (LinearLayout) findViewById(R.id.ll_SettingShow_PuzzleDiff);
		ImageView info, music, sound;
		info = (ImageView) findViewById(R.id.iv_Info_Settings_PuzzleDifficulty);
		music = (ImageView) findViewById(R.id.iv_Music_Settings_PuzzleDifficulty);
		sound = (ImageView) findViewById(R.id.iv_Sound_Settings_PuzzleDifficulty);
		info.setOnClickListener(this);
		music.setOnClickListener(this);
		sound.setOnClickListener(this);

		// Only the off state is set here, from the saved preferences.
		if (!isMusic) {
			music.setBackgroundResource(R.drawable.musicoff);
		}
		if (!isSound) {
			sound.setBackgroundResource(R.drawable.soundoff);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Id 0 is requested by the info button through showDialog, which builds the dialog here
		// the first time and reuses it afterwards.
		switch (id) {
		case 0:
			return showBackDialog();

		default:
			return super.onCreateDialog(id);
		}
	}

	private Dialog showBackDialog() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.info_dialog,
				(ViewGroup) findViewById(R.id.ll_InfoDialog));
		final Dialog dialog = new Dialog(this, R.style.Theme_Transparent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(layout);
		ImageView ivClose = (ImageView) dialog
				.findViewById(R.id.iv_Close_Dialog);
		ivClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		return dialog;
	}

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Message 0 decodes and shows the image; message 1 reports a failure.
			if (msg.what == 0) {
				try {
					if (filePath != null) {
						// The previous bitmap is recycled before it is replaced, so repeated loads
						// don't hold two images.
						if (bitmap != null && !bitmap.isRecycled()) {
							bitmap.recycle();
						}
						bitmap = Utils.getBitmapFromImagePath(filePath);
						iv_Image.setImageBitmap(bitmap);
						isButtonClick = true;
					}
				} catch (Exception e) {
					// A decoding failure leaves isButtonClick false, so Play stays inert, and
					// posts message 1 for the toast.
					handler.sendEmptyMessage(1);
					e.printStackTrace();
				}
			} else if (msg.what == 1) {
				Toast.makeText(getApplicationContext(),
						"Problem in find image ... Please try again !",
						Toast.LENGTH_LONG).show();
			}
		}
	};

	private View.OnTouchListener puzzleSelectionTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				playClickSound();
				break;
			case MotionEvent.ACTION_UP:
				// A pick starts the game only once the image has loaded (setSelectionPuzzleBackground).
				inotherActivity = isButtonClick;
				// Each type button's tag holds its puzzle name, which startGamePlay and
				// setSelectionPuzzleBackground compare against.
				selectedPuzzle = v.getTag().toString();
				dEditor.putString("selectedPuzzle", selectedPuzzle);
				dEditor.commit();
				setSelectionPuzzleBackground();
				break;
			}

			// Returning true for ACTION_DOWN is what makes Android deliver the later ACTION_UP to
			// this listener.
			return true;
		}
	};

	private View.OnTouchListener backTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				playClickSound();
				// The pressed look is shown on touch-down and restored on touch-up.
				v.setBackgroundResource(R.drawable.blackbuttonselected);
				break;
			case MotionEvent.ACTION_UP:
				inotherActivity = true;
				v.setBackgroundResource(R.drawable.blackbutton);
				// Back reopens the gallery explicitly and finishes this screen rather than relying
				// on the back stack.
				startActivity(new Intent(PuzzleDifficulty.this,
						PuzzleGallaryScreen.class));
				finish();
				break;

			}

			return true;
		}
	};
	private View.OnTouchListener playTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				playClickSound();
				v.setBackgroundResource(R.drawable.playselected);
				break;

			case MotionEvent.ACTION_UP:
				v.setBackgroundResource(R.drawable.play);
				// Before the image has loaded, a Play tap only restores the button's look.
				if (isButtonClick) {
					finish();
					startGamePlay();
				}
				break;
			}

			return true;
		}
	};

	private void startGamePlay() {
		Intent intent = null;
		// Jigsaw Puzzle opens GameJigsaw and Slide Puzzle opens GameSlide; anything else,
		// including Swap Puzzle, opens Game.
		if (selectedPuzzle.equals("Jigsaw Puzzle")) {
			intent = new Intent(this, GameJigsaw.class);
		} else if (selectedPuzzle.equals("Slide Puzzle")) {
			intent = new Intent(this, GameSlide.class);
		} else {
			intent = new Intent(this, Game.class);
		}
		if (intent != null) {
			intent.putExtra("type", isLocal);
			intent.putExtra("filepath", filePath);
			intent.putExtra("filename", fileName);
			// All three game screens receive the same extras; grid is 4 for a 4 x 4 board, for
			// example.
			intent.putExtra("grid", grid);
			// Set before starting the game so that the onPause that follows keeps the music
			// playing.
			inotherActivity = true;
			startActivity(intent);
		}
		finish();
	}

	private View.OnTouchListener settingsTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				playClickSound();
				v.setBackgroundResource(R.drawable.blackbuttonselected);
				break;

			case MotionEvent.ACTION_UP:
				v.setBackgroundResource(R.drawable.blackbutton);
				clickOnSettingsButton();
				break;
			}

			return true;
		}
	};

	private void clickOnSettingsButton() {
		// The direction comes from current visibility: a visible panel slides down and out, a
		// hidden one slides up and in.
		if (llSettingsShow.getVisibility() == View.VISIBLE) {
			isSettingsShow = false;
			clickOnSettingsButton(R.anim.translate_up_to_down);
		} else {
			isSettingsShow = true;
			clickOnSettingsButton(R.anim.translate_down_to_up);
		}
	}

	private void setSelectionPuzzleBackground() {
		findViewById(R.id.ll_Slide_Puzzle).setBackgroundResource(R.drawable.puzzle_button);
		findViewById(R.id.ll_Swap_Puzzle).setBackgroundResource(R.drawable.puzzle_button);
		findViewById(R.id.ll_Jigsaw_Puzzle).setBackgroundResource(R.drawable.puzzle_button);

		// All three buttons are reset first, so exactly one shows the selected look.
		if (selectedPuzzle.equals("Jigsaw Puzzle")) {
			findViewById(R.id.ll_Jigsaw_Puzzle).setBackgroundResource(R.drawable.puzzle_button_select);
		} else if (selectedPuzzle.equals("Slide Puzzle")) {
			findViewById(R.id.ll_Slide_Puzzle).setBackgroundResource(R.drawable.puzzle_button_select);
		} else {
			findViewById(R.id.ll_Swap_Puzzle).setBackgroundResource(R.drawable.puzzle_button_select);
		}
		// Once the image has loaded, any type pick launches the game at once, not only Play.
		if (isButtonClick) {
			finish();
			startGamePlay();
		}
	}

	/* Common Functions for clickOnSettingsButton */
	private void clickOnSettingsButton(int animfile) {
		Animation rotate = AnimationUtils
				.loadAnimation(this, R.anim.rotate_full);
		iv_Settings.startAnimation(rotate);

		Animation translate = AnimationUtils.loadAnimation(this, animfile);
		translate.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				// The panel is shown at the start so it is visible while sliding in; hiding waits
				// for the end so it stays visible while sliding out.
				if (isSettingsShow) {
					llSettingsShow.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (!isSettingsShow) {
					llSettingsShow.setVisibility(View.GONE);
				}
			}
		});
		llSettingsShow.startAnimation(translate);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Progress 0 gives 3 x 3 and progress 2 gives 5 x 5; the largest grid follows from the
		// seek bar's maximum.
		grid = progress + 3;
		txtGrid.setText(grid + " x " + grid);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onClick(View v) {
		// The click plays before toggling, so turning sound off still clicks once and turning it
		// on is silent.
		playClickSound();
		switch (v.getId()) {
		case R.id.iv_Info_Settings_PuzzleDifficulty:
			showDialog(0);
			break;
		case R.id.iv_Music_Settings_PuzzleDifficulty:
			clickOnMusicButton(v);
			break;
		case R.id.iv_Sound_Settings_PuzzleDifficulty:
			clickOnSoundButton(v);
			break;

		default:
			break;
		}
	}

	private void clickOnMusicButton(View v) {
		if (isMusic) {
			isMusic = false;
			v.setBackgroundResource(R.drawable.musicoff);
			// Music changes take effect at once through the service, and the choice is saved so
			// that other screens' onResume picks it up.
			stopService(new Intent(PuzzleDifficulty.this, SoundService.class));
		} else {
			isMusic = true;
			v.setBackgroundResource(R.drawable.musicon);
			startService(new Intent(PuzzleDifficulty.this, SoundService.class));
		}
		dEditor.putBoolean("music", isMusic);
		dEditor.commit();
	}

	private void clickOnSoundButton(View v) {
		if (isSound) {
			isSound = false;
			// Only the flag and the preference change; playClickSound checks isSound on each tap.
			v.setBackgroundResource(R.drawable.soundoff);
		} else {
			isSound = true;
			v.setBackgroundResource(R.drawable.soundon);
		}
		dEditor.putBoolean("sound", isSound);
		dEditor.commit();
	}

	private void playClickSound() {
		if (isSound) {
			startMediaPlayer(R.raw.buttonclick);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		Utils.startFlurryAgent(this, "Puzzle Difficutly");
		try{
			// chartboost is inherited and may be null, so forwarding the lifecycle calls to it is
			// guarded.
			if(chartboost!=null){
				chartboost.onStart(this);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		Utils.stopFlurryAgent(this, "Puzzle Difficutly");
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
			// If chartboost reports that it handled the back press, nothing else happens;
			// otherwise the gallery is reopened and this screen closes.
			if (chartboost == null || !chartboost.onBackPressed()) {
				inotherActivity = true;
				startActivity(new Intent(this, PuzzleGallaryScreen.class));
				super.onBackPressed();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		inotherActivity = false;
		isPaused = false;
		SharedPreferences dPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		// Preferences are re-read because another screen may have changed music or sound while
		// this one was hidden.
		isMusic = dPreferences.getBoolean("music", true);
		isSound = dPreferences.getBoolean("sound", true);
		// Music starts after a short pause and only if the service is not already playing, so
		// returning from another screen does not restart the track, nor leaving this one meanwhile.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (!isPaused && !SoundService.isMediaPlaying() && isMusic) {
					startService(new Intent(PuzzleDifficulty.this,
							SoundService.class));
				}

			}
		}).start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		isPaused = true;
		// Re-read so that a music toggle made on this screen is honoured when deciding whether to
		// stop the service.
		isMusic = PreferenceManager.getDefaultSharedPreferences(this)
				.getBoolean("music", true);
		if (!inotherActivity && isMusic) {
			stopService(new Intent(PuzzleDifficulty.this, SoundService.class));
		}
	}

	@Override
	protected void onDestroy() {
		// Frees the decoded image's pixel memory when the screen goes away.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
		super.onDestroy();
	}

	@Override
	protected boolean isAdEnabled() {
		return true;
	}

	@Override
	public void onSignInFailed() {
	}

	@Override
	public void onSignInSucceeded() {
	}
}
