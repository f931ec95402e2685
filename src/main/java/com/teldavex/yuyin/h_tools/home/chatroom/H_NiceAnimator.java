/*
 * Plays a queue of celebration animations between two users on a full-size overlay added to the
 * given root layout, one entry at a time. Seven parallel lists act as a single queue, and index 0
 * is the entry on screen. startAnimator appends to all seven lists and starts parsing only when
 * the queue was empty. parseSVGA loads the head's SVGA file, plays it and zooms in the avatars and
 * names for that entry's type. When playback finishes, the callback zooms those views out, drops
 * the head and moves on, so initAnimator must run before startAnimator.
 */
package com.teldavex.yuyin.h_tools.home.chatroom;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_MessageBean;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.ArrayList;
import java.util.List;

public class H_NiceAnimator {
    private BaseActivity activity;
    private RelativeLayout rlRoot;
    private View animatorView;
    private SVGAImageView svgaImage;
    private ImageView iv_icon1, iv_icon2;
    private TextView tv_name1, tv_name2;
    private ImageView iv_icon1_bg, iv_icon2_bg;
    private ImageView iv_1314, iv_gift;
    private ImageView iv_icon_1314bg, iv_icon_1314;
    private TextView tv_name1314;
    private ImageView iv_icon2_1314bg, iv_icon2_1314;
    private TextView tv_name2_1314;
    private TextView tv_give;
    private ImageView iv_love_bg;
    private LinearLayout ll_lovesuc;
    private ImageView imLoveLeft;
    private ImageView imLoveRight;
    private RelativeLayout rlLoveLeft;
    private RelativeLayout rlLoveRight;
    private RelativeLayout rlNames;
    private TextView tvLoveNameNan;
    private ImageView tvLoveYu;
    private TextView tvLoveNameNv;
    /**
     * Rebuilt on every zoom call, so these fields hold only the latest pair of holders.
     */
    private PropertyValuesHolder animatorX;
    private PropertyValuesHolder animatorY;
    /**
     * closeSVGAAnima sets this to null, and parse results check it to tell whether the animator
     * has been closed.
     */
    private SVGAParser parser;
    /**
     * SVGA file names; together with the six lists below it forms one queue, so every add or
     * remove must touch all seven at the same index to keep entry 0 of each describing the same
     * event.
     */
    private ArrayList<String> stringList;
    private List<String> nameList;
    private List<String> toNameList;
    private List<String> iconList;
    private List<String> toIconList;
    /**
     * Event type per entry: "520", "1314" or any other value, which selects the love-success
     * layout.
     */
    private List<String> judgeType;
    /**
     * Gift image URL for "1314" entries and the placeholder "0" for all others, so the indexes of
     * all seven lists stay aligned.
     */
    private List<String> giftList;

    /**
     * Only stores the references; no view, parser or list exists until initAnimator runs.
     */
    public H_NiceAnimator(BaseActivity activity, RelativeLayout rlRoot) {
        this.activity = activity;
        this.rlRoot = rlRoot;
    }

