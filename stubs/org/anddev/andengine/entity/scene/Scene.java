/*
 * Stand-in for AndEngine's Scene: the root entity, with touch areas, touch listeners and a child
 * scene, dispatching touches in AndEngine's order (no renderer).
 */
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	public interface ITouchArea {
		/** pSceneX and pSceneY are in scene coordinates. */
		boolean contains(float pSceneX, float pSceneY);

		/** Returns {local x, local y} for a point in scene coordinates. */
		float[] convertSceneToLocalCoordinates(float pSceneX, float pSceneY);

		boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}

	public interface IOnAreaTouchListener {
		boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX,
				float pTouchAreaLocalY);
	}

	public interface IOnSceneTouchListener {
		boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
	}

	private final ArrayList<ITouchArea> touchAreas = new ArrayList<ITouchArea>();
	private IOnAreaTouchListener onAreaTouchListener;
	private IOnSceneTouchListener onSceneTouchListener;
	private Scene childScene;
	private boolean childSceneModalTouch;

	public void registerTouchArea(final ITouchArea pTouchArea) {
		touchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(final ITouchArea pTouchArea) {
		return touchAreas.remove(pTouchArea);
	}

	public void setOnAreaTouchListener(final IOnAreaTouchListener pOnAreaTouchListener) {
		onAreaTouchListener = pOnAreaTouchListener;
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		onSceneTouchListener = pOnSceneTouchListener;
	}

	/** Only pModalTouch has an effect: nothing is drawn or updated. */
	public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate,
			final boolean pModalTouch) {
		childScene = pChildScene;
		childSceneModalTouch = pModalTouch;
	}

	public Scene getChildScene() {
		return childScene;
	}

	public boolean hasChildScene() {
		return childScene != null;
	}

	public void clearChildScene() {
		childScene = null;
	}

	/** Accepted and not used: nothing is drawn. */
	public void setBackgroundEnabled(final boolean pEnabled) {
	}

	/**
	 * The child scene first (a modal one ends the dispatch), then the touch areas from the last
	 * registered to the first, each area's own handler before the area listener, then the scene
	 * listener.
	 */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final Scene child = childScene;
		if (child != null) {
			if (child.onSceneTouchEvent(pSceneTouchEvent)) {
				return true;
			}
			if (childSceneModalTouch) {
				return false;
			}
		}

		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		final ArrayList<ITouchArea> areas = new ArrayList<ITouchArea>(touchAreas);
		for (int i = areas.size() - 1; i >= 0; i--) {
			final ITouchArea area = areas.get(i);
			if (area instanceof Entity && !((Entity) area).isVisible()) {
				continue;
			}
			if (!area.contains(x, y)) {
				continue;
			}
			final float[] local = area.convertSceneToLocalCoordinates(x, y);
			if (area.onAreaTouched(pSceneTouchEvent, local[0], local[1])) {
				return true;
			}
			if (onAreaTouchListener != null
					&& onAreaTouchListener.onAreaTouched(pSceneTouchEvent, area, local[0], local[1])) {
				return true;
			}
		}

		if (onSceneTouchListener != null) {
			return onSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
		}
		return false;
	}
}
