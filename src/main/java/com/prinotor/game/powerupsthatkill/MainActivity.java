/*
 * Sets up an AndEngine game activity for a 1920 by 1080 landscape screen and loads every font,
 * sound, music track and image texture once at start. These go into public fields that other
 * scenes read through the static instance. Controller key presses are then routed to scene
 * changes, option edits and ship movement, and the static scene number picks which key handling
 * applies. The ship moves while one of two repeating timers is registered on the current scene:
 * key down registers it, key up removes it, and flyTimer records which one is on. Music and sound
 * volumes are stored in shared preferences as whole numbers in steps of ten and mapped to library
 * volumes at start and on save.
 */
package com.prinotor.game.powerupsthatkill;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.KeyEvent;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.util.FPSLogger;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.adt.io.in.IInputStreamOpener;
import org.andengine.util.debug.Debug;

/**
 * SimpleBaseGameActivity calls onCreateEngineOptions, then onCreateResources, then onCreateScene,
 * and the fields below are filled in that order, so code that runs before onCreateResources
 * finishes sees nulls.
 */
public class MainActivity extends SimpleBaseGameActivity {

	//FIELDS
	public static MainActivity instance;
	/**
	 * World size in camera units. The camera, the resolution policy and the horizontal clamp on
	 * ship movement all use these, so changing them also moves the ship's right-hand limit.
	 */
	static final int CAMERA_WIDTH = 1920;
	static final int CAMERA_HEIGHT = 1080;
	/**
	 * Filled from Ship.getSharedInstance in onCreateResources; both fly timers move its bottom
	 * entity.
	 */
	Ship ship;
	public Scene mCurrentScene;
	public Camera mCamera;
	/**
	 * Repeating update handlers that slide the ship sideways; they act only while onKeyDown has
	 * them registered on a scene.
	 */
	public Timer flyRight,flyLeft;
	public Font mDefaultFont,mSpaceFontLogoSize;
	/**
	 * Opened from the private "points" file; holds MusicVol and SoundVol, each read with a default
	 * of 100 when absent.
	 */
	public SharedPreferences prefs;
	public Sound mMenuSelectionSound;
	/**
	 * Picks the key handling in onKeyDown: 1 is the menu, 2 the options, 3 play and 5 game over,
	 * while 4 and 6 handle only B, back to the menu and to game over. This class itself sets it
	 * only to 1 and 5.
	 */
	static int scene;

	/**
	 * Each texture below is paired with a region over the whole image, built in onCreateResources;
	 * if an image fails to load, the error is logged and both fields stay null.
	 */
	public ITexture mLogoTexture;
	public ITextureRegion mLogoTextureRegion;

	public ITexture aeLogoTexture;
	public ITextureRegion aeLogoTextureRegion;

	public ITexture mCursorTexture;
	public ITextureRegion mCursorTextureRegion;

	public ITexture mBrainTumorTexture;
	public ITextureRegion mBrainTumorTextureRegion;

	public ITexture mTulipLeafTexture;
	public ITextureRegion mTulipLeafTextureRegion;

	public ITexture mParticleTexture;
	public ITextureRegion mParticleTextureRegion;

	public ITexture mStarTexture;
	public ITextureRegion mStarTextureRegion;

	public ITexture mStarDimTexture;
	public ITextureRegion mStarDimTextureRegion;

	public ITexture mRoseLeafTexture;
	public ITextureRegion mRoseLeafTextureRegion;

	public ITexture mSnowStormTexture;
	public ITextureRegion mSnowStormTextureRegion;

	public ITexture mPillTexture;
	public ITextureRegion mPillTextureRegion;

	public ITexture mRotateTexture;
	public ITextureRegion mRotateTextureRegion;

	public ITexture mSpeedTexture;
	public ITextureRegion mSpeedTextureRegion;

	public ITexture mSpreadTexture;
	public ITextureRegion mSpreadTextureRegion;

	public ITexture mRectLeftTexture;
	public ITextureRegion mRectLeftTextureRegion;

	public ITexture mRectRightTexture;
	public ITextureRegion mRectRightTextureRegion;

	public ITexture mExplosionTexture;
	public ITextureRegion mExplosionTextureRegion;

	public ITexture mPlasmaBurstTexture;
	public ITextureRegion mPlasmaBurstTextureRegion;

