/*
 * Starts the app the way a phone would and saves an image of the first screen. phone must run
 * before the activity is built, and setUp makes sure it does, because the media provider and the
 * unbindable billing action only affect calls made after they are set. start then lets time pass
 * in two ways, real and looper, before picture draws the window's decor view into a bitmap and
 * writes it as a PNG.
 */
package com.ralrerio.codes100revolution;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The start: Robolectric plays the phone. It sets what a phone has (media that plays, no Play Store
 * billing service), starts the manifest's launcher activity with CodesApplication, lets the splash
 * pass and saves a picture of the screen as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /** What a phone has: every media source plays, and no billing service answers a bind. */
    public static void phone() {
        // Screen frames come with the clock, as on a phone, so endless pulses do not stall the looper.
        ShadowChoreographer.setPaused(true);
        // Every data source reports a 1000 ms duration and no preparation delay, so media players
        // prepare and play in place of failing.
        ShadowMediaPlayer.setMediaInfoProvider(
                (DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Application app = RuntimeEnvironment.getApplication();
        // Any bindService call for this action fails, which is what the app sees when no Play
        // Store billing service is present.
        shadowOf(app).declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND");
    }

    /** Saves what the activity's window shows as a PNG under target/. */
    public static void picture(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The window must already be laid out: a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, or the stream cannot be opened.
        try (FileOutputStream out = new FileOutputStream(new File("target", name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Before
    public void setUp() {
        phone();
    }

    @Test
    public void start() throws Exception {
        CodesMainActivityRevolution menu =
                Robolectric.buildActivity(CodesMainActivityRevolution.class).setup().get();
        // The real-time sleep gives background threads time to run; idleFor then moves the paused
        // looper clock on three seconds, so delayed posts such as the splash's step can run.
        Thread.sleep(2700);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        picture(menu, "start");
    }
}
