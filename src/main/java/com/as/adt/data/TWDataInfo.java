/*
 * A string-keyed HashMap used as a protocol data unit, with typed getters and two writers that
 * serialize it to a stream. toJson hands the whole map to JSONObject and writes UTF-8 bytes. toXml
 * walks the keys and writes nested tags, recursing into child TWDataInfo maps, lists and vectors.
 * The getters read through get and fall back to zero, empty text or a caller-supplied default
 * instead of throwing on missing or unparsable values. Serialization failures are logged with
 * TWLog rather than passed to the caller.
 */
package com.as.adt.data;

import com.as.adt.util.TWLog;
import com.as.adt.util.UiUtil;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * 协议数据单元
 */
public class TWDataInfo extends HashMap<String, Object> {
    private static final long serialVersionUID = 1L;

    // 序列化为JSON
    public void toJson(OutputStream os) {
        // An empty map writes nothing at all, not even an empty JSON object.
        if (size() < 1)
            return;
        JSONObject object = new JSONObject(this);
        try {
            // A stream exception is caught and logged, so the caller cannot tell whether any bytes
            // were written.
            os.write(object.toString().getBytes("UTF-8"));
        } catch (Exception e) {
            TWLog.error("CPCDataInfo to json", e);
        }
    }

    // 序列化为XML
    public void toXml(OutputStream os) {
        try {
            // An empty map returns here, so an empty nested child leaves only its parent's open
            // and close tags.
            if (size() < 1)
                return;
            Vector<?> vList;
            ArrayList<TWDataInfo> tdlist;
            Iterator<?> iterator;
            String key;
            String valueClassName;
            Object value;
            String nodeName;
            TWDataInfo subInfo;
            // One builder is reused for every tag and cleared after each write, so output reaches
            // the stream piece by piece in HashMap key order, which is not fixed.
            StringBuilder sqs = new StringBuilder(256);
            Set<String> keyString = this.keySet();
            // 将每个标签序列化
            for (String s : keyString) {
                key = s;
                value = get(key);
                // Null values are skipped, so their key produces no element.
                if (value == null)
                    continue;
                // 转换数据节点为文字
                valueClassName = value.getClass().getName();
                // Only the string value is escaped through StringFilter; the key is written as the
                // tag name unescaped.
                if (value instanceof java.lang.String) {
                    sqs.append('<');
                    sqs.append(key);
                    sqs.append('>');
                    sqs.append(
                            StringFilter.filterStringToXML(value.toString()));
                    sqs.append('<');
                    sqs.append('/');
                    sqs.append(key);
                    sqs.append('>');
                    os.write(sqs.toString().getBytes("UTF-8"));
                    sqs.delete(0, sqs.length());
                } else if (value instanceof java.util.ArrayList) {
                    // Each element is cast to TWDataInfo only when it is read, so a foreign
                    // element throws part-way through the output.
                    tdlist = (ArrayList<TWDataInfo>) value;
                    // Child tags use the key minus its last character, e.g. key items gives
                    // <items><item>...</item></items>; an empty key makes substring throw, which
                    // ends the whole write through the outer catch.
                    nodeName = key.substring(0, key.length() - 1);
                    sqs.append('<');
                    sqs.append(key);
                    sqs.append('>');
                    iterator = tdlist.iterator();
                    // 序列化子节点数据
                    while (iterator.hasNext()) {
                        sqs.append('<');
                        sqs.append(nodeName);
                        sqs.append('>');
                        // The opening child tag is flushed before recursing because the child
                        // writes straight to the same stream.
                        os.write(sqs.toString().getBytes("UTF-8"));
                        sqs.delete(0, sqs.length());
                        ((TWDataInfo) (iterator.next())).toXml(os);

                        sqs.append('<');
                        sqs.append('/');
                        sqs.append(nodeName);
                        sqs.append('>');
                        os.write(sqs.toString().getBytes("UTF-8"));
                        sqs.delete(0, sqs.length());
                    }

                    sqs.append('<');
                    sqs.append('/');
                    sqs.append(key);
                    sqs.append('>');
                    os.write(sqs.toString().getBytes("UTF-8"));
                    sqs.delete(0, sqs.length());
                } else if (value instanceof java.util.Vector) {
                    vList = (Vector<?>) value;
                    // Vector elements are plain maps, so one scratch TWDataInfo is filled with
                    // putAll, serialized and cleared for each element; the clear stops one
                    // element's keys from appearing in the next.
                    subInfo = new TWDataInfo();
                    nodeName = key.substring(0, key.length() - 1);
                    sqs.append('<');
                    sqs.append(key);
                    sqs.append('>');
                    int size = vList.size();
                    // 序列化子节点数据
                    for (int i = 0; i < size; i++) {
                        sqs.append('<');
                        sqs.append(nodeName);
                        sqs.append('>');
                        os.write(sqs.toString().getBytes("UTF-8"));
                        sqs.delete(0, sqs.length());

                        subInfo.putAll((Map<String, Object>) vList.elementAt(i));
                        subInfo.toXml(os);
                        subInfo.clear();
                        sqs.append('<');
                        sqs.append('/');
                        sqs.append(nodeName);
                        sqs.append('>');
                        os.write(sqs.toString().getBytes("UTF-8"));
                        sqs.delete(0, sqs.length());
                    }

                    sqs.append('<');
                    sqs.append('/');
                    sqs.append(key);
                    sqs.append('>');
                    os.write(sqs.toString().getBytes("UTF-8"));
                    sqs.delete(0, sqs.length());
                } else if (value instanceof TWDataInfo) {
                    // A nested map is wrapped in a single tag named by the key, with no per-item
                    // tag.
                    sqs.append('<');
                    sqs.append(key);
                    sqs.append('>');
                    // 序列化子节点数据
                    os.write(sqs.toString().getBytes("UTF-8"));
                    sqs.delete(0, sqs.length());
                    ((TWDataInfo) value).toXml(os);
                    sqs.append('<');
                    sqs.append('/');
                    sqs.append(key);
                    sqs.append('>');
                    os.write(sqs.toString().getBytes("UTF-8"));
                    sqs.delete(0, sqs.length());

                } else if (value instanceof java.lang.Integer
                        || "int".equals(valueClassName)) {
                    // Only Integer values reach this branch; other types such as Long, Double or
                    // Boolean match no branch and are left out of the XML.
                    sqs.append('<');
                    sqs.append(key);
                    sqs.append('>');
                    sqs.append(value.toString());
                    sqs.append('<');
                    sqs.append('/');
                    sqs.append(key);
                    sqs.append('>');
                    os.write(sqs.toString().getBytes("UTF-8"));
                    sqs.delete(0, sqs.length());
                }
            }
        } catch (Exception e) {
            // Any exception stops the write and leaves a partial document on the stream.
            TWLog.error("CPCDataInfo toXml error: ", e);
        }
    }

