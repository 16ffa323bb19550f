package com.solsatra.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import java.util.Arrays;
import java.util.Collection;
import org.junit.Test;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

public class BitmapFontTest extends Variants {
    @Parameters(name = "{0}")
    public static Collection<Object[]> variants() {
        return Arrays.asList(new Object[][] {{"AMEU"}, {"AMUK"}, {"ANMP"}});
    }

    @Test
    public void placeholderFontMeasuresWrapsAndDrawsCentredLines() throws Exception {
        Activity activity = start().get();
        Object font = newInstance("BitmapFont");
        assertTrue((Boolean) invoke(font, "LoadFont", id(activity, "font", "raw")));
        assertEquals(6, invoke(font, "GetCharWidth", 'A'));
        assertEquals(8, invoke(font, "GetCharWidth", ' '));
        assertEquals(0, invoke(font, "GetCharWidth", '\u00e9'));

        invoke(font, "UpdateStringWidth", "AB\nC D");
        assertEquals(2, invoke(font, "GetCurrentStringNumLine"));
        assertArrayEquals(new int[] {14, 23}, Arrays.copyOf((int[]) invoke(font, "GetCurrentStringWidth"), 2));
        assertEquals("AAAABB", invoke(font, "UpdateStringSize", "AAAA|BB", 30));
        assertEquals("AAAA\nBBBBCC", invoke(font, "UpdateStringSize", "AAAA|BBBB|CC", 30));

        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        invoke(font, "DrawString", canvas, "AB\nC", 50, 40, 0);
        assertEquals("Bitmap (100 x 100)\nBitmap (6 x 12) at (43,20)\nBitmap (6 x 12) at (50,20)\nBitmap (6 x 12) at (47,40)",
                shadowOf(canvas).getDescription());
        int[] glyph = new int[6 * 12];
        Arrays.fill(glyph, 0xffffffff);
        assertArrayEquals(glyph, Arrays.copyOf((int[]) get(font, "m_aiFontImageData"), glyph.length));
        invoke(font, "DrawString", canvas, "A^1", 50, 40, 0);
        assertEquals(0xffff0000, invoke(font, "GetColor"));
        invoke(font, "DrawString", canvas, "^1A", 50, 40, 0);
        Arrays.fill(glyph, 0xffff0000);
        assertArrayEquals(glyph, Arrays.copyOf((int[]) get(font, "m_aiFontImageData"), glyph.length));

        assertFalse((Boolean) invoke(newInstance("BitmapFont"), "LoadFont", 0x7f0fffff));
    }
}
