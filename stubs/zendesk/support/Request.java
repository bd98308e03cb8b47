// Stand-in for zendesk.support.Request of the Zendesk Support SDK (com.zendesk:support), which the
// registry does not serve: a ticket the help desk holds.
package zendesk.support;

import java.util.Collections;
import java.util.List;

public class Request {

    private final String id;
    private final String subject;
    private final String description;
    private final List<String> tags;

    public Request(String id, String subject, String description, List<String> tags) {
        this.id = id;
        this.subject = subject;
        this.description = description;
        this.tags = tags != null ? Collections.unmodifiableList(tags) : Collections.<String>emptyList();
    }

    public String getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getTags() {
        return tags;
    }
}
