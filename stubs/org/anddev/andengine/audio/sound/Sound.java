// Stand-in for AndEngine's Sound: a device stand-in that logs each play.
package org.anddev.andengine.audio.sound;

import android.util.Log;

public class Sound {
	private final String mAssetPath;

	public Sound(final String pAssetPath) {
		this.mAssetPath = pAssetPath;
	}

	public void play() {
		Log.d("Sound", "play " + this.mAssetPath);
	}
}
