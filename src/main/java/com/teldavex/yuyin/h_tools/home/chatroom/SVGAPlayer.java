/*
 * Queues animation paths and shows them one at a time inside the given RelativeLayout. Paths
 * ending in ".webp" go to a SimpleDraweeView through H_ImageLoadUtils. Paths ending in ".gif" go
 * to the SVGAImageView through H_GifLoadOneTimeGif. Any other path is parsed as an SVGA URL and
 * played on that same SVGAImageView. stringList is the shared queue, and its head is the item now
 * showing. Each end, error or skip removes the head and calls parseSVGA again, so items play
 * strictly in order. initSVGAPlayer must run before startSVGAPlay, because it creates the views,
 * the parser and the list.
 */
package com.teldavex.yuyin.h_tools.home.chatroom;

import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_common.h_manage.MyApplication;
import com.teldavex.yuyin.h_tools.common.H_GifLoadOneTimeGif;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.URL;
import java.util.ArrayList;

public class SVGAPlayer {

    /**
     * Queue of pending paths. Index 0 is the item on screen, and it is removed only when that item
     * finishes, fails or is skipped.
     */
    private ArrayList<String> stringList;
    private SVGAImageView svgaImage;
    private BaseActivity activity;
    private SimpleDraweeView draweeView;
    private RelativeLayout rlRoot;
    private SVGAParser parser;

    public SVGAPlayer(BaseActivity activity, RelativeLayout rlRoot) {
        this.activity = activity;
        this.rlRoot   = rlRoot;
    }


    public void initSVGAPlayer() {
        // The views are built here rather than in the constructor, so calling this method twice
        // would add a second pair of views to rlRoot.
        svgaImage=new SVGAImageView(activity);
        svgaImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        draweeView=new SimpleDraweeView(activity);
        // One loop per SVGA, so onFinished fires after a single play and moves the queue on.
        svgaImage.setLoops(1);
        RelativeLayout.LayoutParams  imageLayoutParams  = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams  gifLayoutParams    = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        // draweeView is added second, so RelativeLayout draws it above svgaImage and webp items
        // show on top.
        rlRoot.addView(svgaImage,imageLayoutParams);
        rlRoot.addView(draweeView,gifLayoutParams);
        parser = new SVGAParser(activity);
        stringList = new ArrayList<>();
        svgaImage.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
                Log.e("setCallback", "onPause");
            }

            @Override
            public void onFinished() {
                Log.e("setCallback", "onFinished: stringList.size()=" + stringList.size());

                // The finished SVGA is still the head, so removing index 0 drops it before the
                // next head is parsed.
                if (stringList != null && stringList.size() > 0) {
                    stringList.remove(0);
                    if (stringList != null && stringList.size() > 0) {
                        //播放下一个礼物动画
                        try {
                            parseSVGA();
                        } catch (Exception e) {
                            System.out.print(true);
                        }
                    }else{
                        stopSVGAAnima();
                    }
                } else {
                    stopSVGAAnima();
                }
            }

            @Override
            public void onRepeat() {
                Log.e("setCallback", "onRepeat=" + stringList.size());
                // This stops the view only if the queue is already empty, because of the check in
                // stopSVGAAnima.
                stopSVGAAnima();
            }

            @Override
            public void onStep(int frame, double percentage) {

            }

        });
    }

    /**
     * 开始播放SVGA动画
     */
    public void startSVGAPlay(String SVGAUrl) {
        // The path is appended at the end, and a size of 1 means the queue was empty, so playback
        // starts only then. For example, three quick calls start the first path, and the other two
        // wait for the callback chain.
        stringList.add(stringList.size(),SVGAUrl);
        if (stringList.size()==1){
            parseSVGA();
        }
    }

    /**
     *解析动画
     */
    private void parseSVGA() {
        // An empty queue, reached after the last item is removed, only stops the view.
        if (stringList.size()>0){
            try {
                final String filePath = stringList.get(0);
                // The length guard keeps the suffix checks in range, e.g. ".webp" needs at least 5
                // characters. A null or short path is skipped without playing.
                if (filePath==null||filePath.length()<=6){
                    stringList.remove(0);
                    parseSVGA();
                    return;
                }
                // The suffix test is exact and case-sensitive. For example, "a/b.gif" fails the
                // ".webp" test and matches ".gif", while any other ending goes to the SVGA parser.
                if (filePath.substring(filePath.length()-5,filePath.length()).equals(".webp")){
                    // The callback runs when the webp ends. It clears the controller, drops the
                    // head and starts the next item, as onFinished does for SVGA.
                    H_ImageLoadUtils.setWebp("" + filePath, draweeView, () -> {
                        draweeView.setController(null);
                        if (stringList.size()>0){
                            stringList.remove(0);
                            //播放下一个礼物动画
                            parseSVGA();
                        }else{
                            stopSVGAAnima();
                        }
                    });
                }else if (filePath.substring(filePath.length()-4,filePath.length()).equals(".gif")){
                        // Gifs render into svgaImage, not draweeView, and the drawable is cleared
                        // on completion before the queue advances.
                        H_GifLoadOneTimeGif.loadOneTimeGif(activity, filePath, svgaImage, () -> {
                            svgaImage.setImageDrawable(null);
                            if (stringList.size()>0){
                                stringList.remove(0);
                                //播放下一个礼物动画
                                parseSVGA();
                            }else{
                                stopSVGAAnima();
                            }
                        });
                }else {
                    if (parser == null) {
                        return;
                    }

                    // new URL throws for a path that is not a valid URL; the catch below prints
                    // it and skips the item.
                    parser.parse(new URL(stringList.get(0)), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity videoItem) {
                            if (parser == null) {
                                return;
                            }
                            // The head stays queued while the SVGA plays, and onFinished removes
                            // it.
                            SVGADrawable drawable = new SVGADrawable(videoItem);
                            svgaImage.setImageDrawable(drawable);
                            svgaImage.startAnimation();
                        }

                        @Override
                        public void onError() {
                            // A failed parse drops the head, so one bad file does not halt the
                            // rest of the queue.
                            if (stringList.size() > 0) {
                                stringList.remove(0);
                                //播放下一个礼物动画
                                parseSVGA();
                            } else {
                                stopSVGAAnima();
                            }
                        }
                    });
                }
            }catch (Exception e){
                // This handles exceptions thrown synchronously in this method. The head is dropped
                // and the next item is tried, and nothing more runs if the queue is empty.
                e.printStackTrace();
                if (stringList.size()>0){
                    stringList.remove(0);
                    parseSVGA();
                }
            }
        }else{
            stopSVGAAnima();
        }
    }


    public void setGif(String url) {
        Glide.with(MyApplication.getContext())
                .load(url);
    }


    /**
     * Parses url with the shared parser through callbacks that ignore the result, so nothing is
     * shown or queued. Any exception, including a null parser after closeSVGAAnima, is printed.
     */
    public void setHuanChun(String url) {
        try {
            parser.parse(new URL(url),new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                }

                @Override
                public void onError() {

                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止SVGA的动画
     */
    private void stopSVGAAnima(){
        // A call while items are still queued does nothing, so the running item is not cut off.
        if (svgaImage.isAnimating()&&stringList.size()==0) {
            svgaImage.stopAnimation();
        }
    }

    /**
     * Sets parser to null, so afterwards parseSVGA returns early for SVGA items and a parse still
     * in flight does not start playing; webp and gif items do not use the parser.
     */
    public void closeSVGAAnima(){
        if (svgaImage != null) {
            svgaImage.stopAnimation();
            svgaImage.clearAnimation();
        }
        if (parser != null) {
            parser = null;
        }
    }


}
