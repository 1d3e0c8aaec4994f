package com.prilebex.templatefree.helper;

/**
 * The stored puzzles and the addresses of the maker's server.
 */
public class Config {
	/** Names of the stored puzzles on the image server; underscores show as spaces. */
	public static final String[] IMAGES_LIST = { "Big_Ben", "Eiffel_Tower",
			"Colosseum", "Brandenburg_Gate", "Sagrada_Familia", "Charles_Bridge" };

	/** The list of the maker's other games. */
	public static final String MORE_GAMES_URL = "http://puzzles.example/moregames.json";

	/** The ad settings, read before the main menu opens. */
	public static final String AD_SETTINGS_URL = "http://puzzles.example/mas/europe.json";
}
