/*
 * First step of a two-task chain for an ad request. The varargs a calls access$1700 on the view
 * and returns null. The single-argument a starts an h task that carries the same map and request
 * type forward.
 */
package com.cyleren.android.ads.api;

import com.cyleren.android.ads.util.AsyncTask;

import java.util.Map;

@SuppressWarnings({ "all" }) final class g extends
        AsyncTask
{
    private final Map b;
    private final int c;
    final CylerenAdView a;

    g(CylerenAdView view, Map params, int requestType)
    {
        this.a = view;
        this.b = params;
        this.c = requestType;
    }

    @Override
    protected final Object a(Object... args)
    {
        CylerenAdView.access$1700(this.a);
        return null;
    }

    @Override
    protected final void a(Object result)
    {
        new h(this, this.b, this.c)
                .execute();
    }
}
