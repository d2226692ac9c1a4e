/*
 * Builds xUtils RequestParams objects for the app's HTTP calls, and every static builder takes the
 * target URI as its first argument. Each builder starts from createBaseParams, which sets the
 * timeouts and cache age, and most of them go through createUserParams, which adds the logged-in
 * user id, a device value and the app version. Those three values are read from MyApplication and
 * AppFlavorUtil at the moment of each call. Endpoint builders then add their own named fields, and
 * several list builders pass empty strings for unused filters into createFilteredListParams or
 * createFilteredListWithTypeParams. The class keeps no state, and each builder returns a fresh
 * RequestParams.
 */
package com.callerix.cloudclassroom_gxygwypx.util.request;

import android.os.Build;
import android.support.annotation.Nullable;
import android.util.Log;

import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.util.AppFlavorUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * Stateless holder of static builders; callers pass the returned params straight to the xUtils
 * HTTP layer.
 */
public class RequestFactory {

    /**
     * Common starting point for every builder here, so changing a timeout or the cache age affects
     * every request this class creates.
     */
    public static RequestParams createBaseParams() {
        RequestParams params = new RequestParams();
        // xUtils takes milliseconds, so 30 * 1000 gives 30 000 ms (30 seconds) for both connecting
        // and reading.
        params.setConnectTimeout(30 * 1000);
        params.setReadTimeout(30 * 1000);
        // Lets a response be served from the xUtils cache for up to 5 000 ms (five seconds).
        params.setCacheMaxAge(5 * 1000);
        return params;
    }

    /**
     * Standard authenticated request: adds user_id, device and version on top of the base
     * settings, and most builders below call this first.
     */
    public static RequestParams createUserParams(String path1) {
        RequestParams params = createBaseParams();
        params.setUri(path1);
        params.addParameter("user_id", MyApplication.getLoginUserId());
        // The device value comes from MyApplication.getGridSpan and is sent as it is returned.
        params.addParameter("device", MyApplication.getGridSpan());
        params.addParameter("version", AppFlavorUtil.getVersion(MyApplication.getAppContext()));
        return params;
    }

    /**
     * Same as createUserParams without user_id, for calls made before a user is logged in;
     * createSmsPasswordParams and createBaseUriParams build on it.
     */
    public static RequestParams createDeviceParams(String path1) {
        RequestParams params = createBaseParams();
        params.setUri(path1);
        params.addParameter("device", MyApplication.getGridSpan());
        params.addParameter("version", AppFlavorUtil.getVersion(MyApplication.getAppContext()));
        return params;
    }

    /**
     * Only the base settings plus the URI, with no identity fields at all.
     */
    public static RequestParams createUriParams(String path1) {
        RequestParams params = createBaseParams();
        params.setUri(path1);
        return params;
    }

    /**
     * The extra string must not be null, because equals is called on it; an empty string skips
     * appendParam entirely.
     */
    public static RequestParams createUserParamsWithExtra(String path1, String path2) {
        RequestParams params = createUserParams(path1);

        if (!path2.equals("")) {
            appendParam(params, path2);
        }
        return params;
    }

    /**
     * Starts from the base params rather than createUserParams, so the login request carries no
     * user_id, device or version field. It sends its own client description instead.
     */
    public static RequestParams createLoginParams(String path1, String path2, String path3, String path4) {
        RequestParams params = createBaseParams();
        params.setUri(path1);
        params.addParameter("username", path2);
        params.addParameter("password", path3);
        params.addParameter("client_id", path4);
        params.addParameter("phone_system", MyApplication.getDeviceName());
        // Sends the numeric Android API level, for example 28, rather than a release name.
        params.addParameter("phone_system_version", Build.VERSION.SDK_INT);
        params.addParameter("software_version", AppFlavorUtil.getSoftwareVersion(MyApplication.getAppContext()));
        return params;
    }

    /**
     * path2 goes to lecturer_type and path3 to currentPage, on top of the user fields.
     */
    public static RequestParams createLecturerListParams(String path1, String path2, int path3) {
        RequestParams params = createUserParams(path1);
        params.addParameter("lecturer_type", path2);
        params.addParameter("currentPage", path3);
        return params;
    }

    /**
     * Same request as createUserParamsWithExtra; createUserListParams, createUserDataParams and
     * createUserLookupParams delegate to it in the same way.
     */
    public static RequestParams createSimpleUserParams(String path1, String path2) {
        return createUserParamsWithExtra(path1, path2);
    }

    public static RequestParams createCourseNoteParams(String path1, String path2, String path3) {
        RequestParams params = createUserParams(path1);
        params.addParameter("course_id", path2);
        params.addParameter("note_id", path3);
        return params;
    }

