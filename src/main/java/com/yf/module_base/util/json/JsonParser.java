package com.yf.module_base.util.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Reads the speech recognizer's result JSON. */
public class JsonParser {
    /** The text of an IAT result: the first candidate word of each entry of "ws", joined. */
    public static String parseIatResult(String json) {
        StringBuilder text = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).optJSONArray("ws");
            for (int i = 0; words != null && i < words.length(); i++) {
                JSONArray candidates = words.getJSONObject(i).optJSONArray("cw");
                if (candidates != null && candidates.length() > 0) {
                    text.append(candidates.getJSONObject(0).optString("w"));
                }
            }
        } catch (JSONException e) {
            return "";
        }
        return text.toString();
    }
}
