package com.easemob;

/**
 * Stand-in for the EaseMob chat SDK's EMCallBack: the result of a chat call.
 */
public interface EMCallBack {

    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
