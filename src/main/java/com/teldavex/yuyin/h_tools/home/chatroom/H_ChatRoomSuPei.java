/*
 * Runs a three-digit number draw in a chat room, shown on three cyclic wheel views inside a panel.
 * A string step flag, "0" for drawing and "1" for showing, decides what the panel button does. The
 * constructor finds the views, reads the room's pair info (which may restore an earlier number and
 * start at step "1") and attaches the listeners. A draw picks random digits, registers them
 * through pairNumber, spins the wheels and sends a chat message, then switches to step "1" after
 * the spin. Showing calls pairNumber again with an empty number, sends the number as a chat
 * message and resets to step "0".
 */
package com.teldavex.yuyin.h_tools.home.chatroom;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_CalculateIndentPriceInfoChatRoomInfo;
import com.teldavex.yuyin.h_entity.H_MessageBean;
import com.teldavex.yuyin.h_entity.H_PublicInfo;
import com.teldavex.yuyin.h_interfaces.H_ChatRoom_pairNumber;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.home.chatroom.supei.OnWheelScrollListener;
import com.teldavex.yuyin.h_tools.home.chatroom.supei.WheelView;
import com.teldavex.yuyin.h_tools.home.chatroom.supei.adapters.AbstractWheelAdapter;
import com.teldavex.yuyin.h_ui.h_module.chatroom.chatroom.H_Activity_ChatRoom;
import com.teldavex.yuyin.http.Api;
import com.teldavex.yuyin.http.ApiService;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.HashMap;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class H_ChatRoomSuPei {
    private H_Activity_ChatRoom activity;
    private RelativeLayout rlSP;
    private ImageView imClose;
    private WheelView slot1, slot2, slot3;
    private Button btSuPei;
    /**
     * Holds "0" when the next button press draws a number and "1" when it shows the drawn number;
     * no other value is ever assigned.
     */
    private String Steps;
    /**
     * The three-character number kept between drawing and showing; cleared to "" once it has been
     * shown.
     */
    private String num;
    private H_CalculateIndentPriceInfoChatRoomInfo.ChatPairInfo chatPairInfo;
    /**
     * Read by the adapter to pick the image for index 0; the third wheel's scroll listener and
     * click() change it.
     */
    private boolean isBegin = true;
    /**
     * True until the first click(), so the wheels are hidden only on the first reveal of a
     * restored number.
     */
    private boolean isFirstOpen;
    /**
     * Blocks a second draw while a draw request or its two-second spin is still running.
     */
    private boolean isStart = false;

    /**
     * initView must run before setListener, which attaches listeners to the views it finds;
     * intData reads activity.RoomInfo, so that must already be filled in.
     */
    public H_ChatRoomSuPei(H_Activity_ChatRoom activity) {
        this.activity = activity;
        isFirstOpen = true;
        initView();
        intData();
        setListener();
    }

    //配对缺省
    private void intData() {
        // The pair info is read only here; click() reads activity.RoomInfo.chat_pair_gift again
        // each time it runs.
        chatPairInfo = activity.RoomInfo.chat_pair_gift;
        Steps = "0";
        // The entry icon is made visible before the null check, so it stays visible when the room
        // has no pair info.
        activity.imSuPei.setVisibility(View.VISIBLE);
        if (chatPairInfo == null) {
            return;
        }
        if (chatPairInfo.is_show.equals("1")) {
            activity.imSuPei.setVisibility(View.VISIBLE);
            if (chatPairInfo.image == null || chatPairInfo.image.equals("")) {
                H_ImageLoadUtils.setThisPhoto(activity, R.drawable.h_chatroom_im_supei, activity.imSuPei);
            } else {
                H_ImageLoadUtils.setPhotoError(activity, chatPairInfo.image, R.drawable.h_chatroom_im_supei, activity.imSuPei);
            }
            if (chatPairInfo.active_number == null || chatPairInfo.active_number.equals("")) {
                Steps = "0";
            } else {
                // A three-character active_number means a number was already drawn, e.g. "047"
                // gives Steps "1" and num "047". Any other non-empty length shows a toast and
                // falls back to drawing.
                if (chatPairInfo.active_number.length() == 3) {
                    Steps = "1";
                    num = chatPairInfo.active_number;
                } else {
                    H_ToastUtil.show("数据异常请重新摇号");
                    Steps = "0";
                }
            }
        } else {
            activity.imSuPei.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up all three wheels on every call, before the mute check, so they are configured even
     * when the panel is not opened.
     */
    public void click() {
        initWheel(R.id.dialog_slot_1);
        initWheel(R.id.dialog_slot_2);
        initWheel(R.id.dialog_slot_3);
        if (activity.isGag) {
            H_ToastUtil.show("你已被禁言");
            return;
        }
        H_CalculateIndentPriceInfoChatRoomInfo.ChatPairInfo chat_pair_gift = activity.RoomInfo.chat_pair_gift;
        // The panel opens only when the current room info has is_show equal to "1"; a null pair
        // info or null is_show returns quietly.
        if (chat_pair_gift == null || chat_pair_gift.is_show == null || !chat_pair_gift.is_show.equals("1")) {
            return;
        }
        rlSP.setVisibility(View.VISIBLE);
        if (Steps.equals("0")) {
            btSuPei.setBackgroundResource(R.drawable.h_chatroom_bt_yaohao);
        } else if (Steps.equals("1")) {
            // On the first reveal the wheels stay hidden until the delayed setValue below has
            // started scrolling them to the restored number.
            if (isFirstOpen) {
                slot1.setVisibility(View.INVISIBLE);
                slot2.setVisibility(View.INVISIBLE);
                slot3.setVisibility(View.INVISIBLE);
            }
            // With isBegin false, index 0 shows the digit image instead of the start image, so a
            // restored 0 appears as a digit.
            isBegin = false;
            btSuPei.setBackgroundResource(R.drawable.h_chatroom_bt_zhanshi);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setValue(num);
                    slot1.setVisibility(View.VISIBLE);
                    slot2.setVisibility(View.VISIBLE);
                    slot3.setVisibility(View.VISIBLE);
                }
            }, 500);
        }
        isFirstOpen = false;
    }

    private void setListener() {
        btSuPei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity.isGag) {
                    H_ToastUtil.show("你已被禁言");
                    return;
                }
                // Step "0": draws a number. isStart is set before the request and cleared on
                // failure, when showProgress returns false, or after the spin.
                if (Steps.equals("0")) {
                    if (isStart) {
                        H_ToastUtil.show("正在摇号请稍后...");
                        return;
                    }
                    isStart = true;
                    Random rand = new Random();
                    int hundreds = rand.nextInt(10);
                    int tens = rand.nextInt(10);
                    int ones = rand.nextInt(10);
                    // Example: hundreds 0, tens 4, ones 7 gives nums 47, and the check below turns
                    // it into "047". With hundreds and tens both 0, e.g. nums 7, the result is
                    // "07", the two-character case that startScrool handles.
                    final int nums = hundreds * 100 + tens * 10 + ones;
                    String strNums = "" + nums;
                    if (hundreds == 0) {
                        strNums = "0" + nums;
                    }
                    // The request is sent only when showProgress returns true; otherwise isStart
                    // is released so another press can try again.
                    if (activity.showProgress()) {
                        final String finalStrNums = strNums;
                        pairNumber(strNums, new H_ChatRoom_pairNumber() {
                            @Override
                            public void Complete(H_PublicInfo h_publicInfo) {
                                activity.hideProgress();
                                // pairNumber already passes null for any status other than "1";
                                // this check also covers that case and frees isStart.
                                if (h_publicInfo == null || !h_publicInfo.status.equals("1")) {
                                    isStart = false;
                                    H_ToastUtil.show("摇号失败");
                                    return;
                                }
                                startScrool(finalStrNums);
                                // Rebuilds the number digit by digit, so it always has three
                                // characters: nums 7 gives "007", while the string sent to the
                                // server was "07".
                                num = "" + (nums / 100) + (nums / 10 % 10) + (nums % 10);
                                sendMsg("");
                                // Waits 2000 ms, the same duration startScrool gives each wheel,
                                // before the button changes to "show" and a new draw is allowed.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        isStart = false;
                                        Steps = "1";
                                        btSuPei.setBackgroundResource(R.drawable.h_chatroom_bt_zhanshi);
                                    }
                                }, 2000);
                            }
                        });
                    } else {
                        isStart = false;
                    }
                } else if (Steps.equals("1")) {
                    // Step "1": the server call carries an empty number; only on success is the
                    // stored number sent to the chat and everything reset.
                    if (activity.showProgress()) {
                        pairNumber("", new H_ChatRoom_pairNumber() {
                            @Override
                            public void Complete(H_PublicInfo h_publicInfo) {
                                activity.hideProgress();
                                if (h_publicInfo == null || !h_publicInfo.status.equals("1")) {
                                    H_ToastUtil.show("展示失败");
                                    return;
                                }
                                sendMsg(num);
                                num = "";
                                Steps = "0";
                                // Sets the wheels back to 0 so the next draw's scroll starts from
                                // the same position.
                                setValue("000");
                                btSuPei.setBackgroundResource(R.drawable.h_chatroom_bt_yaohao);
                                rlSP.setVisibility(View.GONE);
                            }
                        });
                    }
                }
            }
        });
        // Tapping the backdrop or the close icon only hides the panel; Steps and num are kept, so
        // reopening continues at the same step.
        rlSP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlSP.setVisibility(View.GONE);
            }
        });
        imClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rlSP.setVisibility(View.GONE);
            }
        });
    }

    private void initView() {
        btSuPei = (Button) activity.findViewById(R.id.btSuPei);
        rlSP = (RelativeLayout) activity.findViewById(R.id.rlSP);
        imClose = (ImageView) activity.findViewById(R.id.imClose);
        slot1 = (WheelView) activity.findViewById(R.id.dialog_slot_1);
        slot2 = (WheelView) activity.findViewById(R.id.dialog_slot_2);
        slot3 = (WheelView) activity.findViewById(R.id.dialog_slot_3);
    }

    /**
     * Each wheel shows one of ten items at a time and loops round. It is disabled, so only code
     * can move it, not the user's finger. Only the third wheel gets the scroll listener that
     * switches isBegin.
     */
    private void initWheel(int id) {
        WheelView wheel = getWheel(id);
        wheel.setViewAdapter(new SlotMachineAdapter());
        wheel.setVisibleItems(1);
        if (id == R.id.dialog_slot_3) {
            wheel.addScrollingListener(scrolledListener);
        }
        wheel.setCyclic(true);
        wheel.setEnabled(false);
        wheel.setDrawShadows(false);
    }

    /**
     * Sets isBegin to false while the third wheel scrolls and back to true when it stops. This
     * changes the image the adapter gives for index 0.
     */
    OnWheelScrollListener scrolledListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {
            isBegin = false;
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            isBegin = true;
        }
    };

    //摇号聊天室消息
    private void sendMsg(String msgTet) {
        H_MessageBean messageBean = new H_MessageBean();
        messageBean.chartype = "chatroomPairNumber";
        messageBean.msg = msgTet;
        messageBean.userinfo = new H_MessageBean.Userinfo();
        String user_id = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "user_id");
        messageBean.userinfo.user_id = user_id;
        messageBean.userinfo.nickname = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "nickname");
        messageBean.userinfo.crown_name = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "crown_name");
        messageBean.userinfo.level_url = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "level_img");
        messageBean.userinfo.avatar_url = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "head_pic");
        messageBean.userinfo.nobility_img = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "nobility_img");
        messageBean.userinfo.welcome_color = H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "welcome_color");
        activity.chatRoomMsgTools.sendMsg(messageBean);
    }

    /**
     * Each wheel scrolls 350 plus its digit over 2000 ms. Since 350 is a multiple of the adapter's
     * 10 items, only the digit changes where the wheel stops. For "047": slot 1 gets 350, slot 2
     * gets 354, slot 3 gets 357. With shorter strings the leading wheels get a plain 350.
     */
    public void startScrool(String s) {
        int mlen = s.length();
        int nInt = Integer.parseInt(s);
        if (mlen == 1) {
            mixWheel(R.id.dialog_slot_1, 350, 2000);
            mixWheel(R.id.dialog_slot_2, 350, 2000);
            mixWheel(R.id.dialog_slot_3, 350 + nInt, 2000);
        } else if (mlen == 2) {
            mixWheel(R.id.dialog_slot_1, 350, 2000);
            int nInt1 = Integer.parseInt(String.valueOf(s.charAt(0)));
            mixWheel(R.id.dialog_slot_2, 350 + nInt1, 2000);
            int nInt2 = Integer.parseInt(String.valueOf(s.charAt(1)));
            mixWheel(R.id.dialog_slot_3, 350 + nInt2, 2000);
        } else if (mlen == 3) {
            int nInt1 = Integer.parseInt(String.valueOf(s.charAt(0)));
            mixWheel(R.id.dialog_slot_1, 350 + nInt1, 2000);
            int nInt2 = Integer.parseInt(String.valueOf(s.charAt(1)));
            mixWheel(R.id.dialog_slot_2, 350 + nInt2, 2000);
            int nInt3 = Integer.parseInt(String.valueOf(s.charAt(2)));
            mixWheel(R.id.dialog_slot_3, 350 + nInt3, 2000);
        }
    }

    /**
     * Accepts only strings of exactly three characters and ignores any other length. Each
     * character is parsed as a single digit and set as that wheel's current item, with animation.
     */
    public void setValue(String s) {
        if (s.length() != 3) {
            return;
        }
        int nInt1 = Integer.parseInt(String.valueOf(s.charAt(0)));
        WheelView wheel1 = getWheel(R.id.dialog_slot_1);
        wheel1.setCurrentItem(nInt1, true);
        int nInt2 = Integer.parseInt(String.valueOf(s.charAt(1)));
        WheelView wheel2 = getWheel(R.id.dialog_slot_2);
        wheel2.setCurrentItem(nInt2, true);
        int nInt3 = Integer.parseInt(String.valueOf(s.charAt(2)));
        WheelView wheel3 = getWheel(R.id.dialog_slot_3);
        wheel3.setCurrentItem(nInt3, true);
    }

    /**
     * Looks the wheel up by id each time instead of using the slot fields; both point to the same
     * views found in the activity.
     */
    private void mixWheel(int id, int itemsToSkip, int time) {
        WheelView wheel = getWheel(id);
        wheel.scroll(itemsToSkip, time);
    }

    private WheelView getWheel(int id) {
        return (WheelView) activity.findViewById(id);
    }

    /**
     * Supplies the ten digit images, indexes 0 to 9. It reuses convertView when one is given and
     * only inflates the item layout when it is null.
     */
    private class SlotMachineAdapter extends AbstractWheelAdapter {

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            View view;
            if (convertView == null) {
                view = View.inflate(activity, R.layout.h_item_dialog_tiger_img, null);
            } else {
                view = convertView;
            }
            ImageView img = (ImageView) view.findViewById(R.id.iv_dialog_home_tiger);
            switch (index) {
                case 0:
                    // Index 0 shows the start image while isBegin is true, and the 0 digit image
                    // once a scroll has begun or click() has cleared the flag.
                    if (isBegin) {
                        img.setImageResource(R.drawable.sp_y);
                    } else {
                        img.setImageResource(R.drawable.h_sp_0);
                    }
                    break;
                case 1:
                    img.setImageResource(R.drawable.h_sp_1);
                    break;
                case 2:
                    img.setImageResource(R.drawable.h_sp_2);
                    break;
                case 3:
                    img.setImageResource(R.drawable.h_sp_3);
                    break;
                case 4:
                    img.setImageResource(R.drawable.h_sp_4);
                    break;
                case 5:
                    img.setImageResource(R.drawable.h_sp_5);
                    break;
                case 6:
                    img.setImageResource(R.drawable.sp_6);
                    break;
                case 7:
                    img.setImageResource(R.drawable.sp_7);
                    break;
                case 8:
                    img.setImageResource(R.drawable.sp_8);
                    break;
                case 9:
                    img.setImageResource(R.drawable.sp_9);
                    break;
            }
            return view;
        }

        @Override
        public int getItemsCount() {
            return 10;
        }
    }


    //配对摇号接口
    public void pairNumber(String numberStr, final H_ChatRoom_pairNumber listener) {
        ApiService apiService = Api.getApiService();
        if (H_Check.isNetworkConnected(activity)) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("user_id", H_SharedPreferencesTools.getSP(activity, "sp_userinfo", "user_id"));
            map.put("room_id", activity.RoomInfo.list.room_info.room_id);
            map.put("number", numberStr);
            apiService.pairNumber(HttpEncrypt.sendArgumentString(map, activity)).enqueue(new Callback<H_PublicInfo>() {
                @Override
                public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> res) {
                    if (res.isSuccessful()) {
                        if (res.body().status.equals("1")) {
                            listener.Complete(res.body());
                        } else {
                            H_ToastUtil.show(res.body().text);
                            listener.Complete(null);
                        }
                    } else {
                        listener.Complete(null);
                        H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    }
                    // The call is cancelled after its response has been handled. onFailure does
                    // the same.
                    call.cancel();
                }

                @Override
                public void onFailure(Call<H_PublicInfo> call, Throwable t) {
                    listener.Complete(null);
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    call.cancel();
                }
            });
        } else {
            // With no network the listener is called at once with null, before any request is
            // made, so callers always get exactly one Complete call.
            listener.Complete(null);
            H_ToastUtil.show("呀，网络出了问题    请检查网络连接");
        }
    }

    //设置配对摇号按钮状态
    public void setStatus() {
        if (activity.userListHave) {
            activity.imSuPei.setVisibility(View.VISIBLE);
        } else {
            activity.imSuPei.setVisibility(View.GONE);
            rlSP.setVisibility(View.GONE);
        }
    }
}
