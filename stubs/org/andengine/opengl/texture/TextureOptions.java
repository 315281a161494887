// Stand-in for AndEngine's TextureOptions (GLES2 branch): names of the filter settings;
// no texture is uploaded, so they change nothing.
package org.andengine.opengl.texture;

public class TextureOptions {

	public static final TextureOptions BILINEAR = new TextureOptions("BILINEAR");
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions("BILINEAR_PREMULTIPLYALPHA");

	private final String mName;

	private TextureOptions(String pName) {
		mName = pName;
	}

	@Override
	public String toString() {
		return mName;
	}
}
