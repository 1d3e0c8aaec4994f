package com.prilebex.templatefree;

import android.graphics.Bitmap;
import android.util.SparseIntArray;

import com.prilebex.templatefree.game.MyBlock;
import com.prilebex.templatefree.game.MySlideBlock;
import com.prilebex.templatefree.game.ResumeData;
import com.prilebex.templatefree.helper.Helper;
import com.prilebex.templatefree.util.BitmapTextureAtlasSource;
import com.prilebex.templatefree.util.UtilAndEngine;

import java.util.ArrayList;
import java.util.Collections;

import org.anddev.andengine.entity.scene.Scene.ITouchArea;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * The swap puzzle: the image is cut into grid x grid tiles shown shuffled on the blocks; a tap on
 * one block and then on another swaps their tiles, and the puzzle is solved when every block
 * shows its own tile. Everything else is the jigsaw game's.
 */
public class Game extends GameJigsaw {
	protected TiledTextureRegion dTiledRegion;
	private ArrayList<MyBlock> myBlocks;
	private MyBlock selectedBlock;

	public Game() {
		puzzleName = " swap pieces puzzle";
	}

	/** Cuts the image into row x col tiles of one texture. */
	@Override
	protected void loadJigsaw(Bitmap img) {
		// The smallest power of two, at least 2, that holds the image's longer side; a 600x450
		// image gives a 1024x1024 atlas.
		int size = 2;
		while (size < Math.max(img.getWidth(), img.getHeight())) {
			size *= 2;
		}
		dTiledRegion = UtilAndEngine.loadTiledTextureRegionFromSource(this,
				new BitmapTextureAtlasSource(img), size, size, col, row);
	}

	/** Sizes the blocks to the image's ratio and centres the board like the jigsaw's. */
	protected void setBoardSize() {
		// The largest scale that fits col tiles in the camera width less 40 and row tiles in 65%
		// of its height. With a 480-wide camera and 3 columns of 100-pixel tiles, the width bound
		// is 440 / 300 ≈ 1.47.
		float scale = Math.min((Helper.CAMERA_WIDTH - 40f)
				/ (dTiledRegion.getTileWidth() * col), Helper.CAMERA_HEIGHT
				* 0.65f / (dTiledRegion.getTileHeight() * row));
		blockWidth = (int) (dTiledRegion.getTileWidth() * scale);
		blockHeight = (int) (dTiledRegion.getTileHeight() * scale);
		startX = (Helper.CAMERA_WIDTH - col * blockWidth) / 2;
		// A third of the spare height goes above the board and two thirds below it.
		startY = (Helper.CAMERA_HEIGHT - row * blockHeight) / 3;
	}

	@Override
	protected void setRowAndCol() {
		setBoardSize();
		SparseIntArray tiles;
		if (isResumeGame) {
			// The entry is removed as it is restored, so it can't be resumed twice; resumeIndex
			// must be a valid index into the list.
			tiles = Helper.RESUME_GAME_LIST.get(resumeIndex).getGridBlock();
			Helper.RESUME_GAME_LIST.remove(resumeIndex);
		} else {
			tiles = new SparseIntArray();
			ArrayList<Integer> shuffled = new ArrayList<Integer>();
			for (int i = 0; i < row * col; i++) {
				shuffled.add(i);
			}
			// A shuffle that leaves every tile home is drawn again.
			do {
				// This needs at least two tiles, because a single tile can only be home.
				Collections.shuffle(shuffled);
			} while (isHome(shuffled));
			for (int i = 0; i < shuffled.size(); i++) {
				tiles.put(i, shuffled.get(i));
			}
		}
		myBlocks = new ArrayList<MyBlock>();
		for (int i = 0; i < row * col; i++) {
			// Block i sits at row i / col and column i % col. With 3 columns, block 5 is at row 1,
			// column 2.
			MyBlock block = new MyBlock(startX + (i % col) * blockWidth, startY
					+ (i / col) * blockHeight, blockWidth, blockHeight,
					dTiledRegion.deepCopy(), this);
			block.setCurrentTileIndex(tiles.get(i));
			dScene.registerTouchArea(block);
			dScene.attachChild(block);
			myBlocks.add(block);
		}
	}

	private static boolean isHome(ArrayList<Integer> tiles) {
		for (int i = 0; i < tiles.size(); i++) {
			// i is an int, so the Integer is unboxed and compared by value.
			if (tiles.get(i) != i) {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		// Slide blocks are handled here too. Only an ACTION_UP with no dialog open and the game
		// unfinished acts, but the touch is consumed either way.
		if (pTouchArea instanceof MyBlock || pTouchArea instanceof MySlideBlock) {
			if (pSceneTouchEvent.isActionUp() && !isPausedDialogShow
					&& !isShowShareDialog && !isGameCompleted) {
				onBlockTapped(pTouchArea);
			}
			return true;
		}
		return super.onAreaTouched(pSceneTouchEvent, pTouchArea,
				pTouchAreaLocalX, pTouchAreaLocalY);
	}

	/** The first tap selects a block; a tap on another swaps their tiles, on the same one drops it. */
	protected void onBlockTapped(ITouchArea pTouchArea) {
		MyBlock block = (MyBlock) pTouchArea;
		if (selectedBlock == null) {
			selectedBlock = block;
			// The dimmed alpha marks the selection until the next tap restores it.
			block.setAlpha(0.6f);
			return;
		}
		selectedBlock.setAlpha(1.0f);
		if (selectedBlock != block) {
			int tile = selectedBlock.getCurrentTileIndex();
			selectedBlock.setCurrentTileIndex(block.getCurrentTileIndex());
			block.setCurrentTileIndex(tile);
			if (isSound) {
				dSwapTiledSound.play();
			}
			ArrayList<Integer> tiles = new ArrayList<Integer>();
			for (MyBlock myBlock : myBlocks) {
				tiles.add(myBlock.getCurrentTileIndex());
			}
			if (isHome(tiles)) {
				dHandler.sendEmptyMessage(4);
			}
		}
		// A second tap always clears the selection, whether it swapped or dropped.
		selectedBlock = null;
	}

	@Override
	protected void saveBlocks(ResumeData resumeData) {
		SparseIntArray gridBlock = new SparseIntArray();
		for (int i = 0; i < myBlocks.size(); i++) {
			// Saved as block index to tile index, the form that setRowAndCol reads back on resume.
			gridBlock.put(i, myBlocks.get(i).getCurrentTileIndex());
		}
		resumeData.setPuzzleType("Swap Puzzle");
		resumeData.setGridBlock(gridBlock);
	}
}
