// Stand-in for the Flurry analytics agent: events are logged, nothing is sent.
package com.flurry.android;

import java.util.Map;
import java.util.TreeMap;

import android.util.Log;

public class FlurryAgent {
	public static void onEvent(String eventId) {
		onEvent(eventId, null);
	}

	public static void onEvent(String eventId, Map<String, String> params) {
		Log.i("Flurry", eventId + " " + (params == null ? "{}" : new TreeMap<String, String>(params)));
	}
}
