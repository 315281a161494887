// Stand-in for AndEngine's RatioResolutionPolicy: kept in the EngineOptions, not applied
// (the game view fills its parent).
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {

	private final float mRatio;

	public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio) {
		mRatio = pWidthRatio / pHeightRatio;
	}
}
