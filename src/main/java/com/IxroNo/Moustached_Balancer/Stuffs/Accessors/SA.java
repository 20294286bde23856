/*
 * Lets the tween engine animate a SpriteButton, with the tween type id choosing what moves:
 * position, alpha, rotation, width alone, or width and height together. getValues copies the
 * current values into the engine's array and returns how many it filled; setValues reads back that
 * many slots, so the two switches must agree for each type. A new type needs matching cases in
 * both methods and a distinct id.
 */
package com.IxroNo.Moustached_Balancer.Stuffs.Accessors;

import aurelienribon.tweenengine.TweenAccessor;

import com.IxroNo.Moustached_Balancer.Stuffs.SpriteButton;

public class SA implements  TweenAccessor<SpriteButton> {

    ///В этом классе реализовано, как можно использовать всего одним классом различные аним. функции.
    //Функцией в данном случае служит tweenType
    //Если tweenType изменится, то изменяемое значение тоже изменится
    public static final int posXY = 0;
    public static final int alpha = 1;
    public static final int rotation = 2;
    public static final int width = 3;
    public static final int widthHeight = 4;


    @Override
    public int getValues(SpriteButton target, int tweenType, float[] returnValues) {
        switch (tweenType){
            // posXY and widthHeight are the only two-slot types; every other type fills one slot.
            case posXY:
                returnValues[0] = target.getX();
                returnValues[1] = target.getY();
                return 2;
            case alpha:
                // Alpha is read from the color's a component but written through setAlpha.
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
    public void setValues(SpriteButton target, int tweenType, float[] newValues) {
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
                // Height is re-read each step, so only width is tweened.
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
