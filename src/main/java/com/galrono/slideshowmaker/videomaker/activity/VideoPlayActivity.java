/*
 * Plays a finished video from a local file path with ExoPlayer and fills the area below it with
 * either a rotating more-apps card or an AdMob native ad. onCreate builds the player, requests
 * audio focus and starts playback. The play and pause buttons, the lifecycle methods and the focus
 * listener then only switch playWhenReady on that one player, and each checks it for null because
 * building it can fail without notice. The more-apps card and the native ad share
 * nativeAdContainer, and whichever is added last replaces the other. Playback that reaches the end
 * is rewound and held paused.
 */
package com.galrono.slideshowmaker.videomaker.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.listeners.VideoPlayMoreAppBannerListener;
import app.listeners.VideoPlayMoreAppTapListener;
import app.listeners.VideoPlayMoreAppNativeListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.exoplayer2.ui.PlayerView;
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

import app.ads.RemoteConfig;
import app.gallery.AppIconLoader;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;

import java.io.File;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;


/**
 * Plays the video at the "savePath" extra and fills the container below it with a more-apps card
 * or a native ad. It listens for audio focus changes and for player callbacks through
 * Player.EventListener.
 */
public class VideoPlayActivity extends AppCompatActivity implements AudioManager.OnAudioFocusChangeListener, Player.EventListener {
    /**
     * Set in onPause and cleared in onResume; the delayed task in onResume reads it, so pausing
     * within the one-second delay keeps the video stopped.
     */
    public boolean paused = false;
    public DefaultBandwidthMeter bandwidthMeter;
    /**
     * Null until onCreate builds it, and it stays null if the "savePath" extra is missing or
     * building throws; this is why every caller checks it first.
     */
    public SimpleExoPlayer player;
    /**
     * The ad listener's click reload and failure retry always target this field, whatever
     * container was first passed to loadNativeAd.
     */
    public FrameLayout nativeAdContainer;
    public PlayerView playerView;
    public AudioManager audioManager;
    public ProgressBar progressBar;
    public DefaultExtractorsFactory extractorsFactory;
    public DefaultDataSourceFactory dataSourceFactory;
    public ImageView pauseButton, playButton;
    public String savePath;

    public ProgressiveMediaSource mediaSource;

    /**
     * Opens the URL with ACTION_VIEW; when no app can handle it, the exception is only printed and
     * the user sees nothing.
     */
    public void openInBrowser(Context context, String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests one native ad for adId. On success it inflates the small ad layout, binds headline,
     * body, icon and call-to-action, and puts the ad view in place of whatever the container held.
     * Clicks and failures are handled by the AdListener attached below.
     */
    public final void loadNativeAd(final FrameLayout container, String adId) {
        AdLoader.Builder builder = new AdLoader.Builder(this, adId).forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        LayoutInflater inflater = getLayoutInflater();

                        // Inflated without a parent; it is attached only once it is filled, at the
                        // end of this callback.
                        NativeAdView adView = (NativeAdView) inflater.inflate(R.layout.googlenative_small, null);

                        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
                        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline1));
                        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
                        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
                        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
                        // A missing body uses INVISIBLE, so its space is kept, while a missing
                        // icon below uses GONE and collapses its space.
                        if (nativeAd.getBody() == null) {
                            adView.getBodyView().setVisibility(View.INVISIBLE);
                        } else {
                            adView.getBodyView().setVisibility(View.VISIBLE);
                            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                        }
                        if (nativeAd.getIcon() == null) {
                            adView.getIconView().setVisibility(View.GONE);
                        } else {
                            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                            adView.getIconView().setVisibility(View.VISIBLE);
                        }
                        if (nativeAd.getCallToAction() == null) {
                            adView.getCallToActionView().setVisibility(View.INVISIBLE);
                        } else {
                            adView.getCallToActionView().setVisibility(View.VISIBLE);
                            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
                        }

