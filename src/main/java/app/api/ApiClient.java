/*
 * Sends REST requests through a shared Volley queue and turns responses and failures into calls on
 * the callback interfaces declared at the end. Each request method prefixes the configured API
 * URL, logs the request when debugging is on, attaches bearer-token headers from buildHeaders,
 * sets retry and cache options, and then enqueues. Response bodies go through parseResponse, which
 * expects a JSON envelope holding an integer "status" and either a "message" or a "data" value,
 * and Volley failures go to handleError. On both paths a callback's onError returns true to say it
 * dealt with the message, while false lets this class show a long Toast. The array variant uses
 * ArrayResponseListener, ArrayErrorListener and AuthenticatedRequest, which call back into
 * handleError and buildHeaders.
 */
package app.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import app.network.VolleyQueue;
import app.prefs.PreferenceStore;
import app.render.RenderSettings;
import app.util.StringUtils;
import config.AppConfig;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.fentato.videobannerad.advideointromaker.R;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class for handling REST API requests and responses.
 */
public class ApiClient {
    /**
     * Volley's Request.Method codes run from GET = 0 to PATCH = 7 in this same order, so request
     * uses the method int directly as an index into this array. For example, POST (1) is logged as
     * "POST". A code outside 0..7, such as DEPRECATED_GET_OR_POST (-1), throws
     * ArrayIndexOutOfBoundsException there.
     */
    public static String[] httpMethods = { "GET", "POST", "PUT", "DELETE", "HEAD",
            "OPTIONS", "TRACE", "PATCH" };

    /**
     * Used for the request queue, the token lookup, Toasts, string resources and the connectivity
     * service.
     */
    public Context context;

    public ApiClient(Context context) {
        this.context = context;
    }

