/*
 * Stand-in of the training platform's mobile API server, written for this project's tests and
 * start command (not the platform's code). This file answers the /mobile/<name> endpoints: every
 * answer is computed from the in-memory data and the request's params.
 */
package com.callerix.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

import com.callerix.stubserver.StubData.Clazz;
import com.callerix.stubserver.StubData.Comment;
import com.callerix.stubserver.StubData.Course;
import com.callerix.stubserver.StubData.Lecturer;
import com.callerix.stubserver.StubData.News;
import com.callerix.stubserver.StubData.Note;
import com.callerix.stubserver.StubData.Notice;
import com.callerix.stubserver.StubData.Photo;
import com.callerix.stubserver.StubData.Subject;
import com.callerix.stubserver.StubData.Tool;
import com.callerix.stubserver.StubData.User;
import com.callerix.stubserver.StubData.UserCourse;

class StubApi {

    static final int PAGE_SIZE = 5;

    private final StubServer server;
    private final StubData data;
    private final StubFiles files;
    private final Gson gson = new Gson();
    private final Random random = new Random();

    StubApi(StubServer server, StubData data, StubFiles files) {
        this.server = server;
        this.data = data;
        this.files = files;
    }

    /** Answers the endpoint called name, or null when there is no such endpoint. */
    JsonObject handle(String name, StubRequest req) {
        switch (name) {
            // account
            case "login": return login(req);
            case "register_sms": return sendSms(req, true);
            case "get_sms": return sendSms(req, false);
            case "register": return register(req);
            case "password_getback": return passwordGetback(req);
            case "password_change": return passwordChange(req);
            case "user_detail": return userDetail(req);
            case "user": return userChange(req);
            case "login_checkCodeLogin": return checkCodeLogin(req);
            case "learning_interest": return learningInterest(req);
            case "learning_interest_select": return learningInterestSelect(req);
            case "exception_push": return exceptionPush(req);
            case "syncfail_upload_file": return syncFailUpload(req);
            case "user_record": return userRecord(req);
            case "learning": return learning(req);
            case "zwy_login": return zwyLogin(req);
            case "user_status": return userStatus(req);
            case "version_check": return versionCheck(req);
            case "under_construction": return underConstruction();
            // home
            case "recommend": return recommend(req);
            case "notice_num": return noticeNum(req);
            case "smart_index": return smartIndex();
            case "news_list": return newsList(req);
            case "week_course": return weekCourse();
            // lists
            case "category": return category();
            case "subject": return subject(req);
            case "subject_search": return subjectSearch(req);
            case "course_list": return courseList(req);
            case "course_home_recommend": return courseHomeRecommend(req, req.get("category_type"));
            case "course_recommend": return courseHomeRecommend(req, "0");
            case "course_newest": return courseNewest(req);
            case "course_hot": return courseHot(req);
            case "course_type": return courseType(req);
            case "course_uncomplete": return courseUncomplete(req);
            case "course_complete": return courseComplete(req);
            case "course_collect":
            case "collect": return courseCollect(req);
            case "course_search": return courseSearch(req);
            case "teacher_course": return teacherCourse(req);
            case "class_course": return classCourse(req);
            case "class_course_new": return classCourseNew(req);
            case "search_keyword": return searchKeyword();
            case "search_resource": return searchResource(req);
            // course
            case "course": return course(req);
            case "course_elective": return courseElective(req);
            case "course_unelective": return courseUnelective(req);
            case "course_favorite": return courseFavorite(req, true);
            case "course_unfavorite": return courseFavorite(req, false);
            case "toolbox": return toolbox(req);
            case "course_comment_list": return commentList(req);
            case "course_comment_send": return commentSend(req);
            case "course_comment_delete": return commentDelete(req);
            case "course_note_list": return noteList(req);
            case "course_note_update": return noteUpdate(req);
            case "course_note_delete": return noteDelete(req);
            case "datetime": return datetime();
            case "study_sync": return studySync(req);
            // class
            case "clazz": return clazz(req);
            case "clazz_detail": return clazzDetail(req);
            case "clazz_register": return clazzRegister(req);
            case "clazz_user_status": return clazzUserStatus(req);
            case "toolbox_resource": return toolResource(req);
            case "toolbox_album": return toolAlbum(req);
            case "toolbox_album_upload": return toolAlbumUpload(req);
            case "toolbox_album_zan": return toolAlbumZan(req);
            case "toolbox_album_delete": return toolAlbumDelete(req);
            case "toolbox_certificate": return toolCertificate(req);
            case "toolbox_offline_course": return toolSchedule(req);
            case "toolbox_class_student": return toolStudents(req);
            case "toolbox_class_staff": return toolStaff(req);
            case "toolbox_class_sign": return toolSign(req);
            case "toolbox_discuss_user": return toolDiscuss(req);
            // lecturers, messages
            case "teacher": return teacher(req);
            case "notice": return notice(req);
            case "notice_detail": return noticeDetail(req);
            default: return null;
        }
    }

    /* ================= helpers ================= */

    static JsonObject ok(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("message", message);
        return o;
    }

