/*
 * Fluent holder for a request body, a session id and an auth token; each setter returns the same
 * instance so calls can be chained.
 */
package com.solratec.newsy.model;

public class RequestParams {
    private String body;
    private String authToken;
    private String sessionId;

    public RequestParams setBody(String body) {
        this.body = body;
        return this;
    }

    public String getBody() {
        return body;
    }

    public RequestParams setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public RequestParams setAuthToken(String authToken) {
        this.authToken = authToken;
        return this;
    }
}
