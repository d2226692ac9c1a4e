/*
 * Keeps the logged-in user's study record for one sco_id of a course, and syncs stored records to
 * the server. The constructor loads or creates the ScormStudy, then the player drives it.
 * startStudy or onResume opens a timing slice; onPause, processSliced and save close it into
 * session_time and persist; the position and status setters change the same record. The static
 * methods work over every record from DataQuery.getActiveScormStudies: syncAsync runs
 * syncStudyRecords off the main thread, computeProgress turns stored times into a course
 * percentage, and buildSyncJson builds the sync body without network access.
 */
package com.callerix.cloudclassroom_gxygwypx.util;

import android.os.SystemClock;
import android.text.TextUtils;

import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.db.DataQuery;
import com.callerix.cloudclassroom_gxygwypx.bean.BlendBean;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JsonCourseSyncBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormStudy;
import com.callerix.cloudclassroom_gxygwypx.util.event.CourseSyncEvent;
import com.callerix.cloudclassroom_gxygwypx.util.event.EventBusUtil;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestFactory;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ScormStudyTracker {

	private final CourseBean courseBean;
	private final ScormBean scormBean;

	private ScormStudy study;

	/**
	 * 静态变量，保持全局所有Tracker的同步状态
	 */
	static boolean syncing;

	public ScormStudyTracker(CourseBean course, ScormBean scorm) {
		courseBean = course;
		scormBean = scorm;

		// Reuses the stored record matching this sco_id, course_id and user_course_id when there
		// is one.
		study = DataQuery.getScormStudy(scormBean.sco_id, courseBean.course_id, courseBean.user_course_id);
		if (study == null) {
			study = createStudy();
			// A new record is saved before learn_times is raised, so the increment reaches storage
			// only with a later save.
			saveStudy();
		}
		++study.learn_times;
	}

	ScormStudy createStudy() {
		ScormStudy study = new ScormStudy();
		study.sco_id = scormBean.sco_id;
		study.course_id = courseBean.course_id;
		study.user_course_id = courseBean.user_course_id;
		study.user_id = Integer.parseInt(MyApplication.getLoginUserId());
		return study;
	}

	public void addSessionTime(int second) {
		study.session_time += second;
		//记录最后学习时间
		SimpleDateFormat format = createDateFormat();
		// Each addition also stamps last_learn_time with the device's local time.
		study.last_learn_time = format.format(new Date());
	}

	public static SimpleDateFormat createDateFormat() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	}

	public void setLessonLocation(int millis) {
		// Stored in whole seconds, truncating: 12345 ms is stored as 12 and read back by
		// getLessonLocation as 12000 ms.
		study.lesson_location = millis / 1000;
	}

	public int getLessonLocation() {
		return study.lesson_location * 1000;
	}

	public void markCompleted() {
		study.scorm_status = 1;
	}

	public void saveStudy() {
		// Setters and addSessionTime change only the in-memory record; this call writes it.
		DataQuery.saveScormStudy(study);
	}

	public static void syncAsync() {
		// Fire-and-forget: it subscribes with no consumer and the work runs on an RxJava IO
		// thread; ScormSyncSubscriber catches and logs failures.
		io.reactivex.Observable.create(new ScormSyncSubscriber()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();
	}

	static void syncStudyRecords() throws Throwable {

		// Without a network nothing is read or sent, and session times stay as stored.
		if (!RequestManager.isNetworkAvailable()) {
			return;
		}

		List<ScormStudy> scormStudies = DataQuery.getActiveScormStudies();

		if (scormStudies != null && scormStudies.size() > 0) {
			ArrayList<Object> courseSyncList = new ArrayList<>();
			HashMap<String, HashMap> courseIdMap = new HashMap<String, HashMap>();
			for (ScormStudy study : scormStudies) {
				// Studies whose sco_id has no ScormBean are left out; for the rest, sco_id on the
				// loaded object is replaced by the bean's identifierref before sending.
				if(DataQuery.getScormBean(study.sco_id, String.valueOf(study.course_id)) != null){
					study.sco_id = DataQuery.getScormBean(study.sco_id, String.valueOf(study.course_id)).identifierref;
				}else{
					continue;
				}
				String key = String.valueOf(study.course_id);
				String key2 = String.valueOf(study.user_course_id);
				// Groups by user_course_id, and the first study seen in a group supplies its
				// course_id. courseSyncList keeps groups in first-seen order, and if every study
				// is skipped the request still goes out with an empty course_sync.
				HashMap<String, Object> course = courseIdMap.get(key2);
				if (course == null) {
					course = new HashMap<>();
					courseIdMap.put(key2, course);
					courseSyncList.add(course);
				}

				ArrayList<ScormStudy> studyList = (ArrayList<ScormStudy>) course.get("scorm_data");
				if (studyList == null) {
					studyList = new ArrayList<>();
					course.put("scorm_data", studyList);
					course.put("course_id", key);
					course.put("user_course_id", study.user_course_id);
				}
				studyList.add(study);
			}
			//请求对象
			HashMap<String, Object> requestMap = new HashMap<>();
			//中间JSONObject
			HashMap<String, Object> studySyncMap = new HashMap<>();
			requestMap.put("status", 1);//加上请求结果
			requestMap.put("study_sync", studySyncMap);
			//同步数据
			String respon = RequestManager.getInstance().getHttpManager().getSync(RequestFactory.createUriOnlyBaseParams(StringUtil.getInterfacesBean().datetime), String.class);
			BlendBean blendBean = GsonHolder.getGson().fromJson(respon, BlendBean.class);


			studySyncMap.put("user_id", MyApplication.getLoginUserId());
			studySyncMap.put("datetime", blendBean.datetime);
			studySyncMap.put("digest", DigestUtil.digest(blendBean.datetime + "CloudStudy"));
			studySyncMap.put("course_sync", courseSyncList);

			String json = GsonHolder.getGson().toJson(requestMap);
			respon = RequestManager.getInstance().getHttpManager().postSync(RequestFactory.createPostDataParams(StringUtil.getInterfacesBean().study_sync, json), String.class);
			AppLogger.log("学习同步Json", json,"返回结果：", respon);
			JsonCourseSyncBean jsonCourseSyncBean = GsonHolder.getGson().fromJson(respon,JsonCourseSyncBean.class);
			// Session times are reset only for courses the server returns with status 1; a request
			// or parse exception propagates out before any reset.
			if (jsonCourseSyncBean.status == 1) {
				if (jsonCourseSyncBean.course == null) {
					//这种报错误我不做处理了先
					return;
				}
				for (int i = 0; i < jsonCourseSyncBean.course.size(); i++) {
					JsonCourseSyncBean.Data dd = jsonCourseSyncBean.course.get(i);
					DataQuery.resetSessionTime(dd.course_id, dd.user_course_id);
				}
				//发送更新事件
				EventBusUtil.bus.post(new CourseSyncEvent(jsonCourseSyncBean));

			}
		}
	}


	/**
	 * Learned time as a percentage of course duration, capped at 100.0. Learned time is
	 * study_duration (empty counts as 0) plus session_time of every stored record for this user
	 * course. The divisor is duration reduced by courseware_tail percent, times 60. Example:
	 * duration 50, tail "20", study 600, sessions 300 give nl = (50 - 10) * 60 = 2400.0 and bg =
	 * 900 * 100.00 / 2400.0 = 37.50.
	 */
	public static BigDecimal computeProgress(CourseBean course) {
		Integer duration = course.duration;
		Integer completed_duration = TextUtils.isEmpty(course.study_duration) ? 0 : Integer.parseInt(course.study_duration);
		Integer session_duration = sumCourseSessionTime(course);
		Integer learned_duration = completed_duration + session_duration;
		if (duration == null || learned_duration == null) {
			return BigDecimal.ZERO;
		}

		if (duration.equals(0)) {
			return BigDecimal.ZERO;
		}

		String courseware_tail = course.courseware_tail;

		if (TextUtils.isEmpty(courseware_tail)) {
			courseware_tail = "0";
		}

		BigDecimal tail = new BigDecimal(courseware_tail).divide(new BigDecimal("100"));

		BigDecimal be = new BigDecimal(learned_duration.toString());
		BigDecimal lm = new BigDecimal(duration);

		BigDecimal nl = lm.subtract(lm.multiply(tail)).multiply(new BigDecimal("60"));

		// The int 1 is BigDecimal.ROUND_DOWN, and the quotient keeps the dividend's scale of 2, so
		// the result is truncated to two decimals.
		BigDecimal bg = be.multiply(new BigDecimal("100.00")).divide(nl, 1);

		if (bg.compareTo(new BigDecimal("100.00")) >= 0) {
			return new BigDecimal("100.0");
		}

		return bg;
	}

	private static Integer sumCourseSessionTime(CourseBean course) {
		List<ScormStudy> studyList = DataQuery.getStudiesByUserCourse(Integer.valueOf(course.user_course_id).toString());
		if (studyList.size() > 0) {
			return sumSessionTime(studyList);
		}
		return 0;
	}

	private static Integer sumSessionTime(List<ScormStudy> list) {
		Integer value = 0;
		for (ScormStudy item : list) {
			value += item.session_time;
		}
		return value;
	}

	/**
	 * Builds the same grouped body as syncStudyRecords without network access: sco_id values go as
	 * stored, no study is skipped, datetime is empty and digest covers only the fixed suffix.
	 * Returns an empty string when there are no active studies.
	 */
	public static String buildSyncJson() {
		List<ScormStudy> scormStudies = DataQuery.getActiveScormStudies();
		if (scormStudies != null && scormStudies.size() > 0) {
			ArrayList<Object> courseSyncList = new ArrayList<>();
			HashMap<String, HashMap> courseIdMap = new HashMap<String, HashMap>();
			for (ScormStudy study : scormStudies) {
				String key = String.valueOf(study.course_id);
				String key2 = String.valueOf(study.user_course_id);
				HashMap<String, Object> course = courseIdMap.get(key2);
				if (course == null) {
					course = new HashMap<>();
					courseIdMap.put(key2, course);
					courseSyncList.add(course);
				}

				ArrayList<ScormStudy> studyList = (ArrayList<ScormStudy>) course.get("scorm_data");
				if (studyList == null) {
					studyList = new ArrayList<>();
					course.put("scorm_data", studyList);
					course.put("course_id", key);
					course.put("user_course_id", study.user_course_id);
				}
				studyList.add(study);
			}
			//请求对象
			HashMap<String, Object> requestMap = new HashMap<>();
			//中间JSONObject
			HashMap<String, Object> studySyncMap = new HashMap<>();
			requestMap.put("status", 1);//加上请求结果
			requestMap.put("study_sync", studySyncMap);


			studySyncMap.put("user_id", MyApplication.getLoginUserId());
			studySyncMap.put("datetime", "");
			studySyncMap.put("digest", DigestUtil.digest("CloudStudy"));
			studySyncMap.put("course_sync", courseSyncList);

			String json = GsonHolder.getGson().toJson(requestMap);
			return json;
		}else{
			return "";// 这样处理咱还不确定
		}
	}

	// 空实现
	public void onProgress(int value) {
	}

	/*
	 * 音视频播放的学习计时：播放期间是一个正在计时的时间片，暂停、停止、拖动进度或保存时把时间片内的整秒数
	 * 记入 session_time（不足一秒的部分留到下一个时间片）。
	 */
	private boolean timing;
	/**
	 * sliceStart is the elapsedRealtime at which the open slice began; sliceRemainder carries
	 * sub-second milliseconds from earlier slices, across pauses too.
	 */
	private long sliceStart;
	private long sliceRemainder;
	/** 媒体总时长（毫秒），播放器准备好后设置；0 表示未知 */
	private int durationMillis;

	/** 把正在计时的时间片记入学习时长，并从现在起开始新的时间片 */
	private void closeSlice() {
		// With no open slice there is nothing to count, which is why onPause calls this before
		// clearing timing.
		if (!timing) {
			return;
		}
		long now = SystemClock.elapsedRealtime();
		// Example: remainder 400 plus 2700 ms elapsed gives 3100, so 3 seconds are added and 100
		// ms carried.
		long millis = now - sliceStart + sliceRemainder;
		sliceStart = now;
		sliceRemainder = millis % 1000;
		if (millis >= 1000) {
			addSessionTime((int) (millis / 1000));
		}
	}

	/** 开始播放：开始计时 */
	public void startStudy() {
		onResume();
	}

	/** 继续播放：没有在计时时开始新的时间片 */
	public void onResume() {
		// Ignored while already timing, so a repeated resume does not restart the slice and drop
		// the time in it.
		if (!timing) {
			timing = true;
			sliceStart = SystemClock.elapsedRealtime();
		}
	}

	/** 暂停：记入已播放的时长并保存 */
	public void onPause() {
		closeSlice();
		timing = false;
		saveStudy();
	}

	/** 停止或播放完：记入已播放的时长并保存 */
	public void stopStudy() {
		onPause();
	}

	/** 拖动进度后：拖动前播放的时长记入，播放位置（毫秒）改为拖到的位置 */
	public void processSliced(float positionMillis) {
		closeSlice();
		// Time before the seek is counted first, and timing stays on or off as it was. The
		// position is clamped to 0 and, when the duration is known, to that duration: 95000 with a
		// 90000 duration stores 90 seconds.
		int position = Math.max(0, (int) positionMillis);
		if (durationMillis > 0 && position > durationMillis) {
			position = durationMillis;
		}
		setLessonLocation(position);
		saveStudy();
	}

	public void complete() {
		markCompleted();
	}

	/** 播放位置（毫秒） */
	public int getProgress() {
		return getLessonLocation();
	}

	public void setProgress(int millis) {
		setLessonLocation(millis);
	}

	/** 学习状态（scorm_status）：1 已学完，0 学习中 */
	public void setStatus(int status) {
		study.scorm_status = status;
	}

	/** 媒体总时长（毫秒） */
	public void setDuration(int millis) {
		durationMillis = millis;
	}

	/** 保存，正在计时的时长一并记入 */
	public void save() {
		// Unlike onPause, this reopens the slice at once and timing continues.
		closeSlice();
		saveStudy();
	}

}
