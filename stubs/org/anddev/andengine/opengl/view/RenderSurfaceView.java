/*
 * Stand-in for AndEngine's RenderSurfaceView: a plain View that draws nothing and hands its
 * touches, in scene coordinates, to the engine.
 */
package org.anddev.andengine.opengl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.input.touch.TouchEvent;

public class RenderSurfaceView extends View {
	private Engine engine;

	public RenderSurfaceView(final Context pContext) {
		super(pContext);
	}

	public RenderSurfaceView(final Context pContext, final AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}

	public void setRenderer(final Engine pEngine) {
		engine = pEngine;
	}

	public Engine getEngine() {
		return engine;
	}

	/** Down, move and up go to the engine; other actions are taken and dropped. */
	@Override
	public boolean onTouchEvent(final MotionEvent pEvent) {
		if (engine == null) {
			return false;
		}
		final int action;
		switch (pEvent.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			action = TouchEvent.ACTION_DOWN;
			break;
		case MotionEvent.ACTION_MOVE:
			action = TouchEvent.ACTION_MOVE;
			break;
		case MotionEvent.ACTION_UP:
			action = TouchEvent.ACTION_UP;
			break;
		default:
			return true;
		}
		final Camera camera = engine.getCamera();
		float x = pEvent.getX();
		float y = pEvent.getY();
		if (getWidth() > 0 && getHeight() > 0) {
			x = camera.getMinX() + x * camera.getWidth() / getWidth();
			y = camera.getMinY() + y * camera.getHeight() / getHeight();
		}
		engine.onTouchEvent(TouchEvent.obtain(x, y, action));
		return true;
	}
}
