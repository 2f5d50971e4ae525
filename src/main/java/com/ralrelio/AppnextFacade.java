/*
 * Forwards to AppnextAds: one call keeps the 30-second gap, the other shows immediately.
 */
package com.ralrelio;

public class AppnextFacade {

    public static boolean tryShowInterstitial() {
        return AppnextAds.showInterstitialIfReady();
    }

    public static void forceShowInterstitial() {
        AppnextAds.showInterstitial();
    }
}
