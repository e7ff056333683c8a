/*
 * Stand-in for Realm's RealmConfiguration: names one in-memory store that lives for the process.
 */
package io.realm;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RealmConfiguration {
    private static final Map<String, Map<Class<?>, List<Object>>> STORES = new HashMap<>();
    final Map<Class<?>, List<Object>> tables;

    private RealmConfiguration(String name) {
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
