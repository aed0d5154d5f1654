/*
 * Main menu. The constructor builds four stacked menu buttons whose listeners do one of three
 * things: switch to another screen, flip the global sound flag, or open a reset-score dialog. It
 * also places the decorative sprites and makes the hardware back key quit the app. Each frame,
 * update flickers the enemy's flame, bobs the enemy up and down, and sends a fresh tap to the
 * buttons and to any open dialog. Then present draws the scene. The paused flag and dialog field
 * are shared between the dialog's own listeners and update/present: while paused, only the logo
 * and the dialog are drawn and take taps.
 */
package toway.games.cutiemonkey;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;

public class MenuScreen extends Screen {
	private Dialog dialog;
	/**
	 * Chooses which of the two flame sprites is drawn; toggled by the frame timer in update.
	 */
	private boolean frame;
	private float frameTime;
	/**
	 * Vertical speed of the enemy in units per second; its sign flips at the bounce limits.
	 */
	private int velocity = 20;
	private boolean paused;
	
	private final TextureRegion background;
	private final TextureRegion logo;
	private final Buttons.Button btPlay;
	private final Buttons.CheckButton btSound;
	private final Buttons.Button btReset;
	private final Buttons.Button btHowplay;

	private final Sprite enemy;
	private final Sprite cloud;
	private final Sprite girl;
	private final Sprite fire1;
	private final Sprite fire2;
	private Buttons.Button btScore;
	private String total;

	public MenuScreen(final MyGame game) {
		super(game);
		
		Gdx.input.setCatchBackKey(true);
		this.paused = false;
		background = Assets.getBackground("back1");
		logo = Assets.getTextureRegion("menu-cutie");
		
		// All four buttons share x = width/2 - 145 and are 70 units apart vertically; for example,
		// a virtual width of 853 gives x = 281.
		btPlay = new Buttons.Button(game.RESOLUTION_WIDTH/2 - 125 - 20, 300, 250, 50);
		btPlay.setSkin(Assets.getTextureRegion("play"), 0, 0, 0, 0);
		btPlay.listener = new Buttons.IEventListener() {
			@Override
			public void doAction() {
				game.setScreen(new MapsScreen(game));
			}
		};
		
		btSound = new Buttons.CheckButton(game.RESOLUTION_WIDTH/2 - 125 - 20, 230, 250, 50);
		btSound.setImage(
				Assets.getTextureRegion("soundon"), 
				Assets.getTextureRegion("soundoff"), 
				250, 50);
		// The picture follows the sound flag, which may have been switched off before.
		btSound.checked = !Sounds.isSound;
		btSound.listener = new Buttons.IEventListener() {
			@Override
			public void doAction() {
				// Only the global flag changes here; the button's picture was set from it once, in
				// the constructor.
				Sounds.isSound = !Sounds.isSound;
			}
		};
		
		btReset = new Buttons.Button(game.RESOLUTION_WIDTH/2 - 125 - 20, 160, 250, 50);
		btReset.setSkin(Assets.getTextureRegion("resetscore"), 0, 0, 0, 0);
		btReset.listener = new Buttons.IEventListener() {
			@Override
			public void doAction() {
				showResetDialog();
			}
		};
		
		
		btHowplay = new Buttons.Button(game.RESOLUTION_WIDTH/2 - 125 - 20, 90, 250, 50);
		btHowplay.setSkin(Assets.getTextureRegion("how"), 0, 0, 0, 0);
		btHowplay.listener = new Buttons.IEventListener() {
			@Override
			public void doAction() {
				game.setScreen(new HelpScreen(game));
			}
		};
		
		enemy = new Sprite(Assets.getTextureRegion("menuenemy"));
		enemy.setPosition(70, 100);
		enemy.setSize(160, 150);
		cloud = new Sprite(Assets.getTextureRegion("menucloud"));
		cloud.setPosition(510, 110);
		cloud.setSize(260, 120);
		girl = new Sprite(Assets.getTextureRegion("menugirl"));
		girl.setPosition(580, 170);
		girl.setSize(140, 150);
		fire1 = new Sprite(Assets.getTextureRegion("menufire1"));
		fire1.setSize(30, 50);
		fire2 = new Sprite(Assets.getTextureRegion("menufire2"));
		fire2.setSize(50, 60);
		btScore = new Buttons.Button(10, 10, 270, 40);
		btScore.setSkin(Assets.getTextureRegion("button-back"), 12, 12, 12, 12);
		// The score text is built once here, so anything that changes the stored total must also
		// rewrite this string.
		total = "Total score: " + game.prefLevels.getInteger("totalscore");
		// кнопка "назад" сразу закрывает приложение
		Gdx.input.setInputProcessor(new InputAdapter() {
					@Override
					public boolean keyDown(int keycode) {
						boolean result = false;
						if (keycode == Keys.BACK) {
							Gdx.app.exit();
							result = true;
						}
						return result;
					}

				});
	}

