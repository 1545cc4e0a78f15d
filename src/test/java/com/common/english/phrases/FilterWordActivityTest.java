/*
 * Checks the phrase screen end to end under Robolectric: the list against the lines of the
 * bangla.txt asset, speech of tapped rows with its stop and shutdown, the back control, and
 * recovery when the engine fails to start. It also checks the banner's place and size and the
 * delayed interstitial. Each test gets its activity from FilterWordActivityStart.start, which also
 * answers the engine's init, and reads views through its text helper.
 */
package com.common.english.phrases;

import static com.common.english.phrases.FilterWordActivityStart.start;
import static com.common.english.phrases.FilterWordActivityStart.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FilterWordActivityTest {
	/**
	 * Joins word and meaning with ":::", so a row equals its raw asset line when that line is laid
	 * out as word:::meaning; the list comparison relies on this.
	 */
	private static List<String> rows(FilterWordActivity activity) {
		ListAdapter adapter = ((ListView) activity.findViewById(R.id.list_view)).getAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, null);
			rows.add(text(row, R.id.word) + ":::" + text(row, R.id.meaning));
		}
		return rows;
	}

	@Test
	public void listsThePhrasesThatStartWithTheKey() throws Exception {
		List<String> expected = new ArrayList<String>();
		// The path is relative, so the test must run from the module directory; startsWith is
		// case-sensitive, so lines beginning with "a" are left out.
		for (String line : Files.readAllLines(Paths.get("src/main/assets/bangla.txt"), StandardCharsets.UTF_8)) {
			if (line.startsWith("A")) {
				expected.add(line);
			}
		}
		// Without this check, an empty asset would let the list comparison pass trivially.
		assertFalse(expected.isEmpty());
		FilterWordActivity activity = start("A", TextToSpeech.SUCCESS).get();
		assertEquals("Common English Phrases : A", text(activity.findViewById(android.R.id.content), R.id.title_textview));
		assertEquals(expected, rows(activity));
		// A key that starts no line gives an empty list rather than an error.
		assertTrue(rows(start("Zebra", TextToSpeech.SUCCESS).get()).isEmpty());
	}

	@Test
	public void speakQueuesTappedPhrasesUntilPauseAndDestroy() {
		ActivityController<FilterWordActivity> controller = start("A", TextToSpeech.SUCCESS);
		ListView listView = controller.get().findViewById(R.id.list_view);
		ShadowTextToSpeech tts = shadowOf(controller.get().mTts);
		assertNotNull(tts.getUtteranceProgressListener());
		// The second row is tapped before the first, and the spoken list keeps that order;
		// QUEUE_ADD means the later phrase waits instead of cutting off the earlier one.
		listView.getChildAt(1).findViewById(R.id.clickable).performClick();
		listView.getChildAt(0).findViewById(R.id.clickable).performClick();
		assertEquals(Arrays.asList("All the best.", "After you."), tts.getSpokenTextList());
		assertEquals(TextToSpeech.QUEUE_ADD, tts.getQueueMode());
		assertEquals(AudioManager.STREAM_MUSIC, ShadowTextToSpeech.getLastParams().getInt(TextToSpeech.Engine.KEY_PARAM_STREAM));
		// Pausing stops speech, and destroying the activity shuts the engine down.
		controller.pause();
		assertTrue(tts.isStopped());
		controller.stop().destroy();
		assertTrue(tts.isShutdown());
	}

	@Test
	public void backControlFinishesTheScreen() {
		FilterWordActivity activity = start("A", TextToSpeech.SUCCESS).get();
		activity.findViewById(R.id.back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void failedEngineStartChecksVoiceDataThenRecovers() {
		// With ERROR at init, the screen asks for a voice-data check by result and warns with a
		// toast.
		FilterWordActivity activity = start("A", TextToSpeech.ERROR).get();
		ShadowActivity shadow = shadowOf(activity);
		ShadowActivity.IntentForResult check = shadow.getNextStartedActivityForResult();
		assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.intent.getAction());
		assertEquals("Sorry, We could not check text to speech engine", ShadowToast.getTextOfLatestToast());

		shadow.receiveResult(check.intent, TextToSpeech.Engine.CHECK_VOICE_DATA_MISSING_DATA, null);
		assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, shadow.getNextStartedActivity().getAction());
		assertEquals("You need to install text to speech engine", ShadowToast.getTextOfLatestToast());

		// Clearing the earlier install intent lets the null check see only what this second result
		// starts; with no active network, no install is launched.
		shadow.clearNextStartedActivities();
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		shadow.receiveResult(check.intent, TextToSpeech.Engine.CHECK_VOICE_DATA_MISSING_DATA, null);
		assertNull(shadow.getNextStartedActivity());
		assertTrue(ShadowToast.getTextOfLatestToast().contains("next time"));

		// A passing check replaces the failed engine, and the new engine's successful init sets US
		// English.
		TextToSpeech failed = activity.mTts;
		shadow.receiveResult(check.intent, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);
		assertNotSame(failed, activity.mTts);
		shadowOf(activity.mTts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertEquals(Locale.US, shadowOf(activity.mTts).getCurrentLanguage());
	}

	@Test
	public void bannerSitsLoadedAtTheBottom() {
		FilterWordActivity activity = start("A", TextToSpeech.SUCCESS).get();
		assertSame(activity.findViewById(R.id.ad_layout), activity.adView.getParent());
		// AdView measures zero until loaded, so a height of 50 dp scaled by density (75 px at
		// density 1.5) shows that loadAd ran.
		assertEquals(Math.round(50 * activity.getResources().getDisplayMetrics().density), activity.adView.getHeight());
	}

	@Test
	public void interstitialShowsFifteenSecondsAfterResumeUnlessPaused() {
		start("A", TextToSpeech.SUCCESS);
		// Idling the main looper for 15 seconds runs the delayed show. The reset clears that log,
		// so the paused run below is checked against its own entries only.
		ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
		assertEquals("shown " + FilterWordActivity.ADMOB_INTERESTRIAL_ID, ShadowLog.getLogsForTag("InterstitialAd").get(0).msg);
		ShadowLog.reset();
		start("A", TextToSpeech.SUCCESS).pause();
		ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
		assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
	}
}
