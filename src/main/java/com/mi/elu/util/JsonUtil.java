package com.mi.elu.util;

import com.a.a.a.c_2;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.util.List;

/**
 * JSON through Gson. A field annotated with c_2 takes the name the annotation gives, so entities
 * map to the server's field names.
 */
public class JsonUtil {

	private static final Gson GSON = new GsonBuilder()
			.setFieldNamingStrategy(new FieldNamingStrategy() {
				@Override
				public String translateName(Field field) {
					c_2 name = field.getAnnotation(c_2.class);
					return name != null ? name.a() : field.getName();
				}
			}).create();

	public static String toJson(Object object) {
		return GSON.toJson(object);
	}

	public static <T> T fromJson(String json, Class<T> clazz) {
		return GSON.fromJson(json, clazz);
	}

	public static <T> List<T> parseList(String json, Class<T> clazz) {
		return GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
	}
}
