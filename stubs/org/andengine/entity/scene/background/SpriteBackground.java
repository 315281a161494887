// Stand-in for AndEngine's SpriteBackground (GLES2 branch): a background made of a sprite,
// kept, never drawn (the colour behind it is black).
package org.andengine.entity.scene.background;

import org.andengine.entity.sprite.Sprite;
import org.andengine.util.color.Color;

public class SpriteBackground extends Background {

	private final Sprite mSprite;

	public SpriteBackground(Sprite pSprite) {
		super(new Color(0, 0, 0, 1));
		mSprite = pSprite;
	}
}
