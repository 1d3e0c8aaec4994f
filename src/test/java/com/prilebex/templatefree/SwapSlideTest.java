/*
 * Tests the swap and slide puzzles: solving them by taps, the win and share screens, and resuming
 * a saved game through the resume list. The static helpers hold the shared steps:
 * assertSolvedAndShared checks the end of any game, saveAndResume goes through back and the resume
 * list, and solveSwap and solveSlide find the taps. For the slide puzzle the board is packed into
 * a long, four bits a cell, which fits 16 cells of a 4 by 4 grid; board, empty, move and distance
 * work on that form, and solveSlide searches it with weighted A* before tapping.
 */
package com.prilebex.templatefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.widget.ListView;

import com.prilebex.templatefree.db.DBGameMultiUser;
import com.prilebex.templatefree.game.MyBlock;
import com.prilebex.templatefree.game.MySlideBlock;
import com.prilebex.templatefree.game.ResumeData;
import com.prilebex.templatefree.helper.Helper;
import com.syterel.europe.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.PriorityQueue;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.robolectric.Robolectric;

public class SwapSlideTest extends GameTestBase {



	static boolean shows(Entity e, String text) {
		// True when any Text that all collects under e reads exactly the given text.
		return all(e, new ArrayList<Entity>()).stream().anyMatch(t -> t instanceof Text && ((Text) t).getText().equals(text));
	}

	/** Seconds on the game's clock. */
	static int time(GameJigsaw game) {
		for (Entity e : all(game.getEngine().getScene(), new ArrayList<Entity>())) {
			// The first Text shaped like mm:ss gives the seconds, 01:05 being 65; -1 when none is
			// found.
			if (e instanceof Text && ((Text) e).getText().matches("\\d\\d:\\d\\d")) {
				String[] t = ((Text) e).getText().split(":");
				return Integer.parseInt(t[0]) * 60 + Integer.parseInt(t[1]);
			}
		}
		return -1;
	}

	/** The solved screen, the star for Big_Ben at this grid, and its button opens the share scene. */
	static void assertSolvedAndShared(GameJigsaw game, int grid) {
		Entity scene = game.getEngine().getScene();
		waitUntil(() -> shows(scene, "solved in"));
		tapSprite(game, button(game, "gameBack"));
		// gameBack puts the share scene in place as a child scene; the test waits for it.
		waitUntil(() -> game.getEngine().getScene().getChildScene() != null);
		Entity share = game.getEngine().getScene().getChildScene();
		assertTrue(shows(share, "share with friends:"));
		// Its Facebook button hands on the game's piece count.
		all(share, new ArrayList<Entity>()).stream().filter(e -> "fb".equals(e.getUserData())).forEach(e -> tapSprite(game, (Sprite) e));
		assertEquals(grid * grid, shadowOf(game).getNextStartedActivity().getIntExtra("pieces", 0));
		DBGameMultiUser db = new DBGameMultiUser(game).open();
		assertTrue(db.getAllRateFromImageName("Big_Ben").get(grid));
		db.close();
	}

	/** Back saves the game; a tap on its row in the resume list opens it again. */
	static <T extends GameJigsaw> T saveAndResume(T game, Class<T> kind) {
		// Waits for a clock above zero, so the resumed clock can be compared with a positive saved
		// time.
		waitUntil(() -> time(game) > 0);
		game.onBackPressed();
		ResumeData saved = Helper.RESUME_GAME_LIST.get(0);
		// The saved entry names the puzzle type from the game's class.
		assertEquals(kind == Game.class ? "Swap Puzzle" : "Slide Puzzle", saved.getPuzzleType());
		ResumeActivity list = Robolectric.buildActivity(ResumeActivity.class).setup().get();
		ListView rows = list.findViewById(R.id.lv_ListViewResumeGames);
		// The resume list must hold just the one saved game.
		waitUntil(() -> rows.getChildCount() == 1);
		tap(rows.getChildAt(0));
		T resumed = waitForPieces(startNext(list, kind));
		waitUntil(() -> time(resumed) > 0);
		assertTrue(time(resumed) > saved.getTimeInSec());
		return resumed;
	}

	static List<MyBlock> swapBlocks(Game game) {
		List<MyBlock> blocks = pieces(game, MyBlock.class);
		// Reading order: y is weighted by 1e4, so rows decide first and x only orders blocks
		// within a row.
		blocks.sort(Comparator.comparingDouble(b -> b.getY() * 1e4 + b.getX()));
		return blocks;
	}

