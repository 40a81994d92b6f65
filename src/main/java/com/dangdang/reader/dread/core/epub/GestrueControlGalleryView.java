/*
 * Shows a row of images side by side, one page width each, and keeps at most the current page and
 * its two neighbours as children; pages that drop out are recycled into a cache that the adapter
 * reuses. Each touch gesture is classified once as a horizontal swipe that scrolls pages through a
 * Scroller, a vertical drag that shrinks and fades the current page, a pan of a zoomed page, or a
 * two-finger pinch that scales and rotates it. Scale, translation and rotation apply only to the
 * current page, at draw time through a Matrix, and the darkness of the background follows the
 * scale. When a gesture ends, updateMode picks a mode, updateAnimationTarget sets target values,
 * and a timed animator moves towards them through the SeekCallback methods; ending in overview
 * mode or while exiting finishes the host Activity. setGalleryData or setViewSize must run before
 * layout and before startEnterAnimation, because page positions and minScale divide by the view
 * width.
 */
package com.dangdang.reader.dread.core.epub;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Scroller;

import com.dangdang.reader.dread.data.GallaryData;
import com.dangdang.reader.util.DateUtils2;
import com.dangdang.reader.view.FlowIndicator;
import com.dangdang.reader.view.SeekCallback;
import com.dangdang.reader.view.TimedProgressAnimator;

import java.util.LinkedList;
import com.dangdang.zframework.util.DensityUtils;

/**
 * 图片浏览控件：横滑翻页、双指缩放旋转、竖滑退出
 */
public class GestrueControlGalleryView extends ViewGroup implements SeekCallback{

	private static final float DEFAULT_SCALE = 1.0f;
	private static final float DEFAULT_OFFSET_X = 0.0f;
	private static final float DEFAULT_OFFSET_Y = 0.0f;
	private static final float DEFAULT_ROTATION = 0.0f;
	private static final int   ALPHA_MIN = 0;
	private static final int   ALPHA_MAX = 255;
	private static final float DEFAULT_MIN_SCALE = 1f;
	// mode
	public static final int MODE_OVERVIEW = 0;
	/**
	 * Targets per mode, as set in updateAnimationTarget: OVERVIEW returns to the image's on-page
	 * rect at minScale, PAGE returns to scale 1 with no offset or rotation, and ZOOM keeps the
	 * current scale and clamps the offset.
	 */
	public static final int MODE_PAGE = 1;
	public static final int MODE_ZOOM = 2;
	// -------------init
	private LinkedList<View> cachedViews;
	private Scroller scroller;
	private int currentPageIndex = 0;
	private VelocityTracker velocityTracker;
	private static final int FLING_VELOCITY = 1000;
	/**
	 * Cached copy of getScrollX used for page arithmetic; it is refreshed in onLayout,
	 * computeScroll and after each swipe step.
	 */
	private int scrollX = 0;
	private int touchSlop = 0;
	/**
	 * A touch state is fixed on the first move past touchSlop; it goes back to NONE on ACTION_DOWN
	 * and when the animator stops.
	 */
	private static final int TOUCH_NONE = 0;
	private static final int TOUCH_SWIPE = 1; // 横滑
	private static final int TOUCH_PAN = 2; // 双指放大后拖动
	private static final int TOUCH_DISMISS = 3; // 竖滑
	private static final int TOUCH_PINCH = 4; // 双指放大or旋转
	private int touchState = TOUCH_NONE;
	
	private float fitOffsetX, fitOffsetY;// 图片显示在原位置时的偏移量
	private float rotation = DEFAULT_ROTATION, scale = DEFAULT_SCALE;
	// 处理Scroll时的scale/translate
	private float translateX = DEFAULT_OFFSET_X, translateY = DEFAULT_OFFSET_Y;
	private Matrix matrix = new Matrix();
	private float downX, downY;
	/**
	 * pivot is the view centre, or the finger midpoint when a pinch starts; midpoint follows the
	 * fingers and is the rotation centre in dispatchDraw.
	 */
	PointF pivot = new PointF(), midpoint = new PointF(); // center of view/
																// touch point
	private int mode;
	private GallaryData galleryData;
	private DecryptedImageAdapter adapter;
	private GalleryPageListener pageChangeListener;
	private ScaleModeListener scaleModeListener;
	private int viewWidth, viewHeight;
	
