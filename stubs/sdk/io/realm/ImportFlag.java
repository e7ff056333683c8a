/*
 * Stand-in for Realm's ImportFlag. The in-memory store copies every field, so the flag changes nothing.
 */
package io.realm;

public enum ImportFlag {
    CHECK_SAME_VALUES_BEFORE_SET
}
