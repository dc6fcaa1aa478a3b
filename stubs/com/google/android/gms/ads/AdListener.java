// Stand-in for the ad service's AdListener: the ad service is not rebuilt here. Nothing calls it,
// because the stand-in InterstitialAd never loads an ad.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }
}
