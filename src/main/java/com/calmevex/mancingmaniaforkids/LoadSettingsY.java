package com.calmevex.mancingmaniaforkids;

import android.content.SharedPreferences;

public class LoadSettingsY {
	public	int						mOpenLevelForSceneLevelsForChild;		//	how many levels are open on Title Screen- Levels Scene for Child mode
	public	int						mOpenLevelForSceneLevelsForAdult;		//	how many levels are open on Title Screen- Levels Scene for Adult mode
	private	SharedPreferences		sPref;
	
	private	static final String KEY_OPEN_LEVEL_CHILD = "OpenLevelChild";	//	Key for opening levels on Title Screen - Level Scene for Child mode
	private	static final String KEY_OPEN_LEVEL_ADULT = "OpenLevelAdult";	//	Key for opening levels on Title Screen - Level Scene for Adult mode

	public static LoadSettingsY		SELF = new LoadSettingsY();
	
	public LoadSettingsY() {
	}
	
	public int fGetOpenLevel() {
		// Any mode other than MODE_CHILD reads the adult count.
		if(SettingsDataY.CURRENT_MODE == SettingsDataY.MODE_CHILD) {
			return mOpenLevelForSceneLevelsForChild;
		} else {
			return mOpenLevelForSceneLevelsForAdult;
		}
	}
	
	/**
	 * Keys not yet saved read as 0.
	 */
	public void fLoadData() {
		sPref = GameActivityY.SELF.getPreferences(GameActivityY.SELF.MODE_PRIVATE);
		mOpenLevelForSceneLevelsForChild = sPref.getInt(KEY_OPEN_LEVEL_CHILD, 0);
		mOpenLevelForSceneLevelsForAdult = sPref.getInt(KEY_OPEN_LEVEL_ADULT, 0);
	}
	
	/**
	 * Raises the current mode's count by one, e.g. 3 becomes 4. A mode that is neither child nor
	 * adult saves nothing. Run fLoadData first, or the stored count is overwritten with 1.
	 */
	public void fSaveData() {
		sPref = GameActivityY.SELF.getPreferences(GameActivityY.SELF.MODE_PRIVATE);
		if(SettingsDataY.CURRENT_MODE == SettingsDataY.MODE_CHILD) {
			mOpenLevelForSceneLevelsForChild++;
			SharedPreferences.Editor ed = sPref.edit();
			ed.putInt(KEY_OPEN_LEVEL_CHILD, mOpenLevelForSceneLevelsForChild);
			ed.commit();
		} else if(SettingsDataY.CURRENT_MODE == SettingsDataY.MODE_ADULT) {
			mOpenLevelForSceneLevelsForAdult++;
			SharedPreferences.Editor ed = sPref.edit();
			ed.putInt(KEY_OPEN_LEVEL_ADULT, mOpenLevelForSceneLevelsForAdult);
			ed.commit();
		}
	}
}
