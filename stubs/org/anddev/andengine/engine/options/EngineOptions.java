/*
 * Stand-in for AndEngine's EngineOptions: keeps the camera and the sound/music switches; fullscreen,
 * orientation and resolution policy are accepted and not used (nothing is drawn).
 */
package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.resolutionpolicy.IResolutionPolicy;

public class EngineOptions {
	public enum ScreenOrientation {
		LANDSCAPE, PORTRAIT
	}

	private final Camera camera;
	private final TouchOptions touchOptions = new TouchOptions();
	private boolean needsSound;
	private boolean needsMusic;

	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation,
			final IResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		camera = pCamera;
	}

	public Camera getCamera() {
		return camera;
	}

	public TouchOptions getTouchOptions() {
		return touchOptions;
	}

	public boolean needsSound() {
		return needsSound;
	}

	public EngineOptions setNeedsSound(final boolean pNeedsSound) {
		needsSound = pNeedsSound;
		return this;
	}

	public boolean needsMusic() {
		return needsMusic;
	}

	public EngineOptions setNeedsMusic(final boolean pNeedsMusic) {
		needsMusic = pNeedsMusic;
		return this;
	}
}
