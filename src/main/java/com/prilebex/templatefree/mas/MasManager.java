/*
 * Holds the ad settings read from the server. The three objects passed to the constructor are
 * fixed, but the three code lists start empty and are filled afterwards through their getters, as
 * MojoPuzzleParsing.getMasManager does. Each getter returns the same list object, so what one
 * caller adds is seen by every later reader. BaseAdActivity shows an interstitial only when the
 * location list and the enabled list both contain the right codes.
 */
package com.prilebex.templatefree.mas;

/**
 * The ad settings from the maker's server: which interstitials are enabled, where they show, the
 * start-up popup and the custom interstitial.
 */
public class MasManager {
	/**
	 * While these lists are empty, isPresent is false for every code, so no interstitial is shown.
	 */
	private final InterstitialsEnabled interstitialsEnabled = new InterstitialsEnabled();
	private final InterstitialsLocations interstitialLocations = new InterstitialsLocations();
	private final CustomInterstitialsLocations customInterstitialsLocations = new CustomInterstitialsLocations();
	private final PrimaryInterstitials primaryInterstitials;
	private final PopupBox popupbox;
	private final CustomInterstials customInterstials;

	public MasManager(PrimaryInterstitials primaryInterstitials,
			PopupBox popupbox, CustomInterstials customInterstials) {
		this.primaryInterstitials = primaryInterstitials;
		this.popupbox = popupbox;
		this.customInterstials = customInterstials;
	}

	public InterstitialsEnabled getInterstitialsEnabled() {
		return interstitialsEnabled;
	}

	public InterstitialsLocations getInterstitialLocations() {
		return interstitialLocations;
	}

	public CustomInterstitialsLocations getCustomInterstitialsLocations() {
		return customInterstitialsLocations;
	}

	public PrimaryInterstitials getPrimaryInterstitials() {
		return primaryInterstitials;
	}

	public PopupBox getPopupbox() {
		return popupbox;
	}

	public CustomInterstials getCustomInterstials() {
		return customInterstials;
	}
}
