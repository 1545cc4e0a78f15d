/*
 * Lists the phrases that start with the key passed in the launching intent. onCreate reads the
 * key, fills dataProviders from the bangla.txt asset and hands that same list to WordAdapter for
 * the list view. Speech comes from BaseTTs, whose onCreate runs first. A banner is loaded through
 * Util, and an interstitial is requested at creation; onResume schedules it to show 15 seconds
 * later, and onPause cancels that pending show. The static isOnline is also used by BaseTTs to
 * decide whether voice data can be downloaded.
 */
package com.common.english.phrases;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.api.GoogleApiClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class FilterWordActivity extends BaseTTs {
	AdView adView;
	InterstitialAd mInterstitialAd;
	List<DataProvider> dataProviders = new ArrayList<DataProvider>();

	private GoogleApiClient client;
	Handler handler;
	public final static String ADMOB_INTERESTRIAL_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Starts the TTS engine in BaseTTs before any view is set up.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_filter_word);
		ListView listView = findViewById(R.id.list_view);
		String key = getIntent().getStringExtra("key");
		TextView tv = findViewById(R.id.title_textview);
		tv.setText("Common English Phrases : "+key);
		loadData(key);
		// The adapter keeps a reference to dataProviders, so the list must be loaded first to
		// appear on the first layout pass.
		listView.setAdapter(new WordAdapter(dataProviders, this));
		handler = new Handler();
		requestNewInterstitial();
		adView = Util.loadAd(this);
	}

	@Override
	public void onPause() {
		// Cancels the pending interstitial so it never shows after the activity leaves the
		// foreground; super still stops speech.
		handler.removeCallbacks(adViewer);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 15000 ms is 15 seconds; every resume schedules a fresh delay.
		handler.postDelayed(adViewer, 15000);
	}

	private void requestNewInterstitial() {
		// Each call replaces the previous interstitial object.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(ADMOB_INTERESTRIAL_ID);
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
		mInterstitialAd.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
			}
		});
	}

	public static boolean isOnline(Context mContext) {
		ConnectivityManager cm = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// Returns false when there is no active network or it is not yet connected.
		if (netInfo != null && netInfo.isConnected()) {
			return true;
		}
		return false;
	}

	private Runnable adViewer = new Runnable() {
		@Override
		public void run() {
			// Show the AdMob interstitial
			if (mInterstitialAd != null) {
				// An ad that has not finished loading is skipped, and the show is not retried
				// until the next resume.
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				}
			}
		}

	};

	private void loadData(String key) {
		// Clearing first keeps a repeated load from duplicating rows.
		dataProviders.clear();
		try {
			InputStream inputStream = getAssets().open("bangla.txt");
			BufferedReader r = new BufferedReader(new InputStreamReader(
					inputStream));
			while (true) {
				String line = r.readLine();
				if (line == null) {
					// End of file ends the load and closes the reader.
					r.close();
					return;
				}
				line = line.trim();
				if (line.contains(":::")) {
					// A line such as "a:::" splits into one element, so parts[1] would throw
					// ArrayIndexOutOfBoundsException.
					String[] parts = line.split(":::");
					// Case-sensitive prefix match on the left part: key "Go" matches "Good
					// morning:::..." but not "good morning:::...".
					if (parts[0].startsWith(key)) {
						Log.i("i see ", "see log " + parts[0]);
						dataProviders.add(new DataProvider(parts[0], parts[1]));
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void onBackClick(View v) {
		super.onBackPressed();
	}
	@Override
	protected void onDestroy() {
		Util.destroyAd(adView);
		super.onDestroy();
	}
}
