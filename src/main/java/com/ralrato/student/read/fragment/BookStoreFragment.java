/*
 * Drives the bookstore home screen as the view side of an MVP pair: initViews binds the layout,
 * registers on EventBus and creates every list adapter, then initData, pull-to-refresh and the
 * retry button all go through refreshRecommend, which asks the injected presenter for the home
 * data, the listen-book categories and the banners. The presenter answers through the show*
 * callbacks, which fill those adapters, toggle section visibility and rebuild the category dialog.
 * The "change" buttons page through the classmate, hot-book and you-need lists with per-list page
 * counters, wrapping back to page 1 when a page comes back empty. Shared state set early (classId,
 * grade, the adapters) must exist before any callback arrives.
 */
package com.ralrato.student.read.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.User;
import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.decoration.UniformSpacingDecoration;
import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.reader.base.manager.UserDbUtils;
import com.ralrato.reader.base.util.AndroidUtils2;
import com.ralrato.reader.base.util.AppPrefs;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpFragment;
import com.ralrato.student.base.PaddingItemDecoration;
import com.ralrato.student.base.appAction.AppActionManager;
import com.ralrato.student.base.appAction.entity.ActionObject;
import com.ralrato.student.base.listener.ThrottledClickListener;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.base.widget.LemonRefreshLayout;
import com.ralrato.student.base.widget.MyListView;
import com.ralrato.student.read.contract.BookstoreHomeContract;
import com.ralrato.student.read.adapter.BookStoreBookDanAdapter;
import com.ralrato.student.read.adapter.CategoryAdapter;
import com.ralrato.student.read.adapter.ClassmateBeReadAdapter;
import com.ralrato.student.read.adapter.HotBookAdapter;
import com.ralrato.student.read.adapter.HotBookListAdapter;
import com.ralrato.student.read.adapter.LikeBookListAdapter;
import com.ralrato.student.read.entity.response.BookstoreHomeResponse;
import com.ralrato.student.read.listenbook.adapter.FmCategoryAdapter;
import com.ralrato.student.read.listenbook.provider.entity.FmCategory;
import com.ralrato.student.read.navigation.ListenBookNavigator;
import com.ralrato.student.read.navigation2.BookDanLauncher;
import com.ralrato.student.read.navigation2.ReadDialogs;
import com.ralrato.student.read.presenter.BookstoreHomePresenter;
import com.ralrato.student.user.provider.UserProvider;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.category.CategoryList;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter is reached through mPresenter and calls back into the show* methods on this class;
 * showHome is the main entry that populates most sections.
 */
