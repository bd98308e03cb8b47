// Stand-in for zendesk.support.Support of the Zendesk Support SDK (com.zendesk:support), which the
// registry does not serve. The help desk cannot be reached from here, so this stand-in keeps one in
// memory: uploads are read and kept under a token, and a ticket is filed when its description is
// given and every attachment token names an upload. Callbacks run on the calling thread.
package zendesk.support;

import com.zendesk.service.SimpleErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public enum Support {
    INSTANCE;

    private static final int STATUS_UNPROCESSABLE = 422;
    private static final int STATUS_NO_CONNECTION = -1;

    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final List<Request> requests = new CopyOnWriteArrayList<>();

    private final RequestProvider requestProvider = new RequestProvider() {
        @Override
        public void createRequest(CreateRequest request, ZendeskCallback<Request> callback) {
            if (request.getDescription() == null || request.getDescription().trim().isEmpty()) {
                callback.onError(new SimpleErrorResponse(STATUS_UNPROCESSABLE, "Description is required"));
                return;
            }
            List<String> tokens = request.getAttachments() != null ? request.getAttachments() : Collections.<String>emptyList();
            for (String token : tokens) {
                if (!uploads.containsKey(token)) {
                    callback.onError(new SimpleErrorResponse(STATUS_UNPROCESSABLE, "Unknown upload token " + token));
                    return;
                }
            }
            String id = request.getId() != null ? request.getId() : UUID.randomUUID().toString();
            Request created = new Request(id, request.getSubject(), request.getDescription(),
                    request.getTags() != null ? new ArrayList<>(request.getTags()) : null);
            requests.add(created);
            callback.onSuccess(created);
        }

        @Override
        public void getAllRequests(ZendeskCallback<List<Request>> callback) {
            callback.onSuccess(new ArrayList<>(requests));
        }
    };

    private final UploadProvider uploadProvider = new UploadProvider() {
        @Override
        public void uploadAttachment(String fileName, File file, String mimeType, ZendeskCallback<UploadResponse> callback) {
            byte[] content;
            try {
                content = Files.readAllBytes(file.toPath());
            } catch (IOException | RuntimeException e) {
                callback.onError(new SimpleErrorResponse(STATUS_NO_CONNECTION, "Cannot read " + fileName + ": " + e.getMessage()));
                return;
            }
            String token = UUID.randomUUID().toString();
            uploads.put(token, content);
            callback.onSuccess(new UploadResponse(token));
        }
    };

    private final ProviderStore providerStore = new ProviderStore() {
        @Override
        public RequestProvider requestProvider() {
            return requestProvider;
        }

        @Override
        public UploadProvider uploadProvider() {
            return uploadProvider;
        }
    };

    public ProviderStore provider() {
        return providerStore;
    }
}
