// Stand-in for AndEngine's MusicManager: there is no MediaPlayer; music only needs one to be made with.
package org.andengine.audio.music;

public class MusicManager {
}
