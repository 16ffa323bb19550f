/*
 * Reads game data files into byte arrays, first trying an app resource and then falling back to
 * the assets. A path has any leading "./" or ".//" and surrounding whitespace removed, and its
 * file name is lowercased with the extension dropped and prefixed with "res_". For example,
 * "./sounds/Menu.ogg" is looked up as the drawable "sounds/res_menu". init must run first so that
 * Resources and AssetManager are cached, and every reader shares the single static stream field
 * mIS.
 */
package com.solsatra.android.AMJP.GloftDUNQ.DungeonHunter;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import java.io.InputStream;

class GLResLoader 
{

	static InputStream mIS;
	static Resources mRes;

	static AssetManager mAssets;

	final static int RES_LOAD_SLEEP_TIME = 20;

	static void init() 
	{
		nativeInit(0);

		mRes = DemoRenderer.mContext.getResources();
		mAssets = DemoRenderer.mContext.getAssets();
		mIS = null;
	}
	
	
	/**
	 * Returns the count that available() reports right after opening, or 0 on failure. An error on
	 * the resource path returns 0 without trying the assets.
	 */
	private static int getResourceLength(String uri)
	{
		String new_uri = uri;
		if(uri.startsWith(".//"))
			new_uri = uri.substring(3);
		else if(uri.startsWith("./"))
			new_uri = uri.substring(2);
		new_uri = new_uri.trim();
		int dot_pos = 0;
		String old_res_name = (new_uri.substring(new_uri.lastIndexOf('/') + 1)).toLowerCase();
		if((dot_pos = old_res_name.indexOf('.')) !=  -1)
			old_res_name = old_res_name.substring(0, dot_pos);
			
		// Packaged resources are stored as drawables named "res_<name>"
		String path_str = new_uri.substring(0, new_uri.lastIndexOf('/') + 1);
		String new_res_name = path_str + "res_" + old_res_name;
		int res = mRes.getIdentifier(new_res_name, "drawable", DemoRenderer.mContext.getPackageName());
		mIS = null;
		if(res != 0)
		{
			try 
			{
				mIS = mRes.openRawResource(res);
			
				if(mIS != null)
				{
					int length = mIS.available();
					mIS.close();
					mIS = null;
					return length;
				}
			}
			catch (Exception e) 
			{
				return 0;
			} 
		}
		
		try 
		{
			mIS = mAssets.open(new_uri,AssetManager.ACCESS_STREAMING); // Connect to the resource on demand...

			int length = mIS.available();
			mIS.close();
			mIS = null;
			return length;
		} 
		catch (Exception e) 
		{
		} 
		return 0;
	}
	
	
	/**
	 * Uses the same lookup as getResourceLength and returns the bytes, or null. An error on the
	 * resource path returns null at once, without the asset fallback.
	 */
	public static byte[] getResourceFull(String uri) 
	{
		byte[] data = null;
		
		String new_uri = uri;
		if(uri.startsWith(".//"))
			new_uri = uri.substring(3);
		else if(uri.startsWith("./"))
			new_uri = uri.substring(2);
		new_uri = new_uri.trim();
		
		int dot_pos = 0;
		String old_res_name = (new_uri.substring(new_uri.lastIndexOf('/') + 1)).toLowerCase();
		if((dot_pos = old_res_name.indexOf('.')) !=  -1)
			old_res_name = old_res_name.substring(0, dot_pos);
			
		String path_str = new_uri.substring(0, new_uri.lastIndexOf('/') + 1);
		String new_res_name = path_str + "res_" + old_res_name;
		int res = mRes.getIdentifier(new_res_name, "drawable", DemoRenderer.mContext.getPackageName());

		mIS = null;
		if(res != 0)
		{
			try 
			{
				mIS = mRes.openRawResource(res);
			
				if(mIS != null)
				{
					byte[] resource_bytes_int;
					int length_int =  mIS.available();
					resource_bytes_int = new byte[length_int];
					// Reads until all available() bytes are in, or the data ends.
					for (int done = 0, n; done < length_int && (n = mIS.read(resource_bytes_int, done, length_int - done)) > 0; )
						done += n;
					mIS.close();
					mIS = null;
					
					return resource_bytes_int;
				}
			}
			catch (Exception e) 
			{
				return null;
			} 
		}  
		try 
		{
			
			
			mIS = mAssets.open(new_uri,AssetManager.ACCESS_RANDOM); // Connect to the resource on demand...

			int length = mIS.available();
			data = new byte[length];

			for (int done = 0, n; done < length && (n = mIS.read(data, done, length - done)) > 0; )
				done += n;
			mIS.close();
			mIS = null;
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			data = null;
		} 

		return data;
	}        

