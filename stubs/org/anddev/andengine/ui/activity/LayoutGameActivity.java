/* Stand-in for AndEngine's LayoutGameActivity: a BaseGameActivity whose content is a layout holding the RenderSurfaceView. */
package org.anddev.andengine.ui.activity;

import org.anddev.andengine.opengl.view.RenderSurfaceView;

public abstract class LayoutGameActivity extends BaseGameActivity {
	protected abstract int getLayoutID();

	protected abstract int getRenderSurfaceViewID();

	@Override
	protected void onSetContentView() {
		setContentView(getLayoutID());
		final RenderSurfaceView view = (RenderSurfaceView) findViewById(getRenderSurfaceViewID());
		if (view == null) {
			throw new IllegalStateException("The layout has no RenderSurfaceView with the given id.");
		}
		view.setRenderer(getEngine());
	}
}
