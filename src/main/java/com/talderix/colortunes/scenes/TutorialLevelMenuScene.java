/*
 * Shows the first-run welcome card over a menu scene and records that it has been seen. The
 * constructor takes shared texture regions from the activity, and createScene builds and stacks
 * the overlay, card, icon, message and close button. loadMenuScene attaches it to the given scene,
 * sizes and animates it, and saves the tutorial flag as false. Releasing a touch anywhere on it,
 * or pressing the close button, sets currentScene to 6 and goes back.
 */
package com.talderix.colortunes.scenes;

import android.content.Context;
import android.content.SharedPreferences;

import com.renronex.colourpad.ColourTunesActivity;
import com.talderix.colortunes.menu.MenuImageItem;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.shape.modifier.AlphaModifier;
import org.anddev.andengine.entity.shape.modifier.ScaleModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class TutorialLevelMenuScene extends MenuScene implements ColourTunesMenuScene{
	
	private RectangularShape blackOverlaySprite;
	private Sprite exitPaper;
	TextureRegion exitPaperTextureRegion;
	private TextureRegion blackOverlayTextureRegion;
	private Text messageText;
	public MenuImageItem levelCloseButtonSprite;
	public Sprite gameModeSprite;
	
	Texture texture;
	ColourTunesActivity mContext;
	MenuScene scene;
	
	public TutorialLevelMenuScene(Camera pCamera, Texture texture, final ColourTunesActivity colourTunesActivity, final MenuScene scene)
			throws IllegalArgumentException {
		super(pCamera);
		
		this.texture = texture;
		this.mContext = colourTunesActivity;
		this.scene = scene;
		
		this.loadTextures();
	}
	
	public void loadTextures() {
		//get textures
		exitPaperTextureRegion = mContext.exitPaperTextureRegion;
		blackOverlayTextureRegion = mContext.blackOverlayTextureRegion;


	}
	
	public void createScene() {
		this.generateMenuItems();
		this.addObjectsToMenu();
		this.setBackgroundEnabled(false);
		this.setOnMenuItemClickListener(mContext);
	}
	
	public void generateMenuItems() {
		
		// Starts at -20, -20 and is sized to 130 by 130 in loadMenuScene, so it spans more than
		// any other element here.
		this.blackOverlaySprite = new Sprite(mContext.relativeWidth(-20), mContext.relativeHeight(-20), blackOverlayTextureRegion);
		this.exitPaper = new Sprite(mContext.relativeWidth(29), mContext.relativeHeight(0), exitPaperTextureRegion);
		
		// The leading spaces set each line's indent, so changed wording needs them redone.
		String messageString = "     Welcome to\n    Color Tunes!\n\n Learn, play, test\n  your musical \nskills and share\nyour high scores!\n\n     Tap screen\n     to continue!";
				
		this.gameModeSprite = new Sprite(mContext.relativeWidth(32), mContext.relativeHeight(9), mContext.levelLearnIconTextureRegion);
		
		this.messageText = new Text(mContext.relativeWidth(31), mContext.relativeHeight(22), mContext.waitItemFont, messageString);
		
		
		// Acts on ACTION_DOWN, while a touch on the scene acts on ACTION_UP.
		this.levelCloseButtonSprite = new MenuImageItem(mContext.relativeWidth(64),  mContext.relativeHeight(0), mContext.closeButtonIconTextureRegion, mContext, this) {
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		        switch(pSceneTouchEvent.getAction()) {
		        case TouchEvent.ACTION_DOWN:
		        	mContext.currentScene = 6;
		        	back();
		            break;
		        }
		        return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};		
	}
			
	public void addObjectsToMenu() {
		this.getTopLayer().addEntity(blackOverlaySprite);
		this.getTopLayer().addEntity(exitPaper);
		this.getTopLayer().addEntity(messageText);
		this.getTopLayer().addEntity(this.gameModeSprite);
		this.getTopLayer().addEntity(this.levelCloseButtonSprite);

	}
		
	public void loadMenuScene() {
		// Attaches to the scene given to the constructor rather than the activity's main scene;
		// only touch is modal.
		this.scene.setChildScene(this, false, false, true);

		this.exitPaper.setHeight(mContext.relativeHeight(96));
		this.exitPaper.setWidth(mContext.relativeWidth(40));
		this.blackOverlaySprite.setWidth(mContext.relativeWidth(130));
		this.blackOverlaySprite.setHeight(mContext.relativeHeight(130));
		
		this.levelCloseButtonSprite.setWidth(mContext.relativeWidth(6));
		this.levelCloseButtonSprite.setHeight(mContext.relativeWidth(6));

		// The card fades in over 0.4 seconds while the message grows from half to full size in 0.2
		// seconds.
		this.exitPaper.addShapeModifier(new AlphaModifier(0.4f, 0f, 1f));
		this.messageText.addShapeModifier(new ScaleModifier(0.2f, 0.5f, 1f));
		
		gameModeSprite.setHeight(mContext.relativeHeight(15));
		gameModeSprite.setWidth(mContext.relativeWidth(9));
		
		// Saved as soon as the card is shown, so the tutorial counts as seen even if it is closed
		// at once.
		saveShowTutorialSetting(false);
	}
	
	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		 switch(pSceneTouchEvent.getAction()) {
	        case TouchEvent.ACTION_UP:
	        	// Any release on the scene dismisses the card; false is still returned.
	        	mContext.currentScene = 6;
	        	back();
	            break;
		}
		return false;
	}
	
	
	public void back() {
		super.back();
		
    	try {
    	    this.finalize();
    	} catch (Throwable e) {
    	    e.printStackTrace();
    	}
	}
	
	public void saveShowTutorialSetting(boolean showLevelTutorial) {
		// Both the in-memory flag and the stored value are
		// updated. commit() writes synchronously before returning.
		SharedPreferences settings = mContext.getSharedPreferences(ColourTunesActivity.PLAY_SONG_SETTING, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
        mContext.showLevelTutorial = showLevelTutorial; 
        // Stored under "showLevelTutorial" in the PLAY_SONG_SETTING preferences file.
        editor.putBoolean("showLevelTutorial", showLevelTutorial);
        editor.commit();
	}
}
