/*
 * Reports gameplay events to Flurry analytics by building a parameter map of strings and passing
 * it, with an event name, to FlurryAgent.onEvent. Each method builds a fresh HashMap, so no state
 * is shared between calls. The learn, time-trial and test groups identify a song with the key
 * "song" and the value "category-song". Time-trial and test methods report stepErrors minus one,
 * while learn-mode methods report it unchanged. The class only sends events; any agent setup has
 * to happen elsewhere before these calls.
 */
package com.talderix.colortunes.utils;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public class Flurry {
	/**
	 * Sends the title under "achievement_name" in the "achievement_unlocked" event, so different
	 * titles separate into parameter values of a single event.
	 */
	public static void logAchievement(String achievementString) {
		  Map<String, String> params = new HashMap<String, String>();
		  params.put("achievement_name", achievementString);
		    
		  FlurryAgent.onEvent("achievement_unlocked", params);
	}
	
	
	/**
	 * The song identifier goes under the key "songs", not "song" as in the mode-specific methods.
	 */
	public static void logHighScore(String songId) {
		  Map<String, String> params = new HashMap<String, String>();
		  params.put("songs", songId);
		    
		  FlurryAgent.onEvent("highscores", params);
	}
	
	/**
	 * Sends a bare event with no parameters.
	 */
	public static void logEvent(String eventName){
		  FlurryAgent.onEvent(eventName);
	}
	
	/**
	 * Every value passed here shares the fixed key "param", whatever the event name.
	 */
	public static void logEvent(String eventName, String param){
		  Map<String, String> params = new HashMap<String, String>();
		  params.put("param", param);
		  FlurryAgent.onEvent(eventName, params);
	}
	
	/*
	 * LEARN MODE
	 */
	public static void logLearnModeStart(int currentSong, int currentCategory){
		  // Category comes first in the song key. For example, category 2 and song 7 give "2-7".
		  Map<String, String> params = new HashMap<String, String>();
		  params.put("song", Integer.toString(currentCategory)+"-"+Integer.toString(currentSong));
		  FlurryAgent.onEvent("learn_start", params);
	}
	
	/**
	 * stepErrors is logged unchanged here and in the other learn-mode methods.
	 */
	public static void logLearnModeSuccess(int currentSong, int currentCategory, int score, int stepErrors){
		  Map<String, String> params = new HashMap<String, String>();
		  params.put("song", Integer.toString(currentCategory)+"-"+Integer.toString(currentSong));
		  params.put("score", Integer.toString(score));
		  params.put("errors", Integer.toString(stepErrors));
		  FlurryAgent.onEvent("learn_success", params);
	}
	
	/**
	 * button carries the caller's label for how the player left. It is stored as given, and a null
	 * value is put into the map.
	 */
	public static void logLearnModeQuit(int currentSong, int currentCategory, int stepErrors, String button){
		  Map<String, String> params = new HashMap<String, String>();
		  params.put("song", Integer.toString(currentCategory)+"-"+Integer.toString(currentSong));
		  params.put("errors", Integer.toString(stepErrors));
		  params.put("button", button);
		  FlurryAgent.onEvent("learn_quit", params);
	}
	
	/**
	 * Restart reports errors but no score.
	 */
	public static void logLearnModeRestart(int currentSong, int currentCategory, int stepErrors){
		  Map<String, String> params = new HashMap<String, String>();
		  params.put("song", Integer.toString(currentCategory)+"-"+Integer.toString(currentSong));
		  params.put("errors", Integer.toString(stepErrors));
		  FlurryAgent.onEvent("learn_restart", params);
	}
	
	/**
	 * Only the song key is sent for a single-step replay.
	 */
	public static void logLearnModeReplayStep(int currentSong, int currentCategory){
		  Map<String, String> params = new HashMap<String, String>();
		  params.put("song", Integer.toString(currentCategory)+"-"+Integer.toString(currentSong));
		  FlurryAgent.onEvent("learn_replay_step", params);
	}
	
	/**
	 * The score and errors of the finished run go with the replay event, so a replay can be
	 * matched with the result that came before it.
	 */
	public static void logLearnModeReplaySong(int currentSong, int currentCategory, int score, int stepErrors) {
	  Map<String, String> params = new HashMap<String, String>();
	  params.put("song", Integer.toString(currentCategory)+"-"+Integer.toString(currentSong));
	  params.put("score", Integer.toString(score));
	  params.put("errors", Integer.toString(stepErrors));
	  FlurryAgent.onEvent("learn_replay_song", params);
	}
	
	/**
	 * Sends the same fields as the replay method, under "learn_share".
	 */
	public static void logLearnModeShare(int currentSong, int currentCategory, int score, int stepErrors) {
	  Map<String, String> params = new HashMap<String, String>();
	  params.put("song", Integer.toString(currentCategory)+"-"+Integer.toString(currentSong));
	  params.put("score", Integer.toString(score));
	  params.put("errors", Integer.toString(stepErrors));
	  FlurryAgent.onEvent("learn_share", params);
	}
	
	/*
	 * TIME TRIAL MODE
	 */
	public static void logTimeTrialModeStart(int currentSong, int currentCategory) {
	  // Matches the learn-mode start except for the event name.
	  Map<String, String> params = new HashMap<String, String>();
	  params.put("song", Integer.toString(currentCategory)+"-"+Integer.toString(currentSong));
	  FlurryAgent.onEvent("time_trial_start", params);
	}
	
	/**
	 * Errors are sent as stepErrors minus one. For example, stepErrors 3 is logged as "2", and 0
	 * is logged as "-1". The score is a long, unlike the int scores in the other modes.
	 */
	public static void logTimeTrialModeSuccess(int currentSong, int currentCategory, long score, int stepErrors, int starsAwardable) {
		  Map<String, String> params = new HashMap<String, String>();
		  params.put("song", Integer.toString(currentCategory)+"-"+Integer.toString(currentSong));
		  params.put("score", Long.toString(score));
		  params.put("errors", Integer.toString(stepErrors - 1));
		  params.put("diamond", Integer.toString(starsAwardable));
		  FlurryAgent.onEvent("time_trial_success", params);
	}
	
	/**
	 * This overload adds "highscore" but keeps the event name "time_trial_success", so both
	 * overloads feed one event and differ only in whether that key is present.
	 */
	public static void logTimeTrialModeSuccess(int currentSong, int currentCategory, long score, int stepErrors, int starsAwardable, int highScoreDisplayable) {
		  Map<String, String> params = new HashMap<String, String>();
		  params.put("song", Integer.toString(currentCategory)+"-"+Integer.toString(currentSong));
		  params.put("score", Long.toString(score));
		  params.put("errors", Integer.toString(stepErrors - 1));
		  params.put("diamond", Integer.toString(starsAwardable));
		  params.put("highscore", Integer.toString(highScoreDisplayable));
		  FlurryAgent.onEvent("time_trial_success", params);
	}
	
	
	/**
	 * Quit sends the score reached so far, together with the button label.
	 */
	public static void logTimeTrialModeQuit(int currentSong, int currentCategory, long score, int stepErrors, String button){
		  Map<String, String> params = new HashMap<String, String>();
		  params.put("song", Integer.toString(currentCategory)+"-"+Integer.toString(currentSong));
		  params.put("errors", Integer.toString(stepErrors - 1));
		  params.put("score", Long.toString(score));
		  params.put("button", button);
		  FlurryAgent.onEvent("time_trial_quit", params);
	}
	
	/**
	 * Sends the score and errors at the moment of restart, with errors reduced by one.
	 */
	public static void logTimeTrialModeRestart(int currentSong, int currentCategory, long score, int stepErrors){
		  Map<String, String> params = new HashMap<String, String>();
		  params.put("song", Integer.toString(currentCategory)+"-"+Integer.toString(currentSong));
		  params.put("score", Long.toString(score));
		  params.put("errors", Integer.toString(stepErrors - 1));
		  FlurryAgent.onEvent("time_trial_restart", params);
	}
	
	/**
	 * Replay and share both send song, score and errors reduced by one.
	 */
	public static void logTimeTrialModeReplaySong(int currentSong, int currentCategory, long score, int stepErrors) {
	  Map<String, String> params = new HashMap<String, String>();
	  params.put("song", Integer.toString(currentCategory)+"-"+Integer.toString(currentSong));
	  params.put("score", Long.toString(score));
	  params.put("errors", Integer.toString(stepErrors - 1));
	  FlurryAgent.onEvent("time_trial_replay_song", params);
	}
	
	public static void logTimeTrialModeShare(int currentSong, int currentCategory, long score, int stepErrors) {
	  Map<String, String> params = new HashMap<String, String>();
	  params.put("song", Integer.toString(currentCategory)+"-"+Integer.toString(currentSong));
	  params.put("score", Long.toString(score));
	  params.put("errors", Integer.toString(stepErrors - 1));
	  FlurryAgent.onEvent("time_trial_share", params);
	}	
	
	
	/*
	 * TEST MODE 
	 */
	public static void logTestModeStart(int currentSong, int currentCategory) {
	  // Matches the other start events except for the name "test_start".
	  Map<String, String> params = new HashMap<String, String>();
	  params.put("song", Integer.toString(currentCategory)+"-"+Integer.toString(currentSong));
	  FlurryAgent.onEvent("test_start", params);
	}
	
	/**
	 * Like the time-trial methods, test mode subtracts one from stepErrors before logging.
	 */
	public static void logTestModeSuccess(int currentSong, int currentCategory, int score, int stepErrors) {
	  Map<String, String> params = new HashMap<String, String>();
	  params.put("song", Integer.toString(currentCategory)+"-"+Integer.toString(currentSong));
	  params.put("score", Integer.toString(score));
	  params.put("errors", Integer.toString(stepErrors - 1));
	  FlurryAgent.onEvent("test_success", params);
	}
	
	/**
	 * No score is sent on quit, only errors reduced by one and the button label.
	 */
	public static void logTestModeQuit(int currentSong, int currentCategory, int stepErrors, String button) {
		  Map<String, String> params = new HashMap<String, String>();
		  params.put("song", Integer.toString(currentCategory)+"-"+Integer.toString(currentSong));
		  params.put("errors", Integer.toString(stepErrors - 1));
		  params.put("button", button);
		  FlurryAgent.onEvent("test_quit", params);
	}		
	
	/**
	 * Restart sends the song and errors reduced by one.
	 */
	public static void logTestModeRestart(int currentSong, int currentCategory, int stepErrors){
		  Map<String, String> params = new HashMap<String, String>();
		  params.put("song", Integer.toString(currentCategory)+"-"+Integer.toString(currentSong));
		  params.put("errors", Integer.toString(stepErrors - 1));
		  FlurryAgent.onEvent("test_restart", params);
	}
	
	public static void logTestModeReplaySong(int currentSong, int currentCategory, int score, int stepErrors) {
	  Map<String, String> params = new HashMap<String, String>();
	  params.put("song", Integer.toString(currentCategory)+"-"+Integer.toString(currentSong));
	  params.put("score", Integer.toString(score));
	  params.put("errors", Integer.toString(stepErrors - 1));
	  FlurryAgent.onEvent("test_replay_song", params);
	}	
	
	/**
	 * Sends the same fields as the test replay method, under "test_share".
	 */
	public static void logTestModeShare(int currentSong, int currentCategory, int score, int stepErrors) {
	  Map<String, String> params = new HashMap<String, String>();
	  params.put("song", Integer.toString(currentCategory)+"-"+Integer.toString(currentSong));
	  params.put("score", Integer.toString(score));
	  params.put("errors", Integer.toString(stepErrors - 1));
	  FlurryAgent.onEvent("test_share", params);
	}
	

}
