/*
 * Checks the ad and prompt paths that depend on Utils.masManager and on connectivity: the start
 * popup and the More Games interstitial once the settings load, the fallbacks when they don't, the
 * primary and custom interstitials at pause, the offline and rate dialogs, and the gallery's
 * banner. GameTestBase resets the server replies and clears masManager before each test, so a test
 * that wants settings installs them itself. Ad SDK counters are running totals, so each test reads
 * them first and checks the difference.
 */
package com.prilebex.templatefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import com.chartboost.sdk.Chartboost;
import com.playhaven.src.publishersdk.content.PHPublisherContentRequest;
import com.prilebex.templatefree.mas.CustomInterstials;
import com.prilebex.templatefree.mas.MasManager;
import com.prilebex.templatefree.mas.PopupBox;
import com.prilebex.templatefree.mas.PrimaryInterstitials;
import com.prilebex.templatefree.util.Utils;
import com.revmob.ads.fullscreen.RevMobFullscreen;
import com.syterel.europe.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StandInServer;

public class AdsTest extends GameTestBase {


	@Test
	public void startPopupShowsTheSettingsMessageAndViewOpensItsUrl() {
		// openMenu returns only once the splash has started MainActivity, so the latest dialog is
		// the popup the menu built from the loaded settings.
		MainActivity menu = openMenu();
		AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("New puzzles every week: see them all!", shadowOf(popup).getMessage());
		popup.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work the click queued, so the started intent is recorded
		// before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("http://puzzles.example/playpuzzles", shadowOf(menu).getNextStartedActivity().getDataString());
	}

	@Test
	public void moreGamesShowsTheInterstitialFirstThenTheList() {
		MainActivity menu = openMenu();
		// The interstitial count is a running total, so the check is one more than before the tap.
		int shown = Chartboost.sharedChartboost().getInterstitialsShown();
		tap(menu.findViewById(R.id.ll_MoreGames_Main));
		assertEquals(shown + 1, Chartboost.sharedChartboost().getInterstitialsShown());
		// startNext asserts that More Games still opens after the interstitial.
		startNext(menu, MoreGames.class);
	}

	@Test
	public void withoutSettingsTheFallbacksRun() {
		// Two failing replies: the empty one is sent with status 500, while "{}" comes back as 200
		// but holds an empty object; both must leave masManager null.
		for (String reply : new String[] { "", "{}" }) {
			StandInServer.reply("puzzles.example/mas/europe.json", reply.isEmpty() ? 500 : 200, reply);
			// Clearing the shadow dialogs keeps the previous pass's dialog from counting in this
			// one.
			ShadowAlertDialog.reset();
			int shown = Chartboost.sharedChartboost().getInterstitialsShown();
			MainActivity menu = openMenu();
			assertNull(Utils.masManager);
			assertNull(ShadowAlertDialog.getLatestAlertDialog());
			tap(menu.findViewById(R.id.ll_MoreGames_Main));
			// With no settings, tapping More Games shows no interstitial yet still opens the list.
			assertEquals(shown, Chartboost.sharedChartboost().getInterstitialsShown());
			startNext(menu, MoreGames.class);
		}
	}

	/** Settings whose primary interstitial is the given SDK, shown at pause with the custom one. */
	private static MasManager settings(int primary) {
		MasManager settings = new MasManager(new PrimaryInterstitials(primary), new PopupBox("", ""),
				new CustomInterstials("http://puzzles.example/ads/custom.png", "http://puzzles.example/playpuzzles"));
		settings.getInterstitialsEnabled().add(primary);
		settings.getInterstitialsEnabled().add(0);
		settings.getInterstitialLocations().add(0);
		settings.getCustomInterstitialsLocations().add(0);
		return settings;
	}


	@Test
	public void pauseShowsThePrimaryInterstitialTheSettingsName() {
		GameJigsaw game = openGame(GameJigsaw.class, R.id.ll_Jigsaw_Puzzle, 3);
		int chartboost = Chartboost.sharedChartboost().getInterstitialsShown();
		// These SDK counters are static fields, read here as baselines.
		int revmob = RevMobFullscreen.shown, playhaven = PHPublisherContentRequest.sent;
		// Each pass installs settings whose primary is 1, 2 or 3 and then pauses; every counter
		// rising by exactly one means the three values pick three different SDKs.
		for (int primary = 1; primary <= 3; primary++) {
			Utils.masManager = settings(primary);
			tapSprite(game, button(game, "paused"));
			tap(game.findViewById(R.id.ll_Play_GamePlay));
		}
		assertEquals(chartboost + 1, Chartboost.sharedChartboost().getInterstitialsShown());
		assertEquals(revmob + 1, RevMobFullscreen.shown);
		assertEquals(playhaven + 1, PHPublisherContentRequest.sent);
	}

	@Test
	public void customInterstitialShowsTheServersImageClosesAndOpensItsUrl() {
		GameJigsaw game = openGame(GameJigsaw.class, R.id.ll_Jigsaw_Puzzle, 3);
		Utils.masManager = settings(2);
		tapSprite(game, button(game, "paused"));
		ImageView ad = game.findViewById(R.id.iv_custom_ads);
		// The ad image is fetched from the settings' image URL off the main thread, so the looper
		// is idled until a bitmap is shown.
		waitUntil(() -> ad.getDrawable() instanceof BitmapDrawable);
		ad.performClick();
		assertEquals("http://puzzles.example/playpuzzles", shadowOf(game).getNextStartedActivity().getDataString());
		game.findViewById(R.id.iv_custom_ads_close).performClick();
		// Closing hides the ad with GONE, so it no longer takes space in the layout.
		assertEquals(View.GONE, ad.getVisibility());
	}

	@Test
	public void networkDialogShowsOfflineUntilASolvedGameTurnsItOff() {
		Context app = RuntimeEnvironment.getApplication();
		// A null active network makes Utils.isOnline false through its null check.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals("No Network", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		ShadowAlertDialog.reset();
		// The device is still offline here, so only this preference keeps the dialog away:
		// showNetworkDialog reads it before it checks the network.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("showNetworkDialog", false).commit();
		Robolectric.buildActivity(MainActivity.class).setup();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void rateDialogOpensTheStorePage() {
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		Utils.showRateDialog(menu);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// showRateDialog appends the package name to the store prefix, here giving
		// com.syterel.europe.
		assertEquals("market://details?id=com.syterel.europe", shadowOf(menu).getNextStartedActivity().getDataString());
	}

	@Test
	public void galleryBannerOpensMoreGamesAndItsCloseHidesIt() {
		PuzzleGallaryScreen gallery = Robolectric.buildActivity(PuzzleGallaryScreen.class).setup().get();
		View banner = gallery.findViewById(R.id.ll_more_games_container);
		banner.performClick();
		startNext(gallery, MoreGames.class);
		gallery.findViewById(R.id.iv_ads_close).performClick();
		assertEquals(View.GONE, banner.getVisibility());
	}
}
