/*
 * Lists the device's MP3 files from the shared audio store, lets the user filter the list by
 * typing, and fills a small banner slot with promotional content. onCreate queries MediaStore
 * sorted by title key, and loadSongs turns that cursor into MySongDetail rows. Only when at least
 * one song is found does it create the static MediaPlayer and a SongAdapter. The player callbacks
 * and the focus-loss handler refresh whichever row SongAdapter.playingPosition points at, and
 * onResume resets that shared static to -200. Audio focus is requested in onCreate and given up on
 * permanent loss and in onDestroy, where the player is also released and nulled.
 */
package com.galrono.slideshowmaker.videomaker.Music;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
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
import com.google.android.gms.ads.nativead.NativeAdView;
import com.galrono.slideshowmaker.videomaker.MainApplication;
import com.galrono.slideshowmaker.videomaker.R;
import com.galrono.slideshowmaker.videomaker.model.MySongDetail;
import com.galrono.slideshowmaker.videomaker.utils.CustomEditText;
import com.galrono.slideshowmaker.videomaker.utils.AdConfig;
import com.yandex.metrica.YandexMetrica;

import adapter.SongAdapter;
import adapter.SongFilter;

import java.util.ArrayList;

import adviews.CallToActionFinder;
import adviews.HeadlineBinder;
import adviews.IconBinder;
import adviews.NativeAdBodyBinder;
import helper.BannerClickListener;

/**
 * Implements the focus listener so the activity itself can be passed to requestAudioFocus and
 * abandonAudioFocus.
 */
public class MyMusicActivity extends AppCompatActivity implements AudioManager.OnAudioFocusChangeListener {

    /**
     * Static, so it outlives a single instance: it stays null until onCreate finds at least one
     * song, and onDestroy sets it back to null, so every reader must check for null.
     */
    public static MediaPlayer mediaPlayer;
    public RecyclerView recyclerView;
    public SongAdapter songAdapter;
    public CustomEditText searchEditText;

    /**
     * Starts empty and is replaced by the result of loadSongs; the search watcher and onResume
     * both test it for emptiness before touching songAdapter, which only exists when this list has
     * entries.
     */
    public ArrayList<MySongDetail> songs = new ArrayList<>();
    /**
     * Mirrors the search field's focus through its focus listener; onBackPressed reads it so that
     * back first leaves search mode instead of closing the screen.
     */
    public boolean searchFocused;
    public ImageView searchIcon;
    public RelativeLayout searchLayout, titleLayout;
    public AudioManager audioManager;
    /**
     * Holds the query result made in onCreate; loadSongs closes this field rather than its
     * parameter, and the two are the same cursor on that call.
     */
    public Cursor cursor = null;
    /**
     * loadSongs looks each of these columns up by name, so their order here does not matter, but
     * any column it reads must stay in this array.
     */
    public final String[] projection = {MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.ALBUM_ID};
    public FrameLayout nativeBannerContainer;
    public String tag = " jk ";
    /**
     * Once set by the first load failure it is never reset here, so each activity instance tries
     * the backup unit at most once.
     */
    public boolean adFailed = false;

