/*
 * Copies a rendered video out of a working directory into a timestamped file under a public
 * Downloads subfolder, then offers preview, sharing and ad or cross-promotion content. onCreate
 * reads the directory path from the intent, wires the views and calls saveVideo at once; saveVideo
 * copies Test_video.mp4, asks the media scanner to index the copy and sets the save row to Saved
 * or Try Again, and a delayed check sets that row again two seconds later. The fields savedFile
 * and sourcePath are shared: preview and the save row act on savedFile, while every share path
 * sends the working file at sourcePath. The ad slot gets a cross-promotion card from the remote
 * list and/or an AdMob native ad from loadNativeAd, which retries once with a second unit id.
 * Finally a rate counter chooses between a rating dialog and an interstitial request.
 */
package com.galrono.slideshowmaker.videomaker.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.listeners.SessionTrackingActivity;
import app.listeners.LayoutClickListener;
import app.listeners.ImageClickListener;
import app.listeners.InstallClickListener;

import app.ads.InterstitialAdManager;
import app.ads.RemoteConfig;

import app.gallery.AppIconLoader;

import gallery.PressTouchListener;


import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.galrono.slideshowmaker.videomaker.MainApplication;
import com.galrono.slideshowmaker.videomaker.R;
import com.galrono.slideshowmaker.videomaker.moredata.Moreapp_data;
import com.galrono.slideshowmaker.videomaker.utils.AdConfig;
import com.galrono.slideshowmaker.videomaker.utils.FileUtils;
import com.whinc.widget.ratingbar.RatingBar;
import com.yandex.metrica.YandexMetrica;

import rating.RateDialogHelper;
import rating.DismissListener;
import rating.RatingChangeListener;
import rating.CloseClickListener;
import rating.SubmitClickListener;
import rating.ShareClickListener;

import java.io.File;
import java.util.List;

import adviews.CallToActionFinder;
import adviews.HeadlineBinder;
import adviews.IconBinder;
import adviews.NativeAdBodyBinder;

public class SaveAndShareActivity extends SessionTrackingActivity {
    public static final int defaultIndex = 0;

    public ImageView previewThumb;
    /**
     * Copy written by saveVideo; null or a missing file means no usable copy, so a preview tap
     * shows an error toast and a tap on the save row retries the save.
     */
    public File savedFile;
    public RelativeLayout previewLayout;
    /**
     * Comes from the "source_dir_path" intent extra; if the extra is missing, the new File call in
     * onCreate throws NullPointerException.
     */
    public String sourceDirPath;
    /**
     * Absolute path of Test_video.mp4 inside the working directory; onCreate sets it after the
     * first save as well, so the share buttons always send this working file, not savedFile.
     */
    public String sourcePath;

    public File sourceDir;
    public LinearLayout savingLayout;
    public ImageView thumbIcon;
    public ProgressBar progressBar;
    public TextView statusText;

    /**
     * Display height in pixels, set in onCreate before loadNativeAd is first called; the ad media
     * view, the promo banner and the spacer each take a fifth of it.
     */
    public int screenHeight;
    public Space spacer;

    public FrameLayout adPlaceholder;

    public View facebookButton, instagramButton, messengerButton, moreButton;

    /**
     * Set on the first load failure and never cleared, so the fallback unit is requested at most
     * once per activity instance.
     */
    public boolean fallbackRequested = false;


