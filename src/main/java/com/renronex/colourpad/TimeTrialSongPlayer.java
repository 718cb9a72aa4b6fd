package com.renronex.colourpad;

import android.content.Context;
import android.content.SharedPreferences;

import com.talderix.colortunes.scenes.GoldenClefMenuScene;
import com.talderix.colortunes.scenes.SuccessTimeTrialScene;
import com.talderix.colortunes.sprites.Key;
import com.talderix.colortunes.utils.Achievements;

import org.anddev.andengine.entity.scene.menu.MenuScene;

/**
 * Plays a song back key by key and checks the player's taps against it for the time trial.
 * currentSong is indexed [part][key]. Each key holds a keyboard position at [0] and a period at
 * [1], measured in multiples of keyPeriod.
 */
public class TimeTrialSongPlayer {
	public ColourTunesActivity mContext;
	
	public int numberOfErrors;
	public Integer gNumberOfErrors;
	public Integer gKeyPressedId;
	public Integer gCurrentCorrectKey;
	public Integer gCurrentSongId;
	public int timeTrialDiamond;
	private long songTicker=0;
	public int keyPeriod=1000;
	public boolean startingSong=true;
	Boolean gSongPlaying=false;
	public Integer gNumberOfAllowedErrors=0;
	public Integer gCurrentSongPartId=0;
	Number gCurrentKeyPeriod=1000;
	Number[][]gCurrentSongPart;
	Number[]gCurrentKeyPlayed;
	public Integer gCurrentKeyPlayedId;
	Number[][][] gCurrentSong;
	public Integer currentCorrectKey;
	public Integer currentLevel;

	public TimeTrialSongPlayer(ColourTunesActivity context){
		// Field initializers have already run, so gCurrentSongPartId is 0 here and playback starts
		// on the first part.
		this.gCurrentSongPart=context.currentSong[gCurrentSongPartId];
		this.gCurrentKeyPlayed=gCurrentSongPart[0];
		this.gCurrentKeyPlayedId=0;
		this.mContext=context;
		this.currentCorrectKey=0;
		// currentLevel is the index of the last part a level includes. Starting at length-1 makes
		// the first level cover the whole song.
		this.currentLevel=context.currentSong.length-1;
		this.numberOfErrors=1;
	}

	public void playSongHandler(long gameTime){
		 //replay song levels
		if (gSongPlaying){
			if (!mContext.scene.hasChildScene() && !startingSong){
				mContext.gameWaitMenuScene.loadMenuScene();
				}
	        // The wait before the next key is the previous key's period times keyPeriod. With a
	        // period of 0.5 and keyPeriod 1000, the next key sounds 500 after the last one.
	        // replaySong seeds songTicker from System.currentTimeMillis, so gameTime must come
	        // from that same millisecond clock.
	        if (gameTime>songTicker+gCurrentKeyPeriod.doubleValue()*keyPeriod){
	       	    songTicker=gameTime;
	       	    //play the current key
	       	    mContext.keySpritesList.get(gCurrentKeyPlayed[0].intValue()).remotePlayKey();
	       	    //set the period for the new key
		        gCurrentKeyPeriod=gCurrentKeyPlayed[1];
		        // At the end of a part, playback stops if this is the part at index currentLevel;
		        // otherwise it carries on into the next part.
		        if (gCurrentSongPart.length==(gCurrentKeyPlayedId+1)){
		        	if (currentLevel==gCurrentSongPartId){
		        		assesmentStopSong();
		        	} else{
		               moveToNextSongPart();
		        	}
		        }else{
		       	    //move to the next key in this part of the song
		        	gCurrentKeyPlayedId+=1;
		      }
		      // Re-read after the index change so the next tick plays the key now pointed at.
		      gCurrentKeyPlayed=mContext.currentSong[gCurrentSongPartId][gCurrentKeyPlayedId];
		    
	        }
		}else{
			songUserAssessment();
		}
			
	}
	
