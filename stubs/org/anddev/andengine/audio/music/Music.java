/*
 * Stand-in for AndEngine's Music: a silent clip that ends at once; play() posts to the main looper
 * a task that stops it and calls the completion listener (with a null MediaPlayer).
 */
package org.anddev.andengine.audio.music;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

public class Music {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable completion = new Runnable() {
		@Override
		public void run() {
			final MediaPlayer.OnCompletionListener listener;
			synchronized (Music.this) {
				playing = false;
				listener = onCompletionListener;
			}
			if (listener != null) {
				listener.onCompletion(null);
			}
		}
	};
	private boolean playing;
	private MediaPlayer.OnCompletionListener onCompletionListener;

	Music() {
	}

	public synchronized void play() {
		playing = true;
		handler.removeCallbacks(completion);
		handler.post(completion);
	}

	/** Stops at once; the completion listener is not called. */
	public synchronized void stop() {
		playing = false;
		handler.removeCallbacks(completion);
	}

	public synchronized boolean isPlaying() {
		return playing;
	}

	public synchronized void setOnCompletionListener(final MediaPlayer.OnCompletionListener pOnCompletionListener) {
		onCompletionListener = pOnCompletionListener;
	}
}
