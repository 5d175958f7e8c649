package com.lorrezo.gmcorporation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Test helper: starts screens the way the app joins them and describes what they start. */
final class Screens {

    static MainActivity home() {
        // setup() runs the screen through create, start and resume, so its views are laid out.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Clicks the view and returns the intent it started, or null. */
    static Intent click(Activity activity, View view) {
        view.performClick();
        // getNextStartedActivity consumes the intent, so each started intent is returned once. It
        // is null when the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String describe(Intent intent) {
        // Explicit intents show the short class name, such as ".Webview"; implicit ones show their
        // action.
        String target = intent.getComponent() != null ? intent.getComponent().getShortClassName() : intent.getAction();
        return target + " " + intent.getDataString() + " " + intent.getStringExtra("type") + " " + intent.getStringExtra("url") + " " + intent.getStringExtra("name");
    }

    /**
     * Draws frames while the clock runs (a DrawerLayout settles its animation only while drawn) and
     * returns the last one.
     */
    static Bitmap settle(Activity activity) {
        View screen = activity.getWindow().getDecorView();
        // createBitmap throws on a zero size, so the window must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // 60 frames of 16 ms advance the clock about 960 ms.
        for (int i = 0; i < 60; i++) {
            screen.draw(new Canvas(bitmap));
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        return bitmap;
    }
}
