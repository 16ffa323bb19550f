/*
 * Reads game data by relative path. It first tries an app resource whose name is derived from the
 * path, then falls back to the assets folder. init() must run first, because the path-based
 * methods use the cached mRes and mAssets. Each reader keeps its open stream in the shared static
 * mIS and sets it back to null after closing.
 */
package com.solsatra.android.ANMP.GloftDUNQ.DungeonHunter;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import java.io.InputStream;

class GLResLoader
{
    static Resources mRes;
    static AssetManager mAssets;
    static InputStream mIS;
    static final int RES_LOAD_SLEEP_TIME = 20;

    private static native void nativeInit(int eOrientation);

    static void init()
    {
        // The resources and asset manager come from DemoRenderer.mContext, so that context must
        // already be set.
        nativeInit(0);
        mRes = DemoRenderer.mContext.getResources();
        mAssets = DemoRenderer.mContext.getAssets();
        mIS = null;
    }

    private static int getResourceLength(String path)
    {
        // CLEANUP PATH
        if (path.startsWith(".//")) {
            path = path.substring(3);
        } else if (path.startsWith("./")) {
            path = path.substring(2);
        }
        path = path.trim();

        // BUILD RES NAME
        String res_name = path.substring(path.lastIndexOf('/') + 1);//PATH = /asssdd/Asas/sdasamsapma.ssss
        res_name = res_name.toLowerCase();
        int dotPos = res_name.indexOf('.');
        if (dotPos != -1) {
            res_name = res_name.substring(0, dotPos);
        }
        // The resource name keeps the folder part and replaces the file name with "res_" plus its
        // lowercased stem. Example: "./Tex.PNG" becomes "Tex.PNG", then "tex.png", then "tex",
        // then "res_tex".
        res_name = path.substring(0, path.lastIndexOf('/') + 1) + "res_" + res_name;

        // TRY TO OPEN FROM RES
        int ID = mRes.getIdentifier(res_name, "drawable", DemoRenderer.mContext.getPackageName());
        mIS = null;
        try
        {
            // OPEN FROM RES
            if (ID != 0) {
                mIS = mRes.openRawResource(ID);
                if (mIS != null) {
                    // The reported length is the stream's available() count. Any failure returns
                    // 0, which looks the same as an empty file.
                    int temp = mIS.available();
                    mIS.close();
                    mIS = null;
                    return temp;
                }
            }

            // OPEN FROM ASSETS
            mIS = mAssets.open(path,  AssetManager.ACCESS_STREAMING);
            int temp = mIS.available();
            mIS.close();
            mIS = null;
            return temp;
        } catch (Exception e) { }

        return 0;
    }

    /**
     * A failure on the resource path returns null without trying assets. Each source reads until a
     * buffer of available() bytes is full or the data ends.
     */
    public static byte[] getResourceFull(String path)
    {
        // CLEANUP PATH
        if (path.startsWith(".//")) {
            path = path.substring(3);
        } else if (path.startsWith("./")) {
            path = path.substring(2);
        }
        path = path.trim();

        // BUILD RES NAME
        String res_name = path.substring(path.lastIndexOf('/') + 1);//PATH = /asssdd/Asas/sdasamsapma.ssss
        res_name = res_name.toLowerCase();
        int dotPos = res_name.indexOf('.');
        if (dotPos != -1) {
            res_name = res_name.substring(0, dotPos);
        }
        res_name = path.substring(0, path.lastIndexOf('/') + 1) + "res_" + res_name;

        // TRY TO OPEN FROM RES
        int ID = mRes.getIdentifier(res_name, "drawable", DemoRenderer.mContext.getPackageName());
        mIS = null;
        byte[] temp = null;

        // OPEN FROM RES
        if (ID != 0) {
            try
            {
                mIS = mRes.openRawResource(ID);
                if (mIS != null) {
                    int resLength = mIS.available();
                    temp = new byte[resLength];
                    // Reads until the buffer is full or read() returns 0 or less. If the data ends
                    // early, the rest of the buffer stays zero.
                    for (int done = 0, n; done < resLength && (n = mIS.read(temp, done, resLength - done)) > 0; )
                        done += n;
                    mIS.close();
                    mIS = null;
                    return temp;
                }
            } catch (Exception e) {
                return null;
            }
        }

        try
        {
            // OPEN FROM ASSETS
            mIS = mAssets.open(path,AssetManager.ACCESS_RANDOM );
            int resLength = mIS.available();
            temp = new byte[resLength];
            for (int done = 0, n; done < resLength && (n = mIS.read(temp, done, resLength - done)) > 0; )
                done += n;
            mIS.close();
            mIS = null;
        } catch (Exception e) {
             e.printStackTrace();
             temp = null;
        }

        return temp;
    }

