/*
 * Checks that a 0.25 s Timer ticks at most once per update, carries the extra time to later
 * updates and loses it on reset.
 */
package com.prinotor.game.powerupsthatkill;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimerTest {
	private int ticks;

	@Test
	public void ticksOncePerUpdateAndCarriesTheRestOver() {
		Timer timer = new Timer(0.25f, () -> ticks++);
		timer.onUpdate(1.0f);
		assertEquals(1, ticks);
		for (int update = 0; update < 4; update++) {
			timer.onUpdate(0);
		}
		assertEquals(4, ticks);
		timer.onUpdate(0.2f);
		timer.reset();
		timer.onUpdate(0.1f);
		assertEquals(4, ticks);
	}
}