	private View.OnClickListener galleryClickListener;
	private int alpha = ALPHA_MIN;
	private float minScale; // 初始化时，图片宽度与view宽度之比（通常小于1）
	private boolean initPending = true; // 尚未执行进入动画
	private boolean exiting = false; // 正在退出:finish.
	/**
	 * Created lazily with a 300 ms duration and this view as its callback.
	 */
	private TimedProgressAnimator scrollAnimator;
	private FlowIndicator flowIndicator;
	/**
	 * Values captured in onStartTracking that onProgress interpolates from.
	 */
	private float startTranslateX, startTranslateY,
					startScale, startRotation;
	/**
	 * Overscroll allowed past the first and last page, 80dp converted to pixels.
	 */
	private int edgeSlop;
	/**
	 * A negative id suppresses the page broadcast.
	 */
	private int galleryId;
	
	private float startSpan = 1.0f, currentSpan = 1.0f;
	private float startAngle;
	private float pinchStartScale = 1.0f, pinchStartTranslateX =0f,pinchStartTranslateY = 0f;
	
	// 用于滑动结束的动画
	private float animTranslateX, animTranslateY, animRotation,animScale;
	
	public GestrueControlGalleryView(Context context) {
		super(context);
		init(context);
	}
	
	public GestrueControlGalleryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	private void init(Context context) {
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		cachedViews = new LinkedList<View>();
		edgeSlop = DensityUtils.dip2px(getContext(),80f);
	}
	
	/**
	 * The page size is taken from the width and height of the image rect. The indicator gets the
	 * page count here only if it was set before this call.
	 */
	public void setGalleryData(GallaryData data) {
		this.galleryData = data;
		Rect r = galleryData.getImageRect();
		int w = r.right-r.left, h = r.bottom-r.top;
		setViewSize(w, h);
		if(flowIndicator != null)
			flowIndicator.setCount(galleryData.getCount());
	}

	/** 设置ViewSize */
	public void setViewSize(int width, int height) {
		this.viewWidth = width;
		this.viewHeight = height;
		pivot.x = viewWidth / 2;
		pivot.y = viewHeight / 2;
		midpoint.x=pivot.x;
		midpoint.y=pivot.y;
	}

	public void setGalleryId(int id) {
		galleryId = id;
	}

	public int getGalleryId() {
		return galleryId;
	}

	public GallaryData getGalleryData() {
		return galleryData;
	}

	/**
	 * The old adapter's cache is cleared; requestLayout makes onLayout load the visible pages from
	 * the new adapter.
	 */
	public void setAdapter(DecryptedImageAdapter adapter) {
		if (this.adapter != null)
			this.adapter.clearCache();
		this.adapter = adapter;
		this.requestLayout(); // remeasure the gallery and add new views if
		// needed
	}

	public DecryptedImageAdapter getAdapter() {
		return adapter;
	}

	public void setFlowIndicator(FlowIndicator flow) {
		flowIndicator = flow;
	}

	/** 监听当前页面变化 */
	public void setGalleryPageChangeListener(GalleryPageListener listener) {
		pageChangeListener = listener;
	}
	
	public void setOnScaleModeChangeListener(ScaleModeListener listener) {
		scaleModeListener = listener;
	}
	
	/**
	 * 获得一个缓存的View用于显示图片
	 */
	private View getCachedView() {
		// Returns null when the cache is empty, and the adapter is then handed no view to reuse.
		if (cachedViews == null || cachedViews.size() == 0)
			return null;
		return cachedViews.removeFirst();
	}

	public void setOnGalleryClickListener(View.OnClickListener listener) {
		galleryClickListener = listener;
		// Also installed as this view's own click listener, which fires through super.onTouchEvent
		// when no gesture claims the touch.
		this.setOnClickListener(galleryClickListener);
	}

	public interface GalleryPageListener {
		public void onPageChanged(GallaryData data,int galleryId,int pagePosition);
	}
	
	public interface ScaleModeListener{
		void onScaleModeChanged(int mode);
	}

	/** 当前页索引 */
	public int getCurrentPageIndex() {
		return currentPageIndex;
	}

	public boolean isInitPending() {
		return initPending;
	}

	/** 从图片原位置放大进入 */
	public void startEnterAnimation() {
		// Runs once: fitToImage places the page over its on-page rect in MODE_PAGE, then the
		// animator grows it to scale 1 with no offset.
		if (initPending) {
			initPending = false;
			fitToImage();
			startScrollAnimator();
		}
	}

