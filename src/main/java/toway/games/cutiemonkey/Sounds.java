/*
 * Keeps the game's sounds and both music tracks in static maps keyed by short names, loaded from
 * ogg files under data/sounds. load must run before any play, pause or stop call, because the maps
 * are null until then. isSound gates playing and pausing, though stopMusic ignores it.
 */
package toway.games.cutiemonkey;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import java.util.HashMap;

public abstract class Sounds
{
	static HashMap<String,Music> music;
	static HashMap<String,Sound> sounds;
	/**
	 * Global mute switch; when false, playSound, playMusic and pauseMusic do nothing.
	 */
	static boolean isSound=true;
	//--------------------------------------------------------------------
	static void load()
	{
		sounds=new HashMap<String, Sound>();
		sounds.put("click",getSound("click"));
		sounds.put("jump",getSound("jump"));
		sounds.put("take",getSound("take"));
		sounds.put("kiss",getSound("kiss"));
		sounds.put("girl",getSound("girl"));
		sounds.put("enemy",getSound("enemy"));
		sounds.put("end",getSound("end"));
		music=new HashMap<String, Music>();
		music.put("music1",  Gdx.audio.newMusic(Gdx.files.internal("data/sounds/music.ogg")));
		music.put("music2",  Gdx.audio.newMusic(Gdx.files.internal("data/sounds/music-fast.ogg")));
		//----- Set Loopings to All Music that really needed
	    music.get("music1").setLooping(true);
	 }
	private static Sound getSound(String sound)
	{
		// Maps a key like "jump" to data/sounds/jump.ogg.
		return Gdx.audio.newSound(Gdx.files.internal(String.format("data/sounds/%s.ogg", sound)));
	}
	//--------------------------------------------------------------------
	public static void playSound(String sound) 
	{
		if (isSound) { sounds.get(sound).play(); }
	}
	//---------------------------------------------------------
	public static void playMusic(String music) 
	{
		if (isSound) {
			// Stopping first makes play start the track from the beginning even if it was already
			// playing.
			Sounds.music.get(music).stop();
			Sounds.music.get(music).play();
		}
	}
	//---------------------------------------------------------
	public static void stopMusic()
	{
		music.get("music1").stop();
		music.get("music2").stop();
	}
	//---------------------------------------------------------
	public static void pauseMusic(String music, boolean pause) {
		if (isSound) {
			// Resuming uses play, which continues a paused track from where it stopped.
			if (pause){ Sounds.music.get(music).pause();}
			else {Sounds.music.get(music).play(); }
		}
	}
}
