/*
 * Holds the endpoint constants for the user module and builds query-string URLs for the web pages.
 * Most constants are host-less request paths. The *Url fields instead prefix ServerConfig's base
 * URL once, when the class is first initialised. The build methods append the user id or share id,
 * the login token from App and a numeric server type that getServerType derives from the base URL
 * on every call.
 */
package com.ralrato.student.user.entity;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.ServerConfig;

/**
 * 模块地址
 *
 */
public class ApiUrl {

    /**
     * These paths carry no host, unlike the *Url fields further down that are built from the base
     * URL.
     */
    public static final String bulletinIndex = " /v2/bulletin/getBulletinIndex";            //  公告首页

    public static final String bulletinListLegacy = " /bulletin/getBulletinList";            //  公告列表

    public static final String bulletinListByType = " /v2/bulletin/getBulletinListByType";            // 根据不同的类型获取公告列表

    public static final String wechatCode = "/wechat/getWechatCode";            // 获取微信码

    public static final String userIdCode = "/personal/getUserIdCode";            // 获取用户ID码

    public static final String webUrl = " /v2/personal/getWebUrl";            // 获取个人web端链接

    public static final String myRecord = "/v2/personal/getMyRecord";            // 历史和收藏的书

    public static final String readingBook = "/v2/personal/getReadingBook";            // 正在看的书


    public static final String personalNotesByBookId = "/v2/readingNotes/getPersonalListByBookId";            // 个人阅读笔记

    public static final String deleteNote = "/v2/readingNotes/delNote";            // 删除笔记

    public static final String deleteQuote = "/v2/readingNotes/delQuote";            // 删除书摘

    public static final String deleteBulletin = "/bulletin/deleteBulletin";            // 删除公告

    public static final String readingStatistics = "/personal/getReadingStatisticsInMob";            // 阅读数据统计

    public static final String readingNotesBookList = "/v2/readingNotes/getBookList";            // 获取我的笔记书列表

    public static final String userFeedback = " /feedback/userFeedback";            // 意见反馈

    public static final String editNickName = "/personal/editUserNickName";  // 修改用户昵称

    public static final String saveHeadImg = "/personal/saveHeadimg";  // 保存修改头像

    public static final String uploadToken = "/personal/uptoken";  // 获取上传凭证


    public static final String editSex = "/personal/editUserSex";//修改用户性别

    public static final String saveUserMessage = "/personal/saveUserMessage";//保存用户信息

    public static final String verifyAuthCode = "/personal/verifyAuthCode";//验证开班码

    public static final String individualBasicInfo = "/personal/getIndividualBasicInfo";//获取个人基本信息

    public static final String joinClassViaAuthCode = "/personal/joinClassViaAuthCode";//加入班级和修改学校信息

    public static final String weekSign = "/v2/personal/getWeekSign";//获取周签到

    public static final String userSign = "/v2/personal/userSign";//用户签到

    public static final String medalList = "/medal/getMedalList";//奖章列表

    public static final String medalDetail = "/medal/getMedalDetail";//奖章详情

    public static final String albumCollectionList = "/xmlyFM/fetchAlbumCollectionList";//获取收藏列表

    public static final String editBirthDate = "/personal/editBirthDate";//修改生日


    public static final String modifyRealName = "/modifyRealName";//修改真实姓名

    public static final String signIn = "/signIn";//登录

    public static final String registerV2 = "/registerV2";//注册

    public static final String bulletinListV3 = "/v3/bulletin/getBulletinList";//公告列表V3

    public static final String receiveBulletinReward = "/v3/bulletin/receiveReward";//领取公告奖励

    public static final String bulletinListDetail = "/v3/bulletin/getBulletinListDetail";//公告详情页

    public static final String sendVerificationCodeInMob = "/sendVerificationCodeInMob";//发送验证码


    public static final String checkLemonCoinRechargeCard = "/lemonCoinRechargeCard/checkExt";//检验兑换卡是否可以使用


    /**
     * Being static final, these are computed once at class initialisation from the base URL
     * current at that moment. getServerType, by contrast, reads the base URL on each call.
     */
    public static final String lemonTreeUrl = ServerConfig.getBaseUrl() + "chart/lemonTree";//柠檬树

    public static final String lemonTreeVisitUrl = ServerConfig.getBaseUrl() + "chart/lemonTreeVisit";//柠檬树拜访

    public static final String lemonTreeRuleUrl = ServerConfig.getBaseUrl() + "static/lemonTreeRule.html";//柠檬树规则

    public static final String lemonTreeForestUrl = ServerConfig.getBaseUrl() + "chart/lemonTreeForest";//柠檬树森林

    public static final String lemonTreeReportForShareUrl = ServerConfig.getBaseUrl() + "chart/lemonTreeReportForShare";//柠檬树分享报告

