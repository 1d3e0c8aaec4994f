/*
 * Plain holder for a saved puzzle's state: elapsed seconds, piece count, source file name and
 * path, local flag, puzzle type and several position maps keyed by Point. The setters store the
 * given maps by reference, so later changes by the caller show through the getters.
 */
package com.prilebex.templatefree.game;

import android.graphics.Point;
import android.util.SparseIntArray;

import java.util.HashMap;

public class ResumeData {
	private int timeInSec, pieces;
	/**
	 * Public, and also exposed by getGridBlock and setGridBlock, so it can be read or replaced
	 * either way.
	 */
	public SparseIntArray gridBlock;
	private HashMap<Point, Integer> gridBlockTiled;

	private boolean isLocal;
	private String fileName, filePath, puzzleType;
	private HashMap<Point, Point> blockPos, blockRowCol;

	public HashMap<Point, Integer> getGridBlockTiled() {
		return gridBlockTiled;
	}

	public void setGridBlockTiled(HashMap<Point, Integer> gridBlockTiled) {
		this.gridBlockTiled = gridBlockTiled;
	}

	public SparseIntArray getGridBlock() {
		return gridBlock;
	}

	public void setGridBlock(SparseIntArray gridBlock) {
		this.gridBlock = gridBlock;
	}

	public int getTimeInSec() {
		return timeInSec;
	}

	public void setTimeInSec(int timeInSec) {
		this.timeInSec = timeInSec;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public boolean isLocal() {
		return isLocal;
	}

	public void setLocal(boolean isLocal) {
		this.isLocal = isLocal;
	}

	public void setPieces(int pieces) {
		this.pieces = pieces;
	}

	public int getPieces() {
		return pieces;
	}

	public String getPuzzleType() {
		// An unset type reads back as "Swap Puzzle", so callers never get null here.
		return puzzleType == null ? "Swap Puzzle" : puzzleType;
	}

	public void setPuzzleType(String puzzleType) {
		this.puzzleType = puzzleType;
	}

	public HashMap<Point, Point> getBlockPos() {
		return blockPos;
	}

	public void setBlockPos(HashMap<Point, Point> blockPos) {
		this.blockPos = blockPos;
	}

	public HashMap<Point, Point> getBlockRowCol() {
		return blockRowCol;
	}

	public void setBlockRowCol(HashMap<Point, Point> blockRowCol) {
		this.blockRowCol = blockRowCol;
	}

}
