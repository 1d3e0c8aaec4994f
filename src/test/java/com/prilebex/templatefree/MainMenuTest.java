/*
 * Tests the main menu activity under Robolectric: the sliding settings panel, music and sound
 * switches kept in the default shared preferences, the info dialog's mail link, the store link,
 * the game-services menu, SoundService start and stop around leaving the menu, the exit prompt and
 * the click sound. Each test builds a fresh MainActivity, through openMenu or an
 * ActivityController when lifecycle steps are needed, and checks what the Robolectric shadows
 * record: started and stopped intents, dialogs, and the resource ids drawables were made from.
 */
package com.prilebex.templatefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.games.GamesClient;
import com.prilebex.templatefree.service.SoundService;
import com.syterel.europe.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class MainMenuTest extends GameTestBase {


	/**
	 * The resource id the view's background was inflated from, which tells which icon is shown.
	 */
	private static int iconOf(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void settingsPanelSlidesInAndOut() {
		MainActivity menu = openMenu();
		View panel = menu.findViewById(R.id.ll_SettingShow_Main);
		tap(menu.findViewById(R.id.ll_Setting_Main));
		// Idling the main looper for a second lets the slide animation end before visibility is
		// checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.VISIBLE, panel.getVisibility());
		tap(menu.findViewById(R.id.ll_Setting_Main));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(View.GONE, panel.getVisibility());
	}

	@Test
	public void musicAndSoundTogglesAreSavedAndReadBack() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity menu = controller.get();
		// One click each turns music and sound off; turning music off stops SoundService.
		menu.findViewById(R.id.iv_Music_Settings_Main).performClick();
		menu.findViewById(R.id.iv_Sound_Settings_Main).performClick();
		assertEquals(R.drawable.musicoff, iconOf(menu.findViewById(R.id.iv_Music_Settings_Main)));
		assertEquals(R.drawable.soundoff, iconOf(menu.findViewById(R.id.iv_Sound_Settings_Main)));
		assertEquals(SoundService.class.getName(), shadowOf(menu).getNextStoppedService().getComponent().getClassName());

		// The menu is destroyed and rebuilt, so the icons must come from saved preferences.
		controller.pause().stop().destroy();
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(R.drawable.musicoff, iconOf(again.findViewById(R.id.iv_Music_Settings_Main)));
		assertEquals(R.drawable.soundoff, iconOf(again.findViewById(R.id.iv_Sound_Settings_Main)));
		// Turning music back on writes true under "music".
		again.findViewById(R.id.iv_Music_Settings_Main).performClick();
		assertEquals(R.drawable.musicon, iconOf(again.findViewById(R.id.iv_Music_Settings_Main)));
		assertTrue(PreferenceManager.getDefaultSharedPreferences(again).getBoolean("music", false));
	}

	@Test
	public void infoDialogShowsTheMailLinkAndCloses() {
		MainActivity menu = openMenu();
		menu.findViewById(R.id.iv_Info_Settings_Main).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		TextView mail = dialog.findViewById(R.id.txt_Email_Main);
		Spanned text = (Spanned) mail.getText();
		// The address is the underlined tail of the text, read from the span's start to the end.
		UnderlineSpan underline = text.getSpans(0, text.length(), UnderlineSpan.class)[0];
		assertEquals("support@studio.example", text.subSequence(text.getSpanStart(underline), text.length()).toString());
		mail.performClick();
		// The mail chooser carries the actual mail intent under EXTRA_INTENT.
		Intent chooser = shadowOf(menu).getNextStartedActivity();
		Intent mailIntent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("support@studio.example", mailIntent.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		dialog.findViewById(R.id.iv_Close_Dialog).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void noAdsOpensTheStorePage() {
		MainActivity menu = openMenu();
		tap(menu.findViewById(R.id.ll_NoAds_Main));
		assertEquals("market://details?id=com.syterel.europepro",
				shadowOf(menu).getNextStartedActivity().getDataString());
	}

	@Test
	public void gameCenterSignsInAndOpensTheChosenScreen() {
		MainActivity menu = openMenu();
		// No games client exists before the game-center button is used.
		assertNull(menu.getGamesClient());
		tap(menu.findViewById(R.id.ll_GameCenter_Main));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Achievements", dialog.getListView().getAdapter().getItem(0));
		assertEquals("Leaderboards", dialog.getListView().getAdapter().getItem(1));
		// Item 0 opens achievements and item 1 leaderboards, each started for a result.
		shadowOf(dialog).clickOnItem(0);
		assertEquals(GamesClient.ACTION_ACHIEVEMENTS, shadowOf(menu).getNextStartedActivityForResult().intent.getAction());

		tap(menu.findViewById(R.id.ll_GameCenter_Main));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals(GamesClient.ACTION_LEADERBOARDS, shadowOf(menu).getNextStartedActivityForResult().intent.getAction());
	}

	@Test
	public void playOpensTheGalleryAndTheMusicPlaysOn() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity menu = controller.get();
		// The service start happens after setup, so the test waits for it.
		waitUntil(() -> shadowOf(menu).peekNextStartedService() != null);
		assertEquals(SoundService.class.getName(), shadowOf(menu).getNextStartedService().getComponent().getClassName());
		tap(menu.findViewById(R.id.ll_Play_Main));
		startNext(menu, PuzzleGallaryScreen.class);
		// Pausing after going to the gallery leaves the music playing: no service stop is
		// recorded.
		controller.pause();
		assertNull(shadowOf(menu).getNextStoppedService());
	}

	@Test
	public void soundServiceLoopsTheThemeUntilStopped() {
		// One create and one start command; isMediaPlaying is static, so it reflects this service.
		SoundService service = Robolectric.buildService(SoundService.class).create().startCommand(0, 1).get();
		assertTrue(SoundService.isMediaPlaying());
		service.onDestroy();
		assertFalse(SoundService.isMediaPlaying());
	}

	@Test
	public void leavingTheMenuStopsTheMusic() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// Pausing without moving to another app screen stops the music.
		controller.pause();
		assertEquals(SoundService.class.getName(), shadowOf(controller.get()).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void backAsksToExit() {
		MainActivity menu = openMenu();
		menu.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Would you like to try another fun free game ?", shadowOf(dialog).getMessage());
		// The negative button finishes the menu; idling runs the work it posts.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void buttonsClickOnlyWithSoundOn() {
		List<DataSource> played = new ArrayList<DataSource>();
		// Records every data source a media player opens; each one reports a 100 ms length.
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			played.add(source);
			return new ShadowMediaPlayer.MediaInfo(100, 0);
		});
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		tap(menu.findViewById(R.id.ll_NoAds_Main));
		// The click sound is opened through an android.resource URI of the raw resource.
		assertTrue(played.contains(DataSource.toDataSource("android.resource://" + menu.getPackageName() + "/" + R.raw.buttonclick)));
		// With sound turned off, the next tap opens no media at all.
		menu.findViewById(R.id.iv_Sound_Settings_Main).performClick();
		played.clear();
		tap(menu.findViewById(R.id.ll_NoAds_Main));
		assertTrue(played.isEmpty());
	}
}
