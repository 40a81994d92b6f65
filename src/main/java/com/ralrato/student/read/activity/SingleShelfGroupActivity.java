/*
 * Shows the books of one named shelf group in a three-column grid. Outside edit mode a tap opens a
 * book; in edit mode taps select books to delete or move, and the bottom bar can also rename or
 * dissolve the whole group. Selection lives in the item flags and is mirrored into
 * selectedBookIds, which the delete, move and new-group handlers all read. Each change is written
 * to the local book database first. Group changes are then serialized by ShelfSyncUtil and sent
 * through presenter.moveToGroup, deletions through presenter.removeFromShelf, a refresh event is
 * posted on EventBus and the grid is rebuilt from the database.
 */
package com.ralrato.student.read.activity;

import android.animation.Animator;
import android.app.Dialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrato.reader.base.Constants;
import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.Book;
import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.manager.BookDbUtils;
import com.ralrato.reader.base.util.SpUtil;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.base.dialog.DialogBuilder;
import com.ralrato.student.base.dialog.DialogPosition;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.base.widget.ColorRelativeLayout;
import com.ralrato.student.read.adapter.BookShelfAdapter;
import com.ralrato.student.read.adapter.GroupNameAdapter;
import com.ralrato.student.read.contract.LocalItemContract;
import com.ralrato.student.read.entity.BookstoreMultiItem;
import com.ralrato.student.read.entity.response.LocalItemBean;
import com.ralrato.student.read.navigation.ListenBookNavigator;
import com.ralrato.student.read.navigation2.BookOpener;
import com.ralrato.student.read.navigation2.LoadingDialog;
import com.ralrato.student.read.navigation2.Md5Utils;
import com.ralrato.student.read.navigation2.ShelfSyncUtil;
import com.ralrato.student.read.presenter.BookshelfPresenter;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the LocalItemView for BookshelfPresenter; of its view callbacks only the remove-error
 * one has a body.
 */
