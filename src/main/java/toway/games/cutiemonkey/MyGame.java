/*
 * Application entry for libGDX. create fixes the virtual height at 480 and derives the width from
 * the screen's aspect ratio. It builds two identical cameras and the sprite batch, starts on the
 * logo screen and opens the level preferences. Each frame, render calls the current screen's
 * update and then present with a capped delta. setScreen pauses and disposes the screen it
 * replaces. Progress is stored under keys such as "<scene>-<level>-open/-stars/-score" and
 * "totalscore".
 */
package toway.games.cutiemonkey;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

class MyGame implements ApplicationListener
{
	public final int RESOLUTION_HEIGHT = 480;
	public       int RESOLUTION_WIDTH;
	
	public IAds ads;
	
	// MVC: camera's 
	OrthographicCamera gameCamera;
	OrthographicCamera uiCamera;

	// Sprite's 
	SpriteBatch batcher;

	// Other 
	boolean paused;
	private Vector3 touchPoint;

	Preferences prefLevels;

	private Screen screen;
	
	@Override
	public void create() 
	{
		int w = Gdx.graphics.getWidth();
		int h = Gdx.graphics.getHeight();
		// Keeps the aspect ratio at a height of 480; for example, 1280×720 gives (int)(1.777… ×
		// 480) = 853.
		RESOLUTION_WIDTH = (int)((float) w / h * RESOLUTION_HEIGHT);
		
		gameCamera = new OrthographicCamera(RESOLUTION_WIDTH, RESOLUTION_HEIGHT);
		gameCamera.position.set(RESOLUTION_WIDTH / 2f, RESOLUTION_HEIGHT / 2, 0);
		gameCamera.update();
		
		uiCamera = new OrthographicCamera(RESOLUTION_WIDTH, RESOLUTION_HEIGHT);
		uiCamera.position.set(RESOLUTION_WIDTH / 2f, RESOLUTION_HEIGHT / 2, 0);
		uiCamera.update();

		batcher = new SpriteBatch();
		touchPoint = new Vector3();

		// The first screen is built before prefLevels exists, so its constructor cannot read
		// preferences.
		setScreen(new LogoScreen(this));

		prefLevels = Gdx.app.getPreferences("CutieMonkeyLevels");
		// The first level is marked open on every launch, whatever was saved.
		prefLevels.putBoolean("1-1-open", true);
		prefLevels.flush();
	}

	@Override
	public void resume() {
		screen.resume();
	}

	@Override
	public void render() {
		GL20 gl = Gdx.gl;
		gl.glClearColor(0.9f, 0.9f, 0.9f, 1);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Capping a frame at 0.06 s keeps a long stall from producing one huge physics step.
		float deltaTime = Math.min(0.06f, Gdx.graphics.getDeltaTime());
		screen.update(deltaTime);
		screen.present(deltaTime);
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void pause() {
		screen.pause();
	}

	@Override
	public void dispose() {
		screen.dispose();
	}

	public void setScreen(Screen screen) {
		if (this.screen != null) {
			this.screen.pause();
			this.screen.dispose();
		}
		this.screen = screen;
		//зачищаем память//
		System.gc();
		//показываем рекламу//
		if (screen instanceof MapsScreen && ads != null)	ads.showAdd();
	}
	
	public Screen getCurrentScreen() {
		return this.screen;
	}

	public Vector3 getJustTouchedPointUI() {
		Vector3 result = null;
		if (Gdx.input.justTouched()) {
			// unproject converts window pixels into UI-camera coordinates. The same Vector3 is
			// reused, so the result is only valid until the next call.
			uiCamera.unproject(
					touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			result = touchPoint;
		}
		return result;
	}

	public void saveLevel(Level level, boolean open) {
		prefLevels.putBoolean(level.key + "-open", open);
		prefLevels.flush();
	}
	
	public void saveLevel(Level level, int stars, int score) {
		prefLevels.putInteger(level.key + "-stars", stars);
		prefLevels.putInteger(level.key + "-score", score);
		prefLevels.flush();
	}
	
	public void saveAddTotalScore(int score) {
		// The stored total reads as 0 when missing, and this score is added to it.
		int current = prefLevels.getInteger("totalscore");
		current += score;
		prefLevels.putInteger("totalscore", current);
		prefLevels.flush();
	}
}