    static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("message", message);
        return o;
    }

    String abs(String path) {
        if (path == null || path.isEmpty()) {
            return "";
        }
        return path.startsWith("/") ? server.baseUrl() + path : path;
    }

    private User user(StubRequest req) {
        return data.user(req.get("user_id"));
    }

    private static <T> List<T> slice(List<T> list, int page) {
        int from = (page - 1) * PAGE_SIZE;
        if (from >= list.size()) {
            return new ArrayList<T>();
        }
        return new ArrayList<T>(list.subList(from, Math.min(list.size(), from + PAGE_SIZE)));
    }

    private static JsonArray strings(List<String> list) {
        JsonArray a = new JsonArray();
        for (String s : list) {
            a.add(s);
        }
        return a;
    }

    private static boolean isYear(String s) {
        return s != null && s.matches("\\d{4}");
    }

    private static boolean isMobile(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    private static String oneDecimal(double d) {
        return String.format(Locale.US, "%.1f", d);
    }

    private static long epochSeconds(String date) {
        try {
            String pattern = date.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
            return new SimpleDateFormat(pattern).parse(date).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    private static int jsonInt(JsonElement e, int def) {
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) {
            return def;
        }
        try {
            return (int) Math.round(e.getAsDouble());
        } catch (NumberFormatException ex) {
            return def;
        }
    }

    private static String jsonString(JsonElement e) {
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    /* ================= JSON shapes ================= */

    JsonObject userJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", String.valueOf(u.user_id));
        o.addProperty("username", u.username);
        o.addProperty("realname", u.realname);
        o.addProperty("avatar", abs(u.avatar));
        o.addProperty("email", u.email);
        o.addProperty("mobile", u.mobile);
        o.addProperty("org_name", u.org_name);
        o.addProperty("sex", u.sex);
        o.addProperty("position", u.position);
        o.addProperty("token", u.token);
        o.addProperty("user_status", u.user_status);
        o.addProperty("message", u.user_status == 1 ? "" : u.message);
        o.addProperty("is_standard_version", u.is_standard_version);
        o.addProperty("course_property", u.course_property);
        o.addProperty("interest", u.interest);
        return o;
    }

    int studentCount(Course c) {
        int n = c.learners;
        for (UserCourse uc : data.user_courses) {
            if (uc.course_id == c.course_id) {
                n++;
            }
        }
        return n;
    }

    String ratingScore(Course c) {
        double sum = 0;
        int n = 0;
        for (Comment cm : data.comments) {
            if (cm.course_id == c.course_id && !cm.rating.isEmpty()) {
                for (Integer s : cm.rating) {
                    sum += s;
                }
                n += cm.rating.size();
            }
        }
        return n == 0 ? "0" : oneDecimal(sum / n);
    }

    JsonObject courseJson(Course c, User u) {
        Lecturer l = data.lecturer(c.lecturer_id);
        UserCourse uc = data.userCourse(u, c);
        JsonObject o = new JsonObject();
        o.addProperty("course_id", c.course_id);
        o.addProperty("id", c.course_id);
        o.addProperty("uuid", "course-" + c.course_id);
        o.addProperty("course_no", c.course_no);
        o.addProperty("course_name", c.course_name);
        o.addProperty("category", c.subject_id);
        Subject s = data.subject(c.subject_id);
        o.addProperty("category_name", s == null ? "" : s.name);
        o.addProperty("course_type", c.course_type);
        o.addProperty("elective_type", StubData.toInt(c.course_type, 1));
        o.addProperty("courseware_type", c.courseware_type);
        o.addProperty("courseware_mobile_type", c.courseware_mobile_type);
        o.addProperty("courseware_tail", c.courseware_tail);
        o.addProperty("assessement_type", c.assessement_type);
        o.addProperty("definition", c.definition);
        o.addProperty("course_status", 1);
        o.addProperty("cover_image", abs(c.cover_image));
        o.addProperty("duration", c.duration);
        o.addProperty("introduction", c.introduction);
        o.addProperty("keyword", c.keyword);
        o.addProperty("lecturer", l == null ? "" : l.lecturer_name);
        o.addProperty("lecturer_avatar", l == null ? "" : abs(l.avatar));
        o.addProperty("lecturer_details", gson.toJson(l == null ? new ArrayList<Object>() : l.details));
        o.addProperty("lecturer_introduction", l == null || l.details.isEmpty() ? "" : l.details.get(0).get("content"));
        o.addProperty("online_date", c.online_date);
        o.addProperty("offline_date", c.offline_date);
        o.addProperty("expire_date", c.expire_date);
        o.addProperty("provider", c.provider);
        o.addProperty("learning_hour", c.learning_hour);
        o.addProperty("score", c.score);
        o.addProperty("rating_score", ratingScore(c));
        o.addProperty("like_count", c.likes);
        o.addProperty("dislike_count", c.dislikes);
        o.addProperty("completed_count", studentCount(c));
        o.addProperty("is_annual_enabled", "0");
        o.addProperty("is_favorite", data.isFavorite(u, c) ? 1 : 0);
        o.addProperty("user_course_id", uc == null ? 0 : uc.user_course_id);
        o.addProperty("is_completed", uc == null ? 0 : uc.is_completed);
        o.addProperty("completed_status", uc == null ? 0 : uc.is_completed);
        o.addProperty("complete_time", uc == null ? "" : uc.complete_time);
        o.addProperty("study_duration", String.valueOf(uc == null ? 0 : uc.study_seconds));
        o.addProperty("last_study", uc == null ? "" : uc.last_study);
        o.addProperty("elective_create", uc == null ? "" : uc.elective_create);
        o.addProperty("learn_score", uc != null && uc.is_completed == 1 ? c.score : "0");
        o.addProperty("manifest", gson.toJson(absManifest(c.manifest)));
        JsonArray sco = new JsonArray();
        if (uc != null) {
            for (StubData.ScoState st : uc.sco) {
                JsonObject x = new JsonObject();
                x.addProperty("sco_id", st.sco_id);
                x.addProperty("last_learn_time", st.last_learn_time);
                x.addProperty("completed", st.completed);
                x.addProperty("lesson_location", st.lesson_location);
                sco.add(x);
            }
        }
        o.addProperty("sco", gson.toJson(sco));
        return o;
    }

    private JsonArray absManifest(JsonArray manifest) {
        JsonArray out = new JsonArray();
        for (JsonElement e : manifest) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            for (String key : new String[]{"url", "url_fluent", "url_HD"}) {
                o.addProperty(key, abs(o.get(key).getAsString()));
            }
            o.add("children", absManifest(o.getAsJsonArray("children")));
            out.add(o);
        }
        return out;
    }

    /** The short course shape of the home page blocks. */
    JsonObject shortCourse(Course c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.course_id);
        o.addProperty("cover_image", abs(c.cover_image));
        o.addProperty("course_name", c.course_name);
        Lecturer l = data.lecturer(c.lecturer_id);
        o.addProperty("lecturer", l == null ? "" : l.lecturer_name);
        o.addProperty("online_date", c.online_date);
        o.addProperty("completed_count", studentCount(c));
        Subject s = data.subject(c.subject_id);
        o.addProperty("category", c.subject_id);
        o.addProperty("category_name", s == null ? "" : s.name);
        return o;
    }

    JsonObject subjectJson(Subject s) {
        int count = 0;
        double hours = 0;
        for (Course c : visibleCourses()) {
            if (c.subject_id.equals(s.subject_id)) {
                count++;
                hours += StubData.toDouble(c.learning_hour, 0);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", s.subject_id);
        o.addProperty("subject_id", s.subject_id);
        o.addProperty("name", s.name);
        o.addProperty("subject_name", s.name);
        o.addProperty("create_time", s.create_time);
        o.addProperty("course_count", String.valueOf(count));
        o.addProperty("total_period", oneDecimal(hours));
        o.addProperty("logo", abs(s.logo));
        o.addProperty("subject_logo", abs(s.logo));
        o.addProperty("subject_remark", s.remark);
        o.addProperty("is_time_search", s.is_time_search);
        o.addProperty("type", s.subject_type);
        o.addProperty("subject_type", s.subject_type);
        return o;
    }

    JsonObject lecturerJson(Lecturer l) {
        int total = 0;
        for (Course c : visibleCourses()) {
            if (c.lecturer_id.equals(l.id)) {
                total++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", l.id);
        o.addProperty("uuid", "lecturer-" + l.id);
        o.addProperty("lecturer_name", l.lecturer_name);
        o.addProperty("lecturer_no", l.lecturer_no);
        o.addProperty("lecturer_type", l.lecturer_type);
        o.addProperty("sex", l.sex);
        o.addProperty("position_title", l.position_title);
        o.addProperty("position_title_short", l.position_title_short);
        o.addProperty("total_course", String.valueOf(total));
        o.addProperty("avatar", abs(l.avatar));
        o.add("details", gson.toJsonTree(l.details));
        return o;
    }

    private double hours(List<Integer> courseIds, User u, boolean onlyCompleted) {
        double sum = 0;
        for (Integer id : courseIds) {
            Course c = data.course(String.valueOf(id));
            if (c == null) {
                continue;
            }
            UserCourse uc = data.userCourse(u, c);
            if (!onlyCompleted || (uc != null && uc.is_completed == 1)) {
                sum += StubData.toDouble(c.learning_hour, 0);
            }
        }
        return sum;
    }

    boolean classCompleted(Clazz k, User u) {
        for (Integer id : k.required) {
            UserCourse uc = data.userCourse(u, data.course(String.valueOf(id)));
            if (uc == null || uc.is_completed != 1) {
                return false;
            }
        }
        return true;
    }

    static String registerStatusName(int status) {
        switch (status) {
            case 1: return "审核中";
            case 2: return "已报名";
            case 3: return "重新报名";
            default: return "我要报名";
        }
    }

    JsonObject clazzJson(Clazz k, User u) {
        int status = data.registerStatus(u, k);
        JsonObject o = new JsonObject();
        o.addProperty("id", k.id);
        o.addProperty("class_name", k.class_name);
        o.addProperty("class_uuid", "class-" + k.id);
        o.addProperty("begin_date", k.begin_date);
        o.addProperty("end_date", k.end_date);
        o.addProperty("class_course_num", String.valueOf(k.required.size() + k.optional.size()));
        o.addProperty("required_period", oneDecimal(hours(k.required, u, false)));
        o.addProperty("optional_period", oneDecimal(hours(k.optional, u, false)));
        o.addProperty("class_period", oneDecimal(hours(k.required, u, false) + hours(k.optional, u, false)));
        o.addProperty("completed_required_period", oneDecimal(u == null ? 0 : hours(k.required, u, true)));
        o.addProperty("completed_optional_period", oneDecimal(u == null ? 0 : hours(k.optional, u, true)));
        o.addProperty("class_type", k.class_type);
        o.addProperty("class_type_name", k.class_type_name);
        o.addProperty("type", k.type);
        o.addProperty("exam_score", "100");
        int best = 0;
        for (StubData.ExamRecord r : data.exam_records) {
            if (u != null && r.user_id == u.user_id) {
                best = Math.max(best, r.score);
            }
        }
        o.addProperty("get_exam_score", String.valueOf(best));
        o.addProperty("introduction", k.introduction);
        o.addProperty("training_plan", k.training_plan);
        o.addProperty("training_type", k.training_type);
        o.addProperty("logo", abs(k.logo));
        o.addProperty("message", "");
        o.addProperty("is_completed", u != null && status == 2 && classCompleted(k, u) ? "1" : "0");
        o.addProperty("register_status", status);
        o.addProperty("register_status_name", registerStatusName(status));
        // is_register: the class takes registrations (the detail screen hides its register button otherwise)
        o.addProperty("is_register", k.enroll_open ? 1 : 0);
        o.addProperty("register_limit", k.register_limit);
        o.addProperty("is_course_learnable", status == 2 ? 1 : 0);
        o.addProperty("learnable_message", status == 2 ? "" : status == 1 ? "报名审核中，暂不能学习" : "请先报名该班级");
        o.addProperty("status", 1);
        o.addProperty("tribeId", k.tribeId);
        return o;
    }

    String toolField(int toolType) {
        switch (toolType) {
            case 4: return "toolbox_resource";
            case 5: return "toolbox_album";
            case 6: return "toolbox_survey";
            case 7: return "toolbox_vote";
            case 8: return "toolbox_certificate";
            case 9: return "toolbox_offline_course";
            case 10: return "toolbox_class_student";
            case 11: return "toolbox_class_staff";
            case 12: return "toolbox_class_sign";
            case 14: return "toolbox_exam";
            case 15: return "toolbox_evaluate";
            case 16: return "course_comment_list";
            case 17: return "course_note_list";
            case 18: return "toolbox_discuss_user";
            default: return "toolbox_training";
        }
    }

    JsonObject toolJson(Tool t, Clazz k, Course c, User u) {
        String url = server.fieldUrl(toolField(t.tool_type));
        String uid = u == null ? "" : String.valueOf(u.user_id);
        if (StubServer.isWebField(toolField(t.tool_type))) {
            if (k != null) {
                url += "?class_id=" + k.id + "&tool_id=" + t.id + "&user_id=" + uid;
            } else if (t.tool_type == 14) {
                url = server.fieldUrl("exam_course_start") + "?user_id=" + uid + "&course_id=" + c.course_id;
            } else {
                url += "?course_id=" + c.course_id + "&tool_id=" + t.id + "&user_id=" + uid;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        o.addProperty("tool_name", t.tool_name);
        o.addProperty("tool_logo", abs(t.tool_logo));
        o.addProperty("tool_type", t.tool_type);
        o.addProperty("tool_url", url);
        o.addProperty("tool_device", "2,4");
        o.addProperty("external_uuid", "");
        return o;
    }

    JsonObject newsJson(News n) {
        JsonObject o = new JsonObject();
        o.addProperty("id", n.id);
        o.addProperty("site_id", n.site_id);
        o.addProperty("category", n.category);
        o.addProperty("title", n.title);
        o.addProperty("picture", abs(n.picture));
        o.addProperty("publish_date", n.publish_date);
        o.addProperty("info_url", abs("/web/news/" + n.id + ".html"));
        return o;
    }

    /* ================= account ================= */

    JsonObject login(StubRequest req) {
        String username = req.get("username").trim();
        String password = req.get("password");
        if (username.isEmpty() || password.isEmpty()) {
            return fail("用户名和密码不能为空");
        }
        User u = data.userByName(username);
        if (u == null || !u.password.equals(password)) {
            return fail("用户名或密码错误");
        }
        JsonObject o = ok(u.user_status == 1 ? "登录成功" : u.message);
        if (u.user_status == 1) {
            u.token = UUID.randomUUID().toString().replace("-", "");
            u.client_id = req.get("client_id");
        }
        o.add("user", userJson(u));
        return o;
    }

    JsonObject sendSms(StubRequest req, boolean forRegister) {
        String mobile = req.get("mobile").trim();
        // get_sms (forgotten password) also takes the account's e-mail in "mobile" (the ccr_wjb build asks for it)
        boolean email = !forRegister && mobile.contains("@");
        if (!email && !isMobile(mobile)) {
            return fail("请输入正确的手机号码");
        }
        User u = email ? data.userByEmail(mobile) : data.userByMobile(mobile);
        if (forRegister && u != null) {
            return fail("该手机号已注册");
        }
        if (!forRegister && u == null) {
            return fail(email ? "该邮箱未注册" : "该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        data.smsCodes.put(mobile, code);
        System.out.println("[stubserver] SMS to " + mobile + ": verification code " + code);
        JsonObject o = ok("验证码已发送");
        o.addProperty("sms", code);
        return o;
    }

    private String checkSms(String mobile, String sms) {
        String code = data.smsCodes.get(mobile);
        if (code == null) {
            return "请先获取验证码";
        }
        if (!code.equals(sms.trim())) {
            return "验证码错误";
        }
        return null;
    }

    JsonObject register(StubRequest req) {
        String mobile = req.get("mobile").trim();
        String sms = req.get("sms");
        String realname = req.get("realname").trim();
        String password = req.get("password");
        if (mobile.isEmpty() || sms.isEmpty() || realname.isEmpty() || password.isEmpty()) {
            return fail("请填写完整的注册信息");
        }
        if (!isMobile(mobile)) {
            return fail("请输入正确的手机号码");
        }
        if (data.userByMobile(mobile) != null || data.userByName(mobile) != null) {
            return fail("该手机号已注册");
        }
        String err = checkSms(mobile, sms);
        if (err != null) {
            return fail(err);
        }
        data.smsCodes.remove(mobile);
        User u = new User();
        u.user_id = data.nextUserId();
        u.username = mobile;
        u.mobile = mobile;
        u.realname = realname;
        u.password = password;
        u.user_status = 1;
        u.interest = 0;
        data.users.add(u);
        JsonObject o = ok("注册成功");
        o.addProperty("user_id", String.valueOf(u.user_id));
        return o;
    }

    JsonObject passwordGetback(StubRequest req) {
        String mobile = req.get("mobile").trim();
        String password = req.get("password");
        User u = mobile.contains("@") ? data.userByEmail(mobile) : data.userByMobile(mobile);
        if (u == null) {
            return fail(mobile.contains("@") ? "该邮箱未注册" : "该手机号未注册");
        }
        if (password.isEmpty()) {
            return fail("新密码不能为空");
        }
        String err = checkSms(mobile, req.get("sms"));
        if (err != null) {
            return fail(err);
        }
        data.smsCodes.remove(mobile);
        u.password = password;
        return ok("密码已重置，请使用新密码登录");
    }

    JsonObject passwordChange(StubRequest req) {
        User u = user(req);
        if (u == null) {
            return fail("用户不存在，请重新登录");
        }
        if (!u.password.equals(req.get("old_password"))) {
            return fail("原密码错误");
        }
        String np = req.get("new_password");
        if (np.isEmpty()) {
            return fail("新密码不能为空");
        }
        u.password = np;
        return ok("密码修改成功");
    }

    JsonObject userDetail(StubRequest req) {
        User u = user(req);
        if (u == null) {
            return fail("用户不存在，请重新登录");
        }
        JsonObject o = ok("");
        o.add("user", userJson(u));
        return o;
    }

    JsonObject userChange(StubRequest req) {
        User u = user(req);
        if (u == null) {
            return fail("用户不存在，请重新登录");
        }
        boolean changed = false;
        JsonObject o = ok("修改成功");
        if (req.has("email")) {
            String email = req.get("email").trim();
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return fail("请输入正确的邮箱地址");
            }
            u.email = email;
            changed = true;
        }
        if (req.has("mobile")) {
            String mobile = req.get("mobile").trim();
            if (!isMobile(mobile)) {
                return fail("请输入正确的手机号码");
            }
            User other = data.userByMobile(mobile);
            if (other != null && other != u) {
                return fail("该手机号已被其他账号使用");
            }
            u.mobile = mobile;
            changed = true;
        }
        StubRequest.UploadedFile avatar = req.files.get("avatar");
        if (avatar != null) {
            if (avatar.data.length == 0) {
                return fail("头像文件为空");
            }
            String path = files.storeUpload("avatar_" + u.user_id, avatar);
            u.avatar = path;
            o.addProperty("avatar", abs(path));
            o.addProperty("message", "头像上传成功");
            changed = true;
        }
        if (!changed) {
            return fail("没有需要修改的内容");
        }
        o.add("user", userJson(u));
        return o;
    }

    JsonObject checkCodeLogin(StubRequest req) {
        User u = user(req);
        if (u == null) {
            return fail("用户不存在，请重新登录");
        }
        String code = req.get("qrcode").trim();
        int at = code.indexOf("code=");
        if (at >= 0) {
            code = code.substring(at + 5);
        }
        if (!data.qrLoginCodes.containsKey(code)) {
            return fail("无效的二维码");
        }
        if (data.qrLoginCodes.get(code) != 0) {
            return fail("二维码已失效，请刷新后重试");
        }
        data.qrLoginCodes.put(code, u.user_id);
        return ok("扫码登录成功");
    }

    String issueQrLoginCode() {
        String code = "QRL" + UUID.randomUUID().toString().replace("-", "").substring(0, 12).toUpperCase();
        data.qrLoginCodes.put(code, 0);
        return code;
    }

    JsonObject learningInterest(StubRequest req) {
        User u = user(req);
        if (u == null) {
            return fail("用户不存在，请重新登录");
        }
        JsonObject o = ok("");
        JsonArray a = new JsonArray();
        for (String name : data.interests) {
            JsonObject x = new JsonObject();
            x.addProperty("interest_name", name);
            x.addProperty("interest_selected", u.interests.contains(name) ? 1 : 0);
            a.add(x);
        }
        o.add("interest", a);
        return o;
    }

    JsonObject learningInterestSelect(StubRequest req) {
        User u = user(req);
        if (u == null) {
            return fail("用户不存在，请重新登录");
        }
        String raw = "";
        for (String key : new String[]{"interest", "interests", "interest_name", "interest_names", "selected"}) {
            if (!req.get(key).isEmpty()) {
                raw = req.get(key);
                break;
            }
        }
        List<String> names = new ArrayList<String>();
        String t = raw.trim();
        if (t.startsWith("[")) {
            try {
                for (JsonElement e : new JsonParser().parse(t).getAsJsonArray()) {
                    names.add(e.isJsonObject() ? jsonString(e.getAsJsonObject().get("interest_name")) : jsonString(e));
                }
            } catch (RuntimeException e) {
                return fail("兴趣数据格式错误");
            }
        } else {
            for (String s : t.split("[,，、;]")) {
                names.add(s.trim());
            }
        }
        List<String> chosen = new ArrayList<String>();
        for (String n : names) {
            if (data.interests.contains(n) && !chosen.contains(n)) {
                chosen.add(n);
            }
        }
        if (chosen.isEmpty()) {
            return fail("请至少选择一个学习兴趣");
        }
        u.interests = chosen;
        u.interest = 1;
        return ok("保存成功");
    }

    JsonObject exceptionPush(StubRequest req) {
        Map<String, String> report = new LinkedHashMap<String, String>(req.params);
        report.put("received_time", StubData.now());
        data.exceptionReports.add(report);
        return ok("已收到错误报告");
    }

    JsonObject syncFailUpload(StubRequest req) {
        if (req.files.isEmpty() && req.get("data").isEmpty()) {
            return fail("没有上传内容");
        }
        for (StubRequest.UploadedFile f : req.files.values()) {
            data.syncFailUploads.add(f.filename + " (" + f.data.length + " bytes)");
        }
        if (!req.get("data").isEmpty()) {
            data.syncFailUploads.add("data: " + req.get("data"));
        }
        return ok("上传成功");
    }

    JsonObject userRecord(StubRequest req) {
        User u = user(req);
        if (u == null) {
            return fail("用户不存在，请重新登录");
        }
        JsonObject o = ok("");
        o.add("years", strings(StubData.lastYears()));
        JsonArray a = new JsonArray();
        for (StubData.Record r : data.records) {
            JsonObject x = new JsonObject();
            x.addProperty("id", r.id);
            x.addProperty("title", r.title);
            x.addProperty("url", abs("/web/record/" + r.id + ".html"));
            a.add(x);
        }
        o.add("record", a);
        return o;
    }

    JsonObject learning(StubRequest req) {
        User u = user(req);
        if (u == null) {
            return fail("用户不存在，请重新登录");
        }
        String year = String.valueOf(StubData.thisYear());
        double yearHours = 0, totalHours = 0, classHours = 0, score = 0;
        Set<Integer> classCourses = new LinkedHashSet<Integer>();
        int classNum = 0;
        for (Clazz k : data.classes) {
            if (data.registerStatus(u, k) == 2) {
                classNum++;
                classCourses.addAll(k.required);
                classCourses.addAll(k.optional);
            }
        }
        for (UserCourse uc : data.user_courses) {
            Course c = data.course(String.valueOf(uc.course_id));
            if (uc.user_id != u.user_id || uc.is_completed != 1 || c == null) {
                continue;
            }
            double h = StubData.toDouble(c.learning_hour, 0);
            totalHours += h;
            score += StubData.toDouble(c.score, 0);
            if (uc.complete_time.startsWith(year)) {
                yearHours += h;
                if (classCourses.contains(c.course_id)) {
                    classHours += h;
                }
            }
        }
        JsonObject o = ok("");
        o.addProperty("userDescribe", u.realname + "（" + u.org_name + "）");
        o.addProperty("year", year);
        o.addProperty("classLearningHour", oneDecimal(classHours));
        o.addProperty("learningHour", oneDecimal(yearHours));
        o.addProperty("totalLearningHour", oneDecimal(totalHours));
        o.addProperty("classNum", String.valueOf(classNum));
        o.addProperty("totalScore", oneDecimal(score));
        return o;
    }

    JsonObject zwyLogin(StubRequest req) {
        User u = user(req);
        if (u == null) {
            return fail("用户不存在，请重新登录");
        }
        JsonObject o = ok(data.app.zwy_url.isEmpty() ? "暂未开通该服务" : "");
        o.addProperty("url", data.app.zwy_url.isEmpty() ? "" : abs(data.app.zwy_url) + "?user_id=" + u.user_id);
        return o;
    }

    JsonObject userStatus(StubRequest req) {
        User u = user(req);
        if (u == null) {
            JsonObject o = fail("用户不存在，请重新登录");
            o.addProperty("user_status", 0);
            return o;
        }
        JsonObject o = u.user_status == 1 ? ok("") : fail(u.message);
        o.addProperty("user_status", u.user_status);
        return o;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? StubData.toInt(x[i].replaceAll("\\D", ""), 0) : 0;
            int q = i < y.length ? StubData.toInt(y[i].replaceAll("\\D", ""), 0) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    JsonObject versionCheck(StubRequest req) {
        String latest = data.app.latest_version;
        String version = req.get("version").isEmpty() ? req.get("software_version") : req.get("version");
        boolean update = !latest.isEmpty() && compareVersions(version, latest) < 0;
        JsonObject o = ok(update ? "发现新版本 " + latest : "已是最新版本");
        o.addProperty("version_status", update ? 1 : 0);
        o.addProperty("update_url", update ? abs(data.app.update_url) : "");
        o.addProperty("latest_version", latest);
        o.addProperty("datetime", StubData.now());
        return o;
    }

    JsonObject underConstruction() {
        boolean on = data.app.under_construction;
        JsonObject o = ok(on ? data.app.under_construction_message : "");
        o.addProperty("under_construction", on ? 1 : 0);
        o.addProperty("under_construction_url", server.fieldUrl("under_construction_url"));
        return o;
    }

    /* ================= home ================= */

    List<Course> visibleCourses() {
        String today = StubData.today();
        List<Course> list = new ArrayList<Course>();
        for (Course c : data.courses) {
            boolean online = c.online_date.isEmpty() || c.online_date.compareTo(today) <= 0;
            boolean notOffline = c.offline_date.isEmpty() || c.offline_date.compareTo(today) >= 0;
            if (online && notOffline) {
                list.add(c);
            }
        }
        return list;
    }

    private static final Comparator<Course> NEWEST = new Comparator<Course>() {
        @Override
        public int compare(Course a, Course b) {
            int r = b.online_date.compareTo(a.online_date);
            return r != 0 ? r : b.course_id - a.course_id;
        }
    };

    List<Course> coursesInCategory(String categoryId) {
        List<Course> list = new ArrayList<Course>();
        for (Course c : visibleCourses()) {
            Subject s = data.subject(c.subject_id);
            if (s != null && data.subjectInCategory(s, categoryId)) {
                list.add(c);
            }
        }
        return list;
    }

    List<Course> recommended() {
        List<Course> list = new ArrayList<Course>();
        for (Course c : visibleCourses()) {
            if (c.recommend) {
                list.add(c);
            }
        }
        return list;
    }

    private JsonObject recommendBlock(String name, int type, List<Course> courses) {
        JsonObject o = new JsonObject();
        o.addProperty("category", name);
        o.addProperty("category_type", type);
        JsonArray a = new JsonArray();
        for (int i = 0; i < courses.size() && i < 4; i++) {
            a.add(shortCourse(courses.get(i)));
        }
        o.add("course", a);
        return o;
    }

    private JsonArray subjectShortList(List<Subject> list) {
        JsonArray a = new JsonArray();
        for (Subject s : list) {
            JsonObject x = new JsonObject();
            x.addProperty("subject_id", s.subject_id);
            x.addProperty("subject_name", s.name);
            x.addProperty("subject_logo", abs(s.logo));
            x.addProperty("type", s.subject_type);
            a.add(x);
        }
        return a;
    }

    JsonObject recommend(StubRequest req) {
        User u = user(req);
        JsonObject o = ok("");
        JsonArray big = new JsonArray();
        for (StubData.Banner b : data.banners) {
            JsonObject x = new JsonObject();
            x.addProperty("type", b.type);
            x.addProperty("param", b.param);
            x.addProperty("logo", abs(b.logo));
            x.addProperty("url", abs(b.url));
            x.addProperty("category", b.category);
            x.addProperty("category_name", b.category_name);
            big.add(x);
        }
        o.add("recommend_big", big);

        List<Course> newest = visibleCourses();
        Collections.sort(newest, NEWEST);
        JsonArray cats = new JsonArray();
        cats.add(recommendBlock("最新课程", -1, newest));
        cats.add(recommendBlock("推荐课程", 0, recommended()));
        for (StubData.CategoryGroup g : data.category_groups) {
            for (StubData.Category top : g.categories) {
                List<Course> list = coursesInCategory(top.id);
                Collections.sort(list, NEWEST);
                cats.add(recommendBlock(top.name, StubData.toInt(top.id, 0), list));
            }
        }
        o.add("recommend_category", cats);
        JsonArray courseList = new JsonArray();
        JsonObject wrap = new JsonObject();
        wrap.add("recommend_category", cats.deepCopy());
        courseList.add(wrap);
        o.add("recommend_course_list", courseList);

        JsonArray subjects = new JsonArray();
        for (StubData.SubjectType st : data.subject_types) {
            List<Subject> list = new ArrayList<Subject>();
            for (Subject s : data.subjects) {
                if (s.subject_type == st.categoryType) {
                    list.add(s);
                }
            }
            JsonObject x = new JsonObject();
            x.addProperty("subject_name", st.categorytab);
            x.addProperty("subject_type", st.categoryType);
            x.add("subject", subjectShortList(list));
            subjects.add(x);
        }
        o.add("recommend_subject", subjects);

        List<Subject> ts = new ArrayList<Subject>();
        List<Subject> week = new ArrayList<Subject>();
        for (Subject s : data.subjects) {
            if (s.ts) {
                ts.add(s);
            }
            if (s.week) {
                week.add(s);
            }
        }
        JsonObject tsBlock = new JsonObject();
        tsBlock.addProperty("subject_name", "特色专题");
        tsBlock.add("subject", subjectShortList(ts));
        o.add("recommend_ts_topics", tsBlock);
        JsonObject weekBlock = new JsonObject();
        weekBlock.addProperty("channel_name", "每周一课");
        weekBlock.add("subject", subjectShortList(week));
        o.add("week_course", weekBlock);

        List<Course> mine = new ArrayList<Course>();
        List<Course> open = new ArrayList<Course>();
        for (Course c : visibleCourses()) {
            UserCourse uc = data.userCourse(u, c);
            if ("1".equals(c.course_type) && (uc == null || uc.is_completed == 0)) {
                mine.add(c);
            }
            if ("2".equals(c.course_type)) {
                open.add(c);
            }
        }
        JsonArray exclusive = new JsonArray();
        JsonObject ex = recommendBlock("必修课程", 0, mine);
        ex.remove("category_type");
        exclusive.add(ex);
        o.add("exclusive_course", exclusive);
        JsonObject openBlock = recommendBlock("公开课", -2, open);
        openBlock.addProperty("subject_type", 0);
        o.add("open_course", openBlock);

        JsonObject classBlock = new JsonObject();
        classBlock.addProperty("class_name", "培训班");
        JsonArray classes = new JsonArray();
        for (Clazz k : data.classes) {
            int st = data.registerStatus(u, k);
            if (k.enroll_open || st == 1 || st == 2) {
                classes.add(clazzJson(k, u));
            }
        }
        classBlock.add("class", classes);
        o.add("class_list", classBlock);

        JsonObject lect = new JsonObject();
        lect.addProperty("lecturer_name", "名师风采");
        JsonArray lcats = new JsonArray();
        for (StubData.IdName cat : data.lecturer_categories) {
            JsonObject x = new JsonObject();
            x.addProperty("category_id", cat.id);
            x.addProperty("category", cat.name);
            JsonArray ls = new JsonArray();
            for (Lecturer l : data.lecturers) {
                if (l.lecturer_type.equals(cat.id)) {
                    ls.add(lecturerJson(l));
                }
            }
            x.add("lecturer", ls);
            lcats.add(x);
        }
        lect.add("lecturer_category", lcats);
        o.add("recommend_lecturer", lect);

        for (StubData.NewsCategory nc : data.news_categories) {
            JsonObject x = new JsonObject();
            x.addProperty("category_name", nc.name);
            x.addProperty("infoMore", server.baseUrl() + "/mobile/news_list?category=" + nc.category);
            JsonArray info = new JsonArray();
            for (News n : newsOf(String.valueOf(nc.category))) {
                if (info.size() < 3) {
                    info.add(newsJson(n));
                }
            }
            x.add("info", info);
            o.add(nc.block, x);
        }
        return o;
    }

    List<News> newsOf(String category) {
        List<News> list = new ArrayList<News>();
        for (News n : data.news) {
            if (category.isEmpty() || String.valueOf(n.category).equals(category)) {
                list.add(n);
            }
        }
        Collections.sort(list, new Comparator<News>() {
            @Override
            public int compare(News a, News b) {
                int r = b.publish_date.compareTo(a.publish_date);
                return r != 0 ? r : b.id - a.id;
            }
        });
        return list;
    }

    JsonObject newsList(StubRequest req) {
        JsonObject o = ok("");
        JsonArray a = new JsonArray();
        for (News n : slice(newsOf(req.get("category")), req.page())) {
            a.add(newsJson(n));
        }
        o.add("info", a);
        return o;
    }

    List<Notice> noticesFor(User u) {
        List<Notice> list = new ArrayList<Notice>();
        for (Notice n : data.notices) {
            if (n.user_ids == null || (u != null && n.user_ids.contains(u.user_id))) {
                list.add(n);
            }
        }
        Collections.sort(list, new Comparator<Notice>() {
            @Override
            public int compare(Notice a, Notice b) {
                return b.create_time.compareTo(a.create_time);
            }
        });
        return list;
    }

    JsonObject noticeNum(StubRequest req) {
        User u = user(req);
        if (u == null) {
            return fail("用户不存在，请重新登录");
        }
        int unread = 0;
        for (Notice n : noticesFor(u)) {
            if (!n.read_by.contains(u.user_id)) {
                unread++;
            }
        }
        JsonObject o = ok("");
        JsonObject d = new JsonObject();
        d.addProperty("notice_num", unread);
        o.add("data", d);
        return o;
    }

    JsonObject smartIndex() {
        JsonObject o = ok("");
        JsonArray a = new JsonArray();
        for (StubData.Module m : data.smart_modules) {
            JsonObject x = new JsonObject();
            x.addProperty("name", m.module_name);
            x.addProperty("img", abs(m.module_img));
            x.addProperty("url", abs(m.module_url));
            x.addProperty("module_id", m.module_id);
            x.addProperty("module_name", m.module_name);
            x.addProperty("module_img", abs(m.module_img));
            x.addProperty("module_url", abs(m.module_url));
            a.add(x);
        }
        o.add("data", a);
        o.add("module", a.deepCopy());
        return o;
    }

    JsonObject weekCourse() {
        JsonObject o = ok("");
        JsonArray a = new JsonArray();
        for (Subject s : data.subjects) {
            if (s.week) {
                a.add(subjectJson(s));
            }
        }
        o.add("years", strings(StubData.lastYears()));
        o.add("subject", a);
        return o;
    }

    /* ================= categories, subjects, course lists ================= */

    private JsonObject categoryJson(StubData.Category c, boolean leaf) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("category_name", c.name);
        o.addProperty("type", leaf ? 1 : 0);
        o.addProperty("is_topics", c.is_topics);
        o.addProperty("isOnClick", 0);
        JsonArray children = new JsonArray();
        if (c.children != null) {
            for (StubData.Category child : c.children) {
                children.add(categoryJson(child, true));
            }
        }
        o.add("category", children);
        return o;
    }

    JsonObject category() {
        JsonObject o = ok("");
        JsonArray groups = new JsonArray();
        for (StubData.CategoryGroup g : data.category_groups) {
            JsonObject x = new JsonObject();
            x.addProperty("group_name", g.group_name);
            x.addProperty("type", g.type);
            JsonArray cats = new JsonArray();
            for (StubData.Category c : g.categories) {
                cats.add(categoryJson(c, false));
            }
            x.add("category", cats);
            groups.add(x);
        }
        o.add("category_group", groups);
        o.add("years", strings(StubData.lastYears()));
        JsonArray types = new JsonArray();
        for (StubData.SubjectType st : data.subject_types) {
            JsonObject x = new JsonObject();
            x.addProperty("categoryType", st.categoryType);
            x.addProperty("categorytab", st.categorytab);
            types.add(x);
        }
        o.add("subject_type", types);
        return o;
    }

    JsonObject subject(StubRequest req) {
        int type = req.getInt("type", 0);
        String categoryId = req.get("category_id");
        String year = req.get("year");
        List<Subject> matching = new ArrayList<Subject>();
        for (Subject s : data.subjects) {
            if (type > 0 && s.subject_type != type) {
                continue;
            }
            if (!categoryId.isEmpty() && !data.subjectInCategory(s, categoryId)) {
                continue;
            }
            matching.add(s);
        }
        TreeSet<String> years = new TreeSet<String>(Collections.<String>reverseOrder());
        JsonArray a = new JsonArray();
        for (Subject s : matching) {
            if (isYear(s.year)) {
                years.add(s.year);
            }
            if (!isYear(year) || year.equals(s.year)) {
                a.add(subjectJson(s));
            }
        }
        JsonObject o = ok("");
        o.add("years", strings(years.isEmpty() ? StubData.lastYears() : new ArrayList<String>(years)));
        o.add("subject", a);
        return o;
    }

    JsonObject subjectSearch(StubRequest req) {
        String kw = req.get("keyword").trim();
        JsonArray a = new JsonArray();
        for (Subject s : data.subjects) {
            if (kw.isEmpty() || s.name.contains(kw) || s.remark.contains(kw)) {
                a.add(subjectJson(s));
            }
        }
        JsonObject o = ok("");
        o.add("years", strings(StubData.lastYears()));
        o.add("subject", a);
        return o;
    }

    private JsonObject courseAnswer(List<Course> list, StubRequest req, User u, List<String> years) {
        JsonObject o = ok("");
        JsonArray a = new JsonArray();
        for (Course c : slice(list, req.page())) {
            a.add(courseJson(c, u));
        }
        if (years != null) { // only the subject list has a year filter; the client shows years wherever they come
            o.add("years", strings(years));
        }
        o.add("course", a);
        return o;
    }

    JsonObject courseList(StubRequest req) {
        User u = user(req);
        String subjectId = req.get("subject_id");
        String year = isYear(req.get("year")) ? req.get("year") : isYear(req.get("keyword")) ? req.get("keyword") : "";
        List<Course> bySubject = new ArrayList<Course>();
        for (Course c : visibleCourses()) {
            Subject s = data.subject(c.subject_id);
            if (subjectId.isEmpty() || c.subject_id.equals(subjectId)
                    || (s != null && data.subjectInCategory(s, subjectId))) {
                bySubject.add(c);
            }
        }
        TreeSet<String> years = new TreeSet<String>(Collections.<String>reverseOrder());
        List<Course> list = new ArrayList<Course>();
        for (Course c : bySubject) {
            String y = c.online_date.length() >= 4 ? c.online_date.substring(0, 4) : "";
            years.add(y);
            if (year.isEmpty() || year.equals(y)) {
                list.add(c);
            }
        }
        Collections.sort(list, NEWEST);
        return courseAnswer(list, req, u, years.isEmpty() ? null : new ArrayList<String>(years));
    }

    JsonObject courseHomeRecommend(StubRequest req, String categoryType) {
        User u = user(req);
        int type = StubData.toInt(categoryType, 0);
        List<Course> list;
        if (type == 0) {
            list = recommended();
        } else if (type < 0) {
            list = visibleCourses();
        } else {
            list = coursesInCategory(String.valueOf(type));
        }
        Collections.sort(list, NEWEST);
        return courseAnswer(list, req, u, null);
    }

    JsonObject courseNewest(StubRequest req) {
        User u = user(req);
        int cwt = req.getInt("courseware_type", 2);
        String type = req.get("type");
        String date = req.get("date");
        String from = null;
        if ("2".equals(type) && StubData.toInt(date, -1) > 0) {
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, -StubData.toInt(date, 0));
            from = StubData.date(c.getTime());
        }
        List<Course> list = new ArrayList<Course>();
        for (Course c : visibleCourses()) {
            if (cwt == 1 && c.courseware_type != 1) {
                continue;
            }
            if (from != null && c.online_date.compareTo(from) < 0) {
                continue;
            }
            if ("1".equals(type) && !date.isEmpty() && !c.online_date.startsWith(date)) {
                continue;
            }
            list.add(c);
        }
        Collections.sort(list, NEWEST);
        return courseAnswer(list, req, u, null);
    }

    JsonObject courseHot(StubRequest req) {
        User u = user(req);
        List<Course> list = visibleCourses();
        Collections.sort(list, new Comparator<Course>() {
            @Override
            public int compare(Course a, Course b) {
                int r = studentCount(b) - studentCount(a);
                return r != 0 ? r : a.course_id - b.course_id;
            }
        });
        return courseAnswer(list, req, u, null);
    }

    private List<Course> joined(User u) {
        List<UserCourse> ucs = new ArrayList<UserCourse>();
        for (UserCourse uc : data.user_courses) {
            if (u != null && uc.user_id == u.user_id) {
                ucs.add(uc);
            }
        }
        Collections.sort(ucs, new Comparator<UserCourse>() {
            @Override
            public int compare(UserCourse a, UserCourse b) {
                return b.user_course_id - a.user_course_id;
            }
        });
        List<Course> list = new ArrayList<Course>();
        for (UserCourse uc : ucs) {
            Course c = data.course(String.valueOf(uc.course_id));
            if (c != null) {
                list.add(c);
            }
        }
        return list;
    }

    JsonObject courseType(StubRequest req) {
        User u = user(req);
        if (u == null) {
            return fail("用户不存在，请重新登录");
        }
        String type = req.get("type");
        String selected = req.get("course_type");
        List<Course> list = new ArrayList<Course>();
        if ("2".equals(type)) {
            for (Course c : joined(u)) {
                if ("2".equals(c.course_type)) {
                    list.add(c);
                }
            }
        } else {
            List<Course> all = visibleCourses();
            Collections.sort(all, NEWEST);
            for (Course c : all) {
                if (!type.isEmpty() && !type.equals(c.course_type)) {
                    continue;
                }
                UserCourse uc = data.userCourse(u, c); // "1" chosen this year, "2" not chosen this year
                boolean has = uc != null && uc.elective_create.startsWith(String.valueOf(StubData.thisYear()));
                if (("1".equals(selected) && !has) || ("2".equals(selected) && has)) {
                    continue;
                }
                list.add(c);
            }
        }
        return courseAnswer(list, req, u, null);
    }

    JsonObject courseUncomplete(StubRequest req) {
        User u = user(req);
        if (u == null) {
            return fail("用户不存在，请重新登录");
        }
        List<Course> list = new ArrayList<Course>();
        for (Course c : joined(u)) {
            if (data.userCourse(u, c).is_completed == 0) {
                list.add(c);
            }
        }
        return courseAnswer(list, req, u, null);
    }

    JsonObject courseComplete(StubRequest req) {
        final User u = user(req);
        if (u == null) {
            return fail("用户不存在，请重新登录");
        }
        String year = isYear(req.get("year")) ? req.get("year") : "";
        List<Course> list = new ArrayList<Course>();
        for (Course c : joined(u)) {
            UserCourse uc = data.userCourse(u, c);
            if (uc.is_completed == 1 && (year.isEmpty() || uc.complete_time.startsWith(year))) {
                list.add(c);
            }
        }
        Collections.sort(list, new Comparator<Course>() {
            @Override
            public int compare(Course a, Course b) {
                return data.userCourse(u, b).complete_time.compareTo(data.userCourse(u, a).complete_time);
            }
        });
        return courseAnswer(list, req, u, null);
    }

    JsonObject courseCollect(StubRequest req) {
        User u = user(req);
        if (u == null) {
            return fail("用户不存在，请重新登录");
        }
        List<Integer> ids = new ArrayList<Integer>(data.favoriteList(u));
        Collections.reverse(ids);
        List<Course> list = new ArrayList<Course>();
        for (Integer id : ids) {
            Course c = data.course(String.valueOf(id));
            if (c != null) {
                list.add(c);
            }
        }
        return courseAnswer(list, req, u, null);
    }

    boolean courseMatches(Course c, String kw) {
        if (kw.isEmpty()) {
            return true;
        }
        Lecturer l = data.lecturer(c.lecturer_id);
        Subject s = data.subject(c.subject_id);
        return c.course_name.contains(kw) || c.keyword.contains(kw) || c.introduction.contains(kw)
                || (l != null && l.lecturer_name.contains(kw)) || (s != null && s.name.contains(kw));
    }

    JsonObject courseSearch(StubRequest req) {
        User u = user(req);
        String kw = req.get("keyword").trim();
        List<Course> list = new ArrayList<Course>();
        for (Course c : visibleCourses()) {
            if (courseMatches(c, kw)) {
                list.add(c);
            }
        }
        Collections.sort(list, NEWEST);
        return courseAnswer(list, req, u, null);
    }

    JsonObject teacherCourse(StubRequest req) {
        User u = user(req);
        String lecturerId = req.get("lecturer_id");
        if (data.lecturer(lecturerId) == null) {
            return fail("讲师不存在");
        }
        List<Course> list = new ArrayList<Course>();
        for (Course c : visibleCourses()) {
            if (c.lecturer_id.equals(lecturerId)) {
                list.add(c);
            }
        }
        Collections.sort(list, NEWEST);
        return courseAnswer(list, req, u, null);
    }

    private boolean completeFilter(String complete, User u, Course c) {
        if (complete.isEmpty()) {
            return true;
        }
        UserCourse uc = data.userCourse(u, c);
        int done = uc == null ? 0 : uc.is_completed;
        return StubData.toInt(complete, -1) == done;
    }

    JsonObject classCourse(StubRequest req) {
        User u = user(req);
        Clazz k = data.clazz(req.get("class_id"));
        if (k == null) {
            return fail("班级不存在");
        }
        String type = req.get("type");
        String complete = req.get("complete");
        List<Integer> ids = new ArrayList<Integer>();
        if (type.isEmpty() || "1".equals(type)) {
            ids.addAll(k.required);
        }
        if (type.isEmpty() || "2".equals(type)) {
            ids.addAll(k.optional);
        }
        JsonObject o = ok("");
        JsonArray a = new JsonArray();
        for (Integer id : ids) {
            Course c = data.course(String.valueOf(id));
            if (c != null && completeFilter(complete, u, c)) {
                a.add(courseJson(c, u));
            }
        }
        o.add("years", strings(StubData.lastYears()));
        o.add("course", a);
        return o;
    }

    JsonObject classCourseNew(StubRequest req) {
        User u = user(req);
        Clazz k = data.clazz(req.get("class_id"));
        if (k == null) {
            return fail("班级不存在");
        }
        String type = req.get("type");
        String complete = req.get("complete");
        JsonArray units = new JsonArray();
        JsonArray all = new JsonArray();
        for (StubData.Unit unit : k.units) {
            if (!type.isEmpty() && !type.equals(unit.type)) {
                continue;
            }
            JsonArray a = new JsonArray();
            for (Integer id : unit.courses) {
                Course c = data.course(String.valueOf(id));
                if (c != null && completeFilter(complete, u, c)) {
                    a.add(courseJson(c, u));
                    all.add(courseJson(c, u));
                }
            }
            JsonObject x = new JsonObject();
            x.addProperty("category", unit.name);
            x.add("course", a);
            units.add(x);
        }
        JsonObject o = ok("");
        o.add("class_unit_course", units);
        o.add("course", all);
        o.add("years", strings(StubData.lastYears()));
        return o;
    }

    JsonObject searchKeyword() {
        JsonObject o = ok("");
        JsonArray a = new JsonArray();
        int i = 1;
        for (String k : data.hot_keywords) {
            JsonObject x = new JsonObject();
            x.addProperty("id", String.valueOf(i++));
            x.addProperty("keyword_name", k);
            a.add(x);
        }
        o.add("keyword", a);
        return o;
    }

    JsonObject searchResource(StubRequest req) {
        User u = user(req);
        String kw = req.get("keyword").trim();
        int type = req.getInt("type", 0);
        JsonArray courses = new JsonArray();
        JsonArray subjects = new JsonArray();
        JsonArray lecturers = new JsonArray();
        JsonArray classes = new JsonArray();
        if (type == 0 || type == 1) {
            for (Course c : visibleCourses()) {
                if (courseMatches(c, kw)) {
                    courses.add(courseJson(c, u));
                }
            }
        }
        if (type == 0 || type == 2) {
            for (Subject s : data.subjects) {
                if (kw.isEmpty() || s.name.contains(kw) || s.remark.contains(kw)) {
                    subjects.add(subjectJson(s));
                }
            }
        }
        if (type == 0 || type == 3) {
            for (Lecturer l : data.lecturers) {
                if (kw.isEmpty() || l.lecturer_name.contains(kw) || l.position_title.contains(kw)) {
                    lecturers.add(lecturerJson(l));
                }
            }
        }
        if (type == 0 || type == 4) {
            for (Clazz k : data.classes) {
                if (kw.isEmpty() || k.class_name.contains(kw) || k.introduction.contains(kw)) {
                    classes.add(clazzJson(k, u));
                }
            }
        }
        List<String> found = new ArrayList<String>();
        if (courses.size() > 0) found.add("课程");
        if (subjects.size() > 0) found.add("专题");
        if (lecturers.size() > 0) found.add("讲师");
        if (classes.size() > 0) found.add("培训班");
        JsonObject o = ok("");
        o.add("resource", strings(found));
        o.add("course", courses);
        o.add("subject", subjects);
        o.add("lecturer", lecturers);
        o.add("clazz", classes);
        return o;
    }

    /* ================= course detail and changes ================= */

    JsonObject course(StubRequest req) {
        User u = user(req);
        Course c = data.course(req.get("course_id"));
        JsonObject o = ok("");
        JsonArray a = new JsonArray();
        if (c != null) {
            a.add(courseJson(c, u));
        } else {
            o.addProperty("message", "课程不存在");
        }
        o.add("course", a);
        o.add("years", new JsonArray());
        return o;
    }

    JsonObject courseElective(StubRequest req) {
        User u = user(req);
        if (u == null) {
            return fail("用户不存在，请重新登录");
        }
        Course c = data.course(req.get("course_id"));
        if (c == null || !visibleCourses().contains(c)) {
            return fail("课程不存在或已下线");
        }
        if (data.userCourse(u, c) != null) {
            return fail("您已加入该课程");
        }
        UserCourse uc = data.join(u, c);
        JsonObject o = ok("加入课程成功");
        o.addProperty("user_course_id", uc.user_course_id);
        return o;
    }

    JsonObject courseUnelective(StubRequest req) {
        User u = user(req);
        if (u == null) {
            return fail("用户不存在，请重新登录");
        }
        UserCourse uc = data.userCourseById(req.getInt("user_course_id", -1));
        if (uc == null || uc.user_id != u.user_id) {
            return fail("未找到该选课记录");
        }
        if (uc.is_completed == 1) {
            return fail("已完成的课程不能删除");
        }
        data.user_courses.remove(uc);
        return ok("删除成功");
    }

    JsonObject courseFavorite(StubRequest req, boolean add) {
        User u = user(req);
        if (u == null) {
            return fail("用户不存在，请重新登录");
        }
        Course c = data.course(req.get("course_id"));
        if (c == null) {
            return fail("课程不存在");
        }
        List<Integer> list = data.favoriteList(u);
        if (add) {
            if (list.contains(c.course_id)) {
                return fail("您已收藏该课程");
            }
            list.add(c.course_id);
            return ok("收藏成功");
        }
        if (!list.remove(Integer.valueOf(c.course_id))) {
            return fail("您未收藏该课程");
        }
        return ok("已取消收藏");
    }

    JsonObject toolbox(StubRequest req) {
        User u = user(req);
        JsonObject o = ok("");
        JsonArray a = new JsonArray();
        String classId = req.get("class_id");
        if (!classId.isEmpty()) {
            Clazz k = data.clazz(classId);
            if (k == null) {
                return fail("班级不存在");
            }
            for (Tool t : k.tools) {
                a.add(toolJson(t, k, null, u));
            }
        } else {
            Course c = data.course(req.get("course_id"));
            if (c == null) {
                return fail("课程不存在");
            }
            for (Tool t : data.course_tools) {
                a.add(toolJson(t, null, c, u));
            }
        }
        o.add("toolbox", a);
        return o;
    }

    private JsonArray ratingJson(List<Integer> scores) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < data.rating_items.size(); i++) {
            StubData.RatingItem item = data.rating_items.get(i);
            JsonObject x = new JsonObject();
            x.addProperty("score", scores != null && i < scores.size() ? scores.get(i) : 0);
            x.addProperty("rating_name", item.rating_name);
            x.addProperty("rating_option", item.rating_option);
            a.add(x);
        }
        return a;
    }

    private Comment myComment(User u, Course c) {
        for (Comment cm : data.comments) {
            if (u != null && cm.user_id == u.user_id && cm.course_id == c.course_id) {
                return cm;
            }
        }
        return null;
    }

    private JsonObject userComment(User u, Course c) {
        Comment mine = myComment(u, c);
        JsonObject o = new JsonObject();
        o.addProperty("comment", mine == null ? "" : mine.comment);
        o.addProperty("max_score", 5);
        o.add("rating", ratingJson(mine == null ? null : mine.rating));
        return o;
    }

    JsonObject commentList(StubRequest req) {
        final User u = user(req);
        Course c = data.course(req.get("course_id"));
        if (c == null) {
            return fail("课程不存在");
        }
        List<Comment> list = new ArrayList<Comment>();
        for (Comment cm : data.comments) {
            if (cm.course_id == c.course_id && (cm.verify_status == 1 || (u != null && cm.user_id == u.user_id))) {
                list.add(cm);
            }
        }
        Collections.sort(list, new Comparator<Comment>() {
            @Override
            public int compare(Comment a, Comment b) {
                boolean am = u != null && a.user_id == u.user_id;
                boolean bm = u != null && b.user_id == u.user_id;
                if (am != bm) {
                    return am ? -1 : 1;
                }
                int r = b.create_time.compareTo(a.create_time);
                return r != 0 ? r : b.id - a.id;
            }
        });
        Comment mine = myComment(u, c);
        JsonObject o = ok("");
        o.addProperty("my_comment", mine == null ? "" : mine.comment);
        o.addProperty("my_comment_like", 0);
        o.addProperty("comment_size", list.size());
        o.addProperty("is_completed", c.comment_need_complete);
        o.addProperty("verify_status", mine == null ? 0 : mine.verify_status);
        o.addProperty("comment_message", c.comment_need_complete == 1 ? "请先完成课程学习再发表评价" : "");
        JsonArray a = new JsonArray();
        for (Comment cm : slice(list, req.page())) {
            User author = data.user(String.valueOf(cm.user_id));
            JsonObject x = new JsonObject();
            x.addProperty("id", String.valueOf(cm.id));
            x.addProperty("realname", author == null ? "学员" : author.realname);
            x.addProperty("avatar", author == null ? "" : abs(author.avatar));
            x.addProperty("comment", cm.comment);
            x.addProperty("create_time", cm.create_time);
            x.addProperty("my_comment_like", 0);
            x.addProperty("is_mine", u != null && cm.user_id == u.user_id ? 1 : 0);
            x.addProperty("verify_status", cm.verify_status);
            x.addProperty("verify_name", cm.verify_status == 1 ? "审核通过" : "待审核");
            x.add("rating", ratingJson(cm.rating));
            a.add(x);
        }
        o.add("comment", a);
        o.add("user_comment", userComment(u, c));
        return o;
    }

    JsonObject commentSend(StubRequest req) {
        User u = user(req);
        if (u == null) {
            return fail("用户不存在，请重新登录");
        }
        Course c = data.course(req.get("course_id"));
        if (c == null) {
            return fail("课程不存在");
        }
        UserCourse uc = data.userCourse(u, c);
        if (uc == null) {
            return fail("请先加入课程再发表评价");
        }
        if (c.comment_need_complete == 1 && uc.is_completed != 1) {
            return fail("请先完成课程学习再发表评价");
        }
        String text = req.get("comment").trim();
        if (text.isEmpty()) {
            return fail("评价内容不能为空");
        }
        if (text.length() > 200) {
            return fail("评价内容不能超过200字");
        }
        List<Integer> scores = new ArrayList<Integer>();
        for (int i = 0; i < data.rating_items.size(); i++) {
            scores.add(0);
        }
        String rating = req.get("rating").trim();
        try {
            JsonArray arr = rating.isEmpty() ? new JsonArray() : new JsonParser().parse(rating).getAsJsonArray();
            for (int i = 0; i < arr.size(); i++) {
                JsonObject r = arr.get(i).getAsJsonObject();
                int option = jsonInt(r.get("rating_option"), -1);
                int index = i;
                for (int j = 0; j < data.rating_items.size(); j++) {
                    if (data.rating_items.get(j).rating_option == option) {
                        index = j;
                    }
                }
                if (index < scores.size()) {
                    scores.set(index, Math.max(0, Math.min(5, jsonInt(r.get("score"), 0))));
                }
            }
        } catch (RuntimeException e) {
            return fail("评分数据格式错误");
        }
        if (scores.contains(0)) {
            return fail("请为每一项打分");
        }
        Comment mine = myComment(u, c);
        if (mine != null && mine.verify_status == 1) {
            return fail("评价已审核通过，不能再修改");
        }
        if (mine == null) {
            mine = new Comment();
            mine.id = data.nextCommentId();
            mine.course_id = c.course_id;
            mine.user_id = u.user_id;
            data.comments.add(mine);
        }
        mine.comment = text;
        mine.rating = scores;
        mine.create_time = StubData.now();
        mine.verify_status = 0;
        return ok("评价已提交，等待审核");
    }

    JsonObject commentDelete(StubRequest req) {
        User u = user(req);
        if (u == null) {
            return fail("用户不存在，请重新登录");
        }
        Course c = data.course(req.get("course_id"));
        if (c == null) {
            return fail("课程不存在");
        }
        int id = req.getInt("comment_id", -1);
        for (Iterator<Comment> it = data.comments.iterator(); it.hasNext(); ) {
            Comment cm = it.next();
            if (cm.id == id && cm.course_id == c.course_id) {
                if (cm.user_id != u.user_id) {
                    return fail("只能删除自己的评价");
                }
                it.remove();
                JsonObject o = ok("删除成功");
                o.add("user_comment", userComment(u, c));
                return o;
            }
        }
        return fail("评价不存在");
    }

    private List<Note> notesOf(User u, Course c) {
        List<Note> list = new ArrayList<Note>();
        for (Note n : data.notes) {
            if (n.user_id == u.user_id && n.course_id == c.course_id) {
                list.add(n);
            }
        }
        Collections.sort(list, new Comparator<Note>() {
            @Override
            public int compare(Note a, Note b) {
                return b.id - a.id;
            }
        });
        return list;
    }

    JsonObject noteList(StubRequest req) {
        User u = user(req);
        if (u == null) {
            return fail("用户不存在，请重新登录");
        }
        Course c = data.course(req.get("course_id"));
        if (c == null) {
            return fail("课程不存在");
        }
        List<Note> all = notesOf(u, c);
        int before = req.getInt("note_id", 0);
        JsonArray a = new JsonArray();
        for (Note n : all) {
            if (before > 0 && n.id >= before) {
                continue;
            }
            if (a.size() >= PAGE_SIZE) {
                break;
            }
            JsonObject x = new JsonObject();
            x.addProperty("id", String.valueOf(n.id));
            x.addProperty("notes", n.notes);
            x.addProperty("create_time", n.create_time);
            a.add(x);
        }
        JsonObject o = ok("");
        o.addProperty("note_size", String.valueOf(all.size()));
        o.add("note", a);
        return o;
    }

    JsonObject noteUpdate(StubRequest req) {
        User u = user(req);
        if (u == null) {
            return fail("用户不存在，请重新登录");
        }
        Course c = data.course(req.get("course_id"));
        if (c == null) {
            return fail("课程不存在");
        }
        String text = req.get("note").trim();
        if (text.isEmpty()) {
            return fail("笔记内容不能为空");
        }
        int id = req.getInt("note_id", 0);
        if (id <= 0) {
            Note n = new Note();
            n.id = data.nextNoteId();
            n.user_id = u.user_id;
            n.course_id = c.course_id;
            n.notes = text;
            n.create_time = StubData.now();
            data.notes.add(n);
            JsonObject o = ok("笔记已保存");
            o.addProperty("note_id", String.valueOf(n.id));
            return o;
        }
        for (Note n : data.notes) {
            if (n.id == id && n.user_id == u.user_id && n.course_id == c.course_id) {
                n.notes = text;
                n.create_time = StubData.now();
                JsonObject o = ok("笔记已更新");
                o.addProperty("note_id", String.valueOf(n.id));
                return o;
            }
        }
        return fail("笔记不存在");
    }

    JsonObject noteDelete(StubRequest req) {
        User u = user(req);
        if (u == null) {
            return fail("用户不存在，请重新登录");
        }
        int id = req.getInt("note_id", -1);
        for (Iterator<Note> it = data.notes.iterator(); it.hasNext(); ) {
            Note n = it.next();
            if (n.id == id && n.user_id == u.user_id) {
                it.remove();
                return ok("删除成功");
            }
        }
        return fail("笔记不存在");
    }

    JsonObject datetime() {
        JsonObject o = ok("");
        o.addProperty("datetime", StubData.now());
        return o;
    }

    JsonObject studySync(StubRequest req) {
        JsonObject sync;
        try {
            JsonObject root = new JsonParser().parse(req.get("data")).getAsJsonObject();
            sync = root.getAsJsonObject("study_sync");
        } catch (RuntimeException e) {
            return fail("同步数据格式错误");
        }
        if (sync == null) {
            return fail("同步数据格式错误");
        }
        User u = data.user(jsonString(sync.get("user_id")));
        if (u == null) {
            return fail("用户不存在");
        }
        // a disabled account's study time is not taken (the client keeps it for a later sync)
        if (u.user_status != 1) {
            return fail(u.message);
        }
        JsonArray out = new JsonArray();
        JsonArray courses = sync.getAsJsonArray("course_sync");
        if (courses != null) {
            for (JsonElement e : courses) {
                JsonObject cs = e.getAsJsonObject();
                UserCourse uc = data.userCourseById(jsonInt(cs.get("user_course_id"), -1));
                if (uc == null) {
                    uc = data.userCourse(u, data.course(jsonString(cs.get("course_id"))));
                }
                if (uc == null || uc.user_id != u.user_id) {
                    continue;
                }
                Course c = data.course(String.valueOf(uc.course_id));
                long added = 0;
                JsonArray scorm = cs.getAsJsonArray("scorm_data");
                if (scorm != null) {
                    for (JsonElement se : scorm) {
                        JsonObject s = se.getAsJsonObject();
                        added += Math.max(0, jsonInt(s.get("session_time"), 0));
                        updateSco(uc, s);
                    }
                }
                uc.study_seconds += added;
                uc.last_study = StubData.now();
                if (uc.is_completed == 0 && c != null && uc.study_seconds >= StubData.neededSeconds(c)) {
                    uc.is_completed = 1;
                    uc.complete_time = StubData.now();
                }
                JsonObject x = new JsonObject();
                x.addProperty("course_id", uc.course_id);
                x.addProperty("user_course_id", uc.user_course_id);
                x.addProperty("is_completed", uc.is_completed);
                x.addProperty("study_duration", String.valueOf(uc.study_seconds));
                out.add(x);
            }
        }
        JsonObject o = ok("同步成功");
        o.add("course", out);
        return o;
    }

    private void updateSco(UserCourse uc, JsonObject s) {
        String id = jsonString(s.get("sco_id"));
        if (id.isEmpty()) {
            return;
        }
        StubData.ScoState st = null;
        for (StubData.ScoState x : uc.sco) {
            if (x.sco_id.equals(id)) {
                st = x;
            }
        }
        if (st == null) {
            st = new StubData.ScoState();
            st.sco_id = id;
            uc.sco.add(st);
        }
        String time = jsonString(s.get("last_learn_time"));
        if (time.isEmpty()) {
            time = StubData.now();
        }
        if (time.compareTo(st.last_learn_time) >= 0) {
            st.last_learn_time = time;
            st.lesson_location = Math.max(0, jsonInt(s.get("lesson_location"), 0));
        }
        st.completed = Math.max(st.completed, jsonInt(s.get("scorm_status"), 0) == 1 ? 1 : 0);
    }

    /* ================= classes and tools ================= */

    JsonObject clazz(StubRequest req) {
        User u = user(req);
        if (u == null) {
            return fail("用户不存在，请重新登录");
        }
        int type = req.getInt("type", 0);
        JsonArray a = new JsonArray();
        for (Clazz k : data.classes) {
            int st = data.registerStatus(u, k);
            boolean mine = st == 1 || st == 2;
            if ((type == 0 && mine) || (type == 1 && k.enroll_open && st != 2)) {
                a.add(clazzJson(k, u));
            }
        }
        JsonObject o = ok("");
        o.add("class", a);
        return o;
    }

    JsonObject clazzDetail(StubRequest req) {
        User u = user(req);
        Clazz k = data.clazz(req.get("class_id"));
        if (k == null) {
            return fail("班级不存在");
        }
        JsonObject o = ok("");
        o.add("class", clazzJson(k, u));
        return o;
    }

    JsonObject clazzRegister(StubRequest req) {
        User u = user(req);
        if (u == null) {
            return fail("用户不存在，请重新登录");
        }
        Clazz k = data.clazz(req.get("class_id"));
        if (k == null) {
            return fail("班级不存在");
        }
        int st = data.registerStatus(u, k);
        if (st == 1) {
            return fail("报名正在审核中，请耐心等待");
        }
        if (st == 2) {
            return fail("您已报名该班级");
        }
        if (!k.enroll_open) {
            return fail("该班级当前不在报名时间内");
        }
        if (k.register_limit > 0 && data.registeredCount(k) >= k.register_limit) {
            return fail("报名人数已满");
        }
        int now = k.audit ? 1 : 2;
        k.members.put(String.valueOf(u.user_id), now);
        JsonObject o = ok(k.audit ? "报名成功，请等待审核" : "报名成功");
        o.add("class", clazzJson(k, u));
        o.addProperty("register_status", now);
        o.addProperty("register_status_name", registerStatusName(now));
        return o;
    }

    JsonObject clazzUserStatus(StubRequest req) {
        User u = user(req);
        Clazz k = data.clazz(req.get("class_id"));
        if (u == null || k == null) {
            return fail(u == null ? "用户不存在，请重新登录" : "班级不存在");
        }
        // the gate before a class opens: members enter; others only while they can still register for it
        int st = data.registerStatus(u, k);
        String refused = st == 2 ? null : st == 1 ? "报名审核中，请耐心等待"
                : !k.enroll_open ? "该班级当前不在报名时间内"
                : k.register_limit > 0 && data.registeredCount(k) >= k.register_limit ? "报名人数已满" : null;
        JsonObject o = refused == null ? ok("") : fail(refused);
        o.addProperty("register_status", st);
        o.addProperty("is_course_learnable", st == 2 ? 1 : 0);
        return o;
    }

    /** The class named by class_id (or, for the shifted student/staff params, course_id) when the user is in it. */
    private Object memberClass(StubRequest req) {
        User u = user(req);
        if (u == null) {
            return fail("用户不存在，请重新登录");
        }
        String id = req.get("class_id").isEmpty() ? req.get("course_id") : req.get("class_id");
        Clazz k = data.clazz(id);
        if (k == null) {
            return fail("班级不存在");
        }
        if (data.registerStatus(u, k) != 2) {
            return fail("请先报名该班级");
        }
        return k;
    }

    JsonObject toolResource(StubRequest req) {
        Object m = memberClass(req);
        if (m instanceof JsonObject) {
            return (JsonObject) m;
        }
        Clazz k = (Clazz) m;
        int toolId = req.getInt("tool_id", 0);
        JsonArray a = new JsonArray();
        for (StubData.Resource r : k.resources) {
            if (toolId > 0 && r.tool_id != toolId) {
                continue;
            }
            JsonObject x = new JsonObject();
            x.addProperty("id", r.id);
            x.addProperty("file_id", r.id);
            x.addProperty("tool_id", r.tool_id);
            x.addProperty("title", r.title);
            x.addProperty("file_logo", abs(r.file_logo));
            x.addProperty("file_size", files.sizeText(r.file_url));
            x.addProperty("file_url", abs(r.file_url));
            x.addProperty("file_type", r.file_type);
            x.addProperty("user_id", 0);
            x.addProperty("lecturer", r.lecturer);
            x.addProperty("introduction", r.introduction);
            x.addProperty("realname", r.realname);
            x.addProperty("create_time", r.create_time);
            x.addProperty("gmt_create", epochSeconds(r.create_time));
            x.addProperty("gmt_modified", epochSeconds(r.create_time));
            a.add(x);
        }
        JsonObject o = ok("");
        o.add("resource", a);
        return o;
    }

    JsonObject photoJson(Photo p, User u) {
        User author = data.user(String.valueOf(p.user_id));
        JsonObject x = new JsonObject();
        x.addProperty("id", p.id);
        x.addProperty("photo", abs(p.photo));
        x.addProperty("title", p.title);
        x.addProperty("create_time", p.create_time);
        x.addProperty("realname", author == null ? "" : author.realname);
        x.addProperty("like", u != null && p.liked_by.contains(u.user_id) ? 1 : 0);
        x.addProperty("likes", p.liked_by.size());
        x.addProperty("user_id", p.user_id);
        return x;
    }

    JsonObject toolAlbum(StubRequest req) {
        Object m = memberClass(req);
        if (m instanceof JsonObject) {
            return (JsonObject) m;
        }
        Clazz k = (Clazz) m;
        User u = user(req);
        int toolId = req.getInt("tool_id", 0);
        int albumId = req.getInt("album_id", 0);
        int type = req.getInt("type", 1);
        List<Photo> list = new ArrayList<Photo>();
        for (Photo p : data.photos) {
            if (p.class_id.equals(k.id) && (toolId <= 0 || p.tool_id == toolId)) {
                list.add(p);
            }
        }
        Collections.sort(list, new Comparator<Photo>() {
            @Override
            public int compare(Photo a, Photo b) {
                return b.id - a.id;
            }
        });
        JsonArray a = new JsonArray();
        for (Photo p : list) {
            if (albumId > 0 && type == 2) {
                if (p.id > albumId) {
                    a.add(photoJson(p, u));
                }
            } else if (albumId <= 0 || p.id < albumId) {
                if (a.size() < PAGE_SIZE) {
                    a.add(photoJson(p, u));
                }
            }
        }
        JsonObject o = ok("");
        o.add("photo", a);
        return o;
    }

    JsonObject toolAlbumUpload(StubRequest req) {
        Object m = memberClass(req);
        if (m instanceof JsonObject) {
            return (JsonObject) m;
        }
        Clazz k = (Clazz) m;
        User u = user(req);
        int toolId = req.getInt("tool_id", 0);
        if (toolId <= 0) {
            for (Tool t : k.tools) {
                if (t.tool_type == 5) {
                    toolId = t.id;
                }
            }
        }
        int count = 0;
        for (StubRequest.UploadedFile f : req.files.values()) {
            if (f.data.length == 0) {
                continue;
            }
            Photo p = new Photo();
            p.id = data.nextPhotoId();
            p.class_id = k.id;
            p.tool_id = toolId;
            p.user_id = u.user_id;
            String name = f.filename == null ? "" : f.filename;
            int dot = name.lastIndexOf('.');
            p.title = req.get("title").isEmpty() ? (dot > 0 ? name.substring(0, dot) : name) : req.get("title");
            p.photo = files.storeUpload("album_" + p.id, f);
            p.create_time = StubData.now();
            data.photos.add(p);
            count++;
        }
        if (count == 0) {
            return fail("请选择要上传的图片");
        }
        JsonObject o = ok("上传成功");
        o.addProperty("count", count);
        return o;
    }

    JsonObject toolAlbumZan(StubRequest req) {
        User u = user(req);
        if (u == null) {
            return fail("用户不存在，请重新登录");
        }
        Photo p = data.photo(req.getInt("album_id", -1));
        if (p == null) {
            return fail("照片不存在");
        }
        String msg;
        if (p.liked_by.contains(u.user_id)) {
            p.liked_by.remove(Integer.valueOf(u.user_id));
            msg = "已取消点赞";
        } else {
            p.liked_by.add(u.user_id);
            msg = "点赞成功";
        }
        JsonObject o = ok(msg);
        o.addProperty("likes", p.liked_by.size());
        o.addProperty("like", p.liked_by.contains(u.user_id) ? 1 : 0);
        return o;
    }

    JsonObject toolAlbumDelete(StubRequest req) {
        User u = user(req);
        if (u == null) {
            return fail("用户不存在，请重新登录");
        }
        Photo p = data.photo(req.getInt("album_id", -1));
        if (p == null) {
            return fail("照片不存在");
        }
        if (p.user_id != u.user_id) {
            return fail("只能删除自己上传的照片");
        }
        data.photos.remove(p);
        return ok("删除成功");
    }

    JsonObject toolCertificate(StubRequest req) {
        Object m = memberClass(req);
        if (m instanceof JsonObject) {
            return (JsonObject) m;
        }
        Clazz k = (Clazz) m;
        User u = user(req);
        int done = 0;
        String last = "";
        for (Integer id : k.required) {
            UserCourse uc = data.userCourse(u, data.course(String.valueOf(id)));
            if (uc != null && uc.is_completed == 1) {
                done++;
                if (uc.complete_time.compareTo(last) > 0) {
                    last = uc.complete_time;
                }
            }
        }
        boolean completed = done == k.required.size();
        JsonObject cert = new JsonObject();
        cert.addProperty("class_name", k.class_name);
        cert.addProperty("site_name", data.app.site_name);
        cert.addProperty("class_start_time", k.begin_date);
        cert.addProperty("class_end_time", k.end_date);
        cert.addProperty("is_completed", completed ? 1 : 0);
        cert.addProperty("total", "已完成必修课程 " + done + "/" + k.required.size() + " 门");
        if (completed) {
            String path = "/files/img/certificate_" + k.id + "_" + u.user_id + ".png";
            data.namedFiles.add(path);
            cert.addProperty("certificate_no", String.format("ZS%d%03d%05d", StubData.thisYear(), StubData.toInt(k.id, 0), u.user_id));
            cert.addProperty("certificate_url", abs(path));
            cert.addProperty("certificate_time", last.length() >= 10 ? last.substring(0, 10) : StubData.today());
            cert.addProperty("message", "");
        } else {
            cert.addProperty("certificate_no", "");
            cert.addProperty("certificate_url", "");
            cert.addProperty("certificate_time", "");
            cert.addProperty("message", "尚未完成全部必修课程，暂不能获得结业证书");
        }
        JsonObject o = ok("");
        o.add("certificate", cert);
        return o;
    }

    JsonObject toolSchedule(StubRequest req) {
        Object m = memberClass(req);
        if (m instanceof JsonObject) {
            return (JsonObject) m;
        }
        Clazz k = (Clazz) m;
        Set<String> signed = data.signedCodes(user(req));
        JsonArray days = new JsonArray();
        for (StubData.ScheduleDay d : k.schedule) {
            JsonObject x = new JsonObject();
            x.addProperty("course_date", d.course_date);
            x.addProperty("sort", d.sort);
            JsonArray items = new JsonArray();
            for (StubData.ScheduleItem it : d.course_info) {
                JsonObject y = new JsonObject();
                y.addProperty("course_name", it.course_name);
                y.addProperty("begin_time", it.begin_time);
                y.addProperty("end_time", it.end_time);
                y.addProperty("lecturer", it.lecturer);
                y.addProperty("introduction", it.introduction);
                y.addProperty("location", it.location);
                y.addProperty("sign", signed.contains(it.sign_code) ? 1 : 0);
                items.add(y);
            }
            x.add("course_info", items);
            days.add(x);
        }
        JsonObject o = ok("");
        o.add("course", days);
        return o;
    }

    private JsonArray people(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject p : list) {
            JsonObject x = p.deepCopy();
            x.addProperty("avatar", abs(jsonString(p.get("avatar"))));
            a.add(x);
        }
        return a;
    }

    JsonObject toolStudents(StubRequest req) {
        Object m = memberClass(req);
        if (m instanceof JsonObject) {
            return (JsonObject) m;
        }
        JsonArray a = new JsonArray();
        for (StubData.StudentGroup g : ((Clazz) m).students) {
            JsonObject x = new JsonObject();
            x.addProperty("group_no", g.group_no);
            x.add("user", people(g.user));
            a.add(x);
        }
        JsonObject o = ok("");
        o.add("student", a);
        return o;
    }

    JsonObject toolStaff(StubRequest req) {
        Object m = memberClass(req);
        if (m instanceof JsonObject) {
            return (JsonObject) m;
        }
        JsonArray a = new JsonArray();
        for (StubData.StaffGroup g : ((Clazz) m).staff) {
            JsonObject x = new JsonObject();
            x.addProperty("staff_type", g.staff_type);
            x.addProperty("type_name", g.type_name);
            x.add("user", people(g.user));
            a.add(x);
        }
        JsonObject o = ok("");
        o.add("staff", a);
        return o;
    }

    JsonObject toolSign(StubRequest req) {
        User u = user(req);
        if (u == null) {
            return fail("用户不存在，请重新登录");
        }
        String qr = req.get("qrcode").trim();
        if (qr.isEmpty()) {
            return fail("请扫描签到二维码");
        }
        for (Clazz k : data.classes) {
            if (!req.get("class_id").isEmpty() && !req.get("class_id").equals(k.id)) {
                continue;
            }
            for (StubData.ScheduleDay d : k.schedule) {
                for (StubData.ScheduleItem it : d.course_info) {
                    String code = it.sign_code;
                    if (code.isEmpty() || !(qr.equals(code) || qr.endsWith("=" + code) || qr.endsWith("/" + code))) {
                        continue;
                    }
                    if (data.registerStatus(u, k) != 2) {
                        return fail("您不是该班级的学员");
                    }
                    if (data.signedCodes(u).contains(code)) {
                        return fail("您已签到，无需重复签到");
                    }
                    StubData.SignIn s = new StubData.SignIn();
                    s.user_id = u.user_id;
                    s.class_id = k.id;
                    s.code = code;
                    s.time = StubData.now();
                    data.signIns.add(s);
                    JsonObject o = ok("签到成功：" + it.course_name);
                    o.addProperty("sign_time", s.time);
                    return o;
                }
            }
        }
        return fail("无效的签到二维码");
    }

    JsonObject toolDiscuss(StubRequest req) {
        Object m = memberClass(req);
        if (m instanceof JsonObject) {
            return (JsonObject) m;
        }
        User u = user(req);
        JsonArray days = new JsonArray();
        for (StubData.DiscussDay d : ((Clazz) m).discuss) {
            JsonArray info = new JsonArray();
            for (StubData.DiscussItem it : d.info) {
                if (it.participants.contains(u.realname) || it.compere.equals(u.realname)) {
                    info.add(gson.toJsonTree(it));
                }
            }
            if (info.size() > 0) {
                JsonObject x = new JsonObject();
                x.addProperty("discuss_date", d.discuss_date);
                x.add("info", info);
                days.add(x);
            }
        }
        JsonObject o = ok("");
        o.add("discuss", days);
        return o;
    }

    /* ================= lecturers and notices ================= */

    JsonObject teacher(StubRequest req) {
        String type = req.get("lecturer_type");
        List<Lecturer> list = new ArrayList<Lecturer>();
        for (Lecturer l : data.lecturers) {
            if (type.isEmpty() || l.lecturer_type.equals(type)) {
                list.add(l);
            }
        }
        JsonObject o = ok("");
        JsonArray cats = new JsonArray();
        for (StubData.IdName c : data.lecturer_categories) {
            JsonObject x = new JsonObject();
            x.addProperty("id", c.id);
            x.addProperty("name", c.name);
            cats.add(x);
        }
        o.add("category", cats);
        JsonArray a = new JsonArray();
        for (Lecturer l : slice(list, req.page())) {
            a.add(lecturerJson(l));
        }
        o.add("lecturer", a);
        return o;
    }

    JsonObject noticeJson(Notice n, User u) {
        JsonObject x = new JsonObject();
        x.addProperty("id", n.id);
        x.addProperty("title", n.title);
        x.addProperty("content", n.content);
        x.addProperty("create_time", n.create_time);
        x.addProperty("type", n.type);
        x.addProperty("read", u != null && n.read_by.contains(u.user_id) ? 1 : 0);
        return x;
    }

    JsonObject notice(StubRequest req) {
        User u = user(req);
        if (u == null) {
            return fail("用户不存在，请重新登录");
        }
        // notice_id: "" = all; the id of the last notice a client shows = its list refreshed (newest down to
        // that notice, new ones included); any other text = the notices whose title contains it
        String key = req.get("notice_id").trim();
        boolean byId = false;
        for (Notice n : noticesFor(u)) {
            byId |= n.id.equals(key);
        }
        JsonArray a = new JsonArray();
        for (Notice n : noticesFor(u)) {
            if (key.isEmpty() || byId || n.title.contains(key)) {
                a.add(noticeJson(n, u));
            }
            if (byId && n.id.equals(key)) {
                break;
            }
        }
        JsonObject o = ok("");
        o.add("notice", a);
        return o;
    }

    JsonObject noticeDetail(StubRequest req) {
        User u = user(req);
        if (u == null) {
            return fail("用户不存在，请重新登录");
        }
        for (Notice n : noticesFor(u)) {
            if (n.id.equals(req.get("notice_id"))) {
                if (!n.read_by.contains(u.user_id)) {
                    n.read_by.add(u.user_id);
                }
                JsonObject o = ok("");
                o.add("notice", noticeJson(n, u));
                return o;
            }
        }
        return fail("消息不存在");
    }
}
