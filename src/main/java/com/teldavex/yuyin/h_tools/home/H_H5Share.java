/*
 * Shows a bottom action sheet that shares an H5 page's image, title, text and link to WeChat chat,
 * WeChat Moments or QQ through H_ShareUtils. showMyDialog builds the dialog, pins it full-width to
 * the bottom of the window, shows it and then wires each row. Every row dismisses the sheet before
 * it acts, and title and content pass through UTFcode before they reach shareUtils.
 */
package com.teldavex.yuyin.h_tools.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_H5Info;
import com.teldavex.yuyin.h_tools.common.H_ShareUtils;
import com.teldavex.yuyin.h_ui.h_module.news.H_Activity_friend_select;

public class H_H5Share {
    /**
     * mContext must be able to host a dialog window. h5Info supplies the image, title, content,
     * share_url and share_type for whichever platform row is tapped.
     */
    public static void showMyDialog(H_H5Info h5Info, Context mContext){
        final Dialog dialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.h_dialog_game_home_layout, null);
        dialog.setCanceledOnTouchOutside(true);//在外面可以点击取消关闭
        dialog.setContentView(view);
        //获取对话框所在的窗体
        Window dialogWindow = dialog.getWindow();
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置Dialog从窗体底部弹出
        lp.gravity = Gravity.BOTTOM;
        //将属性设置给窗体
        lp.width=WindowManager.LayoutParams.MATCH_PARENT;
        // The gravity and width changes only take effect once they are written back with
        // setAttributes; until then the window keeps its earlier layout.
        dialogWindow.setAttributes(lp);
        // show can throw BadTokenException when the context's window is no longer valid. The
        // exception is logged and the dialog dismissed instead of crashing, and the listeners
        // below are still attached.
        try {
            dialog.show();//显示对话框
        }catch ( WindowManager.BadTokenException e){
            e.printStackTrace();
            dialog.dismiss();
        }
        LinearLayout ll_weixin = (LinearLayout) dialog.findViewById(R.id.ll_weixin);
        LinearLayout ll_friend = (LinearLayout) dialog.findViewById(R.id.ll_friend);
        LinearLayout ll_qq = (LinearLayout) dialog.findViewById(R.id.ll_qq);
        // These two rows are hidden as soon as they are found, so the sheet does not show them;
        // their listeners below run only if something makes them visible again.
        LinearLayout ll_cat = (LinearLayout) dialog.findViewById(R.id.ll_cat);ll_cat.setVisibility(View.GONE);
        LinearLayout ll_hy = (LinearLayout) dialog.findViewById(R.id.ll_hy);ll_hy.setVisibility(View.GONE);
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);

        ll_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The target platform is picked by passing the ShareSDK platform NAME constant;
                // the Moments and QQ rows differ only in this argument.
                H_ShareUtils.getInstance().shareUtils(mContext, Wechat.NAME,h5Info.image,
                        H_ShareUtils.getInstance().UTFcode(h5Info.title),
                        H_ShareUtils.getInstance().UTFcode(h5Info.content),h5Info.share_url,h5Info.share_type);
            }
        });
        ll_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                H_ShareUtils.getInstance().shareUtils(mContext, WechatMoments.NAME,h5Info.image,
                        H_ShareUtils.getInstance().UTFcode(h5Info.title),
                        H_ShareUtils.getInstance().UTFcode(h5Info.content),h5Info.share_url,h5Info.share_type);
            }
        });
        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                H_ShareUtils.getInstance().shareUtils(mContext, QQ.NAME,h5Info.image,
                        H_ShareUtils.getInstance().UTFcode(h5Info.title),
                        H_ShareUtils.getInstance().UTFcode(h5Info.content),h5Info.share_url,h5Info.share_type);
            }
        });
        ll_cat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ll_hy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Passing the whole H5Info as an extra compiles only because H5Info is
                // Serializable or Parcelable.
                mContext.startActivity(new Intent(mContext, H_Activity_friend_select.class).putExtra("H5Info",h5Info));
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

}
