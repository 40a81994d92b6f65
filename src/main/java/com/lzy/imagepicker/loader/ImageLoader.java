package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * 图片加载接口
 */

public interface ImageLoader extends Serializable {

  /**
   * 清理内存缓存
   */
  void clearMemoryCache();

  /**
   * 加载图片列表
   */
  void displayImage(Activity activity, String path, ImageView imageView, int width, int height);


  /**
   * 加载拍照界面图片
   */
  void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);
}