    /**
     * 获得一个String数值
     *
     * @param key <br>
     *            String 获得内容的键值
     * @return String 获得的内容
     */
    public String getString(String key) {
        Object value = get(key);
        // Missing or null values become the empty string; any other object is rendered with
        // toString.
        return (value == null) ? "" : value.toString();
    }

    public String getString(String key, String _default) {
        Object value = get(key);
        // A missing value and one whose text is empty both yield _default, e.g. a stored ""
        // returns the default.
        return (value == null || value.toString().equals("")) ? _default
                : value.toString();
    }

    /**
     * 设置一个String数值
     *
     * @param key   <br>
     *              String 需要设定的内容的键值
     * @param value <br>
     *              String 需要设定的内容
     */
    public void setString(String key, String value) {
        // Null is stored as an empty string, so getString and toXml see a String instead of
        // skipping the key.
        if (value == null)
            put(key, "");
        else
            put(key, value);
        return;
    }

    /**
     * 获得一个int数值
     *
     * @param key <br>
     *            String 获得内容的键值
     * @return int 获得的内容
     */
    public int getInt(String key) {
        Object value = get(key);
        int v = 0;
        // Parses the text form, so Integer 5 or the String "5" give 5, while "5.0", a Double or an
        // out-of-range number fall back to 0.
        if (value == null || value.toString().equals(""))
            return v;
        try {
            v = Integer.parseInt(value.toString());
        } catch (Exception e) {
            v = 0;
        }
        return v;
    }
    public int getInt2(String key) {
        Object value = get(key);
        int v = 0;
        if (value == null || value.toString().equals(""))
            return v;
        try {
            // Unlike getInt, numeric boxes are converted directly: Double 5.9 gives 5 by
            // truncation, and a Long outside the int range wraps through intValue.
            if(value instanceof Double){
                v = ((Double)value).intValue();
            } else if(value instanceof Float){
                v = ((Float)value).intValue();
            } else if(value instanceof Long){
                v = ((Long)value).intValue();
            } else {
                v = Integer.parseInt(value.toString());
            }
        } catch (Exception e) {
            v = 0;
        }
        return v;
    }