    /**
     * Opens the URL with a VIEW intent; if no installed app can handle it, the
     * ActivityNotFoundException is caught and only its stack trace is printed.
     */
    public void openUrl(Context ctx, String url) {
        try {
            ctx.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Requests one native ad for the given unit id, with the max_ad_content_rating value passed as
     * AdMob network extras; on success the ad is bound into the google_native layout and replaces
     * whatever the placeholder holds.
     */
    public final void loadNativeAd(String nativeAdId) {
        AdLoader.Builder builder = new AdLoader.Builder(this, nativeAdId);
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", AdConfig.maxAdContentRating);

        AdRequest adRequest_click = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                LayoutInflater inflater = SaveAndShareActivity.this.getLayoutInflater();

                View adView = inflater.inflate(R.layout.google_native, null);
                NativeAdView unifiedNativeAdView = (NativeAdView) adView.findViewById(R.id.ad_view_big);

                unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
                unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
                unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
                MediaView mediaView = unifiedNativeAdView.findViewById(R.id.ad_media);
                ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
                // A 1920 px tall screen gives a media view 384 px high, matching the spacer and
                // promo banner sizing in onCreate.
                layoutParams.height = SaveAndShareActivity.this.screenHeight / 5;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mediaView.setLayoutParams(layoutParams);

                unifiedNativeAdView.setMediaView(mediaView);
                unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
                // An ad without an icon hides the icon view instead of leaving an empty square.
                if (unifiedNativeAd.getIcon() == null) {
                    unifiedNativeAdView.getIconView().setVisibility(View.GONE);
                } else {
                    IconBinder.bindIcon(unifiedNativeAd, (ImageView) unifiedNativeAdView.getIconView(), unifiedNativeAdView, 0);
                }
                // Body visibility follows the result of the headline binder: a null result hides
                // the body, otherwise the body view returned by NativeAdBodyBinder receives the
                // ad's body text.
                if (HeadlineBinder.bindHeadline(unifiedNativeAd, (TextView) unifiedNativeAdView.getHeadlineView()) == null) {
                    unifiedNativeAdView.getBodyView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) NativeAdBodyBinder.showBodyView(unifiedNativeAdView, 0)).setText(unifiedNativeAd.getBody());
                }
                if (unifiedNativeAd.getCallToAction() == null) {
                    unifiedNativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) CallToActionFinder.showCallToActionView(unifiedNativeAdView, 0)).setText(unifiedNativeAd.getCallToAction());
                }
                // Registers the ad with its view only after every asset view has been assigned and
                // filled.
                unifiedNativeAdView.setNativeAd(unifiedNativeAd);
                // Clearing first replaces any earlier ad or the cross-promotion card added in
                // onCreate instead of stacking them.
                SaveAndShareActivity.this.adPlaceholder.removeAllViews();
                SaveAndShareActivity.this.adPlaceholder.addView(adView);

            }
        }).withAdListener(new AdListener() {

            @Override
            public void onAdClicked() {
                super.onAdClicked();

                // A click asks for a fresh ad from the primary unit, which replaces the clicked
                // one once it loads.
                loadNativeAd(AdConfig.nativeId);
            }

            public void onAdFailedToLoad(LoadAdError error) {
                super.onAdFailedToLoad(error);

                // Example: the primary unit fails, the flag becomes true and nativeExtraId is
                // requested; if that also fails, the flag is already set and loading stops. After
                // the fallback, a failed reload that follows a click also gets no further retry.
                if (!fallbackRequested) {
                    fallbackRequested = true;
                    loadNativeAd(AdConfig.nativeExtraId);
                }
            }
        }).build().loadAd(adRequest_click);
    }

    /**
     * Set to true only by the scan in saveVideo and never reset, so after one successful scan
     * later retries skip the check.
     */
    public boolean videoFound = false;

    /**
     * Runs on the calling thread, which is the main thread from onCreate and from the save row's
     * click, so the file copy blocks the UI until it finishes.
     */
    public final void saveVideo() {

        // The row ignores taps while a save is running; every outcome below makes it clickable
        // again.
        savingLayout.setClickable(false);
        progressBar.setVisibility(View.VISIBLE);
        thumbIcon.setImageResource(0);
        statusText.setText("Saving");

        // A missing working directory, or a path that is not a directory, goes straight to the Try
        // Again state with an error toast.
        if (sourceDir.exists() && sourceDir.isDirectory()) {
            File[] files = sourceDir.listFiles();
            // The scan stops at the first entry named Test_video.mp4; other entries are passed
            // over.
            for (int i = 0; i < files.length; i++) {
                if (files[i].getName().equals("Test_video.mp4")) {
                    videoFound = true;
                    break;
                } else {
                    files[i].getName().equals("Test_image.jpeg");
                    continue;
                }
            }

            try {
                if (videoFound) {
                    sourcePath = (new File(sourceDirPath, "Test_video.mp4")).getAbsolutePath();
                    String folderName = AdConfig.appFolderName;
                    // Creates the app folder, then resolves the Particle_Video_Maker subfolder
                    // under public Downloads through FileUtils as the copy's destination.
                    AdConfig.createFolder("Particle_Video_Maker");
                    String destDirPath = FileUtils.getExternalPathDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                            .toString(), "Particle_Video_Maker").getAbsolutePath();
                    // The millisecond timestamp gives each save its own name, such as
                    // Particle_Video<millis>.mp4, so a retry never overwrites an earlier copy.
                    savedFile = new File(destDirPath, "Particle_Video" + System.currentTimeMillis() + ".mp4");
                    FileUtils.copyFile(new File(sourcePath), savedFile);

                    // MEDIA_SCANNER_SCAN_FILE with the file Uri asks the system media scanner to
                    // index the new copy so it shows in gallery apps.
                    Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    Uri contentUri = Uri.fromFile(savedFile);
                    mediaScanIntent.setData(contentUri);
                    SaveAndShareActivity.this.sendBroadcast(mediaScanIntent);

                    Toast.makeText(SaveAndShareActivity.this, "Video saved to gallery", Toast.LENGTH_SHORT).show();

                    File dir = new File(sourceDirPath);
                    if (dir.exists())
                        dir.delete();

                    // Success is judged only by whether the copy exists on disk, not by any result
                    // from copyFile.
                    if (savedFile != null && savedFile.exists()) {
                        savingLayout.setClickable(true);
                        progressBar.setVisibility(View.INVISIBLE);
                        thumbIcon.setImageResource(R.drawable.ic_save);
                        statusText.setText("Saved");
                    } else {
                        savedFile = null;
                        savingLayout.setClickable(true);
                        progressBar.setVisibility(View.INVISIBLE);
                        thumbIcon.setImageResource(R.drawable.ic_save_warning);
                        statusText.setText("Try Again");
                    }
                } else {
                    savedFile = null;
                    savingLayout.setClickable(true);
                    progressBar.setVisibility(View.INVISIBLE);
                    thumbIcon.setImageResource(R.drawable.ic_save_warning);
                    statusText.setText("Try Again");
                }
            } catch (Exception ex) {
                savedFile = null;
                savingLayout.setClickable(true);
                progressBar.setVisibility(View.INVISIBLE);
                thumbIcon.setImageResource(R.drawable.ic_save_warning);
                statusText.setText("Try Again");
                Toast.makeText(SaveAndShareActivity.this, "Problem occurred while saving", Toast.LENGTH_SHORT).show();
            }
        } else {
            savedFile = null;
            savingLayout.setClickable(true);
            progressBar.setVisibility(View.INVISIBLE);
            thumbIcon.setImageResource(R.drawable.ic_save_warning);
            statusText.setText("Try Again");
            Toast.makeText(SaveAndShareActivity.this, "Problem occurred while saving", Toast.LENGTH_SHORT).show();
        }

        // A Handler created on the main thread runs this 2000 ms later and sets the row again from
        // savedFile alone, replacing whatever state the branches above showed.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                if (savedFile != null && savedFile.exists()) {
                    savingLayout.setClickable(true);
                    progressBar.setVisibility(View.INVISIBLE);
                    thumbIcon.setImageResource(R.drawable.ic_save);
                    statusText.setText("Saved");
                } else {
                    savedFile = null;
                    savingLayout.setClickable(true);
                    progressBar.setVisibility(View.INVISIBLE);
                    thumbIcon.setImageResource(R.drawable.ic_save_warning);
                    statusText.setText("Try Again");
                }
            }
        }, 2000);
    }


    /**
     * Shares the working video at sourcePath with one target app. On API 24 and above the Uri
     * comes from FileProvider, whose getUriForFile throws if no provider with this authority
     * covers the path; older versions pass a plain file Uri.
     */
    public void shareToApp(String packageName, String appName) {
        File file = new File(sourcePath);
        Uri outputFileUri = Build.VERSION.SDK_INT >= 24
                ? FileProvider.getUriForFile(this, "com.galrono.slideshowmaker.videomaker.provider", file)
                : Uri.fromFile(file.getAbsoluteFile());
        Intent intent = new Intent("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.SUBJECT", getResources().getString(R.string.app_name));
        intent.putExtra("android.intent.extra.STREAM", outputFileUri);
        intent.setType("video/mp4");
        intent.putExtra("android.intent.extra.TEXT", "New Animated Theme,Best Effect with Music and Particle..Install it..\nhttps://play.google.com/store/apps/details?id=" + getPackageName());

        boolean appinstalled;
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which is
            // used here as the installed check.
            getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            appinstalled = true;
        } catch (PackageManager.NameNotFoundException notFoundException) {
            appinstalled = false;
        }
        if (appinstalled) {
            // setPackage limits the chooser to the one target app.
            intent.setPackage(packageName);
            SaveAndShareActivity.this.startActivity(Intent.createChooser(intent, "Share Video"));
        } else {
            Toast.makeText(getApplicationContext(), "Please Install " + appName, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {

        // Passes an interstitial request to the manager before the default back handling finishes
        // the activity.
        InterstitialAdManager.showInterstitial(this, "SaveAndShareActivity");
        super.onBackPressed();

    }

    /**
     * Order matters: screenHeight must be set before loadNativeAd runs, and sourcePath is assigned
     * again after the first save so the share buttons work even when the save failed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int apiVersion = Build.VERSION.SDK_INT;
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.screen_bg));
        View view = getWindow().getDecorView();
        // The light navigation bar flag exists from API 26 and the light status bar flag from API
        // 23; clearing them keeps the system bar icons light against screen_bg.
        if (apiVersion >= Build.VERSION_CODES.O) {
            getWindow().getDecorView().setSystemUiVisibility(view.getSystemUiVisibility()
                    & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
        if (apiVersion >= Build.VERSION_CODES.M) {
            view.setSystemUiVisibility(view.getSystemUiVisibility() &
                    ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.screen_bg));
        setContentView(R.layout.activity_save_and_share);
        StackTraceElement[] caller = Thread.currentThread().getStackTrace();
        for (int i = 2; i < 5; i++)
            caller[i].toString();
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                SaveAndShareActivity.this.finish();
            }
        });
        ((ImageView) findViewById(R.id.Home)).setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // Home opens MainActivity and finishes this screen so it is not left on the back
                // stack.
                Intent intent = new Intent(SaveAndShareActivity.this, MainActivity.class);
                startActivity(intent);
                SaveAndShareActivity.this.finish();
            }
        });


        sourceDirPath = getIntent().getStringExtra("source_dir_path");
        sourceDir = new File(sourceDirPath);

        savingLayout = (LinearLayout) findViewById(R.id.ll_saving);
        progressBar = (ProgressBar) findViewById(R.id.mProgressBar);
        thumbIcon = (ImageView) findViewById(R.id.iv_thumb);
        statusText = (TextView) findViewById(R.id.tv_save);

        // Saving starts as soon as the screen opens; the click listener below handles taps only
        // after this first attempt.
        saveVideo();

        savingLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // When a copy exists, a tap only restores the Saved state and shows a toast
                // instead of copying again.
                if (savedFile != null && savedFile.exists()) {
                    savingLayout.setClickable(true);
                    progressBar.setVisibility(View.INVISIBLE);
                    thumbIcon.setImageResource(R.drawable.ic_save);
                    statusText.setText("Saved");
                    Toast.makeText(SaveAndShareActivity.this, "Already Saved", Toast.LENGTH_SHORT).show();
                } else {
                    saveVideo();
                }
            }
        });

        previewLayout = findViewById(R.id.rl_preview);
        previewThumb = (ImageView) findViewById(R.id.iv_thumb_preview);
        sourcePath = (new File(sourceDirPath, "Test_video.mp4")).getAbsolutePath();
        // Glide draws a still from the working video file as the preview thumbnail.
        Glide
                .with(this)
                .load(sourcePath)
                .into(previewThumb);
        previewLayout.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // Playback uses the saved copy, passed to VideoPlayActivity as the "savePath"
                // extra; without a copy only an error toast is shown.
                if (savedFile != null && savedFile.exists()) {
                    Intent intent = new Intent(SaveAndShareActivity.this, VideoPlayActivity.class);
                    intent.putExtra("savePath", savedFile.getAbsolutePath());
                    startActivity(intent);
                    return;
                } else {
                    Toast.makeText(SaveAndShareActivity.this, "Problem occurred while saving", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

        });


        facebookButton = findViewById(R.id.facebook_share_button);
        instagramButton = findViewById(R.id.instagram_share_button);
        messengerButton = findViewById(R.id.messenger_share_button);
        moreButton = findViewById(R.id.more_button);

        // Each of the three fixed share buttons calls shareToApp with a hard-coded package id and
        // display name; if that package is missing, the user gets an install toast instead of a
        // chooser.
        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToApp("com.facebook.katana", "Facebook");
            }
        });
        instagramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToApp("com.instagram.android", "Instagram");
            }
        });

        messengerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToApp("com.whatsapp", "Whatsapp");
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the same share intent as shareToApp but without setPackage, so the
                // chooser lists every app that accepts video/mp4.
                File file = new File(sourcePath);
                Uri outputFileUri = Build.VERSION.SDK_INT >= 24
                        ? FileProvider.getUriForFile(SaveAndShareActivity.this, "com.galrono.slideshowmaker.videomaker.provider", file)
                        : Uri.fromFile(file.getAbsoluteFile());
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("video/mp4");
                intent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, "New Animated Theme,Best Effect with Music and Particle..Install it..\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
                intent.putExtra(Intent.EXTRA_STREAM, outputFileUri);
                startActivity(Intent.createChooser(intent, "Share Video"));

            }
        });

        moreButton.setOnTouchListener(new PressTouchListener());


        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenHeight = displaymetrics.heightPixels;


        // The spacer takes a fifth of the screen height, e.g. 384 px on a 1920 px display.
        spacer = findViewById(R.id.space);
        ViewGroup.LayoutParams layoutParams = spacer.getLayoutParams();
        layoutParams.height = screenHeight / 5;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        spacer.setLayoutParams(layoutParams);

        adPlaceholder = findViewById(R.id.fl_adplaceholder);

        List<Moreapp_data> moreAppList2 = RemoteConfig.moreAppList;

        // The cross-promotion card shows only when the remote app list has entries and the
        // showMoreAppNative flag is "yes"; a native ad that loads later replaces it.
        if (moreAppList2 != null && moreAppList2.size() > 0 && AdConfig.showMoreAppNative.equals("yes")) {
            LayoutInflater inflater = getLayoutInflater();
            View adView = inflater.inflate(R.layout.google_native_clone, null);

            ImageView adIcon = adView.findViewById(R.id.ad_app_icon);
            TextView headLine = adView.findViewById(R.id.ad_headline);
            TextView adBiscription = adView.findViewById(R.id.ad_body);
            LinearLayout linearLayout = adView.findViewById(R.id.view_ad);
            Button installBtn = adView.findViewById(R.id.ad_call_to_action);

            adPlaceholder.removeAllViews();
            adPlaceholder.addView(adView);
            // This will let you cross promote your all app one by one...
            AdConfig.moreAppIndex++;
            if (RemoteConfig.moreAppList.size() == AdConfig.moreAppIndex) {
                AdConfig.moreAppIndex = 0;
            }
            int realIndex = AdConfig.moreAppIndex;
            RequestManager with = Glide.with(this);
            AppIconLoader.loadAppIcon(RemoteConfig.moreAppList.get(realIndex), with, adIcon);
            headLine.setText(RemoteConfig.moreAppList.get(realIndex).getAppName());
            adBiscription.setText(RemoteConfig.moreAppList.get(realIndex).getAppDescription());
            installBtn.setText("Install");
            ImageView adImage = adView.findViewById(R.id.ad_media);
            ViewGroup.LayoutParams layoutParams2 = adImage.getLayoutParams();
            layoutParams2.height = screenHeight / 5;
            layoutParams2.width = ViewGroup.LayoutParams.MATCH_PARENT;
            adImage.setLayoutParams(layoutParams2);

            Glide.with(this).load(RemoteConfig.moreAppList.get(realIndex).getAppBanner()).into(adImage);

            // All three click targets receive the same realIndex, so they act on the app the card
            // shows.
            installBtn.setOnClickListener(new InstallClickListener(this, realIndex));
            linearLayout.setOnClickListener(new LayoutClickListener(this, realIndex));
            adImage.setOnClickListener(new ImageClickListener(this, realIndex));

            // The show event goes to both the app's logger and the Yandex Metrica library.
            MainApplication.logEvent("moreapp_Native_show");
            YandexMetrica.reportEvent("moreapp_Native_show");
        }

        // A real native ad is requested only when the onlyShowMoreAppNative flag is "no" and the
        // device is online; if it loads, it takes the placeholder over from any promo card.
        if (AdConfig.onlyShowMoreAppNative.equals("no") && AdConfig.isOnline(this)) {
            loadNativeAd(AdConfig.nativeId);
        }


        int rateCounter = AdConfig.rateCounter;
        String folderName = AdConfig.appFolderName;
        // Both branches increment the counter. Example: a counter of 1 takes the interstitial
        // branch and becomes 2; the next open with 2, not yet rated and no dialog shown, opens the
        // rating dialog and makes it 3; later opens take the interstitial branch again.
        if (rateCounter == 2 && AdConfig.prefs.getFlag(this, "isRated") == false && RateDialogHelper.dialogShown == false) {
            AdConfig.rateCounter++;
            RateDialogHelper rateDialogHelper = new RateDialogHelper(this);
            if (AdConfig.prefs.getFlag(this, "isRated") == false) {
                rateDialogHelper.dialog = new Dialog(rateDialogHelper.activity);
                rateDialogHelper.dialog.setContentView(R.layout.dialog_rate);
                // ColorDrawable(0) is fully transparent, so only the dialog_rate layout's own
                // background is drawn.
                rateDialogHelper.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                rateDialogHelper.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // A tap outside the dialog does not close it, so it closes only through its own
                // controls.
                rateDialogHelper.dialog.setCanceledOnTouchOutside(false);

                // The rating dialog takes 95% of the screen width
                DisplayMetrics dialogMetrics = new DisplayMetrics();
                rateDialogHelper.activity.getWindowManager().getDefaultDisplay().getMetrics(dialogMetrics);
                // Example: a 1080 px wide screen gives a 1026 px wide dialog.
                int dialogWidth = (int) (dialogMetrics.widthPixels * 0.95);
                WindowManager.LayoutParams attributes = rateDialogHelper.dialog.getWindow().getAttributes();
                attributes.width = dialogWidth;
                rateDialogHelper.dialog.getWindow().setAttributes(attributes);

                // The dismiss, rating, close, submit and share listeners all receive the same
                // helper, which holds the dialog and activity.
                rateDialogHelper.dialog.setOnDismissListener(new DismissListener(rateDialogHelper));
                ImageView rateEmojiIcon = (ImageView) rateDialogHelper.dialog.findViewById(R.id.rateEmojiIcon);
                ((RatingBar) rateDialogHelper.dialog.findViewById(R.id.ratingBar))
                        .setOnRatingChangeListener(new RatingChangeListener(rateDialogHelper));
                ((ImageView) rateDialogHelper.dialog.findViewById(R.id.ll_close))
                        .setOnClickListener(new CloseClickListener(rateDialogHelper));
                ((LinearLayout) rateDialogHelper.dialog.findViewById(R.id.ll_submit))
                        .setOnClickListener(new SubmitClickListener(rateDialogHelper));
                ((LinearLayout) rateDialogHelper.dialog.findViewById(R.id.ll_share))
                        .setOnClickListener(new ShareClickListener(rateDialogHelper));
                // Checks the helper's static dialogShown flag once more before showing the dialog.
                if (RateDialogHelper.dialogShown == false) {
                    rateDialogHelper.dialog.show();
                }
            }
        } else {
            AdConfig.rateCounter++;
            InterstitialAdManager.showInterstitial(this, "Conn_Act_onCreate");
        }
        // Logs this screen's creation event on every open, whichever branch ran.
        MainApplication.logEvent("onCreate_Conn_Act");
    }
}
