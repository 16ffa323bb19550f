package com.solsatra.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Looper;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Vector;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.util.DataSource;

public class GLMediaPlayerTest extends Variants {
    static final String SOUNDS = "/sdcard/solsatra/games/DungeonHunter/data/sounds/";
    private static final int STARTED = 6, PAUSED = 8, END = 1, PREPARED = 5, COMPLETED = 9;

    private Activity activity;

    @Before
    public void startEngine() throws Exception {
        activity = start().get();
        surfaceCreated(activity);
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        music("raw_005.ogg", 1000);
        music("raw_037.ogg", 5000);
    }

    private static void music(String file, int duration) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SOUNDS + file), new ShadowMediaPlayer.MediaInfo(duration, 0));
    }

    private MediaPlayer player(int music) throws Exception {
        return ((MediaPlayer[]) get("GLMediaPlayer", "mSounds"))[music];
    }

    private int state(int music) throws Exception {
        return ((int[]) get("GLMediaPlayer", "mSoundsStates"))[music];
    }

    @Test
    public void musicPlaysPausesResumesStopsAndTakesItsVolume() throws Exception {
        call("GLMediaPlayer", "playSoundBig", 5, 0.8f, true);
        call("GLMediaPlayer", "playSoundBig", 37, 0.3f, false);
        assertEquals(0.25f, shadowOf(player(5)).getLeftVolume(), 0);
        assertEquals(0.15f, shadowOf(player(37)).getRightVolume(), 1e-6);
        assertTrue(player(5).isLooping());
        assertFalse(player(37).isLooping());
        assertTrue((Boolean) call("GLMediaPlayer", "isMediaPlaying", 5));

        call("GLMediaPlayer", "stopSoundBig", 37);
        assertNull(player(37));
        assertEquals(END, state(37));
        call("GLMediaPlayer", "loadSoundBig", 37);
        call("GLMediaPlayer", "pauseAllSoundBig");
        assertEquals(PAUSED, state(5));
        assertEquals(PREPARED, state(37));
        assertFalse(player(5).isPlaying());

        call("GLMediaPlayer", "resumeSoundBig", 5);
        call("GLMediaPlayer", "resumeSoundBig", 37);
        assertTrue(player(5).isPlaying());
        assertEquals(PREPARED, state(37));

        call("GLMediaPlayer", "setVolumeBig", 5, 0.7f);
        assertEquals(0.7f, shadowOf(player(5)).getLeftVolume(), 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        call("GLMediaPlayer", "resetSound", 5);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, player(5).getCurrentPosition());

        MediaPlayer stopped = player(5);
        call("GLMediaPlayer", "stopSoundBig", 5);
        call("GLMediaPlayer", "playSoundBig", 5, 0.2f, false);
        assertNotSame(stopped, player(5));
        assertTrue(player(5).isPlaying());
        call("GLMediaPlayer", "unloadSoundBig", 37);
        assertNull(player(37));
    }

    @Test
    public void theMusicThatEndsIsReportedAndMarkedCompleted() throws Exception {
        call("GLMediaPlayer", "playSoundBig", 5, 1f, false);
        call("GLMediaPlayer", "playSoundBig", 37, 1f, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(engine().contains(line("GLMediaPlayer.nativeSetStopOnMusic(5)")));
        assertFalse(engine().contains(line("GLMediaPlayer.nativeSetStopOnMusic(37)")));
        assertEquals(COMPLETED, state(5));
        assertEquals(STARTED, state(37));
    }

    @Test
    public void aMusicThatCannotBeOpenedIsNotTakenAsLoaded() throws Exception {
        call("GLMediaPlayer", "loadSoundBig", 9);
        assertEquals(-1, call("GLMediaPlayer", "isSoundLoadedBig", 9));
        call("GLMediaPlayer", "playSoundBig", 9, 1f, false);
        assertFalse((Boolean) call("GLMediaPlayer", "isMediaPlaying", 9));
    }

    @Test
    @Config(shadows = RecordingSoundPool.class)
    public void shortSoundsLoadFromTheSoundsFolderAndPlayInTheirSlots() throws Exception {
        call("GLMediaPlayer", "playSound", 3, 2, 0.5f);
        RecordingSoundPool pool = Shadow.extract(get("GLMediaPlayer", "mSoundPool"));
        ShadowSoundPool.Playback played = new ShadowSoundPool.Playback(1, 0.5f, 0.5f, 0, 0, 1f);
        assertEquals(Collections.singletonList(played), pool.getPathPlaybacks(SOUNDS + "raw_003.ogg"));
        Vector<?> slots = ((Vector<?>[]) get("GLMediaPlayer", "mSoundPoolIndexPlay"))[3];
        assertEquals(Arrays.asList(-1, -1, 1), slots);

        call("GLMediaPlayer", "pauseSound", 3, 2);
        call("GLMediaPlayer", "resumeSound", 3, 2);
        call("GLMediaPlayer", "setVolume", 3, 2, 0.3f);
        call("GLMediaPlayer", "setPitch", 3, 2, 1.5f);
        call("GLMediaPlayer", "pauseSound", 3, 0);
        call("GLMediaPlayer", "playSound", 3, 2, 0.5f);
        assertEquals(Arrays.asList(played, played), pool.getPathPlaybacks(SOUNDS + "raw_003.ogg"));
        assertEquals(3, slots.size());
        call("GLMediaPlayer", "stopAllSounds");
        call("GLMediaPlayer", "unloadSound", 3, 0);
        assertEquals(Arrays.asList("pause 1", "resume 1", "volume 1 0.3 0.3", "rate 1 1.5", "stop 1", "stop 1", "unload 1"), pool.calls);
        assertEquals(-1, ((int[]) get("GLMediaPlayer", "mSoundPoolIndexLoad"))[3]);

        call("GLMediaPlayer", "destroySoundPool");
        assertNull(get("GLMediaPlayer", "mSoundPool"));
        call("GLMediaPlayer", "playSound", 3, 0, 1f);
        call("GLMediaPlayer", "init");
        call("GLMediaPlayer", "playSound", 4, 0, 1f);
        ShadowSoundPool renewed = Shadow.extract(get("GLMediaPlayer", "mSoundPool"));
        assertTrue(renewed.wasPathPlayed(SOUNDS + "raw_004.ogg"));
    }

    @Test
    public void aNewSurfaceKeepsTheShortSoundsThatWereLoaded() throws Exception {
        call("GLMediaPlayer", "playSound", 3, 0, 1f);
        surfaceCreated(activity);
        call("GLMediaPlayer", "playSound", 3, 1, 1f);
        ShadowSoundPool pool = Shadow.extract(get("GLMediaPlayer", "mSoundPool"));
        assertEquals(2, pool.getPathPlaybacks(SOUNDS + "raw_003.ogg").size());
        call("GLMediaPlayer", "destroySoundPool");
        assertNull(get("GLMediaPlayer", "mSoundPool"));
    }

    @Test
    public void movieWebPageAndHomeStartTheirActivities() throws Exception {
        call("GLMediaPlayer", "loadMovie", "intro.mp4");
        Intent movie = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, movie.getAction());
        assertEquals(Uri.parse((String) get("GLMediaPlayer", "mMovieName")), movie.getData());
        assertTrue(movie.getDataString().endsWith("/intro.mp4"));
        assertEquals("video/*", movie.getType());

        call("GLMediaPlayer", "openBrowser", "");
        assertNull(shadowOf(activity).getNextStartedActivity());
        call("GLMediaPlayer", "openBrowser", "http://127.0.0.1/news");
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(Uri.parse("http://127.0.0.1/news"), page.getData());

        call("GLMediaPlayer", "Paused");
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }
}
