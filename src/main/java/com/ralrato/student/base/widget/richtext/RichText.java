/*
 * Renders HTML with Html.fromHtml and turns on link movement so taps on links in the text open
 * them; a null text shows as empty.
 */
package com.ralrato.student.base.widget.richtext;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

/**
 * A text view showing an HTML text (course and teacher introductions) with working links.
 */
public class RichText extends AppCompatTextView {

    public RichText(Context context) {
        super(context);
    }

    public RichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRichText(String html) {
        setText(html == null ? "" : Html.fromHtml(html));
        // Without LinkMovementMethod the link spans would show but not respond to taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
