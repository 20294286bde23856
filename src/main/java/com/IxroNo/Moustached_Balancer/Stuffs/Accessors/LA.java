/*
 * Lets the tween engine animate the long inside an FA under tween type num, passing it through the
 * engine's float array.
 */
package com.IxroNo.Moustached_Balancer.Stuffs.Accessors;

import aurelienribon.tweenengine.TweenAccessor;

public class LA implements TweenAccessor<FA>{
     public static final int num = 0;

    @Override
    public int getValues(FA target, int tweenType, float[] returnValues) {
        switch (tweenType){
            case num:
                // Widening to float rounds longs whose magnitude exceeds 2^24.
                returnValues[0] = target.l;
                return 1;
        }
        assert false;
        return -1;
    }

    @Override
    public void setValues(FA target, int tweenType, float[] newValues) {
        switch (tweenType){
            case num:
                // The cast drops the fraction, so 3.9 stores 3.
                target.l = (long) newValues[0];
                return;
        }
        assert false;
    }
}