public class SingleShelfGroupActivity extends BaseMvpActivity<BookshelfPresenter> implements LocalItemContract.LocalItemView {
    /**
     * Intent extra key under which the caller passes the name of the group to show.
     */
    public static final String GROUP_NAME = "groupName";
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.bottom_bar)
    FrameLayout bottomBar;
    @BindView(R.id.title)
    ColorRelativeLayout title;
    @BindView(R.id.ic_delete_book)
    ImageView icDeleteBook;
    @BindView(R.id.text_delete_book)
    TextView textDeleteBook;
    @BindView(R.id.container_delete_book)
    RelativeLayout containerDeleteBook;
    @BindView(R.id.ic_modify_group)
    ImageView icModifyGroup;
    @BindView(R.id.container_modify_group)
    RelativeLayout containerModifyGroup;
    @BindView(R.id.container_group_delete)
    RelativeLayout containerGroupDelete;
    @BindView(R.id.ic_move_book)
    ImageView icMoveBook;
    @BindView(R.id.text_move_book)
    TextView textMoveBook;
    @BindView(R.id.container_shelf_move)
    RelativeLayout containerShelfMove;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.image_add)
    ImageView imageAdd;
    @BindView(R.id.image_shopping)
    ImageView imageShopping;
    @BindView(R.id.image_go_community)
    ImageView imageGoCommunity;
    @BindView(R.id.image_share)
    ImageView imageShare;
    @BindView(R.id.image_search)
    ImageView imageSearch;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_edit)
    TextView tvEdit;


    /**
     * Read from the intent in initView and replaced after a successful rename; every database
     * query for this screen's books uses it.
     */
    private String groupName;
    private BookShelfAdapter shelfBookAdapter;
    /**
     * While true, item clicks toggle selection instead of opening a book, and the bottom bar is
     * visible.
     */
    private boolean editMode = false;// 是否是管理模式
    private String deleteIds;//要删除的 book id
    /**
     * Ids of the selected books. Cleared on every reload and every item click, then rebuilt from
     * the item flags, so the delete and move handlers see the selection from the last rebuild.
     */
    private List<Integer> selectedBookIds = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_shelf_group;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Depends on initView having already set groupName and created the adapter, since
        // loadGroupBooks uses both.
        loadGroupBooks(groupName);
    }

    /**
     * Rebuilds the grid from the database rows for this group and the current user, passing false
     * as each item's third constructor argument. A blank name only clears the selection and leaves
     * the grid as it was.
     */
    private void loadGroupBooks(String groupName) {

        selectedBookIds.clear();
        List<BookstoreMultiItem> books = new ArrayList<>();
        if (!StringUtils.isBlank(groupName)) {
            List<Book> bookList = BookDbUtils.getInstance(activity).getBooksByGroup(App.getmUserId(), groupName);
            for (int i = 0; i < bookList.size(); i++) {
                books.add(new BookstoreMultiItem(1, bookList.get(i), false));
            }

            for (int i = 0; i < books.size(); i++) {
                if (books.get(i).isSelected()) {
                    selectedBookIds.add(books.get(i).getBook().getBookid());
                }
            }

            // Enables or disables the delete and move actions to match whether any id was
            // collected.
            if (selectedBookIds.size() > 0) {
                setTranslucentStatus(true);
            } else {
                setTranslucentStatus(false);
            }
            shelfBookAdapter.setNewData(books);
            // Runs after setNewData, so when the group has no books left, for example after its
            // last book was moved out, the screen closes on an emptied grid.
            if(bookList.size()==0){
                finish();
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Delete and move start disabled until a book is selected.
        containerDeleteBook.setEnabled(false);
        containerShelfMove.setEnabled(false);
        tvEdit.setText("编辑");
        tvEdit.setVisibility(View.VISIBLE);
        //获取分组名称
        groupName = getIntent().getStringExtra(GROUP_NAME);
        tvTitle.setText(groupName);
        List<BookstoreMultiItem> books = newBookList();
        shelfBookAdapter = new BookShelfAdapter(this, books);
        // Three columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recycler.setLayoutManager(gridLayoutManager);
        recycler.setAdapter(shelfBookAdapter);

        // Binding the adapter to the RecyclerView lets getViewByPosition in the click handler
        // below find an item's check icon.
        shelfBookAdapter.bindToRecyclerView(recycler);

        //点击监听事件
        shelfBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            // Kept across clicks: if a click's position is outside the data, the item from the
            // previous click is used again.
            private BookstoreMultiItem selectedItem;

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The id list is rebuilt from scratch on each click rather than updated by one id.
                selectedBookIds.clear();

                List<BookstoreMultiItem> selectdBooks = shelfBookAdapter.getData();
                if (selectdBooks != null && selectdBooks.size() > position) {
                    selectedItem = selectdBooks.get(position);
                }

                if (editMode) {

                    if (selectedItem != null) {
                        selectedItem.setSelected(!selectedItem.isSelected());
                    }

                    // The check icon is only found for an item whose view is laid out; when it is
                    // null no animation runs and the id list stays empty after the clear above.
                    ImageView ivCheck = (ImageView) shelfBookAdapter.getViewByPosition(position, R.id.iv_check);
                    if (ivCheck != null) {
                        playCheckAnimation(ivCheck, selectedItem);

                        // Collects the ids of all selected items in grid order, e.g. books 7 and 9
                        // selected gives [7, 9].
                        for (int i = 0; i < selectdBooks.size(); i++) {
                            if (selectdBooks.get(i).isSelected()) {
                                selectedBookIds.add(selectdBooks.get(i).getBook().getBookid());
                            }
                        }

                        if (selectedBookIds.size() > 0) {
                            setTranslucentStatus(true);
                        } else {
                            setTranslucentStatus(false);
                        }
                    }

                } else {
                    if (selectedItem == null) {
                        return;
                    }

                    // A library book (flag 1) that has not been bought (flag 0) gets the buy
                    // prompt instead of opening.
                    if (selectedItem.getBook().getIsLibraryBook() == 1 && selectedItem.getBook().getIsHaveBuy() == 0) {
                        showBuyBookDialog(selectedItem);
                    } else {
                        // The read time is updated and the refresh posted right after openBook
                        // returns, whichever branch openBook took.
                        Book book = selectedItem.getBook();
                        openBook(book);

                        // 修改该书籍的阅读时间
                        BookDbUtils.getInstance(SingleShelfGroupActivity.this).updateReadTime(App.getmUserId(), selectedItem.getBook().getBookid() + "");

                        // 通知刷新数据
                        postRefreshEvent();
                    }
                }
            }
        });
    }

    /**
     * Returns every non-blank group name except the current one, in database order; these are the
     * targets shown in the move dialog.
     */
    private List<String> getOtherGroupNames() {

        List<String> groupNames = new ArrayList<>();
        List<String> allGroupNames = BookDbUtils.getInstance(this).getGroupNames();

        for (int i = 0; i < allGroupNames.size(); i++) {
            if (!StringUtils.isBlank(allGroupNames.get(i)) && !TextUtils.equals(allGroupNames.get(i), groupName)) {
                groupNames.add(allGroupNames.get(i));
            }
        }
        return groupNames;
    }

    /**
     * Renames the current group. The field is prefilled with the current name and the cursor is
     * placed at its end.
     */
    private void showModifyGroupDialog() {

        final DialogBuilder dialog = DialogBuilder.getInstance(this);

        dialog.setCanceledOnTouchOutside(true);

        dialog.withLayout(R.layout.dialog_new_group)
                .setAnimStyle(Constants.dialogDefault).show();

        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tvDefining = (TextView) dialog.findViewById(R.id.tv_definite);
        final EditText etNewGroupName = (EditText) dialog.findViewById(R.id.et_group);

        if (!StringUtils.isBlank(groupName)) {
            etNewGroupName.setText(groupName);
            etNewGroupName.setSelection(groupName.length());
        }

        TextView tvTips = (TextView) dialog.findViewById(R.id.tv_tips);
        tvTips.setText(R.string.modify_group_name_tips);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        etNewGroupName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvDefining.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Length is counted after trimming, so leading and trailing spaces neither count
                // nor get saved.
                int textLenth = etNewGroupName.getText().toString().trim().length();

                // Accepts 1 to 10 characters: "  abc " counts as 3 and passes, 11 characters gives
                // the length toast, and all spaces gives the empty toast.
                if (textLenth <= 10 && textLenth > 0) {

                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    // Books are looked up by the old name, so this must run before groupName is
                    // overwritten below.
                    List<Book> oldGroupBooks = BookDbUtils.getInstance(SingleShelfGroupActivity.this).getBooksByGroup(App.getmUserId(), SingleShelfGroupActivity.this.groupName);

                    if (oldGroupBooks.size() > 0) {
                        for (int i = 0; i < oldGroupBooks.size(); i++) {
                            Book book = oldGroupBooks.get(i);
                            book.setGroupName(etNewGroupName.getText().toString().trim());
                            BookDbUtils.getInstance(SingleShelfGroupActivity.this).updateBook(book);
                        }
                    }

                    // Reloading with the new name finds the renamed books; if none are found the
                    // screen closes.
                    groupName = etNewGroupName.getText().toString().trim();
                    tvTitle.setText(groupName);
                    loadGroupBooks(groupName);

                    // Built after the local updates, so whatever it reads from the database
                    // already carries the new names.
                    String bookListStr = ShelfSyncUtil.buildSyncJson(SingleShelfGroupActivity.this);
                    presenter.moveToGroup(bookListStr);
                    postRefreshEvent();
                    setEditMode(false);

                } else {
                    if (textLenth == 0) {
                        ToastUtils.showToast("请输入分组名称");
                    }

                    if (textLenth > 10) {
                        ToastUtils.showToast("分组名称不能超过10个字");
                    }
                }
            }
        });
    }


    /**
     * Moves the selected books into a newly named group. It opens on top of the move dialog, which
     * is not dismissed first.
     */
    private void showNewGroupDialog() {

        final DialogBuilder dialog = DialogBuilder.getInstance(this);

        dialog.setCanceledOnTouchOutside(true);

        dialog.withLayout(R.layout.dialog_new_group)
                .setAnimStyle(Constants.dialogDefault).show();

        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tvDefining = (TextView) dialog.findViewById(R.id.tv_definite);
        final EditText etNewGroupName = (EditText) dialog.findViewById(R.id.et_group);

        TextView tvTips = (TextView) dialog.findViewById(R.id.tv_tips);
        tvTips.setText(R.string.new_group_name_tips);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        tvDefining.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int textLenth = etNewGroupName.getText().toString().trim().length();

                // Same trimmed 1 to 10 character rule as renaming.
                if (textLenth <= 10 && textLenth > 0) {

                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    // Each selected id is looked up separately and only its first matching row is
                    // changed, stamped with the current time; ids with no row are skipped.
                    for (int i = 0; i < selectedBookIds.size(); i++) {
                        List<Book> books = BookDbUtils.getInstance(SingleShelfGroupActivity.this).getBooksByBookId(App.getmUserId(), String.valueOf(selectedBookIds.get(i)));
                        if (books.size() > 0) {
                            Book book = books.get(0);
                            book.setGroupName(etNewGroupName.getText().toString().trim());
                            book.setCurrentTime(System.currentTimeMillis());
                            BookDbUtils.getInstance(SingleShelfGroupActivity.this).updateBook(book);
                        }
                    }

                    String bookListStr = ShelfSyncUtil.buildSyncJson(SingleShelfGroupActivity.this);
                    presenter.moveToGroup(bookListStr);

                    // Moved books no longer match groupName, so the reload drops them from the
                    // grid, and moving every book closes the screen.
                    setTranslucentStatus(false);
                    loadGroupBooks(groupName);
                    postRefreshEvent();
                    setEditMode(false);
                } else {
                    if (textLenth == 0) {
                        ToastUtils.showToast("请输入分组名称");
                    }

                    if (textLenth > 10) {
                        ToastUtils.showToast("分组名称不能超过10个字");
                    }
                }
            }
        });
    }

    /**
     * Dissolves the group after confirmation. Every book in it gets an empty group name, which
     * getOtherGroupNames filters out. The change is synced and the activity closes, since no book
     * is left in this group.
     */
    private void showDeleteGroupDialog() {

        final DialogBuilder dialog = DialogBuilder.getInstance(this);

        dialog.setCanceledOnTouchOutside(true);

        dialog.withEffect(DialogPosition.Fall)
                .withLayout(R.layout.dialog_delete_group_tips)
                .setAnimStyle(Constants.dialogDefault)
                .withGravity(Gravity.CENTER)
                .show();

        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancle);
        TextView tvDefining = (TextView) dialog.findViewById(R.id.tv_confirm);

        // 取消
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        // 确认
        tvDefining.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (dialog != null) {
                    dialog.dismiss();
                }

                List<Book> oldGroupBooks = BookDbUtils.getInstance(SingleShelfGroupActivity.this).getBooksByGroup(App.getmUserId(), SingleShelfGroupActivity.this.groupName);

                if (oldGroupBooks.size() > 0) {
                    for (int i = 0; i < oldGroupBooks.size(); i++) {
                        Book book = oldGroupBooks.get(i);
                        book.setGroupName("");
                        BookDbUtils.getInstance(SingleShelfGroupActivity.this).updateBook(book);
                    }
                }

                String bookListStr = ShelfSyncUtil.buildSyncJson(SingleShelfGroupActivity.this);
                presenter.moveToGroup(bookListStr);
                postRefreshEvent();
                finish(); // 解散
            }
        });
    }

    // 删除书籍的弹窗
    private void showDeleteBooksDialog() {
        final DialogBuilder dialog = DialogBuilder.getInstance(this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.withEffect(DialogPosition.Fall).withLayout(R.layout.dialog_delete_books).setAnimStyle(Constants.dialogDefault).withGravity(Gravity.CENTER).show();

        TextView tvConfirm = (TextView) dialog.findViewById(R.id.tv_confirm);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        // Order matters: both deletions read selectedBookIds and loadGroupBooks clears it, so the
        // reload must come last.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                // 删除本地电子书文件
                deleteLocalBookFiles();

                setTranslucentStatus(false);
                // 删除服务器端电子书记录
                deleteBooksOnServer();

                postRefreshEvent();

                postRefreshEvent();
                loadGroupBooks(groupName);
                setEditMode(false);
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Posts a MessageEvent with code "46" on the default bus; this class posts it but does not
     * subscribe to it.
     */
    private void postRefreshEvent() {
        EventBus.getDefault().post(new MessageEvent("46"));
    }

    // 删除服务器端书籍
    private void deleteBooksOnServer() {

        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < selectedBookIds.size(); i++) {
            AppLogger.warn("要删除的书籍ID :" + selectedBookIds.get(i));
            stringBuilder.append(selectedBookIds.get(i)).append(",");
        }

        if (stringBuilder.length() > 0) {
            // Wraps the ids in commas: ids 12 and 34 give ",12,34,", with a leading and a trailing
            // comma.
            deleteIds = "," + stringBuilder;
            AppLogger.warn("服务器要删除的书----->" + deleteIds);
            presenter.removeFromShelf(deleteIds);
        } else {
            // With no selection nothing is sent to the server.
            ToastUtils.showToast("请选择书籍");
        }

    }

    // 删除本地电子书文件
    private void deleteLocalBookFiles() {

        // For each selected id the first matching row is deleted from the database; its file is
        // removed only when that delete returns true.
        for (int i = 0; i < selectedBookIds.size(); i++) {
            List<Book> books = BookDbUtils.getInstance(this).getBooksByBookId(App.getmUserId(), String.valueOf(selectedBookIds.get(i)));
            if (books.size() > 0) {
                // The path is read before the row is deleted.
                String filePath = books.get(0).getBookpath();
                if (BookDbUtils.getInstance(this).deleteBook(books.get(0))) {
                    if (!StringUtils.isBlank(filePath)) {
                        File file = new File(filePath);
                        // The test passes whenever the path exists. A failed file delete only
                        // shows a toast, and the loop goes on with the next id.
                        if (file.exists() || file.isFile()) {
                            boolean isDeleteSuccess = file.delete();
                            if (isDeleteSuccess) {
                                AppLogger.error("本地文件删除成功");
                            } else {
                                ToastUtils.showToast("删除失败");
                            }
                        }
                    }
                }
            }
        }
    }


    // 移动分组弹窗提示
    private void showMoveGroupDialog() {

        // Offers three outcomes for the selected books: move them to another existing group, take
        // them out of any group, or create a new group through showNewGroupDialog.
        final DialogBuilder dialog = DialogBuilder.getInstance(this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.withEffect(DialogPosition.Fall).withLayout(R.layout.dialog_move_group_tips).setAnimStyle(Constants.dialogDefault).withGravity(Gravity.CENTER).show();

        List<String> otherGroupNames = getOtherGroupNames();
        RecyclerView rv = (RecyclerView) dialog.findViewById(R.id.recycler);
        GroupNameAdapter groupNameAdapter = new GroupNameAdapter(otherGroupNames);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(groupNameAdapter);
        ViewGroup.LayoutParams layoutParams1 = rv.getLayoutParams();
        // List height is 45dp per group up to five rows, then fixed at 225dp and the list scrolls:
        // 3 groups give 135dp, 8 give 225dp, none gives 0.
        if (otherGroupNames.size() > 5) {
            layoutParams1.height = org.xutils.common.util.DensityUtil.dip2px(225f);
        } else {
            layoutParams1.height = org.xutils.common.util.DensityUtil.dip2px(45 * otherGroupNames.size());
        }
        rv.setLayoutParams(layoutParams1);


        TextView tvNewGroup = (TextView) dialog.findViewById(R.id.tv_new_group);
        // This button takes the selected books out of every group by clearing their group name.
        TextView tvMovedGroup = (TextView) dialog.findViewById(R.id.tv_move_group);

        tvNewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showNewGroupDialog();
            }
        });

        tvMovedGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

                for (int i = 0; i < selectedBookIds.size(); i++) {
                    List<Book> books = BookDbUtils.getInstance(SingleShelfGroupActivity.this).getBooksByBookId(App.getmUserId(), String.valueOf(selectedBookIds.get(i)));
                    if (books.size() > 0) {
                        Book book = books.get(0);
                        // A cleared name no longer matches groupName, so the reload below drops
                        // these books from the grid.
                        book.setGroupName("");
                        BookDbUtils.getInstance(SingleShelfGroupActivity.this).updateBook(book);
                    }
                }

                postRefreshEvent();
                // loadGroupBooks clears selectedBookIds; the ids have already been used by the
                // loop above.
                loadGroupBooks(groupName);

                String bookListStr = ShelfSyncUtil.buildSyncJson(SingleShelfGroupActivity.this);
                presenter.moveToGroup(bookListStr);
                setEditMode(false);
            }
        });

