/*
 * Shows the level map as four scenes browsed with left and right arrows, each scene drawing its
 * own background and level buttons. The scenes form a linked chain, and each arrow press moves
 * current one step and recomputes both arrows' visibility, so the left arrow is hidden on the
 * first scene and the right one on the last. update sends each just-touched UI point to the three
 * buttons and to the current scene's level check; the back button and the Android BACK key both
 * open MenuScreen.
 */
package toway.games.cutiemonkey;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.Vector3;

public class MapsScreen extends Screen {

    private boolean loaded;

    private final Scene scene1, scene2, scene3, scene4;

    private Scene current;
    private final Buttons.Button btRight, btLeft, btBack;

    public MapsScreen(final MyGame game) {
        super(game);
        loaded = false;

        // Scene 4 reuses the first background and adds the coming texture.
        scene1 = new Scene(game, 1);
        scene2 = new Scene(game, 2);
        scene3 = new Scene(game, 3);
        scene4 = new Scene(game, 4);

        scene1.prevScene = null;
        scene1.nextScene = scene2;
        scene2.prevScene = scene1;
        scene2.nextScene = scene3;
        scene3.prevScene = scene2;
        scene3.nextScene = scene4;
        scene4.prevScene = scene3;
        scene4.nextScene = null;

        current = scene1;

        scene1.txBackground = Assets.getBackground("back1");
        scene2.txBackground = Assets.getBackground("back2");
        scene3.txBackground = Assets.getBackground("back3");
        scene4.txBackground = Assets.getBackground("back1");
        scene4.txTexture = Assets.getTextureRegion("coming");

        btLeft = new Buttons.Button(5,game.RESOLUTION_HEIGHT/2, 46, 44);
        btLeft.setSkin(Assets.getTextureRegion("arrow-left"),0,0,0,0);
        btLeft.visible = current.prevScene != null;
        // The listener may use btRight although it is assigned below, because listeners only run
        // on clicks after the constructor has finished.
        btLeft.listener = new Buttons.IEventListener() {
            @Override
            public void doAction() {
                current = current.prevScene;
                btRight.visible = current.nextScene!=null;
                btLeft.visible = current.prevScene!=null;
            }
        };
        btRight = new Buttons.Button(game.RESOLUTION_WIDTH-46-5,game.RESOLUTION_HEIGHT/2, 46, 44);
        btRight.setSkin(Assets.getTextureRegion("arrow-right"),0,0,0,0);
        btRight.visible = current.nextScene!=null;
        btRight.listener = new Buttons.IEventListener() {
            @Override
            public void doAction() {
                current = current.nextScene;
                btRight.visible = current.nextScene!=null;
                btLeft.visible = current.prevScene!=null;
            }
        };

        btBack = new Buttons.Button(10,10 , 45, 44);
        btBack.setSkin(Assets.getTextureRegion("back"),0,0,0,0);
        btBack.listener = new Buttons.IEventListener() {
            @Override
            public void doAction() {
                game.setScreen(new MenuScreen(game));
            }
        };

        // Replaces the global input processor so BACK is handled as a key; touches are polled in
        // update instead.
        Gdx.input.setInputProcessor(new InputAdapter(){
            public boolean keyDown(int keycode) {
                boolean result = false;
                if (keycode == Input.Keys.BACK) {
                    game.setScreen(new MenuScreen(game));
                    result = true;
                }
                return result;
            }
        });

    }

    @Override
    public void update(float deltaTime) {
        Vector3 point = game.getJustTouchedPointUI();
        if (point!= null) {
            btLeft.click(point.x, point.y);
            btRight.click(point.x, point.y);
            btBack.click(point.x, point.y);

            current.chekIfAnyLevelButtonIsPressed(point.x, point.y);
        }
    }

    public void present(float deltaTime) {
        game.uiCamera.update();
        game.batcher.setProjectionMatrix(game.uiCamera.combined);
        // The background is drawn with blending off in its own batch, then blending is switched
        // back on for the scene and buttons.
        game.batcher.disableBlending();
        game.batcher.begin();

        game.batcher.draw(current.txBackground,0,0, game.RESOLUTION_WIDTH, game.RESOLUTION_HEIGHT);

        game.batcher.end();
        game.batcher.enableBlending();
        game.batcher.begin();

        current.draw(deltaTime);

        btLeft.draw(game.batcher, deltaTime);
        btRight.draw(game.batcher, deltaTime);

        btBack.draw(game.batcher, deltaTime);

        game.batcher.end();

        // Level data for all four scenes loads once, after the first frame has been drawn, so that
        // frame is drawn before loadLevels runs.
        if (!loaded) {
            loaded = true;
            scene1.loadLevels();
            scene2.loadLevels();
            scene3.loadLevels();
            scene4.loadLevels();
        }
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