	/**
	 * Reads a raw resource by id through the cached Resources, so init must have run.
	 */
	public static byte[] getResourceFull(int res) 
	{	byte[] data = null;
		
		try 
		{
			mIS = mRes.openRawResource(res);

			int length = mIS.available();
			data = new byte[length];

			for (int done = 0, n; done < length && (n = mIS.read(data, done, length - done)) > 0; )
				done += n;
			mIS.close();
			mIS = null;
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			data = null;
		} 

		return data;
	}        


	/**
	 * Uses the given context instead of the cached Resources, so it works before init.
	 */
	public static byte[] getRawResource(int res, Context context) 
	{
		byte[] data = null;
		try 
		{
			mIS = context.getResources().openRawResource(res);

			int length = mIS.available();
			data = new byte[length];

			for (int done = 0, n; done < length && (n = mIS.read(data, done, length - done)) > 0; )
				done += n;
			mIS.close();
			mIS = null;
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			data = null;
		} 

		return data;
	}        


	/**
	 * Returns a buffer of exactly length bytes read from offset, so data that ends early leaves
	 * zeros at its end.
	 */
	private static byte[] getResourceBytes(String uri, int offset, int length) 
	{
		String new_uri = uri;
		if(uri.startsWith(".//"))
			new_uri = uri.substring(3);
		else if(uri.startsWith("./"))
			new_uri = uri.substring(2);
		new_uri = new_uri.trim();
		int dot_pos = 0;
		String old_res_name = (new_uri.substring(new_uri.lastIndexOf('/') + 1)).toLowerCase();
		if((dot_pos = old_res_name.indexOf('.')) !=  -1)
			old_res_name = old_res_name.substring(0, dot_pos);
			
		String path_str = new_uri.substring(0, new_uri.lastIndexOf('/') + 1);
		String new_res_name = path_str + "res_" + old_res_name;
		int res = mRes.getIdentifier(new_res_name, "drawable", DemoRenderer.mContext.getPackageName());
		mIS = null;
		if(res != 0)
		{
			try 
			{
				mIS = mRes.openRawResource(res);
			
				if(mIS != null)
				{
					byte[] resource_bytes_int = new byte[length];
					// skip may consume fewer bytes than asked for, so it is repeated; e.g. an
					// offset of 100 may be consumed as 64 and then 36. It stops early if skip
					// returns 0.
					for (long left = offset, n; left > 0 && (n = mIS.skip(left)) > 0; )
						left -= n;
					for (int done = 0, n; done < length && (n = mIS.read(resource_bytes_int, done, length - done)) > 0; )
						done += n;
					mIS.close();
					mIS = null;
					return resource_bytes_int;
				}
			}
			catch (Exception e) 
			{
				return null;
			} 
		}  
			
		byte[] data = null;
		try 
		{
			mIS = mAssets.open(new_uri,AssetManager.ACCESS_RANDOM); // Connect to the resource on demand...
			data = new byte[length];

			// An offset of 0 skips nothing.
			if(offset > 0)
				for (long left = offset, n; left > 0 && (n = mIS.skip(left)) > 0; )
					left -= n;

			for (int done = 0, n; done < length && (n = mIS.read(data, done, length - done)) > 0; )
				done += n;
			mIS.close();
			mIS = null;
		} 
		catch (Exception e) 
		{
			data = null;
		} 

		return data;
	}


	/**
	 * Returns null on failure; the empty initial value is replaced whichever way the call ends.
	 */
	public static String getString(int resID, Context cxt) 
	{
		String string = "";
		try 
		{
			string = cxt.getResources().getString(resID);
		} 
		catch (Exception e)
		{
			e.printStackTrace();
			string = null;
		}

		return string;
	}

	private static native void nativeInit(int Zero);


}
