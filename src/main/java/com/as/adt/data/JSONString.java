/*
 * Declares one method for types that render themselves as JSON text.
 */
package com.as.adt.data;

public interface JSONString {
    // 将对象的信息以JSON格式的语句方式返回
    public String toJSONString();
}
