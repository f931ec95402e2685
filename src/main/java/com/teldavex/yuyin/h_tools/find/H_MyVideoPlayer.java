/*
 * A JZVideoPlayerStandard subclass that tells a listener when a video has played to its end. Set
 * the listener with setmOnItemClickListerer before playback reaches the end.
 */
package com.teldavex.yuyin.h_tools.find;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZVideoPlayerStandard;

public class H_MyVideoPlayer extends JZVideoPlayerStandard {

    public OnItemClickListener mOnItemClickListerer;
    public void setmOnItemClickListerer(OnItemClickListener mOnItemClickListerer) {
        this.mOnItemClickListerer = mOnItemClickListerer;
    }

    public H_MyVideoPlayer(Context context) {
        super(context);


    }

    public H_MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        // The listener is called without a null check, so it must be set before auto-completion
        // fires.
        mOnItemClickListerer.onItemClick();
    }


    public interface OnItemClickListener {
        void onItemClick();
    }
}