    public static RequestParams createNoteSaveParams(String path1, String path2, String path3, String path4) {
        RequestParams params = createUserParams(path1);
        params.addParameter("course_id", path2);
        params.addParameter("note_id", path3);
        params.addParameter("note", path4);
        return params;
    }

    /**
     * currentPage arrives here as a String, unlike the int page used by most other builders; path4
     * is the optional extra and must be non-null.
     */
    public static RequestParams createCoursePageParams(String path1, String path2, String path3, String path4) {
        RequestParams params = createUserParams(path1);
        params.addParameter("course_id", path2);
        params.addParameter("currentPage", path3);

        if (!path4.equals("")) {
            appendParam(params, path4);
        }
        return params;
    }

    /**
     * The like flag is an int that is converted to a string before it is added, so 1 is sent as
     * "1".
     */
    public static RequestParams createCourseRatingParams(String path1, String path2, int path3, String path4, String path5) {
        RequestParams params = createUserParams(path1);
        params.addParameter("course_id", path2);
        // Concatenating with an empty string turns the int into its decimal text before
        // addParameter receives it.
        params.addParameter("like", path3 + "");
        params.addParameter("rating", path4);
        params.addParameter("comment", path5);
        return params;
    }

    /**
     * The argument order differs from the field order: path2 goes to type, path3 to category_id,
     * path4 to year, and path5 is the optional extra.
     */
    public static RequestParams createCategoryYearParams(String path1, int path2, String path3, String path4, String path5) {
        RequestParams params = createUserParams(path1);
        params.addParameter("category_id", path3);
        params.addParameter("year", path4);
        params.addParameter("type", path2);

        if (!path5.equals("")) {
            appendParam(params, path5);
        }
        return params;
    }

    public static RequestParams createUserListParams(String path1, String path2) {
        return createUserParamsWithExtra(path1, path2);
    }

    public static RequestParams createUserBaseParams(String path1) {
        return createUserParams(path1);
    }

    /**
     * Sends a search keyword together with an int type, on top of the user fields.
     */
    public static RequestParams createKeywordTypeParams(String path1, String path2, int path3) {
        RequestParams params = createUserParams(path1);
        params.addParameter("keyword", path2);
        params.addParameter("type", path3);
        return params;
    }

    /**
     * Only page and extra are set; every filter slot of createFilteredListParams is passed as an
     * empty string.
     */
    public static RequestParams createTypedListParams(String path1, int path2, String path3) {
        return createFilteredListParams(path1, path2, path3, "", "", "", "", "", "", "");
    }

    /**
     * The int path3 is sent as category_type, and a non-empty path4 is passed to appendParam.
     */
    public static RequestParams createCategoryPageParams(String path1, int path2, int path3, String path4) {
        RequestParams params = createUserParams(path1);
        params.addParameter("currentPage", path2);
        params.addParameter("category_type", path3);
        if (!path4.equals("")) {
            appendParam(params, path4);
        }
        return params;
    }

    /**
     * Reorders its arguments into the 11-argument builder: path4 becomes currentPage, path6 the
     * extra, path2 type, path3 date and path5 courseware_type, and the other filters are empty
     * strings.
     */
    public static RequestParams createCoursewareParams(String path1, String path2, String path3, int path4, int path5, String path6) {
        return createFilteredListWithTypeParams(path1, path4, path6, path2, path3, "", "", "", "", "", path5);
    }

    /**
     * path3 becomes currentPage, path4 the extra and path2 type; course_type is added afterwards,
     * outside the shared builder.
     */
    public static RequestParams createCourseTypeParams(String path1, String path2, int path3, String path4, String path5) {
        RequestParams params = createFilteredListParams(path1, path3, path4, path2, "", "", "", "", "", "");
        params.addParameter("course_type", path5);
        return params;
    }

    /**
     * path2 fills the year slot (the ninth argument), so a call with "2020" and page 1 sends
     * year=2020 and currentPage=1, with the other filters empty.
     */
    public static RequestParams createCoursePagedParams(String path1, String path2, int path3, String path4) {
        return createFilteredListParams(path1, path3, path4, "", "", "", "", "", path2, "");
    }

    public static RequestParams createTypedNoKeywordParams(String path1, int path2, String path3) {
        return createFilteredListParams(path1, path2, path3, "", "", "", "", "", "", "");
    }

    /**
     * path2 lands in the lecturer_id slot of the shared builder.
     */
    public static RequestParams createCourseListParams(String path1, String path2, int path3, String path4) {
        return createFilteredListParams(path1, path3, path4, "", "", "", path2, "", "", "");
    }

