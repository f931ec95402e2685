/*
 * Plays a chat-room face animation on an ImageView, picked by the message's chatroomFace.id: ids
 * "1" to "15" each map to an array resource of frame drawables. getRes turns that array into
 * resource ids, which go to H_FrameAnimation with a per-frame duration. If the message's sender is
 * the user stored in shared preferences, activity.faceModle.clickNo() is called before playing and
 * clickTrue() once the image is hidden again. For ids "14" and "15" the end shows a drawable
 * picked by randomNum for 1000 ms and the listener is told the message is complete; other ids just
 * hide the image.
 */
package com.teldavex.yuyin.h_tools.home.chatroom;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.ImageView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_MessageBean;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_FaceFinish;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom;

public class H_Faceutils {
    public static void startAnimater(final H_Activity_ChatRoom activity, final H_MessageBean messageBean, final ImageView image, final H_ChatRoom_FaceFinish listener) {
        // Each branch assigns res exactly once; the final else gives an empty array, so the early
        // return below covers any id outside "1" to "15".
        final int[] res;
        if (messageBean.chatroomFace.id.equals("1")) {
            res = getRes(activity, R.array.biaoqing1);
        } else if (messageBean.chatroomFace.id.equals("2")) {
            res = getRes(activity, R.array.biaoqing2);
        } else if (messageBean.chatroomFace.id.equals("3")) {
            res = getRes(activity, R.array.biaoqing3);
        } else if (messageBean.chatroomFace.id.equals("4")) {
            res = getRes(activity, R.array.biaoqing4);
        } else if (messageBean.chatroomFace.id.equals("5")) {
            res = getRes(activity, R.array.biaoqing5);
        } else if (messageBean.chatroomFace.id.equals("6")) {
            res = getRes(activity, R.array.biaoqing6);
        } else if (messageBean.chatroomFace.id.equals("7")) {
            res = getRes(activity, R.array.biaoqing7);
        } else if (messageBean.chatroomFace.id.equals("8")) {
            res = getRes(activity, R.array.biaoqing8);
        } else if (messageBean.chatroomFace.id.equals("9")) {
            res = getRes(activity, R.array.biaoqing9);
        } else if (messageBean.chatroomFace.id.equals("10")) {
            res = getRes(activity, R.array.biaoqing10);
        } else if (messageBean.chatroomFace.id.equals("11")) {
            res = getRes(activity, R.array.biaoqing11);
        } else if (messageBean.chatroomFace.id.equals("12")) {
            res = getRes(activity, R.array.biaoqing12);
        } else if (messageBean.chatroomFace.id.equals("13")) {
            res = getRes(activity, R.array.baodeng_x);
        } else if (messageBean.chatroomFace.id.equals("14")) {
            res = getRes(activity, R.array.zhadan_x);
        } else if (messageBean.chatroomFace.id.equals("15")) {
            res = getRes(activity, R.array.shaizi_x);
        } else {
            res = new int[0];
        }
        // An unknown id stops here, before the sender check, so nothing is shown and faceModle is
        // left untouched.
        if (res.length == 0) {
            return;
        }
        // Compares the message's sender with the user_id stored under "sp_userinfo"; only the
        // local user's own faces reach faceModle, here through clickNo() and later through
        // clickTrue().
        if (messageBean.userinfo.user_id.equals(H_SharedPreferencesTools.getSP(activity, "sp_userinfo","user_id"))) {
            activity.faceModle.clickNo();
        }
        // Clears any result drawable left as background by an earlier id "14" or "15" face before
        // the view is shown for new frames.
        image.setBackgroundResource(0);
        image.setVisibility(View.VISIBLE);
        final int duration;
        // Ids "14" and "15" spread their frames over about 1000 ms, the rest over about 2000 ms,
        // as whole milliseconds per frame: 20 frames give 2000 / 20 = 100 ms each, or 1000 / 20 =
        // 50 ms for id "15", and 3 frames give 2000 / 3 = 666 ms each, 1998 ms in all.
        if (messageBean.chatroomFace.id.equals("15") || messageBean.chatroomFace.id.equals("14")) {
            duration = 1000 / res.length;
        } else {
            duration = 2000 / res.length;
        }
        // Only onAnimationEnd does work; the start and repeat callbacks are left empty.
        new H_FrameAnimation(image, res, duration, false).setAnimationListener(new H_FrameAnimation.AnimationListener() {
            @Override
            public void onAnimationStart() {
            }

            @Override
            public void onAnimationRepeat() {
            }

            @Override
            public void onAnimationEnd() {
                // Id "15" handles randomNum "1" to "6"; any other value sets no result drawable,
                // so the background stays cleared during the 1000 ms hold.
                if (messageBean.chatroomFace.id.equals("15")) {
                    if (messageBean.chatroomFace.randomNum.equals("1")) {
                        image.setBackgroundResource(R.drawable.shaizi_select_1);
                    } else if (messageBean.chatroomFace.randomNum.equals("2")) {
                        image.setBackgroundResource(R.drawable.shaizi_select_2);
                    } else if (messageBean.chatroomFace.randomNum.equals("3")) {
                        image.setBackgroundResource(R.drawable.shaizi_select_3);
                    } else if (messageBean.chatroomFace.randomNum.equals("4")) {
                        image.setBackgroundResource(R.drawable.shaizi_select_4);
                    } else if (messageBean.chatroomFace.randomNum.equals("5")) {
                        image.setBackgroundResource(R.drawable.shaizi_select_5);
                    } else if (messageBean.chatroomFace.randomNum.equals("6")) {
                        image.setBackgroundResource(R.drawable.shaizi_select_6);
                    }
                    // The result stays visible for 1000 ms before the view is hidden; the sender
                    // check is made again inside the Runnable because it runs later from the
                    // view's message queue.
                    image.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            image.setVisibility(View.INVISIBLE);
                            if (messageBean.userinfo.user_id.equals(H_SharedPreferencesTools.getSP(activity, "sp_userinfo","user_id"))) {
                                activity.faceModle.clickTrue();
                            }
                        }
                    }, 1000);
                    // Complete is called at once, not after the 1000 ms hold, so the caller may
                    // carry on while the result is still on screen.
                    listener.Complete(messageBean);
                } else if (messageBean.chatroomFace.id.equals("14")) {
                    // Id "14" handles randomNum "0" to "8", nine outcomes against six for id "15";
                    // other values set no result drawable.
                    if (messageBean.chatroomFace.randomNum.equals("0")) {
                        image.setBackgroundResource(R.drawable.zhadan_select_0);
                    } else if (messageBean.chatroomFace.randomNum.equals("1")) {
                        image.setBackgroundResource(R.drawable.zhadan_select_1);
                    } else if (messageBean.chatroomFace.randomNum.equals("2")) {
                        image.setBackgroundResource(R.drawable.zhadan_select_2);
                    } else if (messageBean.chatroomFace.randomNum.equals("3")) {
                        image.setBackgroundResource(R.drawable.zhadan_select_3);
                    } else if (messageBean.chatroomFace.randomNum.equals("4")) {
                        image.setBackgroundResource(R.drawable.zhadan_select_4);
                    } else if (messageBean.chatroomFace.randomNum.equals("5")) {
                        image.setBackgroundResource(R.drawable.zhadan_select_5);
                    } else if (messageBean.chatroomFace.randomNum.equals("6")) {
                        image.setBackgroundResource(R.drawable.zhadan_select_6);
                    } else if (messageBean.chatroomFace.randomNum.equals("7")) {
                        image.setBackgroundResource(R.drawable.zhadan_select_7);
                    } else if (messageBean.chatroomFace.randomNum.equals("8")) {
                        image.setBackgroundResource(R.drawable.zhadan_select_8);
                    }
                    image.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            image.setVisibility(View.INVISIBLE);
                            if (messageBean.userinfo.user_id.equals(H_SharedPreferencesTools.getSP(activity, "sp_userinfo","user_id"))) {
                                activity.faceModle.clickTrue();
                            }
                        }
                    }, 1000);
                    listener.Complete(messageBean);
                } else {
                    // Ids "1" to "13" hide at once, show no result frame and never call
                    // listener.Complete.
                    image.setVisibility(View.INVISIBLE);
                    if (messageBean.userinfo.user_id.equals(H_SharedPreferencesTools.getSP(activity, "sp_userinfo","user_id"))) {
                        activity.faceModle.clickTrue();
                    }
                }
            }
        });

    }


    /**
     * Reads an array resource whose items reference drawables and returns their resource ids in
     * order; an item that is not a resource reference comes back as -1. recycle() gives the
     * TypedArray back to the framework, so ta must not be used after it.
     */
    private static int[] getRes(Context context, int arrayId) {
        TypedArray ta = context.getResources().obtainTypedArray(arrayId);
        int len = ta.length();
        int[] resIds = new int[len];
        for (int i = 0; i < len; i++) {
            resIds[i] = ta.getResourceId(i, -1);
        }

        ta.recycle();
        return resIds;
    }


}
