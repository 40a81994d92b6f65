package com.lzy.imagepicker.a;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * 图片加载接口
 */

public interface a_2 extends Serializable {

  /**
   * 清理内存缓存
   */
  void a();

  /**
   * 加载图片列表
   */
  void a(Activity activity, String path, ImageView imageView, int width, int height);


  /**
   * 加载拍照界面图片
   */
  void b(Activity activity, String path, ImageView imageView, int width, int height);
}
