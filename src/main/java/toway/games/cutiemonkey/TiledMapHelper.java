package toway.games.cutiemonkey;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.tiled.TileAtlas;
import com.badlogic.gdx.graphics.g2d.tiled.TileMapRenderer;
import com.badlogic.gdx.graphics.g2d.tiled.TiledLoader;
import com.badlogic.gdx.graphics.g2d.tiled.TiledMap;
import com.badlogic.gdx.math.Matrix4;

public class TiledMapHelper
{
	private static final int[] layersList={0};
	private TiledMap map;
	private TileAtlas tileAtlas;
	private TileMapRenderer tileMapRenderer;
	private FileHandle packFileDirectory;

	//---------------------------------------------------------
	public void render(OrthographicCamera camera)
	{
		// Copy the camera matrix into the renderer before drawing, so tiles follow the current
		// camera position.
		tileMapRenderer.getProjectionMatrix().set(camera.combined);
		tileMapRenderer.render(camera);
	}
	//---------------------------------------------------------
	public void render(OrthographicCamera camera,Matrix4 projectionMatrix)
	{
		tileMapRenderer.getProjectionMatrix().set(projectionMatrix);
		tileMapRenderer.render( camera);
	}
	//---------------------------------------------------------
	public int getWidth()
	{
		// Map size in pixels, e.g. 100 tiles × 32 = 3200.
		return map.width*map.tileWidth;
	}
	//---------------------------------------------------------
	public int getHeight()
	{
		return map.height*map.tileHeight;
	}
	//---------------------------------------------------------
	public TiledMap getMap()
	{
		return map;
	}
	//---------------------------------------------------------
	public void dispose()
	{
		// Valid only after loadMap; before it both fields are null.
		tileAtlas.dispose();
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
		// setPackerDirectory must come first, because the atlas below is built from that
		// directory.
		if (packFileDirectory==null)
		{
			throw new IllegalStateException("loadMap() called out of sequence");
		}
		map=TiledLoader.createMap(Gdx.files.internal(tmxFile));
		tileAtlas=new TileAtlas(map,packFileDirectory);
		tileMapRenderer=new TileMapRenderer(map,tileAtlas,8,8);
	}

}
