/*
 * Gathers small helpers: clipboard copy and paste through ClipboardManager, a Gson round trip that
 * converts one model object into another class, a string split, and two ways to move a list
 * element to a new index while shifting the ones in between. storeOpeninstall parses a JSON
 * install code and writes its fields into the sp_userinfo preferences according to its type.
 */
package com.teldavex.yuyin.h_tools.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.google.gson.Gson;
import com.teldavex.yuyin.h_entity.H_ShareInstallInfo;

import java.util.Collections;
import java.util.List;

/**
 * 类描述: 一些工具类
 */
public class H_MyTools {
    /**
     * 方法描述：复制到剪贴板
     */
    public static void CopyToClipboard(Context activity, String msg) {
        // setText stores the text directly; textCop below does the same through a ClipData
        // labelled "Label".
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(msg); //将内容放入粘贴管理器,在那边用
    }

    /**
     * 复制文本功能
     * @param con
     * @param str
     */
    public static void textCop(Context con, String str) {
        ClipboardManager clip = (ClipboardManager) con.getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setPrimaryClip(ClipData.newPlainText("Label", str));
    }

    /**
     * 方法描述 ：  粘贴剪贴板内容
     * 构造方法后面：(Context activity, TextView editText)
     */
    public static void PasteToClipboard(Context activity, TextView editText) {
        ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The view's whole content is replaced by the clipboard's current text.
        editText.setText(clip.getText());
    }