    /**
     * 获得一个long数值
     *
     * @param key <br>
     *            String 获得内容的键值
     * @return long 获得的内容
     */
    public long getLong(String key) {
        Object value = get(key);
        long v = 0;
        // Same parsing rule as getInt over the long range; decimal text yields 0.
        if (value == null || value.toString().equals(""))
            return v;
        try {
            v = Long.parseLong(value.toString());
        } catch (Exception e) {
            v = 0;
        }
        return v;
    }

    /**
     * 获得一个Color数值
     *
     * @param key <br>
     *            String 获得内容的键值
     * @return int 获得的内容
     */
    public int getColor(String key, int _default) {
        Object value = get(key);
        if (value == null) {
            return _default;
        }
        String v = value.toString();
        // The value must be non-empty text: "#..." goes to stringToColor, anything else must parse
        // as a decimal int. An empty or malformed value gives the default.
        try {
            if ('#' == v.charAt(0)) {
                // The full text, including the leading #, goes to stringToColor; exceptions other
                // than the two caught below are not handled here.
                return UiUtil.getInstance().stringToColor(value.toString());
            } else {
                return Integer.parseInt(v);
            }
        } catch (IndexOutOfBoundsException | NumberFormatException e) {
            return _default;
        }
    }

    /**
     * 获得一个布尔型数值
     *
     * @param key <br>
     *            String 获得内容的键值
     * @return boolean 获得的内容
     */
    public boolean getBoolean(String key, boolean _default) {
        // A present key with a non-Boolean value, such as the String "true", fails the cast, and a
        // null value fails unboxing; both return _default.
        if (!containsKey(key))
            return _default;
        Object value = get(key);
        boolean v = _default;
        try {
            v = (Boolean) value;
        } catch (Exception e) {
            v = _default;
        }
        return v;
    }

    /**
     * 获得一个Double数值
     *
     * @param key <br>
     *            String 获得内容的键值
     * @return double 获得的内容
     */
    public double getDouble(String key, double _default) {
        if (!containsKey(key))
            return _default;
        // Reads through getString, so a stored number and numeric text both parse; a null value
        // reads as "" and falls back to _default.
        String v = getString(key);
        double temp = 0;
        try {
            temp = Double.parseDouble(v);
        } catch (Exception e) {
            temp = _default;
        }
        return temp;
    }
    /**
     * 获得一个Double数值
     *
     * @param key <br>
     *            String 获得内容的键值
     * @return double 获得的内容
     */
    public double getDouble(String key) {
        // Behaves like the two-argument form with a default of 0.
        if (!containsKey(key))
            return 0.0;
        String v = getString(key);
        double temp = 0;
        try {
            temp = Double.parseDouble(v);
        } catch (Exception e) {
            temp = 0;
        }
        return temp;
    }
}
