// Stand-in for the Flurry analytics agent: events are kept in memory and logged, nothing is sent.
package com.flurry.android;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import android.util.Log;

public class FlurryAgent {
	/** Every event received, as "eventId {sorted params}". */
	public static final List<String> sEvents = new ArrayList<String>();

	public static void onEvent(String eventId) {
		onEvent(eventId, null);
	}

	public static void onEvent(String eventId, Map<String, String> params) {
		final String event = eventId + " " + (params == null ? "{}" : new TreeMap<String, String>(params));
		synchronized (sEvents) {
			sEvents.add(event);
		}
		Log.i("Flurry", event);
	}
}
