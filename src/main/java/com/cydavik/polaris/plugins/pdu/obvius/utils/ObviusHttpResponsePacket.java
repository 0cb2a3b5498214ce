/*
 * Pairs an Apache HttpResponse with its body text so both travel as one value. The no-argument
 * constructor leaves both fields null, and either field can be replaced later through its setter.
 */
package com.cydavik.polaris.plugins.pdu.obvius.utils;

import org.apache.http.HttpResponse;

public class ObviusHttpResponsePacket {
    private String responseString;
    private HttpResponse httpResponse;

    public ObviusHttpResponsePacket () {
        responseString = null;
        httpResponse = null;
    }

    /**
     * Argument order is response first, then body text, which is the reverse of the field
     * declarations.
     */
    public ObviusHttpResponsePacket(HttpResponse httpResponse, String responseString) {
        this.httpResponse = httpResponse;
        this.responseString = responseString;
    }

    public String getResponseString() {
        return responseString;
    }

    public void setResponseString(String responseString) {
        this.responseString = responseString;
    }

    public HttpResponse getHttpResponse() {
        return httpResponse;
    }

    public void setHttpResponse(HttpResponse httpResponse) {
        this.httpResponse = httpResponse;
    }
}
