/*
 * Checks the level map: the page arrows, the level buttons built from saved progress, and the two
 * ways back to the menu. Pages and buttons are read by reflection, and taps use game coordinates
 * with y counted from the bottom.
 */
package toway.games.cutiemonkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import org.junit.Test;

public class MapsTest extends Playing {
	@Test
	public void arrowsPageThroughFourPagesAndHideAtTheEnds() {
		MapsScreen maps = openMap();
		Buttons.Button left = get(maps, "btLeft"), right = get(maps, "btRight");
		assertFalse(left.visible);
		// A tap on the hidden left arrow of the first page must leave scene1 current.
		tap(28, 262);
		assertSame(get(maps, "scene1"), get(maps, "current"));
		for (int page = 2; page <= 4; page++) {
			assertTrue(right.visible);
			tap(772, 262);
			assertSame(get(maps, "scene" + page), get(maps, "current"));
			assertTrue(left.visible);
		}
		assertFalse(right.visible);
		// On the last page the hidden right arrow does nothing. Scene4 has no level buttons and
		// shows the coming texture.
		tap(772, 262);
		Scene last = get(maps, "current");
		assertSame(get(maps, "scene4"), last);
		assertEquals(0, ((Array<?>) get(last, "buttons")).size);
		assertSame(Assets.getTextureRegion("coming"), last.txTexture);
		tap(28, 262);
		assertSame(get(maps, "scene3"), get(maps, "current"));
	}

	@Test
	public void openLevelsShowTheirNumberAndStarsLockedOnesALockAndIgnoreTaps() {
		Scene scene = get(openMap(), "scene1");
		game.prefLevels.putInteger("1-1-stars", 2);
		game.prefLevels.putBoolean("1-2-open", true);
		game.prefLevels.putInteger("1-2-stars", 1);
		game.prefLevels.flush();
		// The progress is written after the map was built, so loadLevels is run again on the game
		// thread to rebuild the buttons from prefLevels.
		onFrame(scene::loadLevels);
		Array<Scene.LevelButton> buttons = get(scene, "buttons");
		assertEquals(3, buttons.size);
		// The number images are compared by where each region starts in the sheet, not by
		// identity.
		assertEquals(Assets.getTextureRegions("numbers")[0].getRegionX(), ((TextureRegion) get(buttons.get(0), "image")).getRegionX());
		assertSame(Assets.getTextureRegion("star2"), get(buttons.get(0), "txStars"));
		assertEquals(Assets.getTextureRegions("numbers")[1].getRegionX(), ((TextureRegion) get(buttons.get(1), "image")).getRegionX());
		assertSame(Assets.getTextureRegion("star1"), get(buttons.get(1), "txStars"));
		// 1-3 was neither opened nor starred, so it shows the lock and no stars.
		assertSame(Assets.getTextureRegion("locked"), get(buttons.get(2), "image"));
		assertNull(get(buttons.get(2), "txStars"));

		// Level buttons start at x 154 and sit 80 apart, so 314 is the locked third level and 234
		// is the second.
		tap(314, 402);
		phone.pause(0.3f);
		assertTrue(game.getCurrentScreen() instanceof MapsScreen);
		tap(234, 402);
		assertEquals("1-2", await(GameScreen.class).stage.level.key);
	}

	@Test
	public void backButtonAndBackKeyReturnToTheMenu() {
		openMap();
		tap(32, 32);
		await(MenuScreen.class);
		openMap();
		phone.back();
		await(MenuScreen.class);
	}
}
