/*
 * Stores a string, a boolean and an int through Config and reads each one back with a different
 * default. It also checks that a key never written returns its default.
 */
package com.cylafen.dict.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.cylafen.dict.common.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

	@Test
	public void readsBackEachTypeAndDefaults() {
		Context context = RuntimeEnvironment.getApplication();
		Config config = Config.getConfig();
		config.setCon(context, Constants.SETTING_FAV_WORDS, "1,3");
		config.setCon(context, Constants.IDS, true);
		config.setCon(context, Constants.SETTING_LANG_TYPE, 1);
		assertEquals("1,3", config.getCon(context, Constants.SETTING_FAV_WORDS, ""));
		assertTrue(config.getCon(context, Constants.IDS, false));
		assertEquals(1, config.getCon(context, Constants.SETTING_LANG_TYPE, 0));
		// LANG_TYPE is not written in this test, so the given default of 7 comes back.
		assertEquals(7, config.getCon(context, Constants.LANG_TYPE, 7));
		// Reading the key straight from the private "dict" preferences shows that this is where
		// Config stores its values.
		assertTrue(context.getSharedPreferences("dict", Context.MODE_PRIVATE).contains(Constants.IDS));
	}
}
