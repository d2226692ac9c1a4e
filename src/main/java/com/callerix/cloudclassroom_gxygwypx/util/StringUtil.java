/*
 * Static text helpers: they validate JSON, phone and email strings, test strings and Android
 * containers for emptiness, color part of a formatted string, and adjust TextViews. String and
 * color resources are read through MyApplication. getInterfacesBean decodes the JSON stored in
 * SecurityPrefs with the shared Gson from GsonHolder. addLayoutListener hands a TextView to
 * TextLayoutListener, which rewrites its text after the next layout.
 */
package com.callerix.cloudclassroom_gxygwypx.util;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.SimpleArrayMap;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.InterfaceJsonBean;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 字符串工具类
 */

public class StringUtil {

    /**
     * 判断是否为json字符串
     */
    public static boolean isJson(String jsonStr) {
        // Null and empty strings are rejected before any parser runs.
        if (TextUtils.isEmpty(jsonStr)) {
            return false;
        }
        JsonParser parser = new JsonParser();
        try {
            JsonElement element = parser.parse(jsonStr);
            // A successful Gson parse decides alone: a bare primitive such as 42 parses but yields
            // false, since only an object or array counts.
            return element.isJsonObject() || element.isJsonArray();
        } catch (JsonSyntaxException jse) {
            jse.printStackTrace();
        } catch (JsonParseException jpe) {
            jpe.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
        } catch (JSONException e) {
            e.printStackTrace();
            // Reached only after Gson and the JSONObject parse both threw; input such as "[1,2]"
            // can still pass here, and only when this parse fails too is the result false.
            try {
                JSONArray jsonArray = new JSONArray(jsonStr);
            } catch (JSONException e2) {
                e2.printStackTrace();
                return false;
            }
        }
        return true;
    }

