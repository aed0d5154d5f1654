/*
 * Builds a modal panel centred on the game resolution and draws it over the screen. Buttons,
 * images and captions are added with offsets from the panel's bottom-left corner and turned into
 * absolute coordinates as they are added, so later clicks and draws need no translation. draw
 * paints the shared background nine-patch first, then buttons, images and captions in that order,
 * and click hands the point to every button. The static nine-patches are created once, by the
 * first constructor call.
 */
package toway.games.cutiemonkey;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import toway.games.cutiemonkey.Buttons.Button;

public class Dialog {
	private Array<Button> buttons;
	private Array<DialogCaption> captions;
	private Array<DialogImage> images;
	private int x, y;
	protected int width, height;
	private static NinePatch dialogBack;
	private static NinePatch dialogButtonsBack;
	
	/**
	 * The origin uses integer halves: with an 800-wide resolution and a width of 300, x is 400 -
	 * 150 = 250.
	 */
	public Dialog(MyGame game, int width, int height){
		init();
		this.buttons=new Array<Button>();
		this.captions=new Array<DialogCaption>();
		this.images=new Array<DialogImage>();
		this.x=game.RESOLUTION_WIDTH/2-width/2;
		this.y=game.RESOLUTION_HEIGHT/2-height/2;
		this.width=width;
		this.height=height;
	}
	
	public void click(float x, float y){
		for(Button bt: buttons){
			bt.click(x, y);
		}
	}
	
	public void draw(SpriteBatch batch, float deltaTime){
		dialogBack.draw(batch, x, y, width, height);
		for(Button bt: buttons){
			bt.draw(batch, deltaTime);
		}
		for(DialogImage img: images){
			img.draw(batch);
		}
		for(DialogCaption caption: captions){
			caption.draw(batch);
		}
	}
	
	/**
	 * Changes the given button in place, shifting both its hit area and its image by the panel
	 * origin, so adding the same button twice shifts it twice.
	 */
	public void addButton(Button bt){
		bt.x+=x;
		bt.y+=y;
		bt.imgX+=x;
		bt.imgY+=y;
		buttons.add(bt);
	}
	
	public void addCaption(String caption, int x, int y){
		captions.add(new DialogCaption(caption, this.x+x, this.y+y));
	}
	
	public void addImage(TextureRegion image, int x, int y, int width, int height){
		images.add(new DialogImage(image, x+this.x, y+this.y, width, height));
	}
	
	/**
	 * Loads the shared nine-patches lazily; each is built only while still null, so later dialogs
	 * reuse them.
	 */
	private static void init(){
		if(dialogBack==null){
			dialogBack=new NinePatch(Assets.getTextureRegion("menu-back"), 14, 14, 14, 14);
		}
		if(dialogButtonsBack==null){
			dialogButtonsBack=new NinePatch(Assets.getTextureRegion("buttons-back"), 8, 8, 8, 8);
		}
	}
	
	protected static class DialogImage{
		private TextureRegion image;
		private int x, y, width, height;
		public DialogImage(TextureRegion image, int x, int y, int width, int height){
			this.image=image;
			this.x=x;
			this.y=y;
			this.width=width;
			this.height=height;
		}
		public void draw(SpriteBatch batch){
			batch.draw(this.image, this.x, this.y, this.width, this.height);
		}
	}
	
	protected static class DialogCaption{
		protected String caption;
		protected int x, y;
		protected Color color;
		public DialogCaption(String caption, int x, int y){
			this.caption=caption;
			this.x=x;
			this.y=y;
		}
		public void draw(SpriteBatch batch){
			// A tint is applied only when a colour is set. The font draws in its own colour, which
			// is restored afterwards so later captions are not tinted.
			if(this.color!=null){
				Color tmpColor=Assets.font.getColor().cpy();
				Assets.font.setColor(this.color);
				Assets.font.draw(batch, this.caption, x, y);
				Assets.font.setColor(tmpColor);
			}else{
				Assets.font.draw(batch, this.caption, x, y);
			}
		}
	}
}
