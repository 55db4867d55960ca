/*
 * Maps mediation callbacks for an ad that is shown through the view's s, not added as a child
 * view, onto CylerenAdView state changes and delegate calls. When H is true, a load shows the ad
 * at once. Otherwise the ad is marked AD_CACHE_MEDIATION and the delegate i is told.
 */
package com.cyleren.android.ads.api;

import android.view.View;

import com.cyleren.android.ads.mediation.partners.CylerenCustomAdListener;

@SuppressWarnings({ "all" }) final class k implements
        CylerenCustomAdListener
{
    private CylerenAdView a;

    k(CylerenAdView view)
    {
        this.a = view;
    }

    @Override
    public final void onAdClicked()
    {
        // i may be null, and then the click is not reported.
        if (this.a.i != null)
            this.a.i.didInteractWithAd(this.a);
    }

    @Override
    public final void onAdDismissed()
    {
        this.a.s.destroyView();
        if (this.a.H)
            this.a.f();
        this.a.willDismissOverLay();
    }

    @Override
    public final void onAdFailed(int errorCode)
    {
        // Releases s only when it exists, then runs f() if H is set, before marking the load
        // failed.
        if (this.a.s != null)
            this.a.s.destroyView();
        if (this.a.H)
            this.a.f();
        CylerenAdView.access$1800(this.a, true);
        this.a.n = CylerenAdView.AD_LOAD_FAILED;
        this.a.didFailedToLoadAd("no ad in inventory");
    }

    @Override
    public final void onAdLoaded()
    {
        // With s null, this callback changes nothing.
        if (this.a.s != null)
        {
            if (this.a.H)
            {
                // The steps run in this order: access$1800(true), then c(), then s.showAd(), then
                // f().
                CylerenAdView.access$1800(this.a, true);
                this.a.c();
                this.a.s.showAd();
                this.a.f();
                return;
            }
            this.a.n = CylerenAdView.AD_CACHE_MEDIATION;
            if (this.a.i != null)
                this.a.i.adViewDidCacheAd(this.a);
        }
    }

    @Override
    public final void onAdLoaded(View view)
    {
        // A load that delivers a view counts as a failure here, with the same message as
        // onAdFailed.
        this.a.s.destroyView();
        if (this.a.H)
            this.a.f();
        this.a.n = CylerenAdView.AD_LOAD_FAILED;
        this.a.didFailedToLoadAd("no ad in inventory");
    }

    @Override
    public final void onAdShown()
    {
        this.a.willPresentOverLay();
    }

    @Override
    public final void onLeaveApplication()
    {
        this.a.willLeaveApp();
    }
}
