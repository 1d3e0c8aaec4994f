package com.prilebex.templatefree;

import android.graphics.Point;

import com.prilebex.templatefree.game.MySlideBlock;
import com.prilebex.templatefree.game.ResumeData;
import com.prilebex.templatefree.helper.Helper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.anddev.andengine.entity.scene.Scene.ITouchArea;

/**
 * The slide puzzle: the image is cut like the swap puzzle's, the last tile is left out so one cell
 * is empty, and the blocks are shuffled by legal moves so the puzzle can always be solved. A tap on
 * a block in the empty cell's row or column slides it, and those between, into the empty cell;
 * it is solved when every block is home.
 */
public class GameSlide extends Game {
	private static final Random RAN = new Random();
	private ArrayList<MySlideBlock> mySlideBlocks;
	private Point emptyCell;

	public GameSlide() {
		puzzleName = " slide pieces puzzle";
	}

	@Override
	protected void setRowAndCol() {
		setBoardSize();
		// Blocks start home: cells are Point(row, col), the last cell empty.
		mySlideBlocks = new ArrayList<MySlideBlock>();
		for (int i = 0; i < row * col - 1; i++) {
			Point home = new Point(i / col, i % col);
			MySlideBlock block = new MySlideBlock(startX, startY, blockWidth,
					blockHeight, dTiledRegion.deepCopy(), this);
			block.setCurrentTileIndex(i);
			block.setRowCol(home);
			// This also records the previous position, so a block starts with its home as the
			// place it came from.
			moveBlock(block, home);
			dScene.registerTouchArea(block);
			dScene.attachChild(block);
			mySlideBlocks.add(block);
		}
		// The last cell, which no block was put in.
		emptyCell = new Point(row - 1, col - 1);
		if (isResumeGame) {
			HashMap<Point, Point> blockRowCol = Helper.RESUME_GAME_LIST.get(
					resumeIndex).getBlockRowCol();
			Helper.RESUME_GAME_LIST.remove(resumeIndex);
			// The empty cell is the one no saved block stands in.
			ArrayList<Point> cells = new ArrayList<Point>();
			for (MySlideBlock block : mySlideBlocks) {
				// The saved map goes from home cell to current cell, as saveBlocks writes it.
				// Point compares by x and y, so the new home points find their keys.
				moveBlock(block, blockRowCol.get(block.getRowCol()));
				cells.add(block.getPositionRowCol());
			}
			// Exactly one cell is free when the saved positions are distinct.
			for (int i = 0; i < row * col; i++) {
				if (!cells.contains(new Point(i / col, i % col))) {
					emptyCell = new Point(i / col, i % col);
				}
			}
			return;
		}
		// Random legal moves, and more while the blocks are still home.
		for (int moves = 0; moves < 20 * row * col || isSolved(); moves++) {
			Point next = new Point(emptyCell);
			if (RAN.nextBoolean()) {
				next.x += RAN.nextBoolean() ? 1 : -1;
			} else {
				next.y += RAN.nextBoolean() ? 1 : -1;
			}
			if (next.x >= 0 && next.x < row && next.y >= 0 && next.y < col) {
				// The block next to the empty cell slides into it, and the empty cell takes the
				// block's old place.
				moveBlock(blockAt(next), emptyCell);
				emptyCell = next;
			}
		}
	}

	private void moveBlock(MySlideBlock block, Point cell) {
		block.setPositionRowCol(cell);
		// x is the row and y the column, so y goes with the width. Cell (1, 2) is drawn at startX
		// + 2 * blockWidth, startY + blockHeight.
		block.setPosition(startX + cell.y * blockWidth, startY + cell.x
				* blockHeight);
		block.setPreviousPos();
	}

	private MySlideBlock blockAt(Point cell) {
		for (MySlideBlock block : mySlideBlocks) {
			if (block.getPositionRowCol().equals(cell)) {
				return block;
			}
		}
		return null;
	}

	private boolean isSolved() {
		for (MySlideBlock block : mySlideBlocks) {
			if (!block.getPositionRowCol().equals(block.getRowCol())) {
				return false;
			}
		}
		return true;
	}

	/** Slides the block, and those between it and the empty cell, one cell towards it. */
	@Override
	protected void onBlockTapped(ITouchArea pTouchArea) {
		MySlideBlock block = (MySlideBlock) pTouchArea;
		Point cell = block.getPositionRowCol();
		// Only a block that shares the empty cell's row or column can slide.
		if (cell.x != emptyCell.x && cell.y != emptyCell.y) {
			return;
		}
		// Each step moves the empty cell one cell towards the tapped block. With the empty cell at
		// (0,0) and a tap at (0,2), the blocks at (0,1) and (0,2) shift left and the empty cell
		// ends at (0,2).
		int stepRow = Integer.signum(cell.x - emptyCell.x);
		int stepCol = Integer.signum(cell.y - emptyCell.y);
		while (!emptyCell.equals(cell)) {
			Point next = new Point(emptyCell.x + stepRow, emptyCell.y + stepCol);
			moveBlock(blockAt(next), emptyCell);
			emptyCell = next;
		}
		if (isSound) {
			dSwapTiledSound.play();
		}
		if (isSolved()) {
			dHandler.sendEmptyMessage(4);
		}
	}

	@Override
	protected void saveBlocks(ResumeData resumeData) {
		HashMap<Point, Point> blockRowCol = new HashMap<Point, Point>();
		for (MySlideBlock block : mySlideBlocks) {
			// This is keyed by home cell, the form setRowAndCol reads on resume.
			blockRowCol.put(block.getRowCol(), block.getPositionRowCol());
		}
		resumeData.setPuzzleType("Slide Puzzle");
		resumeData.setBlockRowCol(blockRowCol);
	}
}
