package ch.beekeeper.sdk.core.authentication;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ch.beekeeper.sdk.core.authentication.model.AccountName;
import ch.beekeeper.sdk.core.authentication.model.ApiCredentials;
import ch.beekeeper.sdk.core.authentication.model.PinCodeProperties;
import ch.beekeeper.sdk.core.authentication.model.SessionState;
import ch.beekeeper.sdk.core.authentication.model.UserCredentials;
import ch.beekeeper.sdk.core.client.v2.dto.CredentialsBundle;
import ch.beekeeper.sdk.core.config.BeekeeperConfig;
import ch.beekeeper.sdk.core.dagger.scopes.CoreScope;
import ch.beekeeper.sdk.core.domains.config.models.ClientConfig;
import ch.beekeeper.sdk.core.domains.config.models.User;
import ch.beekeeper.sdk.core.logging.Logging;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The session of the signed-in user: its credentials, the current user and the
 * {@link SessionState} that the rest of the app observes.
 * <p>
 * Every transition first updates the session's data, then runs the preliminary state update
 * operations (for example the network configuration) and only then publishes the new state, so
 * whoever reacts to a state finds everything set up for it. Leaving the authenticated states drops
 * the credentials and the user, so nothing of a previous account outlives it.
 */
@CoreScope
public class UserSession {

    private final BeekeeperConfig beekeeperConfig;

    private final MutableStateFlow<SessionState> state =
            StateFlowKt.MutableStateFlow(SessionState.NotInitialized.INSTANCE);

    private final List<Runnable> preliminaryStateUpdateOperations = new CopyOnWriteArrayList<>();

    @NonNull
    private volatile UserCredentials userCredentials = new UserCredentials();

    @Nullable
    private volatile User user = null;

    @Nullable
    private volatile AccountName account = null;

    @Inject
    public UserSession(BeekeeperConfig beekeeperConfig) {
        this.beekeeperConfig = beekeeperConfig;
    }

    // -- State ----------------------------------------------------------------------------------

    /**
     * Hot stream of the session state; new collectors get the current state first.
     */
    @NonNull
    public StateFlow<SessionState> getState() {
        return state;
    }

    @NonNull
    public SessionState getCurrentState() {
        return state.getValue();
    }

    /**
     * The operation runs before every later state is published, on the thread that changes the
     * state. It is not run for the state that is current when it is added.
     */
    public void addPreliminaryStateUpdateOperation(@NonNull Runnable operation) {
        preliminaryStateUpdateOperations.add(operation);
    }

    /**
     * True while API credentials are loaded: in the states AuthenticatedForApi and
     * FullyAuthenticated.
     */
    public boolean isAuthenticatedForApi() {
        return userCredentials.getApiCredentials().isInitialized();
    }

    /**
     * True once credentials and the current user are loaded.
     */
    public boolean isFullyAuthenticated() {
        return isAuthenticatedForApi() && user != null;
    }

    // -- Data -----------------------------------------------------------------------------------

    @NonNull
    public UserCredentials getUserCredentials() {
        return userCredentials;
    }

    @NonNull
    public ApiCredentials getApiCredentials() {
        return userCredentials.getApiCredentials();
    }

    /**
     * Credentials to use before anybody signed in: the custom app's tenant, or empty credentials
     * (no domain) for the self-service app.
     */
    @NonNull
    public ApiCredentials getDefaultApiCredentials() {
        Uri tenantUrl = beekeeperConfig.getCustomAppTenantUrl();
        if (tenantUrl == null || tenantUrl.getHost() == null) {
            return new ApiCredentials();
        }
        boolean https = !"http".equalsIgnoreCase(tenantUrl.getScheme());
        return new ApiCredentials(https, tenantUrl.getHost(), "", "");
    }

    /**
     * The signed-in user, null while not fully authenticated.
     */
    @Nullable
    public User getUser() {
        return user;
    }

    /**
     * Id of the signed-in user, null while not fully authenticated.
     */
    @Nullable
    public String getCurrentUserId() {
        User currentUser = user;
        return currentUser != null ? currentUser.getId() : null;
    }

    /**
     * Name of the account the session was loaded from, null while not authenticated.
     */
    @Nullable
    public AccountName getAccount() {
        return account;
    }

    // -- Transitions ----------------------------------------------------------------------------

    public synchronized void onStartLoading() {
        updateState(SessionState.Loading.INSTANCE);
    }

