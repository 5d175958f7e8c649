/*
 * Resolves the launcher activity from the manifest through the package manager and starts it with
 * the same MAIN/LAUNCHER intent Android would use. It then checks the toolbar title and navigation
 * icon, the eight labelled, visible tiles and the eight drawer entries. Finally Screens.settle
 * draws settled frames and the last one is saved as a PNG; NATIVE graphics mode is what lets that
 * bitmap hold real pixels.
 */
package com.lorrezo.gmcorporation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as Android does: the manifest's launcher activity, then writes its screen to
 * target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherShowsHomeTilesAndDrawer() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.lorrezo.gmcorporation");
        // get(0) throws IndexOutOfBoundsException if the manifest declares no launcher activity,
        // so that case fails as an error rather than an assertion.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        assertEquals(MainActivity.class.getName(), launcher.activityInfo.name);

        // Class.forName on the resolved name shows the manifest entry names a real class.
        // asSubclass throws ClassCastException if that class is not an Activity.
        Activity home = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main).setup().get();
        assertEquals("GM Corporation", ((Toolbar) home.findViewById(R.id.toolbar)).getTitle().toString());
        assertNotNull(((Toolbar) home.findViewById(R.id.toolbar)).getNavigationIcon());
        int[] tiles = {R.id.video_record, R.id.track_sts, R.id.apply_raa, R.id.dsc_customer, R.id.gm_support, R.id.offer_updates, R.id.e_sign, R.id.place_order};
        String[] labels = {"Video Recording", "Track DSC Status", "Apply RAA", "DSC Customer Care", "GM Support Service", "Offers & Updates", "e-Sign", "Place Order"};
        for (int i = 0; i < tiles.length; i++) {
            TextView tile = home.findViewById(tiles[i]);
            assertEquals(labels[i], tile.getText().toString());
            assertEquals(View.VISIBLE, tile.getVisibility());
        }
        // The drawer menu has exactly as many entries as there are tiles, eight.
        assertEquals(8, ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().size());

        Bitmap bitmap = Screens.settle(home);
        // The path is relative to the working directory. If target does not exist there,
        // FileOutputStream throws FileNotFoundException and the test fails.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
