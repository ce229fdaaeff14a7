/*
 * Maps error text to user messages by looking for three exception class names inside it. The
 * checks run in a fixed order, so text holding several names takes the first match.
 * onError(String) sends a match to the built-in callBack, which shows a toast, and shows a generic
 * toast otherwise. The two-argument overload sends a match to the caller's callback and does
 * nothing otherwise. getError returns the matching message without showing anything.
 */
package com.evvezo.e.utils.error;

import com.evvezo.e.utils.TipsToast;

/**
 * 错误处理统一分发
 */
public class ErrorHandle {

	/**
	 * Codes matched by the switch in onPartOfException.
	 */
	public static final int HTTP_EXCEPTION = 0X01;
	public static final int CONNECT_EXCEPTION = 0X02;
	public static final int SOCKET_EXCEPTION = 0X03;
	/**
	 * Substrings searched for in error text; they are simple class names, so fully qualified names
	 * and longer messages still match.
	 */
	public static final String HTTP_HOST_CONNECT_EXCEPTION = "HttpHostConnectException";
	public static final String CONNECT_TIMEOUT_EXCEPTION = "ConnectTimeoutException";
	public static final String SOCKET_TIMEOUT_EXCEPTION = "SocketTimeoutException";


	public static final String INFO_HTTP_HOST_CONNECT_EXCEPTION = "无法网络连接";
	public static final String INFO_CONNECT_TIMEOUT_EXCEPTION = "服务器请求超时";
	public static final String INFO_SOCKET_TIMEOUT_EXCEPTION = "服务器响应超时";
	public static final String INFO_UNKNOW = "发生未知的错误";

	/**
	 * err must not be null, or contains throws NullPointerException.
	 */
	public void onError(String err){
		if (err.contains(HTTP_HOST_CONNECT_EXCEPTION)) {
			callBack.onHttpHostConnectException();
		}else if (err.contains(CONNECT_TIMEOUT_EXCEPTION)){
			callBack.onConnectTimeOutException();
		}else if (err.contains(SOCKET_TIMEOUT_EXCEPTION)) {
			callBack.onSocketTimeoutException();
		}else {
			TipsToast.gank(INFO_UNKNOW);
		}
	}

	public void onPartOfError(){
		//处理其他错误

	}

	/**
	 * Unlike the one-argument form, text that matches none of the names is dropped without a
	 * toast.
	 */
	public void onError(String err, ErrorHandleInterface callBack){
		if (err.contains(HTTP_HOST_CONNECT_EXCEPTION)) {
			callBack.onHttpHostConnectException();
		}else if (err.contains(CONNECT_TIMEOUT_EXCEPTION)){
			callBack.onConnectTimeOutException();
		}else if (err.contains(SOCKET_TIMEOUT_EXCEPTION)) {
			callBack.onSocketTimeoutException();
		}
	}

	public void onPartOfException(int Error){
		switch (Error){
			  /*处理其他异常*/
			case HTTP_EXCEPTION:

				break;
			case CONNECT_EXCEPTION:

				break;
			case SOCKET_EXCEPTION:

				break;
		}
	}

	/**
	 * Example: "java.net.SocketTimeoutException: timeout" contains neither of the first two names,
	 * so it yields the response-timeout message.
	 */
	public String getError(String err){
		String errMsg;
		if (err.contains(HTTP_HOST_CONNECT_EXCEPTION)) {
			errMsg = INFO_HTTP_HOST_CONNECT_EXCEPTION;
		}else if (err.contains(CONNECT_TIMEOUT_EXCEPTION)){
			errMsg = INFO_CONNECT_TIMEOUT_EXCEPTION;
		}else if (err.contains(SOCKET_TIMEOUT_EXCEPTION)) {
			errMsg = INFO_SOCKET_TIMEOUT_EXCEPTION;
		}else {
			errMsg = INFO_UNKNOW;
		}
		return errMsg;
	}

	/**
	 * Default handler used by the one-argument onError; each case shows a fixed toast.
	 */
	ErrorHandleInterface callBack = new ErrorHandleInterface() {
		@Override
		public void onHttpHostConnectException() {
			TipsToast.gank("请检查您的网络是否已正确连接");
		}

		@Override
		public void onConnectTimeOutException() {
			TipsToast.gank("请求服务器超时");
		}

		@Override
		public void onSocketTimeoutException() {
			TipsToast.gank("服务器响应超时");
		}
	};

}
