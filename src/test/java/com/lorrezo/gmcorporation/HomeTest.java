/*
 * Covers the home screen: the support and offers dialog tiles, the e-Sign tile, each navigation
 * drawer item, back handling while the drawer is open, and the AccessPermissions helpers. Intents
 * are caught through Screens.click or the shadow's getNextStartedActivity and compared as describe
 * strings. NATIVE graphics mode is needed because Screens.settle draws real frames so the
 * DrawerLayout can finish opening or closing; without it, isDrawerOpen would still report the
 * state from before the animation.
 */
package com.lorrezo.gmcorporation;

import static com.lorrezo.gmcorporation.Screens.click;
import static com.lorrezo.gmcorporation.Screens.describe;
import static com.lorrezo.gmcorporation.Screens.home;
import static com.lorrezo.gmcorporation.Screens.settle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {

    /** Opens the tile's dialog, clicks one of its entries and returns what that started. */
    private String pick(MainActivity home, int tile, int entry) {
        // Returns the word "nothing" when no activity was started, so the close entry can be
        // asserted like the others. Every entry, whether or not it starts something, must also
        // dismiss the dialog.
        home.findViewById(tile).performClick();
        // Each pick opens a fresh dialog, so the latest dialog is the one this tile click just
        // showed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Intent started = click(home, dialog.findViewById(entry));
        assertFalse(dialog.isShowing());
        return started == null ? "nothing" : describe(started);
    }

    @Test
    public void supportDialogDialsAndCloses() {
        MainActivity home = home();
        // The same dialog is opened three times; support and service dial different numbers, and
        // close starts nothing.
        assertEquals("android.intent.action.DIAL tel:5550100100 null null null", pick(home, R.id.gm_support, R.id.support));
        assertEquals("android.intent.action.DIAL tel:5550100200 null null null", pick(home, R.id.gm_support, R.id.service));
        assertEquals("nothing", pick(home, R.id.gm_support, R.id.close));
    }

    @Test
    public void offersDialogOpensPagesAndCloses() {
        MainActivity home = home();
        // Offers and Updates both open the in-app Webview, with different URLs and titles. The
        // drawer's Offers item at the end of the list below uses a third page, view-blog.php,
        // titled "Offers & Updates".
        assertEquals(".Webview null null http://portal.example/digital_signature.php Offers", pick(home, R.id.offer_updates, R.id.offers));
        assertEquals(".Webview null null http://portal.example/site/public/admin Updates", pick(home, R.id.offer_updates, R.id.update));
        assertEquals("nothing", pick(home, R.id.offer_updates, R.id.close));
    }

    @Test
    public void eSignTileOpensEsignPage() {
        MainActivity home = home();
        assertEquals(".Webview null null https://www.certificate.digital/esign-process/ Capricorn e-Sign", describe(click(home, home.findViewById(R.id.e_sign))));
    }

    @Test
    public void drawerItemsOpenTheirTargetsAndCloseTheDrawer() {
        MainActivity home = home();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        NavigationView nav = home.findViewById(R.id.nav_view);
        // Parallel arrays. The first four items open DetailList with type "1" to "4", the same
        // types the home tiles pass. The support item dials the support number directly instead of
        // opening the dialog.
        int[] items = {R.id.video_rec, R.id.track_sts, R.id.apply_raa, R.id.dsc_customer_care, R.id.gm_supprot_service, R.id.offer_updates, R.id.e_sign, R.id.place_order};
        String[] targets = {
                ".DetailList null 1 null null", ".DetailList null 2 null null", ".DetailList null 3 null null", ".DetailList null 4 null null",
                "android.intent.action.DIAL tel:5550100100 null null null",
                ".Webview null null http://portal.example/view-blog.php Offers & Updates",
                ".Webview null null https://www.certificate.digital/esign-process/ Capricorn e-Sign",
                ".PlaceOrder null null null null"};
        for (int i = 0; i < items.length; i++) {
            // The drawer is reopened on each pass because every item click is expected to close
            // it.
            drawer.openDrawer(GravityCompat.START);
            settle(home);
            assertTrue(drawer.isDrawerOpen(GravityCompat.START));
            // performIdentifierAction fires the menu's selection handling as a tap would, without
            // hit-testing the drawer's views.
            nav.getMenu().performIdentifierAction(items[i], 0);
            assertEquals(targets[i], describe(shadowOf(home).getNextStartedActivity()));
            settle(home);
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        }
    }

    @Test
    public void backClosesAnOpenDrawerBeforeLeaving() {
        MainActivity home = home();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START);
        settle(home);
        // The first back press only closes the drawer. The second one finishes the activity.
        home.onBackPressed();
        settle(home);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void permissionIsCheckedAndRequested() {
        MainActivity home = home();
        // Camera starts denied in a fresh Robolectric application. Granting it through the shadow
        // flips the helper's answer.
        assertFalse(AccessPermissions.isPermissionAllowed(home, Manifest.permission.CAMERA));
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(AccessPermissions.isPermissionAllowed(home, Manifest.permission.CAMERA));

        // Request code 7 is arbitrary. The check is that it is passed through unchanged, together
        // with the single permission as a one-element array.
        AccessPermissions.requestPermission(home, Manifest.permission.READ_EXTERNAL_STORAGE, 7);
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(7, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, request.requestedPermissions);
    }
}
