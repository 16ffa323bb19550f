/*
 * Reads and writes one whole file through AES, keyed from its name. Both ciphers are built once in
 * the constructor and reused; each write replaces the file's content and each read decrypts from
 * the start, closing its stream so the cipher finishes and is ready for the next call. If the
 * constructor fails, it prints the error and leaves the ciphers unset.
 */
package com.solsatra.android.AMUK.GloftDUNQ.DungeonHunter;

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

/**
 * AES file wrapper. The key is the first 16 bytes of SHA-1 of SHA-1 of the filename bytes (what a
 * SHA1PRNG seeded with them alone gave before), so the same name must be used to read what was
 * written.
 */
public class EncryptFile {
    final private String ALGORITHM = "AES";
    /**
     * Holds only the latest stream; each read or write opens and closes its own.
     */
    CipherOutputStream mOut;
    CipherInputStream mIn;    
    String mFilename;
    
    Cipher mInCipher;
    Cipher mOutCipher;
    
    File mFile;
    SecretKeySpec mKey;

    public EncryptFile(final String filename) {
        mFilename = filename;
        
        try {
    	    mKey = new SecretKeySpec(getRawKey(filename.getBytes()), ALGORITHM);  
    	    mOutCipher	= Cipher.getInstance(ALGORITHM);
    	    mOutCipher.init(Cipher.ENCRYPT_MODE, mKey);
    	    mInCipher	= Cipher.getInstance(ALGORITHM);
    	    mInCipher.init(Cipher.DECRYPT_MODE, mKey); 
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }
    
    private byte[] getRawKey(byte[] seed) throws Exception {
        MessageDigest sha = MessageDigest.getInstance("SHA-1");
        // Truncating to 16 bytes gives an AES-128 key.
        return Arrays.copyOf(sha.digest(sha.digest(seed)), 16);
    }

    /**
     * Only creates the File object; write and read call it on first use, and no stream stays open.
     */
    public void Open() {
    	mFile = new File(mFilename);
    }

    public void close() {
    
    }

    public void write(byte[] data) throws FileNotFoundException, IOException {
    	if (mFile == null) Open();
    	// Opening without append truncates, so the file holds only the last write's data.
    	FileOutputStream os = new FileOutputStream(mFile);
    	mOut = new CipherOutputStream(os, mOutCipher);
    	try {
    		mOut.write(data); 
    		mOut.flush();
    	} finally {
    		// Closing finishes the cipher, writing its final block, and resets it for the next
    		// write.
    		mOut.close();
    	}
    }
    
    public void write(byte[] data, int off, int len) throws FileNotFoundException, IOException {
    	if (mFile == null) Open();
    	FileOutputStream os = new FileOutputStream(mFile);
    	mOut = new CipherOutputStream(os, mOutCipher);
    	try {
    		mOut.write(data, off, len); 
    		mOut.flush();
    	} finally {
    		mOut.close();
    	}
    }

    /**
     * Always reads from the start of the file, so repeated calls return the same leading bytes
     * rather than continuing.
     */
    public int read(byte[] b, int off, int len) throws FileNotFoundException, IOException {
    	if (mFile == null) Open();    		
    
		int res = 0;
		FileInputStream is = new FileInputStream(mFile);
    	mIn = new CipherInputStream(is, mInCipher);
		try {
			// Reads until len bytes or the end of data; -1 when there is no data.
			res =  mIn.read(b, off, len);
			for (int n; res > 0 && res < len && (n = mIn.read(b, off + res, len - res)) > 0; )
				res += n;
		} finally {
			mIn.close();
		}
    	return res;
    }
    
    /**
     * Like the ranged read, but fills b from index 0 up to its length.
     */
    public int read(byte[] b) throws FileNotFoundException, IOException {
    	if (mFile == null) Open();
	    
		int res = 0;
		FileInputStream is = new FileInputStream(mFile);
		mIn = new CipherInputStream(is, mInCipher);
		try {
			res = mIn.read(b);
			for (int n; res > 0 && res < b.length && (n = mIn.read(b, res, b.length - res)) > 0; )
				res += n;
		} finally {
			mIn.close();
		}
    	return res;
    }


}
