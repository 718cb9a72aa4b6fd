/*
 * Models one playable colour key as an animated sprite whose unlit frame is tile `position` and
 * whose lit frame is tile `position + 12`. A touch lights it, vibrates, plays a sound, hands the
 * touch to the active song mode for assessment and counts toward an achievement. Song players can
 * light or play it remotely instead. Those remote calls record a time, and each frame `keyHandler`
 * turns the key back off 400 ms later. The key also spawns physics sprites on the activity's world
 * and scene: pooled notes, red crosses and "+3 seconds" error text.
 */
package com.talderix.colortunes.sprites;

import android.content.Context;
import android.os.Vibrator;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renronex.colourpad.ColourTunesActivity;
import com.talderix.colortunes.utils.Achievements;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Key extends AnimatedSprite {

	/**
	 * Set on ACTION_DOWN and checked on UP and MOVE, so only a touch that began on this key can
	 * reset its look.
	 */
	boolean mGrabbed;
	public Integer currentSound;
	public int keyHeight;
	public int keyWidth;
	public int position;
	ColourTunesActivity activity;
	public float centerX;
	public float centerY;
	Scene scene;
	public float pX;
	public float pY;

	/**
	 * While true, both `playKey` overloads do nothing; this class never sets it.
	 */
	public boolean keyPlayed = false;
	/**
	 * Written by the remote methods and read by `keyHandler`: the wall-clock time in milliseconds
	 * when the key was lit, plus whether the timeout is still pending.
	 */
	long timePlayed;
	/**
	 * Counter behind `getNoteDirection`; starting at 1 makes the first call return +1.
	 */
	int noteDirection = 1;
	boolean keyPlaying = false;

	public Key(float pX, float pY, TiledTextureRegion pTiledTextureRegion,
			int keyWidth, int keyHeight, int position, ColourTunesActivity mContext, Scene scene) {
		super(pX, pY, pTiledTextureRegion);
		activity = mContext;
		this.scene = scene;
		this.position = position;
		this.keyWidth = keyWidth;
		this.keyHeight = keyHeight;
		this.pX = pX;
		this.pY = pY;
		// `keyWidth / 2` is integer division before the float add, so keyWidth 81 at pX 0 gives
		// centerX 40, not 40.5.
		centerX = pX + keyWidth / 2;
		centerY = pY + keyHeight / 2;
		setPosition(this.pX, this.pY);
		setWidth(keyWidth);
		setHeight(keyHeight);
		// Shows the unlit frame; every lit state in this class uses the tile 12 further on.
		setCurrentTileIndex(position);
		vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
	}
	
	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		// Returns true for every action, so the touch is consumed whatever happens below.
		switch (pSceneTouchEvent.getAction()) {

		case TouchEvent.ACTION_DOWN:

			setScale(1.05f);
			setCurrentTileIndex(position+12);
			vibrator.vibrate(50);
			playPlayerCurrentItemSound();
			// Passes scene coordinates, which `assessKey` uses as the spawn point for notes.
			assessKey(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
			mGrabbed = true;
			achievements();

			break;
		case TouchEvent.ACTION_UP:
			if (mGrabbed) {
				mGrabbed = false;
				setScale(1.0f);
				setCurrentTileIndex(position);
			}
			break;
		case TouchEvent.ACTION_MOVE:

			if (mGrabbed) {
				// Dragging past any edge of the construction-time box restores the unlit look, but
				// `mGrabbed` stays true and sliding back in does not relight the key. The later UP
				// still runs its reset.
				if (pSceneTouchEvent.getX() < pX) {

					setScale(1.0f);
					setCurrentTileIndex(position);
				} else if (pSceneTouchEvent.getX() > pX + keyWidth) {
					setScale(1.0f);
					setCurrentTileIndex(position);
				} else if (pSceneTouchEvent.getY() < pY) {
					setScale(1.0f);
					setCurrentTileIndex(position);
				} else if (pSceneTouchEvent.getY() > pY + keyHeight) {
					setScale(1.0f);
					setCurrentTileIndex(position);
				}
			}
			break;

		default:
			break;
		}
		return true;
	}

	public void playCurrentItemSound() {
		if (activity.playKeySounds) {
			activity.keySoundsArray.get(position).play();
		} 
	}

	/**
	 * The parameter shadows the field, so this indexes `keySoundsArray` by the caller's value
	 * rather than this key's slot.
	 */
	public void playCurrentItemSound(int position) {
		if (activity.playKeySounds) {
			activity.keySoundsArray.get(position).play();
		} 
	}
	
	public void createItemOnTop(){
			RedCross entity;
			
				entity = activity.redCrossPool.getSpriteFromPool(pX, pY);
			// Both sides use `keyHeight`, giving a square cross at the key's top-left corner.
			entity.setWidth(keyHeight);
			entity.setHeight(keyHeight);
			// Add Physics
			final FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(1,
					0.5f, 0.5f);
			final Body body = PhysicsFactory.createBoxBody(activity.mPhysicsWorld, entity,
					BodyDef.BodyType.DynamicBody, objectFixtureDef);
			activity.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(entity, body, true, true, false, false));
			// The physics connector registered above drives its position and rotation from the
			// body.
			entity.setUpdatePhysics(false);
			
			scene.registerTouchArea(entity);
			scene.getTopLayer().addEntity(entity);
			
	}
	
	public void createTimeTrialError(){
		ErrorText entity;

		entity = new ErrorText(pX, pY, activity.itemFont5, "+3 seconds", activity);
		
		entity.setWidth(keyHeight);
		entity.setHeight(keyHeight);
		// Add Physics
		final FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(1,
				0.5f, 0.5f);
		final Body body = PhysicsFactory.createBoxBody(activity.mPhysicsWorld,
				entity, BodyDef.BodyType.DynamicBody, objectFixtureDef);
		activity.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				entity, body, true, true, false, false));
		entity.setUpdatePhysics(false);
		scene.registerTouchArea(entity);
		scene.getTopLayer().addEntity(entity);
	}
	
	/**
	 * Picks the song player from `currentGameMode`: 3 is time trial, 1 is learn, anything else is
	 * test. If this key sits exactly 12 or 24 below the expected position, the expected sound
	 * plays instead. For example, with current 17, key 5 plays sound 17 and key 4 plays sound 4.
	 */
	public void playPlayerCurrentItemSound() {
		if (activity.playKeySounds) {
			int current;
			if (activity.currentGameMode == 3) {
				current = activity.timetrialSongPlayer.getCurrentKeyPosition();
			} else if (activity.currentGameMode == 1) {
				current = activity.learnSong.getCurrentKeyPosition();
			} else {
				current = activity.testSongPlayer.getCurrentKeyPosition();
			}
			
			if (position == current - 12 || position == current - 24) {
				activity.keySoundsArray.get(current).play();
			} else {
				activity.keySoundsArray.get(position).play();
			}
		} 
	}
	
	public void createNote() {
		createNote(this.centerX, this.centerY);
	}
	
	public void createNote(float x, float y) {
		MenuNote menuNote = MenuNote.create(this, x, y, activity);
		menuNote.add(this, activity.scene);
	}

	/**
	 * Lights the key and plays its own sound, but sets no timeout; the remote wrappers add that.
	 */
	public void playKey() {
		if (!keyPlayed) {
			setScale(1.05f);
			setCurrentTileIndex(position+12);
			playCurrentItemSound();
			createNote();
		}
	}
	/**
	 * `sound` is unboxed when passed on, so it must not be null.
	 */
	public void playKey(Integer sound) {
		if (!keyPlayed) {
			setScale(1.05f);
			setCurrentTileIndex(position+12);
			playCurrentItemSound(sound);
			createNote();
		}
	}
	
	/**
	 * The timestamp and flag are set even when `keyPlayed` blocks `playKey`, so the 400 ms reset
	 * still runs.
	 */
	public void remotePlayKey(){
		timePlayed = System.currentTimeMillis();
		keyPlaying = true;
		playKey();
	}
	
	public void remotePlayKey(Integer sound){
		timePlayed = System.currentTimeMillis();
		keyPlaying = true;
		playKey(sound);
	}
	
	/**
	 * Lights the key for the timed reset without any sound or note.
	 */
	public void remoteLightKey(){
		setScale(1.05f);
		setCurrentTileIndex(position+12);
		timePlayed = System.currentTimeMillis();
		keyPlaying = true;
	}
	
	/**
	 * Uses the wall clock, not `pSecondsElapsed`. A key lit at 1000 ms is reset on the first frame
	 * after 1400 ms.
	 */
	public void keyHandler(float pSecondsElapsed){
		if (keyPlaying) {
			if (System.currentTimeMillis() > timePlayed + 400) {
				setScale(1.0f);
				setCurrentTileIndex(position);
				keyPlaying = false;
			}
		}
	}
	
	
	

	/**
	 * Column offset in a four-wide grid for slots 0–11: position 6 gives `2 * keyWidth`. Slots 0,
	 * 4, 8 and any value outside 1–11 give 0.
	 */
	public int calculatePx(int position) {
		int px = 0;
		switch (position) {
		case 1: case 5: case 9:  
			px = keyWidth;
			break;
		case 2: case 6: case 10:   
			px = keyWidth * 2;
			break;
		case 3: case 7: case 11:    
			px = keyWidth * 3;
			break;
		default:
			break;
		}
		return px;
	}
	
	/**
	 * Row offset in the same grid: 4–7 give `keyHeight` and 8–11 give `2 * keyHeight`. Everything
	 * else gives 0.
	 */
	public int calculatePy(int position) {
		int py = 0; 
		switch (position) {
		case 4: case 5: case 6: case 7: 
			py = keyHeight;
			break;
		case 8: case 9: case 10: case 11: 
			py = keyHeight * 2;
			break;
		default:
			break;
		}
		return py;
	}
	
	protected void onManagedUpdate(final float pSecondsElapsed) {
		// Runs the light timeout before the superclass update, so a reset frame shows on this
		// tick.
		keyHandler(pSecondsElapsed);
		
		// keys that leave the screen are left in place
		try {
			if (this.mX + keyWidth < 0) {
			} else if (this.mX > ColourTunesActivity.cameraWidth) {
			}
			if (this.mY + keyHeight < 0) {
			} else if (this.mY > ColourTunesActivity.cameraHeight) {
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	/**
	 * Detaches the body and touch area here, but only queues the sprite on `toRemoved` instead of
	 * removing it from its layer.
	 */
	public void remove() {
		PhysicsConnector physicsConnector = activity.mPhysicsWorld
				.getPhysicsConnectorManager().findPhysicsConnectorByShape(this);
		activity.mPhysicsWorld.unregisterPhysicsConnector(physicsConnector);
		activity.mPhysicsWorld.destroyBody(physicsConnector.getBody());
		activity.scene.unregisterTouchArea(this);
		activity.toRemoved.add(this);
	}
	
	public Vibrator vibrator;

	/**
	 * Alternates +1, −1, +1… across calls on the same key, because the counter's parity flips on
	 * every call.
	 */
	public int getNoteDirection() {
		int direction;
		if (noteDirection % 2 == 0) {
			direction = -1;
		} else {
			direction = 1;
		}
		noteDirection++;
		return direction;
	}

	/**
	 * On scene 0 a note bursts from the touch point. Elsewhere the touch is graded only while
	 * `assessSong` is set, and a mode other than 1–3 does nothing.
	 */
	public void assessKey(float touchX, float touchY) {
			if(activity.currentScene == 0) {
				createNote(touchX, touchY);
			} else if (activity.assessSong) {
				if(activity.currentGameMode == 1) {
					activity.learnSong.assessKey(this, touchX, touchY);
				}
				if(activity.currentGameMode == 2) {
					activity.testSongPlayer.assessKey(this, touchX, touchY);
				}
				if(activity.currentGameMode == 3) {
					activity.timetrialSongPlayer.assessKey(this, touchX, touchY);
				}
			}
	}
	
	public void createGreenTick() {
		// Stores the tick on the activity, replacing any reference held there before.
		activity.gameGreenTick = GameGreenTick.create(this);
		activity.gameGreenTick.add(this);
	}
	
	public void achievements() {
		if (activity.currentScene == 0) {
			activity.justPlayingAroundCounter++;
			// Uses `==`, so the achievement fires only at the moment the shared counter reaches
			// exactly 50.
			if (activity.justPlayingAroundCounter == 50) {
				Achievements.justPlayingAround(activity);
			}
		}
	}

}
