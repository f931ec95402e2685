/*
 * Drives three panels, rank, sex and screen, that share one shade view. Each panel method toggles
 * its own panel: if it is already visible, all panels and the shade are hidden; otherwise it is
 * shown with the h_dialog_centre_in animation and the other two are hidden. Called only through
 * these methods, at most one panel is open at a time. rankDialog and sexDialog also highlight the
 * row matching the current label and attach row listeners. Each row listener re-highlights its
 * row, reports the row text with a fixed key, and closes everything. Both methods also make a
 * shade click close every panel.
 */
package com.teldavex.yuyin.h_tools.home;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_interfaces.H_RankListener;
import com.teldavex.yuyin.h_interfaces.H_SexListener;

public class H_FragmentMainDialogUtils {
    /**
     * rank弹框
     *
     * @param rank_include
     * @param sex_include
     * @param screen_include
     * @param shade
     */

    public static void rankDialog(final Context context, final View rank_include, final View sex_include, final View screen_include, final View shade, String rankType, final H_RankListener rankListener) {
        // Views are looked up inside rank_include on each call. The listeners set further down
        // replace any set by an earlier call rather than adding to them.
        final TextView tv_1 = (TextView) rank_include.findViewById(R.id.tv_1);
        final TextView tv_2 = (TextView) rank_include.findViewById(R.id.tv_2);
        final TextView tv_3 = (TextView) rank_include.findViewById(R.id.tv_3);
        final TextView tv_4 = (TextView) rank_include.findViewById(R.id.tv_4);
        final TextView tv_5 = (TextView) rank_include.findViewById(R.id.tv_5);
        final ImageView iv_1 = (ImageView) rank_include.findViewById(R.id.iv_1);
        final ImageView iv_2 = (ImageView) rank_include.findViewById(R.id.iv_2);
        final ImageView iv_3 = (ImageView) rank_include.findViewById(R.id.iv_3);
        final ImageView iv_4 = (ImageView) rank_include.findViewById(R.id.iv_4);
        final ImageView iv_5 = (ImageView) rank_include.findViewById(R.id.iv_5);
        // A second call while the panel is open closes it, but the highlight and listeners below
        // are still applied.
        if (rank_include.getVisibility() == View.VISIBLE) {
            setGoneInclude(rank_include, sex_include, screen_include, shade);

        } else {
            setShowInclude(context, rank_include, shade);
            screen_include.setVisibility(View.GONE);
            sex_include.setVisibility(View.GONE);
        }

        // rankType must equal one of the five labels exactly; any other string leaves the current
        // highlight untouched, and a null rankType throws NullPointerException.
        if (rankType.equals("综合排序")) {
            highlightRankComprehensive(iv_1, iv_2, iv_3, iv_4, iv_5, tv_1, tv_2, tv_3, tv_4, tv_5);
        } else if (rankType.equals("月销量")) {
            highlightRankMonthlySales(iv_1, iv_2, iv_3, iv_4, iv_5, tv_1, tv_2, tv_3, tv_4, tv_5);
        } else if (rankType.equals("价格由高到低")) {
            highlightRankPriceDesc(iv_1, iv_2, iv_3, iv_4, iv_5, tv_1, tv_2, tv_3, tv_4, tv_5);
        } else if (rankType.equals("价格由低到高")) {
            highlightRankPriceAsc(iv_1, iv_2, iv_3, iv_4, iv_5, tv_1, tv_2, tv_3, tv_4, tv_5);
        } else if (rankType.equals("最新入驻")) {
            highlightRankLatest(iv_1, iv_2, iv_3, iv_4, iv_5, tv_1, tv_2, tv_3, tv_4, tv_5);
        }


        // The callback gets the row's displayed text plus a fixed key. Rows 1 to 5 send all, time,
        // price_desc, price_asc and last_update. Passing that text back as rankType on the next
        // call highlights the same row, as long as it matches a label above.
        tv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightRankComprehensive(iv_1, iv_2, iv_3, iv_4, iv_5, tv_1, tv_2, tv_3, tv_4, tv_5);
                // The listener runs before the panels are hidden, so it still sees the rank panel
                // as visible.
                rankListener.RankType(tv_1.getText().toString(), "all");
                setGoneInclude(rank_include, sex_include, screen_include, shade);

            }
        });
        tv_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightRankMonthlySales(iv_1, iv_2, iv_3, iv_4, iv_5, tv_1, tv_2, tv_3, tv_4, tv_5);
                rankListener.RankType(tv_2.getText().toString(), "time");
                setGoneInclude(rank_include, sex_include, screen_include, shade);

            }
        });
        tv_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightRankPriceDesc(iv_1, iv_2, iv_3, iv_4, iv_5, tv_1, tv_2, tv_3, tv_4, tv_5);
                rankListener.RankType(tv_3.getText().toString(), "price_desc");
                setGoneInclude(rank_include, sex_include, screen_include, shade);

            }
        });
        tv_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightRankPriceAsc(iv_1, iv_2, iv_3, iv_4, iv_5, tv_1, tv_2, tv_3, tv_4, tv_5);
                rankListener.RankType(tv_4.getText().toString(), "price_asc");
                setGoneInclude(rank_include, sex_include, screen_include, shade);

            }
        });
        tv_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightRankLatest(iv_1, iv_2, iv_3, iv_4, iv_5, tv_1, tv_2, tv_3, tv_4, tv_5);
                rankListener.RankType(tv_5.getText().toString(), "last_update");
                setGoneInclude(rank_include, sex_include, screen_include, shade);

            }
        });

        // Closes every panel without calling rankListener, so the selection stays as it was.
        // screenDialog sets no shade listener, so while the screen panel is open a shade tap does
        // whatever rankDialog or sexDialog last set.
        shade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setGoneInclude(rank_include, sex_include, screen_include, shade);
            }
        });

    }


    /**
     * sex弹框
     *
     * @param rank_include
     * @param sex_include
     * @param screen_include
     * @param shade
     */
    public static void sexDialog(final Context context, final View rank_include, final View sex_include, final View screen_include, final View shade, String sexType, final H_SexListener sexListener) {
        // findViewById is scoped to sex_include, so these iv_1 to iv_3 are separate from the rank
        // panel's views with the same ids.
        final TextView tv_sex = (TextView) sex_include.findViewById(R.id.tv_sex);
        final TextView tv_man = (TextView) sex_include.findViewById(R.id.tv_man);
        final TextView tv_woman = (TextView) sex_include.findViewById(R.id.tv_woman);
        final ImageView iv_1 = (ImageView) sex_include.findViewById(R.id.iv_1);
        final ImageView iv_2 = (ImageView) sex_include.findViewById(R.id.iv_2);
        final ImageView iv_3 = (ImageView) sex_include.findViewById(R.id.iv_3);
        // Same toggle as rankDialog: a second call while open closes all panels but still
        // re-applies the highlight and listeners.
        if (sex_include.getVisibility() == View.VISIBLE) {
            setGoneInclude(rank_include, sex_include, screen_include, shade);
        } else {
            setShowInclude(context, sex_include, shade);
            screen_include.setVisibility(View.GONE);
            rank_include.setVisibility(View.GONE);
        }

        // The labels 不限性别, 只看男 and 只看女 select tv_sex, tv_man and tv_woman; any other string
        // changes nothing, and null throws.
        if (sexType.equals("不限性别")) {
            highlightSexAll(iv_1, iv_2, iv_3, tv_sex, tv_man, tv_woman);
        } else if (sexType.equals("只看男")) {
            highlightSexMale(iv_1, iv_2, iv_3, tv_sex, tv_man, tv_woman);
        } else if (sexType.equals("只看女")) {
            highlightSexFemale(iv_1, iv_2, iv_3, tv_sex, tv_man, tv_woman);
        }

        tv_sex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightSexAll(iv_1, iv_2, iv_3, tv_sex, tv_man, tv_woman);
                // The keys sent are "3" for tv_sex, "1" for tv_man and "2" for tv_woman, each with
                // that row's displayed text.
                sexListener.RankType(tv_sex.getText().toString(), "3");
                setGoneInclude(rank_include, sex_include, screen_include, shade);
            }
        });
        tv_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightSexMale(iv_1, iv_2, iv_3, tv_sex, tv_man, tv_woman);
                sexListener.RankType(tv_man.getText().toString(), "1");
                setGoneInclude(rank_include, sex_include, screen_include, shade);
            }
        });
        tv_woman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightSexFemale(iv_1, iv_2, iv_3, tv_sex, tv_man, tv_woman);
                sexListener.RankType(tv_woman.getText().toString(), "2");
                setGoneInclude(rank_include, sex_include, screen_include, shade);

            }
        });
        // Replaces any shade listener set by rankDialog; it closes all panels without calling
        // sexListener.
        shade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setGoneInclude(rank_include, sex_include, screen_include, shade);
            }
        });

    }

    /**
     * screen弹框
     *
     * @param rank_include
     * @param sex_include
     * @param screen_include
     * @param shade
     */

    public static void screenDialog(Context context, View rank_include, View sex_include, View screen_include, View shade) {
        // Only toggles visibility. It registers no listeners and highlights nothing, so the shade
        // keeps whichever click listener was set last.
        if (screen_include.getVisibility() == View.VISIBLE) {
            setGoneInclude(rank_include, sex_include, screen_include, shade);
        } else {
            setShowInclude(context, screen_include, shade);
            rank_include.setVisibility(View.GONE);
            sex_include.setVisibility(View.GONE);
        }

    }


    /**
     * 隐藏include
     *
     * @param rank_include
     * @param sex_include
     * @param screen_include
     * @param shade
     */
    public static void setGoneInclude(View rank_include, View sex_include, View screen_include, View shade) {
        // Hides all three panels and the shade at once, without animation. Each panel method uses
        // it for its close branch and each row click uses it too, so any panel opened through this
        // class ends up closed.
        rank_include.setVisibility(View.GONE);
        sex_include.setVisibility(View.GONE);
        screen_include.setVisibility(View.GONE);
        shade.setVisibility(View.GONE);
    }

    /**
     * 显示include
     *
     * @param include
     */
    public static void setShowInclude(Context context, View include, View shade) {
        // Changes only this panel and the shade; callers hide the other two panels themselves.
        include.startAnimation(AnimationUtils.loadAnimation(context, R.anim.h_dialog_centre_in));
        include.setVisibility(View.VISIBLE);
        shade.setVisibility(View.VISIBLE);

    }


    /**
     * Every highlight helper works the same way. The chosen row's image becomes VISIBLE and its
     * text #FF333333, while the other images turn INVISIBLE, keeping their layout space unlike
     * GONE, and their text #FF999999. Each call sets all five rows, so the result doesn't depend
     * on the previous highlight. This one marks row 1, the row that sends "all".
     */
    private static void highlightRankComprehensive(final ImageView iv_rank_1, final ImageView iv_rank_2, final ImageView iv_rank_3, final ImageView iv_rank_4, final ImageView iv_rank_5, final TextView tv_rank_1, final TextView tv_rank_2, final TextView tv_rank_3, final TextView tv_rank_4, final TextView tv_rank_5) {


        iv_rank_2.setVisibility(View.INVISIBLE);
        iv_rank_3.setVisibility(View.INVISIBLE);
        iv_rank_4.setVisibility(View.INVISIBLE);
        iv_rank_5.setVisibility(View.INVISIBLE);
        iv_rank_1.setVisibility(View.VISIBLE);
        tv_rank_2.setTextColor(Color.parseColor("#FF999999"));
        tv_rank_3.setTextColor(Color.parseColor("#FF999999"));
        tv_rank_4.setTextColor(Color.parseColor("#FF999999"));
        tv_rank_5.setTextColor(Color.parseColor("#FF999999"));
        tv_rank_1.setTextColor(Color.parseColor("#FF333333"));
    }

    /**
     * Marks row 2, the row whose click sends "time".
     */
    private static void highlightRankMonthlySales(final ImageView iv_rank_1, final ImageView iv_rank_2, final ImageView iv_rank_3, final ImageView iv_rank_4, final ImageView iv_rank_5, final TextView tv_rank_1, final TextView tv_rank_2, final TextView tv_rank_3, final TextView tv_rank_4, final TextView tv_rank_5) {


        iv_rank_1.setVisibility(View.INVISIBLE);
        iv_rank_3.setVisibility(View.INVISIBLE);
        iv_rank_4.setVisibility(View.INVISIBLE);
        iv_rank_5.setVisibility(View.INVISIBLE);
        iv_rank_2.setVisibility(View.VISIBLE);
        tv_rank_1.setTextColor(Color.parseColor("#FF999999"));
        tv_rank_3.setTextColor(Color.parseColor("#FF999999"));
        tv_rank_4.setTextColor(Color.parseColor("#FF999999"));
        tv_rank_5.setTextColor(Color.parseColor("#FF999999"));
        tv_rank_2.setTextColor(Color.parseColor("#FF333333"));


    }

    /**
     * Marks row 3, the row whose click sends "price_desc".
     */
    private static void highlightRankPriceDesc(final ImageView iv_rank_1, final ImageView iv_rank_2, final ImageView iv_rank_3, final ImageView iv_rank_4, final ImageView iv_rank_5, final TextView tv_rank_1, final TextView tv_rank_2, final TextView tv_rank_3, final TextView tv_rank_4, final TextView tv_rank_5) {


        iv_rank_1.setVisibility(View.INVISIBLE);
        iv_rank_2.setVisibility(View.INVISIBLE);
        iv_rank_4.setVisibility(View.INVISIBLE);
        iv_rank_5.setVisibility(View.INVISIBLE);
        iv_rank_3.setVisibility(View.VISIBLE);
        tv_rank_1.setTextColor(Color.parseColor("#FF999999"));
        tv_rank_2.setTextColor(Color.parseColor("#FF999999"));
        tv_rank_4.setTextColor(Color.parseColor("#FF999999"));
        tv_rank_5.setTextColor(Color.parseColor("#FF999999"));
        tv_rank_3.setTextColor(Color.parseColor("#FF333333"));


    }

    /**
     * Marks row 4, the row whose click sends "price_asc".
     */
    private static void highlightRankPriceAsc(final ImageView iv_rank_1, final ImageView iv_rank_2, final ImageView iv_rank_3, final ImageView iv_rank_4, final ImageView iv_rank_5, final TextView tv_rank_1, final TextView tv_rank_2, final TextView tv_rank_3, final TextView tv_rank_4, final TextView tv_rank_5) {


        iv_rank_1.setVisibility(View.INVISIBLE);
        iv_rank_2.setVisibility(View.INVISIBLE);
        iv_rank_3.setVisibility(View.INVISIBLE);
        iv_rank_5.setVisibility(View.INVISIBLE);
        iv_rank_4.setVisibility(View.VISIBLE);
        tv_rank_1.setTextColor(Color.parseColor("#FF999999"));
        tv_rank_2.setTextColor(Color.parseColor("#FF999999"));
        tv_rank_3.setTextColor(Color.parseColor("#FF999999"));
        tv_rank_5.setTextColor(Color.parseColor("#FF999999"));
        tv_rank_4.setTextColor(Color.parseColor("#FF333333"));
    }

    /**
     * Marks row 5, the row whose click sends "last_update".
     */
    private static void highlightRankLatest(final ImageView iv_rank_1, final ImageView iv_rank_2, final ImageView iv_rank_3, final ImageView iv_rank_4, final ImageView iv_rank_5, final TextView tv_rank_1, final TextView tv_rank_2, final TextView tv_rank_3, final TextView tv_rank_4, final TextView tv_rank_5) {


        iv_rank_1.setVisibility(View.INVISIBLE);
        iv_rank_2.setVisibility(View.INVISIBLE);
        iv_rank_3.setVisibility(View.INVISIBLE);
        iv_rank_4.setVisibility(View.INVISIBLE);
        iv_rank_5.setVisibility(View.VISIBLE);
        tv_rank_1.setTextColor(Color.parseColor("#FF999999"));
        tv_rank_2.setTextColor(Color.parseColor("#FF999999"));
        tv_rank_3.setTextColor(Color.parseColor("#FF999999"));
        tv_rank_4.setTextColor(Color.parseColor("#FF999999"));
        tv_rank_5.setTextColor(Color.parseColor("#FF333333"));
    }


    /**
     * Same pattern as the rank helpers over three rows, pairing iv_sex_1 with tv_sex, iv_sex_2
     * with tv_man and iv_sex_3 with tv_woman. This one marks tv_sex, the row that sends "3".
     */
    private static void highlightSexAll(final ImageView iv_sex_1, final ImageView iv_sex_2, final ImageView iv_sex_3, final TextView tv_sex, final TextView tv_man, final TextView tv_woman) {


        iv_sex_2.setVisibility(View.INVISIBLE);
        iv_sex_3.setVisibility(View.INVISIBLE);
        iv_sex_1.setVisibility(View.VISIBLE);
        tv_man.setTextColor(Color.parseColor("#FF999999"));
        tv_woman.setTextColor(Color.parseColor("#FF999999"));
        tv_sex.setTextColor(Color.parseColor("#FF333333"));
    }

    /**
     * Marks tv_man, the row whose click sends "1".
     */
    private static void highlightSexMale(final ImageView iv_sex_1, final ImageView iv_sex_2, final ImageView iv_sex_3, final TextView tv_sex, final TextView tv_man, final TextView tv_woman) {


        iv_sex_1.setVisibility(View.INVISIBLE);
        iv_sex_3.setVisibility(View.INVISIBLE);
        iv_sex_2.setVisibility(View.VISIBLE);
        tv_sex.setTextColor(Color.parseColor("#FF999999"));
        tv_woman.setTextColor(Color.parseColor("#FF999999"));
        tv_man.setTextColor(Color.parseColor("#FF333333"));


    }

    /**
     * Marks tv_woman, the row whose click sends "2".
     */
    private static void highlightSexFemale(final ImageView iv_sex_1, final ImageView iv_sex_2, final ImageView iv_sex_3, final TextView tv_sex, final TextView tv_man, final TextView tv_woman) {


        iv_sex_1.setVisibility(View.INVISIBLE);
        iv_sex_2.setVisibility(View.INVISIBLE);
        iv_sex_3.setVisibility(View.VISIBLE);
        tv_sex.setTextColor(Color.parseColor("#FF999999"));
        tv_man.setTextColor(Color.parseColor("#FF999999"));
        tv_woman.setTextColor(Color.parseColor("#FF333333"));


    }


}
