/*
 * Tests the puzzle gallery, difficulty and resume screens: thumbnails with a star per solved grid
 * read from the database, opening a stored image, choosing and remembering grid size and puzzle
 * type, starting the game, taking a camera or device photo, reopening saved games, back
 * navigation, and ImageLoader's edge cases. Stored images come from StandInServer on the
 * cdn.example host. The helpers wait on bitmap heights, 90 for a thumbnail and 270 for a full
 * image, because a screen shows a placeholder bitmap while loading.
 */
package com.prilebex.templatefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prilebex.templatefree.db.DBGameMultiUser;
import com.prilebex.templatefree.game.ImageLoader;
import com.prilebex.templatefree.game.ResumeData;
import com.prilebex.templatefree.helper.Config;
import com.prilebex.templatefree.helper.Helper;
import com.prilebex.templatefree.util.Utils;
import com.syterel.europe.R;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

public class GalleryTest extends GameTestBase {

	/**
	 * A PNG from the test's stub files, copied wherever a camera or gallery app would have left a
	 * photo.
	 */
	private static final File PHOTO = new File("stubs/www/cdn.example/android/europe/Colosseum-and.png");

	private static PuzzleGallaryScreen gallery() {
		return Robolectric.buildActivity(PuzzleGallaryScreen.class).setup().get();
	}

	private static PuzzleDifficulty difficulty() {
		// The same extras GameTestBase.openGame passes: the stored image's URL and its name.
		Intent intent = new Intent().putExtra("filepath", BIG_BEN).putExtra("filename", "Big_Ben");
		return Robolectric.buildActivity(PuzzleDifficulty.class, intent).setup().get();
	}

	/** The height of the bitmap the view shows: 90 for a thumbnail, 270 for a full image. */
	private static int heightOf(View view) {
		return ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap().getHeight();
	}

	private static PuzzleDifficulty loaded(PuzzleDifficulty difficulty) {
		// Height 270 tells the full image from the loading placeholder, which is also a bitmap.
		waitUntil(() -> heightOf(difficulty.findViewById(R.id.iv_sampleImage)) == 270);
		return difficulty;
	}

	private static int backgroundOf(Activity activity, int id) {
		// Buttons are compared by the drawable resource their background was made from, which is
		// how the selected state shows.
		return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
	}

	private static ViewGroup grid(PuzzleGallaryScreen gallery, int count) {
		ViewGroup grid = gallery.findViewById(R.id.grid_images);
		// Cells are added as the adapter fills, so the count is awaited rather than read once.
		waitUntil(() -> grid.getChildCount() == count);
		return grid;
	}

