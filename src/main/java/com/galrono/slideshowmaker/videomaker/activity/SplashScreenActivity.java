/*
 * Runs the splash screen: it shows an animated logo, loads cached ad unit IDs, then fetches a
 * remote config with Retrofit while a delayed runnable decides what comes next. When the delay
 * ends it shows an update dialog, a splash app-open ad, or goes straight to MainActivity.
 * Connectivity is tracked two ways: isNetworkAvailable polls the active network on create, resume
 * and timeout, while networkCallback reacts to gains and losses by dismissing or showing one
 * reusable no-internet dialog. State is shared through static flags here and in SplashOpenAds,
 * RemoteConfig and AdConfig, and onCreate resets them. onPause cancels the pending runnable, and
 * onResume re-posts it or restarts the whole load.
 */
package com.galrono.slideshowmaker.videomaker.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import app.listeners.SplashInternetDialogListener;
import app.listeners.SplashRoamingSettingsListener;
import app.listeners.SplashWifiSettingsListener;

import app.ads.AdsKeyTimeoutTask;
import app.ads.ConfigApi;
import app.ads.ConfigResponseCallback;
import app.ads.RemoteConfig;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import com.bumptech.glide.Glide;
import com.galrono.slideshowmaker.videomaker.MainApplication;
import com.galrono.slideshowmaker.videomaker.R;
import com.galrono.slideshowmaker.videomaker.ads.AppOpenManagerNew;
import com.galrono.slideshowmaker.videomaker.ads.SplashOpenAds;
import com.galrono.slideshowmaker.videomaker.utils.AdConfig;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreenActivity extends AppCompatActivity
{
    /**
     * Built once in onCreate and reused. The show and dismiss helpers check isShowing, so repeated
     * calls never stack a second window.
     */
    public Dialog noInternetDialog;

    /**
     * Created in loadConfigAndStart, and kept as a field so onPause can remove timeoutRunnable and
     * onResume can post the same runnable again.
     */
    public Handler delayHandler;
    public Runnable timeoutRunnable;

    /**
     * Static, so it outlives the activity; onCreate resets it so a value from an earlier instance
     * is not carried over.
     */
    public static boolean noInternetShown = false;
    /**
     * Set in onPause, then read and cleared in onResume. Because onCreate resets it to false, the
     * first onResume after creation does nothing.
     */
    public static boolean wasPaused = false;

    // Set when the no-internet dialog is dismissed, cleared when the network returns
    public boolean noInternetDismissed = false;

    /**
     * Delay in milliseconds before timeoutRunnable decides where to go: 10000 is 10 seconds. A
     * resume after the config has loaded uses a fixed 3000 instead.
     */
    public int timeoutMillis = 10000;

    /**
     * Checked in openMainActivity so MainActivity starts at most once, even if more than one path
     * calls it.
     */
    public static boolean mainLaunched = false;

    /**
     * Code passed to onActivityResult by the launcher callback. 100 means the write-settings
     * screen was opened; -1 means nothing is pending.
     */
    public int pendingRequestCode = -1;
    /**
     * Stays null unless registerSettingsLauncher ran, which happens only when requestNetwork threw
     * in onCreate. Each launch checks for null first.
     */
    public ActivityResultLauncher<Intent> settingsLauncher = null;

    // Connectivity listener
    public ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        // Network callbacks arrive off the main thread, so dialog work is posted with
        // runOnUiThread. It is skipped once the activity is finishing.
        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);

            if (!SplashScreenActivity.this.isFinishing()) {
                SplashScreenActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SplashScreenActivity.this.dismissNoInternetDialog(); // close dialog
                        // dismissNoInternetDialog sets this flag to true when it closes the
                        // dialog, so it is cleared straight after. A restored network therefore
                        // leaves it false.
                        noInternetDismissed = false;
                    }
                });
            }
        }

        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
            super.onCapabilitiesChanged(network, capabilities);
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED);
        }

        // Losing a network asks for the dialog. showNoInternetDialog itself declines once
        // SplashOpenAds.adCompleted is true.
        @Override
        public void onLost(Network network) {
            super.onLost(network);

            if (!SplashScreenActivity.this.isFinishing()) {
                SplashScreenActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showNoInternetDialog();
                    }
                });
            }
        }
    };
    // networkCallback ends

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        try {
            // Fullscreen plus sticky immersive mode hides the status and navigation bars. Only
            // Resources.NotFoundException is caught.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        setContentView(R.layout.activity_splash);

        // These flags are static and survive the previous splash instance. Resetting them here
        // gives each launch a fresh ad state, dialog state, config-loaded flag and MainActivity
        // guard.
        AppOpenManagerNew.adShowing = true;
        SplashOpenAds.adCompleted = false;
        noInternetShown = false;
        wasPaused = false;
        RemoteConfig.hasLoaded = false;
        mainLaunched = false;

        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        for (int i = 2; i < 5; i++)
        {
            stackTrace[i].toString();
        }

        // When the "firsttime_load" key is present in prefs, ad unit IDs saved earlier are copied
        // into AdConfig before the remote fetch starts.
        if (AdConfig.prefs.contains(this,"firsttime_load"))
        {
            AdConfig.appOpenId = AdConfig.prefs.readString(this,"google_appopen");
            AdConfig.appOpenSplashId = AdConfig.prefs.readString(this,"google_appopensplash");
            AdConfig.interstitialId = AdConfig.prefs.readString(this,"google_interstitial");
            AdConfig.interstitialExtraId = AdConfig.prefs.readString(this,"google_interstitial_extra");
            AdConfig.interstitialExitId = AdConfig.prefs.readString(this,"google_interstitial_exit");
            AdConfig.bannerId = AdConfig.prefs.readString(this,"google_banner");
            AdConfig.bannerExtraId = AdConfig.prefs.readString(this,"google_banner_extra");
            AdConfig.nativeId = AdConfig.prefs.readString(this,"google_native");
            AdConfig.nativeExtraId = AdConfig.prefs.readString(this,"google_native_extra");
            AdConfig.nativeBannerId = AdConfig.prefs.readString(this,"google_native_banner");
            AdConfig.nativeBannerExtraId = AdConfig.prefs.readString(this,"google_native_banner_extra");
        }

        ImageView logoImage = (ImageView) findViewById(R.id.splash_image);
        // Glide decodes the raw resource as an animated GIF into the splash image.
        Glide.with(this)
                .asGif()
                .load(R.raw.splash_text)
                .into(logoImage);

        // Create dialog instance once
        noInternetDialog = new Dialog(this);
        noInternetDialog.setContentView(R.layout.dialog_no_internet);
        // A transparent window background lets the layout draw its own shape. The width is
        // stretched to the screen, and taps outside the dialog do not close it.
        noInternetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        noInternetDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        noInternetDialog.setCanceledOnTouchOutside(false);

        try {
            noInternetDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        // Wi-Fi settings
        LinearLayout ll_wifi = noInternetDialog.findViewById(R.id.ll_wifi);
        // Each listener gets this activity so it can act on it when a settings row is tapped.
        ll_wifi.setOnClickListener(new SplashWifiSettingsListener(this));

        // Mobile data settings
        LinearLayout ll_mobile_data = noInternetDialog.findViewById(R.id.ll_mobile_data);
        ll_mobile_data.setOnClickListener(new SplashRoamingSettingsListener(this));

        // Dismiss listener
        noInternetDialog.setOnDismissListener(new SplashInternetDialogListener(this));

        // When online, loading starts at once with the 10 s delay. When offline, only the dialog
        // is shown here; in this class, loading restarts from onResume after a pause once the
        // network is back.
        if (isNetworkAvailable(this))
        {
            loadConfigAndStart(timeoutMillis);
        }
        else
        {
            showNoInternetDialog();
        }

        // start listening for connectivity changes:
        try {
            // The request covers Wi-Fi or cellular networks with internet capability. The callback
            // stays registered until onDestroy unregisters it.
            NetworkRequest networkRequest = new NetworkRequest.Builder()
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                    .build();
            ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
            connectivityManager.requestNetwork(networkRequest, networkCallback);
        } catch (Exception e) {
            // If registration throws, the fallback opens this package's write-settings page. The
            // result returns through the launcher to onActivityResult with request code 100. The
            // launcher is registered here, in onCreate, because AndroidX rejects
            // registerForActivityResult once the activity is started.
            try {
                e.printStackTrace();

                // register the launcher and open the write-settings screen through it
                registerSettingsLauncher();

                Intent intent2 = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent2.setData(Uri.parse("package:" + getPackageName()));

                pendingRequestCode = 100;
                if (settingsLauncher != null) {
                    settingsLauncher.launch(intent2);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        MainApplication.logEvent("onCreate_SplashAct");
    }

    // helper to register the ActivityResultLauncher (call in onCreate before use)
    public final void registerSettingsLauncher() {
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        // The callback forwards the result to onActivityResult, using the code saved in
        // pendingRequestCode because StartActivityForResult carries no request code.
        ActivityResultCallback<ActivityResult> callback = new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // forward to the activity's onActivityResult
                SplashScreenActivity.this.onActivityResult(pendingRequestCode, result.getResultCode(), result.getData());
                // Reset after forwarding, so a later result is not mistaken for code 100.
                pendingRequestCode = -1;
            }
        };

        settingsLauncher = registerForActivityResult(contract, callback);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // On return from the settings screen, registration is retried whatever the resultCode. If
        // it throws again, the settings page opens again, so this repeats until requestNetwork
        // succeeds or the launch itself throws.
        if (requestCode == 100)
        {
            try
            {
                NetworkRequest networkRequest = new NetworkRequest.Builder()
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                        .build();
                ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
                connectivityManager.requestNetwork(networkRequest, networkCallback);
            }
            catch (Exception e)
            {
                try
                {
                    e.printStackTrace();

                    Intent intent2 = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    intent2.setData(Uri.parse("package:" + getPackageName()));

                    this.pendingRequestCode = 100;
                    if (settingsLauncher != null) {
                        settingsLauncher.launch(intent2);
                    }
                }
                catch (Exception e3)
                {
                    e3.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Drops the loaded splash ad reference when going back; onDestroy does the same.
        SplashOpenAds.appOpenAd = null;

        MainApplication.logEvent("SplashAct_onBack");
    }

    public final void loadConfigAndStart(int timeout)
    {
        // SplashOpenAds is constructed only while AdConfig.initialized is false. That flag is
        // never reset in this class, so here it happens once per process.
        if (!AdConfig.initialized)
        {
            AdConfig.initialized = true;
            new SplashOpenAds(MainApplication.instance,SplashScreenActivity.this);
        }

        // Marks the key timer as running and posts AdsKeyTimeoutTask on RemoteConfig.handler. It
        // runs alongside, and separately from, this activity's timeoutRunnable.
        RemoteConfig.timerRunning = true;

        MainApplication.logEvent("GETADSKEY_LOADDATA");
        RemoteConfig.timerTask = new AdsKeyTimeoutTask();
        RemoteConfig.handler.post(RemoteConfig.timerTask);
        long startTime = System.currentTimeMillis();

        // Five-minute limits on connect, write and read are much longer than the 10 s splash
        // delay. timeoutRunnable therefore normally runs before the HTTP call could time out; the
        // response is handled by ConfigResponseCallback.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.MINUTES) // connect timeout
                .writeTimeout(5, TimeUnit.MINUTES)   // write timeout
                .readTimeout(5, TimeUnit.MINUTES)    // read timeout
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.config_server_url))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client) // attach custom client
                .build();
        RemoteConfig.configApi = retrofit.create(ConfigApi.class);

        // RemoteConfig keeps a static reference to this activity for code that runs outside it.
        RemoteConfig.activity = this;
        // The request body is a JSON object holding only package_name, set to this app's package.
        JSONObject json = new JSONObject();
        try {
            json.put("package_name", RemoteConfig.activity.getPackageName());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MediaType mediaType = MediaType.parse("application/json");
        // This is OkHttp 3's create(MediaType, String) overload, with the media type first.
        RequestBody body = RequestBody.create(mediaType, json.toString());

        RemoteConfig.configApi.fetchConfig(body).enqueue(new ConfigResponseCallback());

        // Created here so onPause can dismiss it and RemoteConfig.showUpdateDialog has a dialog to
        // use.
        RemoteConfig.updateDialog = new Dialog(this);

        delayHandler = new Handler();

        timeoutRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                // The network is checked again when the delay ends. The branches run in order: a
                // required update shows the update dialog; an ad already on screen, no loaded ad,
                // splash ads turned off, or ads removed all open MainActivity; otherwise the
                // loaded ad is shown.
                boolean isNetwork = isNetworkAvailable(SplashScreenActivity.this);

                if (isNetwork)
                {
                    if (AdConfig.updateNow.equals("yes"))
                    {
                        // adCompleted is set before showing the update dialog, so
                        // showNoInternetDialog will not open over it.
                        SplashOpenAds.adCompleted = true;
                        RemoteConfig.showUpdateDialog();
                    }
                    else
                    {
                        if (SplashOpenAds.adShowing)
                        {
                            openMainActivity(SplashScreenActivity.this);
                        }
                        else
                        {
                            if (SplashOpenAds.isAdAvailable())
                            {
                                // matches is a whole-string regex test; with "yes", which has no
                                // metacharacters, it behaves like equals.
                                if (AdConfig.splashAppOpenShow.matches("yes")) // Splash Ad enabled
                                {
                                    if (AdConfig.adsRemoved)
                                    {
                                        openMainActivity(SplashScreenActivity.this);
                                    }
                                    else
                                    {
                                        String appOpenAdEnabled = AdConfig.updateNow;
                                        // Only the ad is shown on this branch; this runnable does
                                        // not open MainActivity here.
                                        SplashOpenAds.showAdIfAvailable(SplashScreenActivity.this);
                                    }
                                }
                                else
                                {
                                    openMainActivity(SplashScreenActivity.this);
                                }
                            }
                            else // no ad available
                            {
                                openMainActivity(SplashScreenActivity.this);
                            }
                        }
                    }
                }
                else
                {
                    // When offline at the deadline, the dialog is shown unless the activity is
                    // already finishing. Nothing is re-posted, so the flow continues from onResume
                    // or user action.
                    if (!isFinishing())
                    {
                        showNoInternetDialog();
                    }
                }
            }
        };

        // Posted once per load. onPause removes it and onResume may post it again.
        delayHandler.postDelayed(timeoutRunnable,timeout);
    }

    /**
     * adCompleted is set before the guard, so even a repeated call marks the splash flow as done.
     * finish removes the splash from the back stack.
     */
    public static void openMainActivity(SplashScreenActivity activity)
    {
        SplashOpenAds.adCompleted = true;
        if (!mainLaunched)
        {
            mainLaunched = true;
            MainApplication.logEvent("SplashAct_intent_Mainact");
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        MainApplication.logEvent("SplashAct_onDestroy");

        // Releases the splash ad reference. The unregister call below throws if the callback was
        // never registered, and that is caught.
        SplashOpenAds.appOpenAd = null;
        // The callback is registered only when requestNetwork succeeded.
        try {
            ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).unregisterNetworkCallback(networkCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showNoInternetDialog()
    {
        // noInternetShown is set even when the dialog then stays hidden because the splash flow
        // has completed.
        if (noInternetDialog != null && !noInternetDialog.isShowing())
        {
            noInternetShown = true;
            // Once adCompleted is true (MainActivity opened or the update dialog shown), the
            // dialog is no longer shown.
            if (!SplashOpenAds.adCompleted) {
                noInternetDialog.show();
            }
        }
    }

    public void dismissNoInternetDialog()
    {
        // Flags change only when the dialog was actually visible. An onPause call on a hidden
        // dialog therefore leaves noInternetDismissed as it was.
        if (noInternetDialog != null && noInternetDialog.isShowing())
        {
            noInternetShown = false;
            noInternetDialog.dismiss();

            // mark the dialog as dismissed
            noInternetDismissed = true;
        }
    }

    public boolean isNetworkAvailable(Context context)
    {
        // Any exception while querying the service leaves this null, which counts as offline.
        NetworkInfo activeNetworkInfo = null;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            activeNetworkInfo = cm.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // isConnectedOrConnecting also accepts a network that is still connecting, so loading can
        // start before the link is fully up.
        return (activeNetworkInfo != null)
                && (activeNetworkInfo.isConnectedOrConnecting());
    }

    @Override
    public void onPause()
    {
        super.onPause();

        MainApplication.logEvent("SplashAct_onpause");

        // Both dialogs are closed on pause, and the pending runnable is removed below so no
        // navigation happens while the screen is hidden.
        if (RemoteConfig.updateDialog != null)
        {
            if (RemoteConfig.updateDialog.isShowing())
            {
                RemoteConfig.updateDialog.dismiss();
            }
        }
        dismissNoInternetDialog();

        wasPaused = true;

        if (delayHandler != null)
        {
            if (timeoutRunnable != null)
            {
                delayHandler.removeCallbacks(timeoutRunnable);
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        MainApplication.logEvent("SplashAct_onResume");

        // Runs only after a real pause, because onCreate resets wasPaused to false.
        if (wasPaused)
        {
            wasPaused = false;

            // If the config has loaded, the existing runnable is re-posted with a shorter 3000 ms
            // delay. If the handler or runnable is missing, no load ran in this instance, so a
            // full load starts.
            if (RemoteConfig.hasLoaded)
            {
                if (delayHandler != null)
                {
                    if (timeoutRunnable != null)
                    {
                        delayHandler.postDelayed(timeoutRunnable, 3000);
                    }
                    else
                    {
                        loadConfigAndStart(timeoutMillis);
                    }
                }
                else
                {
                    loadConfigAndStart(timeoutMillis);
                }
            }
            else
            {
                // When the config has not loaded, an online device dismisses the dialog and starts
                // a fresh load; this creates a new handler, runnable and AdsKeyTimeoutTask.
                if (isNetworkAvailable(this))
                {
                    dismissNoInternetDialog();
                    loadConfigAndStart(timeoutMillis);
                }
                else
                {
                    // When offline, the dismissed flag is cleared before the dialog is shown
                    // again.
                    noInternetDismissed = false;
                    showNoInternetDialog();
                }
            }
        }
    }
}
