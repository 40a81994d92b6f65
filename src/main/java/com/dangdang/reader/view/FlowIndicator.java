package com.dangdang.reader.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.dangdang.reader.R;
import com.dangdang.zframework.util.DensityUtils;

public class FlowIndicator extends View {


    private int count;
    private int customWidth;
    private int customHeight;
    private int selectedColor;
    private int normalColor;
    private float space;
    private float pointRadius;
    private int selection = 0;
    
    Paint paint = new Paint();

    public FlowIndicator(Context context, int normalColor, int selectedColor) {
        super(context);

        initResources(context, normalColor, selectedColor);
    }

    public FlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        
		// 在layout文件中配置的属性，自定义的属性要在values文件夹下面的attrs.xml文件中作声明
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FlowIndicator);  
        count = array.getInteger(R.styleable.FlowIndicator_count, 4);
        space = array.getDimension(R.styleable.FlowIndicator_space, 9);
        pointRadius = array.getDimension(R.styleable.FlowIndicator_point_radius, 9);
        normalColor = array.getColor(R.styleable.FlowIndicator_point_normal_color, 0xffc8c8c8);		//灰色
        selectedColor = array.getColor(R.styleable.FlowIndicator_point_seleted_color, 0xff323232);	//深灰色
        array.recycle(); 
    }
    
    private void initResources(Context context, int normalColor, int selectedColor) {
        space = DensityUtils.dip2px(context, 6);		// 间距
        pointRadius = DensityUtils.dip2px(context, 3);		// 半径
   
        // The colour arguments here are resource ids and are resolved; the attribute constructor
        // instead takes literal colours, whose defaults are opaque.
        this.normalColor = getResources().getColor(normalColor);
        this.selectedColor = getResources().getColor(selectedColor);	
    }

    public void setSize(Rect rect) {
    	if (rect != null) {
    		customWidth = rect.right-rect.left;
    		customHeight = rect.bottom-rect.top;
    	}
    }
    
    public void setSeletion(int select){
    	this.selection = select;
    	invalidate();
    }
   
    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    /**
     * Wraps to the first point after the last; with count 0 selection stays at 0.
     */
    public void selectNext() {
        if (selection<count-1) {
            selection ++;
        } else {
            selection = 0;
        }
        invalidate();
    }

    /**
     * Wraps to the last point; with count 0 selection becomes -1 and nothing is highlighted.
     */
    public void selectPrevious() {
        if (selection>0) {
            selection --;
        } else {
            selection = count-1;
        }
        invalidate();
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAntiAlias(true);
        // Left edge that centres all points: total span is count diameters plus count-1 gaps. With
        // radius 3, space 6, count 4 the span is 42, so a 100px view gives offset 29.
        float offset =  (getWidth() - (pointRadius*2*count + (count - 1)*space))/2;
        for(int i=0; i< count; i++) {
        	if (i == selection) {
        		paint.setColor(selectedColor);
        	} else {
        		paint.setColor(normalColor);
        	}
        	// Centre of point i is one radius past the offset plus i steps of (space + diameter);
        	// padding is added on top of a centring that already used the full width.
        	canvas.drawCircle(getPaddingLeft() + offset + pointRadius + i*(space + pointRadius + pointRadius), getHeight()/2, pointRadius, paint);
        }
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A size from setSize overrides the measure specs only when both sides are non-zero.
        if (customWidth!=0 && customHeight!=0) {
            setMeasuredDimension(customWidth, customHeight);
        } else {
            setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
        }
    }

    /**
     * Determines the width of this view
     * @param measureSpec A measureSpec packed into an int
     * @return The width of the view, honoring constraints from measureSpec
     */
    private int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            // Calculate the width according the views count
            result = (int)(getPaddingLeft() + getPaddingRight()
                           + (count * 2 * pointRadius) + (count-1)*space + 1);
            // Respect AT_MOST value if that was what is called for by measureSpec
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    /**
     * Determines the height of this view
     * @param measureSpec A measureSpec packed into an int
     * @return The height of the view, honoring constraints from measureSpec
     */
    private int measureHeight(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = (int) (2 * pointRadius + getPaddingTop()
                            + getPaddingBottom() + 1);
            // Respect AT_MOST value if that was what is called for by measureSpec
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

}
