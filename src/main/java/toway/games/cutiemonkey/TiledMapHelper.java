/*
 * Loads a Tiled tmx map and renders only its first layer through an orthogonal renderer bound to a
 * given camera. setPackerDirectory must precede loadMap, which creates the map and renderer;
 * render, getWidth, getHeight and dispose all need a loaded map.
 */
package toway.games.cutiemonkey;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.Matrix4;

public class TiledMapHelper
{
	/**
	 * Layer indices passed to every render call; only layer 0 is drawn.
	 */
	private static final int[] layersList={0};
	private TiledMap map;
	private OrthogonalTiledMapRenderer tileMapRenderer;
	private FileHandle packFileDirectory;

	//---------------------------------------------------------
	public void render(OrthographicCamera camera)
	{
		tileMapRenderer.setView(camera);
		tileMapRenderer.render(layersList);
	}
	//---------------------------------------------------------
	public void render(OrthographicCamera camera,Matrix4 projectionMatrix)
	{
		tileMapRenderer.setView(camera);
		// Replaces the renderer's own batch matrix, so the map is drawn with the given projection
		// instead of the camera's.
		tileMapRenderer.getBatch().setProjectionMatrix(projectionMatrix);
		tileMapRenderer.render(layersList);
	}
	//---------------------------------------------------------
	public int getWidth()
	{
		// Map width in pixels is tile count times tile width: 100 tiles of 32 gives 3200.
		return map.getProperties().get("width", Integer.class)*map.getProperties().get("tilewidth", Integer.class);
	}
	//---------------------------------------------------------
	public int getHeight()
	{
		return map.getProperties().get("height", Integer.class)*map.getProperties().get("tileheight", Integer.class);
	}
	//---------------------------------------------------------
	public TiledMap getMap()
	{
		return map;
	}
	//---------------------------------------------------------
	public void dispose()
	{
		// Neither the map nor the renderer may be used after this call; loadMap makes fresh ones.
		map.dispose();
		tileMapRenderer.dispose();
	}
	//---------------------------------------------------------
	public void setPackerDirectory(String packDirectory)
	{
		this.packFileDirectory =Gdx.files.internal(packDirectory);
	}
	//---------------------------------------------------------
	public void loadMap(String tmxFile)
	{
		// setPackerDirectory must come first, because the map's tileset image is read from that
		// directory, beside the tmx file.
		if (packFileDirectory==null)
		{
			throw new IllegalStateException("loadMap() called out of sequence");
		}
		// The previous map and renderer are replaced here, not disposed, so dispose must be called
		// first when switching maps.
		map=new TmxMapLoader().load(tmxFile);
		tileMapRenderer=new OrthogonalTiledMapRenderer(map);
	}

}
