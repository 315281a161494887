/*
 * Stores one int counter in the activity's private preferences. fLoadData reads it into the static
 * mNumLoads, and fSaveData increments that value and commits it.
 */
package com.calmevex.mancingmaniaforkids;

import android.content.SharedPreferences;

public class LoadDataRatingY {
	public static int mNumLoads;
	private static final String NUM_LOADS = "NumLoads";
	private static SharedPreferences	sPref;
	
	public static int fLoadData() {
		sPref = GameActivityY.SELF.getPreferences(GameActivityY.SELF.MODE_PRIVATE);
		mNumLoads = sPref.getInt(NUM_LOADS, 0);
		return mNumLoads;
	}
	
	public static void fSaveData() {
		// Once the counter is at 20 or above, nothing is incremented or written.
		if(mNumLoads < 20) {
			sPref = GameActivityY.SELF.getPreferences(GameActivityY.SELF.MODE_PRIVATE);
			mNumLoads++;
			SharedPreferences.Editor ed = sPref.edit();
			ed.putInt(NUM_LOADS, mNumLoads);
			ed.commit();
		}
	}

}
