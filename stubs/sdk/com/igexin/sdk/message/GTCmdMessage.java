/*
 * Stand-in for the Getui push SDK's GTCmdMessage: the answer to a command.
 */
package com.igexin.sdk.message;

public class GTCmdMessage {
}
