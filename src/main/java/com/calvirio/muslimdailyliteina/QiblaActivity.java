/*
 * Shows a compass dial with a Kaaba marker that turns to point along the qibla bearing, drawn with
 * AndEngine. onLoadEngine reads the stored latitude and longitude from GlobalVariable and computes
 * the first bearing with Function.qibla. onLoadResources packs three images into one texture, and
 * onLoadScene centers both sprites and then starts the orientation and location sensors. Each
 * orientation event rotates the dial by the negative heading and the marker by that plus the
 * bearing, while each location fix recomputes the bearing. onDestroy writes the last position back
 * to GlobalVariable and saves it.
 */
package com.calvirio.muslimdailyliteina;

import android.location.Location;
import android.os.Bundle;

import com.calvirio.muslimdaily.tools.Function;
import com.calvirio.muslimdaily.tools.GlobalVariable;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.SmoothCamera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.sensor.location.ILocationListener;
import org.anddev.andengine.sensor.location.LocationProviderStatus;
import org.anddev.andengine.sensor.location.LocationSensorOptions;
import org.anddev.andengine.sensor.orientation.IOrientationListener;
import org.anddev.andengine.sensor.orientation.OrientationData;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class QiblaActivity extends BaseGameActivity implements IOrientationListener, ILocationListener{
	private SmoothCamera mcamera;
	
	private TextureRegion mainbg;
	private TextureRegion compass;
	private TextureRegion qibla;
	public static final int CAMERA_WIDTH = 427;
	public static final int CAMERA_HEIGHT = 640;
	
	private Sprite compassSprite;
	private Sprite kabahSprite;
	
	private double latitude;
	private double longitude;
	
	/**
	 * Degrees added to the heading in onOrientationChanged; set in onLoadEngine, replaced on every
	 * location fix and picked up by the next orientation event.
	 */
	private double qiblaBearing;
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The coordinates may come from a fix taken while this screen was open, so the next launch
		// starts from the newest known position.
		GlobalVariable.getInstance().latitude = latitude;
		GlobalVariable.getInstance().longitude = longitude;
		GlobalVariable.getInstance().saveSettings(this);
	}

	@Override
	public Engine onLoadEngine() {
		
		latitude = GlobalVariable.getInstance().latitude;
		longitude = GlobalVariable.getInstance().longitude;
		
		// Computed before the scene exists so onLoadScene can turn the marker before any sensor
		// event arrives.
		qiblaBearing = Function.qibla(latitude, longitude);
		mcamera = new SmoothCamera(0,0, CAMERA_WIDTH, CAMERA_HEIGHT, 2000, 2000, 5);
		// RatioResolutionPolicy keeps the 427x640 portrait aspect ratio on any screen size.
		EngineOptions engineOptions = new EngineOptions( true,EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mcamera);
		engineOptions.setNeedsMusic(true);
		return new Engine(engineOptions);
	}

	@Override
	public void onLoadResources() {
		// All three images share this one 1024x1024 texture at x offsets 0, 430 and 840, so they
		// must not overlap: background at most 430 px wide, compass at most 410, Kaaba at most
		// 184, and each at most 1024 tall.
		Texture mainbgtexture = new Texture(1024, 1024,  TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mainbg = TextureRegionFactory.createFromAsset(mainbgtexture, this, "background.png", 0, 0);
		compass = TextureRegionFactory.createFromAsset(mainbgtexture, this, "compass.png", 430, 0);
		qibla = TextureRegionFactory.createFromAsset(mainbgtexture, this, "kabah.png", 840, 0);
		// Regions can only be drawn after their texture is loaded into the texture manager.
		mEngine.getTextureManager().loadTextures(mainbgtexture);
	}

	@Override
	public Scene onLoadScene() {
		Scene scene = new Scene(2);
		Sprite bg = new Sprite(0,0, mainbg);
		scene.getBottomLayer().addEntity(bg);
		
		// Integer division gives a center of 213, 320; a 200 px wide sprite is then placed at x =
		// 213 - 100 = 113.
		int centerX = CAMERA_WIDTH/2, centerY = CAMERA_HEIGHT/2;
		kabahSprite = new Sprite(0,0,qibla);
		scene.getBottomLayer().addEntity(kabahSprite);
		kabahSprite.setPosition(centerX - kabahSprite.getWidth()/2, centerY - kabahSprite.getHeight()/2);
		
		compassSprite = new Sprite(0,0,compass);
		// Added after the Kaaba sprite in the same layer, so the dial is drawn over it.
		scene.getBottomLayer().addEntity(compassSprite);
		compassSprite.setPosition(centerX - compassSprite.getWidth()/2, centerY - compassSprite.getHeight()/2);
		
		// Until the first orientation event the marker assumes north is at the top of the screen.
		kabahSprite.setRotation((float) qiblaBearing);
		enableOrientationSensor(this);
		final LocationSensorOptions locationSensorOptions = new LocationSensorOptions();
		locationSensorOptions.setAccuracy(2);
		// Zero minimum time and distance ask for every location update, without throttling.
		locationSensorOptions.setMinimumTriggerTime(0);
		locationSensorOptions.setMinimumTriggerDistance(0);
		
		enableLocationSensor(this, locationSensorOptions);
		return scene;
	}

	@Override
	public void onLoadComplete() {
	}

	@Override
	public void onOrientationChanged(OrientationData pOrientationData) {
		// values[0] is the azimuth in degrees; turning the dial the opposite way keeps its north
		// on real north. For example, heading 90 and bearing 295 give the dial -90 and the marker
		// 205.
		compassSprite.setRotation(-pOrientationData.getValues()[0]);
		kabahSprite.setRotation(-pOrientationData.getValues()[0]+(float)qiblaBearing);
	}

	@Override
	public void onLocationChanged(Location pLocation) {
		// These fields are what onDestroy persists, so the latest fix replaces the stored
		// position.
		latitude = pLocation.getLatitude();
		longitude = pLocation.getLongitude();
		
		qiblaBearing = Function.qibla(latitude, longitude);
	}

	@Override
	public void onLocationLost() {
		
	}

	@Override
	public void onLocationProviderDisabled() {
		
	}

	@Override
	public void onLocationProviderEnabled() {
		
	}

	@Override
	public void onLocationProviderStatusChanged(
			LocationProviderStatus pLocationProviderStatus, Bundle pBundle) {
		
	}

	
}
