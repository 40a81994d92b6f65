/*
 * Loads images into views through Glide. Placeholder, error and fallback drawables default to the
 * ids the loader was built with, and -1 means none. Url loads with ids go through displayInternal,
 * which wraps the url in a KeyBuilder so that ThumbnailKeyLoader can ask for a size-specific
 * thumbnail url once the view is measured. If that thumbnail pass fails or yields nothing,
 * displayInternal runs again for the plain url. The listener overload, preload and loadBitmapSync
 * load the url directly, and buildThumbnailUrl also serves ImageLoaderHolder.
 */
package com.ralrato.reader.base.imageLoader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ralrato.reader.base.util.Logger2;

import java.io.File;

/**
 *
 * Description : 图片加载器
 */
public class ImageLoaderImpl implements ImageLoader {
    /**
     * Passed to Glide's thumbnail(), so a companion request at 20% of the target size can show
     * first; for a 500x300 view that is about 100x60.
     */
    public static final float THUMBNAIL_RATIO = 0.2f; // 缩略图显长宽比
    public static final String LOG_TAG = "GlideRequest";
    /**
     * In the id fields, -1 means no default drawable, and the per-call arguments use the same
     * value to fall back to these fields.
     */
    private int placeholderResId = -1;
    private int errorResId = -1;
    private int fallbackResId;
    /**
     * View tag key under which buildKey stores the url after one key build and clears it after the
     * next.
     */
    private int tagGlideId = android.ui.zlibrary.geometerplus.org.base.R.id.tag_glide_id;
    private Context context;

    public ImageLoaderImpl(Context context) {
        this.context = context;
    }

    /**
     * These ids become the defaults whenever a call passes -1 or uses an overload that has no ids.
     */
    public ImageLoaderImpl(Context context, int placeholderResId, int errorResId, int fallbackResId) {
        this.context = context;
        this.placeholderResId = placeholderResId;
        this.errorResId = errorResId;
        this.fallbackResId = fallbackResId;
    }

    @Override
    public void displayUrl(ImageView view, String url, int placeholderResId, int errorResId, int fallbackResId, ImageView.ScaleType scaleType) {
        displayUrl(view, url, placeholderResId, errorResId, fallbackResId, scaleType, null);
    }

    @Override
    public void displayUrl(ImageView view, String url, int placeholderResId, int errorResId, int fallbackResId,
                           ImageView.ScaleType scaleType, ImageLoadListener listener) {
        // Every url overload with ids arrives here with useThumbnail true, so the thumbnail-url
        // pass is always tried first.
        displayInternal(view, url, placeholderResId, errorResId, fallbackResId, scaleType, listener, true);
    }

