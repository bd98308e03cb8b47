// Stand-in for zendesk.support.ProviderStore of the Zendesk Support SDK (com.zendesk:support), which
// the registry does not serve: gives the providers of the help desk.
package zendesk.support;

public interface ProviderStore {

    RequestProvider requestProvider();

    UploadProvider uploadProvider();
}
