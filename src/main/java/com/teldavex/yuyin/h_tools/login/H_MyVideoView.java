/*
 * A VideoView that fills whatever size its parent offers, so the video's own aspect ratio does not
 * shape the view. Its other overrides pass straight through to VideoView.
 */
package com.teldavex.yuyin.h_tools.login;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.VideoView;

public class H_MyVideoView extends VideoView {


    public H_MyVideoView(Context context) {
        super(context);
    }

    public H_MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public H_MyVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
       // getDefaultSize returns the spec size for EXACTLY and AT_MOST and 0 for UNSPECIFIED. For
       // example, an EXACTLY 1080 width gives 1080.
       int width = getDefaultSize(0, widthMeasureSpec);
       int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        super.setOnPreparedListener(l);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
