package com.ralrato.student.read.listenbook.entity;

/**
 * Paths are relative to the API base URL.
 */
public class FmApiPaths {
    /*获取类型列表*/
    public static final String FM_TYPE_LIST_PATH = "/xmlyFM/fetchTypeList";
    /*根据分类id获取分类下的专辑*/
    public static final String FM_ALBUM_LIST_PATH = "/xmlyFM/fetchAlbumList";
    /*搜索*/
    public static final String FM_SEARCH_PATH = "/xmlyFM/search";
    /*提交订单*/
    public static final String FM_PLACE_ORDER_URL = "/xmlyFM/placeOrder";


    /*添加收藏*/
    public static final String FM_ADD_FAVORITE_PATH = "/xmlyFM/addToFavorites";

    /**
     * 取消收藏
     */
    public static final String FM_CANCEL_COLLECTION_PATH = "/xmlyFM/cancelCollection";
}
