package com.renronex.colourpad;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stores one row of ratings per song (category id and song id) in SQLite. An add creates the
 * song's row or keeps the better value. Every value goes to SQL as a parameter.
 */
public class RatingsDbAdapter {

	public static final String KEY_ROWID = "_id";
	public static final String KEY_CID = "cid";
	public static final String KEY_SID = "sid";
	public static final String KEY_LEARN_SCORE = "learn_score";
	public static final String KEY_TEST_SCORE = "test_score";
	public static final String KEY_TIME_SCORE = "time_score";
	public static final String KEY_TIME_VALUE = "time_value";

	private static final String DATABASE_NAME = "colourtunes.db";
	private static final String DATABASE_TABLE = "ratings";
	private static final int DATABASE_VERSION = 1;

	private static final String DATABASE_CREATE = "CREATE TABLE " + DATABASE_TABLE + " ("
			+ KEY_ROWID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ KEY_CID + " INTEGER, "
			+ KEY_SID + " INTEGER, "
			+ KEY_LEARN_SCORE + " INTEGER DEFAULT 0, "
			+ KEY_TEST_SCORE + " INTEGER DEFAULT 0, "
			+ KEY_TIME_SCORE + " INTEGER DEFAULT 0, "
			+ KEY_TIME_VALUE + " INTEGER DEFAULT 0)";

	private static final String[] COLUMNS = { KEY_ROWID, KEY_CID, KEY_SID, KEY_LEARN_SCORE,
			KEY_TEST_SCORE, KEY_TIME_SCORE, KEY_TIME_VALUE };
	private static final String ORDER = KEY_CID + ", " + KEY_SID;
	private static final String WHERE_CATEGORY = KEY_CID + " = ?";
	private static final String WHERE_SONG = KEY_CID + " = ? AND " + KEY_SID + " = ?";

	private final Context mCtx;
	private SQLiteDatabase mDb;

	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(DATABASE_CREATE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Version 1 is the only schema so far.
		}
	}

	public RatingsDbAdapter(Context ctx) {
		this.mCtx = ctx;
	}

	/**
	 * Opens (and at first creates) the database for writing.
	 */
	public RatingsDbAdapter open() {
		mDb = new DatabaseHelper(mCtx).getWritableDatabase();
		return this;
	}

	/**
	 * Every song's row, by category then song, the cursor on its first row.
	 */
	public Cursor fetchAllSongs() {
		return first(mDb.query(DATABASE_TABLE, COLUMNS, null, null, null, null, ORDER));
	}

	/**
	 * The rows of one category, by song, the cursor on its first row.
	 */
	public Cursor fetchSongsByCategoryId(int cid) {
		return first(mDb.query(DATABASE_TABLE, COLUMNS, WHERE_CATEGORY,
				new String[] { Integer.toString(cid) }, null, null, ORDER));
	}

	/**
	 * The row of one song (none if it has no rating yet), the cursor on its first row.
	 */
	public Cursor fetchSongByCategoryIdSongId(int cid, int sid) {
		return first(mDb.query(DATABASE_TABLE, COLUMNS, WHERE_SONG, songArgs(cid, sid), null, null, ORDER));
	}

	/**
	 * Creates the song's row or keeps the highest learn score.
	 */
	public void addLearnRating(int cid, int sid, int learnScore) {
		Cursor cursor = fetchSongByCategoryIdSongId(cid, sid);
		ContentValues values = new ContentValues();
		if (cursor.getCount() == 0) {
			values.put(KEY_LEARN_SCORE, learnScore);
			insert(cid, sid, values);
		} else if (learnScore > cursor.getInt(cursor.getColumnIndex(KEY_LEARN_SCORE))) {
			values.put(KEY_LEARN_SCORE, learnScore);
			update(cid, sid, values);
		}
		cursor.close();
	}

	/**
	 * Creates the song's row or keeps the lowest test score above 0 (a stored 0 means no test yet).
	 */
	public void addTestRating(int cid, int sid, int testScore) {
		Cursor cursor = fetchSongByCategoryIdSongId(cid, sid);
		ContentValues values = new ContentValues();
		if (cursor.getCount() == 0) {
			values.put(KEY_TEST_SCORE, testScore);
			insert(cid, sid, values);
		} else if (isLower(testScore, cursor.getLong(cursor.getColumnIndex(KEY_TEST_SCORE)))) {
			values.put(KEY_TEST_SCORE, testScore);
			update(cid, sid, values);
		}
		cursor.close();
	}

	/**
	 * Creates the song's row or keeps the time diamond once earned and the lowest time above 0.
	 */
	public void addTimeRating(int cid, int sid, int timeScore, long timeValue) {
		Cursor cursor = fetchSongByCategoryIdSongId(cid, sid);
		ContentValues values = new ContentValues();
		if (cursor.getCount() == 0) {
			values.put(KEY_TIME_SCORE, timeScore);
			values.put(KEY_TIME_VALUE, timeValue);
			insert(cid, sid, values);
		} else {
			if (cursor.getInt(cursor.getColumnIndex(KEY_TIME_SCORE)) != 1)
				values.put(KEY_TIME_SCORE, timeScore);
			if (isLower(timeValue, cursor.getLong(cursor.getColumnIndex(KEY_TIME_VALUE))))
				values.put(KEY_TIME_VALUE, timeValue);
			if (values.size() > 0)
				update(cid, sid, values);
		}
		cursor.close();
	}

	/**
	 * Diamonds in a category, counted as the scenes count them: per song one for a learn score
	 * above 2, one for a test score of 1 and one for a time score of 1.
	 */
	public Integer getNumberOfDiamondsInCategory(int cid) {
		Cursor cursor = fetchSongsByCategoryId(cid);
		int diamonds = 0;
		if (cursor.getCount() > 0) {
			do {
				if (cursor.getInt(cursor.getColumnIndex(KEY_LEARN_SCORE)) > 2)
					diamonds++;
				if (cursor.getInt(cursor.getColumnIndex(KEY_TEST_SCORE)) == 1)
					diamonds++;
				if (cursor.getInt(cursor.getColumnIndex(KEY_TIME_SCORE)) == 1)
					diamonds++;
			} while (cursor.moveToNext());
		}
		cursor.close();
		return diamonds;
	}

	/** True when value is above 0 and below the stored one, or nothing (0) is stored yet. */
	private static boolean isLower(long value, long stored) {
		return value > 0 && (stored <= 0 || value < stored);
	}

	private static String[] songArgs(int cid, int sid) {
		return new String[] { Integer.toString(cid), Integer.toString(sid) };
	}

	private static Cursor first(Cursor cursor) {
		if (cursor != null)
			cursor.moveToFirst();
		return cursor;
	}

	private void insert(int cid, int sid, ContentValues values) {
		values.put(KEY_CID, cid);
		values.put(KEY_SID, sid);
		mDb.insert(DATABASE_TABLE, null, values);
	}

	private void update(int cid, int sid, ContentValues values) {
		mDb.update(DATABASE_TABLE, values, WHERE_SONG, songArgs(cid, sid));
	}
}
