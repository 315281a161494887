/*
 * Persists one integer under the key NumGame in the game activity's private preferences; fLoadData
 * returns -1 until fSaveData has stored a value.
 */
package aldetec;

import android.content.SharedPreferences;

import com.calmevex.mancingmaniaforkids.GameActivityY;

public class LoadAldetecY {
	
	public static int fLoadData(){
		sPrefA = GameActivityY.SELF.getPreferences(GameActivityY.SELF.MODE_PRIVATE);
		return sPrefA.getInt(NUM_GAME, -1);
	}
	
	public static void fSaveData(int id){
		sPrefA = GameActivityY.SELF.getPreferences(GameActivityY.SELF.MODE_PRIVATE);
		SharedPreferences.Editor ed = sPrefA.edit();
		ed.putInt(NUM_GAME, id);
		ed.commit();
	}
	
	private static final String NUM_GAME = "NumGame";
	private static SharedPreferences sPrefA;
}
