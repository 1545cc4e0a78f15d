/*
 * Drives the phrase screen under Robolectric the way a launcher would. start builds the activity
 * with its "key" extra, runs it through to resumed, then settles its speech engine's init. The
 * start test prints the title and every list row for the key passed with -Dkey.
 * FilterWordActivityTest reuses start and text.
 */
package com.common.english.phrases;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the phrase screen as the host does, with the key from -Dkey, and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterWordActivityStart {
	/**
	 * Starts FilterWordActivity with its "key" extra and answers its engine's onInit with status.
	 */
	static ActivityController<FilterWordActivity> start(String key, int status) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilterWordActivity.class)
				.putExtra("key", key);
		ActivityController<FilterWordActivity> controller = Robolectric
				.buildActivity(FilterWordActivity.class, intent).setup();
		// The engine's init listener is called by hand, so each caller picks the outcome, SUCCESS
		// or ERROR.
		shadowOf(controller.get().mTts).getOnInitListener().onInit(status);
		return controller;
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void start() {
		FilterWordActivity activity = start(System.getProperty("key"), TextToSpeech.SUCCESS).get();
		System.out.println(text(activity.findViewById(android.R.id.content), R.id.title_textview));
		ListAdapter adapter = ((ListView) activity.findViewById(R.id.list_view)).getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Rows come from the adapter rather than the ListView's children, so every entry is
			// read, even past the visible area.
			View row = adapter.getView(i, null, null);
			System.out.println(text(row, R.id.word) + " : " + text(row, R.id.meaning));
		}
	}
}