	static List<Integer> tiles(Game game) {
		List<Integer> tiles = new ArrayList<Integer>();
		// The tile each block shows, in reading order.
		swapBlocks(game).forEach(b -> tiles.add(b.getCurrentTileIndex()));
		return tiles;
	}

	@Test
	public void swapPuzzleIsSolvedByTappingPairs() {
		for (int grid = 3; grid <= 4; grid++) {
			Game game = openGame(Game.class, R.id.ll_Swap_Puzzle, grid);
			List<MyBlock> blocks = swapBlocks(game);
			List<Integer> start = tiles(game);
			assertEquals(grid * grid, blocks.size());
			// A second tap on the selected block drops it.
			tapSprite(game, blocks.get(0));
			tapSprite(game, blocks.get(0));
			assertEquals(start, tiles(game));
			solveSwap(game);
			assertSolvedAndShared(game, grid);
		}
	}

	/** Taps each block home with the one that holds its tile. */
	static void solveSwap(Game game) {
		// Positions before i are final, so the tile for position i is sought only in later blocks
		// and swapped in; tiles [2, 0, 1] become [0, 2, 1] and then [0, 1, 2].
		List<MyBlock> blocks = swapBlocks(game);
		for (int i = 0; i < blocks.size(); i++) {
			for (int j = i + 1; j < blocks.size(); j++) {
				if (blocks.get(j).getCurrentTileIndex() == i) {
					tapSprite(game, blocks.get(i));
					tapSprite(game, blocks.get(j));
				}
			}
		}
	}

	@Test
	public void swapPuzzleResumesAtItsTiles() {
		Game game = openGame(Game.class, R.id.ll_Swap_Puzzle, 4);
		// Swapping the first and last blocks gives the saved game a known change to compare after
		// resuming.
		tapSprite(game, swapBlocks(game).get(0));
		tapSprite(game, swapBlocks(game).get(15));
		List<Integer> tiles = tiles(game);
		Game resumed = saveAndResume(game, Game.class);
		assertEquals(tiles, tiles(resumed));
		solveSwap(resumed);
		assertSolvedAndShared(resumed, 4);
	}

	/** The board as 4 bits a cell holding the block's home index; n * n - 1 marks the empty cell. */
	static long board(GameSlide game, int n) {
		// Every cell starts as the empty marker n * n - 1; each block then writes its home index
		// into its cell, so the cell with no block keeps the marker.
		long board = 0;
		for (int c = 0; c < n * n; c++) {
			board |= (long) (n * n - 1) << 4 * c;
		}
		for (MySlideBlock b : pieces(game, MySlideBlock.class)) {
			Point at = b.getPositionRowCol(), home = b.getRowCol();
			int cell = at.x * n + at.y;
			// Clears the cell's four bits, then writes the home index; with n = 3 a block whose
			// home is (1, 2) at cell 0 writes 5 into bits 0 to 3.
			board = board & ~(15L << 4 * cell) | (long) (home.x * n + home.y) << 4 * cell;
		}
		return board;
	}

	static int empty(long board, int n) {
		int cell = 0;
		// Scans cells from 0 until one holds the marker; the board must contain one.
		while ((board >> 4 * cell & 15) != n * n - 1) {
			cell++;
		}
		return cell;
	}

	/** The board after the block at the cell moves into the empty cell next to it. */
	static long move(long board, int n, int cell) {
		int e = empty(board, n);
		// Clears both cells, copies the block's value into the empty cell and puts the marker
		// where the block was; the cell must be next to the empty one, which move does not check.
		return board & ~(15L << 4 * cell) & ~(15L << 4 * e) | (board >> 4 * cell & 15) << 4 * e | (long) (n * n - 1) << 4 * cell;
	}

	static int distance(long board, int n) {
		int h = 0;
		for (int c = 0; c < n * n; c++) {
			int v = (int) (board >> 4 * c & 15);
			// Manhattan distance of each block from its home; the empty cell adds nothing. With n
			// = 3, value 5 at cell 0 adds 1 + 2 = 3.
			h += v == n * n - 1 ? 0 : Math.abs(c / n - v / n) + Math.abs(c % n - v % n);
		}
		return h;
	}

