/*
 * Gives text-to-speech to any activity that extends it. onCreate builds a parameter map and starts
 * a TextToSpeech engine; its asynchronous onInit sets US English and attaches an empty progress
 * listener. If the engine fails to start, the platform's voice-data check is launched, and
 * onActivityResult either recreates the engine or sends the user to install voice data, depending
 * on connectivity. Subclasses queue text through speakInstantWord or onMicClick; onPause stops
 * speech and onDestroy shuts the engine down.
 */
package com.common.english.phrases;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.TextToSpeech.OnInitListener;
import android.speech.tts.TextToSpeech.OnUtteranceCompletedListener;
import android.speech.tts.UtteranceProgressListener;
import android.view.View;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Locale;

public abstract class BaseTTs extends Activity implements OnInitListener {
	/**
	 * Links the startActivityForResult call in checkTtsData to the branch in onActivityResult that
	 * handles its result.
	 */
	private final static int REQ_TTS_STATUS_CHECK = 101;
	protected TextToSpeech mTts;
	/**
	 * Parameters passed with every speak call: output on the music stream and one fixed utterance
	 * id, so every utterance reports the same id to the listeners.
	 */
	protected HashMap<String, String> map;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initiateTts();
	}
	/**
	 * Must run before speakInstantWord, since both map and mTts are assigned only here.
	 */
	public void initiateTts(){
		map = new HashMap<String, String>();
		map.put(TextToSpeech.Engine.KEY_PARAM_STREAM,
				String.valueOf(AudioManager.STREAM_MUSIC));
		map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "sdfsfsd");
		// The engine starts asynchronously and onInit reports the outcome; the language is set
		// there, once the engine is ready.
		mTts = new TextToSpeech(this, this);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result of the TTS data check started in checkTtsData()
		if (requestCode == REQ_TTS_STATUS_CHECK) {
			switch (resultCode) {
			// Voice data is present, so the failed engine is released and a new one is created;
			// its onInit runs again with the fresh status.
			case TextToSpeech.Engine.CHECK_VOICE_DATA_PASS:
				destroyTts();
				mTts = new TextToSpeech(this, this);
				break;
			case TextToSpeech.Engine.CHECK_VOICE_DATA_BAD_DATA:
			case TextToSpeech.Engine.CHECK_VOICE_DATA_MISSING_DATA:
			case TextToSpeech.Engine.CHECK_VOICE_DATA_MISSING_VOLUME:
				// The installer is launched only when there is an active network connection;
				// offline users only get a toast.
				if (FilterWordActivity.isOnline(this)) {
					try {
						Intent dataIntent = new Intent();
						dataIntent
						.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
						startActivity(dataIntent);
						Toast.makeText(
								BaseTTs.this,
								"You need to install text to speech engine",
								Toast.LENGTH_LONG).show();
					} catch (Exception ex) {
						Toast.makeText(
								BaseTTs.this,
								"You need to install text to speech engine, We did not find it. Please install it manually",
								Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(
							BaseTTs.this,
							"You need to install text to speech engine, Please do it next time when you have network access",
							Toast.LENGTH_LONG).show();
				}
				break;
			}
	}
}
	
	@Override
	public void onInit(int status) {
		if (status == TextToSpeech.SUCCESS) {
			// Guards against the callback arriving after destroyTts has already cleared the field.
			if (mTts != null) {
				mTts.setLanguage(Locale.US);
				// UtteranceProgressListener exists only from API 15, so older devices get the
				// deprecated completion listener instead; both listeners do nothing.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
					setProgressListener();
				} else {
					mTts.setOnUtteranceCompletedListener(new OnUtteranceCompletedListener() {
						
						@Override
						public void onUtteranceCompleted(String utteranceId) {
						}
					});
				}
			}
		} else {
			checkTtsData();
			Toast.makeText(
					this,
					"Sorry, We could not check text to speech engine",
					Toast.LENGTH_LONG).show();
		}
		
	}

	private void checkTtsData() {
		try {
			Intent checkIntent = new Intent();
			checkIntent
					.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
			startActivityForResult(checkIntent, REQ_TTS_STATUS_CHECK);
		} catch (Exception ex) {
			Toast.makeText(this,
					"Sorry, We could not check text to speech engine",
					Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * Only suppresses the lint API warning; the API level is checked in onInit before this is
	 * called.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
	protected void setProgressListener() {
		if (mTts != null)
			mTts.setOnUtteranceProgressListener(new UtteranceProgressListener() {

				@Override
				public void onStart(String utteranceId) {
				}

				@Override
				@Deprecated
				public void onError(String utteranceId) {
				}

				@Override
				public void onDone(String utteranceId) {
				}
			});
	}
	@Override
	protected void onDestroy() {
		destroyTts();
		super.onDestroy();
	}
	/**
	 * Stops queued speech, then releases the engine; setting the field to null makes a second call
	 * a no-op and makes the null checks in onInit and onPause skip.
	 */
	private void destroyTts() {
		if (mTts != null) {
			mTts.stop();
			mTts.shutdown();
			mTts = null;
		}
	}
	protected void speakInstantWord(String lWord) {
		try {
			// QUEUE_ADD appends to speech already queued instead of interrupting it. If mTts is
			// null or speak throws, the catch shows a toast instead of crashing.
			mTts.speak(lWord, TextToSpeech.QUEUE_ADD, map);
		} catch (Exception ex) {
			Toast.makeText(
					BaseTTs.this,
					"You need to install text to speech engine, Please do it to get this function working properly",
					Toast.LENGTH_LONG).show();
		}
	}
	@Override
    public void onPause() {
        // Only stops current speech; the engine stays alive, so speaking works again after resume
        // without a new onInit.
        if (mTts != null) {
        	mTts.stop();
        }
        super.onPause();
    }
	
	public void onMicClick(View v) {
		// The tag must be a String; WordAdapter.getView stores the row's word as the tag of its
		// clickable view.
		String lWord = (String) v.getTag();
		speakInstantWord(lWord);
	}
}
