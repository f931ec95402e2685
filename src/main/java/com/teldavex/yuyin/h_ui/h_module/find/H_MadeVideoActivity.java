/*
 * Records a video with the device camera into a timestamped file on external storage, then lets
 * the user play it back and return its path to the caller. The surface callbacks open the camera
 * and run the preview, and they release the recorder, camera and player when the surface goes
 * away. Pressing the start/stop button toggles recording through mStartedFlg, while a one-second
 * counter shows elapsed time and presses the button itself once maxTime is reached. The intent
 * extra "type" sets maxTime, and the field type records which camera id is in use for recording
 * and switching.
 */
package com.teldavex.yuyin.h_ui.h_module.find;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_common.h_base.BaseActivity;
import com.teldavex.yuyin.h_interfaces.H_MyDialogListener;
import com.teldavex.yuyin.h_tools.common.H_Check;
import com.teldavex.yuyin.h_tools.common.H_ToastUtil;
import com.teldavex.yuyin.h_ui.h_myview.dialog.H_MyDialog;

import java.io.File;
import java.io.IOException;

public class H_MadeVideoActivity extends BaseActivity implements SurfaceHolder.Callback {

    private SurfaceView mSurfaceview;
    private ImageView imPlayVideo;
    private Button mBtnStartStop;
    private TextView mTextView;
    private Camera mCamera;
    private SurfaceHolder mSurfaceHolder;
    private boolean mIsPlay = false;
    /**
     * Becomes true only after mRecorder.start() succeeds. It returns to false inside the delayed
     * stop task, so during that one-second wait a playback tap is still refused.
     */
    private boolean mStartedFlg = false; //是否正在录像
    private MediaRecorder mRecorder;
    private MediaPlayer mediaPlayer;
    /**
     * Null until a recording starts. The play branch checks for this.
     */
    private String path;
    private File videoFile;//视频文件
    private Uri videoUri;
    private int seconds = -1;
    /**
     * Overwritten in initData, which sets it to 360 or 15 depending on the intent extra.
     */
    private int maxTime = 15;
    /**
     * Created with the activity, so the counter runs on the main thread and can update views.
     */
    private Handler handler = new Handler();
    /**
     * "1" selects camera id 0 with orientation hint 90. "2" selects id 1 with hint 270. Only the
     * switch button changes it.
     */
    private String type = "1";
    private ImageButton ibBack, ibQiehuan;
    private String videoType;
    private RelativeLayout bacup;//底部黑色div块，录制结束后显示
    /**
     * Ticks once a second after a first delay of 500 ms. seconds starts at -1, so the first
     * recording shows 0 first. The stop path resets seconds to 0, so a later recording starts at
     * 1. The shown value never exceeds maxTime.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            seconds++;
            if (seconds >= maxTime) {
                mTextView.setText(maxTime + "");
            } else {
                mTextView.setText(seconds + "");
            }
            // The counter is rescheduled before the limit check, so it keeps ticking, and keeps
            // pressing the button, until the stop task removes it.
            handler.postDelayed(this, 1000);
            //超过指定时间，就直接停止录制
            if (seconds >= maxTime) {
                // Goes through the same path as a user press, including the isFastClick check.
                mBtnStartStop.callOnClick();
            }
            if(seconds>=2){
                // The button is made visible once two seconds have been counted.
                mBtnStartStop.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is set, so this runs before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        super.onCreate(savedInstanceState);
    }



    @Override
    protected void initData() {

        // Prefixing "" turns a missing extra into the text "null". Only the exact value "mp4"
        // gives 360 seconds; anything else gives 15.
        videoType =""+getIntent().getStringExtra("type");
        if (videoType.equals("mp4")){
            maxTime=360;
        }else{
            maxTime=15;
        }

        intView();
        //监听预览画面的创建、变化和销毁
        SurfaceHolder holder = mSurfaceview.getHolder();
        holder.addCallback(this);
        // Older platform versions need this buffer type for a camera preview surface.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected int initLayout() {
        return R.layout.h_activity_madevideo;

    }

    //初始化控件
    private void intView() {
        mSurfaceview = (SurfaceView) findViewById(R.id.surfaceview);
        imPlayVideo = (ImageView) findViewById(R.id.imPlayVideo);
        mBtnStartStop = (Button) findViewById(R.id.btnStartStop);
        bacup = (RelativeLayout) findViewById(R.id.bacup);
        mTextView = (TextView) findViewById(R.id.text);
        ibBack = (ImageButton) findViewById(R.id.back);
        ibQiehuan = (ImageButton) findViewById(R.id.qiehuan);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        //设置用来显示数据的SurfaceView
        mSurfaceHolder = surfaceHolder;
        // The camera is opened only if none is held. Camera.open() with no argument opens the
        // first back-facing camera, and failure closes the activity with a permission hint.
        if (mCamera == null) {
            try {
                mCamera = Camera.open();
            } catch (Exception e) {
                e.printStackTrace();
                H_ToastUtil.show("请你先开启相机和存储权限");
                finish();
            }
            if (mCamera != null) {
                // Rotates the preview 90 degrees for portrait display.
                mCamera.setDisplayOrientation(90);
                try {
                    mCamera.setPreviewDisplay(surfaceHolder);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
        //预览在此方法中启动
        mSurfaceHolder = surfaceHolder;
        if (mCamera != null) {
            // Runs after surfaceCreated and again on each size change.
            mCamera.startPreview();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Ends the counter first, then releases the recorder, camera and player. Without this, the
        // camera would stay locked after the activity leaves the screen.
        mSurfaceview = null;
        mSurfaceHolder = null;
        handler.removeCallbacks(runnable);
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }

        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }

    /**
     * Handles clicks for the back, reset, play, start/stop, upload and switch ids.
     */
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btReset:
                //重新录制，确认后关闭页面
                new H_MyDialog(mContext, null, "你确定要重新录制吗", "取消", "确定", new H_MyDialogListener() {
                    @Override
                    public void onClick(int position) {
                        // Position 1 is the second button, "确定"; choosing it closes the activity.
                        // Any other choice keeps the activity open.
                        if (position == 1) {
                            finish();
                        }
                    }
                });

