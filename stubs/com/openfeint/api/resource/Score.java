// Stand-in for the OpenFeint score resource: the best score per leaderboard is kept in memory, no service is contacted.
package com.openfeint.api.resource;

import java.util.HashMap;
import java.util.Map;

import android.util.Log;

public class Score {
	/** Best score per leaderboard id; the game's leaderboards are times, so lower is better. */
	private static final Map<String, Long> sBest = new HashMap<String, Long>();

	public final long score;
	public final String displayText;

	public Score(long score, String displayText) {
		this.score = score;
		this.displayText = displayText;
	}

	/** Answers onSuccess(true) when this is the leaderboard's first or a lower score. */
	public void submitTo(Leaderboard leaderboard, SubmitToCB cb) {
		final boolean newHighScore;
		synchronized (sBest) {
			final Long best = sBest.get(leaderboard.resourceID);
			newHighScore = best == null || score < best;
			if (newHighScore) {
				sBest.put(leaderboard.resourceID, score);
			}
		}
		Log.i("OpenFeint", "score " + score + " (" + displayText + ") to leaderboard " + leaderboard.resourceID);
		if (cb != null) {
			cb.onSuccess(newHighScore);
		}
	}

	public static abstract class SubmitToCB {
		public abstract void onSuccess(boolean newHighScore);

		public void onFailure(String exceptionMessage) {
		}
	}
}
