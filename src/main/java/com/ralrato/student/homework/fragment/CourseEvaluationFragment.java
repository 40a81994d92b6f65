/*
 * Shows one lesson's course evaluations: a header with score statistics and filter tags, above a
 * paged list with pull-to-refresh and load-more. Each filter has a CourseEvaluationTag in tagMap
 * that caches its rows, page cursor and total count. currentFilter names the tag whose rows are
 * copied into evaluationItems, the list the adapter displays. Loading starts at resetTagsAndLoad,
 * which leaves only the all tag and calls loadCurrentPage. For the all tag's first page that
 * fetches statistics, and bindStatistics rebuilds the tags and may then request the first page.
 * The presenter answers through the show* callbacks, which file rows under the filter the request
 * was made for.
 */
package com.ralrato.student.homework.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpFragment;
import com.ralrato.student.base.listener.ThrottledClickListener;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.util.ScoreFormatter;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.base.widget.EmptyLayout;
import com.ralrato.student.base.widget.LemonRefreshLayout;
import com.ralrato.student.base.widget.flowtag.FlowTagLayout;
import com.ralrato.student.base.widget.flowtag.OnTagSelectListener;
import com.ralrato.student.homework.adapter.CourseEvaluationAdapter;
import com.ralrato.student.homework.adapter.CourseEvaluationTagAdapter;
import com.ralrato.student.homework.contract.CourseEvaluationContract;
import com.ralrato.student.homework.entity.response.CourseEvaluationItem;
import com.ralrato.student.homework.entity.response.CourseEvaluationList;
import com.ralrato.student.homework.entity.response.CourseEvaluationTag;
import com.ralrato.student.homework.entity.response.EvaluateStatistics;
import com.ralrato.student.homework.helper.ActivityRouter;
import com.ralrato.student.homework.presenter.LessonCommentPresenter;
import com.ralrato.student.user.provider.UserProvider;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description：课程评价列表
 */
