/*
 * Shared static values: a log tag, two search-mode codes, preference key names, and text-to-speech
 * URL prefixes.
 */
package com.cylafen.dict.common;

public class Constants {

	public static String TAG = "JAPAN_DICT";

	public static int FULL_SEARCH = 0;
	public static int FILTER_SEARCH = 1;

	public static String SETTING_FAV_WORDS = "SETTING_FAV_WORDS";
	public static String IDS = "IDS";

	public static String LANG_TYPE = "LANG_TYPE";
	public static String SETTING_LANG_TYPE = "SETTING_LANG_TYPE";

	/**
	 * Text to speak is appended after q=; the two prefixes differ only in tl, en versus ar.
	 */
	public static String GOOGLE_API_URL = "http://translate.google.com/translate_tts?ie=UTF-8&&tl=en&&q=";
	public static String GOOGLE_API_URL2 = "http://translate.google.com/translate_tts?ie=UTF-8&&tl=ar&&q=";
}
