/*
 * Loads the texture atlases, sprite regions, font and background tiled map into static fields
 * once, so other classes can read them directly or look regions up by name through the getters.
 * load must run before any field or getter is used, because all of them start out null. The
 * getters query the loaded atlases on every call and do not cache the result. Named frame
 * sequences are copied into plain arrays, which is the form that Actor.setAnimation takes.
 */
package toway.games.cutiemonkey;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

abstract class Assets {

	/**
	 * findRegion returns null for a name that is not in the atlas, so a misspelt region leaves its
	 * field null until it is drawn.
	 */
	static TextureRegion txArrow;
	static TextureRegion txBanana;
	static TextureRegion txBananaLittle;
	static TextureRegion txAnanas;
	static TextureRegion txAnanasLittle;
	static TextureRegion txCloud;
	static TextureRegion txCloud2;
	static TextureRegion txDream;
	static TextureRegion txDream2;
	static TextureRegion txDream3;
	static TextureRegion txStrawberry;
	static TextureRegion txStrawberryLittle;
	static TextureRegion txLevelBack;
	static TextureRegion txLevelProgress;
	static TextureRegion txBrokenHeart;
	static TextureRegion txBrokenHeartProgress;

	/**
	 * Each animation holds every region stored under one atlas name, in the order that findRegions
	 * returns them.
	 */
	static TextureRegion tsIdle[];
	static TextureRegion tsGirl[];
	static TextureRegion tsFly[];
	static TextureRegion tsDead[];
	static TextureRegion tsJumpLeft[];
	static TextureRegion tsJumpRight[];
	static TextureRegion tsEnemySleep[];
	static TextureRegion tsEnemyLeft[];
	static TextureRegion tsEnemyRight[];
	static TextureRegion tsSlope[];

	static TextureAtlas sprites;
	static TextureAtlas help;
	static TextureAtlas back;
	static BitmapFont font;
	static TiledMapHelper tiledMapHelper;

	public static void load() {
		sprites = new TextureAtlas(Gdx.files.internal("data/actors.pack"));
		help = new TextureAtlas(Gdx.files.internal("data/help.map"));
		back = new TextureAtlas(Gdx.files.internal("data/background.map"));

		txArrow = sprites.findRegion("arrow");
		txBanana = sprites.findRegion("banana");
		txBananaLittle = sprites.findRegion("bananalittle");
		txAnanas = sprites.findRegion("ananas");
		txAnanasLittle = sprites.findRegion("ananaslittle");
		txStrawberry = sprites.findRegion("strawberry");
		txStrawberryLittle = sprites.findRegion("strawberrylittle");
		txCloud = sprites.findRegion("cloud");
		txCloud2 = sprites.findRegion("cloud2");
		txDream = sprites.findRegion("dream");
		txDream2 = sprites.findRegion("dream2");
		txDream3 = sprites.findRegion("dream3");
		txLevelBack = sprites.findRegion("level-progress-back");
		txLevelProgress = sprites.findRegion("level-progress");
		txBrokenHeart = sprites.findRegion("brokenheart");
		txBrokenHeartProgress = sprites.findRegion("broken-progress");

		tsIdle = toArray(sprites.findRegions("idle"));
		tsJumpLeft = toArray(sprites.findRegions("jumpleft"));
		tsJumpRight = toArray(sprites.findRegions("jumpright"));
		tsSlope = toArray(sprites.findRegions("slope"));
		tsDead = toArray(sprites.findRegions("dead"));
		tsEnemyLeft = toArray(sprites.findRegions("enemyleft"));
		tsEnemyRight = toArray(sprites.findRegions("enemyright"));
		tsEnemySleep = toArray(sprites.findRegions("enemysleep"));
		tsGirl = toArray(sprites.findRegions("girl"));
		tsFly = toArray(sprites.findRegions("fly"));
		// Linear filtering lets the font glyphs scale smoothly. The font is built on this region
		// instead of loading its own page.
		Texture t = new Texture(Gdx.files.internal("data/font.png"));
		t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		font = new BitmapFont(Gdx.files.internal("data/font.fnt"), new TextureRegion(t), false);
		tiledMapHelper = new TiledMapHelper();
		tiledMapHelper.setPackerDirectory("data/back");

		tiledMapHelper.loadMap("data/back/fon.tmx");
	}

	/**
	 * For a name with no regions this returns an empty array, and an Actor animated with it fails
	 * on its first draw because it reads frame 0.
	 */
	private static TextureRegion[] toArray(Array<TextureAtlas.AtlasRegion> textures) {
		TextureRegion[] result = new TextureRegion[textures.size];
		for (int i = 0; i < textures.size; i++) {
			result[i] = textures.get(i);
		}
		return result;
	}

	public static TextureRegion getTextureRegion(String name) {
		return sprites.findRegion(name);
	}

	public static TextureRegion getBackground(String name) {
		return back.findRegion(name);
	}

	/**
	 * A new array is built on every call, so each caller gets its own copy.
	 */
	public static TextureRegion[] getTextureRegions(String name) {
		return toArray(sprites.findRegions(name));
	}

	/**
	 * Page numbers map to the regions "help-1", "help-2" and so on, and a page with no region
	 * returns null.
	 */
	public static TextureRegion getHelpPage(int page) {
		return help.findRegion("help-" + page);
	}
}
