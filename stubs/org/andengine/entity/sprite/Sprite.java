// Stand-in for AndEngine's Sprite (GLES2 branch): an entity the size of its texture region,
// placed by its top-left corner, turning and scaling about its middle; nothing is drawn,
// so preDraw/postDraw are never called.
package org.andengine.entity.sprite;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity {

	private final ITextureRegion mTextureRegion;
	private float mWidth;
	private float mHeight;
	private int mBlendFunctionSource;
	private int mBlendFunctionDestination;

	public Sprite(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		mTextureRegion = pTextureRegion;
		mWidth = pTextureRegion.getWidth();
		mHeight = pTextureRegion.getHeight();
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setSize(float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public void setBlendFunction(int pSource, int pDestination) {
		mBlendFunctionSource = pSource;
		mBlendFunctionDestination = pDestination;
	}

	@Override
	protected float getTransformCenterX() {
		return mWidth / 2;
	}

	@Override
	protected float getTransformCenterY() {
		return mHeight / 2;
	}

	// Whether the scene point lies on the sprite, through the transforms of the sprite and its parents.
	public boolean contains(float pSceneX, float pSceneY) {
		float[] local = convertSceneToLocalCoordinates(pSceneX, pSceneY);
		return local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
	}

	// Called by the scene for a touch on this sprite once it is registered as a touch area.
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	protected void preDraw(GLState pGLState, Camera pCamera) {
	}

	protected void postDraw(GLState pGLState, Camera pCamera) {
	}
}
