/*
 * Reads and writes fields and finds methods by name through reflection. Each lookup searches the
 * runtime class and then each superclass until one declares a match, and makes that member
 * accessible so private members work too.
 */
package com.common.module.utils;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectUtils {
	/**
	 * 设置field
	 */
	public static void setField(Object obj, String field, Object value) {
		// A null target or empty name returns silently; a name no class declares is reported on
		// standard error, and a failing set only prints its stack trace.
		if (obj == null || TextUtils.isEmpty(field))
			return;
		Field f = null;
		Class<?> clazz = obj.getClass();
		while (f == null && null != clazz) {
			try {
				f = clazz.getDeclaredField(field);
				if (null != f)
					f.setAccessible(true);
			} catch (Throwable e) {
			}
			if (f == null) {
				clazz = clazz.getSuperclass();
			}
		}
		if (null != f) {
			try {
				f.set(obj, value);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		} else {
			System.err.println(field + " is not found in " + obj.getClass().getName());
		}
	}

	/**
	 * 获取方法对象
	 */
	public static Method getMethod(Class<?> clazz, String methodName, Class<?>... argsType) {
		Method m = null;
		while (m == null && clazz != null) {
			try {
				// Parameter types must match the declaration exactly; the result is null when no
				// class in the chain declares such a method.
				m = clazz.getDeclaredMethod(methodName, argsType);
				if (m != null)
					m.setAccessible(true);
			} catch (Exception e) {
			}
			if (m == null) {
				clazz = clazz.getSuperclass();
			}
		}
		return m;
	}

	/**
	 * 获取对象属性值
	 */
	public static Object getField(Object obj, String field) {
		if (obj == null)
			return null;
		Field f = null;
		Class<?> clazz = obj.getClass();
		while (f == null && null != clazz) {
			try {
				f = clazz.getDeclaredField(field);
				if (null != f)
					f.setAccessible(true);
			} catch (Exception e) {
			}
			if (f == null) {
				clazz = clazz.getSuperclass();
			}
		}
		// Null comes back for a null target, a missing field or an access failure, and also when
		// the field really holds null.
		Object ret = null;
		if (null != f) {
			try {
				ret = f.get(obj);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}

}