public class CourseEvaluationFragment extends BaseMvpFragment<LessonCommentPresenter>
        implements CourseEvaluationContract.View2, com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener {

    public static final String TAG = CourseEvaluationFragment.class.getSimpleName();
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    LemonRefreshLayout mRefreshLayout;
    @BindView(R.id.nsl_empty)
    View emptyNsl;
    /**
     * Set from the lesson_id argument or by reloadLesson. Every request below passes it, and
     * initData will not load while it is null or blank.
     */
    private String lessonId;
    private CourseEvaluationTagAdapter tagAdapter;
    private CourseEvaluationAdapter listAdapter;
    public static final String FILTER_ALL = "all";
    public static final String FILTER_GOOD_COMMENTS = "goodComments";
    public static final String FILTER_MEDIUM_COMMENTS = "mediumComments";
    public static final String FILTER_POOR_COMMENTS = "poorComments";
    public static final String FILTER_TEACHER_COMMENTS = "teacherComments";
    public static final String FILTER_STUDENT_COMMENTS = "studentComments";
    public static final String FILTER_PARENT_COMMENTS = "parentComments";
    /**
     * Handed to listAdapter at construction. The code here only clears and refills it in place,
     * then calls notifyDataSetChanged.
     */
    private List<CourseEvaluationItem> evaluationItems = new ArrayList<>();
    /**
     * Keyed by filter name, with at most one tag per FILTER_ constant. resetTagsAndLoad leaves
     * only the all tag, and bindStatistics adds or removes the others by their counts. A callback
     * whose filter is missing here is ignored.
     */
    private ArrayMap<String, CourseEvaluationTag> tagMap = new ArrayMap<>();
    /**
     * The filter whose tag loadCurrentPage fetches and whose cached rows the list shows. A tag
     * selection with a positive count changes it, and resetTagsAndLoad puts it back to all.
     */
    private String currentFilter = FILTER_ALL;
    /**
     * Position of the selected tag in the strip. The tag adapter reports only this position as
     * selectable. bindStatistics recomputes it from currentFilter each time it rebuilds the tags.
     */
    private int selectedTagIndex = 0;

    //总评分
    TextView totalScoreText;
    //星星评分view
    RatingBar starRatingBar;
    //好评率描述
    TextView favorableRateText;
    //教师评分
    TextView teacherScoreText;
    //学生评分
    TextView studentScoreText;
    //家长评分
    TextView parentScoreText;
    //课程评价标签
    FlowTagLayout tagLayout;
    /**
     * Found in the list header by bindHeader. The showFailLayout family of helpers drives it,
     * separately from emptyNsl, which the overridden base state methods toggle.
     */
    EmptyLayout emptyLayout2;

    @Override
    protected void initInjector() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_evaluation;
    }

    @Override
    protected void initArguments() {
        // With no arguments lessonId stays null, and initData then shows an error instead of
        // loading.
        Bundle bundle = getArguments();
        if (bundle != null) {
            lessonId = bundle.getString("lesson_id");
        }
    }

    /**
     * Stores the id under lesson_id, the key initArguments reads back, so the two strings must
     * stay the same.
     */
    public static CourseEvaluationFragment newInstance(String lesson_id) {
        AppLogger.info("newInstance");
        CourseEvaluationFragment fragment = new CourseEvaluationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("lesson_id", lesson_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A blank id is ignored and the current lesson stays. Otherwise the fragment switches lessons
     * and drops every cached tag before reloading from the statistics request.
     */
    public void reloadLesson(String newLessonId) {
        if (!StringUtils.isBlank(newLessonId)) {
            lessonId = newLessonId;
            hideLoadingState();

            //重新加载并重置
            resetTagsAndLoad();
        }
    }

    public String getLessonId() {
        return lessonId;
    }

    /**
     * Runs on the main thread, so it can touch views directly. Messages 53 and 54 both reset the
     * tags and reload. Message 56 carries a lesson id as its object and reloads only when this
     * fragment has no lesson yet or already shows that same lesson. A non-String object is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (TextUtils.equals("53", event.getMessage())) {
            //重置标签页数据，并重新加载
            resetTagsAndLoad();
        } else if (TextUtils.equals("54", event.getMessage())) {
            //重置标签页数据，并重新加载
            resetTagsAndLoad();
        } else if (TextUtils.equals("56", event.getMessage())) {
            if (event.getObject() instanceof String) {
                String newLessonId = (String) event.getObject();
                // lessonId为空或与新的lessonId相同时重新加载
                if (StringUtils.isBlank(lessonId) || TextUtils.equals(lessonId, newLessonId)) {
                    reloadLesson(newLessonId);
                }
            }
        }
    }

    @Override
    protected void initViews(LayoutInflater inflater) {
        super.initViews(inflater);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        listAdapter = new CourseEvaluationAdapter(getContext(), evaluationItems);
        // bindHeader fills the header view fields and the tag adapter that the statistics and
        // empty-layout code writes to, so it must run before initData starts any load.
        bindHeader(listAdapter.addHeaderLayout(R.layout.inflate_course_evaluation_list_header));
        mRecyclerView.setAdapter(listAdapter);

        // Pull-to-refresh resets everything to the all tag, while load-more asks for the next page
        // of the current tag.
        mRefreshLayout.setOnRefreshLoadmoreListener(this);


        // Retry goes through initData, so it checks lessonId again and rebuilds the tags from
        // scratch.
        setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击重试
                initData();
            }
        });

        // Only the current user's own evaluation opens the detail screen. Taps on anyone else's
        // item do nothing.
        listAdapter.setClickListener(new ThrottledClickListener<CourseEvaluationItem>() {
            @Override
            public void onClick(View view, int position, CourseEvaluationItem data) {
                super.onClick(view, position, data);
                if (data != null && TextUtils.equals(App.getmUserId(), data.getUserId())) {
                    ActivityRouter.openCourseEvaluationDetail(getActivity(), lessonId, data, position);
                }
            }
        });

    }


    /**
     * Returns early for a null header, which leaves the header fields null. Otherwise it builds
     * the tag adapter and wires the empty layout's retry. It also handles tag selection, showing
     * that tag's cached rows or fetching its first page.
     */
    private void bindHeader(View view) {
        if (view == null)
            return;

        totalScoreText = (TextView) view.findViewById(R.id.tv_total_score);
        starRatingBar = (RatingBar) view.findViewById(R.id.item_rb_stars);
        favorableRateText = (TextView) view.findViewById(R.id.tv_favorable_rate);
        teacherScoreText = (TextView) view.findViewById(R.id.tv_teacher_score);
        studentScoreText = (TextView) view.findViewById(R.id.tv_student_score);
        parentScoreText = (TextView) view.findViewById(R.id.tv_parent_score);
        tagLayout = (FlowTagLayout) view.findViewById(R.id.ftl_tag);
        emptyLayout2 = (EmptyLayout) view.findViewById(R.id.list_empty);

        tagAdapter = new CourseEvaluationTagAdapter(getContext()) {
            @Override
            public boolean isSelectableAt(int position) {
                return position == selectedTagIndex;
            }
        };
        tagLayout.setAdapter(tagAdapter);
        tagLayout.setTagCheckedMode(1);

        emptyLayout2.setCallBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads whatever page the current tag's cursor holds. For a tag that never
                // received rows, that is its first page.
                showLoadingDialog();
                loadCurrentPage();
            }
        });

        //标签点击切换
        tagLayout.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {

                // Only the first selected position is used.
                if (selectedList != null && selectedList.size() > 0) {
                    selectedTagIndex = selectedList.get(0);
                    CourseEvaluationTag tag = (CourseEvaluationTag) tagAdapter.getItem(selectedTagIndex);

                    if (tag != null) {
                        // A tag with no evaluations shows the no-data state but leaves
                        // currentFilter as it was. Later refreshes and load-mores therefore still
                        // act on the previously active filter.
                        if (tag.getEvaluationCount() <= 0) {
                            showNoDataLayout("暂无数据");
                        } else {
                            currentFilter = tag.getFilterName();
                            List<CourseEvaluationItem> list = tag.getEvaluationList();
                            // With nothing cached, loadCurrentPage fetches the page the tag's
                            // cursor holds. Load-more is reopened because the previous tag may
                            // have closed it.
                            if (list == null || list.isEmpty()) {
                                //加载第一页
                                showLoadingDialog();
                                mRefreshLayout.setLoadmoreFinished(false);
                                loadCurrentPage();
                            } else {
                                showContentLayout();
                                // Cached rows show at once. Load-more is closed when the cache
                                // already holds the full count; for example, 20 cached rows of a
                                // count of 20 closes it, and 10 of 20 keeps it open.
                                mRefreshLayout.setLoadmoreFinished(list.size() >= tag.getEvaluationCount());
                                evaluationItems.clear();
                                evaluationItems.addAll(list);
                                listAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                }
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        // Without a lesson there is nothing to request, so the error state is shown and no call
        // reaches the presenter.
        if (lessonId == null || StringUtils.isBlank(lessonId)) {
            showErrorState("lessonId is empty");
            return;
        }

        hideLoadingState();
        resetTagsAndLoad();
    }

    /**
     * 重置标签页数据
     */
    private void resetTagsAndLoad() {

        // Drops every cached tag, with their rows and page cursors. A fresh all tag on page 1 with
        // a count of 0 remains, and bindStatistics fills in its count and recreates the other
        // tags.
        currentFilter = FILTER_ALL;
        //刷新布局
        mRefreshLayout.setLoadmoreFinished(false);
        //重置标签页
        tagMap.clear();
        CourseEvaluationTag tag = new CourseEvaluationTag();
        tag.setCurrentPage(1);
        tag.setTagName("全部");
        tag.setFilterName(FILTER_ALL);
        tag.setEvaluationCount(0);
        tagMap.put(tag.getFilterName(), tag);

        //重新加载数据
        loadCurrentPage();
    }

    /**
     * 加载对应的数据
     */
    private void loadCurrentPage() {
        // Routes by the current tag's page cursor. Page 1 of all fetches the statistics first,
        // which then request that page. Page 1 of any other tag is fetched directly. A later page
        // is a load-more whose answer arrives in showMoreEvaluations. Nothing is requested if
        // currentFilter has no tag in tagMap.
        CourseEvaluationTag current = tagMap.get(currentFilter);

        if (current != null) {
            int currPage = current.getCurrentPage();
            String currFilter = current.getFilterName();
            if (currPage == 1) {
                //第一页
                if (TextUtils.equals(FILTER_ALL, currFilter)) {
                    //加载统计信息
                    loadStatistics(true);
                } else {
                    //加载对应标签下的第一页
                    presenter.loadEvaluation(lessonId, currPage, currFilter);
                }
            } else {
                //加载对应标签下的下一页
                presenter.loadMoreEvaluation(lessonId, currPage, currFilter);
            }
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy. Events are delivered for the whole life of the
        // fragment instance, not only while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadmore(RefreshLayout layout) {
        // Requests whatever page the current tag's cursor holds. The cursor only advances once
        // rows arrive.
        loadCurrentPage();
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        // A refresh always returns to the all tag and reloads the statistics, discarding every
        // cached page.
        resetTagsAndLoad();
    }

    /**
     * 加载评价统计信息,并加载默认分类下的数据
     */
    private void loadStatistics(boolean loadFirstPage) {
        // The flag comes back unchanged in showStatistics. When it is true, bindStatistics follows
        // up with the first page of all, as long as the total is above zero.
        presenter.loadStatistics(lessonId, loadFirstPage);
    }

    @Override
    public void showEvaluations(CourseEvaluationList evaluations, String currFilter) {
        // currFilter is the filter the request was made with, which can differ from currentFilter
        // if the user switched tags meanwhile. The spinner is stopped first, so the early return
        // below also ends it.
        mRefreshLayout.finishRefresh(true);
        // A response for a tag that newer statistics or a refresh removed is dropped.
        CourseEvaluationTag tag = tagMap.get(currFilter);
        if (tag == null) {
            return;
        }
        //列表
        List<CourseEvaluationItem> evaluationList = tag.getEvaluationList();
        // The tag's cache is emptied before the outcome is known. A failed first page therefore
        // leaves the tag with no cached rows.
        if (evaluationList == null) {
            evaluationList = new ArrayList<>();
            tag.setEvaluationList(evaluationList);
        } else {
            evaluationList.clear();
        }
        if (evaluations == null) {
            // Failures on the all tag use the full-screen states. Other tags change only the empty
            // layout inside the list header.
            if (TextUtils.equals(FILTER_ALL, currFilter)) {
                showErrorStateRes(R.string.get_data_fail);
            } else {
                showFailLayout(getResources().getString(R.string.get_data_fail));
            }
        } else {
            List<CourseEvaluationItem> list = evaluations.getRows();
            if (list == null || list.isEmpty()) {
                // A total of zero means there are no evaluations. An empty page while the total is
                // nonzero is treated as a failure.
                if (evaluations.getTotal() == 0) {
                    //暂无评价
                    if (TextUtils.equals(FILTER_ALL, currFilter)) {
                        showNetworkErrorState("暂无相关评价");

                    } else {
                        showNoDataLayout(getResources().getString(R.string.no_data));
                    }
                } else {
                    if (TextUtils.equals(FILTER_ALL, currFilter)) {
                        showErrorStateRes(R.string.get_data_fail);
                    } else {
                        showFailLayout(getResources().getString(R.string.get_data_fail));
                    }
                }
            } else {
                evaluationList.addAll(list);
                // The page cursor moves past the first page only after its rows arrive, so a
                // failed load retries the same page.
                tag.setCurrentPage(2);
                // Load-more closes only when the first page already reaches the tag's count; for
                // example, a count of 8 with 8 rows closes it. With 25 and 10 rows the previous
                // setting is left as it was.
                if (evaluationList.size() >= tag.getEvaluationCount()) {
                    mRefreshLayout.setLoadmoreFinished(true);
                }
                if (TextUtils.equals(FILTER_ALL, currFilter)) {
                    hideLoadingAndShowContent();
                } else {
                    showContentLayout();
                }
            }
        }
        // This runs on every path, including failure, while the tag is still the active one, so
        // the list always shows exactly the active tag's cache, which may be empty.
        if (TextUtils.equals(currFilter, currentFilter)) {
            evaluationItems.clear();
            evaluationItems.addAll(evaluationList);
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showEvaluationsError(int code, String msg, String currFilter) {
        // For all, the content is shown and the code goes to the base error handling. For other
        // tags, showErrorLayout maps the code onto the in-list empty layout.
        mRefreshLayout.finishRefresh(false);
        if (TextUtils.equals(FILTER_ALL, currFilter)) {
            showContent();
            handleError(code, msg);
        } else {
            dismissLoadingDialog();

            showErrorLayout(code, msg);
        }
    }

    @Override
    public void showMoreEvaluations(CourseEvaluationList moreEvaluations, String currFilter) {
        // Appends a further page to the tag's cache. A tag that is missing or never got its first
        // page makes this return after the spinner stops.
        mRefreshLayout.finishLoadmore(true);

        CourseEvaluationTag tag = tagMap.get(currFilter);
        if (tag == null || tag.getEvaluationList() == null) {
            return;
        }
        //列表
        List<CourseEvaluationItem> evaluationList = tag.getEvaluationList();

        if (moreEvaluations == null) {
            showToastRes(R.string.get_data_fail);
        } else {
            List<CourseEvaluationItem> list = moreEvaluations.getRows();
            if (list == null || list.isEmpty()) {
                // An empty page counts as the end only if the cache already reaches the count.
                // Otherwise it is reported as a failure, the cursor stays put, and the next
                // load-more asks for the same page.
                if (evaluationList.size() >= tag.getEvaluationCount()) {
                    mRefreshLayout.setLoadmoreFinished(true);
                    showToastRes(R.string.no_more);
                } else {
                    showToastRes(R.string.get_data_fail);
                }
            } else {
                evaluationList.addAll(list);
                // The cursor advances only on rows; for example, rows for page 3 move it to 4.
                tag.setCurrentPage(tag.getCurrentPage() + 1);
                if (evaluationList.size() >= tag.getEvaluationCount()) {
                    mRefreshLayout.setLoadmoreFinished(true);
                }

                evaluationItems.clear();
                evaluationItems.addAll(evaluationList);
                listAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void showMoreEvaluationsError(int code, String msg, String currFilter) {
        // The cache and cursor are left untouched, so another load-more retries the same page.
        mRefreshLayout.finishLoadmore(false);
        showErrorToast(code, msg);
    }

    @Override
    public void showStatistics(EvaluateStatistics statistics, boolean loadFirstPage) {
        // Null statistics fail the whole screen and stop the refresh. Otherwise the header and
        // tags are rebuilt.
        if (statistics == null) {
            mRefreshLayout.finishRefresh(false);
            showErrorStateRes(R.string.get_data_fail);
        } else {
            bindStatistics(statistics, loadFirstPage);
        }
    }

    /**
     * 处理错误
     */
    @Override
    public void showError(int code, String msg) {
        // Handles a failure that arrives without a filter. It stops the refresh, shows the
        // content, and leaves the message to the base error handling.
        mRefreshLayout.finishRefresh(false);
        showContent();
        handleError(code, msg);
    }

    private void bindStatistics(EvaluateStatistics statistics, boolean loadFirstPage) {
        if (statistics != null) {
            float points = statistics.getAvgStar();
            // The average is rounded half-up to one decimal for the text; for example, 4.26 is
            // shown as 4.3分.
            BigDecimal bigDecimal = new BigDecimal(points);
            float score = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            totalScoreText.setText(score + "分");

            // The rounded score snaps to half stars by its tenths digit. Tenths 0–2 keep the whole
            // star, 3–8 give a half and 9 rounds up, so 3.7 gives 3.5 stars and 4.9 gives 5.
            int floor = (int) score;
            int fpart = (int) ((score - floor) * 10);
            // 按小数部分取整到半星
            if (fpart <= 2) {
                score = floor;
            } else if (fpart <= 8) {
                score = floor + 0.5f;
            } else {
                score = floor + 1;
            }
            starRatingBar.setRating(score);

            // praiseRate is read as a fraction and truncated, so 0.876 shows as 好评率87%.
            favorableRateText.setText("好评率" + (int) (statistics.getPraiseRate() * 100) + "%");

            //评分标签
            if (statistics.getTeachersStar() > 0) {
                teacherScoreText.setText("老师评分：" + ScoreFormatter.format(statistics.getTeachersStar()));
                teacherScoreText.setVisibility(View.VISIBLE);
            } else {
                teacherScoreText.setVisibility(View.GONE);
            }
            if (statistics.getStudentsStar() > 0) {
                studentScoreText.setText("学生评分：" + ScoreFormatter.format(statistics.getStudentsStar()));
                studentScoreText.setVisibility(View.VISIBLE);
            } else {
                studentScoreText.setVisibility(View.GONE);
            }
            if (statistics.getParentsStar() > 0) {
                parentScoreText.setText("家长评分：" + ScoreFormatter.format(statistics.getParentsStar()));
                parentScoreText.setVisibility(View.VISIBLE);
            } else {
                parentScoreText.setVisibility(View.GONE);
            }

            //标签列表页
            List<CourseEvaluationTag> tagList = new ArrayList<>();
            int praiseCount = statistics.getPraiseCount();
            int mediumCount = statistics.getMediumCount();
            int poorCount = statistics.getPoorCount();
            int teachersCount = statistics.getTeachersCount();
            int parentsCount = statistics.getParentsCount();
            int studentsCount = statistics.getStudentsCount();
            int total = statistics.getTotal();

            if (total >= 0) {
                //全部
                CourseEvaluationTag tag = tagMap.get(FILTER_ALL);
                if (tag == null) {
                    tag = new CourseEvaluationTag();
                    tag.setTagName("全部");
                    tag.setFilterName(FILTER_ALL);
                    tag.setCurrentPage(1);
                    tagMap.put(tag.getFilterName(), tag);
                }
                tag.setEvaluationCount(total);
                if (TextUtils.equals(currentFilter, FILTER_ALL)) {
                    selectedTagIndex = tagList.size();
                }
                tagList.add(tag);
                // Posts the total as message 52 on every bind with a non-negative total, including
                // zero.
                MessageEvent messageEvent = new MessageEvent("52");
                messageEvent.setScore(total);
                EventBus.getDefault().post(messageEvent);

                // With no evaluations at all, the refresh ends here and no page is requested.
                // Otherwise the first page is requested only when the caller asked for it.
                if (total == 0) {
                    mRefreshLayout.finishRefresh(true);
                    showNetworkErrorState("暂无相关评价");
                } else if (loadFirstPage) {
                    presenter.loadEvaluation(lessonId, 1, tag.getFilterName());
                }
            }
            if (praiseCount >= 0) {
                //好评
                CourseEvaluationTag tag = tagMap.get(FILTER_GOOD_COMMENTS);
                if (tag == null) {
                    tag = new CourseEvaluationTag();
                    tag.setTagName("好评");
                    tag.setFilterName(FILTER_GOOD_COMMENTS);
                    tag.setCurrentPage(1);
                    tagMap.put(tag.getFilterName(), tag);
                }
                tag.setEvaluationCount(praiseCount);
                if (TextUtils.equals(currentFilter, FILTER_GOOD_COMMENTS)) {
                    selectedTagIndex = tagList.size();
                }
                tagList.add(tag);
            } else {
                tagMap.remove(FILTER_GOOD_COMMENTS);
            }
            if (mediumCount >= 0) {
                //中评
                CourseEvaluationTag tag = tagMap.get(FILTER_MEDIUM_COMMENTS);
                if (tag == null) {
                    tag = new CourseEvaluationTag();
                    tag.setTagName("中评");
                    tag.setFilterName(FILTER_MEDIUM_COMMENTS);
                    tag.setCurrentPage(1);
                    tagMap.put(tag.getFilterName(), tag);

                }
                tag.setEvaluationCount(mediumCount);
                if (TextUtils.equals(currentFilter, FILTER_MEDIUM_COMMENTS)) {
                    selectedTagIndex = tagList.size();
                }
                tagList.add(tag);
            } else {
                tagMap.remove(FILTER_MEDIUM_COMMENTS);
            }
            if (poorCount >= 0) {
                //差评
                CourseEvaluationTag tag = tagMap.get(FILTER_POOR_COMMENTS);
                if (tag == null) {
                    tag = new CourseEvaluationTag();
                    tag.setTagName("差评");
                    tag.setFilterName(FILTER_POOR_COMMENTS);
                    tag.setCurrentPage(1);
                    tagMap.put(tag.getFilterName(), tag);
                }
                tag.setEvaluationCount(poorCount);
                if (TextUtils.equals(currentFilter, FILTER_POOR_COMMENTS)) {
                    selectedTagIndex = tagList.size();
                }
                tagList.add(tag);
            } else {
                tagMap.remove(FILTER_POOR_COMMENTS);

            }
            if (teachersCount >= 0) {
                //老师
                CourseEvaluationTag tag = tagMap.get(FILTER_TEACHER_COMMENTS);
                if (tag == null) {
                    tag = new CourseEvaluationTag();
                    tag.setTagName("老师");
                    tag.setFilterName(FILTER_TEACHER_COMMENTS);
                    tag.setCurrentPage(1);
                    tagMap.put(tag.getFilterName(), tag);
                }
                tag.setEvaluationCount(teachersCount);
                if (TextUtils.equals(currentFilter, FILTER_TEACHER_COMMENTS)) {
                    selectedTagIndex = tagList.size();
                }
                tagList.add(tag);
            } else {
                tagMap.remove(FILTER_TEACHER_COMMENTS);

            }
            if (studentsCount >= 0) {
                //学生
                CourseEvaluationTag tag = tagMap.get(FILTER_STUDENT_COMMENTS);
                if (tag == null) {
                    tag = new CourseEvaluationTag();
                    tag.setTagName("学生");
                    tag.setFilterName(FILTER_STUDENT_COMMENTS);
                    tag.setCurrentPage(1);
                    tagMap.put(tag.getFilterName(), tag);
                }
                tag.setEvaluationCount(studentsCount);
                if (TextUtils.equals(currentFilter, FILTER_STUDENT_COMMENTS)) {
                    selectedTagIndex = tagList.size();
                }
                tagList.add(tag);
            } else {
                tagMap.remove(FILTER_STUDENT_COMMENTS);

            }
            if (parentsCount >= 0) {
                //家长
                CourseEvaluationTag tag = tagMap.get(FILTER_PARENT_COMMENTS);
                if (tag == null) {
                    tag = new CourseEvaluationTag();
                    tag.setTagName("家长");
                    tag.setFilterName(FILTER_PARENT_COMMENTS);
                    tag.setCurrentPage(1);
                    tagMap.put(tag.getFilterName(), tag);
                }
                tag.setEvaluationCount(parentsCount);
                if (TextUtils.equals(currentFilter, FILTER_PARENT_COMMENTS)) {
                    selectedTagIndex = tagList.size();
                }
                tagList.add(tag);
            } else {
                tagMap.remove(FILTER_PARENT_COMMENTS);
            }
            // Replaces the whole strip. The adapter's selectable check reads selectedTagIndex,
            // which was set above.
            tagAdapter.replaceTags(tagList);
        }
    }

    /**
     * Each of these base-state overrides also toggles emptyNsl. The error, empty, network-error
     * and hide-loading states show it, and the two content states hide it.
     */
    @Override
    public void showErrorState(String error) {
        super.showErrorState(error);
        emptyNsl.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyView(String emptyData) {
        super.showEmptyView(emptyData);
        emptyNsl.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetworkErrorState(String networkError) {
        super.showNetworkErrorState(networkError);
        emptyNsl.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingState() {
        super.hideLoadingState();
        emptyNsl.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContent() {
        super.showContent();
        emptyNsl.setVisibility(View.GONE);
    }

    @Override
    public void hideLoadingAndShowContent() {
        super.hideLoadingAndShowContent();
        emptyNsl.setVisibility(View.GONE);
    }

    /**
     * Error codes: a positive code shows the server message, -2 means an HTTP error while online,
     * -3 no network and -4 a timeout, and anything else is a generic failure. Code 3 also opens login.
     */
    private void showErrorLayout(int code, String msg) {
        if (code > 0) {
            showFailLayout(msg);
        } else if (code == ResultCallback.ERROR_CODE_NETWORK) {
            showNetworkErrorLayout(getResources().getString(R.string.network_exception));
        } else if (code == ResultCallback.ERROR_CODE_NO_NET || code == ResultCallback.ERROR_CODE_TIMEOUT) {
            showNetworkErrorLayout(getResources().getString(R.string.network_not_good));
        } else {
            showFailLayout(getResources().getString(R.string.get_data_fail));
        }
        // The login prompt comes on top of the layout chosen above, not instead of it.
        if (3 == code) {
            UserProvider.startLoginForResultFragment(this, 10087);
        }
    }

    /**
     * The three failure helpers differ only in the state they pass to emptyLayout2. Each empties
     * the visible list but not the tag's cache, so reselecting a tag with cached rows shows them
     * again.
     */
    private void showFailLayout(String msg) {
        dismissLoadingDialog();

        emptyLayout2.refreshUiByState(1, msg);
        evaluationItems.clear();
        listAdapter.notifyDataSetChanged();
    }

    private void showNetworkErrorLayout(String msg) {
        dismissLoadingDialog();

        emptyLayout2.refreshUiByState(2, msg);
        evaluationItems.clear();
        listAdapter.notifyDataSetChanged();
    }

    private void showNoDataLayout(String msg) {
        dismissLoadingDialog();

        emptyLayout2.refreshUiByState(3, msg);
        evaluationItems.clear();
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Unlike the failure helpers, it leaves evaluationItems alone, because each caller refills the
     * list itself.
     */
    private void showContentLayout() {
        dismissLoadingDialog();
        emptyLayout2.refreshUiByState(4, "");
    }
}
