/*
 * Runs a timed bonus round. Each cloud in the level file gets one random fruit, and the round is
 * complete once every fruit is collected or failed if the clock runs low first. The constructor
 * calls load, which resets the state, parses the level JSON, places the clouds and the monkey and
 * starts the timer, and only then adds the fruits. Each frame, update counts the time down,
 * checkOverlaps collects fruit and tallies it by type, and draw renders the actors, a progress
 * bar, the timer and the score.
 */
package toway.games.cutiemonkey;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class BonusStage extends Stage {

	private final int totalTime = 20;
	private float time;
	private int countA;
	private int countB;
	private int countS;
	private boolean failed;
	private int dreams;

	BonusStage(MyGame game, Level level) {
		super(game, level);
		load();
		// dreams is the number of fruits to collect, one for each cloud of either kind.
		dreams = simpleClouds.size() + dynamicClouds.size();

		for (SimpleCloud cloud : simpleClouds) {
			// MathUtils.random(int, int) includes both ends, so fruittype is 1, 2 or 3.
			int fruittype = MathUtils.random(1, 3);
			Fruit newFruit = new Fruit(fruittype, cloud);
			fruits.add(newFruit);
			addActor(newFruit);
		}
		for (DynamicCloud cloud : dynamicClouds) {
			int fruittype = MathUtils.random(1, 3);
			Fruit newFruit = new Fruit(fruittype, cloud);
			fruits.add(newFruit);
			addActor(newFruit);
		}
	}

	@Override
	public void showCompleteDialog() {
		if (game.ads != null) {
			game.ads.showAdd();
		}

		// Multiplies the score by the seconds used (totalTime minus the time left). A score of 40
		// with 14 s left gives 40 * 6 = 240, and the cast truncates any fraction.
		int totalscore = (int) (score * (totalTime - time));

		game.saveAddTotalScore(totalscore);

		dialog = new Dialog(game, 300, 250);
		dialog.addImage(Assets.getTextureRegion("complete"), 30, 197, 240, 40);

		Buttons.Button bt = new Buttons.Button(50, 20, 52, 50);
		bt.setImage(Assets.getTextureRegion("menu2"), 30, 27);

		bt.listener = new Buttons.IEventListener() {

			@Override
			public void doAction() {
				game.setScreen(new MenuScreen(game));
				dialog = null;
			}
		};
		dialog.addButton(bt);

		bt = new Buttons.Button(130, 20, 52, 50);
		bt.setImage(Assets.getTextureRegion("refresh"), 30, 32);
		// The retry button is added disabled, so it is drawn greyed out and ignores clicks.
		bt.enable = false;
		dialog.addButton(bt);

		bt = new Buttons.Button(210, 20, 52, 50);
		bt.setImage(Assets.getTextureRegion("next"), 32, 30);
		bt.listener = new Buttons.IEventListener() {

			@Override
			public void doAction() {

				game.paused = false;

				if (!level.isLastLevel()) {

					level = level.getNextLevel();

					// The new level replaces the stage inside the current screen, and the cast
					// assumes that screen is a GameScreen.
					GameScreen screen = (GameScreen) game.getCurrentScreen();
					screen.stage = new LevelStage(game, level);

				} else {
					game.setScreen(new MapsScreen(game));
				}

				dialog = null;
			}
		};
		dialog.addButton(bt);

		Fruit.FruitData fruitA = Fruit.getBigFruitDataByFruit(Fruit.FRUIT_ANANAS);
		Fruit.FruitData fruitB = Fruit.getBigFruitDataByFruit(Fruit.FRUIT_BANANA);
		Fruit.FruitData fruitS = Fruit.getBigFruitDataByFruit(Fruit.FRUIT_STRAWBERRY);

		dialog.addImage(fruitA.texture, 50, 100, fruitA.width, fruitA.height);
		dialog.addImage(fruitB.texture, 130, 100, fruitB.width, fruitB.height);
		dialog.addImage(fruitS.texture, 220, 100, fruitS.width, fruitS.height);

		dialog.addCaption("total score:", 60, 185);
		dialog.addCaption(String.valueOf(totalscore), 200, 185);

		dialog.addCaption("x" + countA, 50, 100);
		dialog.addCaption("x" + countB, 133, 100);
		dialog.addCaption("x" + countS, 223, 100);

	}

	@Override
	public void showFailedDialog() {
		if (game.ads != null) {
			game.ads.showAdd();
		}
		dialog = new Dialog(game, 300, 150);
		dialog.addImage(Assets.getTextureRegion("failed"), 70, 90, 170, 40);

		Buttons.Button bt = new Buttons.Button(50, 20, 52, 50);
		bt.setImage(Assets.getTextureRegion("menu2"), 30, 27);

		bt.listener = new Buttons.IEventListener() {

			@Override
			public void doAction() {
				dialog = null;
				game.setScreen(new MenuScreen(game));
			}
		};
		dialog.addButton(bt);

		bt = new Buttons.Button(125, 20, 52, 50);
		bt.setImage(Assets.getTextureRegion("refresh"), 30, 32);
		bt.enable = false;
		dialog.addButton(bt);

		bt = new Buttons.Button(200, 20, 52, 50);
		bt.setImage(Assets.getTextureRegion("next"), 32, 30);
		bt.listener = new Buttons.IEventListener() {

			@Override
			public void doAction() {

				game.paused = false;

				// This dialog tries the next level first, then the first level of the next scene,
				// and only after that falls back to the maps screen.
				if (level.nextLevel != null) {
					level = level.nextLevel;

					GameScreen screen = (GameScreen) game.getCurrentScreen();
					screen.stage = new LevelStage(game, level);

				} else if (level.scene.nextScene != null && level.scene.nextScene.getFirstLevel() != null) {

					level = level.scene.nextScene.getFirstLevel();

					GameScreen screen = (GameScreen) game.getCurrentScreen();
					screen.stage = new LevelStage(game, level);

				} else {
					game.setScreen(new MapsScreen(game));
				}

				dialog = null;
			}
		};
		dialog.addButton(bt);

	}

	
	/**
	 * Also resets the collection counters and the fail flag, so a reload starts a fresh round.
	 */
	@Override
	void clear() {
		super.clear();
		fruits.clear();
		hearts = 0;
		countA = 0;
		countB = 0;
		countS = 0;
		failed = false;
	}


	@Override
	public void load() {
		String levelFileName = level.filename;

		clear();

		JSONParser parser = new JSONParser();

		try {

			JSONObject json = (JSONObject) parser.parse(Gdx.files.internal(levelFileName).readString());

			terra = Assets.getTextureRegion(json.get("terra").toString());

			width = Integer.parseInt(json.get("width").toString());

			int playerx = Integer.parseInt(json.get("playerx").toString());
			int playery = Integer.parseInt(json.get("playery").toString());

			monkey.setPosition(playerx, playery);

			JSONArray clds = (JSONArray) json.get("clouds");
			for (Object o : clds) {
				JSONObject cloud = (JSONObject) o;
				int x = Integer.parseInt(cloud.get("x").toString());
				int y = Integer.parseInt(cloud.get("y").toString());
				boolean large = Boolean.parseBoolean(cloud.get("large").toString());

				// A positive delta makes a moving cloud and requires a velocity key. A zero or
				// negative delta makes a still cloud, and velocity is not read.
				int delta = Integer.parseInt(cloud.get("delta").toString());

				if (delta > 0) {
					int velocity = Integer.parseInt(cloud.get("velocity").toString());

					addDynamicCloud(new DynamicCloud(large, x, y, delta, velocity));
				} else {
					SimpleCloud simpleCloud = new SimpleCloud(large, x, y);
					addSimpleCloud(simpleCloud);
				}

			}

			addActor(monkey);

		} catch (ParseException e) {
			e.printStackTrace();
		}

		monkey.init();

		time = totalTime;

		Sounds.playMusic("music2");
	}

	@Override
	public boolean isStageComplete() {
		// hearts rises once for each fruit collected, so the round is complete when every cloud's
		// fruit has been taken.
		return hearts >= dreams;
	}

	@Override
	public boolean isStageFailed() {
		// failed is set in update once two seconds or fewer remain, and the round counts as failed
		// only while the per-type counts add up to less than dreams.
		return failed && countA + countB + countS < dreams;
	}

	@Override
	public void checkOverlaps() {
		Fruit fruitOverleped = getOverlepedFruit(monkey.bounds);
		if (fruitOverleped != null) {

			Sounds.playSound("take");
			startScoreEmiter(monkey.getCenterX(), monkey.getCenterY());
			addScore(5);

			removeFruit(fruitOverleped);
			hearts++;

			switch (fruitOverleped.fruit) {
			case Fruit.FRUIT_BANANA:
				countB++;
				break;
			case Fruit.FRUIT_ANANAS:
				countA++;
				break;
			case Fruit.FRUIT_STRAWBERRY:
				countS++;
				break;
			}

		}

	}

	@Override
	void update(float deltaTime) {
		super.update(deltaTime);
		time -= deltaTime;
		// The flag is set with two seconds still on the clock, and only clear() resets it.
		if (time <= 2) {
			failed = true;
		}
	}

	@Override
	public void draw(float deltaTime, boolean paused) {

		super.draw(deltaTime, paused);

		game.batcher.enableBlending();
		game.batcher.begin();

		if (!paused) {
			for (Actor actor : actors) {
				actor.draw(game.batcher, deltaTime);
			}

			drawParticles(game.batcher, deltaTime);
		}

		game.batcher.end();

		// The UI is drawn in a second batch pass with the UI camera. The progress fill is hearts *
		// 125 / dreams wide, so 3 of 6 fruits gives 62.5 px, and its frame is drawn over it.
		game.batcher.setProjectionMatrix(game.uiCamera.combined);
		
		game.batcher.enableBlending();
		game.batcher.begin();
		//progress
		game.batcher.draw(Assets.txLevelProgress, 32, 441, (float) (hearts * 125) / dreams, 23);
		game.batcher.draw(Assets.txLevelBack, 10, 435, 150, 36);
		//dialogs
		if (dialog != null) {
			dialog.draw(game.batcher, deltaTime);
		}

		if (!paused) {
			// The remaining time is truncated for display, so 3.9 shows as 3.
			Assets.font.draw(game.batcher, String.valueOf((int) time), 10, 425);
		}

		Assets.font.draw(game.batcher, level.key, 400, 25);
		Assets.font.draw(game.batcher, String.valueOf(score), 70, 463);

		game.batcher.end();
	}

}