    /**
     * Looks up every view in the overlay, creates the parser and the empty queue lists, and
     * installs the playback callback. A second call adds another overlay and replaces the lists,
     * which empties the queue.
     */
    public void initAnimator() {
        // With a null parent the layout's own root size is not applied; the params built below
        // make the overlay fill rlRoot.
        animatorView = LayoutInflater.from(activity).inflate(R.layout.h_pop_animator, null);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        rlRoot.addView(animatorView, lp);

        svgaImage = (SVGAImageView) animatorView.findViewById(R.id.svgaImage);
        iv_icon1 = (ImageView) animatorView.findViewById(R.id.iv_icon1);
        iv_icon2 = (ImageView) animatorView.findViewById(R.id.iv_icon2);
        tv_name1 = (TextView) animatorView.findViewById(R.id.tv_name1);
        tv_name2 = (TextView) animatorView.findViewById(R.id.tv_name2);
        iv_icon1_bg = (ImageView) animatorView.findViewById(R.id.iv_icon1_bg);
        iv_icon2_bg = (ImageView) animatorView.findViewById(R.id.iv_icon2_bg);
        iv_1314 = (ImageView) animatorView.findViewById(R.id.iv_1314);
        iv_gift = (ImageView) animatorView.findViewById(R.id.iv_gift);//礼物

        iv_icon_1314bg = (ImageView) animatorView.findViewById(R.id.iv_icon_1314bg);
        iv_icon_1314 = (ImageView) animatorView.findViewById(R.id.iv_icon_1314);
        tv_name1314 = (TextView) animatorView.findViewById(R.id.tv_name1314);
        iv_icon2_1314bg = (ImageView) animatorView.findViewById(R.id.iv_icon2_1314bg);
        iv_icon2_1314 = (ImageView) animatorView.findViewById(R.id.iv_icon2_1314);
        tv_name2_1314 = (TextView) animatorView.findViewById(R.id.tv_name2_1314);
        tv_give = (TextView) animatorView.findViewById(R.id.tv_give);

        iv_love_bg = (ImageView) animatorView.findViewById(R.id.iv_love_bg);
        ll_lovesuc = (LinearLayout) animatorView.findViewById(R.id.ll_lovesuc);
        imLoveLeft = (ImageView) animatorView.findViewById(R.id.imLoveLeft);
        imLoveRight = (ImageView) animatorView.findViewById(R.id.imLoveRight);
        ll_lovesuc = (LinearLayout) animatorView.findViewById(R.id.ll_lovesuc);
        rlLoveLeft = (RelativeLayout) animatorView.findViewById(R.id.rlLoveLeft);
        rlLoveRight = (RelativeLayout) animatorView.findViewById(R.id.rlLoveRight);
        rlNames = (RelativeLayout) animatorView.findViewById(R.id.rlNames);
        tvLoveNameNan = (TextView) animatorView.findViewById(R.id.tvLoveNameNan);
        tvLoveYu = (ImageView) animatorView.findViewById(R.id.tvLoveYu);
        tvLoveNameNv = (TextView) animatorView.findViewById(R.id.tvLoveNameNv);

        // The lists start empty here, so calling startAnimator before initAnimator throws a
        // NullPointerException on nameList.
        parser = new SVGAParser(activity);
        stringList = new ArrayList<>();
        nameList = new ArrayList<>();
        toNameList = new ArrayList<>();
        iconList = new ArrayList<>();
        toIconList = new ArrayList<>();
        judgeType = new ArrayList<>();
        giftList = new ArrayList<>();

        svgaImage.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                // At this point the head of judgeType still describes the entry that just ended,
                // so its group of views is zoomed out before the head is removed.
                if (judgeType.get(0).equals("520")) {
                    setZoomGone(iv_icon1);
                    setZoomGone(iv_icon2);
                    setZoomGone(iv_icon1_bg);
                    setZoomGone(iv_icon2_bg);
                    setZoomGone(tv_name1);
                    setZoomGone(tv_name2);
                } else if (judgeType.get(0).equals("1314")) {
                    setZoomGone(iv_icon_1314bg);
                    setZoomGone(iv_icon_1314);
                    setZoomGone(iv_icon2_1314bg);
                    setZoomGone(iv_icon2_1314);
                    setZoomGone(tv_name1314);
                    setZoomGone(tv_name2_1314);
                    setZoomGone(iv_gift);
                    setZoomGone(iv_1314);
                    setZoomGone(tv_give);
                    setZoomGone(iv_love_bg);
                } else {
                    setZoomGone(rlLoveLeft);
                    setZoomGone(rlLoveRight);
                    setZoomGone(rlNames);
                }
                Log.e("setCallback", "onFinished: stringList.size()=" + stringList.size());
                // The heads are dropped only while the queue holds an entry. Example: with entries
                // [a, b], a's finish removes a, leaves b at index 0 and parses it.
                if (stringList != null && stringList.size() > 0 && nameList.size() > 0 && toNameList.size() > 0) {
                    stringList.remove(0);
                    nameList.remove(0);
                    toNameList.remove(0);
                    iconList.remove(0);
                    toIconList.remove(0);
                    judgeType.remove(0);
                    giftList.remove(0);
                    if (stringList != null && stringList.size() > 0 && nameList.size() > 0 && toNameList.size() > 0) {
                        // An exception while starting the next entry is swallowed, and that entry
                        // stays queued at index 0.
                        try {
                            parseSVGA();
                        } catch (Exception e) {

                        }
                    } else {
                        stopSVGAAnima();
                    }
                } else {
                    stopSVGAAnima();
                }
            }

