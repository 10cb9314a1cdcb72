/*
 * Thin wrappers that turn a JSON string into an object through fastjson, either by class or by a
 * reflective Type.
 */
package com.dorromex.taofenba.util;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;

public class Convert {

    public static <T> T fromJson(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    /**
     * Takes a Type rather than a Class, so a generic target such as a list of beans keeps its
     * element type.
     */
    public static <T> T fromJson(String json, Type type) {
        return JSON.parseObject(json, type);
    }
}
