// Stand-in for AndEngine's Entity (GLES2 branch): a scene-graph node with position, rotation,
// scale, visibility, colour and children; nothing is drawn.
//
// Transform model (one for all entities): a point p of an entity's own frame lands in its
// parent's frame at  (x, y) + c + R(rotation) * S(scaleX, scaleY) * (p - c),
// c being the entity's transform centre: (0, 0) for a plain Entity, the middle of a Sprite.
// Rotation is in degrees, clockwise on the y-down screen: R maps (1, 0) to (cos a, sin a).
package org.andengine.entity;

import java.util.ArrayList;

public class Entity {

	private float mX;
	private float mY;
	private float mRotation;
	private float mScaleX = 1;
	private float mScaleY = 1;

	private boolean mVisible = true;
	private boolean mIgnoreUpdate;
	private boolean mChildrenIgnoreUpdate;

	private float mRed = 1;
	private float mGreen = 1;
	private float mBlue = 1;
	private float mAlpha = 1;

	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();

	public Entity() {
		this(0, 0);
	}

	public Entity(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	// ===========================================================
	// Children
	// ===========================================================

	public void attachChild(Entity pEntity) {
		if (pEntity.mParent != null) {
			throw new IllegalStateException("The entity already has a parent: detach it first.");
		}
		synchronized (mChildren) {
			mChildren.add(pEntity);
		}
		pEntity.mParent = this;
	}

	public boolean detachChild(Entity pEntity) {
		if (pEntity == null || pEntity.mParent != this) {
			return false;
		}
		synchronized (mChildren) {
			mChildren.remove(pEntity);
		}
		pEntity.mParent = null;
		return true;
	}

	public boolean detachSelf() {
		return mParent != null && mParent.detachChild(this);
	}

	public Entity getParent() {
		return mParent;
	}

	public int getChildCount() {
		synchronized (mChildren) {
			return mChildren.size();
		}
	}

	public Entity getChildByIndex(int pIndex) {
		synchronized (mChildren) {
			return mChildren.get(pIndex);
		}
	}

	// ===========================================================
	// Position, rotation, scale
	// ===========================================================

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setX(float pX) {
		mX = pX;
	}

	public void setY(float pY) {
		mY = pY;
	}

	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getRotation() {
		return mRotation;
	}

	public void setRotation(float pRotation) {
		mRotation = pRotation;
	}

	public float getScaleX() {
		return mScaleX;
	}

	public float getScaleY() {
		return mScaleY;
	}

	public void setScale(float pScale) {
		mScaleX = pScale;
		mScaleY = pScale;
	}

	public void setScaleX(float pScaleX) {
		mScaleX = pScaleX;
	}

	public void setScaleY(float pScaleY) {
		mScaleY = pScaleY;
	}

	// The point of the entity's own frame about which it rotates and scales.
	protected float getTransformCenterX() {
		return 0;
	}

	protected float getTransformCenterY() {
		return 0;
	}

	// ===========================================================
	// Visibility, colour, updates
	// ===========================================================

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(boolean pVisible) {
		mVisible = pVisible;
	}

	public void setIgnoreUpdate(boolean pIgnoreUpdate) {
		mIgnoreUpdate = pIgnoreUpdate;
	}

	public void setChildrenIgnoreUpdate(boolean pChildrenIgnoreUpdate) {
		mChildrenIgnoreUpdate = pChildrenIgnoreUpdate;
	}

	public void setAlpha(float pAlpha) {
		mAlpha = pAlpha;
	}

	public void setColor(float pRed, float pGreen, float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	// The stand-in has no entity modifiers and no update handlers: there is nothing to clear.
	public void clearEntityModifiers() {
	}

	public void clearUpdateHandlers() {
	}

	public void onUpdate(float pSecondsElapsed) {
		if (!mIgnoreUpdate) {
			onManagedUpdate(pSecondsElapsed);
		}
	}

	// Updates the children, over a copy of the list so that they may attach or detach
	// entities meanwhile; a child detached earlier in the same pass is skipped.
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (mChildrenIgnoreUpdate) {
			return;
		}
		ArrayList<Entity> children;
		synchronized (mChildren) {
			children = new ArrayList<Entity>(mChildren);
		}
		for (Entity child : children) {
			if (child.mParent == this) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}

	// ===========================================================
	// Coordinates
	// ===========================================================

	// The transform centre (the origin of a plain Entity, the middle of a Sprite) in scene coordinates.
	public float[] getSceneCenterCoordinates() {
		return convertLocalToSceneCoordinates(getTransformCenterX(), getTransformCenterY());
	}

	/**
	 * This and convertSceneToLocalCoordinates give a new array on every call, unlike AndEngine,
	 * which returns one shared array that the next call overwrites.
	 */
	public float[] convertLocalToSceneCoordinates(float pX, float pY) {
		double[] p = {pX, pY};
		for (Entity e = this; e != null; e = e.mParent) {
			e.toParent(p);
		}
		return new float[] {(float) p[0], (float) p[1]};
	}

	// Gives NaN coordinates when some entity on the way has a scale of 0.
	public float[] convertSceneToLocalCoordinates(float pX, float pY) {
		ArrayList<Entity> chain = new ArrayList<Entity>();
		for (Entity e = this; e != null; e = e.mParent) {
			chain.add(e);
		}
		double[] p = {pX, pY};
		for (int i = chain.size() - 1; i >= 0; i--) {
			chain.get(i).fromParent(p);
		}
		return new float[] {(float) p[0], (float) p[1]};
	}

	private void toParent(double[] p) {
		double cx = getTransformCenterX();
		double cy = getTransformCenterY();
		double dx = (p[0] - cx) * mScaleX;
		double dy = (p[1] - cy) * mScaleY;
		double a = Math.toRadians(mRotation);
		double cos = Math.cos(a);
		double sin = Math.sin(a);
		p[0] = mX + cx + dx * cos - dy * sin;
		p[1] = mY + cy + dx * sin + dy * cos;
	}

	private void fromParent(double[] p) {
		double cx = getTransformCenterX();
		double cy = getTransformCenterY();
		double dx = p[0] - mX - cx;
		double dy = p[1] - mY - cy;
		double a = Math.toRadians(mRotation);
		double cos = Math.cos(a);
		double sin = Math.sin(a);
		double ux = dx * cos + dy * sin;
		double uy = -dx * sin + dy * cos;
		if (mScaleX == 0 || mScaleY == 0) {
			p[0] = Double.NaN;
			p[1] = Double.NaN;
			return;
		}
		p[0] = cx + ux / mScaleX;
		p[1] = cy + uy / mScaleY;
	}
}
