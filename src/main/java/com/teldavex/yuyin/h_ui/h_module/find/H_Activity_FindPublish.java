/*
 * Lets the user compose and publish a post made of text plus up to nine images or one video. A
 * list of H_PublishInfo items backs a three-column grid, and the type of its first item decides
 * what publishing does: "0" is the empty placeholder, "1" is images and "2" is a video. Images are
 * taken with the camera or picked, then compressed with Tiny. On publish, H_UploadUtil uploads
 * them in parallel and records each returned URL in urlMap by index. After all succeed,
 * sendHttpPublish("1") sends the joined URLs. A video is recorded or picked and given a thumbnail,
 * then uploaded by H_AliVideoUpTools, whose finish callback stores videoId and calls
 * sendHttpPublish("2"). The "type" intent extra, read once, chooses the empty-state layout and the
 * API endpoint.
 */
package com.teldavex.yuyin.h_ui.h_module.find;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_PublicInfo;
import com.teldavex.yuyin.h_entity.H_PublishInfo;
import com.teldavex.yuyin.h_entity.H_publishUpImage;
import com.teldavex.yuyin.h_interfaces.H_MyDialogListener;
import com.teldavex.yuyin.h_interfaces.H_PublishPopListener;
import com.teldavex.yuyin.h_tools.common.EventBus.H_Event;
import com.teldavex.yuyin.h_tools.common.EventBus.H_EventBusUtil;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_LogUtil;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_SoftKeyBoardListener;
import com.teldavex.yuyin.h_tools.common.H_SoftKeyboardUtils;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.common.H_UriUtils;
import com.teldavex.yuyin.h_tools.common.face.H_FaceUtils;
import com.teldavex.yuyin.h_tools.common.permission.H_DMPermission;
import com.teldavex.yuyin.h_tools.find.ThreadsUp.H_OnUploadListener;
import com.teldavex.yuyin.h_tools.find.ThreadsUp.H_UploadUtil;
import com.teldavex.yuyin.h_tools.find.dongtai.H_AliVideoUpTools;
import com.teldavex.yuyin.h_tools.find.dongtai.H_PublishPop;
import com.teldavex.yuyin.h_tools.find.dongtai.H_VideoUtils;
import com.teldavex.yuyin.h_tools.my.H_ApplySellerTools;
import com.teldavex.yuyin.h_ui.h_adapter.H_PublishAdapter;
import com.teldavex.yuyin.h_ui.h_module.common.H_Activity_Video_Play;
import com.teldavex.yuyin.h_ui.h_myview.dialog.H_MyDialog;
import com.teldavex.yuyin.http.HttpEncrypt;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileBatchCallback;
import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Response;

