// Stand-in for zendesk.support.RequestProvider of the Zendesk Support SDK (com.zendesk:support),
// which the registry does not serve: files tickets with the in-memory help desk of this stand-in.
package zendesk.support;

import com.zendesk.service.ZendeskCallback;

import java.util.List;

public interface RequestProvider {

    void createRequest(CreateRequest request, ZendeskCallback<Request> callback);

    void getAllRequests(ZendeskCallback<List<Request>> callback);
}
