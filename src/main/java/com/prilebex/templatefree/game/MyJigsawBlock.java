/*
 * Represents one jigsaw piece sprite that knows its home row and column and the group of pieces
 * already joined to it. When a drag ends, setAfterTouchUp finds pieces lying close to their
 * correct place beside this piece or its group. It merges their groups in recursively, snaps every
 * member into grid alignment around this piece, and shares the merged list with each member.
 * setMove raises or lowers the whole group's z-index around a drag. Row and column points use x
 * for row and y for column.
 */
package com.prilebex.templatefree.game;

import android.graphics.Point;

import com.prilebex.templatefree.GameJigsaw;

import java.util.ArrayList;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class MyJigsawBlock extends Sprite {

	/**
	 * Home cell in the solved picture, with x as the row and y as the column. It is stored as a
	 * copy, so later changes to the caller's Point do not move it.
	 */
	private Point positionRowCol;
	/**
	 * Pieces joined to this one. It may include this piece after setAfterTouchUp, which copies its
	 * contents into every member's own list.
	 */
	private ArrayList<MyJigsawBlock> myMoveJigsawBlocks = new ArrayList<MyJigsawBlock>();

	public MyJigsawBlock(final int pX, final int pY, final int width,
			final int height, 
			final TextureRegion textureRegion, GameJigsaw game) {
			super(pX, pY, width, height, textureRegion);

	}

	public void setPositionRowCol(Point positionRowCol) {
		this.positionRowCol = new Point(positionRowCol);
	}

	public Point getPositionRowCol() {
		return positionRowCol;
	}

	/**
	 * With true, lifts every group member to z-index 1 and returns the members other than this
	 * piece so the caller can drag them along. With false, drops them to 0 and returns an empty
	 * list.
	 */
	public ArrayList<MyJigsawBlock> setMove(boolean isMove) {
		int size = myMoveJigsawBlocks.size();
		ArrayList<MyJigsawBlock> mySelMoveJigsawBlocks = new ArrayList<MyJigsawBlock>();
		for (int i = 0; i < size; i++) {
			MyJigsawBlock block = myMoveJigsawBlocks.get(i);
			if (isMove) {
				if (block != this) {
					mySelMoveJigsawBlocks.add(block);
				}
				block.setZIndex(1);
			} else {
				block.setZIndex(0);
			}
		}
		return mySelMoveJigsawBlocks;
	}

	public ArrayList<MyJigsawBlock> getMyMoveJigsawBlocks() {
		return myMoveJigsawBlocks;
	}

	/**
	 * Merges rather than replaces: this piece and entries already present are skipped, and nothing
	 * is removed.
	 */
	public void setMyMoveJigsawBlocks(
			ArrayList<MyJigsawBlock> myMoveJigsawBlocks) {
		final int size = myMoveJigsawBlocks.size();
		for (int i = 0; i < size; i++) {
			if (myMoveJigsawBlocks.get(i) != this)
				if (!this.myMoveJigsawBlocks.contains(myMoveJigsawBlocks.get(i)))
					this.myMoveJigsawBlocks.add(myMoveJigsawBlocks.get(i));
		}
	}

	/**
	 * Example for the left case: with this piece 100 wide, both offsets 10 and mainBlock at X 300,
	 * a piece one column to the left in the same row must have X strictly between 210 and 230 and
	 * Y within 10 of mainBlock. Every comparison uses this piece's scaled width and height.
	 */
	private boolean isNeighbourPos(final MyJigsawBlock mainBlock,
			final MyJigsawBlock block, final int offsetX, final int offsetY) {
		boolean isNeighbour = false;
		final Point point = block.getPositionRowCol();
		final Point mainPoint = mainBlock.getPositionRowCol();
		if (point.x == mainPoint.x) {
			if (block.getY() < mainBlock.getY() + offsetY
					&& block.getY() > mainBlock.getY() - offsetY) {
				if (block.getX() < mainBlock.getX() - getWidthScaled() + (3 * offsetX)
						&& block.getX() > mainBlock.getX() - getWidthScaled()
								+ offsetX
						&& point.y == mainPoint.y - 1) {
					isNeighbour = true;
				} else if (block.getX() > mainBlock.getX() + getWidthScaled()
						- (3 * offsetX)
						&& block.getX() < mainBlock.getX() + getWidthScaled()
								- offsetX
						&& point.y == mainPoint.y + 1) {
					isNeighbour = true;
				}
			}
		}
		// The column check runs only when no row match was found, and tests the cells directly
		// above and below.
		if (!isNeighbour) {
			if (point.y == mainPoint.y) {
				if (block.getX() < mainBlock.getX() + offsetX
						&& block.getX() > mainBlock.getX() - offsetX) {
					if (block.getY() < mainBlock.getY() - getHeightScaled()
							+ (3 * offsetY)
							&& block.getY() > mainBlock.getY()
									- getHeightScaled() + offsetY
							&& point.x == mainPoint.x - 1) {
						isNeighbour = true;
					} else if (block.getY() > mainBlock.getY()
							+ getHeightScaled() - (3 * offsetY)
							&& block.getY() < mainBlock.getY()
									+ getHeightScaled() - offsetY
							&& point.x == mainPoint.x + 1) {
						isNeighbour = true;
					}
				}
			}
		}
		return isNeighbour;
	}

	/**
	 * Returns true once the joined group, including this piece, holds all pieceCount pieces, meaning
	 * the puzzle is whole; otherwise every member is given the shared group.
	 */
	public boolean setAfterTouchUp(ArrayList<MyJigsawBlock> allBlocks,
			int offsetX, int offsetY, final int pieceCount, int startX, int startY) {
		// Collects every other piece that sits beside this piece or beside any member of its
		// group.
		ArrayList<MyJigsawBlock> myJigsawBlocks = new ArrayList<MyJigsawBlock>();
		int size = allBlocks.size();
		for (int i = 0; i < size; i++) {
			MyJigsawBlock block = allBlocks.get(i);
			if (block != this) {
				if (isNeighbour(block, offsetX, offsetY)) {
					myJigsawBlocks.add(block);
				}
			}
		}
		addNeighboursAfterTouch(myJigsawBlocks);
		moveBlocks(offsetX, offsetY);
		if (!myMoveJigsawBlocks.contains(this))
			myMoveJigsawBlocks.add(this);
		size = myMoveJigsawBlocks.size();
		// The whole-puzzle test relies on the list holding no duplicates, which the contains
		// checks maintain.
		if (size == pieceCount) {
			return true;
		} else {
			try {
				for (int i = 0; i < size; i++) {
					// Each other member merges the full list, so every member ends up holding the
					// same group, minus itself.
					if (myMoveJigsawBlocks.get(i) != this)
						myMoveJigsawBlocks.get(i).setMyMoveJigsawBlocks(
								myMoveJigsawBlocks);
				}
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		return false;
	}

	/**
	 * Places each member relative to this piece by grid difference. For example, a width of 100
	 * and offsetX of 8 give a step of 90, so a member one column to the right lands at this
	 * piece's X plus 90.
	 */
	public void moveBlocks(int offsetX, int offsetY) {
		int size = myMoveJigsawBlocks.size();
		for (int i = 0; i < size; i++) {
			Point point = myMoveJigsawBlocks.get(i).getPositionRowCol();
			Point diff = new Point(point.x - positionRowCol.x, point.y
					- positionRowCol.y);
			float posX = getX() + diff.y
					* (getWidthScaled() - (1.25f * offsetX));
			float posY = getY() + diff.x
					* (getHeightScaled() - (1.25f * offsetY));
			myMoveJigsawBlocks.get(i).setPosition(posX, posY);
		}
	}

	private boolean isNeighbour(MyJigsawBlock block, int offsetX, int offsetY) {
		// Narrows the capture window to 70 percent; for example, an offset of 20 becomes 14.
		offsetX = (int) (offsetX * .7f);
		offsetY = (int) (offsetY * .7f);
		boolean isNeighbour = false;
		if (!isNeighbourPos(this, block, offsetX, offsetY)) {
			int size = myMoveJigsawBlocks.size();
			for (int i = 0; i < size; i++) {
				if (isNeighbourPos(myMoveJigsawBlocks.get(i), block, offsetX,
						offsetY)) {
					isNeighbour = true;
					break;
				}
			}
		} else {
			isNeighbour = true;
		}
		return isNeighbour;
	}

	/**
	 * The recursion also pulls in each newly added piece's own group. The contains check stops a
	 * piece from being added or walked twice, which ends the recursion.
	 */
	private void addNeighboursAfterTouch(ArrayList<MyJigsawBlock> myJigsawBlocks) {
		int size = myJigsawBlocks.size();
		for (int i = 0; i < size; i++) {
			MyJigsawBlock block = myJigsawBlocks.get(i);
			if (block != this)
				if (!myMoveJigsawBlocks.contains(block)) {
					myMoveJigsawBlocks.add(block);
					addNeighboursAfterTouch(new ArrayList<MyJigsawBlock>(block
							.getMyMoveJigsawBlocks()));
				}
		}
	}
}
