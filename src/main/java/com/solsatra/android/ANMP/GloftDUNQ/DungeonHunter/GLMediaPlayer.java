/*
 * Plays two kinds of audio, both indexed by a sound number. Short effects share one SoundPool:
 * mSoundPoolIndexLoad holds each sound's sample id, or -1 when it is not loaded, and
 * mSoundPoolIndexPlay holds one stream id per "same instance" slot. Longer tracks (the "Big"
 * methods) each get their own MediaPlayer in mSounds, and mSoundsStates tracks its lifecycle by
 * hand with the STATE_ constants. One of the init methods must run first, because nearly every
 * other method indexes these arrays directly and the SoundPool methods return early while m_bInit
 * is false. Files are read from a fixed external-storage directory by zero-padded index, and the
 * last few methods launch a video viewer, a browser or the home screen through
 * DemoRenderer.mContext.
 */
package com.solsatra.android.ANMP.GloftDUNQ.DungeonHunter;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;

import java.util.Vector;

class GLMediaPlayer
{
    private static native void nativeInit(int eOrientation);
    private static native void nativeSetStopOnMusic(int index);
    private static native int nativeGetTotalSounds();
    private static native int nativeGetTotalSoundsOfSameInstance();

    /**
     * Set by loadSoundBig to the last index that received a completion listener.
     */
    static int currentIndex = 0;
    public static MediaPlayer[] mSounds;
    /**
     * Kept index for index with mSounds. It is updated next to each MediaPlayer call rather than
     * read back from the player. A freshly allocated array is all zeros, which equals STATE_IDLE.
     */
    public static int[] mSoundsStates;
    /**
     * Sizes every array and bounds every loop. It comes from native code in init() or from the
     * arguments of init(int, int).
     */
    public static int mTotalSounds;
    public static int mTotalSoundsSameInstance;
    public static final float SP_LEFT_VOLUME = 1.0f;
    public static final float SP_RIGHT_VOLUME = 1.0f;
    public static final int SP_MAX_STEAMS = 20;    // the maximum number of simultaneous streams for this SoundPool object
    public static final float SP_SOUND_RATE = 1.0f;
    public static final int SP_SOUND_QUALITY = 0;  // the sample-rate converter quality. Currently has no effect. Use 0 for the default.
    public static final int SP_LOAD_INDEX = 0;
    public static final int SP_PLAY_INDEX = 1;
    public static final int SP_PROPERTIES = 2;
    public static final int SP_STEAM_TYPE = AudioManager.STREAM_MUSIC;

    /**
     * These values copy the documented MediaPlayer lifecycle states. They live only in
     * mSoundsStates and are never passed to the platform.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_END = 1;
    public static final int STATE_ERROR = 2;
    public static final int STATE_PREPARING = 3;
    public static final int STATE_INITIALIZED = 4;
    public static final int STATE_PREPARED = 5;
    public static final int STATE_STARTED = 6;
    public static final int STATE_STOPPED = 7;
    public static final int STATE_PAUSED = 8;
    public static final int STATE_PLAYBACK_COMPLETED = 9;

    /**
     * Set by initSoundPoolArray and init(), and cleared by destroySoundPool. While it is false,
     * the SoundPool helpers return without touching the pool.
     */
    static boolean m_bInit = false;
    /**
     * Holds the sample id returned by SoundPool.load, or -1 when the sound is not loaded.
     * initSoundPoolArray sets every entry to -1.
     */
    static int mSoundPoolIndexLoad[];
    /**
     * Entry sameSoundInstance of each vector holds the stream id SoundPool.play returned for that
     * slot, and -1 fills slots never played. SoundPool.play returns 0 on failure, so the guards
     * below treat any id <= 0 as having no stream.
     */
    static Vector<Integer> mSoundPoolIndexPlay[];
    public static SoundPool mSoundPool;

    /**
     * When false, loadSoundBig creates no player and the slot stays null.
     */
    public static boolean isSoundSDCard= true;
    /**
     * Scratch field shared by all calls of loadSoundBig to hold the file name it builds.
     */
    static String sound_Name ="";

