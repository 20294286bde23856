/*
 * Holds a width, a height and a colour chosen by index from eight fixed colours.
 */
package com.IxroNo.Moustached_Balancer.Stuffs;

import com.badlogic.gdx.graphics.Color;

public class UD {
	public float width;
	public float height;
	public Color color;
	
	public UD(float width,float height,int color){
		this.width = width;
		this.height = height;
	
		// Only indices 0 to 7 set a colour; any other value leaves color null.
		switch (color){
		case 0:
			this.color = new Color(1f,0.38f,0.36f,1);
			break;
		case 1:
			this.color = new Color(0.3f,0.1f,0.42f,1);
		break;
		case 2:
			this.color = new Color(0.2f,0.6f,0f,1);
		break;
		case 3:
			this.color = new Color(0.22f,0.07f,0.42f,1);
			break;
		case 4:
			this.color = new Color(0.988f,0.87f,0f,1);
			break;
		case 5:
			this.color = new Color(0.09f,0.188f,0.22f,1);
			break;
		case 6:
			this.color = new Color(0f,0.35f,0.5f,1);
			break;
		case 7:
			this.color = new Color(0.81f,0.12f,0.24f,1);
			break;
		}                                                                          
	}
}
