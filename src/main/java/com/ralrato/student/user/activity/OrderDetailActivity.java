/*
 * Shows one purchase order passed in through the launching intent and lets the user open the
 * book's track list from its cover. initViews reads the serialized order stored under
 * EXTRA_ORDER_DETAIL. It then fills the time, title, author, prices and cover, and picks the
 * status label and family message from the order's status code. The order is kept in a field so
 * the cover click handler can read the book id later, and the back arrow returns through
 * onBackPressed.
 */
package com.ralrato.student.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.student.R;
import com.ralrato.student.base.SwipeBackActivity;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.util.TimeUtils;
import com.ralrato.student.read.navigation.ListenBookNavigator;
import com.ralrato.student.user.entity.response.OrderDetailBean;

/**
 * description: 订单详情
 */
public class OrderDetailActivity extends SwipeBackActivity {
    /**
     * Intent key the caller must use for the serializable order; initViews reads it before any
     * view text is set.
     */
    public static final String EXTRA_ORDER_DETAIL = "order_detail";
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.iv_book_cover)
    ImageView mIvBookCover;
    @BindView(R.id.tv_bookName)
    TextView mTvBookName;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_book_author)
    TextView mTvBookAuthor;
    @BindView(R.id.iv_right_arrow)
    ImageView mIvRightArrow;
    @BindView(R.id.tv_familyName)
    TextView mTvFamilyName;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_price_total)
    TextView mTvPriceTotal;
    private OrderDetailBean orderDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        super.initViews();
        // Must run first, because every line below reads from this field.
        orderDetail = (OrderDetailBean) getIntent().getSerializableExtra(EXTRA_ORDER_DETAIL);
        AppLogger.debug("OrderDetailActivity", orderDetail.toString());
        mTvTitle.setText(R.string.title_order_detail);
        mTvTime.setText(String.format(getString(R.string.order_time_detail), TimeUtils.formatMonthDaySecond(orderDetail.getCreatetime())));
        mTvBookAuthor.setText(orderDetail.getAuthor());
        mTvBookName.setText(orderDetail.getBookName());
        // The same coin amount fills both the item price and the total. It is formatted through
        // the coin_count string with the count passed as text, so 30 coins passes "30".
        mTvPrice.setText(String.format(getString(R.string.coin_count), String.valueOf(orderDetail.getCoin())));
        mTvPriceTotal.setText(String.format(getString(R.string.coin_count), String.valueOf(orderDetail.getCoin())));
        ImageLoader2.getLoader().displayUrl(mIvBookCover, orderDetail.getCoverUrl());
        // Status 0 waits for parents, 1 is completed, 2 is cancelled and 3 is rejected. Any other
        // code leaves both the status view and the family message with their layout text.
        if (orderDetail.getStatus() == 0) {
            mTvStatus.setText(R.string.to_be_confirmed);
            mTvFamilyName.setText(R.string.wait_for_parents_to_confirm);
        } else if (orderDetail.getStatus() == 1) {
            mTvStatus.setText(R.string.completed);
            // With no family name, the completed message says the user paid; otherwise the name
            // goes into the agreement message.
            if (orderDetail.getFamilyName().isEmpty()) {
                mTvFamilyName.setText(R.string.you_have_completed_the_payment);
            } else {
                mTvFamilyName.setText(String.format(getString(R.string.who_agreed_to_buy_the_book), orderDetail.getFamilyName()));
            }
        } else if (orderDetail.getStatus() == 2) {
            mTvStatus.setText(R.string.cancelled);
            mTvFamilyName.setText(String.format(getString(R.string.who_not_agreed_to_buy_the_book), orderDetail.getFamilyName()));
        } else if (orderDetail.getStatus() == 3) {
            mTvStatus.setText(R.string.rejected);
            mTvFamilyName.setText(String.format(getString(R.string.who_not_agreed_to_buy_the_book), orderDetail.getFamilyName()));
        }
        mIvBookCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the field again because the click can arrive at any later time.
                if (orderDetail != null) {
                    ListenBookNavigator.openTrackList(context, orderDetail.getBookId());
                }
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
