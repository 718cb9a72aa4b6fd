/*
 * Shows a modal about dialog over the game. It has a dimming overlay, a paper panel, a thank-you
 * message and three icons that open a Facebook page, a Twitter page or a mail composer. Callers
 * construct it, call createScene once to build and add the entities, and then call loadMenuScene
 * each time it should appear. The overlay and paper are the activity's own objects, and the exit
 * dialog uses the same two, so their sizes are set again on every showing.
 */
package com.talderix.colortunes.scenes;

import android.content.Intent;
import android.net.Uri;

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

public class AboutMenuScene extends MenuScene implements ColourTunesMenuScene {
        Texture texture;
        TextureRegion exitPaperTextureRegion;
        private Sprite exitPaper;
        private RectangularShape blackOverlaySprite;

        private TextureRegion blackOverlayTextureRegion;
        
        private MenuImageItem facebookButton;
        private MenuImageItem twitterButton;
        private MenuImageItem gmailButton;
        private Text messageText;
        
        ColourTunesActivity mContext;
        Scene scene;

        /**
         * Only copies references; no entities exist until createScene runs.
         */
        public AboutMenuScene(final Camera pCamera, Texture texture,ColourTunesActivity context,Scene scene) throws IllegalArgumentException {
                super(pCamera);
                this.texture = texture;
                this.mContext = context;
                this.scene = scene;
                this.loadTextures();
        }

        public void loadTextures() {
        	exitPaperTextureRegion = mContext.exitPaperTextureRegion;
        	blackOverlayTextureRegion = mContext.blackOverlayTextureRegion;
        }

        @Override
        public void createScene() {
                // addObjectsToMenu adds the fields that generateMenuItems fills, so swapping these
                // calls would hand null fields to the layer.
                this.generateMenuItems();
                this.addObjectsToMenu();
                // With the background off, the scene underneath stays visible behind the overlay.
                this.setBackgroundEnabled(false);
                
                // Menu item clicks go to the activity, while the icons below react through their
                // own onAreaTouched overrides.
                this.setOnMenuItemClickListener(mContext);
                
        }

        @Override
        public void generateMenuItems() {
        	blackOverlaySprite = mContext.overlaySprite;
        	exitPaper = mContext.notificationPaper;
        	// The leading spaces and line breaks line up the message by hand.
        	messageText = new Text(mContext.relativeWidth(32), mContext.relativeHeight(24), mContext.waitItemFont, "    Thanks for \n       playing\n   Color Tunes!\n\nPlease follow or\n     email us on: ");
        	
        	// Each icon acts only on ACTION_UP, so a tap opens its target once, on release; every
        	// action is still passed on to MenuImageItem, and that result is returned.
        	facebookButton = new MenuImageItem(mContext.relativeWidth(32), mContext.relativeHeight(65), mContext.facebookIconTextureRegion,mContext,this){
        		@Override
        		public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
        			switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
						// ACTION_VIEW with a web address lets Android pick an app to show the
						// page.
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.facebook.com/example-page"));
						mContext.startActivity(browserIntent);
						break;
				
					}
        			return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,pTouchAreaLocalY);
        		}
        	};
        	
        	twitterButton = new MenuImageItem(mContext.relativeWidth(43), mContext.relativeHeight(65), mContext.twitterIconTextureRegion,mContext,this){
        		@Override
        		public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
        			switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
						Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://mobile.twitter.com/example-studio"));
						mContext.startActivity(browserIntent);
						break;
				
					}
        			return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,pTouchAreaLocalY);
        		}
        	};
        	
        	gmailButton = new MenuImageItem(mContext.relativeWidth(55), mContext.relativeHeight(67), mContext.gmailIconTextureRegion,mContext,this){
        		@Override
        		public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
        			switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_UP:
						// ACTION_SEND carries the recipient, subject and body as extras, so the
						// chosen app opens with a filled-in message.
						Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
						emailIntent.setType("text/message");
						emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {
						        "contact@studio.example" });
						emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "testing");
						emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "testing1");
						mContext.startActivity(emailIntent);
						break;
				
					}
        			return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,pTouchAreaLocalY);
        		}
        	};
        }

        @Override
        public void addObjectsToMenu() {
        	// Add order is draw order: the overlay goes beneath the paper, and the text and icons
        	// sit on top.
        	getTopLayer().addEntity(blackOverlaySprite);
        	getTopLayer().addEntity(exitPaper);
        	getTopLayer().addEntity(messageText);
        	getTopLayer().addEntity(facebookButton);
        	getTopLayer().addEntity(twitterButton);	
        	getTopLayer().addEntity(gmailButton);	
        }
        
        public void loadMenuScene() {
        	// If the main scene already holds a child, the dialog is stacked on gameMenuScene
        	// instead of replacing that child. The arguments make it modal for touch only, so the
        	// scenes below keep drawing and updating but get no touches.
        	if(mContext.scene.hasChildScene()){
            	
            	mContext.gameMenuScene.setChildScene(this, false, false, true);
            }
            else{
            	mContext.scene.setChildScene(this, false, false, true);
            }
        	
        	// Sizes are set again here because the exit dialog resizes the same paper and overlay
        	// objects.
        	exitPaper.setHeight(mContext.relativeHeight(96));
        	exitPaper.setWidth(mContext.relativeWidth(40));
        	
        	// Icon heights are measured with relativeWidth, which keeps them square, except the
        	// mail icon at 10 by 8.
        	facebookButton.setWidth(mContext.relativeWidth(10));
        	facebookButton.setHeight(mContext.relativeWidth(10));
        	twitterButton.setWidth(mContext.relativeWidth(10));
        	twitterButton.setHeight(mContext.relativeWidth(10));
        	gmailButton.setWidth(mContext.relativeWidth(10));
        	gmailButton.setHeight(mContext.relativeWidth(8));
        	blackOverlaySprite.setWidth(mContext.relativeWidth(130));
        	blackOverlaySprite.setHeight(mContext.relativeHeight(130));
        	// A new modifier is added on each call, replaying the entrance: the paper fades from
        	// alpha 0 to 1 over 0.4 s, and the text grows from half to full scale over 0.2 s.
        	exitPaper.addShapeModifier(new AlphaModifier(0.4f,0f,1f));
        	messageText.addShapeModifier(new ScaleModifier(0.2f, 0.5f, 1.0f));
        }
}
