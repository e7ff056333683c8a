/*
 * Stand-in for the Getui push SDK's GTNotificationMessage: a shown notification.
 */
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
