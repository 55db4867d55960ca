// Stand-in for the ad SDK's view (an ad service is not rebuilt): no network and no real ad. It holds
// the state that the SDK's own callbacks a, g, h, i, k and l read and set, and writes down in calls,
// in order, what they asked of it.
package com.cyleren.android.ads.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.cyleren.android.ads.common.BaseManager;
import com.cyleren.android.ads.mediation.partners.CylerenCustomAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CylerenAdView extends FrameLayout
{
    public static final int UX_BANNER = 0;
    public static final int AD_LOAD_FAILED = 1;
    public static final int AD_CACHE_MEDIATION = 2;

    int f = UX_BANNER; // the view's UX type
    int b = -1; // the requested orientation, -1 when none was requested
    int n; // the load state
    boolean H; // show a mediated ad as soon as it loads
    View t; // a mediated banner kept until it is shown
    CylerenAdViewListener i;
    CylerenCustomAd s;
    BaseManager manager; // the download whose header a() answers
    boolean countryAllowed = true; // what k() answers
    final List<String> calls = Collections.synchronizedList(new ArrayList<String>()); // g and h call from the background

    public CylerenAdView(Context context)
    {
        super(context);
    }

    public void loadAd()
    {
        calls.add("loadAd");
    }

    public void loadAdWithOrientation(int orientation)
    {
        calls.add("loadAdWithOrientation " + orientation);
    }

    boolean k()
    {
        return countryAllowed;
    }

    BaseManager a()
    {
        return manager;
    }

    void c()
    {
        calls.add("c");
    }

    void f()
    {
        calls.add("f");
    }

    public void didFailedToLoadAd(String reason)
    {
        calls.add("didFailedToLoadAd " + reason);
    }

    void willPresentOverLay()
    {
        calls.add("willPresentOverLay");
    }

    void willDismissOverLay()
    {
        calls.add("willDismissOverLay");
    }

    void willLeaveApp()
    {
        calls.add("willLeaveApp");
    }

    static void access$1300(CylerenAdView view, Object ad)
    {
        view.calls.add("show " + ad);
    }

    static void access$1500(CylerenAdView view, Map params, int requestType)
    {
        view.calls.add("request " + params + " " + requestType);
    }

    static void access$1600(CylerenAdView view, boolean flag)
    {
        view.calls.add("access$1600 " + flag);
    }

    static void access$1700(CylerenAdView view)
    {
        view.calls.add("access$1700");
    }

    static void access$1800(CylerenAdView view, boolean flag)
    {
        view.calls.add("access$1800 " + flag);
    }

    static void access$1900(CylerenAdView view)
    {
        view.calls.add("access$1900");
    }
}
