/*
 * Drives an enemy that walks back and forth across the cloud it was placed on, then naps for a few
 * seconds and wakes again. The constructor fixes the patrol limits from the cloud, update
 * alternates between walking and sleeping on one shared timer, and turnToPlayer lets callers
 * reverse its heading toward a given x.
 */
package toway.games.cutiemonkey;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

import java.util.HashMap;

public class SimpleEnemy extends DynamicActor
{
	private static final float frameDuration=0.25f;
	private float timer;
	private final HashMap<String,TextureRegion[]> animations;
	public boolean isSleeping;
	/**
	 * Left and right patrol limits: the cloud's left edge, and its right edge minus the awake
	 * width, so the sprite stays on the cloud.
	 */
	private final float toX1;
	private final float toX2;
	private float totalTime;
	
	//+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
	public SimpleEnemy(Actor cloud)
	{
		animations=new HashMap<String, TextureRegion[]>();
		animations.put("left", Assets.tsEnemyLeft);
		animations.put("right", Assets.tsEnemyRight);
		animations.put("sleep", Assets.tsEnemySleep);
		setSize(40, 60);
		setPosition(cloud.getCenterX(), cloud.getTopSide()-3);
		// Speed is always 10 units per second; only the starting direction is random.
		setVelocity((MathUtils.randomBoolean()? -1:1)*10, 0);
		setCurrentAnimation();
		isSleeping=false;
		toX1=cloud.getX();
		toX2=cloud.getRightSide()-getWidth();
		// Whole seconds awake before the first nap, 5 to 11 inclusive.
		totalTime=MathUtils.random(5, 11);
	}

	//======================================================
	@Override
	public void update(float deltaTime)
	{
		if (!isSleeping)
		{
			addByVelocityToX(deltaTime);
			// Past either limit the enemy is snapped back onto it and its x velocity reversed, so
			// it bounces between toX1 and toX2, and the animation follows the new sign.
			if (getX() > toX2)
			{
				reflectVelocity(true, false);
				setX(toX2);
				setCurrentAnimation();
			}
			if (getX() < toX1)
			{
				reflectVelocity(true, false);
				setX(toX1);
				setCurrentAnimation();
			}
			timer += deltaTime;
			if (timer > totalTime)
			{
				isSleeping = true;
				setAnimation(animations.get("sleep"), frameDuration);
				timer = 0;
				totalTime = MathUtils.random(5, 10);
				// The sleeping sprite is wide and flat, so the size swaps to 60x30 here and back
				// to 40x60 on waking.
				setSize(60,30);
			}
		} else
		{
			timer += deltaTime;
			if (timer > totalTime)
			{
				isSleeping = false;
				setCurrentAnimation();
				timer = 0;
				totalTime = MathUtils.random(5, 15);
				setSize(40, 60);
			}
		}
	}	//======================================================
	public void turnToPlayer(float playerX)
	{
		if (getX()>playerX)
		{
			// Only the sign changes, so the speed is kept; an enemy standing exactly at playerX
			// turns right.
			setVelocity(-Math.abs(getVelocityX()), 0);
		}else
		{
			setVelocity(Math.abs(getVelocityX()), 0);
		}
		setCurrentAnimation();
	}
	//======================================================
	private void setCurrentAnimation()
	{
		setAnimation(getVelocityX()<0? animations.get("left"):animations.get("right"), frameDuration);
	}
}
