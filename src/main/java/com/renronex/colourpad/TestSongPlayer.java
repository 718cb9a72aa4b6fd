/*
 * Runs a listen-and-repeat test over currentSong, an array of parts where each key holds a key
 * value and a duration multiplier. playSongHandler is called with the game time and plays one key
 * per tick through parts 0 to currentLevel, then stops. assessKey then checks each touched key
 * against the expected position, using isCorrectKey and setNextCorrectKey. A completed repeat
 * raises currentLevel, shortens keyPeriod and replays, until currentLevel reaches the part count.
 * At that point the error count is scored, stored and passed to achievements.
 */
package com.renronex.colourpad;

import android.content.Context;
import android.content.SharedPreferences;

import com.talderix.colortunes.scenes.GoldenClefMenuScene;
import com.talderix.colortunes.scenes.SuccessTestScene;
import com.talderix.colortunes.sprites.Key;
import com.talderix.colortunes.utils.Achievements;
import com.talderix.colortunes.utils.Flurry;

import org.anddev.andengine.entity.scene.menu.MenuScene;

public class TestSongPlayer {
	
	/**
	 * Holds the time of the last played key; the next key plays once gameTime passes this value
	 * plus gCurrentKeyPeriod times keyPeriod.
	 */
	private long songTicker = 0;
	/**
	 * Base key duration, multiplied by each key's period value; moveToNextLevel lowers it.
	 */
	public int keyPeriod = 1000;
	/**
	 * While true, playSongHandler does not load the wait menu scene; nothing in this class changes
	 * it.
	 */
	public boolean startingSong = true;
	Number[][][] gCurrentSong;
    Number[][] gCurrentSongPart;
    Number[] gCurrentKeyPlayed;
    Boolean gSongPlaying = false;
    public Integer gCurrentSongId, gCurrentSongPartId, gCurrentKeyPlayedId;
    public Integer gNumberOfAllowedErrors = 0;
    public Integer gNumberOfErrors;
    Number gCurrentKeyPeriod;
    public Integer gCurrentCorrectKey, gKeyPressedId;
    public ColourTunesActivity mContext;
    /**
     * Index, within gCurrentSongPart, of the key the player must press next.
     */
    public Integer currentCorrectKey;
    /**
     * Starts at 1 and grows by one per wrong key, so a flawless repeat scores 1.
     */
    public int numberOfErrors;
    /**
     * Index of the last part played back and expected in the repeat.
     */
    public Integer currentLevel; 
    
    
    /**
     * Points playback at key 0 of part 0 with a period of 1. currentLevel is set to the last part
     * index, so the first playback covers every part.
     */
    public TestSongPlayer(ColourTunesActivity context){
		gCurrentSongPartId = 0;
		gCurrentKeyPeriod = 1000;
		gCurrentSongPart = context.currentSong[gCurrentSongPartId];
		gCurrentKeyPlayed = gCurrentSongPart[0];
		gCurrentKeyPlayedId = 0;
		mContext = context;
		currentCorrectKey = 0;
		currentLevel = context.currentSong.length - 1;
		numberOfErrors = 1;
	}
    
    
    public void playSongHandler(long gameTime) {
		
		if(gSongPlaying) {
			// While the song plays, the wait menu is reloaded on each tick that finds no child
			// scene, unless the song is still starting.
			if(!mContext.scene.hasChildScene() && !startingSong)
				mContext.gameWaitMenuScene.loadMenuScene();//uwaga by ukazac dialog
			// Example: with keyPeriod 1000 and a period value of 0.5, the next key plays once
			// gameTime is more than 500 past songTicker.
			if (gameTime > songTicker + gCurrentKeyPeriod.doubleValue() * keyPeriod) {
				// New tick
                songTicker = gameTime;
                
                // Play the key, folding higher octaves onto the visible keys
                int position = gCurrentKeyPlayed[0].intValue();
                
                // Folding turns 14 into 2 and 27 into 3; values 0 to 11 index keySpritesList
                // unchanged.
                if (position >=12 && position <=23)
    				position -= 12;
    				else
    					if (position >=24)
    						position -= 24;
                
                // The sprite is chosen by the folded position, but remotePlayKey still receives
                // the unfolded key value.
                mContext.keySpritesList.get(position).remotePlayKey(Integer.valueOf(gCurrentKeyPlayed[0].intValue()));
               
                // Set the new period, notice that this is done after an open is called
                gCurrentKeyPeriod = gCurrentKeyPlayed[1];
                //check if we need to move to next part
                if(gCurrentSongPart.length == (gCurrentKeyPlayedId.intValue() + 1)){
                    // The last key of part currentLevel ends playback; an earlier part chains into
                    // the next part at key 0.
                    if(currentLevel == gCurrentSongPartId) {
                        //end of song
                    	assesmentStopSong();
                    }
                    else {
                        //continue to the next part
                        moveToNextSongPart();
                    }
                }
                else
                {
                    gCurrentKeyPlayedId = gCurrentKeyPlayedId.intValue() + 1;
                }
                //the next key from the current part
                try {
                	// The lookup is guarded: any index exception is printed, and gCurrentKeyPlayed
                	// keeps its previous key.
                	gCurrentKeyPlayed = mContext.currentSong[gCurrentSongPartId.intValue()][gCurrentKeyPlayedId.intValue()];
                }
                catch(Exception e){
                	e.printStackTrace();
                }
                
                
            }
		}
		else
		{
			//uwaga - sprawdz uzytkownika
			songUserAssessment();
		}
	}
	
