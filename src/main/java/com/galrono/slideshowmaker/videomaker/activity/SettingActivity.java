/*
 * Builds the settings screen: it shows the output folder path and offers rows for the privacy
 * policy, store updates, sharing the app and writing a review. Below these rows it fills one
 * placeholder with an ad. When a remote list of other apps is available and enabled, a locally
 * built card for the next app in the rotation goes in first. When the configuration allows it and
 * the device is online, a native ad is then requested and replaces that card once it loads.
 * Interstitials are requested both on creation and on back press.
 */
package com.galrono.slideshowmaker.videomaker.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import app.listeners.SettingMoreAppBannerListener;
import app.listeners.SettingMoreAppClickListener;
import app.listeners.BackClickListener;

import androidx.core.content.ContextCompat;

import app.ads.InterstitialAdManager;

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
import com.yandex.metrica.YandexMetrica;

import app.ads.RemoteConfig;
import app.gallery.AppIconLoader;

import java.io.File;
import java.util.List;

import adviews.CallToActionFinder;
import adviews.HeadlineBinder;
import adviews.IconBinder;
import adviews.NativeAdBodyBinder;

public class SettingActivity extends Activity {
    /**
     * Serves as both the "list is non-empty" threshold and the value the rotating more-app index
     * wraps back to.
     */
    public static final int NO_INDEX=0;
    public TextView pathText;
    public RelativeLayout privacyPolicyLayout,checkForUpdateLayout,shareAppLayout,writeReviewLayout;
    /**
     * Single container shared by the more-app card and the native ad; whichever is added last
     * replaces the other through removeAllViews.
     */
    public FrameLayout adPlaceholder;
    /**
     * Set on the first native ad load failure so the fallback unit is tried only once for the life
     * of this activity; it is never reset.
     */
    public boolean adFailedToLoad = false;
    /**
     * Full display height in pixels, read in onCreate and reused by the native ad callback to size
     * media views.
     */
    public int screenHeight;
    public Space spaceView;

