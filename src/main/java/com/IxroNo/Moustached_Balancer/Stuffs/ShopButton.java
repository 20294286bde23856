/*
 * Shop slot for one character model, numbered from 1. Its bought and selected state is read from
 * and written to UDH storage, and its tint shows that state. The sprite itself takes the place
 * background's geometry; when the model is not bought, draw shows the 499 price over it, and
 * otherwise the model picture. A touch inside the slot either buys the model, if MainScreen.money
 * covers the price, or selects it after clearing the selection on every slot in MainScreen.shopL.
 */
package com.IxroNo.Moustached_Balancer.Stuffs;

import com.IxroNo.Moustached_Balancer.Screens.LS;
import com.IxroNo.Moustached_Balancer.Screens.MainScreen;
import com.IxroNo.Moustached_Balancer.Stuffs.ForData.UDH;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class ShopButton extends Sprite {
	
	public Sprite place;
	public Sprite button;

	public boolean isBuy;
	public boolean isChecked;
	
	private int num;
	
	public ShopButton(int Num,float x, float y){
		num = Num;
		
		// Model 1 is always marked bought and stored as such. It is also selected here, though the
		// next lines overwrite both flags from storage.
		if (num==1) {
			isBuy = true;
			isChecked = true;
 			UDH.setBuyPlayer(1,1L);
		}
		place = new Sprite (LS.am.get("nGame/place.png", Texture.class));
		
		isBuy = UDH.getBuyPlayer(num) == 1L;
		isChecked = UDH.getPlayerType() == num;
		
		// Tint is maroon for not bought, green for the selected model and magenta for bought but
		// not selected.
		if (!isBuy) {
			place.setColor(Color.MAROON);
		}else{
			if (isChecked){
				place.setColor(Color.GREEN);
			}else{
				place.setColor(1f, 0f, 1f, 1f);
			}
		}
		
		button = new Sprite(LS.am.get("nGame/model/model"+(num-1)+".png", Texture.class));
		place.setSize(MainScreen.w * 0.2f, MainScreen.w * 0.2f * 1.27f);
		
		button.setSize(MainScreen.w * 0.2f , MainScreen.w * 0.2f * 1.27f);
	    
		// The slot is offset by -MainScreen.w in x and +MainScreen.h in y. checkforpress maps touches
		// into the same space, so change both together.
		place.setPosition((x-MainScreen.w-button.getWidth()/2), y - button.getHeight()/2+MainScreen.h);
		button.setPosition((x-MainScreen.w-button.getWidth()/2), y - button.getHeight()/2+MainScreen.h);
		set(place);
		setAlpha(0.3f);
		
	}

	
	@Override
	public void draw (Batch batch){
		super.draw(batch);
		if (!isBuy){
			LS.font.draw(MainScreen.batch,"499",getX()+getWidth()/2 - LS.font.getBounds("499").width/2, getY()+getHeight()/2 + LS.font.getBounds("499").height/2);
		}else{
			button.draw(batch);
		}
	}
	

	public boolean checkforpress(int touchX,int touchY){
		boolean ret = true;
		float x = touchX;
		float y = Gdx.graphics.getHeight() - touchY;

		// Flips y to bottom-up, then scales both axes to world units. For example, on a screen the
		// same size as the world, a touch at x = w lands at x = -0.5w after the 1.5w shift below.
		x = (x/Gdx.graphics.getWidth()) * (MainScreen.w);

				
		y = (y/Gdx.graphics.getHeight())  * MainScreen.h + 300.0f;				
							
		x = x - 1.5f*(MainScreen.w);
		if ((x > getX() && x < getX() + getWidth())&& (y > getY() && y < getY() + getHeight())){
		
			if (!isBuy){
				// Buying needs at least 499. The price comes off both the stored balance and
				// MainScreen.money, and the slot turns magenta but stays unselected.
				if (MainScreen.money >= 499){
					isBuy = true;
					UDH.setBuyPlayer(num, 1L);
					setColor(1f, 0f, 1f, 1f);
					setAlpha(0.3f);
					UDH.earnMoney(-499L);
					MainScreen.money -= 499;
				}
			}else{
				if (!isChecked){
					// Clears the selection on every slot and tints the bought ones magenta before
					// this one turns green, so only one model ends up selected.
					for (ShopButton shopB: MainScreen.shopL) {
						shopB.isChecked = false;
						if (shopB.isBuy){
							shopB.setColor(1f, 0f, 1f, 1f);
							shopB.setAlpha(0.3f);
						}
					}
					isChecked = true;
					UDH.setPlayerType(num);
					setColor(Color.GREEN);
					setAlpha(0.3f);
				} 
			}
		}else{
			ret = false;
		}
		// Returns true for any touch inside the slot, even when nothing changes, e.g. when there
		// is too little money or the model is already selected.
		return ret;
	}

	
}
