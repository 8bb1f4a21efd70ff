/* Stand-in for WiEngine's TargetSelector: calls a public method of its target by reflection. */
package com.wiyun.engine.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TargetSelector {

	private final Object mTarget;
	private final String mName;
	private final Class<?>[] mTypes;
	private final Object[] mArgs;

	/** @param signature "name(float)" or "name" */
	public TargetSelector(Object target, String signature, Object[] args) {
		mTarget = target;
		int open = signature.indexOf('(');
		mName = open < 0 ? signature : signature.substring(0, open);
		String params = open < 0 ? "" : signature.substring(open + 1, signature.indexOf(')')).trim();
		String[] names = params.isEmpty() ? new String[0] : params.split(",");
		mTypes = new Class<?>[names.length];
		for (int i = 0; i < names.length; i++) {
			String n = names[i].trim();
			mTypes[i] = "float".equals(n) ? float.class : "int".equals(n) ? int.class : "boolean".equals(n) ? boolean.class : Object.class;
		}
		mArgs = args == null ? new Object[0] : args;
	}

	public void invoke() {
		try {
			Method m = mTarget.getClass().getMethod(mName, mTypes);
			m.invoke(mTarget, mArgs);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("no method " + mName + " in " + mTarget.getClass(), e);
		}
	}
}
