/*
 * Packs the app's databases and shared_prefs directories, found beside the files directory, into
 * one zip in that same parent directory and returns the zip's path. zipFiles walks each directory
 * recursively and names entries by their path relative to that parent.
 */
package com.callerix.cloudclassroom_gxygwypx.util;

import android.content.Context;
import android.util.Log;

import com.callerix.cloudclassroom_gxygwypx.MyApplication;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipOutputStream;

import org.apache.tools.zip.ZipEntry;

public class ZipUtil {

	public static String zipAppData(Context context) throws IOException {

		String path_arr = "databases,shared_prefs";
		String[] pa = path_arr.split(",");
		String parentPath = context.getFilesDir().getParent();
		// The name joins the flavor, user id and stored username; the zip sits outside both zipped
		// directories, so it never includes itself.
		String zipFileName = parentPath + File.separator +
				"Android_"+ AppFlavorUtil.getFlavor() + "_" + MyApplication.getUserBean().user_id + "_" + SecurityPrefs.getInstance().getString("user_username","") + "INFO.zip";
		ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFileName));
		for (int i = 0; i < pa.length; i++) {
			zipFiles(parentPath + File.separator, pa[i], zos);
		}
		zos.finish();
		zos.close();
		return zipFileName;

	}

	private static void zipFiles(String parentPath, String filename, ZipOutputStream zipOutputSteam) throws IOException {
		Log.v("XZip", "ZipFiles(String, String, ZipOutputStream)");
		if(zipOutputSteam == null){
			return;
		}
		File file = new File(parentPath, filename);
		if(file.isFile()){
			// Entry names keep the relative path, such as databases followed by the separator and
			// the file name.
			ZipEntry zipEntry =  new ZipEntry(filename);
			FileInputStream inputStream = new FileInputStream(file);
			BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
			zipOutputSteam.putNextEntry(zipEntry);
			byte[] buffer = new byte[4096];
			int bytes_read = 0;
			while((bytes_read = bufferedInputStream.read(buffer)) != -1){
				zipOutputSteam.write(buffer, 0, bytes_read);
			}
			bufferedInputStream.close();
			zipOutputSteam.closeEntry();
		}
		else{
			String fileList[] = file.list();
			// A missing path lists as null and adds nothing.
			if(fileList == null){
				return;
			}
			if(fileList.length <= 0){
				// An empty directory still gets an entry whose name ends with the separator, so it
				// appears in the archive.
				java.util.zip.ZipEntry zipEntry = new java.util.zip.ZipEntry(filename + File.separator);
				zipOutputSteam.putNextEntry(zipEntry);
				zipOutputSteam.closeEntry();
			}

			for(int i = 0; i < fileList.length; i++){
				zipFiles(parentPath, filename + File.separator + fileList[i], zipOutputSteam);
			}
		}
	}
}
