/* Stand-in for the AndEngine GLES2 engine, which no registry serves: no renderer, no sound output (see README). */
package org.andengine.audio.sound;

/** A sound effect: keeps its volume; makes no sound. */
public class Sound {
	private float mVolume = 1;

	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}

	public float getVolume() {
		return this.mVolume;
	}

	/**
	 * Silent; AndEngine plays through SoundPool.
	 */
	public void play() {
	}
}
