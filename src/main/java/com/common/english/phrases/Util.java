package com.common.english.phrases;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Banner ad helpers shared by the screens.
 */
public class Util {
	/**
	 * Puts a loaded banner at the bottom of the activity's layout, or returns null when ads are off.
	 */
	public static AdView loadAd(Activity activity) {
		// With ads off nothing is added to the layout, so callers must accept a null banner.
		if (!Constants.ENABLED_AD) {
			return null;
		}
		AdView adView = new AdView(activity);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(Constants.ADMOB_ID);
		((ViewGroup) activity.findViewById(R.id.ad_layout)).addView(adView);
		adView.loadAd(new AdRequest.Builder().build());
		return adView;
	}

	/**
	 * Accepts null so it can take loadAd's result directly when ads are off.
	 */
	public static void destroyAd(AdView adView) {
		if (adView != null) {
			adView.destroy();
		}
	}
}
