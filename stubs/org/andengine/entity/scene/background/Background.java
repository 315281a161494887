// Stand-in for AndEngine's Background (GLES2 branch): a plain colour, kept, never drawn.
package org.andengine.entity.scene.background;

import org.andengine.util.color.Color;

public class Background {

	private final Color mColor;

	public Background(Color pColor) {
		mColor = pColor;
	}
}
