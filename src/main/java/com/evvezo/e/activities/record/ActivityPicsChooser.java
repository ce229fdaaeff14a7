/*
 * Lets the user pick gallery photos and returns their paths to the calling screen. On creation a
 * worker thread queries MediaStore for JPEG and PNG images and groups their paths by parent folder
 * name in picMap. PicsHandler then builds a folder catalog on the main thread and shows it as a
 * list. Tapping a folder shows its images in a grid, where each tap selects or deselects a path,
 * up to MAX_SIZE. Commit returns the selected paths with result code 1. Back or the top return
 * button goes from the grid to the list, or closes the screen.
 */
package com.evvezo.e.activities.record;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evvezo.e.R;
import com.evvezo.e.activities.base.BaseActivity;
import com.evvezo.e.adapter.base.CommonAdapter;
import com.evvezo.e.adapter.base.ViewHolder;
import com.evvezo.e.model.record.PicsDocument;
import com.evvezo.e.utils.ResourceUtil;
import com.evvezo.e.utils.TipsToast;
import com.evvezo.e.utils.xUtilsImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ActivityPicsChooser extends BaseActivity{
	private static final String TAG = "ActivityPicsChooser";
	private TextView commit;
	private List<PicsDocument> list;
	private ListView listView;
	private GridView gridView;
	private PicsDocumentAdapter listViewAdapter;
	private PicsGridViewAdapter gridViewAdapter;
	private xUtilsImageLoader imageLoader;
	private final static int SCAN_OK = 1;
	private final static int SCAN_FAIL = 2;
	private PicsHandler handler;
	/**
	 * Replaced in onCreate by 10 minus the "size" extra; if that extra is 10 or more, the limit is
	 * zero or negative and no new image can be selected.
	 */
	private int MAX_SIZE = 20;
	public static boolean gridViewOpen = false; 
	/**
	 * Folder name to image paths, in the cursor's order; filled by the scan thread and read on the
	 * main thread only after the scan's message arrives.
	 */
	private HashMap<String, List<String>> picMap = new HashMap<String, List<String>>();  //所有图片的map
	/**
	 * Holds each selected path once, because the grid's tap handler checks contains before adding.
	 */
	private List<String> selectedImages = new ArrayList<String>();  //待上传的图片集合
	/**
	 * After a folder tap this points at that folder's list inside picMap, not a copy, and the grid
	 * adapter is built on it.
	 */
	private List<String> singleCategory = new ArrayList<String>();  //单个图片目录集合
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_picture_chooser);
		// Created on the main thread before getImages starts the worker, so the worker's messages
		// have a target and handleMessage runs on the UI thread.
		handler = new PicsHandler();
		initViews();
		initTopBar();
		imageLoader = new xUtilsImageLoader();
		 int size = getIntent().getIntExtra("size", 0);   //相册里面之前选择的图片数目
		 // Example: with 3 images already chosen, the extra is 3 and MAX_SIZE becomes 7.
		 MAX_SIZE = 10 - size;     //允许添加的图片数目
		getImages();
	}

	private void initViews(){
		gridView = (GridView)findViewById(R.id.gd_pics);
		listView = (ListView)findViewById(R.id.lv_pics_catalog);
		commit = (TextView)findViewById(R.id.tv_pic_commit);
		commit.setOnClickListener(this);
	}
	
	/**
	 * 显示图片列表
	 */
	private void showGridView(){
		setVisibility(gridView, View.VISIBLE);
		// A new adapter is built on every folder tap, so the grid always shows the current
		// singleCategory.
		gridViewAdapter = new PicsGridViewAdapter(getApplicationContext(), singleCategory, R.layout.item_pics);	
		Log.e(TAG, "singleCatagory.size() = " + singleCategory.size());
		gridView.setAdapter(gridViewAdapter);
		setVisibility(listView, View.GONE);
	}
	
	/**
	 * 初始化标题栏
	 */
	private void initTopBar(){
		initActionBar();
		topReturn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same rule as onBackPressed: leave the grid for the folder list before closing
				// the screen.
				if(listView.getVisibility() != View.VISIBLE)  //如果GRIDVIEW显示，
					showListView();
				else
				ActivityPicsChooser.this.finish();
			}
		});
		topTitle.setText(ResourceUtil.getStringResourceById(R.string.record_gallery));
	}
	
	/**
	 * 显示图片目录
	 */
	private void showListView(){
		setVisibility(listView, View.VISIBLE);
		setVisibility(gridView, View.GONE);
		// The adapter and item listener are set up only on the first call, with the catalog from
		// SCAN_OK; later calls only swap visibility.
		if(listViewAdapter == null){
			listViewAdapter = new PicsDocumentAdapter(getApplicationContext(), list, R.layout.item_pics_catalog);
			listView.setAdapter(listViewAdapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					String folderName = list.get(position).getFolderName();
					// Returns null for an unknown or empty folder, which leads to the toast below
					// instead of an empty grid.
					singleCategory = getSingleDocumentImages(picMap, folderName);
					Log.e(TAG, "folderName = " + folderName);
					if(singleCategory!=null){
						showGridView();  //获取单个目录下图片
					}else{
						TipsToast.gank("未找到图片");
					}
				}
			});
		}
		}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch(view.getId()){
		case R.id.tv_pic_commit:
			// With nothing selected the screen closes without setResult, so the caller gets the
			// default cancelled result.
			if(selectedImages.isEmpty()){
				Log.e(TAG,"no image selected");
				finish();
			}else{
				deliverConfirmation();
			}
			break;
		default:break;
		}
	}
	
	/**
	 * 确认上传
	 */
	private void deliverConfirmation(){
		Intent intent = new Intent();
		// The cast holds because selectedImages is created as an ArrayList.
		intent.putStringArrayListExtra("selectedImages", (ArrayList<String>)selectedImages);
		setResult(1, intent);
		finish();
	}

	/**
	 * 获取所有的文件目录
	 */
	private void getImages(){
		// The media query runs off the main thread; when it finishes, an empty picMap sends
		// SCAN_FAIL and a filled one sends SCAN_OK.
		new Thread(new Runnable() {
			@Override
			public void run() {
				scanImageFile();
				if(picMap.isEmpty()){
					handler.sendEmptyMessage(SCAN_FAIL);
				}else{
					handler.sendEmptyMessage(SCAN_OK);
				}
			}
		}).start();
	}
	
	/**
	 * 扫描图片
	 */
	private void scanImageFile(){
		Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		ContentResolver mContentResolver = getContentResolver();
		// Rows are sorted by DATE_MODIFIED ascending, so each folder's list starts with its oldest
		// modified image, and that image becomes the folder cover in getImageCatalog.
		Cursor mCursor = mContentResolver.query(mImageUri, null, 
								MediaStore.Images.Media.MIME_TYPE+"=? or "+MediaStore.Images.Media.MIME_TYPE +
								"=?", new String[]{"image/jpeg","image/png"}, MediaStore.Images.Media.DATE_MODIFIED);  //过滤得到JPEG和PNG格式的图片	
		if(mCursor!=null){
			while(mCursor.moveToNext()){
				String imagePath = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
				Log.e(TAG, "imagePath = " + imagePath);
				// Only the last directory name is kept, so /a/Camera/x.jpg and /b/Camera/y.jpg
				// land under the same key "Camera".
				String documentName = new File(imagePath).getParentFile().getName();  //获取文件目录名称
				Log.e(TAG, "documentName = "+documentName);
				if(!picMap.containsKey(documentName)){   //如果map中不含有当前文件目录名称
					List<String> imageList = new ArrayList<String>();
					imageList.add(imagePath);
					picMap.put(documentName, imageList);
					Log.e(TAG, "imageList.size = " + imageList.size());
				}else{
					List<String> mList = picMap.get(documentName);
					mList.add(imagePath);   //如果map中含有当前的文件目录，则继续添加图片
				}
			}
			mCursor.close();    //关闭游标
		}
	}
	
	/**
	 * Rewrite onBackPressed method
	 */
	@Override
	public void onBackPressed() {
		if(listView.getVisibility() != View.VISIBLE){
			showListView();
		}else
		finish();
	}
	
	/**
	 * Return a Array list of single document images
	 * @param imagesMap
	 * @param folderName
	 * @return
	 */
	private List<String> getSingleDocumentImages(HashMap<String, List<String>> imagesMap, String folderName){
		// Walks every entry looking for the name and returns the stored list itself; an empty map,
		// no match or an empty list gives null.
		if(!(imagesMap.size() == 0)){
			 Iterator<Map.Entry<String, List<String>>> it = imagesMap.entrySet().iterator();
			while(it.hasNext()){
				Map.Entry<String, List<String>> entry = it.next();
				if(entry.getKey().equals(folderName)){
					List<String> value = entry.getValue();
					if(!value.isEmpty()){
						return value;
					}
				}
			}
			return null;
		}else
			return null;
	}
	
	/**
	 * Get image catalog
	 * @return
	 */
	private List<PicsDocument> getImageCatalog(HashMap<String, List<String>> mGruopMap){
		List<PicsDocument> list;
		// Returns null for an empty map, but SCAN_OK is only sent when picMap has entries. Entries
		// come out in HashMap order, so the folders have no set order.
		if(!(mGruopMap.size() == 0)){
			list = new ArrayList<PicsDocument>();
			String key;
			 Iterator<Map.Entry<String, List<String>>> it = mGruopMap.entrySet().iterator();
			 while(it.hasNext()){
				 Map.Entry<String, List<String>> entry=it.next();
				 PicsDocument catalog = new PicsDocument();
				 key = entry.getKey();
				 List<String> value = entry.getValue();
				 catalog.setFolderName(key);
				 catalog.setImageCounts(value.size());
				 // Every list in picMap is created holding one path, so index 0 always exists.
				 catalog.setTopImagePath(value.get(0));
				 Log.e(TAG, "current folder  = " + key);
				 list.add(catalog);
				 Log.e(TAG, "current list size  = " + value.size());
			 }
			 Log.e(TAG, "list total size  = " + list.size());
		}else
			return null;
		return list;
	}
	
	/**
	 * 显示目录
	 *
	 */
	class PicsDocumentAdapter extends CommonAdapter<PicsDocument>{

		public PicsDocumentAdapter(Context context, List<PicsDocument> mDatas, int itemLayoutId) {
			super(mDatas, itemLayoutId);
		}

		@Override
		public void convert(ViewHolder holder, final PicsDocument document) {
			// Each folder row shows its cover image and folder name.
			imageLoader.display((ImageView)holder.getView(R.id.iv_pics_preview), document.getTopImagePath());
			Log.e(TAG, "document first imagePath = " + document.getTopImagePath());
			holder.setTextViewText(R.id.tv_pics_catalog_title, document.getFolderName());
		}	
	}
	
	/**
	 * GRIDVIEW 图片列表
	 *
	 */
	class PicsGridViewAdapter extends CommonAdapter<String>{
		public PicsGridViewAdapter(Context context, List<String> mDatas, int itemLayoutId) {
			super(mDatas, itemLayoutId);
		}

		@Override
		public void convert(ViewHolder holder, final String imagePath) {
			final ImageButton ib = (ImageButton)holder.getView(R.id.ib_pic);  //获取item内所有的控件
			final ImageView imageView = (ImageView)holder.getView(R.id.iv_pic);
			imageLoader.display(imageView, imagePath);
			Log.e(TAG, "imagePath  = " + imagePath);
			imageView.setColorFilter(null);
			// The check icon is set from the selection state each time a cell is bound, so it
			// matches selectedImages.
			if(!selectedImages.contains(imagePath)){   //集合中不包含图片
				ib.setImageResource(R.drawable.check_gray);
			}else{
				ib.setImageResource(R.drawable.check_green);
			}
			imageView.setOnClickListener(new View.OnClickListener() {  //点击事件
				@Override
				public void onClick(View v) {
					// A new image is taken only while under the limit, but a selected one can
					// always be deselected. Example: with MAX_SIZE 7 and 7 selected, tapping a new
					// image shows the toast, while tapping a selected one removes it.
					if(selectedImages.size() < MAX_SIZE || selectedImages.contains(imagePath)){
						if(!selectedImages.contains(imagePath)){
							ib.setImageResource(R.drawable.check_green);
							selectedImages.add(imagePath);
							Log.e(TAG, "selectedImages size  = " + selectedImages.size());
					}else{
							ib.setImageResource(R.drawable.check_gray);
							selectedImages.remove(imagePath);
							Log.e(TAG, "selectedImages size  = " + selectedImages.size());
						}
					}else{
						TipsToast.gank("不能超过10张图片");
					}
				}
			});
		}
	}

	/**
	 * 处理扫描结果
	 *
	 */
	private class PicsHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// SCAN_OK turns picMap into the catalog and shows the folder list; SCAN_FAIL only
			// shows a toast, so neither list nor grid is filled.
			switch(msg.what){
			case SCAN_FAIL:
				TipsToast.gank("相册为空");
				Log.e(TAG, "SCAN_FAIL");
				break;
			case SCAN_OK:
				list = getImageCatalog(picMap);
				showListView();
				break;
			default:break;
			}
		}
	}
}
