/*
 * Loads eight sound effects from the sfx asset folder into an array indexed by the S_ constants,
 * then plays, stops, pauses or resumes them. The constructor publishes the instance through SELF,
 * which the rest of the game uses, and needs GameActivityY.SELF with its sound manager ready
 * before it runs. The on/off flag is checked only by fPlay; stop, pause and resume act whatever
 * its value.
 */
package com.calmevex.mancingmaniaforkids;

import java.io.IOException;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;

public class SoundY 
{

	    /**
	     * Replaced by each new construction, so only the latest instance is reachable.
	     */
	    public static SoundY SELF;
	    
	    /**
	     * Slots in mSounds; every value must stay below the array length of 8 created in
	     * fCreateSounds.
	     */
	    public static final int S_BUTTON      = 0;
	    public static final int S_DOWN_LONG   = 1;
	    public static final int S_UP_LONG     = 2;
	    public static final int S_DING_DING   = 3;
	    public static final int S_VICTORY     = 4;
	    public static final int S_LOSE        = 5;
	    public static final int S_SPLASH      = 6;
	    public static final int S_WRONG_FISH  = 7;
	    
	    private Sound[] mSounds;
	    private boolean mSoundIsTurnedOn;
	    
	    /*CONSTRUCT*/
	    public SoundY()
	    {
	        SELF = this; //SINGLETON
	        
	        //create sound
	        fCreateSounds();
	        
	        //set sound turned on
	        fSetSoundTurnedOn(true);
	        
	    }
	    
	    public boolean fGetSoundTurnedOn()
	    {
	        return mSoundIsTurnedOn;
	    }
	    
	    public void fSetSoundTurnedOn( boolean _bool )
	    {
	        // Turning sound off does not stop tracks already playing; it only makes later fPlay
	        // calls return early.
	        mSoundIsTurnedOn = _bool;
	    }
	    
	    /*PLAY THE TRACK*/
	    public void fPlay( int _track )
	    {
	        //sound is turned off
	        if( ! mSoundIsTurnedOn ) 
	            return;

	        //play the track
	        mSounds[_track].play();
	    }
	    
	    /*STOP THE TRACK*/
	    public void fStop( int _track )
	    {
	        //stop the track
	        mSounds[_track].stop();
	    }
	    
	    /*STOP ALL TRACKS*/
	    public void fStopAll()
	    {
	        // Walks every slot, so each one must hold a loaded Sound.
	        for( int i=0; i < mSounds.length; i++ )
	        {
	            mSounds[i].stop();
	        }
	    }
	    
	    /*PAUSE ALL TRACKS*/
	    public void fPauseAll()
	    {
	        for( int i=0; i < mSounds.length; i++ )
	        {
	            mSounds[i].pause();
	        }
	    }
	    
	    /*RESUME ALL TRACKS*/
	    public void fResumeAll()
	    {
	        for( int i=0; i < mSounds.length; i++ )
	        {
	            mSounds[i].resume();
	        }
	    }
	    // ===========================================================
	    // PRIVATE METHODS
	    // ===========================================================

	    private void fCreateSounds()
	    {
	        //create sounds
	        SoundFactory.setAssetBasePath("sfx/");
	        
	        // Eight slots, one per S_ constant from 0 to 7.
	        mSounds = new Sound[8];
	        
	        // An IOException from any load ends the block after printing its trace, leaving that
	        // slot and the later ones unassigned.
	        try
	        {
	            mSounds[S_BUTTON] = SoundFactory.createSoundFromAsset(GameActivityY.SELF.getSoundManager(), GameActivityY.SELF, "button.ogg");
	            mSounds[S_DOWN_LONG] = SoundFactory.createSoundFromAsset(GameActivityY.SELF.getSoundManager(), GameActivityY.SELF, "down_long.ogg");
	            mSounds[S_UP_LONG] = SoundFactory.createSoundFromAsset(GameActivityY.SELF.getSoundManager(), GameActivityY.SELF, "up_long.ogg");
	            mSounds[S_DING_DING] = SoundFactory.createSoundFromAsset(GameActivityY.SELF.getSoundManager(), GameActivityY.SELF, "dingding.ogg");
	            mSounds[S_VICTORY] = SoundFactory.createSoundFromAsset(GameActivityY.SELF.getSoundManager(), GameActivityY.SELF, "victory.ogg");
	            mSounds[S_LOSE] = SoundFactory.createSoundFromAsset(GameActivityY.SELF.getSoundManager(), GameActivityY.SELF, "lose.ogg");
	            mSounds[S_SPLASH] = SoundFactory.createSoundFromAsset(GameActivityY.SELF.getSoundManager(), GameActivityY.SELF, "splash_but.ogg");
	            // Only the splash sound gets a reduced volume; the others keep the volume they
	            // were created with.
	            mSounds[S_SPLASH].setVolume(0.6f);
	            mSounds[S_WRONG_FISH] = SoundFactory.createSoundFromAsset(GameActivityY.SELF.getSoundManager(), GameActivityY.SELF, "wrong_fish.ogg");
	            
	        }
	        catch (IOException e){ e.printStackTrace(); }  
	        
	        //pause the button sound
	        mSounds[S_BUTTON].pause();
	    }
	    
}
