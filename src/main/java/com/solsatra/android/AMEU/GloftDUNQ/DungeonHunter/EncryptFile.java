package com.solsatra.android.AMEU.GloftDUNQ.DungeonHunter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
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
	
	// Derives a 128-bit key deterministically from the seed.
	private byte[] getRawKey(byte[] seed) throws Exception{
	    KeyGenerator kgen = KeyGenerator.getInstance(ALGORITHM);
	    SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
	    sr.setSeed(seed);
	    kgen.init(128, sr);
	    SecretKey skey = kgen.generateKey();
	    byte[] raw = skey.getEncoded();
	    return raw;
	}
	
	public void Open(){
		mFile = new File(mFilename);
	}
	
	public void close(){
	}

	public void write(byte[] data)throws FileNotFoundException, IOException{
		if (mFile == null)
			Open();
		
		FileOutputStream os = new FileOutputStream(mFile);
		mOut = new CipherOutputStream(os,mOutCipher);
		
		mOut.write(data);
		
		mOut.flush();
		mOut.close();
	}
	
	public void write(byte[] data,int off,int len)throws FileNotFoundException, IOException{
		if (mFile == null)
			Open();
		
		FileOutputStream os = new FileOutputStream(mFile);
		mOut = new CipherOutputStream(os,mOutCipher);
		
		mOut.write(data,off,len);
		
		mOut.flush();
		mOut.close();
	}
	
	public int read(byte[] b,int off,int len) throws FileNotFoundException, IOException{
		if (mFile == null)
			Open();
		
		FileInputStream is = new FileInputStream(mFile);
		mIn = new CipherInputStream(is,mInCipher);
		
		int res = mIn.read(b, off,len);
		for (int n; res > 0 && res < len && (n = mIn.read(b, off + res, len - res)) > 0; )
			res += n;
		mIn.close();
		return res;
	}
	
	public int read(byte[] b) throws FileNotFoundException, IOException
	{
		if (mFile == null)
			Open();
		
		FileInputStream is = new FileInputStream(mFile);
		mIn = new CipherInputStream(is,mInCipher);
		
		int res = mIn.read(b);
		for (int n; res > 0 && res < b.length && (n = mIn.read(b, res, b.length - res)) > 0; )
			res += n;
		mIn.close();
		return res;
	}
}
