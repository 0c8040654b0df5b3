/*
 * Fires a callback at a fixed interval by adding up the elapsed time passed to it on each engine
 * update.
 */
package com.prinotor.game.powerupsthatkill;

import org.andengine.engine.handler.IUpdateHandler;

public class Timer implements IUpdateHandler {
	// ===========================================================
	// Fields
	// ===========================================================

	private float mSecondsElapsed;
	private float mInterval;
	private ITimerCallback mCallback;

	// ===========================================================
	// Constructors
	// ===========================================================

	public Timer(final float pTimerIntervalSeconds, final ITimerCallback pTimerCallback) {
		this.mInterval = pTimerIntervalSeconds;
		this.mCallback = pTimerCallback;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		// Subtracting the interval rather than zeroing keeps the remainder. With an interval of
		// 0.3 and frames of 0.25 s, the second frame reaches 0.5, ticks, and keeps 0.2. At most
		// one tick fires per update, so any surplus from a long frame carries into later frames.
		this.mSecondsElapsed += pSecondsElapsed;

		if(this.mSecondsElapsed >= this.mInterval) {
			this.mSecondsElapsed -= this.mInterval;
			this.mCallback.onTick();
		}
	}

	@Override
	public void reset() {
		// Drops any accumulated time; the interval and callback are kept.
		this.mSecondsElapsed = 0;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public void setInterval(float f) {
		// Takes effect on the next update, where it is compared against the time already
		// accumulated.
		this.mInterval = f;
		
	}

	public static interface ITimerCallback {
		public void onTick();
	}
}
