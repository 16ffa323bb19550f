package com.solsatra.android;

import android.media.SoundPool;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

/** Robolectric's SoundPool, which also records what is done to its streams and samples. */
@Implements(SoundPool.class)
public class RecordingSoundPool extends ShadowSoundPool {
    final List<String> calls = new ArrayList<>();

    @Implementation
    protected void pause(int stream) {
        calls.add("pause " + stream);
    }

    @Implementation
    protected void resume(int stream) {
        calls.add("resume " + stream);
    }

    @Implementation
    protected void stop(int stream) {
        calls.add("stop " + stream);
    }

    @Implementation
    protected void setVolume(int stream, float left, float right) {
        calls.add("volume " + stream + " " + left + " " + right);
    }

    @Implementation
    protected void setRate(int stream, float rate) {
        calls.add("rate " + stream + " " + rate);
    }

    @Implementation
    protected boolean unload(int sample) {
        calls.add("unload " + sample);
        return true;
    }
}
