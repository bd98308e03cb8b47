// Stand-in for zendesk.support.UploadResponse of the Zendesk Support SDK (com.zendesk:support), which
// the registry does not serve: the token under which an uploaded file can be attached to a ticket.
package zendesk.support;

public class UploadResponse {

    private final String token;

    public UploadResponse(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
