/*
 * A Gson TypeToken subclass that fixes the type List<ScormBean>, so JSON can be read into a typed
 * list.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import com.google.gson.reflect.TypeToken;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;

import java.util.List;

final class ScormBeanListToken extends TypeToken<List<ScormBean>> {
}
