package com.dangdang.reader.analytics;

/**
 * Plain int constants grouped by numeric range, with each group's range given in its header
 * comment; a new code should go into the group whose range fits it.
 */
public class EventCode {
	/**
	 * 基本信息：1000-1999
	 */
	public final static int code1001 = 1001;// clickMine我的
	public final static int code1002 = 1002;// clickShelf书架
	public final static int code1003 = 1003;// clickStore商城
	public final static int code1004 = 1004;// clickCommunity社区
	public final static int code1005 = 1005;// visitPage页面访问
	public final static int code1006 = 1006;// visitChannel频道访问
	public final static int code1007 = 1007;// viewBannerCategory查看banner分类
	public final static int code1008 = 1008;// clickListDetail清单的详情
	public final static int code1009 = 1009;// clickDownloadBook下载网页书
	public final static int code1010 = 1010;// enterReader从网页阅读
	public final static int code1011 = 1011;// eidtPage编辑本地书
	public final static int code1012 = 1012;// saveLocalbook 本地书书签
	public final static int code1013 = 1013;// saveWebBookMark网页书书签
	public final static int code1014 = 1014;// deletLocalbook重命名本地书
	public final static int code1015 = 1015;// deletWebBookMark 网页书删除
	public final static int code1016 = 1016;// purshaseBook购买图书

	/**
	 * 阅读数据：2000-2999
	 */
	public final static int code2001 = 2001;// clickNextPage绿色主题的下一页
	public final static int code2002 = 2002;// clickLastPage绿色主题的上一页
	public final static int code2003 = 2003;// downSlipPage 点击下划一页
	public final static int code2004 = 2004;// upSlipPage 点击上划返回上一页
	public final static int code2005 = 2005;// clickLink 点击超链接
	public final static int code2006 = 2006;// openTOC 打开目录页
	public final static int code2007 = 2007;// videoPlay视频播放
	public final static int code2008 = 2008;// audioPlay音频播放
	public final static int code2009 = 2009;// expandCatalog展开收起自定义目录
	public final static int code2010 = 2010;// clickCatalog清单进入阅读页
	public final static int code2011 = 2011;// positoinBackApp 书的阅读进度
	public final static int code2012 = 2012;// pageBackApp 页的阅读进度
	public final static int code2013 = 2013;// FontRollbackLeave 虚拟字体回退左页模式
	public final static int code2014 = 2014;// FontRollbackRight 虚拟字体回退右页模式
	public final static int code2015 = 2015;// dragProgressBar 进度条拖动
	public final static int code2016 = 2016;// clickAddDial 增加音补偿
	public final static int code2017 = 2017;// clickSubDial 减少音补偿
	public final static int code2018 = 2018;// adjustFontSize 调整字体
	public final static int code2019 = 2019;// TultyActivate 防滚屏防拖拽
	public final static int code2020 = 2020;// Antialiasing 抗锯齿

	/**
	 * 界面操作数：3000-3999
	 */
	public final static int code3001 = 3001;// click点击
	public final static int code3002 = 3002;// longClick长按
	public final static int code3003 = 3003;// linkClick点击超链接
	public final static int code3004 = 3004;// batchDelete批量删除
	public final static int code3005 = 3005;// AudioControl语音播放控制
	public final static int code3006 = 3006;// VideoControl视频播放控制
	/**
	 * The description for this code sits on the line below rather than at the end of the line.
	 */
	public final static int code3007 = 3007;
	// slideIt滑动

	/**
	 * 阅读操作数：4000-4999
	 */
	public final static int code4001 = 4001;// startReaderApp 启动机皮
	/**
	 * This group skips 4002 to 4004 and 4020 to 4024, so the numbers are not a continuous run; the
	 * description for this code is on the next line.
	 */
	public final static int code4005 = 4005;
	// clickSearchBar搜索
	public final static int code4006 = 4006;// changeReadMode阅读页变更阅读方式
	public final static int code4007 = 4007;// clickChangeBookSize改变正文字体大小
	public final static int code4008 = 4008;// selectText选中文字
	public final static int code4009 = 4009;// clickTextBackgroud页面色背景切换
	public final static int code4010 = 4010;// clickSkinBackground皮肤切换
	public final static int code4011 = 4011;// clickBrightnessReduction 减屏幕亮度
	public final static int code4012 = 4012;// clickBrightnessAdd 加屏幕亮度
	public final static int code4013 = 4013;// LocalImport 本地文件被导入
	public final static int code4014 = 4014;// QuitReader 本地app 退出
	public final static int code4015 = 4015;// LaunchReader 本地app启动
	public final static int code4016 = 4016;// QuitReaderPage 阅读页 退出
	public final static int code4017 = 4017;// LaunchReaderPage 阅读页启动
	public final static int code4018 = 4018;// QuitReaderApp 阅读app 退出
	public final static int code4019 = 4019;// FullScreen 全屏切换
	public final static int code4025 = 4025;// VariStart 排版开始
	public final static int code4026 = 4026;// VariEnd 排版结束
	public final static int code4027 = 4027;// AudioStart 音补开始
	public final static int code4028 = 4028;// AudioEnd 音补结束
	/**
	 * The descriptions for 4029 and 4030 refer to different features even though the two codes are
	 * consecutive, so they do not form a start and end pair like 4025/4026 and 4027/4028.
	 */
	public final static int code4029 = 4029;// anti_startTime 防滚屏已经应用的总时长
	public final static int code4030 = 4030;// anti_endTime 抗锯齿快捷菜单关闭时长
	
	/**错误码*/
	public final static int code6000 = 6000;
	public final static int code6001 = 6001;
	

	/**
	 * 用户行为：5000-5999
	 */
	public final static int code5000 = 5000;// 我的昵称，我的等级用户行为
	public final static int code5001 = 5001;// 建议 用户行为
	public final static int code5002 = 5002;// 电子书 用户行为
	public final static int code5003 = 5003;// 联系我们 用户行为
	public final static int code5004 = 5004;// 设置 点击退出 用户行为
	public final static int code5005 = 5005;// 打开设置-清空缓存菜单 用户行为
	public final static int code5006 = 5006;// 清空缓存确认 用户行为
	public final static int code5007 = 5007;// 关于页面访问 用户行为
	public final static int code5008 = 5008;// 拨打客服电话 用户行为
	public final static int code5009 = 5009;// 打开我的笔记 用户行为
	public final static int code5010 = 5010;// 购买记录 用户行为
	/**
	 * Unlike the codes above it in this group, this description does not end with the 用户行为 suffix.
	 */
	public final static int code5011 = 5011;// 批量删除选书状态
}
