// Stand-in for the ad SDK's mediated ad type (an ad service is not rebuilt); a partner network's
// adapter hands one in.
package com.cyleren.android.ads.mediation.partners;

public interface CylerenCustomAd
{
    void showAd();

    void destroyView();
}
