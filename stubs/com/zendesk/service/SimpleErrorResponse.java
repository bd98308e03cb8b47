// Part of the stand-in for the Zendesk Support SDK (com.zendesk:support), which the registry does
// not serve: an ErrorResponse holding a status and a reason.
package com.zendesk.service;

public final class SimpleErrorResponse implements ErrorResponse {

    private final int status;
    private final String reason;

    public SimpleErrorResponse(int status, String reason) {
        this.status = status;
        this.reason = reason;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public String getReason() {
        return reason;
    }
}
