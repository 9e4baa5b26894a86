/*
 * Retrofit endpoint that POSTs a raw OkHttp body to get.php and hands back the unparsed response
 * body.
 */
package app.ads;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ConfigApi {

    @POST("get.php")
    Call<ResponseBody> fetchConfig(@Body RequestBody request);
}
