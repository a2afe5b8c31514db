package com.mx.zalreno.vivo.utils;

import android.util.Log;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class GlobalUtils {
    /**
     * The object's fields as its JSON gives them: nested objects as JSONObject, numbers as parsed.
     * Null, or anything that is not a JSON object, gives an empty map.
     */
    public static Map<String, Object> getObjValue(Object object) {
        Map<String, Object> map = new HashMap<>();
        if (object == null) {
            return map;
        }
        try {
            JSONObject json = new JSONObject(new Gson().toJson(object));
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, json.get(key));
            }
        } catch (JSONException e) {
            Log.e("GlobalUtils", "not a JSON object: " + object, e);
        }
        return map;
    }
}
