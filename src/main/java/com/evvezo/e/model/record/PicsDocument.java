/*
 * Mutable album-folder entry filled through setters; imageCounts has a setter but no getter.
 */
package com.evvezo.e.model.record;

/**
 * 相册目录: 文件夹名, 图片数, 第一张图片的路径
 */
public class PicsDocument {

	private String folderName;
	private int imageCounts;
	private String topImagePath;

	public String getFolderName() {
		return folderName;
	}

	public void setFolderName(String folderName) {
		this.folderName = folderName;
	}

	public void setImageCounts(int imageCounts) {
		this.imageCounts = imageCounts;
	}

	public String getTopImagePath() {
		return topImagePath;
	}

	public void setTopImagePath(String topImagePath) {
		this.topImagePath = topImagePath;
	}
}
