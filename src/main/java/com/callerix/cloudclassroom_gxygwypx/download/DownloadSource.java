/*
 * Supplies DownloadTask with the target, group, type and file path that identify its download
 * records.
 */
package com.callerix.cloudclassroom_gxygwypx.download;

import java.util.List;

public interface DownloadSource {
     List<DownloadInfo> getDownloadList();

     String getTargetId();

     String getFilePath();

     int getType();

     String getGroupId();

}