    /**
     * Reads directly by resource id without mapping a name. Returns null on any failure.
     */
    public static byte[] getResourceFull(int ID)
    {
        byte[] temp = null;
        try {
            mIS = mRes.openRawResource(ID);
            int resLength = mIS.available();
            temp = new byte[resLength];
            for (int done = 0, n; done < resLength && (n = mIS.read(temp, done, resLength - done)) > 0; )
                done += n;
            mIS.close();
            mIS = null;	
	}
        catch(Exception e)
        {
            e.printStackTrace();
            temp = null;
        }
        return temp;
    }

    /**
     * Uses the given context instead of the cached resources, so it works without init().
     */
    public static byte[] getRawResource(int ID, Context mContext)
    {
        byte[] temp = null;
        try {
            mIS = mContext.getResources().openRawResource(ID);
            int resLength = mIS.available();
            temp = new byte[resLength];
            for (int done = 0, n; done < resLength && (n = mIS.read(temp, done, resLength - done)) > 0; )
                done += n;
            mIS.close();
            mIS = null;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            temp = null;
        }
        return temp;
    }

    /**
     * Returns a buffer exactly len bytes long, starting start bytes into the data. Example: start
     * 100 and len 16 gives bytes 100 to 115, zero-filled past the end of the data. Any failure
     * returns null.
     */
    private static byte[] getResourceBytes(String path, int start, int len)
    {
        // CLEANUP PATH
        if (path.startsWith(".//")) {
            path = path.substring(3);
        } else if (path.startsWith("./")) {
            path = path.substring(2);
        }
        path = path.trim();

        // BUILD RES NAME
        String res_name = path.substring(path.lastIndexOf('/') + 1); //PATH = /asssdd/Asas/sdasamsapma.ssss
        res_name = res_name.toLowerCase();
        int dotPos = res_name.indexOf('.');
        if (dotPos != -1) {
            res_name = res_name.substring(0, dotPos);
        }
        res_name = path.substring(0, path.lastIndexOf('/') + 1) + "res_" + res_name;

        // TRY TO OPEN FROM RES
        int ID = mRes.getIdentifier(res_name, "drawable", DemoRenderer.mContext.getPackageName());
        mIS = null;
        byte[] temp = null;
        try
        {
            // OPEN FROM RES
            if (ID != 0) {
                mIS = mRes.openRawResource(ID);
                if (mIS != null) {
                    temp = new byte[len];
                    // skip() may skip fewer bytes than asked, so it repeats until the offset is
                    // used up or no progress is made.
                    for (long left = start, n; left > 0 && (n = mIS.skip(left)) > 0; )
                        left -= n;
                    for (int done = 0, n; done < len && (n = mIS.read(temp, done, len - done)) > 0; )
                        done += n;
                    mIS.close();
                    mIS = null;
                    return temp;
                }
            }

            // OPEN FROM ASSETS
            mIS = mAssets.open(path,AssetManager.ACCESS_RANDOM);
            temp = new byte[len];
            if (start > 0) {
                for (long left = start, n; left > 0 && (n = mIS.skip(left)) > 0; )
                    left -= n;
            }
            for (int done = 0, n; done < len && (n = mIS.read(temp, done, len - done)) > 0; )
                done += n;
            mIS.close();
            mIS = null;
            return temp;
        } catch (Exception e) { }

        return null;
    }

    public static String getString(int res_id, Context mContext)
    {
        String temp = null;
        try
        {
            // An unknown id throws inside getString and is caught, so the method then returns
            // null.
            temp = mContext.getResources().getString(res_id);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }
}
