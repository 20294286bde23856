/*
 * Lets the tween engine animate a libGDX Sprite, the tween type id picking the property: position,
 * alpha, rotation, width alone, or width and height. getValues writes the current values into the
 * engine's array and returns their count; setValues consumes the same number of slots, so both
 * switches must stay in step for each type. Ids 0 to 4 repeat those of the SpriteButton accessor.
 */
package com.IxroNo.Moustached_Balancer.Stuffs.Accessors;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class SprA implements  TweenAccessor<Sprite> {

    ///В этом классе реализовано, как можно использовать всего одним классом различные аним. функции.
    ///Функцией в данном случае служит tweenType
    ///Если tweenType изменится, то изменяемое значение тоже изменится
    public static final int posXY = 0;
    public static final int alpha = 1;
    public static final int rotation = 2;
    public static final int width = 3;
    public static final int widthHeight = 4;


    @Override
    public int getValues(Sprite target, int tweenType, float[] returnValues) {
        switch (tweenType){
            // posXY and widthHeight use two slots; every other type uses one.
            case posXY:
                returnValues[0] = target.getX();
                returnValues[1] = target.getY();
                return 2;
            case alpha:
                // Alpha comes from the sprite's color; setAlpha writes it back.
                returnValues[0] = target.getColor().a;
                return 1;
            case rotation:
                returnValues[0] = target.getRotation();
                return 1;
            case width:
                returnValues[0] = target.getWidth();
                return 1;
            case widthHeight:
                returnValues[0] = target.getWidth();
                returnValues[1] = target.getHeight();
                return 2;
            default:
                assert false;
                return -1;
        }
    }

    @Override
    public void setValues(Sprite target, int tweenType, float[] newValues) {
        switch (tweenType){
            case posXY:
                target.setPosition(newValues[0], newValues[1]);
                break;
            case alpha:
                target.setAlpha(newValues[0]);
                break;
            case rotation:
                target.setRotation(newValues[0]);
                break;
            case width:
                // Keeping the current height makes this a width-only tween.
                target.setSize(newValues[0], target.getHeight());
                break;
            case widthHeight:
                target.setSize(newValues[0], newValues[1]);
                break;
            default:
                assert false;
        }
    }
}