	//used to just keep cumulative playing through song
	public void xplaySongHandler(long gameTime){
		//play song section
		if (gSongPlaying){
	        if (gameTime>songTicker+gCurrentKeyPeriod.doubleValue()*keyPeriod){
	       	    songTicker=gameTime;
	       	    mContext.keySpritesList.get(gCurrentKeyPlayed[0].intValue()).remotePlayKey();
		        gCurrentKeyPeriod=gCurrentKeyPlayed[1];
		        if (gCurrentSongPart.length==(gCurrentKeyPlayedId+1)){
		        	if (mContext.currentSong.length==(gCurrentSongPartId+1)){
		        		gSongPlaying=false;
		        		return;
		        	}else{
		                moveToNextSongPart();
		        	}
		        }else{
		        	gCurrentKeyPlayedId=gCurrentKeyPlayedId+1;
		        }
		        gCurrentKeyPlayed=mContext.currentSong[gCurrentSongPartId][gCurrentKeyPlayedId];
	        }
		}
	}
	
	
	public void assesmentStopSong(){
		gCurrentSongPartId=0;
		gCurrentSongPart=mContext.currentSong[gCurrentSongPartId];
		gCurrentKeyPlayedId=0;
		stopSong();
		mContext.gameWaitMenuScene.back();
	}
	
	public void startSong(){
		gSongPlaying=true;
	}
	public void replaySong(){
		songTicker=System.currentTimeMillis();
		gSongPlaying=true;
	}
	
	public void stopSong(){
		gSongPlaying=false;
	}
	
	public void moveToNextSongPart(){
		gCurrentSongPartId=gCurrentSongPartId+1;
		gCurrentSongPart=mContext.currentSong[gCurrentSongPartId];
		gCurrentKeyPlayedId=0;
		gCurrentKeyPlayed=gCurrentSongPart[gCurrentKeyPlayedId];
		// This replaces the period just taken from the last played key, so the first key of a new
		// part waits for its own period instead.
		gCurrentKeyPeriod=gCurrentKeyPlayed[1];
		
	}
	
	public void moveToNextLevel(){
		currentLevel=currentLevel+1; // move onto next level, current one done
		// Each level takes 70 off the period unit: 1000, then 930, then 860.
		keyPeriod=keyPeriod-70; //speed up
		gCurrentSongPartId=0;
		gCurrentSongPart=mContext.currentSong[gCurrentSongPartId];
		gCurrentKeyPlayedId=0;
		gCurrentKeyPlayed=gCurrentSongPart[gCurrentKeyPlayedId];
		currentCorrectKey=0;  // resets tapping back to zero as well
	}
	
	public void keepCurrentSongPart(){
		gCurrentSongPartId=0;
		gCurrentSongPart=mContext.currentSong[gCurrentSongPartId];
		gCurrentKeyPlayedId=0;
		gCurrentKeyPlayed=gCurrentSongPart[gCurrentKeyPlayedId];
		currentCorrectKey=0;
		// After the reset, the first key waits 2 units.
		gCurrentKeyPeriod=2; // set the time length to 2-cheat
	}
	
	// some cheeky bits for assessing
	public void assessNextSongPart(){
		// There is no bounds check, so callers must ensure a next part exists or the array lookup
		// throws.
		gCurrentSongPartId=gCurrentSongPartId+1;
		gCurrentSongPart=mContext.currentSong[gCurrentSongPartId];
		gCurrentKeyPlayedId=0;
		gCurrentKeyPlayed=gCurrentSongPart[gCurrentKeyPlayedId];
		currentCorrectKey=0;  //resets to first key on next song part
	}
	
	/**
	 * Set the next correct key to be tapped.  Returns false if there are no more key presses in the final song section.
	 */
	public boolean setNextCorrectKey(){
		// Returns false when the index runs past the end of the part at index currentLevel. The
		// part id is left on that part until moveToNextLevel resets it.
		currentCorrectKey+=1;
		boolean repeatSong=true;
		if (gCurrentSongPart.length==currentCorrectKey){
			currentCorrectKey=0; //move to next part of song when neccesary
			//is this the last song level?
			if (gCurrentSongPartId==currentLevel){
				repeatSong=false;
			} else{
					gCurrentSongPartId=gCurrentSongPartId+1; //move onto next part fo song when level finished
					
							
					gCurrentSongPart=mContext.currentSong[gCurrentSongPartId];
				}
			}
		return repeatSong;
	}
	
	public void setNextCorrectKey(int correctKey){
		currentCorrectKey=correctKey;
	}
	public int getCorrectKey(){
		return currentCorrectKey;
	}
	/**
	 * Returns keyboard position for current correct key
	 */
	public int getCurrentKeyPosition(){
		//get the keyboard position that should be tapped
		return gCurrentSongPart[currentCorrectKey][0].intValue();
		
	}
	/**
	 * Returns true if the key tapped should actually have been tapped.  
	 * The key is also accepted one or two octaves lower.
	 */
	public boolean isCorrectKey(int keyPosition){
		boolean corrected=false;
		// A target of 30 accepts a tap on 30, 18 or 6.
		if (getCurrentKeyPosition()==keyPosition||getCurrentKeyPosition()==keyPosition+12||getCurrentKeyPosition()==keyPosition+24){
			corrected=true;
		}
		return corrected;
	}
	
