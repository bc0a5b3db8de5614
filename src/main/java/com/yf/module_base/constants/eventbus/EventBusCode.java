package com.yf.module_base.constants.eventbus;

/**
 * EventBus Code
 */
public interface EventBusCode {
    /*请求权限*/
    int MY_PERMISSIONS_REQUEST_PHONE=1;
    /*扫描结果*/
    int SCAN=3;
    /*退出登录*/
    int OUT_LOGIN = 1000;
    /*登录成功*/
    int SUCCESS_LOGIN = 1001;
    /*微信支付成功*/
    int WEI_XIN_PAY_SUCCESS = 2;
    /*微信取消支付*/
    int WECHAT_CANCEL_PAYMENT = 5;
    /*支付宝支付成功*/
    int ZFB_PAY_SUCCESS = 4;
    /* 每日签到-改变签到状态*/
    int UPDATE_SIGN_STATUS = 1004;
    /*更新个人信息*/
    int UPDATE_PERSONAL_INFORMATION = 1005;
    /*智能助手问答发送信息*/
    int AI_SEARCH = 1006;
    /*智能助手问答回复信息*/
    int MESSAGE_FERD_BACK = 1007;
    /*智能助手已读回复*/
    int MESSAGE_BACK = 1008;
    /*每日签到已读回复*/
    int ADD_MESSAGE_BACK = 1009;
    /*每日签到更换每日一句*/
    int CHANGE_TODAY = 1010;
    /*每日签到设置生日*/
    int SET_BIRTHDAY = 1011;
    /*每日签到刷新科室订阅*/
    int SUBJECT_SUBSCRIPTION = 1012;
    /*每日签到刷新期刊订阅*/
    int SUBSCRIBE_PERIODICALS = 1013;
    /*全文翻译完成*/
    int FULL_TRANSLATED_SUCCESS = 1014;
    /*智能助手切换网络*/
    int SWITCH_NETWORK = 1015;
    /*记忆答题*/
    int ANSWER_QUESTIONS = 1016;
    /*答题记忆*/
    int MEMORIZE_QUESTIONS = 1017;
    //跑马灯启动
    int MARQUEE_START = 1018;
    //跑马灯暂停
    int MARQUEE_PAUSED = 1019;
    /*智能助手去除搜索关键词*/
    int SMART_ASSISTANT = 1020;
    /*AI 创作中心 全文翻译*/
    int AI_CHART_FULL_TRANSLATED_SUCCESS = 1021;
    /*AI 创作中心 浓缩版*/
    int AI_CHART_PPT = 1022;
    /*AI问答，速读完成，ui处理*/
    int AI_CHAT_SPEED_READING_SUCCESS = 1023;
    /*AI问答，发送消息*/
    int SEND_MESSAGE = 1024;
    /*AI创作中心，获取导出的pdf*/
    int AI_CHART_PDF = 1025;
    /*查重率检测，扫码后处理*/
    int AI_CHAT_BLANK_POINT_MINING_MESSAGE = 1026;
    /*智慧问答，ppt导出*/
    int AI_CHAT_DOWNLOAD_PPT = 1027;
    /*智慧问答，网络异常请求重连*/
    int CONNECTION_RECONNECT = 1028;
    /*智慧问答，获取ppt模板*/
    int AI_CHAT_GET_PPT_TEMPLATE = 1029;
    /*查找文献阅读*/
    int AI_CHAT_LITERATURE_READING = 1031;
    /*智慧问答，文献检索分析*/
    int AI_CHAT_LITERATURE_SEARCH_ANALYSIS = 1032;
    /*智慧问答，查重率检测，处理获取到的数据*/
    int AI_CHAT_BLANK_POINT_MINING = 1033;
    /*智慧问答，查重率检测，处理获取到的数据，分析错误*/
    int AI_CHAT_BLANK_POINT_MINING_ANALYSIS_FAILURE = 1034;
    /*医生信息*/
    int ENTERPRISE_USER_INFO = 1035;
    /*展示mesh右侧弹窗*/
    int SHOW_MESH_POPUPWINDOWN = 1036;
    /*停止倒计时*/
    int STOP_COUNTING_DOWN = 1037;
    /*更新首页最近使用*/
    int UPDATE_HOME_PAGE_RECENTLY_USED = 1038;
    /*跳转首页智能助手对话*/
    int JUMP_HOME_PAGE_ASSISTANT_CHAT = 1039;
    /*参考文献格式转换*/
    int MAKEDOWN_FORMAT_TRANSLATION = 1040;
    /*初版翻译完成*/
    int FIRST_EDITION_TRANSLATION = 1041;
    /*AI PPT轮询出大纲*/
    int AI_CHART_PPT_PROGRESS = 1042;
    /*AI PPT页触发书法字替换*/
    int AI_CHART_TOUCH_REPLACEMENT = 1043;
    /*AI PPT页书法字替换*/
    int AI_CHART_TOUCH_REPLACEMENT_SUBSTITUTION = 1044;
    /*AI 科普短视频刷新列表*/
    int REFRESH_POPULAR_SCIENCE_VIDEOS = 1045;
    /*AI 科普短视频取消点赞刷新列表*/
    int REFRESH_CANCEL_POPULAR_SCIENCE_VIDEOS = 1046;
    /*AI 科普文章刷新列表*/
    int REFRESH_POPULAR_SCIENCE_ARTICLES = 1047;
    /*AI 科普文章取消收藏刷新列表*/
    int REFRESH_CANCEL_POPULAR_SCIENCE_ARTICLES = 1048;
    /*医学影像详细点赞视频*/
    int MEDICAL_COURSES_DETAILS_GIVE_LIKE_VIDEOS = 1049;
    /*医学影像详细取消点赞视频*/
    int MEDICAL_COURSES_DETAILS_CANCEL_GIVE_LIKE_VIDEOS = 1050;
    /*文献综述选择文献回调*/
    int REVIEW_WRITING_SELECT_LITERATURE_NOTICE = 1051;
    /*文献综述选择修改文献回调*/
    int REVIEW_WRITING_MODIFICATION_LITERATURE_NOTICE = 1052;
    /*文献综述选择修改文献回调，选中文献添加*/
    int REVIEW_WRITING_MODIFICATION_SELECTING_LITERATURE = 1053;
    /*文献综述选择修改文献回调，选中要去掉的文献*/
    int REVIEW_WRITING_MODIFICATION_SELECTING_REMOVE_LITERATURE = 1054;
    //deepl翻译
    int FULL_TEXT_TRANSLATION_DEEPL_VERSION = 1055;

}
