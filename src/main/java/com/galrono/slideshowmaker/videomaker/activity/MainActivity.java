/*
 * Runs the app's home screen: it styles the system bars, sets up interstitial and app-open ads,
 * copies bundled music into app storage, and sends the start and creations buttons to their
 * screens once storage permission is held. When permission is missing, the chosen screen is kept
 * in pendingAction, requestStoragePermissions asks for it, and onRequestPermissionsResult or
 * onActivityResult resumes it through openScreen. The home screen and the exit sheet each show a
 * cross-promotion card chosen by advancing the shared AdConfig.moreAppIndex. Each can then load an
 * AdMob native ad into the same container, and that ad replaces the card when it arrives. Each
 * native loader retries once with a backup unit id after a failure and reloads after a click.
 */
package com.galrono.slideshowmaker.videomaker.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.ads.InterstitialAdManager;
import app.ads.RemoteConfig;
import adviews.CallToActionFinder;
import adviews.HeadlineBinder;
import adviews.IconBinder;
import adviews.NativeAdBodyBinder;
import base.BaseActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import app.gallery.AppIconLoader;
import app.listeners.MainDialogDismissListener;
import app.listeners.MainExitCancelListener;
import app.listeners.MainExitConfirmListener;
import app.listeners.MainExitDialogListener;
import app.listeners.MainDialogDismissSimpleListener;
import app.listeners.MainMoreAppClickListener;
import app.listeners.MainMoreAppNativeBannerListener;
import app.listeners.MainMoreAppNativeBannerTapListener;
import app.listeners.MainMoreAppBannerListener;
import app.listeners.MainMoreAppTapListener;
import app.listeners.ExitRateClickListener;
import app.listeners.PermissionSettingsListener;

import com.airbnb.lottie.LottieAnimationView;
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
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.galrono.slideshowmaker.videomaker.Gallery.CustomGalleryActivity;
import com.galrono.slideshowmaker.videomaker.MainApplication;
import com.galrono.slideshowmaker.videomaker.R;
import com.galrono.slideshowmaker.videomaker.ads.AppOpenManagerNew;
import com.galrono.slideshowmaker.videomaker.utils.AdConfig;
import com.yandex.metrica.YandexMetrica;

import java.io.File;
import java.io.IOException;