	/**
	 * Variant of playSongHandler with no octave folding and no wait menu: it plays the raw key
	 * index and stops after the last part of currentSong, not after part currentLevel.
	 */
	public void xplaySongHandler(long gameTime) {
		
		if(gSongPlaying) {
			
			if (gameTime > songTicker + gCurrentKeyPeriod.doubleValue() * keyPeriod) {
				// New tick
                songTicker = gameTime;
                
                // Play the key
                mContext.keySpritesList.get(gCurrentKeyPlayed[0].intValue()).remotePlayKey();
               
                // Set the new period, notice that this is done after an open is called
                gCurrentKeyPeriod = gCurrentKeyPlayed[1];
                //check if we need to move to next part
                if(gCurrentSongPart.length == (gCurrentKeyPlayedId.intValue() + 1)){
                    if((mContext.currentSong.length == (gCurrentSongPartId.intValue() + 1)))
                    {
                        gSongPlaying = Boolean.valueOf(false);
                        return;
                    }
                    moveToNextSongPart();
                }
                else{
                    gCurrentKeyPlayedId = gCurrentKeyPlayedId.intValue() + 1;
                }
                //the next key from the current part
                
                gCurrentKeyPlayed = mContext.currentSong[gCurrentSongPartId.intValue()][gCurrentKeyPlayedId.intValue()];
                
                
            }
		}
	}
    
    /**
     * Ends playback for the repeat phase. gCurrentSongPart goes back to part 0 so assessKey checks
     * from the start, and the wait menu scene is hidden.
     */
    public void assesmentStopSong(){
         				gCurrentSongPartId = 0;
         				gCurrentSongPart = mContext.currentSong[gCurrentSongPartId];
         				stopSong();
         				mContext.gameWaitMenuScene.hideScene();
    }
    
    public void startSong() {
        gSongPlaying = Boolean.valueOf(true);
    }
    
    /**
     * Unlike startSong, songTicker is reset to the current wall-clock time, so the first key waits
     * a full period.
     */
    public void replaySong() {
    	songTicker = System.currentTimeMillis();
        gSongPlaying = Boolean.valueOf(true);
    }
    
    public void stopSong() {
        gSongPlaying = Boolean.valueOf(false);
    }
	
	/**
	 * Used by playback when the current part runs out; callers first check that this is not the
	 * last part to play.
	 */
	public void moveToNextSongPart()
    {
		gCurrentSongPartId = gCurrentSongPartId.intValue() + 1;
		gCurrentSongPart = mContext.currentSong[gCurrentSongPartId.intValue()];
		gCurrentKeyPlayedId = 0;
		gCurrentKeyPlayed = gCurrentSongPart[gCurrentKeyPlayedId.intValue()];
    }
	
	/**
	 * Runs after a completed repeat, while gCurrentSongPartId still holds the last part played.
	 * keyPeriod drops by 600 divided by the part count, times that id, with the integer division
	 * done first. With 4 parts and id 2 that is 150 * 2 = 300, so 1000 becomes 700. Playback and
	 * the expected key then restart at part 0.
	 */
	public void moveToNextLevel() {
		
		currentLevel++;
        keyPeriod = keyPeriod - 600/mContext.currentSong.length*gCurrentSongPartId.intValue();
        gCurrentSongPartId = 0;
        gCurrentSongPart = mContext.currentSong[gCurrentSongPartId.intValue()];

        gCurrentKeyPlayedId = 0;
        gCurrentKeyPlayed = gCurrentSongPart[gCurrentKeyPlayedId.intValue()];
        
        currentCorrectKey = 0;
	}
	
