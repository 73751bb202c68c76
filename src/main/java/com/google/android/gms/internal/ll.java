package com.google.android.gms.internal;

import java.io.UnsupportedEncodingException;

/**
 * A request that delivers the response body as a String.
 */
public class ll extends apv {
    private final avz<String> a;

    /**
     * @param listener Listener to receive the String response
     */
    public ll(int method, String url, avz<String> listener,
              auy errorListener) {
        super(method, url, errorListener);
        a = listener;
    }

    @Override
    protected final atx<String> a(ant response) {
        String parsed;
        try {
            // The body is decoded with the charset name returned by lg.a. If that name is
            // unsupported, the platform default charset is used instead of failing the request.
            parsed = new String(response.a,
                    lg.a(response.b));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.a);
        }
        return atx.a(parsed, lg.a(response));
    }

    @Override
    protected final void a(Object response) {
        // The cast relies on the delivered response being the String produced by the parse method
        // above.
        a.a(((String) response));
    }
}
