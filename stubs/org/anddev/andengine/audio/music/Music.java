// Stand-in for AndEngine's Music: a device stand-in that tracks whether it plays and logs each play.
package org.anddev.andengine.audio.music;

import android.util.Log;

public class Music {
	private final String mAssetPath;
	private boolean mPlaying;

	public Music(final String pAssetPath) {
		this.mAssetPath = pAssetPath;
	}

	public void play() {
		this.mPlaying = true;
		Log.d("Music", "play " + this.mAssetPath);
	}

	public void pause() {
		this.mPlaying = false;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	/** Only play() and pause() are tracked. */
	public void setLooping(final boolean pLooping) {
	}
}
