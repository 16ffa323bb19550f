/*
 * Plays the game's sounds in two ways. Short sounds go through one shared SoundPool, where each
 * sound index is loaded once and can run several numbered instances. Long sounds use one
 * MediaPlayer per index, whose lifecycle state is tracked by hand. Setup sizes every per-sound
 * array, either from the native side or from given counts, and builds the pool. Every later call
 * indexes those arrays by sound number, and that number also names the raw_NNN.ogg file under
 * SOUND_DIR. All state is static, destroySoundPool stops both kinds of sound, unloads the pool and
 * clears the init flag, and the class also launches a URL, a video or the home screen through
 * DemoRenderer.mContext.
 */
package com.solsatra.android.AMEU.GloftDUNQ.DungeonHunter;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;

import java.util.Vector;

class GLMediaPlayer
{
	
	
	
	/**
	 * SP_MAX_STEAMS caps how many pool streams can play at once, and SP_SOUND_RATE is the rate
	 * every pool stream is played at; SP_SOUND_QUALITY is passed both to nativeInit and to the
	 * SoundPool constructor.
	 */
	public static final int SP_MAX_STEAMS = 20;
  	public static final float SP_LEFT_VOLUME = 1.0f;
  	public static final float SP_RIGHT_VOLUME = 1.0f;
  	public static final int SP_LOAD_INDEX = 0;
  	public static final int SP_PLAY_INDEX = 1;
  	public static final float SP_SOUND_RATE = 1.0f;
  	public static final int SP_PROPERTIES = 2;
  	public static final int SP_STEAM_TYPE = AudioManager.STREAM_MUSIC;
  	public static final int SP_SOUND_QUALITY = 0;
  	
	/**
	 * A hand-kept copy of each MediaPlayer's lifecycle state, stored in mSoundsStates, since the
	 * player exposes no getter for it; the load, pause, resume, stop and reset methods check these
	 * values to decide which player calls they make.
	 */
	public static final int STATE_IDLE = 0;
	public static final int STATE_END= 1;
	public static final int STATE_ERROR= 2;
	public static final int STATE_PREPARING= 3;
	public static final int STATE_INITIALIZED= 4;
	public static final int STATE_PREPARED= 5;
	public static final int STATE_STARTED= 6;
	public static final int STATE_STOPPED= 7;
	public static final int STATE_PAUSED= 8;
	public static final int STATE_PLAYBACK_COMPLETED= 9;
	
	/**
	 * Built by initSoundPoolArray and released and nulled by destroySoundPool; the short-sound
	 * methods touch it only while m_bInit is true.
	 */
	public static SoundPool mSoundPool;
  	
	/**
	 * Number of sound indexes; every per-sound array is sized by it and every loop over sounds
	 * runs up to it.
	 */
	public static int mTotalSounds = 0;
	public static int mTotalSoundsSameInstance = 0;
	
	/**
	 * SoundPool sound ID per sound index, or -1 while that sound is not loaded; a non-negative
	 * value means loadSound has already queued the file.
	 */
	static int[] mSoundPoolIndexLoad;
	/**
	 * For each sound index, the SoundPool stream IDs of its instances, each kept at the position
	 * of its instance number; slots never played hold -1.
	 */
	static Vector<Integer>[] mSoundPoolIndexPlay;
	/**
	 * Set to the index whose player last got a completion listener.
	 */
	static int currentIndex = 0;
	
	/**
	 * One MediaPlayer per sound index for long sounds. It is null until loadSoundBig creates it,
	 * and null again after stopSoundBig or unloadSoundBig releases it; mSoundsStates holds its
	 * tracked state at the same index.
	 */
	public static MediaPlayer[] mSounds;
	public static int[] mSoundsStates;
	
  	/**
  	 * Set by initSoundPoolArray and init, cleared by destroySoundPool; the short-sound methods do
  	 * nothing while it is false.
  	 */
  	static boolean m_bInit = false;
  	
  	
  	/**
  	 * When false, loadSoundBig creates no player, so playSoundBig then plays nothing.
  	 */
  	public static boolean isSoundSDCard = true;
  	/**
  	 * Holds the file name last built by loadSoundBig, overwritten for each new player.
  	 */
  	static String sound_Name = "";
  	
