/*
 * Shows the signed-in user's current guild and lets them search for another guild and join it.
 * initData wires up the list and the search box, then calls loadCurGuild. If the server reports no
 * guild id, loadCurGuild reveals the search box; otherwise it shows the current guild as the only
 * row and hides search. Typing in the search box is debounced through one shared
 * LoadGuildListRunnable posted on the handler, which then calls loadGuildList to replace the rows.
 * Tapping a row's child view calls joinGuild, which marks that row on success. Every request sends
 * a multipart body built by HttpEncrypt and updates views from its Retrofit callback.
 */
package com.teldavex.yuyin.h_ui.h_module.my.set;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_GuildAddBean;
import com.teldavex.yuyin.h_entity.H_GuildListBean;
import com.teldavex.yuyin.h_entity.H_GuildResultBean;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_ui.h_module.my.H_GuildListAdapter;
import com.teldavex.yuyin.http.Api;
import com.teldavex.yuyin.http.HttpEncrypt;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class H_Activity_MyGuild extends BaseActivity {

    /**
     * Intent extra key for the member id; launch writes it and initData reads it back.
     */
    public static final String KEY_MUMBER_ID = "member_id";

    private static final String TAG = "X_Activity_MyGuild";
    @BindView(R.id.rlBack)
    View rlBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.fl_search)
    FrameLayout fl_search;
    @BindView(R.id.tv_result_title)
    TextView tv_result_title;
    @BindView(R.id.ry_guildList)
    RecyclerView ry_guildList;

    /**
     * Taken from the launching intent and may be null or empty, which loadCurGuild sends as "0".
     */
    private String member_id;
    private H_GuildListAdapter guildListAdapter;
    /**
     * One instance is reused for every search so that removeCallbacks can cancel whichever post is
     * still pending.
     */
    private LoadGuildListRunnable loadGuildListRunnable;
    /**
     * Built with the no-argument constructor while the activity is constructed, so posts run on
     * that thread's looper.
     */
    private Handler handler = new Handler();

    public static void launch(Context context, String memberId) {
        Intent intent = new Intent(context, H_Activity_MyGuild.class);
        intent.putExtra(KEY_MUMBER_ID, memberId);
        context.startActivity(intent);
    }

    /**
     * The adapter exists from construction, so initData can attach it and every callback can reach
     * it.
     */
    public H_Activity_MyGuild() {
        guildListAdapter = new H_GuildListAdapter();
    }

    @Override
    protected int initLayout() {
        return R.layout.h_activity_my_guild;
    }

    @Override
    protected void initData() {
        member_id = getIntent().getStringExtra(KEY_MUMBER_ID);
        rlBack.setOnClickListener(view -> finish());
        tvTitle.setText("我的公会");

        // Read once from the "sp_userinfo" preferences and shared by every request this screen
        // makes.
        String user_id = H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id");

        loadGuildListRunnable = new LoadGuildListRunnable(user_id);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        ry_guildList.setLayoutManager(linearLayoutManager);
        ry_guildList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        ry_guildList.setAdapter(guildListAdapter);
        // The cast requires each clicked child view to carry its row's H_GuildListBean.ResultBean
        // as its tag; the position is passed on so joinGuild can update that exact row.
        guildListAdapter.setOnItemChildClickListener((adapter, view, position) ->
                joinGuild(user_id, ((H_GuildListBean.ResultBean) view.getTag()).getGuild_id(), position));

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit clears the shown results and cancels any pending search before
                // deciding whether to schedule a new one, so an emptied box leaves an empty list
                // and sends no request.
                tv_result_title.setVisibility(View.GONE);
                guildListAdapter.setNewData(null);
                handler.removeCallbacks(loadGuildListRunnable);
                if (TextUtils.isEmpty(editable.toString())) {
                    return;
                }
                loadGuildListRunnable.setGuild_id(editable.toString());
                // Debounce: typing "12" and then "123" within 1000 ms cancels the first post, so a
                // single loadGuildList call with "123" runs one second after the last change.
                handler.postDelayed(loadGuildListRunnable, 1000);
            }
        });

        loadCurGuild(user_id, member_id);
    }

    private void loadCurGuild(String user_id, String member_id) {
        HashMap<String, String> args = new HashMap<>();
        args.put("user_id", user_id);
        args.put("member_id", TextUtils.isEmpty(member_id) ? "0" : member_id);
        MultipartBody body = HttpEncrypt.sendArgumentString(args, this);
        Api.getApiService().loadMyGuild(body).enqueue(new Callback<H_GuildResultBean>() {
            @Override
            public void onResponse(Call<H_GuildResultBean> call, Response<H_GuildResultBean> response) {
                // Status 1 is success; a null guild_id in the result means the user has no guild,
                // so the search box is shown instead of a row.
                if (response.body() != null && response.body().getStatus() == 1) {
                    if (response.body().getResult().getGuild_id() == null) {
                        fl_search.setVisibility(View.VISIBLE);
                        tv_result_title.setVisibility(View.GONE);
                    } else {
                        tv_result_title.setVisibility(View.GONE);
                        fl_search.setVisibility(View.GONE);
                        // The current guild becomes the only row, and search stays hidden, so no
                        // other guild can be looked up.
                        List<H_GuildListBean.ResultBean> list = Collections.singletonList(response.body().getResult());
                        guildListAdapter.setNewData(list);
                    }
                } else if (response.body() != null) {
                    // Any other status toasts the server's text; a null body or a network failure
                    // shows nothing.
                    Toast.makeText(H_Activity_MyGuild.this, response.body().getText(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<H_GuildResultBean> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * On success the row at the clicked position gets status 0, if it still holds that guild, and
     * only that row is redrawn.
     */
    private void joinGuild(String user_id, String guildId, int position) {
        HashMap<String, String> args = new HashMap<>();
        args.put("user_id", user_id);
        args.put("guild_id", guildId);
        MultipartBody body = HttpEncrypt.sendArgumentString(args, this);
        Api.getApiService().joinGuildInSet(body).enqueue(new Callback<H_GuildAddBean>() {
            @Override
            public void onResponse(Call<H_GuildAddBean> call, Response<H_GuildAddBean> response) {
                if (response.body() != null && response.body().getStatus() == 1) {
                    //加入成功
                    List<H_GuildListBean.ResultBean> data = guildListAdapter.getData();
                    // A new search or a cleared box may have replaced the list while the join was
                    // in flight, so the position must be in range and the row must still hold the
                    // same guild id before its status changes.
                    if (position >= 0 && position < data.size()
                            && TextUtils.equals(guildId, data.get(position).getGuild_id())) {
                        data.get(position).setStatus(0);
                        guildListAdapter.notifyItemChanged(position);
                    }
                }
            }

            @Override
            public void onFailure(Call<H_GuildAddBean> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * The typed search text is sent as guild_id.
     */
    private void loadGuildList(String user_id, String guildId) {
        HashMap<String, String> args = new HashMap<>();
        args.put("user_id", user_id);
        args.put("guild_id", guildId);
        MultipartBody body = HttpEncrypt.sendArgumentString(args, this);
        Api.getApiService().loadGuildList(body).enqueue(new Callback<H_GuildListBean>() {
            @Override
            public void onResponse(Call<H_GuildListBean> call, Response<H_GuildListBean> response) {
                // The result title appears for any HTTP response, so a failed or non-1 status
                // shows the title over an empty list.
                tv_result_title.setVisibility(View.VISIBLE);
                if (response.body() != null && response.body().getStatus() == 1) {
                    guildListAdapter.setNewData(response.body().getResult());
                } else {
                    guildListAdapter.setNewData(null);
                }
            }

            @Override
            public void onFailure(Call<H_GuildListBean> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Holds the latest search text: user_id is fixed at construction and guild_id is overwritten
     * before each post.
     */
    private class LoadGuildListRunnable implements Runnable {
        private String guild_id;
        private String user_id;

        LoadGuildListRunnable(String user_id) {
            this.user_id = user_id;
        }

        public void setGuild_id(String guild_id) {
            this.guild_id = guild_id;
        }

        @Override
        public void run() {
            loadGuildList(user_id, guild_id);
        }
    }
}
