/*
 * Base for tappable sprite buttons with a random idle animation. A touch-down on the visible inner
 * sprite only marks the button clicked and shrinks it; the owner must poll fCheckOnAction, which
 * plays the button sound, restores the scale and runs fOnTouchedAction. Three independent idle
 * tasks, X scale, Y scale and a rotation wobble, each wait a random delay and then animate as
 * their fUpdateTask methods are given elapsed seconds.
 */
package com.calmevex.mancingmaniaforkids;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;

public abstract class SpriteButtonY extends GameSpriteY
{

//params for scale effect
protected float mTimeToAnimationX;
/**
 * Seconds left before this axis starts moving; it counts down and stays negative while the task
 * runs, until a new task resets it.
 */
protected float mTimeToAnimationY;
protected float mSpeedScaleX;
protected float mSpeedScaleY;
/**
 * Mode 0 grows first then returns to 1, mode 1 shrinks first then returns to 1.
 */
protected int mCurrentAnimationX;
protected int mCurrentAnimationY;

//rotation
protected float mTimeToAnimationRotation;
/**
 * Set by the touch handler on ACTION_DOWN and consumed by fCheckOnAction, so several touch-downs
 * before a poll produce one action.
 */
private boolean isClicked = false;
/**
 * Default 30 degrees per second, replaced in both constructors by fGetSpeedRotation(); its sign
 * flips at each swing limit.
 */
protected float mSpeedScaleRotation = 30f;
protected int mNumRotation;

protected float mMaxAngle = fGetMaxAngle();



