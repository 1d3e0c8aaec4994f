/* Stand-in for AndEngine's Camera: the visible part of the scene, as a rectangle (no renderer). */
package org.anddev.andengine.engine.camera;

public class Camera {
	private final float minX;
	private final float minY;
	private final float width;
	private final float height;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		minX = pX;
		minY = pY;
		width = pWidth;
		height = pHeight;
	}

	public float getMinX() {
		return minX;
	}

	public float getMinY() {
		return minY;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
