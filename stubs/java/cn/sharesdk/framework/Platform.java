/*
 * Stand-in for ShareSDK's Platform: a sign-in and share service answering for this machine's user.
 * showUser signs in at once as the user "<platform name>_user" and reports the user info; a share
 * reports completion. Results are posted on the main looper; nothing leaves the process.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final int id;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    Platform(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public PlatformDb getDb() {
        return db;
    }

    /** True once showUser has signed in, until removeAccount. */
    public boolean isAuthValid() {
        return !db.isEmpty();
    }

    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    /** The platform's app is taken as installed. */
    public boolean isClientValid() {
        return true;
    }

    public void SSOSetting(boolean disable) {
        ssoDisabled = disable;
    }

    public void setPlatformActionListener(PlatformActionListener l) {
        listener = l;
    }

    /** Signs in (if needed) and reports the user's info with ACTION_USER_INFOR. */
    public void showUser(String account) {
        String userId = name + "_user";
        db.put("userID", userId);
        db.put("openid", userId);
        db.put("unionid", userId);
        db.put("nickname", userId);
        db.put("icon", "");
        db.put("gender", "0");
        db.put("token", userId + "_token");
        final HashMap<String, Object> res = new HashMap<>();
        res.put("userID", userId);
        res.put("nickname", userId);
        res.put("icon", "");
        final PlatformActionListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    l.onComplete(Platform.this, ACTION_USER_INFOR, res);
                }
            });
        }
    }

    /** What a share carries; the stand-in keeps no content. */
    public static class ShareParams {
    }

    /** Reports the share as done with ACTION_SHARE. */
    public void share(ShareParams params) {
        final PlatformActionListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    l.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
                }
            });
        }
    }
}
