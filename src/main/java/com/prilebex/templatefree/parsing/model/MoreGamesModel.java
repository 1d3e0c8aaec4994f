/*
 * Immutable record for one listed game: a title, an icon link and download links for a free and a
 * pro edition, read back only through getters.
 */
package com.prilebex.templatefree.parsing.model;

public class MoreGamesModel {
    
    private String puzzleTitle;
    private String puzzleIconLink;
    private String freePuzzleDownloadLink;
    private String proPuzzleDownloadLink;
	
	/**
	 * Stores the four strings exactly as passed, with no null or format checks.
	 */
	public MoreGamesModel(String puzzleTitle, String puzzleIconLink, String freePuzzleDownloadLink,
			String proPuzzleDownloadLink) {
		super();
		
		this.puzzleTitle = puzzleTitle;
		this.puzzleIconLink = puzzleIconLink;
		this.freePuzzleDownloadLink = freePuzzleDownloadLink;
		this.proPuzzleDownloadLink = proPuzzleDownloadLink;
	}

	public String getPuzzleTitle() {
		return puzzleTitle;
	}

	public String getPuzzleIconLink() {
		return puzzleIconLink;
	}

	public String getFreePuzzleDownloadLink() {
		return freePuzzleDownloadLink;
	}

	public String getProPuzzleDownloadLink() {
		return proPuzzleDownloadLink;
	}
}
