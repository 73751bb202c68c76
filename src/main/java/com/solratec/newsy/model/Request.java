package com.solratec.newsy.model;

import com.solratec.newsy.config.AppConstants.ActionType;
import com.solratec.newsy.listener.ErrorListener;
import com.solratec.newsy.listener.ResponseListener;

public class Request {
    /**
     * The constructor always overwrites this default with its type argument.
     */
    ActionType type = ActionType.NULL;
    ResponseListener listener;
    ErrorListener handler;
    /**
     * Caching stays on unless setShouldCache(false) is called.
     */
    boolean shouldCache = true;
    String url;

    public Request(final ActionType type, String url, ResponseListener listener, ErrorListener handler) {
        this.type = type;
        this.url = url;
        this.listener = listener;
        this.handler = handler;
    }

    public ActionType getType() {
        return type;
    }

    /**
     * Returns this so it can be chained onto the constructor.
     */
    public Request setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
        return this;
    }

    public boolean isShouldCache() {
        return shouldCache;
    }

    public String getUrl() {
        return url;
    }

    public ResponseListener getListener() {
        return listener;
    }

    public ErrorListener getHandler() {
        return handler;
    }
}
