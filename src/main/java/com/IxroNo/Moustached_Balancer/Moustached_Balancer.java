/*
 * Game entry point that keeps the host-supplied platform interface in a static field. On create it
 * opens the loading screen, which later hands over to the main screen.
 */
package com.IxroNo.Moustached_Balancer;

import com.IxroNo.Moustached_Balancer.Interfaces.MainInterface;
import com.IxroNo.Moustached_Balancer.Screens.LS;
import com.badlogic.gdx.Game;

public class Moustached_Balancer extends Game {

	public static LS ls;
	public static MainInterface ti;
	
	public Moustached_Balancer(MainInterface _inter) {
		ti = _inter;
	}
	
	@Override
	public void create() {
		ls = new LS();
        setScreen(ls);
	}

}
