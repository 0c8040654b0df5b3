package com.prinotor.game.powerupsthatkill;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.function.IntUnaryOperator;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Runs MainActivity as Android does, under Robolectric: started from the launcher intent, its
 * engine's frames run on the main looper, keys go through the activity's key dispatch and
 * touches through its view.
 */
class Game {
	/**
	 * Play maps step names to these by field name, so renaming a field renames its step.
	 */
	static final int O = 96, U = 99, Y = 100, A = 97, UP = 19, DOWN = 20, LEFT = 21, RIGHT = 22;

	final ActivityController<MainActivity> controller;
	final MainActivity activity;

	Game() {
		// A real launch starts in a new process: onDestroy kills the old one with its statics.
		MainActivity.scene = 0;
		Ship.instance = null;
		GameScene.instance = null;
		Menu.instance = null;
		GameOver.instance = null;
		ProceduralGeneration.instance = null;
		controller = Robolectric.buildActivity(MainActivity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
		activity = controller.get();
	}

	/** The game's saved points, also before it starts. */
	static SharedPreferences points() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("points", Context.MODE_PRIVATE);
	}

	void run(double seconds) {
		// Rounded to whole ms: 1 / 60.0 s becomes 17 ms, which runs one frame or at times two.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
	}

	/** Exactly n engine frames (one each 16 ms). */
	void frames(int n) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16L * n));
	}

	void runUntil(BooleanSupplier condition, double seconds) {
		// At most seconds * 60 frames, so 4 gives 3.84 s of clock; the assert makes a timeout fail
		// the test.
		for (int frame = 0; frame < seconds * 60 && !condition.getAsBoolean(); frame++) {
			frames(1);
		}
		assertTrue(condition.getAsBoolean());
	}

	/** Past the two splash screens. */
	void menu() {
		// MenuTest still sees OurLogo at 5.0 s and sees the Menu at 5.2 s.
		run(5.2);
	}

	/** From a new run, steers into the left wall before GO: the run ends with 0 points. */
	void crash() {
		hold(LEFT, 2.7);
		run(2.5);
	}

	ProceduralGeneration procede() {
		return ProceduralGeneration.instance;
	}

	/** Hands the playfield a Random of the test's own: nextInt(bound) answers with answer(bound). */
	void random(IntUnaryOperator answer) throws Exception {
		// Needs a run under way: before O, procede() is null and set throws.
		Field rand = ProceduralGeneration.class.getDeclaredField("rand");
		rand.setAccessible(true);
		rand.set(procede(), new Random() {
			@Override
			public int nextInt(int bound) {
				return answer.applyAsInt(bound);
			}
		});
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object target, String name) throws Exception {
		// Only fields declared by the runtime class itself; an inherited one throws
		// NoSuchFieldException.
		Field field = target.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(target);
	}

	void down(int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	void up(int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	void press(int keyCode) {
		down(keyCode);
		up(keyCode);
	}

	void hold(int keyCode, double seconds) {
		down(keyCode);
		run(seconds);
		up(keyCode);
	}

	/** Holds LEFT or RIGHT until the ship is less than a step (6 px) from x. */
	void steerTo(float x) {
		Entity ship = Ship.instance.bottom;
		// The direction is chosen once, so a target the ship cannot get within 6 px of fails after
		// 4 s.
		int key = x < ship.getX() ? LEFT : RIGHT;
		down(key);
		runUntil(() -> Math.abs(ship.getX() - x) < 6, 4);
		up(key);
	}

	/** A touch at a point of the 1920x1080 camera. */
	void touch(float x, float y) {
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// On a 960x540 view, camera (250, 578) becomes (125, 289). Only a down event is sent, no
		// up.
		MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
				x * view.getWidth() / MainActivity.CAMERA_WIDTH, y * view.getHeight() / MainActivity.CAMERA_HEIGHT, 0);
		view.dispatchTouchEvent(event);
	}

	/** The texts the current scene shows, in tree order. */
	String texts() {
		StringBuilder texts = new StringBuilder();
		collectTexts(activity.getCurrentScene(), texts);
		return texts.toString();
	}

	private static void collectTexts(Entity entity, StringBuilder texts) {
		// A hidden entity hides its whole subtree, visible children included.
		if (!entity.isVisible()) {
			return;
		}
		if (entity instanceof Text) {
			// So the result starts with a space, as MenuTest expects.
			texts.append(" [").append(((Text) entity).getText()).append(']');
		}
		for (int i = 0; i < entity.getChildCount(); i++) {
			collectTexts(entity.getChildByIndex(i), texts);
		}
	}
}
