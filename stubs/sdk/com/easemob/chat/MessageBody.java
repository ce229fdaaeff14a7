package com.easemob.chat;

/**
 * Stand-in for the EaseMob chat SDK's MessageBody: the content of an EMMessage.
 */
public abstract class MessageBody {
}
