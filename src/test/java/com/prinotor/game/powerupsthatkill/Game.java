package com.prinotor.game.powerupsthatkill;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import android.content.Intent;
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

	void run(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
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

	/** A touch at a point of the 1920x1080 camera. */
	void touch(float x, float y) {
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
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
		if (!entity.isVisible()) {
			return;
		}
		if (entity instanceof Text) {
			texts.append(" [").append(((Text) entity).getText()).append(']');
		}
		for (int i = 0; i < entity.getChildCount(); i++) {
			collectTexts(entity.getChildByIndex(i), texts);
		}
	}
}
