/*
 * Base class for the game tests. Each test gets a freshly launched Phone and its running MyGame,
 * already on the menu, and the frames are stopped afterwards. The helpers convert game coordinates
 * into taps, wait for screens or frames, run code on the game thread and reach private fields by
 * reflection. Each helper blocks the test thread while the Phone keeps drawing frames.
 */
package toway.games.cutiemonkey;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;

import com.badlogic.gdx.utils.Array;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import phone.Phone;

/** Launches Main on the phone up to the menu; taps are given in the game's 800x480 coordinates. */
@RunWith(RobolectricTestRunner.class)
public abstract class Playing {
	Phone phone;
	MyGame game;

	@Before
	public void launch() {
		// The sound switch is static, so it is reset before each launch.
		Sounds.isSound = true;
		phone = Phone.launch(Main.class);
		game = (MyGame) Gdx.app.getApplicationListener();
		await(MenuScreen.class);
	}

	@After
	public void stop() {
		phone.stop();
	}

	<T extends Screen> T await(Class<T> type) {
		// The screen type's name serves as the failure message. Up to 10 s is allowed, enough for
		// loading.
		assertTrue(type.getSimpleName(), phone.until(() -> type.isInstance(game.getCurrentScreen()), 10));
		return type.cast(game.getCurrentScreen());
	}

	void tap(float x, float y) {
		// Game y counts up from the bottom and the phone's y from the top, so y is flipped. The
		// 0.3 s pause outlasts a button's 0.2 s firing delay.
		phone.tap(x, Phone.HEIGHT - y);
		phone.pause(0.3f);
		frames(5);
	}

	/** Waits for the given number of frames to be drawn. */
	void frames(int count) {
		// The frame id must pass start + count, so at least count + 1 new frames are drawn.
		long last = Gdx.graphics.getFrameId() + count;
		assertTrue(phone.until(() -> Gdx.graphics.getFrameId() > last, 30));
	}

	MapsScreen openMap() {
		tap(380, 325);
		MapsScreen maps = await(MapsScreen.class);
		frames(2);
		return maps;
	}

	/** Opens the level at the given place of the level map by taps, and lets it settle. */
	GameScreen playLevel(int page, int index) {
		openMap();
		// Each right-arrow tap turns one page. Level buttons start at x 154 and sit 80 apart, so
		// index 2 is at 234.
		for (int i = 1; i < page; i++) tap(772, 262);
		tap(154 + 80 * (index - 1), 402);
		GameScreen screen = await(GameScreen.class);
		frames(2);
		return screen;
	}

	/** Runs the action on the game's own thread, between two frames. */
	void onFrame(Runnable action) {
		AtomicBoolean done = new AtomicBoolean();
		// postRunnable queues the action for the render thread, between frames. The flag tells the
		// test thread when it has run.
		Gdx.app.postRunnable(() -> {
			action.run();
			done.set(true);
		});
		assertTrue(phone.until(done::get, 5));
	}

	static List<String> captions(Dialog dialog) {
		List<String> texts = new ArrayList<>();
		for (Dialog.DialogCaption caption : (Array<Dialog.DialogCaption>) get(dialog, "captions")) texts.add(caption.caption);
		return texts;
	}

	static long interstitials() {
		// The ad stub logs each display under this tag, so the log lines count the interstitials.
		return ShadowLog.getLogsForTag("HeyzapAds").stream().filter(log -> log.msg.equals("interstitial display")).count();
	}

	@SuppressWarnings("unchecked")
	static <T> T get(Object owner, String name) {
		try {
			return (T) field(owner.getClass(), name).get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static void set(Object owner, String name, Object value) {
		try {
			field(owner.getClass(), name).set(owner, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static Field field(Class<?> type, String name) throws NoSuchFieldException {
		try {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			return field;
		} catch (NoSuchFieldException e) {
			// The search walks up through superclasses, so inherited private fields are found too.
			// It fails only once Object has been searched.
			if (type.getSuperclass() == null) throw e;
			return field(type.getSuperclass(), name);
		}
	}
}
