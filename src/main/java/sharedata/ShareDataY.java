/*
 * Class-wide synchronized map from ad type to its finished AdsLoader, written by the loading
 * threads; a type reads as not loaded until a loader is stored and again after fClearData removes
 * it.
 */
package sharedata;

import com.elvaro.plugin.DataY;

import java.util.HashMap;

import loader.AdsLoader;

public class ShareDataY {
	
	private static HashMap<DataY.AdsType, AdsLoader> mLoaders = new HashMap<DataY.AdsType, AdsLoader>(2);

	public synchronized static void fSetAdsLoader(final DataY.AdsType adsType, final AdsLoader adsLoader){
		mLoaders.put(adsType, adsLoader);
	}

	public synchronized static AdsLoader fGetAdsLoader(final DataY.AdsType adsType){
		return mLoaders.get(adsType);
	}
	
	public synchronized static boolean fIsLoaded(final DataY.AdsType adsType){
		return mLoaders.get(adsType) != null;
	}
	
	public synchronized static void fClearData(final DataY.AdsType adsType){
		mLoaders.remove(adsType);
	}
}
