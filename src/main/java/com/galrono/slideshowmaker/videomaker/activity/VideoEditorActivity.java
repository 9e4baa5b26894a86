/*
 * Runs the slideshow editor screen. It builds a square preview from the gallery bitmaps, a strip
 * of feature tabs and one panel per EffectType, and replays the preview whenever a setting
 * changes. Tab changes, motion toggles, speed changes and a newly trimmed song go through
 * refreshFeatures or restartAnimation to applyFeatureState. applyFeatureState copies the selection
 * into per-feature fields such as animationsList, particleType, frameType, musicType,
 * motionEnabled and playbackSpeed, and pushes it into the SlideshowRenderer. Those same fields are
 * packed into the intent that starts VideoSaveActivity. The first full apply waits for two posted
 * layout passes, and playerReady gates playback in onResume.
 */
package com.galrono.slideshowmaker.videomaker.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.InterstitialAdManager;
import app.ads.RemoteConfig;
import model.AnimationItem;
import app.media.AudioTrimmer;
import app.listeners.AudioTrimThread;
import app.listeners.SessionTrackingActivity;
import app.listeners.VideoEditorMoreAppBannerListener;
import app.listeners.VideoEditorMoreAppTapListener;
import app.listeners.VideoEditorProgressListener;
import app.effects.EffectBuilder;
import app.effects.EffectType;
import effects.FeatureAdapter;
import app.effects.FeatureGalleryView;
import app.effects.FeatureSubItem;
import app.effects.Section;
import app.filters.EffectApplier;
import app.util.ColorUtil;
import app.common.KeyBuilder;
import app.util.PrefsStore;
import app.gallery.AppIconLoader;
import motion.MotionController;
import strings.TextJoiner;
import share.SharedUriHolder;
import speed.SpeedController;
import gallery.SlidingNotification;
import gallery.WatermarkView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.galrono.slideshowmaker.videomaker.Gallery.CustomGalleryActivity;
import com.galrono.slideshowmaker.videomaker.MainApplication;
import com.galrono.slideshowmaker.videomaker.MainApplication.StorageDirs;
import com.galrono.slideshowmaker.videomaker.Music.MyMusicActivity;
import com.galrono.slideshowmaker.videomaker.R;
import com.galrono.slideshowmaker.videomaker.utils.AdConfig;
import com.galrono.slideshowmaker.videomaker.utils.AnimMath;
import com.galrono.slideshowmaker.videomaker.utils.SlideshowRenderer;
import com.yandex.metrica.YandexMetrica;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Serves as the feature adapters' listener, the renderer's EditorListener and the audio-focus
 * listener. requestAudioFocus registers this instance, so onAudioFocusChange receives its focus
 * changes.
 */
public class VideoEditorActivity extends SessionTrackingActivity implements FeatureAdapter.AdapterListener, SlideshowRenderer.EditorListener, AudioManager.OnAudioFocusChangeListener {

    /**
     * Selected slide-animation item and sub-item, copied from the animation adapter's selectedItem
     * by applyFeatureState. An animationType of -50 means the random pick.
     */
    public int animationSubType = 0;
    public int animationType = 0;

    /**
     * True from onCreate until a song comes back in onActivityResult. While it is true, the music
     * branch records 2/1 and every applyFeatureState call ends by setting music 2/1 on the
     * renderer.
     */
    public boolean firstLaunch = false;
    /**
     * Path of the trimmed song file, resolved by MusicPrepareTask and turned into
     * SharedUriHolder.sharedUri when the task finishes. It is static, so it outlives any one
     * editor instance.
     */
    public static String tempAudioPath;
    /**
     * Song list. While it is visible, back and pause close it and stop or pause
     * MyMusicActivity.mediaPlayer instead of acting on the editor.
     */
    public RecyclerView songsRecyclerView;
    public LayoutInflater layoutInflater;
    public ViewGroup previewHolder;
    public TextView curTimeView;
    public TextView endTimeView;
    public ProgressBar timerProgress;
    public FrameLayout playButtonLayout;
    /**
     * Set only at the end of the first full feature apply inside onCreate's posted layout pass.
     * onResume resumes playback only when it is true, because before that the renderer's views
     * have not been set up by initViews.
     */
    public boolean playerReady = false;

    public FeatureGalleryView featureStripController;

    public ImageView backButtonView;
    public TextView doneButton;
    public LinearLayout bannerContainer;
    public TextView titleView;
    public Activity activity;

    public AudioManager audioManager;

    /**
     * Song chosen by the picker, with the trim bounds as millisecond strings. MusicPrepareTask
     * parses them with both Long.parseLong and Integer.parseInt, so they must be plain integers
     * that fit in an int.
     */
    public String audioPath;
    public String startTime;
    public String endTime;

    /**
     * Read from the decoder in MusicPrepareTask to turn the trim bounds in seconds into frame
     * indices.
     */
    public double audioSampleRate;
    public double samplesPerFrame;

    /**
     * Stays null until the first song is opened by AudioTrimmer.create in MusicPrepareTask.
     */
    public AudioTrimmer audioDecoder;

    /**
     * Index of the chosen image filter. The filtered bitmaps replace
     * CustomGalleryActivity.videoBitmaps.
     */
    public int filterIndex = 0;
    public ColorUtil sharedPrefsHelper;

    public PrefsStore prefsEditor;
    public Context appContext;
    /**
     * 40dp converted to pixels in onCreate. It is the space reserved under the preview when
     * fitting it into its holder, the growth of the restart cue in restartAnimation, and the value
     * of panelSlideDistance.
     */
    public int bottomOffsetPx;
    // Preview view
    public ViewGroup previewContainer;
    /**
     * Renders the preview from the gallery bitmaps. Every feature setting reaches it through
     * applyFeatureState.
     */
    public SlideshowRenderer previewPlayer;
    /**
     * Its animation starts after the first layout and in onResume, and stops in onPause.
     */
    public WatermarkView watermarkView;

    // Feature views
    public MotionController motionController;
    public SpeedController speedController;

