// Stand-in for AndEngine's Font: its size, with a fixed-pitch width estimate instead of glyph metrics.
package org.anddev.andengine.opengl.font;

import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.Texture;

public class Font {
	private final float mSize;

	public Font(final Texture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		this.mSize = pSize;
	}

	public float getLineHeight() {
		return this.mSize;
	}

	public float getStringWidth(final String pText) {
		return pText.length() * this.mSize * 0.6f;
	}
}
