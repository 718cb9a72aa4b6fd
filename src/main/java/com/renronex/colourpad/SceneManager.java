/*
 * Switches the activity's engine over to the main scene that the activity builds.
 */
package com.renronex.colourpad;

public class SceneManager {
	private ColourTunesActivity base;
	
	public SceneManager(ColourTunesActivity theactivity) {
		this.base = theactivity;
	}
	
	public void loadMain() {
		base.getEngine().setScene(base.loadMainScene());
	}
}
