/*
 * Drives the provider list screen under Robolectric: each test opens the home screen, clicks a
 * tile, builds a DetailList from the intent that click started and then clicks its rows. Started
 * intents are caught by Screens.click and flattened by Screens.describe into "target data type url
 * name", so a whole intent is compared as one string. The tests check each tile's title and rows,
 * which kind of intent each row starts, the dialog for a row with no link, and the toast when no
 * app can take a browser intent.
 */
package com.lorrezo.gmcorporation;

import static com.lorrezo.gmcorporation.Screens.click;
import static com.lorrezo.gmcorporation.Screens.describe;
import static com.lorrezo.gmcorporation.Screens.home;
import static com.lorrezo.gmcorporation.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailListTest {

    /** The list that the home tile opens. */
    private DetailList list(int tile) {
        // The list is built from the exact intent the tile started, so it sees the extras the home
        // screen put on it.
        MainActivity home = home();
        return open(DetailList.class, click(home, home.findViewById(tile)));
    }

    private View row(DetailList list, int pos) {
        RecyclerView recycler_view = list.findViewById(R.id.recycler_view);
        // findViewHolderForAdapterPosition returns null for a position with no laid-out holder, so
        // this only works for rows that setup() already bound.
        return recycler_view.findViewHolderForAdapterPosition(pos).itemView;
    }

    @Test
    public void listTilesShowTheirTypeTitleAndFiveProviders() {
        // Parallel arrays: tile i must carry type String i + 1, so track_sts at index 1 expects
        // "2". Every tile shows the same five providers in the same order.
        int[] tiles = {R.id.video_record, R.id.track_sts, R.id.apply_raa, R.id.dsc_customer};
        String[] titles = {"Video Recording", "Track DSC Status", "Apply RAA", "DSC Customer Care"};
        String[] names = {"Capricorn", "eMudhra", "Sify", "V-Sign", "N-Code"};
        int[] logos = {R.drawable.capricorn, R.drawable.emudhra, R.drawable.sify, R.drawable.v_sign, R.drawable.images};
        for (int i = 0; i < tiles.length; i++) {
            DetailList list = list(tiles[i]);
            assertEquals(String.valueOf(i + 1), list.getIntent().getStringExtra("type"));
            assertEquals(titles[i], ((Toolbar) list.findViewById(R.id.toolbar)).getTitle().toString());
            assertEquals(5, ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
            for (int pos = 0; pos < names.length; pos++) {
                assertEquals(names[pos], ((TextView) row(list, pos).findViewById(R.id.name)).getText().toString());
                ImageView image = row(list, pos).findViewById(R.id.image);
                // Compares the resource the drawable was loaded from rather than its pixels.
                assertEquals(logos[pos], shadowOf(image.getDrawable()).getCreatedFromResId());
            }
        }
    }

    @Test
    public void rowsOpenTheirLinkTheBrowserOrTheNoLinkDialog() {
        DetailList list = list(R.id.video_record);
        // Row 0 reads as component ".Webview", no data, no type, the url extra and name
        // "Capricorn", so it opens the in-app page. Row 1 has no component, only ACTION_VIEW with
        // the URL as data, so it goes to an outside browser.
        assertEquals(".Webview null null https://www.certificate.digital/record-video/ Capricorn", describe(click(list, row(list, 0))));
        assertEquals("android.intent.action.VIEW https://www.e-mudhra.com/portal/subscriber/Pages/VideoRecording.aspx null null null", describe(click(list, row(list, 1))));

        // Row 4 starts nothing and shows a dialog instead. Back leaves that dialog showing, and
        // only its OK button closes it.
        assertNull(click(list, row(list, 4)));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ok).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void emudraWithoutBrowserShowsToast() {
        DetailList list = list(R.id.track_sts);
        // checkActivities(true) makes startActivity throw ActivityNotFoundException when no
        // activity resolves the intent, as on a device without a browser. The test expects the
        // eMudhra row to end with the toast and no started intent.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertNull(click(list, row(list, 1)));
        assertEquals("No application can handle this request. Please install a webbrowser", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customerCareRowsDialTheirNumber() {
        DetailList list = list(R.id.dsc_customer);
        // The spaces in the number stay as they are in the tel: data.
        assertEquals("android.intent.action.DIAL tel:011 224 22 444 null null null", describe(click(list, row(list, 0))));
    }
}
