/*
 * Robolectric tests of DBHelper: installing into a fresh app folder, reinstalling over a file that
 * is not a database, and installing on the sdcard when storage is mounted. They also cover the
 * insert, select, update, execute, rawQuery and delete wrappers on the words table.
 */
package com.cylafen.dict.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

	/**
	 * Tests expect the app-storage copy at this path, and other test classes call freshInstall to
	 * reset it.
	 */
	public static final File APP_DB = new File("/data/data/com.cylafen.arabicen/databases/aren.db");

	/**
	 * As installing the app does: its folder exists and holds no database yet.
	 */
	public static void freshInstall() {
		new File("/data/data/com.cylafen.arabicen").mkdirs();
		// Removing any earlier copy makes each test start with checkDataBase false, as the first
		// test asserts.
		APP_DB.delete();
	}

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void installsOnceAndReplacesACorruptLeftover() throws Exception {
		freshInstall();
		DBHelper dbHelper = new DBHelper(context);
		assertFalse(dbHelper.checkDataBase());
		dbHelper.createDataBase();
		assertTrue(dbHelper.checkDataBase());

		// Plain text written over the installed file must make checkDataBase false, and
		// createDataBase must then put a valid database back.
		FileOutputStream out = new FileOutputStream(APP_DB);
		out.write("not a database".getBytes());
		out.close();
		assertFalse(dbHelper.checkDataBase());
		dbHelper.createDataBase();
		assertTrue(dbHelper.checkDataBase());
	}

	@Test
	public void installsOnTheSdcardWhenMounted() throws Exception {
		// With storage mounted, the database is expected under /sdcard/aren and not in the app
		// folder.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		freshInstall();
		new File("/sdcard").mkdirs();
		File sdcardDb = new File("/sdcard/aren/aren.db");
		sdcardDb.delete();
		new DBHelper(context).createDataBase();
		assertTrue(sdcardDb.exists());
		assertFalse(APP_DB.exists());
	}

	@Test
	public void directAccessOnTheWordsTable() throws Exception {
		freshInstall();
		DBHelper dbHelper = new DBHelper(context);
		dbHelper.createDataBase();
		dbHelper.openDatabase();

		ContentValues cv = new ContentValues();
		cv.put("lang_from", "zebra");
		cv.put("lang_to", "حمار وحشي");
		// insert returns the new row id, which is then passed as the string argument for the _id
		// placeholder.
		int id = (int) dbHelper.insert("words", cv);
		Cursor c = dbHelper.select("words", "_id=?", new String[] { "" + id }, null, null);
		assertTrue(c.moveToFirst());
		assertEquals("zebra", c.getString(c.getColumnIndex("lang_from")));

		cv.put("lang_to", "زرد");
		assertEquals(1, dbHelper.update("words", cv, "AND _id=?", new String[] { "" + id }));
		dbHelper.execute("UPDATE words SET fav=1 WHERE lang_to='زرد'");
		c = dbHelper.rawQuery("SELECT count(*) FROM words WHERE fav=1");
		c.moveToFirst();
		assertEquals(1, c.getInt(0));

		assertEquals(1, dbHelper.delete("words", id));
		c = dbHelper.rawQuery("SELECT count(*) FROM words");
		c.moveToFirst();
		// After install the table holds 25 rows; the inserted row made 26, and the delete brings
		// it back to 25.
		assertEquals(25, c.getInt(0));
		dbHelper.close();
	}
}
