/* Stand-in for AndEngine's Sprite: a sized, touchable rectangle showing a TextureRegion (no renderer). */
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene.ITouchArea;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Sprite extends Entity implements ITouchArea {
	private final float width;
	private final float height;
	private final TextureRegion textureRegion;

	public Sprite(final float pX, final float pY, final TextureRegion pTextureRegion) {
		this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion);
	}

	public Sprite(final float pX, final float pY, final float pWidth, final float pHeight,
			final TextureRegion pTextureRegion) {
		super(pX, pY);
		width = pWidth;
		height = pHeight;
		textureRegion = pTextureRegion;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public float getWidthScaled() {
		return width * getScaleX();
	}

	public float getHeightScaled() {
		return height * getScaleY();
	}

	public TextureRegion getTextureRegion() {
		return textureRegion;
	}

	/** Accepted and not used: nothing is drawn. */
	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
	}

	/** The scaled rectangle, scaled about the sprite's centre as AndEngine does, in scene coordinates. */
	@Override
	public boolean contains(final float pSceneX, final float pSceneY) {
		// Only the position and the scale about the centre are applied here, whereas AndEngine
		// tests the fully transformed rectangle, rotation included.
		final float left = getSceneX() + (width - getWidthScaled()) / 2;
		final float top = getSceneY() + (height - getHeightScaled()) / 2;
		return pSceneX >= left && pSceneX < left + getWidthScaled()
				&& pSceneY >= top && pSceneY < top + getHeightScaled();
	}

	@Override
	public float[] convertSceneToLocalCoordinates(final float pSceneX, final float pSceneY) {
		// Undoes only the position and the centred scale, where AndEngine inverts the sprite's
		// full transformation.
		final float centerX = getSceneX() + width / 2;
		final float centerY = getSceneY() + height / 2;
		final float scaleX = getScaleX() == 0 ? 1 : getScaleX();
		final float scaleY = getScaleY() == 0 ? 1 : getScaleY();
		return new float[] { (pSceneX - centerX) / scaleX + width / 2, (pSceneY - centerY) / scaleY + height / 2 };
	}

	/** False, so the scene's area listener gets the touch. */
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		return false;
	}
}
