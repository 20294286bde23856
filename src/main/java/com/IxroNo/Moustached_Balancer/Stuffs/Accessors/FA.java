/*
 * Mutable holder of one long, so the tween engine can animate it.
 */
package com.IxroNo.Moustached_Balancer.Stuffs.Accessors;

public class FA {
    public long l;

    public FA(long value) {
        this.l = value;
    }
}
