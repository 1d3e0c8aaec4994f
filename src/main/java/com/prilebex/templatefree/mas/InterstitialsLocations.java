package com.prilebex.templatefree.mas;

import java.util.ArrayList;

/**
 * The locations where the primary interstitial shows: 0 pause, 1 game completed, 2 more games, 3 main menu start.
 */
public class InterstitialsLocations extends ArrayList<Integer> {
	/**
	 * An empty list shows the primary interstitial nowhere, including at main menu start.
	 */
	public boolean isPresent(int code) {
		return contains(code);
	}
}
