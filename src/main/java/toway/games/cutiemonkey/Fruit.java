/*
 * Represents a fruit placed above a cloud and supplies static size and texture tables for the
 * large on-cloud form and the small form shown in dream bubbles. The constructor looks up the
 * large data and centres the fruit horizontally on the cloud, 25 units above its top.
 */
package toway.games.cutiemonkey;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class Fruit extends Actor{
	final static int FRUIT_NONE=0;
	final static int FRUIT_BANANA=1;
	final static int FRUIT_ANANAS=2;
	final static int FRUIT_STRAWBERRY=3;
	
	final Actor cloud;
	final int fruit;
	private final TextureRegion texture;

	public Fruit(int fruit, Actor cloud){
		final FruitData data=getBigFruitDataByFruit(fruit);
		this.texture=data.texture;
		setSize(data.width, data.height);
		this.fruit=fruit;
		this.cloud=cloud;
		// Example: a banana is 40 wide, so on a cloud centred at 200 its x is 180.
		setPosition(cloud.getCenterX()-getWidth()/2, cloud.getTopSide()+25);
	}
	
	@Override
	public void draw(SpriteBatch batch, float deltaTime) {
		batch.draw(texture, x, y, width, height);
	}
	
	/**
	 * One shared rectangle: each getEstimatedBounds call overwrites it, so a caller must copy it
	 * before calling again.
	 */
	private static final Rectangle checkBounds=new Rectangle();
	public static Rectangle getEstimatedBounds(Actor cloud){
		// Covers a 50 by 65 area centred on the cloud from its top upward, without needing a fruit
		// object.
		Fruit.checkBounds.set(cloud.getCenterX()-25, cloud.getTopSide(), 50, 65);
		return Fruit.checkBounds;
	}
	
	/**
	 * Returns null for FRUIT_NONE or any unknown value.
	 */
	public static FruitData getBigFruitDataByFruit(int fruit){
		FruitData result=null;
		switch(fruit){
			case Fruit.FRUIT_BANANA:
				result=new FruitData();
				result.width=40;
				result.height=30;
				result.texture=Assets.txBanana;
				result.fruit=fruit;
				break;
			case Fruit.FRUIT_ANANAS:
				result=new FruitData();
				result.width=27;
				result.height=60;
				result.texture=Assets.txAnanas;
				result.fruit=fruit;
				break;
			case Fruit.FRUIT_STRAWBERRY:
				result=new FruitData();
				result.width=32;
				result.height=30;
				result.texture=Assets.txStrawberry;
				result.fruit=fruit;
				break;
			default:break;
		}
		return result;
	}
	
	/**
	 * For the three fruit constants a new FruitData is returned; any other value gives back the
	 * passed object, or a new empty one when it is null.
	 */
	public static FruitData getSmallFruitDataByFruit(int fruit, FruitData result){
		if(result==null){
			result=new FruitData();
		}
		switch(fruit){
			case Fruit.FRUIT_BANANA:
				result=new FruitData();
				result.width=26;
				result.height=18;
				result.texture=Assets.txBananaLittle;
				result.fruit=fruit;
				result.name="banana";
				break;
			case Fruit.FRUIT_ANANAS:
				result=new FruitData();
				result.width=15;
				result.height=28;
				result.texture=Assets.txAnanasLittle;
				result.fruit=fruit;
				result.name="ananas";
				break;
			case Fruit.FRUIT_STRAWBERRY:
				result=new FruitData();
				result.width=22;
				result.height=22;
				result.texture=Assets.txStrawberryLittle;
				result.fruit=fruit;
				result.name="straw";
				break;
			default: break;
		}
		return result;
	}
	
	public static class FruitData{
		public int width, height;
		public TextureRegion texture;
		public int fruit;
		public String name;
		public FruitData(){
			
		}
	}
}
