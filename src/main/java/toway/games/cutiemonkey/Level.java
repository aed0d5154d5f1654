/*
 * Holds one level's data; getNextLevel tries nextLevel, then the next scene's first level, else
 * null, which isLastLevel reports as the last level.
 */
package toway.games.cutiemonkey;

public class Level {
	Scene scene;
	int index;
	int stars=0;
	int score=0;
	boolean open=false;
	String filename;
	String key;
	Level nextLevel;
	
	public Level getNextLevel(){
		Level result=null;
		if(this.nextLevel!=null){
			result=this.nextLevel;
		}else if(this.scene.nextScene!=null && this.scene.nextScene.getFirstLevel()!=null){
			result=this.scene.nextScene.getFirstLevel();
		}
		return result;
	}
	
	public boolean isLastLevel(){
		return this.getNextLevel()==null;
	}
}
