/*
 * Callback with one method for each network failure that ErrorHandle recognises.
 */
package com.evvezo.e.utils.error;

/**
 * 错误处理回调
 */
public interface ErrorHandleInterface {

	public void onHttpHostConnectException();
	public void onConnectTimeOutException();
	public void onSocketTimeoutException();

}
