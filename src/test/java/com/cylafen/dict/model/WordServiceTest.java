/*
 * Tests WordService over the installed words table: lookup by id, prefix search, the full list and
 * the favourite set. Each test runs on a database freshly reinstalled by the Before method.
 */
package com.cylafen.dict.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.cylafen.dict.common.DBHelper;
import com.cylafen.dict.common.DBHelperTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WordServiceTest {

	private WordService wordService;

	@Before
	public void install() throws Exception {
		// Reinstalling before each test gives it the installed rows, with no database changes left
		// by an earlier test.
		DBHelperTest.freshInstall();
		new DBHelper(RuntimeEnvironment.getApplication()).createDataBase();
		wordService = new WordService(RuntimeEnvironment.getApplication(), "words");
	}

	@Test
	public void getById() {
		WordModel word = wordService.getById(2);
		assertEquals(2, word.getId());
		assertEquals("book", word.getLangFrom());
		assertEquals("كتاب", word.getLangTo());
		// An id with no matching row gives null rather than an exception.
		assertNull(wordService.getById(999));
	}

	@Test
	public void searchMatchesPrefixesUpToTwenty() {
		ArrayList<WordModel> words = wordService.search("book");
		assertEquals(3, words.size());
		for (WordModel word : words) {
			assertTrue(word.getLangFrom().startsWith("book"));
		}
		// An empty prefix returns twenty of the 25 rows, which shows that results are capped at
		// twenty.
		assertEquals(20, wordService.search("").size());
		// A prefix containing an apostrophe must still match, here the word whose translation is
		// the given value.
		assertEquals("الساعة", wordService.search("o'c").get(0).getLangTo());
		// Each search closes its cursor and connection, so no database stays open after it.
		int open = openDatabases();
		wordService.search("book");
		assertEquals(open, openDatabases());
	}

	private static int openDatabases() {
		// getActiveDatabases is not public, so it is called by reflection; its size counts the
		// databases that are open.
		return ReflectionHelpers.<List<?>>callStaticMethod(SQLiteDatabase.class, "getActiveDatabases").size();
	}

	@Test
	public void getAllReturnsTwenty() {
		assertEquals(20, wordService.getAll().size());
	}

	@Test
	public void favourites() {
		assertEquals(0, wordService.getFav().size());
		wordService.addToFav(1);
		wordService.addToFav(3);
		assertEquals(2, wordService.getFav().size());
		wordService.removeFromFav(1);
		ArrayList<WordModel> fav = wordService.getFav();
		assertEquals(1, fav.size());
		// After id 1 is removed, only id 3 is left among the favourites.
		assertEquals(3, fav.get(0).getId());
	}
}
