// Stand-in for AndEngine's ScreenOrientation: kept in the EngineOptions, not applied.
package org.andengine.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_FIXED
}
