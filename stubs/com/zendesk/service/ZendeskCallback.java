// Stand-in for com.zendesk.service.ZendeskCallback of the Zendesk Support SDK (com.zendesk:support),
// which the registry does not serve: the answer of an asynchronous call, success or error.
package com.zendesk.service;

public abstract class ZendeskCallback<T> {

    public abstract void onSuccess(T result);

    public abstract void onError(ErrorResponse error);
}
