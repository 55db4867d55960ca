/*
 * Routes banner mediation callbacks into CylerenAdView. When H is true, a loaded view is added to
 * the ad view at once. Otherwise the view is stored in t, n becomes AD_CACHE_MEDIATION and the
 * delegate i is told. Failures, and loads that report no view through the no-argument callback,
 * set n to AD_LOAD_FAILED and report the failure.
 */
package com.cyleren.android.ads.api;

import android.view.View;

import com.cyleren.android.ads.mediation.partners.CylerenCustomAdListener;

/**
 * Listener for a banner-style mediated ad whose view is added to the CylerenAdView; b names the ad
 * network and is used to detect Flurry banners.
 */
@SuppressWarnings({ "all" }) final class l implements
        CylerenCustomAdListener
{
    private CylerenAdView a;
    private final String b;

    l(CylerenAdView view, String adNetworkName)
    {
        this.a = view;
        this.b = adNetworkName;
    }

    @Override
    public final void onAdClicked()
    {
        if (this.a.i != null)
            this.a.i.didInteractWithAd(this.a);
    }

    @Override
    public final void onAdDismissed()
    {
        // Releases s, then signals that the overlay was dismissed.
        this.a.s.destroyView();
        this.a.willDismissOverLay();
    }

    @Override
    public final void onAdFailed(int errorCode)
    {
        // Calls access$1800(true) before marking the load failed, matching k's failure path.
        CylerenAdView.access$1800(this.a, true);
        this.a.n = CylerenAdView.AD_LOAD_FAILED;
        this.a.didFailedToLoadAd("no ad in inventory");
    }

    @Override
    public final void onAdLoaded()
    {
        // This listener expects a view, so a load without one counts as a failure.
        this.a.s.destroyView();
        this.a.n = CylerenAdView.AD_LOAD_FAILED;
        this.a.didFailedToLoadAd("no ad in inventory");
    }

    @Override
    public final void onAdLoaded(View view)
    {
        // When view is null and the network name lacks FlurryBanner, nothing happens: n stays
        // unchanged and no callback is made.
        if (view == null)
        {
            // Only Flurry banners report a load without a view
            if (this.b != null && this.b.indexOf("FlurryBanner") != -1)
            {
                // With H true, the Flurry case calls access$1800 and c() but adds no view.
                if (this.a.H)
                {
                    CylerenAdView.access$1800(this.a, true);
                    this.a.c();
                }
                else
                {
                    // Clearing t ensures the cached state holds no view from an earlier load.
                    this.a.t = null;
                    this.a.n = CylerenAdView.AD_CACHE_MEDIATION;
                    if (this.a.i != null)
                        this.a.i.adViewDidCacheAd(this.a);
                }
            }
        }
        else if (this.a.H)
        {
            // removeAllViews runs before addView so that only the new ad remains as a child.
            CylerenAdView.access$1800(this.a, true);
            this.a.removeAllViews();
            this.a.c();
            this.a.addView(view);
        }
        else
        {
            // When not showing now, the view is kept in t for later display.
            this.a.t = view;
            this.a.n = CylerenAdView.AD_CACHE_MEDIATION;
            if (this.a.i != null)
                this.a.i.adViewDidCacheAd(this.a);
        }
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