	/**
	 * Rewinds playback and the expected key to part 0 without changing currentLevel or keyPeriod.
	 * The period value 2 makes the first key wait two keyPeriods.
	 */
	public void keepCurrentSongPart(){
		gCurrentSongPartId = 0;
        gCurrentSongPart = mContext.currentSong[gCurrentSongPartId.intValue()];

        gCurrentKeyPlayedId = 0;
        gCurrentKeyPlayed = gCurrentSongPart[gCurrentKeyPlayedId.intValue()];
        
        currentCorrectKey = 0;
        gCurrentKeyPeriod = 2;
	}
    
    /**
     * Like moveToNextSongPart, but also resets currentCorrectKey so the repeat starts at the new
     * part's first key.
     */
    public void assessNextSongPart(){
    	gCurrentSongPartId = gCurrentSongPartId.intValue() + 1;
        gCurrentSongPart = mContext.currentSong[gCurrentSongPartId.intValue()];

        gCurrentKeyPlayedId = 0;
        gCurrentKeyPlayed = gCurrentSongPart[gCurrentKeyPlayedId.intValue()];
        
        currentCorrectKey = 0;
    }	
	
	/**
	 * Advances the expected key. At the end of a part it wraps to 0, then either moves to the next
	 * part and returns true, or returns false when that part was currentLevel, which marks the
	 * repeat as complete. Example: in a 3-key part, the third correct press makes the index 3,
	 * which wraps it.
	 */
	public boolean setNextCorrectKey() {
		boolean goToNextRepeat = true;
		currentCorrectKey++;
		if(gCurrentSongPart.length == currentCorrectKey.intValue()) {
			currentCorrectKey = 0;
			if(gCurrentSongPartId == currentLevel)
				goToNextRepeat = false;
			else {
				gCurrentSongPartId = gCurrentSongPartId.intValue() + 1;
		        gCurrentSongPart = mContext.currentSong[gCurrentSongPartId.intValue()];
			}
		}
		
		return goToNextRepeat;
	}
	
	/**
	 * Sets the expected key index directly, skipping the end-of-part handling of the no-argument
	 * overload.
	 */
	public void setNextCorrectKey(int correctKey) {
		currentCorrectKey = correctKey;
	}
	
	public int getCorrectKey(){
		return currentCorrectKey;
	}
	
	public int getCurrentKeyPosition(){
		// Returns the unfolded key value, which can be 12 or more.
		return gCurrentSongPart[currentCorrectKey][0].intValue();
	}
    
    /**
     * Accepts a touched key in any of the three octaves: key 2 matches expected values 2, 14 and
     * 26.
     */
    public boolean isCorrectKey(int keyPosition) {
    	if(getCurrentKeyPosition() == keyPosition 
    			|| getCurrentKeyPosition() == (keyPosition + 12)
    			|| getCurrentKeyPosition() == (keyPosition + 24))
    		return true;
    	else
    		return false;
	}
    
    public void songUserAssessment(){
    }
    
    /**
     * A matching key plays a note and advances the expected key; a miss vibrates for 300 ms and
     * counts one error.
     */
    public void assessKey(Key redKey, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		 final int position = redKey.position;
		if (isCorrectKey(position)) {
			redKey.createNote(pTouchAreaLocalX, pTouchAreaLocalY);		// Sound
			if(!setNextCorrectKey()) {
				redKey.createGreenTick();		// Green tick
				moveToNextLevel();
				// currentLevel equals the part count once every part has been repeated; for a
				// 4-part song this happens after the repeat that ends with part 3.
				if(currentLevel == mContext.currentSong.length) {
					Integer testScore = numberOfErrors;
					// Example: 9 errors are stored as 6, while Flurry still receives the uncapped
					// count.
					if(testScore > 6)
						testScore = 6;
					mContext.mDbHelper.addTestRating(mContext.currentCategory, mContext.currentSongId, testScore);
					achievements(testScore);
					Flurry.logTestModeSuccess(mContext.currentSongId,
							mContext.currentCategory,testScore, numberOfErrors);
					mContext.hideAdmobAd();
					mContext.gameModeCompleted();
				}
				else{
					// Otherwise playback restarts at part 0, with a shorter keyPeriod and one more
					// part.
					replaySong();
				}
			}
        } else {
            redKey.createItemOnTop();
            redKey.vibrator.vibrate(300);
            numberOfErrors ++;
        }
	 }
	
