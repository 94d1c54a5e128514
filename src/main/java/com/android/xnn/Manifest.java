package com.android.xnn;

/**
 * THIS IS AN AUTO-GENERATED FILE!  DO NOT MODIFY!
 */

public final class Manifest {
  public static final class permission {
    /**
     * The permission name is the application id plus ".permission.JPUSH_MESSAGE".
     */
    public static final String JPUSH_MESSAGE = "com.android.xnn.permission.JPUSH_MESSAGE";
  }
}
