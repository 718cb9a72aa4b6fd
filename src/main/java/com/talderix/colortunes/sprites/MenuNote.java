/*
 * Builds short-lived note sprites that burst from menu titles, keys and song-list items. A static
 * `create` draws from one of two activity pools at random and stores which one as `keyType`; the
 * matching `add` must then be called. `add` sizes the note, adds colour and grow modifiers, gives
 * it a dynamic Box2D body with a launch velocity and spin, and puts it on that caller's scene
 * layer. Each frame the note checks its bounds against the camera. Once it leaves, it detaches its
 * body and returns to the pool recorded in `keyType`. A touch moves the note so it is centred
 * under the finger.
 */
package com.talderix.colortunes.sprites;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.renronex.colourpad.ColourTunesActivity;
import com.talderix.colortunes.menu.MainMenuTextTitle;
import com.talderix.colortunes.menu.SongListLevelItem;
import com.talderix.colortunes.utils.Format;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.modifier.ScaleModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class MenuNote extends AnimatedSprite {

	ColourTunesActivity activity;
	int lastKeyCollision;
	public Key key;

	public MenuNote(float pX, float pY, TiledTextureRegion pTextureRegion,
			ColourTunesActivity mContext) {
		super(pX, pY, pTextureRegion);
		activity = mContext;
	}

	/**
	 * An edge test fires once the sprite is entirely past that side of the camera, so notes stay
	 * alive while partly visible.
	 */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		try {
			if (this.mX + this.mWidth < 0) {
				remove();
			} else if (this.mX > ColourTunesActivity.cameraWidth) {
				remove();
			}
			if (this.mY + this.mHeight < 0) {
				remove();
			} else if (this.mY > ColourTunesActivity.cameraHeight) {
				remove();
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		// Subtracts half the size so the sprite centres on the touch point rather than hanging off
		// its top-left corner.
		this.setPosition(pSceneTouchEvent.getX() - this.getWidth() / 2,
				pSceneTouchEvent.getY() - this.getHeight() / 2);
		return true;
	}

	private void remove() {
		PhysicsConnector physicsConnector = activity.mPhysicsWorld
				.getPhysicsConnectorManager().findPhysicsConnectorByShape(this);
		activity.mPhysicsWorld.unregisterPhysicsConnector(physicsConnector);
		activity.mPhysicsWorld.destroyBody(physicsConnector.getBody());
		// Must mirror the pool choice in `create`: keyType 0 returns to pool A, anything else to
		// pool B.
		if (keyType == 0) {
			activity.menuNoteAPool.sendSpriteToPool(this);
		} else {
			activity.menuNoteBPool.sendSpriteToPool(this);
		}
		activity.toRemoved.add(this);
	}

	public static MenuNote create(MainMenuTextTitle key, float x, float y,
			ColourTunesActivity mContext) {
		// Only the parity of which matters: even takes from pool A, odd from pool B. The same
		// parity is stored on the note with setKeyType.
		int which = Format.randomInt(12);
		MenuNote menuNote;
		if (which % 2 == 0) {
			menuNote = key.mContext.menuNoteAPool.getSpriteFromPool(x, y);
		} else {
			menuNote = key.mContext.menuNoteBPool.getSpriteFromPool(x, y);
		}

		menuNote.setKeyType(which % 2);
		return menuNote;
	}

	public static MenuNote create(Key key, float x, float y,
			ColourTunesActivity mContext) {
		// Like the title overload above, but reaches the pools through the key's `activity` field.
		int which = Format.randomInt(12);
		MenuNote menuNote;
		if (which % 2 == 0) {
			menuNote = key.activity.menuNoteAPool.getSpriteFromPool(x, y);
		} else {
			menuNote = key.activity.menuNoteBPool.getSpriteFromPool(x, y);
		}
		menuNote.setKeyType(which % 2);
		return menuNote;
	}
	
	public static MenuNote create(SongListLevelItem key, float x, float y,
			ColourTunesActivity mContext) {
		int which = Format.randomInt(12);
		MenuNote menuNote;
		if (which % 2 == 0) {
			menuNote = key.mContext.menuNoteAPool.getSpriteFromPool(x, y);
		} else {
			menuNote = key.mContext.menuNoteBPool.getSpriteFromPool(x, y);
		}
		menuNote.setKeyType(which % 2);
		return menuNote;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public void add(MainMenuTextTitle key) {
		// Size factor is `0.3 + 0.1 * which` of `relativeWidth(15)`. For example, `which` 2 gives
		// half of it, and the note is square.
		int which = Format.randomInt(3);
		this.setWidth(activity.relativeWidth(15) * (.3f + (which * .1f)));
		this.setHeight(activity.relativeWidth(15) * (.3f + (which * .1f)));
		this.addShapeModifier(Format.getColorModifier(Format.randomInt(12)));
		// Grows the note from scale 1.0 to 1.5 over 0.7 seconds.
		this.addShapeModifier(new ScaleModifier(.7f, 1.0f, 1.5f));

		// Add Physics
		final FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(1,
				0.5f, 0.5f);

		final Body body = PhysicsFactory.createBoxBody(activity.mPhysicsWorld,
				this, BodyDef.BodyType.DynamicBody, objectFixtureDef);
		// Horizontal launch is 1.5 × 4 = 6 units toward a random side, with −4.5 vertical.
		body.setLinearVelocity(activity.mTempVector.set(
				1.5f * getNoteDirection() * 4, -4.5f));
		body.applyAngularImpulse(2.5f);

		activity.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				this, body, true, true, false, false));
		this.setUpdatePhysics(false);
		
		activity.gameMenuScene.getTopLayer().addEntity(this);
	}

	public void add(Key key, Scene scene) {
		int which = Format.randomInt(3);
		this.setWidth(activity.relativeWidth(15) * (.3f + (which * .1f)));
		this.setHeight(activity.relativeWidth(15) * (.3f + (which * .1f)));
		// Colour comes from the key's slot rather than a random index, so notes match the key that
		// made them.
		this.addShapeModifier(Format.getColorModifier(key.position));
		this.addShapeModifier(new ScaleModifier(.7f, 1.0f, 1.5f));

		// Add Physics
		final FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(1,
				0.5f, 0.5f);

		final Body body = PhysicsFactory.createBoxBody(activity.mPhysicsWorld,
				this, BodyDef.BodyType.DynamicBody, objectFixtureDef);
		body.setLinearVelocity(activity.mTempVector.set(
				1.5f * getNoteDirection() * 4, -6));
		body.applyAngularImpulse(2.5f);

		activity.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				this, body, true, true, false, false));
		this.setUpdatePhysics(false);
		activity.scene.getTopLayer().addEntity(this);
	}
	
	public void add(SongListLevelItem key) {
		int which = Format.randomInt(3);
		this.setWidth(activity.relativeWidth(15) * (.3f + (which * .1f)));
		this.setHeight(activity.relativeWidth(15) * (.3f + (which * .1f)));
		this.addShapeModifier(Format.getColorModifier(Format.randomInt(12)));
		this.addShapeModifier(new ScaleModifier(.7f, 1.0f, 1.5f));

		final FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(1,
				0.5f, 0.5f);

		final Body body = PhysicsFactory.createBoxBody(activity.mPhysicsWorld,
				this, BodyDef.BodyType.DynamicBody, objectFixtureDef);
		// Launch scales with the activity's gravity: with mGravityX 2 and mGravityY 10, velocity
		// is (±8, −3).
		body.setLinearVelocity(activity.mTempVector.set(
				activity.mGravityX * getNoteDirection() * 4,
				activity.mGravityY * -.3f));

		body.applyAngularImpulse(3.0f);

		activity.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				this, body, true, true, false, false));
		this.setUpdatePhysics(false);
		activity.songListMenuScene.getTopLayer().addEntity(this);
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public int getNoteDirection() {
		// Direction comes from the parity of a fresh random number, unlike `Key.getNoteDirection`,
		// which alternates.
		int random = Format.randomInt(5);
		int direction;
		if (random % 2 == 0) {
			direction = -1;
		} else {
			direction = 1;
		}
		return direction;
	}
	/**
	 * Holds `which % 2` from `create`; `remove` uses it to choose the pool to return to.
	 */
	private int keyType;

	public void setKeyType(int keyType) {
		this.keyType = keyType;
	}

	public int getKeyType() {
		return keyType;
	}
}
