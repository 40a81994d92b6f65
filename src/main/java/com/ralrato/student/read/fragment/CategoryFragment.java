/*
 * A screen that lists books filtered by grade, sort order, category, word count and update time,
 * and loads further pages as the user scrolls. The presenter is injected in initInjector. initData
 * asks it for the first page and for the filter options, and it answers through the show*
 * callbacks, which fill the four filter panels and the book list. Every request sends the same
 * five filter fields, so a change made in one panel keeps the choices made in the others. The page
 * field is shared by first-page loads and load-more, and the error callbacks roll it back when a
 * request fails.
 */
package com.ralrato.student.read.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.reader.base.decoration.UniformSpacingDecoration;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpFragment;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.widget.LemonRefreshLayout;
import com.ralrato.student.base.widget.filterbar.FilterBar;
import com.ralrato.student.base.widget.filterbar.FilterPanel2;
import com.ralrato.student.base.widget.filterbar.FilterPanelCategory;
import com.ralrato.student.base.widget.filterbar.FilterPanelFiltrationWord;
import com.ralrato.student.base.widget.filterbar.FilterPanelGrades;
import com.ralrato.student.base.widget.filterbar.FilterTab;
import com.ralrato.student.base.widget.flowtag.FlowTagAdapter2;
import com.ralrato.student.base.widget.flowtag.FlowTagLayout;
import com.ralrato.student.base.widget.flowtag.OnTagSelectListener;
import com.ralrato.student.read.adapter.CategoryFilterAdapter;
import com.ralrato.student.read.adapter.FilterBookCoinAdapter;
import com.ralrato.student.read.adapter.GradeFilterAdapter;
import com.ralrato.student.read.adapter.GradeTextAdapter2;
import com.ralrato.student.read.adapter.SortAdapter;
import com.ralrato.student.read.contract.BookFilterContract;
import com.ralrato.student.read.presenter.FilterBookPresenter;
import com.ralrato.student.read.entity.response.BookFilterMessage;
import com.ralrato.student.read.entity.response.CategoryListBean;
import com.ralrato.student.read.entity.response.FilterBookList;
import com.ralrato.student.read.entity.response.GradeListBean;
import com.ralrato.student.read.entity.response.SortListBean;
import com.ralrato.student.read.entity.response.UpdateTimeListBean;
import com.ralrato.student.read.entity.response.WordNumListBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends BaseMvpFragment<FilterBookPresenter> implements BookFilterContract.BookFilterView {
    public static final String ARG_CATEGORY_ID = "categoryId";
    public static final String ARG_GRADE = "grade";
    public static final String ARG_SORT = "sort";
    @BindView(R.id.filter_bar)
    FilterBar filterBar;
    @BindView(R.id.filter_tab0)
    FilterTab filterTab0;
    @BindView(R.id.filter_panel0)
    FilterPanelGrades filterPanel0;
    @BindView(R.id.filter_tab1)
    FilterTab filterTab1;
    @BindView(R.id.filter_panel1)
    FilterPanelCategory filterPanel1;
    @BindView(R.id.filter_tab2)
    FilterTab filterTab2;
    @BindView(R.id.filter_panel2)
    FilterPanel2 filterPanel2;
    @BindView(R.id.filter_tab3)
    FilterTab filterTab3;
    @BindView(R.id.filter_panel3)
    FilterPanelFiltrationWord filterPanel3;
    @BindView(R.id.listview)
    ListView listview;
    private TextView gradeCompleteText;
    private TextView categoryCompleteText;
    /**
     * Adapter over the books list; every result callback changes that list in place and then
     * notifies this adapter.
     */
    private FilterBookCoinAdapter bookAdapter;
    //筛选的条件
    private String grade;
    /**
     * Together with grade above and the three fields below, these hold the current filter. Each is
     * null until the arguments or a panel set it, and all five are passed unchanged to every
     * filterBooks and loadMoreBooks call.
     */
    private String sort;
    private String categoryId;
    private String updateTime;
    private String wordNum;

    @BindView(R.id.filter_panel0_content)
    LinearLayout filterPanel0Content;
    @BindView(R.id.filter_panel1_content)
    LinearLayout filterPanel1Content;
    @BindView(R.id.filter_panel2_content)
    LinearLayout filterPanel2Content;
    @BindView(R.id.filter_panel3_content)
    LinearLayout filterPanel3Content;
    @BindView(R.id.listview_tab0)
    ListView listviewTab0;
    @BindView(R.id.listview_tab1)
    ListView listviewTab1;
    @BindView(R.id.listview_tab2)
    ListView listviewTab2;
    private List<FilterBookList.RowsBean> books = new ArrayList<>();
    private GradeFilterAdapter gradeFilterAdapter;
    private SortAdapter sortAdapter;
    private CategoryFilterAdapter categoryAdapter;
    private GradeTextAdapter2 gradeTextAdapter;

    /**
     * Tag adapters for the word-count and update-time panels, filled from the descriptions
     * collected in showWordNums and showUpdateTimes.
     */
    private FlowTagAdapter2<String> wordTagAdapter;
    /**
     * 最后更新时间
     */
    private FlowTagAdapter2<String> updateTimeTagAdapter;
    /**
     * Only its load-more gesture is used; setupRefresh turns pull-to-refresh off.
     */
    @BindView(R.id.refreshLayout)
    LemonRefreshLayout refreshLayout;

    /**
     * Display texts in the same order as wordNumList and updateTimeList, so a selected tag index
     * also indexes the matching bean list.
     */
    private List<String> wordNumDescs = new ArrayList<>();
    private List<String> updateTimeDescs = new ArrayList<>();
    @BindView(R.id.tag_word)
    FlowTagLayout tag_word;
    @BindView(R.id.tv_word)
    TextView tvWord;
    @BindView(R.id.tv_update_time_list)
    TextView tvUpdateTimeList;
    @BindView(R.id.tag_update_time_list_group)
    FlowTagLayout tagUpdateTimeListGroup;
    @BindView(R.id.tv_filter_complete)
    TextView tvFilterComplete;
    /**
     * Kept from the presenter callbacks so that the tag listeners can map a selected index back to
     * its day or index value.
     */
    private List<WordNumListBean> wordNumList;
    private List<UpdateTimeListBean> updateTimeList;
    /**
     * Backing lists for the grade, sort and category panels; the adapters mutate the checked flags
     * on these same objects.
     */
    List<GradeListBean> gradeList = new ArrayList<>();
    List<SortListBean> sortList = new ArrayList<>();
    List<CategoryListBean> categoryList = new ArrayList<>();
    /**
     * Page to request next; it is reset to 1 by every new filter and raised by each load-more.
     */
    private int page = 1;
    /**
     * Position of the checked sort row, or -1 when none is checked.
     */
    private int selectedSortIndex = -1;
    /**
     * A "complete" footer for each multi-select list; clicking it applies the checked rows as the
     * filter.
     */
    private View categoryFooter;
    private View gradeFooter;

    /**
     * Stores the three starting filter values as fragment arguments; initArguments copies them
     * back into the filter fields.
     */
    public static CategoryFragment newInstance(String categoryId, String grade, String sort) {
        CategoryFragment fragment = new CategoryFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CATEGORY_ID, categoryId);
        args.putString(ARG_GRADE, grade);
        args.putString(ARG_SORT, sort);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Supplies the injected presenter; this must run before any presenter call in initData.
     */
    @Override
    protected void initInjector() {
        getFragmentComponent().inject(this);
    }

    /** 按当前的筛选条件重新加载第一页 */
    @Override
    public void refresh() {
        // Load-more keeps raising page, so it has to go back to 1 here, or the request would fetch
        // a later page with the new filter.
        page = 1;
        presenter.filterBooks(page, grade, sort, categoryId, null, updateTime, wordNum);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category;
    }

    @Override
    protected void initArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            categoryId = arguments.getString(ARG_CATEGORY_ID);
            grade = arguments.getString(ARG_GRADE);
            sort = arguments.getString(ARG_SORT);
        }
    }

    @Override
    protected void initViews(LayoutInflater inflater) {
        super.initViews(inflater);
        // A three-column grid with 20 spacing that shows the word-count descriptions; its adapter
        // shares the wordNumDescs list that showWordNums fills.
        RecyclerView viewById = rootView.findViewById(R.id.cat_det_rl_word);
        viewById.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        UniformSpacingDecoration decoration = new UniformSpacingDecoration();
        decoration.setSpacing(20);
        viewById.addItemDecoration(decoration);
        gradeTextAdapter = new GradeTextAdapter2(R.layout.rl_item_grade, wordNumDescs);
        viewById.setAdapter(gradeTextAdapter);

        listview.setDivider(null);

        // The footers and their text views are created here, before setupListeners, because that
        // method attaches click listeners to categoryCompleteText and gradeCompleteText.
        categoryFooter = LayoutInflater.from(getContext()).inflate(R.layout.complete_footview, null);
        categoryCompleteText = categoryFooter.findViewById(R.id.tv_complete_foot);
        gradeFooter = LayoutInflater.from(getContext()).inflate(R.layout.complete_footview, null);
        gradeCompleteText = gradeFooter.findViewById(R.id.tv_complete_foot);
        // setupAdapters has to come before setupListeners and before any result arrives, since the
        // listeners and callbacks use bookAdapter and the tag adapters.
        setupAdapters();
        setupListeners();
        setupRefresh();
    }

    private void setupRefresh() {
        // Only paging is offered; a fresh first page comes from the filter actions instead.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is raised before the request; showError and showMoreBooks lower it
                // again when the request fails, so the same page is asked for next time.
                page++;
                presenter.loadMoreBooks(page, grade, sort, categoryId,null, updateTime, wordNum);

            }
        });

    }

    private void setupListeners() {
        //书籍排序
        listviewTab1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Single choice with toggle. From none, tapping row 2 checks it and stores 2;
                // tapping 2 again clears every row and goes back to -1; then tapping 0 clears all
                // rows, checks 0 and stores 0.
                if (selectedSortIndex == -1) { //刚开始
                    sortList.get(position).setChecked(true);
                    selectedSortIndex = position;
                } else if (selectedSortIndex == position) {
                    for (SortListBean gradedata : sortList) {
                        gradedata.setChecked(false);
                    }
                    selectedSortIndex = -1;
                } else if (selectedSortIndex != position) {
                    for (SortListBean gradedata : sortList) {
                        gradedata.setChecked(false);
                    }
                    sortList.get(position).setChecked(true);
                    selectedSortIndex = position;
                }
                sortAdapter.notifyDataSetChanged();

                // Whatever the branch above, the tapped row's index becomes the sort value, a
                // first-page request goes out, and the sort panel closes.
                page = 1;
                //执行筛选操作
                sort = sortList.get(position).getIndex() + "";
                page = 1;
                showLoadingDialogWithMessage("加载中...");
                presenter.filterBooks(page, grade, sort, categoryId, null, updateTime, wordNum);
                filterPanel1.hide();
                filterTab1.setFilterTabSelected(false);
            }
        });

        //分类多选
        listviewTab2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                //点击最后一个的时候不响应ListView的点击事件哦
                if (position != categoryList.size()) {
                    // The footer sits at position categoryList.size(), one past the last category,
                    // so that check skips it and lets a tap here simply flip the row's checked
                    // flag without sending a request.
                    if (categoryList.get(position).isChecked()) {
                        categoryList.get(position).setChecked(false);
                    } else {
                        categoryList.get(position).setChecked(true);
                    }
                    categoryAdapter.notifyDataSetChanged();

                }
            }
        });

        //年级多选
        listviewTab0.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppLogger.info("点击的年级的位置----" + position);
                //点击最后一个的时候不响应ListView的点击事件
                if (position != gradeList.size()) {
                    // Same toggle as the category list: the grade footer is at position
                    // gradeList.size(), and a row tap only flips the flag until the footer is
                    // clicked.
                    if (gradeList.get(position).isChecked()) {
                        gradeList.get(position).setChecked(false);
                    } else {
                        gradeList.get(position).setChecked(true);
                    }
                    gradeFilterAdapter.notifyDataSetChanged();

                }
            }
        });

