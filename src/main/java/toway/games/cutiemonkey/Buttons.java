/*
 * Button widgets for dialogs. A click on an enabled, visible button only marks it pressed and
 * plays a sound. The listener runs later, from draw, after the pressed look has been shown for
 * more than 0.2 seconds, so draw must keep being called every frame for the action to fire. A
 * check button works the same way and flips its checked state just before its listener runs.
 */
package toway.games.cutiemonkey;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public abstract class Buttons {

	static protected interface IEventListener {

		public void doAction();
	}

	static protected class Button {
		protected boolean visible;
		protected boolean enable;

		protected IEventListener listener;

		int x;
		int y;
		int width;
		int height;

		private TextureRegion image;
		/**
		 * Every button starts with the "button-back" nine-patch, which has 10-pixel borders, and
		 * setSkin replaces it.
		 */
		NinePatch buttonBack = new NinePatch(Assets.getTextureRegion("button-back"), 10, 10, 10, 10);
		int imgX;
		int imgY;
		int imgWidth;
		int imgHeight;

		boolean pressed;
		float timer;

		public Button(int x, int y, int width, int height) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			this.enable = true;
			this.visible = true;
		}

		public void setImage(TextureRegion image, int imgWidth, int imgHeight) {
			this.image = image;
			this.imgWidth = imgWidth;
			this.imgHeight = imgHeight;
			// Centres the image using integer division. A 52x50 button at (50, 20) with a 30x27
			// image places the image at (61, 32).
			imgX = x + width / 2 - imgWidth / 2;
			imgY = y + height / 2 - imgHeight / 2;
		}

		public void setSkin(TextureRegion texture, int left, int right, int top, int bottom) {
			buttonBack = new NinePatch(texture, left, right, top, bottom);
		}

		public void draw(SpriteBatch batch, float deltaTime) {

			if (visible) {
				if (enable) {
					if (pressed) {
						// When pressed, the background and the image are each inset by 2 pixels on
						// every side.
						buttonBack.draw(batch, x + 2, y + 2, width - 4, height - 4);
						if (image != null)
							batch.draw(image, imgX + 2, imgY + 2, imgWidth - 4, imgHeight - 4);

						timer += deltaTime;
						if (timer > 0.2f) {
							pressed = false;
							timer = 0;
							if (listener != null) {
								listener.doAction();
							}
						}
					} else {
						buttonBack.draw(batch, x, y, width, height);
						if (image != null)
							batch.draw(image, imgX, imgY, imgWidth, imgHeight);
					}
				} else {
					// A disabled button tints its image 75% grey, then restores the batch colour from a
					// copy, since getColor returns the batch's own instance.
					Color color = batch.getColor().cpy();
					buttonBack.draw(batch, x, y, width, height);
					if (image != null) {
						batch.setColor(0.75f, 0.75f, 0.75f, 1f);
						batch.draw(image, imgX, imgY, imgWidth, imgHeight);
						batch.setColor(color);
					}
				}
			}
		}

		public boolean click(float screenX, float screenY) {

			// The edges count as inside. The return value reports only this hit test, so a
			// disabled or hidden button still returns true.
			boolean inBounds = screenX >= x && screenX <= x + width && screenY >= y && screenY <= y + height;

			// A second click on an already pressed button does not restart its timer, so repeated
			// taps fire the action only once.
			if (inBounds && enable && !pressed && visible) {
				Sounds.playSound("click");
				pressed = true;
				timer = 0;
			}

			return inBounds;
		}

	}

	static protected class CheckButton extends Button {

		protected boolean checked;
		private TextureRegion imageA;
		private TextureRegion imageB;

		public CheckButton(int x, int y, int width, int height) {
			super(x, y, width, height);
		}

		/**
		 * This overload fills this class's own image fields and leaves the base image null. Only
		 * this class's draw shows them: imageA while unchecked and imageB while checked.
		 */
		public void setImage(TextureRegion imageA, TextureRegion imageB, int imgWidth, int imgHeight) {
			this.imageA = imageA;
			this.imageB = imageB;

			this.imgWidth = imgWidth;
			this.imgHeight = imgHeight;

			this.imgX = x + width / 2 - imgWidth / 2;
			this.imgY = y + height / 2 - imgHeight / 2;
		}

		@Override
		public void draw(SpriteBatch batch, float deltaTime) {

			TextureRegion image;
			if (checked) {
				image = imageB;
			} else {
				image = imageA;
			}

			if (visible) {
				if (enable) {
					if (pressed) {
						buttonBack.draw(batch, x + 2, y + 2, width - 4, height - 4);
						if (image != null)
							batch.draw(image, imgX + 2, imgY + 2, imgWidth - 4, imgHeight - 4);

						timer += deltaTime;
						if (timer > 0.2f) {
							pressed = false;
							timer = 0;
							// checked flips before the listener runs, so the listener sees the new
							// state.
							checked = !checked;
							if (listener != null) {
								listener.doAction();
							}
						}
					} else {
						buttonBack.draw(batch, x, y, width, height);
						if (image != null)
							batch.draw(image, imgX, imgY, imgWidth, imgHeight);
					}
				} else {
					Color color = batch.getColor().cpy();
					buttonBack.draw(batch, x, y, width, height);
					if (image != null) {
						batch.setColor(0.75f, 0.75f, 0.75f, 1f);
						batch.draw(image, imgX, imgY, imgWidth, imgHeight);
						batch.setColor(color);
					}
				}
			}
		}
	}

}
