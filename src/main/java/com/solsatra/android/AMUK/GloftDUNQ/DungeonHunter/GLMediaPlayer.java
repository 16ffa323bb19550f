/*
 * Plays game audio in two ways. Short effects go through one shared SoundPool, addressed by a
 * sound index and an instance slot. Long tracks each get their own MediaPlayer, and the player's
 * lifecycle is copied by hand into a parallel state array. init sizes every per-index array and
 * creates the pool, and most other calls index those arrays directly. Files are read from
 * SOUND_DIR under zero-padded names built from the index. destroySoundPool stops both kinds, frees
 * the pool and clears m_bInit, so the pool methods return early until the next init. The class
 * also launches video, browser and home-screen intents through DemoRenderer.mContext.
 */
package com.solsatra.android.AMUK.GloftDUNQ.DungeonHunter;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;

import java.util.Vector;

class GLMediaPlayer 
{	
	public static final int SP_LOAD_INDEX = 0;
	public static final int SP_PLAY_INDEX = 1;
	public static final int SP_PROPERTIES = 2;	
	/**
	 * The stream type passed to the SoundPool constructor, so effects play on the music stream.
	 */
	public static final int SP_STEAM_TYPE = AudioManager.STREAM_MUSIC;
	public static final int SP_SOUND_QUALITY = 0;				// 0	The default sound quality                
	/**
	 * The largest number of streams the SoundPool plays at once.
	 */
	public static final int SP_MAX_STEAMS = 20;         
	public static final float SP_LEFT_VOLUME = 1.0f;   	
	public static final float SP_RIGHT_VOLUME = 1.0f;   
	/**
	 * The rate passed to every SoundPool.play call; 1.0 plays at normal speed.
	 */
	public static final float SP_SOUND_RATE = 1.0f;   
	
    // JNI
    private static native void nativeInit(int loaderClazz);
    private static native int nativeGetTotalSounds();
    private static native int nativeGetTotalSoundsOfSameInstance();
    /**
     * Called from the completion listener that loadSoundBig(int) attaches, with the index of the
     * track that finished.
     */
    private static native void nativeSetStopOnMusic(int soundIndex);
    
    /**
     * Created by initSoundPoolArray and set back to null by destroySoundPool.
     */
    public static SoundPool mSoundPool;
	
	
	/**
	 * The sound ID that SoundPool.load returned for each index, or -1 while that index is not
	 * loaded.
	 */
	static int	mSoundPoolIndexLoad[] ;
	/**
	 * For each index, the stream IDs from SoundPool.play, where the position in the vector is the
	 * instance slot. Gaps are filled with -1, and the entry becomes null after releaseSoundPool.
	 */
	static Vector<Integer> mSoundPoolIndexPlay[] ;
	/**
	 * Set to the last index that was given a completion listener.
	 */
	static int currentIndex = 0;
	
	/**
	 * Set to true by initSoundPoolArray and to false by destroySoundPool; the pool methods do
	 * nothing while it is false.
	 */
	static boolean m_bInit = false;
	
	/**
	 * mTotalSounds is the length of every per-index array and the bound of every loop over them.
	 */
	public static int mTotalSounds, mTotalSoundsSameInstance;
	
	//BIG////////////////////////////////////////////////////////////////////////
	public static final String SOUND_DIR = "/sdcard/solsatra/games/DungeonHunter/data/sounds/";
	/**
	 * When this is false, loadSoundBig(int) creates no player and the slot stays null.
	 */
	public static boolean isSoundSDCard = true;
	/**
	 * The lifecycle states of a MediaPlayer, stored in mSoundsStates after each call on the
	 * player.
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
	 * One MediaPlayer per index. It stays null until loadSoundBig(int) runs and becomes null again
	 * after stopSoundBig or unloadSoundBig.
	 */
	public static MediaPlayer [] mSounds; 
	/**
	 * Starts as all STATE_IDLE, because a new int array is filled with zeros.
	 */
	public static int [] mSoundsStates;
	/**
	 * Holds the file name last built by loadSoundBig(int).
	 */
	static String sound_Name = "";
	
