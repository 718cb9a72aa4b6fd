// Stand-in for the OpenFeint achievement resource: unlocks are kept in memory, no service is contacted.
package com.openfeint.api.resource;

import java.util.HashSet;
import java.util.Set;

import android.util.Log;

public class Achievement {
	private static final Set<String> sUnlocked = new HashSet<String>();

	public final String resourceID;

	public Achievement(String resourceID) {
		this.resourceID = resourceID;
	}

	/** Answers onSuccess(true) on the first unlock of this id, onSuccess(false) after. */
	public void unlock(UnlockCB cb) {
		final boolean newUnlock;
		synchronized (sUnlocked) {
			newUnlock = sUnlocked.add(resourceID);
		}
		Log.i("OpenFeint", "achievement " + resourceID + " unlocked" + (newUnlock ? "" : " again"));
		if (cb != null) {
			cb.onSuccess(newUnlock);
		}
	}

	public static abstract class UnlockCB {
		public abstract void onSuccess(boolean newUnlock);

		public void onFailure(String exceptionMessage) {
		}
	}
}