  	/**
  	 * Sizes come from the native side. The load and play arrays, the players and the pool are
  	 * built only while m_bInit is false; later calls keep them.
  	 */
  	static void init()
    {
	    System.out.println("===============Init GLMediaPlayer1");
	    
	    // The native side is initialised before it is asked for the sound counts below.
	    nativeInit(SP_SOUND_QUALITY);

	    mTotalSounds = nativeGetTotalSounds();
	    mTotalSoundsSameInstance = nativeGetTotalSoundsOfSameInstance();
	    
	    if(!m_bInit)
	    {
	    	mSoundPoolIndexLoad = new int[mTotalSounds];
	    	mSoundPoolIndexPlay = new Vector[mTotalSounds];
	    	mSounds = new MediaPlayer[mTotalSounds];	
	    	mSoundsStates = new int[mTotalSounds];	    	
	    	
	    	// Must follow the allocation above, since it fills the arrays just made and creates
	    	// the pool.
	    	initSoundPoolArray();	
	    } 
	    

	    m_bInit = true;
	    
	    System.out.println("===============End Init GLMediaPlayer");
    }
  	
  	/**
  	 * Unlike init(), this always rebuilds every array and creates a new pool, after stopping and
  	 * releasing the players and the pool already held.
  	 */
  	public static void init(int maxNumberOfSound, int maxNumberSameInstance)
  	{
  	  System.out.println("===============Init GLMediaPlayer2"); 
  	  // Stops and frees whatever the previous setup held before the arrays are replaced, and
  	  // clears m_bInit; initSoundPoolArray below sets it again.
  	  destroySoundPool();
	  mTotalSounds = maxNumberOfSound;
	  mTotalSoundsSameInstance = maxNumberSameInstance;   
	 
	  mSoundPoolIndexLoad = new int[mTotalSounds];
	  mSoundPoolIndexPlay = new Vector[mTotalSounds];
	  
	  mSounds = new MediaPlayer[mTotalSounds];
	  mSoundsStates = new int[mTotalSounds];
	  
	  initSoundPoolArray();	
  	}
  	
  	/**
  	 * Returns 0 when the sound has a SoundPool ID, and -1 when setup has not run or the sound is
  	 * unloaded; instance is not used.
  	 */
  	private static int isSoundLoaded(int sound, int instance)
  	{
    	if (!m_bInit)
      		return -1;
    	if(mSoundPoolIndexLoad[sound] < 0)
      		return -1;
    
    	return 0;
	}
  	
  	/**
  	 * Returns 0 when the sound's player exists and is in PREPARING, PREPARED, STARTED, PAUSED or
  	 * PLAYBACK_COMPLETED, otherwise -1.
  	 */
  	private static int isSoundLoadedBig(int sound)
  	{
  		boolean IsSoundLoaded = false;
  		if(mSounds[sound] != null && mSoundsStates[sound] != STATE_IDLE && mSoundsStates[sound] != STATE_END && mSoundsStates[sound] != STATE_INITIALIZED && mSoundsStates[sound] != STATE_STOPPED && mSoundsStates[sound] != STATE_ERROR )
  			IsSoundLoaded = true;
    	if(IsSoundLoaded)
      		return 0;
    	else
      		return -1;
	}

  	private static void loadSound(int sound, int instance)
  	{
    	loadSound(sound, instance, null);
  	}
  	
  	/**
  	 * Queues the file for this index into the pool once; while the stored ID is non-negative,
  	 * repeat calls do nothing. An exception is printed and leaves the index at -1.
  	 */
  	public static void loadSound(int sound, int instance, Context c)
  	{
	    try
	    {
	      	if(m_bInit)
	      	{
	      		if(mSoundPoolIndexLoad[sound] < 0)
	      			mSoundPoolIndexLoad[sound] = mSoundPool.load(SOUND_DIR + (sound < 10 ? "raw_00" : sound < 100 ? "raw_0" : "raw_") + sound + ".ogg", 1);
	      	}
	    }
	    catch(Exception e)
	    {
	      e.printStackTrace();
	    }
  	}
  	
