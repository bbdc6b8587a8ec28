package com.as.adt.data;

/**
 * <p>Title: String前后处理  处理文字表示问题
 * 特殊符号处理 </p>
 */

public class StringFilter {

    /**
     * 从DB过滤 DB 中的特殊回车作为特殊内容（如电子邮件）的时候必须要执行
     * <P>
     * 过滤空值
     * <p>
     * 格式化回车(仅在使用EditText显示文字时执行)
     *
     * @param param <br>
     *              String 需要过滤的数值
     * @return <br>
     * String 返回过滤过的数值
     */
    public static String filterStringFromDB(String param) {
        // Null and empty input come back unchanged, so null stays null here, unlike
        // filterStringToDB.
        if (param == null || param.equals("")) {
            return param;
        }
        // 替换输入回车
        param = param.replace((char) 0x10, '\n');
        return param;
    }

    /**
     * 将内容转化成SQL语句中需要的特殊符号
     * <P>
     * 过滤空值
     * <p>
     * 过滤单引号
     *
     * @param param <br>
     *              String 需要过滤的数值
     * @return <br>
     * String 返回过滤过的数值
     */
    public static String filterStringToDB(String param) {
        // Null becomes an empty string, so this method never returns null.
        if (param == null || param.equals("")) {
            return "";
        }
        // 单引号
        StringBuffer temp = new StringBuffer("");
        int index = 0;
        // Doubles every single quote: it's becomes it''s. Each pass copies up to and including the
        // quote, adds a second one, then rescans only the remainder.
        for (;;) {
            index = param.indexOf('\'');
            if (index < 0)
                break;
            temp.append(param.substring(0, index + 1));
            temp.append('\'');
            param = param.substring(index + 1, param.length());
        }
        temp.append(param);
        param = temp.toString();
        return param;
    }

    /**
     * 将内容转化成XML标签中需要的特殊符号
     * <P>
     *
     * @param str <br>
     *            String 需要过滤的数值
     * @return <br>
     * String 返回过滤过的数值
     */
    public static String filterStringToXML(String str) {
        if (str != null) {
            // Escapes the four listed characters, e.g. a<b becomes a&lt;b; apostrophes pass
            // through unchanged.
            StringBuffer buf = new StringBuffer(str.length());
            char c;
            for (int i = 0; i < str.length(); i++) {
                c = str.charAt(i);
                if (c == '"')
                    buf.append("&quot;");
                else if (c == '<')
                    buf.append("&lt;");
                else if (c == '>')
                    buf.append("&gt;");
                else if (c == '&')
                    buf.append("&amp;");
                else
                    buf.append(c);
            }
            return buf.toString();
        } else {
            // Null becomes an empty string.
            return "";
        }
    }

    /**
     * 将浮点型数值转化成SQL型中需要的字符型 过滤后再根据标准SQL象关型数据库传值
     *
     * @param param <br>
     *              float 需要过滤的数值 double也行
     * @return <br>
     * String 返回过滤过的数值
     */
    public static String filterFloatToDB(double param) {
        String temp = String.valueOf(param);
        if (temp != null && temp.length() >= 1) {
            // Keeps at most 38 characters of the decimal text produced by String.valueOf.
            if (temp.length() > 38) {
                temp = temp.substring(0, 38);
            }
            return temp;
        } else {
            return "0";
        }
    }

    /**
     * 将浮点型数值转化成SQL型中需要的字符型 过滤后再根据标准SQL象关型数据库传值
     *
     * @param obj 需要过滤的数值 double也行
     * @return String 返回过滤过的数值
     */
    public static String filterFloatToDB(Object obj) {
        // A non-String argument makes this cast throw ClassCastException; null or empty yields
        // "0".
        String temp = (String) obj;

        if (temp != null && temp.length() >= 1) {
            if (temp.length() > 38) {
                temp = temp.substring(0, 38);
            }
            return temp;
        } else {
            return "0";
        }
    }


    /**
     * 将NULL 转化为标准空字符串
     *
     * @param obj <br>
     *            Object 需要过滤的数值
     * @return <br>
     * String 返回过滤过的数值
     */
    public static String filterStringToDB(Object obj) {
        if (obj == null)
            return "";

        String temp = "";

        // A non-String makes the cast throw, and the catch falls back to toString(); quotes are
        // then doubled.
        try {
            temp = (String) obj;
        } catch (Exception e) {
            temp = obj.toString();
        }

        return StringFilter.filterStringToDB(temp);
    }

    /**
     * 代码过滤方法
     * <P>
     *
     * @param strCode String 需要过滤的代码
     * @return String 过滤后的代码
     */
    public static String filterCode(String strCode) {
        // Null passes through as null. Otherwise trims the ends and drops every tab, CR and LF,
        // inner ones too: " a\tb\r\n" becomes "ab".
        if (strCode == null)
            return null;
        // 过滤首尾空格
        strCode = strCode.trim();

        // 过滤制表符和回车换行
        StringBuffer result = new StringBuffer(strCode.length());
        char c;
        for (int index = 0; index < strCode.length(); index++) {
            c = strCode.charAt(index);
            if (c == (char) 9 || c == (char) 13 || c == (char) 10)
                continue;
            result.append(c);
        }
        return result.toString();
    }

}
