/*
 * Tests the list of other games fetched over the network, both as the screen opened from the menu
 * and as the strip in the jigsaw game's pause overlay, and the toast shown for each kind of
 * failure. The row helper waits for a row and for its icon to match the server's file, so taps act
 * on rows that have finished loading; StandInServer.reply sets the response each failure case
 * gets.
 */
package com.prilebex.templatefree;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syterel.europe.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

public class MoreGamesTest extends GameTestBase {

	/**
	 * Opens the screen the way a user does, by tapping the menu button, and returns the activity
	 * that tap started.
	 */
	private static MoreGames open() {
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		tap(menu.findViewById(R.id.ll_MoreGames_Main));
		return startNext(menu, MoreGames.class);
	}

	/** Row i of the list once its icon shows the server's bitmap. */
	private static View row(AdapterView<?> list, int i, String icon) {
		// Rows exist only once the adapter has been filled.
		waitUntil(() -> list.getChildCount() > i);
		ImageView view = list.getChildAt(i).findViewById(R.id.ivGameIconOtherGameInflater);
		// Waits until the icon's bitmap equals the served file, so a placeholder image does not
		// count.
		waitUntil(() -> view.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) view.getDrawable()).getBitmap().sameAs(
						BitmapFactory.decodeFile("stubs/www/puzzles.example/icons/" + icon)));
		return list.getChildAt(i);
	}

	@Test
	public void listShowsTheServersGamesAndDownloadOpensTheFreeLink() {
		MoreGames screen = open();
		ListView list = screen.findViewById(R.id.lv_ListViewOtherGames);
		View castles = row(list, 2, "castles.png");
		assertEquals("Castles Puzzles", ((TextView) castles.findViewById(R.id.txtGameTitleOtherGameInflater)).getText());
		View download = castles.findViewById(R.id.llDownloadOtherGameInflater);
		assertEquals(View.VISIBLE, download.getVisibility());
		// The download button reacts to touch events, so a DOWN and an UP are sent rather than a
		// click.
		touch(download, MotionEvent.ACTION_DOWN, 1, 1);
		touch(download, MotionEvent.ACTION_UP, 1, 1);
		assertEquals("market://details?id=com.example.castlespuzzles",
				shadowOf(screen).getNextStartedActivity().getDataString());
	}


	@Test
	public void pauseStripShowsTheGamesAndATapOpensTheLink() {
		GameJigsaw game = openGame(GameJigsaw.class, R.id.ll_Jigsaw_Puzzle, 3);
		AdapterView<?> strip = game.findViewById(R.id.moreGameList);
		// The strip shows the list as it was when the pause opened: resume until it has come.
		waitUntil(() -> {
			// Each pass opens the pause overlay and reads the strip's count; 3 games means the
			// list has arrived.
			tapSprite(game, button(game, "paused"));
			if (strip.getAdapter().getCount() == 3) {
				return true;
			}
			// Resumes play to close the overlay before the next try.
			tap(game.findViewById(R.id.ll_Play_GamePlay));
			return false;
		});
		assertEquals(View.VISIBLE, game.findViewById(R.id.ll_Game_Paused_GamePlay).getVisibility());
		row(strip, 1, "islands.png").findViewById(R.id.llDownloadMoreGameInflater).performClick();
		assertEquals("market://details?id=com.example.islandspuzzles",
				shadowOf(game).getNextStartedActivity().getDataString());
	}

	@Test
	public void failuresAreToldWithTheirOwnMessage() {
		// Each case gives a status, a body and the expected toast: a failed request and broken
		// JSON share one message, an empty array has its own.
		String[][] cases = { { "500", "", "Problem in Fetching more puzzles list" },
				{ "200", "{\"title\"", "Problem in Fetching more puzzles list" },
				{ "200", "[]", "Problem in Display moregame list...!" } };
		for (String[] c : cases) {
			StandInServer.reply("puzzles.example/moregames.json", Integer.parseInt(c[0]), c[1]);
			// Cleared so the wait below only sees this case's toast.
			ShadowToast.reset();
			open();
			waitUntil(() -> ShadowToast.getLatestToast() != null);
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
		}
		Context app = RuntimeEnvironment.getApplication();
		// With no active network the message appears without any wait.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		open();
		assertEquals("Please check your internet connection...!", ShadowToast.getTextOfLatestToast());
	}
}
