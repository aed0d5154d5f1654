/*
 * Drives the bonus stage on a launched game. bonus() wins level 1-1 with enough score and hearts
 * to reach the bonus stage. Each test then finishes the stage in one way, checks the end dialog,
 * and checks that the next tap leads on to level 1-2. bonus() sets the screen field that the tests
 * read afterwards, so each test must call it first.
 */
package toway.games.cutiemonkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class BonusTest extends Playing {
	private GameScreen screen;

	/** Wins level 1-1 with both stars and a score over 10, then takes Next into the bonus stage. */
	private BonusStage bonus() {
		screen = playLevel(1, 1);
		Stage stage = screen.stage;
		// The 20 points scored here are counted again at the end, where the saved total must be 20
		// plus the bonus total.
		onFrame(() -> {
			stage.addScore(20);
			stage.incrementHeart(20);
		});
		assertTrue(phone.until(() -> stage.dialog != null, 6));
		tap(486, 160);
		assertTrue(screen.stage instanceof BonusStage);
		return (BonusStage) screen.stage;
	}

	@Test
	public void allFruitTakenAddsScoreTimesTheTimeToTheTotalAndNextGoesOn() {
		BonusStage bonus = bonus();
		assertEquals(5, bonus.fruits.size());
		// The timer is read by reflection. The tolerance covers the frames already drawn since the
		// stage began.
		assertEquals(20, (float) get(bonus, "time"), 0.5f);
		assertTrue(Sounds.music.get("music2").isPlaying());
		int[] counts = new int[4];
		// Counts the fruit of each kind by index. The captions list the counts for kinds 2, 1 and
		// 3, in that order.
		for (Fruit fruit : bonus.fruits) counts[fruit.fruit]++;
		onFrame(() -> {
			// The loop walks a copy so that it is not upset if checkOverlaps removes the fruit it
			// has just collected.
			for (Fruit fruit : new ArrayList<>(bonus.fruits)) {
				bonus.monkey.setPosition(fruit.x, fruit.y);
				bonus.checkOverlaps();
			}
		});
		assertTrue(phone.until(() -> bonus.dialog != null, 6));
		frames(2);
		// Mirrors the stage's total: the score of 25 from five fruits times the seconds used. For
		// example, 3 s left gives 25 × 17 = 425.
		int total = (int) (25 * (20 - (float) get(bonus, "time")));
		List<String> captions = captions(bonus.dialog);
		assertEquals(List.of("total score:", String.valueOf(total), "x" + counts[2], "x" + counts[1], "x" + counts[3]), captions);
		assertEquals(20 + total, game.prefLevels.getInteger("totalscore"));

		tap(486, 160);
		assertFalse(game.paused);
		assertTrue(screen.stage instanceof LevelStage);
		assertEquals("1-2", screen.stage.level.key);
	}

	@Test
	public void theClockDownToTwoSecondsWithFruitLeftFailsAndNextStillGoesOn() {
		BonusStage bonus = bonus();
		// With 2.5 s left, the clock passes two seconds during the wait while all the fruit is
		// still out.
		onFrame(() -> set(bonus, "time", 2.5f));
		assertTrue(phone.until(() -> bonus.dialog != null, 6));
		frames(2);
		assertTrue(bonus.isStageFailed());
		// On failure the dialog's second button is disabled, yet the tap below still goes on to
		// 1-2.
		assertFalse(((Array<Buttons.Button>) get(bonus.dialog, "buttons")).get(1).enable);
		tap(476, 210);
		assertTrue(screen.stage instanceof LevelStage);
		assertEquals("1-2", screen.stage.level.key);
	}
}
