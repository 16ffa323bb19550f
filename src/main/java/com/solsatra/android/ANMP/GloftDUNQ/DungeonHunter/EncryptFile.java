/*
 * Stores and loads a byte array in one file, encrypting it with AES on write and decrypting it on
 * read under a key derived from the file name. The constructor builds the key and both ciphers
 * once. Each write or read then opens the file anew, streams through the shared cipher and closes,
 * so every call covers the whole file from its start.
 */
package com.solsatra.android.ANMP.GloftDUNQ.DungeonHunter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.SecretKeySpec;

public class EncryptFile {
    
    
    String mFilename;
    File mFile;
    SecretKeySpec mKey;
    /**
     * Each cipher is initialised once and reused; closing a cipher stream finishes the cipher,
     * which leaves it ready for the next call under the same key.
     */
    Cipher mInCipher,mOutCipher;
    
    private final String ALGORITHM = "AES";
    
    CipherInputStream mIn;
    CipherOutputStream mOut;
    
    public EncryptFile(String filename)
    {
        mFilename = filename;
        try {
            // The key is the first 16 bytes of SHA-1 of SHA-1 of the filename bytes, what a SHA1PRNG
            // seeded with them alone gave before, so the same name always yields the same key.
            mKey = new SecretKeySpec(getRawKey(filename.getBytes()), ALGORITHM);
            mOutCipher = Cipher.getInstance(ALGORITHM);
            mOutCipher.init(Cipher.ENCRYPT_MODE, mKey);
            mInCipher = Cipher.getInstance(ALGORITHM);
            mInCipher.init(Cipher.DECRYPT_MODE, mKey);
        } catch (Exception e) {
            // A failure is only printed, so the object is still built and later calls run with
            // whichever fields were set before the exception.
            e.printStackTrace();
        }
    }
    private byte[] getRawKey(byte[] seed) throws Exception {

            MessageDigest sha = MessageDigest.getInstance("SHA-1");
            return Arrays.copyOf(sha.digest(sha.digest(seed)), 16);
    }
    
    /**
     * This only binds the path and opens nothing; write and read call it on first use.
     */
    public void Open()
    {
        mFile = new File(mFilename);
    }
    
    /**
     * There is nothing to release here, since each read and write closes its own stream.
     */
    public void close()
    {
        
    }
    
    public void write(byte[] data) throws FileNotFoundException, IOException
    {
        if(mFile == null)
            Open();
        
        
        // A FileOutputStream without append truncates the file, so each write replaces the
        // previous contents. Closing the CipherOutputStream in finally writes the final padded
        // block and closes the file as well.
        FileOutputStream os = new FileOutputStream(mFile);
        
        
        mOut = new CipherOutputStream(os, mOutCipher);
        try
        {
            mOut.write(data);
            mOut.flush();
        }
        finally
        {
            mOut.close();
        }

    }
    /**
     * Works like write(byte[]) but encrypts only len bytes from off; for example, off 4 and len 8
     * store bytes 4 to 11.
     */
    public void write(byte[] data,int off,int len) throws FileNotFoundException, IOException
    {
        if(mFile == null)
            Open();
        
        
        FileOutputStream os = new FileOutputStream(mFile);
        
        
        mOut = new CipherOutputStream(os, mOutCipher);
        try
        {
            mOut.write(data,off,len);
            mOut.flush();
        }
        finally
        {
            mOut.close();
        }

    }
    public int read(byte[] b,int off,int len)  throws FileNotFoundException, IOException
    {
        if(mFile == null)
            Open();
        
        // Each read decrypts from the start of the file, so two calls return the same leading
        // bytes instead of continuing.
        FileInputStream is = new FileInputStream(mFile);
        mIn = new CipherInputStream(is, mInCipher);
        try
        {
            // Reads a freshly opened stream until len bytes or the end of the data.
            int res = mIn.read(b, off, len);
            for (int n; res > 0 && res < len && (n = mIn.read(b, off + res, len - res)) > 0; )
                res += n;
            // Returns -1 when the file decrypts to no bytes; otherwise it returns the count read,
            // which is below len only when a further read yields nothing.
            return res;
        }
        finally
        {
            mIn.close();
        }
    }
    public int read(byte[] b)  throws FileNotFoundException, IOException
    {
        if(mFile == null)
            Open();
        
        FileInputStream is = new FileInputStream(mFile);
        mIn = new CipherInputStream(is, mInCipher);
        try
        {
            // Uses the same filling loop as the ranged read, with the whole array as the target.
            int res = mIn.read(b);
            for (int n; res > 0 && res < b.length && (n = mIn.read(b, res, b.length - res)) > 0; )
                res += n;
            return res;
        }
        finally
        {
            mIn.close();
        }
    }
}