            @Override
            public void onPause() {
                // not implement
            }

            @Override
            public void onRepeat() {
                // While the playing entry is still at index 0 the lists are not empty, so this
                // call leaves the animation running.
                stopSVGAAnima();
            }

            @Override
            public void onStep(int i, double v) {
                // not implement
            }
        });

    }

    /**
     * Appends one event to all seven lists, taking the first user from userinfo and the second
     * from give_userinfo. Only the call that brings the queue to length 1 starts parsing; later
     * calls wait for onFinished. Example: two calls in a row give sizes 1 then 2, so only the
     * first one calls parseSVGA.
     */
    public void startAnimator(String type, H_MessageBean beans) {
        nameList.add(beans.userinfo.nickname);
        toNameList.add(beans.give_userinfo.nickname);
        iconList.add(beans.userinfo.avatar_url);
        toIconList.add(beans.give_userinfo.avatar_url);
        judgeType.add(type);
        // The type picks the SVGA file, and any value other than 520 or 1314 gets the love-success
        // file.
        if (type.equals("520")) {
            stringList.add(stringList.size(), "aixing520.svga");
            giftList.add("0");
        } else if (type.equals("1314")) {
            stringList.add(stringList.size(), "aixing1314.svga");
            // String concatenation turns a null gift_url into the text "null".
            giftList.add("" + beans.extro.gift_url);
        } else {
            stringList.add(stringList.size(), "love_succssful.svga");
            giftList.add("0");
        }
        if (stringList.size() == 1) {
            parseSVGA();
        }
    }

    private void stopSVGAAnima() {
        // Stops only when the view is animating and the file, name and to-name lists are all
        // empty; while any entry is queued it does nothing.
        if (svgaImage.isAnimating() && stringList.size() == 0 && nameList.size() == 0 && toNameList.size() == 0) {
            svgaImage.stopAnimation();
        }
    }

    /**
     * Parses the head file name asynchronously and, on success, plays it and shows the views for
     * the head's type. If the queue is empty it falls through to stopSVGAAnima.
     */
    private void parseSVGA() {
        if (stringList.size() > 0 && nameList.size() > 0 && toNameList.size() > 0) {
            try {
                // After closeSVGAAnima the parser field is null, so this call throws, the catch
                // below swallows it, and nothing is played.
                parser.parse(stringList.get(0), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                        // Drops a result that arrives after closeSVGAAnima has cleared the parser.
                        if (parser == null) {
                            return;
                        }
                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                        svgaImage.setImageDrawable(drawable);
                        svgaImage.startAnimation();
                        // The layout is chosen from the head of judgeType, which matches the file
                        // picked for that entry in startAnimator.
                        if (judgeType.get(0) != null && judgeType.get(0).equals("520")) {
                            set520Visible();
                        } else if (judgeType.get(0) != null && judgeType.get(0).equals("1314")) {
                            set1314Visible();
                        } else {
                            setLoveVisible();
                        }
                    }

                    @Override
                    public void onError() {
                        // A parse failure removes the head of all seven lists and tries the next
                        // entry.
                        if (stringList.size() > 0 && nameList.size() > 0 && toNameList.size() > 0) {
                            stringList.remove(0);
                            nameList.remove(0);
                            toNameList.remove(0);
                            iconList.remove(0);
                            toIconList.remove(0);
                            judgeType.remove(0);
                            giftList.remove(0);
                            // Each failure drops one entry. Example: two unreadable files in a row
                            // remove two entries before the next readable one plays.
                            parseSVGA();
                        } else {
                            stopSVGAAnima();
                        }
                    }
                });
            } catch (Exception e) {

            }
        } else {
            stopSVGAAnima();
        }
    }

    //恋爱成功的动画
    private void setLoveVisible() {
        // Shows the love-success group and zooms it in from scale 0, then fills both avatars and
        // names from index 0.
        ll_lovesuc.setVisibility(View.VISIBLE);
        imLoveLeft.setVisibility(View.VISIBLE);
        imLoveRight.setVisibility(View.VISIBLE);
        rlLoveLeft.setVisibility(View.VISIBLE);
        rlLoveRight.setVisibility(View.VISIBLE);
        rlNames.setVisibility(View.VISIBLE);
        tvLoveNameNan.setVisibility(View.VISIBLE);
        tvLoveYu.setVisibility(View.VISIBLE);
        tvLoveNameNv.setVisibility(View.VISIBLE);

        setZoomVisible(rlLoveLeft);
        setZoomVisible(rlLoveRight);
        setZoomVisible(rlNames);
        H_ImageLoadUtils.setCirclePhoto(activity, iconList.get(0), imLoveLeft);
        H_ImageLoadUtils.setCirclePhoto(activity, toIconList.get(0), imLoveRight);
        tvLoveNameNan.setText(nameList.get(0));
        tvLoveNameNv.setText(toNameList.get(0));


        // Hides the 520 and 1314 groups so only this layout shows; zooming out earlier changed
        // their scale but not their visibility.
        iv_icon1.setVisibility(View.GONE);
        iv_icon2.setVisibility(View.GONE);
        iv_icon1_bg.setVisibility(View.GONE);
        iv_icon2_bg.setVisibility(View.GONE);
        tv_name1.setVisibility(View.GONE);
        tv_name2.setVisibility(View.GONE);
        iv_icon_1314bg.setVisibility(View.GONE);
        iv_icon_1314.setVisibility(View.GONE);
        iv_icon2_1314bg.setVisibility(View.GONE);
        iv_icon2_1314.setVisibility(View.GONE);
        tv_name1314.setVisibility(View.GONE);
        tv_name2_1314.setVisibility(View.GONE);
        iv_gift.setVisibility(View.GONE);
        iv_1314.setVisibility(View.GONE);
        tv_give.setVisibility(View.GONE);
        iv_love_bg.setVisibility(View.GONE);
    }

    //1314动画
    private void set1314Visible() {
        // Hides the love-success and 520 groups, then zooms in and shows the 1314 group, including
        // the gift image taken from the head of giftList.
        ll_lovesuc.setVisibility(View.GONE);
        imLoveLeft.setVisibility(View.GONE);
        imLoveRight.setVisibility(View.GONE);
        rlLoveLeft.setVisibility(View.GONE);
        rlLoveRight.setVisibility(View.GONE);
        rlNames.setVisibility(View.GONE);
        tvLoveNameNan.setVisibility(View.GONE);
        tvLoveYu.setVisibility(View.GONE);
        tvLoveNameNv.setVisibility(View.GONE);

        iv_icon1.setVisibility(View.GONE);
        iv_icon2.setVisibility(View.GONE);
        iv_icon1_bg.setVisibility(View.GONE);
        iv_icon2_bg.setVisibility(View.GONE);
        tv_name1.setVisibility(View.GONE);
        tv_name2.setVisibility(View.GONE);

        setZoomVisible(iv_icon_1314bg);
        setZoomVisible(iv_icon_1314);
        setZoomVisible(iv_icon2_1314bg);
        setZoomVisible(iv_icon2_1314);
        setZoomVisible(tv_name1314);
        setZoomVisible(tv_name2_1314);
        setZoomVisible(iv_gift);
        setZoomVisible(iv_1314);
        setZoomVisible(tv_give);
        setZoomVisible(iv_love_bg);

        iv_icon_1314bg.setVisibility(View.VISIBLE);
        iv_icon_1314.setVisibility(View.VISIBLE);
        iv_icon2_1314bg.setVisibility(View.VISIBLE);
        iv_icon2_1314.setVisibility(View.VISIBLE);
        tv_name1314.setVisibility(View.VISIBLE);
        tv_name2_1314.setVisibility(View.VISIBLE);
        iv_gift.setVisibility(View.VISIBLE);
        iv_1314.setVisibility(View.VISIBLE);
        tv_give.setVisibility(View.VISIBLE);
        iv_love_bg.setVisibility(View.VISIBLE);
        tv_name1314.setText(nameList.get(0));
        tv_name2_1314.setText(toNameList.get(0));
        H_ImageLoadUtils.setCirclePhoto(activity, iconList.get(0), iv_icon_1314);
        H_ImageLoadUtils.setCirclePhoto(activity, toIconList.get(0), iv_icon2_1314);
        H_ImageLoadUtils.setPhoto(activity, giftList.get(0), iv_gift);
    }

    //520动画
    private void set520Visible() {
        // Hides the love-success and 1314 groups, then zooms in and shows the 520 avatars and
        // names from index 0.
        ll_lovesuc.setVisibility(View.GONE);
        imLoveLeft.setVisibility(View.GONE);
        imLoveRight.setVisibility(View.GONE);
        rlLoveLeft.setVisibility(View.GONE);
        rlLoveRight.setVisibility(View.GONE);
        rlNames.setVisibility(View.GONE);
        tvLoveNameNan.setVisibility(View.GONE);
        tvLoveYu.setVisibility(View.GONE);
        tvLoveNameNv.setVisibility(View.GONE);

        iv_gift.setVisibility(View.GONE);
        iv_1314.setVisibility(View.GONE);
        iv_icon_1314bg.setVisibility(View.GONE);
        iv_icon_1314.setVisibility(View.GONE);
        iv_icon2_1314bg.setVisibility(View.GONE);
        iv_icon2_1314.setVisibility(View.GONE);
        tv_name1314.setVisibility(View.GONE);
        tv_name2_1314.setVisibility(View.GONE);
        tv_give.setVisibility(View.GONE);
        iv_love_bg.setVisibility(View.GONE);
        setZoomVisible(iv_icon1);
        setZoomVisible(iv_icon2);
        setZoomVisible(iv_icon1_bg);
        setZoomVisible(iv_icon2_bg);
        setZoomVisible(tv_name1);
        setZoomVisible(tv_name2);

        iv_icon1.setVisibility(View.VISIBLE);
        iv_icon2.setVisibility(View.VISIBLE);
        iv_icon1_bg.setVisibility(View.VISIBLE);
        iv_icon2_bg.setVisibility(View.VISIBLE);
        tv_name1.setVisibility(View.VISIBLE);
        tv_name2.setVisibility(View.VISIBLE);
        tv_name1.setText(nameList.get(0));
        tv_name2.setText(toNameList.get(0));
        H_ImageLoadUtils.setCirclePhoto(activity, iconList.get(0), iv_icon1);
        H_ImageLoadUtils.setCirclePhoto(activity, toIconList.get(0), iv_icon2);
    }

    private void setZoomVisible(View view) {
        // Grows both axes from 0 to 1 over ObjectAnimator's default duration of 300 ms. Visibility
        // is left untouched and set by the callers.
        animatorX = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f);
        animatorY = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f);
        ObjectAnimator.ofPropertyValuesHolder(view, animatorX, animatorY).start();
    }

    private void setZoomGone(final View view) {
        // Shrinks both axes from 1 to 0 but leaves the view VISIBLE at zero scale; the next
        // setZoomVisible on it restores full size.
        animatorX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0f);
        animatorY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0f);
        ObjectAnimator.ofPropertyValuesHolder(view, animatorX, animatorY).start();
    }

    /**
     * 停止动画并释放解析器
     */
    public void closeSVGAAnima() {
        // Stops and clears the view without emptying the seven queue lists, so entries queued
        // before closing stay in them.
        if (svgaImage != null) {
            svgaImage.stopAnimation();
            svgaImage.clearAnimation();
        }
        if (parser != null) {
            // Parses after this point cannot load a file, and a parse still in flight does not
            // play, so no new entry will start.
            parser = null;
        }
    }

}
