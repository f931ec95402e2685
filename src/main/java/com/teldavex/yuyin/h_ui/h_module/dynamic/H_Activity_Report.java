/*
 * Lets the user file a report against a target id: it fetches the report reasons, lets the user
 * pick one in a bottom dialog, type a reason text shown with a count out of 50, and attach photos,
 * then posts everything as one multipart request. initData reads the target from the intent,
 * starts the reasons request and wires the views. photoData is shared by the grid adapter, both
 * image pickers and the upload step, and it keeps an add-slot entry that each picker result puts
 * back at the end. Submitting checks the reason, the text and the photos, then turns each photo
 * entry into a file part and sends the report; a success status closes the screen.
 */
package com.teldavex.yuyin.h_ui.h_module.dynamic;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_entity.H_FastCategoryListInfo;
import com.teldavex.yuyin.h_entity.H_ReportPhotoInfo;
import com.teldavex.yuyin.h_entity.H_UserEntity;
import com.teldavex.yuyin.h_interfaces.H_PublishPopListener;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_LogUtil;
import com.teldavex.yuyin.h_tools.common.H_SharedPreferencesTools;
import com.teldavex.yuyin.h_tools.common.H_SoftKeyboardUtils;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.common.permission.H_DMPermission;
import com.teldavex.yuyin.h_tools.find.dongtai.H_PublishPop;
import com.teldavex.yuyin.h_tools.home.H_RequestBodyUttils;
import com.teldavex.yuyin.h_ui.h_adapter.H_ReportAdapter;
import com.teldavex.yuyin.h_ui.h_adapter.H_ReportPhotoAdapter;
import com.teldavex.yuyin.http.HttpEncrypt;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileBatchCallback;
import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class H_Activity_Report extends BaseActivity {

    @BindView(R.id.etReport)
    EditText etReport;
    @BindView(R.id.tvTextNum)
    TextView tvTextNum;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.rl_reportType)
    RelativeLayout rl_reportType;
    @BindView(R.id.btSubmit)
    Button btSubmit;
    @BindView(R.id.rlBack)
    RelativeLayout rlBack;
    @BindView(R.id.mRv)
    RecyclerView mRv;
    @BindView(R.id.llRoot)
    FrameLayout llRoot;
    @BindView(R.id.rlProgressBar)
    FrameLayout rlProgressBar;
    @BindView(R.id.tvProgressBar)
    TextView tvProgressBar;
    @BindView(R.id.ProgressBar)
    ProgressBar progressBar;

    /**
     * Bottom sheet of report reasons; it stays null until the reasons request succeeds, and the
     * type row uses that null to choose between showing it and fetching again.
     */
    private Dialog dialog;
    private TextView tv_cancel, tv_true;
    private RecyclerView recyclerViewList;
    /**
     * Id of the chosen reason; it is empty until confirmed in the dialog, and submit refuses to go
     * on while it is empty.
     */
    private String type = "";
    private List<H_FastCategoryListInfo.Result> resultList;
    private H_ReportAdapter adapter;
    /**
     * Entries shown in the photo grid: type "1" holds a compressed image path in url, and "-1" is
     * the add slot.
     */
    private List<H_ReportPhotoInfo> photoData;
    private H_ReportPhotoAdapter photoAdapter;
    private String reportUid;
    /**
     * Kind of target from the intent; only "room" maps to type_id "1" in the report request, and
     * any other value, null included, maps to "0".
     */
    private String type_id;
    /**
     * Request code for the gallery selector; the camera uses 1010, and onActivityResult tells the
     * two results apart by these values.
     */
    private static final int REQUEST_CODE = 17;
    /**
     * Row last tapped in the reasons dialog; it starts at 0, so confirming without a tap picks the
     * first reason.
     */
    private int position = 0;

    private View inflate;

    @Override
    protected int initLayout() {
        return R.layout.h_activity_report;
    }

    @Override
    protected void initData() {
        // The report target id arrives under the "seller_id" extra and is sent as report_uid.
        reportUid = getIntent().getStringExtra("seller_id");
        type_id = getIntent().getStringExtra("type_id");
        resultList = new ArrayList<>();
        // The reasons request is asynchronous, so the views below are wired before it answers; its
        // answer only builds the dialog and does not show it.
        sendHttpGet();
        setData();
        setListener();
        setAdapter();

    }

    /**
     * Posts an empty parameter map through HttpEncrypt to fetch the reasons. Status "1" replaces
     * resultList and builds a new dialog, any other status shows the server text, and an HTTP
     * error shows a generic message; both callbacks end by cancelling the call and calling
     * hideProgress.
     */
    private void sendHttpGet(){
        Map<String, String> map = new HashMap<>();
        MultipartBody requestBody = HttpEncrypt.sendArgumentString(map, this);
        Call<H_FastCategoryListInfo> call = apiService.getReportList(requestBody);
        call.enqueue(new retrofit2.Callback<H_FastCategoryListInfo>() {
            @Override
            public void onResponse(Call<H_FastCategoryListInfo> call, Response<H_FastCategoryListInfo> response) {
                if (response.isSuccessful()) {
                    if (response.body().status.equals("1")) {
                        resultList = response.body().result;
                        showReportDialog();

                    } else {
                        H_ToastUtil.show(response.body().text);
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
                hideProgress();
            }

            @Override
            public void onFailure(Call<H_FastCategoryListInfo> call, Throwable t) {
                call.cancel();
                hideProgress();
            }
        });
    }

    private void setData(){
        tvTitle.setText("举报");
        etReport.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Counts the characters in the field itself, so the label reads "12/50" after
                // twelve characters.
                tvTextNum.setText(etReport.length() + "/50");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void setListener(){
        rl_reportType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An existing dialog is shown again, and a window token error from showing it is
                // caught and the dialog dismissed; with no dialog yet, the reasons are fetched
                // again.
                if (dialog != null){
                    try {
                        dialog.show();
                    }catch (WindowManager.BadTokenException e){
                        e.printStackTrace();
                        dialog.dismiss();
                    }

                } else {
                    sendHttpGet();

                }

            }
        });

        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in this order and stop at the first failure: reason, non-empty text,
                // then photos. The size test counts the add slot too, so with that single slot,
                // two entries mean at least one photo.
                if (type.equals("")){
                    H_ToastUtil.show("请选择举报类型");
                } else if (etReport.getText().toString().equals("")){
                    H_ToastUtil.show("请填写举报理由");
                } else if (photoData.size()<2){
                    H_ToastUtil.show("请上传图片凭证");
                } else {
                    rlProgressBar.setVisibility(View.VISIBLE);
                    tvProgressBar.setText("图片正在上传请稍后...");
                    upImage();
                }
            }
        });

        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Seeds photoData with the add slot only when it is null, so a later call keeps the existing
     * photos and just puts a new adapter over the same list in a two-column grid.
     */
    private void setAdapter(){
        if (photoData == null){
            photoData = new ArrayList<>();
            photoData.clear();
            // type "-1" marks the trailing "add photo" slot
            H_ReportPhotoInfo photoInfo = new H_ReportPhotoInfo();
            photoInfo.type = "-1";
            photoData.add(photoInfo);
        }
        photoAdapter = new H_ReportPhotoAdapter(mContext,photoData);
        mRv.setLayoutManager(new GridLayoutManager(this,2));
        mRv.setAdapter(photoAdapter);

        photoAdapter.setmOnItemClickListerer(new H_ReportPhotoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String type) {
                // "-1" is a tap on the add slot. "-2" is a delete tap, and position is the index
                // of that entry.
                if (type.equals("-1")) {
                    // Caps the picker so the total stays at four photos: with only the add slot
                    // the picker allows 4, otherwise 4 minus the photo entries, so three entries
                    // (two photos plus the slot) allow 2 more. An empty list leaves 0.
                    int number = 0;
                    if (photoData.size() == 1){
                        number = 4;
                    } else if (photoData.size() > 1){
                        number = 4 - (photoData.size() - 1);
                    }

                    selectImge(number);
                } else if (type.equals("-2")) {
                    // Removes the entry at the tapped index and redraws the whole grid.
                    photoData.remove(position);
                    photoAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * Builds a new bottom-anchored, full-width dialog listing resultList each time it runs and
     * replaces any earlier one. Tapping a row only records its index; the confirm button copies
     * that row's id into type and its text into the type label.
     */
    public void showReportDialog() {
        dialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        inflate = LayoutInflater.from(mContext).inflate(R.layout.h_report_dialog, null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams attr = dialogWindow.getAttributes();
        attr.gravity = Gravity.BOTTOM;
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(attr);
        tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        tv_true = (TextView) dialog.findViewById(R.id.tv_true);
        recyclerViewList = (RecyclerView) dialog.findViewById(R.id.recyclerView);
        adapter = new H_ReportAdapter(this, resultList);
        recyclerViewList.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewList.setAdapter(adapter);
        adapter.setOnItemClickListerer(new H_ReportAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String type) {
                H_Activity_Report.this.position = position;
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tv_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                type = resultList.get(position).id;
                tv_type.setText(resultList.get(position).content);
            }
        });
    }

    /**
     * Sends the user id from shared preferences, the reason text, the chosen type, the target kind
     * and the target id as text parts, plus one file part per photo. Status "1" shows the server
     * text and closes the screen; other statuses show the text and leave the form filled for
     * another try.
     */
    private void sendHttpPost(List<File> list) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", H_SharedPreferencesTools.getSP(this, "sp_userinfo", "user_id"));
        map.put("content", etReport.getText().toString());
        map.put("type", type);
        if (type_id != null && !type_id.isEmpty() && type_id.equals("room")) {
            map.put("type_id", "1");
        } else {
            map.put("type_id", "0");
        }
        map.put("report_uid", reportUid);
        Map<String, RequestBody> requestBody = H_RequestBodyUttils.getMapBody(map);
        List<MultipartBody.Part> imgList = uploadFileMap(list);
        Call<H_UserEntity> call = apiService.getaddReport(requestBody, imgList);
        call.enqueue(new retrofit2.Callback<H_UserEntity>() {
            @Override
            public void onResponse(Call<H_UserEntity> call, Response<H_UserEntity> response) {
                if (response.isSuccessful()) {
                    if (response.body().status.equals("1")) {
                        H_ToastUtil.show(response.body().text);
                        finish();
                    } else {
                        H_ToastUtil.show(response.body().text);
                    }
                } else {
                    H_ToastUtil.show("服务器开小差了，请稍后再试吧~");
                }
                call.cancel();
                hideProgress();
            }

            @Override
            public void onFailure(Call<H_UserEntity> call, Throwable t) {
                call.cancel();
                hideProgress();
            }
        });
    }

    /**
     * Target file of the current camera capture; it is read back in onActivityResult for request
     * 1010 and kept across recreation by the state callbacks below.
     */
    private File imgFile;

    /**
     * Keeps only the capture path, so if the activity is recreated while the camera is open, the
     * result handler can still find the photo.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (imgFile != null) {
            outState.putString("img_file", imgFile.getPath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The key is absent when no capture was pending, so path is null and imgFile stays unset.
        String path = savedInstanceState.getString("img_file");
        if (path != null) {
            imgFile = new File(path);
        }
    }

    /**
     * Needs both camera and storage permission. With them, it hides the keyboard and pops a
     * chooser whose first option runs the camera and whose second opens the gallery selector,
     * capped at number images, under REQUEST_CODE. Without them it only requests permissions, so
     * the user taps the add slot again after granting.
     */
    public void selectImge(final  int number) {

        if (H_Check.checkCameraPermission(mContext) && H_Check.storagePermission(mContext)) {
            H_SoftKeyboardUtils.hideSoftKeyboard(this);
            H_PublishPop.coverAvaterPop(mContext, "上传图片", "拍照", "相册选择", llRoot, new H_PublishPopListener() {
                @Override
                public void checkOne() {
                    takePhoto();

                }

                @Override
                public void checkTow() {
                    ImageSelectorUtils.openPhoto(H_Activity_Report.this, REQUEST_CODE, false,number);
                }
            });
        } else {
            permission();
        }
    }


    private void takePhoto() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imgFile = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
            if (!imgFile.getParentFile().exists()) {
                imgFile.getParentFile().mkdirs();
            }
            Uri uri = FileProvider.getUriForFile(mContext, "com.teldavex.yuyin.takephoto.fileprovider", imgFile);
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, 1010);

        } else {
            imgFile = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri mImageUri = Uri.fromFile(imgFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);

            startActivityForResult(intent, 1010);
        }


    }

    /**
     * Requests audio, camera and external storage together, with messages for the prompt and for a
     * denial; both outcomes only log.
     */
    private void permission() {
        H_DMPermission.with(this).setNeedPermissionMsg("火山语音需要相机、外部储存、录音等权限才能正常工作")
                .setDeniedPermissionMsg("火山语音需要到应用管理确保设置了相机、外部储存、录音等权限")
                .setPermissionAndRequest(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).setListener(new H_DMPermission.OnListener() {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Gallery result: it needs data and a non-empty "select_result" path list.
        if (requestCode == REQUEST_CODE && data != null) {
            ArrayList<String> result = data.getStringArrayListExtra("select_result");
            if (result != null && result.size() > 0) {
                rlProgressBar.setVisibility(View.VISIBLE);
                tvProgressBar.setText("图片正在加载请稍后");
                String[] urls = result.toArray(new String[result.size()]);
                Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                // Compresses every chosen image as one batch; the callback hides the overlay
                // first, so a failed batch leaves the grid unchanged.
                Tiny.getInstance().source(urls).batchAsFile().withOptions(options).batchCompress(new FileBatchCallback() {
                    @Override
                    public void callback(boolean isSuccess, String[] outfile, Throwable t) {
                        rlProgressBar.setVisibility(View.GONE);
                        if (!isSuccess || outfile == null) {
                            return;
                        }
                        List<String> mList = Arrays.asList(outfile);
                        // Drops the add slot, appends each compressed path as a photo entry, then
                        // adds one add slot again so it stays last: two picks on a grid of [photo,
                        // slot] give [photo, new1, new2, slot].
                        for (int j = 0; j < photoData.size(); j++) {
                            if (photoData.get(j).type.equals("-1")){
                                photoData.remove(j);
                            }
                        }
                        for (int i = 0; i < mList.size(); i++) {
                            H_ReportPhotoInfo photoInfo = new H_ReportPhotoInfo();
                            photoInfo.type = "1";
                            photoInfo.url = mList.get(i);
                            photoData.add(photoInfo);
                        }
                        H_ReportPhotoInfo photoInfo = new H_ReportPhotoInfo();
                        photoInfo.type = "-1";
                        photoData.add(photoInfo);

                        photoAdapter.notifyDataSetChanged();
                    }
                });
            }
        } else if (requestCode == 1010) {
            // Camera result is judged by the file rather than resultCode, so a missing or
            // zero-length file adds nothing.
            if (imgFile.exists() && imgFile.length() != 0) {
                Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                Tiny.getInstance().source(imgFile.getPath()).asFile().withOptions(options).compress(new FileCallback() {
                    @Override
                    public void callback(boolean isSuccess, String outfile, Throwable t) {
                        // Same list rewrite as the gallery path with one compressed photo: the
                        // slot is taken out, the photo appended and a new slot put at the end.
                        for (int j = 0; j < photoData.size(); j++) {
                            if (photoData.get(j).type.equals("-1")){
                                photoData.remove(j);
                            }
                        }
                        H_ReportPhotoInfo photoInfo = new H_ReportPhotoInfo();
                        photoInfo.type = "1";
                        photoInfo.url = outfile;
                        photoData.add(photoInfo);
                        H_ReportPhotoInfo photoInfo_add = new H_ReportPhotoInfo();
                        photoInfo_add.type = "-1";
                        photoData.add(photoInfo_add);
                        photoAdapter.notifyDataSetChanged();
                    }
                });

            }
        }
    }

    /**
     * Collects only type "1" entries as files, so the add slot never reaches the upload.
     */
    private void upImage() {
        List<File> mlist = new ArrayList<>();
        for (int i = 0; i < photoData.size(); i++) {
            if (photoData.get(i).type.equals("1")) {
                mlist.add(new File(photoData.get(i).url));
            }
        }
        upNet(mlist);

    }

    private void upNet(List<File> mList) {
        sendHttpPost(mList);
    }

    /**
     * Wraps each file in a form-data part named "file" + index + "1", so the first two parts are
     * file01 and file11, each carrying the file's own name; the parts keep the list order.
     */
    private static List<MultipartBody.Part> uploadFileMap(List<File> paths) {
        List<MultipartBody.Part> mList = new ArrayList<>(paths.size());

        for (int i = 0; i < paths.size(); i++) {
            File img = paths.get(i);
            RequestBody imgBody = RequestBody.create(MediaType.parse("multipart/form-data;charset=utf-8"), img);
            MultipartBody.Part body = MultipartBody.Part.createFormData("file" + i + "1", img.getName(), imgBody);
            mList.add(body);
        }
        return mList;
    }
}
