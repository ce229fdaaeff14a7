/*
 * In-memory text message; Type lists only TXT, where the EaseMob SDK's also has image, voice,
 * video, location, file and command.
 */
package com.easemob.chat;

/**
 * Stand-in for the EaseMob chat SDK's EMMessage: a text message kept in memory.
 */
public class EMMessage {

    public enum Type {
        TXT
    }

    private final Type type;
    private MessageBody body;
    private String from;
    private String to;
    private final long msgTime = System.currentTimeMillis();

    private EMMessage(Type type) {
        this.type = type;
    }

    public static EMMessage createSendMessage(Type type) {
        return new EMMessage(type);
    }

    public Type getType() {
        return type;
    }

    public void addBody(MessageBody body) {
        this.body = body;
    }

    public MessageBody getBody() {
        return body;
    }

    public void setReceipt(String to) {
        this.to = to;
    }

    public String getTo() {
        return to;
    }

    void setFrom(String from) {
        this.from = from;
    }

    public String getFrom() {
        return from;
    }

    public long getMsgTime() {
        return msgTime;
    }
}
