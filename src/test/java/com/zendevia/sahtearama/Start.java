package com.zendevia.sahtearama;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.FileOutputStream;

// The start: runs the app in Robolectric as a phone would, and saves the screen that opened to
// target/screen.png. mvn -q test -Dtest=Start -Dad=NAME
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    // The phone's part: a default ringtone and a ring volume above 0. Then the launcher opens the
    // manifest's launcher activity with the caller's name in the "Ad" extra.
    static Activity open(String ad) throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        // Gives the default ringtone a 60000 ms track that prepares at once, so the ringtone can
        // be played.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(c, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        ((AudioManager) c.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        Intent launch = c.getPackageManager().getLaunchIntentForPackage(c.getPackageName());
        // A null name puts no extra, and the screen then shows an empty name.
        if (ad != null) launch.putExtra("Ad", ad);
        // The class comes from the manifest's launcher entry, so the test needs no activity named.
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, launch).setup().get();
    }

    @Test
    public void start() throws Exception {
        // Without -Dad the property is null, so no name is passed.
        View screen = open(System.getProperty("ad")).getWindow().getDecorView();
        Bitmap png = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(png));
        // The target folder must already exist, or the stream fails to open.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            png.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
