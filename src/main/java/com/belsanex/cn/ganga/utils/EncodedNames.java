/*
 * Three byte-array constants, one each for configuration change, new intent and permission result.
 * Of these events, only the new intent also has a typed method in IActivityStub.
 */
package com.belsanex.cn.ganga.utils;

/**
 * Names of the channel stub's methods, hidden by the code. Their bytes are not part of this
 * project, so they stay empty: a lookup by one of them fails and is logged by its caller.
 */
public final class EncodedNames {

	public static final byte[] configChangedMethodName = {};
	public static final byte[] newIntentName = {};
	public static final byte[] permissionResultMethodName = {};
}
