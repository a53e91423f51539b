/*
 * Builds the single shared Retrofit setup for the app's HTTP API and declares every endpoint it
 * can call. setUp assembles a Gson converter and an OkHttp client, from the helper methods below,
 * into the static retrofit field, then creates the CLIENT proxy from it. Callers use CLIENT to get
 * a Call per request, and ErrorUtils reads the same retrofit field to decode error bodies. Both
 * statics stay null until setUp has run, and calling setUp again replaces them, so Call objects
 * created earlier keep the old instance.
 */
package com.garlero.atrans.retrofit.rest;

import com.garlero.atrans.retrofit.response.ApiBannerHome;
import com.garlero.atrans.retrofit.response.ApiBasic;
import com.garlero.atrans.retrofit.response.ApiGetHelp;
import com.garlero.atrans.retrofit.response.ApiGetInsurance;
import com.garlero.atrans.retrofit.response.ApiGetMerchantInfo;
import com.garlero.atrans.retrofit.response.ApiGetNearbyDriver;
import com.garlero.atrans.retrofit.response.ApiGetOrderInfo;
import com.garlero.atrans.retrofit.response.ApiGetOrderList;
import com.garlero.atrans.retrofit.response.ApiGetPaketBox;
import com.garlero.atrans.retrofit.response.ApiGetPaketRent;
import com.garlero.atrans.retrofit.response.ApiGetPrice;
import com.garlero.atrans.retrofit.response.ApiGetProfile;
import com.garlero.atrans.retrofit.response.ApiGetProfileDriver;
import com.garlero.atrans.retrofit.response.ApiGetSearchCategoryList;
import com.garlero.atrans.retrofit.response.ApiGetSearchMerchantList;
import com.garlero.atrans.retrofit.response.ApiGetTrackDriver;
import com.garlero.atrans.retrofit.response.ApiInfo;
import com.garlero.atrans.retrofit.response.ApiLogin;
import com.garlero.atrans.retrofit.response.ApiReasonReject;
import com.garlero.atrans.retrofit.response.ApiRegis;
import com.garlero.atrans.retrofit.response.ApiSearchFood;
import com.garlero.atrans.retrofit.response.ApiSearchMerchant;
import com.garlero.atrans.retrofit.response.ApiValidatePromo;
import com.garlero.atrans.retrofit.response.CheckMobileVersion;
import com.garlero.gama.retrofit.response.ApiCountMap;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public class REST_Controller {

    /**
     * Static and shared: ErrorUtils fetches its response converter from here.
     */
    public static Retrofit retrofit;
    /**
     * Proxy for AlisanAPI, assigned only by setUp.
     */
    public static AlisanAPI CLIENT;

    /**
     * Must run before any use of CLIENT, getRetrofit or ErrorUtils.parseError with a response.
     */
    public static void setUp() {
        // The base URL comes from the atrans.api.url system property, falling back to a default;
        // if the value has a path, it must end in a slash or build() throws. Every endpoint path
        // starts with a slash, so Retrofit resolves it from the host root and drops any base path.
        REST_Controller.retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("atrans.api.url", "https://api.example"))
                .addConverterFactory( getConverterFactoryGson())
                .client(getClient())
                // Answers on the main thread, as Retrofit does on Android (off a Dalvik VM it would
                // answer on OkHttp's threads).
                .callbackExecutor(command -> new android.os.Handler(android.os.Looper.getMainLooper()).post(command))
                .build();
        // Each call to a proxy method returns a new Call that sends nothing until execute or
        // enqueue is called on it.
        REST_Controller.CLIENT = REST_Controller.retrofit.create(AlisanAPI.class);
    }

    /**
     * Dates use the yyyy-MM-dd pattern, and nulls are written rather than left out whenever Gson
     * encodes a body. The endpoints below send form fields or ready-made RequestBody parts, so in
     * practice Gson mainly decodes responses.
     */
    public static Converter.Factory getConverterFactoryGson() {
        final GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat("yyyy-MM-dd");
        gsonBuilder.setPrettyPrinting();
        gsonBuilder.serializeNulls();
        return GsonConverterFactory.create(gsonBuilder.create());
    }

    /**
     * With 10-minute connect and read timeouts, a stalled request can take that long to fail.
     * Application interceptors run in the order they are added, so the logger sees each request
     * before the header interceptor adds Authorization.
     */
    public static OkHttpClient getClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.MINUTES)
                .readTimeout(10, TimeUnit.MINUTES)
                .addInterceptor(getLoggingInterceptor())
                .addInterceptor(getInceptorRequestHeader())
                .build();
    }

    /**
     * Adds a fixed Authorization header to every request sent through this client.
     */
    public static Interceptor getInceptorRequestHeader() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();
                // Request objects are immutable, so the header goes on a copy built from the
                // original.
                Request requestWithAuthorization = originalRequest.newBuilder()
                        .addHeader("Authorization", "Authorization " + "KEY")
                        .build();
                // Only the copy goes on down the chain; the response is returned unchanged.
                return chain.proceed(requestWithAuthorization);
            }
        };
    }

    /**
     * The logger is always installed, but its level decides whether it writes anything.
     */
    public static HttpLoggingInterceptor getLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();

        interceptor.setLevel(getInterceptorLevel());
        return interceptor;
    }

    /**
     * NONE makes the logger a no-op; this one method sets the level for the whole client.
     */
    public static HttpLoggingInterceptor.Level getInterceptorLevel() {
        return HttpLoggingInterceptor.Level.NONE;
    }

    /**
     * An instance accessor for the static field; it returns null until setUp has run.
     */
    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * Each method maps to one POST endpoint and names the type Gson decodes the success body into.
     * Multipart methods take prebuilt RequestBody parts keyed by part name; the form-encoded ones
     * take plain string fields. Retrofit rejects a null map, or null keys or values in it, with
     * IllegalArgumentException when the request is built.
     */
    public interface AlisanAPI {

        /**
         * Multipart, so callers can send files along with text parts, each wrapped as a
         * RequestBody.
         */
        @Multipart
        @POST("/index.php/API/customerAPIService/register")
        Call<ApiRegis> postRegister(
                 @PartMap Map<String, RequestBody> bodyMap
        );

        /**
         * Also multipart, and decoded as ApiLogin, the same type postLogin returns.
         */
        @Multipart
        @POST("/index.php/API/customerAPIService/edit_profile")
        Call<ApiLogin> postEditProfile(
                @PartMap Map<String, RequestBody> bodyMap
        );

        /**
         * The form-encoded pattern repeated below: each map entry becomes one name=value field in
         * the request body.
         */
        @FormUrlEncoded
        @POST("/index.php/API/customerAPIService/resetPassword")
        Call<ApiBasic> postForget(
                @FieldMap Map<String, String> params
        );

        @FormUrlEncoded
        @POST("/index.php/API/customerAPIService/sendCode")
        Call<ApiBasic> postSendCode(
                @FieldMap Map<String, String> params
        );


        @FormUrlEncoded
        @POST("/index.php/API/customerAPIService/activeAccount")
        Call<ApiBasic> postActiveAccount(
                @FieldMap Map<String, String> params
        );

        @FormUrlEncoded
        @POST("/index.php/API/customerAPIService/logout")
        Call<ApiBasic> postLogout(
                @FieldMap Map<String, String> params
        );

        @FormUrlEncoded
        @POST("/index.php/API/customerAPIService/modify_setting")
        Call<ApiBasic> postModifySetting(
                @FieldMap Map<String, String> params
        );

        @FormUrlEncoded
        @POST("/index.php/API/customerAPIService/changePassword")
        Call<ApiBasic> postChangePassword(
                @FieldMap Map<String, String> params
        );

        @FormUrlEncoded
        @POST("/index.php/API/customerAPIService/list_insurance")
        Call<ApiGetInsurance> getInsurance(
                @FieldMap Map<String, String> params
        );

        @FormUrlEncoded
        @POST("/index.php/API/customerAPIService/paket_box")
        Call<ApiGetPaketBox> getPaketBox(
                @FieldMap Map<String, String> params
        );

        @FormUrlEncoded
        @POST("/index.php/API/customerAPIService/paket_rent")
        Call<ApiGetPaketRent> getPaketRent(
                @FieldMap Map<String, String> params
        );

        @FormUrlEncoded
        @POST("/index.php/API/customerAPIService/get_price")
        Call<ApiGetPrice> getPrice(
                @FieldMap Map<String, String> params
        );

        /**
         * Despite the get prefix this and the next method place orders; like the other get methods
         * they use POST, and they only need the ApiBasic shape back.
         */
        @FormUrlEncoded
        @POST("/index.php/API/customerAPIService/place_order")
        Call<ApiBasic> getPlaceOrder(
                @FieldMap Map<String, String> params
        );

        @FormUrlEncoded
        @POST("/index.php/API/customerAPIService/place_order_now")
        Call<ApiBasic> getPlaceOrderNow(
                @FieldMap Map<String, String> params
        );

        @FormUrlEncoded
        @POST("/index.php/API/customerAPIService/profile")
        Call<ApiGetProfile> getProfile(
                @FieldMap Map<String, String> params
        );

        @FormUrlEncoded
        @POST("/index.php/API/driverAPIService/profile")
        Call<ApiGetProfileDriver> getDriverProfile(
                @FieldMap Map<String, String> params
        );

        @FormUrlEncoded
        @POST("/index.php/API/customerAPIService/search_food")
        Call<ApiSearchFood> searchFood(
                @FieldMap Map<String, String> params
        );

        @FormUrlEncoded
        @POST("/index.php/API/customerAPIService/search_merchant")
        Call<ApiSearchMerchant> searchMerchant(
                @FieldMap Map<String, String> params
        );

        @FormUrlEncoded
        @POST("/index.php/API/customerAPIService/get_nearby_driver")
        Call<ApiGetNearbyDriver> getNearbyDriver(
                @FieldMap Map<String, String> params
        );

        @FormUrlEncoded
        @POST("/index.php/API/customerAPIService/search_category_list")
        Call<ApiGetSearchCategoryList> getSearchCategoryList(
                @FieldMap Map<String, String> params
        );

        @FormUrlEncoded
        @POST("/index.php/API/customerAPIService/search_merchant_list")
        Call<ApiGetSearchMerchantList> getSearchMerchantList(
                @FieldMap Map<String, String> params
        );

        @FormUrlEncoded
        @POST("/index.php/API/customerAPIService/list_order")
        Call<ApiGetOrderList> getOrderList(
                @FieldMap Map<String, String> params
        );

        @FormUrlEncoded
        @POST("/index.php/API/customerAPIService/get_order_info")
        Call<ApiGetOrderInfo> getOrderInfo(
                @FieldMap Map<String, String> params
        );

        /**
         * Shares ApiGetOrderInfo with getOrderInfo, so both endpoints must return JSON that fits
         * that class.
         */
        @FormUrlEncoded
        @POST("/index.php/API/customerAPIService/get_detail_order_food")
        Call<ApiGetOrderInfo> getOrderInfoFood(
                @FieldMap Map<String, String> params
        );

        @FormUrlEncoded
        @POST("/index.php/API/customerAPIService/validasi_promo")
        Call<ApiValidatePromo> validasiPromo(
                @FieldMap Map<String, String> params
        );

        @FormUrlEncoded
        @POST("/index.php/API/customerAPIService/get_track_driver")
        Call<ApiGetTrackDriver> getTrackDriver(
                @FieldMap Map<String, String> params
        );

        @FormUrlEncoded
        @POST("/index.php/API/customerAPIService/merchant_info")
        Call<ApiGetMerchantInfo> getMerchantInfo(
                @FieldMap Map<String, String> params
        );

        @FormUrlEncoded
        @POST("/index.php/API/customerAPIService/login")
        Call<ApiLogin> postLogin(
                @FieldMap Map<String, String> params
        );

        @FormUrlEncoded
        @POST("/index.php/API/customerAPIService/info")
        Call<ApiInfo> getInfo(
                @FieldMap Map<String, String> params
        );

        @FormUrlEncoded
        @POST("/index.php/API/customerAPIService/get_help")
        Call<ApiGetHelp> getHelp(
                @FieldMap Map<String, String> params
        );

        @FormUrlEncoded
        @POST("/index.php/API/customerAPIService/forgotpassword")
        Call<ApiBasic> postForgetPass(
                @FieldMap Map<String, String> params
        );

        @FormUrlEncoded
        @POST("/index.php/API/customerAPIService/rating_order")
        Call<ApiBasic> postRating(
                @FieldMap Map<String, String> params
        );

        @FormUrlEncoded
        @POST("/index.php/API/customerAPIService/add_address")
        Call<ApiBasic> postAddAddress(
                @FieldMap Map<String, String> params
        );

        @FormUrlEncoded
        @POST("/index.php/API/customerAPIService/reject_order")
        Call<ApiBasic> postRejectOrder(
                @FieldMap Map<String, String> params
        );

        /**
         * The name starts with a capital letter, unlike the other methods; callers must use it as
         * written.
         */
        @FormUrlEncoded
        @POST("/index.php/API/customerAPIService/get_reason_reject")
        Call<ApiReasonReject> GetReasonReject(
                @FieldMap Map<String, String> params
        );

        @FormUrlEncoded
        @POST("/index.php/API/customerAPIService/update_token")
        Call<ApiBasic> updateToken(
                @FieldMap Map<String, String> params
        );

        @FormUrlEncoded
        @POST("/index.php/API/customerAPIService/get_banner")
        Call<ApiBannerHome> getBanner(
                @FieldMap Map<String, String> params
        );

        /**
         * Its response type comes from the com.garlero.gama package, not from this app's response
         * package.
         */
        @FormUrlEncoded
        @POST("/index.php/API/customerAPIService/calculatingmap")
        Call<ApiCountMap> countHitMap(
                @FieldMap Map<String, String> params
        );

        /**
         * The server's answer decodes into CheckMobileVersion.
         */
        @FormUrlEncoded
        @POST("/index.php/API/customerAPIService/check_mobile_version")
        Call<CheckMobileVersion> checkMobileVersion(
                @FieldMap Map<String, String> params
        );

    }
}
