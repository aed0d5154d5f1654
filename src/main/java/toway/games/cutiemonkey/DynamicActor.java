/*
 * Adds a velocity to Actor and moves the actor either by direct offsets or by velocity times
 * elapsed time. Every position change calls setBounds afterwards so the bounds follow the
 * position. Subclasses supply update, and reflectVelocity reverses the chosen axes.
 */
package toway.games.cutiemonkey;

abstract class DynamicActor extends Actor{
	private float velocityX, velocityY;
	
	void setVelocity(float x, float y){
		this.velocityX=x;
		this.velocityY=y;
	}
	
	void addToX(float x){
		this.x+=x;
		setBounds();
	}
	
	void addToY(float y){
		this.y+=y;
		setBounds();
	}
	
	void addByVelocityToX(float deltaTime){
		this.x+=this.velocityX*deltaTime;
		setBounds();
	}
	
	void addByVelocityToY(float deltaTime){
		this.y+=this.velocityY*deltaTime;
		setBounds();
	}

	public void addXY(float x, float y){
		this.x+=x;
		this.y+=y;
		setBounds();
	}
	
	void addVelocity(float x, float y){
		this.velocityX+=x;
		this.velocityY+=y;
	}
	
	float getVelocityX(){
		return this.velocityX;
	}
	
	float getVelocityY(){
		return this.velocityY;
	}
	
	void reflectVelocity(boolean x, boolean y){
		if(x){this.velocityX=-this.velocityX;}
		if(y){this.velocityY=-this.velocityY;}
	}

	public abstract void update(float deltaTime);
}