	private void showResetDialog() {
		// Hiding the menu and ignoring taps on its buttons means only the dialog's yes/no buttons
		// react until one of them clears the flag.
		paused = true;
		dialog = new Dialog(game, 300, 100);
		dialog.addImage(Assets.getTextureRegion("reset"), 15, 35, 270, 50);
		
		Buttons.Button bt = new Buttons.Button(80, -16, 44, 44);
		bt.setSkin(Assets.getTextureRegion("yes"), 0, 0, 0, 0);
		bt.listener = new Buttons.IEventListener() {
			@Override
			public void doAction() {
				// Wiping the preferences removes every level's stars, scores and open flags plus
				// the total, so the first level is reopened, as MyGame.create does at start, and
				// flushed to storage.
				game.prefLevels.clear();
				game.prefLevels.putBoolean("1-1-open", true);
				game.prefLevels.flush();
				// Must be set by hand because the constructor is the only other place this text is
				// computed.
				total = "Total score: 0";
				paused = false;
				dialog = null;
			}
		};
		dialog.addButton(bt);
		
		Buttons.Button bt1 = new Buttons.Button(180, -16, 44, 44);
		bt1.setSkin(Assets.getTextureRegion("no"), 0, 0, 0, 0);
		bt1.listener = new Buttons.IEventListener() {
			@Override
			public void doAction() {
				paused = false;
				dialog = null;
			}
		};
		dialog.addButton(bt1);
	}

	@Override
	public void update(float deltaTime) {
		// Toggles the flame picture every 0.15 s; the leftover time past 0.15 is dropped on reset.
		frameTime += deltaTime;
		if (frameTime > 0.15f) {
			frame = !frame;
			frameTime = 0;
		}

		// шевелится враг //
		enemy.setY(enemy.getY() + velocity * deltaTime);
		// Bounces between y 90 and 150; clamping to the limit keeps an overshoot from building up.
		// Starting at y 100 and rising at 20/s, the enemy reaches 150 after 2.5 s.
		if (enemy.getY() > 150) {
			velocity = -velocity;
			enemy.setY(150);
		}
		if (enemy.getY() < 90) {
			velocity = -velocity;
			enemy.setY(90);
		}
		// The flames are moved after the enemy so they stay attached at fixed offsets from its
		// position.
		fire1.setPosition(enemy.getX() - 5, enemy.getY());
		fire2.setPosition(enemy.getX() - 23, enemy.getY() - 10);

		// Null unless the screen was touched this frame; otherwise the point is in UI-camera
		// coordinates.
		Vector3 point = game.getJustTouchedPointUI();
		if (point != null) {
			// The menu buttons are skipped while paused, so a tap on the dialog cannot also
			// trigger a menu button underneath it.
			if (!paused) {
				btPlay.click(point.x, point.y);
				btSound.click(point.x, point.y);
				btReset.click(point.x, point.y);
				btHowplay.click(point.x, point.y);
			}
			if (dialog != null)
				dialog.click(point.x, point.y);
		}
	}

	@Override
	public void present(float deltaTime) {
		game.uiCamera.update();
		game.batcher.setProjectionMatrix(game.uiCamera.combined);

		// The full-screen background is drawn with blending off, in its own begin/end pair, before
		// blending is turned back on for the sprites.
		game.batcher.disableBlending();
		game.batcher.begin();
		
		// рисуем фон //
		game.batcher.draw(background, 0, 0, game.RESOLUTION_WIDTH, game.RESOLUTION_HEIGHT);
		game.batcher.end();
		
		game.batcher.enableBlending();
		game.batcher.begin();
		if (!paused) {
			// Only one flame sprite is drawn per frame, chosen by the flicker flag.
			if (frame)
				fire1.draw(game.batcher);
			else
				fire2.draw(game.batcher);
			enemy.draw(game.batcher);
			cloud.draw(game.batcher);
			girl.draw(game.batcher);

			btPlay.draw(game.batcher, deltaTime);
			btSound.draw(game.batcher, deltaTime);
			btReset.draw(game.batcher, deltaTime);
			btHowplay.draw(game.batcher, deltaTime);
			btScore.draw(game.batcher, deltaTime);
			Assets.font.draw(game.batcher, total, 17, 40);
		}
		// рисуем лого //
		game.batcher.draw(logo, 160, game.RESOLUTION_HEIGHT-110);
		if (dialog != null)
			dialog.draw(game.batcher, deltaTime);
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
