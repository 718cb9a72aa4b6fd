/*
 * Share button for a results screen. On release it logs a share event for the current game mode,
 * resets its stored scores and mode, opens the system share chooser with shareText, and then lets
 * MenuImageItem apply its press and release feedback. The caller sets gameMode, the scores and
 * shareText before the tap. The constructor registers no touch area; MenuImageItem.setScene does
 * that.
 */
package com.talderix.colortunes.menu;

import android.content.Intent;

import com.renronex.colourpad.ColourTunesActivity;
import com.talderix.colortunes.utils.Flurry;

import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class SuccessShareMenuImageItem extends MenuImageItem {
        
	private String shareText = "";
	/**
	 * @return the shareText
	 */
	public String getShareText() {
		return shareText;
	}

	/**
	 * @param shareText the shareText to set
	 */
	public void setShareText(String shareText) {
		this.shareText = shareText;
	}
	
	private int learnScore = 1;	
	private int testScore = 6;

	/**
	 * Selects which Flurry share event the next release logs; 0 or any other value logs nothing.
	 */
	public int gameMode = 0;

	public SuccessShareMenuImageItem(float pX, float pY,
			TiledTextureRegion pTextureRegion, ColourTunesActivity context) {
		super(pX, pY, pTextureRegion, context);
		}


    @Override
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

    	switch(pSceneTouchEvent.getAction()) {
    	
    	case TouchEvent.ACTION_DOWN:
    		// Press feedback comes from the superclass call at the end.
    		break;
        
    	case TouchEvent.ACTION_UP:

    		// game mode: 1 = learn, 2 = test, 3 = time trial
    		if (gameMode == 1) {
        		Flurry.logLearnModeShare(mContext.currentSongId, mContext.currentCategory, learnScore, mContext.learnSong.numberOfErrors);
    		} 
    		else if (gameMode == 2) {
        		Flurry.logTestModeShare(mContext.currentSongId, mContext.currentCategory, testScore, mContext.testSongPlayer.numberOfErrors);
    		} 
    		else if (gameMode == 3) {
        		Flurry.logTimeTrialModeShare(mContext.currentSongId, mContext.currentCategory, mContext.timeTrialFullTimer, mContext.timetrialSongPlayer.numberOfErrors);
    		}

    		achievements();
			share( "Color Tunes", shareText);
    		// Cleared after sharing, so a later release logs nothing until a mode is set again.
    		gameMode = 0;
    		break;
    	}
    	
		// Runs after the share, so the superclass restores the scale on release if the press was
		// on this item.
		return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}            
        
    // Share links and score on social networks etc
    public void share(String subject, String text) {
           final Intent intent = new Intent(Intent.ACTION_SEND);
           intent.setType("text/plain");
           intent.putExtra(Intent.EXTRA_SUBJECT, subject);
           intent.putExtra(Intent.EXTRA_TEXT, text);
           mContext.startActivity(Intent.createChooser(intent, "Tell everyone about your score in Colour Tunes via"));
    }

	/**
	 * @param score the learn score to set
	 */
	public void setLearnScore(Integer score) {
		this.learnScore = score;
	}

	/**
	 * @return the test score
	 */
	public int getTestScore() {
		return testScore;
	}

	/**
	 * @param testScore the test score to set
	 */
	public void setTestScore(int testScore) {
		this.testScore = testScore;
	}

	private int timeTrialHighScore = 0;
	
	/**
	 * @return the timeTrialHighScore
	 */
	public int getTimeTrialHighScore() {
		return timeTrialHighScore;
	}

	/**
	 * @param timeTrialHighScore the timeTrialHighScore to set
	 */
	public void setTimeTrialHighScore(int timeTrialHighScore) {
		this.timeTrialHighScore = timeTrialHighScore;
	}
	
	public void achievements(){
		
		// Restores the field defaults 1, 6 and 0, so scores from one result are not reused for the
		// next share.
		learnScore = 1;
		testScore = 6;
		timeTrialHighScore = 0;		
	}
}
