/*
 * Reads and updates word rows of one configurable table in the dictionary database. Each method
 * makes a new DBHelper, opens the database, runs one SQL statement built by string concatenation,
 * copies the _id, lang_from and lang_to columns into WordModel objects, and closes both cursor and
 * helper before returning, so no connection outlives a call. The database file must already be in
 * place, since nothing here calls createDataBase.
 */
package com.cylafen.dict.model;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.cylafen.dict.common.DBHelper;

import java.util.ArrayList;

public class WordService {
	/**
	 * Values written to the fav column.
	 */
	static final int IS_FAV = 1;
	static final int IS_NOT_FAV = 0;
	
	private Context context;
	private String tableName;
	
	/**
	 * Row cap for search and getAll; getFav returns every favourite.
	 */
	private static int MAX_RESULT_COUNT = 20;
	
	public WordService(Context context, String tableName) {
		this.context = context;
		this.tableName= tableName;
		
	}
	
	/**
	 * Returns null when no row has this id.
	 */
	public WordModel getById(int id) {
		DBHelper dbHelper = new DBHelper(this.context);
		dbHelper.openDatabase();
		
		
		String sqlString = "SELECT _id,lang_from,lang_to FROM "+this.tableName+" WHERE _id="+id;
		
		Cursor cursor = dbHelper.rawQuery(sqlString);
		cursor.moveToFirst();
		
		WordModel word = null;
		if (!cursor.isAfterLast()) {
			word = new WordModel(cursor.getInt(0), cursor.getString(1), cursor.getString(2));
		}
		
		cursor.close();
		dbHelper.close();
				
       return word;
    }
	
	public ArrayList<WordModel> search(String keyword) { 
		
		DBHelper dbHelper = new DBHelper(this.context);
		dbHelper.openDatabase();
		
		ArrayList<WordModel> dataList = new ArrayList<WordModel>();
		// Single quotes are doubled so the keyword stays inside the SQL string, e.g. O'Neil
		// becomes O''Neil; the trailing % makes a prefix match, so ab finds abc.
		String sqlString = "select _id,lang_from,lang_to from "+this.tableName+" where lang_from like '"+ keyword.replaceAll("'", "''") +"%' LIMIT "+MAX_RESULT_COUNT;
		Log.v("T", sqlString);
		Cursor cursor = dbHelper.rawQuery(sqlString);
		cursor.moveToFirst();
	
		while (!cursor.isAfterLast()) {
			WordModel wordModel = new WordModel(cursor.getInt(0),cursor.getString(1),cursor.getString(2));			
			dataList.add(wordModel);
			cursor.moveToNext();
		}
		
		cursor.close();
		dbHelper.close();
		return dataList;
	}
	
	public void addToFav(int id)
	{
		DBHelper dbHelper = new DBHelper(this.context);
		dbHelper.openDatabase();
		// An id with no row changes nothing and raises no error.
		String sqlString = "update "+this.tableName+" SET fav="+IS_FAV+" where _id="+id;
		dbHelper.execute(sqlString);
		dbHelper.close();
	}
	
	public void removeFromFav(int id)
	{
		DBHelper dbHelper = new DBHelper(this.context);
		dbHelper.openDatabase();
		String sqlString = "update "+this.tableName+" SET fav="+IS_NOT_FAV+" where _id="+id;
		dbHelper.execute(sqlString);
		dbHelper.close();
	}
	
	public ArrayList<WordModel> getAll() {
		DBHelper dbHelper = new DBHelper(this.context);
		dbHelper.openDatabase();
		
		ArrayList<WordModel> dataList = new ArrayList<WordModel>();
		// Without ORDER BY, which 20 rows come back is up to SQLite.
		String sqlString = "select _id,lang_from,lang_to from "+this.tableName+" limit " + MAX_RESULT_COUNT;
		Cursor cursor = dbHelper.rawQuery(sqlString);
		cursor.moveToFirst();
	
		while (!cursor.isAfterLast()) {
			
			WordModel wordModel = new WordModel(cursor.getInt(0),cursor.getString(1),cursor.getString(2));
			dataList.add(wordModel);
			
			cursor.moveToNext();
		}
		
		cursor.close();
		dbHelper.close();
		
		return dataList;
	}
	
	public ArrayList<WordModel> getFav() {
		DBHelper dbHelper = new DBHelper(this.context);
		dbHelper.openDatabase();
		
		ArrayList<WordModel> dataList = new ArrayList<WordModel>();
		String sqlString = "select _id,lang_from,lang_to from "+this.tableName+" WHERE fav="+IS_FAV;
		Log.v("T", sqlString);
		Cursor cursor = dbHelper.rawQuery(sqlString);
		cursor.moveToFirst();
	
		while (!cursor.isAfterLast()) {
			
			WordModel wordModel = new WordModel(cursor.getInt(0),cursor.getString(1),cursor.getString(2));
			dataList.add(wordModel);
			
			cursor.moveToNext();
		}
		
		cursor.close();
		dbHelper.close();
		
		
		return dataList;
	}

}
