/*
 * Second step of the chain started by g. The varargs a calls access$1900 on the view reached
 * through the parent g. The single-argument a then continues or ends the request.
 */
package com.cyleren.android.ads.api;

import com.cyleren.android.ads.util.AsyncTask;

import java.util.Map;

@SuppressWarnings({ "all" }) final class h extends
        AsyncTask
{
    private final Map b;
    private final int c;
    private g a;

    h(g parentTask, Map params, int requestType)
    {
        this.a = parentTask;
        this.b = params;
        this.c = requestType;
    }

    @Override
    protected final Object a(Object... args)
    {
        CylerenAdView.access$1900(this.a.a);
        return null;
    }

    @Override
    protected final void a(Object result)
    {
        // When k() is true, the map and type go to access$1500. Otherwise the request ends with a
        // failure callback naming the country-block feature, and access$1500 is not called.
        if (this.a.a.k())
        {
            CylerenAdView.access$1500(this.a.a, this.b,
                    this.c);
            return;
        }
        this.a.a
                .didFailedToLoadAd("Block country Feature enabled");
    }
}