                        // The ad is registered with the view only after its asset views are set
                        // and filled, so those views belong to this ad.
                        adView.setNativeAd(nativeAd);
                        // Removes the more-apps card or an earlier ad, so the container holds only
                        // one view at a time.
                        container.removeAllViews();
                        container.addView(adView);

                    }
                });

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                // A click starts a new request with the primary id, so the clicked ad is replaced
                // once the next one loads.
                loadNativeAd(nativeAdContainer, AdConfig.nativeBannerId);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError i) {
                super.onAdFailedToLoad(i);
                // adLoadFailed is set here and nowhere reset, so in one activity instance only the
                // first failure triggers one retry with the extra id. Later failures, including a
                // failed retry, leave the container as it is.
                if (!adLoadFailed) {
                    adLoadFailed = true;
                    loadNativeAd(nativeAdContainer, AdConfig.nativeBannerExtraId);
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        }).build();

        Bundle extras = new Bundle();
        // Sent through the AdMob adapter's network extras to cap ad content at the rating held in
        // AdConfig.
        extras.putString("max_ad_content_rating", AdConfig.maxAdContentRating);

        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

        adLoader.loadAd(adRequest);
    }

    /**
     * Asks for lasting focus on the music stream and returns true only when it is granted. Callers
     * start playback only on true, so denied focus leaves the video paused.
     */
    public boolean requestAudioFocus() {
        return audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
                == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // 4: playback ended, rewind to the start and stay paused
        if (playbackState == 4 && player != null) {
            // Seeking to position 0 of the current window rewinds it, and clearing playWhenReady
            // keeps it on the first frame instead of playing again.
            player.seekTo(player.getCurrentWindowIndex(), 0L);
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onAudioFocusChange(int i) {
        // Only a lasting loss acts: focus is given up and playback paused. Gains and transient
        // losses change nothing, so the video keeps playing through a short interruption.
        switch (i) {
            case AudioManager.AUDIOFOCUS_GAIN:
                break;
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                // Lost focus for an unbounded amount of time
                audioManager.abandonAudioFocus(this);
                if (player != null) {
                    if (player != null) player.setPlayWhenReady(false);
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int currentApiVersion = Build.VERSION.SDK_INT;
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.screen_bg));
        final View decor = getWindow().getDecorView();
        if (currentApiVersion >= Build.VERSION_CODES.O) {
            // Clearing the light-bar flags keeps bar icons light on the screen_bg color. The
            // navigation-bar flag exists from API 26 and the status-bar flag from API 23, hence
            // the two separate checks.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
        if (currentApiVersion >= Build.VERSION_CODES.M) {
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.screen_bg));
        setContentView(R.layout.activity_video_play);

        ImageView iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // When this is null, no player is built and the play and pause buttons do nothing.
        savePath = getIntent().getStringExtra("savePath");
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        progressBar = findViewById(R.id.mProgressBar);
        playerView = findViewById(R.id.videoview);
        pauseButton = findViewById(R.id.exo_pause);
        playButton = findViewById(R.id.exo_play);
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (player != null) player.setPlayWhenReady(false);
            }
        });
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (player != null) {
                    if (requestAudioFocus()) {
                        player.setPlayWhenReady(true);
                    }
                }
            }
        });
        if (savePath != null) {
            Uri uri;
            // From API 24 the file is given out as a content URI through FileProvider under the
            // app's provider authority. Older versions use a plain file URI of the absolute path.
            if (currentApiVersion >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(VideoPlayActivity.this,
                        "com.galrono.slideshowmaker.videomaker.provider", new File(savePath));
            } else {
                uri = Uri.fromFile(new File(savePath).getAbsoluteFile());
            }
            extractorsFactory = new DefaultExtractorsFactory();
            // Produces DataSource instances through which media data is loaded.
            String appName = getString(R.string.app_name);
            // Stays "?" if the package lookup fails. With app name "name", version "1.2" and
            // release "11", the agent begins "name/1.2 (Linux;Android 11) " and then adds the
            // library tag.
            String versionName = "?";
            try {
                String versionPackage = getPackageName();
                versionName = getPackageManager().getPackageInfo(versionPackage, 0).versionName;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            String userAgent = appName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") " + "ExoPlayerLib/2.9.6";

            // The factory opens the local URI; the user agent applies only to HTTP sources.
            dataSourceFactory = new DefaultDataSourceFactory(this, userAgent);
            bandwidthMeter = new DefaultBandwidthMeter();

            // Any exception from building the source or the player is swallowed. The player may
            // then be null, or built but without this activity as its listener.
            try {
                // The progressive source reads the single local file through the extractors above.
                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(MediaItem.fromUri(uri));
                DefaultTrackSelector trackSelector = new DefaultTrackSelector(this, new AdaptiveTrackSelection.Factory());
                player = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter).build();
                playerView.setPlayer(player);
                // Loading starts now, but playback starts only if audio focus is granted.
                player.prepare(mediaSource);
                if (player != null) {
                    if (requestAudioFocus()) {
                        player.setPlayWhenReady(true);
                    }
                }
                // The listener is added after playback may have started; from here
                // onPlayerStateChanged rewinds the video when it ends.
                player.addListener(this);
            } catch (Exception ignored) {
            }
        }
        StackTraceElement[] traceElements = Thread.currentThread().getStackTrace();
        for (int j = 2; j < 5; j++) {
            traceElements[j].toString();
        }
        RelativeLayout nativeBannerAdsLayout = findViewById(R.id.rl_native_banner_ads_lay);
        nativeAdContainer = findViewById(R.id.fm_native_banner);
        // The card is shown only when the list is non-empty and showMoreAppNativeBanner is "yes".
        // It shares nativeAdContainer with the native ad, which replaces it if it loads.
        if (RemoteConfig.moreAppList != null && RemoteConfig.moreAppList.size() > 0 && AdConfig.showMoreAppNativeBanner.equals("yes")) {
            LayoutInflater inflater1 = getLayoutInflater();
            View adView = inflater1.inflate(R.layout.small_native_clone, null);
            final ImageView icon1 = adView.findViewById(R.id.appinstall_app_icon);
            final TextView primary1 = adView.findViewById(R.id.appinstall_headline1);
            final TextView body = adView.findViewById(R.id.appinstall_body);
            final Button cta_btn = adView.findViewById(R.id.appinstall_call_to_action);
            final LinearLayout nativeLay = adView.findViewById(R.id.adview);
            nativeAdContainer.removeAllViews();
            nativeAdContainer.addView(adView);
            // The shared index moves one step per opening and wraps on reaching the list size.
            // With 3 apps and index 2, it becomes 3, equals the size, and resets to 0, so each
            // opening shows the next app.
            AdConfig.moreAppIndex = AdConfig.moreAppIndex + 1;
            if (RemoteConfig.moreAppList.size() == AdConfig.moreAppIndex) {
                AdConfig.moreAppIndex = 0;
            }
            // The same index goes to all three tap listeners, so every tap target refers to the
            // app shown.
            int i = AdConfig.moreAppIndex;
            RequestManager manager = Glide.with(this);
            AppIconLoader.loadAppIcon(RemoteConfig.moreAppList.get(i), manager, icon1);
            primary1.setText(RemoteConfig.moreAppList.get(i).getAppName());
            body.setText(RemoteConfig.moreAppList.get(i).getAppDescription());
            cta_btn.setText("Install");
            cta_btn.setOnClickListener(new VideoPlayMoreAppTapListener(this, i));
            nativeLay.setOnClickListener(new VideoPlayMoreAppNativeListener(this, i));
            icon1.setOnClickListener(new VideoPlayMoreAppBannerListener(this, i));
            // The display is counted in both analytics services under the same event name.
            MainApplication.logEvent("moreapp_Native_banner_show");
            YandexMetrica.reportEvent("moreapp_Native_banner_show");
        }
        // The ad is requested only when the flag is "no" and the device is online. When it loads,
        // it replaces the more-apps card shown above.
        if(AdConfig.onlyShowMoreAppNativeBanner.equals("no") && AdConfig.isOnline(this)) {
            loadNativeAd(nativeAdContainer, AdConfig.nativeBannerId);
        }
        MainApplication.logEvent("onCreate_DefMusic");
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void onPause() {
        MainApplication.logEvent("onPause_VideoPlayAct");
        paused = true;
        if (player != null) {
            player.setPlayWhenReady(false);
            player.getPlaybackState();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        MainApplication.logEvent("onResume_VideoPlayAct");
        paused = false;
        // The progress bar shows for one second. After that it is hidden, and playback resumes
        // only if no pause came in between and focus is granted. This also runs on the first
        // resume after onCreate.
        progressBar.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                if (!paused) {
                    if (player != null) {
                        if (requestAudioFocus()) {
                            player.setPlayWhenReady(true);
                        }
                        player.getPlaybackState();
                    }
                }
            }
        }, 1000);
        super.onResume();
    }

    /**
     * The player holds its decoders and playback thread until released, and the audio focus
     * holds this screen until it is given up.
     */
    @Override
    public void onDestroy() {
        // Audio focus is given up even when no player was built.
        if (player != null) {
            player.release();
        }
        audioManager.abandonAudioFocus(this);
        super.onDestroy();
    }

    /**
     * Marks that the one fallback request with the extra ad id has been made.
     */
    public boolean adLoadFailed = false;

    /**
     * The remaining listener callbacks only forward to the interface's default methods.
     */
    @Override
    public void onLoadingChanged(boolean isLoading) {
        Player.EventListener.super.onLoadingChanged(isLoading);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.EventListener.super.onPlaybackParametersChanged(playbackParameters);
    }

    @Override
    public void onSeekProcessed() {
        Player.EventListener.super.onSeekProcessed();
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Player.EventListener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Player.EventListener.super.onPlayerError(error);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Player.EventListener.super.onRepeatModeChanged(repeatMode);
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        Player.EventListener.super.onPositionDiscontinuity(reason);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroup, TrackSelectionArray trackSelections) {
        Player.EventListener.super.onTracksChanged(trackGroup, trackSelections);
    }

}
