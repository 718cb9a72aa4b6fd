// Stand-in for AndEngine's MusicFactory: checks the asset exists and returns a Music stand-in.
package org.anddev.andengine.audio.music;

import java.io.IOException;

import android.content.Context;

public class MusicFactory {
	public static Music createMusicFromAsset(final Context pContext, final String pAssetPath) {
		try {
			pContext.getAssets().open(pAssetPath).close();
		} catch(final IOException e) {
			throw new IllegalArgumentException("Cannot open music asset: " + pAssetPath, e);
		}
		return new Music(pAssetPath);
	}
}
