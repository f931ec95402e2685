/* Stand-in for ShareSDK: one Platform object per platform name. */
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        Platform p = platforms.get(name);
        if (p == null) {
            // Unlike ShareSDK, which gives null for an unknown name, any non-empty name makes a
            // Platform here.
            p = new Platform(name, platforms.size() + 1);
            platforms.put(name, p);
        }
        return p;
    }
}
