/* Stand-in for AndEngine's MusicManager: only a type here, music makes no noise. */
package org.anddev.andengine.audio.music;

public class MusicManager {
}
