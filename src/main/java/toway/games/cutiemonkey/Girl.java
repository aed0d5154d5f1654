/*
 * A girl standing on a cloud who alternates between resting and wanting a fruit. After a random
 * rest of 3 to 10 seconds she picks a fruit different from the previous one and waits up to wait
 * seconds, her bubble changing each third. On timeout she plays a sound, resets and makes the
 * stage count a broken wish.
 */
package toway.games.cutiemonkey;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

public class Girl extends DynamicActor{
	public final Actor cloud;
	private final int wait;
	private TextureRegion dream;
	private Fruit.FruitData fruitData;
	private float timer, timeToNextFruit;
	private int wantedFruit, prevFruit;
	private final LevelStage stage;
	
	public Girl(LevelStage stage, Actor cloud, int wait){
		this.setAnimation(Assets.tsGirl, 0.2f);
		this.setSize(60, 60);
		this.setPosition(cloud.getCenterX()-getWidth()/2, cloud.getTopSide()-4);
		this.wait=wait;
		this.cloud=cloud;
		this.wantedFruit=Fruit.FRUIT_NONE;
		this.timeToNextFruit=MathUtils.random(3, 10);
		this.stage=stage;
	}
	
	/**
	 * Example with wait 9: timer 2 gives 3, 5 gives 2, 8 gives 1, and past 9, or with no wish, the
	 * result is 0.
	 */
	public int getWaitingState(){
		int result=0;
		if(this.wantedFruit!=Fruit.FRUIT_NONE){
			if(this.timer<=this.wait/3f){
				result=3;
			}else if(timer<=2*(this.wait/3f)){
				result=2;
			}else if(timer<=this.wait){
				result=1;
			}else{
				result=0;
			}
		}
		return result;
	}

	@Override
	public void update(float deltaTime) {
		this.timer+=deltaTime;
		if(this.wantedFruit!=Fruit.FRUIT_NONE){
			this.dream=this.timer>this.wait/3f ? (this.timer>2*(this.wait/3f) ? Assets.txDream3 : Assets.txDream2) : Assets.txDream;
			if(timer>this.wait){
				Sounds.playSound("girl");
				this.toNoDream();
				this.stage.incrementBrokens();
			}
		}else{
			if(timer>this.timeToNextFruit){
				this.timer=0;
				this.dream=Assets.txDream;
				// prevFruit starts at FRUIT_NONE, so the first pick is always accepted.
				do{
					this.wantedFruit=MathUtils.random(1, 3);
				}while(this.wantedFruit==this.prevFruit);
				this.fruitData=Fruit.getSmallFruitDataByFruit(wantedFruit, this.fruitData);
			}
		}
	}

	@Override
	public void draw(SpriteBatch batch, float deltaTime) {
		super.draw(batch, deltaTime);
		if(wantedFruit>Fruit.FRUIT_NONE){
			batch.draw(this.dream, getX()-30, getTopSide()-5, 55, 50);
			// The fruit is centred on x+27 of the 55-wide bubble, 10 above the girl's top.
			batch.draw(this.fruitData.texture, getX()-30+27-this.fruitData.width/2f, 10+getTopSide(), this.fruitData.width, this.fruitData.height);
		}
	}
	
	public boolean hasDream(int fruit){
		return wantedFruit!=Fruit.FRUIT_NONE && wantedFruit==fruit;
	}
	
	public int getDream(){
		return this.wantedFruit;
	}
	
	/**
	 * Remembering the fruit keeps the next wish from repeating it.
	 */
	public void toNoDream(){
		this.prevFruit=this.wantedFruit;
		this.wantedFruit=Fruit.FRUIT_NONE;
		this.timeToNextFruit=MathUtils.random(3, 10);
		this.timer=0;
	}
}
