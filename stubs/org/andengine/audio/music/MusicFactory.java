// Stand-in for AndEngine's MusicFactory: opens the asset (asset base path + path) to check that
// it is there, and gives a Music that plays nothing.
package org.andengine.audio.music;

import java.io.IOException;
import java.io.InputStream;

import android.content.Context;

public class MusicFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Music createMusicFromAsset(MusicManager pMusicManager, Context pContext, String pAssetPath) throws IOException {
		InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath);
		in.close();
		return new Music(pMusicManager);
	}
}