	public ITexture mFireballTexture;
	public ITextureRegion mFireballTextureRegion;

	public ITexture mShrapBurstTexture;
	public ITextureRegion mShrapBurstTextureRegion;

	public ITexture mShrapBallsTexture;
	public ITextureRegion mShrapBallsTextureRegion;

	public ITexture mPoisonVirusTexture;
	public ITextureRegion mPoisonVirusTextureRegion;

	public ITexture mR1_texture;
	public ITextureRegion mR1_textureRegion;

	public ITexture mO_texture;
	public ITextureRegion mO_textureRegion;

	public ITexture mU_texture;
	public ITextureRegion mU_textureRegion;

	public ITexture mY_texture;
	public ITextureRegion mY_textureRegion;

	public ITexture mA_texture;
	public ITextureRegion mA_textureRegion;

	public ITexture mBlockTexture;
	public ITextureRegion mBlockTextureRegion;

	/**
	 * Looped background track; its volume is set from MusicVol at start and again when options are
	 * saved.
	 */
	public Music mMusic;

	@Override
	public void onDestroy(){
		// Ends the whole process when the activity is destroyed, so static state such as instance
		// and scene starts fresh on the next launch instead of carrying over.
		android.os.Process.killProcess(android.os.Process.myPid());
		super.onDestroy();
	}
	/**
	 * Returns the activity stored by onCreateEngineOptions, or null before that callback has run.
	 */
	public static MainActivity getSharedInstance() {
		return instance;
	}
	/**
	 * Reads the scene straight from the engine, so unlike mCurrentScene it also reflects a scene
	 * set on the engine without going through setCurrentScene.
	 */
	public Scene getCurrentScene() {
		return getEngine().getScene();
	}
	@Override
	public EngineOptions onCreateEngineOptions() {
		// Stored in the first engine callback so that anything created later can reach the
		// activity through getSharedInstance.
		instance = this;
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// The true argument asks for full screen. RatioResolutionPolicy keeps the 16:9 shape of
		// 1920 by 1080 by scaling to fit and leaving bars on screens of another shape.
		EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, 
				new RatioResolutionPolicy(CAMERA_WIDTH,CAMERA_HEIGHT),mCamera);
		// Both flags are needed for the engine to create the sound and music managers that
		// onCreateResources passes to the factories.
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		return engineOptions;
	}
	//-1 idle, 0 flying left, 1 flying right
	public int flyTimer = -1;
	@Override
	protected void onCreateResources() {
		// Opened before any audio is loaded, because the volume chains below need the saved
		// levels.
		prefs = getSharedPreferences("points", MODE_PRIVATE);
		// Taken before the timers are built, since their callbacks read ship.bottom on every tick.
		ship = Ship.getSharedInstance();
		// Each tick adds 6 to x and clamps the right edge to the screen. With a 200-wide ship the
		// limit is 1920 - 200 = 1720, so from x 1718 the step gives 1724 and is pulled back to
		// 1720.
		flyRight =  new Timer(.001f, new Timer.ITimerCallback(){
			@Override
			public void onTick() {
				ship.bottom.setX(ship.bottom.getX()+6);
				if(ship.bottom.getX() >= CAMERA_WIDTH -ship.bottom.getWidth())
				{
					ship.bottom.setX(CAMERA_WIDTH -ship.bottom.getWidth());
				}
			}	
		});
		// Mirror of flyRight: each tick subtracts 6 and clamps at 0, so from x 4 the step gives -2
		// and is set back to 0.
		flyLeft =  new Timer(.001f, new Timer.ITimerCallback(){
			@Override
			public void onTick() {
				ship.bottom.setX(ship.bottom.getX()-6);
				if(ship.bottom.getX() <= 0)
				{
					ship.bottom.setX(0);
				}
			}	
		});
		// Bold system font at size 40 in a 256 by 256 texture; load must follow create before the
		// glyphs can be drawn.
		mDefaultFont = FontFactory.create(this.getFontManager(), this.getTextureManager(), 256, 256, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 40, Color.WHITE);
		mDefaultFont.load();
		// Atlas for the title font: its 92-point glyphs all share this one 256 by 256 texture,
		// with bilinear filtering for smoother scaling.
		ITexture spaceFontTexture = new BitmapTextureAtlas(getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		// The base path is static in FontFactory, so it applies to the createFromAsset call below
		// and to any later asset font call; the file read here is font/SPACE.TTF.
		FontFactory.setAssetBasePath("font/");
		mSpaceFontLogoSize = FontFactory.createFromAsset(getFontManager(), spaceFontTexture, getAssets(), "SPACE.TTF", 92f, true, Color.WHITE);
		mSpaceFontLogoSize.load();
		// Like the font path, this static base path makes the next call read sfx/bgm.mp3.
		MusicFactory.setAssetBasePath("sfx/");
		// A failed music load is only logged, and start-up continues.
		try {
			mMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "bgm.mp3");
			mMusic.setLooping(true);
		} 
		catch (IOException e) {
			Debug.e(e);
		}
		// Maps a stored level to a volume of level/100, so 70 gives 0.7. Only the eleven multiples
		// of ten from 0 to 100 match, and any other stored number leaves the volume as loaded. The
		// same chain recurs for sound and in the save branch of onKeyDown, so a change to the
		// scale has to be made in every copy.
		if(prefs.getInt("MusicVol", 100)  == 100){
			mMusic.setVolume(1.0f);
		}
		else if(prefs.getInt("MusicVol", 100) == 90){
			mMusic.setVolume(0.9f);
		}
		else if(prefs.getInt("MusicVol", 100) == 80){
			mMusic.setVolume(0.8f);
		}
		else if(prefs.getInt("MusicVol", 100) == 70){
			mMusic.setVolume(0.7f);
		}
		else if(prefs.getInt("MusicVol", 100) == 60){
			mMusic.setVolume(0.6f);
		}
		else if(prefs.getInt("MusicVol", 100) == 50){
			mMusic.setVolume(0.5f);
		}
		else if(prefs.getInt("MusicVol", 100) == 40){
			mMusic.setVolume(0.4f);
		}
		else if(prefs.getInt("MusicVol", 100) == 30){
			mMusic.setVolume(0.3f);
		}
		else if(prefs.getInt("MusicVol", 100) == 20){
			mMusic.setVolume(0.2f);
		}
		else if(prefs.getInt("MusicVol", 100) == 10){
			mMusic.setVolume(0.1f);
		}
		else if(prefs.getInt("MusicVol", 100) == 0){
			mMusic.setVolume(0f);
		}
		// Reads sfx/menu_selection.wav, the one sound effect loaded here, which plays on menu
		// choices.
		SoundFactory.setAssetBasePath("sfx/");
		try {
			mMenuSelectionSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "menu_selection.wav");
		} catch (IOException e) {
			Debug.e(e);
		}
		// Same level-to-volume mapping as for music, read from SoundVol.
		if(prefs.getInt("SoundVol", 100) == 100){
			mMenuSelectionSound.setVolume(1.0f);
		}
		else if(prefs.getInt("SoundVol", 100) == 90){
			mMenuSelectionSound.setVolume(0.9f);
		}
		else if(prefs.getInt("SoundVol", 100) == 80){
			mMenuSelectionSound.setVolume(0.8f);
		}
		else if(prefs.getInt("SoundVol", 100) == 70){
			mMenuSelectionSound.setVolume(0.7f);
		}
		else if(prefs.getInt("SoundVol", 100) == 60){
			mMenuSelectionSound.setVolume(0.6f);
		}
		else if(prefs.getInt("SoundVol", 100) == 50){
			mMenuSelectionSound.setVolume(0.5f);
		}
		else if(prefs.getInt("SoundVol", 100) == 40){
			mMenuSelectionSound.setVolume(0.4f);
		}
		else if(prefs.getInt("SoundVol", 100) == 30){
			mMenuSelectionSound.setVolume(0.3f);
		}
		else if(prefs.getInt("SoundVol", 100) == 20){
			mMenuSelectionSound.setVolume(0.2f);
		}
		else if(prefs.getInt("SoundVol", 100) == 10){
			mMenuSelectionSound.setVolume(0.1f);
		}
		else if(prefs.getInt("SoundVol", 100) == 0){
			mMenuSelectionSound.setVolume(0f);
		}
		try{
			// The texture calls the opener to read the image from the app's assets, load sends it
			// to the GPU, and extractFromTexture makes a region over the full image. Every block
			// below follows this pattern with its own file and fields.
			mLogoTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener(){	
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/logo.png");
				}
			});

			mLogoTexture.load();
			mLogoTextureRegion = TextureRegionFactory.extractFromTexture(mLogoTexture);
		}
		catch (IOException e) {
			// A missing image is logged and skipped, and loading goes on with the next one, so one
			// bad file does not stop the rest.
			Debug.e(e);
		}
		try{
			aeLogoTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener(){	
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/aeLogo.png");
				}
			});

			aeLogoTexture.load();
			aeLogoTextureRegion = TextureRegionFactory.extractFromTexture(aeLogoTexture);
		}
		catch (IOException e) {
			Debug.e(e);
		}
		try{
			mBrainTumorTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener(){	
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/brainTumor.png");
				}
			});

			mBrainTumorTexture.load();
			mBrainTumorTextureRegion = TextureRegionFactory.extractFromTexture(mBrainTumorTexture);
		}
		catch (IOException e) {
			Debug.e(e);
		}
		try{
			mCursorTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener(){	
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/cursor.png");
				}
			});

			mCursorTexture.load();
			mCursorTextureRegion = TextureRegionFactory.extractFromTexture(mCursorTexture);
		}
		catch (IOException e) {
			Debug.e(e);
		}
		try{
			mExplosionTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener(){	
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/explosion.png");
				}
			});

			mExplosionTexture.load();
			mExplosionTextureRegion = TextureRegionFactory.extractFromTexture(mExplosionTexture);
		}
		catch (IOException e) {
			Debug.e(e);
		}
		try{
			mParticleTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener(){	
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/starbright.png");
				}
			});

			mParticleTexture.load();
			mParticleTextureRegion = TextureRegionFactory.extractFromTexture(mParticleTexture);
		}
		catch (IOException e) {
			Debug.e(e);
		}
		try{
			mTulipLeafTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener(){	
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/tulipleaf.png");
				}
			});

			mTulipLeafTexture.load();
			mTulipLeafTextureRegion = TextureRegionFactory.extractFromTexture(mTulipLeafTexture);
		}
		catch (IOException e) {
			Debug.e(e);
		}

		try{
			mStarDimTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener(){	
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/stardim.png");
				}
			});

			mStarDimTexture.load();
			mStarDimTextureRegion = TextureRegionFactory.extractFromTexture(mStarDimTexture);
		}
		catch (IOException e) {
			Debug.e(e);
		}

		try{
			mSnowStormTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener(){	
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/snowstorm.png");
				}
			});

			mSnowStormTexture.load();
			mSnowStormTextureRegion = TextureRegionFactory.extractFromTexture(mSnowStormTexture);
		}
		catch (IOException e) {
			Debug.e(e);
		}

		try{
			mShrapBurstTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener(){	
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/shrapburst.png");
				}
			});

			mShrapBurstTexture.load();
			mShrapBurstTextureRegion = TextureRegionFactory.extractFromTexture(mShrapBurstTexture);
		}
		catch (IOException e) {
			Debug.e(e);
		}

		try{
			mShrapBallsTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener(){	
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/shrapballs.png");
				}
			});

			mShrapBallsTexture.load();
			mShrapBallsTextureRegion = TextureRegionFactory.extractFromTexture(mShrapBallsTexture);
		}
		catch (IOException e) {
			Debug.e(e);
		}

		try{
			mRoseLeafTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener(){	
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/roseleaf.png");
				}
			});

			mRoseLeafTexture.load();
			mRoseLeafTextureRegion = TextureRegionFactory.extractFromTexture(mRoseLeafTexture);
		}
		catch (IOException e) {
			Debug.e(e);
		}

		try{
			mPoisonVirusTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener(){	
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/poisonvirus.png");
				}
			});

			mPoisonVirusTexture.load();
			mPoisonVirusTextureRegion = TextureRegionFactory.extractFromTexture(mPoisonVirusTexture);
		}
		catch (IOException e) {
			Debug.e(e);
		}

		try{
			mPlasmaBurstTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener(){	
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/plasmaburst.png");
				}
			});

			mPlasmaBurstTexture.load();
			mPlasmaBurstTextureRegion = TextureRegionFactory.extractFromTexture(mPlasmaBurstTexture);
		}
		catch (IOException e) {
			Debug.e(e);
		}

		try{
			mFireballTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener(){	
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/fireball.png");
				}
			});

			mFireballTexture.load();
			mFireballTextureRegion = TextureRegionFactory.extractFromTexture(mFireballTexture);
		}
		catch (IOException e) {
			Debug.e(e);
		}

		try{
			mStarTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener(){	
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/star.png");
				}
			});

			mStarTexture.load();
			mStarTextureRegion = TextureRegionFactory.extractFromTexture(mStarTexture);
		}
		catch (IOException e) {
			Debug.e(e);
		}

		try{
			mPillTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener(){	
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/pill.png");
				}
			});

			mPillTexture.load();
			mPillTextureRegion = TextureRegionFactory.extractFromTexture(mPillTexture);
		}
		catch (IOException e) {
			Debug.e(e);
		}

		try{
			mRotateTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener(){	
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/rotate.png");
				}
			});

			mRotateTexture.load();
			mRotateTextureRegion = TextureRegionFactory.extractFromTexture(mRotateTexture);
		}
		catch (IOException e) {
			Debug.e(e);
		}

		try{
			mSpeedTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener(){	
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/speed.png");
				}
			});

			mSpeedTexture.load();
			mSpeedTextureRegion = TextureRegionFactory.extractFromTexture(mSpeedTexture);
		}
		catch (IOException e) {
			Debug.e(e);
		}

		try{
			mSpreadTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener(){	
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/spread.png");
				}
			});

			mSpreadTexture.load();
			mSpreadTextureRegion = TextureRegionFactory.extractFromTexture(mSpreadTexture);
		}
		catch (IOException e) {
			Debug.e(e);
		}

		try{
			mRectLeftTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener(){	
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/rectangle_left.png");
				}
			});

			mRectLeftTexture.load();
			mRectLeftTextureRegion = TextureRegionFactory.extractFromTexture(mRectLeftTexture);
		}
		catch (IOException e) {
			Debug.e(e);
		}

		try{
			mRectRightTexture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener(){	
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/rectangle_right.png");
				}
			});

			mRectRightTexture.load();
			mRectRightTextureRegion = TextureRegionFactory.extractFromTexture(mRectRightTexture);
		}
		catch (IOException e) {
			Debug.e(e);
		}

		//ouya
		try{
			// The five images loaded from here on picture the controller's buttons.
			mR1_texture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener(){	
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/OUYA_R1.png");
				}
			});

			mR1_texture.load();
			mR1_textureRegion = TextureRegionFactory.extractFromTexture(mR1_texture);
		}
		catch (IOException e) {
			Debug.e(e);
		}

		try{
			mO_texture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener(){	
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/OUYA_O.png");
				}
			});

			mO_texture.load();
			mO_textureRegion = TextureRegionFactory.extractFromTexture(mO_texture);
		}
		catch (IOException e) {
			Debug.e(e);
		}

		try{
			mU_texture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener(){	
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/OUYA_U.png");
				}
			});

			mU_texture.load();
			mU_textureRegion = TextureRegionFactory.extractFromTexture(mU_texture);
		}
		catch (IOException e) {
			Debug.e(e);
		}

		try{
			mY_texture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener(){	
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/OUYA_Y.png");
				}
			});

			mY_texture.load();
			mY_textureRegion = TextureRegionFactory.extractFromTexture(mY_texture);
		}
		catch (IOException e) {
			Debug.e(e);
		}

		try{
			mA_texture = new BitmapTexture(this.getTextureManager(), new IInputStreamOpener(){	
				@Override
				public InputStream open() throws IOException {
					return getAssets().open("gfx/OUYA_A.png");
				}
			});

			mA_texture.load();
			mA_textureRegion = TextureRegionFactory.extractFromTexture(mA_texture);
		}
		catch (IOException e) {
			Debug.e(e);
		}

	}
	
	@Override
	protected Scene onCreateScene() {
		// Logs the frame rate through the engine's debug output while the game runs.
		mEngine.registerUpdateHandler(new FPSLogger());
		// The first scene shown; it is kept in mCurrentScene as well as handed to the engine.
		mCurrentScene = new AELogo();
		return mCurrentScene;
	}
	@Override
	public void onPause(){
		super.onPause();
		finish();
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if(flyTimer == 0){
			// Removes the handler from whatever scene is current at release, which is the one it
			// was registered on unless the scene changed while the key was held.
			getCurrentScene().unregisterUpdateHandler(flyLeft);
			flyTimer = -1;
		}
		if(flyTimer == 1){
			getCurrentScene().unregisterUpdateHandler(flyRight);
			flyTimer = -1;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In scene 3 the left and right keys start flight, in place of any flight already on, so a
		// repeated down event or both keys down leave one handler for onKeyUp to remove. The
		// handler goes onto the current scene, so it ends if the scene changes. The controller's
		// O, U, Y and A buttons send BUTTON_A, BUTTON_X, BUTTON_Y and BUTTON_B.
		if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT && scene == 3){
			getCurrentScene().unregisterUpdateHandler(flyLeft);
			getCurrentScene().unregisterUpdateHandler(flyRight);
			getCurrentScene().registerUpdateHandler(flyLeft);
			flyTimer = 0;
		}
		if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && scene == 3){
			getCurrentScene().unregisterUpdateHandler(flyLeft);
			getCurrentScene().unregisterUpdateHandler(flyRight);
			getCurrentScene().registerUpdateHandler(flyRight);
			flyTimer = 1;
		}
		// Moves the options cursor with no bounds applied here; the checks below treat row 0 as
		// music and row 1 as sound.
		if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN && scene == 2){
			Options.cursorPos ++;
		}
		if(keyCode == KeyEvent.KEYCODE_DPAD_UP && scene == 2){
			Options.cursorPos --;
		}
		//A saves the volume settings
		if(keyCode == KeyEvent.KEYCODE_BUTTON_B && scene == 2){
			// Each put is committed at once, and the stored values are read back so that the same
			// level mapping used at start sets the live volumes.
			prefs.edit().putInt("MusicVol", Options.musicVol).commit();
			prefs.edit().putInt("SoundVol", Options.soundVol).commit();
			if(prefs.getInt("MusicVol", 100)  == 100){
				mMusic.setVolume(1.0f);
			}
			else if(prefs.getInt("MusicVol", 100) == 90){
				mMusic.setVolume(0.9f);
			}
			else if(prefs.getInt("MusicVol", 100) == 80){
				mMusic.setVolume(0.8f);
			}
			else if(prefs.getInt("MusicVol", 100) == 70){
				mMusic.setVolume(0.7f);
			}
			else if(prefs.getInt("MusicVol", 100) == 60){
				mMusic.setVolume(0.6f);
			}
			else if(prefs.getInt("MusicVol", 100) == 50){
				mMusic.setVolume(0.5f);
			}
			else if(prefs.getInt("MusicVol", 100) == 40){
				mMusic.setVolume(0.4f);
			}
			else if(prefs.getInt("MusicVol", 100) == 30){
				mMusic.setVolume(0.3f);
			}
			else if(prefs.getInt("MusicVol", 100) == 20){
				mMusic.setVolume(0.2f);
			}
			else if(prefs.getInt("MusicVol", 100) == 10){
				mMusic.setVolume(0.1f);
			}
			else if(prefs.getInt("MusicVol", 100) == 0){
				mMusic.setVolume(0f);
			}
			if(prefs.getInt("SoundVol", 100) == 100){
				mMenuSelectionSound.setVolume(1.0f);
			}
			else if(prefs.getInt("SoundVol", 100) == 90){
				mMenuSelectionSound.setVolume(0.9f);
			}
			else if(prefs.getInt("SoundVol", 100) == 80){
				mMenuSelectionSound.setVolume(0.8f);
			}
			else if(prefs.getInt("SoundVol", 100) == 70){
				mMenuSelectionSound.setVolume(0.7f);
			}
			else if(prefs.getInt("SoundVol", 100) == 60){
				mMenuSelectionSound.setVolume(0.6f);
			}
			else if(prefs.getInt("SoundVol", 100) == 50){
				mMenuSelectionSound.setVolume(0.5f);
			}
			else if(prefs.getInt("SoundVol", 100) == 40){
				mMenuSelectionSound.setVolume(0.4f);
			}
			else if(prefs.getInt("SoundVol", 100) == 30){
				mMenuSelectionSound.setVolume(0.3f);
			}
			else if(prefs.getInt("SoundVol", 100) == 20){
				mMenuSelectionSound.setVolume(0.2f);
			}
			else if(prefs.getInt("SoundVol", 100) == 10){
				mMenuSelectionSound.setVolume(0.1f);
			}
			else if(prefs.getInt("SoundVol", 100) == 0){
				mMenuSelectionSound.setVolume(0f);
			}
		}
		//left lowers music volume
		if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT && scene == 2 && Options.cursorPos == 0 && Options.musicVol != 0){
			Options.musicVol -=10;
		}
		//right raises music volume
		if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT  && scene == 2 && Options.cursorPos == 0 && Options.musicVol != 100){
			Options.musicVol +=10;
		}
		//left lowers sound volume
		if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT && scene == 2 && Options.cursorPos == 1 && Options.soundVol != 0){
			Options.soundVol -=10;
		}
		//right raises sound volume
		if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT  && scene == 2 && Options.cursorPos == 1 && Options.soundVol != 100){
			Options.soundVol +=10;
		}
		// These branches do not set scene themselves; the new scene must set it.
		if(keyCode == KeyEvent.KEYCODE_BUTTON_A && scene == 1){
			// The selection sound plays before the switch. GameScene comes from getSharedInstance,
			// so the same object is shown again and resetValues runs each time it is entered, both
			// here and from game over.
			mMenuSelectionSound.play();
			setCurrentScene(GameScene.getSharedInstance());
			GameScene.getSharedInstance().resetValues();
		}
		if(keyCode == KeyEvent.KEYCODE_BUTTON_X && scene == 1){
			mMenuSelectionSound.play();
			// Options and Instructions are built new on every visit, while Menu, GameScene and
			// GameOver come from getSharedInstance.
			setCurrentScene(new Options());
		}
		if(keyCode == KeyEvent.KEYCODE_BUTTON_Y && scene == 1){
			mMenuSelectionSound.play();
			setCurrentScene(new Instructions());
		}
		//A to exit
		if(keyCode == KeyEvent.KEYCODE_BUTTON_B && scene == 1){
			// Before the activity finishes, the menu scene is emptied: children detached, update
			// handlers and modifiers cleared, then the scene disposed.
			getCurrentScene().detachChildren();
			getCurrentScene().clearUpdateHandlers();
	        getCurrentScene().clearEntityModifiers();
			getCurrentScene().dispose();
			finish();
		}
		//A to menu
		if(keyCode == KeyEvent.KEYCODE_BUTTON_B && scene == 2){
			setCurrentScene(Menu.getSharedInstance());
			scene = 1;
		}
		//O to game
		if(keyCode == KeyEvent.KEYCODE_BUTTON_A && scene == 5 && GameOver.getSharedInstance().done){
			setCurrentScene(GameScene.getSharedInstance());
			GameScene.getSharedInstance().resetValues();
		}
		//Y to credits
		if(keyCode == KeyEvent.KEYCODE_BUTTON_Y && scene == 5 && GameOver.getSharedInstance().done){
			setCurrentScene(new Credits());
		}
		//A to exit
		if(keyCode == KeyEvent.KEYCODE_BUTTON_B && scene == 5 && GameOver.getSharedInstance().done){
			// The ship's sprite is detached from its parent before the activity finishes.
			ship.bottom.detachSelf();
			finish();
		}
		//U to menu
		if(keyCode == KeyEvent.KEYCODE_BUTTON_X && scene == 5){
			setCurrentScene(Menu.getSharedInstance());
			scene = 1;
		}
		//A to gameover
		if(keyCode == KeyEvent.KEYCODE_BUTTON_B && scene == 6){
			setCurrentScene(GameOver.getSharedInstance());
			scene = 5;
		}
		//A to menu
		if(keyCode == KeyEvent.KEYCODE_BUTTON_B && scene == 4){
			setCurrentScene(Menu.getSharedInstance());
			scene = 1;
		}
		// Returns true for every key, so no press, Back included, goes on to the default activity
		// handling.
		return true;
	}
	/**
	 * Keeps mCurrentScene and the engine's scene the same; the scene number used by onKeyDown is
	 * not changed here and has to be set separately.
	 */
	public void setCurrentScene(Scene newScene)
	{
		this.mCurrentScene = newScene;
		this.getEngine().setScene( mCurrentScene );
	}
}
