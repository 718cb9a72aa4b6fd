/*
 * Shows a popup announcing that a Golden Clef was won, attached as a child of a given menu scene.
 * Unlike the sibling popups, it builds its own overlay, paper, text and clef sprites from texture
 * regions the activity holds. loadTextures runs in the constructor because generateMenuItems needs
 * those regions. The close button's release dismisses the popup through the parentScene
 * self-reference and sets the activity's currentScene to 11.
 */
package com.talderix.colortunes.scenes;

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

public class GoldenClefMenuScene extends MenuScene implements ColourTunesMenuScene{

	ColourTunesActivity mContext;
	Scene scene;
	private RectangularShape blackOverlaySprite;
	private TextureRegion blackOverlayTextureRegion;
	private RectangularShape exitPaper;
	private RectangularShape closeButton;
	private TextureRegion exitPaperTextureRegion;
	public Sprite goldenClef;
	private Text messageText;
	Texture texture;
	/**
	 * Holds this scene itself, so that the anonymous close button can reach this scene's back()
	 * and context.
	 */
	public GoldenClefMenuScene parentScene;

	public GoldenClefMenuScene(final Camera pCamera, ColourTunesActivity context, MenuScene scene) throws IllegalArgumentException{
		super(pCamera);
		mContext= context;
		this.scene=scene;
		parentScene=this;		
		loadTextures();
	}

	public void loadTextures() {
		// Only texture regions are taken from the activity; new sprites are made from them in
		// generateMenuItems, so this popup does not share sprite instances.
		this.exitPaperTextureRegion=mContext.exitPaperTextureRegion;
		this.blackOverlayTextureRegion=mContext.blackOverlayTextureRegion;
	}

	@Override
	public void createScene() {
		generateMenuItems();
		addObjectsToMenu();
		this.setBackgroundEnabled(false);
		this.setOnMenuItemClickListener(mContext);
	}

	@Override
	public void generateMenuItems() {

		// The overlay starts at -20 on both relative axes and is resized to 130 in loadMenuScene,
		// so it overhangs the screen by a margin on every side.
		this.blackOverlaySprite = new Sprite(mContext.relativeWidth(-20), mContext.relativeHeight(-20), blackOverlayTextureRegion);	
		this.exitPaper = new Sprite(mContext.relativeWidth(29), mContext.relativeHeight(0), exitPaperTextureRegion);
		this.messageText = new Text(mContext.relativeWidth(32), mContext.relativeHeight(25), mContext.waitItemFont, "You've just won\n  a Golden Clef!");
		
		this.closeButton = new MenuImageItem(mContext.relativeWidth(64), mContext.relativeHeight(0), mContext.closeButtonIconTextureRegion,mContext,this)
        {
               @Override
               public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
               {
            	   switch(pSceneTouchEvent.getAction())
                   {

                	   case TouchEvent.ACTION_UP:	
                	   // On release the popup detaches itself and then records scene 11 on the
                	   // activity.
                	   GoldenClefMenuScene.this.parentScene.back();
                	   GoldenClefMenuScene.this.parentScene.mContext.currentScene=11;
                	   break;
                 }
            	  // The touch is also passed on to MenuImageItem's own handling in every case,
            	  // including after the popup closes.
            	  return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
           }
        };
		goldenClef = new Sprite(mContext.relativeWidth(41.5f), mContext.relativeHeight(40), mContext.goldenClefTextureRegion);
	}

	@Override
	public void addObjectsToMenu() {
		this.getTopLayer().addEntity(blackOverlaySprite);
		this.getTopLayer().addEntity(exitPaper);
		this.getTopLayer().addEntity(messageText);
		this.getTopLayer().addEntity(closeButton);
		this.getTopLayer().addEntity(goldenClef);
	}

	@Override
	public void loadMenuScene() {
		// The last three flags are AndEngine's modal draw, update and touch; only touch is modal,
		// so the parent scene keeps drawing beneath the popup.
		scene.setChildScene(this,false ,false ,true );
		exitPaper.setHeight(mContext.relativeHeight(96f));
		exitPaper.setWidth(mContext.relativeWidth(40f));
		closeButton.setWidth(mContext.relativeWidth(6f));
		// Height also uses relativeWidth so the button stays square in pixels whatever the
		// screen's aspect ratio.
		closeButton.setHeight(mContext.relativeWidth(6f));
		goldenClef.setHeight(mContext.relativeHeight(45f));
		goldenClef.setWidth(mContext.relativeWidth(13f));
		blackOverlaySprite.setWidth(mContext.relativeWidth(130f));
		blackOverlaySprite.setHeight(mContext.relativeHeight(130f));
		
		// The paper fades in over 0.4 s while the button, text and clef grow from half to full
		// scale over 0.2 s.
		exitPaper.addShapeModifier(new AlphaModifier(0.4f, 0, 1));
		closeButton.addShapeModifier(new ScaleModifier(0.2f,0.5f,1));		
		messageText.addShapeModifier(new ScaleModifier(0.2f,0.5f,1));
		goldenClef.addShapeModifier(new ScaleModifier(0.2f,0.5f,1));

	}

	@Override
	public void back() {
		// Detaching through super.back() happens first; any Throwable from the following
		// finalize() call is printed and swallowed, so this step never propagates an error to the
		// caller.
		super.back();
        try {
                finalize();
        } catch (Throwable e) {
                e.printStackTrace();
        }
	}


}
