/*
 * Shows a lesson's teaching materials (guide video, end video, reading activity and course report)
 * and acts on taps using a CourseDetail that arrives over EventBus as message "58". The fragment
 * registers with the default EventBus in onCreate and unregisters in onDestroy, so the detail can
 * be delivered on the main thread at any point while the fragment exists. Until a detail arrives,
 * courseDetail is null. In that state the video taps show a toast, the reading-activity tap does
 * nothing, and the report tap can show at most the not-finished toast. The video taps do not play
 * anything here; they post a "36" event carrying the video URL. The report tap builds a URL from
 * the current round and opens it in a web page.
 */
package com.ralrato.student.homework.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.util.AppPrefs;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpFragment;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.homework.contract.AloudSubmitContract;
import com.ralrato.student.homework.activity.CourseDetailActivity;
import com.ralrato.student.homework.entity.HomeworkUrls;
import com.ralrato.student.homework.entity.response.CourseDetail;
import com.ralrato.student.homework.helper.ActivityRouter;
import com.ralrato.student.homework.presenter.LessonReportPresenter;
import com.ralrato.student.base.webView.WebLauncher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 教学资料fragment
 */
public class TeachingMaterialsFragment extends BaseMvpFragment<LessonReportPresenter> implements AloudSubmitContract.View2 {


    @BindView(R.id.tv_guide_video)
    TextView tvGuideVideo;
    @BindView(R.id.tv_end_video)
    TextView tvEndVideo;
    @BindView(R.id.tv_course_report)
    TextView tvCourseReport;
    private CourseDetail courseDetail;
    /**
     * Starts at 0 and is overwritten only when the report tap finds a material entry for the
     * current round. Otherwise the value from an earlier tap, or 0, goes into the report URL.
     */
    private int lessonDetailId;
    /**
     * Read back from the arguments in initArguments and passed unchanged into the report URL.
     */
    private String lessonPlanId;
    @BindView(R.id.tv_reading_activity)
    TextView tvReadingActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teaching_material;
    }

    /**
     * Stores the id under the "lessonPlanId" key, the same key initArguments reads. Keeping it in
     * the arguments lets it come back when the system recreates the fragment.
     */
    public static TeachingMaterialsFragment newInstance(String lessonPlanId) {
        AppLogger.info("newInstance");
        TeachingMaterialsFragment fragment = new TeachingMaterialsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("lessonPlanId", lessonPlanId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArguments() {
        // Expects the fragment to have been built by newInstance; without arguments,
        // getArguments() returns null.
        lessonPlanId = (String) getArguments().get("lessonPlanId");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects a second registration of the same subscriber, so this is paired with
        // the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event != null) {
            // Only message "58" with a CourseDetail payload replaces the stored detail; a later
            // event overwrites an earlier one, and other messages or payload types are ignored.
            if (TextUtils.equals("58", event.getMessage())) {
                if (event.getObject() instanceof CourseDetail) {
                    setCourseDetail((CourseDetail) event.getObject());
                }
            }
        }
    }

    @OnClick({R.id.tv_guide_video, R.id.tv_end_video, R.id.tv_course_report, R.id.tv_reading_activity})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_guide_video:
                // Always reads the first material entry, whatever the current round is. A null or
                // empty list, or a blank URL, shows the no-video toast.
                if (courseDetail != null && courseDetail.getMaterial() != null && courseDetail.getMaterial().size() > 0 && !StringUtils.isBlank(courseDetail.getMaterial().get(0).getLessonVideo())) {
                    // The URL is handed to whichever subscriber handles "36" instead of being
                    // played here.
                    MessageEvent messageEvent = new MessageEvent("36");
                    messageEvent.setObject(courseDetail.getMaterial().get(0).getLessonVideo());
                    EventBus.getDefault().post(messageEvent);
                } else {
                    showToast("暂无视频");
                }
                break;
            case R.id.tv_end_video:

                // Same checks as the guide video, but it uses the first entry's end video.
                if (courseDetail != null && courseDetail.getMaterial() != null && courseDetail.getMaterial().size() > 0 && !StringUtils.isBlank(courseDetail.getMaterial().get(0).getEndVideo())) {
                    MessageEvent messageEvent = new MessageEvent("36");
                    messageEvent.setObject(courseDetail.getMaterial().get(0).getEndVideo());
                    EventBus.getDefault().post(messageEvent);
                } else {
                    showToast("暂无视频");
                }

                break;
            case R.id.tv_reading_activity:
                if (courseDetail != null) {
                    int currentRound = courseDetail.getCurrentRound();
                    // currentRound is 1-based: round 2 with three entries reads index 1. Round 0,
                    // or a round larger than the list size, does nothing and shows no toast.
                    if (courseDetail.getMaterial() != null && currentRound > 0 && courseDetail.getMaterial().size() >= currentRound) {
                        if (!StringUtils.isBlank(courseDetail.getMaterial().get(currentRound - 1).getReadingActivity())) {
                            AppLogger.warn("阅读活动" + courseDetail.getMaterial().get(currentRound - 1).getReadingActivity());
                            ActivityRouter.openCourseReadActivity(context, courseDetail.getMaterial().get(currentRound - 1).getReadingActivity());
                        } else {
                            ToastUtils.showToast("没有相关活动");
                        }
                    }
                }

                break;
            case R.id.tv_course_report:
                // The cast requires the host to be CourseDetailActivity; any other host throws
                // ClassCastException here.
                CourseDetailActivity activity = (CourseDetailActivity) getActivity();
                if (activity != null) {
                    String lessonStatus = activity.getLessonType();
                    // A lesson type of "0" means the lesson has not ended, so the report stays
                    // blocked and only a toast is shown.
                    if (lessonStatus != null && lessonStatus.equals("0")) {
                        ToastUtils.showToast("课程尚未结束，结束后才可以查看报告哦");
                        return;
                    }
                }

                // Empty string when no class id has been stored.
                String classId = AppPrefs.getInstance(getActivity()).getString("classId", "");
                if (courseDetail != null) {
                    int currentRound = courseDetail.getCurrentRound();
                    // Same 1-based lookup as the reading activity, written as size > currentRound
                    // - 1; for example, round 3 needs at least three entries.
                    if (courseDetail.getMaterial() != null && currentRound > 0 && courseDetail.getMaterial().size() > currentRound - 1) {
                        lessonDetailId = courseDetail.getMaterial().get(currentRound - 1).getLessonDetailId();
                    }
                    // The URL is built even when no entry matched the round, in which case it
                    // carries the previous lessonDetailId.
                    String url = HomeworkUrls.buildMasterworkReportUrl(currentRound, lessonDetailId, lessonPlanId, classId);
                    WebLauncher.open(context, "", getResources().getString(R.string.course_report), url, false, false, false);
                    AppLogger.warn(url);
                }
                break;
        }

    }


    @Override
    protected void initInjector() {
        getFragmentComponent().inject(this);
    }

    /**
     * Besides onEvent, the host can call this directly to supply the detail.
     */
    public void setCourseDetail(CourseDetail courseDetail) {
        this.courseDetail = courseDetail;
    }


}