    //override to change animation parameters
    protected float fGetScaleUpIndex() { return 1.07f; };
    protected float fGetScaleDownIndex() { return 0.93f; };
    protected float fGetSpeedRotation() { return 30f; };
    protected float fGetMaxAngle() { return 4f; };

//for action
public abstract void fOnTouchedAction();

/**
 * Registering mSprGameSpriteY as a touch area needs the base constructor to have created it.
 */
public SpriteButtonY
(float pX, float pY, String pAssetPath, int pWidth, int pHeight, BitmapTextureFormat pBitmapTextureFormat, Scene _scene)
{
    super(pX, pY, pAssetPath, pWidth, pHeight, pBitmapTextureFormat, TextureOptions.BILINEAR);

    /*REGISTRING TOUCH EVENT*/
    _scene.registerTouchArea(mSprGameSpriteY);
    
    //overwrite speed
    mSpeedScaleRotation = fGetSpeedRotation();
}

public SpriteButtonY(float pX, float pY, ITextureRegion pTextureRegion, Scene _scene)
{
    super(pX, pY, pTextureRegion);

    /*REGISTRING TOUCH EVENT*/
    _scene.registerTouchArea(mSprGameSpriteY);
    
  //overwrite speed
    mSpeedScaleRotation = fGetSpeedRotation();
}


@Override
protected void fCreateSprite( ITextureRegion pTextureRegion )
{
    // The sprite sits at 0,0 as a child of this entity, so the scale and rotation set on the
    // button itself move it.
    mSprGameSpriteY = new Sprite
    ( 0, 0, pTextureRegion, GameActivityY.ENGINE.getVertexBufferObjectManager() )
    {
        @Override
        protected void preDraw( GLState pGLState, Camera pCamera )
        {
             // Dithering is enabled only around this sprite's own draw and turned off again in
             // postDraw, so other entities draw without it.
             pGLState.enableDither();
             super.preDraw(pGLState, pCamera);
        }
        
        @Override
        protected void postDraw( GLState pGLState, Camera pCamera )
        {
             pGLState.disableDither();
             super.postDraw(pGLState, pCamera);
        }
    
    
      /* MARK THE BUTTON AS CLICKED ON TOUCH DOWN*/
        @Override
        public boolean onAreaTouched
        (TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
        {
            // Only ACTION_DOWN on a visible button counts; the press is recorded rather than acted
            // on, and the 0.92 scale shows it until fCheckOnAction sets 1.
            if( isVisible() && pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN )
            {
               SpriteButtonY.this.isClicked = true;
              SpriteButtonY.this.setScale(0.92f);
            }
                    
            return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
        }       
    };  
    
    attachChild(mSprGameSpriteY);
}

public boolean fCheckOnAction()
{
    if( isClicked )
    {
       SoundY.SELF.fPlay(SoundY.S_BUTTON);
       // Cleared before fOnTouchedAction runs, so an action that polls again does not fire twice;
       // only the consuming poll returns true.
       isClicked = false;
       setScale(1);
       fOnTouchedAction();
       return true;   
    }
    
    return false;
}

/**
 * After the delay the button swings between +mMaxAngle and -mMaxAngle at mSpeedScaleRotation
 * degrees per second, clamping, flipping direction and counting at each limit. With defaults 30
 * and 4, from 0 it reaches 4 in about 0.13 s, then -4 about 0.27 s later. The seventh limit sets
 * the amplitude to 0, so the eighth swing ends at 0.
 */
protected void fUpdateTaskForRotation( float pSecondsElapsed )
{
    mTimeToAnimationRotation -= pSecondsElapsed;
   
    if( mTimeToAnimationRotation < 0 )
    {
        if( mNumRotation < 8 )
        {
            float rotCurrent = getRotation() + mSpeedScaleRotation*pSecondsElapsed;
            
            if( mSpeedScaleRotation < 0 )
            {
                if( rotCurrent > -mMaxAngle )
                {
                    setRotation(rotCurrent);
                }
                else
                {
                    setRotation(-mMaxAngle);
                    mNumRotation++;
                    mSpeedScaleRotation*=-1;
                    
                    if( mNumRotation == 7 )
                    {
                        //last swing returns to zero angle
                        mMaxAngle = 0;
                    }
                }
            }
            else
            {
                if( rotCurrent < mMaxAngle )
                {
                    setRotation(rotCurrent);
                }
                else
                {
                    setRotation(mMaxAngle);
                    mNumRotation++;
                    mSpeedScaleRotation*=-1;
                    
                    if( mNumRotation == 7 )
                    {
                        //last swing returns to zero angle
                        mMaxAngle = 0;
                    }
                }
            }
        }
        else
        {
            // Eight flips leave the speed sign as the cycle began, so every cycle starts in the
            // same direction.
            fSetDataForTaskRotation();
        }
    }
}




/**
 * Mode 0 grows the X scale to fGetScaleUpIndex, reverses and finishes on falling back to 1; mode 1
 * mirrors this down to fGetScaleDownIndex. Speed 7/30 takes about 0.3 s from 1 to 1.07 and as long
 * back.
 */
protected void fUpdateTaskScaleX( float pSecondsElapsed )
{
    mTimeToAnimationX-=pSecondsElapsed;
    if( mTimeToAnimationX < 0 )
    {
        switch( mCurrentAnimationX )
        {
            case 0:
            {
                // With speed 0, as before the first fSetDataForTaskX call, a scale of 1 lands in
                // the finish branch at once and schedules the first real task.
                float scaleX = getScaleX() + mSpeedScaleX*pSecondsElapsed;
                
                if( mSpeedScaleX > 0 )
                {
                    if( scaleX < fGetScaleUpIndex() )
                    {
                        setScaleX(scaleX);
                    }
                    else
                    {
                        setScaleX(fGetScaleUpIndex());
                        mSpeedScaleX*=-1;
                    }
                }
                else
                {
                    // Finishing snaps to exactly 1, so frame-step error does not carry over into
                    // the next task.
                    if( scaleX > 1 )
                    {
                        setScaleX(scaleX);
                    }
                    else
                    {
                        //animation finished, set a new task
                        setScaleX(1);
                        fSetDataForTaskX();
                    }
                }
            }
            break;
            
            case 1:
            {
                float scaleX = getScaleX() + mSpeedScaleX*pSecondsElapsed;
               
                if( mSpeedScaleX < 0 )
                {
                    if( scaleX > fGetScaleDownIndex() )
                    {
                        setScaleX(scaleX);
                    }
                    else
                    {
                        setScaleX(fGetScaleDownIndex());
                        mSpeedScaleX*=-1;
                    }
                 }
                else
                {
                    if( scaleX < 1 )
                    {
                        setScaleX(scaleX);
                    }
                    else
                    {
                        //animation finished, set a new task
                        setScaleX(1);
                        fSetDataForTaskX();
                    }
                }
            }
            break;
        }
    }
}

/**
 * Same scheme as fUpdateTaskScaleX on the Y axis with its own timer, mode and speed, so the button
 * can stretch unevenly.
 */
protected void fUpdateTaskScaleY( float pSecondsElapsed )
{
    mTimeToAnimationY-=pSecondsElapsed;
    if( mTimeToAnimationY < 0 )
    {
        switch( mCurrentAnimationY )
        {
            case 0:
            {
                float scaleY = getScaleY() + mSpeedScaleY*pSecondsElapsed;
                
                if( mSpeedScaleY > 0 )
                {
                    if( scaleY < fGetScaleUpIndex() )
                    {
                        setScaleY(scaleY);
                    }
                    else
                    {
                        setScaleY(fGetScaleUpIndex());
                        mSpeedScaleY*=-1;
                    }
                }
                else
                {
                    if( scaleY > 1 )
                    {
                        setScaleY(scaleY);
                    }
                    else
                    {
                        //animation finished, set a new task
                        setScaleY(1);
                        fSetDataForTaskY();
                    }
                }
            }
            break;
            
            case 1:
            {
                float scaleY = getScaleY() + mSpeedScaleY*pSecondsElapsed;
               
                if( mSpeedScaleY < 0 )
                {
                    if( scaleY > fGetScaleDownIndex() )
                    {
                        setScaleY(scaleY);
                    }
                    else
                    {
                        setScaleY(fGetScaleDownIndex());
                        mSpeedScaleY*=-1;
                    }
                 }
                else
                {
                    if( scaleY < 1 )
                    {
                        setScaleY(scaleY);
                    }
                    else
                    {
                        //animation finished, set a new task
                        setScaleY(1);
                        fSetDataForTaskY();
                    }
                }
            }
            break;
        }
    }
}

protected void fSetDataForTaskX()
{
    // Delay is 0.0 to 3.9 s in steps of 0.1.
    mTimeToAnimationX = GameActivityY.RANDOM.nextInt(40)/10f;
    mCurrentAnimationX = GameActivityY.RANDOM.nextInt(2);
    
    int dir = mCurrentAnimationX==0? 1 : -1;
    
    
    // Magnitude is 5/30 to 9/30, about 0.17 to 0.30 scale per second, positive for mode 0 and
    // negative for mode 1.
    mSpeedScaleX = (GameActivityY.RANDOM.nextInt(5)+5)/30f * dir;
}

protected void fSetDataForTaskY()
{
    mTimeToAnimationY = GameActivityY.RANDOM.nextInt(40)/10f;
    mCurrentAnimationY = GameActivityY.RANDOM.nextInt(2);
    
    int dir = mCurrentAnimationY==0? 1 : -1;
    
    mSpeedScaleY = (GameActivityY.RANDOM.nextInt(5)+5 )/30f * dir;
}

protected void fSetDataForTaskRotation()
{
    // Delay 0.0 to 3.9 s; restoring mMaxAngle undoes the 0 set for the final swing, and the angle
    // snaps back to 0.
    mTimeToAnimationRotation = GameActivityY.RANDOM.nextInt(40)/10f;
    
    mMaxAngle = fGetMaxAngle();
    
    mNumRotation = 0;
    
    setRotation(0);
}

    

}