	public void onScrollSettled() {
		// Does nothing while the page scroller is still moving, or when the scrolled page is not
		// the current page. Example: viewWidth 1000 and scrollX 2000 give page 2. From ZOOM it
		// animates back to page view; otherwise it sets exiting, centres the pivot and animates
		// back to the image rect, after which onStopTracking finishes the Activity.
		if (!scroller.isFinished()) {
			return;
		}
		scrollX = getScrollX();
		// check current scroll mode
		boolean isStop = Math.abs(scrollX / viewWidth) == this.currentPageIndex;
		
		if(!isStop) return;
		
		if (mode == MODE_ZOOM) {
			setMode(MODE_PAGE);
			updateAnimationTarget();
			startScrollAnimator();
		} else if (!exiting) {
			exiting = true;
			setMode(MODE_OVERVIEW);
			pivot.x = viewWidth / 2;
			pivot.y = viewHeight / 2;
			updateAnimationTarget();
			startScrollAnimator();
		}
		
	}

	/**
	 * 发送页面变化的广播
	 */
	private void sendPageBroadcast() {
		if(galleryId<0){
			return ;
		}
		Intent pageIntent=new Intent(GalleryView.ACTION_GALLERY_PAGE_CHANGE);
		pageIntent.putExtra("keyGalleryPageIndex",currentPageIndex);
		pageIntent.putExtra("keyGalleryId",galleryId);
		// broadcastIntent limits delivery to this app's package.
		broadcastIntent(pageIntent);
	}

	/**
	 * Example: rect left 100 and right 500 with viewWidth 1000 give minScale 0.4; the rect centre
	 * 300 minus the view centre 500 gives fitOffsetX -200.
	 */
	private void fitToImage() {
		Rect rImgRect = galleryData.getImageRect();
		
		// min缩放大小,由于整个ViewGroup的具体的宽高在Layout之前已经调用setViewSize设置好了
		minScale = (float)rImgRect.width()/(float)viewWidth;

		// translate offset
		fitOffsetX = (rImgRect.left + rImgRect.right - viewWidth) / 2.0f;
		fitOffsetY = (rImgRect.top + rImgRect.bottom - viewHeight) / 2.0f;

		// The current state now matches the overview target, so the enter animation starts from
		// the image's on-page position.
		scale = minScale;
		translateX = fitOffsetX;
		translateY = fitOffsetY;
		this.rotation = DEFAULT_ROTATION;
		setMode(MODE_PAGE);

		updateAnimationTarget();
	}

