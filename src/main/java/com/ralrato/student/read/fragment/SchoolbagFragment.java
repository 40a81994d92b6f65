/*
 * Shows a paged book list filtered by a reading ability index, a set of grades and a set of
 * category ids, with one filter panel for each. The starting filters come from the arguments
 * bundle. initData asks the presenter for page one and for the filter options, which come back
 * through showGrades, showCategories and showReadingAbilities. Confirming a filter resets
 * pageNumber to 1 and calls filterBooks, which is answered by showBooks. Load-more raises
 * pageNumber and calls loadMoreBooks, which is answered by showMoreBooks, and showError undoes the
 * raise. abilityIndex, selectedGrades, selectedCategoryIds and pageNumber form the state that
 * every request reads.
 */
package com.ralrato.student.read.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrato.reader.base.decoration.UniformSpacingDecoration;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpFragment;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.util.UrlEncodeUtils;
import com.ralrato.student.base.widget.LemonRefreshLayout;
import com.ralrato.student.base.widget.filterbar.FilterPanelAbility;
import com.ralrato.student.base.widget.filterbar.FilterPanelCategory;
import com.ralrato.student.base.widget.filterbar.FilterPanelGrades;
import com.ralrato.student.base.widget.filterbar.FilterTab;
import com.ralrato.student.read.adapter.CategoryFilterAdapter;
import com.ralrato.student.read.adapter.FilterBookAdapter;
import com.ralrato.student.read.adapter.GradeFilterAdapter;
import com.ralrato.student.read.adapter.ReadingAbilityGradeAdapter;
import com.ralrato.student.read.contract.SchoolbagFilterContract;
import com.ralrato.student.read.entity.response.CategoryListBean;
import com.ralrato.student.read.entity.response.FilterBookList;
import com.ralrato.student.read.entity.response.GradeListBean;
import com.ralrato.student.read.entity.response.ReadingAbilityListBean;
import com.ralrato.student.read.entity.response.SchoolbagFilterMessage;
import com.ralrato.student.read.presenter.SchoolbagFilterPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @description：书包
 */
public class SchoolbagFragment extends BaseMvpFragment<SchoolbagFilterPresenter> implements SchoolbagFilterContract.SchoolbagFilterView {