	public void songUserAssessment(){
	}
	
	public void assessKey(Key key, float pTouchAreaLocalX, float pTouchAreaLocalY){
		if (isCorrectKey(key.position)){
			key.createNote(pTouchAreaLocalX, pTouchAreaLocalY);
			boolean moreKeysToTap=setNextCorrectKey();
			if (moreKeysToTap==false){
				key.createGreenTick();
				moveToNextLevel();
				// currentLevel only reaches currentSong.length after the level covering the final
				// part, which ends the trial.
				if (currentLevel==mContext.currentSong.length){
					mContext.timeTrialStartTimer=false;
						// Only a time strictly under the song's time earns the diamond; an equal
						// time does not.
						if (mContext.timeTrialFullTimer<Songs.getSongTime(mContext.currentSongId)){
							timeTrialDiamond=1;
						}else{
							timeTrialDiamond=0;
						}
					mContext.mDbHelper.addTimeRating(mContext.currentCategory, mContext.currentSongId, timeTrialDiamond, mContext.timeTrialFullTimer);
					achievements(timeTrialDiamond);
					mContext.hideAdmobAd();
					mContext.gameModeCompleted();
				}else{
					//if there are still levels left
					replaySong();
				}
			}
		  } else{
			  key.createTimeTrialError();
			  key.vibrator.vibrate(300);
			  // The penalty goes straight into the running total, which both the diamond check and
			  // the stored rating read.
			  mContext.timeTrialFullTimer+=30;  //add a time penalty for errors
		  }
	}
	
	public void loadSceneAfterLevelCompletion(){
		stopSong();
		SuccessTimeTrialScene successScene= new SuccessTimeTrialScene(mContext.mCamera,mContext.mMenuTexture,mContext,mContext.scene);
		successScene.createScene();
		successScene.loadMenuScene();
		mContext.currentScene=11;
		
		// The success scene is passed as the scene to return to after the golden clef scene.
		loadGoldenClefScene(successScene);
	}
	
	/**
	 * 
	 * @param scene - scene to return to once Golden Clef level completed
	 */
	public void loadGoldenClefScene(MenuScene scene){
		int thisCategory=mContext.currentCategory;
		// The golden clef scene appears only when the category holds exactly 45 diamonds and its
		// dialog has not been shown yet.
		Integer numberOfDiamondsInCategory=mContext.mDbHelper.getNumberOfDiamondsInCategory(thisCategory);
		//check the number of diamonds and if it is the highest level
		if (numberOfDiamondsInCategory==45&&mContext.goldenClefDialogs[thisCategory]==false){
			//deal with achievements
			Achievements.goldenClefAchievements(mContext, thisCategory);
			//load scene
			mContext.goldenClefMenuScene=new GoldenClefMenuScene(mContext.mCamera,mContext,scene);
            mContext.goldenClefMenuScene.createScene();
            mContext.goldenClefMenuScene.loadMenuScene();
            mContext.currentScene=14;
            SharedPreferences settings= mContext.getSharedPreferences(ColourTunesActivity.PLAY_SONG_SETTING, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor=settings.edit();
        	mContext.goldenClefDialogs[thisCategory]=true;
        	// The flag is kept in memory and also saved per category, for example
        	// goldenClefDialog_2, so the dialog shows once.
        	editor.putBoolean("goldenClefDialog_"+Integer.toString(thisCategory),true);
        	editor.commit();
		}
		
	}
	
	public void achievements(Integer timeTrialDiamond){
		//quick player
		Achievements.quickPlayer(mContext, mContext.timeTrialFullTimer, mContext.currentSongId, mContext.currentCategory);
		Achievements.whoaSlowDown(mContext, mContext.timeTrialFullTimer, mContext.currentSongId, mContext.currentCategory);
		Achievements.theFlash(mContext, mContext.timeTrialFullTimer, mContext.currentSongId, mContext.currentCategory);
		Achievements.speedOfSound(mContext, mContext.timeTrialFullTimer, mContext.currentSongId, mContext.currentCategory);
		if (timeTrialDiamond==1){
			mContext.diamondCollectorCounter+=1;
			// Exact matches fire each achievement once, as the counter passes 5 and then 10.
			if (mContext.diamondCollectorCounter==5){
				Achievements.diamondCollector(mContext);
			}
			if (mContext.diamondCollectorCounter==10){
				Achievements.myPreciousDiamonds(mContext);
			}
		}
	}
	
	
}
