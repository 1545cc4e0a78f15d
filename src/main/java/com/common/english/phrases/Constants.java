/*
 * Holds the AdMob ad unit id and a switch for enabling ads.
 */
package com.common.english.phrases;

public class Constants {
	public static  final String ADMOB_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public static  final boolean ENABLED_AD = true;
}
