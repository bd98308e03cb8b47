// Stand-in for com.zendesk.service.ErrorResponse of the Zendesk Support SDK (com.zendesk:support),
// which the registry does not serve: why a call failed.
package com.zendesk.service;

public interface ErrorResponse {

    /** The HTTP status of the failed call, or -1 when the call did not reach the service. */
    int getStatus();

    String getReason();
}
