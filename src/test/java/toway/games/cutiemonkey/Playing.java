package toway.games.cutiemonkey;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

/** Launches Main on the phone up to the menu; taps are given in the game's 800x480 coordinates. */
@RunWith(RobolectricTestRunner.class)
public abstract class Playing {
	Phone phone;
	MyGame game;

	@Before
	public void launch() {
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
		assertTrue(type.getSimpleName(), phone.until(() -> type.isInstance(game.getCurrentScreen()), 10));
		return type.cast(game.getCurrentScreen());
	}

	void tap(float x, float y) {
		phone.tap(x, Phone.HEIGHT - y);
		phone.pause(0.3f);
	}

	/** Waits for the given number of frames to be drawn. */
	void frames(int count) {
		long last = Gdx.graphics.getFrameId() + count;
		assertTrue(phone.until(() -> Gdx.graphics.getFrameId() > last, 30));
	}

	MapsScreen openMap() {
		tap(380, 325);
		MapsScreen maps = await(MapsScreen.class);
		frames(2);
		return maps;
	}

	@SuppressWarnings("unchecked")
	static <T> T get(Object owner, String name) {
		try {
			return (T) field(owner.getClass(), name).get(owner);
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
			if (type.getSuperclass() == null) throw e;
			return field(type.getSuperclass(), name);
		}
	}
}
