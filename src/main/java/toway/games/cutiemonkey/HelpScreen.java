/*
 * Shows help pages 1 to 5 full screen, one per touch; the touch after page 5 switches to
 * MenuScreen. present recentres the UI camera each frame and stretches the page to 800 by 480.
 */
package toway.games.cutiemonkey;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class HelpScreen extends Screen{
	private int screen=1;
	private TextureRegion texture;

	public HelpScreen(MyGame game) {
		super(game);
		this.texture=Assets.getHelpPage(this.screen);
	}

	@Override
	public void update(float deltaTime) {
		if(Gdx.input.justTouched()){
			this.screen++;
			// screen reaches 6 here, so no sixth page is loaded.
			if(this.screen>5){
				game.setScreen(new MenuScreen(game));
	        }else{
	        	this.texture=Assets.getHelpPage(this.screen);
	        }
		}
	}

	@Override
	public void present(float delta) {
		game.uiCamera.position.set(game.RESOLUTION_WIDTH/2f, game.RESOLUTION_HEIGHT/2f, 0);
		game.uiCamera.update();
		game.batcher.setProjectionMatrix(game.uiCamera.combined);
		
		game.batcher.begin();
		game.batcher.draw(this.texture, 0, 0, 800, 480);
		game.batcher.end();
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}
}
