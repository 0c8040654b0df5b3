package com.prinotor.game.powerupsthatkill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 6 and 7: a run, its walls and the ship, and the crash that ends it. */
@RunWith(RobolectricTestRunner.class)
public class RunTest {
	/**
	 * A new Game for each test, as JUnit builds a new instance per test.
	 */
	private final Game game = new Game();

	@Test
	public void aRunScoresEachPassedWallAndSteersTheShip() {
		game.menu();
		game.press(Game.O);
		game.run(1.2);
		assertTrue(game.texts().contains("[READY?!]"));
		game.run(1.4);
		assertTrue(game.texts().contains("[GO!]"));
		game.run(2);
		ProceduralGeneration procede = game.procede();
		assertTrue(procede.score > 5);
		assertEquals("Score: " + procede.score, procede.scoreText.getText());
		Rectangle ship = Ship.instance.bottom;
		game.down(Game.RIGHT);
		game.frames(5);
		// The ship starts at 928 and moves 6 px a frame, so 5 frames give 958.
		assertEquals(928 + 5 * 6, ship.getX(), 0);
		game.up(Game.RIGHT);
		game.frames(5);
		assertEquals(958, ship.getX(), 0);
		// A held key repeats its down event, and both keys may be down at once.
		game.down(Game.RIGHT);
		game.down(Game.RIGHT);
		game.up(Game.RIGHT);
		game.frames(5);
		assertEquals(958, ship.getX(), 0);
		game.down(Game.LEFT);
		game.down(Game.RIGHT);
		// Any up stops the ship, even with RIGHT still down.
		game.up(Game.LEFT);
		game.frames(5);
		assertEquals(958, ship.getX(), 0);
		game.up(Game.RIGHT);
		game.down(Game.RIGHT);
		game.runUntil(() -> MainActivity.scene == 5, 4);
		game.up(Game.RIGHT);
		game.runUntil(() -> GameOver.instance.done, 4);
		game.press(Game.O);
		game.frames(5);
		assertTrue(game.texts().contains("[Score: 0]"));
		// The same ship object is reused in the new run and is back at 928.
		assertEquals(928, ship.getX(), 0);
	}

	@Test
	public void wallsComeBackAtTheTopAndTheGapDriftsFromEighteenPoints() throws Exception {
		game.menu();
		game.press(Game.O);
		game.random(bound -> 0);
		Sprite[] left = Game.field(game.procede(), "rectLeft");
		Sprite[] right = Game.field(game.procede(), "rectRight");
		for (int points = 1; points <= 20; points++) {
			int score = points;
			game.runUntil(() -> game.procede().score == score, 4);
			int top = 0;
			for (int i = 1; i < left.length; i++) {
				top = left[i].getY() < left[top].getY() ? i : top;
			}
			// Rows are 135 px high, and the row just recycled sits at -135.
			assertEquals(-135, left[top].getY(), 0);
			assertEquals(-135, right[top].getY(), 0);
			// 29 px per point past 18: at 20 points the gap is 883 to 1146, still 263 wide.
			float drift = score <= 18 ? 0 : 29 * (score - 18);
			assertEquals(825 + drift, left[top].getWidth(), 0);
			assertEquals(1088 + drift, right[top].getX(), 0);
		}
	}

	@Test
	public void theShipStopsAtBothEdges() {
		game.menu();
		game.press(Game.O);
		game.hold(Game.LEFT, 2.6);
		assertEquals(0, Ship.instance.bottom.getX(), 0);
		game.run(2.5);
		game.runUntil(() -> GameOver.instance.done, 2);
		game.press(Game.O);
		game.hold(Game.RIGHT, 2.6);
		// The right edge minus the ship's 64 px width.
		assertEquals(1920 - 64, Ship.instance.bottom.getX(), 0);
	}

	@Test
	public void touchingTwoWallsAtOnceSavesThePointsOnceAndEndsInGameOver() throws Exception {
		Game.points().edit().putInt("TotalPoints", 100000).commit();
		game.menu();
		game.press(Game.O);
		// The spread falls at 36 points; from 18 points the gap drifts left as far as it goes.
		game.random(bound -> bound == 7 ? 6 : bound == 3 ? 2 : 1);
		Sprite spread = Game.field(game.procede(), "spread");
		followTheGap(spread::isVisible);
		// Left of 704, its peak just left of the spread: the spread meets it as it spans two wall rows,
		// and taking it widens both over the ship.
		game.steerTo(spread.getX() - 36);
		game.runUntil(() -> Game.points().getInt("TotalPoints", 0) > 100000, 2);
		int score = game.procede().score;
		assertTrue(score >= 36);
		assertEquals(100000 + score, Game.points().getInt("TotalPoints", 0));
		Sprite wall = ((Sprite[]) Game.field(game.procede(), "rectLeft"))[0];
		float y = wall.getY();
		// After the crash the walls stop and shrink and the ship fades before GameOver.
		game.frames(3);
		assertEquals(y, wall.getY(), 0);
		assertTrue(wall.getHeight() < 128);
		assertTrue(Ship.instance.bottom.getAlpha() < 1);
		game.runUntil(() -> MainActivity.scene == 5, 3);
		assertTrue(game.activity.getCurrentScene() instanceof GameOver);
		// Touching two walls does not add the score twice.
		assertEquals(100000 + score, Game.points().getInt("TotalPoints", 0));
	}

	/** Until the condition holds, steers a step at a time toward the middle of the gap in the wall row at the ship's base. */
	private void followTheGap(BooleanSupplier condition) throws Exception {
		Sprite[] left = Game.field(game.procede(), "rectLeft");
		Sprite[] right = Game.field(game.procede(), "rectRight");
		Rectangle ship = Ship.instance.bottom;
		for (int frame = 0; frame < 20 * 60 && !condition.getAsBoolean(); frame++) {
			int row = 0;
			// Falls back to row 8 when no other row holds the ship's y.
			while (row < 8 && !(left[row].getY() <= ship.getY() && ship.getY() < left[row].getY() + 135)) {
				row++;
			}
			// The gap middle less half the 64 px ship: 825 and 1088 give 924.5.
			float middle = (left[row].getWidth() + right[row].getX()) / 2 - 32;
			if (Math.abs(ship.getX() - middle) < 6) {
				game.frames(1);
			} else {
				int key = ship.getX() < middle ? Game.RIGHT : Game.LEFT;
				game.down(key);
				game.frames(1);
				game.up(key);
			}
		}
		assertTrue(condition.getAsBoolean());
	}
}
