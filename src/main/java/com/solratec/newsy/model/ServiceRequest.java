package com.solratec.newsy.model;

import android.content.Context;

import com.solratec.newsy.config.AppConstants.ActionType;
import com.solratec.newsy.listener.ErrorListener;
import com.solratec.newsy.listener.ResponseListener;

public class ServiceRequest {
    private Context context;
    private ActionType action;
    private String query;
    private String body;
    private String tag;
    private boolean enabled = false;
    private ResponseListener handler;
    private ErrorListener observer;
    private RequestParams params;

    public Context getContext() {
        return context;
    }

    public ServiceRequest setContext(Context context) {
        this.context = context;
        return this;
    }

    public ServiceRequest setAction(ActionType action) {
        this.action = action;
        return this;
    }

    public ServiceRequest setHandler(ResponseListener handler) {
        this.handler = handler;
        return this;
    }

    public ServiceRequest setObserver(ErrorListener observer) {
        this.observer = observer;
        return this;
    }

    public ServiceRequest setParams(RequestParams params) {
        this.params = params;
        return this;
    }

    public ServiceRequest setQuery(String query) {
        this.query = query;
        return this;
    }

    public ServiceRequest setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public ServiceRequest setBody(String body) {
        this.body = body;
        return this;
    }

    public String getQuery() {
        return query;
    }

    public ServiceRequest setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public String getBody() {
        return body;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public RequestParams getParams() {
        return params;
    }

    public String getTag() {
        return tag;
    }

    public ActionType getAction() {
        return action;
    }

    public ResponseListener getHandler() {
        return handler;
    }

    public ErrorListener getObserver() {
        return observer;
    }
}