    /**
     * Only the first call, while m_bInit is false, creates the load and play arrays, the
     * MediaPlayer arrays and the SoundPool. Later calls keep them.
     */
    static void init()
    {
        System.out.println("===============Init GLMediaPlayer1");
        nativeInit(0); // load Total number sound from native
        // These counts size the arrays only on the first call. A later init() that gets different
        // counts from native code still keeps the arrays built the first time.
        mTotalSounds = nativeGetTotalSounds();
        mTotalSoundsSameInstance = nativeGetTotalSoundsOfSameInstance();
        if(!m_bInit)
        {
            mSoundPoolIndexLoad = new int[mTotalSounds];
            mSoundPoolIndexPlay = new Vector[mTotalSounds];
            mSounds = new MediaPlayer[mTotalSounds];
            mSoundsStates = new int[mTotalSounds];
            initSoundPoolArray();
        }
        m_bInit = true;
        System.out.println("===============End Init GLMediaPlayer");
    }

    /**
     * Unlike init(), this rebuilds every array and creates a new SoundPool on each call, after
     * releasing the players and the pool it replaces.
     */
    public static void init(int maxNumberOfSound, int maxNumberSameInstance)
    {
        System.out.println("===============Init GLMediaPlayer2");
        // The old players and streams are stopped and released while mTotalSounds still matches
        // the old arrays. Those loops would run against the wrong size if the counts changed
        // first.
        destroySoundPool();
        mTotalSounds = maxNumberOfSound;
        mTotalSoundsSameInstance = maxNumberSameInstance;
        mSoundPoolIndexLoad = new int[mTotalSounds];
        mSoundPoolIndexPlay = new Vector[mTotalSounds];
        mSounds = new MediaPlayer[mTotalSounds];
        mSoundsStates = new int[mTotalSounds];
        initSoundPoolArray();
    }

    ////// SOUNDPOOL METHODS //////////

    private static int isSoundLoaded(int soundIndex, int sameSoundInstance)
    {
        // Returns 0 when the sample has a load id and -1 otherwise. sameSoundInstance is not
        // consulted.
        int rez = -1;

        if (!m_bInit)
        {
            return rez;
        }

        if (mSoundPoolIndexLoad[soundIndex] < 0)
        {
            return rez;
        }

        return 0;
    }

    private static int isSoundLoadedBig(int musicIndex)
    {
        // Returns 0 only in PREPARING, PREPARED, STARTED, PAUSED or PLAYBACK_COMPLETED. A null
        // slot, or IDLE, END, INITIALIZED, STOPPED or ERROR, gives -1.
        boolean bResult = true;
        if (mSounds[musicIndex] == null
                || mSoundsStates[musicIndex] == STATE_IDLE
                || mSoundsStates[musicIndex] == STATE_END
                || mSoundsStates[musicIndex] == STATE_INITIALIZED
                || mSoundsStates[musicIndex] == STATE_STOPPED)
        {
            bResult = false;
        } else if(mSoundsStates[musicIndex] == STATE_ERROR )
        {
            bResult = false;
        }

        if (bResult)
        {
            return 0;
        } else
        {
            return -1;
        }
    }

    private static void loadSound(int soundIndex, int sameSoundInstance)
    {
        // The three-argument version never reads its context, so passing null changes nothing.
        loadSound(soundIndex,sameSoundInstance,null);

    }
    
