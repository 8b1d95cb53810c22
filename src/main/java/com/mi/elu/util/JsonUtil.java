/*
 * Static wrappers around one shared Gson instance for writing objects and reading single objects
 * or typed lists.
 */
package com.mi.elu.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * JSON through Gson. A field annotated with @SerializedName takes the name the annotation gives, so
 * entities map to the server's field names.
 */
public class JsonUtil {

	private static final Gson GSON = new Gson();

	public static String toJson(Object object) {
		return GSON.toJson(object);
	}

	public static <T> T fromJson(String json, Class<T> clazz) {
		return GSON.fromJson(json, clazz);
	}

	public static <T> List<T> parseList(String json, Class<T> clazz) {
		// The parameterized type keeps the element class, so the list holds clazz objects rather
		// than Gson's default maps.
		return GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
	}
}
