// Stand-in for Realm (io.realm): the interface of Realm's generated managed proxies. The in-memory
// store keeps plain model objects, so no object ever implements it.
package io.realm.internal;

public interface RealmObjectProxy {
    /**
     * Realm's interface also declares realmGet$proxyState.
     */
    void realm$injectObjectContext();
}
