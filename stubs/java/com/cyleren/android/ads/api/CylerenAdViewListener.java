// Stand-in for the ad SDK's listener type (an ad service is not rebuilt); the app that shows the ad
// hands one in.
package com.cyleren.android.ads.api;

public interface CylerenAdViewListener
{
    void didInteractWithAd(CylerenAdView view);

    void adViewDidCacheAd(CylerenAdView view);
}
