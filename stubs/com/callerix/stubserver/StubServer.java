/*
 * Stand-in of the training platform's mobile API server, written for this project's tests and
 * start command (not the platform's code). It runs in-process on 127.0.0.1 with the JDK's
 * HttpServer, keeps its data in memory (loaded from data.json at start) and answers:
 *   /mobile/interface.json and /mobile/tiger2017_app.json - the interface document;
 *   /mobile/<field name>  - the API endpoints named by the interface document;
 *   /files/...            - the media, documents and images the data names (Range supported);
 *   /web/..., /webtc/URL.html - the simple web pages.
 */
package com.callerix.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class StubServer {

    /** Every String field of the app's InterfaceJsonBean.InterfacesBean. */
    static final List<String> FIELDS = Collections.unmodifiableList(Arrays.asList(
            "category", "class_course", "class_course_new", "clazz", "clazz_detail", "clazz_register",
            "clazz_user_status", "collect", "course", "course_collect", "course_comment_delete",
            "course_comment_list", "course_comment_send", "course_complete", "course_elective", "course_favorite",
            "course_home_recommend", "course_hot", "course_list", "course_newest", "course_note_delete",
            "course_note_list", "course_note_update", "course_recommend", "course_search", "course_type",
            "course_uncomplete", "course_unelective", "course_unfavorite", "datetime", "download", "evaluation",
            "evaluation_info", "exam_course_start", "exam_user_list", "exception_push", "get_sms", "learning",
            "learning_interest", "learning_interest_select", "login", "login_checkCodeLogin", "notice",
            "notice_detail", "notice_num", "password_change", "password_getback", "questionnaire", "recommend",
            "register", "register_input", "register_sms", "search_keyword", "search_resource", "smart_index",
            "study_sync", "subject", "subject_search", "syncfail_upload_file", "teacher", "teacher_course",
            "toolbox", "toolbox_album", "toolbox_album_delete", "toolbox_album_upload", "toolbox_album_zan",
            "toolbox_certificate", "toolbox_class_sign", "toolbox_class_staff", "toolbox_class_student",
            "toolbox_discuss_user", "toolbox_evaluate", "toolbox_exam", "toolbox_offline_course",
            "toolbox_resource", "toolbox_survey", "toolbox_training", "toolbox_vote", "under_construction",
            "under_construction_url", "user", "user_detail", "user_record", "user_status", "version_check",
            "week_course", "zwy_login"));

    /** Fields whose URL is a web page rather than a JSON endpoint, with their page path. */
    private static final Map<String, String> WEB_PAGES = new LinkedHashMap<String, String>();

    static {
        WEB_PAGES.put("evaluation", "/web/evaluation.html");
        WEB_PAGES.put("evaluation_info", "/web/evaluation_info.html");
        WEB_PAGES.put("exam_user_list", "/web/exam_user_list.html");
        WEB_PAGES.put("exam_course_start", "/web/exam_course_start.html");
        WEB_PAGES.put("under_construction_url", "/web/under_construction.html");
        WEB_PAGES.put("register_input", "/web/register_input.html");
        WEB_PAGES.put("questionnaire", "/web/questionnaire.html");
        WEB_PAGES.put("download", "/web/download.html");
        for (String tool : new String[]{"toolbox_survey", "toolbox_vote", "toolbox_exam", "toolbox_training", "toolbox_evaluate"}) {
            WEB_PAGES.put(tool, "/web/tool/" + tool + ".html");
        }
    }

    private final File dataFile;
    private HttpServer server;
    private ExecutorService pool;
    private volatile int port;
    private StubData data;
    private StubApi api;
    private StubFiles files;
    private final List<String> requestLog = new ArrayList<String>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    /** A server with the data of data.json (classpath, or stubs/com/callerix/stubserver/data.json). */
    public StubServer() {
        this(null);
    }

    /** A server with the data of the given JSON file. */
    public StubServer(File dataFile) {
        this.dataFile = dataFile;
    }

    /** Starts on 127.0.0.1 at the port (0 = a free port), with freshly loaded data. */
    public synchronized void start(int port) throws IOException {
        if (server != null) {
            throw new IllegalStateException("stub server already started on " + baseUrl());
        }
        data = StubData.load(dataFile);
        files = new StubFiles(this, data);
        api = new StubApi(this, data, files);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                dispatch(exchange);
            }
        });
        pool = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stubserver-http");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(pool);
        server.start();
        this.port = server.getAddress().getPort();
    }

    public int getPort() {
        return port;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            pool.shutdownNow();
            server = null;
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        final StubServer s = new StubServer();
        s.start(port);
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                s.stop();
            }
        });
        System.out.println("Stub training server running at " + s.baseUrl());
        System.out.println("Interface document: " + s.baseUrl() + "/mobile/interface.json");
        Thread.currentThread().join();
    }

    /* ================= routing ================= */

    static boolean isWebField(String field) {
        return WEB_PAGES.containsKey(field);
    }

    /** The absolute URL this server gives for an interface field. */
    public String fieldUrl(String field) {
        String page = WEB_PAGES.get(field);
        return baseUrl() + (page != null ? page : "/mobile/" + field);
    }

    JsonObject interfaceDocument() {
        JsonObject o = StubApi.ok("");
        JsonObject interfaces = new JsonObject();
        for (String f : FIELDS) {
            interfaces.addProperty(f, fieldUrl(f));
        }
        o.add("interfaces", interfaces);
        return o;
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            StubRequest req = StubRequest.parse(exchange);
            synchronized (data) {
                String query = exchange.getRequestURI().getRawQuery();
                String range = req.header("Range");
                requestLog.add(req.method + " " + req.path + (query == null ? "" : "?" + query)
                        + (range == null ? "" : " Range: " + range));
                route(req);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                JsonObject o = StubApi.fail("服务器内部错误：" + t);
                byte[] b = gson.toJson(o).getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
                exchange.sendResponseHeaders(500, b.length);
                exchange.getResponseBody().write(b);
            } catch (IOException | RuntimeException ignored) {
                // the answer had already started
            }
        } finally {
            exchange.close();
        }
    }

    private void route(StubRequest req) throws IOException {
        String path = req.path;
        if (path.equals("/mobile/interface.json") || path.equals("/mobile/tiger2017_app.json")) {
            req.sendJson(gson.toJson(interfaceDocument()));
        } else if (path.startsWith("/mobile/")) {
            JsonObject answer = api.handle(path.substring("/mobile/".length()), req);
            if (answer == null) {
                req.send(404, "application/json;charset=utf-8",
                        gson.toJson(StubApi.fail("接口不存在：" + path)).getBytes("UTF-8"));
            } else {
                req.sendJson(gson.toJson(answer));
            }
        } else if (path.startsWith("/files/")) {
            files.serveFile(req);
        } else if (path.startsWith("/web/") || path.startsWith("/webtc/")) {
            files.servePage(req);
        } else if (path.equals("/")) {
            req.sendHtml(200, StubFiles.page("Stub training server", "<p><a href=\"" + baseUrl()
                    + "/mobile/interface.json\">/mobile/interface.json</a></p>"));
        } else {
            req.sendHtml(404, StubFiles.page("404", "<p>Not found</p>"));
        }
    }

    /* ================= switches and look-ups for tests ================= */

    /**
     * Like a slow network: every file answer stops after its first bytes (0 = never) until releaseFiles();
     * a client that gives up meanwhile gets no more.
     */
    public void holdFilesAfter(int bytes) {
        synchronized (data) {
            files.holdAfter = bytes;
        }
    }

    /** Lets the held file answers go on to their end, and the next ones run through. */
    public void releaseFiles() {
        synchronized (data) {
            files.holdAfter = 0;
            data.notifyAll();
        }
    }

    /** Turns the maintenance flag reported by the under_construction endpoint on or off. */
    public void setUnderConstruction(boolean on) {
        synchronized (data) {
            data.app.under_construction = on;
        }
    }

    public boolean isUnderConstruction() {
        synchronized (data) {
            return data.app.under_construction;
        }
    }

    /** The newest app version; version_check reports an update when the caller's version is older ("" = none). */
    public void setLatestVersion(String version) {
        synchronized (data) {
            data.app.latest_version = version == null ? "" : version;
        }
    }

    /** Enables (1) or disables (0) an account; a disabled account logs in with user.user_status 0 and this message. */
    public void setUserStatus(int userId, int status, String message) {
        synchronized (data) {
            StubData.User u = data.user(String.valueOf(userId));
            if (u != null) {
                u.user_status = status;
                u.message = message == null ? "" : message;
            }
        }
    }

    /** The crash reports received by exception_push, each as its params plus received_time. */
    public List<Map<String, String>> getExceptionReports() {
        synchronized (data) {
            return new ArrayList<Map<String, String>>(data.exceptionReports);
        }
    }

    /** Files and data received by syncfail_upload_file. */
    public List<String> getSyncFailUploads() {
        synchronized (data) {
            return new ArrayList<String>(data.syncFailUploads);
        }
    }

    /** Issues a code for login_checkCodeLogin (what the PC site would show as a QR code). */
    public String issueLoginQrCode() {
        synchronized (data) {
            return api.issueQrLoginCode();
        }
    }

    /** The user who confirmed a QR login code: null = unknown code, 0 = not yet confirmed. */
    public Integer getQrLoginUser(String code) {
        synchronized (data) {
            return data.qrLoginCodes.get(code);
        }
    }

    /** The last SMS code issued to a mobile number by register_sms/get_sms (null if none is pending). */
    public String getSmsCode(String mobile) {
        synchronized (data) {
            return data.smsCodes.get(mobile);
        }
    }

    /** The user_course_id of a user's course, 0 when the user has not joined it. */
    public int getUserCourseId(int userId, int courseId) {
        synchronized (data) {
            StubData.UserCourse uc = userCourse(userId, courseId);
            return uc == null ? 0 : uc.user_course_id;
        }
    }

    /** The stored study total (seconds) of a user's course, -1 when the user has not joined it. */
    public long getStudySeconds(int userId, int courseId) {
        synchronized (data) {
            StubData.UserCourse uc = userCourse(userId, courseId);
            return uc == null ? -1 : uc.study_seconds;
        }
    }

    public boolean isCourseCompleted(int userId, int courseId) {
        synchronized (data) {
            StubData.UserCourse uc = userCourse(userId, courseId);
            return uc != null && uc.is_completed == 1;
        }
    }

    /** Completes a user's joined course now, as studying it to its full duration does; false when not joined. */
    public boolean completeCourse(int userId, int courseId) {
        synchronized (data) {
            StubData.UserCourse uc = userCourse(userId, courseId);
            if (uc == null) {
                return false;
            }
            uc.study_seconds = Math.max(uc.study_seconds, StubData.neededSeconds(data.course(String.valueOf(courseId))));
            if (uc.is_completed == 0) {
                uc.is_completed = 1;
                uc.complete_time = StubData.now();
            }
            return true;
        }
    }

    private StubData.UserCourse userCourse(int userId, int courseId) {
        return data.userCourse(data.user(String.valueOf(userId)), data.course(String.valueOf(courseId)));
    }

    public boolean isFavorite(int userId, int courseId) {
        synchronized (data) {
            StubData.User u = data.user(String.valueOf(userId));
            StubData.Course c = data.course(String.valueOf(courseId));
            return u != null && c != null && data.isFavorite(u, c);
        }
    }

    /** The stored comments of a course: id, user_id, comment, verify_status, rating (scores), create_time. */
    public List<Map<String, Object>> getComments(int courseId) {
        synchronized (data) {
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (StubData.Comment c : data.comments) {
                if (c.course_id == courseId) {
                    Map<String, Object> m = new LinkedHashMap<String, Object>();
                    m.put("id", c.id);
                    m.put("user_id", c.user_id);
                    m.put("comment", c.comment);
                    m.put("verify_status", c.verify_status);
                    m.put("rating", new ArrayList<Integer>(c.rating));
                    m.put("create_time", c.create_time);
                    out.add(m);
                }
            }
            return out;
        }
    }

    /** Marks a stored comment as approved (1) or pending (0), as the platform's reviewers would. */
    public void setCommentVerified(int commentId, boolean verified) {
        synchronized (data) {
            for (StubData.Comment c : data.comments) {
                if (c.id == commentId) {
                    c.verify_status = verified ? 1 : 0;
                }
            }
        }
    }

    /** The texts of a user's notes on a course, oldest first. */
    public List<String> getNotes(int userId, int courseId) {
        synchronized (data) {
            List<String> out = new ArrayList<String>();
            for (StubData.Note n : data.notes) {
                if (n.user_id == userId && n.course_id == courseId) {
                    out.add(n.notes);
                }
            }
            return out;
        }
    }

    /** The photos of a class album: id, user_id, title, photo (path), likes. */
    public List<Map<String, Object>> getPhotos(String classId) {
        synchronized (data) {
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (StubData.Photo p : data.photos) {
                if (p.class_id.equals(classId)) {
                    Map<String, Object> m = new LinkedHashMap<String, Object>();
                    m.put("id", p.id);
                    m.put("user_id", p.user_id);
                    m.put("title", p.title);
                    m.put("photo", p.photo);
                    m.put("likes", p.liked_by.size());
                    m.put("liked_by", new ArrayList<Integer>(p.liked_by));
                    out.add(m);
                }
            }
            return out;
        }
    }

    /** 0 can register, 1 pending, 2 registered, 3 can re-register. */
    public int getRegisterStatus(int userId, String classId) {
        synchronized (data) {
            StubData.Clazz k = data.clazz(classId);
            return k == null ? 0 : data.registerStatus(data.user(String.valueOf(userId)), k);
        }
    }

    /** Sign-ins recorded by toolbox_class_sign, as "user_id:class_id:code". */
    public List<String> getSignIns() {
        synchronized (data) {
            List<String> out = new ArrayList<String>();
            for (StubData.SignIn s : data.signIns) {
                out.add(s.user_id + ":" + s.class_id + ":" + s.code);
            }
            return out;
        }
    }

    public boolean isNoticeRead(int userId, String noticeId) {
        synchronized (data) {
            for (StubData.Notice n : data.notices) {
                if (n.id.equals(noticeId)) {
                    return n.read_by.contains(userId);
                }
            }
            return false;
        }
    }

    /**
     * A copy of a stored account: user_id, username, password, realname, mobile, email, avatar,
     * user_status, interest, interests, token, client_id (null when there is no such user).
     */
    public Map<String, Object> getUser(int userId) {
        synchronized (data) {
            StubData.User u = data.user(String.valueOf(userId));
            return u == null ? null : userMap(u);
        }
    }

    /** Like getUser, looked up by username or mobile. */
    public Map<String, Object> findUser(String usernameOrMobile) {
        synchronized (data) {
            StubData.User u = data.userByName(usernameOrMobile);
            return u == null ? null : userMap(u);
        }
    }

    private static Map<String, Object> userMap(StubData.User u) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("user_id", u.user_id);
        m.put("username", u.username);
        m.put("password", u.password);
        m.put("realname", u.realname);
        m.put("mobile", u.mobile);
        m.put("email", u.email);
        m.put("avatar", u.avatar);
        m.put("user_status", u.user_status);
        m.put("interest", u.interest);
        m.put("interests", new ArrayList<String>(u.interests));
        m.put("token", u.token);
        m.put("client_id", u.client_id);
        return m;
    }

    /** Requests received so far, as "METHOD /path?query". */
    public List<String> getRequestLog() {
        synchronized (data) {
            return new ArrayList<String>(requestLog);
        }
    }

    /** The field names the interface document lists. */
    public static Set<String> interfaceFields() {
        return new HashSet<String>(FIELDS);
    }
}