  	/**
  	 * Creates and prepares the player for an index on first use, or prepares again a player marked
  	 * STOPPED; an existing player in any other state is left as it is.
  	 */
  	private static void loadSoundBig(final int sound)
  	{
  		if(sound > mTotalSounds)
			return;
			
  		try
      {
        if(mSounds[sound] == null)
        {
        	 if(isSoundSDCard)
        	 {
        		 System.out.println("loadSoundBig is sound card");
        		 mSounds[sound] = new MediaPlayer();
        		 mSoundsStates[sound] = STATE_IDLE;
        		 
        		 // The sound file name is built from the index: raw_NNN.ogg
        		 if(sound < 10)
        		 {
        			 sound_Name  = "raw_00" + sound + ".ogg"; 
        		 }
        		 else if(sound < 100 && sound >= 10)
        		 {
        			 sound_Name  = "raw_0" + sound + ".ogg"; 
        		 }
        		 else
        		 {
        			 sound_Name  = "raw_" + sound + ".ogg"; 
        		 }
        		 
        		 mSounds[sound].setDataSource(SOUND_DIR + sound_Name);
        		 mSoundsStates[sound] = STATE_INITIALIZED;
        		
    			 // prepare() blocks until the file is ready, so the player can be started as soon
    			 // as this method returns.
    			 mSounds[sound].prepare();   		 
        	 }
        	 else
        	 {       		 	     			 
        		 System.out.println("create sound");
        	 }	        	  
        	 if(mSounds[sound] != null)
        	 {
        		 currentIndex = sound;
        		 // When playback ends on its own, the native side is told the music stopped and
        		 // the state becomes PLAYBACK_COMPLETED; a looping player does not reach this
        		 // listener.
        		 mSounds[sound].setOnCompletionListener(new MediaPlayer.OnCompletionListener() 
        	 	 {
        	 		public void onCompletion(MediaPlayer mp)
        	 		{
        	 			nativeSetStopOnMusic(sound);
        	 			mSoundsStates[sound] = STATE_PLAYBACK_COMPLETED;
        	 		}
        	 	});
        	 	 
        	 	 // PREPARED is recorded only once the listener is attached, since prepare() above
        	 	 // has already run.
        	 	 mSoundsStates[sound] = STATE_PREPARED;
        	 }
        	 
          	  
        }
        else
        {
          if(mSoundsStates[sound] == STATE_STOPPED)
          {
            mSounds[sound].prepare();
             mSoundsStates[sound] = STATE_PREPARED;
          }
        }
      }catch (Exception e)
      {
        
        e.printStackTrace();
      }
  	}
  	
