/*
 * Plays a rank-based entry effect with the SVGA player for each queued H_MessageBean and shows a
 * banner with the user's avatar and "title▪nickname" while it plays. startSVGAPlay appends to the
 * queue and starts parsing only when the queue was empty. parseSVGA maps the head's msg to an
 * asset file and plays it once it is parsed. The player's onFinished callback then drops the head
 * and parses the next, so playback is chained through callbacks rather than a loop. closeSVGAAnima
 * stops the view and nulls the parser, so later parses return without playing.
 */
package com.teldavex.yuyin.h_tools.home.chatroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_MessageBean;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.ArrayList;

/**
 * Queues entry effects and plays them one at a time. The head of messageList is the one currently
 * shown.
 */
public class SVGAInput {
    private BaseActivity activity;
    private SVGAImageView svgaImage;
    private SVGAParser parser;
    private ArrayList<H_MessageBean> messageList;
    private RelativeLayout rlJWInput;
    private TextView tvJWName;
    private ImageView imJWHead;
    /**
     * Only stores the views; nothing works until initSVGAPlayer creates the parser and the queue.
     */
    public SVGAInput(BaseActivity activity,SVGAImageView svgaImage,RelativeLayout rlJWInput,TextView tvJWName,ImageView imJWHead){
        this.activity=activity;
        this.svgaImage=svgaImage;
        this.rlJWInput=rlJWInput;
        this.tvJWName=tvJWName;
        this.imJWHead=imJWHead;
    }
    /**
     * Must run before startSVGAPlay, which adds to messageList.
     */
    public void initSVGAPlayer() {
        // A single loop makes onFinished fire after one play, which advances the queue.
        svgaImage.setLoops(1);
        parser = new SVGAParser(activity);
        messageList = new ArrayList<>();
        svgaImage.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                // The finished entry is the head, so it is removed before looking for the next; an
                // empty queue hides the banner instead.
                if (messageList != null && messageList.size() > 0) {
                    messageList.remove(0);
                    if (messageList != null && messageList.size() > 0) {
                        try {
                            parseSVGA();
                        } catch (Exception e) {
                            System.out.print(true);
                        }
                    } else {
                        stopSVGAAnima();
                    }
                } else {
                    stopSVGAAnima();
                }
            }

            @Override
            public void onRepeat() {
                stopSVGAAnima();
            }

            @Override
            public void onPause() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });
    }

    /*开始播放svga*/
    public void startSVGAPlay(H_MessageBean messageInfo) {
        // Only the message that makes the queue non-empty starts parsing; later ones wait for
        // onFinished. Example: with one effect playing, three more arrivals raise the size to 4
        // without starting anything.
        messageList.add(messageInfo);
        if (messageList.size() == 1) {
            parseSVGA();
        }
    }

    /* loadAnimation*/
    private void parseSVGA() {
        if (messageList.size() > 0) {
            try {
                // With the parser gone after closeSVGAAnima, this returns and leaves the queue
                // untouched.
                if (parser == null) {
                    return;
                }
                final H_MessageBean messageBean = messageList.get(0);
                String url = "";
                String msg = messageBean.msg;
                // Titles are matched in pairs to one of three asset file names.
                if (msg.equals("勋爵") || msg.equals("子爵")) {
                    url = "input_zijue.svga";
                }else if (msg.equals("伯爵") || msg.equals("公爵")){
                    url = "input_bojue.svga";
                } else if (msg.equals("国王") || msg.equals("皇帝")) {
                    url = "input_huangdi.svga";
                }
                parser.parse(url, new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity SVGAVideoEntity) {
                        // A parse finishing after closeSVGAAnima must not start playback.
                        if (parser == null) {
                            return;
                        }
                        SVGADrawable drawable = new SVGADrawable(SVGAVideoEntity);
                        svgaImage.setImageDrawable(drawable);
                        svgaImage.startAnimation();
                        setMsg(messageBean);
                    }

                    @Override
                    public void onError() {
                        // A failed parse drops that entry and moves on, so one bad entry does not
                        // stall the queue.
                        if (messageList.size() > 0) {
                            messageList.remove(0);
                            parseSVGA();
                        } else {
                            stopSVGAAnima();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                messageList.remove(0);
                parseSVGA();
            }
        } else {
            stopSVGAAnima();
        }
    }

    private void setMsg(H_MessageBean messageInfo) {
        try {
            H_MessageBean.Userinfo userinfo = messageInfo.userinfo;
            rlJWInput.setVisibility(View.VISIBLE);
            H_ImageLoadUtils.setCirclePerchPhoto(activity,userinfo.avatar_url+"",imJWHead);
            // The banner text is the rank title, a dot separator and the nickname.
            tvJWName.setText(messageInfo.msg+"▪"+userinfo.nickname);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopSVGAAnima() {
        // Always hides the banner, but stops the player only once the queue is empty and it is
        // still animating.
        rlJWInput.setVisibility(View.GONE);
        if (svgaImage.isAnimating() && messageList.size() == 0) {
            svgaImage.stopAnimation();
        }
    }

    /**
     * The queue is left as it is, but with the parser null no queued entry will play.
     */
    public void closeSVGAAnima() {
        if (svgaImage != null) {
            svgaImage.stopAnimation();
            svgaImage.clearAnimation();
        }
        if (parser != null) {
            parser = null;
        }
    }
}
