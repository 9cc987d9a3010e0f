/*
 * Installs the bundled dictionary database, then reads the words table through WordService and
 * shows each row as "from - to" in a plain ListView. The install comes first so that the read
 * finds a database.
 */
package com.cylafen.dict;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cylafen.dict.common.DBHelper;
import com.cylafen.dict.model.WordModel;
import com.cylafen.dict.model.WordService;

import java.util.ArrayList;

/**
 * Installs the bundled dictionary, then lists the first words with their translation.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// A failed install is only printed, and the screen is still built from whatever the
			// read returns.
			new DBHelper(this).createDataBase();
		} catch (Exception e) {
			e.printStackTrace();
		}

		ArrayList<String> rows = new ArrayList<String>();
		for (WordModel word : new WordService(this, "words").getAll()) {
			rows.add(word.getLangFrom() + " - " + word.getLangTo());
		}
		ListView listView = new ListView(this);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
		setContentView(listView);
	}
}