	/**
	 * Background alpha is 0 below minScale, 255 at scale 1 or more, and linear between. Example:
	 * minScale 0.4 and scale 0.7 give percent 0.5 and alpha 127.
	 */
	private void updateAlpha() {
		if(scale<minScale){
			this.alpha=ALPHA_MIN;
		}else if(scale>=DEFAULT_SCALE){
			this.alpha=ALPHA_MAX;
		}else {//minScale~1
			float left=DEFAULT_SCALE-minScale;
			float percent=(scale-minScale)/left*1.0f;
			this.alpha=(int)(ALPHA_MAX*percent);
		}
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Black fill behind the pages; its alpha follows the scale.
		canvas.drawARGB(alpha, 0, 0, 0);
		
		int childCount=getChildCount();
		View child=null;
		int indexOfPage=-1;
		//画所有子页面
		for (int i = 0; i < childCount; i++) {
			child=getChildAt(i);
			// The Integer tag is the page index.
			indexOfPage=(Integer)child.getTag();
			canvas.save();
			
			matrix.reset();
			// Transforms are applied in order: scale about the view centre, then translate, then
			// rotate about the finger midpoint. Other pages get an identity matrix.
			if(indexOfPage==this.currentPageIndex){//只有当前页应用缩放/平移/旋转
				matrix.postScale(scale, scale, viewWidth  / 2,viewHeight / 2);
				matrix.postTranslate(translateX,translateY);
				matrix.postRotate(this.rotation,midpoint.x ,midpoint.y);
			}
			canvas.setMatrix(matrix);
			drawChild(canvas, child, this.getDrawingTime());
			canvas.restore();
			
		}
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Once a gesture is classified, every later move is intercepted so children never see it.
		if (ev.getAction() == MotionEvent.ACTION_MOVE && touchState != TOUCH_NONE)
			return true;
		if (touchState == TOUCH_PINCH || exiting)
			return true;
		boolean result = true;
		float x = ev.getX();
		float y = ev.getY();
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			// requestLayout on down makes sure the neighbouring pages are loaded before a swipe.
			requestLayout();
			downX = x;
			downY = y;
			this.pinchStartTranslateX = translateY;
			this.pinchStartTranslateY = translateX;
			touchState = TOUCH_NONE;
			break;
		// A second finger while no gesture is set starts a pinch and records the starting scale,
		// span, angle and pivot.
		case MotionEvent.ACTION_POINTER_DOWN:
			if (touchState == TOUCH_NONE) {
				touchState = TOUCH_PINCH;
				pinchStartScale = scale;
				pinchStartTranslateX = translateY;
				pinchStartTranslateY = translateX;
				startSpan = getSpan(ev);
				startAngle = getAngle(ev);
				computeMidpoint(pivot, ev);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// 从初始的toucnState，判断拖动方向，不允许方向变换
			boolean xMoved = (int) Math.abs(x - downX) > touchSlop;
			boolean yMoved = (int) Math.abs(y - downY) > touchSlop;
			if(!isScaling()){
				if (xMoved && mode!=MODE_ZOOM) {
					touchState = TOUCH_SWIPE; // 水平方向，则修改touchState
				} else if (yMoved && mode!=MODE_ZOOM) { // 非缩放模式下竖直滑动
					touchState = TOUCH_DISMISS;
				}else if((xMoved||yMoved)&&mode==MODE_ZOOM){
					touchState=TOUCH_PAN;
				}
			}
			break;
		default:
			break;
		}
		
		// Only an unclassified touch is left to the default ViewGroup decision.
		if (touchState == TOUCH_NONE) {
			result = super.onInterceptTouchEvent(ev);
		}
		return result;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// While exiting, all touches are swallowed.
		if (exiting)
			return true;
		
		boolean result = true;
		// The tracker is obtained lazily and recycled at the end of a swipe.
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		
		int action = event.getAction();
		float x = event.getX();
		float y = event.getY();
		
		switch (action & MotionEvent.ACTION_MASK) {
		default:
			break;
		case MotionEvent.ACTION_DOWN: // 第一个手指按下
			requestLayout();
			downX = x;
			pinchStartTranslateX = translateY;
			pinchStartTranslateY = translateX;
			touchState = TOUCH_NONE;
			break;
			
		case MotionEvent.ACTION_POINTER_DOWN:
			// A second finger is ignored during a swipe or pan, and a pinch starts only with
			// exactly two pointers.
			if (touchState == TOUCH_SWIPE || touchState == TOUCH_PAN) {
				break;
			}
			if (event.getPointerCount() == 2) {
				if (!isScaling())
					startSpan = getSpan(event);
				if (touchState != TOUCH_PINCH) {
					touchState = TOUCH_PINCH;
					pinchStartScale = scale;
					pinchStartTranslateX = translateY;
					pinchStartTranslateY = translateX;
					computeMidpoint(pivot, event);
					startAngle = getAngle(event);
				}
			}
			break;
			
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (touchState == TOUCH_SWIPE) {// 结束横滑
				// Velocity in pixels per second; the threshold is also 1000. A positive vX (finger
				// moving right) goes to the previous page. Example: vX 1500 on page 3 goes to page
				// 2; slower flings snap to the nearest page.
				velocityTracker.computeCurrentVelocity(FLING_VELOCITY);
				int vX = (int) velocityTracker.getXVelocity();
				if (vX > FLING_VELOCITY && currentPageIndex - 1 >= 0) {
					scrollToPage(currentPageIndex - 1);
				} else if (vX < -FLING_VELOCITY &&currentPageIndex + 1 < adapter.getCount()) {
					scrollToPage(currentPageIndex + 1);
				} else {
					snapToPage();
				}
				if (velocityTracker != null) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				scrollX = getScrollX();
				touchState = TOUCH_NONE;
				return result;
			} else if(touchState==TOUCH_PAN){ 
				//超出了范围,启动Animator,同伸缩一致
				updateAnimationTarget();
				startScrollAnimator();
				return result;
			}else if (touchState == TOUCH_PINCH || touchState == TOUCH_DISMISS) {
				// A transformed page animates to the target of the mode chosen by updateMode;
				// otherwise the state simply resets.
				if (isTransformed()) {
					updateMode();
					updateAnimationTarget();
					startScrollAnimator();
				} else {
					touchState = TOUCH_NONE;
				}
				return result;
			}
			// Events not consumed above reach super.onTouchEvent, which delivers the click.
			break;
		case MotionEvent.ACTION_MOVE:
			// dx is positive when the finger moves left, which matches the sign of scrollBy.
			int dx = (int) (downX - x);
			boolean cx = Math.abs(dx) > touchSlop;
			
			int dy = (int) (downY - y);
			boolean cy = Math.abs(dy) > touchSlop;
			
			// Classification happens here as well for touches that reach this view without going
			// through interception.
			if (touchState == TOUCH_NONE && (cx || cy)) {
				if (!scroller.isFinished()) {
					scroller.abortAnimation();
				}
				if (touchState != TOUCH_PINCH) {// 模式变化 画面变化太过突兀
					if(!isScaling()){
						if (mode == MODE_ZOOM) { // 当前缩放
							touchState = TOUCH_PAN;
						} else if (cx) {
							touchState = TOUCH_SWIPE;
						} else if (cy) {
							touchState = TOUCH_DISMISS;
							// A vertical drag first snaps the scroll back to the current page.
							scrollTo(currentPageIndex * viewWidth, 0); // stop
							// scrolling
							requestLayout();
						}
					}
				}
			}
			
			if (touchState == TOUCH_SWIPE) {// 横滑
				// downX is reset on each step, so dx during a swipe is a per-event delta; downY is
				// not, so dy for a dismiss is the total drag.
				downX = x;
				if (dx < 0) { // the gallery moves up :left
					// Left overscroll is capped at -edgeSlop. Example: edgeSlop 200, scrollX -150
					// and dx -100 give a step of max(-50, -100) = -50, ending at -200.
					if (scrollX > -edgeSlop) {
						scrollBy(Math.max(-edgeSlop - scrollX, dx), 0);
						requestLayout();
					}
				} else if (dx > 0) { // the gallery moves down:right
					// edgeSlop: allowed overscroll distance past the last page
					int maxDX = (adapter.getCount() - 1) * viewWidth - scrollX + edgeSlop;
					if (maxDX > 0) {
						scrollBy(Math.min(maxDX, dx), 0);
						requestLayout();
					}
				}
				scrollX = getScrollX();
				return result;
			} else if (touchState == TOUCH_DISMISS) {// 竖滑
				float overGap = Math.abs(dy);
				float half = viewHeight / 2;
				// Scale is 1 with no drag and 0 at half the height, floored at half of minScale.
				// Example: viewHeight 1000 and dy 250 give scale 0.5.
				scale = 1 - overGap / half;
				scale = Math.max(minScale * 0.5f, scale);
				this.translateY = -dy;
				updateAlpha();
				invalidate();
				return result;
			}else if (touchState == TOUCH_PAN) {
				translateX = this.pinchStartTranslateY-dx;
				translateY = this.pinchStartTranslateX-dy;
				invalidate();
				return result;
			}else if (touchState == TOUCH_PINCH) {
				if (event.getPointerCount() == 2) {
					if(isScaling()){
						scrollAnimator.stop();
					}
					// Rotation in degrees relative to the finger angle when the pinch started.
					rotation = getAngle(event) - startAngle;
					{
						currentSpan = getSpan(event);
						float spanScale = currentSpan / startSpan;
						// 比值为0时按1处理
						if (spanScale == 0) {
							spanScale = 1f;
						}
						scale = spanScale * pinchStartScale;
						// The scale never drops below 0.1 during a pinch.
						scale = Math.max(scale, 0.1f);
						updateAlpha();
					}
					
					computeMidpoint(midpoint, event);
					
					if(mode==MODE_ZOOM){
						//由于默认的缩放时是在中心点上缩放的,手指接触点越远离中心点,平移要求就多,所以必须重新计算平移偏移量
						translateX = this.pinchStartTranslateY + (midpoint.x-pivot.x);
						translateY = this.pinchStartTranslateX + (midpoint.y-pivot.y);
					}else{
						translateX = midpoint.x-pivot.x;
						translateY = midpoint.y-pivot.y;
					}
					
					invalidate();
					return result;
				}
			}
			break;
		}
		
		result = super.onTouchEvent(event);
		return result;

	}
	
