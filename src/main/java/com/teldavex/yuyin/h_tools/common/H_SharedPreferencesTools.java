/*
 * Provides static helpers over Android SharedPreferences, all opened in private mode and written
 * with a synchronous commit. Plain strings go to a file the caller names or to the fixed
 * "sp_public" file. Three list caches are each stored as one Gson JSON string under a single key,
 * and each save clears the whole file first. The dele* helpers blank fixed groups of keys by
 * writing empty strings, which getSP reads back the same as a missing key.
 */
package com.teldavex.yuyin.h_tools.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teldavex.yuyin.h_entity.H_FindInfo;
import com.teldavex.yuyin.h_entity.H_HomeindexInfo;
import com.teldavex.yuyin.h_entity.H_MainInfo;
import com.teldavex.yuyin.h_entity.H_videoListInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class H_SharedPreferencesTools {

    /**
     * Writes every entry in one commit and keeps existing keys that are not in the map.
     */
    public static void saveSP(Context context, String sp_name, HashMap<String, String> hashMap) {
        SharedPreferences pref = context.getSharedPreferences(sp_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        for (Map.Entry<String, String> entry : hashMap.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        // commit blocks the calling thread on the disk write, and its success result is not
        // checked.
        editor.commit();
    }

    /**
     * Returns null when any argument is null, and "" when the key is missing or stored empty.
     * Callers that call equals on the result must allow for null.
     */
    public static String getSP(Context context, String sp_name, String key) {
        if (context != null && sp_name != null && key != null) {
            SharedPreferences pref = context.getSharedPreferences(sp_name, Context.MODE_PRIVATE);
            return pref.getString(key, "");
        } else {
            return null;
        }
    }

    public static void saveSignUserSP(Context context, String sp_name, String key, String value) {
        SharedPreferences pref = context.getSharedPreferences(sp_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Uses the fixed "sp_public" file, separate from "sp_userinfo".
     */
    public static void saveSignSP(Context context, String key, String value) {
        SharedPreferences pref = context.getSharedPreferences("sp_public", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getSignSP(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences("sp_public", Context.MODE_PRIVATE);
        return pref.getString(key, "");
    }

    /**
     * Removes every key in the named file.
     */
    public static void setClearSP(Context context, String sp_name) {
        SharedPreferences pref = context.getSharedPreferences(sp_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * getVideoSP decodes into H_FindInfo's ListBean instead. Gson matches JSON fields by name, so
     * only fields present in both types survive the round trip.
     */
    public static void saveVideoSP(Context context, String sp_name, String key, List<H_videoListInfo.ResultBean.VideoListBean.ListBean> mList) {
        SharedPreferences pref = context.getSharedPreferences(sp_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        Gson gson = new Gson();
        String strJson = gson.toJson(mList);
        // Clearing first leaves the file holding only this key. Saving into a shared file such as
        // "sp_userinfo" would erase user_id and every other entry there.
        editor.clear();
        editor.putString(key, strJson);
        editor.commit();
    }

    /**
     * Returns null for a null argument and an empty list when the key is absent. Otherwise it
     * parses the JSON, and malformed JSON throws from Gson.
     */
    public static List<H_FindInfo.ResultBean.VideoListBean.ListBean> getVideoSP(Context context, String sp_name, String key) {
        if (context != null && sp_name != null && key != null) {
            SharedPreferences pref = context.getSharedPreferences(sp_name, Context.MODE_PRIVATE);
            List<H_FindInfo.ResultBean.VideoListBean.ListBean> list = new ArrayList<>();
            String saveSP = pref.getString(key, null);
            if (saveSP == null) {
                return list;
            }
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // beans instead of plain maps.
            list = gson.fromJson(saveSP, new TypeToken<List<H_FindInfo.ResultBean.VideoListBean.ListBean>>() {
            }.getType());
            return list;
        } else {
            return null;
        }
    }

    /**
     * Uses the same clear-then-store pattern as saveVideoSP, so it wipes the rest of the named
     * file.
     */
    public static void saveHomeVideoSP(Context context, String sp_name, String key, List<H_HomeindexInfo.list> mList) {
        SharedPreferences pref = context.getSharedPreferences(sp_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        Gson gson = new Gson();
        String strJson = gson.toJson(mList);
        editor.clear();
        editor.putString(key, strJson);
        editor.commit();
    }


    /**
     * Same three outcomes as getVideoSP: null, an empty list, or the parsed list.
     */
    public static List<H_HomeindexInfo.list> getHomeVideoSP(Context context, String sp_name, String key) {
        if (context != null && sp_name != null && key != null) {
            SharedPreferences pref = context.getSharedPreferences(sp_name, Context.MODE_PRIVATE);
            List<H_HomeindexInfo.list> list = new ArrayList<>();
            String saveSP = pref.getString(key, null);
            if (saveSP == null) {
                return list;
            }
            Gson gson = new Gson();
            list = gson.fromJson(saveSP, new TypeToken<List<H_HomeindexInfo.list>>() {
            }.getType());
            return list;
        } else {
            return null;
        }
    }

    /**
     * Clears the named file before storing the JSON list.
     */
    public static void saveMainListSP(Context context, String sp_name, String key, List<H_MainInfo.ResultBean.RecordListBeanX.RecordListBean> mList) {
        SharedPreferences pref = context.getSharedPreferences(sp_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        Gson gson = new Gson();
        String strJson = gson.toJson(mList);
        editor.clear();
        editor.putString(key, strJson);
        editor.commit();
    }


    /**
     * Same three outcomes as getVideoSP, and saving and reading use the same bean type.
     */
    public static List<H_MainInfo.ResultBean.RecordListBeanX.RecordListBean> getMainList(Context context, String sp_name, String key) {
        if (context != null && sp_name != null && key != null) {
            SharedPreferences pref = context.getSharedPreferences(sp_name, Context.MODE_PRIVATE);
            List<H_MainInfo.ResultBean.RecordListBeanX.RecordListBean> list = new ArrayList<>();
            String saveSP = pref.getString(key, null);
            if (saveSP == null) {
                return list;
            }
            Gson gson = new Gson();
            list = gson.fromJson(saveSP, new TypeToken<List<H_MainInfo.ResultBean.RecordListBeanX.RecordListBean>>() {
            }.getType());
            return list;
        } else {
            return null;
        }
    }

    /**
     * 清除OpenInstallRegist
     */
    public static void deleOpenInstallRegist(Context context){
        // Each call commits separately, so this is three disk writes. Keys are blanked rather than
        // removed.
        H_SharedPreferencesTools.saveSignUserSP(context, "sp_userinfo", "shareinstall_follow_user", "");
        H_SharedPreferencesTools.saveSignUserSP(context, "sp_userinfo", "shareinstall_channel", "");
        H_SharedPreferencesTools.saveSignUserSP(context, "sp_userinfo", "shareinstall_guild_id", "");
    }
    /**
     * 清除OpenInstallBehavior
     */
    public static void deleOpenInstallBehavior(Context context){
        // shareinstall_guild_id is blanked here as well as in deleOpenInstallRegist.
        H_SharedPreferencesTools.saveSignUserSP(context, "sp_userinfo", "shareinstall_room_id", "");
        H_SharedPreferencesTools.saveSignUserSP(context, "sp_userinfo", "shareinstall_room_name", "");
        H_SharedPreferencesTools.saveSignUserSP(context, "sp_userinfo", "shareinstall_user_id", "");
        H_SharedPreferencesTools.saveSignUserSP(context, "sp_userinfo", "shareinstall_nickname", "");
        H_SharedPreferencesTools.saveSignUserSP(context, "sp_userinfo", "shareinstall_record_id", "");
        H_SharedPreferencesTools.saveSignUserSP(context, "sp_userinfo", "shareinstall_guild_id", "");
    }

    public static void deleTeenagerDate(Context context){
        // These keys live in "sp_public", not "sp_userinfo".
        saveSignSP(context, "teenager_time","");
        saveSignSP(context, "teenager_status","");
        saveSignSP(context, "teenager_password","");
        saveSignSP(context, "teenager_play_time","");
    }
}
