/*
 * Checks that Webview takes its title and URL from the intent the e-Sign tile starts, and keeps
 * loading inside the app. Also checks that the toolbar's up button finishes each of the three
 * secondary screens.
 */
package com.lorrezo.gmcorporation;

import static com.lorrezo.gmcorporation.Screens.click;
import static com.lorrezo.gmcorporation.Screens.home;
import static com.lorrezo.gmcorporation.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebviewTest {

    @Test
    public void showsTheNameAndLoadsTheUrlInTheApp() {
        MainActivity home = home();
        // The page is built from the real tile intent, so the name and url extras come from the
        // home screen.
        Webview page = open(Webview.class, click(home, home.findViewById(R.id.e_sign)));
        assertEquals("Capricorn e-Sign", ((Toolbar) page.findViewById(R.id.toolbar)).getTitle().toString());
        WebView web_view = page.findViewById(R.id.web_view);
        assertEquals("https://www.certificate.digital/esign-process/", shadowOf(web_view).getLastLoadedUrl());
        // A non-null WebViewClient is what keeps links the page opens inside the WebView.
        assertNotNull(shadowOf(web_view).getWebViewClient());
    }

    @Test
    public void upReturnsFromTheListOrderAndWebScreens() {
        MainActivity home = home();
        Activity[] screens = {
                open(DetailList.class, click(home, home.findViewById(R.id.video_record))),
                open(PlaceOrder.class, click(home, home.findViewById(R.id.place_order))),
                open(Webview.class, click(home, home.findViewById(R.id.e_sign)))};
        for (Activity screen : screens) {
            // Clicking android.R.id.home triggers up navigation. In Webview, onSupportNavigateUp
            // calls onBackPressed, which finishes the screen.
            shadowOf(screen).clickMenuItem(android.R.id.home);
            assertTrue(screen.isFinishing());
        }
    }
}
