/*
 * Sends OpenFeint achievement unlocks and leaderboard scores by queuing each request with the
 * activity's runOnUpdateThread, then reports the outcome through the activity's setResult:
 * RESULT_OK on success, RESULT_CANCELED on failure. The two static methods share no state.
 */
package com.talderix.colortunes.utils;

import android.app.Activity;
import android.widget.Toast;

import com.renronex.colourpad.ColourTunesActivity;
import com.openfeint.api.resource.Achievement;
import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.resource.Score;

public class OpenFeint {

    public static void unlockAchievement(final ColourTunesActivity mContext, final String achievementId, final String achievementName) {
        mContext.runOnUpdateThread(new Runnable(){
            public void run(){
                new Achievement(achievementId).unlock(new Achievement.UnlockCB() {
                    public void onSuccess(boolean newUnlock) {
                        mContext.setResult(Activity.RESULT_OK);
                        // Flurry logs only when the callback reports a new unlock; a repeat
                        // success still sets RESULT_OK without logging.
                        if (newUnlock) {
                            Flurry.logAchievement(achievementName);
                        }
                    }

                    public void onFailure(String exceptionMessage) {
                        mContext.setResult(Activity.RESULT_CANCELED);
                    }
                });
            }
        });
    }

    public static void sendLeaderboardScore(final ColourTunesActivity mContext, final String leaderboardId, final long scoreValue, final String scoreText) {
        mContext.runOnUpdateThread(new Runnable(){
            public void run(){
                // The score carries both the numeric value used for ranking and the text shown for
                // it.
                final Score score = new Score(scoreValue, scoreText);
                final Leaderboard leaderboard = new Leaderboard(leaderboardId);

                score.submitTo(leaderboard, new Score.SubmitToCB() {
                    // newHighScore is ignored, so any accepted submission yields RESULT_OK whether
                    // or not it beat an earlier score.
                    public void onSuccess(boolean newHighScore) {
                        mContext.setResult(Activity.RESULT_OK);
                    }
                    public void onFailure(String exceptionMessage) {
                        // Unlike achievement failures, score failures show the library's message
                        // to the user before cancelling.
                        Toast.makeText(mContext, "Error (" + exceptionMessage + ") posting score.", Toast.LENGTH_SHORT).show();
                        mContext.setResult(Activity.RESULT_CANCELED);
                    }
                });
            }
        });
    }
}
