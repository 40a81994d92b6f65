/*
 * Shows one lesson plan's details and does not load them itself. The PlanDetailBean arrives as the
 * payload of a MessageEvent with message "57" on the default EventBus. The fragment is registered
 * for that event from onCreate until onDestroy, and events are delivered on the main thread. Each
 * delivery replaces planDetail and refills every view through fillViews. Blank text fields show as
 * empty, and a failure shows the error state. Retry only posts a MessageEvent with message "37". A
 * tap on the cover opens the book's track list once a detail has arrived.
 */
package com.ralrato.student.homework.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseFragment;
import com.ralrato.student.base.adapter.TagAdapter;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.base.widget.CircleImageView;
import com.ralrato.student.base.widget.flowtag.FlowTagLayout;
import com.ralrato.student.base.widget.richtext.RichText;
import com.ralrato.student.homework.entity.response.CourseDetail;
import com.ralrato.student.read.navigation.ListenBookNavigator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseDetailFragment extends BaseFragment {


    @BindView(R.id.iv_cover)
    ImageView coverIv;
    @BindView(R.id.tv_read_num)
    TextView cValueTv;
    @BindView(R.id.tv_book_name)
    TextView bookNameTv;
    @BindView(R.id.tv_book_author)
    TextView authorTv;
    @BindView(R.id.tv_recommend_grade)
    TextView recommendTv;
    @BindView(R.id.tag_layout)
    FlowTagLayout tagLayout;
    @BindView(R.id.tv_class_tv)
    RichText classTv;
    @BindView(R.id.iv_head)
    CircleImageView headIv;
    @BindView(R.id.tv_teacher_name)
    TextView teacherName;
    @BindView(R.id.tv_teacher_introduce)
    RichText teacherIntroduceTv;

    /**
     * Receives the tag list parsed from the plan's tag string on every fill.
     */
    private TagAdapter<String> tagAdapter;


    public CourseDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Null until the first event or showPlanDetail call; the cover click does nothing while it is
     * null.
     */
    private CourseDetail.PlanDetailBean planDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_detail;
    }

    /**
     * Takes no arguments and sets no Bundle; the data comes later through the event or
     * showPlanDetail.
     */
    public static CourseDetailFragment newInstance() {
        AppLogger.info("newInstance");
        CourseDetailFragment fragment = new CourseDetailFragment();
        return fragment;
    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; without that call the bus would keep delivering
        // events to a destroyed fragment.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Other messages, and a "57" event whose object is not a PlanDetailBean, are ignored.
        if (TextUtils.equals("57", event.getMessage())) {
            if (event.getObject() instanceof CourseDetail.PlanDetailBean) {
                CourseDetail.PlanDetailBean planDetailBean = (CourseDetail.PlanDetailBean) event.getObject();
                showPlanDetail(planDetailBean);
            }
        }
    }

    @Override
    protected void initViews(LayoutInflater inflater) {
        super.initViews(inflater);
        tagLayout.setTagCheckedMode(1);
        tagAdapter = new TagAdapter<String>(getContext());
        tagLayout.setAdapter(tagAdapter);
        setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No reload happens in this fragment; retry only posts this message on the default
                // bus.
                EventBus.getDefault().post(new MessageEvent("37"));
            }
        });
    }


    /**
     * A null bean is stored too, and fillViews then shows the error state.
     */
    public void showPlanDetail(CourseDetail.PlanDetailBean detailBean) {
        this.planDetail = detailBean;
        fillViews();
    }

    private void fillViews() {
        try {
            if (null != planDetail) {
                // StringUtils.isBlank guards each text field, so null or blank values show as
                // empty text instead of the string "null".
                String lessonIntroduction = StringUtils.isBlank(planDetail.getLessonIntroduction()) ? "" : planDetail.getLessonIntroduction();
                classTv.setRichText(lessonIntroduction);
                // The default portrait is used for every placeholder and failure slot, so a
                // missing head-image key still shows an image.
                ImageLoader2.getInstance().loadImage(headIv, planDetail.getTeacherHeadImg(), R.drawable.default_head_portrait, R.drawable.default_head_portrait, R.drawable.default_head_portrait);
                teacherName.setText(StringUtils.isBlank(planDetail.getTeacherName()) ? "" : planDetail.getTeacherName());
                String teacherIntro = StringUtils.isBlank(planDetail.getTeacherIntroduction()) ? "" : planDetail.getTeacherIntroduction();
                teacherIntroduceTv.setRichText(teacherIntro);
                teacherName.setText(StringUtils.isBlank(planDetail.getTeacherName()) ? "" : planDetail.getTeacherName());

                ImageLoader2.getInstance().loadImage(coverIv, planDetail.getCoverKey(), R.drawable.default_cover, R.drawable.default_cover, R.drawable.default_cover);


                // Example: a value of 120 shows "120C". A value of 0 or less hides the view and
                // clears its text.
                if (planDetail.getCValues() > 0) {
                    cValueTv.setText(planDetail.getCValues() + "C");
                    cValueTv.setVisibility(View.VISIBLE);
                } else {
                    cValueTv.setText("");
                    cValueTv.setVisibility(View.GONE);
                }
                bookNameTv.setText(StringUtils.isBlank(planDetail.getBookName()) ? "" : planDetail.getBookName());
                // The label is added only when there is an author, so a blank author leaves the
                // view fully empty.
                authorTv.setText(StringUtils.isBlank(planDetail.getAuthor()) ? "" : "作者：" + planDetail.getAuthor());
                recommendTv.setText(StringUtils.isBlank(planDetail.getGrades()) ? "" : "推荐年级：" + planDetail.getGrades());
                if (!StringUtils.isBlank(planDetail.getTag())) {
                    // Full-width commas become ASCII commas before the split, so "a，b,c" gives a,
                    // b and c. Empty pieces between commas stay in the list, and trailing empty
                    // pieces are dropped by split.
                    String tagList[] = planDetail.getTag().replace("，", ",").split(",");
                    List<String> list = Arrays.asList(tagList);
                    tagAdapter.setItems(list);
                    tagLayout.setVisibility(View.VISIBLE);
                } else {
                    // Passing an empty list clears tags left over from an earlier plan.
                    tagAdapter.setItems(new ArrayList<>());
                    tagLayout.setVisibility(View.GONE);
                }
            } else {
                showErrorStateRes(R.string.get_data_fail);
            }
        } catch (Exception e) {
            showErrorStateRes(R.string.get_data_fail);
            ThrowableExtension.printStackTrace(e);

        }

    }

    @OnClick(R.id.iv_cover)
    public void onClick() {

        if (null != planDetail) {
            // Opens the track list for the plan's bookId.
            ListenBookNavigator.openTrackList(context, planDetail.getBookId());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
