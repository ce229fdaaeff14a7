/*
 * Base for page controllers: the constructor stores the context and builds the root view at once
 * through initView, which subclasses supply. getRootView then returns that view, and initData is
 * an empty hook for subclasses.
 */
package com.evvezo.e.views.controller;

import android.content.Context;
import android.view.View;

/**
 * 菜单控制器的基类 其他的菜单控制器需要继承
 */
public abstract class MenuController {

	protected View mRootView;
	protected Context mContext;

	public MenuController(Context context) {
		mContext = context;
		// initView runs before the subclass constructor body, so subclass fields set there are not
		// yet assigned inside initView.
		mRootView = initView(mContext);
	}

	/**
	 * 初始化UI数据,由子类实现
	 */
	protected abstract View initView(Context context);

	/**
	 * 获取根布局
	 * 
	 * @return
	 */
	public View getRootView() {
		return mRootView;
	}

	/**
	 * 初始化数据
	 */
	public void initData() {
	};

	/**
	 * 获取上下文
	 * 
	 * @return
	 */
	public Context getContext() {
		return mContext;
	}
}
