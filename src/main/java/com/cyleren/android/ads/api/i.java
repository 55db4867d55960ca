/*
 * Download listener for a CylerenAdView. A downloaded ad is passed to access$1300 only when the
 * header ad type from a() equals the view's f. On a mismatch, n is marked AD_LOAD_FAILED and a
 * failure is reported.
 */
package com.cyleren.android.ads.api;

import android.util.Log;

import com.cyleren.android.ads.common.BaseManager;

@SuppressWarnings({ "all" }) final class i implements
        BaseManager.AdDownloadListener
{
    private CylerenAdView a;

    i(CylerenAdView view)
    {
        this.a = view;
    }

    @Override
    public final void onAdDownloaded(Object ad)
    {
        Log.d("popup", "download complete");
        if (this.a.a().getHeaderAdType() == this.a.f)
        {
            CylerenAdView.access$1300(this.a, ad);
            return;
        }
        // n is set before the failure callback runs.
        this.a.n = CylerenAdView.AD_LOAD_FAILED;
        this.a.didFailedToLoadAd("Wrong UxType");
    }
}
