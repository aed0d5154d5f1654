/*
 * The player's monkey is an actor driven by a small state machine. In the idle and slope states it
 * sits on a cloud; it can also be jumping, falling, briefly confused, or in a forced fall with no
 * landing. update dispatches on the state: doStep applies gravity and movement, and falling lands
 * the monkey on a cloud the Stage reports as overlapping. jump turns a drag point into a launch
 * velocity, while setArrow and draw show an aiming arrow during the slope state. A held fruit is
 * drawn above the head and released through a Stage emitter when the monkey becomes confused.
 */
package toway.games.cutiemonkey;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import java.util.HashMap;

public class Monkey extends DynamicActor {
	/**
	 * Added to the vertical velocity per second; doStep then scales movement by 2.2 horizontally
	 * and 3.4 vertically.
	 */
	private static final int gravity = -630;
	private static final float frameDuration = 0.25f;
	private final static int STATE_IDLE = 0;
	private final static int STATE_JUMP = 1;
	private final static int STATE_FALL = 2;
	private final static int STATE_FORSED_FALL = 3;
	private static final int STATE_CONFUSE = 4;
	private static final int STATE_SLOPE = 5;

	private final HashMap<String, TextureRegion[]> animations;
	private final Stage stage;
	/**
	 * Fruit.FRUIT_NONE means empty-handed; toConfused treats any larger value as a held fruit.
	 */
	int fruit;
	Fruit.FruitData fruitToThrow;
	private Fruit.FruitData fruitData;
	private float timer;
	/**
	 * Dynamic cloud the monkey is riding, with the horizontal offset kept at landing, so that
	 * idle/slope update can follow the cloud.
	 */
	DynamicCloud cloud;
	float offsetX;

	private final Sprite arrow;
	private final Vector2 vLength;
	private float angle;
	private float length;
	private final Circle touchBounds = new Circle(0,0,0);

	/**
	 * Cloud overlapped while rising; falling will not land on this same cloud, so a jump that
	 * starts inside a cloud does not immediately settle back on it.
	 */
	private Actor overlapedCloud;

	private int state;

	public Monkey(Stage stage) {
		this.stage = stage;
		vLength = new Vector2();

		animations = new HashMap<String, TextureRegion[]>();
		animations.put("left", Assets.tsJumpLeft);
		animations.put("right", Assets.tsJumpRight);
		animations.put("idle", Assets.tsIdle);
		animations.put("confuse", Assets.tsDead);
		animations.put("slope", Assets.tsSlope);

		init();

		arrow = new Sprite(Assets.txArrow);
		arrow.setOrigin(15, 0);
	}

	/**
	 * setCurrentAnimation runs with the state held before this call; FALL has no case in it, so on
	 * re-init only the size is reset.
	 */
	public void init() {
		setSize(45, 70);
		setVelocity(
				(MathUtils.randomBoolean() ? -1 : 1) * 10, 
				0);
		setCurrentAnimation();
		state = STATE_FALL;
		fruit = Fruit.FRUIT_NONE;
	}

	@Override
	public void setBounds() {
		super.setBounds();
		// The touch circle is centred on the monkey with radius half its height, and is refreshed
		// whenever the bounds are.
		touchBounds.set(getCenterX(), getCenterY(), getHeight()/2f);
	}
	
	void doStep(float deltaTime) {
		// Gravity and scaling at dt 0.06: vertical velocity drops by 37.8, and y moves by
		// vy·3.4·0.06. Below y 70 counts as the ground: the monkey stops at 68 and goes idle. x is
		// kept 40 units inside both stage edges.
		addVelocity(0, gravity * deltaTime);
		addToX(getVelocityX() * 2.2f * deltaTime);
		addToY(getVelocityY() * 3.4f * deltaTime);
		if (getY() < 70) {
			setVelocity(0,0);
			setY(68);
			state = STATE_IDLE;
			setCurrentAnimation();
		}
		if (getX() < 40)
			setX(40);
		if (getX() > stage.width - getWidth() - 40)
			setX(stage.width - getWidth() - 40);
	}

	@Override
	public void update(float deltaTime) {
		switch (this.state) {
		case STATE_IDLE:
		case STATE_SLOPE:
			// While riding a dynamic cloud, only x follows the cloud; y stays where the landing
			// put it.
			if (cloud != null) {
				setPosition(cloud.x + offsetX, y);
			}
			stage.checkOverlaps();
			break;
		case STATE_JUMP:
			doStep(deltaTime);
			overlapedCloud = stage.getOverlepedSimpleCloud(getBounds());
			if (overlapedCloud == null)
				overlapedCloud = stage.getOverlepedDynamicCloud(getBounds());
			// Switching to fall as soon as the jump's upward velocity runs out is what lets the
			// landing checks apply.
			if (getVelocityY() < 0) {
				this.state = STATE_FALL;
			}
			stage.checkOverlaps();
			break;
		case STATE_FALL:
			cloud = null;
			doStep(deltaTime);
			SimpleCloud simpleCloud = stage.getOverlepedSimpleCloud(bounds);
			// Landing needs the monkey to be more than 2 units above the cloud's y, so clouds hit
			// from below or at its level are passed through; the monkey then snaps 5 units below
			// the cloud top.
			if (simpleCloud != null && simpleCloud != overlapedCloud
					&& getY() > (simpleCloud.getY() + 2)) {
				setVelocity(0, 0);
				setY(simpleCloud.getTopSide() - 5);
				toIdle();
			}
			// Checked after the simple cloud, so if both overlap, the dynamic cloud's top and
			// riding state win.
			DynamicCloud dyncloud = stage.getOverlepedDynamicCloud(bounds);
			if (dyncloud != null && dyncloud != overlapedCloud
					&& getY() > (dyncloud.getY() + 2)) {
				setVelocity(0, 0);
				setY(dyncloud.getTopSide() - 5);
				cloud = dyncloud;
				offsetX = this.x - cloud.x;
				toIdle();
			}
			stage.checkOverlaps();
			break;
		// No cloud checks here: only doStep's ground test at y 70 ends this fall.
		case STATE_FORSED_FALL:
			doStep(deltaTime);
			break;
		case STATE_CONFUSE:
			// Confused holds still for 0.3 s, since no doStep runs, and then drops without landing
			// on clouds.
			timer += deltaTime;
			if (timer > 0.3f) {
				state = STATE_FORSED_FALL;
			}
			break;
		}
	}

