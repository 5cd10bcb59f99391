/*
 * String constants naming two permissions: Android's install-packages permission and a message
 * permission scoped to this app's package.
 */
package com.jalvitix.catshitstar;

public final class Manifest {
  public static final class permission {
    public static final String INSTALL_PACKAGES="android.permission.INSTALL_PACKAGES";

    public static final String JPUSH_MESSAGE="com.jalvitix.catshitstar.permission.JPUSH_MESSAGE";
  }

}