//时间时间的选择
        tagUpdateTimeListGroup.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selects) {
                // Only records the chosen day in updateTime. No request is sent; the value is
                // applied when tv_filter_complete is clicked. If several indices arrive, the value
                // of the last one is kept.
                if (selects != null && selects.size() > 0) {
                    StringBuilder builder = new StringBuilder();
                    for (int i : selects) {
                        updateTime = String.valueOf(updateTimeList.get(i).getDay());
                        builder.append(parent.getAdapter().getItem(i));
                        builder.append(":");
                    }
                }
            }
        });

//        字数
        tag_word.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selects) {
                if (selects != null && selects.size() > 0) {
                    AppLogger.info(selects.toString());
                    StringBuilder builder = new StringBuilder();
                    for (int i : selects) {
                        // Stores the index value of the selected word-count bean, not its display
                        // text; as with update time, it waits for tv_filter_complete.
                        wordNum = String.valueOf(wordNumList.get(i).getIndex());
                        builder.append(parent.getAdapter().getItem(i));
                        builder.append(":");
                    }
                }
            }
        });

        //多选类别的完成事件
        categoryCompleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old results are cleared before the new request, so the list stays empty
                // until showBooks arrives.
                books.clear();
                bookAdapter.notifyDataSetChanged();
                page = 1;
                // Joins the checked category ids, each followed by a comma. With ids 3 and 7
                // checked the value is "3,7,"; with none checked it is an empty string.
                StringBuffer checkedGrade = new StringBuffer();
                for (int i = 0; i < categoryList.size(); i++) {
                    if (categoryList.get(i).isChecked()) {
                        checkedGrade.append(categoryList.get(i).getCategoryId() + ",");
                    }
                }
                categoryId = checkedGrade.toString();
                AppLogger.info("勾选的分类有" + categoryId);
                page = 1;
                showLoadingDialogWithMessage("加载中...");
                // The other four filter fields are sent unchanged, so the category choice is
                // combined with the current grade, sort, time and word count.
                presenter.filterBooks(page, grade, sort,categoryId,null, updateTime, wordNum);
                filterPanel2.hide();
                filterTab2.setFilterTabSelected(false);
            }
        });
        //多选年级的完成事件
        gradeCompleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the category footer but uses getGrade, so grades 1 and 4 checked give
                // "1,4,". The book list is not cleared here first.
                page = 1;
                StringBuffer checkedGrade = new StringBuffer();
                for (int i = 0; i < gradeList.size(); i++) {
                    if (gradeList.get(i).isChecked()) {
                        checkedGrade.append(gradeList.get(i).getGrade() + ",");
                    }
                }
                grade = checkedGrade.toString();
                AppLogger.info("勾选的年级有" + grade);
                page = 1;
                showLoadingDialogWithMessage("加载中...");
                presenter.filterBooks(page, grade, sort, categoryId, null, updateTime, wordNum);
                filterPanel0.hide();
                filterTab0.setFilterTabSelected(false);
            }
        });

    }

    /**
     * Sets up the book list and the two tag groups; the sort, category and grade adapters are
     * built later, once their options arrive.
     */
    private void setupAdapters() {
        //书籍列表
        bookAdapter = new FilterBookCoinAdapter(getActivity(), books, R.layout.item_book_common_list);
        listview.setAdapter(bookAdapter);

        //字数和更新时间
        wordTagAdapter = new FlowTagAdapter2<>(getActivity());
        tag_word.setTagCheckedMode(1);
        tag_word.setAdapter(wordTagAdapter);

        updateTimeTagAdapter = new FlowTagAdapter2<>(getActivity());
        tagUpdateTimeListGroup.setTagCheckedMode(1);
        tagUpdateTimeListGroup.setAdapter(updateTimeTagAdapter);

    }

    /**
     * Sends the first-page request with the argument values and then asks for the filter options;
     * the show* callbacks answer each one.
     */
    @Override
    protected void initData() {
        super.initData();
        page = 1;
        showLoadingDialogWithMessage("加载中...");
        presenter.filterBooks(page, grade, sort, categoryId, null,updateTime, wordNum);
        presenter.loadFilters();
    }

    /**
     * Result of a first-page request: it replaces the list rather than appending to it.
     */
    @Override
    public void showBooks(FilterBookList filterBooks) {
        dismissLoadingDialog();
        // Load-more is switched back on because a new filter can have more pages, even after
        // showMoreBooks marked the previous result as finished.
        refreshLayout.setLoadmoreFinished(false);
        if (filterBooks == null) {
            showToastMessage("数据获取失败");
            return;
        }

        List<FilterBookList.RowsBean> datas = filterBooks.getRows();
        // An empty result still clears the list, so books from the previous filter do not stay on
        // screen.
        if (datas == null || datas.size() == 0) {
            books.clear();
            bookAdapter.notifyDataSetChanged();
            showToastMessage("暂无相关数据");
            return;
        }
        books.clear();
        books.addAll(datas);
        bookAdapter.notifyDataSetChanged();
    }

    /**
     * Closes the loading dialog opened by the filter actions and shows the code and message.
     */
    @Override
    public void showResult(int resultCode, String msg) {
        dismissLoadingDialog();
        showErrorToast(resultCode, msg);
    }

    /**
     * Converts the presenter's category entries into the local bean type that carries the checked
     * flag.
     */
    @Override
    public void showCategories(List<BookFilterMessage.CategoryListBean> categories) {
        for (int i = 0; i < categories.size(); i++) {
            categoryList.add(new CategoryListBean(categories.get(i).getCategoryId(), categories.get(i).getDescribe()));
        }
        categoryAdapter = new CategoryFilterAdapter(getActivity(), categoryList);
        // The footer is added before setAdapter, the order ListView required on older platform
        // versions; it ends up after the last category.
        listviewTab2.addFooterView(categoryFooter);
        listviewTab2.setAdapter(categoryAdapter);
    }

    /**
     * The beans are kept for index lookup while their descriptions become the tag texts, and both
     * lists keep the same order.
     */
    @Override
    public void showWordNums(List<WordNumListBean> bean) {
        wordNumList = bean;
        for (int i = 0; i < bean.size(); i++) {
            wordNumDescs.add(bean.get(i).getDescribe());
        }
        wordTagAdapter.addTags(wordNumDescs);
    }

    /**
     * Same pattern as showWordNums; a tag's position maps to the bean whose getDay value becomes
     * updateTime.
     */
    @Override
    public void showUpdateTimes(List<UpdateTimeListBean> bean) {
        updateTimeList = bean;
        for (int i = 0; i < bean.size(); i++) {
            updateTimeDescs.add(bean.get(i).getDescribe());
        }
        updateTimeTagAdapter.addTags(updateTimeDescs);
    }

    /**
     * No footer here: sorting is single choice and applies on tap.
     */
    @Override
    public void showSorts(List<BookFilterMessage.SortListBean> sorts) {
        for (int i = 0; i < sorts.size(); i++) {
            sortList.add(new SortListBean(sorts.get(i).getIndex(), sorts.get(i).getDescribe()));
        }
        sortAdapter = new SortAdapter(getActivity(), sortList);
        listviewTab1.setAdapter(sortAdapter);
    }

    /**
     * Builds the local grade beans and then unchecks each one, so the panel always starts with
     * nothing selected.
     */
    @Override
    public void showGrades(List<BookFilterMessage.GradeListBean> grades) {
        for (int i = 0; i < grades.size(); i++) {
            gradeList.add(new GradeListBean(grades.get(i).getGrade(), grades.get(i).getDescribe()));
        }
        for (int i = 0; i < gradeList.size(); i++) {
            gradeList.get(i).setChecked(false);
        }
        AppLogger.info("gradedatas.size()" + gradeList.size());
        AppLogger.info("gradedatas.size()" + gradeList.toString());
        gradeFilterAdapter = new GradeFilterAdapter(getActivity(), gradeList);
        listviewTab0.addFooterView(gradeFooter);
        listviewTab0.setAdapter(gradeFilterAdapter);
    }

    /**
     * Failure path for paged loads; it also closes the load-more spinner as failed.
     */
    @Override
    public void showError(int errorCode, String errorMsg) {
        // Only a raised page is rolled back, so a failed first page stays at 1. Example: load-more
        // moved page from 2 to 3, it fails, page returns to 2.
        if (page > 1) {
            page--;
        }
        refreshLayout.finishLoadmore(false);
        showErrorToast(errorCode, errorMsg);
    }

    /**
     * Appends a following page to the current list.
     */
    @Override
    public void showMoreBooks(FilterBookList filterBooks) {
        // The spinner is closed as a success before the checks, so the null and empty branches
        // still end the load-more animation.
        refreshLayout.finishLoadmore(true);
        if (filterBooks == null) {
            // Here the page is lowered without the page > 1 guard used in showError.
            page--;
            showToastMessage("获取数据失败");
            return;
        }
        List<FilterBookList.RowsBean> rows = filterBooks.getRows();
        // An empty page marks the end; no further load-more happens until showBooks turns it back
        // on.
        if (rows == null || rows.size() == 0) {
            showToastMessage("没有更多数据了");
            refreshLayout.setLoadmoreFinished(true);
            return;
        }
        books.addAll(rows);
        bookAdapter.notifyDataSetChanged();
    }

    /**
     * Handles the four filter tabs and the apply button of the word-count and update-time panel.
     */
    @OnClick({R.id.filter_tab0, R.id.filter_tab1, R.id.filter_tab2, R.id.filter_tab3, R.id.tv_filter_complete})
    public void onViewClicked(View view) {
        // The tab's selected state is switched to the opposite of its current value, and the
        // switch below reads view.isSelected() after that call.
        if (view instanceof FilterTab) {
            FilterTab filterTab = (FilterTab) view;
            filterTab.setFilterTabSelected(!view.isSelected());
        }

        // Opening a tab hides the other three panels, so at most one panel is open; closing a tab
        // hides only its own panel.
        switch (view.getId()) {
            case R.id.filter_tab0:
                if (view.isSelected()) {
                    filterPanel0.show();
                    filterPanel1.hide();
                    filterPanel2.hide();
                    filterPanel3.hide();
                    filterPanel0.setVisibility(View.VISIBLE);
                } else {
                    filterPanel0.hide();
                }
                break;

            case R.id.filter_tab1:
                if (view.isSelected()) {
                    filterPanel0.hide();
                    filterPanel1.show();
                    filterPanel2.hide();
                    filterPanel3.hide();
                    filterPanel1.setVisibility(View.VISIBLE);
                } else {
                    filterPanel1.hide();
                }
                break;

            case R.id.filter_tab2:
                if (view.isSelected()) {
                    filterPanel0.hide();
                    filterPanel2.show();
                    filterPanel1.hide();
                    filterPanel3.hide();
                    filterPanel2.setVisibility(View.VISIBLE);
                } else {
                    filterPanel2.hide();
                }
                break;
            case R.id.filter_tab3:
                if (view.isSelected()) {
                    filterPanel0.hide();
                    filterPanel3.show();
                    filterPanel1.hide();
                    filterPanel2.hide();
                    filterPanel3.setVisibility(View.VISIBLE);
                } else {
                    filterPanel3.hide();
                }
                break;

            // Sends the updateTime and wordNum values set earlier by the tag listeners together
            // with the other filters, then closes the panel and clears its tab.
            case R.id.tv_filter_complete:
                page = 1;
                AppLogger.info("勾选的时间有" + updateTime);
                AppLogger.info("勾选的字数有" + wordNum);
                showLoadingDialogWithMessage("加载中...");
                presenter.filterBooks(page, grade, sort, categoryId, null,updateTime, wordNum);
                filterPanel3.hide();
                filterTab3.setFilterTabSelected(false);
                break;
        }
    }
}
