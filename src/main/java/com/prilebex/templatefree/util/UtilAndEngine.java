/*
 * Static helpers around AndEngine for a game activity: engine setup, toasts, texture, font, sound
 * and music loading, and sprite removal. Each of the four texture-region helpers builds its own
 * BitmapTextureAtlas of the given size, places the image at its top-left corner and registers that
 * atlas with the texture manager before returning the region, so each call uses one separate
 * texture. The sprite-removal methods are instance methods, and they defer the detach to the
 * engine's update thread.
 */
package com.prilebex.templatefree.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.Toast;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.BoundCamera;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class UtilAndEngine {
	/*Engine Part*/
	public static Engine loadEngine(boolean isFull, EngineOptions.ScreenOrientation screenOrientation, float pminX, float pminY, float pmaxX, float pmaxY){
		return loadEngine(isFull,screenOrientation, pminX, pminY, pmaxX, pmaxY, false, false);
	}
	
	public static Engine loadEngine(boolean isFull, EngineOptions.ScreenOrientation screenOrientation, float pminX, float pminY, float pmaxX, float pmaxY, boolean isSound, boolean isMusic) {
		return loadEngine(isFull, screenOrientation, pminX, pminY, pmaxX, pmaxY, isSound, isMusic, true);
	}

	/**
	 * The camera starts at the origin and spans pmaxX by pmaxY, and RatioResolutionPolicy keeps
	 * that aspect ratio on screen; for example, 480 by 800 gives a 3:5 view scaled to fit the
	 * device.
	 */
	public static Engine loadEngine(boolean isFull, EngineOptions.ScreenOrientation screenOrientation, float pminX, float pminY, float pmaxX, float pmaxY, boolean isSound, boolean isMusic, boolean isUpdateThread) {
		final Camera mCamera = new Camera(0, 0, pmaxX, pmaxY);
		EngineOptions engineOptions = new EngineOptions(isFull, screenOrientation, new RatioResolutionPolicy(pmaxX, pmaxY), mCamera);
		engineOptions.setNeedsSound(isSound);
		engineOptions.setNeedsMusic(isMusic);
		// Passing true makes touch events run on the engine's update thread, so they stay in step
		// with scene updates.
		engineOptions.getTouchOptions().setRunOnUpdateThread(isUpdateThread);
		return new Engine(engineOptions);
	}
	
	/**
	 * Same chain as the overloads above, but the caller supplies a BoundCamera that goes straight
	 * into EngineOptions, so no camera is built here.
	 */
	public static Engine loadEngine(BoundCamera mCamera, boolean isFull, EngineOptions.ScreenOrientation screenOrientation, float pminX, float pminY, float pmaxX, float pmaxY) {
		return loadEngine(mCamera, isFull, screenOrientation, pminX, pminY, pmaxX, pmaxY, false, false);
	}

	public static Engine loadEngine(BoundCamera mCamera, boolean isFull, EngineOptions.ScreenOrientation screenOrientation, float pminX, float pminY, float pmaxX, float pmaxY, boolean isSound, boolean isMusic) {
		return loadEngine(mCamera, isFull, screenOrientation, pminX, pminY, pmaxX, pmaxY, isSound, isMusic, true);
	}

	public static Engine loadEngine(BoundCamera mCamera, boolean isFull, EngineOptions.ScreenOrientation screenOrientation, float pminX, float pminY, float pmaxX, float pmaxY, boolean isSound, boolean isMusic, boolean isUpdateThread) {
		EngineOptions engineOptions = new EngineOptions(isFull, screenOrientation, new RatioResolutionPolicy(pmaxX, pmaxY), mCamera);
		engineOptions.setNeedsMusic(isMusic);
		engineOptions.setNeedsSound(isSound);
		engineOptions.getTouchOptions().setRunOnUpdateThread(isUpdateThread);
		return new Engine(engineOptions);
	}

	/*Toast Part*/
	public static void showToast(Context context, String msg){
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Shows a long toast only when isLongTime is true; otherwise it falls back to the short form.
	 */
	public static void showToast(Context context, String msg, boolean isLongTime){
		if(isLongTime){
			Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
		}else{
			showToast(context, msg);
		}
	}
	
	/*TextureRegion Part*/
	public static TextureRegion loadTextureRegionFromSource(BaseGameActivity mGameActivity, BitmapTextureAtlasSource mTextureSource, int mTextureWidth, int mTextureHeight){
		// Width and height must hold the whole source, since it is placed at 0,0 and nothing else
		// is packed into this atlas.
		final BitmapTextureAtlas mBitmapTextureAtlas = new BitmapTextureAtlas(mTextureWidth, mTextureHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final TextureRegion mTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromSource(mBitmapTextureAtlas, mTextureSource, 0, 0);
		// Registers the atlas with the activity's texture manager; the returned region draws from
		// this atlas.
		mGameActivity.getTextureManager().loadTextures(mBitmapTextureAtlas);
		return mTextureRegion;
	}
	
	public static TiledTextureRegion loadTiledTextureRegionFromSource(BaseGameActivity mGameActivity, BitmapTextureAtlasSource mTextureSource, int mTextureWidth, int mTextureHeight, int mTextureCol, int mTextureRow){
		final BitmapTextureAtlas mBitmapTextureAtlas = new BitmapTextureAtlas(mTextureWidth, mTextureHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The source is split into mTextureCol by mTextureRow equal tiles; for example, a 256 by
		// 128 image with 4 columns and 2 rows gives 64 by 64 frames.
		final TiledTextureRegion mTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromSource(mBitmapTextureAtlas, mTextureSource, 0, 0, mTextureCol, mTextureRow);
		mGameActivity.getTextureManager().loadTextures(mBitmapTextureAtlas);
		return mTiledTextureRegion;
	}
	
	public static TextureRegion loadTextureRegion(BaseGameActivity mGameActivity, int mTextureWidth, int mTextureHeight, String mImagePath){
		final BitmapTextureAtlas mBitmapTextureAtlas = new BitmapTextureAtlas(mTextureWidth, mTextureHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// mImagePath is resolved relative to the asset base path set on
		// BitmapTextureAtlasTextureRegionFactory, if one was set.
		final TextureRegion mTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas, mGameActivity, mImagePath, 0, 0);
		mGameActivity.getTextureManager().loadTextures(mBitmapTextureAtlas);
		return mTextureRegion;
	}
	
	public static TiledTextureRegion loadTiledTextureRegion(BaseGameActivity mGameActivity, int mTextureWidth, int mTextureHeight, int mTextureCol, int mTextureRow, String mImagePath){
		final BitmapTextureAtlas mBitmapTextureAtlas = new BitmapTextureAtlas(mTextureWidth, mTextureHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final TiledTextureRegion mTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBitmapTextureAtlas, mGameActivity, mImagePath, 0, 0, mTextureCol, mTextureRow);
		mGameActivity.getTextureManager().loadTextures(mBitmapTextureAtlas);
		return mTiledTextureRegion;
	}
	
	public static Font loadFont(BaseGameActivity mGameActivity, int mFontWidth, int mFontHeight, float mFontSize, String mFilePath, int mFontColor){
		Font mFont;
		final BitmapTextureAtlas mBitmapTextureAtlas = new BitmapTextureAtlas(mFontWidth, mFontHeight, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// A null mFilePath falls back to the bold default system typeface; otherwise the font file
		// is read from assets. Both are antialiased and drawn in mFontColor at mFontSize.
		if(mFilePath != null){
			mFont = FontFactory.createFromAsset(mBitmapTextureAtlas, mGameActivity, mFilePath, mFontSize, true, mFontColor);
		}else{
			mFont = new Font(mBitmapTextureAtlas, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), mFontSize, true, mFontColor);
		}
		// The font is registered with the engine's font manager and its atlas with the texture
		// manager; text drawn with this font relies on both.
		mGameActivity.getEngine().getFontManager().loadFont(mFont);
		mGameActivity.getEngine().getTextureManager().loadTextures(mBitmapTextureAtlas);
		return mFont;
	}
	
	//Load a sound from the given asset path into the activity's sound manager
	public static Sound loadSound(BaseGameActivity mGameActivity, String soundPath)
	{
		// Returns null when the asset can't be read, so callers must check before playing. The
		// sound manager used here depends on the isSound flag given to loadEngine.
		try {
			return SoundFactory.createSoundFromAsset(mGameActivity.getSoundManager(), mGameActivity, soundPath);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
    
    /**
     * Like loadSound, but for music through the music manager, which depends on the isMusic flag
     * given to loadEngine; returns null when the asset can't be read.
     */
    public static Music loadMusic(BaseGameActivity mGameActivity, String musicPath)
    {
    	try {
			return MusicFactory.createMusicFromAsset(mGameActivity.getMusicManager(), mGameActivity, musicPath);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
    }
    
    // Detaches the sprite from the scene on the update thread
    public void removeSprite(BaseGameActivity mGameActivity, final Scene scene, final Sprite mSprite) {
		// The detach is deferred to the update thread so the scene's children are not changed in
		// the middle of an update pass.
		mGameActivity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				scene.detachChild(mSprite);
			}
		});
	}
	
	// Unregisters the sprite's touch area, then detaches it from the scene
	public void removeSprite(BaseGameActivity mGameActivity, final Scene scene, final Sprite mSprite, boolean isDisposeTexture) {
		// The touch area is removed at once on the caller's thread, so the sprite stops taking
		// touches before the deferred detach runs.
		scene.unregisterTouchArea(mSprite);
		removeSprite(mGameActivity, scene, mSprite);
	}
	
	// Detaches the animated sprite from the scene on the update thread
	public void removeAnimatedSprite(BaseGameActivity mGameActivity, final Scene scene, final AnimatedSprite mAnimatedSprite) {
		mGameActivity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				scene.detachChild(mAnimatedSprite);
			}
		});
	}
	
	// Unregisters the animated sprite's touch area, then detaches it from the scene
	public void removeAnimatedSprite(BaseGameActivity mGameActivity, final Scene scene, final AnimatedSprite mAnimatedSprite, boolean isDisposeTexture) {
		// Same order as for plain sprites: touches stop at once, then the detach is queued on the
		// update thread.
		scene.unregisterTouchArea(mAnimatedSprite);
		removeAnimatedSprite(mGameActivity, scene, mAnimatedSprite);
	}
}
