/*
 * Shows a popup that explains how to unlock locked content, with the message chosen by the
 * gameMode given to the constructor. Mode 0 covers a category or song, switched on the activity's
 * previousScene. Mode 1 covers the test mode, and any other value covers the time trial mode; both
 * of these also show an icon. The popup borrows the activity's overlay, paper and close-button
 * instances rather than creating its own. It then rebinds that shared close button to itself, so
 * the most recently generated popup is the one the button closes.
 */
package com.talderix.colortunes.scenes;

import com.renronex.colourpad.ColourTunesActivity;
import com.talderix.colortunes.menu.CloseButtonMenuImageItem;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.shape.modifier.AlphaModifier;
import org.anddev.andengine.entity.shape.modifier.ScaleModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class LockedLevelMenuScene extends MenuScene implements ColourTunesMenuScene{

	ColourTunesActivity mContext;
	MenuScene scene;
	private RectangularShape blackOverlaySprite;
	TextureRegion exitPaperTextureRegion;
	private Sprite exitPaper;
	public CloseButtonMenuImageItem levelCloseButtonSprite;
	Texture texture;
	private Text messageText;
	public Sprite gameModeSprite;
	/**
	 * The constructor takes an int, so this boxed value is set at construction; all later checks
	 * compare it numerically.
	 */
	public Integer gameMode;

	public LockedLevelMenuScene(final Camera pCamera,Texture backgroundTexture, ColourTunesActivity context, MenuScene scene, int gameMode) throws IllegalArgumentException{
		super(pCamera);
		texture=backgroundTexture;
		mContext= context;
		this.scene=scene;
		this.gameMode=gameMode;
		loadTextures();
	}

	public void loadTextures() {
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
//tells how to unlock a category or song, the test mode or the time trial mode

		String lockMessage;

		this.blackOverlaySprite = mContext.overlaySprite4;
		this.exitPaper=mContext.notificationPaper;
		if (gameMode==0)
		{
			// With mode 0, a previousScene of 4 gives the category message and any other value
			// gives the song message.
			if (mContext.previousScene==4) lockMessage="To unlock this\n category, get at\nleast 25 diamonds\n in the previous\n category.";
			else lockMessage="To unlock this\n song, get at least\n grade \"C\" in the\n previous song.";			
		}
		else if (gameMode==1)
		{
			lockMessage=" To unlock \n \"Test Yourself\" \nmode, get at least\n one star in\n \"Learn\" mode.";
			// Only modes other than 0 create this icon; mode 0 leaves gameModeSprite unset, which
			// is why adding and sizing it below are guarded by gameMode>0.
			gameModeSprite= new Sprite(mContext.relativeWidth(32),mContext.relativeHeight(11), mContext.levelTestIconTextureRegion);
		}
		else 
		{
			lockMessage="To unlock \n \"Time Trial\"\nmode, get at least\ngrade \"C\" in \n \"Test Yourself\" \n mode.";
			gameModeSprite= new Sprite(mContext.relativeWidth(32),mContext.relativeHeight(11), mContext.levelTimeIconTextureRegion);
		}
		this.messageText = new Text(mContext.relativeWidth(31), mContext.relativeHeight(30), mContext.waitItemFont, lockMessage);
		this.levelCloseButtonSprite = mContext.sceneCloseButtonMenuImageItem;
		// The close button is one object shared through the activity, so pointing it at this scene
		// replaces whatever scene it was bound to before.
		levelCloseButtonSprite.setScene(this);
	}

	@Override
	public void addObjectsToMenu() {
		this.getTopLayer().addEntity(blackOverlaySprite);
		this.getTopLayer().addEntity(exitPaper); 
		this.getTopLayer().addEntity(messageText);
		if (gameMode>0)this.getTopLayer().addEntity(gameModeSprite);
		this.getTopLayer().addEntity(levelCloseButtonSprite);
	}

	@Override
	public void loadMenuScene() {
		// Attaches to the menu scene passed in, not to the activity's main scene; only touch is
		// modal, so that menu stays visible underneath.
		if (mContext.scene.hasChildScene()) scene.setChildScene(this,false ,false ,true );
		else scene.setChildScene(this,false ,false ,true );
		
		exitPaper.setHeight(mContext.relativeHeight(96f));
		exitPaper.setWidth(mContext.relativeWidth(40f));
		blackOverlaySprite.setWidth(mContext.relativeWidth(130f));
		blackOverlaySprite.setHeight(mContext.relativeHeight(130f));
		levelCloseButtonSprite.setWidth(mContext.relativeWidth(6f));
		// Height is taken from relativeWidth so the close button stays square on any aspect ratio.
		levelCloseButtonSprite.setHeight(mContext.relativeWidth(6f));
		
		// The paper fades in over 0.4 s and the text scales from half to full size over 0.2 s; the
		// icon is resized only when it exists.
		exitPaper.addShapeModifier(new AlphaModifier(0.4f, 0, 1));
		messageText.addShapeModifier(new ScaleModifier(0.2f,0.5f,1));
		if (gameMode>0)
		{
			gameModeSprite.setHeight(mContext.relativeHeight(15f));
			gameModeSprite.setWidth(mContext.relativeWidth(9f));
		}

	}

	@Override
	public void back() {
		// super.back() detaches the popup first; a Throwable from finalize() is only printed, so
		// back() still returns normally.
		super.back();
        try {
                finalize();
        } catch (Throwable e) {
                e.printStackTrace();
        }
	}


}
