/*
 * Shows the user's reading record: book count, words read, total reading time, favourite time
 * bucket, a scatter grid, a horizontal list of recent books and a line chart of minutes read per
 * hour. initData shows the loading page and asks the presenter for data, and the retry listener
 * repeats the same request. Results arrive through showReadExperience and errors through
 * onRequestError. showReadExperience fills the texts and adapters at once, converts hourly
 * milliseconds into minutes in eveHourReadingTimes and hands the largest value to a Handler
 * message. The handler then builds axis labels, points, line style and viewport, in that order,
 * from the shared lists filled earlier.
 */
package com.ralrato.student.user.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dangdang.reader.util.LogUtil2;
import com.ralrato.student.R;
import com.ralrato.student.base.SwipeBackActivity;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.widget.ColorRelativeLayout;
import com.ralrato.student.base.widget.MyGridView;
import com.ralrato.student.user.adapter.MyExperienceGalleryAdapter;
import com.ralrato.student.user.adapter.ReadExperienceAdapter;
import com.ralrato.student.user.contract.ReadExperienceContract;
import com.ralrato.student.user.entity.response.MyExperiencePresenter;
import com.ralrato.student.user.entity.response.ReadExperienceBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

public class MyExperienceActivity extends SwipeBackActivity<MyExperiencePresenter> implements ReadExperienceContract.ReadExperienceView {

    @BindView(R.id.tv_bookCount)
    TextView mBookCount;
    @BindView(R.id.tv_wordNum)
    TextView mWordNum;
    @BindView(R.id.tv_read_time)
    TextView mReadTime;
    @BindView(R.id.iv_back)
    ImageView mIvback;
    @BindView(R.id.textView)
    TextView mTextView;
    @BindView(R.id.chart)
    LineChartView mLineChartView;//折线图
    @BindView(R.id.main_devGrid)
    HorizontalScrollView mMainDevGrid;
    @BindView(R.id.gv_my_experience)
    MyGridView gv_my_experience;
    @BindView(R.id.tv_maxBucket)
    TextView tv_maxBucket;//散点图最大时间段
    @BindView(R.id.id_recyclerview_horizontal)
    RecyclerView mIdRecyclerviewHorizontal;
    @BindView(R.id.title)
    ColorRelativeLayout mTitle;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;

