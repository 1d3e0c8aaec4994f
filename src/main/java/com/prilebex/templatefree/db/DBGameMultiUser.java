/*
 * Stores per-image completion flags in a SQLite table with a name column plus one integer column
 * per grid size from 3 to 10. The nested helper creates the table and seeds one all-zero row for
 * each entry of Config.IMAGES_LIST. Callers must call open() before any other method, since db is
 * set only there. updateImageGrid writes 1 into one size column, and getAllRateFromImageName reads
 * all eight columns back as a map from grid size to completed.
 */
package com.prilebex.templatefree.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.SparseBooleanArray;

import com.prilebex.templatefree.helper.Config;

public class DBGameMultiUser {

	private static final String DATABASE_NAME = "MojoPuzzleTamplateFree";
	private static final int DATABASE_VERSION = 1;

	/**
	 * Table for the Levels
	 */
	public static final String LEVEL_NAME = "iamgeName";
	public static final String LEVEL_RATE3 = "rate3";
	public static final String LEVEL_RATE4 = "rate4";
	public static final String LEVEL_RATE5 = "rate5";
	public static final String LEVEL_RATE6 = "rate6";
	public static final String LEVEL_RATE7 = "rate7";
	public static final String LEVEL_RATE8 = "rate8";
	public static final String LEVEL_RATE9 = "rate9";
	public static final String LEVEL_RATE10 = "rate10";
	private static final String DATABASE_TABLE_LEVELS = "levels";
	private static final String DATABASE_CREATE_LEVELS = "create table "
			+ DATABASE_TABLE_LEVELS + " (" + LEVEL_NAME + " text" + ", "
			+ LEVEL_RATE3 + " integer " + ", " + LEVEL_RATE4 + " integer " + ", " + LEVEL_RATE5
			+ " integer " + ", " + LEVEL_RATE6 + " integer " + ", " + LEVEL_RATE7 + " integer " + ", " + LEVEL_RATE8 + " integer " + ", " + LEVEL_RATE9 + " integer " + ", " + LEVEL_RATE10 + " integer );";

	private DatabaseHelper DBHelper;
	private SQLiteDatabase db;

	private final Context context;

	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(DATABASE_CREATE_LEVELS);
			// Seeding happens only when the table is created, so rows exist only for images listed
			// at that moment; a name with no row reads back as all false in
			// getAllRateFromImageName.
			insertLevel(db);
		}

		private void insertLevel(SQLiteDatabase db) {
			final int size = Config.IMAGES_LIST.length;
			for (int i = 0; i < size; i++) {
				ContentValues initialValues = new ContentValues();
				initialValues.put(LEVEL_NAME, Config.IMAGES_LIST[i]);
				initialValues.put(LEVEL_RATE3, 0);
				initialValues.put(LEVEL_RATE4, 0);
				initialValues.put(LEVEL_RATE5, 0);
				initialValues.put(LEVEL_RATE6, 0);
				initialValues.put(LEVEL_RATE7, 0);
				initialValues.put(LEVEL_RATE8, 0);
				initialValues.put(LEVEL_RATE9, 0);
				initialValues.put(LEVEL_RATE10, 0);
				db.insert(DATABASE_TABLE_LEVELS, null, initialValues);
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Any version change drops the table and recreates it, so every saved completion flag
			// is reset to 0.
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_LEVELS);
			onCreate(db);
		}
	}

	public DBGameMultiUser(Context ctx) {
		this.context = ctx;
		DBHelper = new DatabaseHelper(context);
	}

	public DBGameMultiUser open() throws SQLException {
		// The first call on a new device runs the helper's onCreate, which creates and seeds the
		// table.
		db = DBHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		db.close();
	}

	public boolean isOpen() {
		return db.isOpen();
	}

	public SparseBooleanArray getAllRateFromImageName(String imgName) {
		SparseBooleanArray gridToComplete = new SparseBooleanArray();
		// Column order matters: index 0 is the name and indexes 1 to 8 are rate3 to rate10, which
		// the loop below relies on.
		Cursor cursor = db.query(DATABASE_TABLE_LEVELS, new String[] {
				LEVEL_NAME, LEVEL_RATE3, LEVEL_RATE4, LEVEL_RATE5, LEVEL_RATE6, LEVEL_RATE7, LEVEL_RATE8, LEVEL_RATE9, LEVEL_RATE10 },
				LEVEL_NAME + "=?", new String[] { String.valueOf(imgName) }, null, null, null);
		if (cursor != null && cursor.getCount() != 0) {
			cursor.moveToFirst();
			for (int i = 1; i <= 8; i++) {
				// Maps cursor column to grid size: i = 1 reads rate3 and stores key 3, and i = 8
				// reads rate10 and stores key 10. Any stored value other than 1 counts as not
				// complete.
				int grid = i + 2;
				if (cursor.getInt(i) == 1) {
					gridToComplete.put(grid, true);
				} else {
					gridToComplete.put(grid, false);
				}
			}
			cursor.close();
			return gridToComplete;
		} else {
			if (cursor != null) {
				cursor.close();
			}
			// An unknown image name still yields all eight keys from 3 to 10, each false, so
			// callers can look up any size.
			for (int i = 1; i <= 8; i++) {
				int grid = i + 2;
				gridToComplete.put(grid, false);
			}
			return gridToComplete;
		}
	}

	public void updateImageGrid(String imgName, int grid) {
		ContentValues values = new ContentValues();
		// Only sizes 3 to 10 map to a column; the flag is only ever set to 1 here and is never
		// cleared by this class.
		switch (grid) {
		case 3:
			values.put(LEVEL_RATE3, 1);
			break;
		case 4:
			values.put(LEVEL_RATE4, 1);
			break;
		case 5:
			values.put(LEVEL_RATE5, 1);
			break;
		case 6:
			values.put(LEVEL_RATE6, 1);
			break;
		case 7:
			values.put(LEVEL_RATE7, 1);
			break;
		case 8:
			values.put(LEVEL_RATE8, 1);
			break;
		case 9:
			values.put(LEVEL_RATE9, 1);
			break;
		case 10:
			values.put(LEVEL_RATE10, 1);
			break;
		}

		db.update(DATABASE_TABLE_LEVELS, values, LEVEL_NAME + "=?",
				new String[] { String.valueOf(imgName) });
	}
}
