// Stand-in for AndEngine's GLState (GLES2 branch): no GL; sprites' draw hooks take one,
// but nothing is drawn, so these calls change nothing.
package org.andengine.opengl.util;

public class GLState {

	public void enableDither() {
	}

	public void disableDither() {
	}
}
