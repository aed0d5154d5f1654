/*
 * Runs one level on screen and owns a LevelStage, a pause button and the current dialog, if any.
 * Touch input is routed by game.paused. While paused, points are converted with the UI camera and
 * sent to the dialog and the stage. While playing, they drive the monkey's aim-and-jump drag in
 * game coordinates and then the pause button in UI coordinates. update advances the stage only
 * when not paused and, two seconds after the stage ends, pauses and asks it for the result dialog.
 */
package toway.games.cutiemonkey;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.Vector3;

import toway.games.cutiemonkey.Buttons.Button;
import toway.games.cutiemonkey.Buttons.CheckButton;
import toway.games.cutiemonkey.Buttons.IEventListener;

public class GameScreen extends Screen{
	/**
	 * Set on touchDown only when an idle monkey is touched; touchDragged and touchUp act on it,
	 * and touchUp clears it.
	 */
	private boolean drag=false;
	/**
	 * One vector shared by all handlers; each unproject overwrites it, so it is read straight
	 * after conversion.
	 */
	private final Vector3 vCurrent=new Vector3();
	Stage stage;
	private Dialog dialog;
	private Button btPause;
	private float timer;
	
	public GameScreen(MyGame game, Level level){
		super(game);
		this.stage=new LevelStage(game, level);

		Gdx.input.setInputProcessor(new InputAdapter(){

			@Override
			public boolean touchDown(int screenX, int screenY, int pointer,
					int button) {
				if(game.paused){
					game.uiCamera.unproject(vCurrent.set(screenX, screenY, 0));
					if(dialog!=null){dialog.click(vCurrent.x, vCurrent.y);}
					stage.click(vCurrent.x, vCurrent.y);
				}else{
					game.gameCamera.unproject(vCurrent.set(screenX, screenY, 0));
					// A drag can start only from the idle state; a touch elsewhere keeps the
					// monkey idle.
					if(stage.monkey.isIdle()){
						drag=stage.monkey.isTouchedForSlope(vCurrent.x, vCurrent.y);
						if(drag){
							stage.monkey.toSlope();
							stage.monkey.setArrow(vCurrent.x, vCurrent.y);
						}else{
							stage.monkey.toIdle();
						}
					}
					// Converted again with the UI camera because the pause button lives in UI
					// space, while the monkey check needed game coordinates.
					game.uiCamera.unproject(vCurrent.set(screenX, screenY, 0));
					btPause.click(vCurrent.x, vCurrent.y);
				}
				return false;
			}
			
			@Override
			public boolean touchUp(int screenX, int screenY, int pointer,
					int button) {
				if(!game.paused && drag){
					game.gameCamera.unproject(vCurrent.set(screenX, screenY, 0));
					drag=false;
					stage.monkey.toIdle();
					stage.monkey.jump(vCurrent);
				}
				return false;
			}
			
			@Override
			public boolean touchDragged(int screenX, int screenY, int pointer) {
				if(!game.paused && drag){
					game.gameCamera.unproject(vCurrent.set(screenX, screenY, 0));
					stage.monkey.setArrow(vCurrent.x, vCurrent.y);
				}
				return false;
			}
			
			@Override
			public boolean keyDown(int keycode) {
				// BACK toggles pause: resuming does what the dialog's back-to-game button does,
				// and pausing opens the pause dialog.
				if(keycode==Keys.BACK){
					if(game.paused){
						game.paused=false;
						dialog=null;
						Sounds.pauseMusic(stage instanceof LevelStage ? "music1" : "music2", false);
					}else{
						game.paused=true;
						showPauseDialog();
					}
				}
				return false;
			}
		});
		
		this.btPause=new Button(game.RESOLUTION_WIDTH-55, 390, 46, 46);
		this.btPause.setSkin(Assets.getTextureRegion("pause"), 0, 0, 0, 0);
		this.btPause.listener=new IEventListener(){
			@Override
			public void doAction() {
				game.paused=true;
				showPauseDialog();
			}
		};
	}
	
