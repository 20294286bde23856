/*
 * Lets the tween engine animate a camera's x or y coordinate separately; each tween type reads or
 * writes one value and leaves the other two axes as they are. After writing, setValues calls
 * update() on the static MainScreen.camera rather than on target, so the recomputed matrices
 * belong to that camera.
 */
package com.IxroNo.Moustached_Balancer.Stuffs.Accessors;

import aurelienribon.tweenengine.TweenAccessor;

import com.IxroNo.Moustached_Balancer.Screens.MainScreen;
import com.badlogic.gdx.graphics.Camera;

public class CA implements TweenAccessor<Camera>{
    public static final int posX = 1;
    public static final int posY = 2;


    @Override
    public int getValues(Camera target, int tweenType, float[] returnValues) {
        switch (tweenType){
            case posX:
                returnValues[0] = target.position.x;
                return 1;
            case posY:
                returnValues[0] = target.position.y;
                return 1;
            // An unknown type fails the assert when assertions are on, else -1 is returned.
            default:
                assert false;
                return -1;
        }
    }

    @Override
    public void setValues(Camera target, int tweenType, float[] newValues) {
        switch (tweenType){
            case posX:
                target.position.set(newValues[0], target.position.y, target.position.z);
                MainScreen.camera.update();
                break;
            case posY:
                target.position.set(target.position.x, newValues[0], target.position.z);
                MainScreen.camera.update();
                break;
            default:
                assert false;

        }
    }
}
