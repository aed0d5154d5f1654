package toway.games.cutiemonkey;

import com.badlogic.gdx.Gdx;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import phone.Phone;

/**
 * The start: launches Main on the phone stand-in and plays the file of commands named by the
 * system property "play" (tap X Y, drag X1 Y1 X2 Y2, back, wait S), printing each screen the game
 * switches to and what the game prints or logs. Without a file it runs until the menu shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	private Phone phone;
	private Screen shown;

	@Test
	public void play() throws Exception {
		ShadowLog.stream = System.out;
		phone = Phone.launch(Main.class);
		String file = System.getProperty("play", "");
		if (file.isEmpty()) {
			phone.until(() -> {
				step(0);
				return shown instanceof MenuScreen;
			}, 60);
		} else {
			for (String line : Files.readAllLines(Paths.get(file))) {
				String[] w = line.trim().split("\\s+");
				switch (w[0]) {
				case "tap":
					phone.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
					break;
				case "drag":
					phone.drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4]));
					break;
				case "back":
					phone.back();
					break;
				case "wait":
					for (float t = Float.parseFloat(w[1]); t > 0; t -= 0.05f) step(0.05f);
					break;
				}
				step(0);
			}
		}
		phone.close();
	}

	private void step(float seconds) {
		phone.pause(seconds);
		Screen screen = Gdx.app == null ? null : ((MyGame) Gdx.app.getApplicationListener()).getCurrentScreen();
		if (screen != shown && screen != null) System.out.println("screen: " + screen.getClass().getSimpleName());
		shown = screen;
	}
}
