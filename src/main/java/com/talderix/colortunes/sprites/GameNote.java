/*
 * Pooled note sprite launched from a key as a tinted, spinning physics body that can be dragged,
 * and returned to its pool once it fully leaves the screen. Before add runs, the key field must be
 * set through the constructor or setKey, because getNoteDirection reads that key's counter rather
 * than add's argument. add sets a random size, colour and scale effects, a box body with a
 * velocity scaled from the activity's gravity values, and the touch and scene registration. Each
 * frame the managed update checks the camera bounds. remove then tears down the body and sends the
 * note to pool A or B by keyType before queuing it in the shared removal list.
 */
package com.talderix.colortunes.sprites;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renronex.colourpad.ColourTunesActivity;
import com.talderix.colortunes.utils.Format;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.modifier.ColorModifier;
import org.anddev.andengine.entity.shape.modifier.ScaleModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class GameNote extends AnimatedSprite {
	int lastKeyCollision;
	public Key key;
	/**
	 * Chooses the pool in remove: 0 goes back to pool A and any other value to pool B. It must be
	 * set before the note leaves the screen, since unboxing a null value throws.
	 */
	public Integer keyType;
	/**
	 * Static, so every note shares one activity, and each constructor call replaces it for all
	 * existing notes.
	 */
	public static ColourTunesActivity activity;
	
	public GameNote(final float pX, final float pY, final TiledTextureRegion pTextureRegion, final ColourTunesActivity activity, Key key) {
		super(pX, pY, pTextureRegion);
		this.key = key;
		GameNote.activity = activity;
	}
	
	public GameNote(final float pX, final float pY, final TiledTextureRegion pTextureRegion, final ColourTunesActivity activity) {
		super(pX, pY, pTextureRegion);
		GameNote.activity = activity;
		
	}
	
	public void setKey(Key key){
		this.key = key;
	}
	
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		//remove once it leaves the screen on any side
		try {
			// Exceptions here are printed so the engine update below still runs. A note off on
			// both axes calls remove twice in one frame.
			if(this.mX + this.mWidth < 0){
				remove();
			}else if(this.mX > ColourTunesActivity.cameraWidth){
				remove();
			}
			if(this.mY + this.mHeight < 0){
				remove();
			}else if(this.mY > ColourTunesActivity.cameraHeight){
				remove();
			}
		} catch(NullPointerException e) {
			e.printStackTrace();
		}
		
		super.onManagedUpdate(pSecondsElapsed);
	}
	
	 @Override
	    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	            this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2, pSceneTouchEvent.getY() - this.getHeight() / 2);
	            return true;
	    }
	
	 //returns the note to the pool matching its type
	 private void remove(){
			final Scene scene = activity.scene;
			// The connector is unregistered before its body is destroyed. Both must happen before
			// recycling so that a reused note carries no old body.
			final PhysicsConnector physicsConnector = activity.mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(this);
			activity.mPhysicsWorld.unregisterPhysicsConnector(physicsConnector);
			activity.mPhysicsWorld.destroyBody(physicsConnector.getBody());

			this.setIgnoreUpdate(false);
			if(keyType == 0){
				activity.gameNoteAPool.recyclePoolItem(this);
			} else {
				activity.gameNoteBPool.recyclePoolItem(this);
			}
			scene.unregisterTouchArea(this);
			activity.toRemoved.add(this);
	 }
	 
		public static TiledTextureRegion getTexture(ColourTunesActivity mContext){
			TiledTextureRegion tiledTextureRegion;
			// An even random result picks the first note texture and an odd one picks the second.
			int random = Format.randomInt(12);
			if(random%2 == 0){
				tiledTextureRegion = mContext.mNoteTextureRegion;
			} else {
				tiledTextureRegion = mContext.mNote2TextureRegion;
			}
			return tiledTextureRegion;
		}
		
		public void add(Key key){
			int random = Format.randomInt(3);
			// The side length is 0.3 of the key height plus 0.1 for each step of the random value.
			// With a key height of 100 and a random value of 2, the note is 50 by 50.
			this.setWidth(key.keyHeight*(0.3f+(random*0.1f)));
			this.setHeight(key.keyHeight*(0.3f+(random*0.1f)));

			// The colour fade comes from the key position. A scale from 1 to 1.5 over 0.7 seconds
			// is added next to it.
			this.addShapeModifier(this.getColorModifier(key.position));
			this.addShapeModifier(new ScaleModifier(0.7f,1,1.5f));
			//starting velocity
			final FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(1f, 0.5f, 0.5f);
			final Body body;
			body = PhysicsFactory.createBoxBody(activity.mPhysicsWorld, this, BodyDef.BodyType.DynamicBody, objectFixtureDef);
			
			// Horizontal speed is gravity X times direction times 4, and vertical speed is gravity
			// Y times -0.3. With gravity (2, 10) and direction -1, the note starts at (-8, -3).
			body.setLinearVelocity(activity.mTempVector.set((activity.mGravityX * getNoteDirection()*4), (activity.mGravityY*-0.3f)));
			body.applyAngularImpulse(3f);
			key.activity.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this, body, true, true, false, false));
			// Movement is left to the connector, which drives position and rotation from the body.
			this.setUpdatePhysics(false);

			key.activity.scene.registerTouchArea(this);
			key.activity.scene.getTopLayer().addEntity(this);
		}
		

		
		public ColorModifier getColorModifier(int position){
			// The colour changes over 0.5 seconds, each channel moving from its first to its
			// second value. The default fades red 1 to 0, green 1 to 0.7 and blue 0 to 0, and it
			// is kept for any position outside 0 to 11.
			ColorModifier colorModifier = new ColorModifier(0.5f,1f, 0,1f,0.7f,0,0);
			if(position == 0){
				// Position 0 moves red and green from 1 down to 0.3 and blue from 1 to 0.9. The
				// other branches follow the same pattern with their own end values.
				colorModifier = new ColorModifier(0.5f,1f, 0.3f,1f,0.3f,1f,0.9f);
			}
			if(position == 1){
				colorModifier = new ColorModifier(0.5f,1f, 0,1f,0.7f,1f,1f);
			}
			if(position == 2){
				colorModifier = new ColorModifier(0.5f,1f, 0,1f,1f,1f,1f);
			}
			if(position == 3){
				colorModifier = new ColorModifier(0.5f,1f, 0f,1f,1f,1f,0.4f);
			}
			if(position == 4){
				colorModifier = new ColorModifier(0.5f,1f, 0,1f,0.7f,1f,0);
			}
			if(position == 5){
				colorModifier = new ColorModifier(0.5f,1f, 1f,1f,1f,1f,0);
			}
			if(position == 6){
				colorModifier = new ColorModifier(0.5f,1f, 1f,1f,0.7f,1f,0);
			}			
			if(position == 7){
				colorModifier = new ColorModifier(0.5f,1f, 1f,1f,0.4f,1f,0);
			}
			if(position == 8){
				colorModifier = new ColorModifier(0.5f,1f, 0.9f,1f,0f,1f,0);
			}
			if(position == 9){
				colorModifier = new ColorModifier(0.5f,1f, 1f,1f,0.3f,1f,0.9f);
			}
			if(position == 10){
				colorModifier = new ColorModifier(0.5f,1f, 0.6f,1f,0.4f,1f,1f);
			}
			if(position == 11){
				colorModifier = new ColorModifier(0.5f,1f, 0.6f,1f,0.6f,1f,0.8f);
			}
			return colorModifier;
		}
		
		//alternates left and right on each call for the key
		public int getNoteDirection() {
			// The key's counter is shared by every note launched from that key. An even count
			// gives -1 and an odd one gives 1, and the count is then increased, so counts 0, 1, 2
			// give -1, 1, -1.
			int number = -1;
			if(key.noteDirection%2 != 0){
				number = 1;
			}
			key.noteDirection ++;
			return number;
		}
		
	
}
