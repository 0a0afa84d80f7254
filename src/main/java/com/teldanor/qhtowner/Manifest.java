/*
 * Holds custom permission names as string constants in a nested permission class, for use in code.
 */
package com.teldanor.qhtowner;

/**
 * Centralized catalog of permissions.
 */
public final class Manifest {
    public Manifest() {
    }

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.teldanor.qhtowner.permission.JPUSH_MESSAGE";
        public static final String qhtowner = "baidu.push.permission.WRITE_PUSHINFOPROVIDER.com.qht.qhtowner";
    }
}
