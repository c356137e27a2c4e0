/*
 * Joins the recognized words of a speech-dictation JSON result into one string.
 */
package com.alnorex.manji.utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 讯飞听写结果解析
 */
public class JsonParser {

    /** 取出 ws[].cw[0].w 依次拼接成文字 */
    public static String parseIatResult(String json) {
        StringBuilder ret = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                ret.append(items.getJSONObject(0).getString("w"));
            }
        } catch (Exception e) {
            // On malformed input the text gathered so far is returned, so a failure partway
            // through gives a partial string and a failure at the top gives an empty one.
            e.printStackTrace();
        }
        return ret.toString();
    }
}
