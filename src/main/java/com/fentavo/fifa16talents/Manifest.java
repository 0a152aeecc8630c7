/*
 * Exposes the app's C2D_MESSAGE permission name as a string constant in a nested permission class.
 */
package com.fentavo.fifa16talents;

public final class Manifest {
    public Manifest() {
    }

    public static final class permission {
        public static final String C2D_MESSAGE = "com.fentavo.fifa16talents.permission.C2D_MESSAGE";

        public permission() {
        }
    }
}
