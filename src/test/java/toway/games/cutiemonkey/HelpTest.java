/*
 * Opens help from the menu and taps through it. Each tap must move the page counter and its
 * texture on by one while help stays the current screen, until the fifth tap returns to the menu.
 */
package toway.games.cutiemonkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class HelpTest extends Playing {
	@Test
	public void fivePagesOneTapEachThenTheMenu() {
		tap(380, 115);
		HelpScreen help = await(HelpScreen.class);
		for (int page = 1; page <= 5; page++) {
			assertEquals(page, (int) get(help, "screen"));
			assertSame(Assets.getHelpPage(page), get(help, "texture"));
			assertSame(help, game.getCurrentScreen());
			tap(400, 240);
		}
		await(MenuScreen.class);
	}
}
