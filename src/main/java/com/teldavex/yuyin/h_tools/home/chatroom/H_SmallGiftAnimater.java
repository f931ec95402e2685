/*
 * Plays three kinds of overlay animation inside the chat room's small-gift RelativeLayout: gift
 * icons that grow at one spot and fly to the avatars of the chosen seat users, a banner for a gift
 * message that slides in, rests and leaves, and a similar banner for a user entering the room.
 * Each view animated here is created here, added to rlView, and removed from it in the end
 * callback of its last animator. show measures offsets against a cached start point and keeps a
 * running gift count in tvSmallAnimatorNum, which the end of a flight resets once two seconds pass
 * without a new show. Views and room data come from the activity's fields, so those must be bound
 * before use.
 */
package com.teldavex.yuyin.h_tools.home.chatroom;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_ItemViewInfo;
import com.teldavex.yuyin.h_entity.H_MessageBean;
import com.teldavex.yuyin.h_entity.H_SmallGiftPosition;
import com.teldavex.yuyin.h_tools.common.H_GetPar;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.common.H_MyTools;
import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom;
import com.teldavex.yuyin.h_ui.h_myview.H_BitmapImageView;
import com.teldavex.yuyin.h_ui.h_myview.VerticalSeekBar.H_DisplayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class H_SmallGiftAnimater {
    private H_Activity_ChatRoom activity;
    /**
     * Parent of every view these animations add; each is placed with CENTER_IN_PARENT and then
     * moved only by translation and scale.
     */
    private RelativeLayout rlView;
    private ImageView imTitleHead;
    private TextView tvSmallAnimatorNum;
    private int x0 = 0;//麦下点，起点x
    private int y0 = 0;//麦下点，起点y
    /**
     * Offsets from the start point to each target avatar, rebuilt by each show and read by
     * setScaleAnimator, which makes one flying icon per entry.
     */
    private List<H_SmallGiftPosition> objectList;
    private int giftNum = 0;//礼物数量
    /**
     * Set by each show that found targets; compared at the end of each flight to decide whether to
     * reset the count.
     */
    private long clickSysTime;//最后一次点击的时间


    /**
     * The three views are copied from the activity here, so they must already be bound;
     * imLocation, mAdapter and RoomInfo are instead read from the activity on each call.
     */
    public H_SmallGiftAnimater(H_Activity_ChatRoom activity) {
        this.activity = activity;
        rlView = activity.rlSmallGiftLayout;
        imTitleHead = activity.imTitleHead;
        tvSmallAnimatorNum = activity.tvSmallAnimatorNum;
        objectList = new ArrayList<>();
    }

    // 获取麦下点的坐标
    private void getOriginalXY() {
        try {
            int[] location = new int[2];
            // Both calls fill the same array, so the screen position from the second call is what
            // gets stored; getAddXY reads its targets the same way, so the offsets compare like
            // with like. If this throws, x0 and y0 stay 0 and the next show retries.
            activity.imLocation.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
            activity.imLocation.getLocationOnScreen(location);//获取在整个屏幕内的绝对坐标
            // 给起点坐标赋值
            x0 = location[0];
            y0 = location[1];
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*用户麦下起点view动画*/
    public void show(String userIds, String gitUrl, String num) {
        // The start point is fetched lazily and cached; while either coordinate is still 0, for
        // example from a failed lookup, it is read again on the next call.
        if (x0 == 0 || y0 == 0) {
            getOriginalXY();
        }
        // Offsets from an earlier call are dropped so each call animates only its own targets;
        // icons already in flight keep the offsets they captured.
        objectList.clear();
        // 拿到麦位上用户的头像控件
        HashMap<String, H_ItemViewInfo> mapFaceView = activity.mAdapter.mapFaceView;
        boolean isHaveOwner = false;//用于判断说的人员中，是否有群主
        // The value "-1" targets every seat view in mapFaceView; any other value is treated as a
        // comma-separated list of user ids.
        if (userIds.equals("-1")) {
            for (Map.Entry<String, H_ItemViewInfo> item : mapFaceView.entrySet()) {
                H_ItemViewInfo userInfo = item.getValue();
                String userId = userInfo.userId;
                if (userId.equals(activity.RoomInfo.list.room_info.owner)) {
                    isHaveOwner = true;
                }
                ImageView imageView = userInfo.imageView;
                getAddXY(imageView);
            }
            // The owner's title-bar avatar also gets an icon unless the owner already has a seat
            // view, so the owner is reached once.
            if (!isHaveOwner) {
                getAddXY(imTitleHead);
            }
        } else {
            String[] userIdArr = H_MyTools.splitString(",",userIds);
            for (int i = 0; i < userIdArr.length; i++) {
                String userId = userIdArr[i] + "";
                // Here isHaveOwner means the owner was named but not yet matched to a seat: set
                // when named, cleared when the owner's seat view is found. Example: userIds "7,9"
                // with owner 9 and only user 7 seated gives one seat offset plus the title-bar
                // offset.
                if (userId.equals(activity.RoomInfo.list.room_info.owner + "")) {
                    isHaveOwner = true;
                }

                // Linear scan of the seat views for each id; an id with no seat view adds nothing,
                // and the break keeps it to one offset per id.
                for (Map.Entry<String, H_ItemViewInfo> item : mapFaceView.entrySet()) {
                    H_ItemViewInfo userInfo = item.getValue();
                    if (userId.equals(userInfo.userId + "")) {
                        if (userId.equals(activity.RoomInfo.list.room_info.owner + "")) {
                            isHaveOwner = false;
                        }
                        ImageView imageView = userInfo.imageView;
                        getAddXY(imageView);
                        break;
                    }
                }
            }
            if (isHaveOwner) {
                getAddXY(imTitleHead);
            }
        }
        // With no targets found, nothing is shown and the count is left unchanged.
        if (!objectList.isEmpty()) {
            setScaleAnimator(gitUrl);
            clickSysTime = System.currentTimeMillis();
            tvSmallAnimatorNum.setVisibility(View.VISIBLE);
            // num must parse as an int; a NumberFormatException here propagates after the icons
            // have started and clickSysTime was set.
            int x = Integer.parseInt(num);
            // The count accumulates across calls until setGiftZero: a show of 3 then one of 2
            // within two seconds displays "+3" and then "+5".
            giftNum = giftNum + x;
            tvSmallAnimatorNum.setText("+" + giftNum);
        }
    }

    //获取起点控件的坐标
    private void getAddXY(ImageView imageView) {
        // As in getOriginalXY, the array ends up holding screen coordinates. The offset is target
        // minus start point: start (100, 1500) and an avatar at (300, 400) store (200, -1100), the
        // translation later applied to the icon.
        int[] location = new int[2];
        imageView.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
        imageView.getLocationOnScreen(location);//获取在整个屏幕内的绝对坐标
        // 给起点坐标赋值
        int x = location[0];
        int y = location[1];

        // 计算位移偏移量
        int addX = x - x0;
        int addY = y - y0;
        H_SmallGiftPosition position = new H_SmallGiftPosition();
        position.x = addX;
        position.y = addY;
        objectList.add(position);
    }

    /*执行view动画*/
    private void setScaleAnimator(String gitUrl) {
        if (objectList.isEmpty() || objectList == null || objectList.size() == 0) {
            return;
        }
        // Each icon is a 100dp square centered in rlView and loaded from gitUrl.
        int w = H_DisplayUtils.dip2px(activity, 100);
        for (int i = 0; i < objectList.size(); i++) {
            H_SmallGiftPosition addXY = objectList.get(i);
            //x方向
            int x = addXY.x;
            //y方向
            int y = addXY.y;
            final H_BitmapImageView imageView = new H_BitmapImageView(activity);
            // 设置图片，并显示
            H_ImageLoadUtils.setNoErrorPhoto(activity, gitUrl, imageView);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, w);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            rlView.addView(imageView, params);
            // First stage: grow from nothing to full size over 1000 ms with decelerating speed;
            // the flight starts only from this set's end callback, so an icon's whole trip takes
            // about two seconds.
            AnimatorSet mAnimatorSet = new AnimatorSet();
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 0F, 1.0F);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 0F, 1.0F);
            mAnimatorSet.setDuration(1000);
            mAnimatorSet.setInterpolator(new DecelerateInterpolator());
            mAnimatorSet.play(scaleX).with(scaleY);//两个动画同时开始
            mAnimatorSet.start();
            mAnimatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // x and y belong to this loop pass and are captured per icon, so each icon
                    // flies to its own target even after the next show clears objectList.
                    setTranslationAnimator(imageView, x, y);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

    /*执行位移动画*/
    private void setTranslationAnimator(final H_BitmapImageView imageView, int x, int y) {
        // Second stage, four animators run together for 1000 ms: the icon shrinks to half size
        // while moving by its offset plus 25dp on both axes. Example: offset (200, -1100) with
        // 25dp at 75px moves it by (275, -1025).
        final AnimatorSet mAnimatorSet = new AnimatorSet();

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f, 0.5f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f, 0.5f);

        int addX = H_DisplayUtils.dip2px(activity, 25);
        ObjectAnimator translationX = ObjectAnimator.ofFloat(imageView, "translationX", 0, x + addX);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(imageView, "translationY", 0, y + addX);
        mAnimatorSet.setDuration(1000);
        mAnimatorSet.setInterpolator(new DecelerateInterpolator());
        //所有动画同时开始
        mAnimatorSet.play(scaleX).with(scaleY).with(translationX).with(translationY);
        mAnimatorSet.start();

        mAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    // The icon leaves rlView once it arrives; cleanup errors are printed and
                    // ignored so the count check below still runs.
                    releaseImageViewResouce(imageView);
                    rlView.removeView(imageView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                System.gc();
                // The count resets only when no show came in the last 2000 ms. Example: shows at 0
                // ms and 500 ms; the first flight ends near 2000 ms, only 1500 ms after the latest
                // show, so the count stays; the second ends near 2500 ms, 2000 ms after it, and
                // clears the count.
                if ((System.currentTimeMillis() - clickSysTime) >= 2 * 1000) {
                    setGiftZero();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }


    /*将礼物数量清零，隐藏界面*/
    public void setGiftZero() {
        // Starting again from 0 means the next show displays only its own num.
        giftNum = 0;
        tvSmallAnimatorNum.setVisibility(View.GONE);
    }

    /**
     * Accepts null; it looks at the bitmap only when the drawable is a BitmapDrawable holding one.
     */
    public static void releaseImageViewResouce(ImageView imageView) {
        if (imageView == null) return;
        Drawable drawable = imageView.getDrawable();
        if (drawable != null && drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            if (bitmap != null) {
                bitmap.isRecycled();
            }
        }

    }

    /*接收礼物，显示*/
    public void showMiddleGiftAnimator(H_MessageBean messageInfo) {
        // Full-size wrapper so the inflated banner moves as one piece by translation; it is added
        // to rlView before animating and removed at the end of the exit stage.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        RelativeLayout relativeLayout = new RelativeLayout(activity);
        // Inflating with the wrapper as parent but not attaching lets the layout's own params
        // apply; it is added explicitly below.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.h_gift_middle_layout, relativeLayout, false);
        H_BitmapImageView im_head1 = itemView.findViewById(R.id.im_head1);
        TextView tvName1 = itemView.findViewById(R.id.tvName1);
        H_BitmapImageView im_head2 = itemView.findViewById(R.id.im_head2);
        TextView tvName2 = itemView.findViewById(R.id.tvName2);
        H_BitmapImageView im_gift = itemView.findViewById(R.id.im_gift);
        TextView num = itemView.findViewById(R.id.num);
        // 设置头像，并显示
        H_ImageLoadUtils.setCirclePhoto(activity, messageInfo.userinfo.avatar_url, im_head1);
        H_ImageLoadUtils.setCirclePhoto(activity, messageInfo.give_userinfo.avatar_url, im_head2);
        //  礼物图片
        H_ImageLoadUtils.setNoErrorPhoto(activity, messageInfo.extro.gift_url, im_gift);
        // 名字
        tvName1.setText(messageInfo.userinfo.nickname);
        tvName2.setText(messageInfo.extro.give_name);
        num.setText("x" + messageInfo.extro.num);
        relativeLayout.addView(itemView);
        rlView.addView(relativeLayout, params);
        setMiddleTranslationAnimator(relativeLayout, im_head1, im_head2, im_gift);
    }

    /*执行位移动画*/
    private void setMiddleTranslationAnimator(final RelativeLayout relativeLayout, final H_BitmapImageView im_head1,
                                              final H_BitmapImageView im_head2, final H_BitmapImageView im_gift) {
        // Entry stage: the banner slides from -315dp to w/2 - 315dp/2 over 1000 ms at a fixed
        // vertical offset of h/2. Example: w = 1080, h = 2160 and 315dp = 945px give x from -945
        // to 68 (945/2 truncates to 472) and y 1080.
        AnimatorSet mAnimatorSet = new AnimatorSet();
        int addX = H_DisplayUtils.dip2px(activity, 315);
        int w = H_GetPar.getPhoneW();
        int h = H_GetPar.getPhoneH();
        ObjectAnimator translationX = ObjectAnimator.ofFloat(relativeLayout, "translationX", -addX, w / 2 - addX / 2);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(relativeLayout, "translationY", h / 2, h / 2);
        mAnimatorSet.setDuration(1000);
        mAnimatorSet.setInterpolator(new DecelerateInterpolator());
        mAnimatorSet.play(translationX).with(translationY);
        mAnimatorSet.start();
        mAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After sliding in, the banner rests for 1000 ms before the exit stage; the
                // Handler posts on the looper of the thread running these callbacks.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        setMiddleTranslationAnimator2(relativeLayout, im_head1, im_head2, im_gift);
                    }
                }, 1000);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void setMiddleTranslationAnimator2(final RelativeLayout relativeLayout, final H_BitmapImageView im_head1,
                                               final H_BitmapImageView im_head2, final H_BitmapImageView im_gift) {
        AnimatorSet mAnimatorSet = new AnimatorSet();
        int addX = H_DisplayUtils.dip2px(activity, 315);
        int w = H_GetPar.getPhoneW();
        int h = H_GetPar.getPhoneH();
        // Exit stage: starts at the resting x where the first stage ended, so there is no jump,
        // and moves to w, the right edge, in 1000 ms.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(relativeLayout, "translationX", w / 2 - addX / 2, w);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(relativeLayout, "translationY", h / 2, h / 2);
        mAnimatorSet.setDuration(1000);
        mAnimatorSet.setInterpolator(new DecelerateInterpolator());
        mAnimatorSet.play(translationX).with(translationY);
        mAnimatorSet.start();
        mAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    releaseImageViewResouce(im_head1);
                    releaseImageViewResouce(im_head2);
                    releaseImageViewResouce(im_gift);
                    // Removing the wrapper takes the inflated banner and its three images off the
                    // screen together.
                    rlView.removeView(relativeLayout);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                System.gc();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /*接收用户进入直播间推送*/
    public void showInputAnimator(H_MessageBean messageInfo) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        RelativeLayout relativeLayout = new RelativeLayout(activity);
        // Uses the same wrapper approach as showMiddleGiftAnimator, with the entry layout.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.h_manito_input_layout, relativeLayout, false);
        TextView tvName = itemView.findViewById(R.id.tvName);
        ImageView imBack = itemView.findViewById(R.id.imBack);
        try {
            // A guard_info type of "1" chooses one background and any other value the other; an
            // exception here, such as from a missing guard_info, is caught and leaves the layout's
            // own background.
            if (messageInfo.guard_info.type.equals("1")) {
                imBack.setBackgroundResource(R.drawable.h_room_input_nvshen);
            } else {
                imBack.setBackgroundResource(R.drawable.h_room_input_shouhu);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 名字
        try {
            // Concatenating with "" turns a null nickname into the text "null"; a missing userinfo
            // throws, which is caught and leaves the layout's text.
            tvName.setText("" + messageInfo.userinfo.nickname);
        } catch (Exception e) {
            e.printStackTrace();
        }
        relativeLayout.addView(itemView);
        rlView.addView(relativeLayout, params);
        setInputTranslationAnimator(relativeLayout);
    }

    /*执行位移动画*/
    private void setInputTranslationAnimator(final RelativeLayout relativeLayout) {
        AnimatorSet mAnimatorSet = new AnimatorSet();
        int addX = H_DisplayUtils.dip2px(activity, 300);
        int w = H_GetPar.getPhoneW();
        int h = H_GetPar.getPhoneH();
        // Enters from beyond the right edge, w + 300dp, to translation 0 over 1000 ms, then rests
        // 1000 ms before the second stage.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(relativeLayout, "translationX", w + addX, 0);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(relativeLayout, "translationY", h / 2, h / 2);
        mAnimatorSet.setDuration(1000);
        mAnimatorSet.setInterpolator(new DecelerateInterpolator());
        mAnimatorSet.play(translationX).with(translationY);
        mAnimatorSet.start();
        mAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        setInputTranslationAnimator2(relativeLayout);
                    }
                }, 1000);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void setInputTranslationAnimator2(final RelativeLayout relativeLayout) {
        AnimatorSet mAnimatorSet = new AnimatorSet();
        int addX = H_DisplayUtils.dip2px(activity, 315);
        int w = H_GetPar.getPhoneW();
        int h = H_GetPar.getPhoneH();
        // Leaves to the left, from 0 to -315dp over 1000 ms; the wrapper is then removed from
        // rlView.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(relativeLayout, "translationX", 0, -addX);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(relativeLayout, "translationY", h / 2, h / 2);
        mAnimatorSet.setDuration(1000);
        mAnimatorSet.setInterpolator(new DecelerateInterpolator());
        mAnimatorSet.play(translationX).with(translationY);
        mAnimatorSet.start();
        mAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    rlView.removeView(relativeLayout);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                System.gc();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

}
