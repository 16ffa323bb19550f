/*
 * Stores and loads one byte buffer as an AES-encrypted file whose key is computed from the file
 * name by getRawKey. The constructor builds both ciphers once. Each write or read then opens its
 * own stream on the whole file, so a write replaces the file's contents and a read always starts
 * at the beginning. Open only records the File object, and close does nothing.
 */
package com.solsatra.android.AMJP.GloftDUNQ.DungeonHunter;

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
	private final String ALGORITHM = "AES";
	SecretKeySpec	mKey;
	/**
	 * The encrypting and decrypting ciphers are separate objects that every write and read call
	 * reuses.
	 */
	Cipher	mOutCipher;
	Cipher mInCipher;
	String mFilename;
	File	mFile;	
	
	CipherOutputStream	mOut;
	CipherInputStream	mIn;
	
	public EncryptFile(String filename)
	{
		mFilename = filename;
		
			try {
				// The key is derived from the file name
				mKey = new SecretKeySpec(getRawKey(filename.getBytes()), ALGORITHM);
				mOutCipher = Cipher.getInstance(ALGORITHM);
				mOutCipher.init(Cipher.ENCRYPT_MODE, mKey);
				
				mInCipher = Cipher.getInstance(ALGORITHM);
				mInCipher.init(Cipher.DECRYPT_MODE, mKey);
				
			} catch (Exception e) {
				// A failure is only printed, which leaves mKey and the ciphers null for the later
				// calls.
				e.printStackTrace();
			}
			
		
	}
	
	// The first 16 bytes of SHA-1 of SHA-1 of the seed: what a SHA1PRNG seeded with it alone
	// gave before, and the same on every platform.
	private byte[] getRawKey(byte[] seed) throws Exception {
        MessageDigest sha = MessageDigest.getInstance("SHA-1");
        return Arrays.copyOf(sha.digest(sha.digest(seed)), 16);
    }
	
	public void Open()
	{
		mFile = new File(mFilename);	
	}
	public void close()
	{
	}
	
	public void write(byte[] data) throws FileNotFoundException, IOException
	{
		// Creates mFile lazily, so callers need not call Open first.
		if(mFile == null)
			Open();
		
		// A FileOutputStream opened without append truncates the file, so after each write call
		// the file holds only this data.
		FileOutputStream os = new FileOutputStream(mFile);
		mOut = new CipherOutputStream(os, mOutCipher);
		try
		{
			mOut.write(data);
			mOut.flush();
		}
		finally
		{
			// Closing the cipher stream finishes the cipher, which writes the final block, and
			// closes the file; without it the tail of the data would be lost.
			mOut.close();
		}
	}
	public void write(byte[] data, int off, int len) throws FileNotFoundException, IOException
	{
		if(mFile == null)
			Open();
		
		FileOutputStream os = new FileOutputStream(mFile);
		mOut = new CipherOutputStream(os, mOutCipher);
		try
		{
			mOut.write(data, off, len);
			mOut.flush();
		}
		finally
		{
			mOut.close();
		}
	}
	public int read(byte[] b, int off, int len) throws FileNotFoundException, IOException
	{
		int res = 0;		
		if(mFile == null)
			Open();
		
		FileInputStream is = new FileInputStream(mFile);
		mIn = new CipherInputStream(is, mInCipher);
		try
		{
			// A cipher stream may return fewer bytes than asked for, so the loop keeps reading
			// until len bytes are filled or a read returns 0 or -1. For example, len 40 on 40
			// bytes of plaintext might come back as 32 then 8, giving 40. For an empty file the
			// first read returns -1, which is returned unchanged.
			res = mIn.read(b, off, len);
			for (int n; res > 0 && res < len && (n = mIn.read(b, off + res, len - res)) > 0; )
				res += n;
		}
		finally
		{
			mIn.close();
		}
		return res;
	}
	public int read(byte[] b) throws FileNotFoundException, IOException
	{
		int res = 0;		
		if(mFile == null)
			Open();
		
		FileInputStream is = new FileInputStream(mFile);
		mIn = new CipherInputStream(is, mInCipher);
		try
		{
			// Fills the buffer the same way as the ranged read, over the whole of b.
			res = mIn.read(b);
			for (int n; res > 0 && res < b.length && (n = mIn.read(b, res, b.length - res)) > 0; )
				res += n;
		}
		finally
		{
			mIn.close();
		}
		return res;
	}
	
}
