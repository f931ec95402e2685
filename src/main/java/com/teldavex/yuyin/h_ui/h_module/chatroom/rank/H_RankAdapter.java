/*
 * Multi-type RecyclerView adapter for ranking rows. Each bean's type picks one of two item
 * providers. The podium provider shows up to three entries in one row, and the normal provider
 * shows one entry. Tapping an avatar, or a normal row's name, opens H_Activity_UserHome with the
 * entry's user id passed as "seller_id". The providers are registered in registerItemProvider,
 * which runs during adapter setup.
 */
package com.teldavex.yuyin.h_ui.h_module.chatroom.rank;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_entity.H_RankResultBean;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_ui.h_module.dynamic.H_Activity_UserHome;

import java.util.List;

public class H_RankAdapter extends MultipleItemRvAdapter<H_RankResultBean.ResultBean, BaseViewHolder> {

    /**
     * Beans must carry one of these values, since getViewType returns the bean's own type.
     * H_Fragment_rank_secondary sets TYPE_PODIUM on the first entry.
     */
    public static final int TYPE_PODIUM = 1;
    public static final int TYPE_NORMAL = 2;
    /**
     * Only handed on to PodiumProvider when the providers are registered.
     */
    private int category_type;

    public H_RankAdapter(@Nullable List<H_RankResultBean.ResultBean> data, int category_type) {
        super(data);
        this.category_type = category_type;
        // Called after category_type is set, since provider registration reads that field.
        finishInitialize();
    }

