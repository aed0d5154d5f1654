/*
 * Base for every screen: MyGame calls update and then present each frame, and calls pause and
 * dispose when the screen is replaced.
 */
package toway.games.cutiemonkey;

abstract class Screen {
	MyGame game;

	public Screen(MyGame game) {
		this.game = game;
	}

	public abstract void update(float deltaTime);

	public abstract void present(float deltaTime);

	public abstract void pause();

	public abstract void resume();

	public abstract void dispose();

}
