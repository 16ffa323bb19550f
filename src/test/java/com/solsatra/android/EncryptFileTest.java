package com.solsatra.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.Arrays;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EncryptFileTest extends Variants {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void savedBytesComeBackWholeAlsoInALaterRun() throws Exception {
        String name = new File(folder.getRoot(), "save.dat").getPath();
        byte[] data = new byte[30];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i + 1);
        }
        invoke(newInstance("EncryptFile", name), "write", data);
        byte[] stored = Files.readAllBytes(new File(name).toPath());
        assertEquals(32, stored.length);
        assertFalse(Arrays.equals(data, Arrays.copyOf(stored, data.length)));

        byte[] back = new byte[40];
        assertEquals(30, invoke(newInstance("EncryptFile", name), "read", back));
        assertArrayEquals(data, Arrays.copyOf(back, 30));

        Object later = newInstance("EncryptFile", name);
        invoke(later, "write", data, 4, 20);
        back = new byte[30];
        assertEquals(16, invoke(later, "read", back, 2, 16));
        assertArrayEquals(Arrays.copyOfRange(data, 4, 20), Arrays.copyOfRange(back, 2, 18));

        invoke(later, "write", new byte[0]);
        assertEquals(-1, invoke(later, "read", back));

        // A file written under the key that a SHA1PRNG seeded with the name alone gave still reads.
        SecureRandom seeded = SecureRandom.getInstance("SHA1PRNG", "SUN");
        seeded.setSeed(name.getBytes());
        byte[] key = new byte[16];
        seeded.nextBytes(key);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        Files.write(new File(name).toPath(), cipher.doFinal(data));
        back = new byte[30];
        assertEquals(30, invoke(later, "read", back));
        assertArrayEquals(data, back);
    }
}
