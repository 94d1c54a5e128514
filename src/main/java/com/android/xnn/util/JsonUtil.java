/*
 * Wraps one shared Gson instance to convert between JSON strings and objects or lists. Each method
 * catches any exception, prints its stack trace and returns null instead of throwing, so callers
 * must check for null to detect a failed conversion.
 */
package com.android.xnn.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Json解析
 */
public class JsonUtil {

    private static Gson gson = new Gson();

    public static <T> T parseJson(String jsonString, Class<T> cls) {
        T parseObj = null;
        try {
            parseObj = gson.fromJson(jsonString, cls);
        } catch (Exception e) {
            e.printStackTrace();
            parseObj = null;
        }
        return parseObj;
    }

    /**
     * Use this overload with a Type, such as one taken from a TypeToken, when the target is
     * generic, since a Class cannot carry type arguments.
     */
    public static <T> T parseJson(String json, Type paramType) {
        T parseObj = null;
        try {
            parseObj = gson.fromJson(json, paramType);
        } catch (Exception e) {
            e.printStackTrace();
            parseObj = null;
        }
        return parseObj;
    }

    public static String toJson(Object object) {
        String json = null;
        try {
            json = gson.toJson(object);
        } catch (Exception e) {
            json = null;
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Works like the Type overload of parseJson, but the result is typed as a List, so paramType
     * must describe a list type.
     */
    public static <T> List<T> psrseList(String jsonString, Type paramType) {
        List<T> parseObj = null;
        try {
            parseObj = gson.fromJson(jsonString, paramType);
        } catch (Exception e) {
            e.printStackTrace();
            parseObj = null;
        }
        return parseObj;
    }

    public static <T> String psrseList(List<T> list, Type paramType) {
        String json = null;
        // A null list returns null without calling Gson.
        if (list != null) {
            try {
                json = gson.toJson(list, paramType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return json;
    }
}
