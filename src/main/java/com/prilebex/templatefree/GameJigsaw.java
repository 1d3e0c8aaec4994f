/*
 * Runs one jigsaw game as an AndEngine activity. It reads the grid size and image from the
 * launching intent, or from a saved entry in Helper.RESUME_GAME_LIST, and sizes the camera. A
 * worker thread then loads the remaining textures and cuts the image into masked pieces. A Handler
 * on the UI thread builds the scene from those pieces, scatters them and starts a one-second timer
 * whose ticks it also draws. Area touches pick a piece up and scene touches drag it with its
 * attached group; on release the piece reports whether the puzzle is solved, which leads to the
 * completion bar, stored achievement flags, a leaderboard score and a share scene. Pausing or
 * leaving mid-game saves the piece positions for a later resume, and ad and analytics calls run
 * through the lifecycle.
 */
package com.prilebex.templatefree;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.Toast;

import com.chartboost.sdk.Chartboost;
import com.devsmart.android.ui.HorizontalListView;
import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.games.GamesClient;
import com.prilebex.templatefree.adapter.MoreGameAdapter;
import com.prilebex.templatefree.db.DBGameMultiUser;
import com.prilebex.templatefree.game.ImageLoader;
import com.prilebex.templatefree.game.MyJigsawBlock;
import com.prilebex.templatefree.game.ResumeData;
import com.prilebex.templatefree.helper.Helper;
import com.prilebex.templatefree.jigsaw.Mask;
import com.prilebex.templatefree.mas.CustomInterstials;
import com.prilebex.templatefree.mas.CustomInterstitialsLocations;
import com.prilebex.templatefree.mas.InterstitialsEnabled;
import com.prilebex.templatefree.mas.InterstitialsLocations;
import com.prilebex.templatefree.mas.PrimaryInterstitials;
import com.prilebex.templatefree.parsing.MojoPuzzleParsing;
import com.prilebex.templatefree.parsing.model.MoreGamesModel;
import com.prilebex.templatefree.service.SoundService;
import com.prilebex.templatefree.socialshare.SocialSharing;
import com.prilebex.templatefree.util.BitmapTextureAtlasSource;
import com.prilebex.templatefree.util.UtilAndEngine;
import com.prilebex.templatefree.util.Utils;
import com.syterel.europe.R;
import com.playhaven.src.common.PHConfig;
import com.playhaven.src.publishersdk.content.PHPublisherContentRequest;
import com.playhaven.src.publishersdk.open.PHPublisherOpenRequest;
import com.revmob.RevMob;
import com.revmob.RevMobAdsListener;
import com.revmob.ads.fullscreen.RevMobFullscreen;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.Scene.IOnAreaTouchListener;
import org.anddev.andengine.entity.scene.Scene.IOnSceneTouchListener;
import org.anddev.andengine.entity.scene.Scene.ITouchArea;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.LayoutGameActivity;
import org.anddev.andengine.util.Debug;
import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

/**
 * Implements four listener interfaces. The two AndEngine scene listeners split a drag into pick-up
 * (area touch) and movement (scene touch), RevMob callbacks handle full-screen ads, and plain
 * Android view touches drive the paused overlay's buttons.
 */
