/*
 * Screen shown after a video is saved: it previews the file at AdConfig.savedVideoPath, opens it
 * for playback on tap, and offers share buttons that send it as video/mp4. Below the preview, a
 * fixed placeholder holds either an in-house promo card built from RemoteConfig.moreAppList or a
 * native ad, or the promo first and then the ad once it loads, because each insertion clears the
 * placeholder. onCreate reads the display height into screenHeight before any ad can be populated;
 * one fifth of it sizes the spacer and both media views. The static AdConfig fields carry the
 * video path, feature flags and promo rotation index across visits.
 */
package com.galrono.slideshowmaker.videomaker.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;

import app.listeners.ShareMoreAppClickListener;
import app.listeners.ShareMoreAppTapListener;
import app.listeners.ShareMoreAppBannerListener;

import app.ads.InterstitialAdManager;
import app.ads.RemoteConfig;

import app.gallery.AppIconLoader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.galrono.slideshowmaker.videomaker.MainApplication;
import com.galrono.slideshowmaker.videomaker.R;
import com.galrono.slideshowmaker.videomaker.utils.AdConfig;
import com.yandex.metrica.YandexMetrica;

import base.BaseActivity;


import java.io.File;

import adviews.CallToActionFinder;
import adviews.HeadlineBinder;
import adviews.IconBinder;
import adviews.NativeAdBodyBinder;

public class ShareActivity extends BaseActivity {

    /**
     * Looked up in onCreate; three of these buttons call shareToApp with a fixed package name, and
     * the fourth opens an unrestricted chooser through shareToAnyApp.
     */
    public LinearLayout facebookShareButton, instagramShareButton, messengerShareButton, moreButton;
    public ImageView thumbPreview;
    public RelativeLayout previewLayout;
    /**
     * Display height in pixels, set in onCreate. For example, 2000 px gives 400 px for the spacer,
     * the promo banner and the native ad media view.
     */
    public int screenHeight;
    public static final int defaultIndex = 0;
    public FrameLayout adPlaceholder;
    /**
     * Allows a single fallback request. It is never reset within this instance, so if the fallback
     * unit also fails, no further load happens.
     */
    public boolean adLoadFailed = false;

