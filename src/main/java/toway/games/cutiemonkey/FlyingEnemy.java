/*
 * An animated enemy that moves vertically between its start y and start y plus delta, reversing
 * velocity and clamping to the end it overshot.
 */
package toway.games.cutiemonkey;

public class FlyingEnemy extends DynamicActor{
	private final int startY, finalY;
	
	public FlyingEnemy(int x, int y, int delta, int velocity){
		setAnimation(Assets.tsFly, 0.2f);
		setSize(49, 60);
		setPosition(x, y);
		this.startY=y;
		this.finalY=y+delta;
		setVelocity(0, velocity);
	}
	@Override
	public void update(float deltaTime) {
		addByVelocityToY(deltaTime);
		if(getY()>finalY){
			reflectVelocity(false, true);
			setY(finalY);
		}
		if(getY()<startY){
			reflectVelocity(false, true);
			setY(startY);
		}
	}

}