    /**
     * path2 fills subject_id and path3 fills year; path4 is the page and path5 the extra.
     */
    public static RequestParams createPagedFilterParams(String path1, String path2, String path3, int path4, String path5) {
        return createFilteredListParams(path1, path4, path5, "", "", "", "", path2, path3, "");
    }

    /**
     * path2 fills the keyword slot, and the extra is fixed to an empty string, so appendParam is
     * never reached from here.
     */
    public static RequestParams createToolParams(String path1, String path2, int path3) {
        return createFilteredListParams(path1, path3, "", "", "", path2, "", "", "", "");
    }

    public static RequestParams createKeywordParams(String path1, String path2) {
        RequestParams params = createUserParams(path1);
        params.addParameter("keyword", path2);
        return params;
    }

    /**
     * Sends class_id, type and complete; the values are added in a different order from the
     * parameter list.
     */
    public static RequestParams createCompleteParams(String path1, String path2, String path3, String path4) {
        RequestParams params = createUserParams(path1);
        params.addParameter("type", path3);
        params.addParameter("complete", path4);
        params.addParameter("class_id", path2);
        return params;
    }

    /**
     * Shared list builder: path2 is currentPage, path3 the extra, and path4 to path10 map in order
     * to type, date, keyword, lecturer_id, subject_id, year and class_id. Callers pass empty
     * strings for unused filters, and those empty strings are still handed to addParameter.
     */
    public static RequestParams createFilteredListParams(String path1, @Nullable int path2, @Nullable String path3, @Nullable String path4, @Nullable String path5, @Nullable String path6, @Nullable String path7, @Nullable String path8, @Nullable String path9, @Nullable String path10) {
        RequestParams params = createUserParams(path1);
        params.addParameter("type", path4);
        params.addParameter("date", path5);
        params.addParameter("keyword", path6);
        params.addParameter("lecturer_id", path7);
        params.addParameter("subject_id", path8);
        params.addParameter("year", path9);
        params.addParameter("class_id", path10);
        params.addParameter("currentPage", path2);

        // path3 must be non-null, because equals is called on it directly.
        if (!path3.equals("")) {
            appendParam(params, path3);
        }
        return params;
    }

    /**
     * Same mapping as createFilteredListParams, with a trailing int path11 sent as
     * courseware_type.
     */
    public static RequestParams createFilteredListWithTypeParams(String path1, @Nullable int path2, @Nullable String path3, @Nullable String path4, @Nullable String path5, @Nullable String path6, @Nullable String path7, @Nullable String path8, @Nullable String path9, @Nullable String path10, int path11) {
        RequestParams params = createUserParams(path1);
        params.addParameter("type", path4);
        params.addParameter("date", path5);
        params.addParameter("keyword", path6);
        params.addParameter("lecturer_id", path7);
        params.addParameter("subject_id", path8);
        params.addParameter("year", path9);
        params.addParameter("class_id", path10);
        params.addParameter("currentPage", path2);
        params.addParameter("courseware_type", path11);

        if (!path3.equals("")) {
            appendParam(params, path3);
        }
        return params;
    }

    public static RequestParams createUserCourseParams(String path1, String path2) {
        RequestParams params = createUserParams(path1);
        params.addParameter("user_course_id", path2);
        return params;
    }

    public static RequestParams createCourseIdParams(String path1, String path2) {
        RequestParams params = createUserParams(path1);
        params.addParameter("course_id", path2);
        return params;
    }

    public static RequestParams createEmailParams(String path1, String path2) {
        RequestParams params = createUserParams(path1);
        params.addParameter("email", path2);
        return params;
    }

    public static RequestParams createPhoneParams(String path1, String path2) {
        RequestParams params = createUserParams(path1);
        params.addParameter("mobile", path2);
        return params;
    }

    public static RequestParams createBareParams(String path1) {
        return createUserParams(path1);
    }

    /**
     * Wraps the file at path2 in a one-entry map under the key avatar, then adds each entry as a
     * body part, so the image goes in the request body next to the user fields.
     */
    public static RequestParams uploadAvatarParams(String path1, String path2) {
        Log.e("头像", path2);
        File file = new File(path2);

        Map map = new HashMap();
        map.put("avatar", file);

        RequestParams params = createUserParams(path1);
        if (map != null) {
            Iterator iter = map.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                // Because the map holds a File, the raw entry is cast back so that the File
                // overload of addBodyParameter is used.
                params.addBodyParameter((String) entry.getKey(), ((File) entry.getValue()));
            }
        }

