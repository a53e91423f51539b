/*
 * Turns a failed Retrofit response, or a failure's text, into an ApiBasic that callers can read a
 * message from. The response variants reuse the Retrofit instance that REST_Controller.setUp
 * builds, so setUp must run first.
 */
package com.garlero.atrans.retrofit.rest;

import android.app.Activity;

import com.garlero.atrans.retrofit.response.ApiBasic;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;

public class ErrorUtils {

    /**
     * The activity argument is not read; the result matches the one-argument overload.
     */
    public static ApiBasic parseError(Response<?> response, final Activity activity) {
        // Reuses the app's Gson converter, so error JSON decodes under the same rules as
        // successful bodies.
        Converter<ResponseBody, ApiBasic> converter =
                REST_Controller.retrofit.responseBodyConverter(ApiBasic.class, new Annotation[0]);

        ApiBasic error;

        try {
            error = converter.convert(response.errorBody());
        } catch (IOException e) {
            // If the body cannot be read or parsed, callers get an empty ApiBasic rather than an
            // exception.
            return new ApiBasic();
        }
        return error;
    }


    /**
     * Same steps as the overload above, without an activity.
     */
    public static ApiBasic parseError(Response<?> response) {
        Converter<ResponseBody, ApiBasic> converter =
                REST_Controller.retrofit.responseBodyConverter(ApiBasic.class, new Annotation[0]);

        ApiBasic error;

        try {
            error = converter.convert(response.errorBody());
        } catch (IOException e) {
            return new ApiBasic();
        }

        return error;
    }

    /**
     * failureText must not be null. Whatever failureText contains, the result carries only the
     * same connection message.
     */
    public static ApiBasic parseError(String failureText) {
        // A new object each time, so callers may change it freely.
        ApiBasic result = new ApiBasic();

        if (failureText.contains("Failed to connect")) {
            result.setMessage("Please check your internet connection");
        } else {
            if (failureText.contains("SocketException")) {
                result.setMessage("Please check your internet connection");
            } else {
                result.setMessage("Please check your internet connection");
            }
        }

        return result;
    }

}
