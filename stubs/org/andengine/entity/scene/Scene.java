// Stand-in for AndEngine's Scene (GLES2 branch): the root entity the engine updates, with a
// background that is only kept and touch areas that get the touches falling on them.
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {

	private final ArrayList<Sprite> mTouchAreas = new ArrayList<Sprite>();
	private Background mBackground;
	private boolean mBackgroundEnabled = true;

	public Scene() {
		super();
	}

	public void registerTouchArea(Sprite pTouchArea) {
		synchronized (mTouchAreas) {
			mTouchAreas.add(pTouchArea);
		}
	}

	// Hands the event to every registered area containing its point, in the order they were
	// registered, with the point in the area's own coordinates; visibility is not looked at.
	// True when some area returned true.
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		ArrayList<Sprite> areas;
		synchronized (mTouchAreas) {
			areas = new ArrayList<Sprite>(mTouchAreas);
		}
		boolean handled = false;
		float x = pSceneTouchEvent.getX();
		float y = pSceneTouchEvent.getY();
		for (Sprite area : areas) {
			if (area.contains(x, y)) {
				float[] local = area.convertSceneToLocalCoordinates(x, y);
				if (area.onAreaTouched(pSceneTouchEvent, local[0], local[1])) {
					handled = true;
				}
			}
		}
		return handled;
	}

	public void setBackground(Background pBackground) {
		mBackground = pBackground;
	}

	public void setBackgroundEnabled(boolean pEnabled) {
		mBackgroundEnabled = pEnabled;
	}
}
