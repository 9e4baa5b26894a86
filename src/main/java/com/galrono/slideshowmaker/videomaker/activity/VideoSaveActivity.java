/*
 * Renders the user's slideshow into temp_video.mp4 inside the "file_dir" directory and shows the
 * percent done while it encodes. onCreate reads the animation list and the particle, frame, music,
 * motion and speed settings from the intent. It hands them to a SlideshowRenderer that draws into
 * an inflated layout using CustomGalleryActivity.videoBitmaps, then starts the renderer's
 * RenderThread. The progress bar, watermark view and both video paths are static fields that other
 * classes can reach. Pressing back does not leave this screen, and openSaveAndShare hands over to
 * SaveAndShareActivity.
 */
package com.galrono.slideshowmaker.videomaker.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.listeners.VideoSaveDismissListener;
import app.listeners.ContinueEditClickListener;

import app.ads.InterstitialAdManager;


import com.airbnb.lottie.LottieAnimationView;
import com.galrono.slideshowmaker.videomaker.Gallery.CustomGalleryActivity;
import com.galrono.slideshowmaker.videomaker.MainApplication;
import com.galrono.slideshowmaker.videomaker.R;
import com.galrono.slideshowmaker.videomaker.ads.AppOpenManagerNew;
import com.galrono.slideshowmaker.videomaker.utils.AdConfig;
import com.galrono.slideshowmaker.videomaker.utils.AnimMath;
import com.galrono.slideshowmaker.videomaker.utils.SlideshowRenderer;

import app.util.PrefsStore;
import app.util.ColorUtil;
import helpers.AdLayoutHelper;
import helpers.RenderingMessages;

import java.io.File;
import java.util.List;

import gallery.WatermarkView;

import model.AnimationItem;

import ui.SaveCallback;

public class VideoSaveActivity extends Activity {

    /**
     * Replaced on each onCreate; its animation starts just after the render thread.
     */
    public static WatermarkView watermarkView;
    public static ProgressBar progressBar;
    public static String testVideoPath;
    public static String tempVideoPath;
    /**
     * Told when the video is written; none is set.
     */
    public static SaveCallback saveCallback;
    public List<AnimationItem> animationsList;
    /**
     * Every one of these defaults to 0 when its extra is missing.
     */
    public int particleType, particleSubType, frameType, frameSubType, musicType, musicSubType;
    public SlideshowRenderer videoRenderer;
    public boolean motionEnabled;
    public float speed;
    public TextView progressText;
    public ViewGroup videoMakerLayout;
    public ViewGroup layoutHolder;
    public String fileDir;
    public Dialog waitDialog;
    public Context context;
    public PrefsStore prefsHelper;
    public ImageView thumbView;
    public LayoutInflater inflater;
    /**
     * Tracks only the Play/Pause toggle on the preview; encoding does not read it.
     */
    public boolean paused = false;
    public LinearLayout rectBannerLayout;