    // Animation speed and motion
    public float playbackSpeed;
    /**
     * motionEnabled and playbackSpeed hold the last motion and speed states applied. motionEnabled
     * is true only when the motion controller is both enabled and active. Both go to the save
     * screen as "motion" and "speed".
     */
    public boolean motionEnabled;
    public int defaultSpeedValue;

    public ViewGroup rootView;
    public SlidingNotification slidingNotification;
    /**
     * The active tab, set together by the strip callback. currentFeatureIndex is also the tab's
     * EffectType ordinal. currentFeatureAdapter is null for the motion and speed tabs, which have
     * no adapter, and before any tab is chosen.
     */
    public EffectType currentFeatureType;
    public int currentFeatureIndex;
    /**
     * One EffectBuilder per EffectType, indexed by ordinal. featureViews and featureAdapters use
     * the same index, so all three arrays must stay aligned with EffectType.values().
     */
    public EffectBuilder[] featureDataArray;
    public FeatureAdapter[] featureAdapters;
    public FeatureAdapter currentFeatureAdapter;
    /**
     * One panel per feature. Motion and speed reuse their controllers' views, and every other
     * feature gets a RecyclerView added to featureViewsContainer.
     */
    public View[] featureViews;
    /**
     * Animations the renderer plays, also sent to the save screen. It holds one entry per eligible
     * unlocked section in random mode, one entry for a concrete choice, or the single -200 entry
     * when there is only one image.
     */
    public List<AnimationItem> animationsList;
    public ViewGroup featureViewsContainer;
    /**
     * Frame, music and particle selections as item and sub-item positions, forwarded to the
     * renderer by applyFeatureState and to the save screen by the Done and save buttons.
     */
    public int frameSubType = 0;
    public int frameType = 0;
    public int musicSubType = 0;
    public int musicType = 0;
    public int particleSubType = 0;
    public int particleType = 0;
    /**
     * The current banner. Each loadBannerAd call replaces it with a new AdView.
     */
    public AdView adView;
    public long lastTapTime;

    public int pendingFeatureRefresh = 0;
    /**
     * featureCount is the number of EffectType values and sizes every per-feature array.
     * galleryImageCount is the number of slideshow images; a count of 1 makes the animation list a
     * single -200 entry.
     */
    public int featureCount;
    public int galleryImageCount;
    /**
     * Counts consecutive refreshes with the random item selected. On the second one in a row, the
     * reshuffle hint is switched off in prefs and a "<title> reshuffled" notice slides in.
     */
    public int reshuffleCount = 0;
    /**
     * When set, the next music apply picks musicType 0 instead of 1 and clears the flag. A newly
     * picked song also clears it.
     */
    public boolean musicReset = false;
    /**
     * Whether the feature strip fades the previous feature's panel out when another is chosen;
     * off until the first feature is shown.
     */
    public boolean animatePanelSwitch = false;
    public int previousFeatureIndex;
    /**
     * How far the previous feature's panel slides down as it fades out, in pixels.
     */
    public float panelSlideDistance;

    /**
     * The feature strip's callback: the strip switches this editor to the chosen feature.
     */
    public class EditorListener implements FeatureGalleryView.GalleryCallback {
        public VideoEditorActivity owner = VideoEditorActivity.this;
    }

    /**
     * Formats milliseconds as HH:MM:SS by subtracting the whole hours and minutes already counted.
     * Hours are not capped, so 90061000 ms gives 25:01:01.
     */
    public static String formatDuration(long millis) {
        return String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                TimeUnit.MILLISECONDS.toSeconds(millis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
        );
    }

    /**
     * Builds a fresh AdView for the given unit with a content-rating extra and starts loading it.
     * The container's contents are swapped for the ad only in onAdLoaded, so a load that fails
     * leaves the current banner, such as the more-apps banner, in place.
     */
    public void loadBannerAd(final Context context, String unitId, final LinearLayout bannerContainer) {
        adView = new AdView(context);
        adView.setAdUnitId(unitId);
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", AdConfig.maxAdContentRating);
        AdRequest adRequest1 = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        adView.setAdSize(AdSize.BANNER);
        adView.loadAd(adRequest1);
        AdListener listener = new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                // A click starts a new load with the primary unit, which replaces adView with
                // another AdView.
                loadBannerAd(context, AdConfig.bannerId, bannerContainer);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // The fallback unit is tried at most once per activity. adFailedOnce is only ever
                // set to true, so later failures on either unit end the chain.
                if (!adFailedOnce) {
                    adFailedOnce = true;
                    loadBannerAd(context, AdConfig.bannerExtraId, bannerContainer);
                }
            }

