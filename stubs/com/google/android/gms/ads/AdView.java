// Stand-in for the Google Mobile Ads SDK, which is not served here: a banner that, once loaded,
// shows a plain grey placeholder of its size and fetches nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
	private AdSize adSize;
	private String adUnitId;
	private boolean loaded;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	/**
	 * Ignores the request and fetches nothing, unlike the SDK.
	 */
	public void loadAd(AdRequest adRequest) {
		loaded = true;
		setBackgroundColor(Color.GRAY);
		requestLayout();
	}

	public void destroy() {
		loaded = false;
		setBackground(null);
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		int width = loaded ? Math.round(adSize.getWidth() * density) : 0;
		int height = loaded ? Math.round(adSize.getHeight() * density) : 0;
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}
}
