// Stand-in for AndEngine's Texture: nothing is uploaded, so it keeps nothing.
package org.anddev.andengine.opengl.texture;

public class Texture {
	public Texture(final int pWidth, final int pHeight) {
	}
}
