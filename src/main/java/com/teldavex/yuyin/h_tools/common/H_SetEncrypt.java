/*
 * Builds links for in-app H5 pages and starts the activity that shows them. The setH5Page and
 * setH5PagePop entry points read user_id from the "sp_userinfo" preferences and open the login
 * screen when it is empty. Otherwise they append an encoded user_id, sometimes an encoded room_id,
 * and a source marker, then start H_Activity_H5_Click, H_Activity_H5_media or H_Activity_H5_Pop.
 * setEncrypt is the shared encoder. addUserId and addUserIdRoomId only return the decorated link,
 * with no login check and no launch.
 */
package com.teldavex.yuyin.h_tools.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_tools.common.permission.H_DMPermission;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_H5_Click;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_H5_Pop;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_H5_media;
import com.teldavex.yuyin.h_ui.h_module.login.ActivityStartLogin;
import com.teldavex.yuyin.http.HttpEncrypt;
import com.teldavex.yuyin.zfbapi.Base64;

import java.util.HashMap;
import java.util.Map;

public class H_SetEncrypt {
    /**
     * 打开H5页面，链接中附加加密后的用户ID
     */
    public static void setH5Page(final Context context, String url, String type) {
        // getSP returns "" for a missing key, which sends the user to the login screen below.
        String userId = H_SharedPreferencesTools.getSP(context, "sp_userinfo","user_id");

        if (userId.equals("") || userId == null) {
            Intent intent = new Intent(context, ActivityStartLogin.class);
            // Starting an activity from a Context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }

        if (url == null || url.equals("")) {
            H_ToastUtil.show("");
            return;
        }

        // App-scheme links are opened unchanged, with no encoded ID. A link containing neither
        // "http:/" nor "https:/" is dropped without any message.
        if (url.contains("teldavex:/")) {
            Intent intent = new Intent(context, H_Activity_H5_Click.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("Url",url);
            intent.putExtra("type",type);
            context.startActivity(intent);
            return;
        } else if (!url.contains("http:/") && !url.contains("https:/")) {
            return;
        }

        // setEncrypt parses the ID with Integer.valueOf, so a non-numeric stored user_id throws
        // NumberFormatException here.
        String encrypt = setEncrypt(userId);
        // The presence of "?" picks "&" or "?" as the joiner. A link that already mentions user_id
        // anywhere only gets source and app_style added. For example, a link without "?" or
        // user_id gets "?user_id=<encoded>&source=android&app_style=1" appended.
        if(url.contains("?")) {
            if (url.contains("user_id")) {
                url = url + "&source=android&app_style=1";
            } else {
                url = url + "&user_id=" + encrypt + "&source=android&app_style=1";
            }
        } else {
            if (url.contains("user_id")) {
                url = url + "?source=android&app_style=1";
            } else {
                url = url + "?user_id=" + encrypt + "&source=android&app_style=1";
            }
        }

        // Upload links open the media activity only when storage permission is held. Otherwise the
        // method shows a toast and, when it can, requests WRITE_EXTERNAL_STORAGE with no listener.
        // The user must then open the link again, because this returns in both cases.
        if(url.contains("upload=1")){
            if(H_Check.storagePermission(context)){
                Intent intent = new Intent(context, H_Activity_H5_media.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("Url",url);
                context.startActivity(intent);
            }else {
                if (context instanceof Activity) {
                    H_ToastUtil.show("请先开启火山语音手机存储权限");
                    H_DMPermission.with((Activity) context)
                            .setNeedPermissionMsg("火山语音需要手机储存权限才能正常工作")
                            .setDeniedPermissionMsg("需要到应用管理确保设置了手机储存权限")
                            .setPermissionAndRequest(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .setListener(null);
                } else {
                    H_ToastUtil.show("请先开启火山语音手机存储权限");
                }
            }
            return;
        }

        Intent intent = new Intent(context, H_Activity_H5_Click.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("Url",url);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    /**
     * 打开H5页面，链接中附加加密后的用户ID和房间ID
     */
    public static void setH5Page(final Context context, String url, String type, String room_id) {
        // Follows the same flow as the overload above, but appends an encoded room_id instead of
        // app_style and has no upload branch. room_id must therefore also be numeric.
        String userId = H_SharedPreferencesTools.getSP(context, "sp_userinfo","user_id");

        if (userId.equals("") || userId == null) {
            Intent intent = new Intent(context, ActivityStartLogin.class);
            context.startActivity(intent);
            return;
        }

        if (url == null || url.equals("")) {
            H_ToastUtil.show("");
            return;
        }

        if (url.contains("teldavex:/")) {
            Intent intent = new Intent(context, H_Activity_H5_Click.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("Url",url);
            intent.putExtra("type",type);
            context.startActivity(intent);
            return;
        } else if (!url.contains("http:/") && !url.contains("https:/")) {
            return;
        }

        String encrypt = setEncrypt(userId);

        // room_id goes through the same encoder, so its JSON key is also "user_id".
        String room_id_encrypt = setEncrypt(room_id);
        if(url.contains("?")) {
            if (url.contains("user_id")) {
                url = url + "&source=android&room_id="+room_id_encrypt;
            } else {
                url = url + "&user_id=" + encrypt + "&source=android&room_id="+room_id_encrypt;
            }
        } else {
            if (url.contains("user_id")) {
                url = url + "?source=android&room_id="+room_id_encrypt;
            } else {
                url = url + "?user_id=" + encrypt + "&source=android&room_id="+room_id_encrypt;
            }
        }

        Intent intent = new Intent(context, H_Activity_H5_Click.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("Url",url);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    /**
     * 以弹窗形式打开H5页面
     */
    public static void setH5PagePop(BaseActivity activity, String url, String room_id, String width, String height,String isClose,String record_check) {
        // Width and height are checked before the login state and reach H_Activity_H5_Pop as
        // strings.
        if( width == null || width.equals("") || height == null || height.equals("")) {
            H_ToastUtil.show("宽高不能为空");
            return;
        }

        String userId = H_SharedPreferencesTools.getSP(activity, "sp_userinfo","user_id");

        if (userId.equals("") || userId == null) {
            Intent intent = new Intent(activity, ActivityStartLogin.class);
            activity.startActivity(intent);
            return;
        }

        if (url == null || url.equals("")) {
            H_ToastUtil.show("");
            return;
        }

        // Unlike setH5Page, this has no app-scheme or http check, so any non-empty link is
        // decorated.
        String encrypt = setEncrypt(userId);

        String room_id_encrypt = setEncrypt(room_id);
        if(url.contains("?")) {
            if (url.contains("user_id")) {
                url = url + "&source=android&room_id="+room_id_encrypt;
            } else {
                url = url + "&user_id=" + encrypt + "&source=android&room_id="+room_id_encrypt;
            }
        } else {
            if (url.contains("user_id")) {
                url = url + "?source=android&room_id="+room_id_encrypt;
            } else {
                url = url + "?user_id=" + encrypt + "&source=android&room_id="+room_id_encrypt;
            }
        }

        Intent intent = new Intent(activity, H_Activity_H5_Pop.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("Url",url);
        intent.putExtra("width",width);
        intent.putExtra("height",height);
        intent.putExtra("isClose",isClose);
        // record_check travels under the same "type" extra key the other overloads use for their
        // type.
        intent.putExtra("type",record_check);
        activity.startActivity(intent);
        // Passing 0 for both animations opens the popup without a transition.
        activity.overridePendingTransition(
                0,0
        );
    }

    /**
     * 将ID转成JSON后做Base64、异或，再以URL安全的Base64编码
     * */
    private static String setEncrypt(String userId){
        // Wraps the ID as {"user_id":n}, serialized by fastjson. For example, ID 42 becomes
        // {"user_id":42}, which is then Base64-encoded.
        Map<String ,Object> hashMap = new HashMap<>();
        hashMap.put("user_id",Integer.valueOf(userId));

        String json =  JSON.toJSONString(hashMap);
        String b64 = Base64.encode(json.getBytes());
        StringBuilder builder = new StringBuilder();

        String str = HttpEncrypt.getMD5("");
        // XORs each Base64 character with the key character at i % key length, cycling through the
        // key. If the key string is empty, every character is skipped and the result is empty.
        for (int i = 0; i < b64.length(); i++){
            if(str.length() <= 0){
                continue;
            }

            char s = b64.charAt(i);
            char x = str.charAt(i % str.length());
            builder.append((char) (s ^ x));
        }
        String xor = builder.toString();

        // The XORed string is encoded again as bytes in the platform's default charset.
        b64 =  Base64.encode(xor.getBytes());
        // Swapping '+' for '-', '/' for '_' and '=' for '*' keeps the value free of characters
        // that have meaning in a query string.
        b64 = b64.replace('+','-');
        b64 = b64.replace('/','_');
        return  b64.replace('=','*');
    }

    /**
     * 在链接后附加加密后的用户ID
     */
    public static String addUserId(Context activity, String url) {
        // Always joins with "?", so the link must not already have a query. It also expects a
        // stored numeric user_id, since setEncrypt parses it.
        String user_id =  H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "user_id");
        String encrypt =  setEncrypt(user_id);
        return url + "?user_id=" + encrypt + "&source=android";
    }

    /**
     * 在链接后附加加密后的用户ID和房间ID
     */
    public static String addUserIdRoomId(Context activity, String url,String room_id) {
        String user_id =  H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "user_id");
        String encrypt =  setEncrypt(user_id);
        // room_id is appended as given, not encoded, and type=2 is fixed.
        return  url + "?type=2&user_id=" + encrypt + "&room_id="+room_id+"&source=android";
    }
}
