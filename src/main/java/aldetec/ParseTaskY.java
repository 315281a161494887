/*
 * Fetches a JSON task from a remote URL built from the game activity's package name when
 * constructed; fOnPostExecute then parses its pname, id and empty keys into static fields that
 * other code reads.
 */
package aldetec;

import additional.UrlLoaderY;

import com.calmevex.mancingmaniaforkids.GameActivityY;

import org.json.JSONObject;

public class ParseTaskY {

	public static String PNAME;
	public static String ID;
	public static String EMPTY;

	private final String mAnswer;

	public ParseTaskY(){
		mAnswer = new UrlLoaderY().fLoadJSONString("http://v2.ads-host.example/task/" + GameActivityY.SELF.getPackageName());
	}

	public void fOnPostExecute(){
		try{
			JSONObject dataJsonObj = new JSONObject(mAnswer);
			// A missing key gives null; an answer that is not valid JSON is only printed, and the
			// fields keep their earlier values.
			PNAME = dataJsonObj.optString("pname", null);
			ID = dataJsonObj.optString("id", null);
			EMPTY = dataJsonObj.optString("empty", null);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}
