/*
 * Stand-in for AndEngine's Engine: holds the scene and the managers; no update thread, so
 * runOnUpdateThread posts to the main looper while running and queues while stopped.
 */
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine {
	private final EngineOptions engineOptions;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ArrayList<Runnable> pendingRunnables = new ArrayList<Runnable>();
	private final TextureManager textureManager = new TextureManager();
	private final FontManager fontManager = new FontManager();
	private final SoundManager soundManager;
	private final MusicManager musicManager;
	private boolean running;
	private Scene scene;

	public Engine(final EngineOptions pEngineOptions) {
		engineOptions = pEngineOptions;
		soundManager = pEngineOptions.needsSound() ? new SoundManager() : null;
		musicManager = pEngineOptions.needsMusic() ? new MusicManager() : null;
	}

	/** Runs the runnables queued while stopped, in order. */
	public void start() {
		final ArrayList<Runnable> queued;
		synchronized (this) {
			if (running) {
				return;
			}
			running = true;
			queued = new ArrayList<Runnable>(pendingRunnables);
			pendingRunnables.clear();
		}
		for (Runnable runnable : queued) {
			// Queued runnables run on the thread that calls start(), not on an update thread as in
			// AndEngine.
			runnable.run();
		}
	}

	public synchronized void stop() {
		running = false;
	}

	public synchronized boolean isRunning() {
		return running;
	}

	public synchronized void runOnUpdateThread(final Runnable pRunnable) {
		if (running) {
			handler.post(pRunnable);
		} else {
			pendingRunnables.add(pRunnable);
		}
	}

	public Scene getScene() {
		return scene;
	}

	public void setScene(final Scene pScene) {
		scene = pScene;
	}

	public Camera getCamera() {
		return engineOptions.getCamera();
	}

	/** Hands a touch in scene coordinates to the current scene; false when there is none. */
	public boolean onTouchEvent(final TouchEvent pSceneTouchEvent) {
		final Scene current = scene;
		// Unlike AndEngine's Engine, no surface-to-scene conversion through the camera is done
		// here, so callers must already pass scene coordinates.
		return current != null && current.onSceneTouchEvent(pSceneTouchEvent);
	}

	public TextureManager getTextureManager() {
		return textureManager;
	}

	public FontManager getFontManager() {
		return fontManager;
	}

	public SoundManager getSoundManager() {
		if (soundManager == null) {
			throw new IllegalStateException("To enable the SoundManager, call EngineOptions.setNeedsSound(true).");
		}
		return soundManager;
	}

	public MusicManager getMusicManager() {
		if (musicManager == null) {
			throw new IllegalStateException("To enable the MusicManager, call EngineOptions.setNeedsMusic(true).");
		}
		return musicManager;
	}
}
