/*
 * Builds the list of songs on the device from the external audio MediaStore, sorted by title key.
 * Only tracks larger than 800 KB are kept, and blank titles and artists get a placeholder. The
 * static getMusicFile does all of the work; the constructor only keeps a Context.
 */
package com.teldavex.yuyin.h_tools.home.chatroom;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.teldavex.yuyin.h_entity.H_Music;

import java.util.ArrayList;

public class H_ScanMusic {
     Context mContext;

    public H_ScanMusic(Context context) {
        this.mContext=context;
    }

    public static ArrayList<H_Music> getMusicFile(Context context) {
        ArrayList<H_Music> mp3list = new ArrayList<>();
        // A null projection reads every column, and each value below is then found by column name
        // with getColumnIndexOrThrow.
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Audio.Media.TITLE_KEY);
        // With no cursor the caller gets an empty list rather than null.
        if (cursor == null) {
            return mp3list;
        }
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                //歌曲编号
                int id = cursor.getInt(cursor
                        .getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                //歌曲名
                String tilte = cursor.getString(cursor
                        .getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
                //专辑名
                String album = cursor.getString(cursor
                        .getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
                //歌手名
                String artist = cursor.getString(cursor
                        .getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                //路径
                String path = cursor.getString(cursor
                        .getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                //歌曲时长
                int duration = cursor.getInt(cursor
                        .getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                //歌曲大小
                long size = cursor.getLong(cursor
                        .getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
                // The limit is 1024 × 800 = 819,200 bytes. A file of exactly that size is skipped,
                // and one byte larger is kept.
                if (size > 1024 * 800) {//>800KB
                    // A title of "<unknown>" or an empty title becomes 未知, the same placeholder
                    // used for the artist.
                    if (tilte.equals("<unknown>") || tilte.equals("")) {
                        tilte = "未知";
                    }
                    // The literal comes first, so a null artist fails both checks instead of
                    // throwing.
                    if ("<unknown>".equals(artist) || "".equals(artist)) {
                        artist = "未知";
                    }
                    mp3list.add(new H_Music(id, tilte, artist, path, album, duration, size));
                }
                // The cursor advances at the end of every pass, including skipped rows, so the
                // loop ends once isAfterLast is true.
                cursor.moveToNext();
            }
        }
        cursor.close();
        return mp3list;
    }

}
