package com.prilebex.templatefree;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.prilebex.templatefree.mas.MasManager;
import com.prilebex.templatefree.util.Utils;
import com.syterel.europe.R;

/**
 * Base of the menu screens: their ads, the more games screen, click sounds and Game Center sign-in.
 */
public abstract class BaseAdActivity extends BaseGameActivity implements
		ChartboostDelegate, MediaPlayer.OnCompletionListener {

	protected Chartboost chartboost;
	/** Set before an interstitial that is to be followed by the more games screen. */
	protected boolean showMoreGames;

	/**
	 * Starts the ad SDKs for this screen and, on a screen with ads, the more games banner.
	 * 
	 * @param showInterstitial
	 *            true on a screen that shows the interstitial as it opens (the main menu)
	 * @param location
	 *            the screen's interstitial location in the ad settings (3 for the main menu's
	 *            start); the interstitial shows only when the settings list it and enable the
	 *            primary SDK; -1 for a screen without one
	 */
	protected void startManagingAds(boolean showInterstitial, int location) {
		// Each screen that manages ads starts its own session on the shared Chartboost instance,
		// with this activity as the delegate for dismiss callbacks.
		chartboost = Chartboost.sharedChartboost();
		chartboost.onCreate(this, "YOUR_CHARTBOOST_APP_ID",
				"YOUR_CHARTBOOST_APP_SIGNATURE", this);
		chartboost.startSession();

		MasManager masManager = Utils.masManager;
		// The interstitial needs four things: the ad settings loaded (null when the splash fetch
		// was skipped or failed), this screen's location listed, and the primary SDK's code among
		// the enabled ones.
		if (showInterstitial && masManager != null
				&& masManager.getInterstitialLocations().isPresent(location)
				&& masManager.getInterstitialsEnabled().isPresent(
						masManager.getPrimaryInterstitials().getAd_sdk())) {
			showFullScreenChartboost();
		}

		final View banner = findViewById(R.id.ll_more_games_container);
		if (banner != null) {
			if (isAdEnabled()) {
				banner.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showMoreGames();
					}
				});
				// Only the banner is checked for null, so a layout holding the banner must also
				// hold iv_ads_close.
				findViewById(R.id.iv_ads_close).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								banner.setVisibility(View.GONE);
							}
						});
			} else {
				banner.setVisibility(View.GONE);
			}
		}
	}

	/** Shows Chartboost's interstitial; with showMoreGames set, the more games screen follows. */
	protected void showFullScreenChartboost() {
		chartboost.showInterstitial();
	}

	@Override
	public void didDismissInterstitial(String location) {
		if (showMoreGames) {
			// Cleared first, so a later dismissal does not open the more games screen again.
			showMoreGames = false;
			showMoreGames();
		}
	}

	protected void showMoreGames() {
		startActivity(new Intent(this, MoreGames.class));
	}

	public void startMediaPlayer(int resid) {
		try {
			// create returns null when the sound can't be prepared; the NullPointerException on
			// the next line is caught and the sound is skipped.
			MediaPlayer mediaPlayer = MediaPlayer.create(this, resid);
			mediaPlayer.setOnCompletionListener(this);
			mediaPlayer.start();
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Each player plays once and is released here, so repeated clicks don't keep finished
		// players alive.
		mp.stop();
		mp.release();
	}

	/** Whether this screen shows the more games banner. */
	protected abstract boolean isAdEnabled();
}