public class BookStoreFragment extends BaseMvpFragment<BookstoreHomePresenter>
        implements BookstoreHomeContract.BookstoreHomeView {

    /**
     * Log tag used by the category request callback in loadCategories.
     */
    private static final String TAG = "BookStoreFragment";
    @BindView(R.id.ll_right_catagory)
    LinearLayout ll_right_catagory;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.listview)
    ListView mListView;
    @BindView(R.id.refreshLayout)
    LemonRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_recommend)
    TextView mTvRecommend;
    @BindView(R.id.tv_recommend_tips)
    TextView mTvRecommendTips;
    @BindView(R.id.tv_more_recommend)
    TextView mTvMoreRecommend;

    @BindView(R.id.rv_listen_book)
    RecyclerView mRvListenBook;
    @BindView(R.id.tv_all_book)
    TextView mTvAllBook;
    @BindView(R.id.rl_recommend)
    RelativeLayout mRlRecommend;
    @BindView(R.id.rl_new_book)
    RelativeLayout mRlNewBook;
    @BindView(R.id.ll_banner)
    LinearLayout ll_banner;
    Unbinder unbinder4;
    @BindView(R.id.id_recyclerview_recommend)
    RecyclerView recyclerview_recommend;
    @BindView(R.id.id_recyclerview_you_need)
    RecyclerView recyclerview_you_need;
    @BindView(R.id.tv_classmate_type)
    TextView mTvClassmateType;
    @BindView(R.id.rl_classmate_read)
    RelativeLayout classmateReadLayout;
    @BindView(R.id.tv_change_classmate)
    TextView mTvChangeClassmate;
    @BindView(R.id.listview_classmateBeReadList)
    MyListView listview_classmateBeReadList;
    @BindView(R.id.rl_you_need)
    RelativeLayout youNeedLayout;
    @BindView(R.id.tv_change_you_need)
    TextView mTvChangeYouNeed;
    @BindView(R.id.id_recyclerview_bookdan)
    RecyclerView mIdRecyclerviewBookdan;
    /**
     * Grid of listen-book categories, created in initViews and filled by showFmCategories.
     */
    private FmCategoryAdapter categoryAdapter;
    /**
     * Rebuilt on every showHome, so it always wraps the latest categoryList contents.
     */
    private CategoryAdapter categoryPopupAdapter;
    /**
     * Taken from the first stored user record for the current user id; stays 0 when there is no
     * record, and is passed as-is to loadHome.
     */
    private int grade;
    private BookStoreBookDanAdapter bookDanAdapter;
    private ClassmateBeReadAdapter classmateBeReadAdapter;
    private LikeBookListAdapter likeBookAdapter;
    private HotBookListAdapter hotBookAdapter;// rv推荐书籍的
    /**
     * Created only in showHome when classId is exactly "0"; showHotBooks writes into whichever
     * instance the latest showHome made.
     */
    private HotBookAdapter classmateHotBookAdapter;
    /**
     * Null until the first showHome, then replaced by a new dialog on each home response; onEvent
     * acts on the current one.
     */
    private Dialog categoryDialog;
    /**
     * Read once from AppPrefs in initViews; showHome and the change-classmate click use this
     * cached value, while refreshRecommend reads the preference afresh into a local.
     */
    private String classId;
    /**
     * Set from the latest home response; while null, a tap on the recommend row does nothing.
     */
    private List<BookstoreHomeResponse.ReadingAbilityListBean> readingAbilityList;
    private List<Integer> gradeList;

    private List<BookstoreHomeResponse.ClassmateBeReadListBean.RowsBean> classmateBeReadRows =
            new ArrayList<>();
    private List<BookstoreHomeResponse.HotBookListBean.RowsBeanX> hotBookRows = new ArrayList<>();
    /**
     * Owned by the fragment and handed to CategoryAdapter; showHome clears and refills it in
     * place.
     */
    private List<BookstoreHomeResponse.CategoryListBean> categoryList = new ArrayList<>();
    /**
     * Non-null while the test prompt is current; both close paths and the dismiss listener reset
     * it to null so a later call can build a new popup.
     */
    private PopupWindow evaluatingPopup;
    /**
     * Limits the reading-test prompt to one showing per fragment instance, even across repeated
     * refreshes.
     */
    private boolean hasShownTest = false;
    /**
     * Indices line up with the cover URLs handed to the banner, so a click position picks the
     * matching banner entry.
     */
    List<com.ralrato.student.read.entity.response.Banner> bannerList = new ArrayList<>();
    /**
     * The three page counters start at 1, are pre-incremented before each "change" request, and
     * are reset to 0 and pre-incremented to 1 when a page returns no rows.
     */
    private int classmatePage = 1;
    private int youNeedPage = 1;
    private int hotBookPage = 1;

    public static BookStoreFragment newInstance() {
        return new BookStoreFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bookstore_layout;
    }

    @Override
    protected void initArguments() {
    }

    /**
     * Toggles the category dialog from the "more category" event, keyed on ll_right_catagory
     * visibility; categoryDialog is only set once showHome has run, so the event is ignored before
     * the first home response.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        if (categoryDialog != null
                && messageEvent.getMessage().equals(getString(R.string.event_more_catagory))) {
            // A visibility of INVISIBLE matches neither branch, so the event then leaves the
            // dialog as it is.
            int visibility = ll_right_catagory.getVisibility();
            if (visibility == View.VISIBLE) {
                categoryDialog.dismiss();
            } else if (visibility == View.GONE) {
                categoryDialog.show();
            }
        }
    }

    /**
     * Re-reads classId from preferences, so a class set elsewhere is picked up on refresh; "0" and
     * empty both count as having no class and enable the tip, whose tap opens personal info in
     * onViewClicked.
     */
    private void refreshRecommend() {
        String classId = AppPrefs.getInstance(getActivity()).getString("classId", "");
        if (classId.equals("0") || classId.isEmpty()) {
            mTvRecommendTips.setText("（完善年级信息，获得更好推荐）");
            mTvRecommendTips.setEnabled(true);
        } else {
            mTvRecommendTips.setText("");
            mTvRecommendTips.setEnabled(false);
        }
        // The three loads are independent; each answer arrives through its own show* callback in
        // whatever order the presenter delivers them.
        mPresenter.loadHome(grade);
        mPresenter.loadFmCategories();
        mPresenter.loadBanners();
    }

    @Override
    public void showBanners(List<com.ralrato.student.read.entity.response.Banner> serverBannerList) {
        // An empty server list hides the whole banner strip; otherwise the strip is shown and its
        // contents are replaced.
        if (serverBannerList.size() == 0) {
            if (mBanner != null) {
                ll_banner.setVisibility(View.GONE);
            }
        } else {
            ll_banner.setVisibility(View.VISIBLE);
            bannerList.clear();
            // The list was just cleared, so this block runs on every non-empty response.
            if (bannerList.size() == 0) {
                bannerList.addAll(serverBannerList);
                //解析图片
                List<String> bannerPaths = new ArrayList<>();
                for (int i = 0; i < bannerList.size(); i++) {
                    bannerPaths.add(bannerList.get(i).getCover());
                }
                AppLogger.info("图片的url--" + bannerPaths.toString());
                mBanner.setImageLoader(new BannerImageLoader());
                mBanner.setImages(bannerPaths);
                mBanner.setBannerAnimation(Transformer.Default);
                mBanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        ActionObject actionObject = new ActionObject();
                        String type = "";
                        if (bannerList.get(position).getType() == 2) {
                            actionObject.setBusinessId(bannerList.get(position).getTypeId() + "");
                            type = "7";
                        } else if (bannerList.get(position).getType() == 1) {
                            actionObject.setUrl(bannerList.get(position).getUrl());
                            actionObject.setTxt("");
                            actionObject.setParam("false,false,true");
                            AppLogger.error(bannerList.get(position).getUrl());
                            type = "9";
                        } else if (bannerList.get(position).getType() == 3) {
                            actionObject.setBusinessId(bannerList.get(position).getTypeId() + "");
                            actionObject.setTxt(bannerList.get(position).getTitle());
                            type = "8";
                        } else if (bannerList.get(position).getType() == 4) {
                            type = "6";
                        }
                        if (!StringUtils.isBlank(type)) {
                            AppActionManager.getInstance()
                                    .handleAction(getActivity(), type, actionObject,
                                            "BookStoreFragment");
                        }
                    }
                });
                // Called after loader, images, animation and listener are all set so the banner
                // starts with the full configuration.
                mBanner.start();
            }
        }
    }

    @Override
    public void showBannersError(int code, String msg) {

    }

    /**
     * Pairs with the register call in initViews so the bus drops this fragment when it is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消EventBus的注册
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews(LayoutInflater inflater) {
        super.initViews(inflater);
        //注册EventBus
        EventBus.getDefault().register(this);
        int screenWidth = AndroidUtils2.getScreenWidth(getContext());
        ViewGroup.LayoutParams layoutParams = ll_banner.getLayoutParams();
        layoutParams.width = screenWidth;
        // Sizes the banner to the full screen width at a 750:284 ratio; for a 1080 px wide screen,
        // 1080 * 284 / 750 = 408.96, truncated by integer division to 408 px.
        layoutParams.height = screenWidth * 284 / 750;
        ll_banner.setLayoutParams(layoutParams);
        // Integer.parseInt throws NumberFormatException if the stored user id is not a decimal
        // integer.
        List<User> users = UserDbUtils.getInstance(getContext()).getUsersByUserId(Integer.parseInt(App.getmUserId()));
        classId = AppPrefs.getInstance(getActivity()).getString("classId", "");
        // "0" or an empty classId labels the section as student hot reads; any other value labels
        // it as classmates reading.
        if (classId.equals("0") || classId.isEmpty()) {
            mTvClassmateType.setText("学生热读");
        } else {
            mTvClassmateType.setText("同学在读");
        }
        // With no stored user, grade keeps its default of 0.
        if (users != null && users.size() > 0) {
            grade = users.get(0).getGrade();
        }
        // Only "0" enables the tip here; an empty classId disables it until refreshRecommend
        // applies its own check.
        if (classId.equals("0")) {
            mTvRecommendTips.setText("（完善年级信息，获得更好推荐）");
            mTvRecommendTips.setEnabled(true);
        } else {
            mTvRecommendTips.setText("");
            mTvRecommendTips.setEnabled(false);
        }
        int hSpace = AndroidUtils2.dpToPx(15.0F);
        int vSpace = AndroidUtils2.dpToPx(15.0F);
        // Vertical book-list column with 6 units of uniform spacing between items.
        mIdRecyclerviewBookdan.setLayoutManager(new LinearLayoutManager(getActivity()));
        UniformSpacingDecoration uniformSpacingDecoration = new UniformSpacingDecoration();
        uniformSpacingDecoration.setSpacing(6);
        mIdRecyclerviewBookdan.addItemDecoration(uniformSpacingDecoration);
        bookDanAdapter = new BookStoreBookDanAdapter(getContext());
        mIdRecyclerviewBookdan.setAdapter(bookDanAdapter);

        //推荐书籍
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview_recommend.setLayoutManager(manager);
        recyclerview_recommend.addItemDecoration(new PaddingItemDecoration());
        hotBookAdapter = new HotBookListAdapter(getContext());
        recyclerview_recommend.setAdapter(hotBookAdapter);
        //你可能想要
        LinearLayoutManager manager1 = new LinearLayoutManager(getContext());
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview_you_need.setLayoutManager(manager1);
        recyclerview_you_need.addItemDecoration(new PaddingItemDecoration());
        likeBookAdapter = new LikeBookListAdapter(getContext());
        recyclerview_you_need.setAdapter(likeBookAdapter);
        // Pull-to-refresh reruns all three loads; showHome or showHomeError ends the refresh
        // animation.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //下拉刷新
                refreshRecommend();
            }
        });

        // The retry button goes back through initData, which hides the loading state and reloads
        // everything.
        setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });


        // Four-column grid; a tap opens the listen-book list for the tapped category's typeId and
        // typeName.
        mRvListenBook.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        UniformSpacingDecoration uniformSpacingDecoration2 = new UniformSpacingDecoration();
        uniformSpacingDecoration2.setSpacing(6);
        mRvListenBook.addItemDecoration(uniformSpacingDecoration2);
        categoryAdapter = new FmCategoryAdapter(R.layout.rv_item_category);
        mRvListenBook.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter's current data at the tapped position, so it
                // reflects the latest setNewData.
                FmCategory category = (FmCategory) adapter.getData().get(position);
                int typeId = category.getTypeId();
                String typeName = category.getTypeName();
                ListenBookNavigator.openListenBookList(getActivity(), typeId, typeName);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Hidden before loading so initData can run again from the retry button without stacking
        // loading states.
        hideLoadingState();
        refreshRecommend();
    }

    @Override
    public void showFmCategories(List<FmCategory> data) {
        // setNewData replaces the grid contents rather than appending.
        categoryAdapter.setNewData(data);
    }


    @Override
    public void showMessage(int code, String msg) {

    }

    /**
     * Requests the category list from the Ximalaya open SDK with no extra parameters; a successful
     * result is only written to the log, and errors are ignored.
     */
    private void loadCategories() {
        Map<String, String> params = new HashMap<>();
        CommonRequest.getCategories(params, new IDataCallBack<CategoryList>() {
            @Override
            public void onSuccess(@Nullable CategoryList categoryList) {
                showCategories(categoryList);
            }

            private void showCategories(@Nullable CategoryList data) {
                Log.e(TAG, "onSuccess " + data.toString());



            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    @Override
    protected void initInjector() {
        // Injects the presenter and other dependencies through the base fragment's component.
        getFragmentComponent().inject(this);
    }

    @Override
    public void showHomeError(int code, String msg) {
        handleError(code, msg);
        // A delay of 0 ends the pull-to-refresh animation at once after the base class has handled
        // the error.
        mRefreshLayout.finishRefresh(0);
    }

    @Override
    public void showHome(BookstoreHomeResponse data) {
        // The "hastest" preference is compared with the current user id; the prompt appears only
        // when the server reports the literal "did't", that preference does not hold this user's
        // id, and the prompt has not yet been shown in this fragment.
        String s = AppPrefs.getInstance(getActivity()).getString("hastest", "");
        AppLogger.warn("hasTest===" + s);
        if (TextUtils.equals(data.getIfDidReadTest(), "did't")
                && !TextUtils.equals(s, App.getmUserId()) && !hasShownTest) {//没做过阅读能力测评，显示引导做阅读能力测评
            showEvaluatingPopup();
            hasShownTest = true;
        }
        gradeList = data.getGradeList();
        // Marks the refresh as successful before the content view is shown.
        mRefreshLayout.finishRefresh(true);
        hideLoadingAndShowContent();
        //书单列表
        List<BookstoreHomeResponse.BookDanListBean> bookDanList = data.getBookDanList();
        bookDanAdapter.setBookDanList(bookDanList);
        //推荐
        List<BookstoreHomeResponse.RecommendListBean> recommendList = data.getRecommendList();
        // An empty recommend list keeps whatever the adapter already holds.
        if (recommendList.size() > 0) {
            hotBookAdapter.setRecommendList(recommendList);
        }
        //同学们都在读 模块
        if (classId.equals("0")) {
            mTvClassmateType.setText("学生热读");
            List<BookstoreHomeResponse.HotBookListBean.RowsBeanX> rows =
                    data.getHotBookList().getRows();
            // A new adapter is created on every home response, so later showHotBooks calls write
            // into this instance.
            classmateHotBookAdapter = new HotBookAdapter(getActivity(), rows);
            listview_classmateBeReadList.setAdapter(classmateHotBookAdapter);
            listview_classmateBeReadList.setDivider(null);
            // The adapter is attached even when rows are null or empty; only the section's
            // visibility changes.
            if (rows == null || rows.size() == 0) {
                classmateReadLayout.setVisibility(View.GONE);
            } else {
                classmateReadLayout.setVisibility(View.VISIBLE);
            }
        } else {
            mTvClassmateType.setText("同学在读");
            List<BookstoreHomeResponse.ClassmateBeReadListBean.RowsBean> rows =
                    data.getClassmateBeReadList().getRows();
            classmateBeReadAdapter = new ClassmateBeReadAdapter(getActivity(), rows);
            listview_classmateBeReadList.setAdapter(classmateBeReadAdapter);
            listview_classmateBeReadList.setDivider(null);
            if (rows == null || rows.size() == 0) {
                classmateReadLayout.setVisibility(View.GONE);
            } else {
                classmateReadLayout.setVisibility(View.VISIBLE);
            }
        }

        //你可能想要
        List<BookstoreHomeResponse.YouNeedListBean.RowsBeanXX> rows =
                data.getYouNeedList().getRows();
        // Rows are handed over before the check, so null or empty rows both hide the section while
        // the adapter still gets the value.
        likeBookAdapter.setLikeBookList(rows);
        if (rows == null || rows.size() == 0) {
            youNeedLayout.setVisibility(View.GONE);
        } else {
            youNeedLayout.setVisibility(View.VISIBLE);
        }

        //阅读能力列表
        this.readingAbilityList = data.getReadingAbilityList();
        if (null != readingAbilityList) {

            try {
                AppPrefs.putSerializable("ReadingAbilityList", readingAbilityList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        List<BookstoreHomeResponse.CategoryListBean> categoryList = data.getCategoryList();
        //构建全集PopWindow的“分类”部分
        categoryDialog = ReadDialogs.showCategoryMenuDialog(getContext());
        // Copies the new categories into the fragment-owned list that the adapter below wraps.
        this.categoryList.clear();
        this.categoryList.addAll(categoryList);
        categoryPopupAdapter = new CategoryAdapter(getActivity(), this.categoryList);
        categoryPopupAdapter.setItemClickListener(
                new ThrottledClickListener<BookstoreHomeResponse.CategoryListBean>() {
                    @Override
                    public void onClick(int position, BookstoreHomeResponse.CategoryListBean item) {
                        super.onClick(position, item);
                        if (null != categoryDialog) {
                            categoryDialog.dismiss();
                        }
                        // Positions 0 to 2 open a single-grade list for the item's category id and
                        // description, position 3 opens all categories, and any other position
                        // only closes the dialog.
                        switch (position) {
                            case 0:
                                BookDanLauncher.openSingleGrade(BookStoreFragment.this.context,
                                        String.valueOf(item.getCategoryId()),
                                        null, item.getDescribe(), null);
                                break;
                            case 1:
                                BookDanLauncher.openSingleGrade(BookStoreFragment.this.context,
                                        String.valueOf(item.getCategoryId()),
                                        null, item.getDescribe(), null);
                                break;
                            case 2:
                                BookDanLauncher.openSingleGrade(BookStoreFragment.this.context,
                                        String.valueOf(item.getCategoryId()),
                                        null, item.getDescribe(), null);
                                break;
                            case 3:
                                BookDanLauncher.openAllCategory(BookStoreFragment.this.context);
                                break;
                        }
                    }
                });
        // The adapter goes on the list view inside the dialog's own layout, not the fragment's
        // listview.
        ListView listViewOfCategory = (ListView) categoryDialog.findViewById(R.id.listview);
        listViewOfCategory.setAdapter(categoryPopupAdapter);
    }

    @Override
    public void showClassmateBooks(BookstoreHomeResponse.ClassmateBeReadListBean data) {
        // Closes the loading dialog that the change-classmate click opened.
        dismissLoadingDialog();
        List<BookstoreHomeResponse.ClassmateBeReadListBean.RowsBean> rows = data.getRows();
        // An empty page is taken as past the end: the counter is set to 0 and pre-incremented, so
        // for example an empty page 3 triggers a request for page 1 with the same second argument.
        if (rows.size() == 0) {
            classmatePage = 0;
            mPresenter.loadClassmateBooks(++classmatePage, 2);
        } else {
            // Contents are replaced, not appended; this adapter comes from showHome's classmate
            // branch.
            classmateBeReadAdapter.clearData();
            classmateBeReadAdapter.addData(rows);
        }
    }

    @Override
    public void showNeedBooks(BookstoreHomeResponse.YouNeedListBean data) {
        dismissLoadingDialog();
        List<BookstoreHomeResponse.YouNeedListBean.RowsBeanXX> rows = data.getRows();
        // Same wrap-around as the classmate list: an empty page resets youNeedPage and requests
        // page 1, otherwise the rows replace the you-need row.
        if (rows.size() == 0) {
            youNeedPage = 0;
            mPresenter.loadNeedBooks(++youNeedPage, 4);
        } else {
            likeBookAdapter.setLikeBookList(rows);
        }
    }

    @Override
    public void showHotBooks(BookstoreHomeResponse.HotBookListBean data) {
        dismissLoadingDialog();
        List<BookstoreHomeResponse.HotBookListBean.RowsBeanX> rows = data.getRows();
        // Same wrap-around for the hot-book list; non-empty rows replace the contents of the
        // adapter made by the latest showHome.
        if (rows.size() == 0) {
            hotBookPage = 0;
            mPresenter.loadHotBooks(++hotBookPage, 2);
        } else {
            classmateHotBookAdapter.clearData();
            classmateHotBookAdapter.addData(rows);
        }
    }

    /**
     * Undoes the 0.75 dimming applied before the test prompt is shown and clears the popup
     * reference, whatever way the popup was closed.
     */
    private class WindowDismissListener
            implements android.widget.PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
            params.alpha = 1f;
            getActivity().getWindow().setAttributes(params);
            evaluatingPopup = null;
        }
    }

    @OnClick({R.id.rl_new_book, R.id.rl_recommend, R.id.tv_recommend_tips, R.id.tv_all_book,
            R.id.tv_change_classmate, R.id.tv_change_you_need})
    public void onViewClicked(View view) {
        // Dispatches on view id for the rows and buttons bound in the annotation above.
        switch (view.getId()) {
            case R.id.rl_new_book:
                BookDanLauncher.openBookMallList(getActivity());
                break;
            case R.id.rl_recommend:
                // Before the first home response the list is null, so the tap is ignored.
                if (readingAbilityList != null) {
                    BookDanLauncher.openLemonRecommend(getActivity(), readingAbilityList);
                }
                break;
            case R.id.tv_recommend_tips:
                UserProvider.openPersonalInfo(context);
                break;
            case R.id.tv_all_book:
                BookDanLauncher.openAllCategory(context);
                break;
            // The branch follows the classId cached in initViews; the counter is pre-incremented,
            // so the first tap after load goes from page 1 to page 2.
            case R.id.tv_change_classmate:
                // The matching show* callback dismisses this loading dialog.
                showLoadingDialog();
                if (classId.equals("0")) {
                    mTvClassmateType.setText("学生热读");
                    mPresenter.loadHotBooks(++hotBookPage, 2);
                } else {
                    mTvClassmateType.setText("同学在读");
                    mPresenter.loadClassmateBooks(++classmatePage, 2);
                }
                break;
            case R.id.tv_change_you_need:
                showLoadingDialog();
                // Requests the next you-need page with the same second argument 4 that the
                // wrap-around in showNeedBooks uses.
                mPresenter.loadNeedBooks(++youNeedPage, 4);
                break;
        }
    }

    /**
     * 显示引导答题弹窗
     */
    private void showEvaluatingPopup() {
        // A popup is built and shown only when none is current; a background drawable,
        // outside-touchable and focusable together let a tap outside close it.
        if (evaluatingPopup == null) {
            evaluatingPopup = new PopupWindow(getActivity());
            View contentView = getLayoutInflater().inflate(R.layout.layout_pop_evaluating, null);
            evaluatingPopup.setContentView(contentView);
            evaluatingPopup.setBackgroundDrawable(new BitmapDrawable());
            evaluatingPopup.setOutsideTouchable(true);
            evaluatingPopup.setFocusable(true);
            // The dismiss listener restores window opacity on every close path.
            evaluatingPopup.setOnDismissListener(new WindowDismissListener());
            ConstraintLayout view_click_close =
                    (ConstraintLayout) contentView.findViewById(R.id.view_click_close);
            ImageView image = (ImageView) contentView.findViewById(R.id.iv_goto_evaluating);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses first and then posts a MessageEvent with the message "23" on the
                    // default bus for its subscribers.
                    evaluatingPopup.dismiss();
                    evaluatingPopup = null;
                    EventBus.getDefault()
                            .post(new MessageEvent("23"));
                }
            });
            view_click_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    evaluatingPopup.dismiss();
                    evaluatingPopup = null;
                }
            });
            // Dims the host window to 75% before showing the popup centred over the fragment's
            // root view.
            setWindowAlpha(0.75f);
            evaluatingPopup.showAtLocation(getView(), Gravity.CENTER, 0, 0);
        }
        View contentView = evaluatingPopup.getContentView();
    }

    /**
     * 设置主窗口背景灰度
     */
    private void setWindowAlpha(float alpha) {
        // Does nothing when the fragment is not attached to an activity.
        if (getActivity() != null) {
            WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
            params.alpha = alpha;
            getActivity().getWindow().setAttributes(params);
        }
    }

    /**
     * Bridges the banner library's ImageLoader to the app's ImageLoader2, using image_default_2
     * for all three drawable arguments.
     */
    public class BannerImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, View imageView) {
            loadBannerImage(context, path, (ImageView) imageView);
        }

        public void loadBannerImage(Context context, Object path, ImageView imageView) {
            // Only String paths are loaded; showBanners supplies cover URLs as Strings, and any
            // other path type leaves the image view untouched.
            if (path instanceof String) {
                ImageLoader2.getLoader().displayUrl(imageView, (String) path, R.drawable.image_default_2,
                        R.drawable.image_default_2, R.drawable.image_default_2);
            }
        }
    }

}