    /**
     * If no installed app can handle the VIEW intent, the exception is caught and printed and the
     * call simply returns.
     */
    public void openUrl(Context context, String url) {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            context.startActivity(i);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves each column index once, then walks the rows and keeps only paths that contain
     * ".mp3" and do not contain "Android/data/". For example, ".../Music/a.mp3" is kept,
     * ".../Android/data/x/b.mp3" and ".../c.m4a" are skipped. A null or empty cursor yields an
     * empty list, and an exception partway through returns the rows collected so far.
     */
    public final ArrayList<MySongDetail> loadSongs(Cursor songCursor) {
        ArrayList<MySongDetail> tempList = new ArrayList<>();
        try {
            if (songCursor != null && songCursor.getCount() >= 1) {
                int musicIDColumn = songCursor.getColumnIndex(MediaStore.Audio.Media._ID);
                int musicArtistColumn = songCursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
                int musicAlbumIdColumn = songCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID);
                int musicTitleColumn = songCursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
                int musicPathColumn = songCursor.getColumnIndex(MediaStore.Audio.Media.DATA);
                int musicNameColumn = songCursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME);
                int musicDurationColumn = songCursor.getColumnIndex(MediaStore.Audio.Media.DURATION);
                while (songCursor.moveToNext()) {
                    int musicID = songCursor.getInt(musicIDColumn);
                    String songArtist = songCursor.getString(musicArtistColumn);
                    String songPath = songCursor.getString(musicPathColumn);
                    // A row with a null path throws here, which ends the walk through the catch
                    // below with the rows already gathered.
                    if (!songPath.contains("Android/data/") && songPath.contains(".mp3")) {
                        String songTitle = songCursor.getString(musicTitleColumn);
                        String songName = songCursor.getString(musicNameColumn);
                        String songDuration = songCursor.getString(musicDurationColumn);
                        // The flag is passed as false, and the artist string is passed twice, in
                        // both the fourth and last positions.
                        tempList.add(new MySongDetail(false, musicID, songCursor.getInt(musicAlbumIdColumn), songArtist, songTitle, songPath, songName, songDuration, songArtist));
                    }
                }
            }
        } catch (Exception e) {
            // On the error path the cursor is closed here and again after the catch; failures of
            // either close are swallowed.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ex) {
                    ex.toString();
                }
            }
            e.printStackTrace();
        }

        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception e) {
                e.toString();
            }
        }
        return tempList;
    }

    /**
     * Builds a loader for the given unit id; when an ad arrives it is inflated into the small
     * native layout, its headline, body, icon and button are bound, and it replaces whatever the
     * frame held. The listener's click and failure handlers load into nativeBannerContainer rather
     * than the frame passed in, so this method is expected to be called with that container.
     */
    public final void loadNativeAd(final FrameLayout frameLayout, String admobid) {
        AdLoader.Builder builder = new AdLoader.Builder(this, admobid);
        builder.forNativeAd(nativead -> {
            NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.googlenative_small, null);
            adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
            adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline1));
            adView.setBodyView(adView.findViewById(R.id.appinstall_body));

            adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
            // The body is only shown and filled when bindHeadline returns something other than
            // null; otherwise it is hidden but still takes up its space.
            if (HeadlineBinder.bindHeadline(nativead, (TextView) adView.getHeadlineView()) == null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) NativeAdBodyBinder.showBodyView(adView, 0)).setText(nativead.getBody());
            }

            // A missing icon is removed from layout with GONE, while a missing call to action
            // below only becomes INVISIBLE and keeps its space.
            if (nativead.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                IconBinder.bindIcon(nativead, (ImageView) adView.getIconView(), adView, 0);
            }

            if (nativead.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                ((TextView) CallToActionFinder.showCallToActionView(adView, 0)).setText(nativead.getCallToAction());
            }

            adView.setNativeAd(nativead);
            // Clearing first keeps a single child in the slot and replaces any promoted-app card
            // that onCreate put there.
            frameLayout.removeAllViews();
            frameLayout.addView(adView);
        });
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                // Each click starts a fresh load with the primary unit, so a new ad takes the slot
                // after the user taps one.
                loadNativeAd(nativeBannerContainer, AdConfig.nativeBannerId);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // retry once with the backup ad unit
                if (!(adFailed)) {
                    adFailed = true;
                    loadNativeAd(nativeBannerContainer, AdConfig.nativeBannerExtraId);
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        }).build();


            // The extras bundle carries AdConfig's maximum content rating to the AdMob adapter
            // with the request.
            Bundle bundle = new Bundle();

            bundle.putString("max_ad_content_rating", AdConfig.maxAdContentRating);

            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, bundle)
                    .build();
       adLoader.loadAd(adRequest);


    }

    /**
     * Returns true only when focus is granted for music playback; onCreate makes the request but
     * does not use the result.
     */
    public boolean requestAudioFocus() {
        int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:

                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                // Focus is given up here and no later code in this class requests it again, so a
                // later GAIN would not reach this listener.
                audioManager.abandonAudioFocus(this);
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                    try {
                        // The refresh is wrapped so that a failure in finding or updating the row
                        // cannot undo the pause above.
                        songAdapter.updatePlayState((SongAdapter.SongHolder) recyclerView.findViewHolderForAdapterPosition(SongAdapter.playingPosition));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:

                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:

                break;
        }
    }

    @Override
    public void onBackPressed() {
        MainApplication.logEvent("onBack_MyMusicAct");
        if (searchFocused) {
            searchEditText.clearFocus();
        } else {
            super.onBackPressed();
        }

        InterstitialAdManager.showInterstitial(MyMusicActivity.this, "MyMusic_OnCreate");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int versionNumber = Build.VERSION.SDK_INT;
        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(MyMusicActivity.this, R.color.screen_bg));
        View view = getWindow().getDecorView();
        if (versionNumber >= Build.VERSION_CODES.O) {
            // Clearing the light-bar flags on the API levels that support them makes the system
            // icons draw light against the screen_bg colour.
            getWindow().getDecorView().setSystemUiVisibility(view.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
        if (versionNumber >= Build.VERSION_CODES.M) {
            view.setSystemUiVisibility(view.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        window.setNavigationBarColor(ContextCompat.getColor(MyMusicActivity.this, R.color.screen_bg));

        setContentView(R.layout.activity_my_music);


        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Request audio focus for playback
        requestAudioFocus();


        StackTraceElement[] l = Thread.currentThread().getStackTrace();
        for (int i = 2; i < 5; i++)
            l[i].toString();

        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        searchIcon = findViewById(R.id.iv_search);
        searchLayout = findViewById(R.id.serch_lay);
        titleLayout = findViewById(R.id.title_lay);
        searchEditText = findViewById(R.id.edit_serch);
        // Besides recording focus in searchFocused, losing focus hides the keyboard; a throwaway
        // View stands in when the callback gets no view, only to supply a window token.
        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean z) {
                searchFocused = z;
                if (!z) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (view == null) {
                        view = new View(MyMusicActivity.this);
                    }
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

            }
        });

        // Swaps the title bar for the search bar, then focuses the field and asks for the keyboard
        // without forcing it.
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchLayout.setVisibility(View.VISIBLE);
                titleLayout.setVisibility(View.GONE);
                searchEditText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);
            }
        });


        try {
            searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Text that begins with a space is ignored; anything else, including the empty
                    // text left by clearing, is handed to a new SongFilter for the adapter. For
                    // example, " rock" does nothing while "rock" filters.
                    if (!s.toString().startsWith(" ")) {
                        s.toString().trim().length();
                        // This check also keeps SongFilter from ever receiving a null adapter,
                        // since songAdapter is only built when songs has entries.
                        if ((songs == null) || (songs.isEmpty())) {
                            Toast.makeText(MyMusicActivity.this, "Something want wrong!", Toast.LENGTH_SHORT).show();
                        } else {
                            new SongFilter(songAdapter).filter(s);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        recyclerView = findViewById(R.id.recycler_allSongs);

        // Orientation 1 is LinearLayoutManager.VERTICAL, with items in normal (not reversed)
        // order.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        ArrayList<MySongDetail> localMusicDetailsList = new ArrayList<>();

        // Sorting on the title key column orders rows by the store's collation key for titles; the
        // cursor is kept in the field so loadSongs can close it.
        cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Audio.Media.TITLE + "_key");
        songs = loadSongs(cursor);


        // With no songs, neither the player nor the adapter is created and the list stays without
        // an adapter; onPause and onResume guard on that.
        if (songs.size() > 0) {
            // The player is static, so it is shared with anything else that reads
            // MyMusicActivity.mediaPlayer until onDestroy releases it.
            mediaPlayer = new MediaPlayer();
            // The prepared and completion callbacks both redraw the row at
            // SongAdapter.playingPosition so its play state follows the player.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer2) {
                    String str = tag;
                    try {
                        songAdapter.updatePlayState((SongAdapter.SongHolder) recyclerView.findViewHolderForAdapterPosition(SongAdapter.playingPosition));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer2) {
                    String str = tag;
                    try {
                        songAdapter.updatePlayState((SongAdapter.SongHolder) recyclerView.findViewHolderForAdapterPosition(SongAdapter.playingPosition));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            });

            // The listener passed here overrides nothing.
            songAdapter = new SongAdapter(this, songs, new SongAdapter.SongAdapterListener() {

            });
            recyclerView.setAdapter(songAdapter);
        }

        final RelativeLayout nativeBanner = findViewById(R.id.rl_native_banner_ads_lay);
        nativeBannerContainer = findViewById(R.id.fm_native_banner);
        // The promoted-app card is shown only when the remote list has at least one app and the
        // flag is exactly "yes".
        if (RemoteConfig.moreAppList != null && RemoteConfig.moreAppList.size() > 0 && AdConfig.showMoreAppNativeBanner.equals("yes")) {
            LayoutInflater smallNativeInflater = getLayoutInflater();
            View smallNativeAdView = smallNativeInflater.inflate(R.layout.small_native_clone, null);
            ImageView appinstall_app_icon = smallNativeAdView.findViewById(R.id.appinstall_app_icon);
            TextView appinstall_headline1 = smallNativeAdView.findViewById(R.id.appinstall_headline1);
            TextView appinstall_body = smallNativeAdView.findViewById(R.id.appinstall_body);
            Button appinstall_call_to_action = smallNativeAdView.findViewById(R.id.appinstall_call_to_action);
            LinearLayout adview = smallNativeAdView.findViewById(R.id.adview);
            nativeBannerContainer.removeAllViews();
            nativeBannerContainer.addView(smallNativeAdView);

            // rotate through the promoted apps
            AdConfig.moreAppIndex++;
            if (RemoteConfig.moreAppList.size() == AdConfig.moreAppIndex) {
                AdConfig.moreAppIndex = 0;
            }
            final int appIndex = AdConfig.moreAppIndex;

            RequestManager requestManager = Glide.with(this);
            AppIconLoader.loadAppIcon(RemoteConfig.moreAppList.get(appIndex), requestManager, appinstall_app_icon);
            appinstall_headline1.setText(RemoteConfig.moreAppList.get(appIndex).getAppName());
            appinstall_body.setText(RemoteConfig.moreAppList.get(appIndex).getAppDescription());
            appinstall_call_to_action.setText("Install");
            // The button, the whole card and the icon each get their own listener bound to the
            // same appIndex, so all three open the same promoted app.
            appinstall_call_to_action.setOnClickListener(new BannerClickListener(MyMusicActivity.this, appIndex));
            adview.setOnClickListener(new BannerClickListener(MyMusicActivity.this, appIndex));
            appinstall_app_icon.setOnClickListener(new BannerClickListener(MyMusicActivity.this, appIndex));

            MainApplication.logEvent("moreapp_Native_banner_show");
            YandexMetrica.reportEvent("moreapp_Native_banner_show");

        }
        // The native ad is requested only when the flag is exactly "no" and the device is online;
        // if it loads, it replaces any promoted-app card already in the slot.
        if (AdConfig.onlyShowMoreAppNativeBanner.equals("no")) {
            if (AdConfig.isOnline(this)) {

                loadNativeAd(nativeBannerContainer, AdConfig.nativeBannerId);
            }
        }
        InterstitialAdManager.showInterstitial(MyMusicActivity.this, "MyMusic_OnCreate");
        MainApplication.logEvent("onCreate_MyMusic");

    }

    @Override
    public void onPause() {
        super.onPause();
        MainApplication.logEvent("onPause_MyMusicAct");

        try {
            searchEditText.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }

        searchEditText.clearFocus();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
            }
        }, 500L);
    }

    @Override
    public void onResume() {
        super.onResume();
        MainApplication.logEvent("onResume_MyMusicAct");

        if (songs != null && !songs.isEmpty()) {
            SongAdapter.playingPosition = -200;
            songAdapter.notifyDataSetChanged();
        }
    }

    /** The screen's player is released and the audio focus given up when the screen goes. */
    @Override
    public void onDestroy() {
        // Nulling the static field after release matters because it outlives this instance, and
        // both the delayed pause from onPause and the focus handler test it for null.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        audioManager.abandonAudioFocus(this);
        super.onDestroy();
    }
}
