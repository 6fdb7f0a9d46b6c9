package com.prirotec.base;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Holds at most MAXSOUND players, one per slot, indexed by the SOUND_ constants.
 */
public class Sound {
	private Context context = null;
	public static final int SOUND_1 = 0;
	public static final int SOUND_2 = 1;
	public static final int SOUND_3 = 2;
	public static final int SOUND_4 = 3;
	public static final int SOUND_5 = 4;
	public static final int SOUND_6 = 5;
	public static final int SOUND_7 = 6;
	public static final int SOUND_8 = 7;
	public static final int SOUND_9 = 8;
	public static final int SOUND_10 = 9;
	public static final int SOUND_11 = 10;
	public static final int SOUND_12 = 11;
	public static final int SOUND_13 = 12;
	public static final int SOUND_14 = 13;
	public static final int SOUND_15 = 14;
	public static final int SOUND_16 = 15;
	public static final int SOUND_17 = 16;
	public static final int SOUND_18 = 17;
	public static final int SOUND_19 = 18;
	
	public static final int MAXSOUND = 19;
	private MediaPlayer[] sound = null;
	// true: looping music, false: one-shot effect
	private boolean[] isMusic = null;
	public Sound(Context context)
	{
		this.sound = new MediaPlayer[MAXSOUND];
		isMusic = new boolean[MAXSOUND];
		this.context = context;	
	}
	/**
	 * Only the first call for a slot creates its player and records its looping flag. Later calls
	 * for a filled slot are ignored, including their flag, until releaseAll empties the slot.
	 * Out-of-range ids are silently ignored.
	 */
	public void createSound(int soundid,int resId,boolean music)
	{
		if(soundid < 0 || soundid >= MAXSOUND)
		{
			return;
		}
		if(sound[soundid] == null)
		{
			sound[soundid] = MediaPlayer.create(context, resId);
			isMusic[soundid] = music;
		}
		
	}
	/**
	 * musicOn gates looping music and effectsOn gates one-shot effects, so each kind can be muted
	 * on its own. A slot that is already playing is not restarted.
	 */
	public void start(int soundid,boolean musicOn,boolean effectsOn)
	{
		if(soundid < 0 || soundid >= MAXSOUND || sound[soundid] == null)
		{
			return;
		}
		if(isMusic[soundid] == true)
		{
			if(musicOn == false)
			{
				return;
			}
			sound[soundid].setLooping(true);
		}else{
			if(effectsOn == false)
			{
				return;
			}
			sound[soundid].setLooping(false);
		}
		
		if(sound[soundid] != null)
		{
			if(sound[soundid].isPlaying() == false)
			{
				sound[soundid].start();
			}
		}
	}
	//暂停
	public void paused(int soundid)
	{
		if(soundid < 0 || soundid >= MAXSOUND)
		{
			return;
		}
		if(sound[soundid] != null)
		{
			if(sound[soundid].isPlaying() == true)
			{
				sound[soundid].pause();
			}
		}
	}
	public void setLooping(int id){
		sound[id].setLooping(true);
	}
	/**
	 * Seeking to 0 before start lets an effect that has finished replay from the beginning. It
	 * also rewinds a paused track instead of resuming it.
	 */
	public void reSet(int soundid,boolean musicOn,boolean effectsOn)
	{			
		if(sound[soundid] == null)
		{
			System.out.println(" null  几个意思");
		}else{
		sound[soundid].seekTo(0);
		start(soundid, musicOn, effectsOn);
		}
	}
	/**
	 * Stops any playing slot, releases and empties all slots, so createSound can fill them again.
	 */
	public void releaseAll()
	{
		for(int j= 0;j < this.sound.length;j++)
		{
			if(sound[j] != null)
			{
				if(sound[j].isPlaying() == true)
				{
					sound[j].stop();
				}			
				sound[j].release();
				sound[j] = null;
			}
		}
	}
	
}