    public static final String lemonTreeReportUrl = ServerConfig.getBaseUrl() + "chart/lemonTreeReport";//柠檬树报告

    public static final String rechargeLemonCoinCard = "/lemonCoinRechargeCard/rechargeExt";//充值柠檬币卡

    public static final String sendVerificationCode = "/sendVerificationCodeV2";//发送验证码

    public static final String checkVerificationCode="/checkVerificationCodeV2";//验证验证码

    public static final String setPassword = "/setPasswordInMob";//设置密码


    public static final String personalIndex = "/index/getPersonalIndex";//获取用户首页信息

    public static final String treeRankList = "/ralratoTree/getTreeRankList";//获取柠檬树排名

    public static final String treeIndex = "/ralratoTree/treeIndex";//获取柠檬树首页信息

    public static final String shareTree = "/ralratoTree/shareTree";//分享树上报请求

    public static final String treeReport = "/ralratoTree/getTreeReport";//获取树报告

    public static final String treeLogList = "/ralratoTree/getTreeLogList";//获取种树日志

    public static final String fruitExchangeList = "/lemonFruit/exchangeList";//获取可以兑换的果实列表

    public static final String myFruit = "/lemonFruit/getMyFruit";//我的果实

    public static final String exchangeFruit = "/lemonFruit/exchange";//兑换果实

    public static final String receiveTaskDetail = "/newTask/getReceiveDetail";//领取任务详情

    public static final String taskList = "/newTask/getTaskList";//任务列表

    public static final String receiveTask = "/newTask/receive";//领取任务

    public static final String serverRankList = "/rank/getServerRankList";//服务器排行榜

    public static final String levelRankList = "/personal/getLevelRankListInMob";//级别排行榜

    public static final String payList = "/pay/getPayList";//支付列表

    public static final String recharge = "/pay/recharge";//充值

    public static final String payRecordList = "/pay/getPayRecordList";//获取充值记录



    public static final String purchaseOrder = "/purchase/order";//购买下单


    /**
     * Builds the user's own tree page URL from the current user id, token and server type. For
     * example, with a base URL that getServerType maps to 2, the query ends with "&type=2".
     */
    public static String buildLemonTreeUrl() {
        String lemonTreeUrl = ApiUrl.lemonTreeUrl + "?userId=" + App.getmUserId()
                + "&token=" + App.getmToken() + "&" + "type=" + getServerType();
        return lemonTreeUrl;
    }

    /**
     * Same shape as buildLemonTreeUrl, but the userId parameter carries the visited user's id
     * while the token stays the current user's, so the page shows another user's tree under the
     * viewer's session.
     */
    public static String buildLemonTreeVisitUrl(String visitUserId) {
        String lemonTreeVisitUrl = ApiUrl.lemonTreeVisitUrl + "?userId=" + visitUserId
                + "&token=" + App.getmToken() + "&" + "type=" + getServerType();
        return lemonTreeVisitUrl;
    }

    public static String buildLemonTreeForestUrl() {
        String lemonTreeForestUrl = ApiUrl.lemonTreeForestUrl + "?userId=" + App.getmUserId()
                + "&token=" + App.getmToken() + "&" + "type=" + getServerType();
        return lemonTreeForestUrl;
    }

    /**
     * Identifies the report by shareId alone with no userId, and puts type before token, unlike
     * the other builders.
     */
    public static String buildLemonTreeShareReportUrl(int shareId) {
        String lemonTreeShareReportUrl = ApiUrl.lemonTreeReportForShareUrl + "?shareId=" + shareId
                + "&type=" + getServerType() + "&token=" + App.getmToken();
        return lemonTreeShareReportUrl;
    }


    /**
     * The round argument is passed through unchecked as the round query parameter alongside the
     * current user's id, token and type.
     */
    public final static String buildLemonTreeReportUrl(int roud) {
        String lemonTreeReportUrl = ApiUrl.lemonTreeReportUrl + "?userId=" + App.getmUserId()
                + "&token=" + App.getmToken() + "&" + "round=" + roud + "&type=" + getServerType();
        return lemonTreeReportUrl;
    }


    /**
     * 根据当前服务器地址返回页面所需的服务器类型，默认为1
     */
    public static int getServerType() {
        // Starts at 1 so that any base URL not listed below, and the first listed one, both yield
        // 1.
        int type = 1;
        // A switch on a String throws NullPointerException if getBaseUrl returns null. Matching is
        // exact, so a URL differing only by a trailing slash falls through to the default 1.
        switch (ServerConfig.getBaseUrl()) {
            case "http://student.api.bookapp.example":
                type = 1;
                break;
            case "http://203.0.113.24:3100":
                type = 2;
                break;
            case "http://192.168.0.16:3100":
                type = 3;
                break;
            case "http://192.168.1.36:3100":
                type = 4;
                break;

        }

        return type;
    }


}
