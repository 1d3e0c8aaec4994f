/* Stand-in for AndEngine's SoundManager: only a type here, sounds make no noise. */
package org.anddev.andengine.audio.sound;

public class SoundManager {
}