    /**
     * 加载网络图片，useThumbnail 为 true 时先按控件尺寸请求缩略图，失败后再加载原图
     */
    public void displayInternal(final ImageView view,
                                final String url,
                                final int placeholderResId,
                                final int errorResId,
                                final int fallbackResId,
                                final ImageView.ScaleType scaleType,
                                final ImageLoadListener listener,
                                final boolean useThumbnail) {
        // A null view gives nothing to draw into, so no request is made and no listener call
        // happens.
        if (view == null) {
            return;
        }

        if (null == url || url.isEmpty()) {
            // A null or empty url shows the error image instead: the argument if it is set,
            // otherwise the default. For example, errorResId -1 with a default of R.x shows R.x.
            int resId = errorResId == -1 ? this.errorResId : errorResId;
            displayResource(view, resId, scaleType);
            return;
        }

        try {
            final String finalUrl = url;
            final ImageView finalView = view;
            // Glide resolves the KeyBuilder model through ThumbnailKeyLoader only after the target
            // is measured, so buildKey receives the view's real width and height.
            final DrawableTypeRequest<KeyBuilder> request = Glide.with(context).using(new ThumbnailKeyLoader(context)).load(new KeyBuilder() {
                        @Override
                        public String buildKey(int width, int height) {
                            // The tag alternates on each call for this view. An empty tag stores
                            // the url and gives flag 1; a set tag is cleared and gives flag 0. So
                            // consecutive key builds on one view get different flags.
                            Object tag = view.getTag(tagGlideId);
                            boolean smallModel = tag == null;
                            if (smallModel) {
                                view.setTag(tagGlideId, url);
                            } else {
                                view.setTag(tagGlideId, null);
                            }
                            // When useThumbnail is false, as in the retry pass, the plain url is
                            // loaded without a size suffix.
                            return useThumbnail ? buildThumbnailUrl(url, width, height, smallModel ? 1 : 0) : url;
                        }
                    });
            // 需求是图片铺满imageview的大小
            try {
                // Set before loading so the placeholder fills the view; a non-null scaleType is
                // applied only once the image arrives, in setResource.
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } catch (Exception e) {
                Logger2.error(e.getMessage());
            }
            // 缩部图 thumbnail
            request.thumbnail(THUMBNAIL_RATIO);
            request.asBitmap();

            // 默认图
            if (placeholderResId != -1) {
                // The argument wins, then the constructor default, otherwise no placeholder at
                // all; the error and fallback blocks below resolve their ids in the same way.
                request.placeholder(placeholderResId);
            } else {
                if (this.placeholderResId != -1) {
                    request.placeholder(this.placeholderResId);
                } else {
                    request.placeholder((Drawable) null);
                }
            }

            // 错误图
            if (errorResId != -1) {
                request.error(errorResId);
            } else {
                if (this.errorResId != -1) {
                    request.error(this.errorResId);
                } else {
                    request.error((Drawable) null);
                }
            }

            // 兜底图
            if (fallbackResId != -1) {
                request.fallback(fallbackResId);
            } else {
                if (this.fallbackResId != -1) {
                    request.fallback(this.fallbackResId);
                } else {
                    request.fallback((Drawable) null);
                }
            }

            // 请求的适放策略
            if (scaleType == null) {
                // Only a null scaleType gets Glide's centerCrop transformation; a given type is
                // set on the view in setResource instead.
                request.centerCrop();
            }

            final int errorRes = errorResId;

            // SOURCE keeps only the original download in the disk cache. dontAnimate comes after
            // crossFade, so the image appears without a fade.
            request
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)  // 缓存策略
                    .crossFade()
                    .dontAnimate()
                    .into(new GlideDrawableImageViewTarget(view) {
                        @Override
                        protected void setResource(GlideDrawable resource) {
                            // On success the caller's scaleType is applied and the drawable is
                            // shown. Success is reported with a null bitmap, since only a drawable
                            // is at hand here.
                            if (resource != null) {
                                if (scaleType != null) {
                                    this.view.setScaleType(scaleType);
                                }
                                this.view.setImageDrawable(resource);
                                if (listener != null) {
                                    listener.onLoadSuccess(finalUrl, finalView, null);
                                }
                            } else {
                                // A null resource in the thumbnail pass starts a retry with the
                                // plain url; only the plain pass reports an error to the listener.
                                if (useThumbnail) {
                                    displayInternal(finalView, finalUrl, placeholderResId, errorRes, fallbackResId, scaleType, listener, false);
                                }
                                if (!useThumbnail && listener != null) {
                                    listener.onLoadError(finalUrl, finalView, new Exception("resource is null"));
                                }
                            }
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            // A failed thumbnail pass retries with the plain url and shows no
                            // error image yet. The plain pass lets the superclass show the error
                            // drawable and then tells the listener. So the listener hears of an
                            // error only after the plain url has failed too.
                            if (useThumbnail) {
                                displayInternal(finalView, finalUrl, placeholderResId, errorRes, fallbackResId, scaleType, listener, false);
                            } else {
                                super.onLoadFailed(e, errorDrawable);
                            }
                            if (!useThumbnail && listener != null) {
                                listener.onLoadError(finalUrl, finalView, e);
                            }
                        }

                        @Override
                        public void onStart() { //开始加载
                            // Overrides the target's lifecycle onStart and forwards it to the
                            // listener as onLoadStart.
                            if (listener != null) {
                                listener.onLoadStart(finalUrl, finalView);
                            }
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                            // Glide calls this when it clears the target, for example when another
                            // request starts into the same view; the listener sees it as a cancel.
                            if (listener != null) {
                                listener.onLoadCancel(finalUrl, finalView);
                            }
                        }
                    });

        } catch (Exception e) {
            // Exceptions thrown while building or starting the request are logged here and not
            // rethrown to the caller.
            Logger2.error("display  : " + e.getMessage());
        }
    }

    @Override
    public void displayUrl(ImageView view, String url, int placeholderResId, int errorResId, int fallbackResId) {
        // A null scaleType here means the request gets Glide's centerCrop.
        displayUrl(view, url, placeholderResId, errorResId, fallbackResId, null);
    }

    @Override
    public void displayUrl(ImageView view, String url, int placeholderResId) {
        // Error and fallback come from the defaults. The two-argument overload also takes the
        // default placeholder, so all three ids end up as the defaults there.
        displayUrl(view, url, placeholderResId, errorResId, fallbackResId);
    }

    @Override
    public void displayUrl(ImageView view, String url, int placeholderResId, ImageView.ScaleType scaleType) {
        displayUrl(view, url, placeholderResId, errorResId, fallbackResId, scaleType);
    }

    @Override
    public void displayUrl(ImageView view, String url) {
        displayUrl(view, url, placeholderResId);
    }

    @Override
    public void displayUrl(ImageView view, String url, ImageView.ScaleType scaleType) {
        displayUrl(view, url, placeholderResId, errorResId, fallbackResId, scaleType);
    }

    @Override
    public void displayResource(ImageView view, int resId) {
        displayResource(view, resId, null);
    }

    @Override
    public void displayResource(ImageView view, int resId, ImageView.ScaleType scaleType) {
        if (view == null) {
            return;
        }

        try {
            // Only the loader's default ids are used here, since this method has no id arguments,
            // and -1 maps to no drawable. displayInternal also lands here when the url is missing.
            final DrawableTypeRequest<Integer> request = Glide.with(context).load(Integer.valueOf(resId));
            // 默认图
            if (placeholderResId != -1) {
                request.placeholder(placeholderResId);
            } else {
                request.placeholder((Drawable) null);
            }

            // 错误图
            if (errorResId != -1) {
                request.error(errorResId);
            } else {
                request.error((Drawable) null);
            }

            // 兜底图
            if (fallbackResId != -1) {
                request.fallback(fallbackResId);
            } else {
                request.fallback((Drawable) null);
            }

            // 请求的适放策略
            if (scaleType == null) {
                request.centerCrop();
            } else {
                // A given scaleType is set on the view directly and no Glide transformation is
                // added.
                view.setScaleType(scaleType);
            }

            request.diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .crossFade()
                    .dontAnimate()
                    .into(view);

        } catch (Exception e) {
            Logger2.error("display  : " + e.getMessage());
        }
    }

    @Override
    public void displayFile(ImageView view, File file) {
        // The image is always center-cropped. A null view or any other failure raises an exception
        // inside Glide, which is logged rather than thrown.
        try {
            Glide.with(context)
                    .load(file)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .centerCrop()
                    .crossFade()
                    .dontAnimate()
                    .into(view);
        } catch (Exception e) {
            Logger2.error("display  : " + e.getMessage());
        }
    }

    @Override
    public void displayUri(ImageView view, Uri uri) {
        try {
            // Glide's default caching is used with no transformation, so the view's own scaleType
            // decides the fit.
            Glide.with(context).load(uri).dontAnimate().into(view);
        } catch (Exception e) {
            Logger2.error("display  : " + e.getMessage());
        }
    }

    @Override
    public void displayUrl(final ImageView view, final String url, final ImageLoadListener listener) {
        // Without a listener nothing is loaded at all, which also makes preload with a null
        // listener do nothing.
        if (listener == null) {
            return;
        }

        DrawableTypeRequest<String> request = Glide.with(context).load(url);
        request.diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .centerCrop()
                .crossFade();
        // asBitmap makes the result a Bitmap so the listener can receive it. The view is optional:
        // with a null view, as from preload, the bitmap is only fetched and passed on.
        request.asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
                        if (view != null) {
                            view.setImageBitmap(bitmap);
                        }
                        listener.onLoadSuccess(url, view, bitmap);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        listener.onLoadCancel(url, view);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        listener.onLoadError(url, view, e);
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        // Unlike displayInternal, this callback fires when the request itself
                        // starts.
                        listener.onLoadStart(url, view);
                    }
                });
    }

    @Override
    public void preload(final String url, final ImageLoadListener listener) {
        // A null view means the bitmap goes only to the listener and is not shown anywhere.
        displayUrl(null, url, listener);
    }

    @Override
    public Bitmap loadBitmapSync(String url) throws Exception {
        Bitmap bm = null;
        try {
            if (url != null && !url.isEmpty()) {
                // Integer.MIN_VALUE for both sides asks Glide for the original size; get() blocks
                // the calling thread until the load ends.
                bm = Glide.with(context)
                        .load(url)
                        .asBitmap()
                        .into(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .get();
            }
        } catch (Exception e) {
            // A null or empty url, or any exception, makes this return null; nothing is rethrown
            // even though the signature allows it.
            Logger2.error("getBitmapSync  : " + e.getMessage());
        }
        return bm;
    }


    public String buildThumbnailUrl(String url, int width, int height, int flag) {
        // Null and empty urls come back unchanged, as do urls already containing a '!' or
        // 'imageMogr2', which are treated as already resized.
        if (url == null || url.isEmpty() || url.contains("!") || url.contains("imageMogr2")) { //表示已经是缩略图了
            return url;
        }

        // A zero side, as before the view is measured, keeps the original url. Otherwise a.jpg
        // with width 300 and height 200 becomes a.jpg?imageMogr2/thumbnail/300x200>.
        if (width != 0 && height != 0) {
            String thumbSizeStr = "/thumbnail/" + width + "x" + height + ">";
            return url + "?imageMogr2" + thumbSizeStr;
        } else {
            return url;
        }
    }
}
