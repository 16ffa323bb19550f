/*
 * Loads game data from the app package as bytes. A path-based lookup first turns the path into a
 * drawable resource name: "./data/Foo.bin" becomes "data/Foo.bin", whose base name "foo" gives
 * "data/res_foo". If that identifier exists the resource is opened by ID; otherwise the path is
 * opened in the assets folder. init must run first, because it caches Resources and AssetManager
 * from DemoRenderer.mContext. The read methods share the static mIS field, and lengths come from
 * InputStream.available().
 */
package com.solsatra.android.AMUK.GloftDUNQ.DungeonHunter;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import java.io.InputStream;

class GLResLoader 
{
	static final int RES_LOAD_SLEEP_TIME	= 20;
	static Resources mRes;
	static AssetManager mAssets;
	static InputStream mIS; 
	
	static void init()
	{
		nativeInit(0);
		mRes = DemoRenderer.mContext.getResources();
		mAssets = DemoRenderer.mContext.getAssets();
		mIS = null;
	}
		
	
	private static int getResourceLength(String resURL)
	{
		// getResourceLength and getResourceFull(String) use the same prefix trimming and name
		// mapping. The length reported here is the value of available(), and 0 is returned for any
		// failure.
		if (resURL.startsWith(".//")) resURL = resURL.substring(3); // skip ".//"
		else if (resURL.startsWith("./")) resURL = resURL.substring(2); // skip "./"
		resURL = resURL.trim();
		
		// Without a slash, lastIndexOf gives -1, so the whole path becomes the file name and the
		// folder is "".
		String filename = resURL.substring(resURL.lastIndexOf('/') + 1).toLowerCase();
		int idx = filename.indexOf('.');
		if (idx != -1) filename = filename.substring(0, idx);
		String folder = resURL.substring(0, resURL.lastIndexOf('/') + 1);
		String protectedRes = folder + "res_" + filename;
		
		int ID = mRes.getIdentifier(protectedRes, "drawable", DemoRenderer.mContext.getPackageName());
		mIS = null;
		
		int temp;
		
		try 
		{
			/* try to load using R.java (unobfuscated)*/
			if (ID != 0)
			{
				mIS = mRes.openRawResource(ID);
				
				if (mIS != null)
				{
					temp = mIS.available(); // Retrieve the number of bytes
					
					mIS.close();
					mIS = null;
					return temp;
				}
			}
			
			/* if loading by ID did not work we try loading from the assets folder */
			mIS = mAssets.open(resURL, AssetManager.ACCESS_STREAMING);
			
			temp = mIS.available(); // Retrieve the number of bytes
			
			mIS.close();
			mIS = null;
			return temp;
			
		} catch (Exception ex) { }
		
		return 0;
	}
	
	public static byte[] getResourceFull(String resURL)
	{
		if (resURL.startsWith(".//")) resURL = resURL.substring(3); // skip ".//"
		else if (resURL.startsWith("./")) resURL = resURL.substring(2); // skip "./"
		resURL = resURL.trim();
		
		String filename = resURL.substring(resURL.lastIndexOf('/') + 1).toLowerCase();
		int idx = filename.indexOf('.');
		if (idx != -1) filename = filename.substring(0, idx);
		String folder = resURL.substring(0, resURL.lastIndexOf('/') + 1);
		String protectedRes = folder + "res_" + filename;
		
		int ID = mRes.getIdentifier(protectedRes, "drawable", DemoRenderer.mContext.getPackageName());
		mIS = null;
		
		byte[] temp = null;
		
		/* try to load using R.java (unobfuscated)*/
		if (ID != 0)
		{
			try 
			{
				mIS = mRes.openRawResource(ID);
				
				if (mIS != null)
				{
					int length = mIS.available(); // Retrieve the number of bytes
					temp = new byte[length];
					// Reads until all bytes are in; any the data does not deliver stay zero in the array.
					for (int done = 0, n; done < length && (n = mIS.read(temp, done, length - done)) > 0; )
						done += n;
					
					mIS.close();
					mIS = null;
					return temp;
				}
			}
			catch (Exception ex)
			{
				// A failure while reading by ID returns null without falling back to the assets
				// folder.
				return null;
			}
		}
		
		try 
		{
			/* if loading by ID did not work we try loading from the assets folder */
			mIS = mAssets.open(resURL, AssetManager.ACCESS_RANDOM);
			
			int length = mIS.available();
			temp = new byte[length];
			for (int done = 0, n; done < length && (n = mIS.read(temp, done, length - done)) > 0; )
				done += n;
			
			mIS.close();
			mIS = null;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			temp = null;
		}
		
		return temp;
	}

/* resourceID should be a RES (example R.raw.smth) */
	public static byte[] getResourceFull(final int resourceID)
	{
		// Reads the resource ID directly, with no name mapping and no assets fallback.
		byte[] temp = null;
	
		try 
		{
			mIS = mRes.openRawResource(resourceID);
			
			final int length = mIS.available(); // Retrieve the number of bytes
			
			temp = new byte[length];
			
			for (int done = 0, n; done < length && (n = mIS.read(temp, done, length - done)) > 0; )
				done += n;
			
			mIS.close();
			mIS = null;
		} 
		catch (Exception ex)
		{
			ex.printStackTrace();
			temp = null;
		}
		
		return temp;
	}

