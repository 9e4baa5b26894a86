/*
 * Shows the user's saved MP4 videos from the app's Downloads subfolder in a two-column grid, with
 * an empty-state layout when there are none, and surrounds the list with promotional content.
 * onCreate binds the empty layout and back button before loadVideos, because loadVideos reads
 * both. It then places an in-house more-app banner in bannerFrame, which a later Google native ad
 * from loadNativeAd may replace. Finally it may cover the screen with a more-app interstitial that
 * onBackPressed dismisses first. Rotation indexes for both promotions live in shared AdConfig
 * statics, so they advance across activity instances.
 */
package com.galrono.slideshowmaker.videomaker.activity;

import static app.ads.RemoteConfig.moreAppList;
import static app.common.KeyBuilder.builderOf;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.InterstitialAdManager;
import app.gallery.AppIconLoader;
import listeners.MyCreationBannerInstallListener;
import app.listeners.MyCreationFadeOutListener;
import app.listeners.MyCreationInterListener;
import app.listeners.MyCreationInterTapListener;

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
import com.galrono.slideshowmaker.videomaker.ads.AppOpenManagerNew;
import com.galrono.slideshowmaker.videomaker.moredata.Moreapp_data;
import com.galrono.slideshowmaker.videomaker.utils.AdConfig;
import com.yandex.metrica.YandexMetrica;

import base.BaseActivity;

import gallery.CreationAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import adviews.CallToActionFinder;
import adviews.HeadlineBinder;
import adviews.IconBinder;
import adviews.NativeAdBodyBinder;

