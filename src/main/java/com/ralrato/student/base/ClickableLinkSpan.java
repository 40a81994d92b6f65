/*
 * Makes a stretch of text open one user's page through CommunityNavigator when tapped, drawn in
 * the app's link colour.
 */
package com.ralrato.student.base;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ralrato.student.R;
import com.ralrato.student.community.navigation.CommunityNavigator;

/**
 * A user's name in a comment: shown in the link colour without underline; a tap opens that user's
 * page.
 */
public class ClickableLinkSpan extends ClickableSpan {
    private final Context context;
    private final int userId;

    public ClickableLinkSpan(Context context, int userId) {
        this.context = context;
        this.userId = userId;
    }

    @Override
    public void onClick(View widget) {
        CommunityNavigator.openPersonalCenter(context, userId);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // Runs whenever the span is drawn and replaces ClickableSpan's default link colour and
        // underline.
        paint.setColor(ContextCompat.getColor(context, R.color.color_link_name));
        paint.setUnderlineText(false);
    }
}
