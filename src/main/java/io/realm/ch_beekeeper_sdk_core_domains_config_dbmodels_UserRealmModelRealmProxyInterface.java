/*
 * Declares a get and set accessor pair for each stored field of a user record: identity, names,
 * avatar, contact details, login dates, roles, custom profile fields and a cache timestamp. Each
 * getter returns the same type its setter accepts.
 */
package io.realm;

import ch.beekeeper.sdk.core.domains.profiles.dbmodels.ProfileFieldRealmModel;

import java.util.Date;

@SuppressWarnings("all")
public interface ch_beekeeper_sdk_core_domains_config_dbmodels_UserRealmModelRealmProxyInterface {
    /**
     * This is a primitive int, so unlike the String fields it cannot hold null.
     */
    public int realmGet$singleInstanceDummyId();
    public void realmSet$singleInstanceDummyId(int value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$firstname();
    public void realmSet$firstname(String value);
    public String realmGet$lastname();
    public void realmSet$lastname(String value);
    public String realmGet$displayName();
    public void realmSet$displayName(String value);
    public String realmGet$displayNameExtension();
    public void realmSet$displayNameExtension(String value);
    public String realmGet$avatar();
    public void realmSet$avatar(String value);
    public String realmGet$username();
    public void realmSet$username(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$mobile();
    public void realmSet$mobile(String value);
    public Date realmGet$firstLogin();
    public void realmSet$firstLogin(Date value);
    public Date realmGet$lastLogin();
    public void realmSet$lastLogin(Date value);
    public String realmGet$role();
    public void realmSet$role(String value);
    /**
     * Both list fields use RealmList, one holding plain strings and the other
     * ProfileFieldRealmModel objects.
     */
    public RealmList<String> realmGet$roles();
    public void realmSet$roles(RealmList<String> value);
    public RealmList<ProfileFieldRealmModel> realmGet$customFields();
    public void realmSet$customFields(RealmList<ProfileFieldRealmModel> value);
    /**
     * Unlike the Date-typed login fields, this is a primitive long and cannot hold null.
     */
    public long realmGet$cacheTimestamp();
    public void realmSet$cacheTimestamp(long value);
}