    public static void loadSound(int soundIndex, int sameSoundInstance,Context mContext)
    {
        try
        {

            if (!m_bInit)
            {
                return;
            }

            // A non-negative id means the sample is already loaded, so repeated calls never load
            // it twice.
            if (mSoundPoolIndexLoad[soundIndex] >= 0)
            {
                return;
            }
            // The index is zero-padded to three digits: 7 becomes raw_007.ogg, 42 becomes
            // raw_042.ogg and 123 becomes raw_123.ogg. SoundPool loads asynchronously, so the id
            // is returned before the sample is ready to play.
            mSoundPoolIndexLoad[soundIndex] = mSoundPool.load("/sdcard/solsatra/games/DungeonHunter/data/sounds/"
                    + (soundIndex < 10 ? "raw_00" : soundIndex < 100 ? "raw_0" : "raw_") + soundIndex + ".ogg", 1);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private static void loadSoundBig(int musicIndex)
    {
        if(musicIndex <= mTotalSounds)
        {
            try
            {
                // A new player moves from IDLE to INITIALIZED to PREPARED, with prepare() blocking
                // until done. If setDataSource or prepare throws, the player stays in the slot as
                // IDLE or INITIALIZED, which isSoundLoadedBig reports as not loaded.
                if (mSounds[musicIndex] == null)
                {
                    if(isSoundSDCard)
                    {
                        System.out.println("loadSoundBig is sound card");
                        mSounds[musicIndex] = new MediaPlayer();
                        mSoundsStates[musicIndex] = STATE_IDLE;
                        // Uses the same zero-padding as loadSound, so an effect and a track with
                        // the same index read the same file.
                        if(musicIndex<10)
                        {
                            sound_Name="raw_00"+musicIndex+".ogg";
                        }
                        else if(musicIndex<100)
                        {
                            sound_Name="raw_0"+musicIndex+".ogg";
                        }else
                        {
                            sound_Name="raw_"+musicIndex+".ogg";
                        }
                        mSounds[musicIndex].setDataSource("/sdcard/solsatra/games/DungeonHunter/data/sounds/"+sound_Name);

                        mSoundsStates[musicIndex] = STATE_INITIALIZED;
                        mSounds[musicIndex].prepare();
                    }else
                    {
                        System.out.println("create sound");
                    }

                    if (mSounds[musicIndex] != null)
                    {
                        currentIndex = musicIndex;
                        // On completion, native code is told first and the state then becomes
                        // PLAYBACK_COMPLETED. musicIndex is captured, so each listener reports its
                        // own slot.
                        mSounds[musicIndex].setOnCompletionListener(new MediaPlayer.OnCompletionListener() { // Handle playback completion
                            public void onCompletion(MediaPlayer arg0)
                            {
                                nativeSetStopOnMusic(musicIndex);
                                mSoundsStates[musicIndex] = STATE_PLAYBACK_COMPLETED;
                            }
                        });
                        mSoundsStates[musicIndex] = STATE_PREPARED;
                    }

                } else if (mSoundsStates[musicIndex] == STATE_STOPPED)
                {
                    // A stopped MediaPlayer must be prepared again before start() is allowed, so
                    // the existing player is reused instead of being rebuilt.
                    mSounds[musicIndex].prepare();
                    mSoundsStates[musicIndex] = STATE_PREPARED;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    public static void loadSoundBig(int musicIndex, Context mContext)
    {
        try
        {
            if (mSounds[musicIndex] == null)
            {
                if (mSounds[musicIndex] != null)
                {
                    currentIndex = musicIndex;
                    mSounds[musicIndex].setOnCompletionListener(new MediaPlayer.OnCompletionListener() { // Handle playback completion
                        public void onCompletion(MediaPlayer arg0)
                        {
                            mSoundsStates[musicIndex] = STATE_PLAYBACK_COMPLETED;
                        }
                    });
                    mSoundsStates[musicIndex] = STATE_PREPARED;
                }
            } else if (mSoundsStates[musicIndex] == STATE_STOPPED)
            {
                // As in the one-argument overload, a STOPPED player is prepared again in place.
                // This overload opens no file and builds no new player.
                mSounds[musicIndex].prepare();
                mSoundsStates[musicIndex] = STATE_PREPARED;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void playSound(int soundIndex, int sameSoundInstance, float volume)
    {
        try
        {
            if (!m_bInit || mSoundPoolIndexPlay == null || mSoundPoolIndexPlay[soundIndex] == null)
            {
                return;
            }

            // Loads the sample on first use. Because loading is asynchronous, a play call right
            // after it may get stream id 0 and stay silent.
            if (mSoundPoolIndexLoad[soundIndex] < 0)
            {
                loadSound(soundIndex, sameSoundInstance);
            }
            if(mSoundPoolIndexLoad[soundIndex] > -1)
            {
                // When the slot lies past the end of the vector, -1 fills the gap first. Example:
                // size 1 and instance 3 adds -1 at 1 and 2, then stores the new stream id at 3.
                if (sameSoundInstance >= mSoundPoolIndexPlay[soundIndex].size())
                {
                    while (sameSoundInstance > mSoundPoolIndexPlay[soundIndex].size())
                    {
                        mSoundPoolIndexPlay[soundIndex].addElement(-1);
                    }

                    mSoundPoolIndexPlay[soundIndex].addElement(mSoundPool.play(mSoundPoolIndexLoad[soundIndex],
                                                                volume, //left volume
                                                                volume, //right volume
                                                                0,      //priority
                                                                0,      //loop
                                                                SP_SOUND_RATE));
                } else
                {
                    // An existing slot stops its old stream before it is replaced, so replaying
                    // one instance restarts it rather than layering a second copy. Priority 0 and
                    // loop 0 play the sound once.
                    stopSound(soundIndex, sameSoundInstance);
                    mSoundPoolIndexPlay[soundIndex].setElementAt(mSoundPool.play(mSoundPoolIndexLoad[soundIndex],
                                                                    volume,//left volume
                                                                    volume,//right volume
                                                                    0,     //priority
                                                                    0,     //loop
                                                                    SP_SOUND_RATE), sameSoundInstance);
                }
            }
        } catch (Exception e)
        {
			e.printStackTrace();
        }
    }

    public static void playSoundBig(int musicIndex, float volume, boolean bLoopSound)
    {
        if(musicIndex <= mTotalSounds)
        {
            float vol ;
            // The volume is halved and capped at 0.25: 0.3 plays at 0.15, and 0.8 becomes 0.4 and
            // is capped to 0.25.
            vol = volume/2;
            if(vol>0.25f)
            {
                vol = 0.25f;
            }
            try
            {
System.out.println("======================playSoundBig index = " + musicIndex);
System.out.println("======================playSoundBig vol = " + vol);
                // This builds or re-prepares the player when needed and leaves a PREPARED, PAUSED
                // or STARTED one alone. start() then resumes a paused track and replays a
                // completed one from its beginning.
                loadSoundBig(musicIndex);

                mSounds[musicIndex].setVolume(vol, vol);
                mSounds[musicIndex].setLooping(bLoopSound);
                mSounds[musicIndex].start();

                mSoundsStates[musicIndex] = STATE_STARTED;

                if(musicIndex == 37                             )
                {
                    System.out.println("=========================");
                    System.out.println("========================= playSoundBig 37 state = " + mSoundsStates[musicIndex]);
                    System.out.println("=========================");
                }
            } catch (Exception e)
            {
System.out.println("============== error playSoundBig");
                e.printStackTrace();
            }
        }
    }

    private static void pauseSound(int soundIndex, int sameSoundInstance)
    {
        try
        {
            // Nothing happens unless the slot holds a real stream id. That means the vector
            // exists, the instance is within its size, and the id is above 0, so the -1 filler and
            // failed plays (0) are skipped.
            if (!m_bInit 
                    || mSoundPoolIndexPlay[soundIndex] == null 
                    || mSoundPoolIndexPlay[soundIndex].size() <= 0 
                    || sameSoundInstance >= mSoundPoolIndexPlay[soundIndex].size() 
                    || (mSoundPoolIndexPlay[soundIndex].elementAt(sameSoundInstance).intValue() <= 0 ))
            {
                return;
            }

            mSoundPool.pause(mSoundPoolIndexPlay[soundIndex].elementAt(sameSoundInstance).intValue());
        }
        catch (Exception e)
        {
			 e.printStackTrace();
        }
    }

    public static void pauseAllSoundBig()
    {
        // Only tracks that are STARTED and actually playing get paused. Their PAUSED state is what
        // resumeSoundBig looks for later.
        for(int i=0; i<mTotalSounds; i++)
            pauseSoundBig(i);
    }

    private static void pauseSoundBig(int musicIndex)
    {
        try
        {
            if (mSounds[musicIndex] != null)
            {
                // For index 37, a PLAYBACK_COMPLETED state is turned back into STARTED, so the
                // check below can still pause it if the player reports it is playing.
                if(musicIndex == 37 && mSoundsStates[musicIndex] == STATE_PLAYBACK_COMPLETED)
                mSoundsStates[musicIndex] = STATE_STARTED;

                // Both checks are needed: the recorded state alone could say STARTED for a player
                // that is not playing, and pause() is only issued when isPlaying() agrees.
                if (mSoundsStates[musicIndex] == STATE_STARTED
                        && mSounds[musicIndex].isPlaying())
                {
                    mSounds[musicIndex].pause();
                    mSoundsStates[musicIndex] = STATE_PAUSED;
                    System.out.println("PauseSoundBig index = " + musicIndex);
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private static void resumeSound(int soundIndex, int sameSoundInstance)
    {
        try
        {
            
            if (!m_bInit || mSoundPoolIndexPlay[soundIndex] == null || mSoundPoolIndexPlay[soundIndex].size() <= 0 || sameSoundInstance >= mSoundPoolIndexPlay[soundIndex].size() || (mSoundPoolIndexPlay[soundIndex].elementAt(sameSoundInstance).intValue() <= 0 ))
            {
                return;
            }

            mSoundPool.resume(mSoundPoolIndexPlay[soundIndex].elementAt(sameSoundInstance).intValue());
        }
        catch (Exception e)
        {
			 e.printStackTrace();
        }
    }

    private static void resumeSoundBig(int musicIndex)
    {
        try
        {
            // Only tracks that pauseSoundBig marked PAUSED are restarted, so tracks the player
            // never started stay silent.
            if (mSounds[musicIndex] != null
                    && mSoundsStates[musicIndex] == STATE_PAUSED)
            {
                System.out.println("Resume soundBig index = " + musicIndex);
                mSoundsStates[musicIndex] = STATE_STARTED;
                mSounds[musicIndex].start();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private static void setVolume(int soundIndex, int sameSoundInstance, float volume)
    {
        try
        {
            if (!m_bInit 
                    || mSoundPoolIndexPlay[soundIndex] == null 
                    || mSoundPoolIndexPlay[soundIndex].size() <= 0 
                    || sameSoundInstance >= mSoundPoolIndexPlay[soundIndex].size() 
                    || (mSoundPoolIndexPlay[soundIndex].elementAt(sameSoundInstance).intValue() <= 0 ))
            {
                return;
            }

            mSoundPool.setVolume(mSoundPoolIndexPlay[soundIndex].elementAt(sameSoundInstance).intValue(), volume, volume);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private static void setVolumeBig(int musicIndex, float volume)
    {
        System.out.println("setVolumeBig index = " + musicIndex);
        System.out.println("setVolumeBig mTotalSounds = " + mTotalSounds);
        
        // Unlike playSoundBig, the volume is passed on with no halving or cap. A null player is
        // ignored.
        if(musicIndex <= mTotalSounds && musicIndex >=0)
        {
            try
            {
                if (mSounds[musicIndex] == null)
                {
                    return;
                }

                mSounds[musicIndex].setVolume(volume, volume);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
            System.out.println("===================================");
        }
    }

    private static void stopSound(int soundIndex, int sameSoundInstance)
    {
        try
        {
            if (!m_bInit
                || mSoundPoolIndexPlay[soundIndex] == null
                || mSoundPoolIndexPlay[soundIndex].size() <= 0
                || sameSoundInstance >= mSoundPoolIndexPlay[soundIndex].size()
                || mSoundPoolIndexPlay[soundIndex].elementAt(sameSoundInstance).intValue() <= 0)
            {
                return;
            }

            // The stream id stays in its slot after stopping. A later playSound on that slot stops
            // it again before storing the new id.
            mSoundPool.stop(mSoundPoolIndexPlay[soundIndex].elementAt(sameSoundInstance).intValue());
        }
        catch (Exception e)
        {
			e.printStackTrace();
        }
    }   

    private static void stopSoundBig(int musicIndex)
    {
        if(musicIndex <= mTotalSounds)
        {
            
            try
            {
                if (mSounds[musicIndex] == null)
                {
                    return;
                }

                // stop() is only called in states where MediaPlayer allows it. The player is then
                // released and its slot set to null with state END, so the next loadSoundBig
                // builds a fresh player from the file.
                if (mSoundsStates[musicIndex] == STATE_PREPARED
                        || mSoundsStates[musicIndex] == STATE_STARTED
                        || mSoundsStates[musicIndex] == STATE_PAUSED
                        || mSoundsStates[musicIndex] == STATE_PLAYBACK_COMPLETED)
                {
                    System.out.println("stopSoundBig index = " + musicIndex);
                    mSounds[musicIndex].stop();
                    mSounds[musicIndex].release();
                    mSounds[musicIndex] = null;
                    mSoundsStates[musicIndex] = STATE_END;
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    private static void unloadSound(int soundIndex, int sameSoundInstance)
    {
        try
        {
            // Resetting the id to -1 lets loadSound load the sample again later. The play vectors
            // are left untouched.
            if (mSoundPoolIndexLoad[soundIndex] > -1)
            {
                mSoundPool.unload(mSoundPoolIndexLoad[soundIndex]);
                mSoundPoolIndexLoad[soundIndex] = -1;
            }
        }
        catch (Exception e)
        {
			 e.printStackTrace();
        }    
    }

    private static void unloadSoundBig(int musicIndex)
    {
System.out.println("%%%%%%%%%%%%%%% unloadSoundBig index = " + musicIndex);

        try
        {
            // Releases the player whatever its state. A null slot ends in the catch, with nothing
            // changed.
            mSounds[musicIndex].release();
            mSounds[musicIndex] = null;
            mSoundsStates[musicIndex] = STATE_END;
        }
        catch (Exception e)
        {
			 e.printStackTrace();
        }
    }

    private static void resetSound(int musicIndex)
    {
        try
        {
            // Rewinds only in states where seeking is valid. The state does not change and
            // playback is not started.
            if (mSounds[musicIndex] != null
                    && (mSoundsStates[musicIndex] == STATE_PREPARED
                        || mSoundsStates[musicIndex] == STATE_STARTED
                        || mSoundsStates[musicIndex] == STATE_PAUSED
                        || mSoundsStates[musicIndex] == STATE_PLAYBACK_COMPLETED))
            {
                mSounds[musicIndex].seekTo(0);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private static void setPitch(int soundIndex, int sameSoundInstance, float pitchMultiplier)
    {
        try
        {
            if (!m_bInit 
                    || mSoundPoolIndexPlay[soundIndex] == null 
                    || mSoundPoolIndexPlay[soundIndex].size() <= 0 
                    || sameSoundInstance >= mSoundPoolIndexPlay[soundIndex].size() 
                    || (mSoundPoolIndexPlay[soundIndex].elementAt(sameSoundInstance).intValue() <= 0 ))
            {
                return;
            }

            // SoundPool.setRate accepts rates from 0.5 to 2.0, and 1.0 is normal speed.
            mSoundPool.setRate(mSoundPoolIndexPlay[soundIndex].elementAt(sameSoundInstance).intValue(), pitchMultiplier);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void stopAllSounds()
    {
        // -1 matches no index, so nothing is skipped.
        stopAllPool(-1);
        stopAllBig(-1);
    }

    private static void stopAllPool(int exceptIndex)
    {
        if (!m_bInit)
        {
            return;
        }

        for (int i = 0; i < mTotalSounds; i++)
        {
            if (i == exceptIndex)
            {
                continue;
            }

            // Sounds that were never loaded, or whose vectors were dropped by releaseSoundPool,
            // are passed over.
            if (mSoundPoolIndexLoad == null 
                    || mSoundPoolIndexLoad[i] <= -1 
                    || mSoundPoolIndexPlay == null 
                    || mSoundPoolIndexPlay[i] == null)
            {
                continue;
            }

            int nSize = mSoundPoolIndexPlay[i].size();

            // Every slot of a loaded sound is visited, and stopSound itself skips the -1 filler
            // and 0 entries.
            for (int j = 0; j < nSize; j++)
            {
                stopSound(i, j);
            }
        }
    }

    private static void stopAllBig(int exceptIndex)
    {
        System.out.println("stopAllBig");
        if (mSounds != null)
        {
System.out.println("stopAllBig mTotalSounds =" + mTotalSounds);
            for (int i = 0; i < mTotalSounds; i++)
            {
                if (i == exceptIndex)
                    continue;

                // Slots never used hold 0, which equals STATE_IDLE, so they are skipped here.
                // stopSoundBig applies its own finer state check to the rest.
                if(mSoundsStates[i] != STATE_IDLE
                        && mSoundsStates[i] != STATE_STOPPED)
                {
                    stopSoundBig(i);
                }
            }
        }

    }

    public static void destroySoundPool()
    {
        // Everything is stopped first. The samples are then unloaded while the pool is still
        // alive, and only after that is the pool released.
        stopAllSounds();

        if (mSoundPool != null)
        {
            releaseSoundPool();
            mSoundPool.release();
            mSoundPool = null;
        }

        // With m_bInit false, the SoundPool helpers do nothing until an init call builds a new
        // pool.
        m_bInit = false;
    }

    ////// OPEN MOVIE METHODS //////////
    public static String mMovieName = null;

    private static void loadMovie(String videoPath)
    {
        try
        {
            // The given relative path is joined to a fixed external-storage directory and handed
            // to any activity that can view video.
            mMovieName = "/sdcard/solsatra/games/asphalt5/" + videoPath;

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(mMovieName), "video/*");
            intent.setFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            DemoRenderer.mContext.startActivity(intent);
        } catch (Exception e)
        {
			 e.printStackTrace();
        }
    }

    // END OPEN MOVIE METHODS //////////

    private static boolean isMediaPlaying(int musicIndex)
    {
        // A null or ERROR slot counts as not playing, so isPlaying() is only asked of a usable
        // player.
        if (mSounds[musicIndex] == null
                || mSoundsStates[musicIndex] == STATE_ERROR)
        {
            return false;
        }

        return mSounds[musicIndex].isPlaying();
    }

    static void releaseSoundPool()
    {
        // First release all LOAD sounds
        for (int i = 0; i < mTotalSounds; i++)
        {
            if (mSoundPoolIndexLoad[i] > -1)
            {
                unloadSound(i, 0);
            }
        }

        // Second: clear the  vector
        for (int i = 0; i < mTotalSounds; i++)
        {
            mSoundPoolIndexPlay[i].clear();
            mSoundPoolIndexPlay[i] = null;
        }
    }

    static void initSoundPoolArray()
    {
        // Up to 20 streams on the music audio stream. Every load id starts at -1 and every play
        // vector starts empty, which is the state playSound and loadSound expect.
        mSoundPool = new SoundPool(SP_MAX_STEAMS, SP_STEAM_TYPE, SP_SOUND_QUALITY);
        for (int i = 0; i < mTotalSounds; i++)
        {
            mSoundPoolIndexLoad[i] = -1;
            mSoundPoolIndexPlay[i] = new Vector<Integer>();
        }

        m_bInit = true;
    }

    public static void openBrowser(String sUrl)
    {
        // A null or empty URL does nothing. Any failure to start the viewing activity is caught
        // and logged.
        if(sUrl == null || sUrl.length() <= 0)
            return;

        try
        {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(sUrl));
            DemoRenderer.mContext.startActivity(i);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void Paused()
    {
         System.out.println("aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa notifyPaused");
        // Launching the home screen moves this app to the background.
        Intent myIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        DemoRenderer.mContext.startActivity(myIntent);
    }


}
