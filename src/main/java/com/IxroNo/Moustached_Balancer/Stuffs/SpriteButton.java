/*
 * Button sprite that swaps between an unpressed and a pressed image. checkforpress maps a screen
 * touch into world units and shifts it by an offset chosen by type. On a hit it shows the pressed
 * image and runs the task, and draw switches back once no finger is down.
 */
package com.IxroNo.Moustached_Balancer.Stuffs;

import com.IxroNo.Moustached_Balancer.Screens.MainScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Timer;

public class SpriteButton extends Sprite{

	public  Sprite press,unpress;
	private Timer.Task pressTask;
	private boolean isTouched = false;
	private int type;
	
	/**
	 * Both images get the same size and position, and the button starts out as the unpressed one.
	 */
	public SpriteButton (int type,Sprite unpress,Sprite press, float width, float height, float x, float y, Timer.Task onPressListener){
		this.press      = press   ;
		this.unpress    = unpress ;
		this.press.setSize(width,height);
		this.unpress.setSize(width,height);
		this.press.setPosition(x,y);
		this.unpress.setPosition(x,y);
		this.pressTask  = onPressListener ;
		set(this.unpress);
		this.type = type;
	}
	
	@Override
	public void draw (Batch batch){
		super.draw(batch);
		if (!Gdx.input.isTouched()){
			if (isTouched){
				isTouched = false;
				unpress.setPosition(getX(),getY());
				set(unpress);
			}
		}
	}
	
	public boolean checkforpress(int touchX,int touchY){
		boolean ret = true;
		float x = touchX;
		float y = Gdx.graphics.getHeight() - touchY;
		x = (x/Gdx.graphics.getWidth() ) * MainScreen.w;
		y = (y/Gdx.graphics.getHeight() )* MainScreen.h;
		// Type 0 shifts x by -w/2 and type 3 shifts it by -1.5w; both add 300 to y, and any other
		// type never reports a hit.
		if (type == 0){
			y = y +  300.0f;
			x = x - (MainScreen.w)/2;
			if ((x > getX() && x < getX() + getWidth())&& (y > getY() && y < getY() + getHeight())){
				press.setPosition(getX(),getY());
				set(press);
				// The task runs immediately within this call rather than being scheduled on the
				// Timer.
				pressTask.run();
				isTouched = true;
			}else{
				ret = false;
			}
		}else{
			if (type == 3){
				y = y +  300.0f;
				x = x - 1.5f*(MainScreen.w);
				if ((x > getX() && x < getX() + getWidth())&& (y > getY() && y < getY() + getHeight())){
					press.setPosition(getX(),getY());
					set(press);
					pressTask.run();
					isTouched = true;
				}else{
					ret = false;
				}
			}else{
				ret = false;
			}
		}
		return ret;
	}
}
