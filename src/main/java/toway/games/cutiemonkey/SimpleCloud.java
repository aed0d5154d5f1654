/*
 * A static cloud actor with a single frame, large (130×30) or small (45×30); its bounds come from
 * the base setBounds called with fixed arguments 25 and 0.
 */
package toway.games.cutiemonkey;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

class SimpleCloud extends Actor {

	public SimpleCloud(boolean large, int x, int y) {
		setAnimation(
				new TextureRegion[]{large ? Assets.txCloud : Assets.txCloud2}, 
				0);
		setPosition(x, y);
		setSize(large ? 130 : 45, 30);
	}
	
	@Override
	public void setBounds() {
		setBounds(25, 0);
	}

}