    /**
     * Sets "new_item_created" with commit, which writes synchronously, so the flag is stored
     * before the next screen starts. It then opens SaveAndShareActivity with fileDir as
     * "source_dir_path" and finishes this activity, so back does not return here.
     */
    public void openSaveAndShare() {
        SharedPreferences sharedPref = context.getSharedPreferences("AppPreferences", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("new_item_created", true);
        editor.commit();
        Intent intent = new Intent(VideoSaveActivity.this, SaveAndShareActivity.class);
        intent.putExtra("as_like_activity", true);
        intent.putExtra("source_dir_path", fileDir);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        InterstitialAdManager.showInterstitial(this, "VideoPlayAct_OnCreate");
        MainApplication.logEvent("onBack_VideoSaveAct");
        Toast.makeText(context, "Please Wait While Video Is Processing", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int currentApiVersion = Build.VERSION.SDK_INT;
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.screen_bg));
        final View decor = getWindow().getDecorView();
        if (currentApiVersion >= Build.VERSION_CODES.O) {
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
        if (currentApiVersion >= Build.VERSION_CODES.M) {
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.screen_bg));
        setContentView(R.layout.activity_video_save);
        // Uses the same placement tag as the back press.
        InterstitialAdManager.showInterstitial(VideoSaveActivity.this, "VideoPlayAct_OnCreate");
        StackTraceElement[] traceElements = Thread.currentThread().getStackTrace();
        for (int j = 2; j < 5; j++) {
            traceElements[j].toString();
        }
        // Keeps the display on for as long as encoding runs.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        this.getWindow().setBackgroundDrawableResource(R.drawable.video_processing_dialog_bg);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#f5f2d5")));
        context = VideoSaveActivity.this;
        inflater = LayoutInflater.from(context);
        prefsHelper = new PrefsStore(this);
        ColorUtil.applyWindowFlags(this);
        ColorUtil.applyNavigationBar(this);

        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        // The dialog cannot be closed by back or by an outside tap. Width -1 is MATCH_PARENT,
        // height -2 is WRAP_CONTENT, and ColorDrawable(0) is transparent, so the layout's own
        // background shows. Its dismissal goes to VideoSaveDismissListener.
        waitDialog = new Dialog(context);
        waitDialog.setContentView(R.layout.dialog_wait);
        waitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        waitDialog.getWindow().setLayout(-1, -2);
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.setCancelable(false);
        waitDialog.setOnDismissListener(new VideoSaveDismissListener(VideoSaveActivity.this));
        ((TextView) waitDialog.findViewById(R.id.tv_title)).setText("Saving");
        ((LottieAnimationView) waitDialog.findViewById(R.id.mAdsLottieAnimationView)).setVisibility(View.GONE);
        ((RelativeLayout) waitDialog.findViewById(R.id.rl_preview)).setVisibility(View.VISIBLE);
        thumbView = (ImageView) waitDialog.findViewById(R.id.iv_thumb);
        ((TextView) waitDialog.findViewById(R.id.tv_massage)).setText("Continue Saving...");
        ((TextView) waitDialog.findViewById(R.id.tv_blink)).setVisibility(View.GONE);
        // Labelled "SAVE & SHARE" with a slow blink; a tap on the whole row goes to
        // ContinueEditClickListener.
        final TextView blink = (TextView) waitDialog.findViewById(R.id.tv_continue_edit);
        blink.setText("SAVE & SHARE");
        Animation animeBlink = AnimationUtils.loadAnimation(context, R.anim.blink_slow);
        blink.startAnimation(animeBlink);
        LinearLayout continueEditLay = (LinearLayout) waitDialog.findViewById(R.id.ll_continue_edit);
        continueEditLay.setOnClickListener(new ContinueEditClickListener(VideoSaveActivity.this));
        // Moves focus to the title and makes the ads layout unfocusable; if a view is absent, the
        // exception is printed and setup goes on.
        try {
            LinearLayout ads_lay = findViewById(R.id.ads_lay);
            TextView titleTv = findViewById(R.id.video_processing_dialog_title);
            titleTv.requestFocus();
            ads_lay.setFocusable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        layoutHolder = findViewById(R.id.video_maker_layout_holder);
        layoutHolder.addView(inflater.inflate(R.layout.video_maker_layout, null));
        videoMakerLayout = layoutHolder.findViewById(R.id.video_maker_layout);
        AnimMath.setSize(videoMakerLayout, 640, 640);

        progressBar = findViewById(R.id.video_saving_progress_bar);
        progressText = findViewById(R.id.progress_text);
        // Advances the stored message index and wraps it at the array length. With 4 messages and
        // a stored 3, it becomes 4 and resets to 0. commit writes it synchronously.
        int index = prefsHelper.preferences.getInt("video_rendering_message_index", 0);
        index += 1;
        if (index == RenderingMessages.messages.length) {
            index = 0;
        }
        prefsHelper.editor.putInt("video_rendering_message_index", index);
        prefsHelper.editor.commit();
        Intent intent = getIntent();
        try {
            // An unchecked cast; if it throws, the exception is ignored and animationsList stays
            // null.
            animationsList = (List<AnimationItem>) intent.getSerializableExtra("animations_list");
        } catch (Exception ignored) {
        }
        particleType = intent.getIntExtra("particle_type", 0);
        particleSubType = intent.getIntExtra("particle_sub_type", 0);
        frameType = intent.getIntExtra("frame_type", 0);
        frameSubType = intent.getIntExtra("frame_sub_type", 0);
        musicType = intent.getIntExtra("music_type", 0);
        musicSubType = intent.getIntExtra("music_sub_type", 0);
        new StringBuilder("-type process--").append(musicType);
        // Missing extras give motion on and a speed of 1.
        motionEnabled = intent.getBooleanExtra("motion", true);
        speed = intent.getFloatExtra("speed", 1);
        fileDir = intent.getStringExtra("file_dir");
        new StringBuilder("---").append(fileDir).append("--this.animationsList--\n").append(animationsList.size());
        // Both paths sit in fileDir; the render thread below writes to the temp path.
        testVideoPath = new File(fileDir, "Test_video.mp4").getAbsolutePath();
        tempVideoPath = new File(fileDir, "temp_video.mp4").getAbsolutePath();
        videoRenderer = new SlideshowRenderer(VideoSaveActivity.this, videoMakerLayout, CustomGalleryActivity.videoBitmaps, true);
        videoRenderer.progressListener = new SlideshowRenderer.ProgressListener() {
            // Mirrors each value to the bar and the label, so 42 gives a bar at 42 and the text
            // "42%".
            public void onProgress(int percent) {
                progressBar.setProgress(percent);
                progressText.setText(percent + "%");
            }
        };
        watermarkView = new WatermarkView(VideoSaveActivity.this, videoMakerLayout, true);
        // All settings are applied before the reset and the thread start below, so the encoded
        // video uses them.
        videoRenderer.setItems(animationsList);
        videoRenderer.setParticleEffect(particleType, particleSubType);
        videoRenderer.overlay.loadTemplate(frameType, frameSubType);
        videoRenderer.zoomEnabled = motionEnabled;
        videoRenderer.setSpeed(speed);
        videoRenderer.setMusic(musicType, musicSubType);

        // Resetting the renderer drops the progress listener, so it is put back before encoding
        SlideshowRenderer.ProgressListener listener = videoRenderer.progressListener;
        videoRenderer.pause();
        videoRenderer.resetState();
        videoRenderer.progressListener = listener;
        // RenderThread is an inner class, so it is created through this renderer instance; it
        // encodes into tempVideoPath.
        videoRenderer.new RenderThread(tempVideoPath).start();
        watermarkView.startAnimation();
        MainApplication.logEvent("onCreate_VideoSave");

        rectBannerLayout = (LinearLayout) findViewById(R.id.ll_rect_banner);
        // Clears the shared ad-state flags, so the banner load in onResume starts fresh.
        AdLayoutHelper.bannerLoaded = false;
        AdLayoutHelper.nativeLoaded = false;
        AdLayoutHelper.bannerHelper.loaded = false;
        TextView playText = findViewById(R.id.tv_play);
        playText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle affects only the frame animator and the particle drawable. Each is
                // skipped when null, and the particle drawable also when no particle is on. The
                // label names the action the next tap performs.
                if (!paused) {
                    paused = true;
                    TextView tv_play = findViewById(R.id.tv_play);
                    tv_play.setText("Play");
                    if (videoRenderer.frameAnimator != null) {
                        videoRenderer.frameAnimator.pause();
                    }
                    if (videoRenderer.particleEffect.lottieDrawable != null && videoRenderer.particleEffect.enabled) {
                        videoRenderer.particleEffect.lottieDrawable.pauseAnimation();
                    }
                } else {
                    paused = false;
                    if (videoRenderer.frameAnimator != null) {
                        videoRenderer.frameAnimator.resume();
                    }
                    if (videoRenderer.particleEffect.lottieDrawable != null && videoRenderer.particleEffect.enabled) {
                        videoRenderer.particleEffect.lottieDrawable.resumeAnimation();
                    }
                    TextView tv_play = findViewById(R.id.tv_play);
                    tv_play.setText("Pause");
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        MainApplication.logEvent("onPause_VideoSaveAct");
        // The shared flag stays true while this screen is in the background and is cleared again
        // in onResume.
        AppOpenManagerNew.adShowing = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        MainApplication.logEvent("onResume_VideoSaveAct");
        // Each resume removes the old rectangle banner and requests a new one with bannerId.
        AdLayoutHelper.bannerHelper.clearBanner(rectBannerLayout);
        AdLayoutHelper.bannerHelper.loadBanner(AdConfig.bannerId, rectBannerLayout);
        AppOpenManagerNew.adShowing = false;
    }
}
