/* Stand-in for AndEngine's TouchEvent: a touch in scene coordinates with its action. */
package org.anddev.andengine.input.touch;

public class TouchEvent {
	public static final int ACTION_DOWN = 0;
	public static final int ACTION_UP = 1;
	public static final int ACTION_MOVE = 2;

	private final float x;
	private final float y;
	private final int action;

	private TouchEvent(final float pX, final float pY, final int pAction) {
		x = pX;
		y = pY;
		action = pAction;
	}

	/**
	 * Makes a new event on each call, where AndEngine's obtain takes one from a pool.
	 */
	public static TouchEvent obtain(final float pX, final float pY, final int pAction) {
		return new TouchEvent(pX, pY, pAction);
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public int getAction() {
		return action;
	}

	public boolean isActionDown() {
		return action == ACTION_DOWN;
	}

	public boolean isActionMove() {
		return action == ACTION_MOVE;
	}

	public boolean isActionUp() {
		return action == ACTION_UP;
	}
}
