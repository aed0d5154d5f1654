/*
 * Checks what outlives closing the app: progress saved before the close is read back after a
 * second launch, and closing disposes the tiled map's textures.
 */
package toway.games.cutiemonkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;

import org.junit.Test;

import phone.Phone;

public class ProgressTest extends Playing {
	@Test
	public void progressIsReadBackAfterTheAppIsClosedAndLaunchedAgain() {
		Level level = new Level();
		level.key = "1-1";
		game.saveLevel(level, 2, 120);
		level.key = "1-2";
		game.saveLevel(level, true);
		game.saveAddTotalScore(120);
		// The close also stops the frames, so the new Phone and game replace the fields and the
		// @After stop acts on the new phone.
		phone.close();

		phone = Phone.launch(Main.class);
		game = (MyGame) Gdx.app.getApplicationListener();
		assertEquals("Total score: 120", get(await(MenuScreen.class), "total"));
		Array<Scene.LevelButton> buttons = get(get(openMap(), "scene1"), "buttons");
		Level first = get(buttons.get(0), "level"), second = get(buttons.get(1), "level"), third = get(buttons.get(2), "level");
		assertEquals(2, first.stars);
		assertEquals(120, first.score);
		assertTrue(second.open);
		assertEquals(false, third.open);
	}

	@Test
	public void closingDisposesTheTiledMap() {
		Texture tiles = Assets.tiledMapHelper.getMap().getTileSets().getTileSet(0).getTile(1).getTextureRegion().getTexture();
		// The GL stub gives each texture a handle counting up from 1. A handle of 0 after the
		// close shows the texture was disposed.
		assertNotEquals(0, tiles.getTextureObjectHandle());
		phone.close();
		assertEquals(0, tiles.getTextureObjectHandle());
		assertTrue(phone.activity.isDestroyed());
	}
}
