/*
 * Lets the player pick a puzzle picture from the camera, the device gallery, a Facebook gallery
 * screen or a saved game to resume, and lists the built-in images with their completion state from
 * the database. On the first creation it measures the ad layout once, derives a camera size that
 * matches the remaining screen ratio and stores it in preferences; later creations read that size
 * back into Helper's static fields. Camera and gallery results both arrive in onActivityResult,
 * which passes an existing file path on to PuzzleDifficulty. The inotherActivity flag is set
 * before moving to another screen of the app and cleared in onResume, and onPause uses it to
 * decide whether background music stops.
 */
package com.prilebex.templatefree;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.prilebex.templatefree.adapter.StoredImageAdapter;
import com.prilebex.templatefree.db.DBGameMultiUser;
import com.prilebex.templatefree.helper.Config;
import com.prilebex.templatefree.helper.Helper;
import com.prilebex.templatefree.service.SoundService;
import com.prilebex.templatefree.util.Utils;
import com.syterel.europe.R;

import java.io.File;
import java.util.HashMap;

public class PuzzleGallaryScreen extends BaseAdActivity implements
		View.OnTouchListener {
	/**
	 * Request codes passed to startActivityForResult and matched again in onActivityResult.
	 */
	private static final int FROM_GALLERY = 1;
	private static final int FROM_CAMERA = 2;
	/**
	 * For the camera, this holds the output file chosen before launch; for the gallery, it holds
	 * the file resolved on return. onActivityResult reads it in both cases.
	 */
	private String selectedImagePath;
	private boolean isSound;
	private String mojoDirPath;
	/**
	 * True while leaving for another screen of the app, so onPause keeps the music running.
	 */
	private boolean inotherActivity = false;
	private GridView imagesGridView;
	private boolean isMusic;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.puzzle_gallary);
		SharedPreferences dSharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		startManagingAds(false,-1);
		imagesGridView = (GridView) findViewById(R.id.grid_images);
		findViewById(R.id.ll_camera).setOnTouchListener(this);
		findViewById(R.id.ll_Faccebook_Images).setOnTouchListener(this);
		findViewById(R.id.ll_gallary).setOnTouchListener(this);
		findViewById(R.id.ll_resume).setOnTouchListener(this);
		findViewById(R.id.ll_back).setOnTouchListener(this);
		
		
		// The computed size is cached under "CameraSizeSet", so only a run without that flag
		// measures the layout; afterwards the stored values replace the Helper defaults.
		boolean isCameraSet = dSharedPreferences.getBoolean("CameraSizeSet", false);
		if (!isCameraSet) {
			calculateCamera();
		} else {
			Helper.CAMERA_WIDTH = dSharedPreferences.getInt("CAMERA_WIDTH",
					Helper.CAMERA_WIDTH);
			Helper.CAMERA_HEIGHT = dSharedPreferences.getInt("CAMERA_HEIGHT",
					Helper.CAMERA_HEIGHT);
		}

		createMojoImageFolder();
		
	}

	// Waits for the ad layout to be measured so its height can be excluded from the camera size
	private void calculateCamera() {
		try {
			final LinearLayout layout = (LinearLayout) findViewById(R.id.ll_IncludeAddlayout_Gallery);
			ViewTreeObserver vto = layout.getViewTreeObserver(); 
			vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() { 
				@SuppressWarnings("deprecation")
				@Override
				public void onGlobalLayout() { 
					// Removed at once so that the size comes from the first layout pass only.
					layout.getViewTreeObserver().removeGlobalOnLayoutListener(this); 
					
					int height  = layout.getMeasuredHeight(); 
					// A zero height leaves the flag unset, so nothing is stored and the next
					// onCreate measures again.
					if(height!=0) {
						calculationOfCameraWidthAndHeight(height);
					}
				} 
			}); 
			
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Widens or heightens the base camera size to match the screen ratio left once the ad height
	 * is removed. For example, on a 480x800 screen with a 100 px ad and the 480x800 base,
	 * screenRatio 480/700 is about 0.686 and cameraRatio 0.6, so the width becomes
	 * 800*0.686, about 548.
	 */
	private void calculationOfCameraWidthAndHeight(int removeHeight) {
		// Starts from the base size on every call so that an earlier widening is not compounded.
		Helper.CAMERA_WIDTH = Helper.MAIN_WIDTH;
		Helper.CAMERA_HEIGHT = Helper.MAIN_HEIGHT;
		
		DisplayMetrics dm=new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int height = dm.heightPixels-removeHeight;
		int width = dm.widthPixels;
		float screenRatio = (float)width/height;
		float cameraRatio = (float)Helper.CAMERA_WIDTH/Helper.CAMERA_HEIGHT;
		// Only one dimension grows: a relatively wider screen extends the width, otherwise the
		// height is extended, so the base area stays covered.
		if(screenRatio>cameraRatio) {
			Helper.CAMERA_WIDTH = (int)(Helper.CAMERA_HEIGHT*screenRatio);
		}
		else {
			Helper.CAMERA_HEIGHT = (int)(Helper.CAMERA_WIDTH/screenRatio);
		}
		SharedPreferences dPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor dEditor = dPreferences.edit();
		dEditor.putBoolean("CameraSizeSet", true);
		dEditor.putInt("CAMERA_WIDTH", Helper.CAMERA_WIDTH);
		dEditor.putInt("CAMERA_HEIGHT", Helper.CAMERA_HEIGHT);
		dEditor.commit();
	}

	/**
	 * Makes "MojoPuzzles" under the external storage root for camera shots; on an exception,
	 * mojoDirPath keeps its previous value, which is null at first.
	 */
	private void createMojoImageFolder() {
		try {
			File mojoDir = new File(Environment.getExternalStorageDirectory(),
					"MojoPuzzles");
			if (!mojoDir.exists())
				mojoDir.mkdirs();

			mojoDirPath = mojoDir.getAbsolutePath();
		} catch (Exception e) {
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Cancelled results are ignored completely, with no toast.
		if (resultCode == RESULT_OK) {

			if (requestCode == FROM_GALLERY) {
				try {
					Uri selectedImageUri = data.getData();
					selectedImagePath = getPath(selectedImageUri);
				} catch (Exception e) {
					e.printStackTrace();
					// A failed lookup must not reuse the path of an earlier pick.
					selectedImagePath = null;
				}
			}

			// For FROM_CAMERA, the path is the one set in clickButton before launch; the exists
			// check skips a capture that wrote no file.
			if (selectedImagePath != null) {
				File file = new File(selectedImagePath);
				if (file.exists()) {
					Intent intent = new Intent(
							PuzzleGallaryScreen.this,
							PuzzleDifficulty.class);
					intent.putExtra("filepath", selectedImagePath);
					intent.putExtra("type", true);
					startActivity(intent);
				}
			} else {
				Toast.makeText(getApplicationContext(),
						"Problem in Fetching Image .. Try Again !!",
						Toast.LENGTH_LONG).show();
			}

		}
	}

	public String getPath(Uri uri) {

		// Queries the MediaStore DATA column, the file-system path of the image, and returns the
		// first row's value; the finally block closes the cursor even when reading throws.
		Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		try {
			cursor.moveToFirst();

			return cursor.getString(0);
		} finally {
			cursor.close();
		}

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The pressed look is shown on down and the action runs on up. Returning true consumes
		// every event, so this view receives the whole gesture.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			playClickSound();
			v.setBackgroundResource(R.drawable.blackbuttonselected);
			break;

		case MotionEvent.ACTION_UP:
			v.setBackgroundResource(R.drawable.blackbutton);
			try {
				// Exceptions from navigation are only logged, so a failed launch leaves the screen
				// as it is.
				clickButton(v.getId());
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		return true;
	}

	private void clickButton(int id) {
		switch (id) {
		case R.id.ll_Faccebook_Images:
			inotherActivity = true;
					Intent intent1=new Intent(PuzzleGallaryScreen.this, FacebookGallary.class);
					startActivity(intent1);
			break;

		case R.id.ll_camera:
			try {
				createMojoImageFolder();
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// The timestamp gives each capture its own file name in the folder.
				File f = new File(mojoDirPath, "mojo"
						+ System.currentTimeMillis() + ".jpg");
				selectedImagePath = f.getAbsolutePath();
				// The camera writes the image to this file; the path was stored beforehand because
				// onActivityResult reads it back from the field.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
				startActivityForResult(intent, FROM_CAMERA);
			} catch (Exception e) {
				e.printStackTrace();
				sendMessage("Problem in open camera.");
			}
			break;

		case R.id.ll_gallary:
			try {
				Intent intentGallery = new Intent(Intent.ACTION_GET_CONTENT);
				intentGallery.setType("image/*");
				startActivityForResult(Intent.createChooser(intentGallery,
						"Select Picture"), FROM_GALLERY);

			} catch (Exception e) {
				e.printStackTrace();
				sendMessage("Problem in open Gallery.");
			}

			break;
		case R.id.ll_resume:
			SharedPreferences dPreferences = PreferenceManager.getDefaultSharedPreferences(this);
			boolean isResume = dPreferences.getBoolean("resume", false);
			// Resume needs both the stored "resume" preference and a non-empty
			// Helper.RESUME_GAME_LIST.
			if(isResume && Helper.RESUME_GAME_LIST.size()!=0){
					inotherActivity = true;
					Intent intent=new Intent(PuzzleGallaryScreen.this, ResumeActivity.class);
					startActivity(intent);
				}
			else {
				sendMessage("No Resume Game ...!");
			}
			break;
		case R.id.ll_back:
			inotherActivity = true;
			finish();
			break;

		}
	}

	/**
	 * Toasts are routed through the handler below, which shows only messages with what equal to 0.
	 */
	private void sendMessage(String msg) {
		Message message=new Message();
		message.what=0;
		message.obj=msg;
		handler.sendMessage(message);
	}

	/**
	 * Created in a field initializer, so the handler is bound to the looper of the thread that
	 * builds the activity.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what==0)
			Toast.makeText(PuzzleGallaryScreen.this, (String)msg.obj, Toast.LENGTH_LONG).show();
		}
	};

	@Override
	public void onSignInSucceeded() {

	}

	@Override
	public void onSignInFailed() {

	}
	
	@Override
	protected boolean isAdEnabled() {
		return true;
	}

	/**
	 * Public, so code outside this class can mark a move to another screen before starting it and
	 * keep the music running through onPause.
	 */
	public void startNewActivity() {
		inotherActivity = true;
	}

	private void playClickSound() {
		if(isSound) startMediaPlayer(R.raw.buttonclick);
	}

	@Override
	protected void onStart() {
		super.onStart();
		Utils.startFlurryAgent(this,"Puzzle Gallery");		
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
		Utils.stopFlurryAgent(this,"Puzzle Gallery");		
		try {
			if(chartboost!=null)
			chartboost.onStop(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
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
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Maps each Config.IMAGES_LIST name to the SparseBooleanArray read from the database, and
	 * closes the database before handing the map to StoredImageAdapter.
	 */
	private void setStoredImageAdapter() {
		DBGameMultiUser dba = new DBGameMultiUser(getApplicationContext());
		dba.open();
		HashMap<String, SparseBooleanArray> allImagesToStart = new HashMap<String, SparseBooleanArray>();
		int size = Config.IMAGES_LIST.length;
		for (int i = 0; i < size; i++) {
			SparseBooleanArray gridNameToComplete = dba
					.getAllRateFromImageName(Config.IMAGES_LIST[i]);
			allImagesToStart.put(Config.IMAGES_LIST[i], gridNameToComplete);
		}
		dba.close();
		imagesGridView.setAdapter(new StoredImageAdapter(
				PuzzleGallaryScreen.this, LayoutInflater
						.from(PuzzleGallaryScreen.this), allImagesToStart));
	}

	@Override
	protected void onResume() {
		
		// Rebuilt on every resume so that progress made on other screens shows in the grid.
		if (imagesGridView != null) {
			setStoredImageAdapter();
		}
		inotherActivity = false;
		final SharedPreferences dPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		isMusic = dPreferences.getBoolean("music", true);
		isSound = dPreferences.getBoolean("sound", true);
		try {
			// Starts music only when it is enabled and not already playing; if starting throws,
			// the service is stopped.
			if (!SoundService.isMediaPlaying() && isMusic) {
					startService(new Intent(this, SoundService.class));
			}
		} catch (Exception e) {
			stopService(new Intent(this, SoundService.class));
			e.printStackTrace();
		}
		super.onResume();
	}

	

	

	@Override
	protected void onPause() {
		// Read again here because the setting may have changed on another screen.
		isMusic = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("music", true);
		// Music stops only when the app itself is left, not when another of its screens takes
		// over.
		if (inotherActivity==false && isMusic){
			stopService(new Intent(this, SoundService.class));
		}
		super.onPause();
	}

}