	public static byte[] getRawResource(int id, Context ctx )
	{
		byte[] temp = null;

		try 
		{
			// Uses the given Context instead of the cached Resources, so it also works before
			// init.
			mIS = ctx.getResources().openRawResource(id);
			
			final int length = mIS.available(); // Retrieve the number of bytes
			
			temp = new byte[length];
			
			for (int done = 0, n; done < length && (n = mIS.read(temp, done, length - done)) > 0; )
				done += n;
			
			mIS.close();
			mIS = null;
		} 
		catch (Exception ex)
		{
			ex.printStackTrace();
			temp = null;
		}
		
		return temp;
	}
	
	private static byte[] getResourceBytes(String resURL, int offset,int loadSize )
	{
		if( resURL.startsWith(".//") )
			resURL = resURL.substring(3); // skip ".//"
		else if( resURL.startsWith("./") )
			resURL = resURL.substring(2); // skip "./"
		resURL = resURL.trim();
		
		String filename = resURL.substring(resURL.lastIndexOf('/')+1).toLowerCase();
		int idx = filename.indexOf('.');
		if( idx != -1 )
			filename = filename.substring(0, idx);
		String folder = resURL.substring(0, resURL.lastIndexOf('/')+1);
		String protectedRes = folder + "res_" + filename;
		
		int ID = mRes.getIdentifier(protectedRes, "drawable", DemoRenderer.mContext.getPackageName());
		mIS = null;
		byte[] temp = null;
		
		try 
		{
			/* try to load using R.java (unobfuscated)*/
			if( ID != 0 )
			{
				mIS = mRes.openRawResource(ID);
				if(mIS != null)
				{
					// Skips offset bytes and then reads up to loadSize bytes; any bytes past the
					// end of the data stay zero. For example, offset 100 and loadSize 16 return
					// bytes 100 to 115.
					temp = new byte[loadSize];
					for (long left = offset, n; left > 0 && (n = mIS.skip(left)) > 0; )
						left -= n;
					for (int done = 0, n; done < temp.length && (n = mIS.read(temp, done, temp.length - done)) > 0; )
						done += n;
					mIS.close();
					mIS = null;
					return temp;
				}
			}
			
			/* if loading by ID did not work we try loading from the assets folder */
			mIS = mAssets.open(resURL,AssetManager.ACCESS_STREAMING);
			
			temp = new byte[loadSize];
			
			if( offset > 0 )
			{
				for (long left = offset, n; left > 0 && (n = mIS.skip(left)) > 0; )
					left -= n;
			}
			for (int done = 0, n; done < temp.length && (n = mIS.read(temp, done, temp.length - done)) > 0; )
				done += n;
			
			mIS.close();
			mIS = null;
			return temp;
		}
		catch(Exception ex)
		{
		}
		
		// Any exception gives null, and nothing is printed.
		return null;
	}
	
	public static String getString(int id, Context ctx)
	{
		String result = null;
		
		try{
			// Returns null, after printing the error, if the ID cannot be resolved.
			result = ctx.getResources().getString(id); //R.string.text_id
		}catch (Exception e) { 
			e.printStackTrace();
		}

    	return result;
	}

	private static native void nativeInit(int loaderClazz);
}
