package com.prilebex.templatefree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.prilebex.templatefree.helper.Helper;
import com.prilebex.templatefree.util.Utils;
import com.syterel.europe.R;

import java.util.ArrayList;
import java.util.List;

import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.view.RenderSurfaceView;

import standin.StandInServer;

/** The host for the tests: the stand-in server, playable sounds and helpers to drive screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

	@BeforeClass
	public static void startServer() throws Exception {
		// One server serves the whole class; resetHost clears its replies before each test.
		StandInServer.start();
	}

	@Before
	public void resetHost() {
		StandInServer.reset();
		// These statics live on across tests in the same JVM; cleared so no settings or saved
		// games leak into the next test.
		Utils.masManager = null;
		Helper.RESUME_GAME_LIST.clear();
		// Robolectric's media player plays what it is told about: every sound lasts a second.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/** Runs the main looper until the condition holds; background threads get time meanwhile. */
	static void waitUntil(BooleanSupplier condition) {
		// A 15 s limit makes a condition that never holds fail instead of hang.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			// The sleep lets background threads, such as downloads and the engine, make progress
			// between idles.
			SystemClock.sleep(10);
		}
	}

	/** A finger down and up on the view. */
	static void tap(View view) {
		touch(view, MotionEvent.ACTION_DOWN, 1, 1);
		touch(view, MotionEvent.ACTION_UP, 1, 1);
	}

	static void touch(View view, int action, float x, float y) {
		// Coordinates are in the view's own pixels, and both times are 0.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
		// A tap's click runs through the main looper, so idle after each event.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The activity that the given one started last, created and shown. */
	static <T extends Activity> T startNext(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails if another screen than the expected one was started.
		org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * The stored image's URL; the cdn.example files are served by StandInServer.
	 */
	static final String BIG_BEN = "http://cdn.example/android/europe/Big_Ben-and.png";

	/**
	 * The game that the difficulty screen starts for the stored image Big_Ben, once its pieces are
	 * on the scene: the grid is set on the seek bar and the puzzle type picked (which starts it).
	 */
	static <T extends GameJigsaw> T openGame(Class<T> type, int selectionId, int grid) {
		Intent intent = new Intent().putExtra("filepath", BIG_BEN).putExtra("filename", "Big_Ben");
		PuzzleDifficulty difficulty = Robolectric.buildActivity(PuzzleDifficulty.class, intent).setup().get();
		ImageView preview = difficulty.findViewById(R.id.iv_sampleImage);
		// The loading placeholder is a bitmap too: wait for the image's own height.
		waitUntil(() -> preview.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) preview.getDrawable()).getBitmap().getHeight() == 270);
		((SeekBar) difficulty.findViewById(R.id.sb_ChangeGrid)).setProgress(grid - 3);
		// Progress 0 is a 3 x 3 grid, hence grid - 3 on the seek bar above. Tapping the type
		// starts the game.
		tap(difficulty.findViewById(selectionId));
		return waitForPieces(startNext(difficulty, type));
	}

	static <T extends GameJigsaw> T waitForPieces(T game) {
		// Until setPuzzleDataOnScene has run the scene holds only its background and title.
		waitUntil(() -> game.getEngine().getScene() != null && game.getEngine().getScene().getChildCount() > 2);
		return game;
	}

	/** The scene's children of the given kind, in scene order. */
	static <P> List<P> pieces(GameJigsaw game, Class<P> kind) {
		List<P> found = new ArrayList<P>();
		Scene scene = game.getEngine().getScene();
		for (int i = 0; i < scene.getChildCount(); i++) {
			// Only exact matches of kind count; subclasses of it are skipped.
			if (kind.isInstance(scene.getChild(i)) && scene.getChild(i).getClass() == kind) {
				found.add(kind.cast(scene.getChild(i)));
			}
		}
		return found;
	}

	/** A finger on the game's surface at a point of the scene. */
	static void touchScene(GameJigsaw game, int action, float x, float y) {
		RenderSurfaceView view = game.findViewById(R.id.rendersurfaceview);
		Camera camera = view.getEngine().getCamera();
		// Maps scene units to view pixels. For example, a camera 480 wide on a view 960 wide puts
		// scene x 100 at pixel 200.
		touch(view, action, x * view.getWidth() / camera.getWidth(), y * view.getHeight() / camera.getHeight());
	}

	/** The main menu as the launcher opens it, once the ad settings are loaded. */
	static MainActivity openMenu() {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// The splash starts the menu only after the ad settings request ends, whether or not it
		// succeeded.
		waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
		return startNext(splash, MainActivity.class);
	}

	/** The entity and all below it, depth first. */
	static List<Entity> all(Entity e, List<Entity> found) {
		// Each child is listed before its own children.
		for (int i = 0; i < e.getChildCount(); i++) {
			found.add(e.getChild(i));
			all(e.getChild(i), found);
		}
		return found;
	}

	/** The game's button with this user data ("paused", "restart", "imageView", "gameBack"...). */
	static Sprite button(GameJigsaw game, String userData) {
		for (Entity e : all(game.getEngine().getScene(), new ArrayList<Entity>())) {
			if (userData.equals(e.getUserData())) {
				return (Sprite) e;
			}
		}
		// The test fails when no entity carries this user data.
		throw new AssertionError("no button " + userData);
	}

	/** A finger down and up at the middle of the sprite. */
	static void tapSprite(GameJigsaw game, Sprite s) {
		// The middle of the sprite, in scene coordinates.
		float x = s.getSceneX() + s.getWidth() / 2, y = s.getSceneY() + s.getHeight() / 2;
		touchScene(game, MotionEvent.ACTION_DOWN, x, y);
		touchScene(game, MotionEvent.ACTION_UP, x, y);
	}
}
