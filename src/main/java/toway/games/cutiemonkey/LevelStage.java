/*
 * Runs one playable level: load() parses the level's JSON file into clouds, enemies and girls and
 * places the monkey, update() drips in fruit, and checkOverlaps() turns monkey contacts into
 * score, hearts, confusion and the enemy-bite flag. The stage is complete when hearts reach dreams
 * and failed when brokens reach maxbrokens; brokens and enemyBite also decide the two stars. The
 * completion and failure dialogs save progress and offer menu, retry and next actions, where retry
 * and next reuse this same stage by calling load() again, which relies on clear() wiping every
 * list and counter first.
 */
package toway.games.cutiemonkey;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class LevelStage extends Stage{
    /**
     * Failure threshold: isStageFailed turns true once brokens reaches this value, and draw scales
     * the right-hand bar by brokens out of it.
     */
    private final int maxbrokens = 4;
    private int brokens;
    /**
     * Set by any hard contact with a walking or flying enemy and reset only by clear(), so one
     * bite in a run loses the enemy star.
     */
    private boolean enemyBite;

    /**
     * Per-type lists kept beside the general actor list so checkOverlaps and checkNewFruit can
     * scan just the relevant actors; load fills them and clear empties them.
     */
    private final ArrayList<SimpleEnemy> enemies = new ArrayList<SimpleEnemy>();
    private final ArrayList<FlyingEnemy> flyings = new ArrayList<FlyingEnemy>();
    /**
     * Scratch list rebuilt on each fruit spawn attempt; after filtering it holds only clouds that
     * carry no fruit and no girl.
     */
    private final ArrayList<Actor> freeclouds = new ArrayList<Actor>();
    private final ArrayList<Girl> girls = new ArrayList<Girl>();

    public LevelStage(MyGame game, Level level) {
        super(game, level);
        // Heart goal for this stage; isStageComplete compares hearts against it and draw uses it
        // to scale the progress bar.
        dreams = 20;
        load();
    }

    /**
     * Resets what a reload needs: the base state, all type lists, the inherited fruit list and the
     * three counters, so retrying or moving to the next level starts from zero.
     */
    void clear() {
        super.clear();
        enemies.clear();
        flyings.clear();
        fruits.clear();
        freeclouds.clear();
        girls.clear();

        brokens = 0;
        hearts = 0;
        enemyBite = false;
    }

    public void showCompleteDialog() {

        if (game.ads != null) {
            game.ads.showAdd();
        }

        // Best score shown and saved is the larger of this run and the stored value, e.g. stored
        // 120 with a run of 90 gives 120, while a run of 150 gives 150.
        int hiscore;
        if (score > game.prefLevels.getInteger(level.key+"-score")) {
            hiscore = score;
        } else {
            hiscore = game.prefLevels.getInteger(level.key+"-score");
        }

        // Stars are summed from the two flags, so 0 to 2; no broken hearts and no bite saves 2.
        // The next level is unlocked here, before any button is pressed.
        game.saveLevel(level,(isStarForGirl()?1:0) + (isStarForEnemy()?1:0), hiscore);
        game.saveAddTotalScore(score);
        if (!level.isLastLevel()) game.saveLevel(level.getNextLevel(), true);

        dialog = new Dialog(game, 300, 250);
        dialog.addImage(Assets.getTextureRegion("complete"), 300/2-240/2, 250-53, 240, 40);

        Buttons.Button bt = new Buttons.Button(50,20,52,50);
        bt.setImage(Assets.getTextureRegion("menu2"),30,27);
        bt.listener = new Buttons.IEventListener() {
            @Override
            public void doAction() {
                game.setScreen(new MenuScreen(game));
                dialog = null;
            }
        };
        dialog.addButton(bt);

        Buttons.Button bt1 = new Buttons.Button(130,20,52,50);
        bt1.setImage(Assets.getTextureRegion("refresh"),30,32);
        bt1.listener = new Buttons.IEventListener() {
            @Override
            public void doAction() {
                // Retry reloads the same level file into this stage, then unpauses.
                load();
                game.paused = false;
                dialog = null;
            }
        };
        dialog.addButton(bt1);

        Buttons.Button bt2 = new Buttons.Button(210,20,52,50);
        bt2.setImage(Assets.getTextureRegion("next"),32,30);
        bt2.listener = new Buttons.IEventListener() {
            @Override
            public void doAction() {
                game.paused = false;
                // Next picks one of three paths: a bonus stage when the run scored more than 10
                // with both stars, otherwise the following level loaded into this stage, or the
                // maps screen after the last level. Example: score 40, no brokens and no bite goes
                // to the bonus stage even on the last level.
                if (score > 10 && isStarForEnemy() && isStarForGirl()){
                    GameScreen screen = (GameScreen)game.getCurrentScreen();
                    screen.stage = new BonusStage(game, level);
                } else if (!level.isLastLevel()) {
                    // level must be reassigned before load(), because load reads its filename.
                    level = level.getNextLevel();
                    load();
                }else {
                    game.setScreen(new MapsScreen(game));
                }
                dialog = null;
            }
        };
        dialog.addButton(bt2);

        dialog.addImage(Assets.getTextureRegion("girlstatus"), 85, 85, 41,48);
        dialog.addImage(Assets.getTextureRegion("enemystatus"),188, 85, 31,48);
        dialog.addImage(Assets.getTextureRegion("enemystatus"),188, 85, 31,48);
        if (isStarForGirl()) dialog.addImage(Assets.getTextureRegion("starstatus"), 95,75, 24,24);
        else  dialog.addImage(Assets.getTextureRegion("nostarstatus"), 95,75, 24,24);
        if (isStarForEnemy()) dialog.addImage(Assets.getTextureRegion("starstatus"), 195,75, 24,24);
        else dialog.addImage(Assets.getTextureRegion("nostarstatus"), 195,75, 24,24);

        dialog.addCaption("your score:",60,250-60);
        dialog.addCaption(String.valueOf(getScore()),200,250-60);
        dialog.addCaption("highscore:",60,250-90);
        dialog.addCaption(String.valueOf(hiscore),200,250-90);
    }

    public void showFailedDialog() {

        if (game.ads != null) {
            game.ads.showAdd();
        }
        dialog = new Dialog(game, 300, 150);
        dialog.addImage(Assets.getTextureRegion("failed"),70,150-60, 170,40);

        Buttons.Button bt = new Buttons.Button(50,20,52,50);
        bt.setImage(Assets.getTextureRegion("menu2"),30,27);
        bt.listener = new Buttons.IEventListener() {
            @Override
            public void doAction() {
                dialog = null;
                game.setScreen(new MenuScreen(game));
            }
        };
        dialog.addButton(bt);

        Buttons.Button bt1 = new Buttons.Button(125,20,52,50);
        bt1.setImage(Assets.getTextureRegion("refresh"),30,32);
        bt1.listener = new Buttons.IEventListener() {
            @Override
            public void doAction() {
                load();
                game.paused = false;
                dialog = null;
            }
        };
        dialog.addButton(bt1);

        Buttons.Button bt2 = new Buttons.Button(200,20,52,50);
        bt2.setImage(Assets.getTextureRegion("next"),32,30);
        // After a failure the Next button is shown but disabled, and it has no listener.
        bt2.enable = false;
        dialog.addButton(bt2);
    }

    /**
     * Seconds accumulated since the last spawn attempt, read and reset only by checkNewFruit.
     */
    private float timeToAddFruit;
    public void update(float deltaTime) {
        super.update(deltaTime);
        checkNewFruit(deltaTime);
    }

    public void load() {

        String levelFileName = level.filename;
        clear();

        JSONParser parser = new JSONParser();

        try {

            // Only ParseException is caught below; a missing key makes get() return null so
            // toString() throws, and a non-numeric value throws NumberFormatException, both
            // escaping load().
            JSONObject json = (JSONObject) parser.parse(Gdx.files.internal(levelFileName).readString());


            terra = Assets.getTextureRegion(json.get("terra").toString());
            width = Integer.parseInt(json.get("width").toString());
            int playerx = Integer.parseInt(json.get("playerx").toString());
            int playery = Integer.parseInt(json.get("playery").toString());
            // Values are parsed from their text form, so a number written bare or quoted is
            // accepted, but a decimal such as 12.5 throws.
            monkey.setPosition(playerx, playery);

            JSONArray flys = (JSONArray) json.get("flyings");
            for (Object o : flys) {
                JSONObject fly = (JSONObject) o;
                int x = Integer.parseInt(fly.get("x").toString());
                int y = Integer.parseInt(fly.get("y").toString());
                int delta = Integer.parseInt(fly.get("delta").toString());
                int velocity = Integer.parseInt(fly.get("velocity").toString());
                FlyingEnemy flyingEnemy = new FlyingEnemy(x,y,delta,velocity);
                addActor(flyingEnemy);
                flyings.add(flyingEnemy);
            }

            JSONArray clds = (JSONArray) json.get("clouds");
            for (Object o : clds) {
                JSONObject cloud = (JSONObject) o;
                int x = Integer.parseInt(cloud.get("x").toString());
                int y = Integer.parseInt(cloud.get("y").toString());
                boolean large = Boolean.parseBoolean(cloud.get("large").toString());
                int delta = Integer.parseInt(cloud.get("delta").toString());

                // A positive delta makes a moving DynamicCloud that also needs a velocity key;
                // zero or negative gives a SimpleCloud, and only those can carry a girl or an
                // enemy.
                if (delta>0) {
                    int velocity = Integer.parseInt(cloud.get("velocity").toString());
                    addDynamicCloud(new DynamicCloud(large,x,y,delta,velocity));
                } else {
                    SimpleCloud simpleCloud = new SimpleCloud(large,x, y);
                    addSimpleCloud(simpleCloud);

                    if (cloud.containsKey("girl")) {
                        JSONObject g = (JSONObject) cloud.get("girl");
                        int wait = Integer.parseInt(g.get("wait").toString());
                        Girl girl = new Girl(this, simpleCloud, wait);
                        addActor(girl);
                        girls.add(girl);
                    }

                    if (cloud.containsKey("enemy")) {
                        // The enemy key is a flag, so a key present but false adds nothing.
                        if (Boolean.parseBoolean(cloud.get("enemy").toString())) {
                            SimpleEnemy simpleEnemy = new SimpleEnemy(simpleCloud);
                            addActor(simpleEnemy);
                            enemies.add(simpleEnemy);
                        }
                    }
                }
            }
            // The monkey joins the actor list after all level actors.
            addActor(monkey);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Runs whether or not parsing succeeded, so the monkey is reset and the music starts
        // either way.
        monkey.init();
        Sounds.playMusic("music1");
    }

    public boolean isStageComplete() {
        return hearts >= dreams;
    }

    public boolean isStageFailed() {
        return brokens >= maxbrokens;
    }

    private void checkNewFruit(float deltaTime) {
        timeToAddFruit += deltaTime;

        // At most one spawn attempt every 3 seconds; the timer resets whether or not a fruit is
        // placed, so a blocked attempt waits a full cycle.
        if (timeToAddFruit>3) {
            timeToAddFruit = 0;
            // Free clouds are all simple and dynamic clouds minus those under an existing fruit or
            // a girl.
            if (fruits.size()<3) {
                freeclouds.clear();
                freeclouds.addAll(simpleClouds);
                freeclouds.addAll(dynamicClouds);
                for (Fruit f : fruits) freeclouds.remove(f.cloud);
                for (Girl g : girls) freeclouds.remove(g.cloud);

                if (freeclouds.size()>0) {
                    int fruittype;
                    // Draws types 1 to 3 until one is unused by current fruit. The loop always
                    // ends because fewer than 3 fruits exist here: with types 1 and 3 taken, only
                    // a draw of 2 is kept.
                    do {
                        fruittype = MathUtils.random(1, 3);
                        for (Fruit f:fruits) {
                            if (f.fruit == fruittype) fruittype = 0;
                        }
                    } while (fruittype == 0);

                    // Index runs from 0 to size-1 inclusive; no fruit is placed if its estimated
                    // spot would overlap the monkey.
                    Actor cloud = freeclouds.get(MathUtils.random(freeclouds.size()-1));
                    if (!monkey.getBounds().overlaps(Fruit.getEstimatedBounds(cloud))) {
                        Fruit newFruit = new Fruit(fruittype, cloud);
                        fruits.add(newFruit);
                        addActor(newFruit);
                    }
                }
            }
        }
    }

    public void incrementBrokens() {
        brokens++;
    }


    public boolean isStarForGirl() {
        // The girl star holds only while no heart has broken.
        return brokens <= 0;
    }

    public boolean isStarForEnemy() {
        return !enemyBite;
    }


	/**
	* Checks if any overlaps with player
	*/
    public void checkOverlaps() {

        // Contacts are checked in a fixed order on each call: fruit, walking enemy, flying enemy,
        // then girl, so a fruit picked up here can be delivered to a girl in the same call.
        Fruit fruitOverleped = getOverlepedFruit(monkey.bounds);

        if (fruitOverleped!=null) {

            Sounds.playSound("take");
			
			// Picking up while already holding a fruit turns the old one into monkey.fruitToThrow
			// and starts its emitter; the new fruit then replaces it and earns 5 points.
			if (monkey.fruit > Fruit.FRUIT_NONE)  {
				monkey.fruitToThrow = Fruit.getSmallFruitDataByFruit(monkey.fruit, monkey.fruitToThrow);
				startFruitEmiter(monkey.fruitToThrow.name,
								monkey.getCenterX(), monkey.getCenterY());
			}
			monkey.fruit = fruitOverleped.fruit;
            startScoreEmiter(monkey.getCenterX(), monkey.getCenterY());
            addScore(5);
            removeFruit(fruitOverleped);
		}
			
        SimpleEnemy enemy = null;
        // Only the last overlapping awake enemy in list order is kept, and it bites only if the
        // overlap area exceeds 500, e.g. a 25 by 25 overlap (625) bites while 20 by 20 (400) does
        // not.
        for (SimpleEnemy e : enemies) {
            if (!e.isSleeping && monkey.bounds.overlaps(e.bounds)) {
                enemy = e;
            }
        }
        if ((enemy!=null) && (getIntersectionArea(monkey.bounds, enemy.bounds)>500)) {
            Sounds.playSound("enemy");
            monkey.toConfused();
            enemy.turnToPlayer(monkey.getX());
            enemyBite = true;
        }

        FlyingEnemy flyingEnemy = null;
        for (FlyingEnemy f : flyings) {
            if (monkey.bounds.overlaps(f.bounds)) {
                flyingEnemy = f;
            }
        }
        // Flying enemies use the same 500 threshold but have no sleeping check and are not turned
        // toward the monkey.
        if ((flyingEnemy!=null) && (getIntersectionArea(monkey.bounds, flyingEnemy.bounds)>500)) {
            Sounds.playSound("enemy");
            monkey.toConfused();
            enemyBite = true;
        }

		Girl girl = null;
        for (Girl g : girls) {
            if (monkey.bounds.overlaps(g.bounds)) {
                girl = g;
            }
        }
        // Delivery needs an overlap over 230 and a girl wanting the held fruit; the fruit is used
        // up and the waiting state scales the reward, e.g. 3 adds 3 hearts and 60 points.
        if ((girl!=null) && (getIntersectionArea(monkey.bounds, girl.bounds)>230) && (girl.hasDream(monkey.fruit))) {
            Sounds.playSound("take");
            int count = girl.getWaitingState();
            girl.toNoDream();
			monkey.fruit = Fruit.FRUIT_NONE;
			incrementHeart(count);
			addScore(count*20);
			startHeartEmiter(girl.getCenterX(), girl.getCenterY(), count);
		}

    }

    public void draw(float deltaTime, boolean paused) {
        super.draw(deltaTime, paused);
        game.batcher.enableBlending();
        game.batcher.begin();

        // While paused, actors and particles are not drawn, but the UI pass below still runs so
        // the dialog stays visible.
        if (!paused) {
            for (Actor actor : actors) actor.draw(game.batcher, deltaTime);
            drawParticles(game.batcher, deltaTime);
        }

        game.batcher.end();

        // The second batch uses the UI camera so bars, dialog and text stay fixed on screen.
        game.batcher.setProjectionMatrix(game.uiCamera.combined);
        game.batcher.enableBlending();
        game.batcher.begin();

        // Draw progress
            game.batcher.draw(Assets.txLevelProgress, 32, 441, (float)(hearts*125)/dreams, 23);
            game.batcher.draw(Assets.txLevelBack, 10, 435, 150, 36);

            // Bar widths scale with progress: hearts*125/dreams gives 62.5 px at 10 of 20 hearts,
            // and brokens*70/maxbrokens gives 35 px at 2 of 4; the float casts stop integer
            // division from truncating.
            game.batcher.draw(Assets.txBrokenHeartProgress, game.RESOLUTION_WIDTH -83 , 445, brokens*70/(float)maxbrokens, 23);
            game.batcher.draw(Assets.txBrokenHeart, game.RESOLUTION_WIDTH -110, 440, 103, 33);

        if (dialog!=null) dialog.draw(game.batcher, deltaTime);
        Assets.font.draw(game.batcher, level.key, 400, 25);
        Assets.font.draw(game.batcher, String.valueOf(score), 70, 463);
        game.batcher.end();
    }
}
