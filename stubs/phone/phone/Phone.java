package phone;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Stand-in for the phone under Robolectric: its GL driver (one proxy serves as GL10 and GL20,
 * draws nothing and hands each texture its own handle), its render thread (about 60 frames a
 * second on a thread of its own, on an 800x480 landscape screen), its touch screen and its BACK
 * key. It launches the given activity as the phone's launcher does; the activity builds
 * everything else itself.
 */
public class Phone {
	public static final int WIDTH = 800, HEIGHT = 480;
	private static final AtomicInteger TEXTURES = new AtomicInteger();
	private static final Object GL = Proxy.newProxyInstance(Phone.class.getClassLoader(),
			new Class<?>[] {GL10.class, GL20.class}, (proxy, method, args) -> {
				switch (method.getName()) {
				case "glGetString":
					return "OpenGL ES 2.0";
				case "glGetShaderiv":
				case "glGetProgramiv":
					int status = (Integer) args[1];
					((IntBuffer) args[2]).put(0, status == GL20.GL_COMPILE_STATUS || status == GL20.GL_LINK_STATUS ? 1 : 0);
					return null;
				case "glCreateShader":
				case "glCreateProgram":
					return 1;
				case "glGenTexture":
					return TEXTURES.incrementAndGet();
				case "hashCode":
					return System.identityHashCode(proxy);
				case "equals":
					return proxy == args[0];
				}
				Class<?> type = method.getReturnType();
				if (type == boolean.class) return false;
				if (type == int.class) return 0;
				return type == float.class ? (Object) 0f : null;
			});

	public final ActivityController<? extends AndroidApplication> controller;
	public final AndroidApplication activity;
	private final View view;
	private final Thread frames;
	private volatile boolean on = true;
	private volatile Throwable failure;

	private Phone(Class<? extends AndroidApplication> launcher) {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2500, 0));
		controller = Robolectric.buildActivity(launcher).setup();
		activity = controller.get();
		final AndroidGraphics graphics = (AndroidGraphics) activity.getGraphics();
		view = graphics.getView();
		frames = new Thread(() -> {
			try {
				graphics.onSurfaceCreated((GL10) GL, null);
				graphics.setGL20((GL20) GL);
				graphics.onSurfaceChanged((GL10) GL, WIDTH, HEIGHT);
				while (on) {
					graphics.onDrawFrame((GL10) GL);
					Thread.sleep(16);
				}
			} catch (Throwable t) {
				t.printStackTrace();
				failure = t;
			}
		}, "frames");
		frames.start();
	}

	/** Starts the activity as the phone's launcher does and starts drawing frames. */
	public static Phone launch(Class<? extends AndroidApplication> launcher) {
		return new Phone(launcher);
	}

	/** Lets the frames run for the given seconds while the phone's main thread does its work. */
	public void pause(float seconds) {
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		do {
			shadowOf(Looper.getMainLooper()).idle();
			if (failure != null) throw new AssertionError("a frame failed", failure);
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		} while (System.currentTimeMillis() < end);
	}

	/** Lets the frames run until done answers true, for at most the given seconds. */
	public boolean until(BooleanSupplier done, float seconds) {
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) pause(0.02f);
		return done.getAsBoolean();
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		pause(0.05f);
	}

	/** A finger down and up at (x, y), in screen pixels from the top left corner. */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** A finger down at (x1, y1), moved in steps to (x2, y2) and lifted there. */
	public void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 5; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	/** The BACK key pressed and released. */
	public void back() {
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		pause(0.05f);
	}

	/** Closes the activity as the phone does (pause, stop, destroy), then stops the frames. */
	public void close() {
		controller.pause().stop().destroy();
		stop();
	}

	/** Stops the frames without closing the activity. */
	public void stop() {
		on = false;
		try {
			frames.join();
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		if (failure != null) throw new AssertionError("a frame failed", failure);
	}
}
