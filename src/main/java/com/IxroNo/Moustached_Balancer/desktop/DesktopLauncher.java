/*
 * Opens the game in a 480 by 800 desktop window and hands it PhoneServicesStandIn, so every
 * platform call is printed rather than reaching a phone.
 */
package com.IxroNo.Moustached_Balancer.desktop;

import com.IxroNo.Moustached_Balancer.Moustached_Balancer;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

public class DesktopLauncher {
	public static void main(String[] arg) {
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.width = 480;
		config.height = 800;
		new LwjglApplication(new Moustached_Balancer(new PhoneServicesStandIn()), config);
	}
}
