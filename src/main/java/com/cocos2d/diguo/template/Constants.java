package com.cocos2d.diguo.template;

/**
 * Compile-time constants are inlined into the classes that use them, so those classes need
 * recompiling after a change.
 */
public class Constants {
    public static final int STORE_AMAZON = 1;
    // The store this build is for: Google Play, not Amazon.
    public static final int STORE_CODE = 0;
}