    /**
     * Its headers carry the JSON Content-Type. The callback sees either onObject with parsed data
     * or onError, as decided by parseResponse and handleError.
     */
    public void get(String url, Map<String, String> params, int timeOut,
                              boolean shouldCache, ObjectCallback callback) {
        url = AppConfig.Holder.INSTANCE.apiUrl + url;
        logRequest("GET", url, null);
        StringRequest jsonRequest =
                new StringRequest(
                        Request.Method.GET,
                        url,
                        response -> {
                            // data is non-null only for a status-200 envelope with a non-null
                            // "data" object. Any other body only reaches onError, inside
                            // parseResponse, and onObject is skipped.
                            JSONObject data = parseResponse(response, callback);
                            if (data != null) {
                                callback.onObject(data);
                            }
                        },
                        error -> {
                            handleError(error, callback);
                        }
                ) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        return buildHeaders(true);
                    }
                };

        // a timeOut of zero or less keeps the default retry policy
        if (timeOut > 0) {
            // Volley's DefaultRetryPolicy adds timeout × multiplier to the timeout after each
            // failed attempt. With one retry and a multiplier of 1.0, a timeOut of 5000 gives a 5
            // s first attempt and a 10 s retry.
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(timeOut, 1, 1.0f));
        }
        // Lets the caller decide whether Volley may serve this GET from, and store it in, its
        // response cache.
        jsonRequest.setShouldCache(shouldCache);
        VolleyQueue.add(jsonRequest, context);
    }

    /**
     * Expects the envelope's "data" to be a JSON array. The listeners do the parsing and error
     * routing, and AuthenticatedRequest supplies the same JSON headers as the object GET.
     */
    public void get(String url, ArrayCallback callback) {
        url = AppConfig.Holder.INSTANCE.apiUrl + url;
        logRequest("GET", url, null);

        AuthenticatedRequest jsonRequest = new AuthenticatedRequest(
                this, Request.Method.GET, url,
                new ArrayResponseListener(this, callback),
                new ArrayErrorListener(this, callback));
        // 2500 ms with one retry and a multiplier of 1.0, so the retry waits up to 5000 ms.
        // Caching is always off here.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(2500, 1, 1.0f));
        jsonRequest.setShouldCache(false);
        VolleyQueue.add(jsonRequest, context);
    }

    /**
     * Sends with any method the caller picks. The params map becomes the request body through
     * getParams, which is why the headers come from buildHeaders(false) without the JSON
     * Content-Type.
     */
    public void request(final String path, final int method, final Map<String, String> params,
                        final ObjectCallback callback, int timeOut) {
        final String url = StringUtils.concat(AppConfig.Holder.INSTANCE.apiUrl,path);
        logRequest(httpMethods[method], url, params);
        StringRequest jsonRequest =
                new StringRequest(
                        method,
                        url,
                        response -> {
                            // data is null when the status is not 200, when "data" is missing or a
                            // JSON null, or when parsing failed. In the first and last of these
                            // cases, onError has already run before this onObject(null).
                            JSONObject data = parseResponse(response, callback);
                            // Unlike get, onObject runs even when data is null.
                            callback.onObject(data);
                        },
                        error -> {
                            handleError(error, callback);
                        }
                ) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        return buildHeaders(false);
                    }

                    @Override
                    public Map<String, String> getParams() {
                        // Volley form-encodes this map into the body. A null or empty map sends no
                        // body.
                        return params;
                    }
                };

        // a timeOut of zero or less keeps the default retry policy
        if (timeOut > 0) {
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(timeOut, 1, 1.0f));
        }
        jsonRequest.setShouldCache(false);
        VolleyQueue.add(jsonRequest, context);
    }

    /**
     * Every request carries "Authorization: Bearer <token>", with the token read from UserSession
     * each time. jsonContent adds Content-Type application/json for the GET requests.
     */
    public Map<String, String> buildHeaders(boolean jsonContent) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", StringUtils.newBuilder("Bearer ")
                .append(UserSession.getApiToken(context)).toString());
        if (jsonContent) {
            headers.put("Content-Type", "application/json");
        }
        return headers;
    }


    /**
     * Requires error.networkResponse to be non-null, which handleError checks before calling this.
     * It decodes the body as UTF-8, parses it as JSON and returns the first entry of its "message"
     * array, so {"message":["Invalid email"]} gives "Invalid email". It returns null when there is
     * no body, no "message" key, or when the body is not JSON or "message" is not an array,
     * because those exceptions are swallowed.
     */
    public final String extractErrorMessage(VolleyError error) {
        String msg = null;
        if (error.networkResponse.data != null) {
            String body = null;
            try {
                body = new String(error.networkResponse.data, "UTF-8");
                if (RenderSettings.debugEnabled) {
                    Log.e("SERVER", "Error Body: " + body);
                }
                JSONObject jsonError = new JSONObject(body);
                if (RenderSettings.debugEnabled) {
                    Log.e("SERVER", "Error Body: " + jsonError.toString(2));
                }
                if (jsonError.has("message")) {
                    JSONArray errArray = jsonError.getJSONArray("message");
                    msg = errArray.getString(0);
                }
            } catch (UnsupportedEncodingException exception) {
                //suppress exception
            } catch (JSONException exception) {
                //suppress exception
            }
        }
        return msg;
    }

    /**
     * Branches on whether the server answered at all. With a response, the status picks the
     * handling. Without one, the device's connectivity decides between the no-internet and
     * cannot-reach-server messages, both sent with code 0.
     */
    public void handleError(VolleyError error, ErrorCallback callback) {
        if (error != null && error.networkResponse != null) {
            int status = error.networkResponse.statusCode;
            // A 400 and a 403 are handled like the generic branch below. The extracted message,
            // possibly null, goes to onError, and a false result shows it as a Toast.
            if (status == 400) {
                String msg = extractErrorMessage(error);
                if (!callback.onError(msg, status, false)) {
                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                }
            } else if (status == 401) {
                // a 401 is an authentication error: clear the stored api token
                // and all cached user fields
                PreferenceStore.putString(context, "", "api_token");
                // The 401 branch neither calls the callback nor shows a Toast. The caller only
                // sees the stored session disappear.
                PreferenceStore.remove(context, "user_cached_id");
                PreferenceStore.remove(context, "user_cached_email");
                PreferenceStore.remove(context, "user_cached_name");
                PreferenceStore.remove(context, "user_cached_age");
                PreferenceStore.remove(context, "user_cached_photoUrl");
                PreferenceStore.remove(context, "user_cached_referralCode");
                PreferenceStore.remove(context, "user_cached_credits");
                PreferenceStore.remove(context, "user_cached_hasSetPassword");
                PreferenceStore.remove(context, "user_cached_dateCreated");
                PreferenceStore.remove(context, "user_cached_dateUpdated");
                PreferenceStore.remove(context, "user_cached_premiumUntil");
                PreferenceStore.remove(context, "user_cached_isAuthor");
                PreferenceStore.remove(context, "user_cached_cacheSaveTime");
            } else if (status == 403) {
                String msg = extractErrorMessage(error);
                if (!callback.onError(msg, status, false)) {
                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                }
            } else {
                // Covers 500 and every other status. A true result from onError returns early in
                // either inner branch, and false falls through to the Toast.
                String msg = extractErrorMessage(error);
                boolean result = callback.onError(msg, status, false);
                if (status == 500) {
                    if (result) {
                        return;
                    }
                } else {
                    if (result) {
                        return;
                    }
                }
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            }
        } else {
            // Starts as true, so a missing ConnectivityManager is reported as having no internet.
            boolean internetNotAvailable = true;
            ConnectivityManager cm =
                    (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                // A network that is still connecting counts as available, so the failure is then
                // reported as the server being unreachable.
                internetNotAvailable = activeNetwork == null || !activeNetwork.isConnectedOrConnecting();
            }

            if (internetNotAvailable) {
                // The only call that passes isNetworkError as true.
                if (!callback.onError(context.getString(R.string.error_no_internet), 0, true)) {
                    Toast.makeText(
                            context,
                            context.getString(R.string.error_no_internet),
                            Toast.LENGTH_LONG
                    ).show();
                }
                if (RenderSettings.debugEnabled) {
                    Log.e("SERVER", "Error: No internet");
                }
            } else {
                if (!callback.onError(context.getString(R.string.error_reach_server), 0, false)) {
                    Toast.makeText(
                            context,
                            context.getString(R.string.error_reach_server),
                            Toast.LENGTH_LONG
                            ).show();
                    // The raw error body is logged only when debugging is on and the callback
                    // declined the error.
                    if (RenderSettings.debugEnabled && error != null) {
                        if (error.networkResponse != null && error.networkResponse.data != null) {
                            try {
                                String body = new String(error.networkResponse.data, "UTF-8");
                                Log.e("SERVER", "Error Body: " + body);

                                JSONObject jsonObject = new JSONObject(body);
                                Log.e("SERVER", "Error Body: " + jsonObject.toString(2));
                            } catch (UnsupportedEncodingException exception) {
                                //suppress exception
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                if (RenderSettings.debugEnabled) {
                    Log.e("SERVER", "Error: Could not reach server");
                }
            }
        }
    }

    /**
     * Logs nothing unless RenderSettings.debugEnabled is set. Otherwise it logs the URL line, then
     * a params header, then one verbose line per key.
     */
    public final void logRequest(String method, String url, Map<String, String> params) {
        if (RenderSettings.debugEnabled) {
            Log.v("SERVER", StringUtils.newBuilder(method)
                    .append(" URL: ").append(url).toString());
            if (params == null) {
                Log.v("SERVER", StringUtils.newBuilder(method).append(" PARAMS: NULL").toString());
            } else {
                Set<String> keys = params.keySet();
                Log.v("SERVER", StringUtils.newBuilder(method).append(" PARAMS: ").toString());
                for (String key : keys) {
                    Log.v("SERVER", StringUtils.newBuilder(key).append(" : ")
                            .append(params.get(key)).toString());
                }
            }
        }
    }

    /**
     * Returns the "data" object only for status 200 with a non-null "data" value. A 200 without
     * data returns null and calls nothing. For example, {"status":404,"message":"Not found"} calls
     * onError("Not found", 404, false) and returns null. Invalid JSON, a missing "status" or
     * "message", or a "data" value that is not an object throws JSONException. That exception
     * reports an internal server error with code 0, and the return value of that onError call is
     * ignored, so no Toast appears.
     */
    public JSONObject parseResponse(String response, ErrorCallback callback) {
        try {
            if (RenderSettings.debugEnabled) {
                Log.v("SERVER", "RESPONSE: " + response);
            }

            JSONObject json = new JSONObject(response);
            int status = json.getInt("status");
            if (status != 200) {
                String msg = json.getString("message");
                // onError's return value decides the toast.
                if (!callback.onError(msg, status, false)) {
                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                }
            } else if (json.has("data") && !json.isNull("data")) {
                return json.getJSONObject("data");
            }
        } catch (JSONException error) {
            callback.onError(context.getString(R.string.error_internal_server), 0, false);
            error.printStackTrace();
        }
        return null;
    }

    /**
     * code is the HTTP status or the envelope status, or 0 for connectivity and parse failures.
     * Returning true suppresses the Toast that ApiClient would otherwise show, though not every
     * call checks the result.
     */
    public interface ErrorCallback {
        boolean onError(String message, int code, boolean isNetworkError);
    }

    public interface ObjectCallback extends ErrorCallback {
        void onObject(JSONObject object);
    }

    public interface ArrayCallback extends ErrorCallback {
        void onArray(JSONArray array);
    }
}
