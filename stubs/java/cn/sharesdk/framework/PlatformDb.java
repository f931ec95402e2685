/* Stand-in for ShareSDK: the signed-in account data a platform keeps. */
package cn.sharesdk.framework;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class PlatformDb {
    private final Map<String, String> data = new LinkedHashMap<>();

    void put(String key, String value) {
        data.put(key, value);
    }

    void clear() {
        data.clear();
    }

    boolean isEmpty() {
        return data.isEmpty();
    }

    /** The account data as a JSON object text. */
    public String exportData() {
        return new JSONObject(data).toString();
    }
}