	@Test
	public void galleryShowsThumbnailsWithAStarPerSolvedGrid() {
		DBGameMultiUser db = new DBGameMultiUser(RuntimeEnvironment.getApplication()).open();
		// Grids 5 and 10 are marked solved for Eiffel_Tower; the star check expects them on cell 1
		// only, with every other star invisible.
		db.updateImageGrid("Eiffel_Tower", 5);
		db.updateImageGrid("Eiffel_Tower", 10);
		db.close();
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		tap(menu.findViewById(R.id.ll_Play_Main));
		ViewGroup grid = grid(startNext(menu, PuzzleGallaryScreen.class), Config.IMAGES_LIST.length);
		for (int i = 0; i < grid.getChildCount(); i++) {
			View cell = grid.getChildAt(i);
			waitUntil(() -> heightOf(cell.findViewById(R.id.iv_grid_image_stored)) == 90);
			for (int size = 3; size <= 10; size++) {
				// Each grid size from 3 to 10 has its own star view, found by the name iv_start
				// plus the size.
				View star = cell.findViewById(cell.getResources().getIdentifier("iv_start" + size, "id", menu.getPackageName()));
				assertEquals(i == 1 && (size == 5 || size == 10) ? View.VISIBLE : View.INVISIBLE, star.getVisibility());
			}
		}

		// Offline, a fresh gallery is expected to show 3 cells rather than the full list.
		shadowOf((ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		grid(gallery(), 3);
	}

	@Test
	public void aThumbnailOpensTheDifficultyScreenWithTheImage() {
		PuzzleGallaryScreen gallery = gallery();
		// Cell 4 holds the image the title check expects, Sagrada Familia; opening it also
		// finishes the gallery.
		tap(grid(gallery, Config.IMAGES_LIST.length).getChildAt(4).findViewById(R.id.iv_grid_image_stored));
		PuzzleDifficulty difficulty = loaded(startNext(gallery, PuzzleDifficulty.class));
		assertEquals("Sagrada Familia", ((TextView) difficulty.findViewById(R.id.txt_PuzzleTitle_PuzzleDiff)).getText().toString());
		assertTrue(gallery.isFinishing());
	}

	@Test
	public void gridAndPuzzleTypeAreChosenAndRemembered() {
		PuzzleDifficulty difficulty = loaded(difficulty());
		SeekBar bar = difficulty.findViewById(R.id.sb_ChangeGrid);
		TextView value = difficulty.findViewById(R.id.txt_Grid_Value);
		// SeekBar clamps progress to its range, so 99 reaches the top, 10 x 10, and -1 the bottom,
		// 3 x 3: progress p shows grid p + 3, which is why openGame sets grid - 3.
		bar.setProgress(99);
		assertEquals("10 x 10", value.getText().toString());
		bar.setProgress(-1);
		assertEquals("3 x 3", value.getText().toString());
		// With fresh preferences the Swap button starts selected.
		assertEquals(R.drawable.puzzle_button_select, backgroundOf(difficulty, R.id.ll_Swap_Puzzle));

		tap(difficulty.findViewById(R.id.ll_Jigsaw_Puzzle));
		assertEquals(R.drawable.puzzle_button_select, backgroundOf(difficulty, R.id.ll_Jigsaw_Puzzle));
		assertEquals(R.drawable.puzzle_button, backgroundOf(difficulty, R.id.ll_Swap_Puzzle));
		// A new screen still shows Jigsaw selected, so the choice is stored rather than kept only
		// in the view.
		PuzzleDifficulty again = difficulty();
		assertEquals(R.drawable.puzzle_button_select, backgroundOf(again, R.id.ll_Jigsaw_Puzzle));
		assertEquals(R.drawable.puzzle_button, backgroundOf(again, R.id.ll_Swap_Puzzle));
	}

	@Test
	public void playOpensTheChosenGame() {
		PuzzleDifficulty difficulty = loaded(difficulty());
		((SeekBar) difficulty.findViewById(R.id.sb_ChangeGrid)).setProgress(2);
		tap(difficulty.findViewById(R.id.ll_Play_Puzzle_Difficulty));
		Intent game = shadowOf(difficulty).getNextStartedActivity();
		assertEquals(Game.class.getName(), game.getComponent().getClassName());
		assertEquals(false, game.getBooleanExtra("type", true));
		// The path is ImageLoader's local file for the URL, not the URL itself.
		assertEquals(new ImageLoader(difficulty).getFilePath(BIG_BEN), game.getStringExtra("filepath"));
		assertEquals("Big_Ben", game.getStringExtra("filename"));
		assertEquals(5, game.getIntExtra("grid", 0));
	}

	@Test
	public void cameraAndDeviceGalleryOpenTheDifficultyScreenWithTheLocalFile() throws Exception {
		PuzzleGallaryScreen gallery = gallery();
		tap(gallery.findViewById(R.id.ll_camera));
		Intent camera = shadowOf(gallery).getNextStartedActivityForResult().intent;
		// The camera request names its output file; the photo is written there before RESULT_OK is
		// returned, as a camera app would leave it.
		File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		Files.copy(PHOTO.toPath(), photo.toPath());
		shadowOf(gallery).receiveResult(camera, Activity.RESULT_OK, null);
		PuzzleDifficulty difficulty = loaded(startNext(gallery, PuzzleDifficulty.class));
		assertEquals(photo.getPath(), difficulty.getIntent().getStringExtra("filepath"));
		// Both the camera and the device gallery reach the difficulty screen with type set to
		// true.
		assertTrue(difficulty.getIntent().getBooleanExtra("type", false));

		// A photo in the device's media store, as a gallery app hands it back.
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DISPLAY_NAME, "picked.png");
		Uri uri = gallery.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		Cursor row = gallery.getContentResolver().query(uri, null, null, null, null);
		row.moveToFirst();
		// The media store gives the row a DATA path; the photo is written there, parent folders
		// first, so the screen can open the file it resolves from the URI.
		File picked = new File(row.getString(row.getColumnIndex(MediaStore.Images.Media.DATA)));
		picked.getParentFile().mkdirs();
		Files.copy(PHOTO.toPath(), picked.toPath());
		tap(gallery.findViewById(R.id.ll_gallary));
		Intent chooser = shadowOf(gallery).getNextStartedActivityForResult().intent;
		// The pick comes back as a content URI, and the screen is expected to turn it into that
		// file path.
		shadowOf(gallery).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
		Intent next = startNext(gallery, PuzzleDifficulty.class).getIntent();
		assertEquals(picked.getPath(), next.getStringExtra("filepath"));
		assertTrue(next.getBooleanExtra("type", false));
	}

	@Test
	public void resumeListsTheSavedGamesAndReopensThem() {
		PuzzleGallaryScreen gallery = gallery();
		tap(gallery.findViewById(R.id.ll_resume));
		// Without the resume preference the screen only shows a toast and opens nothing.
		assertEquals("No Resume Game ...!", ShadowToast.getTextOfLatestToast());

		// The preference and Helper.RESUME_GAME_LIST are set directly; GameTestBase clears the
		// list before each test.
		PreferenceManager.getDefaultSharedPreferences(gallery).edit().putBoolean("resume", true).commit();
		String[] types = { "Slide Puzzle", "Jigsaw Puzzle", null };
		// Puzzle types map to classes in order: Slide to GameSlide, Jigsaw to GameJigsaw, and a
		// null type to Game.
		Class<?>[] games = { GameSlide.class, GameJigsaw.class, Game.class };
		for (int i = 0; i < 3; i++) {
			ResumeData saved = new ResumeData();
			saved.setFileName(Config.IMAGES_LIST[i]);
			saved.setPieces(i + 3);
			// Row 2 traced: IMAGES_LIST[2] shows as Colosseum, 5 pieces per side as 25 Pieces, and
			// 125 times 2, 250 seconds, as 4:10 sec.
			saved.setTimeInSec(125 * i);
			saved.setPuzzleType(types[i]);
			Helper.RESUME_GAME_LIST.add(saved);
		}
		tap(gallery.findViewById(R.id.ll_resume));
		ResumeActivity resume = startNext(gallery, ResumeActivity.class);
		ViewGroup list = resume.findViewById(R.id.lv_ListViewResumeGames);
		waitUntil(() -> list.getChildCount() == 3);
		View row = list.getChildAt(2);
		assertEquals("Colosseum", ((TextView) row.findViewById(R.id.txt_Name_ResumeInfalter)).getText().toString());
		assertEquals("25 Pieces", ((TextView) row.findViewById(R.id.txt_NoOfPices_ResumeInflater)).getText().toString());
		assertEquals("4:10 sec", ((TextView) row.findViewById(R.id.txt_Time_ResumeInflater)).getText().toString());
		for (int i = 0; i < 3; i++) {
			// Each row tap starts its class with resume set and the row's index as resumeIndex.
			tap(list.getChildAt(i));
			Intent game = shadowOf(resume).getNextStartedActivity();
			assertEquals(games[i].getName(), game.getComponent().getClassName());
			assertTrue(game.getBooleanExtra("resume", false));
			assertEquals(i, game.getIntExtra("resumeIndex", -1));
		}
		// The resume screen finishes once a game is opened from it.
		assertTrue(resume.isFinishing());
	}

	@Test
	public void backButtonsGoBack() {
		PuzzleGallaryScreen gallery = gallery();
		tap(gallery.findViewById(R.id.ll_back));
		assertTrue(gallery.isFinishing());

		PuzzleDifficulty difficulty = difficulty();
		tap(difficulty.findViewById(R.id.ll_Back_Puzzle_Difficulty));
		// Both the back button and the system back key reopen the gallery and finish the
		// difficulty screen.
		startNext(difficulty, PuzzleGallaryScreen.class);
		assertTrue(difficulty.isFinishing());
		difficulty = difficulty();
		difficulty.onBackPressed();
		startNext(difficulty, PuzzleGallaryScreen.class);
		assertTrue(difficulty.isFinishing());

		ResumeActivity resume = Robolectric.buildActivity(ResumeActivity.class).setup().get();
		tap(resume.findViewById(R.id.ll_Back_Puzzle_Resume));
		assertTrue(resume.isFinishing());
	}

	@Test
	public void imageLoaderLeavesAViewReusedForAnotherImage() {
		AtomicBoolean asked = new AtomicBoolean();
		// The overridden getTag records that the loader checked the view's tag before applying its
		// image.
		ImageView reused = new ImageView(RuntimeEnvironment.getApplication()) {
			public Object getTag() {
				asked.set(true);
				return super.getTag();
			}
		};
		// The tag names another image than the one requested, as when a list reuses a view.
		reused.setTag("http://cdn.example/android/europe/Colosseum-and-thumb.png");
		new ImageLoader(reused.getContext()).displayImage("http://cdn.example/android/europe/Big_Ben-and-thumb.png", reused);
		waitUntil(asked::get);
		// The loader saw the mismatch and left the view without a drawable.
		assertNull(reused.getDrawable());
	}

	/** Natively decoded, as on a device: Robolectric's legacy bitmaps decode any file. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void anImageThatCantBeHadGivesNothing() throws Exception {
		// With a 404 the loader has no file, so getFilePath returns null.
		StandInServer.reply("cdn.example/android/europe/Big_Ben-and.png", 404, "not found");
		ImageLoader loader = new ImageLoader(RuntimeEnvironment.getApplication());
		assertNull(loader.getFilePath(BIG_BEN));
		StandInServer.reply("cdn.example/android/europe/Big_Ben-and.png", 200, "not an image");
		// With text saved as the file, the bounds decode gives no size, so the two-argument
		// getBitmapFromImagePath returns null and the one-argument form, at scale 1, passes that
		// null through.
		assertNull(Utils.getBitmapFromImagePath(loader.getFilePath(BIG_BEN)));
	}
}