  	/**
  	 * Unlike loadSoundBig(int), this never creates a player; it only prepares again a player
  	 * marked STOPPED.
  	 */
  	public static void loadSoundBig(final int sound, Context c)
  	{
  	  try
      {
        if (mSounds[sound] == null)
        {    
          if (mSounds[sound] != null)
          {
        	  currentIndex = sound;
        	  mSounds[sound].setOnCompletionListener(new MediaPlayer.OnCompletionListener() 
        	  {
        	 		public void onCompletion(MediaPlayer mp)
        	 		{
        	 			mSoundsStates[sound] = STATE_PLAYBACK_COMPLETED;
        	 		}
        	 });
           mSoundsStates[sound] = STATE_PREPARED;
          }
        }
        else
        {
          if(mSoundsStates[sound] == STATE_STOPPED)
          {
            mSounds[sound].prepare();
            mSoundsStates[sound] = STATE_PREPARED;
          }
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
  	}
  	
  	/**
  	 * Starts one pool stream of the sound in the given instance slot, loading the sound first if
  	 * needed. A call on an occupied slot stops that slot's stream and puts the new stream ID in
  	 * its place.
  	 */
  	public static void playSound(int sound, final int instance, float volume)
  	{  		
    	try
    	{
      		// Returns early when setup has not run or releaseSoundPool has dropped this sound's
      		// instance list.
      		if(!m_bInit || mSoundPoolIndexPlay == null || mSoundPoolIndexPlay[sound] == null)
        		return;
      		
      		if(mSoundPoolIndexLoad[sound] < 0)
      		{
        		loadSound(sound, instance);
      		}
      		
      		if(mSoundPoolIndexLoad[sound] > -1)
      		{
        		// For a new slot, say two stored instances and instance 4, the loop pads with -1
        		// until the list holds 4 entries, and the new stream ID is then appended at
        		// position 4.
        		if(instance >= mSoundPoolIndexPlay[sound].size())
        		{
          			while(instance > mSoundPoolIndexPlay[sound].size())
            		{
              			mSoundPoolIndexPlay[sound].addElement(new Integer(-1));
            		}
          			// The play() arguments are left and right volume, priority 0, no loop and
          			// SP_SOUND_RATE. The returned stream ID (0 when the pool starts no stream) is
          			// what the stop, pause, resume, volume and pitch methods look up later.
          			mSoundPoolIndexPlay[sound].addElement(new Integer(mSoundPool.play(mSoundPoolIndexLoad[sound], volume, volume, 0, 0, SP_SOUND_RATE)));
        	  	
        		}
        		else
        		{
          			stopSound(sound, instance);
          			mSoundPoolIndexPlay[sound].setElementAt(new Integer(mSoundPool.play(mSoundPoolIndexLoad[sound], volume, volume, 0, 0, SP_SOUND_RATE)), instance);
        		}
      		}
    	}catch(Exception e)
    	{
      		e.printStackTrace();
    	}
  	}
  	
  	/**
  	 * Plays the long sound for an index, creating and preparing its player first if needed, and
  	 * loops it when s_repeat is true.
  	 */
  	public static void playSoundBig(final int sound, float volume, boolean s_repeat)
  	{
  		if(sound > mTotalSounds)
			return;  		
  		
  		// The volume is halved and capped at 0.25: 0.3 gives 0.15, while 0.8 halves to 0.4 and is
  		// cut to 0.25.
  		if(volume/2 > 0.25f)
  		{
  			volume = 0.25f;
  		}
  		else
  		{
  			volume = volume/2;
  		}
  		
  		try
    	{
	  		System.out.println("======================playSoundBig index = " + sound);
			System.out.println("======================playSoundBig vol = " + volume);
  			loadSoundBig(sound);
  			
			// If loadSoundBig left no player, this call throws and is caught below, so nothing
			// plays and the state stays as it was.
			mSounds[sound].setVolume(volume, volume);
			mSounds[sound].setLooping(s_repeat);
			mSounds[sound].start();
			mSoundsStates[sound] = STATE_STARTED;

			// Index 37 only gets extra logging of its state here.
			if(sound == 37)
			{
				System.out.println("=========================");
				System.out.println("========================= playSoundBig 37 state = "+mSoundsStates[sound]);
				System.out.println("=========================");
			}
			 		
    	}
  	    catch(Exception e)
  	    {
  	    	System.out.println("============== error playSoundBig");
  	    	e.printStackTrace();
  	    }
  	}
  	
  	private static void pauseSound(int sound, int instance)
  	{
    	try
    	{
      		// Returns unless setup has run, the instance has a slot and that slot holds a stream
      		// ID above 0, so padding entries and failed plays are skipped; resumeSound, stopSound,
      		// setVolume and setPitch use the same guard.
      		if(!m_bInit || mSoundPoolIndexPlay[sound] == null || mSoundPoolIndexPlay[sound].size() <= 0 || instance >= mSoundPoolIndexPlay[sound].size() || mSoundPoolIndexPlay[sound].elementAt(instance).intValue() <= 0)
        		return;
      		
      		mSoundPool.pause(mSoundPoolIndexPlay[sound].elementAt(instance).intValue());
    	}
    	catch(Exception e)
    	{
      		e.printStackTrace();
    	}
  	}
  	
  	/**
  	 * Pauses every long sound that is marked STARTED and is actually playing; all others are left
  	 * untouched.
  	 */
  	public static void pauseAllSoundBig()
  	{
  		for(int i = 0; i < mTotalSounds; i++)
  		{
  			pauseSoundBig(i);
  		}
  	}
  	
  	private static void pauseSoundBig(int sound)
  	{
  		try
  		{
	  		if(mSounds[sound] != null )
		  	{
	  			// For index 37, a PLAYBACK_COMPLETED mark is turned back into STARTED. The check
	  			// below then pauses it if the player still reports playing; otherwise it simply
	  			// stays marked STARTED.
	  			if(sound == 37 && mSoundsStates[sound] == STATE_PLAYBACK_COMPLETED )
	  			{
	  				mSoundsStates[sound] = STATE_STARTED;
	  			}
	  			if(mSoundsStates[sound] == STATE_STARTED && mSounds[sound].isPlaying() )
	  			{
	  				mSounds[sound].pause();
	  				mSoundsStates[sound] = STATE_PAUSED;
	  				System.out.println("PauseSoundBig index = " + sound);
	  			}
		  	}
	  	}
	  	catch(Exception e)
	  	{
	  		e.printStackTrace();
	  	}
  	}

  	private static void resumeSound(int sound, int instance)
  	{
    	try
    	{
      		if(!m_bInit || mSoundPoolIndexPlay[sound] == null || mSoundPoolIndexPlay[sound].size() <= 0 || instance >= mSoundPoolIndexPlay[sound].size() || mSoundPoolIndexPlay[sound].elementAt(instance).intValue() <= 0)
        		return;
      		
      		mSoundPool.resume(mSoundPoolIndexPlay[sound].elementAt(instance).intValue());
    	}
    	catch(Exception e)
    	{
      		e.printStackTrace();
    	}
  	}
  	
  	/**
  	 * Only a player marked PAUSED is restarted, so players paused by pauseSoundBig resume, while
  	 * stopped or completed ones do not.
  	 */
  	private static void resumeSoundBig(int sound)
  	{
  		try 
  		{
  			if(mSounds[sound] != null && mSoundsStates[sound] == STATE_PAUSED)
	        {
				System.out.println("Resume soundBig index = "+sound); 
	            mSoundsStates[sound] = STATE_STARTED;
	            mSounds[sound].start();
	        }
  		} 
  		catch (Exception e)
  		{
  			e.printStackTrace();
  		}
  	}
  	
  	private static void stopSound(int sound, int instance)
  	{
	    try
	    {
	      if(!m_bInit || mSoundPoolIndexPlay[sound] == null || mSoundPoolIndexPlay[sound].size() <= 0 || instance >= mSoundPoolIndexPlay[sound].size() || mSoundPoolIndexPlay[sound].elementAt(instance).intValue() <= 0)
	        return;
	      
	      mSoundPool.stop(mSoundPoolIndexPlay[sound].elementAt(instance).intValue());
	    }
	    catch(Exception e)
	    {
	      e.printStackTrace();
	    }
	}

 	/**
 	 * Stops and releases the player in any state where stop is allowed, then drops it and marks
 	 * the index END, so the next loadSoundBig builds a fresh player.
 	 */
 	private static void stopSoundBig(int sound)
 	{
		  if(sound > mTotalSounds )
		  return;
		  
	    try
	    {
	       if(mSounds[sound] !=null &&( mSoundsStates[sound] == STATE_PREPARED || mSoundsStates[sound] == STATE_STARTED ||mSoundsStates[sound] == STATE_PAUSED || mSoundsStates[sound] == STATE_PLAYBACK_COMPLETED))
	       {
	    		System.out.println("stopSoundBig index = "+sound); 
	            mSounds[sound].stop();
	            mSounds[sound].release();
	            mSounds[sound] = null;
	           	mSoundsStates[sound] = STATE_END;
	        }
	    }
	    catch(Exception e)
	    {
	      e.printStackTrace();
	    }
 	}
  
 	/**
 	 * Unloads the whole sound whatever the instance, and resets its ID to -1 so the next playSound
 	 * or loadSound loads it again.
 	 */
 	private static void unloadSound(int sound, int instance)
 	{
    	try
    	{
      		if(mSoundPoolIndexLoad[sound] > -1)
      		{
	        	mSoundPool.unload(mSoundPoolIndexLoad[sound]);
	        	mSoundPoolIndexLoad[sound] = -1;
      		}
    	}
    	catch(Exception e)
    	{
      		e.printStackTrace();
    	}
  	}
  	
  	/**
  	 * Releases the player without stopping it first; an index with no player throws here, and the
  	 * exception is caught and printed.
  	 */
  	private static void unloadSoundBig(int sound)
  	{
  		System.out.println("%%%%%%%%%%%%%%% unloadSoundBig index = "+sound);
  		
  		try
  		{
  			mSounds[sound].release();
  			mSounds[sound] = null;
  			mSoundsStates[sound] = STATE_END;
  		}
  		catch(Exception e)
  		{
  			e.printStackTrace();
  		}  		
  	}

 
	private static void setVolume(int sound, int instance, float volume)
	{
	    try
	    {
	      if(!m_bInit || mSoundPoolIndexPlay[sound] == null || mSoundPoolIndexPlay[sound].size() <= 0 || instance >= mSoundPoolIndexPlay[sound].size() || mSoundPoolIndexPlay[sound].elementAt(instance).intValue() <= 0)
	        return;
	      mSoundPool.setVolume(mSoundPoolIndexPlay[sound].elementAt(instance).intValue(), volume, volume);
	    }
	    catch(Exception e)
	    {
	      e.printStackTrace();
	    }
	}
	
	/**
	 * Accepts indexes from 0 to mTotalSounds and ignores an index with no player; the volume is
	 * applied as given, without playSoundBig's halving and cap.
	 */
	private static void setVolumeBig(int sound,float volume)
	{
		System.out.println("setVolumeBig index = " + sound);
		System.out.println("setVolumeBig mTotalSounds = " + mTotalSounds);
		
		if((sound <= mTotalSounds)  && (sound >= 0))
		{
			try
			{
				if(mSounds[sound] == null)
					return ;
				
				mSounds[sound].setVolume(volume, volume);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			System.out.println("===================================");
		}
	}
  	
  	/**
  	 * Rewinds to the start only in states where seeking is allowed, leaving play or pause state as
  	 * it is.
  	 */
  	private static void resetSound(int sound)
  	{
	    try
	    {
	       if(mSounds[sound] !=null &&( mSoundsStates[sound] == STATE_PREPARED || mSoundsStates[sound] == STATE_STARTED || mSoundsStates[sound] == STATE_PAUSED || mSoundsStates[sound] == STATE_PLAYBACK_COMPLETED))
	       {
	           mSounds[sound].seekTo(0);
	        }
	    }
	    catch(Exception e)
	    {
	      e.printStackTrace();
	    }
  	}
  
  	/**
  	 * pitchValue becomes the SoundPool playback rate of that instance's stream.
  	 */
  	private static void setPitch(int sound, int instance, float pitchValue)
  	{
	    try
	    {
	      if(!m_bInit || mSoundPoolIndexPlay[sound] == null || mSoundPoolIndexPlay[sound].size() <= 0 || instance >= mSoundPoolIndexPlay[sound].size() || mSoundPoolIndexPlay[sound].elementAt(instance).intValue() <= 0)
	        return;
	      mSoundPool.setRate(mSoundPoolIndexPlay[sound].elementAt(instance).intValue(), pitchValue);
	    }
	    catch(Exception e)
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
  	
  	/**
  	 * Stops every stored instance stream of each loaded sound, except for the index passed as
  	 * exception.
  	 */
  	private static void stopAllPool(int exception)
  	{
	    if(m_bInit)
	    {
	      for(int i = 0; i < mTotalSounds; i++)
	      {
	        if(i != exception)
	        {
	          if(mSoundPoolIndexLoad!= null && mSoundPoolIndexLoad[i] > -1)
	          {
	        	  if(mSoundPoolIndexPlay != null && mSoundPoolIndexPlay[i] != null)
	        	  {
	        		  int nbInstances = mSoundPoolIndexPlay[i].size();
	        		  for(int j = 0; j < nbInstances; j++)
	        			  stopSound(i, j);
	        	  }
	          }
	        }
	      }
	    }
  	}
  	
  	private static void stopAllBig(int exception)
	{
  		System.out.println("stopAllBig");
  		if(mSounds != null)
  		{
  			System.out.println("stopAllBig mTotalSounds ="+mTotalSounds);
  			 for(int i = 0; i < mTotalSounds;i++)
  			 {
  				 if(i != exception)
  				 {
  					 // IDLE and STOPPED players are skipped here, and stopSoundBig further limits
  					 // the stop to PREPARED, STARTED, PAUSED and PLAYBACK_COMPLETED.
  					 if(mSoundsStates[i] != STATE_IDLE && mSoundsStates[i] != STATE_STOPPED )
  						 stopSoundBig(i);
  				 }
  			}
  		}
	}
  		
  	/**
  	 * Order matters here. Streams and players are stopped while the pool and m_bInit are still in
  	 * place, then every sound is unloaded and the instance lists are dropped before the pool
  	 * itself is released.
  	 */
  	public static void destroySoundPool()
  	{
    	stopAllSounds();
    	
    	if(mSoundPool != null)
    	{ 
    		releaseSoundPool();
      		mSoundPool.release();
      		mSoundPool = null;
    	} 
    	
    	// From here on, playSound and loadSound do nothing until init or initSoundPoolArray runs
    	// again.
    	m_bInit = false;
  	}
	
  	/**
  	 * Builds the movie path from name, keeps it in mMovieName, and asks the system to open it in a
  	 * video viewer that stays out of the recent tasks list.
  	 */
  	private static void loadMovie(String name){
		try
		{
			mMovieName = "/sdcard/solsatra/games/asphalt5/" + name;
			
			Intent tostart = new Intent(Intent.ACTION_VIEW);
			tostart.setDataAndType(Uri.parse(mMovieName), "video/*");
			tostart.setFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			DemoRenderer.mContext.startActivity(tostart);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Null players and players marked ERROR report false without the player being asked.
	 */
	private static boolean isMediaPlaying(int index)
	{
		return (mSounds[index] != null && mSoundsStates[index] != STATE_ERROR)?mSounds[index].isPlaying():false;
	}
  
	/**
	 * Must run before the pool is released, since unload needs the live pool. Once the instance
	 * lists are nulled here, playSound returns early for every index until initSoundPoolArray
	 * builds new ones.
	 */
	static void releaseSoundPool()
	{
	    for(int i = 0; i < mTotalSounds; i++)
	    {
	      if(mSoundPoolIndexLoad[i] > -1)
	      {
	        unloadSound(i, 0);
	      }
	    }
	    
	    for(int i = 0; i < mTotalSounds; i++)
	    {
	    	 mSoundPoolIndexPlay[i].clear();
	    	 mSoundPoolIndexPlay[i] = null;
	    }
  	}
  
  	/**
  	 * Builds a pool of up to 20 streams on AudioManager.STREAM_MUSIC. Every sound
  	 * starts out unloaded with an empty instance list.
  	 */
  	static void initSoundPoolArray()
  	{
	    mSoundPool = new SoundPool(SP_MAX_STEAMS, SP_STEAM_TYPE, SP_SOUND_QUALITY);
	    
	    for (int i = 0; i < mTotalSounds; i++)
	    {
	      mSoundPoolIndexLoad[i] = -1;
	      mSoundPoolIndexPlay[i] = new Vector<Integer>();
	    }
	    
	    m_bInit = true;
  	}
  	
  	/**
  	 * Opens a non-empty URL in whatever app handles ACTION_VIEW; a null or empty URL is ignored,
  	 * and a failed launch is printed.
  	 */
  	public static void openBrowser(String url)
  	{
		try 
		{
			
			if( url != null && url.length() > 0 )
			{
				Intent i = new Intent ( Intent.ACTION_VIEW,Uri.parse(url));
				DemoRenderer.mContext.startActivity( i  );
				
			}
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
  		
  		
  	}
  	
  	/**
  	 * Sends the user to the home screen by starting the launcher's main activity, which moves this
  	 * app to the background.
  	 */
  	public static void Paused()
  	{
  		System.out.println("aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa notifyPaused");
  		 Intent myIntent=new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
  		DemoRenderer.mContext.startActivity(myIntent);
  		
  	} 
    
    /**
     * Base folder on external storage for every sound file, shared by loadSound and loadSoundBig.
     */
    public static final String SOUND_DIR = "/sdcard/solsatra/games/DungeonHunter/data/sounds/";
    /**
     * Called by a long sound's completion listener with that sound's index.
     */
    private static native void nativeSetStopOnMusic(int m_id);
    private static native void nativeInit(int id);
    private static native int nativeGetTotalSounds();
    private static native int nativeGetTotalSoundsOfSameInstance();
    public static String mMovieName = null;
}
