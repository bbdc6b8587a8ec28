/*
 * Turns UTF-8 JSON bytes into TWDataInfo trees with lower-cased keys, and keeps the last result
 * for the caller. parse and pareConf both reset mData and go through parseObj(String). parseObj
 * recurses into nested objects through parseObj(JSONObject), turns arrays into lists via pareArray
 * or pareStringArray, and stores other values as org.json returns them. A failure is recorded as a
 * "message" entry in mData, which getError reads. pareConf also sets mIsError and requires a "rev"
 * key.
 */
package com.as.adt.service;

import com.as.adt.data.TWDataInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TWJsonParser {

    boolean mIsError;
    /**
     * Result of the last parse or pareConf. On failure it holds a "message" entry, either alone or
     * beside the parsed keys.
     */
    TWDataInfo mData;

    /**
     * 判断是否失败
     */
    public boolean isError() {
        return mIsError;
    }

    /**
     * 获取错误信息
     */
    public String getError() {
        // Also returns a "message" field that came from the JSON itself, since the parsed data and
        // the failure text share this key.
        if (mData != null) {
            return mData.getString("message");
        }
        return null;
    }

    /**
     * 解析后的数据对象
     */
    public TWDataInfo getData() {
        return mData;
    }

    /**
     * 解析配置信息
     *
     * @param data 原始数据
     */
    public void pareConf(byte[] data) {
        mData = null;
        try {
            if (data == null || data.length == 0) {
                throw new Exception("获取不到配置信息");
            }
            String str = new String(data, "utf-8");
            // Drops a leading byte-order mark U+FEFF, which would otherwise stop the text from
            // parsing as a JSON object.
            if (str.startsWith("\uFEFF")) {
                str = str.substring(1);
            }
            mData = parseObj(str);
            // Valid JSON without a "rev" key also fails; mData then keeps the parsed keys and
            // gains "message".
            if (mData == null || !mData.containsKey("rev")) {
                throw new Exception("获取不到配置信息");
            }
        } catch (Exception ex) {
            // mData is still null if decoding or parsing threw, so a fresh object is made to carry
            // the message.
            if (mData == null) {
                mData = new TWDataInfo();
            }
            mIsError = true;
            mData.put("message", ex.getMessage());
        }
    }

    /**
     * 解析数据列表
     *
     * @param jArray JSON数组对象
     */
    public List<TWDataInfo> pareArray(JSONArray jArray) throws Exception {
        List<TWDataInfo> dataList = null;
        // Returns null, not an empty list, for a null or empty array.
        int len = jArray != null ? jArray.length() : 0;
        if (len != 0) {
            dataList = new ArrayList<TWDataInfo>();
            for (int i = 0; i < len; i++) {
                // getJSONObject throws if a later element is not an object, so this path works
                // only when every element is an object.
                JSONObject jObj = jArray.getJSONObject(i);
                int fieldCount = jObj != null ? jObj.length() : 0;
                // Objects with no fields are skipped, so the list can be shorter than the array.
                // Each kept object is serialised again and parsed by parseObj(String).
                if (fieldCount != 0) {
                    dataList.add(parseObj(jObj.toString()));
                }
            }
        }
        return dataList;
    }

    /**
     * 解析数据列表
     *
     * @param jArray JSON数组对象
     */
    public List<String> pareStringArray(JSONArray jArray) throws Exception {
        List<String> dataList = null;
        int len = jArray != null ? jArray.length() : 0;
        if (len != 0) {
            dataList = new ArrayList<String>();
            for (int i = 0; i < len; i++) {
                // Every element goes through toString. Numbers after a string first element become
                // text, and a JSON null becomes "null".
                dataList.add(jArray.get(i).toString());
            }
        }
        return dataList;
    }

    /**
     * 解析数据对象
     *
     * @param jObj JSON对象
     */
    public TWDataInfo parseObj(JSONObject jObj) throws Exception {

        TWDataInfo data = null;
        if (jObj == null) {
            return data;
        }
        data = new TWDataInfo();
        for (Iterator<String> keys = jObj.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object obj = jObj.get(key);
            if (obj instanceof JSONArray) {
                JSONArray jArray = (JSONArray) obj;
                if (jArray == null || jArray.length() <= 0) {
                    continue;
                }
                // The first element decides the list type. Arrays that start with anything else,
                // such as a number or a nested array, are dropped.
                if (jArray.get(0) instanceof JSONObject) {
                    List<TWDataInfo> list = pareArray(jArray);
                    if (list == null || list.size() == 0) {
                        continue;
                    }
                    data.put(key.toLowerCase(), list);
                } else if (jArray.get(0) instanceof String) {
                    List<String> list = pareStringArray(jArray);
                    if (list == null || list.size() == 0) {
                        continue;
                    }
                    data.put(key.toLowerCase(), list);
                }
            } else if (obj instanceof JSONObject) {
                JSONObject jObject = (JSONObject) obj;
                if (jObject == null) {
                    continue;
                }
                data.put(key.toLowerCase(), parseObj(jObject));
            } else {
                obj = jObj.get(key);
                // The org.json null marker prints as "null", so JSON nulls are left out; a string
                // value "null" is left out too.
                if (obj == null || obj.toString().equals("null")) {
                    continue;
                }
                data.put(key.toLowerCase(), obj);
            }
        }

        return data;
    }

    /**
     * 解析数据对象
     *
     * @param strJSON JSON字符串
     */
    public TWDataInfo parseObj(String strJSON) throws Exception {
        // Uses the same per-key rules as parseObj(JSONObject). A null or empty string gives null,
        // and malformed text throws from the JSONObject constructor.
        if (strJSON == null || strJSON.length() == 0) {
            return null;
        }
        JSONObject jObj = new JSONObject(strJSON);

        TWDataInfo data = new TWDataInfo();
        for (Iterator<String> keys = jObj.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object obj = jObj.get(key);
            if (obj instanceof JSONArray) {
                JSONArray jArray = (JSONArray) obj;
                if (jArray == null || jArray.length() <= 0) {
                    continue;
                }
                if (jArray.get(0) instanceof JSONObject) {
                    List<TWDataInfo> list = pareArray(jArray);
                    if (list == null || list.size() == 0) {
                        continue;
                    }
                    data.put(key.toLowerCase(), list);
                } else if (jArray.get(0) instanceof String) {
                    List<String> list = pareStringArray(jArray);
                    if (list == null || list.size() == 0) {
                        continue;
                    }
                    data.put(key.toLowerCase(), list);
                }
            } else if (obj instanceof JSONObject) {
                JSONObject jObject = (JSONObject) obj;
                if (jObject == null) {
                    continue;
                }
                data.put(key.toLowerCase(), parseObj(jObject));
            } else {
                obj = jObj.get(key);
                if (obj == null || obj.toString().equals("null")) {
                    continue;
                }
                data.put(key.toLowerCase(), obj);
            }
        }
        return data;
    }

    /**
     * 解析JSON数据
     *
     * @param data 原始数据
     */
    public void parse(byte[] data) {
        mData = null;
        // Empty input leaves mData null with no error recorded.
        if (data == null || data.length == 0) {
            return;
        }
        try {
            mData = parseObj(new String(data, "utf-8"));
        } catch (Exception ex) {
            // Unlike pareConf, a failure here does not set mIsError; only the "message" entry in
            // mData marks it.
            if (mData == null) {
                mData = new TWDataInfo();
            }
            mData.put("message", ex.getMessage());
        }
    }
}
