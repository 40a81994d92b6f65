/*
 * Joins map entries into key=value pairs separated by '&', in the map's iteration order, so {a=1,
 * b=2} gives "a=1&b=2". Nothing is URL-encoded, and a null value prints as "null".
 */
package com.ralrato.reader.base.util;

import java.util.Map;

public class QueryBuilder2 {
    public static String toQueryString(Map<String, Object> headers) {
        if (headers == null) return "";
        StringBuffer buffer = new StringBuffer();
        for (Map.Entry<String, Object> entry : headers.entrySet()) {
            buffer.append(entry.getKey() + "=" + entry.getValue());
            buffer.append("&");
        }
        String result = buffer.toString();
        // Strips the trailing '&'; an empty or null map gives "".
        if (result.endsWith("&"))
            result = result.substring(0, result.length() - 1);
        return result;
    }
}
