/*
 * Launches the app cold, with the static sprites and music cleared, and checks the startup: the ad
 * service starts, the logo screen comes before the menu, and then the sprites, the tiled map, the
 * looping music and the open first level are all in place. It does not extend Playing, whose setup
 * waits for the menu and would miss the logo.
 */
package toway.games.cutiemonkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import phone.Phone;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void logoGivesWayToTheMenuWithEverythingLoaded() {
		// With these cleared, the checks below see only what this launch loads.
		Assets.sprites = null;
		Sounds.music = null;
		Phone phone = Phone.launch(Main.class);
		// The first line from the ad stub is its start call with the configured publisher id.
		assertEquals("start YOUR_HEYZAP_PUBLISHER_ID", ShadowLog.getLogsForTag("HeyzapAds").get(0).msg);
		MyGame game = (MyGame) Gdx.app.getApplicationListener();
		assertTrue(phone.until(() -> game.getCurrentScreen() instanceof LogoScreen, 5));
		assertTrue(phone.until(() -> game.getCurrentScreen() instanceof MenuScreen, 10));
		assertNotNull(Assets.sprites.findRegion("play"));
		assertNotNull(Assets.tiledMapHelper.getMap());
		assertTrue(Sounds.music.get("music1").isLooping());
		assertTrue(game.prefLevels.getBoolean("1-1-open"));
		phone.close();
	}
}
