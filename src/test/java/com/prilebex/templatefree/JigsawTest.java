/*
 * Drives the jigsaw game through its scene with simulated touches and checks how pieces are laid
 * out, how they snap together, and how a finished, paused, restarted, saved or image-less game
 * behaves. Each test that moves pieces calls play first: it stores the game, the grid side and the
 * pieces, and measures the grid pitch from the shuffled layout, which x, y, cell, at and drag all
 * rely on. solve builds on drag and those grid helpers to bring every piece home by cycles. Later
 * assertions then read the win screen, preferences, the games client's scores and achievements,
 * and the rating saved in DBGameMultiUser.
 */
package com.prilebex.templatefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.prilebex.templatefree.db.DBGameMultiUser;
import com.prilebex.templatefree.game.MyJigsawBlock;
import com.prilebex.templatefree.helper.Helper;
import com.prilebex.templatefree.socialshare.FBSharingActivity;
import com.syterel.europe.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.List;
import java.util.TreeSet;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class JigsawTest extends GameTestBase {
	/**
	 * Short names for the MotionEvent actions passed to touchScene.
	 */
	private static final int DOWN = MotionEvent.ACTION_DOWN, MOVE = MotionEvent.ACTION_MOVE, UP = MotionEvent.ACTION_UP;

	private GameJigsaw game;
	private List<MyJigsawBlock> blocks;
	/**
	 * n is the grid side; pitchX and pitchY are the scene distances between neighbouring columns
	 * and rows, measured in play and used by every grid helper.
	 */
	private int n, pitchX, pitchY;

	/** Takes the game's pieces and checks that they lie shuffled on a grid; notes its pitch. */
	private void play(GameJigsaw g, int grid) {
		game = g;
		n = grid;
		blocks = pieces(g, MyJigsawBlock.class);
		// Sorted sets of distinct coordinates: a shuffled n by n layout must give exactly n
		// distinct columns and n distinct rows.
		TreeSet<Float> xs = new TreeSet<Float>(), ys = new TreeSet<Float>();
		for (MyJigsawBlock b : blocks) {
			xs.add(b.getX());
			ys.add(b.getY());
		}
		assertEquals(n * n, blocks.size());
		assertEquals(n, xs.size());
		assertEquals(n, ys.size());
		// Pitch is the spread over n - 1 gaps, with the float spread cast to int before the
		// integer division; columns at 10, 110 and 210 with n = 3 give (210 - 10) / 2 = 100.
		pitchX = (int) (xs.last() - xs.first()) / (n - 1);
		pitchY = (int) (ys.last() - ys.first()) / (n - 1);
		// Each piece must lie exactly on a grid point, no two on the same one; home counts the
		// pieces already in their own cell.
		HashSet<Point> cells = new HashSet<Point>();
		int home = 0;
		for (MyJigsawBlock b : blocks) {
			Point cell = cell(b);
			cells.add(cell);
			// A cell is (row, col) in Point's x and y, so the column cell.y gives the piece's x
			// and the row cell.x gives its y.
			assertEquals(x(cell.y), b.getX(), 0);
			assertEquals(y(cell.x), b.getY(), 0);
			home += cell.equals(b.getPositionRowCol()) ? 1 : 0;
		}
		assertEquals(n * n, cells.size());
		// At least one piece must be away from home, so the layout counts as shuffled.
		assertTrue(home < n * n);
	}

	/**
	 * Scene x of a column; a fractional column such as 0.5 lands halfway between two grid points.
	 */
	private float x(float col) {
		return game.startX + col * pitchX;
	}

	private float y(float row) {
		return game.startY + row * pitchY;
	}

	/** The grid cell (row, col) nearest to the piece. */
	private Point cell(MyJigsawBlock b) {
		// Rounds to the nearest grid point, so a piece up to half a pitch off still maps to a
		// cell; the row goes in Point.x and the column in Point.y, the same order
		// getPositionRowCol uses.
		return new Point(Math.round((b.getY() - game.startY) / pitchY), Math.round((b.getX() - game.startX) / pitchX));
	}

	/**
	 * The piece whose home is the given (row, col), or null if no piece has it.
	 */
	private MyJigsawBlock piece(Point rowCol) {
		for (MyJigsawBlock b : blocks) {
			if (b.getPositionRowCol().equals(rowCol)) {
				return b;
			}
		}
		return null;
	}

	/**
	 * The piece lying in the cell; besides rounding into it, the piece's x must be within 3 px of
	 * the cell's column, so a piece that is only near the cell does not count.
	 */
	private MyJigsawBlock at(Point cell) {
		for (MyJigsawBlock b : blocks) {
			if (cell(b).equals(cell) && Math.abs(b.getX() - x(cell.y)) < 3) {
				return b;
			}
		}
		return null;
	}

	/** A finger takes the piece by its centre and lets go where its top left is at (x, y). */
	private void drag(MyJigsawBlock b, float x, float y) {
		// Half a piece each way, so the touch lands on the piece's centre and the release puts its
		// top-left corner at (x, y).
		float w = game.blockWidth / 2f, h = game.blockHeight / 2f;
		touchScene(game, DOWN, b.getX() + w, b.getY() + h);
		touchScene(game, MOVE, x + w, y + h);
		touchScene(game, UP, x + w, y + h);
	}

	/**
	 * Drops the piece with its top-left on the cell's grid point, taking the cell as (row, col).
	 */
	private void dragHome(MyJigsawBlock b, Point cell) {
		drag(b, x(cell.y), y(cell.x));
	}

	/**
	 * Puts every piece home, cycle by cycle: the stray piece of a cell waits below the grid (half
	 * a cell aside, beside nothing), then the piece whose home is free moves in; so each cell
	 * holds one piece and every drop but the waiting one is a piece's home.
	 */
	private void solve() {
		// Walks the cells in row-major order; with n = 3, i = 4 is row 1, column 1.
		for (int i = 0; i < n * n; i++) {
			Point hole = new Point(i / n, i % n);
			MyJigsawBlock stray = at(hole);
			// This cell already holds its own piece.
			if (stray.getPositionRowCol().equals(hole)) {
				continue;
			}
			// Parks the stray on row n, just below the grid, half a column aside, where it lies on
			// no grid point.
			drag(stray, x(0.5f), y(n));
			// Follows the cycle: the piece whose home is the hole moves in and its old cell
			// becomes the hole, until the next piece needed is the parked stray; e.g. hole (0,0)
			// whose home piece lies at (2,2) moves in and (2,2) becomes the hole.
			for (MyJigsawBlock b; (b = piece(hole)) != stray;) {
				// Read before the drag, because after the drop cell(b) is the hole itself.
				Point from = cell(b);
				dragHome(b, hole);
				hole = from;
			}
			// The stray closes the cycle in the last freed cell, which is its home.
			dragHome(stray, hole);
		}
		// Pieces that were home from the start join when they are dropped where they are.
		for (MyJigsawBlock b : blocks) {
			// Dropping stops as soon as the game reports completion.
			if (!game.isGameCompleted) {
				drag(b, b.getX(), b.getY());
			}
		}
		assertTrue(game.isGameCompleted);
	}

	private static String timer(GameJigsaw g) {
		// The clock is the second ChangeableText in the scene; the first holds the image title.
		return pieces(g, ChangeableText.class).get(1).getText();
	}

	/** The timer's text once the clock has had the given time. */
	private String timerAfter(long millis) throws InterruptedException {
		// A real sleep, so the game's clock actually advances before the text is read.
		Thread.sleep(millis);
		waitUntil(() -> true);
		return timer(game);
	}

	/**
	 * The first direct child of the given type whose user data equals userData, any such child
	 * when userData is null, or null when none matches.
	 */
	private static <E extends Entity> E child(Entity parent, Class<E> kind, Object userData) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			Entity e = parent.getChild(i);
			if (kind.isInstance(e) && (userData == null || userData.equals(e.getUserData()))) {
				return kind.cast(e);
			}
		}
		return null;
	}

	private void tapEntity(Entity parent, String userData) {
		tapSprite(game, child(parent, Sprite.class, userData));
	}

	@Test
	public void solvedGameStopsTheClockRecordsTheWinAndShares() throws Exception {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// Starts from 9 finished puzzles, so the win must raise the count to 10.
		prefs.edit().putInt("puzzleCount", 9).commit();
		play(openGame(GameJigsaw.class, R.id.ll_Jigsaw_Puzzle, 3), 3);
		solve();
		// After the win every piece rests on its own grid point, within 1.5 px.
		for (MyJigsawBlock b : blocks) {
			assertEquals(x(b.getPositionRowCol().y), b.getX(), 1.5f);
			assertEquals(y(b.getPositionRowCol().x), b.getY(), 1.5f);
		}
		// The first Entity in the scene is the button bar; the win adds entries to it until it has
		// 4 children.
		Entity buttons = pieces(game, Entity.class).get(0);
		waitUntil(() -> buttons.getChildCount() == 4);
		assertEquals("solved in", child(buttons, Text.class, null).getText());
		String time = timer(game);
		// Child 3 shows the final clock text with " s" appended.
		assertEquals(time + " s", ((Text) buttons.getChild(3)).getText());
		// The clock no longer moves: 1.2 s later it reads the same.
		assertEquals(time, timerAfter(1200));
		assertTrue(prefs.getBoolean("Puzzle_Champ3", false));
		assertTrue(prefs.getBoolean("Puzzle_Ninja3", false));
		assertEquals(10, prefs.getInt("puzzleCount", 0));
		// The clock reads mm:ss; "01:05" gives 1 * 60 + 5 = 65 seconds, and the score is stored in
		// milliseconds, 65000.
		int seconds = Integer.parseInt(time.substring(0, 2)) * 60 + Integer.parseInt(time.substring(3));
		assertEquals(Long.valueOf(seconds * 1000L), game.getGamesClient().getScores().get("CgkIuqm216kNEAIQHQ"));
		assertTrue(game.getGamesClient().getUnlockedAchievements().contains("CgkIuqm216kNEAIQFg"));

		// gameBack opens the share scene as a child scene; by then the rating for grid 3 is stored
		// for the image and the one for grid 4 is not.
		tapEntity(buttons, "gameBack");
		Scene share = game.getEngine().getScene().getChildScene();
		DBGameMultiUser db = new DBGameMultiUser(game).open();
		assertTrue(db.getAllRateFromImageName("Big_Ben").get(3));
		assertFalse(db.getAllRateFromImageName("Big_Ben").get(4));
		db.close();
		// The share buttons hand the score to Facebook's and Twitter's share screens.
		tapEntity(share, "fb");
		Intent fb = shadowOf(game).getNextStartedActivity();
		assertEquals(FBSharingActivity.class.getName(), fb.getComponent().getClassName());
		// Minutes and seconds appear without zero padding: 65 seconds reads "1:5".
		assertEquals(9 + fb.getStringExtra("puzzleName") + " " + fb.getStringExtra("time"), "9 jigsaw pieces puzzle " + seconds / 60 + ":" + seconds % 60);
		tapEntity(share, "twitter");
		// The Twitter screen starts only after a delay, so the test waits for it.
		waitUntil(() -> shadowOf(game).peekNextStartedActivity() != null);
		assertTrue(shadowOf(game).getNextStartedActivity().getStringExtra("tweet_msg").startsWith("I just finished a 9 jigsaw pieces puzzle in "));
		// The home button finishes the game.
		tapEntity(share, "home");
		assertTrue(game.isFinishing());
	}

	@Test
	public void aDroppedGroupSnapsAndJoinsAPieceBesideAnyMember() {
		play(openGame(GameJigsaw.class, R.id.ll_Jigsaw_Puzzle, 3), 3);
		// Three pieces by their homes: (0,1) sits just above (1,1), and (1,0) just left of (1,1).
		MyJigsawBlock top = piece(new Point(0, 1)), below = piece(new Point(1, 1)), left = piece(new Point(1, 0));
		// Below the grid: the top piece, then its lower neighbour dropped a little off: the top one
		// snaps to it.
		drag(top, x(1), y(n));
		drag(below, x(1) + 5, y(n + 1) + 4);
		assertEquals(below.getX(), top.getX(), 0.01f);
		assertEquals(pitchY, below.getY() - top.getY(), 1);
		// Dragging the top piece carries its partner: the lower one follows to column 2 and stays
		// one pitch below.
		drag(top, x(2), y(n));
		assertEquals(x(2), below.getX(), 0.01f);
		assertEquals(pitchY, below.getY() - top.getY(), 1);
		// The pair is dropped so that its lower piece lands beside the left one: that one joins and
		// snaps.
		drag(left, x(0), y(n + 1));
		// The top piece lands near (1, n), so its partner lands near (1, n + 1), just right of the
		// left piece at (0, n + 1).
		drag(top, x(1) + 5, y(n) + 4);
		assertEquals(pitchX, below.getX() - left.getX(), 1);
		assertEquals(below.getY(), left.getY(), 1);
	}

	@Test
	public void theEyeShowsThePreviewAndAHintedWinIsNoNinja() {
		play(openGame(GameJigsaw.class, R.id.ll_Jigsaw_Puzzle, 4), 4);
		Sprite preview = null;
		// The preview is the sprite at z index 2; if several matched, the last one would be kept.
		for (Sprite s : pieces(game, Sprite.class)) {
			preview = s.getZIndex() == 2 ? s : preview;
		}
		// The eye is the sprite tagged "imageView" in the button bar; the touch goes to its centre
		// in scene coordinates.
		Sprite eye = child(pieces(game, Entity.class).get(0), Sprite.class, "imageView");
		float x = eye.getSceneX() + eye.getWidth() / 2, y = eye.getSceneY() + eye.getHeight() / 2;
		// While the finger is down the preview is fully opaque; on release it is hidden again.
		touchScene(game, DOWN, x, y);
		assertEquals(1, preview.getAlpha(), 0);
		touchScene(game, UP, x, y);
		assertEquals(0, preview.getAlpha(), 0);
		solve();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(game);
		assertTrue(prefs.getBoolean("Puzzle_Champ4", false));
		// A win after using the preview still earns the Champ flag but never writes the Ninja key
		// at all.
		assertFalse(prefs.contains("Puzzle_Ninja4"));
	}

	@Test
	public void pauseStopsTheClockPlayGoesOnGallerySaves() throws Exception {
		play(openGame(GameJigsaw.class, R.id.ll_Jigsaw_Puzzle, 3), 3);
		View paused = game.findViewById(R.id.ll_Game_Paused_GamePlay);
		// The "paused" button shows the pause overlay and stops the clock, checked by two readings
		// 1.2 s apart.
		tapEntity(pieces(game, Entity.class).get(0), "paused");
		assertEquals(View.VISIBLE, paused.getVisibility());
		String time = timerAfter(100);
		assertEquals(time, timerAfter(1200));
		// Play hides the overlay and the clock runs on until its text changes.
		tap(game.findViewById(R.id.ll_Play_GamePlay));
		assertEquals(View.GONE, paused.getVisibility());
		waitUntil(() -> !timer(game).equals(time));
		tapEntity(pieces(game, Entity.class).get(0), "paused");
		// Gallery from the pause overlay stores the game as one resume entry and finishes, opening
		// the gallery screen.
		tap(game.findViewById(R.id.ll_Gallery_GamePlay));
		assertEquals(1, Helper.RESUME_GAME_LIST.size());
		assertTrue(game.isFinishing());
		startNext(game, PuzzleGallaryScreen.class);
	}

	@Test
	public void restartReopensTheDifficultyScreenWithTheSameImage() {
		play(openGame(GameJigsaw.class, R.id.ll_Jigsaw_Puzzle, 3), 3);
		tapEntity(pieces(game, Entity.class).get(0), "restart");
		assertTrue(game.isFinishing());
		PuzzleDifficulty difficulty = startNext(game, PuzzleDifficulty.class);
		ImageView preview = difficulty.findViewById(R.id.iv_sampleImage);
		// The difficulty screen loads the image preview first; the test waits for it before
		// choosing the jigsaw again.
		waitUntil(() -> preview.getDrawable() instanceof BitmapDrawable);
		tap(difficulty.findViewById(R.id.ll_Jigsaw_Puzzle));
		GameJigsaw again = waitForPieces(startNext(difficulty, GameJigsaw.class));
		assertEquals("Big Ben", pieces(again, ChangeableText.class).get(0).getText());
	}

	@Test
	public void backSavesTheGameAndResumeRestoresIt() throws Exception {
		play(openGame(GameJigsaw.class, R.id.ll_Jigsaw_Puzzle, 3), 3);
		// Moves one piece off the grid, so the saved layout holds a position no fresh shuffle
		// would.
		drag(blocks.get(0), x(0.5f), y(n));
		// mm:ss texts with two-digit minutes sort by string in time order, so this waits for at
		// least two seconds.
		waitUntil(() -> timer(game).compareTo("00:02") >= 0);
		game.onBackPressed();
		assertTrue(game.isFinishing());
		// Back stores the game as entry 0 of RESUME_GAME_LIST with its elapsed seconds.
		int saved = Helper.RESUME_GAME_LIST.get(0).getTimeInSec();
		assertTrue(saved >= 2);
		// resumeIndex 0 picks the entry just saved; resuming removes it from the list.
		Intent intent = new Intent().putExtra("resume", true).putExtra("resumeIndex", 0);
		GameJigsaw resumed = waitForPieces(Robolectric.buildActivity(GameJigsaw.class, intent).setup().get());
		assertTrue(Helper.RESUME_GAME_LIST.isEmpty());
		// Each resumed piece stands where the piece with the same home stood, compared with the
		// saved x and y truncated to int.
		for (MyJigsawBlock b : pieces(resumed, MyJigsawBlock.class)) {
			MyJigsawBlock was = piece(b.getPositionRowCol());
			assertEquals((int) was.getX(), b.getX(), 0);
			assertEquals((int) was.getY(), b.getY(), 0);
		}
		assertEquals("Big Ben", pieces(resumed, ChangeableText.class).get(0).getText());
		// The clock resumes from the saved time: once it moves it shows more than the saved
		// seconds and at most 2 more.
		waitUntil(() -> !timer(resumed).equals("00:00"));
		String time = timer(resumed);
		int shown = Integer.parseInt(time.substring(0, 2)) * 60 + Integer.parseInt(time.substring(3));
		assertTrue(time + " after " + saved, shown > saved && shown <= saved + 2);
	}

	@Test
	public void withoutItsImageTheGameGoesBackToTheGallery() {
		// Both a missing path and a path to no file must fail the same way.
		for (String path : new String[] { null, "/nowhere/missing.png" }) {
			Intent intent = new Intent().putExtra("type", true).putExtra("filepath", path).putExtra("grid", 3);
			GameJigsaw g = Robolectric.buildActivity(GameJigsaw.class, intent).setup().get();
			waitUntil(g::isFinishing);
			assertEquals("Image not Found ... !", ShadowToast.getTextOfLatestToast());
			assertEquals(PuzzleGallaryScreen.class.getName(), shadowOf(g).getNextStartedActivity().getComponent().getClassName());
			waitUntil(() -> true);
			// The scene keeps just two children; no pieces were added.
			assertEquals(2, g.getEngine().getScene().getChildCount());
		}
	}

	@Test
	public void aLocalImagePlays() throws Exception {
		// A camera photo larger than the game's base size.
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "local.png");
		// 1000 by 750 pixels, scaled from the image file under stubs.
		Bitmap photo = Bitmap.createScaledBitmap(BitmapFactory.decodeFile("stubs/www/cdn.example/android/europe/Big_Ben-and.png"), 1000, 750, true);
		try (FileOutputStream out = new FileOutputStream(file)) {
			photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Intent intent = new Intent().putExtra("type", true).putExtra("filepath", file.getPath()).putExtra("grid", 3);
		play(waitForPieces(Robolectric.buildActivity(GameJigsaw.class, intent).setup().get()), 3);
		// A local photo has an empty title.
		assertEquals("", pieces(game, ChangeableText.class).get(0).getText());
		Camera camera = game.getEngine().getCamera();
		// Every piece must fit inside the camera's bounds after shuffling.
		for (MyJigsawBlock b : blocks) {
			assertTrue(b.getX() >= 0 && b.getY() >= 0);
			assertTrue(b.getX() + b.getWidth() <= camera.getWidth() && b.getY() + b.getHeight() <= camera.getHeight());
		}
		// A game built from a local photo can still be solved.
		solve();
	}
}
