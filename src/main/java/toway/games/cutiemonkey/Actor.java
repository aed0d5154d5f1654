/*
 * Base for drawn game objects: keeps a position, an integer size and a collision rectangle in step
 * with them, and cycles through an array of frames on each draw. Every position or size setter
 * rebuilds the bounds at full size, so a rectangle shrunk by setBounds(int, int) lasts only until
 * the next move or resize. setAnimation must be called before the first draw.
 */
package toway.games.cutiemonkey;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public abstract class Actor {

	final Rectangle bounds = new Rectangle();
	int width;
	int height;

	float x;
	float y;
	private TextureRegion animation[];
	private float frameElapsedTime;
	private float animationFrameDuration;
	private int frameCurrentIndex;
	
	Actor() {}

	void setAnimation(TextureRegion animation[], float animationFrameDuration) {
		this.animation = animation;
		this.frameCurrentIndex = 0;
		this.frameElapsedTime = 0;
		this.animationFrameDuration = animationFrameDuration;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
		setBounds();
	}
	
	void setX(float x) {
		this.x = x;
		setBounds();
	}
	
	void setY(float y) {
		this.y = y;
		setBounds();
	}

	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
		setBounds();
	}

	void setBounds() {
		bounds.set(x, y, width, height);
	}

	// Bounds shrunk by the given margin on each side
	void setBounds(int x, int y) {
		// Example: width 40 and margin x of 5 give a rectangle 30 wide that starts 5 in from the
		// left edge.
		bounds.set(this.x + x, this.y + y, width - x * 2, height - y * 2);
	}

	public void draw(SpriteBatch batch, float deltaTime) {
		if (animation.length == 1) {
			frameCurrentIndex = 0;
		} else {
			frameElapsedTime += deltaTime;
			// The frame advances only once the elapsed time strictly exceeds the duration, and any
			// leftover time is dropped, so a long frame delta moves ahead by one frame at most.
			if (frameElapsedTime > animationFrameDuration) {
				frameElapsedTime = 0;

				frameCurrentIndex++;
				if (frameCurrentIndex >= animation.length)
					frameCurrentIndex = 0;

			}
		}

		batch.draw(animation[frameCurrentIndex], x, y, width, height);
	}
	
	public float getCenterX() {
		return x + width / 2.0f;
	}
	
	public float getCenterY() {
		return y + height / 2.0f;
	}

	public Rectangle getBounds() {
		return bounds;
	}
	
	float getRightSide() {
		return x + width;
	}

	float getTopSide() {
		return y + height;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getWidth() {
		return width;
	}

	float getHeight() {
		return height;
	}
}
