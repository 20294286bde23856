/*
 * Lets the tween engine animate a Box2D body's y position under tween type posY, reading the
 * current y and writing each new one.
 */
package com.IxroNo.Moustached_Balancer.Stuffs.Accessors;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.physics.box2d.Body;

public class BA implements TweenAccessor<Body> {
    public static final int posY = 0;


    @Override
    public int getValues(Body target, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case posY:
                returnValues[0] = target.getPosition().y;
                return 1;
        }
        assert false;
        return -1;

    }

    @Override
    public void setValues(Body target, int tweenType, float[] newValues) {

        switch (tweenType) {
            case posY:
                // setTransform also sets the angle, so each tween step resets the body's rotation
                // to 0 while x is kept.
                target.setTransform(target.getPosition().x, newValues[0], 0);
                return;
        }
        assert false;

    }
}
