package com.zendevia.sahtearama;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.security.Permission;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CallTest {

    private MediaPlayer ringtone;

    @Before
    public void ringtone() {
        // The listener keeps the last MediaPlayer created, so ringtone is the player of the newest
        // screen opened in the test.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> ringtone = player);
    }

    // The status that the action passed to System.exit, or null when it didn't exit.
    static Integer exit(Runnable action) {
        final Integer[] status = new Integer[1];
        // Takes the place of the real exit: checkExit records the status and throws, so the JVM
        // keeps running and the test goes on.
        System.setSecurityManager(new SecurityManager() {
            // Allows every other permission, so the action and the reset to null below are not
            // blocked.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int s) {
                status[0] = s;
                throw new SecurityException();
            }
        });
        try {
            action.run();
        } catch (SecurityException e) {
        } finally {
            // Removed in finally, even when the action fails, so later code exits normally.
            System.setSecurityManager(null);
        }
        return status[0];
    }

    // Clicks a button of the open screen, then opens the screen that the click started.
    static <T extends Activity> T click(Activity screen, int button, Integer status, Class<T> next) {
        // A null status means the click must not call System.exit.
        assertEquals(status, exit(() -> screen.findViewById(button).performClick()));
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(next.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(next, started).setup().get();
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

    @Test
    public void answerStopsTheRingtoneAndOpensTheCall() throws Exception {
        Activity arama = Start.open("Ali");
        assertEquals("Ali", shown(click(arama, R.id.button1, null, Ac.class), R.id.textView1));
        assertTrue(arama.isFinishing());
        assertFalse(ringtone.isPlaying());
    }

    @Test
    public void declineShowsCallEndedAndExits() throws Exception {
        assertEquals("Ali", shown(click(Start.open("Ali"), R.id.button2, 0, Kapat.class), R.id.textView1));
    }

    @Test
    public void callShowsTheNameAndCountsMinutesAndSeconds() throws Exception {
        Ac ac = click(Start.open("Ali"), R.id.button1, null, Ac.class);
        assertEquals("Ali", shown(ac, R.id.textView1));
        // Real time passes first, then the work posted on the main looper runs, so the text is
        // updated before it's read.
        Thread.sleep(1500);
        ShadowLooper.idleMainLooper();
        assertEquals("00.00", shown(ac, R.id.textView2));
        // 75 seconds is 1 minute 15 seconds, shown as minutes.seconds: 01.15.
        ac.count = 75;
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper();
        assertEquals("01.15", shown(ac, R.id.textView2));
    }

    @Test
    public void hangUpShowsCallEndedAndExits() throws Exception {
        Ac ac = click(Start.open("Ali"), R.id.button1, null, Ac.class);
        assertEquals("Ali", shown(click(ac, R.id.button2, 0, Kapat.class), R.id.textView1));
    }

    @Test
    public void callEndedClosesAfterTwoSeconds() throws Exception {
        // The screen must still be open at 1.5 s and closing by 2.5 s. The main looper is not
        // idled here.
        Kapat kapat = click(Start.open("Ali"), R.id.button2, 0, Kapat.class);
        Thread.sleep(1500);
        assertFalse(kapat.isFinishing());
        Thread.sleep(1000);
        assertTrue(kapat.isFinishing());
    }

    @Test
    public void backExitsWithEachScreensStatus() throws Exception {
        Activity arama = Start.open("Ali");
        // Back exits with 0 on Arama and Ac, but with 1 on Kapat.
        assertEquals(Integer.valueOf(0), exit(arama::onBackPressed));
        assertEquals(Integer.valueOf(1), exit(click(arama, R.id.button2, 0, Kapat.class)::onBackPressed));
        assertEquals(Integer.valueOf(0), exit(click(Start.open("Ali"), R.id.button1, null, Ac.class)::onBackPressed));
    }
}
