/*
 * Checks the rules of play on stages built straight from level files, with no screen: the monkey's
 * jump, landing and riding clouds, fruit and girl scoring, enemy bites and the bonus total. Steps
 * call update or checkOverlaps by hand so that each rule takes effect in one known step. level()
 * builds the Level these stages load.
 */
package toway.games.cutiemonkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The rules that playing a level and the bonus stage rest on, on stages of their own. */
public class StageRulesTest extends Playing {
	private Level level(String key) {
		Level level = new Level();
		level.key = key;
		level.filename = "data/levels/" + key + ".level";
		return level;
	}

	@Test
	public void theJumpGoesAgainstTheDragWithItsSpeedCapped() {
		Monkey monkey = new LevelStage(game, level("1-1")).monkey;
		monkey.setPosition(100, 68);
		// The point lies 50 left of and 40 below the monkey's centre at x 115. The jump goes the
		// other way, 85 right and 80 up.
		monkey.jump(new Vector3(100 + 15 - 50, monkey.getCenterY() - 40, 0));
		assertEquals(85, monkey.getVelocityX(), 0.01f);
		assertEquals(80, monkey.getVelocityY(), 0.01f);
		// A pull of 500 each way is capped at 150 across and 200 vertically.
		monkey.jump(new Vector3(100 + 15 + 500, monkey.getCenterY() + 500, 0));
		assertEquals(-150, monkey.getVelocityX(), 0);
		assertEquals(-200, monkey.getVelocityY(), 0);
	}

	@Test
	public void theMonkeyLandsOnlyFromAboveAndRidesMovingClouds() {
		LevelStage stage = new LevelStage(game, level("1-2"));
		Monkey monkey = stage.monkey;
		SimpleCloud cloud = stage.simpleClouds.get(0);
		monkey.init();
		// Starting below the cloud, the monkey passes through it and is still in the air after one
		// update.
		monkey.setPosition(cloud.getCenterX() - 22, cloud.getY() - 20);
		monkey.update(0.02f);
		assertFalse(monkey.isIdle());
		monkey.init();
		monkey.setPosition(cloud.getCenterX() - 22, cloud.getY() + 20);
		monkey.update(0.02f);
		assertTrue(monkey.isIdle());
		// From above, it lands and rests 5 below the cloud's top side.
		assertEquals(cloud.getTopSide() - 5, monkey.getY(), 0);

		DynamicCloud moving = stage.dynamicClouds.get(0);
		monkey.init();
		monkey.setPosition(moving.getCenterX() - 22, moving.getY() + 20);
		monkey.update(0.02f);
		// The monkey's offset on the moving cloud must be the same after the cloud moves, so it
		// rides along.
		float offset = monkey.getX() - moving.getX();
		moving.update(0.5f);
		monkey.update(0.02f);
		assertEquals(moving.getX() + offset, monkey.getX(), 0.01f);
	}

	@Test
	public void fruitScoresFiveAndGirlsGiveHeartsByTheThirdOfTheirWaitOrBreakOne() {
		LevelStage stage = new LevelStage(game, level("1-1"));
		Monkey monkey = stage.monkey;
		for (int kind = 1; kind <= 2; kind++) {
			// Each fruit scores 5: 5 after kind 1 and 10 after kind 2. The monkey holds the last
			// kind while fruitToThrow keeps kind 1.
			Fruit fruit = new Fruit(kind, stage.simpleClouds.get(0));
			stage.fruits.add(fruit);
			stage.addActor(fruit);
			monkey.setPosition(fruit.x, fruit.y);
			stage.checkOverlaps();
			assertEquals(kind, monkey.fruit);
			assertEquals(5 * kind, stage.getScore());
		}
		assertEquals(1, monkey.fruitToThrow.fruit);

		Girl girl = ((List<Girl>) get(stage, "girls")).get(0);
		set(girl, "timeToNextFruit", 0f);
		girl.update(0.01f);
		int[] states = new int[4];
		// Samples the waiting state every half second until the dream ends, with at most 100
		// steps.
		for (int step = 0; step < 100 && girl.getDream() != Fruit.FRUIT_NONE; step++) {
			states[girl.getWaitingState()]++;
			girl.update(0.5f);
		}
		// wait 20, half-second steps from 0: 3 hearts up to 6.67 s, 2 up to 13.33 s, 1 up to 20 s, then a broken heart
		assertEquals("[0, 14, 13, 14]", Arrays.toString(states));
		// The wait ran out, so the girl star is lost.
		assertFalse(stage.isStarForGirl());

		set(girl, "timeToNextFruit", 0f);
		girl.update(0.01f);
		// Serving the dream at once empties the monkey's hands, gives 3 hearts and adds 60 to the
		// 10 from fruit.
		monkey.fruit = girl.getDream();
		monkey.setPosition(girl.x, girl.y);
		stage.checkOverlaps();
		assertEquals(Fruit.FRUIT_NONE, monkey.fruit);
		assertEquals(3, stage.hearts);
		assertEquals(10 + 60, stage.getScore());
	}

	@Test
	public void enemiesBiteOnlyAwakeAndPastFiveHundredSquareUnits() {
		LevelStage stage = new LevelStage(game, level("1-3"));
		// Two 10 by 10 squares offset by 5 overlap in a 5 by 5 square, an area of 25.
		assertEquals(25, stage.getIntersectionArea(new Rectangle(0, 0, 10, 10), new Rectangle(5, 5, 10, 10)), 0);
		Monkey monkey = stage.monkey;
		SimpleEnemy enemy = ((List<SimpleEnemy>) get(stage, "enemies")).get(0);
		monkey.fruit = Fruit.FRUIT_ANANAS;
		// An offset of 32 overlaps too little to bite, and a sleeping enemy never bites. An offset
		// of 31 passes 500 and bites.
		monkey.setPosition(enemy.getX() + 40 - 8, enemy.getY());
		stage.checkOverlaps();
		assertTrue(stage.isStarForEnemy());
		enemy.isSleeping = true;
		monkey.setPosition(enemy.getX(), enemy.getY());
		stage.checkOverlaps();
		assertTrue(stage.isStarForEnemy());
		enemy.isSleeping = false;
		monkey.setPosition(enemy.getX() + 40 - 9, enemy.getY());
		stage.checkOverlaps();
		assertFalse(stage.isStarForEnemy());
		assertEquals(Fruit.FRUIT_NONE, monkey.fruit);
		assertEquals(4, (int) get(monkey, "state"));

		LevelStage flying = new LevelStage(game, level("2-1"));
		FlyingEnemy flyer = ((List<FlyingEnemy>) get(flying, "flyings")).get(0);
		// The flying enemy does not bite at an offset of 40 either.
		flying.monkey.setPosition(flyer.getX() + 49 - 9, flyer.getY());
		flying.checkOverlaps();
		assertFalse(flying.isStarForEnemy());
	}

	@Test
	public void theBonusTotalIsTheScoreTimesTwentyLessTheTimeLeft() {
		BonusStage bonus = new BonusStage(game, level("1-1"));
		// (20 - 5) × 40 = 600, shown as the second caption and added to the saved total.
		bonus.addScore(40);
		set(bonus, "time", 5f);
		bonus.showCompleteDialog();
		assertEquals("600", captions(bonus.dialog).get(1));
		assertEquals(600, game.prefLevels.getInteger("totalscore"));
	}
}