    @Override
    protected int getViewType(H_RankResultBean.ResultBean bean) {
        return bean.getType();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new PodiumProvider(category_type));
        mProviderDelegate.registerProvider(new NormalProvider());
    }

    /**
     * Binds a single entry: rank number, avatar, name, nobility image and grade icon.
     */
    static class NormalProvider extends BaseItemProvider<H_RankResultBean.ResultBean, BaseViewHolder> {

        @Override
        public int viewType() {
            return TYPE_NORMAL;
        }

        @Override
        public int layout() {
            return R.layout.h_item_rank_normal;
        }

        @Override
        public void convert(BaseViewHolder helper, H_RankResultBean.ResultBean resBean, int position) {
            helper.setText(R.id.tv_num, resBean.getRank());
            H_ImageLoadUtils.setCirclePhoto(helper.itemView.getContext(), resBean.getHead_pic(), (ImageView) helper.getView(R.id.im_avatar));
            // The listener captures this bean and is replaced on every bind, so a recycled view
            // opens the user it currently shows.
            helper.getView(R.id.im_avatar).setOnClickListener(v -> {
                mContext.startActivity(new Intent(mContext, H_Activity_UserHome.class).
                        putExtra("seller_id", resBean.getUser_id()));
            });
            helper.setText(R.id.tv_name, resBean.getNickname());
            helper.getView(R.id.tv_name).setOnClickListener(v -> {
                mContext.startActivity(new Intent(mContext, H_Activity_UserHome.class).
                        putExtra("seller_id", resBean.getUser_id()));
            });
            H_ImageLoadUtils.setNoErrorPhoto(helper.itemView.getContext(), resBean.getNobility_img(), (ImageView) helper.getView(R.id.im_nobility));
            H_ImageLoadUtils.setNoErrorPhoto(helper.itemView.getContext(), resBean.getIcon(), (ImageView) helper.getView(R.id.im_grade));
        }
    }

    /**
     * Binds the top-three row. Slot 1 comes from the row's own bean, and slots 2 and 3 come from
     * the secondBean and thirdBean attached by updateLayout.
     */
    static class PodiumProvider extends BaseItemProvider<H_RankResultBean.ResultBean, BaseViewHolder> {

        private int category_type;

        public PodiumProvider(int category_type) {
            this.category_type = category_type;
        }

        @Override
        public int viewType() {
            return TYPE_PODIUM;
        }

        @Override
        public int layout() {
            return R.layout.h_item_rank_podium;
        }

        @Override
        public void convert(BaseViewHolder helper, H_RankResultBean.ResultBean resBean1, int position) {

            H_ImageLoadUtils.setCirclePhoto(helper.itemView.getContext(), resBean1.getHead_pic(), (ImageView) helper.getView(R.id.im_avatar_1));
            helper.getView(R.id.im_avatar_1).setOnClickListener(v -> {
                mContext.startActivity(new Intent(mContext, H_Activity_UserHome.class).
                        putExtra("seller_id", resBean1.getUser_id()));
            });
            helper.setText(R.id.tv_name_1, resBean1.getNickname());
            H_ImageLoadUtils.setNoErrorPhoto(helper.itemView.getContext(), resBean1.getNobility_img(), (ImageView) helper.getView(R.id.im_tag_nobility_1));
            H_ImageLoadUtils.setNoErrorPhoto(helper.itemView.getContext(), resBean1.getIcon(), (ImageView) helper.getView(R.id.im_tag_grade_1));

            final H_RankResultBean.ResultBean resBean2 = resBean1.getSecondBean();
            // With fewer than two entries, binding stops here and the second and third slots are
            // hidden.
            if (resBean2 == null) {
                setSlotVisible(helper, R.id.im_avatar_2, R.id.tv_name_2, R.id.im_tag_nobility_2, R.id.im_tag_grade_2, false);
                setSlotVisible(helper, R.id.im_avatar_3, R.id.tv_name_3, R.id.im_tag_nobility_3, R.id.im_tag_grade_3, false);
                return;
            }
            // The slot is shown again explicitly because a reused holder may still have it hidden
            // from an earlier bind with fewer entries.
            setSlotVisible(helper, R.id.im_avatar_2, R.id.tv_name_2, R.id.im_tag_nobility_2, R.id.im_tag_grade_2, true);

            H_ImageLoadUtils.setCirclePhoto(helper.itemView.getContext(), resBean2.getHead_pic(), (ImageView) helper.getView(R.id.im_avatar_2));
            helper.getView(R.id.im_avatar_2).setOnClickListener(v -> {
                mContext.startActivity(new Intent(mContext, H_Activity_UserHome.class).
                        putExtra("seller_id", resBean2.getUser_id()));
            });
            helper.setText(R.id.tv_name_2, resBean2.getNickname());
            H_ImageLoadUtils.setNoErrorPhoto(helper.itemView.getContext(), resBean2.getNobility_img(), (ImageView) helper.getView(R.id.im_tag_nobility_2));
            H_ImageLoadUtils.setNoErrorPhoto(helper.itemView.getContext(), resBean2.getIcon(), (ImageView) helper.getView(R.id.im_tag_grade_2));

            final H_RankResultBean.ResultBean resBean3 = resBean1.getThirdBean();
            // Likewise, the third slot is hidden when there is no third entry.
            if (resBean3 == null) {
                setSlotVisible(helper, R.id.im_avatar_3, R.id.tv_name_3, R.id.im_tag_nobility_3, R.id.im_tag_grade_3, false);
                return;
            }
            // Re-shows the third slot for the same reason, in case an earlier bind hid it.
            setSlotVisible(helper, R.id.im_avatar_3, R.id.tv_name_3, R.id.im_tag_nobility_3, R.id.im_tag_grade_3, true);

            H_ImageLoadUtils.setCirclePhoto(helper.itemView.getContext(), resBean3.getHead_pic(), (ImageView) helper.getView(R.id.im_avatar_3));
            helper.getView(R.id.im_avatar_3).setOnClickListener(v -> {
                mContext.startActivity(new Intent(mContext, H_Activity_UserHome.class).
                        putExtra("seller_id", resBean3.getUser_id()));
            });
            helper.setText(R.id.tv_name_3, resBean3.getNickname());
            H_ImageLoadUtils.setNoErrorPhoto(helper.itemView.getContext(), resBean3.getNobility_img(), (ImageView) helper.getView(R.id.im_tag_nobility_3));
            H_ImageLoadUtils.setNoErrorPhoto(helper.itemView.getContext(), resBean3.getIcon(), (ImageView) helper.getView(R.id.im_tag_grade_3));

        }

        /**
         * Toggles the avatar, name, nobility and grade views of one slot together, so the parts of
         * a slot never disagree on visibility.
         */
        private static void setSlotVisible(BaseViewHolder helper, int avatarId, int nameId, int nobilityId, int gradeId, boolean visible) {
            helper.setVisible(avatarId, visible);
            helper.setVisible(nameId, visible);
            helper.setVisible(nobilityId, visible);
            helper.setVisible(gradeId, visible);
        }

    }

}
