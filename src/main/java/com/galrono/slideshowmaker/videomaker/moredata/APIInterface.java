/*
 * A Retrofit service: one form-encoded POST whose JSON reply is parsed into More_app.
 */
package com.galrono.slideshowmaker.videomaker.moredata;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The more-apps server: the list of apps that an account promotes.
 */
public interface APIInterface {

    @FormUrlEncoded
    @POST("more_apps.php")
    Call<More_app> getmore_list(@Field("ac_name") String acName);
}
