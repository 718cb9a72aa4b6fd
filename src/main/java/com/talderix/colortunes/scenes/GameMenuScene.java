/*
 * Builds and shows the game's main menu as a child scene over the activity's scene: a lined-paper
 * backdrop, a title, Play, About and Exit items, a share panel, an OpenFeint panel, and music and
 * key-sound toggles. The constructor takes texture regions, createScene builds every sprite and
 * item and adds them to the top layer, and loadMenuScene attaches the menu, sizes the items,
 * starts their scale-in and matches the toggle tiles to the activity's flags, so the three must
 * run in that order. Most state lives on the shared ColourTunesActivity: touch handlers read and
 * write its flags, music, sound list and current-scene number, and the two save methods store both
 * toggles in preferences.
 */
package com.talderix.colortunes.scenes;

import android.content.Context;
import android.content.SharedPreferences;

import com.renronex.colourpad.ColourTunesActivity;
import com.talderix.colortunes.menu.AboutMenuItem;
import com.talderix.colortunes.menu.ExitMenuItem;
import com.talderix.colortunes.menu.MainMenuTextItem;
import com.talderix.colortunes.menu.MainMenuTextTitle;
import com.talderix.colortunes.menu.MenuImageItem;
import com.talderix.colortunes.menu.ShareMenuImageItem;
import com.talderix.colortunes.utils.Flurry;
import com.talderix.colortunes.utils.Format;
import com.openfeint.api.R;
import com.openfeint.api.ui.Dashboard;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.shape.modifier.ScaleModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;

public class GameMenuScene extends MenuScene implements ColourTunesMenuScene {

	public TextureRegion mLinedPaperTextureRegion;	
	public TextureRegion sharedLinksPaperTextureRegion;
	public TextureRegion sharedLinksIconsTextureRegion;			
	public TextureRegion openFeintPaperTextureRegion;	
	public MainMenuTextItem playTextButton;		
	public AboutMenuItem aboutTextButton;	
	public MenuImageItem musicButton;
	public MenuImageItem soundButton;
	public ShareMenuImageItem shareMenuImageItem;
	public MenuImageItem openFeintIconImageItem;
	public ExitMenuItem exitTextButton;
	public MainMenuTextTitle menuTitle;

	/**
	 * Plain background sprites with no touch behaviour; they are created only in
	 * generateMenuItems, so they stay null until createScene runs.
	 */
	private Sprite linedPaper;
	private Sprite sharePaper;
	private Sprite openFeintPaper;
	Texture texture;
	ColourTunesActivity mContext;
	Scene scene;

	/**
	 * Only stores references and loads texture regions; no entity exists until createScene is
	 * called.
	 */
	public GameMenuScene(Camera pCamera, Texture texture, ColourTunesActivity pContext, Scene scene) throws IllegalArgumentException {
		super(pCamera);
		this.texture = texture;
		this.mContext = pContext;
		this.scene = scene;
		loadTextures();		
	}

	public void loadTextures() {
		
		mLinedPaperTextureRegion = mContext.mLinedPaperTextureRegion;
		// Both regions are cut from the same shared texture at x offsets 850 and 1050 on row 0, so
		// changing an asset's size or offset means checking that it does not overlap other regions
		// in that texture. The lined-paper region is reused from the activity instead.
		sharedLinksPaperTextureRegion = TextureRegionFactory.createFromAsset(texture, mContext, "gfx/post_it_news.png",850,0);
		openFeintPaperTextureRegion = TextureRegionFactory.createFromAsset(texture, mContext, "gfx/postit2.png",1050,0);
		
	}

	public void createScene() {
		generateMenuItems(); 
		addObjectsToMenu(); 
		setBackgroundEnabled(false); 
		// The activity receives menu item clicks as well as the touch overrides defined in
		// generateMenuItems.
		this.setOnMenuItemClickListener(mContext); 
	}

