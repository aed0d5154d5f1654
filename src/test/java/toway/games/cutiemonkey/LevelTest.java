/*
 * Checks level setup and play on a launched game: the level file gives the expected numbers of
 * clouds, girls, enemies and flyings, a drag launches the monkey only when it starts on the idle
 * monkey, and fruit appears over time up to a cap.
 */
package toway.games.cutiemonkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class LevelTest extends Playing {
	@Test
	public void theLevelFilePlacesEverythingAndADragFromTheIdleMonkeyJumpsAway() {
		// Level 2-2 is locked in a fresh game, so it is opened in prefLevels before the map is
		// tapped.
		game.prefLevels.putBoolean("2-2-open", true).flush();
		LevelStage stage = (LevelStage) playLevel(2, 2).stage;
		assertEquals(6, stage.simpleClouds.size());
		assertEquals(1, stage.dynamicClouds.size());
		assertEquals(2, ((List<?>) get(stage, "girls")).size());
		assertEquals(1, ((List<?>) get(stage, "enemies")).size());
		assertEquals(1, ((List<?>) get(stage, "flyings")).size());
		assertEquals(1200, stage.width);
		assertTrue(Sounds.music.get("music1").isPlaying());
		Monkey monkey = stage.monkey;
		assertTrue(phone.until(monkey::isIdle, 2));
		assertEquals(100, monkey.getX(), 3);

		// This drag starts far from the monkey, so it must leave the monkey idle.
		phone.drag(600, 100, 500, 200);
		assertTrue(monkey.isIdle());
		// drag takes y from the top, so 480 - y converts game coordinates. The drag starts on the
		// monkey near x 100 and pulls left and down, which sends it right and up.
		phone.drag(122, 480 - 103, 92, 480 - 3);
		assertEquals(92, (float) get(get(monkey, "arrow"), "x"), 1);
		assertTrue(monkey.getX() > 100);
		assertTrue(phone.until(() -> monkey.getY() > 150, 3));
	}

	@Test
	public void aFruitAppearsOnAFreeCloudEveryThreeSecondsAtMostThreeOfDifferentKinds() {
		LevelStage stage = (LevelStage) playLevel(1, 1).stage;
		phone.pause(2.5f);
		assertEquals(0, stage.fruits.size());
		assertTrue(phone.until(() -> stage.fruits.size() == 1, 5));
		// Pushing the timer past 3 s makes the next frame add a fruit. The first two calls bring
		// the count to three, and the third checks that no fourth fruit is added.
		onFrame(() -> set(stage, "timeToAddFruit", 3.1f));
		onFrame(() -> set(stage, "timeToAddFruit", 3.1f));
		onFrame(() -> set(stage, "timeToAddFruit", 3.1f));
		assertEquals(3, stage.fruits.size());
		Set<Integer> kinds = new HashSet<>();
		for (Fruit fruit : stage.fruits) {
			kinds.add(fruit.fruit);
			assertTrue(stage.simpleClouds.contains(fruit.cloud));
			for (Girl girl : (List<Girl>) get(stage, "girls")) assertTrue(girl.cloud != fruit.cloud);
		}
		assertEquals(3, kinds.size());
	}
}
