/*
 * Wraps a TIM message made of text and face elements, built from a received message, a plain
 * string, an editor's Editable or a saved draft, and renders it into a chat list row. showMessage
 * resets the row and handles revoked messages. It then joins the elements through getString and
 * looks for tag markers in the resulting text. Text carrying a gift, chat-room or H5 marker whose
 * remainder parses as JSON is shown as a card; anything else is shown as a text bubble. The
 * self-side or other-side views of the ViewHolder are chosen by isSelf(), and getSummary flattens
 * the same elements into plain text.
 */
package com.teldavex.yuyin.h_msg.h_model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.andview.refreshview.utils.Utils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_common.h_manage.MyApplication;
import com.teldavex.yuyin.h_entity.H_ChatRoomInfo;
import com.teldavex.yuyin.h_entity.H_ChatStateInfo;
import com.teldavex.yuyin.h_entity.H_H5Info;
import com.teldavex.yuyin.h_entity.H_MessageBean;
import com.teldavex.yuyin.h_msg.h_adapter.ChatAdapter;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_GetPar;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.common.H_SetEncrypt;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.face.H_FaceUtils;
import com.teldavex.yuyin.h_tools.common.permission.H_PermissionTools;
import com.teldavex.yuyin.h_tools.home.chatroom.H_ChatRoomTools;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.ext.message.TIMMessageDraft;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 文本消息

 */

public class TextMessage extends Message {


    /**
     * Wraps an existing message as is; its elements are read later by showMessage and getSummary.
     */
    public TextMessage(TIMMessage message) {
        this.message = message;
    }


    /**
     * Builds a new outgoing message holding one text element with the given string.
     */
    public TextMessage(String text) {
        message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        message.addElement(elem);
    }

    /**
     * Copies every element of the draft, in draft order, into a fresh message, so face and other
     * non-text elements are kept as well as text.
     */
    public TextMessage(TIMMessageDraft draft) {
        message = new TIMMessage();
        for (TIMElem e : draft.getElems()) {
            message.addElement(e);
        }
    }

    /**
     * Returns the spans as a list ordered by ascending start position in editInput. Spans with the
     * same start keep their array order, since Collections.sort is stable, and a span not attached
     * to editInput reports start -1 and so sorts first.
     */
    private List<ImageSpan> sortByIndex(final Editable editInput, final ImageSpan[] imageSpans) {
        List<ImageSpan> imageSpanList = new ArrayList();
        for (ImageSpan span : imageSpans)
            imageSpanList.add(span);
        Collections.sort(imageSpanList, new Comparator<ImageSpan>() {
            @Override
            public int compare(ImageSpan o1, ImageSpan o2) {
                return editInput.getSpanStart(o1) - editInput.getSpanStart(o2);
            }
        });
        return imageSpanList;
    }

    /**
     * Takes only the plain characters of the editable; spans such as face ImageSpans are dropped,
     * leaving just the characters they covered.
     */
    public TextMessage(Editable editable) {
        message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(editable.subSequence(0, editable.length()).toString());
        message.addElement(elem);
    }

