/*
 * Holds the shared state of one playable level: its actors, clouds, fruits, score and heart
 * counts, the camera-following draw and the particle effects. Every actor goes into actors, and
 * the moving ones are also kept in dynamics, which update steps each frame; clouds and fruits sit
 * in their own lists so collision lookups scan only those. Subclasses supply loading, overlap
 * checks, win and loss tests and the end dialogs, while draw centres the camera on the monkey and
 * renders tile layer 0. All emitters come from one effect file and are parked off screen by clear.
 */
package toway.games.cutiemonkey;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

import java.util.ArrayList;

abstract class Stage
{		
	/**
	 * Every actor in the stage; the cloud lists and fruits hold a subset of these same objects.
	 */
	final ArrayList<Actor> actors;
	/**
	 * Actors that update steps each frame; private, so additions go through addActor.
	 */
	private final ArrayList<DynamicActor> dynamics;
	final ArrayList<SimpleCloud> simpleClouds;
	final ArrayList<DynamicCloud> dynamicClouds;
	final ArrayList<Fruit> fruits;
	final MyGame game;
	final Monkey monkey;
	Dialog dialog;
	//===========================================================================
	TextureRegion terra;
	TextureRegion background;
	Level level;
	int score;
	int width;
	int hearts;
	/**
	 * Highest heart count reached, raised by incrementHeart and left untouched by clear.
	 */
	int dreams;
	private final ParticleEffect allParticles;
	private final ParticleEmitter emiterScore;
	private final ParticleEmitter emiterHeart;
	private ParticleEmitter emiterFruit;
	//---------------------------------------------------------------------------
	Stage(MyGame game, Level level)
	{
		actors=new ArrayList<Actor>();
		dynamics=new ArrayList<DynamicActor>();
		simpleClouds = new ArrayList<SimpleCloud>();
		dynamicClouds = new ArrayList<DynamicCloud>();
		fruits = new ArrayList<Fruit>();
		this.game = game;
		// Creating a stage always starts it unpaused.
		this.game.paused = false;
		monkey = new Monkey(this);
		this.level = level;
		allParticles=new ParticleEffect();
		allParticles.load(Gdx.files.internal("data/particles.p"),Assets.sprites);
		emiterScore=allParticles.findEmitter("score");
		// Score and heart emitters are fixed here; the fruit emitter is chosen by name each time
		// startFruitEmiter runs and stays null until then.
		emiterHeart=allParticles.findEmitter("heart");
	}
	//---------------------------------------------------------------------------
	public abstract void load();
	public abstract void checkOverlaps();
	public abstract boolean isStageComplete();
	public abstract boolean isStageFailed();
	public abstract void showCompleteDialog();
	abstract void showFailedDialog();
	//---------------------------------------------------------------------------
	SimpleCloud getOverlepedSimpleCloud(Rectangle bounds)
	{
		SimpleCloud result=null;
		boolean finded=false;
		// Stops at the first cloud in list order whose bounds overlap, so with stacked clouds the
		// earliest added wins; null when none overlap.
		for (int i = 0; i < simpleClouds.size() && !finded; i++)
		{
			if (bounds.overlaps(simpleClouds.get(i).bounds))
			{
				finded=true;
				result=simpleClouds.get(i);
			}
		}
		return result;
	}
	//---------------------------------------------------------------------------
	DynamicCloud getOverlepedDynamicCloud(Rectangle bounds)
	{
		DynamicCloud result=null;
		boolean finded=false;
		for (int i = 0; i < dynamicClouds.size() && !finded; i++)
		{
			if (bounds.overlaps(dynamicClouds.get(i).getBounds()))
			{
				finded=true;
				result=dynamicClouds.get(i);
			}
		}
		return result;
	}
	//---------------------------------------------------------------------------
	void clear()
	{
		actors.clear();
		dynamics.clear();
		simpleClouds.clear();
		dynamicClouds.clear();
		score = 0;
		width = 0;
		hearts = 0;
		// Emitters are moved to -500, -500 so a running effect is no longer seen on the map;
		// fruits and dreams keep their contents.
		if (emiterFruit != null) {emiterFruit.setPosition(-500, -500);}
		if (emiterHeart != null) {emiterHeart.setPosition(-500, -500); }
		if (emiterScore != null) {emiterScore.setPosition(-500, -500); }
	}
	//---------------------------------------------------------------------------
	public int getScore()
	{
		return score;
	}
	//---------------------------------------------------------------------------
	public int getWidth()
	{
		return width;
	}
	//---------------------------------------------------------------------------
	void addActor(Actor actor, boolean dynamic)
	{
		actors.add(actor);
		// The cast throws ClassCastException when dynamic is true for an actor that is not a
		// DynamicActor.
		if (dynamic) {dynamics.add((DynamicActor) actor);}
	}
	//---------------------------------------------------------------------------
	void addActor(Actor actor)
	{
		actors.add(actor);
		// This overload decides by type, so callers need not say whether the actor moves.
		if (actor instanceof DynamicActor)
		{
			dynamics.add((DynamicActor) actor);
		}
	}
	//---------------------------------------------------------------------------
	void addSimpleCloud(SimpleCloud simpleCloud)
	{
		simpleClouds.add(simpleCloud);
		addActor(simpleCloud, false);
	}
	//---------------------------------------------------------------------------
	void addDynamicCloud(DynamicCloud dynamicCloud)
	{
		dynamicClouds.add(dynamicCloud);
		addActor(dynamicCloud, true);
	}
	//---------------------------------------------------------------------------
	void removeActor(Actor actor)
	{
		actors.remove(actor);
		if (actor instanceof DynamicActor)
		{
			// ArrayList.remove drops only the first equal entry, so an actor added twice leaves
			// one copy behind.
			dynamics.remove(actor);
		}
	}
	//---------------------------------------------------------------------------
	public void removeFruit(Fruit fruit)
	{
		fruits.remove(fruit);
		removeActor(fruit);
	}
	//---------------------------------------------------------------------------
	void update(float deltaTime)
	{
		// The for-each iterator throws ConcurrentModificationException if an actor's update adds
		// or removes a dynamic actor, so such changes must wait until after this loop.
		for (DynamicActor actor :dynamics)
		{
			actor.update(deltaTime);
		}
	}
	//---------------------------------------------------------------------------
	void draw(float deltaTime, boolean paused)
	{
		//Ser camera follozu for actor
		game.gameCamera.position.y=monkey.getY();
		// The camera follows the monkey but is clamped so the view never shows below y 0 or past
		// either map edge. For a viewport 800 wide and width 3000, x stays within 400 to 2600; if
		// width is narrower than the viewport, the right clamp runs last and wins.
		if (game.gameCamera.position.y<game.gameCamera.viewportHeight/2)
		{
			game.gameCamera.position.y=game.gameCamera.viewportHeight/2;
		}
		game.gameCamera.position.x=monkey.getX();
		if (game.gameCamera.position.x<game.gameCamera.viewportWidth/2)
		{
			game.gameCamera.position.x=game.gameCamera.viewportWidth/2;
		}
		if (game.gameCamera.position.x>width-game.gameCamera.viewportWidth/2)
		{
			game.gameCamera.position.x=width-game.gameCamera.viewportWidth/2;
		}
		game.gameCamera.update();	
		// The batch takes the freshly updated combined matrix so actors drawn after this line line
		// up with the tile map.
		game.batcher.setProjectionMatrix(game.gameCamera.combined);
		Assets.tiledMapHelper.render(game.gameCamera);
	}
	//---------------------------------------------------------------------------
	public Fruit getOverlepedFruit(Rectangle bounds)
	{
		Fruit result=null;
		// Unlike the cloud lookups this scans every fruit and returns the last overlapping one, or
		// null.
		for (Fruit f :fruits)
		{
			if (f.bounds.overlaps(bounds))
			{
				result=f;
			}
		}
		return result;
	}
	//---------------------------------------------------------------------------
	public void addScore(int number)
	{
		score+=number;
	}
	//---------------------------------------------------------------------------
	void startFruitEmiter(String name, float x, float y)
	{
		// name must match an emitter in data/particles.p, otherwise findEmitter gives null and
		// setPosition throws. Only one fruit effect is drawn at a time, since this replaces the
		// previous one.
		emiterFruit = allParticles.findEmitter(name);
		emiterFruit.setPosition(x, y);
		emiterFruit.start();
	}
	//---------------------------------------------------------------------------
	void startScoreEmiter(float x, float y)
	{
		emiterScore.setPosition(x, y);
		emiterScore.start();
	}
	//---------------------------------------------------------------------------
	void startHeartEmiter(float x, float y, int count)
	{
		emiterHeart.setPosition(x, y);
		// Equal min and max make the burst emit exactly count hearts.
		emiterHeart.setMinParticleCount(count);
		emiterHeart.setMaxParticleCount(count);
		emiterHeart.start();
	}
	//---------------------------------------------------------------------------
	void drawParticles(SpriteBatch batch, float deltaTime)
	{
		if (emiterFruit!=null) emiterFruit.draw(batch, deltaTime);
		emiterScore.draw(batch, deltaTime);
		emiterHeart.draw(game.batcher, deltaTime);
	}
	//---------------------------------------------------------------------------
	public float getIntersectionArea(Rectangle rect1, Rectangle rect2)
	{
        // Overlap is the span from the larger left edge to the smaller right edge, times the same
        // vertically. For (0,0,10,10) and (5,5,10,10): x 5 to 10, y 5 to 10, area 25.
        float x1 = Math.max(rect1.getX(), rect2.getX());
        float y1 = Math.max(rect1.getY(), rect2.getY());
        float x2 = Math.min(rect1.getX() + rect1.getWidth(), rect2.getX() + rect2.getWidth());
        float y2 = Math.min(rect1.getY() + rect1.getHeight(), rect2.getY() + rect2.getHeight());
        return (x2 - x1) * (y2 - y1);
    }
	//---------------------------------------------------------------------------
	public void incrementHeart(int count)
	{
		hearts+=count;
		// dreams tracks the peak: with hearts 3 and dreams 5, adding 4 gives hearts 7 and dreams
		// 7.
		if (hearts>dreams) { dreams=hearts; }
	}
	//---------------------------------------------------------------------------
	public void click(float x, float y)
	{
		// Clicks reach only an open dialog; without one they are ignored.
		if (dialog!=null)
		{
			dialog.click(x,y);
		}
	}
}