public class MainActivity extends BaseActivity {
    public LinearLayout startLayout, creationLayout, rateLayout;
    public ImageView policyView;
    /**
     * pendingAction holds the screen to open after a permission grant: NO_PENDING_ACTION (0) for
     * none, 1 for the gallery, 2 for the creations list. openScreen resets it to 0 after
     * launching, and openScreen(0) starts nothing.
     */
    public static final int NO_PENDING_ACTION = 0;
    public int pendingAction = 0;
    public BottomSheetDialog exitDialog;
    public Dialog adDialog;
    public View exitDialogView;
    /**
     * adPlaceholder holds the home screen's ad or card. exitAdContainer is bound again to the exit
     * sheet's frame on every back press, and the exit ad reloads target that field.
     */
    public FrameLayout adPlaceholder, exitAdContainer;
    public Space spacer;
    /**
     * Display height in pixels, captured in onCreate. A fifth of it sizes the spacer and each
     * media view, so 2000 px gives 400 px.
     */
    public int screenHeight;
    /**
     * One-shot flags for the backup-id retry in each native loader. Nothing in this class clears
     * them, so after one fallback, later failures are not retried for the life of the activity.
     */
    public boolean homeAdFailed = false, exitAdFailed = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int currentApiVersion = Build.VERSION.SDK_INT;
        final Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.screen_bg));
        View decor = window.getDecorView();
        // Clearing the light-bar flags makes the system draw light icons over the screen_bg
        // colour. The navigation flag exists from API 26 and the status flag from API 23, so each
        // has its own version check.
        if (currentApiVersion >= Build.VERSION_CODES.O) {
            //UI flag is available
            getWindow().getDecorView().setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
        if (currentApiVersion >= Build.VERSION_CODES.M) {
            //UI flag is available
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.screen_bg));

        setContentView(R.layout.activity_start);


        // The interstitial is loaded when none has been requested yet. Otherwise it is shown when
        // the splash screen's app-open ad has not shown and remote config says "yes". matches()
        // treats "yes" as a regex over the whole string, so only that exact value passes.
        if (!AdConfig.interstitialRequested) {
            InterstitialAdManager.loadInterstitial(this);
        } else {
            if (!AdConfig.splashShown) {

                if (AdConfig.splashInterShow.matches("yes")) {
                    InterstitialAdManager.showInterstitial(this, "Main_oncreate");
                }

            }
        }
        // Clears the app-open manager's showing flag on entry. A new manager is created only when
        // no app-open ad is held and the application instance exists, and the new instance is not
        // kept here.
        AppOpenManagerNew.adShowing = false;
        if (AppOpenManagerNew.appOpenAd == null) {
            if (MainApplication.instance != null)
                new AppOpenManagerNew(MainApplication.instance);
        }
        Thread th = Thread.currentThread();
        StackTraceElement[] stElements = th.getStackTrace();
        // reads the caller frames; the result is not used
        for (int i = 2; i < 5; i++) {
            stElements[i].toString();
        }
        // Runs before any permission check. Both grant handlers below call it again once
        // permission arrives, and the music1.mp3 check keeps a second run from copying twice.
        prepareMusicAssets();

        startLayout = findViewById(R.id.Start);
        creationLayout = findViewById(R.id.creation);
        rateLayout = findViewById(R.id.rate);

        policyView = findViewById(R.id.Policy);


        startLayout.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                // Opens the gallery directly when both storage permissions are held. Otherwise it
                // stores 1 so the grant callback can open the gallery afterwards.
                if (hasStoragePermissions()) {
                    openScreen(1);
                } else {
                    pendingAction = 1;
                    requestStoragePermissions();
                }
            }
        });
        creationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Same flow as the start button, using action 2 for the creations list.
                if (hasStoragePermissions()) {
                    openScreen(2);
                } else {
                    pendingAction = 2;
                    requestStoragePermissions();
                }
            }
        });
        policyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SettingActivity.class));
            }
        });

        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String appPackageName = getPackageName();
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    startActivity(i);
                }

            }
        });
        // Non-cancelable, so neither back press nor an outside tap dismisses it. The transparent
        // window background lets the dialog_ad layout's own shape show through.
        adDialog = new Dialog(MainActivity.this);
        adDialog.setContentView(LayoutInflater.from(MainActivity.this).inflate(R.layout.dialog_ad, null));
        adDialog.setCancelable(false);
        adDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;

        spacer = (Space) findViewById(R.id.space);

        // The spacer takes a fifth of the screen height, so 2400 px gives 480 px, and the layout
        // scales with the display.
        ViewGroup.LayoutParams params = spacer.getLayoutParams();
        params.height = screenHeight / 5;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        spacer.setLayoutParams(params);

        adPlaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);

        // Cross-promotion card, shown only when the remote list has entries and showMoreAppNative
        // is exactly "yes". It goes into adPlaceholder before any real native ad loads, so a
        // loaded ad later replaces it.
        if (RemoteConfig.moreAppList != null && RemoteConfig.moreAppList.size() > 0) {
            if (AdConfig.showMoreAppNative.equals("yes")) {

                LayoutInflater inflater = getLayoutInflater();
                View adLayout = inflater.inflate(R.layout.google_native_clone, null);


                ImageView imageView = adLayout.findViewById(R.id.ad_app_icon);
                TextView headline_tv = adLayout.findViewById(R.id.ad_headline);
                TextView body_tv = adLayout.findViewById(R.id.ad_body);
                LinearLayout mainlayout = adLayout.findViewById(R.id.view_ad);
                Button call_tv = adLayout.findViewById(R.id.ad_call_to_action);

                adPlaceholder.removeAllViews();
                adPlaceholder.addView(adLayout);

                // Advances the shared rotation before use and wraps to 0 when it reaches the list
                // size. With 3 apps, index 2 becomes 3 and then 0, so each visit here or to the
                // exit sheet moves to the next app.
                AdConfig.moreAppIndex++;
                if (RemoteConfig.moreAppList.size() == AdConfig.moreAppIndex) {
                    AdConfig.moreAppIndex = 0;
                }


                // The listeners receive this position by value, so later rotation does not change
                // what a click on this card opens.
                int finalPosition2 = AdConfig.moreAppIndex;
                RequestManager glide = Glide.with(this);
                AppIconLoader.loadAppIcon(RemoteConfig.moreAppList.get(finalPosition2), glide, imageView);
                headline_tv.setText(RemoteConfig.moreAppList.get(finalPosition2).getAppName());
                body_tv.setText(RemoteConfig.moreAppList.get(finalPosition2).getAppDescription());
                call_tv.setText("Install");

                ImageView mediaview = adLayout.findViewById(R.id.ad_media);

                // The banner image gets the same fifth-of-height sizing as the spacer.
                ViewGroup.LayoutParams param = mediaview.getLayoutParams();
                param.height = screenHeight / 5;
                param.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mediaview.setLayoutParams(param);
                Glide.with(this)
                        .load(RemoteConfig.moreAppList.get(finalPosition2).getAppBanner())
                        .into(mediaview);

                call_tv.setOnClickListener(new MainMoreAppClickListener(this, finalPosition2));
                mainlayout.setOnClickListener(new MainMoreAppTapListener(this, finalPosition2));
                mediaview.setOnClickListener(new MainMoreAppBannerListener(this, finalPosition2));


                MainApplication.logEvent("moreapp_Native_show");
                YandexMetrica.reportEvent("moreapp_Native_show");

            }
        }

        // The real native ad loads only when onlyShowMoreAppNative is exactly "no" and the device
        // is online. If the card was also shown, the ad replaces it on arrival.
        if (AdConfig.onlyShowMoreAppNative.equals("no")) {
            if (AdConfig.isOnline(this)) {
                loadHomeNativeAd(AdConfig.nativeId);
            }

        }

        MainApplication.logEvent("onCreate_MainAct");
    }

    /**
     * Requests one AdMob native ad for the home screen with the given unit id. On success it
     * inflates google_native, binds the ad's assets and swaps the result into adPlaceholder. The
     * request carries the max_ad_content_rating network extra from AdConfig, which caps the
     * content rating of the ads served.
     */
    public final void loadHomeNativeAd(String id) {

        AdLoader.Builder builder = new AdLoader.Builder(this, id);

        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", AdConfig.maxAdContentRating);
        AdRequest request = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        AdLoader adLoader = builder.forNativeAd(
                        new NativeAd.OnNativeAdLoadedListener() {


                            @Override
                            public void onNativeAdLoaded(NativeAd nativeAd) {

                                LayoutInflater inflater = getLayoutInflater();
                                View adLayout = inflater.inflate(R.layout.google_native, null);
                                // Asset views are registered on the NativeAdView first, and
                                // setNativeAd comes last, so the SDK tracks views that are already
                                // filled.
                                NativeAdView adView = (NativeAdView) adLayout.findViewById(R.id.ad_view_big);

                                adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                                adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                                adView.setBodyView(adView.findViewById(R.id.ad_body));

                                MediaView mediaview = adView.findViewById(R.id.ad_media);

                                ViewGroup.LayoutParams param = mediaview.getLayoutParams();
                                param.height = screenHeight / 5;
                                param.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                mediaview.setLayoutParams(param);

                                adView.setMediaView(mediaview);

                                adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

                                // A null icon collapses its view with GONE. When
                                // HeadlineBinder.bindHeadline returns null, the body view is set
                                // INVISIBLE so it keeps its space; otherwise the body text goes
                                // onto the view that NativeAdBodyBinder.showBodyView returns.
                                if (nativeAd.getIcon() == null) {
                                    adView.getIconView().setVisibility(View.GONE);
                                } else {
                                    IconBinder.bindIcon(nativeAd, (ImageView) adView.getIconView(), adView, 0);
                                }
                                if (HeadlineBinder.bindHeadline(nativeAd, (TextView) adView.getHeadlineView()) == null) {
                                    adView.getBodyView().setVisibility(View.INVISIBLE);
                                } else {
                                    ((TextView) NativeAdBodyBinder.showBodyView(adView, 0)).setText(nativeAd.getBody());
                                }
                                if (nativeAd.getCallToAction() == null) {
                                    adView.getCallToActionView().setVisibility(View.INVISIBLE);
                                } else {
                                    ((TextView) CallToActionFinder.showCallToActionView(adView, 0)).setText(nativeAd.getCallToAction());
                                }
                                adView.setNativeAd(nativeAd);

                                // Clearing first leaves a single child in the placeholder, whether
                                // it held the cross-promotion card or an earlier ad.
                                adPlaceholder.removeAllViews();
                                adPlaceholder.addView(adLayout);


                            }
                        })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        // After a click, a fresh ad is requested with the primary id, so on return
                        // to this screen a new ad takes the clicked one's place.
                        loadHomeNativeAd(AdConfig.nativeId);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        super.onAdFailedToLoad(adError);

                        // The first failure retries once with nativeExtraId. Because homeAdFailed
                        // stays set, a failure of that retry, or of any later load, ends the
                        // chain.
                        if (!homeAdFailed) {
                            homeAdFailed = true;
                            loadHomeNativeAd(AdConfig.nativeExtraId);
                        }


                    }
                })
                .build();

        adLoader.loadAd(request);
    }

    /**
     * Opens url in whatever activity handles ACTION_VIEW. When none does, the error is only
     * logged.
     */
    public void openUrl(Context context, String url) {
        try {
            Intent openUrlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(openUrlIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * The storage root is resolved from application storage only when none is set. The bundled "music"
     * assets are copied only when audio/music1.mp3 is absent, so that one file marks the whole set
     * as present. A copy failure is only logged.
     */
    public void prepareMusicAssets() {
        if (AdConfig.storageRoot == null) {
            AdConfig.storageRoot = MainApplication.StorageDirs.getStorageRoot(this).getAbsolutePath();
        }

        String str = AdConfig.appFolderName;
        // The audio directory below is resolved under the storage root using the same folder name
        // passed here.
        AdConfig.createFolder("Particle_Video_Maker");

        File music_audio_file = new File(AdConfig.storageRoot, "Particle_Video_Maker/audio");

        try {
            File first_file = new File(music_audio_file, "music1.mp3");
            if (!first_file.exists()) {
                // copy the bundled music assets to storage when they are missing
                getExternalFilesDir(null);
                AdConfig.copyAssets(this, getAssets(), "music", music_audio_file.getAbsolutePath());
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Launches the gallery for 1 or the creations list for 2, then clears pendingAction. Any other
     * value, including NO_PENDING_ACTION, starts nothing and leaves pendingAction unchanged.
     */
    public final void openScreen(int position) {
        if (position == 1) {
            startActivity(new Intent(this, CustomGalleryActivity.class));
            pendingAction = NO_PENDING_ACTION;
        } else if (position == 2) {
            Intent myIntent = new Intent(this, MyCreationActivity.class);
            startActivity(myIntent);
            pendingAction = NO_PENDING_ACTION;
        }
    }

    /**
     * True only when both read and write external storage are granted; either one alone is not
     * enough.
     */
    public final boolean hasStoragePermissions() {

        int hasReadStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int hasWriteStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        return hasReadStoragePermission == PackageManager.PERMISSION_GRANTED && hasWriteStoragePermission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for write and then read under request code 1, which onRequestPermissionsResult matches.
     * This order makes grantResults[0] the write result.
     */
    public final void requestStoragePermissions() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        }, 1);
    }

    private static final int REQUEST_PERMISSION = 101;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles a return with request code 101. When both permissions now hold, it copies the
        // music and resumes the pending screen; otherwise it asks for them again.
        if (requestCode == REQUEST_PERMISSION) {
            if (hasStoragePermissions()) {
                prepareMusicAssets();
                openScreen(pendingAction);

            } else {
                requestStoragePermissions();

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1) {

            // An empty result array means the request was interrupted, so nothing is done and
            // pendingAction stays set.
            if (grantResults.length == 0) {
                return;
            } else if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                Toast.makeText(this, "Permission granted successfully", 0).show();
                prepareMusicAssets();
                openScreen(pendingAction);
            } else {
                boolean showRationale = shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                boolean showRationale1 = shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
                // After a denial, both rationale checks returning false means the system will not
                // show the prompt again, so this dialog points to app settings. Otherwise a plain
                // OK dialog explains why storage is needed.
                if (!showRationale && !showRationale1) {

                    AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                    builder1.setTitle("Required Permissions");
                    builder1.setCancelable(false);
                    builder1.setMessage("This app require permission to use awesome feature. Grant them in app settings.");
                    builder1.setPositiveButton("   Take Me To SETTINGS", new PermissionSettingsListener(this));
                    builder1.setNegativeButton("Cancle", new MainExitCancelListener(this));
                    AlertDialog alert11 = builder1.create();
                    alert11.show();

                    // The dialog buttons exist only after show(), so this styling has to come
                    // after it.
                    alert11.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.app_color));
                    alert11.getButton(DialogInterface.BUTTON_NEGATIVE).setBackgroundResource(R.drawable.ripple_effect_corner_5);
                    alert11.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.app_color));
                    alert11.getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundResource(R.drawable.ripple_effect_corner_5);
                } else {
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                    builder1.setTitle("Required Permission");
                    builder1.setCancelable(false);
                    builder1.setMessage("Give permission to access storage file");
                    builder1.setCancelable(false);
                    builder1.setPositiveButton("OK", new MainExitConfirmListener(this));
                    AlertDialog alert11 = builder1.create();
                    alert11.setTitle("Required Permission");
                    alert11.show();

                    alert11.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.app_color));
                    alert11.getButton(DialogInterface.BUTTON_NEGATIVE).setBackgroundResource(R.drawable.ripple_effect_corner_5);
                    alert11.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.app_color));
                    alert11.getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundResource(R.drawable.ripple_effect_corner_5);
                }
            }
        }
    }

    /**
     * Builds a new exit bottom sheet on every back press instead of finishing. The exit, cancel
     * and rate actions go to listener classes that receive this activity, and the sheet is shown
     * only after its content is set up.
     */
    @Override
    public void onBackPressed() {
        MainApplication.logEvent("onBack_MainAct");

        exitDialog = new BottomSheetDialog(MainActivity.this, R.style.BottomSheetDialogTheme);


        exitDialogView = getLayoutInflater().inflate(R.layout.dialog_exit, null);

        exitDialog.setContentView(exitDialogView);

        exitDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        exitDialog.setCancelable(true);

        RelativeLayout linearLayout = exitDialogView.findViewById(R.id.add_lay);
        exitAdContainer = exitDialogView.findViewById(R.id.frame);
        // Back press can still cancel the sheet, but taps outside it do not.
        exitDialog.setCanceledOnTouchOutside(false);
        TextView tvyes = exitDialogView.findViewById(R.id.tv_exit);
        ImageView rate_img = (LottieAnimationView) exitDialogView.findViewById(R.id.lottieanim);
        TextView tvno = exitDialogView.findViewById(R.id.tv_cancle);
        TextView tvrate = exitDialogView.findViewById(R.id.tv_rateus);


        exitDialog.setOnDismissListener(new MainDialogDismissListener(this));

        tvyes.setOnClickListener(new MainExitDialogListener(this));

        tvno.setOnClickListener(new MainDialogDismissSimpleListener(this));

        tvrate.setOnClickListener(new ExitRateClickListener(this));

        rate_img.setOnClickListener(new ExitRateClickListener(this));

        // Uses the same rotation and exact "yes" gating as the home card, with the banner flags.
        // Because moreAppIndex is shared, the home and exit cards step through one sequence.
        if (RemoteConfig.moreAppList != null && RemoteConfig.moreAppList.size() > 0) {
            if (AdConfig.showMoreAppNativeBanner.equals("yes")) {
                LayoutInflater inflater = getLayoutInflater();
                View adLayout = inflater.inflate(R.layout.small_native_clone_exit, null);


                ImageView imageView = adLayout.findViewById(R.id.appinstall_app_icon);
                TextView headline_tv = adLayout.findViewById(R.id.appinstall_headline1);
                TextView body_tv = adLayout.findViewById(R.id.appinstall_body);
                Button call_tv = adLayout.findViewById(R.id.appinstall_call_to_action);
                LinearLayout main_Linearlay = adLayout.findViewById(R.id.mainlinear);

                exitAdContainer.removeAllViews();
                exitAdContainer.addView(adLayout);

                AdConfig.moreAppIndex++;
                if (RemoteConfig.moreAppList.size() == AdConfig.moreAppIndex) {
                    AdConfig.moreAppIndex = 0;

                }
                int finalPosition = AdConfig.moreAppIndex;
                RequestManager glide = Glide.with(this);
                AppIconLoader.loadAppIcon(RemoteConfig.moreAppList.get(finalPosition), glide, imageView);
                headline_tv.setText(RemoteConfig.moreAppList.get(finalPosition).getAppName());
                body_tv.setText(RemoteConfig.moreAppList.get(finalPosition).getAppDescription());

                call_tv.setOnClickListener(new MainMoreAppNativeBannerListener(this, finalPosition));
                main_Linearlay.setOnClickListener(new MainMoreAppNativeBannerTapListener(this, finalPosition));

                MainApplication.logEvent("moreapp_Native_banner_show");
                YandexMetrica.reportEvent("moreapp_Native_banner_show");
            }
        }

        // The real ad is requested before show() and loads asynchronously. When it arrives, it
        // replaces the banner card in exitAdContainer.
        if (AdConfig.isOnline(this)) {
            if (AdConfig.onlyShowMoreAppNativeBanner.equals("no")) {
                loadExitNativeAd(exitAdContainer, AdConfig.nativeBannerId);
            }

        }
        exitDialog.show();
    }

    /**
     * Loads a small native ad into container with the given id. The click reload and the backup
     * retry target the exitAdContainer field instead, which is the same frame unless a later back
     * press has bound it to a newer sheet.
     */
    public final void loadExitNativeAd(FrameLayout container, String id) {
        AdLoader.Builder builder = new AdLoader.Builder(this, id);

        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", AdConfig.maxAdContentRating);
        AdRequest request = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        AdLoader adLoader = builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {


                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        LayoutInflater inflater = getLayoutInflater();
                        NativeAdView adView = (NativeAdView) inflater.inflate(R.layout.small_native_exit, null);

                        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
                        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline1));
                        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
                        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));


                        // Same asset rules as the home ad. Here the inflated root is itself the
                        // NativeAdView, so it is added to container directly.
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
                        adView.setNativeAd(nativeAd);

                        container.removeAllViews();
                        container.addView(adView);


                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        // After a click, a fresh exit ad is requested with the primary banner id
                        // into the current exit frame.
                        loadExitNativeAd(exitAdContainer, AdConfig.nativeBannerId);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        super.onAdFailedToLoad(adError);

                        // One backup retry with nativeBannerExtraId, guarded by exitAdFailed. The
                        // flag stays set across later sheets, so later failures are not retried.
                        if (!exitAdFailed) {
                            exitAdFailed = true;
                            loadExitNativeAd(exitAdContainer, AdConfig.nativeBannerExtraId);
                        }


                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }
                })
                .build();

        adLoader.loadAd(request);
    }
}