    /**
     * 显示消息
     *
     * @param viewHolder 界面样式
     * @param context    显示消息的上下文
     */
    @Override
    public void showMessage(final ChatAdapter.ViewHolder viewHolder, final Context context, H_ChatStateInfo.infoData ChatRecordData) {
        Gson gson = new Gson();
        // Reset the recycled row before deciding how to show this message; checkRevoke may end
        // rendering right after.
        clearView(viewHolder);
        // 消息被撤回
        if (checkRevoke(viewHolder, ChatRecordData)) {
            return;
        } else {
            // Not revoked, so hide tvToMiaoMiao before the normal layout is chosen.
            viewHolder.tvToMiaoMiao.setVisibility(View.GONE);
        }

        // Collects all elements in order and notes whether any is text; getString turns them into
        // one styled string in which each face becomes its index digits covered by an image span.
        List<TIMElem> list = new ArrayList<>();
        boolean hasText = false;
        for (int i = 0; i < message.getElementCount(); ++i) {
            list.add(message.getElement(i));
            if (message.getElement(i).getType() == TIMElemType.Text) {
                hasText = true;
            }
        }
        SpannableStringBuilder string = getString(list, context);
        // With no text element (for example a lone face), a leading space is inserted, so the
        // string starts with a plain character ahead of the first image span.
        if (!hasText) {
            string.insert(0, " ");
        }
        // The marker checks below run on this plain text, where a face appears as its index digits
        // rather than as an image.
        final String str = string.toString();


        // Each marker is removed everywhere in the text and the rest is parsed as JSON; a parse
        // failure gives null, so the message falls through to the next check. Example:
        // '[gift]{"num":3}' leaves '{"num":3}', parsed into extroInfo with num 3. The if-chain
        // below gives gift priority, then chat room, then H5.
        final H_MessageBean.extroInfo giftInfo = str.indexOf("[gift]") != -1 ? parseTagged(gson, str.replaceAll("\\[gift\\]", ""), H_MessageBean.extroInfo.class) : null;
        final H_ChatRoomInfo chatRoomInfo = str.indexOf("[ltschatroom]") != -1 ? parseTagged(gson, str.replaceAll("\\[ltschatroom\\]", ""), H_ChatRoomInfo.class) : null;
        final H_H5Info h5Info = str.indexOf("JSPUSHH5|") != -1 ? parseTagged(gson, str.replaceAll("JSPUSHH5\\|", ""), H_H5Info.class) : null;
        // Gift card: the bubble and the other card layouts on this side are hidden, and only the
        // gift layout is shown.
        if (giftInfo != null) {
            // gift message
            if (isSelf()) {
                viewHolder.rightMessage.setVisibility(View.GONE);
                viewHolder.rlGangUp_R.setVisibility(View.GONE);
                viewHolder.rlTribe_R.setVisibility(View.GONE);
                viewHolder.rlGame_R.setVisibility(View.GONE);
                viewHolder.rightGift.setVisibility(View.VISIBLE);
                // Prefixing an empty string turns a null icon into the text "null" rather than
                // passing null to Glide.
                Glide.with(context).load("" + giftInfo.gift_icon).into(viewHolder.imGift_right);
                viewHolder.tvGiftNum_right.setText("X" + giftInfo.num);
                // Html.fromHtml renders the receiver's name in an orange font tag after the 送出
                // label.
                viewHolder.tvGiftCont_right.setText(Html.fromHtml("送出  <font color='#FFAA00'>" + giftInfo.give_name + "</font>"));
                // On the own side the sender name is the nickname stored in the sp_userinfo
                // preferences; on the other side it comes from ChatRecordData.
                viewHolder.tvGiftName_right.setText(H_SharedPreferencesTools.getSP(context, "sp_userinfo", "nickname"));
            } else {
                viewHolder.leftMessage.setVisibility(View.GONE);
                viewHolder.rlGangUp_L.setVisibility(View.GONE);
                viewHolder.rlTribe_L.setVisibility(View.GONE);
                viewHolder.rlGame_L.setVisibility(View.GONE);
                viewHolder.leftGift.setVisibility(View.VISIBLE);
                Glide.with(context).load("" + giftInfo.gift_icon).into(viewHolder.imGift_left);
                viewHolder.tvGiftNum_left.setText("X" + giftInfo.num);
                viewHolder.tvGiftCont_left.setText(Html.fromHtml("送出  <font color='#FFAA00'>" + giftInfo.give_name + "</font>"));
                viewHolder.tvGiftName_left.setText(ChatRecordData.nickname);
            }
        } else if (chatRoomInfo != null) {
            // chat room invitation
            if (isSelf()) {
                viewHolder.rightMessage.setVisibility(View.GONE);
                viewHolder.rightGift.setVisibility(View.GONE);
                viewHolder.rlTribe_R.setVisibility(View.GONE);
                viewHolder.rlGame_R.setVisibility(View.GONE);
                viewHolder.rlGangUp_R.setVisibility(View.VISIBLE);
                try {
                    H_ImageLoadUtils.setCirclePerchPhoto(context, "" + chatRoomInfo.head_pic, viewHolder.imGangupLoge_R);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    viewHolder.tvGangupName_R.setText("" + chatRoomInfo.room_name);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    viewHolder.tvGangupId_R.setText("房间id：" + chatRoomInfo.roomNum);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The tap is handled only when H_Check.isFastClick returns true, and the room id
                // is read from the parsed card at tap time.
                viewHolder.rlGangUp_R.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!H_Check.isFastClick())
                            return;
                        else {
                            inputGangUpRoom(context, "" + chatRoomInfo.room_id);
                        }
                    }
                });
            } else {
                viewHolder.leftMessage.setVisibility(View.GONE);
                viewHolder.leftGift.setVisibility(View.GONE);
                viewHolder.rlTribe_L.setVisibility(View.GONE);
                viewHolder.rlGame_L.setVisibility(View.GONE);
                viewHolder.rlGangUp_L.setVisibility(View.VISIBLE);
                try {
                    H_ImageLoadUtils.setCirclePerchPhoto(context, "" + chatRoomInfo.head_pic, viewHolder.imGangupLoge_L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    viewHolder.tvGangupId_L.setText("房间id：" + chatRoomInfo.roomNum);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    viewHolder.tvGangupName_L.setText("" + chatRoomInfo.room_name);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                viewHolder.rlGangUp_L.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!H_Check.isFastClick())
                            return;
                        else {
                            inputGangUpRoom(context, "" + chatRoomInfo.room_id);
                        }
                    }
                });
            }
        }
        // H5 page card
        else if (h5Info != null) {
            // H5 card: title, content and image come from the parsed info; a tap opens h5Info.link
            // through H_SetEncrypt.setH5Page with "0" as its last argument.
            if (isSelf()) {
                viewHolder.rightMessage.setVisibility(View.GONE);
                viewHolder.rightGift.setVisibility(View.GONE);
                viewHolder.rlTribe_R.setVisibility(View.GONE);
                viewHolder.rlGangUp_R.setVisibility(View.GONE);
                viewHolder.rlGame_R.setVisibility(View.VISIBLE);
                viewHolder.tvGameTitle_R.setText("" + h5Info.title);
                viewHolder.tvGameId_R.setText("" + h5Info.content);
                H_ImageLoadUtils.setNoErrorPhoto(context, "" + h5Info.img, viewHolder.imGameLoge_R);
                viewHolder.rlGame_R.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!H_Check.isFastClick())
                            return;
                        else {
                            // open the H5 page
                            H_SetEncrypt.setH5Page(context, h5Info.link, "0");
                        }
                    }
                });
            } else {
                viewHolder.leftMessage.setVisibility(View.GONE);
                viewHolder.leftGift.setVisibility(View.GONE);
                viewHolder.rlTribe_L.setVisibility(View.GONE);
                viewHolder.rlGangUp_L.setVisibility(View.GONE);
                viewHolder.rlGame_L.setVisibility(View.VISIBLE);
                viewHolder.tvGameTitle_L.setText("" + h5Info.title);
                viewHolder.tvGameId_L.setText("" + h5Info.content);
                H_ImageLoadUtils.setNoErrorPhoto(context, "" + h5Info.img, viewHolder.imGameLoge_L);
                viewHolder.rlGame_L.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!H_Check.isFastClick())
                            return;
                        else {
                            // open the H5 page
                            H_SetEncrypt.setH5Page(context, h5Info.link, "0");
                        }
                    }
                });
            }
        } else {
            // Plain text: show the ordinary bubble and hide every card layout on this side.
            if (isSelf()) {
                viewHolder.rightMessage.setVisibility(View.VISIBLE);
                viewHolder.rightGift.setVisibility(View.GONE);
                viewHolder.rlGangUp_R.setVisibility(View.GONE);
                viewHolder.rlTribe_R.setVisibility(View.GONE);
                viewHolder.rlGame_R.setVisibility(View.GONE);
            } else {
                viewHolder.leftMessage.setVisibility(View.VISIBLE);
                viewHolder.leftGift.setVisibility(View.GONE);
                viewHolder.rlGangUp_L.setVisibility(View.GONE);
                viewHolder.rlTribe_L.setVisibility(View.GONE);
                viewHolder.rlGame_L.setVisibility(View.GONE);
            }
            // A new TextView is built on every bind, using the application context, and added to
            // the bubble.
            TextView textView = new TextView(MyApplication.getContext());
            int textPadding = 9;
            int sysPadding = 6;
            // Width is capped at 43/60 of the screen width, so a 1080-pixel screen gives
            // 1080*43/60 = 774 pixels. The padding values are raw pixels, not dp.
            textView.setMaxWidth(Utils.getScreenWidth(context) * 43 / 60);
            textView.setPadding(sysPadding, textPadding, sysPadding, textPadding);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setTextColor(isSelf() ? MyApplication.getContext().getResources().getColor(R.color.black) : MyApplication.getContext().getResources().getColor(R.color.black));
            // Text containing '[face:' and a ']' is drawn by H_FaceUtils from the plain string, so
            // the image spans from getString are not used then; otherwise the spanned string is
            // shown directly.
            if (str.contains("[face:") && str.contains("]")) {
                new H_FaceUtils().addFacesToTextViewChat(context,textView, str);
            } else {
                textView.setText(string);
            }
            getBubbleView(viewHolder).addView(textView);
        }
        // Runs after every layout branch, but not for a revoked message, which returns earlier.
        showStatus(viewHolder);
    }

    // 加入公会房间
    public void inputGangUpRoom(Context context, String room_id) {
        // The cast requires the adapter's context to be a BaseActivity; any other Context throws
        // ClassCastException.
        BaseActivity mcontext = (BaseActivity) context;
        // Without the permission checked by H_Check.isHasPermission, the user is prompted through
        // H_PermissionTools instead of entering. Otherwise the chat room activity opens with the
        // given id and null as its second argument.
        if (!H_Check.isHasPermission(mcontext)) {
            // 如果没有权限
            H_PermissionTools.permission("麦克权限", mcontext);
        } else {
            H_ChatRoomTools.startChatRoomActivity(mcontext, null, room_id);
        }
    }


    /**
     * @return 用于显示在消息列表里面的摘要信息
     */
    @Override
    public String getSummary() {
        // A revoked message is summarised by its revoke text instead of its content.
        String revokeSummary = getRevokeSummary();
        if (revokeSummary != null) {
            return revokeSummary;
        }
        StringBuilder builder = new StringBuilder();
        // Text elements add their text and face elements add their data bytes decoded as UTF-8.
        // Other element types add nothing, so a message holding only those gives an empty summary.
        for (int index = 0; index < message.getElementCount(); ++index) {
            TIMElem elem = message.getElement(index);
            switch (elem.getType()) {
                case Text:
                    TIMTextElem textElem = (TIMTextElem) message.getElement(index);
                    builder.append(textElem.getText());
                    break;
                case Face:
                    TIMFaceElem e = (TIMFaceElem) message.getElement(index);
                    byte[] bytes = e.getData();
                    if (bytes != null) {
                        String data = new String(bytes, Charset.forName("UTF-8"));
                        builder.append(data);
                    }
                    break;
                default:
            }
        }
        return builder.toString();
    }

    /**
     * 保存消息
     */
    @Override
    public void save() {
        // 文本消息暂不保存

    }

    // parse tagged JSON content, null when the text is not valid JSON
    private static <T> T parseTagged(Gson gson, String json, Class<T> cls) {
        // Gson reports malformed input as JsonSyntaxException, a subclass of JsonParseException,
        // so bad JSON such as plain chat text yields null. Empty input also makes fromJson return
        // null.
        try {
            return gson.fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }

    // number of decimal digits of i
    private static int getNumLength(int i) {
        // Example: 12 gives 2, and -5 also gives 2 because the minus sign counts; getString uses
        // this as the length of the span.
        return String.valueOf(i).length();
    }

    // 设置图片显示
    public static SpannableStringBuilder getString(List<TIMElem> data, Context context) {
        // Appends text elements verbatim. For each face element it appends the index as decimal
        // digits and covers those digits with an ImageSpan of the asset emoticon/<index>.png,
        // scaled by a factor chosen from H_GetPar.checkPhoneMetric.
        SpannableStringBuilder ss = new SpannableStringBuilder();
        Bitmap bitmap = null;
        // lay do phan giai cua dien thoai
        String metrics = H_GetPar.checkPhoneMetric(MyApplication.getContext());

        for (int i = 0; i < data.size(); i++) {
            switch (data.get(i).getType()) {
                case Text:
                    TIMTextElem e1 = (TIMTextElem) data.get(i);
                    ss.append(e1.getText());
                    break;
                case Face:
                    TIMFaceElem e = (TIMFaceElem) data.get(i);
                    // start is taken before the digits are appended so the span covers exactly
                    // them: with "hi" already present and face index 12, the span runs from 2 to
                    // 4.
                    int start = ss.length();
                    // If the asset cannot be opened, the IOException is swallowed and nothing is
                    // appended for this face, so the following text comes straight after.
                    try {
                        InputStream is;
                        is = context.getAssets().open(String.format("emoticon/%d.png", e.getIndex()));
                        if (is != null) {
                            bitmap = BitmapFactory.decodeStream(is);
                            Matrix matrix = new Matrix();
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            // "1", "2" and "3" pick scales 1.0, 1.5 and 2.0, and any other value
                            // gives 1.3; a 40x40 asset with "2" becomes 60x60.
                            if (metrics.equals("1")) {
                                matrix.postScale(1.0f, 1.0f);
                            } else if (metrics.equals("2")) {
                                matrix.postScale(1.5f, 1.5f);
                            } else if (metrics.equals("3")) {
                                matrix.postScale(2.0f, 2.0f);
                            } else {
                                matrix.postScale(1.3f, 1.3f);
                            }
                            Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                            // ALIGN_BASELINE seats the image on the text baseline instead of the
                            // line bottom.
                            ImageSpan imageSpan = new ImageSpan(context, newBitmap, DynamicDrawableSpan.ALIGN_BASELINE);

                            ss.append(String.valueOf(e.getIndex()));
                            ss.setSpan(imageSpan, start, start + getNumLength(e.getIndex()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            is.close();

                        }
                    } catch (IOException ev) {
                    }

                    break;
                default:
                    break;
            }
        }
        // Each call returns a fresh builder the caller may change, as showMessage does when it
        // inserts the leading space.
        return ss;
    }


}
