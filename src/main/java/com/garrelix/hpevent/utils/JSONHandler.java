/*
 * Builds data objects from JSON text by reflection: parse() reads the text, fill() creates the
 * object and walks its keys, findSetter() looks up each setter, and convert() shapes each value,
 * calling fill() again for nested objects and itself for array items. The target class needs a
 * public no-argument constructor, and pkg limits which classes nested objects may become.
 */
package com.garrelix.hpevent.utils;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills a data object from a JSON object: for each key K the setter "set"+K (first letter
 * upper-cased) gets the value, converted to the setter's type. Keys without a setter, null values
 * and values that do not fit the setter are skipped. Nested objects and arrays become objects of
 * the given package (arrays into List setters).
 */
public class JSONHandler
{
	/**
	 * Tells fill() to leave the setter uncalled.
	 */
	private static final Object SKIP = new Object();

	public Object parse(String json, Class<?> cls, String pkg) throws Exception
	{
		return fill(new JSONObject(json), cls, pkg);
	}

	private Object fill(JSONObject obj, Class<?> cls, String pkg) throws Exception
	{
		Object target = cls.newInstance();
		Iterator<String> keys = obj.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			// Only the first letter is raised: the key "StartTime" looks for setStartTime and
			// "created_at" for setCreated_at; an empty key is passed over.
			Method setter = key.length() == 0 ? null
					: findSetter(cls, "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1));
			if (setter == null)
				continue;
			Object value = convert(obj.get(key), setter.getParameterTypes()[0],
					setter.getGenericParameterTypes()[0], pkg);
			if (value != SKIP)
				setter.invoke(target, value);
		}
		return target;
	}

	private static Method findSetter(Class<?> cls, String name)
	{
		// With overloads, whichever one-argument match getMethods() returns first is taken, an
		// order Java does not fix, so it may not be the String one.
		for (Method m : cls.getMethods())
			if (m.getName().equals(name) && m.getParameterTypes().length == 1)
				return m;
		return null;
	}

	private Object convert(Object value, Class<?> type, Type generic, String pkg) throws Exception
	{
		if (value == JSONObject.NULL)
			return SKIP;
		String text = value.toString();
		if (type == String.class)
			return text;
		if (type == boolean.class || type == Boolean.class)
			return value instanceof Boolean ? value : Boolean.valueOf(text.equalsIgnoreCase("true") || text.equals("1"));
		try {
			if (type == int.class || type == Integer.class)
				return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(text.trim());
			if (type == double.class || type == Double.class)
				return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(text.trim());
		} catch (NumberFormatException e) {
			return SKIP;
		}
		if (value instanceof JSONArray && List.class.isAssignableFrom(type) && generic instanceof ParameterizedType) {
			Type element = ((ParameterizedType) generic).getActualTypeArguments()[0];
			if (!(element instanceof Class))
				return SKIP;
			JSONArray array = (JSONArray) value;
			ArrayList<Object> list = new ArrayList<Object>();
			for (int i = 0; i < array.length(); i++) {
				Object item = convert(array.get(i), (Class<?>) element, element, pkg);
				if (item != SKIP)
					list.add(item);
			}
			return list;
		}
		if (value instanceof JSONObject && type.getName().startsWith(pkg + "."))
			return fill((JSONObject) value, type, pkg);
		return type.isInstance(value) ? value : SKIP;
	}
}
