// Stand-in for AndEngine's TextureRegionFactory: sizes a region from a PNG asset's header; no pixels are loaded.
package org.anddev.andengine.opengl.texture.region;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import android.content.Context;

import org.anddev.andengine.opengl.texture.Texture;

public class TextureRegionFactory {
	private static final byte[] PNG_SIGNATURE = { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n' };

	public static TextureRegion createFromAsset(final Texture pTexture, final Context pContext, final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY) {
		final int[] size = TextureRegionFactory.readPngSize(pContext, pAssetPath);
		return new TextureRegion(pTexture, pTexturePositionX, pTexturePositionY, size[0], size[1]);
	}

	public static TiledTextureRegion createTiledFromAsset(final Texture pTexture, final Context pContext, final String pAssetPath, final int pTexturePositionX, final int pTexturePositionY, final int pTileColumns, final int pTileRows) {
		final int[] size = TextureRegionFactory.readPngSize(pContext, pAssetPath);
		return new TiledTextureRegion(pTexture, pTexturePositionX, pTexturePositionY, size[0], size[1], pTileColumns, pTileRows);
	}

	/** Width and height are the big-endian ints at bytes 16..23, in the IHDR chunk after the signature. */
	private static int[] readPngSize(final Context pContext, final String pAssetPath) {
		final byte[] header = new byte[24];
		try(InputStream in = pContext.getAssets().open(pAssetPath)) {
			new DataInputStream(in).readFully(header);
		} catch(final IOException e) {
			throw new IllegalArgumentException("Cannot read PNG asset: " + pAssetPath, e);
		}
		// Anything but a PNG is refused here, while AndEngine decodes any image that Android's
		// BitmapFactory reads.
		for(int i = 0; i < PNG_SIGNATURE.length; i++) {
			if(header[i] != PNG_SIGNATURE[i]) {
				throw new IllegalArgumentException("Not a PNG asset: " + pAssetPath);
			}
		}
		return new int[] { TextureRegionFactory.readInt(header, 16), TextureRegionFactory.readInt(header, 20) };
	}

	private static int readInt(final byte[] pBytes, final int pOffset) {
		return ((pBytes[pOffset] & 0xFF) << 24) | ((pBytes[pOffset + 1] & 0xFF) << 16) | ((pBytes[pOffset + 2] & 0xFF) << 8) | (pBytes[pOffset + 3] & 0xFF);
	}
}