    /**
     * Takes the credentials from the account's bundle: API access is published first
     * (AuthenticatedForApi), then the user (FullyAuthenticated).
     */
    public synchronized void onUserAuthenticated(
            @NonNull CredentialsBundle credentialsBundle,
            @NonNull AccountName accountName,
            @NonNull User currentUser,
            @Nullable String tenantFQDN
    ) {
        String domainName = credentialsBundle.getDomainName();
        ApiCredentials apiCredentials = new ApiCredentials(
                credentialsBundle.getHttps(),
                domainName != null && !domainName.isEmpty() ? domainName : accountName.getDomainName(),
                credentialsBundle.getToken(),
                credentialsBundle.getPublicId()
        );
        String displayName = currentUser.getDisplayName().isEmpty()
                ? credentialsBundle.getUserDisplayName()
                : currentUser.getDisplayName();
        PinCodeProperties pinCodeProperties = new PinCodeProperties(
                credentialsBundle.getPinCodeHash(),
                credentialsBundle.getPinCodeHashSalt(),
                credentialsBundle.getPinCodeInvalidTries(),
                credentialsBundle.isPinCodeBiometricAuthEnabled()
        );
        userCredentials = new UserCredentials(
                apiCredentials,
                accountName.getUserId(),
                displayName,
                credentialsBundle.getTenantName(),
                tenantFQDN,
                pinCodeProperties
        );
        account = accountName;
        user = null;
        updateState(SessionState.AuthenticatedForApi.INSTANCE);

        user = currentUser;
        updateState(SessionState.FullyAuthenticated.INSTANCE);
    }

    /**
     * Keeps the names of the session up to date with a new config of the signed-in tenant. A
     * config without a user leaves the current user as it is.
     */
    public synchronized void onTenantUpdated(@NonNull ClientConfig clientConfig) {
        if (!isAuthenticatedForApi()) {
            return;
        }
        User configUser = clientConfig.getUser();
        if (configUser != null && user != null) {
            user = configUser;
        }
        UserCredentials current = userCredentials;
        String tenantName = clientConfig.getTenantName();
        String fqdn = clientConfig.getTenantConfig() != null && clientConfig.getTenantConfig().getGeneral() != null
                ? clientConfig.getTenantConfig().getGeneral().getFqdn()
                : null;
        userCredentials = new UserCredentials(
                current.getApiCredentials(),
                current.getUserId(),
                configUser != null && !configUser.getDisplayName().isEmpty()
                        ? configUser.getDisplayName()
                        : current.getUserDisplayName(),
                tenantName != null ? tenantName : current.getTenantName(),
                fqdn != null ? fqdn : current.getTenantFQDN(),
                current.getPinCodeProperties()
        );
    }

    /**
     * No account is stored.
     */
    public synchronized void onUserNotAuthenticated() {
        clearSession();
        updateState(SessionState.NotAuthenticated.INSTANCE);
    }

    public synchronized void onCredentialsLoadingFailed(@NonNull Throwable error) {
        clearSession();
        updateState(new SessionState.Error(error));
    }

    /**
     * The server no longer accepts the token. The token is dropped (a logout then has no token to
     * revoke) while the names stay for the expiry dialog. Only a session with credentials can
     * expire, and only once.
     */
    public synchronized void onSessionExpired() {
        if (!isAuthenticatedForApi()) {
            return;
        }
        UserCredentials current = userCredentials;
        String userName = current.getUserDisplayName() != null ? current.getUserDisplayName() : "";
        String tenantName = current.getTenantName() != null && !current.getTenantName().isEmpty()
                ? current.getTenantName()
                : current.getDomainName();
        ApiCredentials apiCredentials = current.getApiCredentials();
        userCredentials = new UserCredentials(
                new ApiCredentials(apiCredentials.getHttps(), apiCredentials.getDomainName(), "", apiCredentials.getTokenPublicId()),
                current.getUserId(),
                current.getUserDisplayName(),
                current.getTenantName(),
                current.getTenantFQDN(),
                current.getPinCodeProperties()
        );
        user = null;
        updateState(new SessionState.SessionExpired(userName, tenantName));
    }

    public synchronized void onPrepareForAccountSwitch() {
        clearSession();
        updateState(SessionState.PreparingForAccountSwitch.INSTANCE);
    }

    /**
     * The stored accounts changed (logout, switch): the session must be loaded again.
     */
    public synchronized void onSessionReloadRequired() {
        clearSession();
        updateState(SessionState.AwaitingSessionReload.INSTANCE);
    }

    private void clearSession() {
        userCredentials = new UserCredentials();
        user = null;
        account = null;
    }

    private void updateState(@NonNull SessionState newState) {
        for (Runnable operation : preliminaryStateUpdateOperations) {
            try {
                operation.run();
            } catch (RuntimeException e) {
                // One failing operation must not keep the state (and the others) from updating.
                Logging.INSTANCE.exception(e, false);
            }
        }
        state.setValue(newState);
    }
}
