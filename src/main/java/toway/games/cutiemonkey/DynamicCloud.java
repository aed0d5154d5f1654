/*
 * A cloud that patrols horizontally between its start x and start x plus delta, reversing and
 * clamping when it passes either end.
 */
package toway.games.cutiemonkey;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class DynamicCloud extends DynamicActor{
	private final int startX, finalX;
	
	public DynamicCloud(boolean large, int x, int y, int delta, int velocity){
		setAnimation(new TextureRegion[]{large ? Assets.txCloud : Assets.txCloud2}, 0);
		setPosition(x, y);
		setSize(large ? 130 : 45, 30);
		this.startX=x;
		this.finalX=x+delta;
		setVelocity(velocity, 0);
	}
	
	@Override
	public void update(float deltaTime) {
		addByVelocityToX(deltaTime);
		// Example: with start 100, delta 50 and velocity 20, once past 150 it is set back to 150
		// and moves at -20.
		if(x>finalX){
			reflectVelocity(true, false);
			setX(finalX);
		}
		if(x<startX){
			reflectVelocity(true, false);
			setX(startX);
		}
	}

	@Override
	public void setBounds() {
		super.setBounds(25, 0);
	}
}
