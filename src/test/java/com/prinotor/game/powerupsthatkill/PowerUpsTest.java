/*
 * Checks what each of the seven power ups does once taken. collect unlocks every kind and scripts
 * the playfield's Random so the chosen kind falls at 36 points with the gap fixed. It then steers
 * the ship under the item, and each test watches walls, score text, ship or particles. The last
 * test instead forces one spawn per TotalPoints value, with the Random always picking the highest
 * index.
 */
package com.prinotor.game.powerupsthatkill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 8: the power ups, which TotalPoints unlocks them, and what each does when the ship takes it. */
@RunWith(RobolectricTestRunner.class)
public class PowerUpsTest {
	/**
	 * Kind indices as nextInt(7) answers them; SPRITES names each kind's private sprite field in
	 * the same order.
	 */
	private static final int STAR = 0, PILL = 1, ROTATOR = 2, PARTICLE = 3, SPEED = 4, BRAIN_TUMOR = 5, SPREAD = 6;
	private static final String[] SPRITES = {"star", "pill", "rotator", "particle", "speedArrow", "brainTumor", "spread"};

	private Game game;
	private ProceduralGeneration procede;
	private Sprite[] left, right;

	/** Plays with every kind unlocked until this kind falls from the score at 36 points, and steers the ship under it. */
	private void collect(int kind) throws Exception {
		// 100000 is the smallest total that unlocks the spread, the last kind.
		Game.points().edit().putInt("TotalPoints", 100000).commit();
		game = new Game();
		game.menu();
		game.press(Game.O);
		procede = game.procede();
		left = Game.field(procede, "rectLeft");
		right = Game.field(procede, "rectRight");
		// The kind out of seven; the gap keeps its place (1 of 3); every other choice takes the first.
		game.random(bound -> bound == 7 ? kind : bound == 3 ? 1 : 0);
		Sprite item = Game.field(procede, SPRITES[kind]);
		game.runUntil(item::isVisible, 12);
		assertEquals(36, procede.score);
		// The ship is 64 px wide, so this puts its centre under the item's centre.
		game.steerTo(item.getX() + item.getWidth() / 2 - 32);
		game.runUntil(() -> !item.isVisible(), 2);
	}

	@Test
	public void starRecoloursTheWallsAndTheScore() throws Exception {
		collect(STAR);
		game.run(2.1);
		// The star leaves the left walls red, the right walls without green, and the score text
		// with no red and full blue.
		assertEquals(1, left[0].getRed(), 0);
		assertEquals(0, right[0].getGreen(), 0);
		assertEquals(0, procede.scoreText.getRed(), 0);
		assertEquals(1, procede.scoreText.getBlue(), 0);
	}

	@Test
	public void pillGivesAThreeColourWallPattern() throws Exception {
		collect(PILL);
		game.run(0.6);
		// Wall rows run 0, 0.5, 1 in green by index modulo 3, the same on both sides.
		for (int i = 0; i < 9; i++) {
			assertEquals(new float[] {0, 0.5f, 1}[i % 3], left[i].getGreen(), 0);
			assertEquals(left[i].getGreen(), right[i].getGreen(), 0);
		}
	}

	@Test
	public void rotatorTurnsThePlayfieldAndAWallStillEndsTheRunOnScreen() throws Exception {
		collect(ROTATOR);
		// A new script in which nextInt(7) answers 0 while the gap keeps its place.
		game.random(bound -> bound == 3 ? 1 : 0);
		game.frames(1);
		Entity ship = Ship.instance.bottom;
		// Turned 180 degrees, the ship sits at y 100 and x 928, which is (1920 - 64) / 2.
		assertEquals(180, procede.getRotation(), 0);
		assertEquals(180, ship.getRotation(), 0);
		assertEquals(100, ship.getY(), 0);
		assertEquals(928, ship.getX(), 0);
		assertTrue(procede.score >= 36);
		// Turned, the gap of 825 to 1088 shows at 832 to 1095.
		game.down(Game.RIGHT);
		// 17 steps of 6 px bring the ship to x 1030, right edge 1094, still inside; TotalPoints
		// unchanged after 2 s shows the run goes on.
		game.frames(17);
		game.up(Game.RIGHT);
		game.run(2);
		assertEquals(100000, Game.points().getInt("TotalPoints", 0));
		game.down(Game.RIGHT);
		// Two more steps reach x 1042, right edge 1106, past 1095; the crash adds the score to
		// TotalPoints.
		game.frames(2);
		game.up(Game.RIGHT);
		assertEquals(100000 + procede.score, Game.points().getInt("TotalPoints", 0));
	}

