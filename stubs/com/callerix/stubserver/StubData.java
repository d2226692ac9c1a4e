/*
 * Stand-in of the training platform's mobile API server, written for this project's tests and
 * start command (not the platform's code). This file holds the in-memory data: it is loaded from
 * data.json when the server starts and changed by the requests that change things.
 */
package com.callerix.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class StubData {

    static class App {
        String site_name = "";
        String latest_version = "";
        String update_url = "";
        boolean under_construction;
        String under_construction_message = "";
        String zwy_url = "";
    }

    static class User {
        int user_id;
        String username = "", password = "", realname = "", mobile = "", email = "", org_name = "", avatar = "";
        String sex = "", position = "";
        int user_status = 1;
        String message = "";
        int is_standard_version = 1;
        String course_property = "1";
        int interest;
        List<String> interests = new ArrayList<String>();
        String token = "";
        String client_id = "";
    }

    static class Sco {
        String name;
        int type;
        String file;
        List<Sco> children;
    }

    static class Course {
        int course_id;
        String course_no = "", course_name = "", subject_id = "", lecturer_id = "", course_type = "1";
        int courseware_type = 1, courseware_mobile_type = 1, assessement_type = 1, definition = 1;
        String cover_image = "", learning_hour = "0", score = "0", introduction = "", keyword = "";
        String online_date = "", offline_date = "", expire_date = "", provider = "", courseware_tail = "0";
        int duration, learners, likes, dislikes, comment_need_complete;
        boolean recommend;
        List<Sco> scos = new ArrayList<Sco>();
        /* built at load time */
        transient JsonArray manifest;
        transient Set<String> leafRefs;
    }

    static class ScoState {
        String sco_id;
        String last_learn_time = "";
        int completed;
        long lesson_location;
    }

    static class UserCourse {
        int user_course_id, user_id, course_id;
        long study_seconds;
        int is_completed;
        String complete_time = "", elective_create = "", last_study = "";
        List<ScoState> sco = new ArrayList<ScoState>();
    }

    static class Subject {
        String subject_id, name = "", category_id = "", year = "", logo = "", remark = "", create_time = "";
        int subject_type, is_time_search;
        boolean week, ts;
    }

    static class Category {
        String id, name;
        int is_topics;
        List<Category> children;
    }

    static class CategoryGroup {
        String group_name;
        int type;
        List<Category> categories = new ArrayList<Category>();
    }

    static class SubjectType {
        int categoryType;
        String categorytab;
    }

    static class Lecturer {
        String id, lecturer_name = "", lecturer_no = "", lecturer_type = "", sex = "", position_title = "",
                position_title_short = "", avatar = "";
        List<Map<String, String>> details = new ArrayList<Map<String, String>>();
    }

    static class IdName {
        String id, name;
    }

    static class RatingItem {
        int rating_option;
        String rating_name;
    }

    static class Comment {
        int id, course_id, user_id;
        String comment = "", create_time = "";
        int verify_status;
        List<Integer> rating = new ArrayList<Integer>();
    }

    static class Note {
        int id, user_id, course_id;
        String notes = "", create_time = "";
    }

    static class Tool {
        int id;
        String tool_name = "", tool_logo = "";
        int tool_type;
    }

    static class Unit {
        String name, type;
        List<Integer> courses = new ArrayList<Integer>();
    }

    static class Resource {
        int id, tool_id;
        String title = "", file_type = "", file_url = "", file_logo = "", lecturer = "", introduction = "",
                realname = "", create_time = "";
    }

    static class ScheduleItem {
        String course_name = "", begin_time = "", end_time = "", lecturer = "", introduction = "", location = "",
                sign_code = "";
    }

    static class ScheduleDay {
        String course_date;
        int sort;
        List<ScheduleItem> course_info = new ArrayList<ScheduleItem>();
    }

    static class StudentGroup {
        String group_no;
        List<JsonObject> user = new ArrayList<JsonObject>();
    }

    static class StaffGroup {
        int staff_type;
        String type_name;
        List<JsonObject> user = new ArrayList<JsonObject>();
    }

    static class DiscussItem {
        int discuss_no;
        String discuss_title = "", discuss_time = "", location = "", compere = "", participants = "";
    }

    static class DiscussDay {
        String discuss_date;
        List<DiscussItem> info = new ArrayList<DiscussItem>();
    }

    static class Clazz {
        String id, class_name = "", class_type_name = "", begin_date = "", end_date = "", logo = "",
                introduction = "", training_plan = "", training_type = "";
        int class_type, type, register_limit;
        boolean enroll_open, audit;
        long tribeId;
        List<Integer> required = new ArrayList<Integer>();
        List<Integer> optional = new ArrayList<Integer>();
        List<Unit> units = new ArrayList<Unit>();
        Map<String, Integer> members = new LinkedHashMap<String, Integer>();
        List<Tool> tools = new ArrayList<Tool>();
        List<Resource> resources = new ArrayList<Resource>();
        List<ScheduleDay> schedule = new ArrayList<ScheduleDay>();
        List<StudentGroup> students = new ArrayList<StudentGroup>();
        List<StaffGroup> staff = new ArrayList<StaffGroup>();
        List<DiscussDay> discuss = new ArrayList<DiscussDay>();
    }

    static class Photo {
        int id, tool_id, user_id;
        String class_id, title = "", photo = "", create_time = "";
        List<Integer> liked_by = new ArrayList<Integer>();
    }

    static class News {
        int id, site_id, category;
        String title = "", picture = "", publish_date = "", content = "";
    }

    static class NewsCategory {
        int category;
        String name, block;
    }

    static class Notice {
        String id, title = "", content = "", create_time = "", type = "";
        List<Integer> read_by = new ArrayList<Integer>();
        List<Integer> user_ids;
    }

    static class Banner {
        int type;
        String param = "", logo = "", url = "", category = "", category_name = "";
    }

    static class Module {
        String module_id, module_name, module_img, module_url;
    }

    static class Exam {
        String id, title;
        int course_id, total_score;
    }

    static class ExamRecord {
        int user_id;
        String exam_id, time;
        int score;
    }

    static class Record {
        String id, title;
    }

    /** A sign-in made through toolbox_class_sign. */
    static class SignIn {
        int user_id;
        String class_id, code, time;
    }

    /* ---- loaded data ---- */
    App app = new App();
    List<User> users = new ArrayList<User>();
    List<String> interests = new ArrayList<String>();
    List<SubjectType> subject_types = new ArrayList<SubjectType>();
    List<CategoryGroup> category_groups = new ArrayList<CategoryGroup>();
    List<Subject> subjects = new ArrayList<Subject>();
    List<IdName> lecturer_categories = new ArrayList<IdName>();
    List<Lecturer> lecturers = new ArrayList<Lecturer>();
    List<RatingItem> rating_items = new ArrayList<RatingItem>();
    List<Course> courses = new ArrayList<Course>();
    List<UserCourse> user_courses = new ArrayList<UserCourse>();
    Map<String, List<Integer>> favorites = new HashMap<String, List<Integer>>();
    List<Comment> comments = new ArrayList<Comment>();
    List<Note> notes = new ArrayList<Note>();
    List<Tool> course_tools = new ArrayList<Tool>();
    List<Clazz> classes = new ArrayList<Clazz>();
    List<Photo> photos = new ArrayList<Photo>();
    List<News> news = new ArrayList<News>();
    List<NewsCategory> news_categories = new ArrayList<NewsCategory>();
    List<Notice> notices = new ArrayList<Notice>();
    List<Banner> banners = new ArrayList<Banner>();
    List<Module> smart_modules = new ArrayList<Module>();
    List<String> hot_keywords = new ArrayList<String>();
    List<Exam> exams = new ArrayList<Exam>();
    List<ExamRecord> exam_records = new ArrayList<ExamRecord>();
    List<Record> records = new ArrayList<Record>();

    /* ---- state made by requests ---- */
    transient Map<String, String> smsCodes = new LinkedHashMap<String, String>();
    transient Map<String, Integer> qrLoginCodes = new LinkedHashMap<String, Integer>();
    transient List<SignIn> signIns = new ArrayList<SignIn>();
    transient List<Map<String, String>> exceptionReports = new ArrayList<Map<String, String>>();
    transient List<String> syncFailUploads = new ArrayList<String>();
    transient Map<String, byte[]> uploads = new LinkedHashMap<String, byte[]>();
    transient Map<String, String> uploadTypes = new HashMap<String, String>();
    /** Paths under /files/ that the data names (only these and the uploads are served). */
    transient Set<String> namedFiles = new LinkedHashSet<String>();
    /** Title of each html sco page, by path. */
    transient Map<String, String> pageTitles = new HashMap<String, String>();

    static final String DATA_RESOURCE = "data.json";
    static final String DATA_PATH = "stubs/com/callerix/stubserver/data.json";

    /** Loads data.json: from the file given, else the classpath, else stubs/... in the working dir or a parent. */
    static StubData load(File dataFile) throws IOException {
        InputStream in = null;
        if (dataFile != null) {
            in = new FileInputStream(dataFile);
        }
        if (in == null) {
            String prop = System.getProperty("stubserver.data");
            if (prop != null && new File(prop).isFile()) {
                in = new FileInputStream(prop);
            }
        }
        if (in == null) {
            in = StubData.class.getResourceAsStream(DATA_RESOURCE);
        }
        if (in == null) {
            File dir = new File(".").getAbsoluteFile();
            while (dir != null && in == null) {
                File f = new File(dir, DATA_PATH);
                if (f.isFile()) {
                    in = new FileInputStream(f);
                }
                dir = dir.getParentFile();
            }
        }
        if (in == null) {
            throw new IOException("data.json of the stub server not found (classpath or " + DATA_PATH + ")");
        }
        try {
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            JsonElement tree = new JsonParser().parse(reader);
            tree = resolveDates(tree);
            StubData data = new Gson().fromJson(tree, StubData.class);
            data.afterLoad(tree);
            return data;
        } finally {
            in.close();
        }
    }

    /* ---- dates: "today-3", "now-1", "year-1" in the data are relative to the start time ---- */

    private static final Pattern RELATIVE = Pattern.compile("^(today|now|year)([+-]\\d+)?$");

    static JsonElement resolveDates(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                out.add(en.getKey(), resolveDates(en.getValue()));
            }
            return out;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(resolveDates(x));
            }
            return out;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = RELATIVE.matcher(e.getAsString());
            if (m.matches()) {
                int n = m.group(2) == null ? 0 : Integer.parseInt(m.group(2).replace("+", ""));
                Calendar c = Calendar.getInstance();
                if (m.group(1).equals("year")) {
                    return new JsonPrimitive(String.valueOf(c.get(Calendar.YEAR) + n));
                }
                c.add(Calendar.DAY_OF_MONTH, n);
                return new JsonPrimitive(m.group(1).equals("today") ? date(c.getTime()) : dateTime(c.getTime()));
            }
        }
        return e;
    }

    static String date(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd").format(d);
    }

    static String dateTime(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
    }

    static String now() {
        return dateTime(new Date());
    }

    static String today() {
        return date(new Date());
    }

    static int thisYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** The last five calendar years, newest first. */
    static List<String> lastYears() {
        List<String> years = new ArrayList<String>();
        int y = thisYear();
        for (int i = 0; i < 5; i++) {
            years.add(String.valueOf(y - i));
        }
        return years;
    }

    private void afterLoad(JsonElement tree) {
        collectFiles(tree);
        for (int i = 0; i < course_tools.size(); i++) {
            if (course_tools.get(i).id == 0) {
                course_tools.get(i).id = 9001 + i;
            }
        }
        for (Course c : courses) {
            buildManifest(c);
        }
    }

    private void collectFiles(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                collectFiles(en.getValue());
            }
        } else if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                collectFiles(x);
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/files/")) {
            namedFiles.add(e.getAsString());
        }
    }

    /** Video and audio are offered in three qualities: the plain file, _fluent and _hd. */
    static String variant(String file, String suffix) {
        int dot = file.lastIndexOf('.');
        return dot < 0 ? file + suffix : file.substring(0, dot) + suffix + file.substring(dot);
    }

    private void buildManifest(Course c) {
        c.manifest = new JsonArray();
        c.leafRefs = new LinkedHashSet<String>();
        int[] counter = {0};
        for (Sco s : c.scos) {
            c.manifest.add(scormItem(c, s, counter));
        }
    }

    private JsonObject scormItem(Course c, Sco s, int[] counter) {
        int n = ++counter[0];
        JsonObject o = new JsonObject();
        o.addProperty("sco_id", c.course_id + "_" + n);
        o.addProperty("sco_name", s.name);
        o.addProperty("identifier", "ITEM-" + c.course_id + "-" + n);
        o.addProperty("identifierref", "RES-" + c.course_id + "-" + n);
        o.addProperty("course_id", c.course_id);
        o.addProperty("course_no", c.course_no);
        JsonArray children = new JsonArray();
        if (s.children != null && !s.children.isEmpty()) {
            o.addProperty("type", s.children.get(0).type);
            o.addProperty("url", "");
            o.addProperty("url_fluent", "");
            o.addProperty("url_HD", "");
            o.addProperty("is_child", 1);
            for (Sco child : s.children) {
                children.add(scormItem(c, child, counter));
            }
        } else {
            String file = s.file == null ? "" : s.file;
            boolean media = s.type == 1 || s.type == 2;
            String fluent = media ? variant(file, "_fluent") : file;
            String hd = media ? variant(file, "_hd") : file;
            namedFiles.add(file);
            namedFiles.add(fluent);
            namedFiles.add(hd);
            if (s.type == 3) {
                pageTitles.put(file, c.course_name + " - " + s.name);
            }
            o.addProperty("type", s.type);
            o.addProperty("url", file);
            o.addProperty("url_fluent", fluent);
            o.addProperty("url_HD", hd);
            o.addProperty("is_child", 0);
            c.leafRefs.add("RES-" + c.course_id + "-" + n);
        }
        o.add("children", children);
        return o;
    }

    /* ---- look-ups ---- */

    User user(String id) {
        int n = toInt(id, -1);
        for (User u : users) {
            if (u.user_id == n) {
                return u;
            }
        }
        return null;
    }

    User userByName(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        for (User u : users) {
            if (name.equals(u.username) || name.equals(u.mobile)) {
                return u;
            }
        }
        return null;
    }

    User userByMobile(String mobile) {
        for (User u : users) {
            if (mobile.equals(u.mobile)) {
                return u;
            }
        }
        return null;
    }

    User userByEmail(String email) {
        for (User u : users) {
            if (email.equalsIgnoreCase(u.email == null ? "" : u.email)) {
                return u;
            }
        }
        return null;
    }

    Course course(String id) {
        int n = toInt(id, -1);
        for (Course c : courses) {
            if (c.course_id == n) {
                return c;
            }
        }
        return null;
    }

    Subject subject(String id) {
        for (Subject s : subjects) {
            if (s.subject_id.equals(id)) {
                return s;
            }
        }
        return null;
    }

    Lecturer lecturer(String id) {
        for (Lecturer l : lecturers) {
            if (l.id.equals(id)) {
                return l;
            }
        }
        return null;
    }

    Clazz clazz(String id) {
        for (Clazz k : classes) {
            if (k.id.equals(id)) {
                return k;
            }
        }
        return null;
    }

    /** The parent of a category id, or null when it is a top-level one. */
    Category parentCategory(String id) {
        for (CategoryGroup g : category_groups) {
            for (Category top : g.categories) {
                if (top.children != null) {
                    for (Category child : top.children) {
                        if (child.id.equals(id)) {
                            return top;
                        }
                    }
                }
            }
        }
        return null;
    }

    Category category(String id) {
        for (CategoryGroup g : category_groups) {
            for (Category top : g.categories) {
                if (top.id.equals(id)) {
                    return top;
                }
                if (top.children != null) {
                    for (Category child : top.children) {
                        if (child.id.equals(id)) {
                            return child;
                        }
                    }
                }
            }
        }
        return null;
    }

    /** True when the subject lies in the category or one of its children. */
    boolean subjectInCategory(Subject s, String categoryId) {
        if (s.category_id.equals(categoryId)) {
            return true;
        }
        Category parent = parentCategory(s.category_id);
        return parent != null && parent.id.equals(categoryId);
    }

    UserCourse userCourse(User u, Course c) {
        if (u == null || c == null) {
            return null;
        }
        for (UserCourse uc : user_courses) {
            if (uc.user_id == u.user_id && uc.course_id == c.course_id) {
                return uc;
            }
        }
        return null;
    }

    UserCourse userCourseById(int id) {
        for (UserCourse uc : user_courses) {
            if (uc.user_course_id == id) {
                return uc;
            }
        }
        return null;
    }

    UserCourse join(User u, Course c) {
        UserCourse uc = new UserCourse();
        int max = 500;
        for (UserCourse x : user_courses) {
            max = Math.max(max, x.user_course_id);
        }
        uc.user_course_id = max + 1;
        uc.user_id = u.user_id;
        uc.course_id = c.course_id;
        uc.elective_create = today();
        user_courses.add(uc);
        return uc;
    }

    /** Seconds of study that complete a course: duration minus the tail percentage. */
    static long neededSeconds(Course c) {
        double tail = toDouble(c.courseware_tail, 0);
        return Math.round(c.duration * 60 * (1 - tail / 100.0));
    }

    boolean isFavorite(User u, Course c) {
        if (u == null) {
            return false;
        }
        List<Integer> list = favorites.get(String.valueOf(u.user_id));
        return list != null && list.contains(c.course_id);
    }

    List<Integer> favoriteList(User u) {
        String key = String.valueOf(u.user_id);
        List<Integer> list = favorites.get(key);
        if (list == null) {
            list = new ArrayList<Integer>();
            favorites.put(key, list);
        }
        return list;
    }

    int registerStatus(User u, Clazz k) {
        if (u == null) {
            return 0;
        }
        Integer s = k.members.get(String.valueOf(u.user_id));
        return s == null ? 0 : s;
    }

    int registeredCount(Clazz k) {
        int n = 0;
        for (Integer s : k.members.values()) {
            if (s == 1 || s == 2) {
                n++;
            }
        }
        return n;
    }

    Tool tool(Clazz k, int toolId) {
        for (Tool t : k.tools) {
            if (t.id == toolId) {
                return t;
            }
        }
        return null;
    }

    Photo photo(int id) {
        for (Photo p : photos) {
            if (p.id == id) {
                return p;
            }
        }
        return null;
    }

    int nextPhotoId() {
        int max = 0;
        for (Photo p : photos) {
            max = Math.max(max, p.id);
        }
        return max + 1;
    }

    int nextCommentId() {
        int max = 0;
        for (Comment c : comments) {
            max = Math.max(max, c.id);
        }
        return max + 1;
    }

    int nextNoteId() {
        int max = 0;
        for (Note n : notes) {
            max = Math.max(max, n.id);
        }
        return max + 1;
    }

    int nextUserId() {
        int max = 0;
        for (User u : users) {
            max = Math.max(max, u.user_id);
        }
        return max + 1;
    }

    Set<String> signedCodes(User u) {
        Set<String> set = new HashSet<String>();
        if (u != null) {
            for (SignIn s : signIns) {
                if (s.user_id == u.user_id) {
                    set.add(s.code);
                }
            }
        }
        return set;
    }

    static int toInt(String s, int def) {
        if (s == null) {
            return def;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static double toDouble(String s, double def) {
        if (s == null) {
            return def;
        }
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
