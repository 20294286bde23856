package com.IxroNo.Moustached_Balancer;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