public class MyCreationActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public CreationAdapter creationAdapter;
    public ImageView backButton;
    public LinearLayout emptyLayout;
    public FrameLayout bannerFrame;
    public View interAdView;
    public FrameLayout interFrame;
    /**
     * Set once the first native ad load fails, so the extra banner unit is tried at most once per
     * activity instance and failures cannot loop.
     */
    public boolean fallbackRequested = false;

    /**
     * Opens the URL with a VIEW intent; when no installed app can handle it the exception is
     * printed and nothing else happens.
     */
    public void openUrl(Context context, String url) {
        try {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the shared AdConfig.videoPaths list from disk and attaches a fresh adapter, so
     * calling it again after a deletion refreshes the grid.
     */
    public final void loadVideos() {
        recyclerView = findViewById(R.id.recyclerview);
        AdConfig.videoPaths.clear();

        String folderName = AdConfig.storageRoot;
        File[] videoFiles = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).toString(), "Particle_Video_Maker").listFiles();
        builderOf("vvvvv").append(videoFiles);

        // listFiles returns null when the folder is missing or unreadable, and then the list
        // simply stays empty.
        if (videoFiles != null) {
            for (int i = videoFiles.length - 1; i >= 0; i--) {
                String videoPath = videoFiles[i].toString();
                File videoFile = new File(videoPath);
                builderOf("zzzzzzzz").append(videoFile.length());
                builderOf("").append(videoFile.length());
                // A plain substring test on the full path: any path containing ".mp4" anywhere is
                // kept, and every other file is skipped.
                if (videoFile.toString().contains(".mp4")) {
                    AdConfig.videoPaths.add(videoPath);
                }
                System.out.println(videoPath);
            }
        }

        builderOf("--").append(AdConfig.videoPaths.size());
        // Sorting then reversing gives descending path order, so the reverse loop above has no
        // effect on the final order; for example a.mp4, c.mp4, b.mp4 end up as c.mp4, b.mp4,
        // a.mp4.
        Collections.sort(AdConfig.videoPaths);
        Collections.reverse(AdConfig.videoPaths);

        ArrayList<String> paths = AdConfig.videoPaths;
        RecyclerView rv = recyclerView;
        LinearLayout layout = emptyLayout;
        // The adapter receives the same list instance, the grid and the empty layout, so it works
        // on AdConfig.videoPaths directly rather than on a copy.
        creationAdapter = new CreationAdapter(this, paths, this, rv, layout);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(creationAdapter);
        // Exactly one of the empty-state layout and the grid is visible, chosen by whether any
        // video was found.
        if (AdConfig.videoPaths.size() == 0) {
            builderOf("nulll").append(AdConfig.videoPaths.size());
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        // The back arrow goes through onBackPressed so it gets the same overlay and interstitial
        // handling as the system back key.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Loads one small native ad into targetFrame, replacing whatever is there once it arrives;
     * failure and click callbacks always reload into bannerFrame, whatever frame was passed in.
     */
    public final void loadNativeAd(final FrameLayout targetFrame, String adUnitId) {
        AdLoader adLoader = new AdLoader.Builder(this, adUnitId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        NativeAdView adView = (NativeAdView) getLayoutInflater()
                                .inflate(R.layout.googlenative_small, null);
                        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
                        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline1));
                        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
                        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
                        // Each optional asset is bound if present and its view hidden otherwise;
                        // the body is shown only when the headline binder returns non-null.
                        if (HeadlineBinder.bindHeadline(nativeAd, (TextView) adView.getHeadlineView()) == null) {
                            adView.getBodyView().setVisibility(View.INVISIBLE);
                        } else {
                            ((TextView) NativeAdBodyBinder.showBodyView(adView, 0)).setText(nativeAd.getBody());
                        }
                        if (nativeAd.getIcon() == null) {
                            adView.getIconView().setVisibility(View.GONE);
                        } else {
                            IconBinder.bindIcon(nativeAd, (ImageView) adView.getIconView(), adView, 0);
                        }
                        if (nativeAd.getCallToAction() == null) {
                            adView.getCallToActionView().setVisibility(View.INVISIBLE);
                        } else {
                            ((TextView) CallToActionFinder.showCallToActionView(adView, 0)).setText(nativeAd.getCallToAction());
                        }
                        // The ad is registered with its view only after every asset view is set
                        // and bound.
                        adView.setNativeAd(nativeAd);
                        // Clearing the frame lets a loaded Google ad replace the more-app banner
                        // placed in onCreate.
                        targetFrame.removeAllViews();
                        targetFrame.addView(adView);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // First failure retries once with the extra banner unit; later failures,
                        // including a failure of that retry, are ignored.
                        if (!fallbackRequested) {
                            fallbackRequested = true;
                            loadNativeAd(bannerFrame, AdConfig.nativeBannerExtraId);
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        // Each click requests a new ad from the primary unit so the frame is
                        // refreshed after the user returns.
                        loadNativeAd(bannerFrame, AdConfig.nativeBannerId);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }
                }).build();

        // The content rating from AdConfig is passed as an AdMob network extra on every request.
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", AdConfig.maxAdContentRating);
        adLoader.loadAd(new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras).build());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1231 shows the confirmation and reloads the
        // list; any other result leaves the list as it is.
        if (resultCode == RESULT_OK && requestCode == 1231) {
            Toast.makeText(this, "Video Deleted Successfully", Toast.LENGTH_SHORT).show();
            loadVideos();
        }
        // Re-enable the delete button of the item whose deletion was pending
        try {
            // Returns null when that position is not currently laid out, in which case no button
            // is touched; requireNonNull throws if the adapter is missing, and the catch below
            // swallows that.
            CreationAdapter.CreationHolder holder = (CreationAdapter.CreationHolder) recyclerView
                    .findViewHolderForAdapterPosition(CreationAdapter.pendingDeleteIndex);
            CreationAdapter adapter = creationAdapter;
            Objects.requireNonNull(adapter);
            if (holder != null) {
                CreationAdapter.CreationHolder viewHolder = holder;
                if (!viewHolder.deleteButton.isEnabled()) {
                    viewHolder.deleteButton.setEnabled(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // While the more-app overlay is attached, the first back press only removes it and clears
        // the shared ad flag; the next press shows the interstitial and closes the screen.
        if (interAdView != null && interFrame != null && interFrame.indexOfChild(interAdView) != -1) {
            interFrame.removeAllViews();
            AppOpenManagerNew.adShowing = false;
            return;
        }
        InterstitialAdManager.showInterstitial(this, "MyCreation_OnCreate");
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int sdkInt = Build.VERSION.SDK_INT;
        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.screen_bg));
        View decorView = getWindow().getDecorView();
        // Each mask keeps every other visibility flag and clears a single bit, so the status and
        // navigation bars match the screen_bg colour set around them.
        if (sdkInt >= 26) {
            View decorView2 = getWindow().getDecorView();
            decorView2.setSystemUiVisibility(decorView2.getSystemUiVisibility() & -17);
        }
        if (sdkInt >= 23) {
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & -8193);
        }
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.screen_bg));
        setContentView(R.layout.activity_creation);

        // These two must be found before loadVideos, which toggles emptyLayout and attaches a
        // listener to backButton.
        emptyLayout = findViewById(R.id.img_mycreation);
        backButton = findViewById(R.id.iv_back);
        loadVideos();
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        for (int i = 2; i < 5; i++) {
            stackTrace[i].toString();
        }

        RelativeLayout bannerWrapper = findViewById(R.id.rl_native_banner_ads_lay);
        // bannerFrame is assigned after loadVideos; loadNativeAd and its callbacks depend on it
        // being set.
        bannerFrame = findViewById(R.id.fm_native_banner);

        List<Moreapp_data> moreapp_data1 = moreAppList;
        // The in-house banner needs a non-empty app list and the "yes" config flag; it is shown
        // immediately and needs no network.
        if (moreapp_data1 != null && moreapp_data1.size() > 0 && AdConfig.showMoreAppNativeBanner.equals("yes")) {
            View bannerView = getLayoutInflater().inflate(R.layout.small_native_clone, null);
            ImageView appIcon = bannerView.findViewById(R.id.appinstall_app_icon);
            TextView appName = bannerView.findViewById(R.id.appinstall_headline1);
            TextView appDesc = bannerView.findViewById(R.id.appinstall_body);
            Button installButton = bannerView.findViewById(R.id.appinstall_call_to_action);
            LinearLayout container = bannerView.findViewById(R.id.adview);

            bannerFrame.removeAllViews();
            bannerFrame.addView(bannerView);

            // The index is advanced before use and wraps on reaching the list size, so with 3 apps
            // a stored 2 becomes 3, then 0, and app 0 is shown.
            AdConfig.bannerIndex++;
            if (moreAppList.size() == AdConfig.bannerIndex) {
                AdConfig.bannerIndex = 0;
            }
            int index = AdConfig.bannerIndex;
            RequestManager requestManager = Glide.with(this);
            AppIconLoader.loadAppIcon(moreAppList.get(index), requestManager, appIcon);
            appName.setText(moreAppList.get(index).getAppName());
            appDesc.setText(moreAppList.get(index).getAppDescription());
            installButton.setText("Install");
            // The same listener type on the button, the whole container and the icon makes every
            // part of the banner open the same app entry.
            installButton.setOnClickListener(new MyCreationBannerInstallListener(this, index));
            container.setOnClickListener(new MyCreationBannerInstallListener(this, index));
            appIcon.setOnClickListener(new MyCreationBannerInstallListener(this, index));
            MainApplication.logEvent("moreapp_Native_banner_show");
            YandexMetrica.reportEvent("moreapp_Native_banner_show");
        }

        // The Google native ad is requested only when config does not restrict the slot to
        // more-app content and the device is online; when it loads it replaces the in-house
        // banner.
        if (AdConfig.onlyShowMoreAppNativeBanner.equals("no") && AdConfig.isOnline(this)) {
            loadNativeAd(bannerFrame, AdConfig.nativeBannerId);
        }

        List<Moreapp_data> moreapp_data3 = moreAppList;
        if (moreapp_data3 != null && moreapp_data3.size() > 0 && AdConfig.showMoreAppInter.equals("yes")) {
            // Marks an ad as showing while the full-screen overlay is up; onBackPressed clears the
            // flag when it removes the overlay.
            AppOpenManagerNew.adShowing = true;
            interFrame = findViewById(R.id.frame_inter);
            interAdView = getLayoutInflater().inflate(R.layout.inter_ad_view_clone, null);

            ImageView adIcon = interAdView.findViewById(R.id.appinstall_app_icon);
            ImageView adImage = interAdView.findViewById(R.id.screen_shot);
            ImageView closeBtn = interAdView.findViewById(R.id.close_btn);
            ImageView playBtn = interAdView.findViewById(R.id.google_playbtn);
            TextView adHeadline = interAdView.findViewById(R.id.appinstall_headline1);
            TextView installBtn = interAdView.findViewById(R.id.install_btn);

            // A 50 ms fade-in of the overlay frame before the ad view is added.
            AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
            AnimationSet animSet = new AnimationSet(false);
            animSet.addAnimation(fadeIn);
            animSet.setDuration(50);
            interFrame.startAnimation(animSet);

            interFrame.addView(interAdView);

            // Unlike the banner, this index wraps before use and is incremented after, so with 3
            // apps a stored 3 becomes 0, app 0 is shown, and 1 is stored for next time.
            if (AdConfig.moreAppInterIndex == moreAppList.size()) {
                AdConfig.moreAppInterIndex = 0;
            }

            int idx = AdConfig.moreAppInterIndex;
            AdConfig.moreAppInterIndex++;

            Glide.with(this).load(moreAppList.get(idx).getAppIcon()).into(adIcon);
            Glide.with(this).load(moreAppList.get(idx).getAppScreenshot()).into(adImage);
            adHeadline.setText(moreAppList.get(idx).getAppName());

            // The close button gets its own fade-out listener, while the screenshot, icon and play
            // button each carry the chosen index so their listeners act on the same app.
            closeBtn.setOnClickListener(new MyCreationFadeOutListener(this));
            adImage.setOnClickListener(new MyCreationInterListener(this, idx));
            adIcon.setOnClickListener(new MyCreationInterTapListener(this, idx));
            playBtn.setOnClickListener(new MyCreationInterListener(this, idx));
            MainApplication.logEvent("moreapp_Inter_ad_show");
            YandexMetrica.reportEvent("moreapp_Inter_ad_show");
        }

        MainApplication.logEvent("onCreate_MyCreation");
    }
}
