/*
 * Hands out TokenEncrypter objects, which need no dependencies, through one shared factory
 * instance.
 */
package ch.beekeeper.sdk.core.utils.encryption;

import dagger.internal.Factory;

public final class TokenEncrypter_Factory implements Factory<TokenEncrypter> {

    /**
     * The JVM initialises this holder's static field once, the first time create() touches it.
     */
    private static final class InstanceHolder {
        static final TokenEncrypter_Factory INSTANCE = new TokenEncrypter_Factory();
    }

    @Override // javax.inject.Provider
    public TokenEncrypter get() {
        return newInstance();
    }

    public static TokenEncrypter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static TokenEncrypter newInstance() {
        return new TokenEncrypter();
    }
}
