/*
 * Binds gift-ranking rows in a RecyclerView, choosing one of three row layouts per item.
 * getViewType reads each bean's type field, and the delegate matches it against the viewType of
 * the providers registered in registerItemProvider. The champion provider fills the sender,
 * receiver and gift views. The normal provider reuses that binding through inheritance and adds a
 * chat-room button, while the title provider shows its layout unchanged.
 */
package com.teldavex.yuyin.h_ui.h_module.chatroom.rank;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.RankGiftBean;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;

public class RankGiftAdapter extends MultipleItemRvAdapter<RankGiftBean.ResultBean.ListBean, BaseViewHolder> {
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_CHAMPION = 1;
    public static final int TYPE_TITLE = 2;

    /**
     * Starts with no data; finishInitialize sets up the providers from registerItemProvider, so it
     * has to run before any rows are bound.
     */
    public RankGiftAdapter() {
        super(null);
        finishInitialize();
    }

    @Override
    protected int getViewType(RankGiftBean.ResultBean.ListBean data) {
        return data.getType();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new NormalProvider());
        mProviderDelegate.registerProvider(new ChampionProvider());
        mProviderDelegate.registerProvider(new TitleProvider());
    }

    static class TitleProvider extends BaseItemProvider<RankGiftBean.ResultBean.ListBean, BaseViewHolder> {

        @Override
        public int viewType() {
            return TYPE_TITLE;
        }

        @Override
        public int layout() {
            return R.layout.item_rank_gift_title;
        }

        /**
         * Title rows use no item data; the layout is shown as inflated.
         */
        @Override
        public void convert(BaseViewHolder helper, RankGiftBean.ResultBean.ListBean item, int position) {

        }
    }

    /**
     * Inherits the champion binding for avatars, names, gift icon and count, so its layout must
     * contain every id that binding looks up, plus the chat-room button.
     */
    static class NormalProvider extends ChampionProvider {

        @Override
        public int viewType() {
            return TYPE_NORMAL;
        }

        @Override
        public int layout() {
            return R.layout.item_rank_gift;
        }

        @Override
        public void convert(BaseViewHolder helper, RankGiftBean.ResultBean.ListBean item, int position) {
            super.convert(helper, item, position);
            // A room id of 0 means there is no room to open, so the button is hidden. Otherwise
            // the item is stored as the button's tag and the click is routed to the adapter's
            // child-click listener, which can read the tag to find the room.
            if (item.getRoom_id()==0){
                helper.setVisible(R.id.im_go_chat_room, false);
            }else {
                helper.setVisible(R.id.im_go_chat_room, true);
                helper.setTag(R.id.im_go_chat_room, item);
                helper.addOnClickListener(R.id.im_go_chat_room);
            }
        }
    }

    static class ChampionProvider extends BaseItemProvider<RankGiftBean.ResultBean.ListBean, BaseViewHolder> {

        @Override
        public int viewType() {
            return TYPE_CHAMPION;
        }

        @Override
        public int layout() {
            return R.layout.item_rank_gift_champion;
        }

        @Override
        public void convert(BaseViewHolder helper, RankGiftBean.ResultBean.ListBean item, int position) {
            H_ImageLoadUtils.setCirclePhoto(helper.itemView.getContext(), item.getFrom_head_pic(), (ImageView) helper.getView(R.id.im_avatar_send));
            helper.setText(R.id.tv_sender_name, item.getFrom_nickname());
            H_ImageLoadUtils.setCirclePhoto(helper.itemView.getContext(), item.getTo_head_pic(), (ImageView) helper.getView(R.id.im_avatar_receive));
            helper.setText(R.id.tv_receiver_name, item.getTo_nickname());
            H_ImageLoadUtils.setPhoto(helper.itemView.getContext(), item.getIcon(), (ImageView) helper.getView(R.id.im_gift));
            // The count may arrive as null or as the literal text "null"; in both cases the text
            // is cleared.
            if (!(item.getNum() == null || "null".equals(item.getNum()))) {
                helper.setText(R.id.tv_gift_num, "x" + item.getNum());
            } else {
                helper.setText(R.id.tv_gift_num, "");
            }
            // The give label and the diadema_iv image are hidden only when both nicknames are
            // null; if either name is present, both stay visible.
            if (item.getFrom_nickname() == null && item.getTo_nickname() == null) {
                helper.setVisible(R.id.tv_give, false);
                helper.setVisible(R.id.diadema_iv, false);
            } else {
                helper.setVisible(R.id.tv_give, true);
                helper.setVisible(R.id.diadema_iv, true);
            }
        }
    }
}
