/*
 * Draws a plain string as wrapped lines with one Paint, breaking at newline characters and
 * wherever the next character would push the row past width pixels. computeContentHeight, called
 * from onMeasure, runs the same per-character wrap to count rows and sets the measured height.
 * onDraw repeats the wrap to collect the lines and draw them. setText triggers both a new layout
 * and a redraw, so height and drawing follow the new text, and maxLines caps both the counted rows
 * and the drawn rows.
 */
package com.dangdang.reader.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.dangdang.reader.R;
import com.dangdang.reader.util.BookFileUtils;
import com.dangdang.reader.util.DateUtils2;
import com.dangdang.reader.util.LogUtil2;
import com.dangdang.zframework.plugin.PluginManager;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.util.Vector;

/**
 *  绘制文字
 */
public class CYTextView extends View{

	// 最多显示的行数
	private int maxLines = Integer.MAX_VALUE;
	/**
	 * Both measuring and drawing use this paint. Its text size and typeface decide character
	 * widths, so changing them without requestLayout leaves the measured height out of date.
	 */
	private Paint paint = null;
	/** 内容宽度 */
	public int width;
	/** 内容高度 */
	public int contentHeight;

	/**
	 * Rebuilt on every onDraw, with one entry per wrapped row.
	 */
	private Vector<String> lines;
	private String text = "";
	private float lineSpacing = 0;
	
