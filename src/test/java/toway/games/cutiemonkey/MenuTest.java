/*
 * Checks each menu control on a launched game: Play opens the map with one interstitial, the sound
 * switch, the reset dialog, help, and BACK, which finishes the activity.
 */
package toway.games.cutiemonkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MenuTest extends Playing {
	@Test
	public void playOpensTheLevelMapWithAnInterstitial() {
		openMap();
		assertEquals(1, interstitials());
	}

	@Test
	public void soundSwitchesAllSoundAndFlipsItsPicture() {
		Buttons.CheckButton sound = get(game.getCurrentScreen(), "btSound");
		tap(380, 255);
		assertFalse(Sounds.isSound);
		assertTrue(sound.checked);
		tap(380, 255);
		assertTrue(Sounds.isSound);
		assertFalse(sound.checked);

		// While the button is disabled, a tap must not switch the sound. The 20 frames after
		// re-enabling let any delayed action show up.
		onFrame(() -> sound.enable = false);
		tap(380, 255);
		onFrame(() -> sound.enable = true);
		frames(20);
		assertTrue(Sounds.isSound);
	}

	@Test
	public void resetScoreAsksAndOnlyYesWipesProgress() {
		// Progress is saved first, then the menu is left for the map and re-entered so that its
		// total text is read after the save.
		game.saveAddTotalScore(50);
		game.prefLevels.putBoolean("1-2-open", true).flush();
		openMap();
		tap(32, 32);
		MenuScreen menu = await(MenuScreen.class);
		assertEquals("Total score: 50", get(menu, "total"));

		tap(380, 185);
		assertNotNull(get(menu, "dialog"));
		// This dialog button declines: the dialog closes and the total is kept.
		tap(452, 196);
		assertNull(get(menu, "dialog"));
		assertEquals(50, game.prefLevels.getInteger("totalscore"));

		tap(380, 185);
		// This one confirms: the total drops to 0 and later levels lock again, while 1-1 stays
		// open.
		tap(352, 196);
		assertNull(get(menu, "dialog"));
		assertEquals(0, game.prefLevels.getInteger("totalscore"));
		assertFalse(game.prefLevels.getBoolean("1-2-open"));
		assertTrue(game.prefLevels.getBoolean("1-1-open"));
		assertEquals("Total score: 0", get(menu, "total"));
	}

	@Test
	public void howToPlayOpensHelp() {
		tap(380, 115);
		await(HelpScreen.class);
	}

	@Test
	public void backQuitsTheApp() {
		phone.back();
		assertTrue(phone.until(phone.activity::isFinishing, 2));
	}
}
