/*
 * Makes a prebuilt SQLite dictionary database available on the device and wraps basic queries on
 * it. The constructor picks the sdcard folder when external storage is mounted, otherwise the
 * app's databases folder. createDataBase must run before openDatabase: it keeps an existing file
 * only if it opens and answers a test query, and otherwise rebuilds it by concatenating the asset
 * parts. openDatabase then sets the shared db field that every query wrapper uses, so those
 * wrappers throw while db is still null. onCreate and onUpgrade do nothing, since the schema
 * arrives with the copied file.
 */
package com.cylafen.dict.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class DBHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "aren.db";

	private static final int DATABASE_VERSION = 3;

	private static String APP_PATH = "/data/data/com.cylafen.arabicen/databases/";
	private static String SDCARD_PATH = "/sdcard/aren/";

	// The database is shipped split into several asset parts that are concatenated on copy
	private static final String[] DB_ASSETS = { "db0", "db1", "db2", "db3","db4", "db5", "db6", "db7","db8", "db9", "db10", "db11" };
	private static String ASSETS_NAME = "aren.db";

	/**
	 * A file is accepted only if this query on the words table runs; LIMIT 1 keeps the check
	 * cheap.
	 */
	private static String TEST_SQL = "SELECT * FROM words LIMIT 1";

	private SQLiteDatabase db;
	/**
	 * Ends with a slash so the file name can be appended directly, e.g. /sdcard/aren/aren.db.
	 */
	private String DB_PATH = "";
	private final Context myContext;

	public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,int version) {
		// The factory argument is ignored and null is passed on.
		super(context, name, null, version);
		myContext = context;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			DB_PATH = SDCARD_PATH;
		} else {
			DB_PATH = APP_PATH;
		}
	}

	public DBHelper(Context context, String name, int version) {
		this(context, name, null, version);
	}

	public DBHelper(Context context, String name) {
		this(context, name, DATABASE_VERSION);
	}

	public DBHelper(Context context) {
		this(context, DATABASE_NAME);
	}

	/**
	 * Copies only when checkDataBase rejects the current file; an unusable leftover file is
	 * deleted first so the copy starts fresh.
	 */
	public void createDataBase() throws Exception {
		boolean dbExist = checkDataBase();
		if (dbExist) {
			Log.v("T", "Db exits");
		} else {
			File f = new File(DB_PATH);
			if (!f.exists()) {
				// mkdir creates only the last folder level, so its parent must already exist.
				f.mkdir();
			}

			File dbf = new File(DB_PATH + DATABASE_NAME);
			if (dbf.exists()) {
				dbf.delete();
			}

			this.copyDataBase();
		}
	}

	/**
	 * True only when the file exists, opens read-only and runs TEST_SQL; every failure gives
	 * false, and the connection is closed on each path that opened it.
	 */
	public boolean checkDataBase() {
		boolean retVal = false;
		String myPath = DB_PATH + DATABASE_NAME;
		File dbf = new File(myPath);
		if (dbf.exists()) {
			SQLiteDatabase checkDB = null;
			try {
				checkDB = SQLiteDatabase.openDatabase(myPath, null,
						SQLiteDatabase.OPEN_READONLY);
				try {
					checkDB.rawQuery(TEST_SQL, null).close();
				} catch (Exception e) {
					checkDB.close();
					return false;
				}

			} catch (SQLiteException e) {
				return false;
			} catch (Exception e1) {
				return false;
			}

			if (checkDB != null)
				checkDB.close();

			retVal = checkDB != null;
		}
		return retVal;
	}

	/**
	 * Reuses db while it is open, otherwise opens it read-write despite the method name; shares
	 * the field with openDatabase and close.
	 */
	public SQLiteDatabase getReadableDataBase() {
		if (db == null || !db.isOpen()) {
			db = SQLiteDatabase.openDatabase(DB_PATH + DATABASE_NAME, null,
					SQLiteDatabase.OPEN_READWRITE);
		}
		return db;
	}

	private void copyDataBase() throws Exception {
		String outFileName = DB_PATH + DATABASE_NAME;
		// The output stream is opened before the folder check, so DB_PATH must already exist,
		// which createDataBase ensures.
		OutputStream myOutput = new FileOutputStream(outFileName);

		File fileCheck = new File(DB_PATH);
		if (!fileCheck.exists()) {
			fileCheck.mkdir();
		}

		File checkFile = new File(DB_PATH, DATABASE_NAME);
		checkFile.createNewFile();

		InputStream myInput = null;
		try {
			// Parts are appended in array order, db0 through db11, into one file; changing the
			// order would produce a corrupt database.
			for (String dbName : DB_ASSETS) {
				myInput = myContext.getAssets().open(dbName);

				byte[] buffer = new byte[1024];
				int length;
				while ((length = myInput.read(buffer)) != -1) {
					myOutput.write(buffer, 0, length);
				}

				myInput.close();
				myOutput.flush();
			}
		} catch (Exception e) {
			// A partly written file could still pass checkDataBase, so it is removed.
			if (myInput != null)
				myInput.close();
			myOutput.close();
			checkFile.delete();
			throw e;
		}
		myOutput.close();
	}

	/**
	 * Uses the db field, so openDatabase or getReadableDataBase must have succeeded first.
	 */
	public Cursor rawQuery(String sql) {
		return db.rawQuery(sql, null);
	}

	public long insert(String table, ContentValues cv) {
		return db.insert(table, null, cv);
	}

	public Cursor select(String tableName, String where, String[] param,
			String orderBy, String limit) {
		return db.query(tableName, new String[] { "*" }, where, param,
				null, null, orderBy, limit);
	}

	public void execute(String sql) {
		db.execSQL(sql);
	}

	public int update(String tableName, ContentValues cv, String where,
			String[] array) {
		// The where text follows "1=1 ", so it must start with a connector: "AND _id=?" gives "1=1
		// AND _id=?", while an empty string updates every row.
		return db.update(tableName, cv, "1=1 " + where, array);
	}

	public int delete(String table, int id) {
		// Matches a single row by its _id column.
		return db.delete(table, "_id=?", new String[] { Integer.toString(id) });
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	@Override
	public synchronized void close() {
		// Closes the connection opened by openDatabase, which the base class does not track.
		if (db != null)
			db.close();
		super.close();
	}

	/**
	 * Failures are only printed, leaving db unchanged, null on a new helper, so the next query
	 * throws instead.
	 */
	public void openDatabase() {
		String myPath = DB_PATH + DATABASE_NAME;
		try {
			db = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.OPEN_READWRITE);

		} 
		catch (Exception ex) {
			ex.printStackTrace();
		}

	}

}
