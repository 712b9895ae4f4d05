package com.zenvevan.taxi.client.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Reads one JSON object text into plain Java values: objects become HashMap, arrays ArrayList,
 * JSON null becomes null; strings, booleans and numbers stay as parsed (whole numbers Integer or
 * Long, others Double). Every value is Serializable, so the maps can travel as extras.
 */
public class JSONParser {

    private JSONObject json = null;

    /**
     * Throws JSONException when the text is not a JSON object.
     */
    public JSONParser(String text) throws JSONException {
        json = new JSONObject(text);
    }

    public HashMap<String, Object> convertJson2HashMap() throws JSONException {
        return toMap(json);
    }

    private static HashMap<String, Object> toMap(JSONObject object) throws JSONException {
        HashMap<String, Object> map = new HashMap<String, Object>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, toValue(object.get(key)));
        }
        return map;
    }

    private static ArrayList<Object> toList(JSONArray array) throws JSONException {
        ArrayList<Object> list = new ArrayList<Object>();
        for (int i = 0; i < array.length(); i++) {
            list.add(toValue(array.get(i)));
        }
        return list;
    }

    private static Object toValue(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        } else if (value instanceof JSONArray) {
            return toList((JSONArray) value);
        } else if (value == JSONObject.NULL) {
            return null;
        }
        return value;
    }
}
