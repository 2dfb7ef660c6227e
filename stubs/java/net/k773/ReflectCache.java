package net.k773;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Stand-in for the obfuscator's run-time, which resolves the hidden member names behind numeric
 * ids. It packs call arguments and resolves no id: every field or method asked for by id is
 * reported missing, so the calls made through it fail.
 */
public class ReflectCache {

	public static Object[] args(Object... args) {
		return args;
	}

	public static Object[] longArgs(long value) {
		return new Object[] { value };
	}

	public static Object[] noArgs() {
		return new Object[0];
	}

	public static Field field(long id) throws NoSuchFieldException {
		throw new NoSuchFieldException("unresolved field id " + id);
	}

	public static Method method(long id) throws NoSuchMethodException {
		throw new NoSuchMethodException("unresolved method id " + id);
	}
}
