/*
 * Loads game data files as byte arrays or lengths. It first tries a raw resource whose name is
 * derived from the file name, then falls back to the same path in the APK assets. init must run
 * first: it starts the native side and captures the Resources and AssetManager from
 * DemoRenderer.mContext that every lookup uses. mIS is shared static state holding the stream
 * being read, and a successful read closes it and sets it back to null.
 */
package com.solsatra.android.AMEU.GloftDUNQ.DungeonHunter;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import java.io.InputStream;

class GLResLoader
{
	static final int RES_LOAD_SLEEP_TIME = 20; 
	
	static AssetManager mAssets;
	static Resources mRes;
	static InputStream mIS;
	
	static void init()
	{
		nativeInit(0);

		mRes = DemoRenderer.mContext.getResources();
		mAssets = DemoRenderer.mContext.getAssets();
		
		mIS = null;
	}
	
	/**
	 * Returns the file's size as reported by available() on a newly opened stream, or 0 when
	 * neither a resource nor an asset can be opened.
	 */
	private static int getResourceLength(String name)
	{
		// A leading "./" or ".//" is dropped and surrounding spaces are trimmed, so
		// ".//Level1.bin" becomes "Level1.bin".
		if (name.startsWith(".//"))
		{
			name = name.substring(3);
		}
		else if (name.startsWith("./"))
		{
			name = name.substring(2);
		}
		
		name = name.trim();
		
		// The resource name is the folder part plus "res_" plus the file's base name, lowercased
		// and cut at its first dot. "Level1.bin" maps to res_level1 with an empty folder part,
		// since lastIndexOf('/') + 1 is 0.
		String pureName = name.substring(name.lastIndexOf('/')+1).toLowerCase();
		
		int pos = pureName.indexOf('.');
		
		if (pos != -1)
		{
			pureName = pureName.substring(0,pos);
		}
		
		String path = name.substring(0,name.lastIndexOf('/')+1);
		String protectedRes = path + "res_" + pureName;
		// Looked up as a drawable of this package; an ID of 0 means no such resource, and the
		// lookup falls through to the assets.
		int ID = mRes.getIdentifier(protectedRes,"drawable",DemoRenderer.mContext.getPackageName());

		mIS = null;
		if (ID != 0)
		{
			try
			{
				mIS = mRes.openRawResource(ID);
				if (mIS != null)
				{
					int temp = mIS.available();
					mIS.close();
					mIS = null;
					
		            return temp;
				}
			}
			catch (Exception e)
			{
				// A resource that exists but fails to open or read gives 0, without the assets
				// being tried.
				return 0;
			}
		}
		
			
	    try
		{
		    mIS = mAssets.open(name,AssetManager.ACCESS_STREAMING);
		    int temp = mIS.available();
	        mIS.close();
	        mIS = null;
	        
	        return temp;
		}
		catch (Exception e)
		{
			return 0;
		}
	}
	
