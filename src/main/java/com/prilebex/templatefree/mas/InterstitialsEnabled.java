package com.prilebex.templatefree.mas;

import java.util.ArrayList;

/**
 * The interstitial SDKs that are enabled, by code: 0 custom, 1 RevMob, 2 Chartboost, 3 PlayHaven.
 */
public class InterstitialsEnabled extends ArrayList<Integer> {
	/**
	 * An SDK whose code is absent counts as disabled, and an empty list disables all of them.
	 */
	public boolean isPresent(int code) {
		return contains(code);
	}
}
