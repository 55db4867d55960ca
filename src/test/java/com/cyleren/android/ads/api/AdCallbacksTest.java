/*
 * For each case, builds a CylerenAdView that records calls, sets the fields that its callers read,
 * calls one callback object with it directly and compares the view's ordered calls list with the
 * expected steps. view() wires the listener and the custom ad so that their calls land in the same
 * list as the view's own methods, which gives one ordered record. The g cases are started with
 * execute and their calls arrive later, so runTasks waits for them while draining the main looper.
 */
package com.cyleren.android.ads.api;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.cyleren.android.ads.common.BaseManager;
import com.cyleren.android.ads.mediation.partners.CylerenCustomAd;
import com.cyleren.android.ads.mediation.partners.CylerenCustomAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

/** The ad SDK's own callbacks, called as the SDK calls them, on its stand-in view. */
@RunWith(RobolectricTestRunner.class)
public class AdCallbacksTest {
    /**
     * The reason string expected whenever no ad was found, written as it appears in calls, with
     * the method name in front.
     */
    static final String NO_AD = "didFailedToLoadAd no ad in inventory";

    /** A view whose listener and mediated ad write what reaches them into its calls too. */
    static CylerenAdView view(boolean showAtOnce) {
        // A new view for each case, so calls is empty and the load state n starts at 0.
        final CylerenAdView view = new CylerenAdView(RuntimeEnvironment.getApplication());
        // The view's field H holds whether a mediated ad shows as soon as it loads; each case
        // picks it.
        view.H = showAtOnce;
        // The listener and the custom ad both append to view.calls, so their steps interleave with
        // the view's own steps in a single order.
        view.i = new CylerenAdViewListener() {
            public void didInteractWithAd(CylerenAdView v) { v.calls.add("didInteractWithAd"); }
            public void adViewDidCacheAd(CylerenAdView v) { v.calls.add("adViewDidCacheAd"); }
        };
        view.s = new CylerenCustomAd() {
            public void showAd() { view.calls.add("showAd"); }
            public void destroyView() { view.calls.add("destroyView"); }
        };
        return view;
    }

    @Test
    public void aReloadsABannerOnMessageZeroOnly() {
        CylerenAdView view = view(false);
        // With b at its default of -1 the expected reload is loadAd; once b is 2 it is
        // loadAdWithOrientation 2.
        assertTrue(new a(view).handleMessage(Message.obtain(null, 0)));
        view.b = 2;
        new a(view).handleMessage(Message.obtain(null, 0));
        assertEquals(asList("access$1600 true", "loadAd", "access$1600 true", "loadAdWithOrientation 2"), view.calls);

        view.calls.clear();
        // Message 1, and message 0 once f is set to a type other than UX_BANNER, are still
        // reported handled but must record nothing.
        assertTrue(new a(view).handleMessage(Message.obtain(null, 1)));
        view.f = CylerenAdView.UX_BANNER + 1;
        assertTrue(new a(view).handleMessage(Message.obtain(null, 0)));
        assertEquals(asList(), view.calls);
    }

