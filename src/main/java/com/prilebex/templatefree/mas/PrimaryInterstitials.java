package com.prilebex.templatefree.mas;

/**
 * The SDK whose interstitial comes first: 0 custom, 1 RevMob, 2 Chartboost, 3 PlayHaven.
 */
public class PrimaryInterstitials {
	/**
	 * Checked against the InterstitialsEnabled codes before an interstitial shows.
	 */
	private final int ad_sdk;

	public PrimaryInterstitials(int ad_sdk) {
		this.ad_sdk = ad_sdk;
	}

	public int getAd_sdk() {
		return ad_sdk;
	}
}