                break;
            case R.id.imPlayVideo:
                //播放视频
                if (mStartedFlg) {
                    Toast.makeText(H_MadeVideoActivity.this, "正在录制，请结束录制再播放", Toast.LENGTH_SHORT).show();
                } else {
                    if (mediaPlayer == null) {
                        mediaPlayer = new MediaPlayer();
                    }
                    mediaPlayer.reset();
                    if (path == null) {
                        Toast.makeText(H_MadeVideoActivity.this, "暂无视频资源", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    imPlayVideo.setVisibility(View.GONE);
                    Uri uri = Uri.parse(path);
                    Log.i("TAG", "路径" + uri);
                    mediaPlayer.release();
                    // create returns null when the file cannot be opened, which the next check
                    // handles by restoring the play icon.
                    mediaPlayer = MediaPlayer.create(H_MadeVideoActivity.this, uri);
                    if (mediaPlayer == null) {
                        imPlayVideo.setVisibility(View.VISIBLE);
                        Toast.makeText(H_MadeVideoActivity.this, "暂无视频资源", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // Playback is drawn on the same surface that shows the camera preview.
                    mediaPlayer.setDisplay(mSurfaceHolder);
                    try {
                        mediaPlayer.prepare();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mediaPlayer.start();
                    // When playback ends, the play icon returns so the video can be replayed.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            imPlayVideo.setVisibility(View.VISIBLE);
                            Toast.makeText(H_MadeVideoActivity.this, "播放完毕", Toast.LENGTH_SHORT).show();
                        }
                    });


                }
                break;

            case R.id.btnStartStop:
                //录制视频
                if (!H_Check.isFastClick()) {
                    return;
                }
                ibBack.setVisibility(View.GONE);
                ibQiehuan.setVisibility(View.GONE);
                mTextView.setVisibility(View.VISIBLE);
                if (mIsPlay) {
                    //如果正在播放视频，先停止
                    if (mediaPlayer != null) {
                        mIsPlay = false;
                        mediaPlayer.stop();
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }

                }

                // Start branch: reopen the camera for the current type, hand it to the recorder,
                // then configure and start recording.
                if (!mStartedFlg) {
                    //开始拍摄
                    handler.postDelayed(runnable, 500);
                    imPlayVideo.setVisibility(View.GONE);
                    if (mRecorder == null) {
                        mRecorder = new MediaRecorder();
                    }
                    // Type "1" reopens camera id 0 and type "2" opens id 1, matching the
                    // orientation hints set below.
                    if (type.equals("1")) {
                        mCamera.release();
                        if (mCamera != null) {
                            mCamera.release();
                        }
                        try {
                            mCamera = Camera.open(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                            H_ToastUtil.show("请你先开启相机和存储权限");
                            finish();
                        }

                    } else if (type.equals("2")) {
                        if (mCamera != null) {
                            mCamera.release();
                            mCamera = null;
                        }
                        try {
                            mCamera = Camera.open(1);
                        } catch (Exception e) {
                            e.printStackTrace();
                            H_ToastUtil.show("请你先开启相机和存储权限");
                            finish();
                        }

                    }
                    if (mCamera != null) {
                        mCamera.setDisplayOrientation(90);
                        // unlock must come before setCamera so that MediaRecorder can take the
                        // camera.
                        mCamera.unlock();
                        mRecorder.setCamera(mCamera);
                    }
                    try {
                        // MediaRecorder requires this order: sources, then output format, then
                        // encoders and video settings, then output file, then prepare and start.
                        // Moving a call out of order makes it throw.
                        mRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
                        mRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                        //设置输出格式
                        if (videoType.equals("mp4")){
                            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                        }else{
                            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
                        }
                        //设置声音编码格式
                        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
                        //设置视频编码格式
                        mRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.DEFAULT);
                        //设置视频尺寸、帧率和码率
                        mRecorder.setVideoSize(640, 480);
                        mRecorder.setVideoFrameRate(30);
                        // 3 × 1024 × 1024 = 3,145,728 bits per second.
                        mRecorder.setVideoEncodingBitRate(3 * 1024 * 1024);
                        if (type.equals("1")) {
                            // Stored as rotation metadata, so players show the video upright: 90
                            // for the back camera and 270 for the front.
                            mRecorder.setOrientationHint(90);
                        } else if (type.equals("2")) {
                            mRecorder.setOrientationHint(270);
                        }
                        //设置最大录像时间为480s
                        mRecorder.setMaxDuration(480 * 1000);
                        mRecorder.setPreviewDisplay(mSurfaceHolder.getSurface());
                        //创建文件存放录制视频文件
                        videoFile = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".mp4");
                        path = videoFile.getPath();
                        if (!videoFile.getParentFile().exists()) videoFile.getParentFile().mkdirs();


                        // The recorder writes to the plain file path. This content URI is built
                        // from the same file with the given FileProvider authority.
                        videoUri = FileProvider.getUriForFile(this, "com.teldavex.yuyin.takephoto.fileprovider", videoFile);
                        mRecorder.setOutputFile(path);
                        mRecorder.prepare();
                        mRecorder.start();
                        mStartedFlg = true;
                        mBtnStartStop.setBackgroundResource(R.drawable.h_finishcamera);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // On any setup failure, the counter and recorder are stopped. mStartedFlg
                        // stays false, so the next press tries to start again.
                        handler.removeCallbacks(runnable);
                        mRecorder.release();
                        mRecorder = null;
                    }

                } else {
                    //延迟一秒后停止录制
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //停止拍摄
                            if (mStartedFlg) {
                                handler.removeCallbacks(runnable);
                                if (mRecorder != null) {
                                    mRecorder.stop();
                                    mRecorder.reset();
                                    mRecorder.release();
                                    mRecorder = null;
                                }
                                mBtnStartStop.setText("开始录制");
                                mBtnStartStop.setVisibility(View.GONE);
                                // After stopping, the start button is hidden and the bottom panel
                                // and play icon are shown.
                                bacup.setVisibility(View.VISIBLE);
                                imPlayVideo.setVisibility(View.VISIBLE);
                                seconds=0;
                                // The camera is released after recording, so the preview does not
                                // restart until the surface is created again.
                                if (mCamera != null) {
                                    mCamera.release();
                                    mCamera = null;
                                }

                            }
                            mStartedFlg = false;//停止后修改录制状态
                        }
                    }, 1000);


                }
                break;
            case R.id.btnUpVideo:
                //上传视频
                setResult(RESULT_OK, new Intent().putExtra("path", videoFile.getPath()).putExtra("type", "finish"));
                finish();
                break;
            case R.id.qiehuan:
                if (type.equals("1")) {
                    //切换成前置摄像头
                    mCamera.stopPreview();//停掉原来摄像头的预览
                    mCamera.release();  //通过释放后。锁被释放。可供mediarecorder使用
                    mCamera = null;

                    mCamera = Camera.open(1);  //打开图像
                    mCamera.setDisplayOrientation(90);
                    Camera.Parameters parameters = mCamera.getParameters();
                    // setRotation affects only captured still pictures, not the preview or the
                    // recording.
                    parameters.setRotation(90);
                    mCamera.setParameters(parameters);
                    try {
                        mCamera.setPreviewDisplay(mSurfaceHolder);  //通过surfaceview显示取景画面
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mCamera.startPreview();
                    // Switching type also changes which id and orientation hint the next recording
                    // uses.
                    type = "2";
                } else if (type.equals("2")) {
                    //切换成后置摄像头
                    mCamera.stopPreview();//停掉原来摄像头的预览
                    mCamera.release();  //通过释放后。锁被释放。可供mediarecorder使用
                    mCamera = null;
                    mCamera = Camera.open(0);  //打开图像
                    mCamera.setDisplayOrientation(90);
                    try {
                        mCamera.setPreviewDisplay(mSurfaceHolder);  //通过surfaceview显示取景画面
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mCamera.startPreview();
                    type = "1";
                }


                break;
        }


    }


}
