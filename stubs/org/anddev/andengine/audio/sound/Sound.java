/* Stand-in for AndEngine's Sound: makes no noise, counts how many times it was played. */
package org.anddev.andengine.audio.sound;

public class Sound {
	private int playCount;

	Sound() {
	}

	public synchronized void play() {
		playCount++;
	}

	public void stop() {
	}

	public synchronized int getPlayCount() {
		return playCount;
	}
}
