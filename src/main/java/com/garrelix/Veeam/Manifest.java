package com.garrelix.Veeam;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
    /**
     * The permission name is a literal that includes the full package name, so it does not change
     * if the package is renamed.
     */
    public static final class permission {
        public static final String C2D_MESSAGE="com.garrelix.Veeam.permission.C2D_MESSAGE";
    }
}