	///////////////////////////////////////////////////////////////////////////////
	public static String mMovieName = null;
	
	/**
	 * Sizes come from native code. The index arrays, the MediaPlayer arrays and the SoundPool are
	 * built only while m_bInit is false.
	 */
	static void init () 
	{
		System.out.println("===============Init GLMediaPlayer1");
		// Native setup runs before the two count queries below.
		nativeInit(0); 
		mTotalSounds				= nativeGetTotalSounds();
		mTotalSoundsSameInstance	= nativeGetTotalSoundsOfSameInstance();
		
		if( m_bInit == false )
		{
			mSoundPoolIndexLoad = new int[mTotalSounds]; 
			mSoundPoolIndexPlay = new Vector[mTotalSounds]; 
			mSounds				= new MediaPlayer [mTotalSounds]; 
			mSoundsStates		= new int [mTotalSounds]; 
			initSoundPoolArray();		
		}
		
		m_bInit = true;
		System.out.println("===============End Init GLMediaPlayer");
	}
		
	
	/**
	 * Releases the players and the SoundPool already held, then always rebuilds every array and
	 * creates a new SoundPool; initSoundPoolArray sets m_bInit.
	 */
	public static void init (int maxNumberOfSound, int maxNumberSameInstance ) 
	{
		System.out.println("===============Init GLMediaPlayer2");
		// This must run before mTotalSounds is overwritten, because its loops walk the old arrays
		// with the old count.
		destroySoundPool();
		mTotalSounds = maxNumberOfSound;
		mTotalSoundsSameInstance = maxNumberSameInstance;
		
		mSoundPoolIndexLoad = new int[mTotalSounds]; 
		mSoundPoolIndexPlay = new Vector[mTotalSounds]; 
		mSounds				= new MediaPlayer [mTotalSounds]; 
		mSoundsStates		= new int [mTotalSounds]; 
		
		initSoundPoolArray();
	}
	
	
	private static int isSoundLoaded (int soundIndex, int soundInstance)
	{
		// Returns 0 when the index holds a pool sound ID, and -1 before init or when it does not;
		// soundInstance is not read.
		if(!m_bInit) {
			return -1;
		}

		if(mSoundPoolIndexLoad[soundIndex] < 0  )	// -1 not loaded,  -2 Invalid
		{
			return -1; 
		}

		return 0;
		
	}
	
	private static int isSoundLoadedBig (int soundIndex)
	{
		boolean isLoaded = true;
		
		// The result is 0 only for an existing player whose state is PREPARING, PREPARED, STARTED,
		// PAUSED or PLAYBACK_COMPLETED.
		if (mSounds[soundIndex] == null || mSoundsStates[soundIndex] == STATE_IDLE || mSoundsStates[soundIndex] == STATE_END || 
			mSoundsStates[soundIndex] == STATE_INITIALIZED || mSoundsStates[soundIndex] == STATE_STOPPED || mSoundsStates[soundIndex] == STATE_ERROR)
			isLoaded = false;
			
		if (isLoaded)
			return 0;
		else
			return -1;
		
	}
	
	private static void loadSound (int soundIndex, int soundInstance)
	{
		loadSound(soundIndex, soundInstance, null );
	}
	
	
	public static void loadSound (int soundIndex, int soundInstance, Context context )
	{
		try{
			if (!m_bInit) {
				return;
			}
			
			// An index that is already loaded is skipped, so calling this again does nothing.
			if( mSoundPoolIndexLoad[soundIndex] >= 0  )	// -1 not loaded,  -2 Invalid
			{
				return; 
			}
			// Index 7 gives raw_007.ogg, 42 gives raw_042.ogg and 123 gives raw_123.ogg; the value
			// stored is the sound ID for this index. The Context is not used, and an out-of-range
			// index throws, which the catch only prints.
			mSoundPoolIndexLoad[soundIndex] = mSoundPool.load(SOUND_DIR + (soundIndex < 10 ? "raw_00" : soundIndex < 100 ? "raw_0" : "raw_") + soundIndex + ".ogg", 1);
		}
		catch (Exception e) 
		{ 
			e.printStackTrace();
		}
	}
	
