package com.google.android.gms.internal;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

/**
 * A request that delivers the response body as a String.
 */
public class ll extends Request {
    private final Response.Listener<String> a;

    /**
     * @param listener Listener to receive the String response
     */
    public ll(int method, String url, Response.Listener<String> listener,
              Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        a = listener;
    }

    @Override
    protected final Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // The body is decoded with the charset name returned by parseCharset. If that name is
            // unsupported, the platform default charset is used instead of failing the request.
            parsed = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected final void deliverResponse(Object response) {
        // The cast relies on the delivered response being the String produced by the parse method
        // above.
        a.onResponse(((String) response));
    }
}