public class H_Activity_FindPublish extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.llCommit)
    LinearLayout llCommit;
    @BindView(R.id.tvCommit)
    TextView tv_commit;
    @BindView(R.id.llRoot)
    View llRoot;
    @BindView(R.id.edIntroduce)
    EditText edIntroduce;
    @BindView(R.id.tvCont)
    TextView tvContNum;
    @BindView(R.id.mRv)
    RecyclerView mRv;
    @BindView(R.id.rlProgressBar)
    View rlProgressBar;
    @BindView(R.id.tvProgressBar)
    TextView tvProgressBar;
    @BindView(R.id.bt_publish)
    Button bt_publish;
    @BindView(R.id.face)
    View face;
    @BindView(R.id.rl_face)
    RelativeLayout rl_face;
    @BindView(R.id.iv_face)
    ImageView iv_face;
    @BindView(R.id.iv_face_gone)
    ImageView iv_face_gone;
    /**
     * Grid items: type "0" is the empty placeholder, "1" is an image (isAdd "1" marks the trailing
     * add tile, "0" a real image) and "2" is the single video (isPlay "1" makes it playable).
     * Index 0 is what the publish, back and close logic inspect.
     */
    private List<H_PublishInfo> listData;
    //本地可播放的视频文件
    private File videoFile;
    /**
     * Intent extra fixed at start; "video" limits the screen to a video and routes the final
     * request to releasevideo instead of getAddrecord.
     */
    private String type;
    /**
     * Recreated on every video publish; the previous instance is cleaned first so two uploads
     * never run at once from this screen.
     */
    private H_AliVideoUpTools aliVideoUpTools;
    /**
     * Collects each parsed upload response in completion order, failed ones included.
     */
    private List<H_publishUpImage> listUrl;
    private H_PublishAdapter mAdapter;
    private H_UploadUtil mUploadUtil;
    /**
     * Upload index to image URL, filled only for responses with status "1"; keying by index lets
     * the URLs be joined in grid order whatever order the threads finish in.
     */
    private HashMap<Integer, String> urlMap;
    /**
     * Request code for the image selector; 1010, 1013 and 1014 are used for camera photos,
     * recorded videos and picked videos.
     */
    private static final int REQUEST_CODE = 17;

    /**
     * Rejects the whole inserted chunk if any character matches: returning "" drops the input,
     * returning null keeps it unchanged. Pasting "ok☀" (☀ is U+2600) inserts nothing and shows a
     * toast.
     */
    InputFilter inputFilter = new InputFilter() {
        // The first two classes are surrogate-pair ranges covering U+1F000–U+1F3FF and
        // U+1F400–U+1F7FF; the third covers U+2600–U+27FF.
        Pattern emoji = Pattern.compile(
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                H_ToastUtil.show("暂不支持输入表情");
                return "";
            }
            return null;
        }
    };

    @Override
    protected int initLayout() {
        return R.layout.h_activity_find_publish;
    }

    @Override
    protected void initData() {
        listData = new ArrayList<>();
        listUrl = new ArrayList<>();
        urlMap = new HashMap<>();
        type = getIntent().getStringExtra("type");
        initView();
        setData();
        // 设置监听
        setSoftKeyBoardListener();
    }

    private void setData() {
        setOriginalData();
    }

    //设置无选择图片或者视频时数据
    private void setOriginalData() {
        if (listData != null) {
            listData.clear();
        }

        if (type != null && type.equals("video")) {
            H_PublishInfo publishInfo = new H_PublishInfo();
            publishInfo.type = "0";
            publishInfo.model = type;
            listData.add(publishInfo);
            setAdapter(listData);
            tvTitle.setText("发布视频");
        } else {
            H_PublishInfo publishInfo = new H_PublishInfo();
            publishInfo.type = "0";
            H_PublishInfo publishInfoTo = new H_PublishInfo();
            publishInfoTo.type = "0";
            listData.add(publishInfo);
            setAdapter(listData);
            tvTitle.setText("发布动态");
        }
    }

    /**
     * Publish stays disabled only while the grid holds just the placeholder and the text is empty.
     * A new adapter is built and both listeners are re-registered on every call, so callers must
     * go through here after structural changes other than a plain removal.
     */
    private void setAdapter(List<H_PublishInfo> list) {
        if (list != null && list.size() != 0) {
            if (list.get(0).type.equals("0") && edIntroduce.getText().toString().equals("")) {
                bt_publish.setEnabled(false);
            } else {
                bt_publish.setEnabled(true);
            }
        } else {
            bt_publish.setEnabled(false);
        }

        mAdapter = new H_PublishAdapter(mContext, list);
        mRv.setLayoutManager(new GridLayoutManager(this, 3));
        mRv.setAdapter(mAdapter);


        mAdapter.setmOnItemClickListerer(new H_PublishAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(H_PublishInfo info, int position) {
                // Placeholder tapped: choose what to attach.
                if (info.type.equals("0")) {
                    //设置图片或视频
                    if (info.model!=null&&info.model.equals("video")){
                        selectVideo();

                    }else {
                        if (position == 0) {
                            selectImge(9);

                        } else if (position == 1) {
                            selectVideo();

                        }
                    }


                } else if (info.type.equals("1")) {
                    //添加图片
                    if (listData.get(position).isAdd.equals("1")) {
                        // The list holds the images plus the add tile, so 3 images + tile = size 4
                        // gives 10 - 4 = 6 more, keeping the total at 9.
                        selectImge(10 - listData.size());

                    } else {
                        //查看图片
                        H_ApplySellerTools.showBigImg(mContext, listData.get(position).url);
                    }
                } else if (info.type.equals("2")) {
                    //可以播放
                    if (listData.get(position).isPlay.equals("1")) {
                        //防悬浮
                        if (!H_Check.isFloatingWindow(application)) {
                            if (videoFile != null && !videoFile.getPath().equals("")) {
                                startActivity(new Intent(mContext, H_Activity_Video_Play.class).putExtra("url", videoFile.getPath()));
                            }
                        }
                    }
                }
            }
        });

        mAdapter.setmOnCloseClickListerer(new H_PublishAdapter.OnCloseClickListener() {
            @Override
            public void onCloseClick(H_PublishInfo info, int position) {
                // With nine images there is no add tile, so one is appended before the removal.
                // Example: 9 images, close index 3 → append tile (size 10) → remove index 3 → 8
                // images + tile.
                if (info.type.equals("1")) {
                    if (listData.size() > 2) {
                        if (listData.size() == 9) {
                            if (!listData.get(8).isAdd.equals("1")) {
                                H_PublishInfo publishInfoAdd = new H_PublishInfo();
                                publishInfoAdd.type = "1";
                                publishInfoAdd.isAdd = "1";
                                listData.add(publishInfoAdd);
                            }
                        }
                        listData.remove(position);
                        mAdapter.notifyDataSetChanged();
                    } else {

                        // Only one image plus the add tile remain, so removing it returns to the
                        // empty placeholder state.
                        setOriginalData();
                    }
                } else if (info.type.equals("2")) {

                    // Removing the video always resets to the placeholder.
                    setOriginalData();
                }
            }
        });
    }

    private void initView(){
        llCommit.setVisibility(View.VISIBLE);
        // Installs the emoji filter before the watcher so filtered input never reaches the
        // counter.
        edIntroduce.setFilters(new InputFilter[]{inputFilter});

        try {
            edIntroduce.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Shows the current length against 50.
                    tvContNum.setText(s.length() + "/" + 50);
                    // Same enable rule as setAdapter, re-evaluated on every edit so typing into an
                    // empty post enables publishing.
                    if (listData != null && listData.size() != 0) {
                        if (listData.get(0).type.equals("0") && edIntroduce.getText().toString().equals("")) {

                            bt_publish.setEnabled(false);
                        } else {

                            bt_publish.setEnabled(true);
                        }
                    } else {

                        bt_publish.setEnabled(false);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shared handler for the back view and both publish views.
     */
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.rlBack:
                H_SoftKeyboardUtils.hideSoftKeyboard(this);
                String content = "" + edIntroduce.getText().toString();
                // Confirmation only when there is something to lose (media or text); in H_MyDialog
                // position 0 is the first button, which exits.
                if (listData.get(0).type.equals("1") || listData.get(0).type.equals("2") || !content.equals("")) {
                    new H_MyDialog(mContext, null, "退出此编辑", "退出", "继续编辑", new H_MyDialogListener() {
                        @Override
                        public void onClick(int position) {
                            if (position == 0) {
                                finish();
                            }
                        }
                    });
                } else {
                    finish();
                }
                break;

            case R.id.bt_publish:
            case R.id.llCommit:
                // Closes the face panel and keyboard so the progress overlay is not covered.
                rl_face.setVisibility(View.GONE);
                face.setVisibility(View.GONE);
                H_SoftKeyboardUtils.hideSoftKeyboard(this);
                setPublish();
                break;

            default:
                break;
        }
    }

    /**
     * Shows the overlay first, then branches on the first item's type. The progress texts set here
     * are compared literally in onKeyDown to pick the cancel dialog, so they must stay identical.
     */
    private void setPublish() {
        rlProgressBar.setVisibility(View.VISIBLE);
        if (listData.get(0).type.equals("0")) {
            tvProgressBar.setText("加载中请稍后...");
            sendHttpPublish("0");
        } else if (listData.get(0).type.equals("1")) {
            tvProgressBar.setText("图片正在上传请稍后...");
            upImage();
        } else if (listData.get(0).type.equals("2")) {
            tvProgressBar.setText("视频正在上传请稍后...");

            try {
                // Tears down any earlier uploader so a repeated publish does not leave a second
                // upload running.
                if (aliVideoUpTools != null) {
                    aliVideoUpTools.Cleansing();
                    aliVideoUpTools = null;
                }
                aliVideoUpTools = new H_AliVideoUpTools(mContext, videoFile, videoImUrl, rlProgressBar, tvProgressBar);
                aliVideoUpTools.upVideo();
                aliVideoUpTools.setOnUpFinishListener(new H_AliVideoUpTools.OnUpFinishListener() {
                    @Override
                    public void onFinish(String url, String id) {

                        // The id from the upload service is what sendHttpPublish sends for type
                        // "2".
                        videoId = id;
                        sendHttpPublish("2");
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * In image mode every item that is not the add tile is an image, so the files keep grid order.
     * This lets the upload index match both urlMap keys and adapter positions.
     */
    private void upImage() {
        try {

            List<File> listFile = new ArrayList<>();
            for (int i = 0; i < listData.size(); i++) {
                if (!listData.get(i).isAdd.equals("1")) {
                    listFile.add(new File(listData.get(i).url));
                }
            }
            upNet(listFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void upNet(List<File> listFile) {
        mUploadUtil = new H_UploadUtil();
        // Starts the uploads; results arrive through the listener registered next, whose callbacks
        // are keyed by the file's position in listFile.
        mUploadUtil.submitAll(listFile);
        mUploadUtil.setOnUploadListener(new H_OnUploadListener() {
            @Override
            public void onThreadFinish(int index, String content) {

                // Each thread's content is JSON; only status "1" results carry a usable img_url.
                H_publishUpImage upImage = mGson.fromJson(content, H_publishUpImage.class);
                listUrl.add(upImage);
                List<TextView> listTv = H_PublishAdapter.ListTv;
                // H_PublishAdapter.ListTv is indexed like the grid, so index marks the matching
                // cell's label.
                listTv.get(index).setVisibility(View.VISIBLE);
                listTv.get(index).setText("上传成功");

                if (upImage.status != null && upImage.status.equals("1")) {

                    urlMap.put(index, upImage.result.img_url);
                }
            }

            @Override
            public void onThreadInterrupted(int index) {
                rlProgressBar.setVisibility(View.GONE);
                H_ToastUtil.show("上传失败，请在网络较好环境上传");

                mUploadUtil.shutDownNow();
                List<TextView> listTv = H_PublishAdapter.ListTv;
                for (int i = 0; i < listTv.size(); i++) {
                    listTv.get(i).setVisibility(View.GONE);
                }
            }

            @Override
            public void onThreadProgressChange(int index, int progress) {
                List<TextView> listTv = H_PublishAdapter.ListTv;
                listTv.get(index).setVisibility(View.VISIBLE);
                listTv.get(index).setText("上传中...");
            }

            @Override
            public void onAllFailed() {
                rlProgressBar.setVisibility(View.GONE);
                H_ToastUtil.show("上传失败");
                mUploadUtil.shutDownNow();
                List<TextView> listTv = H_PublishAdapter.ListTv;
                for (int i = 0; i < listTv.size(); i++) {
                    listTv.get(i).setVisibility(View.GONE);
                }
            }

            @Override
            public void onAllSuccess() {

                sendHttpPublish("1");
            }
        });
    }

    //处理图片
    private File imgFile;
    /**
     * Dispatches on the request code; each branch rebuilds listData and calls setAdapter so the
     * grid and publish button update.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //唤醒拍照或选照
        if (requestCode == REQUEST_CODE && data != null) {
            ArrayList<String> images = data.getStringArrayListExtra("select_result");
            if (images != null && images.size() > 0) {

                rlProgressBar.setVisibility(View.VISIBLE);
                tvProgressBar.setText("图片正在加载请稍后");
                String[] files = images.toArray(new String[images.size()]);
                Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                // Compression runs asynchronously; the callback hides the overlay in every case
                // and ignores failed batches.
                Tiny.getInstance().source(files).batchAsFile().withOptions(options).batchCompress(new FileBatchCallback() {
                    @Override
                    public void callback(boolean isSuccess, String[] outfile, Throwable t) {

                        rlProgressBar.setVisibility(View.GONE);
                        if (!isSuccess || outfile == null) {
                            return;
                        }
                        List<String> list = Arrays.asList(outfile);
                        for (int i = 0; i < list.size(); i++) {
                            // Before each new image, a trailing add tile is dropped so images stay
                            // contiguous. Placeholders are then removed, and a tile is re-added if
                            // under 9. Example: [placeholder] + 2 picks → [ph, img, img] → [img,
                            // img] → [img, img, tile].
                            if (listData.size() > 1 && listData.get(listData.size() - 1).isAdd != null && listData.get(listData.size() - 1).isAdd.equals("1")) {
                                listData.remove(listData.size() - 1);
                            }
                            H_PublishInfo publishInfo = new H_PublishInfo();
                            publishInfo.type = "1";
                            publishInfo.isAdd = "0";
                            publishInfo.url = list.get(i);
                            listData.add(publishInfo);
                        }

                        for (int i = 0; i < listData.size(); i++) {
                            // Stepping i back after a removal prevents skipping the element that
                            // shifted into slot i.
                            if (listData.get(i).type.equals("0")) {
                                listData.remove(i);
                                i--;
                            }
                        }

                        // With exactly nine images no add tile is added, so the grid cannot grow
                        // past nine.
                        if (listData.size() < 9) {
                            H_PublishInfo publishInfo = new H_PublishInfo();
                            publishInfo.type = "1";
                            publishInfo.isAdd = "1";
                            listData.add(publishInfo);
                        }

                        setAdapter(listData);
                    }
                });

            }
        } else if (requestCode == 1010) {
            // Success is judged from the file itself rather than resultCode: a capture that wrote
            // nothing leaves it missing or empty.
            if (imgFile != null && imgFile.exists() && imgFile.length() != 0) {
                Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                Tiny.getInstance().source(imgFile.getPath()).asFile().withOptions(options).compress(new FileCallback() {
                    @Override
                    public void callback(boolean b, String outfile, Throwable t) {
                        if (!b || outfile == null) {
                            return;
                        }

                        if (listData.size() > 1 && listData.get(listData.size() - 1).isAdd != null && listData.get(listData.size() - 1).isAdd.equals("1")) {
                            listData.remove(listData.size() - 1);
                        }
                        H_PublishInfo publishInfo = new H_PublishInfo();
                        publishInfo.type = "1";
                        publishInfo.isAdd = "0";
                        publishInfo.url = outfile;

                        listData.add(publishInfo);
                        // Here the tile is added before placeholders are stripped: [placeholder] +
                        // photo → [ph, img, tile] → [img, tile].
                        if (listData.size() < 9) {
                            H_PublishInfo publishInfo1 = new H_PublishInfo();
                            publishInfo1.type = "1";
                            publishInfo1.isAdd = "1";
                            listData.add(publishInfo1);
                        }
                        for (int i = 0; i < listData.size(); i++) {
                            if (listData.get(i).type.equals("0")) {
                                listData.remove(i);
                                i--;
                            }
                        }

                        setAdapter(listData);
                    }
                });
            }
        } else if (requestCode == 1013) {
            //拍摄
            if (data != null && data.getStringExtra("type") != null && data.getStringExtra("type").equals("finish")) {
                String videoUrl = data.getStringExtra("path");
                if (videoUrl != null && !videoUrl.equals("")) {
                    // A thumbnail is required; if none is produced the grid stays as it was.
                    videoImUrl = H_VideoUtils.getVideoThumbnail(videoUrl);
                    if (videoImUrl != null && !videoImUrl.equals("")) {
                        // A video replaces everything, so the grid holds exactly one type "2"
                        // item.
                        listData.clear();

                        H_PublishInfo publishInfo = new H_PublishInfo();
                        publishInfo.type = "2";
                        publishInfo.url = videoImUrl;
                        publishInfo.isPlay = "1";
                        listData.add(publishInfo);
                        setAdapter(listData);
                        videoFile = new File(videoUrl);
                    }
                }

            }
        } else if (requestCode == 1014) {
            if (data == null) {
                return;
            }
            try {
                Uri uri = data.getData();
                // The content Uri from the picker is turned into a file path so it can be
                // size-checked and uploaded as a File.
                String videoUrl = H_UriUtils.getPath(this, uri);
                if (videoUrl != null && !videoUrl.equals("")) {
                    videoImUrl = H_VideoUtils.getVideoThumbnail(videoUrl);
                    if (videoImUrl == null || videoImUrl.equals("")) {
                        H_ToastUtil.show("您选择的视频有异常请重新选择");
                    } else {
                        File file = new File(videoUrl);
                        if (file.exists()) {

                            try {
                                FileInputStream fis = new FileInputStream(file);
                                // Integer division by 1048576 gives whole megabytes: 314,572,800
                                // bytes → 300 → accepted, 315,621,376 bytes → 301 → rejected.
                                long fileSize = fis.available() / 1048576;
                                fis.close();
                                if (fileSize > 300) {
                                    H_ToastUtil.show("视频文件大于300M，请从新选择视频文件");
                                } else {
                                    listData.clear();

                                    H_PublishInfo publishInfo = new H_PublishInfo();
                                    publishInfo.type = "2";
                                    publishInfo.url = videoImUrl;
                                    publishInfo.isPlay = "1";
                                    listData.add(publishInfo);
                                    setAdapter(listData);
                                    videoFile = file;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        } else {
                            H_ToastUtil.show("未找到视频文件");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();

            }

        }

    }


    /**
     * Filled by the video upload finish callback and sent as both videoid and video_id.
     */
    private String videoId;
    /**
     * Thumbnail path shown in the grid and handed to the video uploader.
     */
    private String videoImUrl;

    //获取权限
    private void permission() {
        H_DMPermission.with(this)
                .setNeedPermissionMsg("火山语音需要相机、外部储存、录音等权限才能正常工作")
                .setDeniedPermissionMsg("火山语音需要到应用管理确保设置了相机、外部储存、录音等权限")
                .setPermissionAndRequest(
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .setListener(new H_DMPermission.OnListener() {
                    @Override
                    public void onSuccess() {
                        H_LogUtil.E("头像选择权限获取权限成功");
                    }

                    @Override
                    public void onFail() {
                        H_LogUtil.E("头像选择权限获取权限失败");
                    }
                });
    }

    /**
     * 回收资源
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        listData.clear();
        if (mUploadUtil != null) {
            mUploadUtil.shutDownNow();
            mUploadUtil = null;
        }

        listData = null;

        if (aliVideoUpTools != null) {
            aliVideoUpTools.Cleansing();
            aliVideoUpTools = null;
        }
        faceUtils.onDestroy();

        if (softKeyBoardListener != null) {
            softKeyBoardListener.setListener(null);
        }
    }


    /**
     * 选择照片方法
     */
    public void selectImge(int num) {

        if (!H_Check.checkCameraPermission(mContext) || !H_Check.storagePermission(mContext)) {
            permission();
            return;
        }
        H_SoftKeyboardUtils.hideSoftKeyboard(this);
        H_PublishPop.coverAvaterPop(mContext, "上传图片", "拍照", "相册选择", llRoot, new H_PublishPopListener() {
            @Override
            public void checkOne() {
                takePhoto();
            }

            @Override
            public void checkTow() {
                //选择图片
                ImageSelectorUtils.openPhoto(H_Activity_FindPublish.this, REQUEST_CODE, false, num);
            }
        });
    }

    /**
     * 选择视频方法
     */
    public void selectVideo() {
        if (!H_Check.checkCameraPermission(mContext) || !H_Check.storagePermission(mContext)) {
            permission();
            return;
        }
        H_SoftKeyboardUtils.hideSoftKeyboard(this);
        H_PublishPop.coverAvaterPop(mContext, "上传视频", "拍摄视频", "本地选择", llRoot, new H_PublishPopListener() {
            @Override
            public void checkOne() {
                //防悬浮
                if (!H_Check.isFloatingWindow(application)) {
                    takeVideo();
                }
            }

            @Override
            public void checkTow() {

                Intent chooseVideo = new Intent(Intent.ACTION_PICK, null);
                chooseVideo.setType("video/*");
                startActivityForResult(chooseVideo, 1014);
            }
        });
    }

    /**
     * 拍摄视频
     */
    private void takeVideo() {
        if (!H_Check.checkCameraPermission(this) || !H_Check.storagePermission(this)) {
            permission();
            return;
        }
        Intent intent = new Intent(this, H_MadeVideoActivity.class);
        intent.putExtra("type", "mp4");
        startActivityForResult(intent, 1013);
    }


    /**
     * 拍照功能
     */
    private void takePhoto() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //改变Uri，authority和清单文件中的一致
            imgFile = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
            //目录不存在时先创建
            if (!imgFile.getParentFile().exists()) {
                imgFile.getParentFile().mkdirs();
            }
            Uri imageUri = FileProvider.getUriForFile(mContext, "com.teldavex.yuyin.takephoto.fileprovider", imgFile);
            //启动相机程序
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, 1010);
        } else {
            //走原来的方法
            imgFile = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imgFile));
            startActivityForResult(intent, 1010);

        }
    }


    //发布此刻
    public void sendHttpPublish(String type) {
        String content = "" + edIntroduce.getText().toString();
        HashMap<String, String> params = new HashMap<>();
        String longitude=H_SharedPreferencesTools.getSignSP(mContext,"gd_longitude")+"";
        String latitude=H_SharedPreferencesTools.getSignSP(mContext,"gd_latitude")+"";
        params.put("longitude",longitude);
        params.put("latitude",latitude);
        // A text-only post needs text; otherwise the overlay is hidden and nothing is sent.
        if (type.equals("0")) {
            if (content.equals("")) {
                rlProgressBar.setVisibility(View.GONE);
                return;
            }
            params.put("user_id", H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id"));
            params.put("content", content);

        } else if (type.equals("1")) {
            // Empty means no upload returned status "1".
            if (urlMap.isEmpty()) {
                H_ToastUtil.show("请上传图片");
                rlProgressBar.setVisibility(View.GONE);
                return;
            }
            String url = "";
            // Joins keys 0 to the highest key with commas, so {0:a, 1:b} becomes "a,b". A null entry
            // throws inside the try and is skipped.
            for (int i = 0; i <= Collections.max(urlMap.keySet()); i++) {
                try {
                    if (url.equals("")) {
                        if (!urlMap.get(i).isEmpty()) {
                            url = urlMap.get(i);
                        }
                    } else {
                        if (!urlMap.get(i).isEmpty()) {
                            url = url + "," + urlMap.get(i);
                        }
                    }
                } catch (Exception e) {

                }
            }
            // Cleared so a later retry starts from the URLs of new uploads only.
            urlMap.clear();
            if (content.equals("") && url.equals("")) {
                rlProgressBar.setVisibility(View.GONE);
                return;
            }
            params.put("user_id", H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id"));
            params.put("content", content);
            params.put("img_url", url);
        } else if (type.equals("2")) {
            // A video post goes out if it has either a video id or text.
            if ((videoId == null || videoId.equals("")) && content.equals("")) {
                H_ToastUtil.show("请上传视频");
                rlProgressBar.setVisibility(View.GONE);
                return;
            }
            params.put("user_id", H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id"));
            params.put("content", content);
            params.put("videoid", videoId);
            params.put("video_id", videoId);

        }

        // The parameters are packed into a multipart body by HttpEncrypt before being handed to
        // Retrofit.
        MultipartBody requestBody = HttpEncrypt.sendArgumentString(params, this);
        Call<H_PublicInfo> call = null;
        // The endpoint follows the screen's mode, not the content kind.
        if (this.type!=null&&this.type.equals("video")){
            call = apiService.releasevideo(requestBody);
        }else {
            call = apiService.getAddrecord(requestBody);
        }
        if (call != null) {
            call.enqueue(new retrofit2.Callback<H_PublicInfo>() {
                @Override
                public void onResponse(Call<H_PublicInfo> call, Response<H_PublicInfo> response) {
                    // The server message is always toasted; only status "1" broadcasts the event
                    // and closes the screen.
                    if (response.isSuccessful()) {
                        H_ToastUtil.show(response.body().text);
                        if (response.body().status.equals("1")) {
                            H_EventBusUtil.sendEvent(new H_Event<>(1048664));
                            finish();
                        }
                    } else {
                        H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                    }
                    // The overlay is hidden on every outcome, success or not.
                    call.cancel();
                    rlProgressBar.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<H_PublicInfo> call, Throwable t) {
                    call.cancel();
                    rlProgressBar.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            if (H_Check.isFastShortClick()) {
                if (rlProgressBar.getVisibility() == View.VISIBLE && tvProgressBar.getText().toString().equals("图片正在上传请稍后...")) {
                    new H_MyDialog(mContext, null, "图片正在上传，您确定要终止上传吗？", "确定", "继续上传", new H_MyDialogListener() {
                        @Override
                        public void onClick(int position) {
                            if (position == 0) {
                                if (mUploadUtil != null) {
                                    mUploadUtil.shutDownNow();
                                }
                            }
                        }
                    });
                } else if (rlProgressBar.getVisibility() == View.VISIBLE && (tvProgressBar.getText().toString().equals("视频正在上传请稍后...") || tvProgressBar.getText().toString().contains("%"))) {
                    new H_MyDialog(mContext, null, "视频正在上传，您确定要终止上传吗？", "确定", "继续上传", new H_MyDialogListener() {
                        @Override
                        public void onClick(int position) {
                            try {
                                if (position == 0) {
                                    if (aliVideoUpTools != null) {
                                        // Confirming drops the uploader reference, so a later
                                        // publish builds a fresh one.
                                        aliVideoUpTools.closeProgressBar();
                                        aliVideoUpTools = null;
                                    }
                                }
                            } catch (Exception e) {
                                aliVideoUpTools.closeProgressBar();
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    H_SoftKeyboardUtils.hideSoftKeyboard(this);
                    String content = "" + edIntroduce.getText().toString();
                    if (listData.get(0).type.equals("1") || listData.get(0).type.equals("2") || !content.equals("")) {
                        new H_MyDialog(mContext, null, "退出此编辑", "退出", "继续编辑", new H_MyDialogListener() {
                            @Override
                            public void onClick(int position) {
                                if (position == 0) {
                                    finish();
                                }
                            }
                        });
                    } else {
                        finish();
                    }
                }
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * Renders the face panel into the face view and inserts into edIntroduce; released in
     * onDestroy.
     */
    private H_FaceUtils faceUtils = new H_FaceUtils();

    //键盘监听器
    private H_SoftKeyBoardListener softKeyBoardListener;

    /**
     * When the keyboard opens, the face toggle row is shown and any open face panel is hidden, so
     * the two never overlap.
     */
    private void setSoftKeyBoardListener() {
        softKeyBoardListener = new H_SoftKeyBoardListener(H_Activity_FindPublish.this);
        softKeyBoardListener.setListener(new H_SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                rl_face.setVisibility(View.VISIBLE);
                face.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {

            }
        });

        edIntroduce.setOnTouchListener(new View.OnTouchListener() {
            // Counts touch events; a plain tap delivers DOWN and UP, so the cursor and face icon
            // usually reappear once per tap. Returning false leaves normal EditText handling
            // intact.
            int flag = 0;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                flag++;
                if (flag == 2) {
                    flag = 0;
                    edIntroduce.setCursorVisible(true);// 再次点击显示光标
                    iv_face.setVisibility(View.VISIBLE);
                    iv_face_gone.setVisibility(View.GONE);
                }
                return false;
            }
        });
        // Swaps the keyboard for the face panel and flips the icons.
        iv_face.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H_SoftKeyboardUtils.hideSoftKeyboard(H_Activity_FindPublish.this); // 隐藏软键盘
                faceUtils.FaceShow(mContext, face, getSupportFragmentManager(), edIntroduce);
                iv_face.setVisibility(View.GONE);
                iv_face_gone.setVisibility(View.VISIBLE);
            }
        });
        // Reverses iv_face: hides the panel, restores the icon and toggles the soft keyboard back
        // on.
        iv_face_gone.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                iv_face_gone.setVisibility(View.GONE);
                                                iv_face.setVisibility(View.VISIBLE);
                                                face.setVisibility(View.GONE);
                                                //打开软键盘
                                                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                                                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                                            }
                                        }
        );

    }
}
