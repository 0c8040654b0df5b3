/*
 * Launches MainActivity afresh for each test and checks the launch setup, the timed splash
 * screens, the menu's keys and touch, and the Options and Instructions screens. Each check reads
 * the scene number from MainActivity.scene and the shown text from the scene tree.
 */
package com.prinotor.game.powerupsthatkill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.andengine.entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.pm.ActivityInfo;
import android.view.WindowManager;

/** Jobs 1 to 5: the launch, the splash screens, the menu, Options and Instructions. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void launchLoadsEverythingAndShowsTheEngineSplash() throws Exception {
		Game game = new Game();
		MainActivity activity = game.activity;
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		// A non-zero mask means the fullscreen window flag is set.
		assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		assertEquals(1920, activity.mCamera.getWidth(), 0);
		assertEquals(1080, activity.mCamera.getHeight(), 0);
		// Each public field named like a texture region must be loaded after setup.
		for (Field field : MainActivity.class.getFields()) {
			// mBlockTextureRegion is declared but never loaded by the game.
			if (field.getName().toLowerCase().endsWith("textureregion") && !field.getName().equals("mBlockTextureRegion")) {
				assertNotNull(field.getName(), field.get(activity));
			}
		}
		assertNotNull(activity.mDefaultFont);
		assertNotNull(activity.mSpaceFontLogoSize);
		// With no saved volumes, music loops at volume 1 and sounds play at 1.
		assertTrue(activity.mMusic.isLooping());
		assertEquals(1f, activity.mMusic.getVolume(), 0);
		assertEquals(1f, activity.mMenuSelectionSound.getVolume(), 0);
		assertTrue(activity.getCurrentScene() instanceof AELogo);
	}

	@Test
	public void savedVolumesAreAppliedAtLaunch() {
		// Saved volumes are percentages: 70 becomes 0.7 and 0 mutes the sounds.
		Game.points().edit().putInt("MusicVol", 70).putInt("SoundVol", 0).commit();
		Game game = new Game();
		assertEquals(0.7f, game.activity.mMusic.getVolume(), 0);
		assertEquals(0f, game.activity.mMenuSelectionSound.getVolume(), 0);
	}

	@Test
	public void splashScreensLeadToTheMenu() {
		Game game = new Game();
		// AELogo gives way to OurLogo (scene 8) between 2.4 and 2.6 s, and OurLogo to the menu
		// (scene 1) between 5.0 and 5.2 s; Game.menu waits 5.2 s for this.
		game.run(2.4);
		assertTrue(game.activity.getCurrentScene() instanceof AELogo);
		game.run(0.2);
		assertTrue(game.activity.getCurrentScene() instanceof OurLogo);
		assertEquals(8, MainActivity.scene);
		game.run(2.4);
		assertTrue(game.activity.getCurrentScene() instanceof OurLogo);
		game.run(0.2);
		assertTrue(game.activity.getCurrentScene() instanceof Menu);
		assertEquals(1, MainActivity.scene);
	}

	@Test
	public void menuCyclesTheTitleAndStartsAGameOnO() {
		Game game = new Game();
		game.menu();
		assertTrue(game.texts().startsWith(" [Power Ups] [that Kill!] [Start] [Options] [Instructions] [Exit] [WARNING!] [This game"));
		// The title is the scene's first child; within 0.3 s its green must change by more than
		// 0.1.
		Entity title = game.activity.getCurrentScene().getChildByIndex(0);
		float green = title.getGreen();
		game.run(0.3);
		assertNotEquals(green, title.getGreen(), 0.1f);
		game.press(Game.O);
		assertTrue(game.activity.getCurrentScene() instanceof GameScene);
		assertEquals(3, MainActivity.scene);
	}

	@Test
	public void touchOnStartStartsAGame() {
		Game game = new Game();
		game.menu();
		// A camera point on the Start item; Game.touch scales it to the view's pixels.
		game.touch(250, 578);
		assertTrue(game.activity.getCurrentScene() instanceof GameScene);
		assertEquals(3, MainActivity.scene);
	}

	@Test
	public void aInTheMenuExits() {
		Game game = new Game();
		game.menu();
		game.press(Game.A);
		// Exiting empties the scene as well as finishing the activity.
		assertEquals(0, game.activity.getCurrentScene().getChildCount());
		assertTrue(game.activity.isFinishing());
	}

	@Test
	public void optionsChangeAndSaveTheVolumes() {
		Game game = new Game();
		game.menu();
		game.press(Game.U);
		assertTrue(game.activity.getCurrentScene() instanceof Options);
		assertEquals(2, MainActivity.scene);
		// The cursor starts on music: three LEFT presses take it from 100 to 70 in steps of 10,
		// then DOWN moves to sound and one LEFT makes 90.
		for (int key : new int[] {Game.LEFT, Game.LEFT, Game.LEFT, Game.DOWN, Game.LEFT}) {
			game.press(key);
		}
		// The volume texts update on the next frame.
		game.frames(1);
		assertTrue(game.texts().contains("[Music Volume: 70] [Sound Volume: 90]"));
		// A saves both values to the points preferences, applies them as fractions and returns to
		// the menu.
		game.press(Game.A);
		assertEquals(70, Game.points().getInt("MusicVol", 100));
		assertEquals(90, Game.points().getInt("SoundVol", 100));
		assertEquals(0.7f, game.activity.mMusic.getVolume(), 0);
		assertEquals(0.9f, game.activity.mMenuSelectionSound.getVolume(), 0);
		assertTrue(game.activity.getCurrentScene() instanceof Menu);
		assertEquals(1, MainActivity.scene);
	}

	@Test
	public void optionsKeepVolumesWithinBoundsAndWrapTheCursor() throws Exception {
		Game game = new Game();
		game.menu();
		game.press(Game.U);
		Entity cursor = Game.field(game.activity.getCurrentScene(), "cursor");
		// RIGHT at 100 stays 100. Two DOWN presses wrap the cursor from 0 through 1 back to 0 at y
		// 390, and UP wraps it to 1 at y 490.
		game.press(Game.RIGHT);
		game.press(Game.DOWN);
		game.press(Game.DOWN);
		// Two frames let the cursor sprite reach its row.
		game.frames(2);
		assertEquals(0, Options.cursorPos);
		assertEquals(390, cursor.getY(), 0);
		game.press(Game.UP);
		game.frames(2);
		assertEquals(1, Options.cursorPos);
		assertEquals(490, cursor.getY(), 0);
		// Eleven steps of 10 would take sound below 0, so it stops at 0, while music is still 100.
		for (int i = 0; i < 11; i++) {
			game.press(Game.LEFT);
		}
		game.frames(1);
		assertTrue(game.texts().contains("[Music Volume: 100] [Sound Volume: 0]"));
	}

	@Test
	public void instructionsShowAndAReturnsToTheMenu() {
		Game game = new Game();
		game.menu();
		// Y opens Instructions as scene 4; A returns to the menu.
		game.press(Game.Y);
		assertEquals(4, MainActivity.scene);
		assertTrue(game.texts().contains("[The Walls (those trippy looking lines) are dangerous."));
		game.press(Game.A);
		assertTrue(game.activity.getCurrentScene() instanceof Menu);
		assertEquals(1, MainActivity.scene);
	}
}
