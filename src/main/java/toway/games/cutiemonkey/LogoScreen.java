/*
 * Plays the animated intro inside present() as a four-step state machine in action: the first logo
 * slides in from the left, the second from the right, then a caption appears while game assets and
 * sounds load once, and after short pauses the screen switches to MenuScreen. update is empty, so
 * all timing comes from present's delta and the wall clock kept in timer; dispose releases only
 * the atlas and sound created here.
 */
package toway.games.cutiemonkey;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;

public class LogoScreen extends Screen {

    private float x1 = -1200;
    private final float y;
    private final TextureAtlas logo;
    private final TextureRegion texture1, texture2, texture3;

    private int action = 1;
    private float x2;
    private int vel;
    private long timer;

    private boolean loaded;

    private Sound hit;
    private boolean play;

    public LogoScreen(MyGame game) {
        super(game);

        logo = new TextureAtlas(Gdx.files.internal("data/logo.map"));

        texture1 = logo.findRegion("logo1");
        texture2 = logo.findRegion("logo2");
        texture3 = logo.findRegion("present");

        loaded = false;
        x2 = game.RESOLUTION_WIDTH+10;
        y = game.RESOLUTION_HEIGHT/2 - 50;

        vel = 800;

        hit = Gdx.audio.newSound(Gdx.files.internal("data/sounds/hit.ogg"));
        play = false;
    }

    @Override
    public void update(float deltaTime) {
    }

    public void present(float delta) {
        game.uiCamera.position.set(game.RESOLUTION_WIDTH/2f , game.RESOLUTION_HEIGHT/2f, 0);
        game.uiCamera.update();
        game.batcher.setProjectionMatrix(game.uiCamera.combined);

        game.batcher.begin();

        switch (action) {
            case 1:
                // At 800 px/s the first logo travels from -1200 to -400 in one second, where the
                // hit sound plays once.
                if (x1<game.RESOLUTION_WIDTH/2-159) {
                    x1 += vel*delta;
                    if (x1>=-400 && !play) {
                        hit.play();
                        play = true;
                    }
                }
                else action = 2;
                break;
            case 2:
                if (x2>game.RESOLUTION_WIDTH/2-50) x2 -= vel*delta;
                else {
                    action = 3;
                    timer = System.currentTimeMillis();
                }
                break;
            case 3:
                game.batcher.draw(texture3, x1+50 , y-100, 250, 30);

                if (!loaded) {
                    loaded = true;
                    Assets.load();
                    Sounds.load();
                    // The timer restarts after loading, so the 800 ms caption hold is counted from
                    // when loading finishes.
                    timer = System.currentTimeMillis();
                }
                if (System.currentTimeMillis()-timer>800) {
                    timer = System.currentTimeMillis();
                    action = 4;
                }
                break;
            case 4:
                if (System.currentTimeMillis()-timer>300) game.setScreen(new MenuScreen(game));
                break;
        }

        // Step 4 draws nothing, leaving a blank 300 ms before the menu appears.
        if (action!=4) {
            game.batcher.draw(texture1, x1, y , 318, 238);
            game.batcher.draw(texture2, x2, y, 223, 101);
        }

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
        logo.dispose();
        hit.dispose();
    }
}