public class GameJigsaw extends LayoutGameActivity implements
		IOnAreaTouchListener, IOnSceneTouchListener, RevMobAdsListener,
		OnTouchListener {

	/**
	 * Shared source of the random tab and blank choices in the masks and of the starting corner
	 * shape; the piece shuffle in setRowAndCol uses Math.random instead.
	 */
	private static final Random RAN = new Random();
	// Constants
	private static String BUTTON_PAUSED = "paused";
	/**
	 * These strings are set as user data on the AnimatedSprite buttons and compared, after trim(),
	 * in clickOnGamePlayButton and clickAfterGameCompletedButton, so a sprite's tag alone decides
	 * what its touch does.
	 */
	private static String BUTTON_GAME_COMPLETE_BACK = "gameBack";
	private static String BUTTON_HOME = "home";
	private static String BUTTON_FB = "fb";
	private static String BUTTON_TWITTER = "twitter";
	private static String BUTTON_RESTART = "restart";
	private static String BUTTON_IMAGE_VIEW = "imageView";

	/**
	 * Grid size. onLoadEngine fills row and col from the same "grid" extra, or both from the
	 * resume entry, so they stay equal; loadJigsaw relies on that by using row for both
	 * dimensions.
	 */
	protected int row = 3, col = 3;

	// -----------------------------------
	// Variables
	// -----------------------------------

	private Bitmap image;
	/**
	 * Size of one piece in source-image pixels, without the tab margin; loadJigsaw rounds it so
	 * that it matches offsetX and offsetY exactly.
	 */
	private int pieceWidth, pieceHeight;
	/**
	 * On-screen piece size in scene units, including the tab margin on both sides; set in
	 * setRowAndCol and used for drag centring and placement.
	 */
	protected int blockWidth, blockHeight;
	/**
	 * Scene position of the solved grid's top-left cell, which moveBlocks and setAfterTouchUp use
	 * as the origin for snapping.
	 */
	protected int startX, startY;

	/**
	 * Elapsed time. The Timer thread advances these, the UI and update threads read them, and a
	 * resumed game restores them from its saved seconds.
	 */
	private int sec = 0, min = 0;

	// -----------------------------------
	// DataMember
	// -----------------------------------
	// Resource region
	private TextureRegion dTimeField;
	// Sound
	protected Sound dSwapTiledSound;
	private Sound dButtonClickSound;
	private Sound dSmallCrowdSound;
	private Music dGameCompleteMusic;

	// Global background
	private TextureRegion dBgRegion;

	// Play and Pause button
	private TextureRegion dBackRegion;
	private TextureRegion dHomeRegion;
	private TextureRegion dPausedRegion;
	private TextureRegion dRestartRegion;
	private TextureRegion dImagesViewRegion;
	private TextureRegion dWhiteBGRegion;

	private TextureRegion dShareBGRegion;
	private TextureRegion dImageViewRegion;

	// Share button
	private TiledTextureRegion dButtonBGRegion;
	private TiledTextureRegion dFBRegion;
	private TiledTextureRegion dTwitterRegion;

	// Game data

	private TextureRegion[][] dImageRegion;

	// Fonts
	private Font dTimeFont;
	private Font dTimeDialogFont;
	private Font dShareFont;

	// Text
	private ChangeableText dTitletext;
	private ChangeableText dTimerText;

	// Sprite
	private Sprite dImagesView;

	// Scene
	protected Scene dScene;
	private Scene dShareScene;

	// Boolean
	protected boolean isPausedDialogShow = false;
	/**
	 * onAreaTouched checks the pause flag first, then the share flag, then completion, and handles
	 * a touch differently in each state; the timer stops counting while the game is paused or
	 * completed.
	 */
	protected boolean isShowShareDialog = false;
	protected boolean isGameCompleted = false;

	private boolean isShowImagePreview = false;
	private Entity gameButtonEntity;

	/**
	 * When true, setRowAndCol places the pieces at saved positions instead of shuffling them. It
	 * is reset to false if the saved entry can't be read.
	 */
	protected boolean isResumeGame = false;
	/**
	 * Index into Helper.RESUME_GAME_LIST of the entry being resumed, or -1. setRowAndCol removes
	 * that entry once its pieces are placed.
	 */
	protected int resumeIndex = -1;
	/**
	 * Pads each number to two digits, so minute 3 and second 7 print as "03:07".
	 */
	private DecimalFormat df;

	// Timer
	private Timer dTimer;

	// Helper
	protected boolean isSound = true;
	private boolean isMusic = true;
	/**
	 * Set before this activity hands over to another screen of the app. onPause then leaves the
	 * background music service running; onResume clears it again.
	 */
	private boolean inotherActivity = false;

	// Instance
	private SocialSharing socialSharing;
	/** Named in the share messages after the number of pieces. */
	protected String puzzleName = " jigsaw pieces puzzle";

	private SharedPreferences dSharedPreferences;
	private Editor dEditor;

	private String filePath;
	private String fileName;

	// Jigsaw puzzle use variables
	private boolean isLocal = false;
	/**
	 * Set by onPause and by opening the more-games screen, and cleared by onResume; while true the
	 * timer does not count.
	 */
	private boolean isGamePause = false;
	/**
	 * Every piece on the scene, in creation order. setAfterTouchUp checks snapping against this
	 * list, and saveBlocks serialises it.
	 */
	private ArrayList<MyJigsawBlock> myBlocks;
	/**
	 * The piece being dragged, or null. A new pick-up only happens while it is null, so one touch
	 * drags one piece.
	 */
	private MyJigsawBlock moveMyJigsawBlock;
	/**
	 * Last position of the dragged piece, used to work out how far its attached group must follow
	 * on each move event.
	 */
	private float previousX, previousY;
	/**
	 * Pieces returned by setMove(true) as attached to the dragged one; they move by the same delta
	 * and the list is cleared on release.
	 */
	private ArrayList<MyJigsawBlock> myMoveJigsawBlocks;

	// Variable to find Hint is Used
	private boolean isHintUse = false;

	// -----------------------------------
	// Instance
	// -----------------------------------
	private GamesClient mGamesClient;

	// -----------------------------------
	// Ads Variable
	// -----------------------------------
	private Chartboost chartboost;
	private RevMob revmob;
	// ------------------------------------------

	private ArrayList<MoreGamesModel> moreGamesModels;

	/*
	 * Handler running game events on the UI thread
	 */
	Handler dHandler = new Handler() {

		@Override
		public void handleMessage(final Message msg) {

			// Message codes: 0 share scene, 1 timer text, 2 build the puzzle scene, 3 load-error
			// toast, 4 completion, 5 crowd sound, 6 show the paused overlay, 7 hide it, 8 custom
			// ad, 9 sign-in. Other threads send these codes so that the view and scene work runs
			// on the thread that created this handler.
			switch (msg.what) {
			case 0:
				// create share scene on end of game
				if (fileName != null && row <= 10) {
					// Only reached when there is a file name and the grid is at most 10; passes
					// the image name and the grid size to updateImageGrid before the share scene
					// is shown.
					DBGameMultiUser dba = new DBGameMultiUser(GameJigsaw.this);
					dba.open();
					dba.updateImageGrid(fileName, row);
					dba.close();
				}

				createChildGameShareScreen();
				// The share scene is built fresh each time and attached as a child scene with
				// modal update and modal touch, so touches go to its buttons and not to the pieces
				// underneath.
				dScene.setChildScene(dShareScene, false, true, true);
				break;
			case 1:

				// Sent once per counted second from the Timer thread; min 1 and sec 5 show as
				// "01:05".
				dTimerText.setText(new StringBuilder()
						.append(df.format(min)).append(":")
						.append(df.format(sec)).toString());
				break;
			case 2:
				// Sent by the loading thread after the graphics load and the image is cut, so the
				// pieces and buttons exist before they are added to the scene.
				setPuzzleDataOnScene();
				break;
			case 3:
				UtilAndEngine.showToast(GameJigsaw.this,
						"Problem in loading Images ... Please try again ...!");
				break;
			case 4:
				// Sent from onSceneTouchEvent when a release completes the puzzle.
				setGameCompleteScreen();
				break;
			case 5:
				if (isSound && dSmallCrowdSound != null) {
					dSmallCrowdSound.play();
				}
				break;
			case 6:
				// Paused screen

				createPausedAndMoreGamesLayout();
				// The overlay's listeners and the more-games list are set up again each time
				// before it is shown.
				LinearLayout ll_Game_Paused_GamePlay = (LinearLayout) findViewById(R.id.ll_Game_Paused_GamePlay);
				ll_Game_Paused_GamePlay.setVisibility(View.VISIBLE);
				break;
			case 7:
				// Sent when Play is released on the paused overlay; onTouch has already cleared
				// isPausedDialogShow, so the timer resumes counting.
				LinearLayout ll_paused = (LinearLayout) findViewById(R.id.ll_Game_Paused_GamePlay);
				ll_paused.setVisibility(View.GONE);
				break;
			case 8:
				showCustomAds();
				break;
			case 9:
				beginUserInitiatedSignIn();
				break;
			default:
				break;
			}
		}

	};

	// -----------------------------------
	// Methods
	// -----------------------------------
	@Override
	public Engine onLoadEngine() {
		// Hide the paused dialog
		isPausedDialogShow = false;
		dSharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);

		// Local images are shrunk to 75% in loadJigsaw, and setResumeGame never saves them.
		isLocal = getIntent().getBooleanExtra("type", false);
		// Both dimensions read the same extra, so the grid is square, for example 4 gives 4 by 4
		// and 16 pieces.
		row = getIntent().getIntExtra("grid", row);
		col = getIntent().getIntExtra("grid", col);
		filePath = getIntent().getStringExtra("filepath");
		fileName = getIntent().getStringExtra("filename");

		df = new DecimalFormat();
		df.setMinimumIntegerDigits(2);

		dSharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		dEditor = dSharedPreferences.edit();

		isResumeGame = getIntent().getBooleanExtra("resume", false);
		resumeIndex = getIntent().getIntExtra("resumeIndex", -1);

		// A saved game overrides the intent. Its seconds are split into minutes and seconds, so
		// 125 gives min 2 and sec 5, and its piece count becomes both row and col.
		if (isResumeGame) {
			try {
				ResumeData resumeData = Helper.RESUME_GAME_LIST
						.get(resumeIndex);
				filePath = resumeData.getFilePath();
				fileName = resumeData.getFileName();
				min = (resumeData.getTimeInSec() / 60);
				sec = (resumeData.getTimeInSec() % 60);
				row = col = resumeData.getPieces();
			} catch (Exception e) {
				isResumeGame = false;
				e.printStackTrace();
			}
		}
		// Built after the resume override so that the share text uses the real piece count, for
		// example 5 by 5 gives 25.
		socialSharing = new SocialSharing(this, row * col, puzzleName);
		
		// Check the resolution
		
		try {
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			TelephonyManager manager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
			// Counts as a phone only if the device has a telephony radio and its screen is under
			// 420 pixels wide; loadPuzzleImage then switches to the phone scale constant.
			if (manager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE ) {
			if(dm.widthPixels < 420){
				isPhone = true;
			}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Calculate the accurate Camera width and height
		getCameraWidthAndHeight();

		// The camera uses Helper.CAMERA_WIDTH and CAMERA_HEIGHT as they are at this moment,
		// whether they come from preferences or from the defaults.
		final Camera dCamera = new Camera(0, 0, Helper.CAMERA_WIDTH,
				Helper.CAMERA_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.PORTRAIT, new FillResolutionPolicy(), dCamera);
		engineOptions.setNeedsSound(true);
		engineOptions.setNeedsMusic(true);
		return new Engine(engineOptions);
	}

	/**
	 * Get the width and height of Camera
	 */
	private void getCameraWidthAndHeight() {
		// After the first successful calculation the size is kept in preferences under
		// "CameraSizeSet", so later launches skip the layout measurement.
		boolean isCameraSet = dSharedPreferences
				.getBoolean("CameraSizeSet", false);

		if (!isCameraSet) {
			calculateCamera();
		} else {
			Helper.CAMERA_WIDTH = dSharedPreferences.getInt("CAMERA_WIDTH",
					Helper.CAMERA_WIDTH);
			Helper.CAMERA_HEIGHT = dSharedPreferences.getInt("CAMERA_HEIGHT",
					Helper.CAMERA_HEIGHT);
		}
	}

	private void calculateCamera() {

		// Measures the ad layout after the next layout pass. Until then, and whenever the measured
		// height is 0, nothing is stored and the flag stays false.
		try {
			final LinearLayout layout = (LinearLayout) findViewById(R.id.ll_IncludeAddlayout_Game);
			ViewTreeObserver vto = layout.getViewTreeObserver();
			vto.addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

				@Override
				public void onGlobalLayout() {
					// Removes itself first so that the camera is worked out once, not on every
					// later layout pass.
					layout.getViewTreeObserver().removeGlobalOnLayoutListener(
							this);
					// Height of the ad layout
					int height = layout.getMeasuredHeight();
					if (height != 0) {
						calculationOfCameraWidthAndHeight(height);
					}
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Calculate the accurate camera height for Drawing using opengl in any
	 * resolution
	 * 
	 * @param removeHeight
	 */
	private void calculationOfCameraWidthAndHeight(int removeHeight) {

		// Starts from the design size each time, so a stored size is never scaled twice.
		Helper.CAMERA_WIDTH = Helper.MAIN_WIDTH;
		Helper.CAMERA_HEIGHT = Helper.MAIN_HEIGHT;
		// Get the accurate height and width
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		int height = dm.heightPixels - removeHeight;
		int width = dm.widthPixels;

		// Widens or heightens the design size to match the space left under the ad bar. For
		// example, a 480x800 design on a 720x1100 area gives a ratio of about 0.6545, which is
		// over 0.6, so the width becomes 0.6545 x 800, or 523.
		float screenRatio = ((float) width) / height;
		float cameraRatio = ((float) Helper.CAMERA_WIDTH)
				/ Helper.CAMERA_HEIGHT;

		// Only one side changes; the other stays at the design size, so the design area always
		// fits inside the camera.
		if (screenRatio > cameraRatio) {
			Helper.CAMERA_WIDTH = (int) (screenRatio * Helper.CAMERA_HEIGHT);
		} else {
			Helper.CAMERA_HEIGHT = (int) (Helper.CAMERA_WIDTH / screenRatio);
		}
		// For Future use
		SharedPreferences dSharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		Editor dEditor = dSharedPreferences.edit();
		// Also stored in a local editor, independent of the dEditor field.
		dEditor.putBoolean("CameraSizeSet", true);
		dEditor.putInt("CAMERA_WIDTH", Helper.CAMERA_WIDTH);
		dEditor.putInt("CAMERA_HEIGHT", Helper.CAMERA_HEIGHT);
		dEditor.commit();

	}

	private void initializePlayHaven() {
		PHConfig.token = "YOUR_PLAYHAVEN_TOKEN";
		PHConfig.secret = "YOUR_PLAYHAVEN_SECRET";
		// Sends the PlayHaven open request that its later full-screen content requests in
		// showFullScreenAd follow.
		PHPublisherOpenRequest request = new PHPublisherOpenRequest(this);
		request.send();
	}

	private void loadAds() {

		// Initialize Play Haven
		initializePlayHaven();

		try {
			// Chartboost Ads
			chartboost = Chartboost.sharedChartboost();

			String appId = "YOUR_CHARTBOOST_APP_ID";
			String appSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";
			chartboost
					.onCreate(this, appId, appSignature, null);

			chartboost.startSession();

			chartboost.onStart(this);
		} catch (Exception e) {

		}

		// RevMob Ads
		revmob = RevMob.start(this, "YOUR_REVMOB_APP_ID");

		// Add on banner clicked ...!
		LinearLayout llMoreGamesContainer = (LinearLayout) findViewById(R.id.ll_more_games_container);
		// A tap on the banner opens the more-games screen; the flags keep the timer stopped and
		// the music running across the switch.
		llMoreGamesContainer.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				isGamePause = true;
				inotherActivity = true;
				startActivity(new Intent(GameJigsaw.this, MoreGames.class));
			}
		});
		
		View iv_ads_close = findViewById(R.id.iv_ads_close);
		iv_ads_close.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Dialog id 1 is built by onCreateDialog as the remove-ads prompt.
				showDialog(1);
			}
		});
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		// Id 1 is the only custom dialog; other ids go to the framework.
		switch (id) {
		case 1:
			AlertDialog.Builder noAdsBuilder = new AlertDialog.Builder(this);
			noAdsBuilder.setTitle("Remove Ads !!!");
			noAdsBuilder
					.setMessage("Navigate to Play Store and buy an ad FREE version");
			noAdsBuilder.setPositiveButton("Buy",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Go To Premium Version
							Uri uri = Uri
									.parse("market://details?id=com.syterel.europepro");
							Intent intent = new Intent(Intent.ACTION_VIEW, uri);
							startActivity(intent);
						};
					});
			// A null listener just dismisses the dialog.
			noAdsBuilder.setNegativeButton("Later", null);

			dialog = noAdsBuilder.create();
			break;
		default:
			dialog = super.onCreateDialog(id);
		}
		return dialog;

	}

	@Override
	public void onLoadResources() {

		// Global background
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("bg/");
		// Only the background and the title font load here, synchronously, so the "Loading
		// Graphics..." screen can draw while loadOtherGameGraphics runs on the worker thread.
		dBgRegion = UtilAndEngine.loadTextureRegion(this, 512, 1024,
				"bg.png");

		FontFactory.setAssetBasePath("font/");
		dTimeFont = UtilAndEngine.loadFont(this, 512, 512, 32, "verdanab.ttf",
				Color.BLACK);

	}

	private void loadOtherGameGraphics() {
		// Each tiled button texture holds two side-by-side tiles: tile 0 is drawn normally and
		// tile 1 is the pressed state set on touch down.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("button/");
		// Button background
		dButtonBGRegion = UtilAndEngine.loadTiledTextureRegion(this, 256,
				128, 2, 1, "buttonbg.png");

		dBackRegion = UtilAndEngine.loadTextureRegion(this, 64, 64,
				"back.png");

		dHomeRegion = UtilAndEngine.loadTextureRegion(this, 64, 64,
				"home.png");

		dPausedRegion = UtilAndEngine.loadTextureRegion(this, 64, 64,
				"pause.png");
		dRestartRegion = UtilAndEngine.loadTextureRegion(this, 64,
				64, "refresh.png");
		dImagesViewRegion = UtilAndEngine.loadTextureRegion(this, 64,
				64, "eye.png");

		dFBRegion = UtilAndEngine.loadTiledTextureRegion(this, 256,
				128, 2, 1, "fb.png");
		dTwitterRegion = UtilAndEngine.loadTiledTextureRegion(this,
				256, 128, 2, 1, "twitter.png");

		// The asset base path is global factory state, so it is switched back to "bg/" before the
		// background textures load.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("bg/");

		dWhiteBGRegion = UtilAndEngine.loadTextureRegion(this, 256, 256,
				"whitebg.png");

		dShareBGRegion = UtilAndEngine.loadTextureRegion(this, 512, 512,
				"pausedbg.png");
		dTimeField = UtilAndEngine.loadTextureRegion(this, 256, 64,
				"timefield.png");

		FontFactory.setAssetBasePath("font/");

		dTimeDialogFont = UtilAndEngine.loadFont(this, 512, 512, 48,
				"verdanab.ttf", Color.MAGENTA);
		dShareFont = UtilAndEngine.loadFont(this, 512, 512, 24,
				"verdanab.ttf", Color.BLACK);

		SoundFactory.setAssetBasePath("sound/");
		// Each sound loads on its own; a failed load is logged and leaves its field null.
		try {
			dButtonClickSound = SoundFactory.createSoundFromAsset(
					getEngine().getSoundManager(), this, "buttonclick.mp3");
		} catch (final IOException e) {
			Debug.e(e);
		}
		try {
			dSwapTiledSound = SoundFactory.createSoundFromAsset(
					getEngine().getSoundManager(), this, "puzzletileswap.mp3");
		} catch (final IOException e) {
			Debug.e(e);
		}

		try {
			dSmallCrowdSound = SoundFactory.createSoundFromAsset(
					getEngine().getSoundManager(), this, "smallcrowd.mp3");
		} catch (final IOException e) {
			Debug.e(e);
		}

		MusicFactory.setAssetBasePath("sound/");

		// Load game complete music
		try {
			// The completion fanfare is loaded as Music so that setGameCompleteScreen can chain
			// the crowd sound on its completion listener.
			dGameCompleteMusic = MusicFactory.createMusicFromAsset(
					getMusicManager(), this, "tada.mp3");
		} catch (final IOException e) {
			Debug.e(e);
		}

		// Set the more game models list
		moreGamesModels = new ArrayList<MoreGamesModel>();
		// The list starts empty so that the paused overlay's adapter always has a list, even
		// offline or before the download finishes.
		try {
			getAllMoreGameListFromWeb();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void getAllMoreGameListFromWeb() {
		// Skipped when offline; the list then stays empty.
		if (Utils.isOnline(this)) {
			// Fetch the more games list in the background
			Thread thread = new Thread(new Runnable() {

				@Override
				public void run() {
					MojoPuzzleParsing puzzleParsing = new MojoPuzzleParsing(
							getApplicationContext());
					try {
						// Replaces the list reference when the download finishes; an adapter built
						// earlier keeps the old empty list.
						moreGamesModels = puzzleParsing.getAllNewPuzzleList();
					} catch (ClientProtocolException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
			// Start the thread
			thread.start();
		}
	}

	/**
	 * Load the selected puzzle image and cut it into jigsaw pieces. Runs on the loading thread;
	 * returns false when there is no usable image and the activity goes back to the gallery.
	 */
	private boolean loadPuzzleImage() {
		// Stays false only when the file exists and cutting succeeds; every other path sends the
		// player back to the gallery.
		boolean isSetAssetsImage = false;
		if (filePath == null) {
			isSetAssetsImage = true;
		} else {
			
			// A missing file is reported through a toast, and the gallery fallback below follows.
			File file = new File(filePath);
			if (file.exists()) {
				try {
					Bitmap bitmap = Utils.getBitmapFromImagePath(filePath);
					BitmapTextureAtlasSource source = new BitmapTextureAtlasSource(
							bitmap);
					dImageViewRegion = UtilAndEngine
							.loadTextureRegionFromSource(this, source,
									1024, 1024);
					// Indexed by the solved row and column; loadJigsaw fills one cell per piece.
					dImageRegion = new TextureRegion[row][col];
					// Load the jigsaw
					if(isPhone){
						scaleConstants = scaleConstantsPhone;
					}
					loadJigsaw(bitmap);

				} catch (Exception e) {
					e.printStackTrace();
					showToastOnUiThread("Selected Image is very large ... !");
					isSetAssetsImage = true;
				}
			} else {
				showToastOnUiThread("Image not exists ... !");
				isSetAssetsImage = true;
			}

		} 
		
		// Toasts and activity starts must run on the UI thread, but this method runs on the
		// loading thread.
		if(isSetAssetsImage) {
			// No usable image, go back to the gallery (on the UI thread, which toasts need)
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						Toast.makeText(GameJigsaw.this, "Image not Found ... !",
								Toast.LENGTH_SHORT).show();
						startActivity(new Intent(GameJigsaw.this,
								PuzzleGallaryScreen.class));
						finish();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
		// The caller sends message 2 only on true, so a failed load never builds the scene.
		return !isSetAssetsImage;
	}

	/** Toasts are made on the UI thread; the loading thread shows its own through this. */
	private void showToastOnUiThread(final String msg) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(GameJigsaw.this, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	protected void loadJigsaw(Bitmap img) {
		// Uses row for both axes; the grid is square.
		int grid = row;
		int puzzle_width = img.getWidth();
		int puzzle_height = img.getHeight();
		// For example, a 1000x800 local image is cut as if it were 750x600.
		if(isLocal) {
			puzzle_width = (int) (puzzle_width * 0.75f);
			puzzle_height = (int) (puzzle_height * 0.75f);
		}

		// Rounds up so that the pieces cover the whole image. For example, 1000 / 3 is 333 with a
		// remainder of 1, so pieceWidth becomes 334.
		pieceWidth = puzzle_width / grid;
		// Prevent cropping of image when there is any remainder
		if (puzzle_width % grid != 0) {
			pieceWidth++;
		}
		pieceHeight = puzzle_height / grid;
		// Prevent cropping of image when there is any remainder
		if (puzzle_height % grid != 0) {
			pieceHeight++;
		}
		// Derives the tab margin from the piece size, then recomputes the piece size from the
		// truncated margin so that the two agree. For example, 334 x 0.33796296 truncates to
		// offsetX 112, and 112 / 0.33796296 truncates to pieceWidth 331.
		offsetX = (int) (pieceWidth * scaleConstants);
		pieceWidth =  (int) (offsetX / scaleConstants);
		
		offsetY = (int) (pieceHeight * scaleConstants);
		pieceHeight =  (int) (offsetY / scaleConstants);
		
		 // Scales the image to exactly grid pieces per side, for example 331 x 3 = 993 wide, so
		 // the cutting loop below runs exactly grid times in each direction.
		 image = Bitmap.createScaledBitmap(img,
				pieceWidth * grid, pieceHeight * grid, false);

		// One mask per cell in row-major order; index i is row i / grid and column i % grid.
		Mask[] masks = new Mask[grid * grid];
		Mask startPoint = getRandomCorner();
		masks[0] = startPoint;
		int corner_number = 0;

		boolean left_edge = true;

		// Walks the cells in row-major order, so each shared side can take the negated isRight()
		// of the left neighbour (i - 1) and the negated isBottom() of the upper neighbour (i -
		// grid), which are always built before cell i.
		for (int i = 1; i < masks.length; i++) {
			// corner_number counts the corners reached after cell 0, so on a 3x3 grid cells 2, 6
			// and 8 become corners 1, 2 and 3.
			if (this.isCorner(i, grid, grid)) {
				corner_number++;

				// Top-right corner: the side facing cell i - 1 takes the negated isRight() of that
				// cell.
				if (corner_number == 1) {
					masks[i] = new Mask(this, randomBoolean(), !masks[i - 1].isRight(),
							pieceWidth, pieceHeight, isPhone);
					masks[i].rotate(2);
				} else if (corner_number == 2) {
					// Bottom-left corner: the side facing the cell above takes the negated
					// isBottom() of that cell.
					masks[i] = new Mask(this, !masks[i - grid].isBottom(),
							randomBoolean(), pieceWidth, pieceHeight, isPhone);

				} else if (corner_number == 3) {
					// Bottom-right corner, the last cell: it matches both its left and its upper
					// neighbour.
					masks[i] = new Mask(this, !masks[i - 1].isRight(),
							!masks[i - grid].isBottom(), pieceHeight,
							pieceWidth, isPhone);
					masks[i].rotate(3);

				}

			} else {

				// No corner reached after cell 0 yet, so these are the top-row cells between the
				// first two corners.
				if (corner_number < 1) {
					masks[i] = new Mask(this, randomBoolean(), randomBoolean(),
							!masks[i - 1].isRight(), pieceHeight, pieceWidth, isPhone);
					masks[i].rotate(1);
				} else if (corner_number == 2) {
					// After the bottom-left corner, non-corner cells are on the bottom row and
					// match both neighbours.
					masks[i] = new Mask(this, !masks[i - 1].isRight(),
							!masks[i - grid].isBottom(), randomBoolean(), pieceHeight,
							pieceWidth, isPhone);

					masks[i].rotate(3);
				} else if (this.isEdge(i, grid, grid)) {

					// In middle rows the edges come in pairs: first the left edge (column 0), then
					// the right edge (last column), so the flag switches after each edge cell.
					if (left_edge) {
						masks[i] = new Mask(this, !masks[i - grid].isBottom(),
								randomBoolean(), randomBoolean(), pieceWidth, pieceHeight, isPhone);
					} else {

						masks[i] = new Mask(this, randomBoolean(),
								!masks[i - 1].isRight(),
								!masks[i - grid].isBottom(), pieceWidth,
								pieceHeight, isPhone);
						masks[i].rotate(2);
					}
					if (left_edge) {
						left_edge = false;
					} else {
						left_edge = true;
					}

				} else {
					// Interior cell: it matches the cell above and the cell to the left, and its
					// other two sides are random.
					masks[i] = new Mask(this, !masks[i - grid].isBottom(), randomBoolean(),
							randomBoolean(), !masks[i - 1].isRight(), pieceWidth,
							pieceHeight, isPhone);

				}

			}
		}

		int position = 0;
		int chkRow = 0;
		// Texture sizes must be powers of two and cover a piece with both margins. For example,
		// 331 + 2 x 112 = 555 needs a width of 1024, since 512 is too small.
		int bitWidth = 2;
		int bitHeight = 2;

		// Texture sizes must be powers of two
		while (bitWidth < pieceWidth + offsetX * 2) {
			bitWidth *= 2;
		}
		while (bitHeight < pieceHeight + offsetY * 2) {
			bitHeight *= 2;
		}

		// y and x step one piece at a time over the scaled image; chkRow and chkCol count the
		// steps and become the indices into dImageRegion.
		for (int y = 0; y < image.getHeight(); y += pieceHeight) {
			int chkCol = 0;
			for (int x = 0; x < image.getWidth(); x += pieceWidth) {
				// Cut this piece out of the image
				Bitmap store = Bitmap.createBitmap(pieceWidth + offsetX * 2,
						pieceHeight + offsetY * 2, Config.ARGB_8888);
				// Each canvas is the piece plus a margin on every side, so tabs that stick out of
				// the cell still have room.
				Canvas c = new Canvas(store);

				// Shifts the image so that this cell's top-left corner lands at (offsetX,
				// offsetY), leaving the neighbours' pixels in the margin for the tabs.
				c.drawBitmap(image, -x + offsetX, -y + offsetY, null);

				Paint paint = new Paint();
				paint.setColor(Color.BLACK);
				// DST_IN keeps the image pixels only where the mask is opaque, which cuts out the
				// piece's outline.
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
				c.drawBitmap(masks[position].getMask(), 0, 0, paint);

				try {
					// Each mask is drawn once, so it is recycled straight after use.
					masks[position].getMask().recycle();
				} catch (Exception e) {
					e.printStackTrace();
				}

				BitmapTextureAtlasSource source = new BitmapTextureAtlasSource(
						store);
				// Stored by solved position; setRowAndCol later shuffles which region goes to
				// which starting cell.
				dImageRegion[chkRow][chkCol] = UtilAndEngine
						.loadTextureRegionFromSource(this, source, bitWidth,
								bitHeight);
				try {
					store.recycle();
				} catch (Exception e) {
					e.printStackTrace();
				}

				position++;
				chkCol++;

			}
			chkRow++;

		}

	}

	//resolution
	private float scaleConstants = 0.33796296f;
	/**
	 * Tab margin. loadJigsaw sets it in source-image pixels for cutting, then setRowAndCol
	 * overwrites it in scene units for layout, snapping and moveBlocks.
	 */
	private int offsetX, offsetY;
	
	/**
	 * Replaces scaleConstants in loadPuzzleImage when isPhone is true.
	 */
	private float scaleConstantsPhone = 0.34f;
	/**
	 * Set only in onLoadEngine and passed into each Mask as well as used to choose the scale.
	 */
	boolean isPhone = false;

	/**
	 * The four corner indices of a grid. For 3x3 they are 0, 2, 8 and 6.
	 */
	private boolean isCorner(int position, int puzzle_width, int puzzle_height) {
		return position == 0
				|| position == puzzle_width - 1
				|| position == (puzzle_width * puzzle_height) - 1
				|| position == (puzzle_height * puzzle_width) - puzzle_width;
	}

	/**
	 * True for cells in the top row, the bottom row, column 0 or the last column. For 3x3, cells
	 * 0, 1, 2, 3, 5, 6, 7 and 8 qualify; only 4 does not. loadJigsaw asks this only for cells that
	 * are not corners.
	 */
	private boolean isEdge(int position, int puzzle_width, int puzzle_height) {
		return position > 0
				&& position < puzzle_width
				|| (position > (puzzle_width - 1) * puzzle_height && position < puzzle_width
						* puzzle_height) || position % puzzle_width == 0
				|| (position + 1) % puzzle_width == 0;
	}

	private boolean randomBoolean() {
		// decides random boolean for Bitmap
		return RAN.nextBoolean();
	}

	private Mask getRandomCorner() {

		// Picks one of the four combinations of two side flags for cell 0.
		int which = RAN.nextInt(4);
		Mask rv;
		switch (which) {
		case 0:
			rv = new Mask(this, false, false, pieceHeight, pieceWidth, isPhone);
			break;
		case 1:
			rv = new Mask(this, false, true, pieceHeight, pieceWidth, isPhone);
			break;
		case 2:
			rv = new Mask(this, true, false, pieceHeight, pieceWidth, isPhone);
			break;
		default:
			rv = new Mask(this, true, true, pieceHeight, pieceWidth, isPhone);
			break;

		}
		// Every starting corner is rotated once, matching the top-row masks, which are also
		// rotated once.
		rv.rotate(1);
		return rv;
	}

	@Override
	public Scene onLoadScene() {

		// Both lists are created here, on the engine's loading path, before the loading thread
		// starts adding pieces.
		myBlocks = new ArrayList<MyJigsawBlock>();
		myMoveJigsawBlocks = new ArrayList<MyJigsawBlock>();

		dScene = new Scene();
		// Add Background and Title

		dScene.attachChild(new Sprite(0, 0, Helper.CAMERA_WIDTH,
				Helper.CAMERA_HEIGHT, dBgRegion));
		// Placeholder shown while loading. The capacity of 25 limits the length of the title set
		// later.
		dTitletext = new ChangeableText(20, 20, dTimeFont,
				"Loading Graphics...", 25);
		dScene.attachChild(dTitletext);

		// Heavy work runs off the UI thread; the results return through message 2 or message 3.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// Load Resource on Seperated thread
					loadOtherGameGraphics();

					// Graphics and pieces are built off the UI thread. Message 2 then builds the
					// scene from them, unless there was no image, and any exception shows the
					// error toast through message 3.
					if (loadPuzzleImage()) {
						dHandler.sendEmptyMessage(2);
					}
				} catch (Exception e) {
					e.printStackTrace();
					dHandler.sendEmptyMessage(3);
				}
			}
		}).start();

		// Both listeners are needed: area touches pick a piece up, and scene touches drag and drop
		// it.
		dScene.setOnAreaTouchListener(this);
		dScene.setOnSceneTouchListener(this);
		return dScene;
	}

	/**
	 * Show Game Puzzle
	 */
	public void setPuzzleDataOnScene() {

		// Add the puzzle pieces
		setRowAndCol();
		// Button created
		setButton();
		// Start Timer
		startTimer();

		// Add the full image preview, hidden until requested

		dImagesView = new Sprite(startX, startY + offsetY, col
				* blockWidth * 0.60f, row * blockHeight * 0.60f,
				dImageViewRegion.deepCopy());
		// The preview draws above the pieces, which sit at z index 0 and rise to 1 while dragged.
		dImagesView.setZIndex(2);
		// Centred horizontally at the grid's top edge, at 60% of the grid's size.
		dImagesView.setPosition(
				(Helper.CAMERA_WIDTH - dImagesView.getWidth()) / 2,
				startY);
		// Enable alpha blending so the preview can be shown and hidden by alpha
		dImagesView.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Starts invisible; clickOnGamePlayButton and checkImagePreview switch it between 0 and 1.
		dImagesView.setAlpha(0.0f);
		dScene.attachChild(dImagesView);

		// Set puzzle name in Title
		if (!isLocal) {
			// Turns the file name into a title, so "old_town_square" shows as "old town square".
			dTitletext.setText(fileName.replaceAll("_", " "));
		} else {
			dTitletext.setText("");
		}

	}

	private void startTimer() {
		// Cancels any earlier timer so that a second call doesn't count twice as fast.
		if (dTimer != null) {
			dTimer.cancel();
			dTimer = null;
		}
		dTimer = new Timer();
		// Fires at once and then every 1000 ms on the Timer's own thread.
		dTimer.schedule(new TimerTask() {

			@Override
			public void run() {
				// Counts only while the activity is in front, no pause overlay is shown and the
				// puzzle is unsolved.
				if (!isGamePause){
					if(isGameCompleted || isPausedDialogShow){
						
					} else {
						// Rolls seconds into minutes, so 0:59 becomes 1:00.
						sec++;
						if (sec == 60) {
							min++;
							sec = 0;
						}
						dHandler.sendEmptyMessage(1);
					}
				}
			}
		}, 0, 1000);
	}

	private void setButton() {

		// Timer
		Sprite spriteTimerBG = new Sprite(Helper.CAMERA_WIDTH - dTimeField.getWidth() * 1.10f, 55, dTimeField.deepCopy());
				dScene.attachChild(spriteTimerBG);
		// Placed inside the timer field at fixed offsets, with room for up to 8 characters.
		dTimerText = new ChangeableText(spriteTimerBG.getX() + 70, spriteTimerBG.getY() + 7, dTimeFont,
				"00:00", 8);
		dScene.attachChild(dTimerText);
		// Button created
		float y = Helper.CAMERA_HEIGHT - 1.2f * dButtonBGRegion.getTileHeight();

		// Holds the bottom buttons so that completion can remove them all at once with
		// detachChildren; it sits 1.2 tile heights above the bottom.
		gameButtonEntity = new Entity (0, y);
		// Left button inset by one icon width.
		float x = dRestartRegion.getWidth();

		// Add Restart Button
		setButton(x, 0, dRestartRegion, BUTTON_RESTART, dScene);

		// Add Image Preview Button
		x = (Helper.CAMERA_WIDTH - dButtonBGRegion.getTileWidth())/ 2;
		// The preview button is centred on the camera width.
		setButton(x, 0, dImagesViewRegion, BUTTON_IMAGE_VIEW, dScene);

		// Add Paused Button
		x = Helper.CAMERA_WIDTH - dButtonBGRegion.getTileWidth() * 1.5f;
		// The pause button is placed 1.5 tile widths from the right edge.
		setButton(x, 0, dPausedRegion, BUTTON_PAUSED, dScene);
		dScene.attachChild(gameButtonEntity);

	}

	private void setGameCompleteScreen() {
		// Records the completion moment and sets "showNetworkDialog" to false before any ad is
		// shown.
		Utils.saveMoment(this,"game_completed");
		dEditor.putBoolean("showNetworkDialog", false);
		dEditor.commit();

		// Stops the timer and switches onAreaTouched to the completion branch.
		isGameCompleted = true;
		// The crowd sound follows the fanfare; if play() throws, it plays at once instead.
		if (isSound && dGameCompleteMusic != null) {
			try {
				dGameCompleteMusic
						.setOnCompletionListener(new OnCompletionListener() {

							@Override
							public void onCompletion(MediaPlayer mp) {
								dHandler.sendEmptyMessage(5);
							}
						});
				dGameCompleteMusic.play();
				
			} catch (Exception e) {
				dHandler.sendEmptyMessage(5);
			}
		}


		// Location 1 is the completion slot; clickOnGamePlayButton uses location 0 for pause.
		if(Utils.masManager !=null) {
			InterstitialsLocations interstitialsLocations = Utils.masManager.getInterstitialLocations();
			CustomInterstitialsLocations customInterstitialsLocations = Utils.masManager.getCustomInterstitialsLocations();
			InterstitialsEnabled interstitialsEnabled = Utils.masManager.getInterstitialsEnabled();
			if(interstitialsLocations.isPresent(1) && interstitialsEnabled.isPresent(Utils.masManager.getPrimaryInterstitials().getAd_sdk())) {
					showFullScreenAd();
			}
			// The custom ad goes through message 8 because it changes views.
			if(customInterstitialsLocations.isPresent(1) && interstitialsEnabled.isPresent(0)) {
				if(Utils.masManager.getPrimaryInterstitials().getAd_sdk() != 0) {
					dHandler.sendEmptyMessage(8);
				}
			}
		} else {
			if(revmob != null) {
				RevMobFullscreen revFull = revmob.createFullscreen(this, this);
				revFull.show();
			}
		}
		
		// Removing and adding scene entities happens on the engine's update thread, not on the UI
		// thread that runs this method.
		runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				gameButtonEntity.detachChildren();
				setGameCompleteScreenWithTimeAndBackButton();
			}
		});
	}

	private void setGameCompleteScreenWithTimeAndBackButton() {

		// Stores the achievement flags before the leaderboard step below reads them.
		addAchievements();
		float x = dBackRegion.getWidth();
		float y = 0;

		// Add Back Button
		setButton(x, y, dBackRegion, BUTTON_GAME_COMPLETE_BACK, dScene);

		// Add completion time
		y = -20;

		// The "solved in" label and the time sit at two thirds of the width, next to the back
		// button on the left.
		Text text = new Text(x, y, dTimeFont,
				"solved in");
		text.setPosition(Helper.CAMERA_WIDTH * 2 / 3 - text.getWidth() * 0.5f,
				-20);
		gameButtonEntity.attachChild(text);

		// Puts the time text half a label height down, under the label at -20.
		y = text.getHeight() / 2;
		Text textTime = new Text(x, y, dTimeDialogFont, new StringBuilder()
				.append(df.format(min)).append(":").append(df.format(sec))
				.append(" s").toString());
		textTime.setPosition(Helper.CAMERA_WIDTH * 2 / 3 - textTime.getWidth()
				* 0.5f, textTime.getY());
		gameButtonEntity.attachChild(textTime);

		// Without a games client, message 9 starts sign-in, and onSignInSucceeded then submits the
		// score and the achievements.
		if (mGamesClient != null) { // If user is already signed in
			addAchievementsGameCenter();
		} else {
			dHandler.sendEmptyMessage(9);
		}
	}

	/**
	 * Reached after message 9 from the completion screen, and also for any other successful
	 * sign-in.
	 */
	@Override
	public void onSignInSucceeded() {

		super.onSignInSucceeded();
		// Get the GamesClient
		mGamesClient = getGamesClient();

		if (mGamesClient != null) {
			addAchievementsGameCenter();
		}
	}

	private void addAchievements() {
		// Marks this grid size as solved; the loop below checks whether every size from 3 to 10
		// has been marked.
		dEditor.putBoolean("Puzzle_Champ"+ row, true);
		dEditor.commit();

		boolean isChamp = true;

		// Stops at the first unmarked size, so a single missing size blocks the flag.
		for (int i = 3; i <= 10; i++) {
			if(dSharedPreferences.getBoolean("Puzzle_Champ"+ i, false)){
			} else {
				isChamp = false;
				break;
			}
		}
		if(isChamp){
		dEditor.putBoolean("CgkIuqm216kNEAIQCw", true);
		}

		// Completed a puzzle within 5 seconds
		if (min == 0 && sec <= 5) {
			dEditor.putBoolean("CgkIpP2y6cUUEAIQFA", true);
		}
		// Completed a puzzle of at least 16 pieces within 25 seconds
		if (min == 0 && sec <= 25 && row * col >= 16) {
			dEditor.putBoolean("CgkIuqm216kNEAIQFQ", true);
		}

		// Lifetime count of completed puzzles kept in preferences. The thresholds 10, 100 and 1000
		// each set their own flag once.
		int count = dSharedPreferences.getInt("puzzleCount", 0);
		count++;
		dEditor.putInt("puzzleCount", count);
		if (count >= 10) {
			// Completed 10 puzzles
			if (!dSharedPreferences.getBoolean("CgkIuqm216kNEAIQFg", false)) {
				dEditor.putBoolean("CgkIuqm216kNEAIQFg", true);
			}
		}
		if (count >= 100) {
			// Completed 100 puzzles
			if (!dSharedPreferences.getBoolean("CgkIuqm216kNEAIQFw", false)) {
				dEditor.putBoolean("CgkIuqm216kNEAIQFw", true);
			}
		}
		if (count >= 1000) {
			// Completed 1000 puzzles
			if (!dSharedPreferences.getBoolean("CgkIuqm216kNEAIQGA", false)) {
				dEditor.putBoolean("CgkIuqm216kNEAIQGA", true);
			}
		}

		// isHintUse becomes true the first time the preview is opened, so these flags need a solve
		// without the preview.
		if (!isHintUse) {
			// Mark this grid size as solved without a hint
			dEditor.putBoolean("Puzzle_Ninja"+ row, true);
			dEditor.commit();

			boolean isNinja = true;

			for (int i = 3; i <= 10; i++) {
				if(dSharedPreferences.getBoolean("Puzzle_Ninja"+ i, false)){
				} else {
					isNinja = false;
					break;
				}
			}
			if(isNinja){
			dEditor.putBoolean("CgkIuqm216kNEAIQGQ", true);
			}

			// Grids of 8x8, 9x9 and 10x10 give 64, 81 and 100 pieces, each with its own flag.
			if (row * col == 64) {
				dEditor.putBoolean("CgkIuqm216kNEAIQGg", true);
			}

			if (row * col == 81) {
				dEditor.putBoolean("CgkIuqm216kNEAIQGw", true);
			}

			if (row * col == 100) {
				dEditor.putBoolean("CgkIuqm216kNEAIQHA", true);
			}
		}

		// One commit covers all the puts made after the first commit.
		dEditor.commit();

	}

	private void addAchievementsGameCenter() {

		String id = null;
		// Only grids from 3 to 10 map to a leaderboard; other sizes submit no score.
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
		if(id != null) {
			// The score is the solve time in milliseconds, so 1:05 submits (60 + 5) x 1000 =
			// 65000.
			mGamesClient.submitScore(id, (min * 60 + sec) * 1000);
		}

		// Every stored flag is unlocked again each time, so flags earned while signed out reach
		// the server at the next completion.
		SharedPreferences dSharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);

		if (dSharedPreferences.getBoolean("CgkIuqm216kNEAIQCw", false)) {
			mGamesClient.unlockAchievement("CgkIuqm216kNEAIQCw");
		}

		// Completed a puzzle within 5 seconds
		if (dSharedPreferences.getBoolean("CgkIpP2y6cUUEAIQFA", false)) {
			mGamesClient.unlockAchievement("CgkIpP2y6cUUEAIQFA");
		}

		// Completed a puzzle of at least 16 pieces within 25 seconds
		if (dSharedPreferences.getBoolean("CgkIuqm216kNEAIQFQ", false)) {
			mGamesClient.unlockAchievement("CgkIuqm216kNEAIQFQ");
		}

		// Completed 10 puzzles
		if (dSharedPreferences.getBoolean("CgkIuqm216kNEAIQFg", false)) {
			mGamesClient.unlockAchievement("CgkIuqm216kNEAIQFg");
		}
		// Completed 100 puzzles
		if (dSharedPreferences.getBoolean("CgkIuqm216kNEAIQFw", false)) {
			mGamesClient.unlockAchievement("CgkIuqm216kNEAIQFw");
		}

		// Completed 1000 puzzles
		if (dSharedPreferences.getBoolean("CgkIuqm216kNEAIQGA", false)) {
			mGamesClient.unlockAchievement("CgkIuqm216kNEAIQGA");
		}

		// Jigsaw puzzle Ninja
		if (dSharedPreferences.getBoolean("CgkIuqm216kNEAIQGQ", false)) {
			mGamesClient.unlockAchievement("CgkIuqm216kNEAIQGQ");
		}

		if (dSharedPreferences.getBoolean("CgkIuqm216kNEAIQGg", false)) {
			mGamesClient.unlockAchievement("CgkIuqm216kNEAIQGg");
		}

		if (dSharedPreferences.getBoolean("CgkIuqm216kNEAIQGw", false)) {
			mGamesClient.unlockAchievement("CgkIuqm216kNEAIQGw");
		}

		if (dSharedPreferences.getBoolean("CgkIuqm216kNEAIQHA", false)) {
			mGamesClient.unlockAchievement("CgkIuqm216kNEAIQHA");
		}
	}

	// Create share dialog
	private void createChildGameShareScreen() {
		// Sharing Start
		float y = 250;
		// Centres the panel horizontally; its top is fixed at y 250.
		float x = (Helper.CAMERA_WIDTH - dShareBGRegion.getWidth()) / 2;
		// The scene has no background of its own, so the white sprite below covers the game.
		dShareScene = new Scene();
		dShareScene.setBackgroundEnabled(false);

		dShareScene.attachChild(new Sprite(0, 0, Helper.CAMERA_WIDTH,
				Helper.CAMERA_HEIGHT, dWhiteBGRegion));

		Sprite bg = new Sprite(x, y, dShareBGRegion);
		// Scaled up 1.2 times around its centre, so it extends past the layout coordinates based
		// on the region's size.
		bg.setScale(1.2f);
		dShareScene.attachChild(bg);

		y += 10;
		Text text = new Text(x, y, dTimeFont,
				"solved in");
		text.setPosition((Helper.CAMERA_WIDTH - text.getWidth()) / 2, y);
		dShareScene.attachChild(text);

		// The share message gets unpadded time, so 1 minute 5 seconds becomes "1:5".
		socialSharing.setTime(min + ":" + sec);

		y += text.getHeight();
		Text textTime = new Text(x, y, dTimeDialogFont, new StringBuilder()
				.append(df.format(min)).append(":").append(df.format(sec))
				.append(" s").toString());
		textTime.setPosition((Helper.CAMERA_WIDTH - textTime.getWidth()) / 2,
				y);
		dShareScene.attachChild(textTime);

		y += textTime.getHeight() * 1.2f;
		Text textShare = new Text(x, y, dShareFont, "share with friends:");
		textShare.setPosition((Helper.CAMERA_WIDTH - textShare.getWidth()) / 2, y);
		dShareScene.attachChild(textShare);

		// Create button
		x = (Helper.CAMERA_WIDTH + dShareBGRegion.getWidth()) / 2;
		// The share buttons sit near the panel's bottom edge, which is its height plus 240 in
		// scene units.
		y = (dShareBGRegion.getHeight() + 240) - dFBRegion.getTileHeight()
				* 1.2f;

		// Buttons are placed right to left from the panel's right edge: first Twitter, then
		// Facebook.
		x -= dTwitterRegion.getTileWidth();
		AnimatedSprite twitter = new AnimatedSprite(x, y,
				dTwitterRegion.deepCopy());
		twitter.setUserData(BUTTON_TWITTER);
		// Each share sprite is tagged with user data so that clickAfterGameCompletedButton can
		// tell them apart.
		dShareScene.registerTouchArea(twitter);
		dShareScene.attachChild(twitter);

		x -= dFBRegion.getTileWidth();
		AnimatedSprite fb = new AnimatedSprite(x, y, dFBRegion.deepCopy());
		fb.setUserData(BUTTON_FB);
		dShareScene.registerTouchArea(fb);
		dShareScene.attachChild(fb);

		// Home goes 10 units inside the panel's left edge, with its icon centred on it.
		x = (Helper.CAMERA_WIDTH - dShareBGRegion.getWidth()) / 2 + 10;
		y = (dShareBGRegion.getHeight() + 240)
				- dButtonBGRegion.getTileHeight();

		AnimatedSprite animatedSprite = new AnimatedSprite(x, y,
				dButtonBGRegion.deepCopy());
		animatedSprite.setUserData(BUTTON_HOME);

		dShareScene.attachChild(animatedSprite);
		dShareScene.registerTouchArea(animatedSprite);

		// Centres the icon on the button, nudged 5 right and 5 up to match the other buttons.
		x += ((animatedSprite.getWidth() - dHomeRegion.getWidth()) / 2 + 5);
		y += ((animatedSprite.getHeight() - dHomeRegion.getHeight()) / 2 - 5);

		Sprite sprite = new Sprite(x, y, dHomeRegion.deepCopy());
		dShareScene.attachChild(sprite);

		// Touches on these areas reach onAreaTouched, which handles them in the share branch
		// because isShowShareDialog is already true.
		dShareScene.setOnAreaTouchListener(this);
	}

	/**
	 * Adds a tagged button background and its icon to gameButtonEntity, in that entity's
	 * coordinates. Only the background is a touch area.
	 */
	private void setButton(float x, float y, TextureRegion region,
			String data, Scene dScene) {
		AnimatedSprite animatedSprite = new AnimatedSprite(x, y,
				dButtonBGRegion.deepCopy());
		animatedSprite.setUserData(data);

		gameButtonEntity.attachChild(animatedSprite);
		dScene.registerTouchArea(animatedSprite);

		// Centres the icon on the tile. With a 128-unit tile and a 64-unit icon, the icon sits at
		// x + 37 and y + 27.
		x += ((animatedSprite.getWidth() - region.getWidth()) / 2 + 5);
		y += ((animatedSprite.getHeight() - region.getHeight()) / 2 - 5);

		Sprite sprite = new Sprite(x, y, region.deepCopy());
		gameButtonEntity.attachChild(sprite);

	}

	protected void setRowAndCol() {
		blockWidth = blockHeight = (Helper.MAIN_WIDTH - 50) / col;

		// The on-screen piece includes both margins. If the piece isn't square, one side is shrunk
		// to keep the source aspect ratio.
		blockWidth = pieceWidth + offsetX * 2;
		blockHeight = pieceHeight + offsetY * 2;
		if(pieceWidth > pieceHeight){
			float ratio = (float) pieceWidth / pieceHeight;
			blockHeight = (int)(blockWidth / ratio);
			
		} else if ( pieceHeight > pieceWidth) {
			float ratio = (float) pieceWidth / pieceHeight;
			blockWidth = (int)(blockHeight * ratio);
		}
		
		// Recomputes the margin in scene units, just as loadJigsaw did in image pixels. For
		// example, 555 gives offsetX 187 and blockWidth 553. Neighbouring cells then sit
		// blockWidth - 1.25 x offsetX apart, so the tabs overlap, and startX and startY centre the
		// grid horizontally and place it a third of the way down.
		offsetX = (int) (blockWidth * scaleConstants);
		blockWidth = (int) (offsetX / scaleConstants);
		offsetY = (int) (blockHeight * scaleConstants);
		blockHeight = (int) (offsetY / scaleConstants);
		
		//set the center position x
		startX = (Helper.CAMERA_WIDTH - ( col * (int) (blockWidth - 1.25f * offsetX)))/ 2 - (offsetX / 2);
		// set the start position of y
		startY =  (Helper.CAMERA_HEIGHT - ( row * (int) (blockHeight - 1.25f * offsetY)))/3 - (offsetY / 2);
		
		// Must run after loadJigsaw has filled dImageRegion. A resumed game puts each solved
		// cell's piece back at its saved scene position.
		if (isResumeGame) {
			HashMap<Point, Point> resumeJigPos = Helper.RESUME_GAME_LIST.get(
					resumeIndex).getBlockPos();
			MyJigsawBlock block;
			Point point;
			Point posPoint;
			for (int r = 0; r < row; r++) {
				for (int c = 0; c < col; c++) {
					point = new Point(r, c);
					// android.graphics.Point compares by value, so a new Point(r, c) finds the key
					// that saveBlocks stored.
					posPoint = resumeJigPos.get(point);
					block = new MyJigsawBlock(posPoint.x, posPoint.y,
							blockWidth, blockHeight, dImageRegion[r][c]
									.deepCopy(), this);
					block.setPositionRowCol(new Point(r, c));
					dScene.registerTouchArea(block);
					dScene.attachChild(block);
					myBlocks.add(block);
				}
			}
			// The entry is used up so that the same save can't be resumed twice.
			Helper.RESUME_GAME_LIST.remove(resumeIndex);
			return;
		}

		int random = 0;
		MyJigsawBlock block;
		Point point;

		// Fills the pool with every solved cell once; each draw removes its cell, so no piece is
		// placed twice.
		ArrayList<Point> points = new ArrayList<Point>();
		for (int r = 0; r < row; r++) {
			for (int c = 0; c < col; c++) {
				points.add(new Point(r, c));
			}
		}

		// Place the pieces on the grid in random order
		for (int r = 0; r < row; r++) {
			for (int c = 0; c < col; c++) {

				// Picks one of the remaining cells, with an index from 0 to size - 1.
				random = (int) (Math.random() * points.size());
				point = points.get(random);
				points.remove(random);
				// The starting cell uses r for x and c for y. The piece shows the region of the
				// drawn cell, not of the cell it sits in.
				block = new MyJigsawBlock(startX + (int)(blockWidth - (1.25f * offsetX)) * r, startY + (int)(blockHeight - (1.25f * offsetY)) * c, blockWidth, blockHeight,
							dImageRegion[point.x][point.y].deepCopy(), this);
			

				// Remembers the piece's solved cell for snapping, for moveBlocks and for saving.
				block.setPositionRowCol(new Point(point.x, point.y));
				dScene.registerTouchArea(block);
				dScene.attachChild(block);
				myBlocks.add(block);

			}
		}

	}

	/**
	 * Ads and their views are set up only after the engine has finished loading.
	 */
	@Override
	public void onLoadComplete() {

		loadAds();
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		if (pSceneTouchEvent.isActionMove()) {
			if (moveMyJigsawBlock != null) {

				// Keeps the finger at the piece's centre rather than where it was first touched.
				moveMyJigsawBlock.setPosition(
						pSceneTouchEvent.getX() - blockWidth * 0.5f,
						pSceneTouchEvent.getY() - blockHeight * 0.5f);

				// Move the attached pieces along with the dragged one
				float diffX = moveMyJigsawBlock.getX() - (previousX);
				float diffY = moveMyJigsawBlock.getY() - (previousY);
				MyJigsawBlock block;
				// Moves each attached piece by the same delta as the dragged one, so a joined
				// group travels together.
				int size = myMoveJigsawBlocks.size();
				for (int i = 0; i < size; i++) {
					block = myMoveJigsawBlocks.get(i);
					block.setPosition(block.getX() + diffX, block.getY()
							+ diffY);
				}
				// Updated after the move so that the next event's delta counts only new movement.
				previousX = moveMyJigsawBlock.getX();
				previousY = moveMyJigsawBlock.getY();
			}

		}
		if (pSceneTouchEvent.isActionUp()) {
			if (moveMyJigsawBlock != null) {
				// Drops the piece back to the base layer and re-sorts so that it draws with the
				// others again.
				moveMyJigsawBlock.setZIndex(0);
				moveMyJigsawBlock.setMove(false);
				previousX = previousY = 0;
				myMoveJigsawBlocks.clear();

				dScene.sortChildren();

				if (isSound) {
					
					dSwapTiledSound.play();

				}
				// Snapping and joining happen inside the block, which returns true when the whole
				// puzzle is solved.
				boolean isGameOver = moveMyJigsawBlock.setAfterTouchUp(myBlocks,
						offsetX, offsetY, row * col, startX, startY);
				if (isGameOver) {
					moveBlocks();
					dHandler.sendEmptyMessage(4);
				}
				checkImagePreview();
			}
			// Cleared on every release, even when nothing was held, so the next down can pick a
			// piece up.
			moveMyJigsawBlock = null;
			return false;
		}
		// Returns false on release and true for every other event.
		return true;
	}
	

	/**
	 * Snaps the last piece to its solved cell. For cell (1, 2) with a step of 319 it goes to
	 * startX + 2 x 319 and startY + 1 x step, using column for x and row for y.
	 */
	private void moveBlocks() {
		Point point = moveMyJigsawBlock.getPositionRowCol();
		int posX = startX + point.y * (int) (blockWidth - offsetX * 1.25f);
		int posY = startY + point.x * (int) ((blockHeight - offsetY* 1.25f));
		moveMyJigsawBlock.setPosition(posX, posY);
		// The block then moves its joined pieces by the margins.
		moveMyJigsawBlock.moveBlocks(offsetX, offsetY);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		// While the paused overlay is up, game touches are ignored.
		if (isPausedDialogShow) {

		} else if (isShowShareDialog) {
			// Only the share sprites are registered on the modal share scene, so every area here
			// is an AnimatedSprite.
			final AnimatedSprite sprite = (AnimatedSprite) pTouchArea;
			if (pSceneTouchEvent.isActionDown()) {
				if (isSound) {
					
					dButtonClickSound.play();
				}
				sprite.setCurrentTileIndex(1);
			}
			if (pSceneTouchEvent.isActionMove()) {
				sprite.setCurrentTileIndex(0);
			}
			if (pSceneTouchEvent.isActionUp()) {
				sprite.setCurrentTileIndex(0);
				clickAfterGameCompletedButton(sprite.getUserData().toString()
						.trim());
			}
			return true;
		} else if (isGameCompleted) {
			// Any button release after completion, including the back button, opens the share
			// scene through message 0.
			if (pTouchArea instanceof AnimatedSprite) {
				final AnimatedSprite sprite = (AnimatedSprite) pTouchArea;
				if (pSceneTouchEvent.isActionDown()) {
					if (isSound) {
						
						dButtonClickSound.play();
					}
					sprite.setCurrentTileIndex(1);
				}
				if (pSceneTouchEvent.isActionMove()) {
					sprite.setCurrentTileIndex(0);
				}
				if (pSceneTouchEvent.isActionUp()) {
					sprite.setCurrentTileIndex(0);
					// Setting the flag first routes the following touches to the share branch.
					isShowShareDialog = true;
					dHandler.sendEmptyMessage(0);
				}
				return true;
			}

		} else {

			if (pTouchArea instanceof MyJigsawBlock) {
				final MyJigsawBlock myBlock = (MyJigsawBlock) pTouchArea;
				if (pSceneTouchEvent.isActionDown()) {
					// A second finger can't take over while a piece is held.
					if (moveMyJigsawBlock == null) {
						myMoveJigsawBlocks.clear();
						moveMyJigsawBlock = myBlock;
						moveMyJigsawBlock.setZIndex(1);
						myMoveJigsawBlocks = moveMyJigsawBlock
								.setMove(true);
						previousX = moveMyJigsawBlock.getX();
						previousY = moveMyJigsawBlock.getY();

						dScene.sortChildren();
					}
				}

				// Returns false so the scene touch listener still gets this event and the drag
				// logic there runs.
				return false;

			} else if (pTouchArea instanceof AnimatedSprite) {

				AnimatedSprite sprite = (AnimatedSprite) pTouchArea;
				String data = sprite.getUserData().toString().trim();
				// The preview button reacts on down and again on up, so the preview shows only
				// while it is held: down sets alpha 1 and up hides it through checkImagePreview.
				if (pSceneTouchEvent.isActionDown()) {
					if(data.equals(BUTTON_IMAGE_VIEW)) {
						clickOnGamePlayButton(data);
					}
				}
				// Other buttons act on release, with a click sound.
				if (pSceneTouchEvent.isActionUp()) {
					if (isSound) {
						
						dButtonClickSound.play();
					}
					clickOnGamePlayButton(data);
				}
				return true;
			}
		}
		return false;
	}

	private void clickOnGamePlayButton(String data) {

		// Closing the preview first keeps it from showing over the paused overlay.
		if (data.equals(BUTTON_PAUSED)) {
			checkImagePreview();
			if(Utils.masManager !=null) {
				
				InterstitialsLocations interstitialsLocations = Utils.masManager.getInterstitialLocations();
				CustomInterstitialsLocations customInterstitialsLocations = Utils.masManager.getCustomInterstitialsLocations();
				InterstitialsEnabled interstitialsEnabled = Utils.masManager.getInterstitialsEnabled();
				if(interstitialsLocations.isPresent(0) && interstitialsEnabled.isPresent(Utils.masManager.getPrimaryInterstitials().getAd_sdk())) {
						showFullScreenAd();
				}
				if(customInterstitialsLocations.isPresent(0) && interstitialsEnabled.isPresent(0)) {
					if(Utils.masManager.getPrimaryInterstitials().getAd_sdk() != 0) {
						dHandler.sendEmptyMessage(8);
					}
				}
			} else {
				if(revmob != null) {
					RevMobFullscreen revFull = revmob.createFullscreen(this, this);
					revFull.show();
				}
			}
			// Setting this before message 6 stops the timer and blocks game touches even before
			// the overlay appears.
			isPausedDialogShow = true;

			dHandler.sendEmptyMessage(6);
		} else if (data.equals(BUTTON_RESTART)) {
			checkImagePreview();
			clickOnRestartButton();
		} else if (data.equals(BUTTON_IMAGE_VIEW)) {

			// The first opening counts as using a hint for the whole game.
			if (!isShowImagePreview) {
				isHintUse = true;
				isShowImagePreview = true;
				dImagesView.setAlpha(1.0f);
			} else {
				checkImagePreview();
			}
		}
	}

	/**
	 * Does nothing when the preview is already hidden, so it can be called freely.
	 */
	private void checkImagePreview() {
		if (isShowImagePreview) {
			dImagesView.setAlpha(0.0f);
			isShowImagePreview = false;
		}
	}

	/**
	 * Goes back to the difficulty screen with the same image extras, so the player can pick a new
	 * grid for the same picture.
	 */
	private void clickOnRestartButton() {
		inotherActivity = true;
		finish();
		Intent intent = new Intent(GameJigsaw.this, PuzzleDifficulty.class);
		intent.putExtra("type", isLocal);
		intent.putExtra("filepath", filePath);
		intent.putExtra("filename", fileName);
		intent.putExtra("savefile", filePath);
		startActivity(intent);

	}

	private void clickAfterGameCompletedButton(String data) {
		// With no saved games left, the "resume" flag is cleared so that other screens stop
		// offering resume.
		if (Helper.RESUME_GAME_LIST.size() == 0) {
			dEditor.putBoolean("resume", false);
			dEditor.commit();
		}
		if (data.equals(BUTTON_FB)) {
			socialSharing.shareInFB(filePath);
		} else if (data.equals(BUTTON_TWITTER)) {
			socialSharing.sendTweet();
		} else if (data.equals(BUTTON_HOME)) {
			inotherActivity = true;
			finish();
		}
	}

	/**
	 * Saves only non-local games with at least one counted second. The list holds at most 10
	 * entries; at 10 the oldest is dropped first.
	 */
	private void setResumeGame() {

		if (!isLocal) {
			if (sec != 0 || min != 0) {
				if (Helper.RESUME_GAME_LIST.size() >= 10) {
					Helper.RESUME_GAME_LIST.remove(0);
				}

				ResumeData resumeData = new ResumeData();
				saveBlocks(resumeData);
				resumeData.setTimeInSec(sec + (min * 60));
				resumeData.setFilePath(filePath);
				resumeData.setFileName(fileName);
				// Pieces stores row, which equals col, and is read back into both on resume.
				resumeData.setPieces(row);

				Helper.RESUME_GAME_LIST.add(resumeData);

				dEditor.putBoolean("resume", true);
				dEditor.commit();
			}
		}
	}

	/**
	 * Stores the puzzle type and where its pieces are, for setRowAndCol to read back on resume.
	 */
	protected void saveBlocks(ResumeData resumeData) {
		// Maps each piece's solved cell to its current scene position, truncated to int.
		HashMap<Point, Point> resumeJigPos = new HashMap<Point, Point>();
		int size = myBlocks.size();
		MyJigsawBlock block;
		for (int i = 0; i < size; i++) {
			block = myBlocks.get(i);
			Point point = block.getPositionRowCol();
			resumeJigPos.put(point,
					new Point((int) block.getX(), (int) block.getY()));
		}
		resumeData.setPuzzleType("Jigsaw Puzzle");
		resumeData.setBlockPos(resumeJigPos);
	}

	@Override
	public void onBackPressed() {
		try {
			// Chartboost may consume the back press, for example to close its own ad, before the
			// game handles it.
			if (chartboost.onBackPressed())
				return;
		} catch (Exception e) {
		}
		// After completion, back is consumed here without leaving. An open preview is closed
		// first; otherwise the game is saved for resume before leaving.
		if (!isGameCompleted) {
			if (isShowImagePreview) {
				dImagesView.setAlpha(0.0f);
				isShowImagePreview = false;
			} else {
				setResumeGame();
				inotherActivity = true;
				super.onBackPressed();
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Connect the GamesClient when the activity starts
		if (mGamesClient != null) {
			// mGamesClient is set only in onSignInSucceeded, so this reconnects only after an
			// earlier sign-in.
			mGamesClient.connect();
		}

		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		FlurryAgent.logEvent("Game", true);
		
		try {
		EasyTracker.getInstance().setContext(this);
		EasyTracker.getInstance().activityStart(this);
		} catch (Exception e) {
		}
    }

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.endTimedEvent("Game");
		FlurryAgent.onEndSession(this);
		
		try {
		EasyTracker.getInstance().activityStop(this);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		inotherActivity = false;
		isGamePause = false;
		SharedPreferences dPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		isMusic = dPreferences.getBoolean("music", true);
		isSound = dPreferences.getBoolean("sound", true);
		// The 500 ms delay runs on a separate thread so that onResume doesn't block; the music
		// service starts only if music is enabled and nothing is already playing.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (!SoundService.isMediaPlaying() && isMusic) {
					startService(new Intent(GameJigsaw.this, SoundService.class));
				}

			}
		}).start();
		// Restarts the engine that onPause stopped.
		getEngine().start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		isGamePause = true;
		isMusic = PreferenceManager.getDefaultSharedPreferences(this)
				.getBoolean("music", true);
		// Music stops only when the app goes to the background, not on a move to another of its
		// screens.
		if (!inotherActivity) {
			
			if(isMusic){
			stopService(new Intent(this, SoundService.class));
			}
		}

		// Stops rendering and updates while the activity is not in front.
		getEngine().stop();
	}

	@Override
	protected void onDestroy() {
		if (dSmallCrowdSound != null) {
			dSmallCrowdSound.stop();
		}

		// Cancels the Timer thread so that it stops sending tick messages after the activity is
		// gone.
		if (dTimer != null) {
			dTimer.cancel();
			dTimer = null;
		}
		
		try {
			if (chartboost != null) {
				chartboost.onStop(this);
			}
		} catch (Exception e) {
			
		}

		try {
		if (chartboost != null) {
			chartboost.onDestroy(this);
		}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	private void showFullScreenAd() {
		
		if(Utils.masManager != null) {
			// Checking for the which ads come first 
			PrimaryInterstitials primaryInterstitials = Utils.masManager.getPrimaryInterstitials();
			// ad_sdk chooses the network: 0 custom, 1 RevMob, 2 Chartboost, 3 PlayHaven. Other
			// values show nothing.
			switch(primaryInterstitials.getAd_sdk()) {
				 case 0 : // Show the custom interstitial
					 dHandler.sendEmptyMessage(8);
					 break;
				 case 1 : // Show Revmob interstitial
					 RevMobFullscreen revFull = revmob.createFullscreen(this, this);
					 revFull.show();
					 break;
				 case 2 : if(chartboost !=null) {
					 	  		chartboost.showInterstitial();
						  }
					 	  break;
				 case 3 : // Show the Play haven interstitial
					 	  PHPublisherContentRequest request = new PHPublisherContentRequest(this, "full_screen"); // Build the request
					 	  request.preload();
					 	  request.send();
						  break;
			}
		} else {
			 RevMobFullscreen revFull = revmob.createFullscreen(this, this);
			 revFull.show();
		}
	}
	
	private void showCustomAds() {
		final CustomInterstials customInterstials = Utils.masManager.getCustomInterstials();
		
		final ImageView iv_Ad = (ImageView) findViewById(R.id.iv_custom_ads);
		iv_Ad.setVisibility(View.VISIBLE);
		
		final ImageView iv_Ad_Close = (ImageView) findViewById(R.id.iv_custom_ads_close);
		iv_Ad_Close.setVisibility(View.VISIBLE);
		iv_Ad_Close.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				iv_Ad.setVisibility(View.GONE);
				iv_Ad_Close.setVisibility(View.GONE);
			}
		});
		// The image URL is set as the view's tag before ImageLoader loads into it.
		iv_Ad.setTag(customInterstials.getImage());
		new ImageLoader(this).displayImage(customInterstials.getImage(), iv_Ad);
		iv_Ad.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse(customInterstials.getUrl());
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});
		
	}

	@Override
	protected int getLayoutID() {
		return R.layout.game;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.rendersurfaceview;
	}

	@Override
	public void onRevMobAdClicked() {
	}

	@Override
	public void onRevMobAdDismiss() {
	}

	@Override
	public void onRevMobAdDisplayed() {
	}

	/**
	 * When RevMob has no ad, Chartboost is tried instead; any failure is ignored.
	 */
	@Override
	public void onRevMobAdNotReceived(String message) {

		try {
			chartboost.showInterstitial(); 
		} catch (Exception e) {
		}
	}

	@Override
	public void onRevMobAdReceived() {
	}

	private void createPausedAndMoreGamesLayout() {
		
		LinearLayout playButton = (LinearLayout) findViewById(R.id.ll_Play_GamePlay);
		playButton.setOnTouchListener(this);

		LinearLayout homeButton = (LinearLayout) findViewById(R.id.ll_Home_GamePlay);
		homeButton.setOnTouchListener(this);

		LinearLayout galleryButton = (LinearLayout) findViewById(R.id.ll_Gallery_GamePlay);
		galleryButton.setOnTouchListener(this);

		/*
		 * Size the more games list by device type
		 */
		LayoutParams layoutParams;
		TelephonyManager manager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		// Devices without a telephony radio get a 300-pixel list and the others 150 pixels.
		if (manager.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE ) {
			layoutParams = new LayoutParams(
					LayoutParams.FILL_PARENT, 300);					
		} else { 
			layoutParams = new LayoutParams(
					LayoutParams.FILL_PARENT, 150);	
		}
		
		// A new adapter wraps whatever moreGamesModels holds at this moment.
		findViewById(R.id.moreGameList).setLayoutParams(layoutParams);
		((HorizontalListView) findViewById(R.id.moreGameList))
				.setAdapter(new MoreGameAdapter(GameJigsaw.this,
						moreGamesModels, false));

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Each button swaps its background between pressed and normal on down and on up; the
		// action runs on up.
		if (v.getId() == R.id.ll_Play_GamePlay) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				v.setBackgroundResource(R.drawable.playselected);
				break;
			case MotionEvent.ACTION_UP:
				v.setBackgroundResource(R.drawable.play);
				clearImageLoaderFolder();
				// Clearing the pause flag lets the timer and touches resume before message 7 hides
				// the overlay.
				isPausedDialogShow = false;
				dHandler.sendEmptyMessage(7);
				break;
			}
		} else {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				v.setBackgroundResource(R.drawable.blackbuttonselected);
				break;
			case MotionEvent.ACTION_UP:
				v.setBackgroundResource(R.drawable.blackbutton);
				clearImageLoaderFolder();
				// Home and Gallery both save the game for resume and finish; Gallery also opens
				// the gallery screen first.
				setResumeGame();
				inotherActivity = true;
				if (v.getId() == R.id.ll_Gallery_GamePlay) {
					startActivity(new Intent(GameJigsaw.this,
							PuzzleGallaryScreen.class));
				}
				finish();
				break;
			}
		}
		return true;
	}

	/**
	 * Recycles every non-null bitmap cached by ImageLoader and empties the cache. Any error is
	 * logged and ignored.
	 */
	private void clearImageLoaderFolder() {
		try {
			if(ImageLoader.cache !=null) {
				int size = ImageLoader.cache.size();
				for(int i=0;i< size;i++) {
					if(ImageLoader.cache.get(i) != null) {
						ImageLoader.cache.get(i).recycle();
					}
				}
				ImageLoader.cache.clear();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
