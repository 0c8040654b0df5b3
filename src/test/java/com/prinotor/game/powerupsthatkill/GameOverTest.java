/*
 * Drives the game over screen through whole runs. Each test saves points, launches, starts a run
 * and crashes it for 0 points. It then checks the points bar, the unlock shown, the saved values
 * and the keys that leave. gameOver sets this up, shown binds the screen and its bar, and barDone
 * waits until the bar is done, which the O, Y and A choices wait for.
 */
package com.prinotor.game.powerupsthatkill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

/** Jobs 9 to 12: the game over progress bar and unlocks, its choices, the credits and leaving. */
@RunWith(RobolectricTestRunner.class)
public class GameOverTest {
	private Game game;
	private GameOver over;
	private Rectangle bar;

	/** A run with these saved points that ends with 0 points, up to its GameOver. */
	private void gameOver(int totalPoints, int checkPoint, int lastLength) throws Exception {
		// Committed before the launch so the run reads them; a 0-point crash leaves TotalPoints as
		// given.
		Game.points().edit().putInt("TotalPoints", totalPoints).putInt("CheckPoint", checkPoint)
				.putInt("LastLength", lastLength).commit();
		game = new Game();
		game.menu();
		game.press(Game.O);
		game.crash();
		shown();
	}

	/**
	 * Called again after later crashes to rebind over and bar to whatever GameOver.instance is
	 * then; scene 5 is the game over screen.
	 */
	private void shown() throws Exception {
		assertEquals(5, MainActivity.scene);
		over = GameOver.instance;
		assertEquals(over, game.activity.getCurrentScene());
		// The private bar rectangle, read by reflection; full is 960 px wide.
		bar = Game.field(over, "pointsLength");
	}

	private void barDone() {
		game.runUntil(() -> over.done, 15);
	}

	@Test
	public void barGrowsFromLastLengthTowardTheGoal() throws Exception {
		gameOver(500, 0, 100);
		// Ten frames in, the bar is between its starting LastLength of 100 and its goal: 500 of
		// 1000 points is 500 * 960 / 1000 = 480.
		game.frames(10);
		assertTrue(bar.getWidth() > 100 && bar.getWidth() < 480);
		assertTrue(game.texts().contains("[Score: 0]"));
		assertTrue(game.texts().contains("[Total Score: 500]"));
		assertTrue(game.texts().contains("[1000]"));
		barDone();
		assertEquals(480, bar.getWidth(), 0);
		// The final width is saved as the next LastLength; 500 is short of 1000, so CheckPoint
		// stays 0.
		assertEquals(480, Game.points().getInt("LastLength", 0));
		assertEquals(0, Game.points().getInt("CheckPoint", 0));
	}

	@Test
	public void passingACheckpointUnlocksItsPowerUp() throws Exception {
		gameOver(1500, 0, 0);
		barDone();
		// 1500 passes 1000, so CheckPoint becomes 1, the next goal is 5000 and the bar ends at
		// 1500 * 960 / 5000 = 288.
		assertEquals(1, Game.points().getInt("CheckPoint", 0));
		assertTrue(game.texts().contains("[5000]"));
		assertTrue(game.texts().contains("[NEW \"POWER UP\" UNLOCKED!] [The walls will show a three"));
		assertTrue(Game.<Entity>field(over, "pill").isVisible());
		assertEquals(1500 * 960 / 5000, bar.getWidth(), 0);
		assertEquals(288, Game.points().getInt("LastLength", 0));
	}

	@Test
	public void passingSeveralCheckpointsUnlocksTheLatest() throws Exception {
		gameOver(12000, 0, 0);
		barDone();
		// 12000 passes 1000, 5000 and 10000, so CheckPoint is 3, only the particle unlock shows
		// and the bar is 12000 * 960 / 20000 = 576.
		assertEquals(3, Game.points().getInt("CheckPoint", 0));
		assertTrue(game.texts().contains("[20000]"));
		assertTrue(Game.<Entity>field(over, "particle").isVisible());
		assertFalse(Game.<Entity>field(over, "pill").isVisible());
		assertEquals(576, bar.getWidth(), 0);
	}

	@Test
	public void theFinalCheckpointKeepsTheBarFull() throws Exception {
		gameOver(100500, 5, 960);
		barDone();
		assertTrue(game.texts().contains("[You Got Them All!]"));
		assertTrue(Game.<Entity>field(over, "spread").isVisible());
		assertTrue(Game.points().getBoolean("Finished", false));
		// Past the last checkpoint the bar stays at 960, and a second run's screen is done after
		// one frame.
		game.frames(3);
		assertEquals(960, bar.getWidth(), 0);
		game.press(Game.O);
		game.crash();
		shown();
		game.frames(1);
		assertTrue(over.done);
		assertTrue(game.texts().contains("[You Got Them All!]"));
		assertEquals(960, bar.getWidth(), 0);
	}

	@Test
	public void choicesWaitForTheBarButUReturnsToTheMenuAtOnce() throws Exception {
		gameOver(500, 0, 0);
		// While the bar runs, O, Y and A change nothing, but U goes to the menu (scene 1) at once.
		for (int key : new int[] {Game.O, Game.Y, Game.A}) {
			game.press(key);
		}
		assertEquals(over, game.activity.getCurrentScene());
		assertFalse(game.activity.isFinishing());
		game.press(Game.U);
		assertTrue(game.activity.getCurrentScene() instanceof Menu);
		assertEquals(1, MainActivity.scene);
	}

	@Test
	public void oPlaysAgainAndAExitsOnceTheBarIsDone() throws Exception {
		gameOver(500, 0, 0);
		barDone();
		game.press(Game.O);
		assertTrue(game.activity.getCurrentScene() instanceof GameScene);
		assertEquals(3, MainActivity.scene);
		game.frames(1);
		assertTrue(game.texts().contains("[READY?!]"));
		game.crash();
		shown();
		barDone();
		game.press(Game.A);
		assertTrue(game.activity.isFinishing());
	}

	@Test
	public void creditsShowAndAReturnsToTheGameOver() throws Exception {
		gameOver(500, 0, 0);
		barDone();
		game.press(Game.Y);
		// Y opens the credits as scene 6; A brings back the game over screen.
		assertEquals(6, MainActivity.scene);
		assertTrue(game.texts().contains("[THANK YOU!] [Quill for your amazing icons"));
		game.press(Game.A);
		shown();
	}

	@Test
	public void pausingFinishesAndDestroyingKillsTheProcess() {
		game = new Game();
		game.controller.pause();
		// Pausing alone finishes the activity.
		assertTrue(game.activity.isFinishing());
		game.controller.stop().destroy();
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
