package com.prilebex.templatefree.helper;

import com.prilebex.templatefree.game.ResumeData;

import java.util.ArrayList;

/**
 * Sizes shared by the screens and the games, and the games saved for resume.
 */
public class Helper {
	/** The portrait base size the games are laid out for. */
	public static final int MAIN_WIDTH = 480;
	public static final int MAIN_HEIGHT = 800;

	/** The engine camera: the base size, widened or lengthened to the screen's ratio. */
	public static int CAMERA_WIDTH = MAIN_WIDTH;
	/**
	 * Static and writable: it is set for the screen and read by the game layouts, for example
	 * setBoardSize.
	 */
	public static int CAMERA_HEIGHT = MAIN_HEIGHT;

	/**
	 * Restoring a game removes its entry, so the indexes after it shift down by one.
	 */
	public static ArrayList<ResumeData> RESUME_GAME_LIST = new ArrayList<ResumeData>();
}
