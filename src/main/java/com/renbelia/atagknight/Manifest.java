/*
 * Constant holding the full name of this package's C2D_MESSAGE permission.
 */
package com.renbelia.atagknight;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.renbelia.atagknight.permission.C2D_MESSAGE";
  }
}