	/**
	 * Replaces any current dialog, so repeated calls never stack. The music to pause is chosen by
	 * stage type, and the highscore caption reads the saved integer under the level key plus
	 * -score.
	 */
	private void showPauseDialog(){
		Sounds.pauseMusic(stage instanceof LevelStage ? "music1" : "music2", true);
		dialog=new Dialog(game, 300, 300);
		dialog.addImage(Assets.getTextureRegion("pause2"), 70, 240, 190, 40);

		Button button=new Button(25, 145, 250, 50);
		button.setImage(Assets.getTextureRegion("backgame"), 250, 50);
		button.listener=new IEventListener(){
			@Override
			public void doAction() {
				game.paused=false;
				dialog=null;
				Sounds.pauseMusic(stage instanceof LevelStage ? "music1" : "music2", false);
			}
		};
		dialog.addButton(button);
		
		CheckButton checkButton=new CheckButton(25, 85, 250, 50);
		checkButton.setImage(Assets.getTextureRegion("soundon2"),Assets.getTextureRegion("soundoff2"), 250, 50);
		// checked mirrors sound being off; the listener flips Sounds.isSound and stops the music
		// when it becomes off.
		checkButton.checked=!Sounds.isSound;
		checkButton.listener=new IEventListener(){
			@Override
			public void doAction() {
				Sounds.isSound=!Sounds.isSound;
				if(Sounds.isSound==false){
					Sounds.stopMusic();
				}
			}
		};
		dialog.addButton(checkButton);
		
		button=new Button(25, 25, 250, 50);
		button.setImage(Assets.getTextureRegion("tomenu"), 250, 50);
		button.listener=new IEventListener(){
			@Override
			public void doAction() {
				showExitDialog();
			}
		};
		dialog.addButton(button);
		
		dialog.addCaption("Level highscore:", 30, 235);
		dialog.addCaption(String.valueOf(game.prefLevels.getInteger(stage.level.key+"-score")), 225, 235);
	}
	
	private void showExitDialog(){
		dialog=new Dialog(game, 300, 100);
		dialog.addImage(Assets.getTextureRegion("quit"), 15, 50, 270, 25);
		// The negative offset puts the buttons partly below the bottom edge of the 100-high panel.
		final Button bt=new Button(80, -16, 44, 44);
		bt.setSkin(Assets.getTextureRegion("yes"), 0, 0, 0, 0);
		bt.listener=new IEventListener(){
			@Override
			public void doAction() {
				game.setScreen(new MenuScreen(game));
			}
		};
		dialog.addButton(bt);
		final Button bt2=new Button(180, -16, 44, 44);
		bt2.setSkin(Assets.getTextureRegion("no"), 0, 0, 0, 0);
		bt2.listener=new IEventListener(){
			@Override
			public void doAction() {
				showPauseDialog();
			}
		};
		dialog.addButton(bt2);
	}

	@Override
	public void update(float deltaTime) {
		if(game.paused==false){
			stage.update(deltaTime);
			// The timer only grows while the stage has ended; if both states are true, both result
			// dialogs are requested in turn.
			if(stage.isStageComplete() || stage.isStageFailed()){
				timer+=deltaTime;
				if(timer>2){
					Sounds.playSound("end");
					Sounds.stopMusic();
					timer=0;
					game.paused=true;
					if(stage.isStageComplete()){
						stage.showCompleteDialog();
					}
					if(stage.isStageFailed()){
						stage.showFailedDialog();
					}
				}
			}
		}
	}

	@Override
	public void present(float deltaTime) {
		// The stage draws first; the pause button and dialog are then drawn on top with the UI
		// projection, the button only while playing.
		stage.draw(deltaTime, game.paused);
		
		game.batcher.setProjectionMatrix(game.uiCamera.combined);
		game.batcher.enableBlending();
		
		game.batcher.begin();
		if(game.paused==false){this.btPause.draw(game.batcher, deltaTime);}
		if(dialog!=null){dialog.draw(game.batcher, deltaTime);}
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
