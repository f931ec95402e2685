/*
 * Builds a device identifier by joining ANDROID_ID and Build.SERIAL, then hashing the result with
 * MD5 into 32 lowercase hex characters.
 */
package com.teldavex.yuyin.h_tools.common;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * @ClassName: H_DeviceUtils
 * @Description: 设备相关的工具类
 */
public class H_DeviceUtils {

    /**
     * 获取设备的惟一标识
     * @param context
     * @return
     */
    public static String getUniqueId(Context context) {
        // A null context yields an empty string rather than an exception.
        if(context == null)
            return "";
        String uniqueId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID becomes the text "null" in the concatenation, so a hash is still
        // produced.
        uniqueId += android.os.Build.SERIAL;
        try {
            // If MD5 is unavailable, the unhashed concatenation is returned instead.
            uniqueId = toMD5(uniqueId);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return uniqueId;
    }
    /**
     * 利用MD5进行加密
     *
     * @param str 待加密的字符串
     * @return 加密后的字符串
     * @throws NoSuchAlgorithmException 没有这种产生消息摘要的算法
     */
    private static String toMD5(String str) throws NoSuchAlgorithmException {
        // 生成一个MD5加密计算摘要
        MessageDigest md = MessageDigest.getInstance("MD5");
        // 计算md5函数
        md.update(str.getBytes());
        // 一个byte是八位二进制，也就是2位十六进制字符（2的8次方等于16的2次方）
        byte[] b = md.digest();
        int i;
        StringBuilder buf = new StringBuilder("");
        for (int offset = 0; offset < b.length; offset++) {
            // Bytes are signed: -1 becomes 255 and is printed as "ff". Values under 16 are padded,
            // so 10 becomes "0a", keeping every byte two digits wide.
            i = b[offset];
            if (i < 0)
                i += 256;
            if (i < 16)
                buf.append("0");
            buf.append(Integer.toHexString(i));
        }
        // 32位加密
        return buf.toString();
    }
}
