/*
 * Shows a clip-drawable progress image whose level a background thread raises by 500 every half
 * second toward the target given to setMsg. The thread posts each level to a handler, which sets
 * it on the drawable.
 */
package com.evvezo.e.views.pc300;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evvezo.e.R;

public class CustomClipLoading extends FrameLayout {
	//最大进度条
	private static final int MAX_PROGRESS = 10000;

	private Thread thread;
	private boolean running;
	private ClipDrawable mClipDrawable;
	int result =0 ;
	int tag =0 ;
	
	
	
	/**
	 * Created with the constructing thread's looper, so setLevel runs on that thread rather than
	 * on the worker.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what==0x123){
				mClipDrawable.setLevel(msg.arg1);
			}
		}
	};
	

	
	Runnable r = new Runnable() {
		@Override
		public void run() {
			int mProgress = 0;
			running = true;
			while (running) {
				result = tag;
				if(mProgress>result){
					running = false;
				}
				// The level is sent after the stop check, so it passes the target: with tag 1200
				// the sent levels are 500, 1000, 1500 and 2000.
				mProgress+=500;
				Message msg = handler.obtainMessage();
				msg.what = 0x123;
				msg.arg1 = mProgress;
				handler.sendMessage(msg);
				try {
					Thread.sleep(500L);
				} catch (InterruptedException e) {
					// setMsg started a newer loop: leave it the level
					return;
				}
			}
		}
	};
	
	public CustomClipLoading(Context context) {
		this(context, null);
	}

	public CustomClipLoading(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomClipLoading(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {


		View view = LayoutInflater.from(context).inflate(R.layout.view_temperature, null);
		addView(view);
		
		ImageView imageView = (ImageView)findViewById(R.id.iv_progress);
		
		mClipDrawable = (ClipDrawable) imageView.getDrawable();
	}
	
	/**
	 * Ends the loop after its current sleep; the level reached stays.
	 */
	public void stop(){
		running=false;
	}
	
	/**
	 * Each call starts a new loop from zero, ending any loop already running.
	 */
	public void setMsg(int msg){
		this.tag=msg;
		if(thread!=null){
			// Thread.stop()/destroy() are unsupported on Android; end the loop instead
			running = false;
			thread.interrupt();
		}
		thread = new Thread(r);
		thread.start();
	}

}
