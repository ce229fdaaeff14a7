package com.easemob.chat;

import com.easemob.EMCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the EaseMob chat SDK's EMChatManager: keeps only the members this app calls.
 * Any id/password signs in; messages are kept in memory, per signed-in user one conversation
 * per other party. A sent message is delivered: kept in the sender's and the recipient's
 * conversations.
 */
public class EMChatManager {

    private static final EMChatManager instance = new EMChatManager();

    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<String, Map<String, EMConversation>>();
    private String currentUser;

    public static EMChatManager getInstance() {
        return instance;
    }

    public synchronized void login(String userName, String password, EMCallBack callBack) {
        currentUser = userName;
        callBack.onSuccess();
    }

    public synchronized void logout(EMCallBack callBack) {
        currentUser = null;
        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    public synchronized boolean isConnected() {
        return currentUser != null;
    }

    /** The signed-in user's conversation with another user. */
    public synchronized EMConversation getConversation(String userName) {
        return conversation(currentUser, userName);
    }

    /** A user's conversation with another user. */
    private EMConversation conversation(String owner, String userName) {
        Map<String, EMConversation> own = conversations.get(owner);
        if (own == null) {
            own = new HashMap<String, EMConversation>();
            conversations.put(owner, own);
        }
        EMConversation conversation = own.get(userName);
        if (conversation == null) {
            conversation = new EMConversation();
            own.put(userName, conversation);
        }
        return conversation;
    }

    public synchronized void sendMessage(EMMessage message, EMCallBack callBack) {
        message.setFrom(currentUser);
        getConversation(message.getTo()).addMessage(message);
        conversation(message.getTo(), currentUser).addMessage(message);
        if (callBack != null) {
            callBack.onSuccess();
        }
    }
}
