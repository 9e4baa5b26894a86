/*
 * Lists the MP3 files in an audio folder under the app's storage root as a selectable song list,
 * fills a banner slot with a promotion or a native ad, and shows an interstitial on creation. On
 * first run the folder does not exist, so it is created and filled from the bundled "music" assets
 * instead of being listed. Playback goes through the static mediaPlayer, which the audio focus
 * listener and the lifecycle methods pause or release. The adapter's selectedPosition links the
 * player state to the row whose play icon is updated.
 */
package com.galrono.slideshowmaker.videomaker.Music;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.galrono.slideshowmaker.videomaker.MainApplication.StorageDirs;
import com.galrono.slideshowmaker.videomaker.R;
import com.galrono.slideshowmaker.videomaker.model.MySongDetail;
import com.galrono.slideshowmaker.videomaker.utils.AdConfig;
import com.yandex.metrica.YandexMetrica;

import adapter.SongListAdapter;

import base.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import app.common.KeyBuilder;

import adviews.CallToActionFinder;
import adviews.HeadlineBinder;
import adviews.IconBinder;
import adviews.LayoutClickListener;
import adviews.NativeAdBodyBinder;

/**
 * Registers itself as the audio focus listener, so focus changes arrive in onAudioFocusChange for
 * as long as the focus request made in onCreate stands.
 */
public class MyDefaultActivity extends BaseActivity implements AudioManager.OnAudioFocusChangeListener{

   /**
    * Shared banner slot: it first gets the promoted-app view, if one is shown, and a loaded native
    * ad later replaces whatever it holds.
    */
   public FrameLayout bannerContainer;
    public AudioManager audioManager;
    /**
     * Starts empty and stays empty when the audio folder is missing or holds no MP3 entries;
     * onResume relies on that to skip the adapter.
     */
    public ArrayList<MySongDetail> songs = new ArrayList<>();
    public SongListAdapter songAdapter;
    public RecyclerView recyclerView;
    /**
     * Limits the fallback to the extra ad unit to one attempt per activity instance, so repeated
     * load failures cannot keep re-requesting.
     */
    public boolean adRetried=false;

