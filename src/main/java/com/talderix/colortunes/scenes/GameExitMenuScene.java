/*
 * Shows a modal quit confirmation over the game. It has a dimming overlay, a paper panel, a
 * question and two icons: a tick that finishes the activity and a cross that closes the dialog. It
 * follows the same sequence as the about dialog: construct it, call createScene once, then call
 * loadMenuScene for each showing. It reuses the activity's overlay and paper objects, which the
 * about dialog also resizes, so sizes are applied again on every showing.
 */
package com.talderix.colortunes.scenes;

import com.renronex.colourpad.ColourTunesActivity;
import com.talderix.colortunes.menu.MainMenuTextTitle;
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
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class GameExitMenuScene extends MenuScene implements ColourTunesMenuScene {
	
	Texture texture;
	private Sprite linedPaper;
	private Sprite openFeintPaper;
	private Sprite sharePaper;
	private MainMenuTextTitle menuTitle;
	private Text quitMessage;
	
	private TextureRegion mLinedPaperTextureRegion;
	private TextureRegion openFeintPaperTextureRegion;
	private TextureRegion sharedLinksPaperTextureRegion;
	
	private Font mMainMenuTitleFont;
	private TextureRegion exitPaperTextureRegion;
	private RectangularShape exitPaper;
	
	private RectangularShape yesQuitImage;
	
	private RectangularShape noQuitImage;
	
	ColourTunesActivity mContext;
	Scene scene;
	
	private RectangularShape blackOverlaySprite;

	private TextureRegion blackOverlayTextureRegion;
	
	public GameExitMenuScene parentScene;

	public GameExitMenuScene(final Camera pCamera, Texture texture,ColourTunesActivity mContext,Scene scene) throws IllegalArgumentException {
		super(pCamera);
		this.texture = texture;
		this.mContext = mContext;
		this.scene = scene;
		// The anonymous icons reach the dialog through parentScene, which always refers to this
		// same instance.
		parentScene = this;
		this.loadTextures();
	}
	
	public void loadTextures() {
		exitPaperTextureRegion = mContext.exitPaperTextureRegion;
		blackOverlayTextureRegion = mContext.blackOverlayTextureRegion;
	}

	@Override
	public void createScene() {
		
		// generateMenuItems fills the fields that addObjectsToMenu adds, so this order is
		// required.
		this.generateMenuItems();
		this.addObjectsToMenu();
		this.setBackgroundEnabled(false);
		this.setOnMenuItemClickListener(mContext);
	}

	@Override
	public void generateMenuItems() {
		blackOverlaySprite = mContext.overlaySprite;
		exitPaper = mContext.notificationPaper;
		quitMessage = new Text(mContext.relativeWidth(35), mContext.relativeHeight(25), mContext.mExitItemFont, "Are you\n sure you\n want to\n exit?");
		// Both icons act only on ACTION_UP; ACTION_DOWN and other actions do nothing here, and
		// every action still goes on to MenuImageItem, whose result is returned.
		noQuitImage = new MenuImageItem(mContext.relativeWidth(55), mContext.relativeHeight(65), mContext.mRedCrossTextureRegion,mContext,this){
        	@Override
    		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, 
    				final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
            	switch(pSceneTouchEvent.getAction()){
                case TouchEvent.ACTION_DOWN:
    				break;
                case TouchEvent.ACTION_UP:		
                	// back() detaches this dialog from the scene it was set on, so the scene
                	// beneath receives touches again.
                	GameExitMenuScene.this.parentScene.back();
                	// return to the game menu scene
                	GameExitMenuScene.this.parentScene.mContext.currentScene = 1;
                	break;
    			}
    			
    			return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,pTouchAreaLocalY);
            }
        };
        yesQuitImage = new MenuImageItem(mContext.relativeWidth(35), mContext.relativeHeight(65), mContext.greenTickTextureRegion,mContext,this){
        	@Override
    		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, 
    				final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
            	switch(pSceneTouchEvent.getAction()){
                case TouchEvent.ACTION_DOWN:
    				break;
                case TouchEvent.ACTION_UP:		
                	// Closes the whole activity, not just this scene.
                	mContext.finish();
                	break;
    			}
    			
    			return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,pTouchAreaLocalY);
            }
        };
	}

	@Override
	public void addObjectsToMenu() {
		//add sprite objects
		getTopLayer().addEntity(blackOverlaySprite);
		// Add order sets draw order: the overlay is at the bottom and the icons are last, on top.
		getTopLayer().addEntity(exitPaper);
		getTopLayer().addEntity(quitMessage);
		getTopLayer().addEntity(noQuitImage);
		getTopLayer().addEntity(yesQuitImage);
	}
	
	public void loadMenuScene() {
		// If the main scene already has a child, the dialog goes on gameMenuScene. setChildScene
		// here is modal for touch only, so the lower scenes still draw and update.
		if(mContext.scene.hasChildScene()){
        	
        	mContext.gameMenuScene.setChildScene(this, false, false, true);
        }
        else{
        	mContext.scene.setChildScene(this, false, false, true);
        }
		//Set scale values etc for the menu
		exitPaper.setHeight(mContext.relativeHeight(96));
		exitPaper.setWidth(mContext.relativeWidth(40));
		// The cross is 8 by 8 and the tick 10 by 10, with heights measured by relativeWidth so
		// both stay square.
		noQuitImage.setWidth(mContext.relativeWidth(8));
		noQuitImage.setHeight(mContext.relativeWidth(8));
		yesQuitImage.setWidth(mContext.relativeWidth(10));
		yesQuitImage.setHeight(mContext.relativeWidth(10));
		blackOverlaySprite.setWidth(mContext.relativeWidth(130));
		blackOverlaySprite.setHeight(mContext.relativeHeight(130));
		// Modifiers are added anew on each showing: the paper fades in over 0.4 s, and the icons
		// and question grow from half to full size over 0.2 s.
		exitPaper.addShapeModifier(new AlphaModifier(0.4f,0f,1f));
		noQuitImage.addShapeModifier(new ScaleModifier(0.2f, 0.5f, 1.0f));
		yesQuitImage.addShapeModifier(new ScaleModifier(0.2f, 0.5f, 1.0f));
		quitMessage.addShapeModifier(new ScaleModifier(0.2f, 0.5f, 1.0f));
	}
	
}
