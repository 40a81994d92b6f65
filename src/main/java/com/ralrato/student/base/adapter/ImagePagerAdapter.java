/*
 * PagerAdapter that inflates one page per image string and loads it with the app ImageLoader, from
 * a URL when the string begins with "http" and otherwise from a local File, toggling a loading
 * view from the load callbacks. A loaded bitmap larger than the GL maximum texture size is redrawn
 * into a smaller ARGB_8888 bitmap before display. That size comes from a throwaway EGL pbuffer
 * context on Lollipop and later, or from the current GLES10 context before that, with 4096 when
 * the query gives 0. getItemPosition always returns POSITION_NONE, so notifyDataSetChanged
 * rebuilds every page.
 */
package com.ralrato.student.base.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.opengl.EGL14;
import android.opengl.GLES10;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralrato.reader.base.imageLoader.ImageLoadListener;
import com.ralrato.student.R;
import com.ralrato.student.base.util.StringUtils;

import java.io.File;
import java.util.List;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class ImagePagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * Held by reference, not copied, so changes the owner makes to this list appear after
     * notifyDataSetChanged.
     */
    private List<String> images;
    /**
     * Last page passed to setPrimaryItem; null until the pager first calls it.
     */
    private View currentView;

    public ImagePagerAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return images == null ? 0 :images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its root view, since instantiateItem returns the view.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view from instantiateItem, so it is removed directly.
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // Inflated without a parent; the page is attached to the container by addView after its
        // load starts.
        View view = LayoutInflater.from(context).inflate(R.layout.item_image_vp, null);
        final ImageView imageView = view.findViewById(R.id.iv_photo_vp);
        final ImageView loading = view.findViewById(R.id.iv_loading);
        String url = images.get(position);
        // An empty string leaves the page blank: no load runs and the loading view stays as the
        // layout sets it.
        if (StringUtils.isEmpty(url)) {

        } else if (url.startsWith("http")) {
            com.ralrato.student.base.image.ImageLoader.getInstance().displayImage(imageView, url, new ImageLoadListener() {
                @Override
                public void onLoadStart(String imageUri, View view) {
                    // In this branch start, error and cancel all show the loading view; only
                    // success hides it.
                    if (loading != null)
                        loading.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadError(String imageUri, View view, Exception e) {
                    if (loading != null)
                        loading.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadSuccess(String imageUri, View view, Bitmap loadedImage) {
                    float max = getMaxTextureSize();
                    // Aspect ratio is kept by scaling on the longer side, so that side
                    // becomes exactly max.
                    if (loadedImage.getWidth() > max || loadedImage.getHeight() > max) {
                        Rect dst;
                        // Landscape or square case: an 8000x3000 bitmap with max 4096 gets scale
                        // 0.512 and height 1536, so it is drawn into a 4096x1536 bitmap.
                        if (loadedImage.getWidth() >= loadedImage.getHeight()) {
                            float scale = max / loadedImage.getWidth();
                            int height = (int) (loadedImage.getHeight() * scale);
                            dst = new Rect(0, 0, (int) max, height);
                        } else {
                            // Portrait case: 2000x10000 with max 4096 gives scale 0.4096 and width
                            // 819 after truncation, so 819x4096.
                            float scale = max / loadedImage.getHeight();
                            int width = (int) (loadedImage.getWidth() * scale);
                            dst = new Rect(0, 0, width, (int) max);
                        }
                        // drawBitmap with a null source rect scales the whole original into dst,
                        // which fills the new bitmap exactly.
                        Bitmap bitmap = Bitmap.createBitmap(dst.right, dst.bottom,
                                Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        canvas.drawBitmap(loadedImage, null, dst, null);
                        ((ImageView) view).setImageBitmap(bitmap);
                    } else {
                        ((ImageView) view).setImageBitmap(loadedImage);
                    }

                    // Hidden only after the bitmap has been set.
                    if (loading != null)
                        loading.setVisibility(View.GONE);
                }

                @Override
                public void onLoadCancel(String imageUri, View view) {
                    if (loading != null)
                        loading.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // The whole string is used as a file path.
            com.ralrato.student.base.image.ImageLoader.getInstance().displayImage(imageView, new File(url), new ImageLoadListener() {
                @Override
                public void onLoadStart(String imageUri, View view) {
                    if (loading != null)
                        loading.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadError(String imageUri, View view, Exception e) {
                    if (loading != null)
                        loading.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadSuccess(String imageUri, View view, Bitmap loadedImage) {
                    // Same downscaling as the URL branch: the longer side is clamped to the
                    // texture size and the other side is scaled by the same factor and truncated.
                    float max = getMaxTextureSize();
                    if (loadedImage.getWidth() > max || loadedImage.getHeight() > max) {
                        Rect dst;
                        if (loadedImage.getWidth() >= loadedImage.getHeight()) {
                            float scale = max / loadedImage.getWidth();
                            int height = (int) (loadedImage.getHeight() * scale);
                            dst = new Rect(0, 0, (int) max, height);
                        } else {
                            float scale = max / loadedImage.getHeight();
                            int width = (int) (loadedImage.getWidth() * scale);
                            dst = new Rect(0, 0, width, (int) max);
                        }
                        Bitmap bitmap = Bitmap.createBitmap(dst.right, dst.bottom,
                                Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        canvas.drawBitmap(loadedImage, null, dst, null);
                        ((ImageView) view).setImageBitmap(bitmap);
                    } else {
                        ((ImageView) view).setImageBitmap(loadedImage);
                    }

                    if (loading != null)
                        loading.setVisibility(View.GONE);
                }

                // Unlike the URL branch, a cancelled file load leaves the loading view as it was.
                @Override
                public void onLoadCancel(String imageUri, View view) {

                }
            });
        }
        // The inflated root is added and returned as the page key checked by isViewFromObject.
        container.addView(view);
        return view;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Records the page the pager marks as current, read back through getPrimaryItem.
        currentView = (View) object;
    }

    /**
     * Returns null until setPrimaryItem has run.
     */
    public View getPrimaryItem() {
        return currentView;
    }

    /**
     * Called from every successful load, so the GL query runs once per loaded image.
     */
    private int getMaxTextureSize() {
        int size;

        // The API 21+ path builds its own EGL context; older devices query whatever GL context is
        // current on the calling thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            size = queryMaxTextureSizeEgl();
        } else {
            size = queryMaxTextureSizeGles10();
        }

        // A query that writes nothing leaves 0, which becomes 4096 here.
        if (size == 0) {
            size = 4096;
        }
        return size;
    }

    private int queryMaxTextureSizeGles10() {
        // The holder starts at 0, so if glGetIntegerv writes nothing, 0 is returned and the caller
        // falls back.
        int[] textureSizeHolder = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, textureSizeHolder, 0);
        return textureSizeHolder[0];
    }

    // Creates a temporary pbuffer context to read GL_MAX_TEXTURE_SIZE
    private int queryMaxTextureSizeEgl() {
        EGL10 egl = (EGL10) EGLContext.getEGL();

        // Order matters: initialize the display, choose a pbuffer-capable RGB config, create a
        // 64x64 pbuffer and an ES 1 context, make them current, query, then unbind before
        // destroying surface and context and terminating the display.
        EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        // The scratch array only receives the EGL major and minor version, which are not needed.
        egl.eglInitialize(display, new int[2]);

        int[] configAttrs = {
                EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RGB_BUFFER,
                EGL10.EGL_LEVEL, 0,
                EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
                EGL10.EGL_NONE
        };
        EGLConfig[] configHolder = new EGLConfig[1];
        int[] numConfigHolder = new int[1];

        // Asks for at most one config matching the attribute list, written into configHolder.
        egl.eglChooseConfig(display, configAttrs, configHolder, 1, numConfigHolder);
        int numConfigs = numConfigHolder[0];
        EGLConfig config = configHolder[0];

        // A small 64x64 pbuffer is enough, since the surface exists only so a context can be made
        // current for the query.
        int[] surfAttrs = {
                EGL10.EGL_WIDTH, 64,
                EGL10.EGL_HEIGHT, 64,
                EGL10.EGL_NONE
        };
        EGLSurface surface = egl.eglCreatePbufferSurface(display, config, surfAttrs);

        // The client version key from EGL14 requests an OpenGL ES 1.x context, matching the GLES10
        // query below.
        int[] ctxAttrs = {
                EGL14.EGL_CONTEXT_CLIENT_VERSION, 1,
                EGL10.EGL_NONE
        };
        EGLContext ctx = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, ctxAttrs);

        // GL queries need a current context, so the pbuffer and context are bound before
        // glGetIntegerv.
        egl.eglMakeCurrent(display, surface, surface, ctx);

        int[] maxTextureSizeHolder = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSizeHolder, 0);

        // The context is released from the thread first, then surface and context are destroyed
        // and the display terminated.
        egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        egl.eglDestroySurface(display, surface);
        egl.eglDestroyContext(display, ctx);
        egl.eglTerminate(display);

        return maxTextureSizeHolder[0];
    }

    /**
     * POSITION_NONE makes the pager destroy and re-create every page on notifyDataSetChanged, so
     * any change to the shared list shows up.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