	private static void loadSoundBig(int soundIndex)
	{
		if (soundIndex > mTotalSounds)
			return ;// -2 Invalid
		
		try{
			// A player is created only for an empty slot; an existing player is prepared again
			// only when it is STOPPED.
			if (mSounds[soundIndex] == null) {
				if (isSoundSDCard) {
					System.out.println("loadSoundBig is sound card");
					mSounds[soundIndex] = new MediaPlayer();
					
					// The state is advanced one step at a time. If setDataSource fails the slot
					// stays IDLE, and if prepare fails it stays INITIALIZED, with the player kept
					// in the array.
					mSoundsStates[soundIndex] = STATE_IDLE;

					if (soundIndex < 10)
						sound_Name = "raw_00"+soundIndex+".ogg";
					else if (soundIndex < 100)
						sound_Name = "raw_0"+soundIndex+".ogg";
					else
						sound_Name = "raw_"+soundIndex+".ogg";
					
					mSounds[soundIndex].setDataSource(SOUND_DIR + sound_Name);
					mSoundsStates[soundIndex] = 	STATE_INITIALIZED;
					// This prepare call is synchronous and returns only once the file can be
					// started.
					mSounds[soundIndex].prepare();
					
				}
				else {
					System.out.println("create sound");
				}
				if( mSounds[soundIndex] != null )
				{
					currentIndex = soundIndex;
					// When the track ends, native code is told and the state becomes
					// PLAYBACK_COMPLETED, which stopSoundBig still accepts as stoppable.
					mSounds[soundIndex].setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						public void onCompletion(MediaPlayer mp) {
							nativeSetStopOnMusic(soundIndex);
							mSoundsStates[soundIndex] = STATE_PLAYBACK_COMPLETED;
						}
					});
					
					mSoundsStates[soundIndex] = STATE_PREPARED;
				}
				
			}			
			else if (mSoundsStates[soundIndex] ==  STATE_STOPPED)
			{
				// A stopped MediaPlayer has to be prepared again before start can be called.
				mSounds[soundIndex].prepare(); 
				mSoundsStates[soundIndex] = STATE_PREPARED;
			}
			
		}
		catch (Exception e) 
		{ 
			e.printStackTrace();
		}
		
	}
	
	public static void loadSoundBig (int soundIndex, Context context)
	{
		try{
			// This overload creates no player; it acts only on a player that already exists and is
			// STOPPED.
			if (mSounds[soundIndex] == null) {
				
				if( mSounds[soundIndex] != null )
				{
					currentIndex = soundIndex;
					
					mSounds[soundIndex].setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						public void onCompletion(MediaPlayer mp) {
							mSoundsStates[soundIndex] = STATE_PLAYBACK_COMPLETED;
						}
					});
					
					mSoundsStates[soundIndex] = STATE_PREPARED;
				}
				
			}			
			else if (mSoundsStates[soundIndex] ==  STATE_STOPPED)
			{
				mSounds[soundIndex].prepare(); 
				mSoundsStates[soundIndex] = STATE_PREPARED;
			}
			
		}
		catch (Exception e) 
		{ 
			e.printStackTrace();
		}
		
	}
	
	public static void playSound (int soundIndex, int soundInstance, float vol )
	{
		try{
			// Returns early before init or after releaseSoundPool, since either one leaves no
			// vector for the index.
			if (!m_bInit || mSoundPoolIndexPlay == null || mSoundPoolIndexPlay[soundIndex] == null ) {
				return;
			}
			//sanity check 
			if( mSoundPoolIndexLoad[soundIndex] < 0  )	// -1 not loaded,  -2 Invalid
			{
				// Loads the sound on first use, which sets the index's sound ID on success.
				loadSound(soundIndex, soundInstance); 
			}
			
			//really play the song
			if( mSoundPoolIndexLoad[soundIndex] > -1 )
			{
				// Example: the vector has size 1 and soundInstance is 3. Two -1 entries are added,
				// making size 3, and then the new stream ID goes into slot 3. A smaller
				// soundInstance instead stops the old stream and overwrites its slot.
				if (soundInstance >= mSoundPoolIndexPlay[soundIndex].size() ) 	// it's a new song, so I add a new index once
				{
					while( soundInstance > mSoundPoolIndexPlay[soundIndex].size() ) // fill with -1 
					{
						mSoundPoolIndexPlay[soundIndex].addElement(-1); 
					}
					// The arguments are left and right volume, priority 0, loop 0 (play once) and
					// normal rate. The returned stream ID is stored even when it is 0.
					mSoundPoolIndexPlay[soundIndex].addElement(mSoundPool.play(mSoundPoolIndexLoad[soundIndex] , vol, vol, 0, 0, SP_SOUND_RATE)); 
				}
				else	// just replace that index 
				{
					stopSound(soundIndex, soundInstance);
					mSoundPoolIndexPlay[soundIndex].setElementAt(mSoundPool.play(mSoundPoolIndexLoad[soundIndex] , vol, vol, 0, 0, SP_SOUND_RATE), soundInstance); 
				}
			}		
		}
		catch (Exception e) 
		{ 
			e.printStackTrace();
		}
	}

	public static void playSoundBig (int soundIndex, float vol, boolean isLooping)
	{
		if (soundIndex > mTotalSounds)
			return ;
		// Halves the volume and caps it at 0.25. An input of 1.0 becomes 0.5 and then 0.25, while
		// an input of 0.3 becomes 0.15 and is kept.
		vol = vol/2;
		if( vol > 0.25f )
			vol = 0.25f;
		
		try{    
			System.out.println("======================playSoundBig index = "+ soundIndex);	
			System.out.println("======================playSoundBig vol = "+ vol);	
			// Creates or prepares the player first. If the slot is still null, the next line
			// throws and the catch prints it.
			loadSoundBig(soundIndex);
			mSounds[soundIndex].setVolume(vol,vol);
			mSounds[soundIndex].setLooping(isLooping); 
			mSounds[soundIndex].start();
			mSoundsStates[soundIndex] = STATE_STARTED;
			
			if (soundIndex == 37){
				System.out.println("=========================");
				System.out.println("========================= playSoundBig 37 state = " + mSoundsStates[soundIndex]);
				System.out.println("=========================");
				
			}
		}
		catch (Exception e) 
		{ 
			System.out.println("============== error playSoundBig");
			e.printStackTrace();
		}
		
	}
	private static void pauseSound (int soundIndex, int soundInstance)
	{
		try{
			// Only stream IDs above 0 are touched, which skips both the -1 gap fillers and a 0
			// from a failed play.
			if (!m_bInit || mSoundPoolIndexPlay[soundIndex] == null || mSoundPoolIndexPlay[soundIndex].size() <= 0)
				return;
			if (soundInstance < mSoundPoolIndexPlay[soundIndex].size())
				if (mSoundPoolIndexPlay[soundIndex].elementAt(soundInstance) > 0)
					mSoundPool.pause(mSoundPoolIndexPlay[soundIndex].elementAt(soundInstance)); 
		}
		catch (Exception e) 
		{ 
			e.printStackTrace();
		}
	}
	
	public static void pauseAllSoundBig()
	{
		for( int i = 0 ; i < mTotalSounds; i++ )
		{
			pauseSoundBig(i);
		}
	}
	private static void pauseSoundBig (int soundIndex) 
	{
		try{
			if (mSounds[soundIndex] == null)
				return;
				
			// For index 37 only, a completed state is turned back into STARTED, so the isPlaying
			// check below decides whether it gets paused.
			if ( soundIndex == 37 &&  mSoundsStates[soundIndex] == STATE_PLAYBACK_COMPLETED) 
			{	
				mSoundsStates[soundIndex] = STATE_STARTED;
			}
				
			// The player is paused only when the stored state and isPlaying both agree; otherwise
			// the state is left unchanged.
			if ( mSoundsStates[soundIndex] == STATE_STARTED && mSounds[soundIndex].isPlaying()) {
				mSounds[soundIndex].pause();
				mSoundsStates[soundIndex] = STATE_PAUSED;
				
				System.out.println("PauseSoundBig index = "+ soundIndex);
			}
		}
		catch (Exception e) 
		{ 
			e.printStackTrace();
		}
		
	}
	
	private static void resumeSound (int soundIndex, int soundInstance)
	{
		try{
			if (!m_bInit || mSoundPoolIndexPlay[soundIndex] == null || mSoundPoolIndexPlay[soundIndex].size() <= 0)
				return;
			if (soundInstance < mSoundPoolIndexPlay[soundIndex].size())
				if (mSoundPoolIndexPlay[soundIndex].elementAt(soundInstance) > 0)
					mSoundPool.resume(mSoundPoolIndexPlay[soundIndex].elementAt(soundInstance));
		}
		catch (Exception e) 
		{ 
			e.printStackTrace();
		}
	}
	
	private static void resumeSoundBig (int soundIndex) 
	{
		try{
			// Only a PAUSED player is resumed, and its state is set to STARTED before start is
			// called.
			if (mSounds[soundIndex] == null || !(mSoundsStates[soundIndex] == STATE_PAUSED))
				return;
													
			System.out.println("Resume soundBig index = "+ soundIndex) ;
				mSoundsStates[soundIndex] = STATE_STARTED;
				mSounds[soundIndex].start();
			
		}
		catch (Exception e) 
		{ 
			e.printStackTrace();
		}
	}
	
	private static void stopSound (int soundIndex, int soundInstance)
	{
		try{
			// Same guards as pauseSound: the slot must exist and its stream ID must be positive.
			if (!m_bInit || mSoundPoolIndexPlay[soundIndex] == null || mSoundPoolIndexPlay[soundIndex].size() <= 0)
				return;
			if (soundInstance < mSoundPoolIndexPlay[soundIndex].size()) 
				if (mSoundPoolIndexPlay[soundIndex].elementAt(soundInstance) > 0) 
					mSoundPool.stop(mSoundPoolIndexPlay[soundIndex].elementAt(soundInstance));
		}
		catch (Exception e) 
		{ 
			e.printStackTrace();
		}
	}
	
	private static void stopSoundBig (int soundIndex) 
	{
		if (soundIndex > mTotalSounds)
			return;
		
		try{
			// The player is stopped only from PREPARED, STARTED, PAUSED or PLAYBACK_COMPLETED.
			if (mSounds[soundIndex] == null || !(mSoundsStates[soundIndex] == STATE_PREPARED || mSoundsStates[soundIndex] == STATE_STARTED || mSoundsStates[soundIndex] == STATE_PAUSED || mSoundsStates[soundIndex] == STATE_PLAYBACK_COMPLETED))
				return;
								
			System.out.println("stopSoundBig index = "+ soundIndex);
			
			// The player is released and the slot emptied, so the next playSoundBig builds a fresh
			// player from the file.
			mSounds[soundIndex].stop();
			mSounds[soundIndex].release();
			mSounds[soundIndex] = null;
			mSoundsStates[soundIndex] = STATE_END;
		}
		catch (Exception e) 
		{ 
			e.printStackTrace();
		}
	}
	
	private static void unloadSound (int soundIndex, int soundInstance)
	{
		try{
			// Resetting the entry to -1 lets loadSound load this index again later.
			if( mSoundPoolIndexLoad[soundIndex] > -1  )	// -1 not loaded,  -2 Invalid
			{
				mSoundPool.unload((mSoundPoolIndexLoad[soundIndex]) ); 
				mSoundPoolIndexLoad[soundIndex] = -1;
			}
		}
		catch (Exception e) 
		{ 
			e.printStackTrace();
		}
	}
	
	private static void unloadSoundBig (int soundIndex) 
	{
		System.out.println("%%%%%%%%%%%%%%% unloadSoundBig index = "+ soundIndex);
		
		try{
			// If the slot is empty, release throws and the catch prints it; the slot and its state
			// stay unchanged.
			mSounds[soundIndex].release(); 
			mSounds[soundIndex] = null;
			mSoundsStates[soundIndex] = STATE_END;
		}
		catch (Exception e) 
		{ 
			e.printStackTrace();
		}
	}
	
	private static void setVolume (int soundIndex, int soundInstance, float vol)
	{
		try{   
			// Changes only a live stream slot with a positive ID.
			if (!m_bInit || mSoundPoolIndexPlay[soundIndex] == null || mSoundPoolIndexPlay[soundIndex].size() <= 0) return;
			
			if (soundInstance < mSoundPoolIndexPlay[soundIndex].size())
				if (mSoundPoolIndexPlay[soundIndex].elementAt(soundInstance) > 0)
					mSoundPool.setVolume(mSoundPoolIndexPlay[soundIndex].elementAt(soundInstance), vol, vol);
		}
		catch (Exception e) 
		{ 
			e.printStackTrace();
		}
	}
	
	private static void setVolumeBig (int soundIndex, float vol)
	{
		System.out.println("setVolumeBig index = "+ soundIndex);
		System.out.println("setVolumeBig mTotalSounds = "+ mTotalSounds);
		// Negative indexes are rejected. Unlike playSoundBig, the volume is applied as given, with
		// no halving or cap.
		if(soundIndex > mTotalSounds || soundIndex < 0 )
			return;
		
		try{
			if(mSounds[soundIndex] == null)
				return ;
			mSounds[soundIndex].setVolume(vol,vol); 
		}
		catch (Exception e) 
		{ 
			e.printStackTrace();
		}
		System.out.println("===================================");
	}
	
	private static void resetSound(int soundIndex)
	{
		try{
			// The double negation means the player is rewound only when it exists and is PREPARED,
			// STARTED, PAUSED or PLAYBACK_COMPLETED.
			if (!(mSounds[soundIndex] == null || !(mSoundsStates[soundIndex] == STATE_PREPARED || mSoundsStates[soundIndex] == STATE_STARTED || mSoundsStates[soundIndex] == STATE_PAUSED || mSoundsStates[soundIndex] == STATE_PLAYBACK_COMPLETED)))
				mSounds[soundIndex].seekTo(0);
		}
		catch (Exception e) 
		{ 
			e.printStackTrace();
		}
	}
	
	private static void setPitch (int soundIndex, int soundInstance, float pitch)
	{
		try{   
			// Changes the playback rate of a live stream slot with a positive ID, using the same
			// guards as setVolume.
			if (!m_bInit || mSoundPoolIndexPlay[soundIndex] == null || mSoundPoolIndexPlay[soundIndex].size() <= 0) return;
			
			if (soundInstance < mSoundPoolIndexPlay[soundIndex].size())
			     
				if (mSoundPoolIndexPlay[soundIndex].elementAt(soundInstance) > 0)
					
					mSoundPool.setRate(mSoundPoolIndexPlay[soundIndex].elementAt(soundInstance), pitch);
		}
		catch (Exception e) 
		{ 
			e.printStackTrace();
		}
		
		
	}
	
	public static void stopAllSounds () 
	{
		// Passing -1 as the index to ignore means no index is skipped.
		stopAllPool(-1); 
		stopAllBig(-1); 
	}
	
	private static void stopAllPool (int soundIndexToIgnore) 
	{
		//stop all sounds 
		if (!m_bInit) 
		{
			return; 
		}
		
		int size = 0; 
		for( int i = 0 ; i < mTotalSounds; i++ )
		{
			// The null checks cover arrays or vectors that releaseSoundPool or an earlier destroy
			// left empty.
			if(  i != soundIndexToIgnore && mSoundPoolIndexLoad != null && mSoundPoolIndexLoad[i] > -1 && mSoundPoolIndexPlay != null && mSoundPoolIndexPlay[i] != null ) 
			{
				size = mSoundPoolIndexPlay[i].size();
				for( int j = 0 ; j < size; j++ )
				{
					stopSound(i, j); 
				}
			}
		}
	}
	
	private static void stopAllBig (int soundIndexToIgnore) 
	{
		System.out.println("stopAllBig");
		
		if (mSounds == null) 
		{
			return;
		}
		System.out.println("stopAllBig mTotalSounds ="+ mTotalSounds);
		// Slots never played are still IDLE and are skipped; stopSoundBig filters the rest by
		// state.
		for (int i = 0; i < mTotalSounds; i++) 
			if ( (i != soundIndexToIgnore) && !(mSoundsStates[i] == STATE_IDLE || mSoundsStates[i] == STATE_STOPPED))
			{
				stopSoundBig(i);
			}
		
	}
	
	// call this when quitting an app 
	public static void destroySoundPool ()
	{
		// Everything is stopped first, and releaseSoundPool runs while mSoundPool is still set,
		// because unloadSound calls into it.
		stopAllSounds (); 
		if( mSoundPool != null )
		{
			releaseSoundPool();
			mSoundPool.release();
			mSoundPool = null;
		}
		// This is cleared even when there was no pool, so the pool methods stay off until the next
		// init.
		m_bInit = false;
	}
	
	/*--------------------------------------
	 *  Load or creat Movie from name 
	 *--------------------------------------*/
	private static void loadMovie(String name)
	{
		try{
			// Opens the file in an outside video viewer, with a flag that keeps that activity out
			// of the recent-apps list.
			mMovieName = "/sdcard/solsatra/games/asphalt5/" + name;
			
			Intent i = new Intent(Intent.ACTION_VIEW); 
			i.setDataAndType(Uri.parse(mMovieName), "video/*"); 
			i.setFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			DemoRenderer.mContext.startActivity(i);
		}
		catch(Exception e) 
		{ 
			e.printStackTrace();
		}
	}
	
	private static boolean isMediaPlaying(int soundIndex )
	{
		// A player in ERROR is reported as not playing without calling isPlaying.
		if (mSounds[soundIndex] == null || mSoundsStates[soundIndex] == STATE_ERROR )
			return false;
		return mSounds[soundIndex].isPlaying();
	}
	
	/*--------------------------------------
	 * Release all SOUNDPOOl resources of sound 
	 *--------------------------------------*/
	
	static void releaseSoundPool ()
	{
		int i = 0; 
		for( i = 0 ; i < mTotalSounds; i++ )
		{
			// Sounds are unloaded first; the vectors are then cleared and set to null, which
			// playSound and stopAllPool check for.
			if( mSoundPoolIndexLoad[i] > -1  )
			{
				unloadSound(i, 0); 
			}
		}
		for( i = 0 ; i < mTotalSounds; i++ )
		{
			mSoundPoolIndexPlay[i].clear(); 
			mSoundPoolIndexPlay[i] = null; 
		}
	}
	
	/*--------------------------------------
	 * init the SOUNDPOOLs resources 
	 *--------------------------------------*/
	static void initSoundPoolArray ()
	{
		// Each call creates a new pool, and every index is marked not loaded (-1) with an empty
		// vector of stream IDs.
		mSoundPool = new SoundPool(SP_MAX_STEAMS, SP_STEAM_TYPE, SP_SOUND_QUALITY);
		
		for( int i = 0 ; i < mTotalSounds; i++ ) 
		{
			mSoundPoolIndexLoad[i] = -1; 
			mSoundPoolIndexPlay[i] = new Vector<Integer>(); 
		}
		
		m_bInit = true;
	}
	
	public static void openBrowser(String url)
	{
		// A null or empty URL does nothing; any other URL opens in whichever app handles
		// ACTION_VIEW.
		if( url != null && url.length() > 0 )
		{
			try 
			{ 
				Intent i = new Intent(Intent.ACTION_VIEW, 
						Uri.parse(url)); 
				DemoRenderer.mContext.startActivity(i);
			}
			catch (Exception e) 
			{ 
				e.printStackTrace();
			} 
		}
	}
	
	public static void Paused()
	{
		System.out.println("aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa notifyPaused");
		
		// Starts the home screen, which sends this app to the background.
		Intent myIntent = new Intent(Intent.ACTION_MAIN);
		myIntent = myIntent.addCategory(Intent.CATEGORY_HOME);
		DemoRenderer.mContext.startActivity(myIntent);
	}
}
