// Stand-in for AndEngine's SoundManager: there is no SoundPool; sounds only need one to be made with.
package org.andengine.audio.sound;

public class SoundManager {
}
