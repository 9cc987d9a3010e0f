package com.cylafen.dict.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores and reads string, boolean and int settings in the private preferences file named dict
 * through one shared instance. Every call takes a Context and fetches the preferences again, so no
 * setup call is needed first.
 */
public class Config {
	private static Config config;
	private static String FILENAME_CONFIG = "dict";
	private SharedPreferences sp;

	/**
	 * Lazily created on first use, with no synchronization.
	 */
	public static Config getConfig() {
		if (config == null)
			config = new Config();
		return config;
	}

	public void setCon(Context context, String key, String val) {
		sp = context.getSharedPreferences(FILENAME_CONFIG, Context.MODE_PRIVATE);
		// commit writes before returning; a null val is stored as the text null.
		sp.edit().putString(key, String.valueOf(val)).commit();
	}

	public void setCon(Context context, String key, boolean val) {
		sp = context.getSharedPreferences(FILENAME_CONFIG, Context.MODE_PRIVATE);
		sp.edit().putBoolean(key, val).commit();
	}
	
	public void setCon(Context context, String key, int val) {
		sp = context.getSharedPreferences(FILENAME_CONFIG, Context.MODE_PRIVATE);
		sp.edit().putInt(key, val).commit();
	}
	
	/**
	 * Returns defaultVal when the key is absent; a key stored as another type throws
	 * ClassCastException.
	 */
	public String getCon(Context context, String key, String defaultVal) {
		sp = context.getSharedPreferences(FILENAME_CONFIG, Context.MODE_PRIVATE);
		return sp.getString(key, defaultVal);
	}

	public boolean getCon(Context context, String key, boolean defaultVal) {
		sp = context.getSharedPreferences(FILENAME_CONFIG, Context.MODE_PRIVATE);
		return sp.getBoolean(key, defaultVal);
	}
	
	public int getCon(Context context, String key, int defaultVal) {
		sp = context.getSharedPreferences(FILENAME_CONFIG, Context.MODE_PRIVATE);
		return sp.getInt(key, defaultVal);
	}
}
