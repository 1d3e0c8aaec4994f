/*
 * Stand-in for AndEngine's BaseGameActivity: runs the engine's load steps and start/stop with the
 * activity lifecycle; built on the Google Play Games sign-in base.
 */
package org.anddev.andengine.ui.activity;

import android.os.Bundle;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.view.RenderSurfaceView;

public abstract class BaseGameActivity extends com.google.example.games.basegameutils.BaseGameActivity {
	private Engine engine;
	private boolean gameLoaded;

	public abstract Engine onLoadEngine();

	public abstract void onLoadResources();

	public abstract Scene onLoadScene();

	public abstract void onLoadComplete();

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		engine = onLoadEngine();
		onSetContentView();
	}

	/** Shows a RenderSurfaceView holding the engine; LayoutGameActivity uses a layout instead. */
	protected void onSetContentView() {
		final RenderSurfaceView view = new RenderSurfaceView(this);
		view.setRenderer(engine);
		setContentView(view);
	}

	/** On the first resume loads resources and the scene, then starts the engine every time. */
	@Override
	protected void onResume() {
		super.onResume();
		// Loading and starting follow onResume directly; AndEngine waits until the window has
		// focus.
		if (!gameLoaded) {
			gameLoaded = true;
			onLoadResources();
			engine.setScene(onLoadScene());
			onLoadComplete();
		}
		engine.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		engine.stop();
	}

	@Override
	public void onSignInSucceeded() {
	}

	@Override
	public void onSignInFailed() {
	}

	public Engine getEngine() {
		return engine;
	}

	public TextureManager getTextureManager() {
		return engine.getTextureManager();
	}

	public FontManager getFontManager() {
		return engine.getFontManager();
	}

	public SoundManager getSoundManager() {
		return engine.getSoundManager();
	}

	public MusicManager getMusicManager() {
		return engine.getMusicManager();
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		engine.runOnUpdateThread(pRunnable);
	}
}
