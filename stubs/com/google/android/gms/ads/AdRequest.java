// Stand-in for the Google Mobile Ads SDK, which no registry here serves: an ad request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

    /**
     * The stand-in's one rule for banner and interstitial loads alike: only a well-formed ad unit id
     * (ca-app-pub-, digits, /, digits) loads.
     */
    public static boolean isWellFormed(String adUnitId) {
        return adUnitId != null && adUnitId.matches("ca-app-pub-\\d+/\\d+");
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
