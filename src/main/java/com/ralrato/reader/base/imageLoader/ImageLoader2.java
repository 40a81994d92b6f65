package com.ralrato.reader.base.imageLoader;

/**
 *
 * Description : 图片加载入口，沿用 {@link ImageLoaderHolder} 的静态方法
 *
 */
public class ImageLoader2 extends ImageLoaderHolder {

}