	/**
	 * Touch behaviour is given through anonymous subclasses, so each item carries its own handler
	 * while sharing state through mContext.
	 */
	public void generateMenuItems() {
		linedPaper = new Sprite(mContext.relativeWidth(10),mContext.relativeHeight(-6),mLinedPaperTextureRegion);	
		sharePaper = new Sprite(mContext.relativeWidth(70),mContext.relativeHeight(55),sharedLinksPaperTextureRegion); 
		shareMenuImageItem = new ShareMenuImageItem(mContext.relativeWidth(74.5F),mContext.relativeHeight(65),mContext.sharedLinksIconsTextureRegion, mContext, scene);
		openFeintPaper = new Sprite(mContext.relativeWidth(1),mContext.relativeHeight(60),openFeintPaperTextureRegion);
		// Play: a key-down plays a random key sound when key sounds are on. A key-up builds a
		// fresh SongCategoryMenuScene on every release, shows it and records the scene change on
		// the activity.
		playTextButton = new MainMenuTextItem(mContext.relativeWidth(40), mContext.relativeHeight(30), mContext.mMenuItemFont, "Play", mContext) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pSceneTouchEvent.getAction()){
				case TouchEvent.ACTION_DOWN:	
					if (mContext.playKeySounds) {
						// The random draw is shifted by 12, so the key sounds used start at index
						// 12; a draw of 5 plays element 17.
						mContext.keySoundsArray.get(Format.randomInt(18) + 12).play();
					}
					break;
				case TouchEvent.ACTION_UP:
					mContext.songCategoryMenuScene = new SongCategoryMenuScene(mContext.mCamera, mContext.mMenuTexture, mContext, mContext.scene);
					mContext.songCategoryMenuScene.createScene();
					mContext.songCategoryMenuScene.loadMenuScene();
					// song category menu scene
					mContext.currentScene = 4;						
					break;					
				}
				// Each override still calls the base handler, so the item's own touch behaviour
				// runs after the case above.
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		aboutTextButton = new AboutMenuItem(mContext.relativeWidth(33),mContext.relativeHeight(58), mContext.mMenuItemFont2, "About", mContext);
		exitTextButton = new ExitMenuItem(mContext.relativeWidth(48), mContext.relativeHeight(75), mContext.mMenuItemFont2, "Exit", mContext);
		menuTitle = new MainMenuTextTitle(mContext.relativeWidth(25), mContext.relativeHeight(11), mContext.mMainMenuTitleFont, (String) mContext.getText(R.string.app_name),this, mContext);
		musicButton = new MenuImageItem(mContext.relativeWidth(36),mContext.relativeHeight(76),mContext.musicToggleTextureRegion,mContext, this) {		
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch(pSceneTouchEvent.getAction()){
				case TouchEvent.ACTION_UP:
					// The toggle follows the live player state rather than the saved flag; tile 1
					// shows the off image and tile 0 the on image, matching what loadMenuScene
					// sets.
					if(mContext.mMusic.isPlaying()){
						savePlayMusicSetting(false);						
						mContext.mMusic.pause();	
						musicButton.setCurrentTileIndex(1);
						Flurry.logEvent("toggle_music", "off");						
					}
					else{
						savePlayMusicSetting(true);						
						mContext.mMusic.play();	
						musicButton.setCurrentTileIndex(0);	
						Flurry.logEvent("toggle_music", "on");						
					}					
					break;
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		soundButton = new MenuImageItem(mContext.relativeWidth(25),mContext.relativeHeight(76),mContext.soundOnTextureRegion,mContext, this) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pSceneTouchEvent.getAction()){
				case TouchEvent.ACTION_UP:
					// Flips playKeySounds, which the Play item's key-down check and loadMenuScene
					// both read, and stores the new value through savePlayKeySoundSetting.
					if(mContext.playKeySounds){
						soundButton.setCurrentTileIndex(1);
						mContext.playKeySounds = false;
						savePlayKeySoundSetting(false);
						Flurry.logEvent("toggle_sound", "off");	
					}					
					else{
						mContext.playKeySounds = true; 
						savePlayKeySoundSetting(true);
						soundButton.setCurrentTileIndex(0);
						Flurry.logEvent("toggle_sound", "on");	
					} 
					break;
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};	
		openFeintIconImageItem = new MenuImageItem(mContext.relativeWidth(4f),mContext.relativeHeight(65f),mContext.openFeintIconTextureRegion,mContext, this) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pSceneTouchEvent.getAction()){
				case TouchEvent.ACTION_UP:					
					// Opens the OpenFeint dashboard on release only, so a press that never lifts
					// over the icon does nothing.
					Dashboard.open();
					Flurry.logEvent("click_openfeint_menu");	
					break;
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};	
	}

	public void addObjectsToMenu() {
		// Entities are added back to front: each paper sprite goes in before the item that sits on
		// it, so the item draws over it.
		getTopLayer().addEntity(linedPaper);
		getTopLayer().addEntity(menuTitle);
		getTopLayer().addEntity(playTextButton);
		getTopLayer().addEntity(aboutTextButton);
		getTopLayer().addEntity(exitTextButton);
		getTopLayer().addEntity(sharePaper);
		getTopLayer().addEntity(shareMenuImageItem);
		getTopLayer().addEntity(openFeintPaper);
		getTopLayer().addEntity(musicButton);
		getTopLayer().addEntity(soundButton);	
		getTopLayer().addEntity(openFeintIconImageItem);
	}

	public void loadMenuScene() {
		// Must run after createScene, because the sprites sized below are null before it.
		mContext.scene.setChildScene(this, false, false, true);
		// Sizes are set here rather than in the constructors, so each sprite's region is stretched
		// to the given share of the screen.
		linedPaper.setHeight(mContext.relativeHeight(105));
		linedPaper.setWidth(mContext.relativeWidth(80));
		sharePaper.setHeight(mContext.relativeHeight(45));
		sharePaper.setWidth(mContext.relativeWidth(30));
		shareMenuImageItem.setHeight(mContext.relativeHeight(28));
		shareMenuImageItem.setWidth(mContext.relativeWidth(20));
		openFeintPaper.setHeight(mContext.relativeHeight(37));
		openFeintPaper.setWidth(mContext.relativeWidth(23));
		musicButton.setHeight(mContext.relativeHeight(15));
		musicButton.setWidth(mContext.relativeWidth(9));
		soundButton.setHeight(mContext.relativeHeight(15));
		soundButton.setWidth(mContext.relativeWidth(9));
		openFeintIconImageItem.setHeight(mContext.relativeHeight(25));
		openFeintIconImageItem.setWidth(mContext.relativeWidth(16));
		// Each animated item grows from half to full scale over 0.2 seconds.
		playTextButton.addShapeModifier(new ScaleModifier (0.2f , 0.5f , 1f ));
		shareMenuImageItem.addShapeModifier(new ScaleModifier (0.2f , 0.5f , 1f ));
		menuTitle.addShapeModifier(new ScaleModifier (0.2f , 0.5f , 1f ));    
		aboutTextButton.addShapeModifier(new ScaleModifier (0.2f , 0.5f , 1f ));
		exitTextButton.addShapeModifier(new ScaleModifier (0.2f , 0.5f , 1f ));
		mContext.playBackgroundKeys = true;
		// Only the off state is applied; when a flag is on, the tile is left as created.
		if(!mContext.playBackgroundMusic){
			musicButton.setCurrentTileIndex(1);
		}
		if(!mContext.playKeySounds){
			soundButton.setCurrentTileIndex(1);
		}
	}

	public void back(){
		super.back();
	}

	public void savePlayMusicSetting(boolean value){
		// Both settings share one private preferences file. commit() writes
		// synchronously and its result is not checked.
		SharedPreferences settings = mContext.getSharedPreferences(ColourTunesActivity.PLAY_SONG_SETTING, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// The activity's flag is set before writing, so the in-memory value and the stored value
		// match.
		mContext.playBackgroundMusic = value;
		editor.putBoolean("playBackgroundMusic", mContext.playBackgroundMusic);
		editor.commit();
	}
	
	public void savePlayKeySoundSetting(boolean value){
		SharedPreferences settings = mContext.getSharedPreferences(ColourTunesActivity.PLAY_SONG_SETTING, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// Same pattern as savePlayMusicSetting, under a separate key in the same file; the sound
		// toggle also sets playKeySounds directly just before calling this.
		mContext.playKeySounds = value;
		editor.putBoolean("playKeySounds", mContext.playKeySounds);
		editor.commit();
	}



}
