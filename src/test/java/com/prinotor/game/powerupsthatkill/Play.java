package com.prinotor.game.powerupsthatkill;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game and plays the steps in -Dsteps (see README); not part of the test run. Steps:
 * O U Y A UP DOWN LEFT RIGHT (pressed and released), hold:KEY:SECONDS, wait:SECONDS, touch:X,Y.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	private Game game;
	private String shown = "";

	@Test
	public void play() throws Exception {
		game = new Game();
		show("start", true);
		// An empty -Dsteps gives one empty step, which runs a frame and shows the scene.
		for (String step : System.getProperty("steps", "").trim().split("\\s+")) {
			String[] parts = step.split(":");
			if (parts[0].equals("wait")) {
				play(step, Double.parseDouble(parts[1]));
			} else if (parts[0].equals("hold")) {
				int key = key(parts[1]);
				game.down(key);
				play(step, Double.parseDouble(parts[2]));
				game.up(key);
			} else if (parts[0].equals("touch")) {
				String[] xy = parts[1].split(",");
				game.touch(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
			} else if (!step.isEmpty()) {
				game.press(key(parts[0]));
			}
			// 17 ms runs one frame, at times two, so the step acts before it is shown.
			game.run(1 / 60.0);
			// During a wait, play() already showed each scene change, so here only what changed is
			// shown.
			show(step, !parts[0].equals("wait"));
		}
	}

	/** Runs the frames one by one, showing each new scene. */
	private void play(String step, double seconds) {
		for (double t = 0; t < seconds; t += 1 / 60.0) {
			Object scene = game.activity.getCurrentScene();
			game.run(1 / 60.0);
			if (scene != game.activity.getCurrentScene()) {
				show(step, true);
			}
		}
	}

	private void show(String step, boolean always) {
		String state = game.activity.getCurrentScene().getClass().getSimpleName() + " (scene " + MainActivity.scene + "):" + game.texts().replace("\n", " / ");
		if (always || !state.equals(shown)) {
			System.out.println(step + " -> " + state);
		}
		shown = state;
	}

	private static int key(String name) throws Exception {
		// A static field, hence null; an unknown name throws NoSuchFieldException.
		return Game.class.getDeclaredField(name).getInt(null);
	}
}
