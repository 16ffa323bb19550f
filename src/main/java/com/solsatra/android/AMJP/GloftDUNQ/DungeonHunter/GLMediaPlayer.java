/*
 * Plays game audio in two ways: short sounds go into one shared SoundPool, and each long sound
 * gets its own MediaPlayer. For SoundPool sounds, each sound id keeps a loaded sample id and a
 * vector of stream ids, one per instance slot. For MediaPlayer sounds, each player's lifecycle is
 * tracked by hand in an int state array. init must run first, because it sizes every array and
 * creates the pool, and most SoundPool methods do nothing while m_bInit is false. Sound files come
 * from SOUND_DIR, and the native side is told when a player finishes.
 */
package com.solsatra.android.AMJP.GloftDUNQ.DungeonHunter;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;

import java.util.Vector;

class GLMediaPlayer 
{
	// This stuff is for soundPool
	static int currentIndex =0;
	/**
	 * For each sound id, the sample id that SoundPool.load returned, or -1 when the sample is not
	 * loaded; loadSound sets it and unloadSound resets it.
	 */
	static int[] mSoundPoolIndexLoad;
	/**
	 * For each sound id, the stream ids indexed by instance number; gaps are filled with -1, and
	 * the pause, resume, stop, volume and pitch methods act only on entries above 0.
	 */
	static Vector<Integer>[] mSoundPoolIndexPlay;

	/**
	 * True once the arrays and the pool exist; destroySoundPool clears it, which turns the
	 * SoundPool methods into no-ops until the next init.
	 */
	static boolean m_bInit = false;


