/*
 * Walks through the pause dialog of level 1-1: opening it by button and by BACK, resuming, the
 * sound switch, and the quit confirmation, which can be declined and then accepted. It checks the
 * music after each step.
 */
package toway.games.cutiemonkey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.audio.Music;

import java.util.List;

import org.junit.Test;

public class PauseTest extends Playing {
	@Test
	public void pauseStopsTheStageAndOffersBackSoundAndMenu() {
		// The pause dialog shows this saved highscore.
		game.prefLevels.putInteger("1-1-score", 320).flush();
		GameScreen screen = playLevel(1, 1);
		Music music = Sounds.music.get("music1");
		assertTrue(music.isPlaying());

		tap(768, 413);
		assertTrue(game.paused);
		assertFalse(music.isPlaying());
		assertEquals(List.of("Level highscore:", "320"), captions(get(screen, "dialog")));
		tap(400, 260);
		assertFalse(game.paused);
		assertNull(get(screen, "dialog"));
		assertTrue(music.isPlaying());

		phone.back();
		assertTrue(game.paused);
		tap(400, 200);
		assertFalse(Sounds.isSound);
		assertFalse(music.isPlaying());
		tap(400, 200);
		assertTrue(Sounds.isSound);
		phone.back();
		assertFalse(game.paused);
		assertTrue(music.isPlaying());

		phone.back();
		tap(400, 140);
		Dialog quit = get(screen, "dialog");
		// Declining quit brings back a new pause dialog, not the quit one.
		tap(452, 196);
		Dialog pause = get(screen, "dialog");
		assertNotNull(pause);
		assertTrue(quit != pause);
		tap(400, 140);
		tap(352, 196);
		await(MenuScreen.class);
	}
}