	void toConfused() {
		// A held fruit is released as a small-fruit emitter at the monkey's centre before the hand
		// is cleared.
		if (fruit > Fruit.FRUIT_NONE) {
			fruitToThrow = Fruit.getSmallFruitDataByFruit(fruit, fruitToThrow);
			stage.startFruitEmiter(fruitToThrow.name, getCenterX(), getCenterY());
		}
		fruit = Fruit.FRUIT_NONE;
		state = STATE_CONFUSE;
		setCurrentAnimation();
		timer = 0;
		setVelocity(0, -10);
		cloud = null;
	}

	/**
	 * FALL and FORSED_FALL have no case, so they keep the previous animation; every call resets
	 * the size to 45×70, except slope, which uses 60 high.
	 */
	private void setCurrentAnimation() {
		setSize(45, 70);
		switch (state) {
		case STATE_IDLE:
			setAnimation(animations.get("idle"), frameDuration);
			break;
		case STATE_JUMP:
			setAnimation(
					getVelocityX() < 0 ? animations.get("left") : animations
							.get("right"), frameDuration);
			break;
		case STATE_CONFUSE:
			setAnimation(animations.get("confuse"), frameDuration);
			break;
		case STATE_SLOPE:
			setAnimation(animations.get("slope"), frameDuration);
			setSize(45, 60);
			break;
		}
	}

	public void jump(Vector3 vCurrent) {
		Sounds.playSound("jump");
		// vCurrent is modified in place to be relative to (x+15, centreY). Velocity points
		// opposite the drag, like a sling: a drag 40 left and 60 below gives (68, 120). Speed is
		// capped at 150 horizontally and 200 vertically.
		vCurrent.sub(getX() + 15, getCenterY(), 0);
		float velX = Math.min(Math.abs(vCurrent.x) * 1.7f, 150) * -Math.signum(vCurrent.x);
		float velY = Math.min(Math.abs(vCurrent.y) * 2f, 200) * -Math.signum(vCurrent.y);
		setVelocity(velX, velY);
		state = STATE_JUMP;
		setCurrentAnimation();
	}

	public boolean isTouchedForSlope(float x, float y) {
		return state == STATE_IDLE && getBounds().contains(x, y);
	}
	
	public boolean isIdle() {
		return state == STATE_IDLE;
	}

	public void toSlope() {
		state = STATE_SLOPE;
		setCurrentAnimation();
	}

	public void toIdle() {
		state = STATE_IDLE;
		setCurrentAnimation();
	}

	/**
	 * Aim arrow: the angle of the vector from (x+7, centreY) to the point, plus 90, wrapped back
	 * below 360. The length is the distance minus half the height. Alpha fades linearly: length 0
	 * is opaque, 150 is half, and 300 is invisible.
	 */
	public void setArrow(float x, float y) {
		vLength.set(x, y);
		vLength.sub(getX() + 7, getCenterY());
		angle = vLength.angle() + 90;
		length = (float) Math.sqrt(vLength.x * vLength.x + vLength.y * vLength.y)
				- getHeight() / 2f;
		angle = angle - 360 >= 0 ? angle - 360 : angle;
		arrow.setPosition(x, y);
		// расчитываем прозрачность
		float alpha = 1f - length / 300f;
		arrow.setColor(1f, 1f, 1f, alpha);
	}

	@Override
	public void draw(SpriteBatch batch, float deltaTime) {
		super.draw(batch, deltaTime);

		// The arrow is redrawn from its stored point each frame, so it tracks the monkey. It is
		// shown only in slope, outside the touch circle, and for lengths from 7 up to 300 minus
		// half the height (270 at slope size).
		if (state == STATE_SLOPE 
				&& !touchBounds.contains(arrow.getX(), arrow.getY())
				&& length > 7
				&& length < 300 - getHeight()/2f) {
				setArrow(arrow.getX(), arrow.getY());
				arrow.setRotation(angle);
				arrow.setSize(30, length);
				arrow.draw(batch);
		}

		if (fruit != Fruit.FRUIT_NONE) {
			// The small fruit image is centred horizontally, 3 units above the top of the monkey.
			fruitData = Fruit.getSmallFruitDataByFruit(fruit, fruitData);
			batch.draw(fruitData.texture, getX() + getWidth()/2f - fruitData.width/2f, 
					3 + (getY() + getHeight()), 
					fruitData.width, 
					fruitData.height);
		}
	}

}
