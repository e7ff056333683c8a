/*
 * Stand-in for Realm's RealmModel marker interface.
 */
package io.realm;

public interface RealmModel {
}
