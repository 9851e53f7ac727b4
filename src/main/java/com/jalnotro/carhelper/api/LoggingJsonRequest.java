/*
 * Volley JSON request that sends its body as a URL-encoded form. At debug level it logs the
 * request URL together with either the raw response text or the error. Parsing the JSON itself is
 * left to JsonObjectRequest.
 */
package com.jalnotro.carhelper.api;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class LoggingJsonRequest extends JsonObjectRequest {

    private String logTag = LoggingJsonRequest.class.getSimpleName();
    /**
     * The default is one attempt with a 5000 ms timeout, applied in the constructor. A caller may
     * replace it afterwards through setRetryPolicy.
     */
    private DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(5000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

    /**
     * 请求的url地址
     */
    private String requestUrl = "";


    public LoggingJsonRequest(int method, String url, String requestBody,
                              Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
        setRetryPolicy(retryPolicy);
        requestUrl = url;
    }


    @Override
    public void deliverError(VolleyError error) {
        // The error reaches the listener before it is logged.
        super.deliverError(error);
        Log.d(logTag, " \n" +
                " request url = " + requestUrl + "\n" +
                " error =" + error + "\n");
    }


    @Override
    public String getBodyContentType() {
        // Matches the key=value&... strings from RequestParams, which arrive as the request body.
        return "application/x-www-form-urlencoded; charset=utf-8";
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        String result;
        try {
            // This decoding exists only for the log line. The charset comes from the response
            // headers and defaults to UTF-8; if it is unsupported, an empty response is logged.
            result = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            result = "";
        }
        Log.d(logTag, " \n" +
                " request url = " + requestUrl + "\n" +
                " response =" + result + "\n");
        // The parent decodes and parses the same bytes again to produce the JSONObject.
        return super.parseNetworkResponse(response);
    }

}
