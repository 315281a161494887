// Stand-in for AndEngine's LimitedFPSEngine (GLES2 branch): an Engine that keeps its frame rate
// limit but never waits, since the frames come from whoever calls onUpdate.
package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;

public class LimitedFPSEngine extends Engine {

	private final int mFramesPerSecond;

	public LimitedFPSEngine(EngineOptions pEngineOptions, int pFramesPerSecond) {
		super(pEngineOptions);
		mFramesPerSecond = pFramesPerSecond;
	}
}