// 取消
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // 将书籍移动到指定分组
        groupNameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                dialog.dismiss();

                // position indexes the adapter's data, which is otherGroupNames, so the chosen
                // name is neither blank nor the current group.
                List<String> groupList = adapter.getData();

                for (int i = 0; i < selectedBookIds.size(); i++) {
                    List<Book> books = BookDbUtils.getInstance(SingleShelfGroupActivity.this).getBooksByBookId(App.getmUserId(), String.valueOf(selectedBookIds.get(i)));
                    if (books.size() > 0) {
                        Book book = books.get(0);
                        book.setGroupName(groupList.get(position));
                        BookDbUtils.getInstance(SingleShelfGroupActivity.this).updateBook(book);
                    }
                }

                postRefreshEvent();
                loadGroupBooks(groupName);

                String bookListStr = ShelfSyncUtil.buildSyncJson(SingleShelfGroupActivity.this);
                presenter.moveToGroup(bookListStr);
                setEditMode(false);
            }
        });
    }

    private void setTranslucentStatus(boolean isSelected) {

        icDeleteBook.setSelected(isSelected);
        textDeleteBook.setEnabled(isSelected);
        icMoveBook.setSelected(isSelected);
        textMoveBook.setEnabled(isSelected);

        containerDeleteBook.setEnabled(isSelected);
        containerShelfMove.setEnabled(isSelected);
    }


    @OnClick(R.id.tv_edit)
    public void onEdit(View view) {
        // The button's own label holds the mode: "编辑" means not editing, so a tap enters edit
        // mode, and any other label leaves it.
        if ("编辑".equals(tvEdit.getText().toString().trim())) {
            setEditMode(true);
        } else {
            setEditMode(false);
        }
    }

    @OnClick(R.id.container_modify_group)
    public void onModifyGroup(View view) {
        showModifyGroupDialog();
    }

    @OnClick(R.id.container_group_delete)
    public void onDeleteGroup(View view) {
        showDeleteGroupDialog();
    }

    @OnClick(R.id.container_delete_book)
    public void onDeleteBook(View view) {
        showDeleteBooksDialog();
    }

    @OnClick(R.id.container_shelf_move)
    public void onShelfMove(View view) {
        showMoveGroupDialog();
    }


    /**
     * Shows or hides the bottom bar, passes the mode to the adapter and switches the label that
     * onEdit reads. Leaving edit mode this way keeps the item flags and selectedBookIds; only a
     * reload resets them.
     */
    private void setEditMode(boolean isEditMode) {
        editMode = isEditMode;
        if (editMode) {
            bottomBar.setVisibility(View.VISIBLE);
            if (shelfBookAdapter != null) {
                shelfBookAdapter.setEditMode(editMode);
            }
            tvEdit.setText("取消");
        } else {
            bottomBar.setVisibility(View.GONE);
            if (shelfBookAdapter != null) {
                shelfBookAdapter.setEditMode(editMode);
            }
            tvEdit.setText("编辑");
        }
    }

    /**
     * Prompts for a library book that has not been bought; touching outside does not close it.
     * Skip opens the book's track list instead of the reader, then updates the read time and posts
     * a refresh, the same follow-up as a normal open.
     */
    private void showBuyBookDialog(BookstoreMultiItem item) {
        //1、使用Dialog、设置style
        final Dialog dialog = new Dialog(this, R.style.tipsStyle);
        dialog.setCanceledOnTouchOutside(false);
        //2、设置布局
        View view = View.inflate(this, R.layout.dialog_tips_buy_book, null);

        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        TextView tv_skip = (TextView) view.findViewById(R.id.tv_skip);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        tv_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                ListenBookNavigator.openTrackList(SingleShelfGroupActivity.this, item.getBook().getBookid());

                // 修改该书籍的阅读时间
                BookDbUtils.getInstance(SingleShelfGroupActivity.this).updateReadTime(App.getmUserId(), item.getBook().getBookid() + "");

                // 通知刷新数据
                postRefreshEvent();

            }
        });
        dialog.setContentView(view);
        //5、让dialog显示
        dialog.show();
    }

    /**
     * Opens the reader only when the local file exists and its MD5 matches the stored one;
     * otherwise the track list screen opens. The MD5 is compared in needsDownload and then again
     * here.
     */
    private void openBook(Book book) {
        if (needsDownload(book)) {
            LoadingDialog.dismiss();
            ListenBookNavigator.openTrackList(this, book.getBookid());
        } else {
            String serverMd5 = book.getMd5();
            String fileMd5 = Md5Utils.fileMd5(new File(book.getBookpath()));
            if (!serverMd5.equalsIgnoreCase(fileMd5)) {
                LoadingDialog.dismiss();
                ListenBookNavigator.openTrackList(this, book.getBookid());
            } else {
                // The reader is launched only while ReaderGlobals.enabled is false; when it is
                // true this branch opens nothing.
                if (!com.dangdang.reader.dread.util.ReaderGlobals.enabled) {
                    BookOpener.openBook(book, this, true, 0);
                }
            }
        }
    }

    /**
     * Returns true when there is no saved path, no stored MD5, or the file's MD5 differs. The
     * comparison ignores case, so upper-case and lower-case hex digests of the same bytes match.
     */
    public boolean needsDownload(Book book) {
        String savePath = book.getBookpath();
        if (TextUtils.isEmpty(savePath)) {
            return true;
        }
        String serverMd5 = book.getMd5();
        if (TextUtils.isEmpty(serverMd5)) {
            return true;
        }
        if (!serverMd5.equalsIgnoreCase(Md5Utils.fileMd5(new File(savePath)))) {
            return true;
        }
        return false;
    }

    /**
     * Returns a fresh empty list that seeds the adapter before loadGroupBooks fills it.
     */
    public static List<BookstoreMultiItem> newBookList() {
        return new ArrayList<>();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showItems(List<LocalItemBean> items) {

    }

    @Override
    public void showRemoved() {

    }

    @Override
    public void showMoved() {

    }

    @Override
    public void showResult(int code, String result) {
    }

    /**
     * Runs when a server removal fails. The failed id string is added to the shared
     * Constants.booksToDelete collection, and the whole collection is saved through SpUtil under
     * the key "deletebook".
     */
    @Override
    public void showRemoveError(String bookIds, int code, String msg) {
        Constants.booksToDelete.add(bookIds);
        SpUtil.getInstance().putSerializable("deletebook", Constants.booksToDelete);


    }


    /**
     * Back icon closes the screen.
     */
    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    /**
     * Pops the check icon from zero size to full size, swapping its image at animation start to
     * match the item's new flag.
     */
    private void playCheckAnimation(final ImageView ivCheck, BookstoreMultiItem selectedItem) {
        final ImageView imageView = ivCheck;
        final BookstoreMultiItem item = selectedItem;

        imageView.setScaleX(0f);
        imageView.setScaleY(0f);
        // animate() returns the view's own ViewPropertyAnimator, whose listener stays attached
        // across animations. End and cancel therefore both reset the scale and detach it, or this
        // listener would run again for later animations on the same view.
        imageView.animate().scaleX(1).scaleY(1).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                imageView.setImageResource(item.isSelected() ? R.drawable.icon_chosen_all : R.drawable.icon_shelf_normal);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                imageView.setScaleX(1);
                imageView.setScaleY(1);
                imageView.animate().setListener(null);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                imageView.setScaleX(1);
                imageView.setScaleY(1);
                imageView.animate().setListener(null);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

}
