package com.heyzap.sdk.ads;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the ad service's interstitial: nothing is shown, each call is only logged.
 */
public class InterstitialAd {
	public static void display(Activity activity) {
		Log.i("HeyzapAds", "interstitial display");
	}
}
