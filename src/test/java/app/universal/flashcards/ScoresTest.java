/*
 * Opens the scores activity with the intent Menu's options menu starts, then checks its WebView.
 * Online the page loads without the cache; offline it loads from the cache where it can, and a
 * toast says links need the network. The WebViewClient sends some followed links to an outside
 * viewer and lets others load in the page; offline it stops a followed link and goes back to the
 * start page.
 */
package app.universal.flashcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The scores page, opened from Menu's options menu. */
public class ScoresTest extends AppTest {
    static final String START = "http://www.wordscores.example/score.php";

    /**
     * A new Menu is started on each call, so the intent is whatever its options menu builds from a
     * clean state.
     */
    static Scores openScores() {
        Menu menu = startMenu();
        shadowOf(menu).clickMenuItem(R.id.score);
        return Robolectric.buildActivity(Scores.class, shadowOf(menu).getNextStartedActivity()).setup().get();
    }

    @Test
    public void loadsThePublishedUrlFromTheNetworkOnlineAndFromTheCacheOffline() {
        WebView web = openScores().findViewById(R.id.webview);
        assertEquals(START, shadowOf(web).getLastLoadedUrl());
        // Online the cache mode is LOAD_NO_CACHE, so the page is fetched every time.
        assertEquals(WebSettings.LOAD_NO_CACHE, web.getSettings().getCacheMode());

        offline();
        web = openScores().findViewById(R.id.webview);
        assertEquals(START, shadowOf(web).getLastLoadedUrl());
        assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, web.getSettings().getCacheMode());
        assertEquals("Internet required to follow links", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void followedLinksGoThroughTheClient() {
        Scores scores = openScores();
        WebView web = scores.findViewById(R.id.webview);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // true means the WebView does not load this link itself; instead a viewer intent carrying
        // the link is started.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://www.wordscores.example/play.php"));
        Intent viewer = shadowOf(scores).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("http://www.wordscores.example/play.php", viewer.getDataString());
        // false lets the WebView load this link in place, and no viewer is started.
        assertFalse(client.shouldOverrideUrlLoading(web, "http://www.wordscores.example/top.php"));

        offline();
        // A page other than the start page is loaded first, so the check below shows that the
        // client went back to the start page.
        web.loadUrl("http://www.wordscores.example/top.php");
        // Offline the link is still claimed, but no viewer starts; the WebView is back on the
        // start page and the toast is shown again.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://www.wordscores.example/play.php"));
        assertEquals(null, shadowOf(scores).getNextStartedActivity());
        assertEquals(START, shadowOf(web).getLastLoadedUrl());
        assertEquals("Internet required to follow links", ShadowToast.getTextOfLatestToast());
    }
}
