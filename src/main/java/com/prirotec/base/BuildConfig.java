package com.prirotec.base;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
