/*
 * Handles pass-through push messages by parsing the "body" extra as JSON in two stages. The first
 * stage reads H_PushTouChuanInfo, and the second reads its body.custom string as H_TouChuanData.
 * Only type "12" posts event 1048648.
 */
package com.teldavex.yuyin.h_common.h_manage;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.teldavex.yuyin.h_entity.H_PushTouChuanInfo;
import com.teldavex.yuyin.h_entity.H_TouChuanData;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_LogUtil;
import com.umeng.message.UmengMessageService;

/**
 * 友盟自带的服务类，处理透传消息:
 * 解析收到的消息，类型为12时发送事件。
 */

public class UmengNotificationService extends UmengMessageService {

    @Override
    public void onMessage(Context context, Intent intent) {

        try {
            H_LogUtil.I("点击通知栏");
            String message = intent.getStringExtra("body");
            Gson gson = new Gson();
            H_PushTouChuanInfo touChuanInfo = gson.fromJson(message, H_PushTouChuanInfo.class);
            // A null body, custom field or type throws inside the try and is only printed.
            H_TouChuanData touChuanData = gson.fromJson(touChuanInfo.body.custom, H_TouChuanData.class);
            if ( touChuanData.type.equals("12")){
                H_EventBusUtil. sendEvent(new H_Event<>(1048648));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
