// Stand-in for zendesk.support.UploadProvider of the Zendesk Support SDK (com.zendesk:support),
// which the registry does not serve: uploads files that tickets can then carry.
package zendesk.support;

import com.zendesk.service.ZendeskCallback;

import java.io.File;

public interface UploadProvider {

    void uploadAttachment(String fileName, File file, String mimeType, ZendeskCallback<UploadResponse> callback);
}
