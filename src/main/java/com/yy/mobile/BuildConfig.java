package com.yy.mobile;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
	public static final boolean DEBUG = false;
	public static final String APPLICATION_ID = "com.yy.mobile";
	public static final String BUILD_TYPE = "release";
	public static final String FLAVOR = "";
	public static final int VERSION_CODE = 4769;
	public static final String VERSION_NAME = "5.0.1-SNAPSHOT";
    public static final int BUILD_NUMBER = 4769;
    public static final String BUILD_OBJ = "audience_oppo_5_feature";
    public static final int SVN_REVISION = 1;
}
