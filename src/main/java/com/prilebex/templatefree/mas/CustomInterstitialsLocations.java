package com.prilebex.templatefree.mas;

import java.util.ArrayList;

/**
 * The locations where the custom interstitial shows, numbered as in InterstitialsLocations.
 */
public class CustomInterstitialsLocations extends ArrayList<Integer> {
	/**
	 * Codes are as in InterstitialsLocations; an empty list shows the custom interstitial nowhere.
	 */
	public boolean isPresent(int code) {
		return contains(code);
	}
}
