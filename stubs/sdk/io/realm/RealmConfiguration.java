/*
 * Stand-in for Realm's RealmConfiguration: names one in-memory store of the app's files folder,
 * kept while the process lives.
 */
package io.realm;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shares one in-memory store per name; unlike Realm's Builder, it doesn't throw when built before
 * Realm.init.
 */
public class RealmConfiguration {
    private static final Map<String, Map<Class<?>, List<Object>>> STORES = new HashMap<>();
    final Map<Class<?>, List<Object>> tables;

    private RealmConfiguration(String name) {
        name = Realm.directory + "/" + name;
        synchronized (STORES) {
            Map<Class<?>, List<Object>> store = STORES.get(name);
            if (store == null) {
                store = new HashMap<>();
                STORES.put(name, store);
            }
            tables = store;
        }
    }

    public static class Builder {
        private String name = "default.realm";

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name);
        }
    }
}
