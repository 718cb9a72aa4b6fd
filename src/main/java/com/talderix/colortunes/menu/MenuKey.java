/*
 * Key used inside menus; the constructor forwards every argument to Key unchanged, with the key
 * placed on a MenuScene.
 */
package com.talderix.colortunes.menu;

import com.renronex.colourpad.ColourTunesActivity;
import com.talderix.colortunes.sprites.Key;

import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class MenuKey extends Key {

	public MenuKey(float pX, float pY,
			TiledTextureRegion pTiledTextureRegion, int keyWidth,
			int keyHeight, int position, ColourTunesActivity activity,
			MenuScene gameMenuScene) {
		super(pX, pY, pTiledTextureRegion, keyWidth, keyHeight, position, activity, gameMenuScene);
	}
}
