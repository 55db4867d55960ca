// Stand-in for the ad SDK's listener of mediated ads (an ad service is not rebuilt).
package com.cyleren.android.ads.mediation.partners;

import android.view.View;

public interface CylerenCustomAdListener
{
    void onAdClicked();

    void onAdDismissed();

    void onAdFailed(int errorCode);

    void onAdLoaded();

    void onAdLoaded(View view);

    void onAdShown();

    void onLeaveApplication();
}
