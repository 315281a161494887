/*
 * Runs ad loading on daemon threads. fLoad derives the request tail from the advertising id, sends
 * device details to the ad server's init endpoint, then uses the returned JSON to load a VIP
 * banner, run the BannerManager and load a VIP interstitial, in that order. A failed ad type is
 * retried on its own thread until it succeeds, and finished loaders go to ShareDataY.
 */
package loader;

import additional.NetworkUtils;
import additional.UrlLoaderY;

import android.app.Activity;
import android.os.Build;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.elvaro.plugin.DataY;

import java.util.Locale;
import java.util.Random;

import org.json.JSONObject;

import sharedata.ShareDataY;

import talsaTia.BannerManager;

public class LoadManager {
	
    public static void fLoad(final Activity activity, final BannerManager bannerManager){
    	Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				// Must run first: the sign-up URL and every ad request end with the tail this
				// sets.
				fLoadAdvertisingId(activity);
				JSONObject vipJsonObj = fSignUpAndGetVipJSON(activity, 3, 200);
				fLoadVIPAds(vipJsonObj, DataY.AdsType.BANNER);
				bannerManager.fLoad();
				fLoadVIPAds(vipJsonObj, DataY.AdsType.INTER);
			}
		});
		thread.setDaemon(true);
		thread.start();
    }
    
    public static void fStartAdsLoading(final DataY.AdsType adsType){
    	Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				AdsLoader adsLoader;
				// Retries forever, two seconds apart, with a fresh non-VIP loader shown once; the
				// thread ends only after a successful load is stored.
				while(true){
					adsLoader = new AdsLoader(adsType, 1, false);
					if(adsLoader.fLoad(null)){
						ShareDataY.fSetAdsLoader(adsType, adsLoader);
						return;
					}
					try {
						Thread.sleep(2000);
					} catch (Exception exc) {
					}
				}
			}
		});
		thread.setDaemon(true);
		thread.start();
    }
    
    private static void fLoadAdvertisingId(final Activity activity){
		AdvertisingIdClient.Info adInfo = null;
		try {
			adInfo = AdvertisingIdClient.getAdvertisingIdInfo(activity);
		} catch (Exception e) {
			e.printStackTrace();
		} 
		String sAdvertId = null;
		try {
			// If the lookup failed, adInfo is null and this call throws; the empty catch leaves
			// sAdvertId null so the random id below is used.
			sAdvertId = adInfo.getId();
		} catch (Exception e) {
		}
		if(sAdvertId == null){// advertising id is missing
			Random r = new Random();
	        sAdvertId = "emptykey" + Long.toHexString(r.nextLong()) + Long.toHexString(r.nextLong());
		}
		DataY.fSetRequestTail("?deviceid=" + sAdvertId + "&appid=" + DataY.PACKAGE_NAME);
	}
    
    private static JSONObject fSignUpAndGetVipJSON(Activity activity, int tries, long tryDelay){
    	String sUrl = "http://v2.ads-host.example/init/" + Build.BRAND + "_" + Build.MODEL + "/" + Build.VERSION.RELEASE + "/"
                + Locale.getDefault().getISO3Language() + "/" + DataY.DISPLAY_WIDTH + "/" + DataY.DISPLAY_HEIGHT + "/"
                + NetworkUtils.fGetConnectionType(activity) + DataY.fGetRequestTail();
    	JSONObject dataJsonObj = null;
    	String sAnswerJSON;
    	while(tries > 0){
    		--tries;
    		sAnswerJSON = new UrlLoaderY().fLoadJSONString(sUrl);
    		try{
               dataJsonObj = new JSONObject(sAnswerJSON);
               // Setting tries to -1 ends the loop after the first parseable answer; if all tries
               // fail the method returns null.
               tries = -1;
            } catch (Exception e) {
            	if(tryDelay > 0){
                	try{
                		Thread.sleep(tryDelay);
                	}catch(InterruptedException exc){}
                }
            }
        }
    	return dataJsonObj;
    }
    
    private static void fLoadVIPAds(JSONObject dataJsonObj, DataY.AdsType adsType){
    	String sAdsJson = null;
    	int adsTimesForShowing = 1;
    	// Without JSON or without a key for this type, sAdsJson stays null, so the loader fetches
    	// from the server and clears its VIP flag; if only count is missing or invalid, the nested
    	// keys are still used with a count of 1.
    	if(dataJsonObj != null){
    		try{
            	if(dataJsonObj.has(adsType.NAME)){
            		sAdsJson = dataJsonObj.getString(adsType.NAME);
            		JSONObject adsJsonObj = new JSONObject(sAdsJson);
            		adsTimesForShowing = adsJsonObj.getInt("count");
            	}
            } catch (Exception e) {
            }
    	}
		AdsLoader adsLoader = new AdsLoader(adsType, adsTimesForShowing, true);
		if(adsLoader.fLoad(sAdsJson)){
			ShareDataY.fSetAdsLoader(adsType, adsLoader);
		}else{
			fStartAdsLoading(adsType);
		}
    }
}