	public CYTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// 在layout文件中配置的属性，自定义的属性要在values文件夹下面的attrs.xml文件中作声明
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CYTextView);  
		// Read as a plain integer in pixels, default 320. It is the wrap limit, not the view's
		// measured width.
		int width = array.getInt(R.styleable.CYTextView_textwidth, 320);
		float textSize = array.getDimension(R.styleable.CYTextView_textSize, DateUtils2.sp2px(context, 13));
		int textColor = array.getColor(R.styleable.CYTextView_textColor, Color.GRAY);
		float lineSpacing = array.getDimension(R.styleable.CYTextView_lineSpacingExtra, 0);
		lines = new Vector<String>(); 
		
		array.recycle(); 
		
		this.width = width;
		this.lineSpacing = lineSpacing;
		this.paint = new Paint();
		this.paint.setAntiAlias(true);
		this.paint.setColor(textColor);
		this.paint.setTextSize(textSize);
		
		setType(context);
	}
	
	/**
	 * Applies the plugin typeface only when a font file path is set and that file exists. Any
	 * exception leaves the default typeface in place.
	 */
	private void setType(Context context) {
		try {
			String q = BookFileUtils.getFontPath();
			if (!TextUtils.isEmpty(q) && new File(q).exists()) {
				Typeface tf = PluginManager.getInstance(context).getTypeface();
				if(tf != null) paint.setTypeface(tf);
			}
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	public void setWidth(int width) {
		this.width = width;
	}
	
	public void setTextColor(int color){
		this.paint.setColor(color);
	}
	
	public void setMaxLines(int lines) {
		this.maxLines = lines;
	}
	
	/**
	 * Rounds to the nearest pixel: 13sp at scale 1.5 gives 19.5 + 0.5 = 20.
	 */
	public int spToPx(Context context, float sp) {
		float scale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (sp * scale + 0.5f);
	}


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        String content = text;
        lines.clear();

        int curTextWidth = 0;
        int rowcount = 0;
        int beginIndex = 0;

        FontMetrics fm = paint.getFontMetrics();
        // Row height is the font's top-to-descent span rounded up, plus the integer part of
        // lineSpacing; each baseline sits one row height below the previous one.
        int textHeight = (int)Math.ceil(fm.descent - fm.top) + (int)lineSpacing;	// 文字的行高
        String showString = "";
        
        for(int i = 0; i < content.length(); ++i) {
        	char c = content.charAt(i);
        	
        	float []textWidthArray = new float[1];
        	String chStr = String.valueOf(c);
        	paint.getTextWidths(chStr, textWidthArray);

        	if(c == '\n') {
        		++rowcount;
        		showString = content.substring(beginIndex, i);
        		lines.addElement(showString);
        		
        		beginIndex = i + 1;
        		curTextWidth = 0;
        	} else if((curTextWidth += (int)Math.ceil(textWidthArray[0])) > width && curTextWidth > (int)Math.ceil(textWidthArray[0])) {
        		// only a line that holds something already wraps, so a character wider than the
        		// whole width stays alone on its line
        		showString = content.substring(beginIndex, i);
        		lines.addElement(showString);
        		
        		beginIndex = i;
        		// Stepping i back makes the loop revisit the character that overflowed, so it
        		// starts the next row. With width 100 and 30px characters, the fourth character
        		// reaches 120 and begins row two.
        		--i;
        		++rowcount;
        		curTextWidth = 0;
        	} else if(i == content.length() - 1) {
        		++rowcount;
        		showString = content.substring(beginIndex, content.length());
        		lines.addElement(showString);
        	}
        	
        }
        
		// Empty text gives zero rows and a height of 2.
		this.contentHeight = rowcount * textHeight + 2;
		
        // j counts drawn rows and stops at maxLines. Each row is drawn at x 2 with its baseline at
        // textHeight * (j + 1).
        for(int i = 0, j = 0; i < rowcount && j != this.maxLines; ++i, ++j) {
        	LogUtil2.info("drawText text=" + lines.elementAt(i));
    		canvas.drawText(lines.elementAt(i), 2, textHeight * j + textHeight, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height comes from the text alone; the parent's height spec does not limit it.
        int height = measureHeight(heightMeasureSpec);
        int width = measureWidth(widthMeasureSpec);
        setMeasuredDimension(width, height);
        setMeasuredDimension(width, height);
    }

	private int measureHeight(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        computeContentHeight();
        int result = this.contentHeight;
        
        return result;
    }
	
	private void computeContentHeight() {
		this.contentHeight = 0;
		String content = text;

		int i = 0;
		int curTextWidth = 0;
		int rowcount = 0;
		
		FontMetrics fm = paint.getFontMetrics();
		int textHeight = (int)Math.ceil(fm.descent - fm.top) + (int)lineSpacing;
		
		for(i = 0; i < content.length(); ++i) {
        	char c = content.charAt(i);
        	
        	float []textWidthArray = new float[1];
        	String chStr = String.valueOf(c);
        	paint.getTextWidths(chStr, textWidthArray);
        	if(c == '\n') {
        		++rowcount;
        		curTextWidth = 0;
        	} else if((curTextWidth += (int)Math.ceil(textWidthArray[0])) > width && curTextWidth > (int)Math.ceil(textWidthArray[0])) {
        		++rowcount;
        		// This is the same revisit as in onDraw, so both passes agree on row breaks while
        		// text, width and paint stay unchanged between them.
        		--i;
        		curTextWidth = 0;
        	} else if(i == content.length() - 1) {
        		++rowcount;
        	}
		}
		
		if(rowcount > this.maxLines) {
			rowcount = this.maxLines;
		}
			
        // Half a row is added for spare space: 3 rows of 20px give 3.5 * 20 = 70.
        this.contentHeight = (int)((rowcount + 0.5) * textHeight);
	}

    private int measureWidth(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // Without an AT_MOST or EXACTLY spec, the width falls back to 500 pixels.
        int result = 500;
        if (specMode == MeasureSpec.AT_MOST) {
            result = specSize;
        } else if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        }
        return result;
    }

	/**
	 * requestLayout lets measureHeight recount rows for the new text, and invalidate redraws it.
	 */
	public void setText(String text) {
		this.text = text;
		requestLayout();
		invalidate();
	}
	
	public String getText() {
		return text;
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Clearing the background drawable's callback on detach stops it holding a reference back
		// to this view.
		Drawable background = getBackground();
		if(background != null){
			background.setCallback(null);
		}
	}
	
}
