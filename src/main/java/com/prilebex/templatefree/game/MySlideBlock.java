/*
 * Sliding-puzzle tile sprite that holds two grid points and the pixel position it last rested at.
 * previousPos is captured from the sprite's position at construction and changes only when
 * setPreviousPos is called again.
 */
package com.prilebex.templatefree.game;

import android.graphics.Point;

import com.prilebex.templatefree.GameSlide;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class MySlideBlock extends AnimatedSprite {

	private Point positionRowCol;
	/**
	 * Second grid point, stored as a copy in the same way as positionRowCol.
	 */
	private Point rowCol;

	private Point previousPos;

	public MySlideBlock(final int pX, final int pY, final int width,
			final int height, final TiledTextureRegion pTiledTextureRegion,
			GameSlide game) {
		super(pX, pY, width, height, pTiledTextureRegion);
		setPreviousPos();
	}

	public void setPositionRowCol(Point positionRowCol) {
		this.positionRowCol = new Point(positionRowCol);
	}

	public Point getPositionRowCol() {
		return positionRowCol;
	}

	public void setRowCol(Point rowCol) {
		this.rowCol = new Point(rowCol);
	}

	public Point getRowCol() {
		return rowCol;
	}

	public Point getPreviousPos() {
		return previousPos;
	}

	public void setPreviousPos() {
		// Coordinates are truncated to whole pixels.
		previousPos = new Point((int) getX(), (int) getY());
	}
}
