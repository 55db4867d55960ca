/*
 * Handler callback for a CylerenAdView that turns message code 0 into an ad reload. The reload
 * happens only when the view's f equals UX_BANNER. Messages with any other code are ignored.
 */
package com.cyleren.android.ads.api;

import android.os.Handler;
import android.os.Message;

@SuppressWarnings({ "all" }) final class a implements
        Handler.Callback
{
    private CylerenAdView a;

    a(CylerenAdView view)
    {
        this.a = view;
    }

    @Override
    public final boolean handleMessage(Message message)
    {
        switch (message.what)
        {
            case 0:
                // Reload the ad when the view shows banners
                if (this.a.f == CylerenAdView.UX_BANNER)
                {
                    CylerenAdView.access$1600(this.a, true);
                    // A b of -1 selects plain loadAd, and any other value of b is passed on to
                    // loadAdWithOrientation.
                    if (this.a.b == -1)
                    {
                        this.a.loadAd();
                    }
                    else
                    {
                        this.a.loadAdWithOrientation(this.a.b);
                    }
                }
                break;
            default:
                break;
        }
        // Returning true for every message, even unknown codes, stops Handler from passing it on
        // to its own handleMessage.
        return true;
    }
}
