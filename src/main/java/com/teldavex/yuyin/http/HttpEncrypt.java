/*
 * Builds the multipart form bodies sent with each request. Common fields are added to the caller's
 * map: user and device identity, app version, channel and a timestamp. Every entry then becomes a
 * form part, followed by a `sign` part. The sign is the MD5 hex of the entries sorted by key in
 * descending order, joined as key=value pairs with "&", plus a fixed suffix. The caller's map is
 * mutated in place, and all fields must be in it before `signedForm` runs.
 */
package com.teldavex.yuyin.http;

import android.content.Context;
import android.content.res.Resources;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_tools.common.H_DeviceUtils;
import com.teldavex.yuyin.h_tools.common.H_GetPar;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class HttpEncrypt {

    // 传参
    public static MultipartBody sendArgumentString(Map<String, String> parmas, Context context) {
        // `user_id` comes from preferences only when the caller did not supply one, unlike the
        // image variant, which always overwrites it.
        if (parmas.get("user_id") == null) {
            parmas.put("user_id", "" + H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_id"));
        }
        parmas.put("user_code",
                H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_code"));
        parmas.put("source", "android");
        parmas.put("version", H_GetPar.getLocalVersion(context));
        String device_id = "" + H_DeviceUtils.getUniqueId(context);
        parmas.put("device_id", device_id);
        parmas.put("app_style", "1");
        // `ads_idf` is the MD5 hex of the IMEI value returned by `H_GetPar`, never the raw value.
        parmas.put("ads_idf", getMD5(H_GetPar.getIMEI(context)));
        try {
            String channel = parmas.get("channel");
            // A caller-given non-empty channel is kept. Otherwise the string resource is used, and
            // if that resource is missing the form is sent without a channel.
            if (channel == null || channel.equals("")) {
                parmas.put("channel", context.getResources().getString(R.string.channel));
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        parmas.put("device_id", device_id);

        // The timestamp is added just before signing, so it is covered by the sign.
        parmas.put("t", "" + H_GetPar.getSysTime());
        return signedForm(parmas).build();
    }

    /**
     * The same common fields as `sendArgumentString`, plus one file part whose field name, file
     * name and body the caller supplies.
     */
    public static MultipartBody sendArgumentStringAndImg(Map<String, String> parmas,
                                                         String paramIsImg,
                                                         String paramNameImg,
                                                         RequestBody requestBody,
                                                         Context context) {
        parmas.put("user_id", "" + H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_id"));
        parmas.put("user_code",
                H_SharedPreferencesTools.getSP(context, "sp_userinfo", "user_code"));
        parmas.put("source", "android");
        parmas.put("version", H_GetPar.getLocalVersion(context));
        parmas.put("device_id", "" + H_DeviceUtils.getUniqueId(context));
        parmas.put("app_style", "1");
        parmas.put("ads_idf", getMD5(H_GetPar.getIMEI(context)));
        parmas.put("t", "" + H_GetPar.getSysTime());

        try {
            String channel = parmas.get("channel");
            if (channel == null || channel.equals("")) {
                parmas.put("channel", context.getResources().getString(R.string.channel));
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        MultipartBody.Builder builder = signedForm(parmas);
        // The image part is added after `signedForm` has computed the sign, so the sign covers
        // only the text fields.
        builder.addFormDataPart(paramIsImg, paramNameImg, requestBody);
        return builder.build();
    }

    /** Every field as a form part, then the sign of them all. */
    private static MultipartBody.Builder signedForm(Map<String, String> parmas) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : parmas.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            builder.addFormDataPart(key, value);
        }
        // The sign must be computed after every field has been added, because any field put into
        // the map later would not be covered by it.
        builder.addFormDataPart("sign", getMD5(HttpEncrypt.setSort(parmas)));
        return builder;
    }

    /**
     * 参数排序拼接，降序
     */
    public static String setSort(Map<String, String> parmas) {
        String content = "";
        List<Map.Entry<String, String>> list = new ArrayList<Map.Entry<String, String>>(parmas.entrySet());
        // Keys are compared as plain Java strings in descending order. For example, {a=1, t=5,
        // user_id=7} gives "user_id=7&t=5&a=1".
        Collections.sort(list, new Comparator<Map.Entry<String, String>>() {
            @Override
            public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                // 降序
                return (o2.getKey()).compareTo(o1.getKey());
            }
        });
        for (Map.Entry<String, String> entry : list) {
            if (content.equals("")) {
                content += entry.getKey() + "=" + entry.getValue();
            } else {
                content += "&" + entry.getKey() + "=" + entry.getValue();
            }
        }
        // The fixed suffix follows the last pair, so an empty map yields just "&" plus the suffix.
        return content + "&YOUR_SIGN_SECRET";
    }


    /**
     * 获得加密后的md5
     */
    public static String getMD5(String s) {
        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(s.getBytes("UTF-8"));
            byte[] b = md.digest();
            int i;
            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                i = b[offset];
                if (i < 0)
                    i += 256;
                // A leading zero is added for single-digit bytes. Byte 10 becomes "0a" and byte
                // -1, which is 255 after `+256`, becomes "ff", so every byte takes exactly two
                // characters.
                if (Integer.toHexString(i & 0xFF).length() == 1) {
                    buf.append("0").append(Integer.toHexString(i & 0xFF));
                } else {
                    buf.append(Integer.toHexString(i & 0xFF));
                }
            }
            result = buf.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
        }
        return result;
    }
}