    /**
     * A URL that no installed app can open throws ActivityNotFoundException, which is caught here
     * so the screen stays open.
     */
    public void openUrl(Context context, String storeUrl) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)));
        } catch (ActivityNotFoundException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Static, so one player is shared by every instance of this activity; each use here checks it
     * for null first.
     */
    public static MediaPlayer mediaPlayer;

    /**
     * Builds a loader that inflates the small native layout, binds each asset to its view and
     * swaps the result into frameLayout. The listener's reloads always target bannerContainer,
     * whatever frame was passed in.
     */
    public final void loadNativeAd(final FrameLayout frameLayout, String adid) {
        AdLoader adLoader = (new AdLoader.Builder(this, adid)).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public final void onNativeAdLoaded(NativeAd nativeAd) {
                View nativeView = MyDefaultActivity.this.getLayoutInflater().inflate(R.layout.googlenative_small, null);
                NativeAdView adView = (NativeAdView) nativeView;
                adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
                adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline1));
                adView.setBodyView(adView.findViewById(R.id.appinstall_body));
                adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
                View headlineView = adView.getHeadlineView();
                TextView headline = (TextView) headlineView;
                // A null headline result hides the body view; otherwise the body text is filled
                // in.
                if (HeadlineBinder.bindHeadline(nativeAd, headline) == null) {
                    adView.getBodyView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) NativeAdBodyBinder.showBodyView(adView, 0)).setText(nativeAd.getBody());
                }
                // Missing icon or call-to-action assets hide their views rather than leaving empty
                // placeholders.
                NativeAd.Image icon = nativeAd.getIcon();
                if (icon == null) {
                    adView.getIconView().setVisibility(View.GONE);
                } else {
                    IconBinder.bindIcon(nativeAd, (ImageView) adView.getIconView(), adView, 0);
                }
                String cta = nativeAd.getCallToAction();
                if (cta == null) {
                    adView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) CallToActionFinder.showCallToActionView(adView, 0)).setText(nativeAd.getCallToAction());
                }
                adView.setNativeAd(nativeAd);
                // Clearing the frame first keeps only one ad or promotion in the slot at a time.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        // A click replaces the ad with a fresh one from the primary unit.
                        loadNativeAd(MyDefaultActivity.this.bannerContainer, AdConfig.nativeBannerId);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // The first failure retries once with the extra unit id; after that
                        // adRetried stays true and later failures do nothing.
                        if (!adRetried) {
                            adRetried = true;
                            MyDefaultActivity.this.loadNativeAd(MyDefaultActivity.this.bannerContainer, AdConfig.nativeBannerExtraId);
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }
                })
                .build();
        // The content rating limit from AdConfig is passed to the ad network as an extras bundle
        // on each request.
        Bundle b = new Bundle();
        b.putString("max_ad_content_rating", AdConfig.maxAdContentRating);
        adLoader.loadAd(new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, b)
                .build());
    }

    /**
     * Asks for long-term focus on the music stream and returns true only when the request is
     * granted.
     */
    public boolean requestAudioFocus() {
        int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }
    @Override
    public void onAudioFocusChange(int focusChange) {
        // Only a permanent loss is handled. Transient losses and ducking leave playback untouched.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            audioManager.abandonAudioFocus(this);
            if (mediaPlayer != null) {
                mediaPlayer.pause();
                try {
                    // findViewHolderForAdapterPosition returns null when the selected row is not
                    // laid out on screen, so the icon is updated only for a visible row. Any error
                    // in the update is caught and printed.
                    SongListAdapter.SongHolder currentViewHolder = (SongListAdapter.SongHolder) recyclerView.findViewHolderForAdapterPosition(songAdapter.selectedPosition);
                    if (currentViewHolder != null) {
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            currentViewHolder.playButton.setImageResource(R.drawable.ic_play);
                        } else {
                            currentViewHolder.playButton.setImageResource(R.drawable.ic_pause);
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both branches set the same status bar color; on API 23 and above the light status bar
        // flag is also cleared, so the status bar icons are not drawn in the dark style.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().setStatusBarColor(ContextCompat.getColor(MyDefaultActivity.this, R.color.screen_bg));
            if (Build.VERSION.SDK_INT >= 23) {
                int flags = getWindow().getDecorView().getSystemUiVisibility(); // get current flag
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR; // clear the light status bar flag
                getWindow().getDecorView().setSystemUiVisibility(flags);
            }
        } else {
            getWindow().setStatusBarColor(ContextCompat.getColor(MyDefaultActivity.this, R.color.screen_bg));
        }
        // The light navigation bar flag exists from API 26, so it is cleared only there.
        if (Build.VERSION.SDK_INT >= 26) {
            int flags = getWindow().getDecorView().getSystemUiVisibility(); // get current flag
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR; // clear the light navigation bar flag
            getWindow().getDecorView().setSystemUiVisibility(flags);
        }

        getWindow().setNavigationBarColor(ContextCompat.getColor(MyDefaultActivity.this, R.color.screen_bg));


        StackTraceElement[] st = Thread.currentThread().getStackTrace();

        for (int i = 2; i < 5; i++) {
            st[i].toString();

        }
        setContentView(R.layout.activity_default);
        // The audio manager must be set before requestAudioFocus, which dereferences it.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        requestAudioFocus();
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recycler_allSongs);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        String MUSIC_PATH = "";
        // The storage root is resolved once and stored in AdConfig.storageRoot, so later screens
        // reuse the same root.
        if (AdConfig.storageRoot == null) {
            MUSIC_PATH = StorageDirs.getStorageRoot(this).getAbsolutePath();
            AdConfig.storageRoot = MUSIC_PATH;
        } else {
            MUSIC_PATH = AdConfig.storageRoot;
        }
        String application_folder_name = AdConfig.appFolderName;
        // The folder is resolved under the storage root from above, whether that root was resolved
        // just now or reused.
        File f = new File(MUSIC_PATH, "Particle_Video_Maker/audio");

        /* Fetching the list of audio files */
        File list[] = f.listFiles();
        KeyBuilder.builderOf("vvvvv").append(list);
        // listFiles returns null when the path is not a readable directory. In that case the
        // folder is created and the bundled "music" assets are copied into it, but nothing is
        // listed on this visit: songs stays empty and no adapter is set until the screen is
        // created again.
        if (list == null) {
            AdConfig.createFolder("Particle_Video_Maker/audio");
            File firstnote1 = new File(f, "music1.mp3");
            if (!firstnote1.exists()) {
                String rootPath = AdConfig.storageRoot;
                try {
                    AssetManager assets = getAssets();
                    String targetPath = f.getAbsolutePath();
                    getExternalFilesDir(null);
                    // A failed copy is printed and the screen carries on with an empty list.
                    AdConfig.copyAssets(this, assets, "music", targetPath);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                /*add music in the  folder*/
            }
        } else {
            songs = new ArrayList();
            // Walks the entries in reverse of the order listFiles returned them, so the last entry
            // returned becomes the first row.
            for (int i = list.length - 1; i >= 0; i--) {
                File sub_f = new File(list[i].toString());
                KeyBuilder.builderOf("zzzzzzzz").append(sub_f.length());
                KeyBuilder.builderOf("").append(sub_f.length());
                // The test is a substring match on the whole path, so a name such as "a.mp3.bak"
                // is also taken as a song.
                if (sub_f.toString().contains(".mp3")) {
                    MySongDetail song = new MySongDetail(false, 0, 0, "", sub_f.getName(), sub_f.getAbsolutePath(), "", "", sub_f.getParent());
                    songs.add(song);
                }
            }
            // The adapter is created only when at least one song was found; otherwise the
            // RecyclerView has no adapter.
            if (songs != null && songs.size() > 0) {
                songAdapter = new SongListAdapter(this, songs, new SongListAdapter.SongListener() {

                });
                recyclerView.setAdapter(songAdapter);

            }
        }
        RelativeLayout rl_native_banner_adsLayout = findViewById(R.id.rl_native_banner_ads_lay);
        bannerContainer = findViewById(R.id.fm_native_banner);

        // The promoted-app banner shows only when the remote list is non-empty and the config flag
        // is exactly "yes".
        if (RemoteConfig.moreAppList != null && RemoteConfig.moreAppList.size() > 0 && AdConfig.showMoreAppNativeBanner.equals("yes")) {

            View li = getLayoutInflater().inflate(R.layout.small_native_clone, null);
            ImageView appinstall_app_icon = li.findViewById(R.id.appinstall_app_icon);
            TextView appinstall_headline = li.findViewById(R.id.appinstall_headline1);
            TextView appinstall_body = li.findViewById(R.id.appinstall_body);
            Button appinstall_call_to_action = li.findViewById(R.id.appinstall_call_to_action);
            LinearLayout adview = li.findViewById(R.id.adview);
            bannerContainer.removeAllViews();
            bannerContainer.addView(li);

            // The index is advanced before use and wraps to 0 on reaching the list size, so each
            // visit shows the next app. For example, with 3 apps and bannerIndex 2 it becomes 3,
            // then wraps to 0.
            AdConfig.bannerIndex++;
            if (RemoteConfig.moreAppList.size() == AdConfig.bannerIndex) {
                AdConfig.bannerIndex = 0;
            }
            // The icon, the headline, the install button and the whole layout all use this same
            // index, so every part of the view refers to one app.
            int index = AdConfig.bannerIndex;

            RequestManager requestManager = Glide.with(this);
            AppIconLoader.loadAppIcon(RemoteConfig.moreAppList.get(index), requestManager,appinstall_app_icon);
            appinstall_headline.setText(RemoteConfig.moreAppList.get(index).getAppName());
            appinstall_body.setText(RemoteConfig.moreAppList.get(index).getAppDescription());
            appinstall_call_to_action.setText("Install");

            //INSTALL BUTTON CLICK
            appinstall_call_to_action.setOnClickListener(new LayoutClickListener (MyDefaultActivity.this,index));

            //LAYOUT CLICK
            adview.setOnClickListener(new LayoutClickListener(MyDefaultActivity.this ,index));
            appinstall_app_icon.setOnClickListener(new LayoutClickListener(MyDefaultActivity.this,index));

            MainApplication.logEvent("moreapp_Native_banner_show");
            YandexMetrica.reportEvent("moreapp_Native_banner_show");
        }

        // A native ad is requested only when the config does not limit the slot to promotions and
        // the device is online; when it loads, it replaces any promotion already shown.
        if (AdConfig.onlyShowMoreAppNativeBanner.equals("no") && AdConfig.isOnline(this)) {
            loadNativeAd(bannerContainer, AdConfig.nativeBannerId);
        }
        InterstitialAdManager.showInterstitial(this,"DefMusic_OnCreate");

        MainApplication.logEvent("onCreate_DefMusic");
    }

    //when the app is minimized
    @Override
    public void onPause() {
        super.onPause();

         /*App on pause analytic*/
        MainApplication.logEvent("onPause_MyDefaultMusicAct");

        // Playback is paused 500 ms after leaving the screen rather than at once. The check runs
        // when the delay ends, so a player that is null or already stopped by then is left alone.
        final Handler handler2 = new Handler();
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
            }
        }, 500);
    }

    @Override
    public void onResume() {
        super.onResume();

        MainApplication.logEvent("onResume_MyDefaultMusicAct");

        // Setting selectedPosition to -200, a value that no adapter position can equal, and
        // rebinding every row clears the selected row when the screen comes back.
        if (songs != null && !songs.isEmpty()) {
            songAdapter.selectedPosition = -200;
            songAdapter.notifyDataSetChanged();
        }
    }

    /** The screen's player is released and the audio focus given up when the screen goes. */
    @Override
    public void onDestroy() {
        // Releasing the static player and setting it to null makes the other null checks here skip
        // it afterwards.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Focus is given up here as well, because a permanent focus loss is the only other place
        // this screen abandons it.
        audioManager.abandonAudioFocus(this);
        super.onDestroy();
    }
}
