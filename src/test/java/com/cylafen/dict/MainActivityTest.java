/*
 * Launches, on a fresh install, the activity that the package manager names for the launcher
 * intent. It prints each list row, then checks that twenty rows are shown and what the first row
 * holds.
 */
package com.cylafen.dict;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cylafen.dict.common.DBHelperTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does, from the manifest's launcher intent, and prints its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startListsTwentyWords() throws Exception {
		DBHelperTest.freshInstall();
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Resolving the class from the intent, rather than naming MainActivity, also checks that
		// the manifest points the launcher at it.
		Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(main, launch).setup().get();

		// The activity's only view is the ListView set as its content, so it is child 0 of the
		// content frame.
		ListAdapter rows = ((ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			System.out.println(rows.getItem(i));
		}
		assertEquals(20, rows.getCount());
		assertEquals("apple - تفاحة", rows.getItem(0));
	}
}
