/*
 * Tweens width alone and then width and height together, running the same steps on a plain Sprite
 * and on a SpriteButton so each goes through the accessor registered for its class.
 */
package com.IxroNo.Moustached_Balancer;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.IxroNo.Moustached_Balancer.Stuffs.SpriteButton;
import com.IxroNo.Moustached_Balancer.Stuffs.Accessors.SA;
import com.IxroNo.Moustached_Balancer.Stuffs.Accessors.SprA;
import com.badlogic.gdx.graphics.g2d.Sprite;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

/** Width and size tweens on sprites (SprA) and buttons (SA, same type values), through the tween engine. */
public class AccessorsTest {

	@Test
	public void widthTweenKeepsHeightAndSizeTweenSetsBoth() {
		Tween.registerAccessor(Sprite.class, new SprA());
		Tween.registerAccessor(SpriteButton.class, new SA());
		Sprite sprite = new Sprite();
		SpriteButton button = new SpriteButton(0, new Sprite(), new Sprite(), 10, 20, 0, 0, null);
		for (Sprite s : new Sprite[] {sprite, button}) {
			s.setSize(10, 20);
			TweenManager manager = new TweenManager();
			Tween.to(s, SprA.width, 1).target(40).start(manager);
			// Advancing 2 seconds on a 1-second tween finishes it, so the width lands exactly on
			// 40 and a zero delta in the asserts is enough.
			manager.update(2);
			assertEquals(40, s.getWidth(), 0);
			assertEquals(20, s.getHeight(), 0);
			Tween.to(s, SprA.widthHeight, 1).target(30, 50).start(manager);
			manager.update(2);
			assertEquals(30, s.getWidth(), 0);
			assertEquals(50, s.getHeight(), 0);
		}
	}
}