    /**
     * 方法描述：模型A转模型B
     * 构造方法后面：(Object a, Class<B> class1)
     */
    public static <B> B modelA2B(Object a, Class<B> class1) {
        // Converts by serialising a to JSON and parsing that into class1, so fields match by name;
        // any Gson failure returns null instead of throwing.
        try {
            Gson gson = new Gson();
            return gson.fromJson(gson.toJson(a), class1);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 方法描述：普通分割字符串方法
     * 构造方法后面：( String regex, String text)
     */
    public static String[] splitString(String regex, String text) {

        //按regex分割text
        return text.split(regex);
    }

    /**
     * 将[list]集合中的元素位置[fromIndex]移到[toIndex],不考虑两者之间的关系
     *
     * @param list 集合
     * @param fromIndex 移除的位置
     * @param toIndex 移到的位置
     */
    public static <T> void swap1(List<T> list, int fromIndex, int toIndex) {
        if (list == null) {
            throw new IllegalStateException("The list can not be empty...");
        }
        // Moves rather than swaps: the element at fromIndex is saved, the ones in between shift
        // one step toward fromIndex, and it is written at toIndex. For [A, B, C, D] with fromIndex
        // 0 and toIndex 2 the result is [B, C, A, D]; with fromIndex 3 and toIndex 1 it is [A, D,
        // B, C]. Equal indices change nothing, and an index out of range throws from list.get.
        T tmp = list.get(fromIndex);
        //如果交换位置靠前
        if (fromIndex < toIndex) {
            for (int i = fromIndex; i < toIndex; i++) {
                int j = i + 1;
                list.set(i, list.get(j));
            }
            list.set(toIndex, tmp);
        }
        //如果交换位置靠后
        if (fromIndex > toIndex) {
            for (int i = fromIndex; i > toIndex; i--) {
                int j = i - 1;
                list.set(i, list.get(j));
            }
            list.set(toIndex, tmp);
        }
    }
    /**
     * 将[list]集合中的元素位置[fromIndex]移到[toIndex],不考虑两者之间的关系
     *
     * @param list 集合
     * @param fromIndex 移除的位置
     * @param toIndex 移到的位置
     */
    public static <T> void swap2(List<T> list, int fromIndex, int toIndex) {
        if (list == null) {
            throw new IllegalStateException("The list can not be empty...");
        }
        //如果交换位置靠前
        if (fromIndex < toIndex) {
            for (int i = fromIndex; i < toIndex; i++) {
                // This bubbles the element along by adjacent swaps, giving the same order as swap1
                // in toIndex - fromIndex swaps; moving index 0 to 2 takes 2 swaps.
                Collections.swap(list, i, i + 1);
            }
        }
        //如果交换位置靠后
        if (fromIndex > toIndex) {
            for (int i = fromIndex; i > toIndex; i--) {
                Collections.swap(list, i, i - 1);
            }
        }

    }

    /**
     * 方法描述：存储openinstall参数
     * 构造方法后面：(String code, Context mContext)
     */
    public static void storeOpeninstall(String code, Context mContext) {
        // code must not be null, since equals is called on it outside the try; an empty code
        // stores nothing.
        if (!code.equals("")) {
            Gson gson = new Gson();
            try {
                H_ShareInstallInfo h_shareInstallInfo = gson.fromJson(code, H_ShareInstallInfo.class);
                // Type "1" calls deleOpenInstallRegist, while types "2" to "4" call
                // deleOpenInstallBehavior, then each writes its own fields. Every value passes
                // through + "", so a null field is stored as "null". A null type throws at the
                // equals("2") test before any write and lands in the catch, and any other unknown
                // type writes nothing.
                if ("1".equals(h_shareInstallInfo.type)) {
                    H_SharedPreferencesTools.deleOpenInstallRegist(mContext);
                    H_SharedPreferencesTools.saveSignUserSP(mContext, "sp_userinfo", "shareinstall_follow_user", h_shareInstallInfo.follow_user+"");
                    H_SharedPreferencesTools.saveSignUserSP(mContext, "sp_userinfo", "shareinstall_channel", h_shareInstallInfo.channel+"");
                    H_SharedPreferencesTools.saveSignUserSP(mContext, "sp_userinfo", "shareinstall_guild_id", h_shareInstallInfo.guild_id+"");
                } else if (h_shareInstallInfo.type.equals("2")) {
                    H_SharedPreferencesTools.deleOpenInstallBehavior(mContext);
                    H_SharedPreferencesTools.saveSignUserSP(mContext, "sp_userinfo", "shareinstall_room_id", h_shareInstallInfo.room_id+"");
                    H_SharedPreferencesTools.saveSignUserSP(mContext, "sp_userinfo", "shareinstall_room_name", h_shareInstallInfo.room_name+"");
                    H_SharedPreferencesTools.saveSignUserSP(mContext, "sp_userinfo", "shareinstall_follow_user", h_shareInstallInfo.follow_user+"");
                    H_SharedPreferencesTools.saveSignUserSP(mContext, "sp_userinfo", "shareinstall_channel", h_shareInstallInfo.channel+"");
                    H_SharedPreferencesTools.saveSignUserSP(mContext, "sp_userinfo", "shareinstall_guild_id", h_shareInstallInfo.guild_id+"");
                } else if (h_shareInstallInfo.type.equals("3")) {
                    H_SharedPreferencesTools.deleOpenInstallBehavior(mContext);
                    H_SharedPreferencesTools.saveSignUserSP(mContext, "sp_userinfo", "shareinstall_user_id", h_shareInstallInfo.user_id+"");
                    H_SharedPreferencesTools.saveSignUserSP(mContext, "sp_userinfo", "shareinstall_nickname", h_shareInstallInfo.nickname+"");
                    H_SharedPreferencesTools.saveSignUserSP(mContext, "sp_userinfo", "shareinstall_follow_user", h_shareInstallInfo.follow_user+"");
                    H_SharedPreferencesTools.saveSignUserSP(mContext, "sp_userinfo", "shareinstall_channel", h_shareInstallInfo.channel+"");
                    H_SharedPreferencesTools.saveSignUserSP(mContext, "sp_userinfo", "shareinstall_guild_id", h_shareInstallInfo.guild_id+"");
                } else if (h_shareInstallInfo.type.equals("4")) {
                    H_SharedPreferencesTools.deleOpenInstallBehavior(mContext);
                    H_SharedPreferencesTools.saveSignUserSP(mContext, "sp_userinfo", "shareinstall_record_id", h_shareInstallInfo.record_id+"");
                    H_SharedPreferencesTools.saveSignUserSP(mContext, "sp_userinfo", "shareinstall_nickname", h_shareInstallInfo.nickname+"");
                    H_SharedPreferencesTools.saveSignUserSP(mContext, "sp_userinfo", "shareinstall_follow_user", h_shareInstallInfo.follow_user+"");
                    H_SharedPreferencesTools.saveSignUserSP(mContext, "sp_userinfo", "shareinstall_channel", h_shareInstallInfo.channel+"");
                    H_SharedPreferencesTools.saveSignUserSP(mContext, "sp_userinfo", "shareinstall_guild_id", h_shareInstallInfo.guild_id+"");
                }
            } catch (Exception e) {
                // A malformed code stores nothing, and the error is logged.
                e.printStackTrace();
            }
        }

    }
}
