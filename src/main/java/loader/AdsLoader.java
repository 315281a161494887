/*
 * Holds one advertisement of a given type: its id, package name, title, description and two
 * images. fLoad fills it in three stages, parsing keys, then downloading the icon, then the main
 * image, each tried up to three times with 200 ms pauses, and stops at the first stage that fails.
 */
package loader;

import additional.UrlLoaderY;

import android.graphics.Bitmap;

import com.elvaro.plugin.DataY;

import org.json.JSONObject;

public class AdsLoader {
	private final DataY.AdsType	mAdsType;
    private int     mTimesForShowing;
	private boolean mIsVIP;
	
	private Integer mGameId;
	private String  mPackageName;
	private String 	mTitle;
	private String 	mDescription;
	private String 	mIconUrl;
	private Bitmap  mIconBitmap;
	private String 	mImageUrl;
	private Bitmap  mImageBitmap;

	public AdsLoader(DataY.AdsType adsType, int timesForShowing, boolean isVip){
		mAdsType = adsType;
        mTimesForShowing = timesForShowing;
		mIsVIP = isVip;
	}
	
	/**
	 * True only when all six parsed keys are set; the two bitmaps are not checked.
	 */
	public boolean fIsKeysNoNull(){
		return mGameId != null && mPackageName != null && mTitle != null && mDescription != null && mIconUrl != null && mImageUrl != null; 
	}
	
	public int fGetTimesForShowing(){
		return mTimesForShowing;
	}
	
	public boolean fIsVIP(){
		return mIsVIP;
	}
	
	public Integer fGetGameId(){
		return mGameId;
	}
	
	public String fGetPackageName(){
		return mPackageName;
	}
	
	public String fGetTitle(){
		return mTitle;
	}
	
	public String fGetDescription(){
		return mDescription;
	}
	
	public String fGetIconUrl(){
		return mIconUrl;
	}
	
	public Bitmap fGetIconBitmap(){
		return mIconBitmap;
	}
	
	public String fGetImageUrl(){
		return mImageUrl;
	}
	
	public Bitmap fGetImageBitmap(){
		return mImageBitmap;
	}
	
	public void fSetTimesForShowing(final int times){
		mTimesForShowing = times;
	}
	
	public boolean fLoad(String sVipKeys){
		return fLoadKeys(3, 200, sVipKeys) && fLoadIcon(3, 200) && fLoadImage(3, 200);
	}
	
	/**
	 * With sVipKeys given, every try parses that same string and mIsVIP keeps its value; with
	 * null, mIsVIP becomes false and each try fetches this ad type's JSON from the server, ending
	 * with DataY's request tail.
	 */
	private boolean fLoadKeys(int tries, long tryDelay, String sVipKeys){
		String sFullAnswer = null;
		JSONObject dataJsonObj;
		boolean bLoadResult = false;
		while(tries > 0){
			--tries;
			sFullAnswer = sVipKeys;
			if(sFullAnswer == null){
				mIsVIP = false;
				sFullAnswer = new UrlLoaderY().fLoadJSONString("http://v2.ads-host.example/banner/" + mAdsType.NAME + DataY.fGetRequestTail());
			}
			try{
		       // A parse error part way leaves earlier fields set and later ones at their values
		       // from a previous try, so only fIsKeysNoNull decides success.
		       dataJsonObj = new JSONObject(sFullAnswer);
		       mGameId = dataJsonObj.getInt("id");
		       mPackageName = dataJsonObj.getString("appid");
		       mTitle = dataJsonObj.getString("title");
		       mDescription = dataJsonObj.getString("desc");
		       mIconUrl = dataJsonObj.getString("icon");
		       mImageUrl = dataJsonObj.getString("image");
		    } catch(Exception e) {
		    	e.printStackTrace();
		    }
			if(fIsKeysNoNull()){
				bLoadResult = true;
				break;
			}
			// The pause follows every failed try, including the last, so a stage that fails three
			// times waits 600 ms in total.
			fSleep(tryDelay);
		}
		return bLoadResult;
	}
	
	private boolean fLoadIcon(int tries, long tryDelay){
		while(tries > 0){
			--tries;
			mIconBitmap = new UrlLoaderY().fLoadBitmap(fGetIconUrl());
			if(mIconBitmap != null){
				return true;
			}
			fSleep(tryDelay);
		}
		return false;
	}
	
	private boolean fLoadImage(int tries, long tryDelay){
		while(tries > 0){
			--tries;
			mImageBitmap = new UrlLoaderY().fLoadBitmap(fGetImageUrl());
			if(mImageBitmap != null){
				return true;
			}
			fSleep(tryDelay);
		}
		return false;
	}
	
	private void fSleep(long delay){
		if(delay > 0){
			try {
				Thread.sleep(delay);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