    /**
     * Panels and tabs come in three pairs: index for reading ability, grades, and category.
     * onViewClicked opens or closes a panel from its tab, and each confirm path hides its own
     * panel and unselects its tab.
     */
    @BindView(R.id.filter_panel_index)
    FilterPanelAbility filterPanelAbility;
    @BindView(R.id.filter_panel_categoy)
    FilterPanelCategory filterPanelCategoy;
    @BindView(R.id.filter_panel_grades)
    FilterPanelGrades filterPanelGrades;
    @BindView(R.id.refreshLayout)
    LemonRefreshLayout refreshLayout;
    @BindView(R.id.filter_tab_grade)
    FilterTab filterTab_grade;
    @BindView(R.id.filter_tab_category)
    FilterTab filterTab_category;
    @BindView(R.id.filter_tab_index)
    FilterTab filterTab_index;
    /**
     * listview shows the book results. The two ListViews after it list grade and category options,
     * each with a footer whose text applies the selection, and the RecyclerView lists reading
     * ability options.
     */
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.listview_tab_grade)
    ListView listviewTab_grade;
    @BindView(R.id.listview_tab_categoy)
    ListView listviewTab_categoy;
    @BindView(R.id.listview_tab_filtration)
    RecyclerView listview_tab_filtration;

    /**
     * These bundle keys are written by newInstance and read back by initArguments, so changing the
     * key on one side alone loses that argument.
     */
    public static final String KEY_INDEX = "index";
    public static final String KEY_GRADES = "grades";
    public static final String KEY_CATEGORY_IDS = "categoryIds";
    private FilterBookAdapter bookAdapter;
    /**
     * 1-based page of the book list. It is reset to 1 for every new filter, raised by load-more
     * and lowered again by showError when a load fails.
     */
    private int pageNumber = 1;
    /**
     * Number of rows asked for in every filterBooks and loadMoreBooks call.
     */
    private int pageSize = 20;
    private GradeFilterAdapter gradeAdapter;
    private CategoryFilterAdapter categoryAdapter;
    private ReadingAbilityGradeAdapter abilityAdapter;

    /**
     * Current filters sent with every request. selectedGrades and selectedCategoryIds are
     * comma-joined id lists such as "2,4". They start from the arguments and are replaced when a
     * panel's selection is confirmed.
     */
    private int abilityIndex;//阅读能力指数
    private String selectedGrades;//已选年级
    private String selectedCategoryIds;//已选择的分类列表

    /**
     * Footer rows appended to the grade and category ListViews. Their TextViews carry the click
     * that applies the checked options.
     */
    private View gradeFootView;
    private View categoryFootView;
    private TextView categoryFootText;
    private TextView gradeFootText;

    /**
     * 创建实例
     *
     * @param index       阅读能力指数
     * @param grades      年级
     * @param categoryIds 分类
     * @return 新的实例
     */
    public static SchoolbagFragment newInstance(int index, String grades, String categoryIds) {
        // The values go into the arguments bundle rather than into fields, so they survive the
        // system recreating the fragment and are read again by initArguments.
        SchoolbagFragment fragment = new SchoolbagFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_INDEX, index);
        args.putString(KEY_GRADES, grades);
        args.putString(KEY_CATEGORY_IDS, categoryIds);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * books is the same list that bookAdapter renders, so it is changed in place and followed by
     * notifyDataSetChanged. The grade and category entries carry their own checked flags, which
     * the footer clicks read.
     */
    private List<FilterBookList.RowsBean> books = new ArrayList<>();
    List<GradeListBean> gradeList = new ArrayList<>();
    List<CategoryListBean> categoryList = new ArrayList<>();
    List<ReadingAbilityListBean> abilityList = new ArrayList<>();

    @Override
    protected void initInjector() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_schoolbag;
    }

    @Override
    protected void initViews(LayoutInflater inflater) {
        // The footers are inflated and initAdapters runs before setupListeners, because
        // setupListeners attaches listeners to the footer TextViews and to abilityAdapter, which
        // would still be null otherwise.
        super.initViews(inflater);
        //年级的底部视图
        gradeFootView = LayoutInflater.from(getContext()).inflate(R.layout.complete_footview, null);
        gradeFootText = (TextView) gradeFootView.findViewById(R.id.tv_complete_foot);

        //分类的底部视图
        categoryFootView = LayoutInflater.from(getContext()).inflate(R.layout.complete_footview, null);
        categoryFootText = (TextView) categoryFootView.findViewById(R.id.tv_complete_foot);
        // 初始化适配器
        initAdapters();
        // 设置监听器
        setupListeners();
        setupRefresh();
    }

    private void setupRefresh() {
        // Pull-to-refresh is switched off, so only the load-more gesture reaches the presenter.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is raised before the request. If loading page 3 fails, showError steps
                // pageNumber back to 2, so the next pull asks for page 3 again.
                pageNumber++;
                //加载下一页
                presenter.loadMoreBooks(pageNumber, pageSize, abilityIndex, selectedGrades, selectedCategoryIds);
            }
        });
    }

    private void setupListeners() {
        listviewTab_grade.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer row sits right after the last option, so its position equals
                // gradeList.size(). It is ignored here because the footer text has its own click
                // handler.
                if (position == gradeList.size()) {
                    return;
                }
                // Tapping an option only flips its checked flag; nothing is requested until the
                // footer is tapped.
                if (gradeList.get(position).isChecked()) {
                    gradeList.get(position).setChecked(false);
                } else {
                    gradeList.get(position).setChecked(true);
                }
                // gradeAdapter is created in showGrades along with the rows, so it is already set
                // whenever a row can be clicked.
                gradeAdapter.notifyDataSetChanged();
            }
        });
        gradeFootText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collects the grade of every checked option in list order and joins them with
                // commas. Checked grades 1, 3 and 5 give "1,3,5", a single grade gives no comma,
                // and with nothing checked the buffer stays empty.
                List<Integer> selGradeList = new ArrayList<>();
                //每次选择年级之后从 第一页获取数据
                pageNumber = 1;
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < gradeList.size(); i++) {
                    if (gradeList.get(i).isChecked() && gradeList.get(i).isChecked()) {
                        selGradeList.add(gradeList.get(i).getGrade());
                    }
                }
                if (selGradeList.size() > 0) {
                    for (int i = 0; i < selGradeList.size(); i++) {
                        if (i == selGradeList.size() - 1) {
                            buffer.append(selGradeList.get(i));
                        } else {
                            buffer.append(selGradeList.get(i) + ",");
                        }
                    }
                }
                // selectedGrades keeps the plain joined text for later requests. Only this request
                // gets the copy passed through UrlEncodeUtils.encodeChineseChars.
                selectedGrades = buffer.toString();
                pageNumber = 1;
                showLoadingDialogWithMessage("加载中...");
                String selectGrades = UrlEncodeUtils.encodeChineseChars(selectedGrades);
                AppLogger.info("勾选的年级有" + selectGrades);
                presenter.filterBooks(pageNumber, pageSize, abilityIndex, selectGrades, selectedCategoryIds);
                filterPanelGrades.hide();
                filterTab_grade.setFilterTabSelected(false);
            }
        });
        /*
            我的分类的监听
         */
        listviewTab_categoy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same footer check as in the grade list: the position one past the last category
                // is the footer row.
                if (position == categoryList.size()) {
                    return;
                }
                if (categoryList.get(position).isChecked()) {
                    categoryList.get(position).setChecked(false);
                } else {
                    categoryList.get(position).setChecked(true);
                }

                categoryAdapter.notifyDataSetChanged();
            }
        });
        categoryFootText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Category ids are joined the same way, so checked ids 7 and 12 give "7,12". This
                // joined string is sent without encoding.
                List<Integer> selCategoryList = new ArrayList<>();
                //每次选择分类之后从 第一页获取数据
                pageNumber = 1;
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < categoryList.size(); i++) {
                    if (categoryList.get(i).isChecked() && categoryList.get(i).isChecked()) {
                        selCategoryList.add(categoryList.get(i).getCategoryId());
                    }
                }
                if (selCategoryList.size() > 0) {
                    for (int i = 0; i < selCategoryList.size(); i++) {
                        if (i == selCategoryList.size() - 1) {
                            buffer.append(selCategoryList.get(i));
                        } else {
                            buffer.append(selCategoryList.get(i) + ",");
                        }
                    }
                }
                selectedCategoryIds = buffer.toString();
                pageNumber = 1;
                showLoadingDialogWithMessage("加载中...");
                AppLogger.info("勾选的分类有" + selectedCategoryIds);
                presenter.filterBooks(pageNumber, pageSize, abilityIndex, selectedGrades, selectedCategoryIds);
                filterPanelCategoy.hide();
                filterTab_category.setFilterTabSelected(false);
            }
        });
        /*
            阅读能力指数的监听
         */
        abilityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks the tapped position in the adapter and redraws the grid before the new
                // request is made.
                abilityAdapter.setSelectedPosition(position);
                abilityAdapter.notifyDataSetChanged();
                ReadingAbilityListBean bean = (ReadingAbilityListBean) adapter.getData().get(position);
                // Only a non-null item changes abilityIndex and starts a page-one request. The
                // panel is closed and its tab unselected either way.
                if (bean != null) {
                    showLoadingDialogWithMessage("加载中...");
                    pageNumber = 1;
                    abilityIndex = bean.getIndex();
                    presenter.filterBooks(pageNumber, pageSize, abilityIndex, selectedGrades, selectedCategoryIds);
                }
                filterPanelAbility.hide();
                filterTab_index.setFilterTabSelected(false);
            }
        });
    }

    @Override
    protected void initData() {
        // The first request uses whatever the filter fields hold; without an arguments bundle
        // these are the field defaults 0, null and null. The book list and the filter options are
        // requested separately, and their answers arrive through different callbacks.
        super.initData();
        // 请求数据
        presenter.filterBooks(pageNumber, pageSize, abilityIndex, selectedGrades, selectedCategoryIds);
        //请求筛选条件
        presenter.loadFilters();
    }

    @Override
    protected void initArguments() {
        // getInt yields 0 and getString yields null when a key is absent, so a bundle missing an
        // entry leaves that filter at 0 or null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            abilityIndex = bundle.getInt(KEY_INDEX);
            selectedGrades = bundle.getString(KEY_GRADES);
            selectedCategoryIds = bundle.getString(KEY_CATEGORY_IDS);
        }
    }

    /**
     * 初始化适配器
     */
    private void initAdapters() {
        // The adapter wraps books itself, so later changes to books appear after
        // notifyDataSetChanged.
        bookAdapter = new FilterBookAdapter(getActivity(), books, R.layout.item_book_common_list);
        listview.setAdapter(bookAdapter);

        // Reading ability options are laid out three per row, with a uniform spacing of 20 set on
        // the decoration.
        listview_tab_filtration.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        UniformSpacingDecoration uniformSpacingDecoration = new UniformSpacingDecoration();
        uniformSpacingDecoration.setSpacing(20);
        listview_tab_filtration.addItemDecoration(uniformSpacingDecoration);
        // abilityAdapter starts over the still empty abilityList, which showReadingAbilities fills
        // later.
        abilityAdapter = new ReadingAbilityGradeAdapter(abilityList);

        listview_tab_filtration.setAdapter(abilityAdapter);
    }

    @Override
    public void showBooks(FilterBookList filterBookList) {
        // Each fresh result turns load-more back on. showMoreBooks turns it off after an empty
        // page.
        refreshLayout.setLoadmoreFinished(false);
        dismissLoadingDialog();
        // A null result only shows a failure toast and keeps the current list.
        if (filterBookList == null) {
            showToastMessage("数据获取失败");
            return;
        }
        List<FilterBookList.RowsBean> filterBooks = filterBookList.getRows();
        // The list is replaced only when the page has rows. An empty page leaves the earlier books
        // on screen and shows a no-data toast instead.
        if (filterBooks != null && filterBooks.size() != 0) {
            books.clear();
            books.addAll(filterBooks);
            bookAdapter.notifyDataSetChanged();
        } else {

            showToastMessage("暂无相关数据");
        }
    }

    @Override
    public void showResult(int resultCode, String msg) {
        // Ends any refresh as failed and turns load-more back on. The result code and message are
        // not used.
        refreshLayout.finishRefresh(false);
        refreshLayout.setLoadmoreFinished(false);
    }

    @Override
    public void showError(int errorCode, String msg) {
        // Ends the load-more animation as failed and undoes the page raise from onLoadmore.
        // pageNumber never drops below 1, so an error on a first-page request leaves it at 1.
        refreshLayout.finishLoadmore(false);
        if (pageNumber > 1) {
            pageNumber--;
        }
    }

    @Override
    public void showMoreBooks(FilterBookList filterBookList) {
        // Rows of the next page are appended after the existing ones. An empty page stops further
        // load-more until showBooks or showResult turns it back on.
        refreshLayout.finishLoadmore(true);
        if (filterBookList == null) {
            showToastMessage("获取数据失败");
            return;
        }
        List<FilterBookList.RowsBean> filterBooks = filterBookList.getRows();
        if (filterBooks != null && filterBooks.size() != 0) {
            books.addAll(filterBooks);
            bookAdapter.notifyDataSetChanged();
        } else {
            showToastMessage("没有更多数据了");
            refreshLayout.setLoadmoreFinished(true);
        }
    }

    @Override
    public void showGrades(List<SchoolbagFilterMessage.GradeListBean> gradeBeans) {
        // Server grades are copied into local GradeListBean entries and appended to gradeList.
        // Every entry is then unchecked, so the panel opens with nothing selected.
        for (int i = 0; i < gradeBeans.size(); i++) {
            gradeList.add(new GradeListBean(gradeBeans.get(i).getGrade(), gradeBeans.get(i).getDescribe()));
        }
        for (int i = 0; i < gradeList.size(); i++) {
            gradeList.get(i).setChecked(false);
        }
        // The footer is added before setAdapter, which ListView on older Android versions
        // requires. This also places the footer at position gradeList.size().
        gradeAdapter = new GradeFilterAdapter(getActivity(), gradeList);
        listviewTab_grade.addFooterView(gradeFootView);
        listviewTab_grade.setAdapter(gradeAdapter);
    }

    @Override
    public void showCategories(List<SchoolbagFilterMessage.CategoryListBean> categoryBeanList) {
        // Categories are copied the same way, but no unchecking pass follows, so each entry keeps
        // the checked state the CategoryListBean constructor gives it.
        for (int i = 0; i < categoryBeanList.size(); i++) {
            categoryList.add(new CategoryListBean(categoryBeanList.get(i).getCategoryId(), categoryBeanList.get(i).getDescribe()));
        }
        categoryAdapter = new CategoryFilterAdapter(getActivity(), categoryList);
        listviewTab_categoy.addFooterView(categoryFootView);
        listviewTab_categoy.setAdapter(categoryAdapter);
    }

    @Override
    public void showReadingAbilities(List<SchoolbagFilterMessage.ReadingAbilityListBean> readingAbilityList) {
        for (int i = 0; i < readingAbilityList.size(); i++) {
            // Each option keeps its index, description, min and max. The index is what a tap later
            // puts into abilityIndex.
            abilityList.add(new ReadingAbilityListBean(readingAbilityList.get(i).getIndex(), readingAbilityList.get(i).getDescribe(), readingAbilityList.get(i).getMin(),
                    readingAbilityList.get(i).getMax()
            ));
        }
        // setNewData is handed the same abilityList that the adapter was built over.
        abilityAdapter.setNewData(abilityList);
    }


    /**
     * Each tab click flips that tab's selection, and the switch then reads the tab's selected
     * state. A selected tab opens its panel and hides the other two; an unselected tab hides only
     * its own panel.
     */
    @OnClick({R.id.filter_tab_grade, R.id.filter_tab_category, R.id.filter_tab_index})
    public void onViewClicked(View view) {
        if (view instanceof FilterTab) {
            ((FilterTab) view).setFilterTabSelected(!view.isSelected());
        }
        switch (view.getId()) {
            // 筛选 阅读能力指数
            case R.id.filter_tab_index:
                if (view.isSelected()) {
                    filterPanelGrades.hide();
                    filterPanelCategoy.hide();
                    filterPanelAbility.show();
                    filterPanelAbility.setVisibility(View.VISIBLE);
                } else {
                    filterPanelAbility.hide();
                }
                break;
            // 筛选 年级
            case R.id.filter_tab_grade:
                if (view.isSelected()) {
                    filterPanelGrades.show();
                    filterPanelCategoy.hide();
                    filterPanelAbility.hide();
                    filterPanelGrades.setVisibility(View.VISIBLE);
                } else {
                    filterPanelGrades.hide();
                }
                break;
            // 筛选 分类
            case R.id.filter_tab_category:
                if (view.isSelected()) {
                    filterPanelGrades.hide();
                    filterPanelCategoy.show();
                    filterPanelAbility.hide();
                    filterPanelCategoy.setVisibility(View.VISIBLE);
                } else {
                    filterPanelCategoy.hide();
                }
                break;
            default:
                break;
        }
    }
}
