/*
 * Shows one student's bookshelf as a grid inside a pager, loading it lazily through
 * BookrackPresenter. newInstance stores the student id and shelf type as arguments, and onAttach
 * and setUserVisibleHint read them back into the fields and pick a log tag from the student id.
 * loadLazyData, an override from the pager base, requests shelf types 1 and 2 through loadBookSelf
 * and type 0 through loadBookSelfType0. Results arrive in showBookSelf or showBookSelfType0, which
 * give the grid a new BookSelfAdapter; type 0 rows are first copied into the common row type.
 * Every lifecycle callback logs under the tag.
 */
package com.ralrato.student.community.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.GridView;

import butterknife.BindView;

import com.ralrato.student.R;
import com.ralrato.student.base.BasePagerFragment;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.community.adapter.BookSelfAdapter;
import com.ralrato.student.community.contract.BookSelfPersonalContract;
import com.ralrato.student.community.presenter.BookrackPresenter;
import com.ralrato.student.community.entity.response.BookSelfPersonal;
import com.ralrato.student.community.entity.response.BookSelfPersonalType0;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区个人中心书架Fragment
 */
public class UserBookSelfFragment extends BasePagerFragment<BookrackPresenter> implements BookSelfPersonalContract.View2 {

    /**
     * The fragment's arguments: ARG_STUDENT_ID holds the student id and ARG_SHELF_TYPE holds the shelf
     * type, as written by newInstance.
     */
    private static final String ARG_STUDENT_ID = "param1";
    private static final String ARG_SHELF_TYPE = "param2";
    /**
     * Boxed, so it is null until onAttach or setUserVisibleHint reads the arguments.
     */
    private Integer studentId;
    /**
     * Set only in setUserVisibleHint, so it holds 0 until that hint has run at least once.
     */
    private int shelfType;
    /**
     * Read from ARG_SHELF_TYPE in both onAttach and setUserVisibleHint.
     */
    private Integer tabIndex;
    /**
     * Empty until a student id is read, then "0", "1" or "2".
     */
    private String logTag = "";

    /**
     * Filled by the generated view binding; showBookSelf and showBookSelfType0 set its adapter.
     */
    @BindView(R.id.gridview)
    GridView mGridview;


    /**
     * Fragments are recreated through this constructor, so state must travel in the arguments set
     * by newInstance.
     */
    public UserBookSelfFragment() {
        // Required empty public constructor
    }

    /**
     * Argument order differs from storage order: shelfType is stored under ARG_SHELF_TYPE and
     * studentId under ARG_STUDENT_ID.
     */
    public static UserBookSelfFragment newInstance(int shelfType, int studentId) {
        UserBookSelfFragment fragment = new UserBookSelfFragment();
        Bundle args = new Bundle();
        //tab好类型
        args.putInt(ARG_STUDENT_ID, studentId);
        //书架类型的值
        args.putInt(ARG_SHELF_TYPE, shelfType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(logTag, "onCreate");
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Re-reads the arguments on every visibility change and defaults the student id to -1
        // here, unlike onAttach.
        if (getArguments() != null) {
    /*
      tab好类型
     */
            studentId = getArguments().getInt(ARG_STUDENT_ID, -1);//索引
            tabIndex = getArguments().getInt(ARG_SHELF_TYPE);//取出保存的值
            // loadLazyData branches on shelfType, so it sees the stored type only once this line
            // has run.
            shelfType = tabIndex;
        }
        // Student ids 0 and 1 get their own tag; every other id, including the default -1,
        // shares tag "2".
        if (studentId == 0) {
            logTag = "0";
        } else if (studentId == 1) {
            logTag = "1";
        } else {
            logTag = "2";
        }
        Log.e(logTag, "isVisibleToUser" + isVisibleToUser);
        // super runs last so that whatever the pager base does with the hint sees the fields
        // already updated.
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.bookself_personal_gridview;
    }

    /**
     * Left empty because the arguments are read in onAttach and setUserVisibleHint.
     */
    @Override
    protected void initArguments() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.e(logTag, "onActivityCreated");
    }

