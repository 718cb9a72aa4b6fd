// Stand-in for AndEngine's SoundFactory: checks the asset exists and returns a logging Sound.
package org.anddev.andengine.audio.sound;

import java.io.IOException;

import android.content.Context;

public class SoundFactory {
	public static Sound createSoundFromAsset(final Context pContext, final String pAssetPath) {
		try {
			pContext.getAssets().open(pAssetPath).close();
		} catch(final IOException e) {
			throw new IllegalArgumentException("Cannot open sound asset: " + pAssetPath, e);
		}
		return new Sound(pAssetPath);
	}
}
