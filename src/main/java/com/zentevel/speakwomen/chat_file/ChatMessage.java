/*
 * Holds one message's text, sender name, sender id and creation time as epoch milliseconds, all
 * read through getters with no setters.
 */
package com.zentevel.speakwomen.chat_file;

import java.util.Date;

/**
 * One chat message. The time is taken when the message is made.
 */
public class ChatMessage {

    private String messageText;
    private String messageUser;
    private String messageUserId;
    private long messageTime;

    public ChatMessage(String messageText, String messageUser, String messageUserId) {
        this.messageText = messageText;
        this.messageUser = messageUser;
        this.messageUserId = messageUserId;
        // The time comes from the sending device's clock when the object is built.
        messageTime = new Date().getTime();
    }

    public String getMessageText() {
        return messageText;
    }

    public String getMessageUser() {
        return messageUser;
    }

    public String getMessageUserId() {
        return messageUserId;
    }

    public long getMessageTime() {
        return messageTime;
    }
}
