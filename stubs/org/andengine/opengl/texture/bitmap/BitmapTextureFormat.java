// Stand-in for AndEngine's BitmapTextureFormat: the pixel format an atlas would be uploaded in.
package org.andengine.opengl.texture.bitmap;

public enum BitmapTextureFormat {
	RGBA_8888
}
