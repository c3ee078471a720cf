/*
 * Holds six permission name strings, each prefixed with the application package and grouped in the
 * nested permission class, so code can refer to a constant instead of repeating the literal.
 */
package com.common.module;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    public static final class permission {
        public static final String MESSAGE = "com.temporary.powercloudnew.push.permission.MESSAGE";
        public static final String C2D_MESSAGE = "com.temporary.powercloudnew.permission.C2D_MESSAGE";
        public static final String PUSH_PROVIDER = "com.temporary.powercloudnew.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER = "com.temporary.powercloudnew.permission.PUSH_WRITE_PROVIDER";
        public static final String MIPUSH_RECEIVE = "com.temporary.powercloudnew.permission.MIPUSH_RECEIVE";
        public static final String PROCESS_PUSH_MSG = "com.temporary.powercloudnew.permission.PROCESS_PUSH_MSG";
    }
}