	static void tapCell(GameSlide game, int cell, int n) {
		for (MySlideBlock b : pieces(game, MySlideBlock.class)) {
			if (b.getPositionRowCol().equals(new Point(cell / n, cell % n))) {
				// Taps the block in the cell, if any; an empty cell gets no tap.
				tapSprite(game, b);
			}
		}
	}

	/** Brings the blocks home by taps found with a weighted A* search. */
	static void solveSlide(GameSlide game, int n) {
		// The goal holds value i in cell i, so the last cell holds the marker n * n - 1.
		long start = board(game, n), goal = 0;
		for (int i = 0; i < n * n; i++) {
			goal |= (long) i << 4 * i;
		}
		// from maps each board seen to the board it was reached from; the start maps to itself and
		// ends the walk back.
		HashMap<Long, Long> from = new HashMap<Long, Long>();
		PriorityQueue<long[]> open = new PriorityQueue<long[]>(Comparator.comparingLong(a -> a[0]));
		// Entries are {priority, board, steps}; priority is steps + 3 times distance, which
		// favours near boards and finds a path quickly, though not always the shortest.
		open.add(new long[] { 0, start, 0 });
		from.put(start, start);
		// The search ends as soon as the goal has been reached from some board, not when it is
		// taken from the queue.
		while (!from.containsKey(goal)) {
			long[] top = open.poll();
			int e = empty(top[1], n);
			for (int d : new int[] { -n, n, -1, 1 }) {
				int c = e + d;
				// Up and down moves need only stay inside the board; left and right must stay in
				// the same row, so with n = 3, e = 3 and d = -1, cell 2 in row 0 is rejected.
				if (c >= 0 && c < n * n && (d * d != 1 || c / n == e / n)) {
					long next = move(top[1], n, c);
					// putIfAbsent keeps the first parent found and adds nothing for boards already
					// seen.
					if (from.putIfAbsent(next, top[1]) == null) {
						open.add(new long[] { top[2] + 1 + 3 * distance(next, n), next, top[2] + 1 });
					}
				}
			}
		}
		LinkedList<Integer> taps = new LinkedList<Integer>();
		// Walking back from the goal: in each board the empty cell is where the moved block came
		// from, which is the cell that was tapped to reach it.
		for (long s = goal; s != start; s = from.get(s)) {
			taps.addFirst(empty(s, n));
		}
		taps.forEach(cell -> tapCell(game, cell, n));
	}

	@Test
	public void slidePuzzleIsSolvedByTaps() {
		for (int n = 3; n <= 4; n++) {
			GameSlide game = openGame(GameSlide.class, R.id.ll_Slide_Puzzle, n);
			// A slide board has one block fewer than cells; one cell is empty.
			assertEquals(n * n - 1, pieces(game, MySlideBlock.class).size());
			long start = board(game, n);
			// A fresh shuffle is never already solved.
			assertNotEquals(0, distance(start, n));
			int e = empty(start, n);
			// A block out of the empty cell's row and column stays.
			tapCell(game, (e / n + 1) % n * n + (e % n + 1) % n, n);
			assertEquals(start, board(game, n));
			// The farthest block of the row slides into the empty cell with those between.
			int far = e / n * n + (e % n < n / 2 ? n - 1 : 0);
			long expected = start;
			// Expected board: each block between moves one step toward the empty cell, nearest
			// first; with e = 3 and far = 5 the moves are cells 4 then 5.
			for (int step = Integer.signum(far - e), c = e + step; c != far + step; c += step) {
				expected = move(expected, n, c);
			}
			tapCell(game, far, n);
			assertEquals(expected, board(game, n));
			solveSlide(game, n);
			assertSolvedAndShared(game, n);
		}
	}

	@Test
	public void slidePuzzleResumesAtItsCells() {
		GameSlide game = openGame(GameSlide.class, R.id.ll_Slide_Puzzle, 3);
		long board = board(game, 3);
		GameSlide resumed = saveAndResume(game, GameSlide.class);
		// The resumed board holds every block in the same cell as before the save.
		assertEquals(board, board(resumed, 3));
		// The empty cell is found again: the resumed game can be solved.
		solveSlide(resumed, 3);
		waitUntil(() -> shows(resumed.getEngine().getScene(), "solved in"));
	}
}