    public Space spaceView;
    /**
     * If no installed activity handles ACTION_VIEW for the parsed URI, the exception is only
     * logged and the caller gets no feedback.
     */
    public void openUrl(Context context, String url) {
        try {

            Intent activityIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url));
            context.startActivity(activityIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * Starts one asynchronous request for the given unit, capping ad content through the AdMob
     * network extras bundle. Results arrive in the callbacks below, which may start further
     * requests that reuse this same method.
     */
    public final void loadNativeAd(String unitNativeId) {
        AdLoader.Builder builder = new AdLoader.Builder(ShareActivity.this, unitNativeId);

        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", AdConfig.maxAdContentRating);

        AdRequest request = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                View adView = getLayoutInflater().inflate(R.layout.google_native, null);
                populateNativeAdView(nativeAd, (NativeAdView) adView.findViewById(R.id.ad_view_big));
                // Clearing first keeps exactly one child in the placeholder, so a loaded ad
                // replaces the promo card or any earlier ad.
                adPlaceholder.removeAllViews();
                adPlaceholder.addView(adView);
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                // A click starts a fresh load from the primary unit, so the placeholder is
                // refreshed with a new ad when it arrives, even if the fallback unit served the
                // clicked one.
                loadNativeAd(AdConfig.nativeId);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // The first failure from any unit switches to the fallback unit. Any later failure
                // only leaves the placeholder showing its previous content.
                if (!adLoadFailed) {
                    adLoadFailed = true;
                    loadNativeAd(AdConfig.nativeExtraId); // retry with the fallback unit only once
                }
            }
        }).build().loadAd(request);
    }

    /**
     * Registers each asset view with the NativeAdView, fills or hides it, and calls setNativeAd
     * last, which the SDK needs so it can track impressions and clicks on the registered views. It
     * depends on screenHeight already being set.
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        com.google.android.gms.ads.nativead.MediaView mediaView = adView.findViewById(R.id.ad_media);
        ViewGroup.LayoutParams params = mediaView.getLayoutParams();
        // Matches the promo banner height, so both cards take the same space.
        params.height = screenHeight / 5;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mediaView.setLayoutParams(params);
        adView.setMediaView(mediaView);
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

        if (nativeAd.getIcon() == null) {
            // GONE collapses the icon's space. Body and call-to-action use INVISIBLE below, which
            // keeps their space so the card layout does not shift.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            IconBinder.bindIcon(nativeAd, (ImageView) adView.getIconView(), adView, View.VISIBLE);
        }

        // Body visibility follows the headline binder's result: a null return hides the body view,
        // otherwise the body view is shown and filled with the ad's body text.
        if (HeadlineBinder.bindHeadline(nativeAd, (TextView) adView.getHeadlineView()) == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) NativeAdBodyBinder.showBodyView(adView, View.VISIBLE)).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) CallToActionFinder.showCallToActionView(adView, View.VISIBLE)).setText(nativeAd.getCallToAction());
        }

        adView.setNativeAd(nativeAd);
    }

    /**
     * Shares the saved video to one package, or shows a toast naming appName when that package is not
     * installed.
     */
    public void shareToApp(String packageName, String appName) {
        File videoFile = new File(AdConfig.savedVideoPath);
        Uri videoUri;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            videoUri = FileProvider.getUriForFile(ShareActivity.this, "com.galrono.slideshowmaker.videomaker.provider", videoFile);
        } else {
            videoUri = Uri.fromFile(videoFile.getAbsoluteFile());
        }

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        shareIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
        shareIntent.setType("video/mp4");
        final String appPackageName = getPackageName();
        String details = "New Animated Theme,Best Effect with Music and Particle..Install it..\n";
        // The message text carries a store listing link built from this app's own package id.
        String shareBody = details + "https://play.google.com/store/apps/details?id=" + appPackageName;
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        PackageManager manager = getPackageManager();
        boolean packagexists = false;
        try {
            // Used only as an installed check: a missing package throws NameNotFoundException, and
            // the returned info is discarded.
            manager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            packagexists = true;
        } catch (PackageManager.NameNotFoundException e) {
            packagexists = false;
        }
        boolean isAppInstalled = packagexists;
        if (isAppInstalled) {
            // Restricts the chooser to that package's activities that accept a video/mp4 send.
            shareIntent.setPackage(packageName);
            startActivity(Intent.createChooser(shareIntent, "Share Video"));
        } else {
            // The toast uses the display name, not the package id, which is why both are passed
            // in.
            Toast.makeText(getApplicationContext(), "Please Install " + appName, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

// Get the current build version of the Android operating system
        int currentVersion = Build.VERSION.SDK_INT;

// Define the color ID
        int colorId = R.color.screen_bg;

// Set the status bar color
        Window window = this.getWindow();
        // Both system bars get the screen_bg color, and the light-bar flags are cleared below, so
        // the system draws light icons on that background.
        window.setStatusBarColor(ContextCompat.getColor(this, colorId));
        View decorView = this.getWindow().getDecorView();
// Clear the light navigation bar flag on API 26 and above
        if (currentVersion >= Build.VERSION_CODES.O) {
            this.getWindow().getDecorView().setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }

// Clear the light status bar flag on API 23 and above
        if (currentVersion >= Build.VERSION_CODES.M) {
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

// Set the navigation bar color
        window.setNavigationBarColor(ContextCompat.getColor(this, colorId));

        // This must run before every findViewById below, which would otherwise return null.
        setContentView(R.layout.activity_share);
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();

        for (int i = 2; i < 5; i++) {
            String coordinate = stackTraceElements[i].toString();
        }

        ImageView back = (ImageView) findViewById(R.id.iv_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ImageView home = findViewById(R.id.Home);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ShareActivity.this, MainActivity.class));
                // Finishing removes this screen, so going back from the main screen does not
                // return here.
                finish();
            }
        });


        facebookShareButton = findViewById(R.id.facebook_share_button);
        instagramShareButton = findViewById(R.id.instagram_share_button);
        messengerShareButton = findViewById(R.id.messenger_share_button);
        moreButton = findViewById(R.id.more_button);

        NestedScrollView scrollView = findViewById(R.id.nested_scroll_view);
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
            }
        });

        facebookShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToApp("com.facebook.katana", "Facebook");
            }
        });

        instagramShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToApp("com.instagram.android", "Instagram");
            }
        });

        messengerShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToApp("com.whatsapp", "Whatsapp");
            }
        });
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToAnyApp();
            }
        });


        previewLayout = (RelativeLayout) findViewById(R.id.rl_preview);
        thumbPreview = findViewById(R.id.iv_thumb_preview);
        // Glide decodes a still frame from the local video path for the thumbnail.
        Glide.with(this)
                .load(AdConfig.savedVideoPath)
                .into(thumbPreview);

        previewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Check if the file exists before trying to play it
                if (AdConfig.savedVideoPath != null && new File(AdConfig.savedVideoPath).exists()) {
                    // Start the new activity to play the video
                    Intent intent = new Intent(ShareActivity.this, com.galrono.slideshowmaker.videomaker.activity.VideoPlayActivity.class);
                    intent.putExtra("savePath", AdConfig.savedVideoPath); // Pass the video file path
                    startActivity(intent);
                } else {
                    // If file does not exist, show a toast message
                    Toast.makeText(ShareActivity.this, "File not found", Toast.LENGTH_SHORT).show();
                }
            }
        });


        final DisplayMetrics widthMatrix = new DisplayMetrics();
        getWindowManager()
                .getDefaultDisplay()
                .getMetrics(widthMatrix);
        // This is set here, before loadNativeAd is called further down, so the ad callback always
        // sees a real height.
        screenHeight = widthMatrix.heightPixels;
        spaceView = findViewById(R.id.space);
        // Set the desired height
        ViewGroup.LayoutParams params2 = spaceView.getLayoutParams();
        // The spacer takes one fifth of the screen height, like the ad media views.
        params2.height = screenHeight / 5;
        params2.width = ViewGroup.LayoutParams.MATCH_PARENT;
        spaceView.setLayoutParams(params2);


        adPlaceholder = findViewById(R.id.fl_adplaceholder);
        // The promo card needs a non-empty remote list and the flag to equal exactly "yes"; any
        // other value, including a different letter case, skips it.
        if ((RemoteConfig.moreAppList != null) && (RemoteConfig.moreAppList.size() > 0) && AdConfig.showMoreAppNative
                .equals("yes")) {
            View adView = getLayoutInflater().inflate(R.layout.google_native_clone, null);
            ImageView appIcon = adView.findViewById(R.id.ad_app_icon);
            TextView headLine = adView.findViewById(R.id.ad_headline);
            TextView body = adView.findViewById(R.id.ad_body);
            LinearLayout customLL = adView.findViewById(R.id.view_ad);

            Button call_to_action = adView.findViewById(R.id.ad_call_to_action);
            adPlaceholder.removeAllViews();
            adPlaceholder.addView(adView);
            // Rotate through the more-apps list on each visit
            AdConfig.moreAppIndex++;
            if (RemoteConfig.moreAppList.size() == AdConfig.moreAppIndex) {
                AdConfig.moreAppIndex = 0;
            }


            // Captured once, so every field and all three listeners below refer to the same list
            // entry.
            int y = AdConfig.moreAppIndex;
            RequestManager glide = Glide.with(ShareActivity.this);
            AppIconLoader.loadAppIcon(RemoteConfig.moreAppList.get(y), glide, appIcon);
            headLine.setText(RemoteConfig.moreAppList.get(y).getAppName());
            body.setText(RemoteConfig.moreAppList.get(y).getAppDescription());
            call_to_action.setText("Install");
            ImageView imageView = adView.findViewById(R.id.ad_media);
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
// Set the desired height
            params.height = screenHeight / 5;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            imageView.setLayoutParams(params);
            Glide.with(ShareActivity.this).load(RemoteConfig.moreAppList.get(y).getAppBanner()).into(imageView);


            // Button, card body and banner each get their own listener, each built with the same
            // index y.
            call_to_action.setOnClickListener(new ShareMoreAppBannerListener(ShareActivity.this, y));
            customLL.setOnClickListener(new ShareMoreAppClickListener(ShareActivity.this, y));
            imageView.setOnClickListener(new ShareMoreAppTapListener(ShareActivity.this, y));
            MainApplication.logEvent("moreapp_Native_show");
            YandexMetrica.reportEvent("moreapp_Native_show");
        }
        // The native ad loads only when the flag equals "no" and the device is online. If the
        // promo card was also shown, the ad replaces it when it arrives.
        if (AdConfig.onlyShowMoreAppNative.equals("no") && AdConfig.isOnline(ShareActivity.this)) {
            loadNativeAd(AdConfig.nativeId);

        }
        // The placement name passed here identifies this screen's interstitial call to the ad
        // manager.
        InterstitialAdManager.showInterstitial(ShareActivity.this, "ShareAct_OnCreate");
        MainApplication.logEvent("onCreate_ShareAct");


    }

    /**
     * This builds the same share intent as shareToApp but without an install check or setPackage,
     * so the chooser offers every app that accepts a video/mp4 send.
     */
    private void shareToAnyApp() {
        File videoFile = new File(AdConfig.savedVideoPath);
        Uri videoUri;

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            videoUri = FileProvider.getUriForFile(ShareActivity.this, "com.galrono.slideshowmaker.videomaker.provider", videoFile);

        } else {
            videoUri = Uri.fromFile(videoFile.getAbsoluteFile());
        }

        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("video/mp4");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
        String details = "New Animated Theme,Best Effect with Music and Particle..Install it..\n";
        final String appPackageName = getPackageName();
        String shareBody = details + "https://play.google.com/store/apps/details?id=" + appPackageName;
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        shareIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
        // Wrapping the intent in a chooser shows the picker every time, even when the user has set
        // a default handler.
        startActivity(Intent.createChooser(shareIntent, "Share Video"));
    }


}