	private boolean isTransformed() {
		return scale != DEFAULT_SCALE || translateX != 0 || startTranslateY != 0 || rotation != DEFAULT_ROTATION;
	}
	
	/**
	 * The listener is notified on every call, even when the mode is unchanged.
	 */
	private void setMode(int mode) {
		this.mode = mode;
		if (scaleModeListener != null) {
			scaleModeListener.onScaleModeChanged(mode);
		}
	}
	
	/**
	 * 手势结束后根据当前缩放比例确定模式
	 */
	private void updateMode() {
		// Scale from minScale to 1 returns to page view, below minScale exits to overview, and
		// above 1 zooms; a page coming out of overview goes to page view instead.
		if (scale >= minScale && scale <= DEFAULT_SCALE) {
			setMode(MODE_PAGE);
		} else if (scale < minScale) {
			setMode(MODE_OVERVIEW);
		} else {
			setMode(mode == MODE_OVERVIEW ? MODE_PAGE : MODE_ZOOM);
		}
		
	}
	
	/**
	 * 根据当前模式计算动画的目标状态
	 */
	private void updateAnimationTarget() {
		// mode
		switch (mode) {
		case MODE_PAGE: {
			this.animRotation = DEFAULT_ROTATION;
			this.animScale = DEFAULT_SCALE;
			animTranslateX = 0;
			animTranslateY = 0;
		}
			break;
		case MODE_OVERVIEW: {
			this.animRotation = DEFAULT_ROTATION;
			this.animScale = minScale;
			animTranslateX = fitOffsetX;
			animTranslateY = fitOffsetY;
			sendPageBroadcast();
		}
			break;
		case MODE_ZOOM: {
			this.animRotation = DEFAULT_ROTATION;
			this.animScale = scale;
			clampTranslateX();
			clampTranslateY();
		}
			break;
		default:
			break;
		}

	}