            @Override
            public void onAdLoaded() {
                // The container is emptied first because it may already hold the more-apps banner
                // or an earlier AdView.
                bannerContainer.removeAllViews();
                bannerContainer.addView(adView);
            }


        };
        adView.setAdListener(listener);
    }

    public boolean adFailedOnce = false;

    /**
     * Opens the URL with a VIEW intent. When no app can handle it, the exception is printed and
     * nothing else happens.
     */
    public void openUrl(Context context, String url) {
        try {

            Intent viewIntent =
                    new Intent("android.intent.action.VIEW",
                            Uri.parse(url));
            context.startActivity(viewIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests lasting focus on the music stream with this activity as the listener. Callers
     * ignore the result, so playback goes ahead even when focus is refused.
     */
    public boolean requestAudioFocus() {
        int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows the reshuffle hint over the selected item only when asked, when there is a current
     * adapter, when its current item is the random item and when the hint pref is still on. In
     * every other case the hint is hidden.
     */
    public void showReshufflePopup(boolean showPopup) {
        View popupImage = findViewById(R.id.reshuffle_pop_image);
        // -50 marks the random (reshuffle) item
        if (!showPopup || currentFeatureAdapter == null || currentFeatureAdapter.currentItem().itemPosition != -50 || !prefsEditor.preferences.getBoolean("reshuffle_showing_enabled", true)) {
            popupImage.setVisibility(View.GONE);
            return;
        }
        // The pivot is a fixed fraction of the popup's own size, so the scale-in grows from that
        // point. For example, a 200px-wide popup gets a pivot x of 155.
        float relativePivotX = (float) popupImage.getWidth() * 0.775f;
        float relativePivotY = (float) popupImage.getHeight() * 0.797f;
        // When no holder is found for the selected position, the method returns and the popup
        // keeps its current visibility.
        final FeatureAdapter.BaseViewHolder rv = currentFeatureAdapter.findHolder(currentFeatureAdapter.itemPosition);
        if (rv == null) {
            return;
        }
        View itemView = rv.itemView;
        int location[] = new int[2];
        itemView.getLocationOnScreen(location);
        ColorUtil.screenSize(appContext);
        // This is the horizontal centre of the item on screen: an item 120px wide at x 300 gives
        // 360. The popup is moved left by its pivot x so that its pivot sits over that centre.
        float absPivotX = (itemView.getWidth() / 2) + location[0];
        popupImage.setX(absPivotX - relativePivotX);
        popupImage.setPivotX(relativePivotX);
        popupImage.setPivotY(relativePivotY);
        // The popup starts at zero scale and grows to full size around the pivot in 300 ms.
        popupImage.setScaleX(0f);
        popupImage.setScaleY(0f);
        popupImage.setVisibility(View.VISIBLE);
        popupImage.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
    }

    /**
     * Updates the reshuffle streak and hint and refreshes the strip's sub-items for the current
     * tab. With refreshPreview set, it either applies every feature in EffectType order and starts
     * playback (first launch) or re-applies only the current tab through restartAnimation.
     */
    public void refreshFeatures(boolean refreshPreview, boolean firstLaunch) {
        if (currentFeatureAdapter != null) {
            // Each refresh while the random item stays selected extends the streak; any other item
            // resets it to 0.
            if (currentFeatureAdapter.currentItem().itemPosition == -50) {
                reshuffleCount++;
                if (reshuffleCount > 1) {
                    // From the second reshuffle in a row, the hint stays off. onCreate switches
                    // the pref back on only while everything_fresh_start reads true.
                    prefsEditor.editor.putBoolean("reshuffle_showing_enabled", false);
                    prefsEditor.editor.commit();
                    slidingNotification.showMessage(currentFeatureType.title + " reshuffled");
                }
            } else {
                reshuffleCount = 0;
            }
            showReshufflePopup(true);
            featureStripController.adapter.updateSubItems(currentFeatureIndex);
        }
        if (refreshPreview) {
            if (firstLaunch) {
                // i is both the EffectType ordinal and the index into featureAdapters, since
                // featureCount equals EffectType.values().length.
                for (int i = 0; i < featureCount; i++) {
                    applyFeatureState(EffectType.values()[i].code, i);
                }
                playButtonLayout.setVisibility(View.GONE);
                previewPlayer.play();
                requestAudioFocus();
            } else {
                // The current index doubles as the ordinal, so the tab's code and its adapter
                // index come from the same position.
                EffectType effectType = EffectType.values()[currentFeatureIndex];
                restartAnimation(effectType.code, currentFeatureIndex);
            }
        }
    }

    /**
     * Pauses playback, applies one feature by code and index, and resumes with audio focus. It
     * then plays a 500 ms cue: an overlay sized like the preview grows by bottomOffsetPx and fades
     * out. At the end the overlay is reset to scale 1, full alpha and hidden, so the next restart
     * begins from the same state.
     */
    public void restartAnimation(int featureType, int featureSubType) {
        previewPlayer.pause();
        applyFeatureState(featureType, featureSubType);
        playButtonLayout.setVisibility(View.GONE);
        previewPlayer.play();
        requestAudioFocus();
        int w = previewContainer.getLayoutParams().width;
        int h = previewContainer.getLayoutParams().height;
        final View indicatorView = findViewById(R.id.restart_animation_indicator_view);
        indicatorView.setVisibility(View.VISIBLE);
        AnimMath.setSize(indicatorView, w, h);
        // This scale widens the overlay by bottomOffsetPx; a 1000px preview with a 100px offset
        // gives 1.1.
        float scaleFactor = (float) (w + bottomOffsetPx) / w;
        indicatorView.animate()
                .scaleX(scaleFactor)
                .scaleY(scaleFactor)
                .alpha(0)
                .setDuration(500)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        indicatorView.setScaleX(1);
                        indicatorView.setScaleY(1);
                        indicatorView.setAlpha(1f);
                        indicatorView.setVisibility(View.GONE);
                    }
                }).start();
    }

    /**
     * Formats seconds as MM:SS, or as HH:MM:SS from one hour up. 125 gives 02:05 and 3725 gives
     * 01:02:05. Anything of 24 hours or more returns 00:00.
     */
    public String formatSeconds(int totalSecs) {
        int seconds = totalSecs % 60;
        int minutes = totalSecs / 60;

        if (minutes >= 60) {
            int hours = minutes / 60;
            if (hours >= 24) {
                return "00:00";
            }
            return String.format("%02d:%02d:%02d", hours, minutes % 60, seconds);
        }
        return String.format("%02d:%02d", minutes, seconds);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode != -1) {
            return;
        } else if (requestCode == 2) {
            audioPath = intent.getStringExtra("path");
            startTime = intent.getStringExtra("startTime");
            endTime = intent.getStringExtra("endTime");
            startMusicPreparation(audioPath, startTime, endTime);
            firstLaunch = false;
            musicReset = false;
        } else if (requestCode == 3) {
            audioPath = intent.getStringExtra("path");
            startTime = intent.getStringExtra("startTime");
            endTime = intent.getStringExtra("endTime");
            startMusicPreparation(audioPath, startTime, endTime);
            firstLaunch = false;
            musicReset = false;
        } else if (requestCode == 4) {
            audioPath = intent.getStringExtra("path");
            startTime = intent.getStringExtra("startTime");
            endTime = intent.getStringExtra("endTime");
            startMusicPreparation(audioPath, startTime, endTime);
            firstLaunch = false;
            musicReset = false;
        }
    }

    /**
     * The song and bounds are stored on the activity because MusicPrepareTask reads them from
     * these fields rather than from parameters.
     */
    public void startMusicPreparation(String path, String start, String end) {
        this.audioPath = path;
        this.startTime = start;
        this.endTime = end;
        new MusicPrepareTask().execute(new Void[0]);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status and navigation bars take the screen background colour. Their light-icon flags
        // are cleared only on the API levels that introduced them: 26 for the navigation bar and
        // 23 for the status bar.
        int SDK_INT = Build.VERSION.SDK_INT;
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.screen_bg));
        View view = getWindow().getDecorView();
        if (SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().getDecorView().setSystemUiVisibility(view.getSystemUiVisibility() & (~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR));
        }
        if (SDK_INT >= 23) {
            view.setSystemUiVisibility(view.getSystemUiVisibility() & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));

        }
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.screen_bg));
        setContentView(R.layout.activity_video_maker);
        // MusicPrepareTask builds its paths from AdConfig.storageRoot, so it is filled in here when
        // unset.
        if (AdConfig.storageRoot == null) {
            AdConfig.storageRoot = StorageDirs.getStorageRoot(this).getAbsolutePath();
        }
        appContext = this;
        activity = this;
        layoutInflater = LayoutInflater.from(this);
        prefsEditor = new PrefsStore(appContext);
        rootView = (ViewGroup) findViewById(R.id.activity_root_view);
        // 40dp in pixels, for example 120 on a 3x-density screen.
        bottomOffsetPx = ColorUtil.dpToPx(40, this);
        panelSlideDistance = bottomOffsetPx;
        try {
            // If CustomGalleryActivity.videoBitmaps is null, this throws before featureCount is
            // set, and both counts stay 0.
            galleryImageCount = CustomGalleryActivity.videoBitmaps.length;
            featureCount = EffectType.values().length;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Removed at start, so the unlock pass in onResume runs only after this pref is set again
        // while the screen exists.
        prefsEditor.editor.remove("purchase_from_store_occurred").commit();
        // everything_fresh_start defaults to true here, and while it reads true the reshuffle hint
        // is switched back on each time the editor opens.
        if (prefsEditor.preferences.getBoolean("everything_fresh_start", true)) {
            prefsEditor.editor.putBoolean("reshuffle_showing_enabled", true);
            prefsEditor.editor.commit();
        }
        firstLaunch = true;
        songsRecyclerView = findViewById(R.id.recycler_allSongs);
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        songsRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        String videoUri = getIntent().getStringExtra("videoUri");
        backButtonView = (ImageView) findViewById(R.id.iv_back);
        doneButton = (TextView) findViewById(R.id.Done);


        titleView = (TextView) findViewById(R.id.titleName);

        backButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Done resolves a folder under the external cache's "Creation History" directory,
                // named by the intent's video_creation_folder_name. It hands that folder to
                // VideoSaveActivity with every current selection. The values are the ones set by
                // the last applyFeatureState calls, not necessarily what the panels highlight.
                File savedPhotosFile = new File(TextJoiner.join(KeyBuilder.builderOf(activity.getExternalCacheDir().getAbsolutePath()), File.separator, "Creation History"));
                if (!savedPhotosFile.exists()) {
                    savedPhotosFile.mkdirs();
                }
                File photoFile = AnimMath.resolveFile(savedPhotosFile.getAbsolutePath(), getIntent().getStringExtra("video_creation_folder_name"));
                Intent saveIntent = new Intent(VideoEditorActivity.this, VideoSaveActivity.class);
                saveIntent.putExtra("file_dir", photoFile.getAbsolutePath());
                saveIntent.putExtra("animations_list", (Serializable) VideoEditorActivity.this.animationsList);
                saveIntent.putExtra("particle_type", VideoEditorActivity.this.particleType);
                saveIntent.putExtra("particle_sub_type", VideoEditorActivity.this.particleSubType);
                saveIntent.putExtra("frame_type", VideoEditorActivity.this.frameType);
                saveIntent.putExtra("frame_sub_type", VideoEditorActivity.this.frameSubType);
                saveIntent.putExtra("music_type", VideoEditorActivity.this.musicType);
                saveIntent.putExtra("music_sub_type", VideoEditorActivity.this.musicSubType);
                saveIntent.putExtra("motion", VideoEditorActivity.this.motionEnabled);
                saveIntent.putExtra("speed", VideoEditorActivity.this.playbackSpeed);
                VideoEditorActivity.this.startActivity(saveIntent);
            }
        });



        // The preview layout is inflated into its holder before any of the views inside it are
        // looked up.
        previewHolder = findViewById(R.id.video_maker_layout_holder);
        View binding = layoutInflater.inflate(R.layout.video_maker_layout, null);
        previewHolder.addView(binding);
        curTimeView = findViewById(R.id.tv_cur_time);
        endTimeView = findViewById(R.id.tv_end_time);
        timerProgress = previewHolder.findViewById(R.id.pb_timer);
        playButtonLayout = previewHolder.findViewById(R.id.fl_play);
        // Tapping the play overlay hides it and resumes playback with audio focus.
        playButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playButtonLayout.setVisibility(View.GONE);
                previewPlayer.play();
                requestAudioFocus();
            }
        });
        previewContainer = previewHolder.findViewById(R.id.video_maker_layout);
        // The preview is centred in its RelativeLayout parent and sized as a square as wide as the
        // screen. The posted layout pass below may shrink it.
        RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) previewContainer.getLayoutParams();
        containerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        previewContainer.setLayoutParams(containerParams);
        AnimMath.setSize(previewContainer, ColorUtil.screenSize(this).x, ColorUtil.screenSize(this).x);
        // The first gallery bitmap fills the placeholder image until animations run.
        if (CustomGalleryActivity.videoBitmaps != null) {
            Bitmap previewBitmap = CustomGalleryActivity.videoBitmaps[0];
            ImageView imagePreview = previewContainer.findViewById(R.id.image_when_no_animation);
            imagePreview.setImageBitmap(previewBitmap);
        }
        // A double tap on the preview toggles motion (feature code 536)
        previewContainer.setOnClickListener(new View.OnClickListener() {
            // Each listener keeps its own timestamp, and two taps less than 300 ms apart count as
            // a double tap. Taps at 1000 and 1250 ms toggle motion; taps at 1000 and 1400 ms do
            // not. Because the timestamp updates on every tap, a quick third tap at 1450 ms
            // toggles again.
            long lastTapTime = 0;

            @Override
            public void onClick(View view) {
                long currentTapTime = System.currentTimeMillis();
                if ((currentTapTime - lastTapTime) < 300) {
                    motionController.toggle();
                    restartAnimation(536, currentFeatureIndex);
                }
                lastTapTime = currentTapTime;
            }
        });
        // Built over the gallery bitmaps with this activity as its EditorListener. Its views are
        // set up later, by initViews after layout.
        previewPlayer = new SlideshowRenderer(activity, previewContainer, CustomGalleryActivity.videoBitmaps, false, this);
        watermarkView = new WatermarkView(appContext, previewContainer, false);
        motionController = new MotionController(appContext, rootView, galleryImageCount);
        // The motion button follows the same path as the double tap: toggle, then re-apply code
        // 536 and restart the preview.
        motionController.toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                motionController.toggle();
                restartAnimation(536, currentFeatureIndex);
            }
        });
        speedController = new SpeedController(appContext, rootView, galleryImageCount);
        // A new speed restarts the preview with it: applyFeatureState reads
        // speedController.speedValue when the speed feature is applied.
        speedController.listener = new SpeedController.SpeedListener() {
            @Override
            public void onSpeedValueChange(int i) {
                restartAnimation(321, currentFeatureIndex);
            }
        };
        slidingNotification = new SlidingNotification(rootView);
        // All three per-feature arrays are sized by featureCount and filled in EffectType order by
        // the loop below.
        featureDataArray = new EffectBuilder[featureCount];
        defaultSpeedValue = 80;
        featureViews = new View[featureCount];
        featureViewsContainer = findViewById(R.id.feature_recycler_views_container);
        featureAdapters = new FeatureAdapter[featureCount];
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        for (int i = 0; i < featureCount; i++) {
            featureDataArray[i] = new EffectBuilder(this, EffectType.values()[i]);
            EffectType type = EffectType.values()[i];
            // Recycler view
            if (type == EffectType.MOTION) {
                featureViews[i] = motionController.motionView;
            } else if (type == EffectType.SPEED) {
                featureViews[i] = speedController.speedView;
            } else {
                // Every feature other than motion and speed gets a RecyclerView that stays hidden
                // until its tab is chosen. Its own adapter reports back to this activity.
                RecyclerView recyclerView = new RecyclerView(this, null);
                recyclerView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                featureViewsContainer.addView(recyclerView);
                recyclerView.setVisibility(View.GONE);
                featureViews[i] = recyclerView;
                featureAdapters[i] = new FeatureAdapter(this, recyclerView, type, featureDataArray[i]);
                featureAdapters[i].listener = this;
                recyclerView.setAdapter(featureAdapters[i]);
                // The hint hides while the list is dragged and is placed again when scrolling
                // stops, because its position is measured from the selected item's place on
                // screen.
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            showReshufflePopup(false);
                        }
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            showReshufflePopup(true);
                        }
                    }
                });
            }
        }
        // The strip gets the same feature data, so its tabs and sub-items match the panels.
        featureStripController = new FeatureGalleryView(this, rootView, featureDataArray, galleryImageCount);
        featureStripController.callback = new EditorListener() {
            // Selecting the tab that is already current does nothing. Otherwise featureType is
            // used as an EffectType ordinal, the type, index and adapter move to the new tab,
            // every panel is hidden and the chosen one is shown. The refresh that follows does not
            // restart the preview.
            public void onFeatureTypeSelected(int featureType, int index) {
                if (currentFeatureIndex == index) {
                    return;
                }
                currentFeatureType = EffectType.values()[featureType];
                currentFeatureIndex = index;
                currentFeatureAdapter = featureAdapters[index];

                // Hide all views first
                for (View childView : featureViews) {
                    childView.setVisibility(View.GONE);
                }
                // Then show the active view
                featureViews[index].setVisibility(View.VISIBLE);

                refreshFeatures(false, false);
            }
        };
        // Runs after the first layout pass, when the holder and container have real sizes.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                int holderW = previewHolder.getWidth();
                int holderH = previewHolder.getHeight();
                int containerW = previewContainer.getWidth();
                int containerH = previewContainer.getHeight();
                // If the square preview plus the bottom offset overflows the holder, the square
                // shrinks by the overflow. A 1080px square with a 120px offset in a 1100px-high
                // holder overflows by 100 and becomes 980 x 980.
                if (containerH + VideoEditorActivity.this.bottomOffsetPx > holderH) {

                    int newSize = containerH - ((containerH + VideoEditorActivity.this.bottomOffsetPx) - holderH);
                    AnimMath.setSize(VideoEditorActivity.this.previewContainer, newSize, newSize);
                }
                // The renderer's views are set up only after the final size has been applied.
                previewPlayer.initViews(previewContainer);
                int layoutWidth = previewContainer.getLayoutParams().width;
                int layoutHeight = previewContainer.getLayoutParams().height;
                watermarkView.startAnimation();
                // A second post waits for the current panel to lay out before the first full
                // apply. playerReady is set only afterwards, so onResume cannot start playback
                // earlier.
                featureViews[currentFeatureIndex].post(new Runnable() {
                    @Override
                    public void run() {
                        refreshFeatures(true, true);
                        getWindow().clearFlags(16);
                        playerReady = true;
                    }
                });
            }
        });
        bannerContainer = findViewById(R.id.ll_banner);
        TextView txtBanner = (TextView) findViewById(R.id.banner_txt);
        // The more-apps banner shows only when the remote list is non-empty and the
        // showMoreAppBanner flag equals "yes".
        if (RemoteConfig.moreAppList != null && RemoteConfig.moreAppList.size() > 0 && AdConfig.showMoreAppBanner.equals("yes")) {
            View bannerView = getLayoutInflater().inflate(R.layout.banner_clone, null);
            ImageView iconView = (ImageView) bannerView.findViewById(R.id.app_icon);
            TextView titleText = (TextView) bannerView.findViewById(R.id.app_title);
            TextView descText = (TextView) bannerView.findViewById(R.id.app_des);
            Button actionButton = (Button) bannerView.findViewById(R.id.button_action);
            bannerContainer.removeAllViews();
            bannerContainer.addView(bannerView);
            // Rotates through the list with a shared static index that wraps to 0 when it reaches
            // the list size. With 3 apps and an index of 2, the next banner uses index 0.
            int index = ++AdConfig.moreAppIndex;
            if (RemoteConfig.moreAppList.size() == AdConfig.moreAppIndex) {
                AdConfig.moreAppIndex = 0;
            }
            index = AdConfig.moreAppIndex;
            RequestManager glide = Glide.with(this);
            AppIconLoader.loadAppIcon(RemoteConfig.moreAppList.get(index), glide, iconView);
            titleText.setText(RemoteConfig.moreAppList.get(index).getAppName());
            descText.setText(RemoteConfig.moreAppList.get(index).getAppDescription());
            actionButton.setText("download");
            bannerView.setOnClickListener(new VideoEditorMoreAppBannerListener(this, index));
            actionButton.setOnClickListener(new VideoEditorMoreAppTapListener(this, index));
            MainApplication.logEvent("moreapp_Banner_show");
            YandexMetrica.reportEvent("moreapp_Banner_show");

        }
        // A banner is requested only when onlyShowMoreAppBanner equals "no" and the device is
        // online. Once loaded, it replaces the more-apps banner in the same container.
        if (AdConfig.onlyShowMoreAppBanner.equals("no")) {
            if (AdConfig.isOnline(this)) {
                loadBannerAd(VideoEditorActivity.this, AdConfig.bannerId, bannerContainer);
            }


        }
        MainApplication.logEvent("onCreate_VideoEditor");
    }

    /**
     * Prepares a picked song. Before the work it resolves the temp file path. In the background it
     * opens the source with AudioTrimmer, converts the trim bounds to frame indices and runs the
     * trim. Back on the main thread it publishes the file URI, refreshes the current feature and
     * resumes playback.
     */
    public class MusicPrepareTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            // Resolves the shared temp file path before the background work starts; doInBackground
            // resolves the same path again.
            String appFolder = AdConfig.appFolderName;
            AdConfig.createFolder("Particle_Video_Maker/audio/music");
            File musicDir = new File(AdConfig.storageRoot, "Particle_Video_Maker/audio/music");
            tempAudioPath = new File(musicDir, "temp.mp3").getAbsolutePath();
        }


        @Override
        public Void doInBackground(Void... params) {
            MediaScannerConnection.scanFile(VideoEditorActivity.this, new String[]{tempAudioPath},
                    new String[]{"audio/*"}, null);
            long parseLong = Long.parseLong(VideoEditorActivity.this.startTime);
            long parseLong2 = Long.parseLong(VideoEditorActivity.this.endTime);
            String formatDuration = formatDuration(parseLong);
            String formatDuration2 = formatDuration(parseLong2 - parseLong);
            VideoEditorActivity activity = VideoEditorActivity.this;
            try {
                activity.audioDecoder = AudioTrimmer.create(activity.audioPath, new VideoEditorProgressListener(activity));
            } catch (IOException e) {
                e.printStackTrace();
                e.getMessage();
                // A song that can't be read changes nothing: the preview keeps its music.
                cancel(false);
                return null;
            }
            String appFolder = AdConfig.appFolderName;
            AdConfig.createFolder("Particle_Video_Maker/audio/music");

            File musicDir = new File(AdConfig.storageRoot, "Particle_Video_Maker/audio/music");
            tempAudioPath = new File(musicDir, "temp.mp3").getAbsolutePath();
            // The bounds are truncated to whole seconds, so 12500 ms becomes 12 s.
            int parseInt = Integer.parseInt(VideoEditorActivity.this.startTime) / 1000;
            int parseInt2 = Integer.parseInt(VideoEditorActivity.this.endTime) / 1000;
            VideoEditorActivity activity2 = VideoEditorActivity.this;
            activity2.audioSampleRate = activity2.audioDecoder.getSampleRate();
            VideoEditorActivity activity3 = VideoEditorActivity.this;
            activity3.samplesPerFrame = activity3.audioDecoder.getSamplesPerFrame();
            VideoEditorActivity activity4 = VideoEditorActivity.this;
            // Converts seconds to a frame index rounded to the nearest frame. 12 s at 44100 Hz
            // with 1152 samples per frame gives 459.375, plus 0.5 truncated, which is frame 459.
            int i4 = (int) (parseInt * 1.0d * activity4.audioSampleRate / activity4.samplesPerFrame + 0.5d);
            int i5 = (int) (parseInt2 * 1.0d * activity4.audioSampleRate / activity4.samplesPerFrame + 0.5d);
            // The trim runs here, on the task's background thread, so the song is written before
            // onPostExecute hands it to the preview.
            new AudioTrimThread(activity4, i4, i5).run();
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            MediaScannerConnection.scanFile(VideoEditorActivity.this, new String[]{tempAudioPath}, null, null);
            SharedUriHolder.sharedUri = Uri.fromFile(new File(tempAudioPath));
            // currentFeatureAdapter must be non-null here, so a tab with an adapter has to be
            // current when the task finishes. The preview is restarted only if that adapter's
            // reshuffle flag is set.
            currentFeatureAdapter.setFeatureState(1, 0);
            refreshFeatures(currentFeatureAdapter.reshuffle, false);
            // The song list is then hidden, Done is shown and playback resumes with focus, just as
            // when backing out of the song list.
            VideoEditorActivity.this.songsRecyclerView.setVisibility(8);
            VideoEditorActivity.this.doneButton.setVisibility(0);
            VideoEditorActivity.this.playButtonLayout.setVisibility(8);
            VideoEditorActivity.this.previewPlayer.play();
            VideoEditorActivity.this.requestAudioFocus();
        }
    }

    /**
     * Copies one feature's selection from the adapter at featureIndex into this activity's fields
     * and pushes it to the renderer, branching on the feature code. A code that matches no branch
     * changes nothing, apart from the first-launch music check at the end.
     */
    public final void applyFeatureState(int featureType, int featureIndex) {
        FeatureAdapter featureAdapter = this.featureAdapters[featureIndex];
        // Stays false unless the motion controller is enabled, so a disabled controller always
        // yields motion off.
        boolean motionEnabled = false;
        // Slide animations
        if (featureType == -329) {
            this.animationType = featureAdapter.selectedItem.itemPosition;
            this.animationSubType = featureAdapter.selectedItem.subItemPosition;
            List<AnimationItem> list = this.animationsList;
            if (list != null) {
                list.clear();
            }
            this.animationsList = new ArrayList<>();
            // A single image gets the one -200 entry, whatever animation is selected.
            if (this.galleryImageCount == 1) {
                this.animationsList.add(new AnimationItem(-200, 0));
            } else {
                int i3 = this.animationType;
                // -50 picks a random unlocked animation from each section
                if (i3 == -50) {
                    EffectBuilder AnimationsCombo = this.featureDataArray[featureIndex];
                    List<AnimationItem> arrayList = new ArrayList<>();
                    // The last two sections are never drawn from. A one-effect section contributes
                    // its effect if unlocked, and a -150 sub-item becomes a random value between 1
                    // and the section's span. Larger sections draw one unlocked effect from
                    // positions 1 to span.
                    for (int i4 = 0; i4 < AnimationsCombo.sections.size() - 2; i4++) {
                        Section internalPackItem = AnimationsCombo.sections.get(i4);
                        if (internalPackItem.effects.size() == 1) {
                            FeatureSubItem subType = internalPackItem.effects.get(0);
                            if (!subType.isLocked) {
                                int type2 = subType.itemPosition;
                                int subItemPosition2 = subType.subItemPosition;
                                if (subItemPosition2 == -150) {
                                    subItemPosition2 = AnimMath.randomInRange(1, internalPackItem.span);
                                }
                                arrayList.add(new AnimationItem(type2, subItemPosition2));
                            }
                        } else {
                            List<Integer> arrayList2 = new ArrayList<>();
                            // Position 0 is skipped, and span must be at most effects.size() - 1
                            // for these lookups to stay in range.
                            for (int i5 = 1; i5 <= internalPackItem.span; i5++) {
                                if (!internalPackItem.effects.get(i5).isLocked) {
                                    arrayList2.add(i5);
                                }
                            }
                            // A section whose effects are all locked is left out, as a locked
                            // single effect is.
                            if (!arrayList2.isEmpty()) {
                                // Picks a random entry of the unlocked positions and uses the
                                // effect at that position. With unlocked positions [1, 3, 4] and a
                                // random index of 2, effect 4 is used.
                                int randomIndex = arrayList2.get(AnimMath.randomInRange(0, arrayList2.size() - 1));
                                arrayList.add(new AnimationItem(internalPackItem.effects.get(randomIndex).itemPosition, internalPackItem.effects.get(randomIndex).subItemPosition));
                            }
                        }
                    }
                    // Shuffled so that the order of the picked animations changes as well as the
                    // picks themselves.
                    Collections.shuffle(arrayList);
                    this.animationsList = arrayList;
                } else {
                    // A concrete choice plays on its own, as one item with its sub-position.
                    this.animationsList.add(new AnimationItem(i3, this.animationSubType));
                }
            }
            this.previewPlayer.setItems(this.animationsList);
        } else if (featureType == -263) {
            // Particles
            this.particleType = featureAdapter.selectedItem.itemPosition;
            this.particleSubType = featureAdapter.selectedItem.subItemPosition;
            this.previewPlayer.setParticleEffect(this.particleType, this.particleSubType);
        } else if (featureType == -958) {
            // Frames
            this.frameType = featureAdapter.selectedItem.itemPosition;
            this.frameSubType = featureAdapter.selectedItem.subItemPosition;
            this.previewPlayer.overlay.loadTemplate(this.frameType, this.frameSubType);
        } else if (featureType == 147) {
            // Image filters
            this.filterIndex = featureAdapter.selectedItem.itemPosition;
            // The filter is always applied to the original selectedBitmaps, so switching filters
            // never stacks them. The result replaces the static videoBitmaps that onCreate also
            // reads.
            CustomGalleryActivity.videoBitmaps = new EffectApplier(this).apply(this.filterIndex, CustomGalleryActivity.selectedBitmaps);
            this.previewPlayer.setBitmaps(CustomGalleryActivity.videoBitmaps);
        } else if (featureType == -607) {
            // Music
            if (!firstLaunch) {
                if (musicReset) {
                    musicType = 0;
                    musicReset = false;
                } else {
                    musicType = 1;
                }
                musicSubType = 0;
                previewPlayer.setMusic(musicType, musicSubType);
            } else {
                musicType = 2;
                musicSubType = 1;
            }
        } else if (featureType == 536) {
            // Motion
            MotionController motionController = this.motionController;
            if (motionController.enabled) {
                motionEnabled = motionController.active;
            }
            this.motionEnabled = motionEnabled;
            previewPlayer.zoomEnabled = motionEnabled;
        } else if (featureType == 321) {
            // Speed
            this.playbackSpeed = 1.0f / this.speedController.speedValue;
            this.previewPlayer.setSpeed(playbackSpeed);
        }

        // Runs after every branch, so on first launch the renderer keeps music 2/1 whichever
        // feature was applied.
        if (firstLaunch) {
            previewPlayer.setMusic(2, 1);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            audioManager.abandonAudioFocus(this);
            previewPlayer.pause();
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {

        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            previewPlayer.play();
        }
    }

    @Override
    public void onBackPressed() {
        // Every back press first asks for an interstitial. It then closes the innermost open
        // layer: the song list, then the renderer's editing page, and the exit dialog only when
        // neither is showing.
        InterstitialAdManager.showInterstitial(this, "VideoEditor_OnCreate");
        MainApplication.logEvent("onBack_VideoEditAct");
        // Closing the song list stops the picker's static player and resumes the preview with
        // focus.
        if (songsRecyclerView.getVisibility() == View.VISIBLE) {
            if (MyMusicActivity.mediaPlayer != null) {
                MyMusicActivity.mediaPlayer.stop();
            }
            songsRecyclerView.setVisibility(View.GONE);
            doneButton.setVisibility(View.VISIBLE);
            playButtonLayout.setVisibility(View.GONE);
            previewPlayer.play();
            requestAudioFocus();
            return;
        }
        SlideshowRenderer videoPlayer = previewPlayer;
        if (videoPlayer != null) {
            boolean menuVisible;
            // Any link in the overlay.overlay.editSession chain may be missing. A failure counts as
            // the menu not being shown.
            try {
                ViewGroup menuLayout = videoPlayer.overlay.overlay.editSession.editingPage;
                menuVisible = menuLayout != null && menuLayout.getVisibility() == View.VISIBLE;
            } catch (Exception e) {
                e.printStackTrace();
                menuVisible = false;
            }
            if (menuVisible) {
                try {
                    previewPlayer.overlay.overlay.editSession.hide();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
        // The dialog offers exit, save and stay, and touching outside it does not dismiss it.
        Dialog exitDialog = new Dialog(VideoEditorActivity.this);
        exitDialog.setContentView(R.layout.dialog_exit_without_save);
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        exitDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        exitDialog.setCanceledOnTouchOutside(false);
        LinearLayout yes = (LinearLayout) exitDialog.findViewById(R.id.ll_exit);
        LinearLayout btnsavetoexit = (LinearLayout) exitDialog.findViewById(R.id.ll_save);
        LinearLayout no = (LinearLayout) exitDialog.findViewById(R.id.ll_no);

        yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Exiting discards the state kept in statics, which would otherwise outlive this
                // activity: the trimmed-song URI and the strip's current position.
                if (exitDialog != null && exitDialog.isShowing()) {
                    exitDialog.dismiss();
                }
                SharedUriHolder.sharedUri = null;

                VideoEditorActivity.this.finish();
                FeatureGalleryView.currentPosition = 1;
            }
        });
        btnsavetoexit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same hand-off as the Done button, made without finishing this activity.
                if (exitDialog != null && exitDialog.isShowing()) {
                    exitDialog.dismiss();
                }
                File savedPhotosFile = new File(TextJoiner.join(KeyBuilder.builderOf(activity.getExternalCacheDir().getAbsolutePath()), File.separator, "Creation History"));
                if (!savedPhotosFile.exists()) {
                    savedPhotosFile.mkdirs();
                }
                File photoFile = AnimMath.resolveFile(savedPhotosFile.getAbsolutePath(), getIntent().getStringExtra("video_creation_folder_name"));
                photoFile.getAbsolutePath();
                Intent saveIntent = new Intent(VideoEditorActivity.this, VideoSaveActivity.class);
                saveIntent.putExtra("file_dir", photoFile.getAbsolutePath());
                saveIntent.putExtra("animations_list", (Serializable) VideoEditorActivity.this.animationsList);
                saveIntent.putExtra("particle_type", VideoEditorActivity.this.particleType);
                saveIntent.putExtra("particle_sub_type", VideoEditorActivity.this.particleSubType);
                saveIntent.putExtra("frame_type", VideoEditorActivity.this.frameType);
                saveIntent.putExtra("frame_sub_type", VideoEditorActivity.this.frameSubType);
                saveIntent.putExtra("music_type", VideoEditorActivity.this.musicType);
                saveIntent.putExtra("music_sub_type", VideoEditorActivity.this.musicSubType);
                saveIntent.putExtra("motion", VideoEditorActivity.this.motionEnabled);
                saveIntent.putExtra("speed", VideoEditorActivity.this.playbackSpeed);
                VideoEditorActivity.this.startActivity(saveIntent);
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (exitDialog != null && exitDialog.isShowing()) {
                    exitDialog.dismiss();
                }

            }
        });
        if (!exitDialog.isShowing()) {
            exitDialog.show();

        }

    }

    @Override
    public void onPause() {
        MainApplication.logEvent("onPause_VideoEditAct");
        previewPlayer.pause();
        watermarkView.stopAnimation();
        if (songsRecyclerView.getVisibility() == View.VISIBLE) {
            if (MyMusicActivity.mediaPlayer != null) {
                MyMusicActivity.mediaPlayer.pause();
            }
            songsRecyclerView.setVisibility(View.GONE);
            doneButton.setVisibility(View.VISIBLE);


        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Without access per ColorUtil.hasAccess, the screen finishes at once; super.onResume is
        // still called first, as the framework requires.
        if (!ColorUtil.hasAccess(this)) {
            super.onResume();
            finish();
            return;
        }
        MainApplication.logEvent("onResume_VideoEditAct");
        // Playback resumes only once the first full apply in onCreate has run.
        if (playerReady) {
            playButtonLayout.setVisibility(View.GONE);
            previewPlayer.play();
            requestAudioFocus();
            watermarkView.startAnimation();
            getWindow().clearFlags(16);
        }
        // After the purchase flag is set, every feature whose store_pack_purchased_<code> key is
        // true has all its effects unlocked, and each adapter rebinds. Null sections, effects and
        // adapters are skipped. The flag is not cleared here, so this repeats on every resume
        // until onCreate removes it.
        if (prefsEditor.preferences.getBoolean("purchase_from_store_occurred", false)) {
            for (int i = 0; i < this.featureCount; i++) {
                if (this.featureDataArray[i] != null) {
                    int code = EffectType.values()[i].code;
                    if (prefsEditor.getBoolean(KeyBuilder.builderOf("store_pack_purchased_").append(code).toString(), false)) {
                        for (int j = 0; j < featureDataArray[i].sections.size(); j++) {
                            if (this.featureDataArray[i].sections.get(j) != null) {
                                for (int k = 0; k < featureDataArray[i].sections.get(j).effects.size(); k++) {
                                    if (this.featureDataArray[i].sections.get(j).effects.get(k) != null) {
                                        this.featureDataArray[i].sections.get(j).effects.get(k).isLocked = false;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            for (int i2 = 0; i2 < this.featureDataArray.length; i2++) {
                if (this.featureAdapters[i2] != null) {
                    this.featureAdapters[i2].notifyDataSetChanged();
                }
            }
        }
        super.onResume();
    }
}
