package com.zendevia.sahtearama;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class CallTest {

    private MediaPlayer ringtone;

    @Before
    public void ringtone() {
        ShadowMediaPlayer.setCreateListener((player, shadow) -> ringtone = player);
    }

    static String shown(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherOpensTheRingingCallWithTheGivenName() throws Exception {
        Activity arama = Start.open("Ayşe");
        assertTrue(arama instanceof Arama);
        assertEquals("Ayşe", shown(arama, R.id.textView1));
        assertTrue(ringtone.isPlaying());
        assertTrue((arama.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON) != 0);

        assertEquals("", shown(Start.open(null), R.id.textView1));
    }
}
