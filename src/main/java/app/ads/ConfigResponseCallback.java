/*
 * Retrofit callback for the config request. A present body is read as a string and parsed by
 * RemoteConfig.parseConfig, and only after that is RemoteConfig.hasLoaded set.
 */
package app.ads;

import com.galrono.slideshowmaker.videomaker.MainApplication;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the config server's answer to RemoteConfig.parseConfig and marks the config as loaded;
 * a failed request only logs, and the splash screen's timeout moves on without it.
 */
public class ConfigResponseCallback implements Callback<ResponseBody> {

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Retrofit gives a null body for unsuccessful responses as well, so an error status is
        // logged the same way as an empty answer.
        ResponseBody body = response.body();
        if (body == null) {
            MainApplication.logEvent("GETADSKEY_LOADDATA_EMPTY");
            return;
        }
        try {
            RemoteConfig.parseConfig(body.string());
            // Set only after parsing returns, so it stays false if reading the body throws.
            RemoteConfig.hasLoaded = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        MainApplication.logEvent("GETADSKEY_LOADDATA_FAIL");
    }
}
