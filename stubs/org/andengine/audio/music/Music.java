/* Stand-in for the AndEngine GLES2 engine, which no registry serves: no renderer, no sound output (see README). */
package org.andengine.audio.music;

/** Background music: keeps its volume, looping and playing state; makes no sound. */
public class Music {
	private float mVolume = 1;
	private boolean mLooping;
	private boolean mPlaying;

	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}

	public float getVolume() {
		return this.mVolume;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}

	public boolean isLooping() {
		return this.mLooping;
	}

	public void play() {
		this.mPlaying = true;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}
}
