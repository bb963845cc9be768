package com.lorrivan.cgj.http;

import com.lorrivan.cgj.http.bean.IRequest;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 处理Json bean的工具类
 * 
 * 
 */

public class JsonBeanUtil {
    /**
     * 添加单个对象
     * 
     * @param sb
     * @param name
     * @param value
     * @return
     */
    public static StringBuffer appendJson(StringBuffer sb, String name, Object value) {
        // A null value is left out entirely rather than written as a JSON null.
        if (value != null) {
            // sb holds object members without braces, so a comma is needed only after the first
            // one.
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(createKeyPart(name)).append(object2text(value));
        }
        return sb;
    }
    
    /**
     * 添加数组
     * 
     * @param sb
     * @param name
     * @param values
     * @return
     */
    public static StringBuffer appendJson(StringBuffer sb, String name, Object[] values) {
        // A null array is skipped, but null elements inside it are written as null.
        if (values != null) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            
            StringBuffer sbArray = new StringBuffer();
            sbArray.append("[");
            // A comma comes before every element except the first. For example, values {1,"a"}
            // gives [1,"a"].
            int initLength = sbArray.length();
            for (Object value : values) {
                if (sbArray.length() > initLength) {
                    sbArray.append(",");
                }
                sbArray.append(object2text(value));
            }
            sbArray.append("]");
            
            sb.append(createKeyPart(name)).append(sbArray);
        }
        return sb;
    }
    
    /**
     * The name is not escaped, so names must not contain quotes or backslashes.
     */
    private static String createKeyPart(String name) {
        return "\"" + name + "\":";
    }
    
    private static String object2text(Object value) {
        String str;
        if (value != null) {
            if (value instanceof IRequest) {
                // Nested requests give back bare members from toJson, so braces are added here.
                str = "{" + ((IRequest)value).toJson() + "}";
            } else if (value instanceof String) {
                str = "\"" + escapeJsonString(value.toString()) + "\"";
            } else {
                // Numbers and Booleans go out through toString. A Date would go out unquoted and
                // would not be valid JSON.
                str = value.toString();
            }
        } else {
            str = "null";
        }
        return str;
    }

    /**
     * 处理Json特殊字符
     * 
     * @param str
     * @return
     */
    private static String escapeJsonString(String str) {
        // Backslashes are escaped first, so the backslashes added by later replacements are not
        // doubled. An apostrophe needs no escape in JSON. Carriage returns and tabs are left as
        // they are.
        return str.replace("\\", "\\\\").replace("\n", "\\n").replace("\"", "\\\"");
    }
    
    /**
     * 从Json中获取名为name的键的值
     * 
     * @param jsonObject
     * @param name
     * @return
     * @throws Exception
     */
    public static Object getJSONValue(JSONObject jsonObject, String name) throws Exception {
        Object value = null;
        // A missing key and a JSON null both give null, so callers cannot tell them apart.
        if (jsonObject.has(name) && !jsonObject.isNull(name)) {
            value = jsonObject.get(name);
        }
        return value;
    }
    
    /**
     * 从Json中获取名为name的JsonObject
     * 
     * @param jsonObject
     * @param name
     * @return
     * @throws Exception
     */
    public static JSONObject getJSONObject(JSONObject jsonObject, String name) throws Exception {
        JSONObject value = null;
        if (jsonObject.has(name) && !jsonObject.isNull(name)) {
            value = jsonObject.getJSONObject(name);
        }
        return value;
    }
    
    /**
     * 从Json中获取名为name的JsonArray
     * 
     * @param jsonObject
     * @param name
     * @return
     * @throws Exception
     */
    public static JSONArray getJSONArray(JSONObject jsonObject, String name) throws Exception {
        JSONArray value = null;
        if (jsonObject.has(name) && !jsonObject.isNull(name)) {
            value = jsonObject.getJSONArray(name);
        }
        return value;
    }
    
    /**
     * 从Json中获取String
     * 
     * @param jsonObject
     * @param name
     * @return
     * @throws Exception
     */
    public static String getJSONString(JSONObject jsonObject, String name) throws Exception {
        Object value = getJSONValue(jsonObject, name);
        return value == null ? null : value.toString();
    }
    
    /**
     * 从Json中获取Integer
     * 
     * @param jsonObject
     * @param name
     * @return
     * @throws Exception
     */
    public static Integer getJSONInt(JSONObject jsonObject, String name) throws Exception {
        Object value = getJSONValue(jsonObject, name);
        // Works for numbers and for numeric strings. Text that is not a number throws
        // NumberFormatException, and a value such as 3.5 fails too.
        return value == null ? null : Integer.valueOf(value.toString());
    }
    
    /**
     * 从Json中获取Long
     * 
     * @param jsonObject
     * @param name
     * @return
     * @throws Exception
     */
    public static Long getJSONLong(JSONObject jsonObject, String name) throws Exception {
        Object value = getJSONValue(jsonObject, name);
        return value == null ? null : Long.valueOf(value.toString());
    }
    
    /**
     * 从Json中获取Float
     * 
     * @param jsonObject
     * @param name
     * @return
     * @throws Exception
     */
    public static Float getJSONFloat(JSONObject jsonObject, String name) throws Exception {
        Object value = getJSONValue(jsonObject, name);
        return value == null ? null : Float.valueOf(value.toString());
    }
    
    /**
     * 从Json中获取Double
     * 
     * @param jsonObject
     * @param name
     * @return
     * @throws Exception
     */
    public static Double getJSONDouble(JSONObject jsonObject, String name) throws Exception {
        Object value = getJSONValue(jsonObject, name);
        return value == null ? null : Double.valueOf(value.toString());
    }

    /**
     * 从Json中获取Boolean
     * 
     * @param jsonObject
     * @param name
     * @return
     * @throws Exception
     */
    public static Boolean getJSONBoolean(JSONObject jsonObject, String name) throws Exception {
        Object value = getJSONValue(jsonObject, name);
        // Any text other than "true", ignoring case, gives false.
        return value == null ? null : Boolean.valueOf(value.toString());
    }
    
    /**
     * 从Json中获取Date
     * 
     * @param jsonObject
     * @param name
     * @return
     * @throws Exception
     */
    public static Date getJSONDate(JSONObject jsonObject, String name) throws Exception {
        // Dates are read as epoch milliseconds. For example, 0 gives 1970-01-01 UTC.
        Long value = getJSONLong(jsonObject, name);
        return value == null ? null : new Date(value);
    }
}
