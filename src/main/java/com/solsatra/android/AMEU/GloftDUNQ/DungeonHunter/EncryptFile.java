/*
 * Stores and loads a byte buffer as an AES-encrypted file whose key is derived from the file name,
 * so the same name always gives the same key. Each write call creates the file anew and encrypts
 * one whole buffer, while each read call reopens the file and decrypts from its start. Every call
 * reuses the two Cipher objects made in the constructor.
 */
package com.solsatra.android.AMEU.GloftDUNQ.DungeonHunter;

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
	
	String 			mFilename;
	SecretKeySpec 	mKey;
	
	CipherOutputStream	mOut;
	CipherInputStream	mIn;
	Cipher	mOutCipher;
	Cipher	mInCipher;
	
	File				mFile;
	
	public EncryptFile(String filename){
		mFilename = filename;
		
		try{
			// The name's bytes use the platform default charset. If key or cipher setup throws,
			// the error is only printed and the ciphers stay null.
			mKey = new SecretKeySpec(getRawKey(filename.getBytes()), ALGORITHM);
			mOutCipher = Cipher.getInstance(ALGORITHM);
			mOutCipher.init(Cipher.ENCRYPT_MODE, mKey);
			
			mInCipher = Cipher.getInstance(ALGORITHM);
			mInCipher.init(Cipher.DECRYPT_MODE, mKey);
		}
		catch(Exception e){
			e.printStackTrace();
		}			
	}
	
	// Derives a 128-bit key deterministically from the seed: the first 16 bytes of SHA-1 of SHA-1
	// of the seed, which is what a SHA1PRNG seeded with it alone gave before.
	private byte[] getRawKey(byte[] seed) throws Exception{
	    MessageDigest sha = MessageDigest.getInstance("SHA-1");
	    return Arrays.copyOf(sha.digest(sha.digest(seed)), 16);
	}
	
	public void Open(){
		mFile = new File(mFilename);
	}
	
	public void close(){
	}

	public void write(byte[] data)throws FileNotFoundException, IOException{
		if (mFile == null)
			Open();
		
		// FileOutputStream truncates the file, so each write replaces whatever was stored before.
		FileOutputStream os = new FileOutputStream(mFile);
		mOut = new CipherOutputStream(os,mOutCipher);
		try{
			mOut.write(data);
			
			mOut.flush();
		}
		finally{
			// Closing the cipher stream finishes encryption, writing the last encrypted block, and
			// closes the file.
			mOut.close();
		}
	}
	
	public void write(byte[] data,int off,int len)throws FileNotFoundException, IOException{
		if (mFile == null)
			Open();
		
		FileOutputStream os = new FileOutputStream(mFile);
		mOut = new CipherOutputStream(os,mOutCipher);
		try{
			mOut.write(data,off,len);
			
			mOut.flush();
		}
		finally{
			mOut.close();
		}
	}
	
	/**
	 * Fills b from off with up to len decrypted bytes, reading again while a short read leaves
	 * room. Returns the count, which is below len only when the data ends, or -1 for an empty
	 * file.
	 */
	public int read(byte[] b,int off,int len) throws FileNotFoundException, IOException{
		if (mFile == null)
			Open();
		
		FileInputStream is = new FileInputStream(mFile);
		mIn = new CipherInputStream(is,mInCipher);
		
		try{
			int res = mIn.read(b, off,len);
			for (int n; res > 0 && res < len && (n = mIn.read(b, off + res, len - res)) > 0; )
				res += n;
			return res;
		}
		finally{
			mIn.close();
		}
	}
	
	/**
	 * Works like the ranged read, over the whole of b.
	 */
	public int read(byte[] b) throws FileNotFoundException, IOException
	{
		if (mFile == null)
			Open();
		
		FileInputStream is = new FileInputStream(mFile);
		mIn = new CipherInputStream(is,mInCipher);
		
		try{
			int res = mIn.read(b);
			for (int n; res > 0 && res < b.length && (n = mIn.read(b, res, b.length - res)) > 0; )
				res += n;
			return res;
		}
		finally{
			mIn.close();
		}
	}
}