    /**
     * 设置Spannable文本
     *
     * @param stringId 字符串资源id
     * @param text     替换文本
     * @return SpannableStringBuilder对象
     */
    public static SpannableStringBuilder formatHighlighted(int stringId, String text) {
        String formatString = String.format(MyApplication.getStringRes(stringId), text);
        // String.valueOf turns a null text into "null", which is also what String.format prints
        // for it. The span covers the first occurrence, so if the formatted resource does not
        // contain the text, indexOf gives -1 and setSpan throws.
        int startIndex = formatString.indexOf(String.valueOf(text));
        int length = String.valueOf(text).length();
        SpannableStringBuilder sb = new SpannableStringBuilder(formatString);
        ForegroundColorSpan fcs = new ForegroundColorSpan(MyApplication.getColorRes(R.color.colorMainTone));
        sb.setSpan(fcs, startIndex, startIndex + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    /**
     * 设置Spannable文本
     *
     * @param source      前缀文本
     * @param highlighted 高亮文本
     * @param colorId     颜色值
     * @return SpannableStringBuilder对象
     */
    public static SpannableStringBuilder highlightText(String source, String highlighted, int colorId) {
        String formatString = source + highlighted;
        // The span starts at the first occurrence of highlighted in the joined string, so it can
        // land inside source: with source "ab" and highlighted "b", the color covers index 1 to 2.
        int startIndex = formatString.indexOf(highlighted);
        int length = highlighted.length();
        SpannableStringBuilder sb = new SpannableStringBuilder(formatString);
        ForegroundColorSpan fcs = new ForegroundColorSpan(colorId);
        sb.setSpan(fcs, startIndex, startIndex + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    public static String formatString(int resId, String str) {
        return String.format(MyApplication.getStringRes(resId), str);
    }

    /**
     * 是否有字符串为空
     *
     * @param str 待检查的字符串
     * @return boolean
     */
    public static boolean isAnyEmpty(String... str) {
        // Returns true at the first null or zero-length value, so ("a", "") gives true. With no
        // arguments the result is false. Whitespace counts as content here, unlike in isBlank.
        for (String obj : str) {
            if (obj == null || obj.length() < 1) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEmpty(String str) { return isAnyEmpty(str); }

    /**
     * trim strips leading and trailing characters up to the space code, so " \t" counts as blank.
     */
    public static boolean isBlank(String str) { return str == null || str.trim().isEmpty(); }

    public static InterfaceJsonBean.InterfacesBean getInterfacesBean() {
        InterfaceJsonBean jsonBean = new InterfaceJsonBean();
        String response = SecurityPrefs.getInstance().getString("interfaceJson", "");
        // When the stored value is empty, an InterfacesBean built from a new InterfaceJsonBean is
        // returned; otherwise the stored JSON is decoded and its interfaces field returned.
        return response.isEmpty() ? new InterfaceJsonBean.InterfacesBean(jsonBean)
                : GsonHolder.getGson().fromJson(response, InterfaceJsonBean.class).interfaces;
    }

    /**
     * 是否为空
     *
     * @param o 目标对象
     * @return boolean
     */
    public static boolean isObjectEmpty(Object o) {
        if (o == null) {
            return true;
        }
        // Checks run in order, and the first empty container matched returns true; a non-empty
        // container or an object of any other type ends at false.
        if ((o instanceof CharSequence) && o.toString().length() == 0) {
            return true;
        } else if (o.getClass().isArray() && Array.getLength(o) == 0) {
            return true;
        } else if (o instanceof Collection && ((Collection) o).isEmpty()) {
            return true;
        } else if (o instanceof Map && ((Map) o).isEmpty()) {
            return true;
        } else if (o instanceof SimpleArrayMap && ((SimpleArrayMap) o).isEmpty()) {
            return true;
        } else if (o instanceof SparseArray && ((SparseArray) o).size() == 0) {
            return true;
        } else if (o instanceof SparseBooleanArray && ((SparseBooleanArray) o).size() == 0) {
            return true;
        } else if (o instanceof SparseIntArray && ((SparseIntArray) o).size() == 0) {
            return true;
        } else if (Build.VERSION.SDK_INT >= 18 && o instanceof SparseLongArray && ((SparseLongArray) o).size() == 0) {
            return true;
        } else if (o instanceof LongSparseArray && ((LongSparseArray) o).size() == 0) {
            return true;
        } else if (Build.VERSION.SDK_INT >= 16 && o instanceof LongSparseArray && ((LongSparseArray) o).size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * 验证手机号码（11位数字）
     */
    public static boolean isPhoneNumber(String mobiles) {
        if (mobiles.length() != 11) {
            return false;
        }
        for (int i = 0; i < mobiles.length(); i++) {
            // Character.isDigit also accepts non-ASCII digits, such as full-width ones, so those
            // pass as well.
            if (!Character.isDigit(mobiles.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 验证邮箱地址是否正确
     *
     * @param email 邮箱地址
     * @return boolean
     */
    public static boolean isEmail(String email) {
        // The local part allows letters, digits, underscore, hyphen and dot. The domain is a
        // bracketed three-number prefix or dot-ended labels, then 2 to 4 letters or 1 to 3 digits,
        // then an optional closing bracket.
        String check = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\." + "[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))"
                + "([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
        Pattern regex = Pattern.compile(check);
        Matcher matcher = regex.matcher(email);
        return matcher.matches();
    }

    /**
     * 将TextView的drawableRight属性的图片换掉
     *
     * @param textView textView
     * @param res      图片资源id
     */
    public static void setRightDrawable(TextView textView, int res) {
        Drawable img_on = ContextCompat.getDrawable(textView.getContext(), res);
        // setCompoundDrawables draws nothing without bounds, so the drawable's minimum size is set
        // first.
        img_on.setBounds(0, 0, img_on.getMinimumWidth(), img_on.getMinimumHeight());
        textView.setCompoundDrawables(null, null, img_on, null);
    }

    public static void addLayoutListener(final TextView textView) {
        ViewTreeObserver vto = textView.getViewTreeObserver();
        // The listener fires once the view has been laid out, and then removes itself.
        vto.addOnGlobalLayoutListener(new TextLayoutListener(textView));
    }

    public static void setLecturerText(TextView tvLecturer, CourseBean bean) {
        // courseware_type 1 selects tv_course_lecturer; any other value selects tv_mirco_lecturer.
        int res = bean.courseware_type == 1 ? R.string.tv_course_lecturer : R.string.tv_mirco_lecturer;
        String lecturer = String.format(MyApplication.getStringRes(res), bean.lecturer);
        tvLecturer.setText(lecturer);
    }
}
