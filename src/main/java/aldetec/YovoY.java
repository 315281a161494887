/*
 * Animated, touchable promo banner attached to a scene: three localized frame sprites cycle every
 * 0.15 s, and a tap opens the store page for ParseTaskY.PNAME. After a tap it records
 * ParseTaskY.ID through LoadAldetecY, hides its frames, detaches itself on the update thread and
 * clears SceneMenuY.SELF.mYovoY.
 */
package aldetec;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.MotionEvent;

import com.calmevex.mancingmaniaforkids.GameActivityY;
import com.calmevex.mancingmaniaforkids.GameEntityY;
import com.calmevex.mancingmaniaforkids.GameSpriteY;
import com.calmevex.mancingmaniaforkids.SceneMenuY;
import com.calmevex.mancingmaniaforkids.SoundY;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;

public class YovoY extends GameEntityY{

	public YovoY(float pX, float pY, Scene gameScene){
    	super(pX, pY);
    	fCreateFrameSprites(gameScene);
    }
	
	@Override
    protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// Time accumulates across updates; once it passes 0.15 s it resets to zero without
		// carrying the excess, and the index wraps modulo the frame count, e.g. 2 -> 3 % 3 = 0.
		mTime += pSecondsElapsed;
		if(mTime > 0.15f){
			mTime = 0.0f;
			++mFrameCounter;
			mFrameCounter %= mGSprFrames.length;
			fSetFrame(mFrameCounter);
		}
	}
	
	/**
	 * Shows only the sprite at index frame and hides the rest; an index outside 0..2 hides all
	 * three.
	 */
	public void fSetFrame(int frame){
		for(int i = 0; i < mGSprFrames.length; ++i){
			mGSprFrames[i].fShowSprite(i == frame);
		}
	}
	
	private void fCreateFrameSprites(final Scene gameScene){
		String sLanguage = fGetLanguage();
		Log.e(sLanguage, sLanguage);
		// getISO3Language normally gives three-letter codes such as "rus", but the two-letter form
		// is accepted too; every other language falls back to the en asset folder.
		if(sLanguage.equalsIgnoreCase("ru") || sLanguage.equalsIgnoreCase("rus")){
			sLanguage = "ru";
		}else{
			sLanguage = "en";
		}
		mGSprFrames = new GameSpriteY[3];
		for(int i = 0; i < mGSprFrames.length; ++i){
			// Each frame loads yovo/<lang>/<i>.png into a 326 by 144 texture and overrides
			// fCreateSprite so the sprite dithers while drawing and reacts to touch.
			mGSprFrames[i] = new GameSpriteY(0, 0, "yovo/" + sLanguage + "/" + i + ".png", 
					326, 144, BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR_PREMULTIPLYALPHA){
	           @Override
		       protected void fCreateSprite(ITextureRegion pTextureRegion){
		           mSprGameSpriteY = new Sprite(0, 0, pTextureRegion, GameActivityY.ENGINE.getVertexBufferObjectManager()){
		                @Override
		    	        protected void preDraw(GLState pGLState, Camera pCamera){
		    	            pGLState.enableDither();
		    	            super.preDraw(pGLState, pCamera);
		    	        }

		    	        @Override
		    	        protected void postDraw(GLState pGLState, Camera pCamera){
		    	            pGLState.disableDither();
		    	            super.postDraw(pGLState, pCamera);
		    	        }//enable dithering

		        		@Override
		    			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		        			// Hidden frames ignore touches, and only the down action opens the
		        			// store, so one tap opens it once.
		        			if(this.isVisible() && pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN){
		        				fOpenStore();
		    				}
		        			return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		    			}
		        	};
        	    	gameScene.registerTouchArea(mSprGameSpriteY);
		            attachChild(mSprGameSpriteY);
		        }
	        };
	        attachChild(mGSprFrames[i]);
		}
		fSetFrame(0);
	}
	
	private String fGetLanguage(){
		return GameActivityY.SELF.getApplicationContext().getResources().getConfiguration().locale.getISO3Language();
	}
	
	/**
	 * Does nothing while ParseTaskY.PNAME is null; if no app handles the first intent,
	 * startActivity throws and the same package opens through the web store address instead.
	 */
	private void fOpenStore(){
		if(ParseTaskY.PNAME != null){
			SoundY.SELF.fPlay(SoundY.S_BUTTON);
			try{
            	GameActivityY.SELF.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ParseTaskY.PNAME)));
    	    } catch (Exception e) {
    	    	GameActivityY.SELF.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + ParseTaskY.PNAME)));
    	    }
			LoadAldetecY.fSaveData(Integer.valueOf(ParseTaskY.ID));
    		for(int i = 0; i < mGSprFrames.length; ++i){
    			mGSprFrames[i].fShowSprite(false);
    		}
    		// Detaching is posted to the engine's update thread so the entity is not removed from
    		// the scene graph while it is being updated or drawn.
    		GameActivityY.SELF.runOnUpdateThread(new Runnable(){
				@Override
				public void run() {
					detachSelf();
				}
    		});
    		SceneMenuY.SELF.mYovoY = null;
		}
	}
	
	private float 			 mTime;
	private int 			 mFrameCounter;
	private GameSpriteY[]    mGSprFrames;
}
