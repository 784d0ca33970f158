/*
 * Issues a Volley GET for the URL built by ViewerUrl.buildUrl and turns the body into a JSONObject
 * for the stored listener. Parsing moves past the first newline, then reads one JSON value. A
 * string value becomes an error carrying that string, and any other value is cast to JSONObject
 * and cached through ImageRequest.parseCacheEntry.
 */
package com.ai.viewer.illustrator.eps;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class JsonRequest extends Request<JSONObject> {

    public final Response.Listener<JSONObject> responseListener;

    public JsonRequest(String requestURL, Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        super(Method.GET, ViewerUrl.buildUrl(requestURL), errorListener);

        // A 5000 ms timeout with one retry, so a request that never answers gets at most two
        // attempts before the error listener runs.
        this.setRetryPolicy(new DefaultRetryPolicy(5000,1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        this.responseListener = responseListener;
    }

    @Override
    public Priority getPriority() {
        return Priority.IMMEDIATE;
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // An empty body counts as a parse failure, not as an empty object.
            if (response.data.length == 0) {
                return Response.error(new ParseError());
            }
            JSONTokener tokener = new JSONTokener(new String(response.data, HttpHeaderParser.parseCharset(response.headers)));
            // Skips the text before the first newline, so a leading line ahead of the JSON is
            // never parsed.
            tokener.skipTo('\n');
            Object json = tokener.nextValue();
            if (!(json instanceof String)) {
                return Response.success((JSONObject) json, ImageRequest.parseCacheEntry(response, 10000));
            } else {
                return Response.error(new VolleyError((String) json));
            }
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }

    @Override
    public void deliverResponse(JSONObject response) {
        responseListener.onResponse(response);
    }
}
