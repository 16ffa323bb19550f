package com.solsatra.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class GLResLoaderTest extends Variants {
    private static byte[] bytes(String text) {
        return text.getBytes(StandardCharsets.US_ASCII);
    }

    @Test
    public void gameFilesComeFromResourcesOrAssets() throws Exception {
        Activity activity = start().get();
        surfaceCreated(activity);
        assertEquals(16, call("GLResLoader", "getResourceLength", "./data/level.dat"));
        assertArrayEquals(bytes("LEVEL-0123456789"), (byte[]) call("GLResLoader", "getResourceFull", ".//data/level.dat"));
        assertArrayEquals(bytes("0123"), (byte[]) call("GLResLoader", "getResourceBytes", "./data/level.dat", 6, 4));
        assertArrayEquals(bytes("LEVEL"), (byte[]) call("GLResLoader", "getResourceBytes", "data/level.dat", 0, 5));

        assertEquals(4, call("GLResLoader", "getResourceLength", "./Tile.Map.dat"));
        assertArrayEquals(bytes("TILE"), (byte[]) call("GLResLoader", "getResourceFull", "./Tile.dat"));
        assertArrayEquals(bytes("IL"), (byte[]) call("GLResLoader", "getResourceBytes", "./tile.dat", 1, 2));

        assertEquals(0, call("GLResLoader", "getResourceLength", "./data/none.dat"));
        assertNull(call("GLResLoader", "getResourceFull", "./data/none.dat"));
        assertNull(call("GLResLoader", "getResourceBytes", "./data/none.dat", 0, 4));

        int raw = id(activity, "sample", "raw");
        assertArrayEquals(bytes("raw sample"), (byte[]) call("GLResLoader", "getResourceFull", raw));
        assertArrayEquals(bytes("raw sample"), (byte[]) call("GLResLoader", "getRawResource", raw, activity));
        assertEquals("Hello", call("GLResLoader", "getString", id(activity, "greeting", "string"), activity));
        assertNull(call("GLResLoader", "getString", 0x7f0fffff, activity));
    }
}
