/*
 * Shows a share poster with the user's URL-decoded nickname, ID, round avatar and a QR code drawn
 * from a URL, and saves a snapshot of the poster to external storage and the system gallery.
 * launch packs five strings into the Intent under the KEY_ constants, onCreate reads them back
 * into fields, and setView then fills the views and wires the save button. A tap on the save area
 * checks storage permission first. With permission, the poster layout is copied into a bitmap
 * through its drawing cache and written out as a JPEG. Without it, a permission request is made,
 * and since its success callback only logs, the user must tap again after granting.
 */
package com.teldavex.yuyin.h_ui.h_module.sign.qrcode;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dcloud.zxing2.BarcodeFormat;
import com.dcloud.zxing2.EncodeHintType;
import com.dcloud.zxing2.WriterException;
import com.dcloud.zxing2.common.BitMatrix;
import com.dcloud.zxing2.qrcode.QRCodeWriter;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_ImageLoadUtils;
import com.teldavex.yuyin.h_tools.common.H_LogUtil;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_tools.common.permission.H_DMPermission;
import com.teldavex.yuyin.h_ui.h_module.play.utils.H_WidgetUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.Hashtable;

/**
 * 分享海报
 */
public class H_Activity_Share_Poster extends AppCompatActivity {

    /**
     * Each argument goes into the Intent under the matching KEY_ constant that onCreate reads
     * back. The transition override is applied only when context is an Activity, because
     * overridePendingTransition exists only there.
     */
    public static void launch(Context context, String nickname, String head_pic, String perfect_number, String uid, String qr_code_url) {
        Intent intent = new Intent(context, H_Activity_Share_Poster.class);
        intent.putExtra(KEY_NICKNAME,nickname);
        intent.putExtra(KEY_HEAD_PIC,head_pic);
        intent.putExtra(KEY_PERFECT_NUMBER,perfect_number);
        intent.putExtra(KEY_UID,uid);
        intent.putExtra(KEY_QR_CODE_URL,qr_code_url);
        context.startActivity(intent);
        if (context instanceof Activity){
            ((Activity) context).overridePendingTransition(R.anim.h_window_top_into, R.anim.h_window_bottom_out);
        }
    }