    /**
     * Polls at most 500 times, 10 ms apart, which is about 5 s, and stops once calls holds the
     * expected count; each pass drains the main looper so that steps posted back to it run. If the
     * count never arrives, the assert that follows fails.
     */
    static void runTasks(CylerenAdView view, int calls) throws InterruptedException {
        for (int i = 0; i < 500 && view.calls.size() < calls; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void gThenHRunBothStepsInOrderThenRequestUnlessTheCountryIsBlocked() throws Exception {
        // A singleton map prints as {zone=7}, which the recorded request line must match.
        Map<String, String> params = Collections.singletonMap("zone", "7");
        CylerenAdView view = view(false);
        new g(view, params, 3).execute();
        runTasks(view, 3);
        assertEquals(asList("access$1700", "access$1900", "request {zone=7} 3"), view.calls);

        view = view(false);
        // countryAllowed is what the view's k() returns; when it is false the expected last step
        // is the block-country failure instead of a request.
        view.countryAllowed = false;
        new g(view, params, 3).execute();
        runTasks(view, 3);
        assertEquals(asList("access$1700", "access$1900", "didFailedToLoadAd Block country Feature enabled"),
                view.calls);
    }

    @Test
    public void iShowsADownloadedAdOnlyOfTheViewsType() {
        CylerenAdView view = view(false);
        // a() returns this manager; its type matches f, which is UX_BANNER, and the expected step
        // is show ad.
        view.manager = new BaseManager(CylerenAdView.UX_BANNER);
        new i(view).onAdDownloaded("ad");
        assertEquals(asList("show ad"), view.calls);

        // A manager of another type must leave n at AD_LOAD_FAILED and add the wrong-type failure
        // after the earlier step.
        view.manager = new BaseManager(CylerenAdView.UX_BANNER + 1);
        new i(view).onAdDownloaded("ad");
        assertEquals(CylerenAdView.AD_LOAD_FAILED, view.n);
        assertEquals(asList("show ad", "didFailedToLoadAd Wrong UxType"), view.calls);
    }

    /** The calls that reach the view through click, dismiss, shown and leave. */
    static void passOn(CylerenCustomAdListener listener) {
        // Calls are made in a fixed order of click, dismiss, shown and leave, so the recorded
        // steps follow that order.
        listener.onAdClicked();
        listener.onAdDismissed();
        listener.onAdShown();
        listener.onLeaveApplication();
    }

    @Test
    public void kShowsOrCachesAMediatedAdWithoutAView() {
        CylerenAdView view = view(true);
        // With H true the expected steps end with the ad shown and then f.
        new k(view).onAdLoaded();
        assertEquals(asList("access$1800 true", "c", "showAd", "f"), view.calls);

        view = view(false);
        // With H false, n must become AD_CACHE_MEDIATION, and the cache notice comes first in the
        // list.
        new k(view).onAdLoaded();
        assertEquals(CylerenAdView.AD_CACHE_MEDIATION, view.n);
        passOn(new k(view));
        assertEquals(asList("adViewDidCacheAd", "didInteractWithAd", "destroyView", "willDismissOverLay",
                "willPresentOverLay", "willLeaveApp"), view.calls);

        view = view(true);
        // Passing a view to this load must set n to AD_LOAD_FAILED; the failure code 3 then leads
        // to the no-ad reason.
        new k(view).onAdLoaded(new View(view.getContext()));
        assertEquals(CylerenAdView.AD_LOAD_FAILED, view.n);
        new k(view).onAdFailed(3);
        assertEquals(asList("destroyView", "f", NO_AD, "destroyView", "f", "access$1800 true", NO_AD), view.calls);
    }

    @Test
    public void lAddsOrCachesAMediatedBanner() {
        View banner = new View(RuntimeEnvironment.getApplication());
        CylerenAdView view = view(true);
        // A child added beforehand must be gone after the load, leaving the banner as the only
        // child.
        view.addView(new View(view.getContext()));
        new l(view, "AdMob").onAdLoaded(banner);
        assertEquals(1, view.getChildCount());
        assertSame(banner, view.getChildAt(0));
        assertEquals(asList("access$1800 true", "c"), view.calls);

        view = view(false);
        new l(view, "AdMob").onAdLoaded(banner);
        // With H false the banner is kept in t instead of being added.
        assertSame(banner, view.t);
        assertEquals(CylerenAdView.AD_CACHE_MEDIATION, view.n);
        passOn(new l(view, "AdMob"));
        assertEquals(asList("adViewDidCacheAd", "didInteractWithAd", "destroyView", "willDismissOverLay",
                "willPresentOverLay", "willLeaveApp"), view.calls);

        view = view(false);
        view.t = banner;
        new l(view, "AdMob").onAdLoaded(null); // only a Flurry banner loads without a view
        assertEquals(asList(), view.calls);
        // With the second network name, a null load clears t; once H is true, the expected steps
        // add the cache notice and then the show steps.
        new l(view, "FlurryBanner").onAdLoaded(null);
        assertEquals(null, view.t);
        view.H = true;
        new l(view, "FlurryBanner").onAdLoaded(null);
        assertEquals(asList("adViewDidCacheAd", "access$1800 true", "c"), view.calls);

        view = view(false);
        // The load with no arguments must set n to AD_LOAD_FAILED, and failure code 3 then records
        // the no-ad reason.
        new l(view, "AdMob").onAdLoaded();
        assertEquals(CylerenAdView.AD_LOAD_FAILED, view.n);
        new l(view, "AdMob").onAdFailed(3);
        assertEquals(asList("destroyView", NO_AD, "access$1800 true", NO_AD), view.calls);
    }
}
