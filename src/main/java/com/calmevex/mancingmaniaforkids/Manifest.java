package com.calmevex.mancingmaniaforkids;

/**
 * Collection of permissions to be used in the application
 */
public final class Manifest {

    /**
     * Collection of application level permissions
     */
    public static final class permission {
        /**
         * Permission name is the application package plus a permission suffix.
         */
        public static final String C2D_MESSAGE = "com.calmevex.mancingmaniaforkids.permission.C2D_MESSAGE";
    }
}
