// Stand-in for zendesk.support.CustomField of the Zendesk Support SDK (com.zendesk:support), which
// the registry does not serve: the value of one custom field of a ticket.
package zendesk.support;

public final class CustomField {

    private final Long id;
    private final Object value;

    public CustomField(Long id, Object value) {
        this.id = id;
        this.value = value;
    }

    public Long getId() {
        return id;
    }

    public Object getValue() {
        return value;
    }
}