    /**
     * Twenty-five labels: the hours 0 to 23 followed by "0" again; fillAxisLabels pairs label i
     * with x value i.
     */
    String[] hourLabels = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14",
            "15", "16", "17", "18", "19", "20", "21", "22", "23", "0"};
    //散点图适配器
    private ReadExperienceAdapter scattergramAdapter;
    //画轴
    private List<PointValue> pointValues = new ArrayList<PointValue>();
    private List<AxisValue> axisValues = new ArrayList<AxisValue>();
    private int minChartValue = 1;
    private int maxChartValue = 24;
    private int hourCount = 24;
    // 是否显示轴
    private boolean hasAxes = true;
    // 是否显示axis Name
    private boolean hasAxesNames = false;
    private boolean hasLines = true;
    private boolean hasGradientToAlpha = false;
    private boolean hasPoints = true;
    private boolean isCubic = false;
    // 点的形状
    private ValueShape pointShape = ValueShape.CIRCLE;
    private boolean isInteractive = true;
    private boolean hasLabels = true;
    private Viewport viewport;
    private LineChartData chartData;
    float[][] chartValues = new float[maxChartValue][hourCount];
    private List<ReadExperienceBean.RecentReadingBean> recentReadings;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_experience;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
        mTvTitle.setText(R.string.title_my_experience);
        scattergramAdapter = new ReadExperienceAdapter(this);
        gv_my_experience.setAdapter(scattergramAdapter);
        gv_my_experience.setHaveScrollbar(false);
        //横向滑动 recyclerview
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mIdRecyclerviewHorizontal.setLayoutManager(mLinearLayoutManager);
        galleryAdapter = new MyExperienceGalleryAdapter(this);
        mIdRecyclerviewHorizontal.setAdapter(galleryAdapter);
        //折线图
        viewport = new Viewport(mLineChartView.getMaximumViewport());//获取最大画线区域


        // Retry takes the same path as initData, showing the loading page first and then sending
        // the request.
        setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                loadExperienceData();
            }
        });
    }

    @Override
    protected void initData() {
        //显示加载中页面
        showLoading();
        loadExperienceData();
    }

    /**
     * The no-argument Handler binds to the looper of the thread running the field initialiser,
     * here the activity's main thread, so chart updates run on the UI thread; msg.obj carries the
     * largest per-hour minute count as a boxed Integer.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_UPDATE_CHART:
                    // The steps must keep this order: updateChartData builds the line from
                    // pointValues and the x axis from axisValues, so both lists are filled first,
                    // and setChartViewport comes last so its fixed bounds replace whatever the
                    // chart derives from the new data.
                    int max = (int) msg.obj;
                    //坐标数据
                    fillAxisLabels();
                    //折线点数据
                    fillPointValues();
                    //修改样式
                    updateChartData();
                    //修改画图视窗
                    setChartViewport(max);
                    break;
            }
        }
    };
    /**
     * 请求数据
     */
    private void loadExperienceData() {
        LogUtil2.info("thread=" + Thread.currentThread());
        presenter.fetchExperienceData();
    }


    // 填充x轴的坐标
    private void fillAxisLabels() {
        for (int i = 0; i < hourLabels.length; i++) {
            AxisValue value = new AxisValue(i).setLabel(hourLabels[i]);
            axisValues.add(value);
        }
    }

    // 填充y轴的坐标(点的坐标)
    private List<Integer> eveHourReadingTimes = new ArrayList<>();

    private void fillPointValues() {
        // Each point is (hour index, minutes), so point i lines up with axis label i; the minutes
        // were already converted from milliseconds in showReadExperience.
        for (int i = 0; i < eveHourReadingTimes.size(); i++) {
            //将得到的分钟放入折线图的坐标
            PointValue value = new PointValue(i, eveHourReadingTimes.get(i));
            pointValues.add(value);
        }
    }

    // 设置折线样式和坐标轴
    private void updateChartData() {
        List<Line> lines = new ArrayList();
        Line line = new Line(pointValues);
        line.setStrokeWidth(1);
        line.setColor(Color.parseColor("#FFE975"));
        line.setShape(pointShape);
        line.setHasLines(hasLines);
        line.setCubic(isCubic);
        line.setHasLabelsOnlyForSelected(isInteractive);
        line.setHasPoints(hasPoints);
        line.setFilled(hasGradientToAlpha);
        line.setHasLabels(hasLabels);
        lines.add(line);
        chartData = new LineChartData(lines);
        chartData.setBaseValue(Float.NEGATIVE_INFINITY);
        mLineChartView.setInteractive(true);
        mLineChartView.setZoomType(ZoomType.HORIZONTAL);//只在水平方向缩放
        // After this block the chart has only a bottom axis, because the left axis ends up null in
        // both branches.
        if (hasAxes) {
            //x轴
            Axis axisX = new Axis();
            axisX.setHasLines(false);
            axisX.setTextColor(Color.GRAY);
            axisX.setValues(axisValues);//坐标值
            axisX.setLineColor(Color.GRAY);
            axisX.setTextSize(10);
            chartData.setAxisXBottom(axisX);
            //y轴
            Axis axisY = new Axis();
            axisY.setHasLines(false);
            axisY.setTextColor(Color.GRAY);
            axisY.setName("");
            axisY.setTextSize(12);
            chartData.setAxisYLeft(axisY);
            if (hasAxesNames) {
                axisX.setName("Axis X");
                axisY.setName("Axis Y");
            }
            chartData.setAxisXBottom(axisX);
            chartData.setAxisYLeft(axisY);
            chartData.setAxisYLeft(null);
        } else {
            chartData.setAxisXBottom(null);
            chartData.setAxisYLeft(null);
        }
        mLineChartView.setLineChartData(chartData);
    }

    /**
     * 更新折线图的消息
     */
    public static final int MSG_UPDATE_CHART = 0;

    //设置可视区域
    private void setChartViewport(int max) {
        viewport.left = 0;//x最小值
        viewport.bottom = 0;//y最小值
        AppLogger.warn("纵坐标最大值---》" + max);
        // The top gets 20% headroom over the largest value: for max 50 minutes the y range is 0 to
        // 60. Right is fixed at 23, so the x range spans the 24 hourly points.
        viewport.top = (float) (max * 1.20);//y轴的最大值
        viewport.right = hourCount - 1;//x轴的最大值
        // The maximum viewport bounds zooming and scrolling, and setting the current viewport to
        // the same rectangle shows all of it at once.
        mLineChartView.setMaximumViewport(viewport);
        mLineChartView.setCurrentViewport(viewport);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }

    //最近阅读横向列表适配器
    public MyExperienceGalleryAdapter galleryAdapter;

    @Override
    public void showReadExperience(ReadExperienceBean readExperience) {
        // A null result only switches to the error page; the fields and adapters keep whatever
        // they showed before.
        if (readExperience == null) {
            showErrorPage(R.string.get_data_fail);
        } else {
            showContent();
            //最近阅读
            recentReadings = readExperience.getRecentReading();
            galleryAdapter.setRecentReadings(recentReadings);
            //阅历数据
            mBookCount.setText(String.valueOf(readExperience.getBookCount()));
            // Above 10,000 words the count is shown in units of ten thousand, and above
            // 100,000,000 in units of a hundred million, replacing the first text. Integer
            // division truncates: 123,456 gives 12 and 250,000,000 gives 2. Exactly 10,000 still
            // shows as the plain number.
            if (Math.round(readExperience.getWordNum()) > 10000) {
                mWordNum.setText(String.format(getResources().getString(R.string.how_many_tens_of_thousands), Math.round(readExperience.getWordNum()) / 10000));
                if (Math.round(readExperience.getWordNum()) > 100000000) {
                    mWordNum.setText(String.format(getResources().getString(R.string.how_many_hundreds_of_billions), Math.round(readExperience.getWordNum()) / 10000 / 10000));
                }
            } else {
                mWordNum.setText("" + Math.round(readExperience.getWordNum()));
            }

            // Total reading time arrives in milliseconds and is shown in whole minutes, truncated,
            // so 150,000 ms gives 2.
            mReadTime.setText(String.valueOf(readExperience.getTotalReadingTime() / 1000 / 60));
            tv_maxBucket.setText(String.format(this.getResources().getString(R.string.you_like_to_read_time), readExperience.getReadingTimeStatistics().getMaxBucket()));
            //散点图数据
            List<ReadExperienceBean.ScattergramDataBean> scattergramData = readExperience.getScattergramData();
            scattergramAdapter.setItems(scattergramData);
            //画折线图
            List<Integer> eveHourReadingTime = readExperience.getReadingTimeStatistics().getEveHourReadingTime();
            AppLogger.warn("eveHourReadingTime----->" + eveHourReadingTimes.size());

            // An empty hourly list skips the chart entirely, which also keeps Collections.max from
            // throwing on an empty list.
            if (eveHourReadingTime.size() != 0) {
                for (int i = 0; i < eveHourReadingTime.size(); i++) {
                    // Each hour is converted from milliseconds to whole minutes by integer
                    // division, so 90,000 ms becomes 1.
                    eveHourReadingTimes.add(eveHourReadingTime.get(i) / 1000 / 60);
                }
                AppLogger.warn(eveHourReadingTimes.toString());
                //得到最大的
                int max = Collections.max(eveHourReadingTimes);
                // The chart is not drawn here: the message queues the redraw on the handler,
                // carrying max for the viewport height.
                handler.obtainMessage(MSG_UPDATE_CHART, max).sendToTarget();
            }
        }
    }

    @Override
    public void onRequestError(int errorCode, String msg) {
        AppLogger.warn("我的阅历返回的数据----》onError" + msg);
        // Logs the message, then leaves the error code and text to the base class's handleError.
        handleError(errorCode, msg);
    }

}