	@Test
	public void particleExplosionGivesThreeBursts() throws Exception {
		collect(PARTICLE);
		Set<Object> bursts = new HashSet<>();
		// Over 150 frames the particleSystem field takes three distinct values, and the last is
		// detached from the scene.
		for (int frame = 0; frame < 150; frame++) {
			bursts.add(procede.particleSystem);
			game.frames(1);
		}
		assertEquals(3, bursts.size());
		assertEquals(null, procede.particleSystem.getParent());
	}

	@Test
	public void speedDoublesTheWallsAndColoursTheShipFor27Points() throws Exception {
		collect(SPEED);
		// The score when taken; the effect ends 27 points later.
		int taken = procede.tempScore;
		float y = left[0].getY();
		game.frames(1);
		// Walls fall 32 px per frame while the effect lasts and 16.25 px after it.
		assertEquals(32, left[0].getY() - y, 0);
		assertTrue(Ship.instance.speedArrow.isVisible());
		game.run(0.7);
		assertNotEquals(1, Ship.instance.bottom.getBlue(), 0.01f);
		game.runUntil(() -> procede.score == taken + 27, 3);
		game.frames(1);
		assertFalse(Ship.instance.speedArrow.isVisible());
		y = left[0].getY();
		game.frames(1);
		assertEquals(16.25f, left[0].getY() - y, 0);
		assertEquals(1, Ship.instance.bottom.getBlue(), 0);
	}

	@Test
	public void brainTumorCyclesTheWallColours() throws Exception {
		collect(BRAIN_TUMOR);
		Set<Float> greens = new HashSet<>();
		// Six samples 0.3 s apart must give at least three greens for one wall row.
		for (int step = 0; step < 6; step++) {
			game.run(0.3);
			greens.add(left[4].getGreen());
		}
		assertTrue(greens.size() >= 3);
	}

	@Test
	public void spreadWidensTheGapFor27Points() throws Exception {
		collect(SPREAD);
		int taken = procede.tempScore;
		for (int i = 0; i < 9; i++) {
			// The gap widens from 825..1088 to 704..1216 on every row.
			assertEquals(704, left[i].getWidth(), 0);
			assertEquals(1216, right[i].getX(), 0);
		}
		// Past the old gap's right wall, inside the wider gap.
		game.steerTo(1120);
		game.runUntil(() -> procede.score == taken + 27, 5);
		game.frames(1);
		// Once the 27 points are up, the ship is back at 928 and every row has its normal gap.
		assertEquals(928, Ship.instance.bottom.getX(), 0);
		for (int i = 0; i < 9; i++) {
			assertEquals(825, left[i].getWidth(), 0);
			assertEquals(1088, right[i].getX(), 0);
		}
	}

	@Test
	public void totalPointsUnlockTheKinds() throws Exception {
		game = new Game();
		game.menu();
		game.press(Game.O);
		procede = game.procede();
		// Always the last kind the total allows.
		game.random(bound -> bound - 1);
		// Each pair is a TotalPoints value and the one kind expected, with values on both sides of
		// each threshold.
		int[][] unlocks = {{0, STAR}, {999, STAR}, {1000, PILL}, {4999, PILL}, {5000, ROTATOR}, {10000, PARTICLE},
				{20000, SPEED}, {50000, BRAIN_TUMOR}, {99999, BRAIN_TUMOR}, {100000, SPREAD}};
		for (int[] unlock : unlocks) {
			Game.points().edit().putInt("TotalPoints", unlock[0]).commit();
			// The private flag with score 36 is expected to make the next frame spawn one power
			// up, using the TotalPoints just committed.
			java.lang.reflect.Field flag = ProceduralGeneration.class.getDeclaredField("powerUpFlag");
			flag.setAccessible(true);
			flag.set(procede, true);
			procede.score = 36;
			game.frames(1);
			for (int kind = 0; kind < SPRITES.length; kind++) {
				assertEquals(unlock[0] + " points", kind == unlock[1], Game.<Entity>field(procede, SPRITES[kind]).isVisible());
			}
			// Hidden again so the next round sees only its own spawn.
			Game.<Entity>field(procede, SPRITES[unlock[1]]).setVisible(false);
		}
	}
}
