/*
 * Callback passing a code String plus a list of H_RecordLikeRecord.ResultBean entries.
 */
package com.teldavex.yuyin.h_interfaces;

import com.teldavex.yuyin.h_entity.H_RecordLikeRecord;

import java.util.List;

public interface H_DianZanListener {
    void Listener(String code, List<H_RecordLikeRecord.ResultBean> list1);
}
