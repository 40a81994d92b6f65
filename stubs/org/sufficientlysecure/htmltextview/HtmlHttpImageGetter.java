// Stand-in for HtmlTextView (org.sufficientlysecure:html-textview), not served by any registry:
// an Html.ImageGetter that downloads each image of the HTML over HTTP in the background (relative sources
// against baseUrl) and shows it in the TextView when it arrives, scaled to the view's width if asked.
package org.sufficientlysecure.htmltextview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.widget.TextView;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * getDrawable gives the HTML renderer an empty placeholder at once and starts one background
 * download for each image. When the download succeeds and the TextView still exists, the task
 * scales the image to the view's inner width (if asked, or if the image is wider), puts it in the
 * placeholder and sets the text again. A failed download leaves the placeholder blank.
 */
public class HtmlHttpImageGetter implements Html.ImageGetter {

    private final TextView container;
    private final String baseUrl;
    private final boolean matchParentWidth;

    public HtmlHttpImageGetter(TextView textView, String baseUrl, boolean matchParentWidth) {
        this.container = textView;
        this.baseUrl = baseUrl;
        this.matchParentWidth = matchParentWidth;
    }

    @Override
    public Drawable getDrawable(String source) {
        UrlDrawable urlDrawable = new UrlDrawable();
        new ImageGetterAsyncTask(urlDrawable, this, container, matchParentWidth).execute(source);
        return urlDrawable;
    }

    /** Holds the image once it has loaded; draws nothing until then. */
    private static class UrlDrawable extends BitmapDrawable {

        Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }

    private static class ImageGetterAsyncTask extends AsyncTask<String, Void, Drawable> {

        private final UrlDrawable urlDrawable;
        private final String baseUrl;
        private final WeakReference<TextView> container;
        private final boolean matchParentWidth;

        ImageGetterAsyncTask(UrlDrawable urlDrawable, HtmlHttpImageGetter getter, TextView container,
                             boolean matchParentWidth) {
            this.urlDrawable = urlDrawable;
            this.baseUrl = getter.baseUrl;
            this.container = new WeakReference<>(container);
            this.matchParentWidth = matchParentWidth;
        }

        @Override
        protected Drawable doInBackground(String... params) {
            try {
                URL url = baseUrl != null ? new URL(new URL(baseUrl), params[0]) : new URL(params[0]);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                try (InputStream in = connection.getInputStream()) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    TextView view = container.get();
                    return bitmap == null || view == null ? null : new BitmapDrawable(view.getResources(), bitmap);
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Drawable result) {
            TextView view = container.get();
            if (result == null || view == null) {
                return;
            }
            int width = result.getIntrinsicWidth();
            int height = result.getIntrinsicHeight();
            int available = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
            if (available > 0 && (matchParentWidth || width > available)) {
                height = height * available / Math.max(1, width);
                width = available;
            }
            result.setBounds(0, 0, width, height);
            urlDrawable.setBounds(0, 0, width, height);
            urlDrawable.drawable = result;
            // Sets the text again so the layout makes room for the image.
            view.setText(view.getText());
        }
    }
}
