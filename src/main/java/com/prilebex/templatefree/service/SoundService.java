/*
 * Plays one looping background track as a started Android service, keeping the player in a static
 * field so other code can call isMediaPlaying without binding to the service.
 */
package com.prilebex.templatefree.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.syterel.europe.R;

public class SoundService extends Service {
	private static MediaPlayer bgMusic;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onStart(Intent intent, int startId) {
		// Releasing any earlier player first means a repeated start request restarts the track
		// instead of layering a second player.
		if (bgMusic != null) {
			bgMusic.stop();
			bgMusic.release();
			bgMusic = null;
		}
		bgMusic = MediaPlayer.create(this, R.raw.puzzlethememusic);
		bgMusic.setLooping(true);
		bgMusic.start();
	}
	
	public static boolean isMediaPlaying(){
		if(bgMusic != null){
			try {
				return bgMusic.isPlaying();
			} catch (Exception e) {
			}
		}
		return false;
	}
	
	@Override
    public void onDestroy() {
		bgMusic.stop();
    	bgMusic.release();
    	bgMusic = null;
        super.onDestroy();
    }
}
