/*
 * Ends level 1-1 by changing its counters on the game thread, then checks the end dialog, what is
 * saved to prefLevels and where each dialog button leads. end() is the shared step: it applies the
 * counters, checks that the dialog is still absent after 1.5 s, then waits for it and for the game
 * to pause. Each test sets the stage field before end() reads it.
 */
package toway.games.cutiemonkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;

import org.junit.Test;

public class LevelEndTest extends Playing {
	private LevelStage stage;

	private void end(Runnable counters) {
		onFrame(counters);
		// The dialog must not appear on the frame the counters change. After 1.5 s it is still
		// absent.
		phone.pause(1.5f);
		assertNull(stage.dialog);
		assertTrue(phone.until(() -> stage.dialog != null, 5));
		frames(2);
		assertTrue(game.paused);
	}

	@Test
	public void twentyHeartsCompleteTheLevelAndSaveItsStarsScoresAndTheNextLevel() {
		// A stored highscore of 500 beats this run's 40 and must survive, while the 40 is still
		// added to the total.
		game.prefLevels.putInteger("1-1-score", 500).flush();
		stage = (LevelStage) playLevel(1, 1).stage;
		end(() -> {
			stage.addScore(40);
			stage.incrementHeart(20);
		});
		// Two interstitials: one from opening the map and one at the level end.
		assertEquals(2, interstitials());
		assertEquals(2, game.prefLevels.getInteger("1-1-stars"));
		assertEquals(500, game.prefLevels.getInteger("1-1-score"));
		assertEquals(40, game.prefLevels.getInteger("totalscore"));
		assertTrue(game.prefLevels.getBoolean("1-2-open"));
		assertEquals("[your score:, 40, highscore:, 500]", captions(stage.dialog).toString());

		// This button replays 1-1 with the score reset to zero.
		tap(406, 160);
		assertNull(stage.dialog);
		assertFalse(game.paused);
		assertEquals(0, stage.getScore());
		assertEquals("1-1", stage.level.key);

		end(() -> {
			stage.addScore(600);
			stage.incrementBrokens();
			stage.incrementHeart(20);
		});
		// One broken heart costs a star. The new score of 600 beats 500, and the total grows to 40
		// + 600 = 640.
		assertEquals(1, game.prefLevels.getInteger("1-1-stars"));
		assertEquals(600, game.prefLevels.getInteger("1-1-score"));
		assertEquals(640, game.prefLevels.getInteger("totalscore"));
		tap(326, 160);
		await(MenuScreen.class);
	}

	@Test
	public void nextGoesToTheNextLevelAndAfterTheLastOneToTheMap() {
		stage = (LevelStage) playLevel(1, 1).stage;
		end(() -> stage.incrementHeart(20));
		tap(486, 160);
		assertFalse(game.paused);
		assertEquals("1-2", stage.level.key);
		assertEquals(0, stage.hearts);

		// Seven steps from 1-2 reach 3-3, the last level in the chain that RulesTest checks.
		onFrame(() -> stage.level = stage.level.getNextLevel().getNextLevel().getNextLevel().getNextLevel()
				.getNextLevel().getNextLevel().getNextLevel());
		assertTrue(stage.level.isLastLevel());
		end(() -> stage.incrementHeart(20));
		tap(486, 160);
		await(MapsScreen.class);
	}

	@Test
	public void fourBrokenHeartsFailTheLevelWithNextDisabled() {
		stage = (LevelStage) playLevel(1, 1).stage;
		Runnable breakFour = () -> {
			for (int i = 0; i < 4; i++) stage.incrementBrokens();
		};
		end(breakFour);
		assertEquals(2, interstitials());
		Buttons.Button next = ((Array<Buttons.Button>) get(stage.dialog, "buttons")).get(2);
		assertFalse(next.enable);
		// The batcher's colour is read on the game thread to check that the failed dialog leaves
		// it untinted.
		Color[] tint = new Color[1];
		onFrame(() -> tint[0] = game.batcher.getColor().cpy());
		assertEquals(Color.WHITE, tint[0]);
		Dialog failed = stage.dialog;
		// While Next is disabled, this tap must leave the same dialog up and the game paused.
		tap(476, 210);
		phone.pause(0.3f);
		assertSame(failed, stage.dialog);
		assertTrue(game.paused);

		// This button retries: the dialog closes and the failed state clears.
		tap(401, 210);
		assertNull(stage.dialog);
		assertFalse(stage.isStageFailed());
		end(breakFour);
		tap(326, 210);
		await(MenuScreen.class);
	}
}