        // Turns off xUtils auto-resume for this upload request.
        params.setAutoResume(false);
        return params;
    }

    /**
     * Sends class_id, tool_id, type and album_id; path6 is the optional extra and must be
     * non-null.
     */
    public static RequestParams createClassToolParams(String path1, String path2, int path3, int path4, String path5, String path6) {
        RequestParams params = createUserParams(path1);
        params.addParameter("class_id", path2);
        params.addParameter("tool_id", path3);
        params.addParameter("type", path4);
        params.addParameter("album_id", path5);
        if (!path6.equals("")) {
            appendParam(params, path6);
        }
        return params;
    }

    /**
     * Each map entry becomes a body part named by its key, and a null map simply adds no files.
     */
    public static RequestParams createUploadParams(String path1, String path2, int path3, Map<String, File> path4) {
        RequestParams params = createUserParams(path1);
        params.addParameter("class_id", path2);
        params.addParameter("tool_id", path3);
        // Only the map itself is checked for null; each entry value is passed on as it is.
        if (path4 != null) {
            for (Map.Entry<String, File> entry : path4.entrySet()) {
                params.addBodyParameter(entry.getKey(), entry.getValue());
            }
        }
        params.setAutoResume(false);
        return params;
    }

    /**
     * createClassToolPagedParams and createClassToolAliasParams both delegate here, so they build
     * identical requests.
     */
    public static RequestParams createClassToolPagedParams(String path1, String path2, int path3, String path4) {
        return createToolPagedParams(path1, path2, path3, path4);
    }

    public static RequestParams createAlbumParams(String path1, int path2) {
        RequestParams params = createUserParams(path1);
        params.addParameter("album_id", path2);
        return params;
    }

    public static RequestParams createClassToolAliasParams(String path1, String path2, int path3, String path4) {
        return createToolPagedParams(path1, path2, path3, path4);
    }

    /**
     * Package-private shared body for the two class-tool paged builders; path4 is the optional
     * extra and must be non-null.
     */
    static RequestParams createToolPagedParams(String path1, String path2, int path3, String path4) {
        RequestParams params = createUserParams(path1);
        params.addParameter("class_id", path2);
        params.addParameter("tool_id", path3);
        if (!path4.equals("")) {
            appendParam(params, path4);
        }
        return params;
    }

    public static RequestParams createPasswordChangeParams(String path1, String path2, String path3) {
        RequestParams params = createUserParams(path1);
        params.addParameter("old_password", path2);
        params.addParameter("new_password", path3);
        return params;
    }

    public static RequestParams createNoticeParams(String path1, String path2) {
        RequestParams params = createUserParams(path1);
        params.addParameter("notice_id", path2);
        return params;
    }

    /**
     * course_id is sent as an int here, while createCourseIdParams sends it as a String.
     */
    public static RequestParams createCourseIdIntParams(String path1, int path2, String path3) {
        RequestParams params = createUserParams(path1);
        params.addParameter("course_id", path2);
        if (!path3.equals("")) {
            appendParam(params, path3);
        }
        return params;
    }

    public static RequestParams createCourseIdOnlyParams(String path1, int path2) {
        RequestParams params = createUserParams(path1);
        params.addParameter("course_id", path2);
        return params;
    }

    public static RequestParams createCourseOnlyIntParams(String path1, int path2) {
        RequestParams params = createUserParams(path1);
        params.addParameter("course_id", path2);
        return params;
    }

    public static RequestParams createPlainParams(String path1) {
        return createUserParams(path1);
    }

    /**
     * Built on createDeviceParams, so no user_id is sent alongside the mobile number, SMS code and
     * new password.
     */
    public static RequestParams createSmsPasswordParams(String path1, String path2, String path3, String path4) {
        RequestParams params = createDeviceParams(path1);
        params.addParameter("mobile", path2);
        params.addParameter("sms", path3);
        params.addParameter("password", path4);
        return params;
    }

    /**
     * Unlike the SMS password builder, this one goes through createUserParams, so the request also
     * carries user_id.
     */
    public static RequestParams createRegisterParams(String path1, String path2, String path3, String path4, String path5) {
        RequestParams params = createUserParams(path1);
        params.addParameter("mobile", path2);
        params.addParameter("sms", path3);
        params.addParameter("realname", path4);
        params.addParameter("password", path5);
        return params;
    }

    public static RequestParams createTokenParams(String path1, String path2) {
        RequestParams params = createUserParams(path1);
        params.addParameter("token", path2);
        return params;
    }

    public static RequestParams createBaseUriParams(String path1) {
        return createDeviceParams(path1);
    }

    public static RequestParams createClassToolIdParams(String path1, String path2, int path3) {
        RequestParams params = createUserParams(path1);
        params.addParameter("class_id", path2);
        params.addParameter("tool_id", path3);
        return params;
    }

    public static RequestParams createQrcodeParams(String path1, String path2) {
        RequestParams params = createUserParams(path1);
        params.addParameter("qrcode", path2);
        return params;
    }

    public static RequestParams createQrcodeAltParams(String path1, String path2) {
        RequestParams params = createUserParams(path1);
        params.addParameter("qrcode", path2);
        return params;
    }

    public static RequestParams createUriOnlyBaseParams(String path1) {
        RequestParams params = createBaseParams();
        params.setUri(path1);
        return params;
    }

    /**
     * The only builder in this class that sets the HTTP method explicitly; the whole payload
     * travels in a single data field.
     */
    public static RequestParams createPostDataParams(String path1, String path2) {
        RequestParams params = createBaseParams();
        params.setMethod(HttpMethod.POST);
        params.setUri(path1);
        params.addParameter("data", path2);
        return params;
    }

    public static RequestParams createCommentParams(String path1, String path2, String path3) {
        RequestParams params = createUserParams(path1);
        params.addParameter("course_id", path2);
        params.addParameter("comment_id", path3);
        return params;
    }

    public static RequestParams createPageParams(String path1, int path2) {
        RequestParams params = createUserParams(path1);
        params.addParameter("currentPage", path2);
        return params;
    }

    public static RequestParams createDefaultParams(String path1) {
        return createUserParams(path1);
    }

    public static RequestParams createDefaultAltParams(String path1) {
        return createUserParams(path1);
    }

    /**
     * Builds the notice request, then removes any parameter named signature from it.
     */
    public static RequestParams createNoticeRemoveSignatureParams(String path1, String path2) {
        RequestParams params = createUserParams(path1);
        params.addParameter("notice_id", path2);
        params.removeParameter("signature");
        return params;
    }

    public static RequestParams createPlainAltParams(String path1) {
        return createUserParams(path1);
    }

    // Extra parameter is accepted but currently not added to the request
    public static RequestParams appendParam(RequestParams path1, String path2) {
        return path1;
    }

    public static RequestParams createUriOnlyParams(String path1) {
        return createUriParams(path1);
    }

    public static RequestParams createUserDataParams(String path1, String path2) {
        return createUserParamsWithExtra(path1, path2);
    }

    /**
     * Base settings, the URI and the mobile number only, with no user, device or version fields.
     */
    public static RequestParams createMobileParams(String path1, String path2) {
        RequestParams params = createBaseParams();
        params.setUri(path1);
        params.addParameter("mobile", path2);
        return params;
    }

    public static RequestParams createClassIdParams(String path1, String path2) {
        RequestParams params = createUserParams(path1);
        params.addParameter("class_id", path2);
        return params;
    }

    /**
     * Produces the same fields as createClassIdParams.
     */
    public static RequestParams createClassIdQueryParams(String path1, String path2) {
        RequestParams params = createUserParams(path1);
        params.addParameter("class_id", path2);
        return params;
    }

    /**
     * Sends class_id and course_id; path4 is the optional extra and must be non-null.
     */
    public static RequestParams createClassCourseParams(String path1, String path2, String path3, String path4) {
        RequestParams params = createUserParams(path1);
        params.addParameter("class_id", path2);
        params.addParameter("course_id", path3);
        if (!path4.equals("")) {
            appendParam(params, path4);
        }
        return params;
    }

    public static RequestParams createUserLookupParams(String path1, String path2) {
        return createUserParamsWithExtra(path1, path2);
    }

    /**
     * path3 must be non-null, and an empty value skips appendParam.
     */
    public static RequestParams createClassParams(String path1, String path2, String path3) {
        RequestParams params = createUserParams(path1);
        params.addParameter("class_id", path2);
        if (!path3.equals("")) {
            appendParam(params, path3);
        }
        return params;
    }

    public static RequestParams createCourseNoteQueryParams(String path1, String path2, String path3) {
        RequestParams params = createUserParams(path1);
        params.addParameter("course_id", path2);
        params.addParameter("note_id", path3);
        return params;
    }

    /**
     * The int type is added before the optional extra, which is checked the same way as in the
     * other builders.
     */
    public static RequestParams createTypedParams(String path1, int path2, String path3) {
        RequestParams params = createUserParams(path1);
        params.addParameter("type", path2);
        if (!path3.equals("")) {
            appendParam(params, path3);
        }
        return params;
    }

}
