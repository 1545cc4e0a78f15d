// Stand-in for the Google Mobile Ads SDK, which is not served here: the ad listener base.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}
}
