/*
 * Stand-in for the Getui push SDK's GTTransmitMessage (not served): a pass-through message.
 */
package com.igexin.sdk.message;

public class GTTransmitMessage {
    private final String appid;
    private final String messageId;
    private final String payloadId;
    private final byte[] payload;

    public GTTransmitMessage(String appid, String messageId, String payloadId, byte[] payload) {
        this.appid = appid;
        this.messageId = messageId;
        this.payloadId = payloadId;
        this.payload = payload;
    }

    public String getAppid() {
        return appid;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getPayloadId() {
        return payloadId;
    }

    public byte[] getPayload() {
        return payload;
    }
}
