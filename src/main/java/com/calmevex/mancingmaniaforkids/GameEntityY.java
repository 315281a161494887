/*
 * Base entity that places itself at SizeY-converted coordinates and can hide itself and its
 * children while also suspending their updates.
 */
package com.calmevex.mancingmaniaforkids;

import org.andengine.entity.Entity;

//Главная сущность
public class GameEntityY extends Entity
{
	public GameEntityY()
	{
		this(0f, 0f);
	}
	
	public GameEntityY(float pX, float pY)
	{	
		this.setX(SizeY.getCurrentPositionX(pX));
		this.setY(SizeY.getCurrentPositionY(pY));		
	}	
	// показать/скрыть весь объект со всем содержимым
	public void fShowEntity(boolean pVisible)
	{
		this.setVisible(pVisible);
		this.setIgnoreUpdate(!pVisible);
	}		
}
