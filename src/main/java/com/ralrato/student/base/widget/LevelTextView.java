/*
 * Shows a level label as text over a badge background chosen by level. init fills a default list
 * of five drawables for levels 1 to 5 and sets the text colour and gravity. setBackgroundImages
 * can replace that list. setLevel then sets the text, picks the badge by index from the list and
 * derives the padding from the text size.
 */
package com.ralrato.student.base.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.ralrato.student.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 绘制等级标签
 */

public class LevelTextView extends AppCompatTextView {
    /**
     * Index 0 holds the level 1 badge and index 4 the level 5 badge; setLevel reads indexes 0 to 4
     * directly.
     */
    private List<Integer> levelIcons = new ArrayList<>();

    private void init() {
        levelIcons.add(R.drawable.icon_level_1);
        levelIcons.add(R.drawable.icon_level_2);
        levelIcons.add(R.drawable.icon_level_3);
        levelIcons.add(R.drawable.icon_level_4);
        levelIcons.add(R.drawable.icon_level_5);
        setTextColor(getResources().getColor(R.color.color_f4b34b));
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }

    public LevelTextView(Context context) {
        super(context);
        init();
    }

    public LevelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LevelTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 设置背景图片
     */
    public void setBackgroundImages(Integer... image) {
        // The list is cleared before anything is added, so a null argument leaves it empty.
        levelIcons.clear();
        if (image != null) {
            Collections.addAll(levelIcons, image);
        }
    }

    /**
     * @param levelType 等级显示文字
     * @param level     等级
     */
    public void setLevel(String levelType, String level) {

        // A missing label or level hides the whole view instead of showing a partial badge, and
        // the method returns before any text or background is set.
        if (TextUtils.isEmpty(levelType) || TextUtils.isEmpty(level)){
            setVisibility(View.GONE);
            return;
        }

        // 少于4个字符时在每个字符前加空格
        if (levelType.length() < 4) {
            StringBuilder sb = new StringBuilder();
            for (String s : levelType.split("")) {
                sb.append(" ");
                sb.append(s);
            }
            setText(sb);
        } else {
            setText(levelType);
        }

        // A Roman numeral character and the matching digit share a case, so "Ⅲ" or " 3 " after
        // trim both use index 2; any other value keeps the current background.
        switch (level.trim()) {

            case "Ⅰ":
            case "1":
                setBackgroundResource(levelIcons.get(0));
                break;
            case "Ⅱ":
            case "2":
                setBackgroundResource(levelIcons.get(1));
                break;
            case "Ⅲ":
            case "3":
                setBackgroundResource(levelIcons.get(2));
                break;
            case "Ⅳ":
            case "4":
                setBackgroundResource(levelIcons.get(3));
                break;
            case "Ⅴ":
            case "5":
                setBackgroundResource(levelIcons.get(4));
                break;

        }

        // Padding follows the text size: at 40px text the left is 20, top and bottom are 10 and
        // the right is 100.
        float textSize = getTextSize();
        int y = (int) (textSize / 4f);
        setPadding((int) (textSize / 2f), y, (int) (textSize * 2.5), y);
        setVisibility(View.VISIBLE);
    }
}