    private static final String TAG ="Share_Poster";
    /**
     * Root of the poster area. Its drawing cache becomes the saved image, so whatever this layout
     * shows is what gets saved.
     */
    private RelativeLayout rlShare;
    private ImageView imLoge;
    private RelativeLayout rlfxwx;
    private TextView tvName;
    private TextView tvId;
    /**
     * Receives the QR bitmap built in createQRcodeImage.
     */
    private ImageView imEwm;
    /**
     * Copies of the Intent extras, filled in onCreate before setView reads them. Any of them is
     * null if the caller passed null.
     */
    private String nickname ;
    private String head_pic ;
    private String perfect_number ;
    private String uid ;
    private String qr_code_url ;
    /**
     * Extra keys used both by launch and by onCreate, which keeps the two sides in step.
     */
    public static final String KEY_NICKNAME="nickname";
    public static final String KEY_HEAD_PIC="head_pic";
    public static final String KEY_PERFECT_NUMBER="perfect_number";
    public static final String KEY_UID="uid";
    public static final String KEY_QR_CODE_URL="qr_code_url";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies only on API 22 and up, since the test is strictly greater than LOLLIPOP.
        // requestFeature has to run before setContentView, or the platform throws.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.BLACK);
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        }
        setContentView(R.layout.h_activity_share_poster);

        rlShare = (RelativeLayout) findViewById(R.id.rlShare);
        imLoge = (ImageView) findViewById(R.id.imLoge);
        rlfxwx = (RelativeLayout) findViewById(R.id.rlfxwx);
        tvName = (TextView) findViewById(R.id.tvName);
        tvId = (TextView) findViewById(R.id.tvId);
        imEwm = (ImageView) findViewById(R.id.imEwm);

        // getStringExtra returns null for any key that launch did not set.
        nickname = getIntent().getStringExtra(KEY_NICKNAME);
        head_pic = getIntent().getStringExtra(KEY_HEAD_PIC);
        perfect_number =getIntent().getStringExtra(KEY_PERFECT_NUMBER);
        uid = getIntent().getStringExtra(KEY_UID);
        qr_code_url = getIntent().getStringExtra(KEY_QR_CODE_URL);

        // Runs last because it needs both the looked-up views and the filled fields.
        setView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setView() {
        // Reverses URL encoding with the platform default charset: "a%20b" and "a+b" both become
        // "a b". A null nickname throws here, so callers of launch must pass one.
        String ename= URLDecoder.decode(nickname);
        tvName.setText(ename);
        // A null perfect_number is shown as "ID:null".
        tvId.setText("ID:" +perfect_number );
        H_ImageLoadUtils.setCirclePerchPhoto(H_Activity_Share_Poster.this, head_pic, imLoge);
        // Encodes synchronously on the UI thread. A null or empty URL leaves imEwm unchanged.
        createQRcodeImage(qr_code_url);
        rlfxwx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The snapshot and file write only run once storage permission is held.
                if (H_Check.storagePermission(H_Activity_Share_Poster.this)) {
                    Bitmap mBitmap = getCacheBitmapFromView(rlShare);
                    // The snapshot is null when the view's drawing cache could not be built, and
                    // that case shows the image-error toast.
                    if (mBitmap != null) {
                        saveImageToGallery(H_Activity_Share_Poster.this, mBitmap);
                    } else {
                        H_ToastUtil.show("图片异常");
                    }

                } else {
                    // Only requests the permission and does not save afterwards, so the user must
                    // tap again.
                    permission();
                }
            }
        });
    }

    //申请权限
    private void permission() {
        // Asks for WRITE_EXTERNAL_STORAGE with explanation and denial messages. Both listener
        // callbacks only write a log line.
        H_DMPermission.with(this)
                .setNeedPermissionMsg("火山语音需要外部储存权限才能正常工作")
                .setDeniedPermissionMsg("火山语音需要到应用管理确保设置了外部储存权限")
                .setPermissionAndRequest(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .setListener(new H_DMPermission.OnListener() {
                    @Override
                    public void onSuccess() {
                        H_LogUtil.E("获取权限成功");
                    }

                    @Override
                    public void onFail() {
                        H_LogUtil.E("获取权限失败");
                    }
                });
    }

    //保存图片
    public static void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "Boohee");
        // mkdir creates only the last folder level and its result is not checked. If creation
        // fails, it shows up as FileNotFoundException when the stream opens below.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The file is named by the current time in milliseconds plus ".jpg", so each save normally
        // gets a new file.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting. JPEG has no alpha, so any transparent
            // pixels lose their transparency.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            H_ToastUtil.show("保存失败");
            return;
        } catch (IOException e) {
            e.printStackTrace();
            H_ToastUtil.show("保存失败");
            return;
        }
        // 其次把文件插入到系统图库
        try {
            // Registers the saved picture with MediaStore under fileName as title. A
            // FileNotFoundException here is only printed, and the method still goes on to the
            // broadcast and the success toast.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // 通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        // Shown whenever the file write succeeded, whatever the MediaStore insert did.
        H_ToastUtil.show("保存成功");
    }

    /**
     * Draws a 50dp square QR code for url into imEwm. Each BitMatrix cell maps to one pixel,
     * row-major, so pixel (x, y) sits at y * qrWidth + x. For example, with qrWidth 150 the cell
     * (2, 1) lands at index 152.
     */
    public void createQRcodeImage(String url) {
        int qrWidth = H_WidgetUtils.dpToPixel(50);
        int qrHight = H_WidgetUtils.dpToPixel(50);
        try {

            // A null or empty url returns before encoding, and the view keeps whatever the layout
            // gave it.
            if (url == null || "".equals(url) || url.length() < 1) {
                return;
            }
            Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
            // The UTF-8 hint makes non-ASCII characters in the URL encode as UTF-8 bytes.
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            BitMatrix mBitMatrix =
                    new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, qrWidth, qrHight, hst);
            int[] mPixels = new int[qrWidth * qrHight];
            for (int y = 0; y < qrHight; y++) {
                for (int x = 0; x < qrWidth; x++) {
                    if (mBitMatrix.get(x, y)) {
                        // Set cells become opaque black and clear cells opaque white, both with
                        // full alpha 0xff.
                        mPixels[y * qrWidth + x] = 0xff000000;
                    } else {
                        mPixels[y * qrWidth + x] = 0xffffffff;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(qrWidth, qrHight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(mPixels, 0, qrWidth, 0, 0, qrWidth, qrHight);
            imEwm.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a copy of the view's drawing cache, or null when no cache could be built. The copy
     * is needed because setDrawingCacheEnabled(false) destroys the cache bitmap that
     * getDrawingCache handed out.
     */
    private Bitmap getCacheBitmapFromView(View view) {
        final boolean drawingCacheEnabled = true;
        view.setDrawingCacheEnabled(drawingCacheEnabled);
        view.buildDrawingCache(drawingCacheEnabled);
        final Bitmap drawingCache = view.getDrawingCache();
        Bitmap bitmap;
        if (drawingCache != null) {
            bitmap = Bitmap.createBitmap(drawingCache);
        } else {
            bitmap = null;
        }
        view.setDrawingCacheEnabled(false); // clear drawing cache
        return bitmap;
    }

    @Override
    public void finish() {
        super.finish();
        // Plays the same animation pair that launch uses when opening.
        overridePendingTransition(R.anim.h_window_top_into, R.anim.h_window_bottom_out);
    }
}
