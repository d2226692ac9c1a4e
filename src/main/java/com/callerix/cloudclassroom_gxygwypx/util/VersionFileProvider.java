/*
 * FileProvider subclass with no added behavior; all handling is inherited.
 */
package com.callerix.cloudclassroom_gxygwypx.util;

import android.support.v4.content.FileProvider;

public class VersionFileProvider extends FileProvider {
}