	/**
	 * Returns the whole file, read from the mapped raw resource if one exists and otherwise from
	 * the assets; returns null on failure.
	 */
	public static byte[] getResourceFull(String name)
	{
		if (name.startsWith(".//"))
		{
			name = name.substring(3);
		}
		else if (name.startsWith("./"))
		{
			name = name.substring(2);
		}
		
		name = name.trim();
		
		String pureName = name.substring(name.lastIndexOf('/')+1).toLowerCase();
		
		int pos = pureName.indexOf('.');
		
		if (pos != -1)
		{
			pureName = pureName.substring(0,pos);
		}
		
		String path = name.substring(0,name.lastIndexOf('/')+1);
		String protectedRes = path + "res_" + pureName;
		int ID = mRes.getIdentifier(protectedRes,"drawable",DemoRenderer.mContext.getPackageName());

		mIS = null;
		if (ID != 0)
		{
			try
			{				
				mIS = mRes.openRawResource(ID);
				
				if (mIS != null)
				{
					int resLength = mIS.available();
					byte temp[] = new byte[resLength];
					// read may return fewer bytes than asked, so it repeats until resLength bytes
					// are in or the stream ends; an early end leaves the rest of the array zero.
					for (int done = 0, n; done < resLength && (n = mIS.read(temp, done, resLength - done)) > 0; )
						done += n;
					mIS.close();
					mIS = null;
				
					return temp;
				}
			}
			catch (Exception e)
			{
				// A resource that exists but fails to open or read gives null, without the assets
				// being tried.
				return null;
			}
		}
	    try
		{
		    mIS = mAssets.open(name,AssetManager.ACCESS_RANDOM);
		      
		       int resLength = mIS.available();
		      byte temp[] = new byte[resLength];
		      for (int done = 0, n; done < resLength && (n = mIS.read(temp, done, resLength - done)) > 0; )
		      	done += n;
		      mIS.close();
		      mIS = null; 
	        
	        return temp;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Reads a raw resource by its ID through the Resources captured in init; returns null when it
	 * cannot be opened or read.
	 */
	public static byte[] getResourceFull(int id)
	{
	    try
		{
			mIS = mRes.openRawResource(id);
        
		    int resLength = mIS.available();
		    byte temp[] = new byte[resLength];
		    for (int done = 0, n; done < resLength && (n = mIS.read(temp, done, resLength - done)) > 0; )
		    	done += n;
		    mIS.close();
		    mIS = null; 
	        
	        return temp;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Same read as getResourceFull(int), but through the given Context instead of the one captured
	 * in init.
	 */
	public static byte[] getRawResource(int id,Context c)
	{
		try
		{
			mIS = c.getResources().openRawResource(id);
	        
		    int resLength = mIS.available();
		    byte temp[] = new byte[resLength];
		    for (int done = 0, n; done < resLength && (n = mIS.read(temp, done, resLength - done)) > 0; )
		    	done += n;
		    mIS.close();
		    mIS = null; 
	        
	        return temp;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Returns length bytes starting offset bytes into the file, so offset 100 and length 16 give
	 * bytes 100 to 115. Bytes past the end of the file stay zero, and null comes back on failure.
	 */
	private static byte[] getResourceBytes(String name, int offset, int length)
	{
		if (name.startsWith(".//"))
		{
			name = name.substring(3);
		}
		else if (name.startsWith("./"))
		{
			name = name.substring(2);
		}
		
		name = name.trim();
		
		String pureName = name.substring(name.lastIndexOf('/')+1).toLowerCase();
		
		int pos = pureName.indexOf('.');
		
		if (pos != -1)
		{
			pureName = pureName.substring(0,pos);
		}
		
		String path = name.substring(0,name.lastIndexOf('/')+1);
		String protectedRes = path + "res_" + pureName;
		
		int ID = mRes.getIdentifier(protectedRes,"drawable",DemoRenderer.mContext.getPackageName());
		
		mIS = null;
		if (ID != 0)
		{
			try
			{
				mIS = mRes.openRawResource(ID);
			
				if (mIS != null)
				{
				    byte temp[] = new byte[length];
					
				    // skip may skip fewer bytes than asked, so it repeats until offset bytes are
				    // skipped or it makes no progress.
				    for (long left = offset, n; left > 0 && (n = mIS.skip(left)) > 0; )
				    	left -= n;
					for (int done = 0, n; done < length && (n = mIS.read(temp, done, length - done)) > 0; )
						done += n;
					mIS.close();
					mIS = null;
					
					return temp;
				}
			}
			catch (Exception e)
			{
				return null;
			}
		}
		

	    try
		{
		  	mIS = mAssets.open(name,AssetManager.ACCESS_RANDOM);
		
			byte temp[] = new byte[length];
		    
		  	if(offset>0)
		  	{
		  	    for (long left = offset, n; left > 0 && (n = mIS.skip(left)) > 0; )
		  	    	left -= n;
		  	}
	
			for (int done = 0, n; done < length && (n = mIS.read(temp, done, length - done)) > 0; )
				done += n;
			mIS.close();
			mIS = null;
			
			return temp;
		}
		catch (Exception e)
		{	
			return null;
		}
	}
	
	/**
	 * Returns null instead of throwing when the string ID is unknown.
	 */
	public static String getString(int id, Context c)
	{
		try
		{
			return c.getResources().getString(id);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
	
	private static native void nativeInit(int id);
}
