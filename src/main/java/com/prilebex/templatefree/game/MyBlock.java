/*
 * Animated sprite for a puzzle tile, built from a position, a size and a tiled texture region,
 * with no behaviour beyond its parent sprite.
 */
package com.prilebex.templatefree.game;

import com.prilebex.templatefree.Game;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class MyBlock extends AnimatedSprite {

	public MyBlock(final float pX, final float pY, final float width,
			final float height,
			final TiledTextureRegion pTiledTextureRegion, Game game) {
		super(pX, pY, width, height, pTiledTextureRegion);
	}
}