    /**
     * Shelf types 1 and 2 load the list and type 0 goes through loadBookSelfType0. Any other shelf type
     * requests nothing.
     */
    @Override
    public void loadLazyData() {
        if (shelfType == 1 || shelfType == 2) {
            loadBookList();
        } else if (shelfType == 0) {
            presenter.loadBookSelfType0(studentId, shelfType, 1, 1000);
            AppLogger.info("书架类型0。");
        }
    }

    private void loadBookList() {
        // Uses tabIndex, which holds the same ARG_SHELF_TYPE value as shelfType.
        presenter.loadBookSelf(studentId, tabIndex, 1, 1000);
        AppLogger.info("书架。。。。");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without a default, getInt yields 0 for a missing key, so student id 0 is assumed when no
        // id was passed.
        if (getArguments() != null) {
    /*
      tab好类型
     */
            studentId = getArguments().getInt(ARG_STUDENT_ID);//索引
            tabIndex = getArguments().getInt(ARG_SHELF_TYPE);//取出保存的值
        }
        if (studentId == 0) {
            logTag = "0";
        } else if (studentId == 1) {
            logTag = "1";
        } else {
            logTag = "2";
        }
        // The cast throws ClassCastException if the context is not an AppCompatActivity.
        hostActivity = (AppCompatActivity) context;
        Log.e(logTag, "onAttach");
    }


    @Override
    public void onStart() {
        super.onStart();
        Log.e(logTag, "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e(logTag, "onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e(logTag, "onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(logTag, "onDestroy");
    }

    @Override
    protected void initInjector() {
        // Injection fills presenter, which loadLazyData calls, through the fragment component.
        getFragmentComponent().inject(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e(logTag, "onDetach");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(logTag, "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e(logTag, "onPause");
    }

    @Override
    public void showBookSelf(BookSelfPersonal bookSelfPersonal) {
        // A null response leaves the grid as it is; otherwise each result replaces the adapter.
        if (bookSelfPersonal != null) {
            BookSelfAdapter bookSelfAdapter = new BookSelfAdapter(getActivity(), bookSelfPersonal.getRows());
            mGridview.setAdapter(bookSelfAdapter);
        }
    }

    /**
     * Errors passed here are ignored, and the grid keeps whatever it showed.
     */
    @Override
    public void showError(int code, String msg) {

    }

    @Override
    public void showBookSelfType0(BookSelfPersonalType0 bookSelfPersonal) {
        if (bookSelfPersonal != null) {
            // Type 0 rows are a different class, so each is copied into the common row type,
            // carrying only book id, name, book url, cover url and delete flag.
            List<BookSelfPersonal.RowsBean> rowsBeanList = new ArrayList<>();//最终传递到adapter类的集合
            List<BookSelfPersonalType0.RowsBean> list = bookSelfPersonal.getRows();
            for (int i = 0; i < list.size(); i++) {
                BookSelfPersonal.RowsBean rowsBean = new BookSelfPersonal.RowsBean();
                rowsBean.setBookId(list.get(i).getBookId());
                rowsBean.setBookName(list.get(i).getBookName());
                rowsBean.setBookUrl(list.get(i).getBookUrl());
                rowsBean.setCoverUrl(list.get(i).getCoverUrl());
                rowsBean.setIsDelete(list.get(i).getIsDelete());
                rowsBeanList.add(rowsBean);
            }
            // Same adapter as showBookSelf, so both shelf kinds render alike.
            BookSelfAdapter bookSelfAdapter = new BookSelfAdapter(getActivity(), rowsBeanList);
            mGridview.setAdapter(bookSelfAdapter);
        }
    }

    /**
     * A failed type 0 load is only logged and nothing is shown to the user.
     */
    @Override
    public void showBookSelfType0Error(int code, String msg) {
        AppLogger.info(msg);
    }


}
