/*
 * Checks button timing and hit rules, placement inside dialogs, the level chain and the save
 * helpers. Most of these objects are built directly rather than reached by taps. fired records
 * each listener call: true for a CheckButton that is checked when it fires, false otherwise.
 */
package toway.games.cutiemonkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The rules that the menu, the help and the level map rest on. */
public class RulesTest extends Playing {
	private final List<Boolean> fired = new ArrayList<>();

	private Buttons.Button button(Buttons.Button button) {
		button.listener = () -> fired.add(button instanceof Buttons.CheckButton && ((Buttons.CheckButton) button).checked);
		return button;
	}

	private void draw(Buttons.Button button, float seconds) {
		// Each draw advances the button's clock by the given seconds and needs an open batch.
		SpriteBatch batch = new SpriteBatch();
		batch.begin();
		button.draw(batch, seconds);
		batch.end();
	}

	@Test
	public void buttonsFireAFifthOfASecondAfterATapInsideOrOnTheEdgeUnlessDisabledOrHidden() {
		Buttons.Button button = button(new Buttons.Button(10, 20, 100, 50));
		// The button spans x 10 to 110 and y 20 to 70, and both edges count as hits.
		assertFalse(button.click(9, 20));
		assertTrue(button.click(110, 70));
		// 0.15 s falls short of the 0.2 s delay. The next 0.1 s passes it, and the listener fires
		// once.
		draw(button, 0.15f);
		assertTrue(fired.isEmpty());
		draw(button, 0.1f);
		assertEquals(1, fired.size());

		button.enable = false;
		// A disabled button still reports the hit but never fires. A hidden one does not fire
		// either.
		assertTrue(button.click(50, 40));
		draw(button, 1);
		button.enable = true;
		button.visible = false;
		button.click(50, 40);
		button.visible = true;
		draw(button, 1);
		assertEquals(1, fired.size());

		Buttons.CheckButton check = (Buttons.CheckButton) button(new Buttons.CheckButton(10, 20, 100, 50));
		check.click(10, 20);
		draw(check, 0.3f);
		// The CheckButton fires with checked already true, so its state flips before the listener
		// runs.
		assertEquals(List.of(true), fired.subList(1, 2));
	}

	@Test
	public void dialogChildrenArePlacedFromTheDialogsCorner() {
		Dialog dialog = new Dialog(game, 300, 100);
		Buttons.Button button = new Buttons.Button(80, -16, 44, 44);
		button.setImage(Assets.getTextureRegion("yes"), 20, 20);
		dialog.addButton(button);
		// The 300 by 100 dialog is centred on 800 by 480, so its corner is (250, 190), and
		// children are offset from it.
		assertEquals(250 + 80, button.x);
		assertEquals(190 - 16, button.y);
		// The 20 by 20 image is centred in the 44 by 44 button: (44 - 20) / 2 = 12.
		assertEquals(250 + 80 + 12, button.imgX);
		assertEquals(190 - 16 + 12, button.imgY);
		dialog.addCaption("caption", 30, 40);
		Dialog.DialogCaption caption = ((Array<Dialog.DialogCaption>) get(dialog, "captions")).get(0);
		assertEquals(280, caption.x);
		assertEquals(230, caption.y);
	}

	@Test
	public void levelsChainInOrderAcrossPages() {
		MapsScreen maps = openMap();
		Level level = ((Scene) get(maps, "scene1")).getFirstLevel();
		StringBuilder keys = new StringBuilder(level.key);
		// Follows getNextLevel until isLastLevel, crossing from each scene's last level to the
		// next scene's first.
		while (!level.isLastLevel()) {
			level = level.getNextLevel();
			keys.append(' ').append(level.key);
		}
		assertEquals("1-1 1-2 1-3 2-1 2-2 2-3 3-1 3-2 3-3", keys.toString());
		assertNull(level.getNextLevel());
		assertSame(get(maps, "scene3"), level.scene);
	}

	@Test
	public void savedLevelsAndTotalScoreKeepWhatTheyShould() {
		Level level = new Level();
		level.key = "2-1";
		game.saveLevel(level, true);
		// The score of 75 is stored as given. The total is built separately from 40 + 35 = 75.
		game.saveLevel(level, 1, 75);
		game.saveAddTotalScore(40);
		game.saveAddTotalScore(35);
		assertTrue(game.prefLevels.getBoolean("2-1-open"));
		assertEquals(1, game.prefLevels.getInteger("2-1-stars"));
		assertEquals(75, game.prefLevels.getInteger("2-1-score"));
		assertEquals(75, game.prefLevels.getInteger("totalscore"));
		game.saveLevel(level, false);
		assertFalse(game.prefLevels.getBoolean("2-1-open"));
	}
}