    /**
     * Opens the URL with whatever app handles ACTION_VIEW; if none does, the exception is logged
     * and nothing launches.
     */
    public void openUrl(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int currentApiVersion = android.os.Build.VERSION.SDK_INT;

        // Status and navigation bars take the screen background color.
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.screen_bg));
        View decor = getWindow().getDecorView();
        // Clearing the light-bar flags keeps bar icons light against the screen background; each
        // flag exists only from the API level checked.
        if (currentApiVersion >= Build.VERSION_CODES.O) {
            getWindow().getDecorView().setSystemUiVisibility(decor.getSystemUiVisibility() & (~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR));
        }
        if (currentApiVersion >= Build.VERSION_CODES.M) {
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
        }

        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.screen_bg));
        setContentView(R.layout.activity_setting);
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        for (int i = 2; i < 5; i++) { stackTrace[i].toString(); }

        // Requested before the views are bound, with a tag naming this call site.
        InterstitialAdManager.showInterstitial(SettingActivity.this, "SettingAct_OnCreate");

        privacyPolicyLayout = findViewById(R.id.rl_privacy_policy);
        checkForUpdateLayout =  findViewById(R.id.tvCheckForUpdate);
        shareAppLayout =  findViewById(R.id.tvShareApp);

        pathText=findViewById(R.id.txt_path);




        // Only the path text of the public Downloads subfolder is shown; the folder is not created
        // here.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Particle_Video_Maker");
        pathText.setText(file.getAbsolutePath());
        writeReviewLayout =  findViewById(R.id.tvWriteAReview);
        findViewById(R.id.iv_Back).setOnClickListener(new BackClickListener(this));
        privacyPolicyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/privacy-policy.html")));
                } catch (ActivityNotFoundException ignored) {
                }

            }
        });
        checkForUpdateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market scheme targets the installed store app; NO_HISTORY, NEW_DOCUMENT and
                // MULTIPLE_TASK open it in a separate task that is not kept on this app's back
                // stack.
                Uri uri = Uri.parse("market://details?id=" + SettingActivity.this.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    // With no handler for the market scheme, the same store page is opened as a
                    // web URL with the same flags.
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + SettingActivity.this.getPackageName()));
                    webIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    startActivity(webIntent);

                }
            }
        });
        shareAppLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                // The share text ends with this package's store link so the receiver can install
                // the app.
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "New Animated Theme,Best Effect with Music and Particle..Install it..\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
            }
        });

        writeReviewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same store-then-web fallback as the update row, pointing at this app's listing.
                Uri uri = Uri.parse("market://details?id=" + SettingActivity.this.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + SettingActivity.this.getPackageName()));
                    webIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    startActivity(webIntent);
                }
            }
        });

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        screenHeight = displayMetrics.heightPixels;

        spaceView = findViewById(R.id.space);

        ViewGroup.LayoutParams layoutParams=spaceView.getLayoutParams();

        // The spacer is a fifth of the screen height, e.g. 2400 px gives 480 px.
        layoutParams.height= screenHeight /5;
        layoutParams.width=  ViewGroup.LayoutParams.MATCH_PARENT;
        spaceView.setLayoutParams(layoutParams);


        adPlaceholder = findViewById(R.id.fl_adplaceholder);

        //Loading More Apps Ad
        List<Moreapp_data> moreAppList = RemoteConfig.moreAppList;
        // The card is shown only when the remote list has at least one entry and the config string
        // is exactly "yes".
        if (moreAppList != null && moreAppList.size() > NO_INDEX && AdConfig.showMoreAppNative.equals("yes")) {
            View adView = getLayoutInflater()
                    .inflate(R.layout.google_native_clone, null);
            ImageView icon_view = adView.findViewById(R.id.ad_app_icon);
            TextView headline_view = adView.findViewById(R.id.ad_headline);

            TextView body_view = adView.findViewById(R.id.ad_body);

            LinearLayout click_surface = adView.findViewById(R.id.view_ad);

            Button cta_view = adView.findViewById(R.id.ad_call_to_action);
            adPlaceholder.removeAllViews();
            adPlaceholder.addView(adView);
            // AdConfig.moreAppIndex is a static counter, so each opening of this screen advances
            // to the next app. It increments before use and wraps to 0 on reaching the size. With
            // 3 apps and the index at 2, it becomes 3, equals the size and is reset to 0.
            AdConfig.moreAppIndex++;
            if (RemoteConfig.moreAppList.size() == AdConfig.moreAppIndex) {
                AdConfig.moreAppIndex = NO_INDEX;
            }
            // The position is captured here so the click listeners keep pointing at the shown app
            // even if the shared counter later moves.
            int index = AdConfig.moreAppIndex;
            RequestManager requestManager= Glide.with(this);

            AppIconLoader.loadAppIcon(RemoteConfig.moreAppList.get(AdConfig.moreAppIndex),requestManager,icon_view);
            headline_view.setText(RemoteConfig.moreAppList.get(AdConfig.moreAppIndex).getAppName());

            body_view.setText(RemoteConfig.moreAppList.get(AdConfig.moreAppIndex).getAppDescription());

            cta_view.setText("Install");

            ImageView ad_media = adView.findViewById(R.id.ad_media);

            ViewGroup.LayoutParams layoutParams2=ad_media.getLayoutParams();

            // Banner height matches the spacer, one fifth of the screen height.
            layoutParams2.height= screenHeight /5;
            layoutParams2.width=  ViewGroup.LayoutParams.MATCH_PARENT;
            ad_media.setLayoutParams(layoutParams2);

            Glide.with(this).load(RemoteConfig.moreAppList.get(AdConfig.moreAppIndex).getAppBanner()).into(ad_media);



            // The install button and the card surface share the same app-click behavior; the
            // banner image gets its own listener.
            cta_view.setOnClickListener(new SettingMoreAppClickListener(this, index));

            click_surface.setOnClickListener(new SettingMoreAppClickListener(this, index));

            ad_media.setOnClickListener(new SettingMoreAppBannerListener(this, index));

            MainApplication.logEvent("moreapp_Native_show");
            YandexMetrica.reportEvent("moreapp_Native_show");
        }

        // Loading Native Ad
        if (AdConfig.onlyShowMoreAppNative.equals("no") && AdConfig.isOnline(SettingActivity.this)) {
            loadNativeAd(AdConfig.nativeId);
        }


        MainApplication.logEvent("onCreate_SettingAct");

    }


    /**
     * Requests one native ad for the given unit id with the configured maximum content rating
     * passed as an AdMob network extra. On success it builds the ad view and swaps it into the
     * placeholder. A click triggers a fresh request for the primary unit, and the first failure
     * retries once with the extra unit.
     */
    public final void loadNativeAd(String native_id) {
        AdLoader.Builder builder = new AdLoader.Builder(this, native_id);
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", AdConfig.maxAdContentRating);

        final AdRequest request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd ad) {
                View view = getLayoutInflater()
                        .inflate(R.layout.google_native, null);
                // Each asset view must be registered on the NativeAdView before setNativeAd so the
                // SDK can track impressions and clicks on them.
                NativeAdView adView = view.findViewById(R.id.ad_view_big);
                adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                adView.setBodyView(adView.findViewById(R.id.ad_body));
                MediaView mediaView = adView.findViewById(R.id.ad_media);
                ViewGroup.LayoutParams mediaParams = mediaView.getLayoutParams();
                // Media is sized to a fifth of the screen height, matching the more-app banner.
                mediaParams.height = screenHeight / 5;
                mediaParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mediaView.setLayoutParams(mediaParams);
                adView.setMediaView(mediaView);
                adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                // Views for missing assets are hidden so empty icon or button slots do not show.
                if (ad.getIcon() == null) {
                    adView.getIconView().setVisibility(View.GONE);
                } else {
                    IconBinder.bindIcon(ad, (ImageView) adView.getIconView(), adView, 0);
                }
                // When the headline binding returns null, the body view is hidden; otherwise the
                // body view is shown through the helper and filled with the ad body text.
                if (HeadlineBinder.bindHeadline(ad, (TextView) adView.getHeadlineView()) == null) {
                    adView.getBodyView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) NativeAdBodyBinder.showBodyView(adView, 0)).setText(ad.getBody());
                }
                if (ad.getCallToAction() == null) {
                    adView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) CallToActionFinder.showCallToActionView(adView, 0)).setText(ad.getCallToAction());
                }
                // Called after all asset views are bound, then the inflated root replaces whatever
                // the placeholder held.
                adView.setNativeAd(ad);
                adPlaceholder.removeAllViews();
                adPlaceholder.addView(view);
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                // After a click, a new ad is loaded from the primary unit so the slot shows fresh
                // content on return.
                loadNativeAd(AdConfig.nativeId);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                // The flag limits the fallback to a single retry; a failure of the extra unit
                // itself does not trigger another load.
                if (!adFailedToLoad) {
                    adFailedToLoad = true;
                    loadNativeAd(AdConfig.nativeExtraId);
                }
            }
        }).build().loadAd(request);
    }

    @Override
    public void onBackPressed() {
        // Shows an interstitial before leaving, reusing the onCreate tag.
        InterstitialAdManager.showInterstitial(SettingActivity.this, "SettingAct_OnCreate");
        super.onBackPressed();
    }

}
