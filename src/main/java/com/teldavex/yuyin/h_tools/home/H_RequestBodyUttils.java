/*
 * Turns each parameter into a text/plain RequestBody under the same key, for multipart text
 * fields.
 */
package com.teldavex.yuyin.h_tools.home;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 把参数表转成multipart的文字部分（给@PartMap用）
 */
public class H_RequestBodyUttils {

    public static Map<String, RequestBody> getMapBody(Map<String, Object> params) {
        Map<String, RequestBody> body = new HashMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // String.valueOf gives 12 for the Integer 12 and the text null for a null value.
            body.put(entry.getKey(), RequestBody.create(MediaType.parse("text/plain"), String.valueOf(entry.getValue())));
        }
        return body;
    }
}
