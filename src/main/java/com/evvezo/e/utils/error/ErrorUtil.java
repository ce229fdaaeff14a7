/*
 * Shows one toast for a failure, choosing the text from the throwable's runtime type, with a
 * generic message when no type matches.
 */
package com.evvezo.e.utils.error;

import com.evvezo.e.utils.TipsToast;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.apache.http.HttpException;

/**
 * 统一处理错误的工具类
 */
public class ErrorUtil {

	/**
	 * instanceof is false for null, so a null throwable gets the generic message.
	 */
	public static void showHints(Throwable throwable){
		if (throwable instanceof ConnectException){
			TipsToast.gank("请检测网络连接");
		}else if (throwable instanceof HttpException){
			TipsToast.gank("网络错误");
		}else if (throwable instanceof SocketTimeoutException){
			TipsToast.gank("连接超时");
		}else {
			TipsToast.gank("访问服务器失败");
		}
	}
}
