/*
 * One page of the level map. loadLevels scans up to 28 level files for this scene index, builds a
 * Level for each file that exists, and links consecutive levels through nextLevel. It reads each
 * level's saved open/stars/score and lays out a button per level, seven to a row. draw renders the
 * buttons, or a centred placeholder image when the page has no levels, and taps are forwarded to
 * every button. Only buttons for open levels start a GameScreen.
 */
package toway.games.cutiemonkey;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

public class Scene {

	TextureRegion txTexture;
	TextureRegion txBackground;

	Scene prevScene;
	Scene nextScene;

	private Level prevLevel;

	private int col = 0;
	private int row = 0;
	private final int index;
	private final MyGame game;
	private final Array<LevelButton> buttons;

	public Scene(MyGame game, int index) {
		this.index = index;
		this.game = game;
		buttons = new Array<LevelButton>();
	}

	void loadLevels() {
		// Clearing the grid state first makes a reload rebuild the page from scratch.
		buttons.clear();
		col = 0;
		row = 0;
		prevLevel = null;
		// A missing file is skipped without leaving a gap in the grid, but the number picture
		// still uses the file's own index i.
		for (int i = 1; i <= 28; i++) {
			String key = index + "-" + i;
			String filename = "data/levels/" + key + ".level";

			if (Gdx.files.internal(filename).exists()) {
				Level level = new Level();
				level.key = key;
				level.filename = filename;
				level.scene = this;
				level.index = i;
				level.nextLevel = null;
				level.open = game.prefLevels.getBoolean(key + "-open");
				level.stars = game.prefLevels.getInteger(key + "-stars");
				level.score = game.prefLevels.getInteger(key + "-score");

				if (prevLevel != null)
					prevLevel.nextLevel = level;
				prevLevel = level;

				// Centres seven 80-unit columns: a width of 853 gives an offset of 146. Rows start
				// at y 370 and step down 85, so 28 levels fill four rows ending at y 115.
				int offset = (game.RESOLUTION_WIDTH - 7*80)/2;
				final LevelButton button = new LevelButton(offset + col * (60 + 20),
						478 - 108 - row * (55 + 30), 68, 64);
				button.setLevel(level);
				button.setSkin(Assets.getTextureRegion("map"), 15, 15, 15, 15);

				TextureRegion txNumOrLock;
				if (level.open) {
					txNumOrLock = Assets.getTextureRegions("numbers")[i - 1];
				} else {
					txNumOrLock = Assets.getTextureRegion("locked");
				}
				// Scales the picture to 30 units high while keeping its proportions: a 40×60
				// region becomes 20 wide.
				int w = (int)(30.0f / (txNumOrLock.getRegionHeight() * 1.0f / txNumOrLock.getRegionWidth()));
				
				button.setImage(txNumOrLock, w, 30);
				button.listener = new Buttons.IEventListener() {
					@Override
					public void doAction() {
						// Taps on locked levels do nothing.
						if (button.level.open)
							game.setScreen(new GameScreen(game, button.level));
					}
				};
				buttons.add(button);

				col++;
				if (col == 7) {
					col = 0;
					row++;
				}
			}
		}
	}

	void draw(float deltaTime) {
		for (LevelButton bt : buttons)
			bt.draw(game.batcher, deltaTime);
		if (buttons.size == 0 &&
				txTexture != null) {
			game.batcher.draw(txTexture, game.RESOLUTION_WIDTH/2 - txTexture.getRegionWidth()/2, 240);
		}
	}

	public void chekIfAnyLevelButtonIsPressed(float x, float y) {
		for (LevelButton bt : buttons)
			bt.click(x, y);
	}

	Level getFirstLevel() {
		Level result = null;
		// Null when the page found no level files.
		if (buttons.size > 0 && buttons.get(0).level != null)
			result = buttons.get(0).level;
		return result;
	}

	class LevelButton extends Buttons.Button {
		private Level level;
		private TextureRegion txStars = null;

		public LevelButton(int x, int y, int width, int height) {
			super(x, y, width, height);
		}

		public void setLevel(Level level) {
			this.level = level;
			// Only star counts of 1 and 2 get a picture; any other count draws none.
			if (level.stars == 1)
				txStars = Assets.getTextureRegion("star1");
			if (level.stars == 2)
				txStars = Assets.getTextureRegion("star2");
		}

		@Override
		public void draw(SpriteBatch batch, float deltaTime) {
			super.draw(batch, deltaTime);
			if (txStars != null)
				batch.draw(txStars, x + width/2 - txStars.getRegionWidth()/2, y + height/2 - 40);
		}

	}

}