	private void clampTranslateX() {
		// 缩放后水平方向允许的最大偏移量
		float offsetRange = viewWidth / 2 * (scale-1f);

		if (translateX > offsetRange)
			animTranslateX = offsetRange;
		else if (-translateX > offsetRange)
			animTranslateX = -offsetRange;
		else {
			animTranslateX = translateX;
		}
	}

	private void clampTranslateY() {
		// dScale fits the image width to the view width. Example: a 400x300 image with viewWidth
		// 1000 gives dScale 2.5, and scale 2 gives a height of 1500; with viewHeight 1200 the
		// range is 150.
		float dScale = (float) viewWidth / galleryData.getImageRect().width(); // gallery是否填充宽度了
		float imgViewHeight = galleryData.getImageRect().height() * dScale * scale;// 图片缩放后对应的height
		
		if (imgViewHeight <= viewHeight) {
			animTranslateY = 0;
		} else {
			// 图片对应的viewHeight在gallery之外的高度
			float offsetRange = (imgViewHeight - viewHeight) / 2;
			if (translateY > offsetRange) {
				animTranslateY = offsetRange;
			} else if (-translateY > offsetRange) {
				animTranslateY = -offsetRange;
			} else
				animTranslateY = translateY;
		}
	}
	
	
	
	private boolean isScaling(){
		return scrollAnimator!=null&&scrollAnimator.isRunning();
	}
	
	private void snapToPage() {
		// Rounds to the nearest page. Example: scrollX 1600 with width 1000 gives (1600+500)/1000
		// = 2.
		int newPageIndex = (scrollX + viewWidth / 2) / viewWidth;
		scrollToPage(newPageIndex);
	}

	public void scrollToPage(int newPageIndex) {
		int pageCount = adapter.getCount();
		// The index is clamped to [0, count-1]. The listener fires only on a change, but the
		// indicator is always updated.
		newPageIndex = (newPageIndex<0)?0:newPageIndex;
		newPageIndex = newPageIndex >= pageCount ? pageCount - 1 : newPageIndex;
		boolean changed = (currentPageIndex != newPageIndex);
		currentPageIndex = newPageIndex;
		if (changed&&pageChangeListener!= null)
			pageChangeListener.onPageChanged(galleryData, galleryId, currentPageIndex);
		setFlowIndicatorSelection(currentPageIndex);
		
		int newScrollX = newPageIndex * viewWidth;
		int dx = newScrollX - scrollX;
		// The duration is half the distance in ms. Example: 600 px scrolls in 300 ms.
		int duration = Math.abs(dx) / 2;
		scroller.startScroll(scrollX/* startScrollX */, 0, dx, 0, duration);
		invalidate(); // 刷新当前的gallery，然后展现出onLayout
	}

	public void setCurrentPage(int position) {
		// Jumps without animation and ignores indexes that are out of range or already current.
		if (position >= 0 && position < adapter.getCount() && position != currentPageIndex) {
			currentPageIndex = position;
			scrollTo(currentPageIndex * viewWidth, 0);
			if(pageChangeListener!= null)
				pageChangeListener.onPageChanged(galleryData, galleryId, currentPageIndex);
			requestLayout();
		}
	}