	/**
	 * Sizes come from the native side. The load and play arrays, the MediaPlayer arrays and the
	 * SoundPool are created only when m_bInit is still false.
	 */
	static void init() 
	{
		System.out.println("===============Init GLMediaPlayer1");
		nativeInit(0);
		mTotalSounds = nativeGetTotalSounds();
		mTotalSoundsSameInstance = nativeGetTotalSoundsOfSameInstance();

		// A repeat call keeps the existing arrays and pool; only the two counts are read again.
		if(m_bInit==false)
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
	 * Unlike init(), this always rebuilds every array and a new SoundPool from the given sizes,
	 * without asking the native side, once the players and the pool already held are released.
	 */
	public static void init(int MaxNumberOfSound,int MaxNumberSameInstance) 
	{
		System.out.println("===============Init GLMediaPlayer2");
		// Runs before the fields are replaced so that stopping and unloading still walk the old
		// arrays with the old mTotalSounds.
		destroySoundPool();
		mTotalSounds = MaxNumberOfSound;
		mTotalSoundsSameInstance = MaxNumberSameInstance;
		mSoundPoolIndexLoad = new int[mTotalSounds];
		mSoundPoolIndexPlay = new Vector[mTotalSounds];    

		mSounds = new MediaPlayer[mTotalSounds];
		mSoundsStates = new int[mTotalSounds];

		initSoundPoolArray();
	}     


	/**
	 * Loading is tracked per id, not per instance, so soundInstance plays no part; returns 0 when
	 * the sample is loaded and -1 otherwise.
	 */
	private static int isSoundLoaded(int _index, int soundInstance)
	{
		if (m_bInit == false)
			return -1;

		if ((mSoundPoolIndexLoad[_index] < 0))
			return -1;
		else
			return 0;
	}

	/**
	 * Returns 0 only when a player exists and its state is PREPARING, PREPARED, STARTED, PAUSED or
	 * PLAYBACK_COMPLETED.
	 */
	private static int isSoundLoadedBig(int index) 
	{
		boolean isLoaded= mSounds[index] != null && mSoundsStates[index] != STATE_IDLE && mSoundsStates[index] != STATE_END
		&& mSoundsStates[index] != STATE_INITIALIZED
		&& mSoundsStates[index] != STATE_STOPPED
		&& mSoundsStates[index] != STATE_ERROR;

		return isLoaded ? 0 : -1;
	}    

	private static void loadSound(int _index, int soundInstance) 
	{
		loadSound(_index, soundInstance, null);
	}


	/**
	 * Loads a sample only while its slot is still -1 or below, so repeat calls cost nothing. File
	 * names are zero-padded to three digits, e.g. 7 gives raw_007.ogg, 42 gives raw_042.ogg and
	 * 123 gives raw_123.ogg. An exception is printed and leaves the slot unloaded.
	 */
	public static void loadSound(int _index, int soundInstance, Context cxt)
	{
		try
		{
			if (m_bInit && mSoundPoolIndexLoad[_index] <= -1)
			{
				mSoundPoolIndexLoad[_index] = mSoundPool.load(SOUND_DIR + (_index < 10 ? "raw_00" : _index < 100 ? "raw_0" : "raw_") + _index + ".ogg", 1);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Shared scratch field that keeps the last file name built by loadSoundBig.
	 */
	static String sound_Name = "";

	/**
	 * When no player exists and isSoundSDCard is true, builds one and prepares it synchronously,
	 * moving its state from IDLE to INITIALIZED to PREPARED. A player in STOPPED state is prepared
	 * again instead. When isSoundSDCard is false, no player is created.
	 */
	private static void loadSoundBig(int id) 
	{
		if(id<=mTotalSounds)
		{
			try
			{

				if (mSounds[id] == null) 
				{
					if(isSoundSDCard)
					{
						System.out.println("loadSoundBig is sound card");
						mSounds[id] = new MediaPlayer();            	
						mSoundsStates[id] = STATE_IDLE;
						// File names are zero-padded to three digits
						if(id<10)
						{
							sound_Name = "raw_00" + id +".ogg";
						}
						else if(id<100)
						{
							sound_Name = "raw_0" + id +".ogg";
						}
						else
						{
							sound_Name = "raw_" + id +".ogg";
						}

						mSounds[id].setDataSource(SOUND_DIR+sound_Name);
						mSoundsStates[id] = STATE_INITIALIZED;
						mSounds[id].prepare();						
					}
					else
					{
						System.out.println("create sound");
					}

					if (mSounds[id] != null) 
					{
						
						currentIndex=id;
						// On completion the native side is told that this id stopped, and the
						// state becomes PLAYBACK_COMPLETED so that pause and stop logic can see
						// it.
						mSounds[id].setOnCompletionListener(new MediaPlayer.OnCompletionListener() 
						{
							public void onCompletion(MediaPlayer mp) 
							{
								nativeSetStopOnMusic(id);
								mSoundsStates[id] = STATE_PLAYBACK_COMPLETED;
							}
						});

						// If prepare() threw above, the catch skips this line, so the player stays
						// in the array with state INITIALIZED.
						mSoundsStates[id] = STATE_PREPARED;
					}

				}
				else if (mSoundsStates[id] == STATE_STOPPED) 
				{
					mSounds[id].prepare();
					mSoundsStates[id] = STATE_PREPARED;
				}

			}
			catch (Exception e) 
			{
				e.printStackTrace();
			} 		
		}
	}// end method
	
	/**
	 * Unlike the one-argument form, this never creates a player; in practice it only prepares
	 * again a player that is in STOPPED state.
	 */
	public static void loadSoundBig(int id, final Context cxt) 
	{

		try
		{
			if (mSounds[id] == null)
			{
				if (mSounds[id] != null)
				{
					currentIndex = id;
					mSounds[id].setOnCompletionListener(new MediaPlayer.OnCompletionListener()
					{
						public void onCompletion(MediaPlayer mp)
						{
							mSoundsStates[id] = STATE_PLAYBACK_COMPLETED;
						}
					});

					mSoundsStates[id] = STATE_PREPARED;
				}

			}
			else if (mSoundsStates[id] == STATE_STOPPED) 
			{
				mSounds[id].prepare();
				mSoundsStates[id] = STATE_PREPARED;
			}

		}
		catch (Exception e) 
		{
			e.printStackTrace();
		} 		
	}// end method

	/**
	 * Loads the sample if needed, then plays a new stream into the given instance slot at equal
	 * left and right volume, priority 0, no loop and rate 1.0. For example, with a vector of size
	 * 1 and instance 3, -1 is appended at 1 and 2 and the new stream id lands at 3.
	 */
	public static void playSound(int _index, int soundInstance, float volume)
	{

		try
		{
			if(m_bInit==true)
			{
				if ((mSoundPoolIndexPlay!=null) && mSoundPoolIndexPlay[_index] != null)
				{
					if (mSoundPoolIndexLoad[_index] < 0)
					{
						loadSound(_index,soundInstance);
					}

					// Loading can fail or throw, and loadSound catches that and leaves -1, so in
					// that case nothing is played.
					if (mSoundPoolIndexLoad[_index] <= -1)
					{
						return;
					}

					{
						if (soundInstance >= mSoundPoolIndexPlay[_index].size()) 
						{
							while (soundInstance > mSoundPoolIndexPlay[_index].size()) 
							{
								mSoundPoolIndexPlay[_index].addElement(Integer.valueOf(-1));
							}
							mSoundPoolIndexPlay[_index].addElement(Integer.valueOf(mSoundPool.play(mSoundPoolIndexLoad[_index], volume, volume, 0, 0, SP_SOUND_RATE)));
							return;
						}     

						// The stream already in this slot is stopped before its id is overwritten;
						// otherwise it would keep playing with no id left to control it.
						stopSound(_index, soundInstance);
						mSoundPoolIndexPlay[_index].setElementAt(Integer.valueOf(mSoundPool.play(mSoundPoolIndexLoad[_index], volume, volume, 0, 0, SP_SOUND_RATE)), soundInstance);				
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}   

	/**
	 * Decides whether loadSoundBig builds players from the files under SOUND_DIR.
	 */
	public static boolean isSoundSDCard = true;

	/**
	 * The volume is halved and capped at 0.25, e.g. 1.0 becomes 0.25 and 0.3 becomes 0.15. If no
	 * player could be made, the calls on mSounds[id] throw, and the catch prints the error.
	 */
	public static void playSoundBig(int id, float volume, boolean isLoop) 
	{

		if(id<=mTotalSounds)
		{
			float vol = volume / 2;
			if(vol > 0.25f) vol = 0.25f;
			try {
				System.out.println("======================playSoundBig index = " +id);
				System.out.println("======================playSoundBig vol = " +vol);

				loadSoundBig(id);
				mSounds[id].setVolume(vol, vol);
				mSounds[id].setLooping(isLoop);
				mSounds[id].start();
				mSoundsStates[id] = STATE_STARTED;
				
				if(id==37)
				{
					System.out.println("=========================");
					System.out.println("========================= playSoundBig 37 state = " +mSoundsStates[id] );
					System.out.println("=========================");
				}

			} catch (Exception e) {
				System.out.println("============== error playSoundBig");
				e.printStackTrace();
			}
		}
	}


	/**
	 * Same guard as resume, stop, setVolume and setPitch: the slot must exist, the instance must
	 * be inside the vector, and its stream id must be above 0.
	 */
	private static void pauseSound(int _index, int soundInstance) 
	{
		try
		{
			if (m_bInit == true) 
			{
				if ((((mSoundPoolIndexPlay[_index] != null) && (mSoundPoolIndexPlay[_index].size() > 0) && ((soundInstance < mSoundPoolIndexPlay[_index].size())) 	&& ((mSoundPoolIndexPlay[_index].elementAt(soundInstance).intValue() > 0))))) 
				{
					mSoundPool.pause(mSoundPoolIndexPlay[_index].elementAt(soundInstance).intValue());
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
    /**
     * Visits every id; pauseSoundBig skips the ones with no player or not playing.
     */
    public  static void pauseAllSoundBig() {
    	for (int i = 0; i < mTotalSounds; i++) 
    	{
    		 pauseSoundBig(i);
    	}
    }

    /**
     * Pauses only a STARTED player that reports isPlaying(), and records PAUSED so that
     * resumeSoundBig will restart it.
     */
    private static void pauseSoundBig(int id) 
    {
    	try
    	{

    		if (mSounds[id] != null) {
    			// For id 37 alone, a completed state is set back to STARTED; the check below still
    			// needs isPlaying() to be true.
    			if( id==37 && mSoundsStates[id]==STATE_PLAYBACK_COMPLETED)
    			{ 
    				mSoundsStates[id] = STATE_STARTED;
    			}

    			if ((mSoundsStates[id] == STATE_STARTED) && (mSounds[id].isPlaying() == true)) {
    				mSounds[id].pause();
    				mSoundsStates[id] = STATE_PAUSED;
    				System.out.println("PauseSoundBig index = " +id);
    			}
    		}
    	}
    	catch (Exception e)
    	{
    		e.printStackTrace();
    	}
    }

    /**
     * Resumes the stream stored for this instance, using the same guard as pauseSound.
     */
    private static void resumeSound(int _index, int soundInstance) 
    {
    	try
    	{
    		if (m_bInit == true) {
    			if ((((mSoundPoolIndexPlay[_index] != null) && (mSoundPoolIndexPlay[_index].size() > 0) && ((soundInstance < mSoundPoolIndexPlay[_index].size()))		&& ((mSoundPoolIndexPlay[_index].elementAt(soundInstance).intValue() > 0))))) {
    				mSoundPool.resume(mSoundPoolIndexPlay[_index].elementAt(soundInstance).intValue());
    			}
    		}
    	}
    	catch (Exception e)
    	{
    		e.printStackTrace();
    	}
    }

    /**
     * Restarts only PAUSED players. The state is set before start(), so if start throws, the state
     * still reads STARTED.
     */
    private static void resumeSoundBig(int id) 
    {
    	try
    	{
    		if (mSounds[id] != null) {
    			if (mSoundsStates[id] == STATE_PAUSED) {
    				System.out.println("Resume soundBig index = " +id);
    				mSoundsStates[id] = STATE_STARTED;
    				mSounds[id].start();
    			}
    		}
    	}
    	catch (Exception e)
    	{
    		e.printStackTrace();
    	}
    }

    /**
     * Stops the stream stored for this instance, using the same guard as pauseSound.
     */
    private static void stopSound(int _index, int soundInstance) 
    {
    	try
    	{
    		if (m_bInit == true) {
    			if ((((mSoundPoolIndexPlay[_index] != null) && (mSoundPoolIndexPlay[_index].size() > 0) && ((soundInstance < mSoundPoolIndexPlay[_index].size()))		&& ((mSoundPoolIndexPlay[_index].elementAt(soundInstance).intValue() > 0))))) {
    				mSoundPool.stop(mSoundPoolIndexPlay[_index].elementAt(soundInstance).intValue());
    			}
    		}
    	}
    	catch (Exception e)
    	{
    		e.printStackTrace();
    	}
    }


    /**
     * Stops, releases and nulls the player, and marks it END. This happens only from PREPARED,
     * STARTED, PAUSED or PLAYBACK_COMPLETED, so a player stuck in INITIALIZED is left alone.
     * Because the slot is null afterwards, the next loadSoundBig builds a fresh player.
     */
    private static void stopSoundBig(int id) 
    {
    	if(id<=mTotalSounds)
    	{
    		try
    		{
    			if (mSounds[id] != null) 
    			{
    				if ((mSoundsStates[id] == STATE_PREPARED) || (mSoundsStates[id] == STATE_STARTED) || (mSoundsStates[id] == STATE_PAUSED) || (mSoundsStates[id] == STATE_PLAYBACK_COMPLETED)) 
    				{
    					System.out.println("stopSoundBig index = " +id);
    					mSounds[id].stop();
    					mSounds[id].release();
    					mSounds[id] = null;
    					mSoundsStates[id] = STATE_END;
    				}
    			}
    		}
    		catch (Exception e)
    		{
    			e.printStackTrace();
    		}
    	}
    }

    /**
     * Unloading is per id, so soundInstance is ignored; the slot goes back to -1 so that loadSound
     * will load the sample again.
     */
    private static void unloadSound(int _index, int soundInstance) 
    {
    	try
    	{
    		if (mSoundPoolIndexLoad[_index] > -1) {
    			mSoundPool.unload(mSoundPoolIndexLoad[_index]);
    			mSoundPoolIndexLoad[_index] = -1;
    		}
    	}
    	catch (Exception e)
    	{
    		e.printStackTrace();
    	}
    }

	/**
	 * Releases the player whatever its state; an empty slot throws, and the catch prints the
	 * error.
	 */
	private static void unloadSoundBig(int id) 
	{
		System.out.println("%%%%%%%%%%%%%%% unloadSoundBig index = " +id);
		try 
		{
			mSounds[id].release();
			mSounds[id] = null;
			mSoundsStates[id] = STATE_END;
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

	/**
	 * Sets both channels of the stored stream to the same volume, using the same guard as
	 * pauseSound.
	 */
	private static void setVolume(int _index, int soundInstance, float fVolume) 
	{
		try
		{
			if (m_bInit == true) {
				if ((((mSoundPoolIndexPlay[_index] != null) && (mSoundPoolIndexPlay[_index].size() > 0) && ((soundInstance < mSoundPoolIndexPlay[_index].size())) && ((mSoundPoolIndexPlay[_index].elementAt(soundInstance).intValue() > 0))))) {
					mSoundPool.setVolume(mSoundPoolIndexPlay[_index].elementAt(soundInstance).intValue(), fVolume, fVolume);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}    
	/**
	 * Ids outside 0 to mTotalSounds are ignored. The volume is applied as given, without the
	 * halving and cap that playSoundBig uses.
	 */
	private static void setVolumeBig(int id, float fVolume) 
	{   
		System.out.println("setVolumeBig index = " +id);
		System.out.println("setVolumeBig mTotalSounds = " +mTotalSounds);
		if(id>mTotalSounds || id<0)
		{
			return;
		}
		try 
		{
			if(mSounds[id] == null) return;			
			mSounds[id].setVolume(fVolume, fVolume);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		System.out.println("===================================");
	}

	/**
	 * Rewinds to the start only in the states where seekTo is allowed.
	 */
	private static void resetSound(int id) 
	{
		try {
			if (mSounds[id] != null && (mSoundsStates[id] == STATE_PREPARED || mSoundsStates[id] == STATE_STARTED || mSoundsStates[id] == STATE_PAUSED || mSoundsStates[id] == STATE_PLAYBACK_COMPLETED)) {
				mSounds[id].seekTo(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	/**
	 * The pitch is passed to SoundPool.setRate as the playback rate of the stored stream.
	 */
	private static void setPitch(int _index, int soundInstance, float fPitch) 
	{
		try
		{
			if (m_bInit == true) {
				if ((((mSoundPoolIndexPlay[_index] != null) && (mSoundPoolIndexPlay[_index].size() > 0) && ((soundInstance < mSoundPoolIndexPlay[_index].size())) && ((mSoundPoolIndexPlay[_index].elementAt(soundInstance).intValue() > 0))))) {
					mSoundPool.setRate(mSoundPoolIndexPlay[_index].elementAt(soundInstance).intValue(), fPitch);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}



	/**
	 * An index of -1 matches no id, so nothing is excluded.
	 */
	public static void stopAllSounds() 
	{
		stopAllPool(-1);
		stopAllBig(-1);
	}    

	/**
	 * Stops every instance stream of each loaded sample, except those of the id given as index.
	 */
	private static void stopAllPool(int index) 
	{
		if (m_bInit == false) 
		{
			return;
		}

		for (int i = 0; i < mTotalSounds; i++) 
		{
			if ((i != index) && (mSoundPoolIndexLoad != null) && (mSoundPoolIndexLoad[i] > -1) && (mSoundPoolIndexPlay != null) && mSoundPoolIndexPlay[i] != null) 
			{
				int j = mSoundPoolIndexPlay[i].size();

				for (int k = 0; k < j; k++) 
				{
					stopSound(i, k);
				}                
			}
		}
	}    

	/**
	 * Skips IDLE and STOPPED players and leaves the finer state check to stopSoundBig;
	 * mSoundsStates is indexed whenever mSounds is non-null because both are always allocated
	 * together.
	 */
	private static void stopAllBig(int index) 
	{
		System.out.println("stopAllBig");
		if(mSounds!=null)
		{
			System.out.println("stopAllBig mTotalSounds ="+mTotalSounds);
			for (int i = 0; i < mTotalSounds; i++)
			{
				if(i!=index && mSoundsStates[i]!=STATE_IDLE && mSoundsStates[i]!=STATE_STOPPED)
				{						
					stopSoundBig(i);
				}
			}   
		}   
	}

	/**
	 * The order matters: streams stop first, then samples are unloaded and the vectors dropped,
	 * and the pool is released last, because unload needs a live pool.
	 */
	public static void destroySoundPool() 
	{
		stopAllSounds();
		if (mSoundPool != null) 
		{
			releaseSoundPool();
			mSoundPool.release();
			mSoundPool = null;
		}
		m_bInit = false;
	}    

	/**
	 * Absolute path on external storage where the raw_NNN.ogg files are read.
	 */
	public static final String SOUND_DIR = "/sdcard/solsatra/games/DungeonHunter/data/sounds/";


	/**
	 * The last movie path handed to the viewer.
	 */
	public static String mMovieName = null;    
	/**
	 * Playback happens outside this class: the file goes to whatever activity handles ACTION_VIEW
	 * for video, and the flags keep it out of the recent-tasks list.
	 */
	private static void loadMovie(String movieName)
	{
		try 
		{
			mMovieName = "/sdcard/solsatra/games/asphalt5/" +movieName;
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType( Uri.parse(mMovieName), "video/*");
			intent.setFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			DemoRenderer.mContext.startActivity(intent);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

	/**
	 * False when there is no player or its state is ERROR; otherwise it asks the player.
	 */
	private static boolean isMediaPlaying(int id)
	{
		return mSounds[id] != null && mSoundsStates[id] != STATE_ERROR ? mSounds[id].isPlaying() : false;
	}     

	// This stuff is for soundPool
	public static final int SP_SOUND_QUALITY = 0;
	public static final int SP_LOAD_INDEX = 0;
	public static final int SP_PLAY_INDEX = 1;
	public static final int SP_PROPERTIES = 2;
	public static final int SP_STEAM_TYPE = AudioManager.STREAM_MUSIC;
	public static final float SP_LEFT_VOLUME=1.0f;
	public static final float SP_RIGHT_VOLUME=1.0f;
	/**
	 * Size of the pool; once 20 streams are active, SoundPool stops a lower-priority stream to
	 * play a new one.
	 */
	public static final int SP_MAX_STEAMS = 20;
	public static final float SP_SOUND_RATE = 1.0f;

	/**
	 * After this every instance vector is null, so playSound returns at its null check until
	 * initSoundPoolArray runs again.
	 */
	static void releaseSoundPool() 
	{
		for (int i = 0; i < mTotalSounds; i++) 
		{
			if (mSoundPoolIndexLoad[i] > -1) 
			{
				unloadSound(i, 0);
			}
		}

		for (int i = 0; i < mTotalSounds; i++) 
		{
			mSoundPoolIndexPlay[i].clear();
			mSoundPoolIndexPlay[i] = null;
		}
	}

	public static SoundPool mSoundPool;

	/**
	 * Creates the pool and marks every id as unloaded, each with an empty instance vector.
	 */
	static void initSoundPoolArray() 
	{
		mSoundPool = new SoundPool(SP_MAX_STEAMS,SP_STEAM_TYPE, SP_SOUND_QUALITY);
		for (int i = 0; i < mTotalSounds; i++) 
		{
			mSoundPoolIndexLoad[i] = -1;
			mSoundPoolIndexPlay[i] = new Vector<Integer>();
		}
		m_bInit = true;
	}

	// This stuff is for non-soundPool
	public static final int STATE_IDLE = 0;
	/**
	 * These mirror the MediaPlayer lifecycle. They are tracked by hand in mSoundsStates because
	 * MediaPlayer has no state getter.
	 */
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
	 * Number of sound ids; it sizes the arrays and bounds every loop over them.
	 */
	public static int mTotalSounds = 0;

	/**
	 * Instances allowed per sound, as given by the native side or by init's arguments.
	 */
	public static int mTotalSoundsSameInstance = 0;

	public static int[] mSoundsStates;
	public static MediaPlayer[] mSounds;

	/**
	 * A null or empty url is ignored; otherwise the url goes to any activity that handles
	 * ACTION_VIEW.
	 */
	public static void openBrowser(String url) 
	{
		if (url == null || url.length() <= 0)
			return;
		try 
		{
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			DemoRenderer.mContext.startActivity(i);
		} 
		catch (Exception ex) 
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Starts the home screen, which sends the app to the background.
	 */
	public static void Paused()
	{
		System.out.println("aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa notifyPaused");

		Intent myIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
		DemoRenderer.mContext.startActivity(myIntent);
	}
	
	

	// jni to native here
	private static native int nativeGetTotalSounds();
	private static native int nativeGetTotalSoundsOfSameInstance();
	private static native void nativeInit(int MaxNumberOfSound);
	/**
	 * Called from the player completion listener with the id that finished.
	 */
	private static native void nativeSetStopOnMusic(int _idx);
	
}
