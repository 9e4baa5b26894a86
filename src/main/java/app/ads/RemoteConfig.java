/*
 * Loads the app's ad configuration, keeping static state that the timeout tasks and callbacks
 * share. parseConfig reads a JSON reply and copies each known key into AdConfig or
 * InterstitialAdManager fields, persisting ad unit ids and splash flags through AdConfig.prefs. It
 * then stops the ads key countdown, starts the more-apps request and may reload splash ads.
 * loadMoreApps fetches the more-apps list while MoreAppTimeoutTask counts seconds on the shared
 * handler. parseConfig, showUpdateDialog and the timeout toasts all read activity, so it must be
 * set before any of them run.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;

import com.galrono.slideshowmaker.videomaker.MainApplication;
import com.galrono.slideshowmaker.videomaker.R;
import com.galrono.slideshowmaker.videomaker.activity.SplashScreenActivity;
import com.galrono.slideshowmaker.videomaker.ads.SplashOpenAds;
import com.galrono.slideshowmaker.videomaker.moredata.APIClient;
import com.galrono.slideshowmaker.videomaker.moredata.APIInterface;
import com.galrono.slideshowmaker.videomaker.moredata.More_app;
import com.galrono.slideshowmaker.videomaker.moredata.Moreapp_data;
import com.galrono.slideshowmaker.videomaker.utils.AdConfig;
import com.yandex.metrica.YandexMetrica;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfig {
    /**
     * Rebuilt on each loadMoreApps call. If building throws, it keeps its previous value, which is
     * null before the first successful build.
     */
    public static APIInterface apiService;
    /**
     * Created once and reused by every later showUpdateDialog call, so it stays bound to the
     * activity that was current when it was first created.
     */
    public static Dialog updateDialog;
    /**
     * Context for prefs writes, toasts, the update dialog and ad loads. It must be non-null before
     * parseConfig or a timeout task runs.
     */
    public static Activity activity;
    public static ConfigApi configApi;

    /**
     * The no-argument Handler binds to the looper of the thread that first loads this class. Both
     * timeout tasks repost themselves on it.
     */
    public static final Handler handler = new Handler();
    /**
     * Holds only the most recently started watchdog. loadMoreApps replaces it, so the stop methods
     * can remove only the latest task.
     */
    public static Runnable timerTask;
    /**
     * Shared by both timeout tasks. loadMoreApps resets it to 0, and parseConfig logs it as the
     * load time.
     */
    public static int elapsedSeconds;
    /**
     * Gates the counting only: while false, a running task still reposts but elapsedSeconds stops
     * rising.
     */
    public static boolean timerRunning = true;
    public static String tag = RemoteConfig.class.getName();
    public static boolean hasLoaded = false;

    /**
     * Filled asynchronously by the more-apps callback. It is replaced by a new empty list on each
     * request.
     */
    public static List<Moreapp_data> moreAppList = new ArrayList<>();

    /**
     * Starts the 120-second watchdog before the request so a call that never answers still times
     * out. It then builds the service from AdConfig.moreAppUrl and enqueues the call for
     * AdConfig.moreAppAcName. The null-service, success and failure paths each end in stopTimer.
     */
    public static void loadMoreApps() {
        // Count and gate are reset together. An earlier stop leaves timerRunning false, which
        // would freeze the new count.
        elapsedSeconds = 0;
        timerRunning = true;
        timerTask = new MoreAppTimeoutTask();
        // The first run counts one second and reposts, so the count reaches 120 about two minutes
        // after this post.
        handler.post(timerTask);
        MainApplication.logEvent("moreapp_req");
        YandexMetrica.reportEvent("moreapp_req");
        try {
            apiService = APIClient
                    .getClient(AdConfig.moreAppUrl)
                    .create(APIInterface.class);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        // Only a null service ends the watchdog here. Without this stop, the task would run on to
        // the 120-second toast.
        if (apiService == null) {
            RemoteConfig.stopTimer();
        } else {
            // Made before the call, so results of this request are never appended to an earlier
            // request's entries.
            moreAppList = new ArrayList<>();
            Call<More_app> call = apiService.getmore_list(AdConfig.moreAppAcName);
            call.enqueue(new Callback<More_app>() {
                @Override
                public void onResponse(Call<More_app> call, Response<More_app> response) {
                    MainApplication.logEvent("moreapp_success");
                    YandexMetrica.reportEvent("moreapp_success");
                    RemoteConfig.stopTimer();

                    if (response.code() == 200) {
                        More_app catList = response.body();
                        if (catList != null) {
                            List<Moreapp_data> app_List = catList.getData();

                            if (app_List != null && !app_List.isEmpty()) {

                                moreAppList.addAll(app_List);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<More_app> call1, Throwable t) {
                    MainApplication.logEvent("moreapp_onFailure");
                    YandexMetrica.reportEvent("moreapp_onFailure");
                    call1.cancel();
                    RemoteConfig.stopTimer();
                }
            });
        }
    }

    /**
     * Expects {"data":[{"config":[{"key":…,"value":…}]}]}. getJSONArray, getJSONObject and
     * getString throw JSONException when a member is missing, which abandons the rest of the
     * parse, including the countdown stop and follow-up loads. Each data entry is handled in full,
     * so the steps after the key loop run once per entry, e.g. twice for a data array of two.
     */
    public static void parseConfig(String jsonData) {

        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            JSONArray dataArray = jsonObject.getJSONArray("data");

            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject dataObject = dataArray.getJSONObject(i);
                JSONArray configArray = dataObject.getJSONArray("config");

                int configArraysize=configArray.length();
                for (int j = 0; j < configArraysize; j++) {
                    JSONObject configItem = configArray.getJSONObject(j);
                    String key = configItem.getString("key");
                    String value = configItem.getString("value");

                    // Each ad unit id is stored in memory and in prefs only when it differs from
                    // the current value, so unchanged keys cost no prefs write. A key matching no
                    // branch is ignored.
                    if (key.equals("google_appopen")) {
                        if (value != null) {
                            String newAppOpenId = configItem.getString("value");
                            // AdConfig.appOpenId is the receiver of equals here, so it must be
                            // non-null. The other id branches call equals on the new value
                            // instead.
                            if (!AdConfig.appOpenId.equals(newAppOpenId)) {
                                AdConfig.appOpenId = newAppOpenId;
                                AdConfig.prefs.putString(activity, "google_appopen", AdConfig.appOpenId);
                            }
                        }
                    } else if (key.equals("google_appopensplash")) {
                        if (value != null) {
                            String newAppOpenSplashId ="" + configItem.getString("value");
                            if (!newAppOpenSplashId.equals(AdConfig.appOpenSplashId)) {
                                AdConfig.appOpenSplashId = newAppOpenSplashId;
                                AdConfig.prefs.putString(activity, "google_appopensplash", AdConfig.appOpenSplashId);
                            }
                        }
                    } else if (key.equals("google_interstitial")) {
                        if (value != null) {
                            String newInterstitialId = configItem.getString("value");
                            if (!newInterstitialId.equals(AdConfig.interstitialId)) {
                                AdConfig.interstitialId = newInterstitialId;
                                AdConfig.prefs.putString(activity, "google_interstitial", AdConfig.interstitialId);
                            }
                        }
                    } else if (key.equals("google_interstitial_extra")) {
                        if (value != null) {
                            String newInterstitialExtraId = configItem.getString("value");
                            if (!newInterstitialExtraId.equals(AdConfig.interstitialExtraId)) {
                                AdConfig.interstitialExtraId = newInterstitialExtraId;
                                AdConfig.prefs.putString(activity, "google_interstitial_extra", AdConfig.interstitialExtraId);
                            }
                        }
                    } else if (key.equals("google_interstitial_exit")) {
                        if (value != null) {
                            String newExitInterstitialId = configItem.getString("value");
                            if (!newExitInterstitialId.equals(AdConfig.interstitialExitId)) {
                                AdConfig.interstitialExitId = newExitInterstitialId;
                                AdConfig.prefs.putString(activity, "google_interstitial_exit", AdConfig.interstitialExitId);
                            }
                        }
                    } else if (key.equals("google_banner")) {
                        if (value != null) {
                            String newBannerId = configItem.getString("value");
                            if (!newBannerId.equals(AdConfig.bannerId)) {
                                AdConfig.bannerId = newBannerId;
                                AdConfig.prefs.putString(activity, "google_banner", AdConfig.bannerId);
                            }
                        }
                    } else if (key.equals("google_banner_extra")) {
                        if (value != null) {
                            String newBannerExtraId = configItem.getString("value");
                            if (!newBannerExtraId.equals(AdConfig.bannerExtraId)) {
                                AdConfig.bannerExtraId = newBannerExtraId;
                                AdConfig.prefs.putString(activity, "google_banner_extra", AdConfig.bannerExtraId);
                            }
                        }
                    } else if (key.equals("google_native")) {
                        if (value != null) {
                            String newNativeId = configItem.getString("value");
                            if (!newNativeId.equals(AdConfig.nativeId)) {
                                AdConfig.nativeId = newNativeId;
                                AdConfig.prefs.putString(activity, "google_native", AdConfig.nativeId);
                            }
                        }
                    } else if (key.equals("google_native_extra")) {
                        if (value != null) {
                            String newNativeExtraId = configItem.getString("value");
                            if (!newNativeExtraId.equals(AdConfig.nativeExtraId)) {
                                AdConfig.nativeExtraId = newNativeExtraId;
                                AdConfig.prefs.putString(activity, "google_native_extra", AdConfig.nativeExtraId);
                            }
                        }
                    } else if (key.equals("google_native_banner")) {
                        if (value != null) {
                            String newNativeBannerId = configItem.getString("value");
                            if (!newNativeBannerId.equals(AdConfig.nativeBannerId)) {
                                AdConfig.nativeBannerId = newNativeBannerId;
                                AdConfig.prefs.putString(activity, "google_native_banner", AdConfig.nativeBannerId);
                            }
                        }
                    } else if (key.equals("google_native_banner_extra")) {
                        if (value != null) {
                            String newNativeBannerExtraId = configItem.getString("value");
                            if (!newNativeBannerExtraId.equals(AdConfig.nativeBannerExtraId)) {
                                AdConfig.nativeBannerExtraId = newNativeBannerExtraId;
                                AdConfig.prefs.putString(activity, "google_native_banner_extra", AdConfig.nativeBannerExtraId);
                            }
                        }
                    } else if (key.equals("max_ad_content_rating")) {
                        if (value != null) {
                            // Kept in memory only, not in prefs, like the more-app settings below.
                            AdConfig.maxAdContentRating = configItem.getString("value");
                        }
                    } else if (key.equals("ginter_max_inter_ads_show")) {
                        // Key and field names differ: ginter_max_inter_ads_show sets
                        // maxAdsShown and ginter_gapbetweentwointer sets minShowCount.
                        if (value != null) {
                            // Integer.parseInt throws NumberFormatException on text such as "5.0".
                            // That is not a JSONException, so it propagates out of parseConfig
                            // uncaught.
                            InterstitialAdManager.maxAdsShown = Integer.parseInt(configItem.getString("value"));
                        }
                    } else if (key.equals("ginter_gapbetweentwointer")) {
                        if (value != null) {
                            InterstitialAdManager.minShowCount = Integer.parseInt(configItem.getString("value"));
                        }
                    } else if (key.equals("ginter_CountDownTimer")) {
                        if (value != null) {
                            // Passed as the first argument to CooldownTimer when an interstitial
                            // is dismissed.
                            InterstitialAdManager.cooldownMillis = Integer.parseInt(configItem.getString("value"));
                        }
                    } else if (key.equals("firsttime")) {
                        // Boolean.parseBoolean gives true only for "true", ignoring case; any
                        // other text sets firstAdShown to false.
                        if (value != null) {
                            InterstitialAdManager.firstAdShown = Boolean.parseBoolean(configItem.getString("value"));
                        }
                    } else if (key.equals("online_splash_appopen")) {
                        if (value != null) {
                            // The splash flags are written to prefs on every parse, without the
                            // change check the ad ids use.
                            AdConfig.onlineSplashAppOpen = configItem.getString("value");
                            AdConfig.prefs.putString(activity, "online_splash_appopen", AdConfig.onlineSplashAppOpen);
                        }
                    } else if (key.equals("splash_appopen_show")) {
                        if (value != null) {
                            AdConfig.splashAppOpenShow = configItem.getString("value");
                            AdConfig.prefs.putString(activity, "splash_appopen_show", AdConfig.splashAppOpenShow);
                        }
                    } else if (key.equals("splash_inter_show")) {
                        if (value != null) {
                            AdConfig.splashInterShow = configItem.getString("value");
                            AdConfig.prefs.putString(activity, "splash_inter_show", AdConfig.splashInterShow);
                        }
                    } else if (key.equals("updatenow")) {
                        if (value != null) {
                            // Read after the loop with equals("yes"), so only an exact lowercase
                            // yes leads to the update dialog.
                            AdConfig.updateNow = configItem.getString("value");
                        }
                    } else if (key.equals("playstore_link")) {
                        if (value != null) {
                            AdConfig.playstoreLink = configItem.getString("value");
                        }
                    } else if (key.equals("show_more_app")) {
                        if (value != null) {
                            AdConfig.showMoreApp = configItem.getString("value");
                        }
                    } else if (key.equals("show_more_app_native")) {
                        if (value != null) {
                            AdConfig.showMoreAppNative = configItem.getString("value");
                        }
                    } else if (key.equals("show_more_app_native_banner")) {
                        if (value != null) {
                            AdConfig.showMoreAppNativeBanner = configItem.getString("value");
                        }
                    } else if (key.equals("show_more_app_banner")) {
                        if (value != null) {
                            AdConfig.showMoreAppBanner = configItem.getString("value");
                        }
                    } else if (key.equals("only_show_more_app_native")) {
                        if (value != null) {
                            AdConfig.onlyShowMoreAppNative = configItem.getString("value");
                        }
                    } else if (key.equals("only_show_more_app_native_banner")) {
                        if (value != null) {
                            AdConfig.onlyShowMoreAppNativeBanner = configItem.getString("value");
                        }
                    } else if (key.equals("only_show_more_app_banner")) {
                        if (value != null) {
                            AdConfig.onlyShowMoreAppBanner = configItem.getString("value");
                        }
                    } else if (key.equals("more_app_url")) {
                        if (value != null) {
                            // The loadMoreApps call near the end of this parse reads this value as
                            // its base URL, so a new value is used at once.
                            AdConfig.moreAppUrl = configItem.getString("value");
                        }
                    } else if (key.equals("more_app_ac_name")) {
                        if (value != null) {
                            // Sent as the name argument of the more-apps request.
                            AdConfig.moreAppAcName = configItem.getString("value");
                        }
                    } else if (key.equals("show_more_app_inter")) {
                        if (value != null) {
                            AdConfig.showMoreAppInter = configItem.getString("value");
                        }
                    } else if (key.equals("total_google_exit_inter_show")) {
                        if (value != null) {
                            Integer.parseInt(configItem.getString("value"));
                        }
                    }
                }

                // Only the first parse that gets this far writes this flag, and this method never
                // clears it.
                if (!AdConfig.prefs.contains(activity, "firsttime_load")) {
                    AdConfig.prefs.putBoolean(activity, "firsttime_load", true);
                }

                String appopencheck = AdConfig.appOpenId;
                String splashopencheck = AdConfig.appOpenSplashId;
                String intercheck = AdConfig.interstitialId;
                String interextracheck = AdConfig.interstitialExtraId;
                String interexitcheck =  AdConfig.interstitialExitId;
                String bannercheck = AdConfig.bannerId;
                String bannerextracheck =  AdConfig.bannerExtraId;
                String nativecheck =  AdConfig.nativeId;
                String nativeextracheck = AdConfig.nativeExtraId;
                String nativebannercheck =  AdConfig.nativeBannerId;
                String nativebannerextracheck = AdConfig.nativeBannerExtraId;
                String onlineSplashAppOpen =AdConfig.onlineSplashAppOpen;
                String splashAppOpenShow = AdConfig.splashAppOpenShow;
                String splashInterShow =  AdConfig.splashInterShow;
                String updateNow =  AdConfig.updateNow;
                String playstoreLink =  AdConfig.playstoreLink;
                String maxAdContentRating =  AdConfig.maxAdContentRating;

                String more_app_url =  AdConfig.moreAppUrl;
                String more_app_ac_name =  AdConfig.moreAppAcName;
                String onlyShowMoreApp =  AdConfig.showMoreApp;
                String onlyShowMoreAppNative =  AdConfig.showMoreAppNative;
                String onlyShowMoreAppNativeBanner = AdConfig.showMoreAppNativeBanner ;
                String onlyShowMoreAppBanner = AdConfig.showMoreAppBanner;
                String onlyShowMoreAppInter = AdConfig.showMoreAppInter;
                String onlyShowMoreNative =  AdConfig.onlyShowMoreAppNative;
                String onlyShowMoreNativeBanner = AdConfig.onlyShowMoreAppNativeBanner;
                String onlyShowMoreBanner = AdConfig.onlyShowMoreAppBanner;

                // adCompleted is set whenever an update is flagged, even if no dialog shows. The
                // dialog also needs an activity that isn't finishing, no dialog already shown and
                // main not yet launched.
                if (AdConfig.updateNow.equals("yes")) {
                    SplashOpenAds.adCompleted = true;
                    if (!activity.isFinishing() && !AdConfig.dialogShown && !SplashScreenActivity.mainLaunched) {
                        showUpdateDialog();
                    }
                }

                // Appends the seconds counted so far to the event name, e.g. a reply after 7 ticks
                // logs GETADSKEY_LOADDATA_SUCESSTIME7.
                MainApplication.logEvent("GETADSKEY_LOADDATA_SUCESSTIME" +elapsedSeconds);

                // Must come before loadMoreApps, which overwrites timerTask and resets
                // elapsedSeconds. In the other order, the ads key task could no longer be removed
                // and would keep running.
                RemoteConfig.stopCountdown();
                loadMoreApps();

                // matches treats "yes" as a regex that must cover the whole string, so here it
                // acts like equals. The splash ad state is reset before a new SplashOpenAds is
                // constructed.
                if (AdConfig.onlineSplashAppOpen.matches("yes")) {
                    SplashOpenAds.appOpenAd = null;
                    SplashOpenAds.loading = false;
                    new SplashOpenAds(MainApplication.instance, activity);
                }
                if (AdConfig.splashInterShow.matches("yes")) {
                    InterstitialAdManager.loadInterstitial(activity);
                }
            }

        } catch (JSONException e) {
            // On a JSON error the countdown is left running (unless an earlier data entry already
            // stopped it), so the ads key task can still reach its 120-second toast.
            e.getMessage();
            e.printStackTrace();

        }
    }



    /**
     * Reuses one Dialog and resets its content and window on each call. Because it is not
     * cancelable, the back key does not close it. The only listener set is on the update button.
     */
    public static void showUpdateDialog() {
        if (updateDialog == null) {
            updateDialog = new Dialog(activity);
        }
        updateDialog.setContentView(R.layout.dialog_common);
        updateDialog.getWindow().setGravity(Gravity.CENTER);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and a height that fits
        // the content. A ColorDrawable of 0 makes the window background transparent.
        updateDialog.getWindow().setLayout(-1, -2);
        updateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        updateDialog.setCancelable(false);
        // Keeps a repeated call from showing an already visible dialog again.
        if (!updateDialog.isShowing()) {
            updateDialog.show();
        }

        // setContentView above replaces the views on every call, so the listener has to be
        // attached again each time.
        updateDialog.findViewById(R.id.ll_update_now).setOnClickListener(UpdateClickListener.INSTANCE);
    }

    /**
     * Does nothing while timerTask is null, so calling it before any timer has started is
     * harmless. Clearing timerRunning also stops the count if the task runs once more.
     */
    public static void stopCountdown() {
        if (handler != null && timerTask != null) {
            timerRunning = false;
            handler.removeCallbacks(timerTask);
        }
    }

    /**
     * Same steps as stopCountdown; the more-apps paths call it. A second call is harmless because
     * removeCallbacks ignores a task that is not queued.
     */
    public static void stopTimer() {
        if (handler != null && timerTask != null) {
            timerRunning = false;
            handler.removeCallbacks(timerTask);
        }
    }

}