	/**
	 * Stops playback and shows the success scene, setting currentScene to 11. loadGoldenClefScene
	 * may then stack its dialog on top of that scene.
	 */
	public void loadSceneAfterLevelCompletion(){
		stopSong();
		SuccessTestScene successTestScene = new SuccessTestScene(mContext.mCamera, 
				mContext.mMenuTexture, mContext, mContext.scene);
		successTestScene.createScene();
		successTestScene.loadMenuScene();
		mContext.currentScene = 11;
		
		loadGoldenClefScene(successTestScene);
	}
	
	
	// Shows the golden clef dialog once, when all diamonds of the category are collected
		public void loadGoldenClefScene(MenuScene menuScene) {
			int category = mContext.currentCategory;
			Integer diamondCount = mContext.mDbHelper.getNumberOfDiamondsInCategory(category);
			// The dialog appears only when the category holds exactly 45 diamonds and its flag is
			// unset. The flag is then set in memory and saved as "goldenClefDialog_<category>" in
			// the PLAY_SONG_SETTING preferences.
			if(diamondCount == 45 && !mContext.goldenClefDialogs[category]) {
					Achievements.goldenClefAchievements(mContext, category);
					
					//Golden Clef
					mContext.goldenClefMenuScene = new GoldenClefMenuScene(
							mContext.mCamera, mContext, menuScene);
					
					mContext.goldenClefMenuScene.createScene();
					mContext.goldenClefMenuScene.loadMenuScene();
					mContext.currentScene = 14;
					//you need to load this dialog just once
					//so update flag about this dialog being visible
					//shared preferences
					
					SharedPreferences settings = mContext.getSharedPreferences(
							ColourTunesActivity.PLAY_SONG_SETTING, Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = settings.edit();
					
					mContext.goldenClefDialogs[category] = true;
					editor.putBoolean("goldenClefDialog_"
							+ Integer.toString(category),
							true);
					editor.commit();
			}
		}
	
	/**
	 * Receives the capped score, where 1 is the best possible value because numberOfErrors starts
	 * at 1.
	 */
	public void achievements(Integer errors){
    	if(errors <= 3
    			&& mContext.currentCategory == 0
    			&& mContext.currentSongId == 14) {
    		Achievements.apprenticeshipCertificate(mContext);
    	}
    	
    	if(errors <= 3
    			&& mContext.currentCategory == 1
    			&& mContext.currentSongId == 14) {
    		Achievements.noLongerAnAmateur(mContext);
    	} 
    	
    	if(errors <= 3
    			&& mContext.currentCategory == 2
    			&& mContext.currentSongId == 14) {
    		Achievements.noLongerAnAmateur(mContext);
    	} 
        // Each score of 3 or less adds one to diamondCollectorCounter; these achievements fire
        // only at the exact counts 5 and 10.
        if (errors <= 3){
        	mContext.diamondCollectorCounter++;
			if(mContext.diamondCollectorCounter == 5)
				Achievements.diamondCollector(mContext);
			if(mContext.diamondCollectorCounter == 10) 
				Achievements.myPreciousDiamonds(mContext);
		}
		
		// Count consecutive grade A results on different songs
		if (errors == 1) {
			// A second grade A on the same song as the last one neither adds to the streak nor
			// breaks it.
			if(mContext.currentTestSongId != mContext.currentSongId) {
				mContext.currentNumberOfGradeAs++;
				if(mContext.currentNumberOfGradeAs == 3)
					Achievements.bornToPlayMusic(mContext);
				if(mContext.currentNumberOfGradeAs == 5)
					Achievements.johnWilliams(mContext);
				if(mContext.currentNumberOfGradeAs == 10)
					Achievements.ludwigVanBeethoven(mContext);
				if(mContext.currentNumberOfGradeAs == 15)
					Achievements.wolfgangAmadeusMozart(mContext);
			}
			mContext.currentTestSongId = mContext.currentSongId;
			
		} else {
			mContext.currentNumberOfGradeAs = 0;
			// Any score other than 1 resets the streak and sets currentTestSongId to 16, so the
			// next grade A counts unless its song id is 16.
			mContext.currentTestSongId = 16;
		}
    }
}