	private void setFlowIndicatorSelection(int position) {
		if (flowIndicator != null) {
			flowIndicator.setSeletion(position);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Nothing is laid out until the adapter has pages. Offscreen pages are recycled first so
		// their views can be reused by the loads that follow.
		if (adapter == null || adapter.getCount() <= 0) {
			return;
		}
		
		this.scrollX = getScrollX();
		this.recycleOffscreenPages();
		this.loadVisiblePages();
		int childCount = this.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			} else {
				int indexOfPage=(Integer)child.getTag();
				// Each page is placed at its index times viewWidth, shifted by the scroll.
				int left=(-scrollX)+viewWidth*(indexOfPage);
				int top=0;
				int right=(-scrollX)+viewWidth*(indexOfPage)+viewWidth;
				int bottom=viewHeight;
				child.layout(left,top,right,bottom);
			}
		}
	}
	
	///////////////////////////////////////////////////////////侦听页面滚动然后回收/加载页面
	private void loadVisiblePages() {
		// Integer division truncates toward zero, so a left overscroll such as -150/1000 still
		// maps to page 0.
		int currentPage=Math.abs(scrollX / viewWidth);
		loadAtPage(currentPage);
		loadPreviousPage(currentPage-1);
		loadNextPage(currentPage+1);
	}
	
	private void loadAtPage(int currentPageIndex){
		loadPage(currentPageIndex);
	}
	
	private void loadPreviousPage(int previousPageIndex){
		if(previousPageIndex>=0){
			loadPage(previousPageIndex);
		}
	}
	
	private void loadNextPage(int nextPageIndex){
		if(nextPageIndex<adapter.getCount()){
			loadPage(nextPageIndex);
		}
	}
	
	private void loadPage(int pageIndex){
		ImageView view = findChildForIndex(pageIndex);
		// A view is created only when no child carries that page tag. It is added at index 0 and
		// measured to exactly the page size.
		if (view == null) {
			view = (ImageView) adapter.getView(pageIndex,
					getCachedView(), this);
			this.addViewInLayout(view, 0, new LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT));
			int width = MeasureSpec.EXACTLY | viewWidth;
			int height = MeasureSpec.EXACTLY | viewHeight;
			view.measure(width, height);
		}
	}
	
	/**
	 * 根据位置找到已经加载过的图片;没有加载则返回null
	 */
	private ImageView findChildForIndex(int pageIndex) {
		ImageView imageView = null;
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			imageView=(ImageView)getChildAt(i);
			if (imageView != null&& ((Integer) imageView.getTag()).intValue() == pageIndex)
				return imageView;
		}
		return null;
	}
	
	/**
	 * 将非当前的图片回收--不是和当前页相邻的图片回收--总共3页
	 */
	private void recycleOffscreenPages() {
		int currentPage = Math.abs(scrollX / viewWidth);
		GalleryImageView currentView = null;

		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			currentView = (GalleryImageView) getChildAt(i);
			if (currentView != null) {
				int indexOfPage = ((Integer) currentView.getTag()).intValue();
				// Keeps the current page and its two neighbours; removed views are recycled and
				// queued in cachedViews for loadPage.
				if (indexOfPage != currentPage && indexOfPage != currentPage - 1 && indexOfPage != currentPage + 1) {
					removeViewInLayout(currentView);
					currentView.recycle();
					cachedViews.add(currentView);
				}
			}
		}
	}
	
	/////////////////////////////////////////////////////MEASURE
	@Override
	protected void onMeasure(int widthMS, int heightMS) {
		int width = 0;
		int height = 0;
		// An UNSPECIFIED spec falls back to the page size; children are always measured to exactly
		// one page.
		switch (MeasureSpec.getMode(widthMS)) {
		case MeasureSpec.UNSPECIFIED:// 0
			width = viewWidth;
			break;
		default:
			width = MeasureSpec.getSize(widthMS);
			break;
		}
		
		switch (MeasureSpec.getMode(heightMS)) {
		case MeasureSpec.UNSPECIFIED:// 0
			height = viewHeight;
			break;
		default:
			height = MeasureSpec.getSize(heightMS);
			break;
		}
		setMeasuredDimension(width, height);
		int cnt = getChildCount();
		int childWidthMS = MeasureSpec.EXACTLY | viewWidth;
		int childHeightMS = MeasureSpec.EXACTLY | viewHeight;
		for (int i = 0; i < cnt; i++) {
			View child = getChildAt(i);
			child.measure(childWidthMS, childHeightMS);
		}
	}

	@Override
	public void computeScroll() {
		// Steps the Scroller animation and keeps scrollX in sync with it.
		if (scroller.computeScrollOffset()) {
			scrollX = scroller.getCurrX();
			scrollTo(scrollX, 0);
			requestLayout(); // NOTE:
								// 必须改变到正确的位置，否则view的位置未变化，出现了前后两张图片同时显示的bug
			postInvalidate();
		}
	}

	public void clearAllPages() {
		adapter.clearCache();
		cachedViews.clear();
		int cnt = getChildCount();
		for (int i = 0; i < cnt; i++) {
			// Always takes child 0, because each removal shifts the remaining children down.
			GalleryImageView imageView = (GalleryImageView) getChildAt(0);
			if (imageView != null) {
				removeViewInLayout(imageView);
				imageView.recycle();
			}
		}
	}

	////////////////////////////////////////////////////////////////////////滚动相关动画
	private void startScrollAnimator() {
		if (scrollAnimator == null) {
			scrollAnimator = new TimedProgressAnimator(300, this);
		}
		// The animator is restarted on every call.
		scrollAnimator.stop();
		scrollAnimator.start();
	}

	/**
	 * Distance between the first two pointers, or 0 with fewer than two.
	 */
	private float getSpan(MotionEvent ev) {
		float span = 0;
		if (ev.getPointerCount() >= 2) {
			float xx, yy;
			xx = ev.getX(0) - ev.getX(1);
			yy = ev.getY(0) - ev.getY(1);
			span = (float) Math.sqrt(xx * xx + yy * yy);
		}
		return span;
	}

	private float getAngle(MotionEvent ev) {
		float angle = 0f;
		if (ev.getPointerCount() >= 2) {
			double xx;
			xx = ev.getX(0) - ev.getX(1);
			// Degrees in the range (-180, 180] from atan2.
			angle = (float) Math.toDegrees(Math.atan2(ev.getY(0) - ev.getY(1),xx));
		}
		return angle;
	}

	private void computeMidpoint(PointF point, MotionEvent ev) {
		float x = 0;
		float y = 0;
		// With fewer than two pointers the point is left unchanged.
		if (ev.getPointerCount() >= 2) {
			x = (ev.getX(0) + ev.getX(1)) / 2;
			y = (ev.getY(0) + ev.getY(1)) / 2;
			point.set(x, y);
		}
	}
	
	////////////////////////////////////////////////////////////////底层动画级别
	@Override
	public void onProgress(float seekValue) {
		// Each value moves linearly from start (seekValue 0) to target (seekValue 1). Example:
		// start scale 0.4 and target 1 at 0.5 give 0.7.
		float dE=1f-seekValue;
		translateX = animTranslateX + (startTranslateX - animTranslateX) * dE;
		translateY = animTranslateY + (startTranslateY - animTranslateY) * dE;
		
		//midpoint[translate+scaleCenter]=>midpoint[endPoint]
		{
			// The rotation centre moves with the translation.
			midpoint.x = translateX + pivot.x;
			midpoint.y = translateY + pivot.y;
		}
		
		rotation = animRotation + (startRotation - animRotation) * dE;
		scale = this.animScale + (startScale - animScale) * dE;
		
		//背景透明度随缩放变化，也一并更新
		updateAlpha();
		
		postInvalidate();
	}
	
	@Override
	public void onStartTracking() {
		startScale = scale;
		// % keeps the sign, so values below -180 wrap up: -270 becomes 90, and the animation to 0
		// turns the short way.
		startRotation = rotation % 360.0f;
		startTranslateX = translateX;
		startTranslateY = translateY;
		if (startRotation < -180) {
			startRotation = 360 + startRotation;
		}
	}
	
	@Override
	public void onStopTracking() {
		// -----------------------reset------------------------
		animTranslateX = 0;
		animTranslateY = 0;
		animRotation = DEFAULT_ROTATION;
		animScale = DEFAULT_SCALE;
		touchState = TOUCH_NONE;
		
		if (exiting || mode == MODE_OVERVIEW) {
			((Activity) getContext()).finish();
		}
	}

	////////////////////////////////////////////////////////////////////////发送广播
	/**
	 * 发送应用内广播
	 */
	private void broadcastIntent(Intent broadcast) {
		if(broadcast!=null){
			broadcast.setPackage(getContext().getPackageName());
			getContext().sendBroadcast(broadcast);
		}
	}

	
}
