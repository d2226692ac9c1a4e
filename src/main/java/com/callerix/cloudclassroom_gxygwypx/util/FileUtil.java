package com.callerix.cloudclassroom_gxygwypx.util;

import android.os.Environment;
import android.os.StatFs;

import com.callerix.cloudclassroom_gxygwypx.MyApplication;

import java.io.File;
import java.text.DecimalFormat;

public class FileUtil {
	
	public static File getExternalCacheDir(){
		return MyApplication.getAppContext().getExternalCacheDir();
	}

	public static File getExternalStorageDir() {
		return Environment.getExternalStorageDirectory();
	}
	  
	public static File getCacheDir(){
		return MyApplication.getAppContext().getCacheDir();
	}

	public static File getCacheParentDir(){
		return getCacheDir().getParentFile();
	}

	public static void deleteRecursively(File parent) {
		if (parent == null) {
			return;
		}
		if (parent.isFile()) { // 文件删除
			parent.delete();
			return;
		}else if (parent.isDirectory()) { // 目录删除
			File[] files = parent.listFiles();
			if (files == null || files.length == 0) { // 空目录
				parent.delete();
				return;
			}
			for (File child : files) {
				deleteRecursively(child);
			}
			parent.delete();
		}
	}

	/**
	 * 取得文件夹大小
	 */
	public static long getFolderSize(java.io.File f) {
		long size = 0;
		try {
			java.io.File[] flist = f.listFiles();
			if (flist == null) {
				return 0;
			}
			for (int i = 0; i < flist.length; i++) {
				if (flist[i] != null) {
					if (flist[i].isDirectory()) {
						size += getFolderSize(flist[i]);
					} else {
						size += flist[i].length();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}

	/**
	 * 格式化单位
	 */
	public static String formatFileSize(long size) {
		String fileSize = "";

		DecimalFormat df = new DecimalFormat("0.00");

		if (size >= 1024 * 1024 * 1024) {
			fileSize = df.format(size / (1024 * 1024 * 1024 * 1.0)) + " GB";
		} else if (size >= 1024 * 1024) {
			fileSize = df.format(size / (1024 * 1024 * 1.0)) + " MB";
		} else if (size >= 1024) {
			fileSize = df.format(size / (1024 * 1.0)) + " KB";
		} else if (size >= 0) {
			fileSize = df.format(size / 1.0) + " B";
		}
		return fileSize;
	}

	public static long getAvailableStorageSize() {
		String dir = Environment.getExternalStorageDirectory().getPath();
		StatFs statFs = new StatFs(dir);
		long blockSize = statFs.getBlockSize();
		long availableBlocks = statFs.getAvailableBlocks();
		return blockSize * availableBlocks;
	}
}
