/*
 * Holds the request paths, full URLs and scope codes that the network layer builds requests from.
 * Most strings are relative paths such as "user/login", which Retrofit resolves against whatever
 * base URL the client is built with. WEATHERIMG is a full URL, TEST_BASEURL plus an image folder.
 * APIGETCITY is an absolute URL, which Retrofit uses as given instead of joining it to the base
 * URL. ApiService reads these values inside its request annotations, so each must stay a
 * compile-time constant, and changing one changes every request that uses it.
 */
package com.alnora.net;

/**
 * Every member is a static final field, and string concatenation such as WEATHERIMG still counts
 * as a constant expression, so the values remain valid inside annotations. Entries like "upPost",
 * "addAttention" or "upEva" have no folder prefix. That fits the {sendPath} segment of the
 * ApiService templates: "post/{sendPath}" with "upPost" becomes post/upPost, and
 * "attention/{sendPath}" with "getOtherFanslist" becomes attention/getOtherFanslist. FOLLOWLIST
 * and ME_FOLLOWLIST end in the same action name, but only FOLLOWLIST carries the "attention/"
 * folder. The PERMISSION_ codes rise in steps of 10, from 0 for public to 40 for private.
 */
public class APIContent {

    /**
     * 测试环境
     */
      public static final String TEST_BASEURL = "http://203.0.113.10:8888/app/";



    /**
     * 测试环境静态资源路径
     */
    public static final String WEATHERIMG = TEST_BASEURL + "static/imgs/WEATHER_MODEL_IMG/ADMIN/";
    /**
     * 用户登录
     */
    public static final String LOGIN = "user/login";
    /**
     * 用户第三方登录账号绑定
     */
    public static final String OTHERLOGIN = "user/otherLogin";
    /**
     * 绑定手机号码
     */
    public static final String BINDOTHERPHONE = "user/otherRegistUser";


    /**
     * 刷新用户权限
     */
    public static final String GET_PERMISSION = "permission/findStateByUser";

    /**
     * 获取省市区
     */
    public static final String APIGETCITY = "http://api.map.baidu.com/geocoder";
    /**
     * 注册验证码验证接口
     */
    public static final String REGISTER_CODE = "user/sendRegistMsgs";
    /**
     * 非注册验证码验证接口（绑定手机号码）
     */
    public static final String OTHERCODE = "user/otherSendMsgs";
    /**
     * 更换手机号验证码
     */
    public static final String CHANGECODE = "user/changePhoneMsg";
    /**
     * 注册接口
     */
    public static final String REGISTER = "user/registUser";


    /**
     * 用户更换手机号码接口
     */
    public static final String CHANGEPHONE = "user/changePhone";
    /**
     * 头像模板接口
     */
    public static final String AVARAR_ICON = "picture/showModelImages";
    /**
     * 其他验证码
     */
    public static final String GETVERIFY_CODE = "user/sendMsgs";
    /**
     * 帖子推荐
     */
    public static final String RECOMMENDPOST = "post/showRecommendPosts";
    /**
     * 帖子关注
     */
    public static final String POSTFOLLOW = "post/showAttrPosts";
    /**
     * 帖子点赞
     */
    public static final String POSTUP = "upPost";
    /**
     * 帖子取消点赞
     */
    public static final String POSTCANCELUP = "cancelUpPost";
    /**
     * 帖子踩
     */
    public static final String POSTDOWN = "downPost";
    /**
     * 帖子取消踩
     */
    public static final String POSTCANCELDOWN = "cancelDownPost";
    /**
     * 帖子被屏蔽接口
     */
    public static final String POSTSHIELDING = "shielding";
    /**
     * 帖子收藏
     */
    public static final String POST_COLLECTION = "collectioning";
    /**
     * 取消帖子收藏
     */
    public static final String CANCEL_POSTCOLLECTION = "cancelCollection";
    /**
     * 帖子详情接口
     */
    public static final String SHOW_POST_DETAILS = "post/showPost";
    /**
     * 获取其他用户信息接口
     */
    public static final String GET_OTHERINFO = "user/getUserAndCounts";

    /**
     * 获取帖子的评论接口
     */
    public static final String FIND_COMMENT_DETAILS = "evaluation/showEvaluation";
    /**
     * 添加关注接口
     */
    public static final String ADDFOLLOW = "addAttention";
    /**
     * 取消关注接口
     */
    public static final String COLSEFOLLOW = "delAttention";
    /**
     * 退出登录
     */
    public static final String EXITAPP = "user/exitApp";
    /**
     * 加入黑名单接口
     */
    public static final String ADD_BLACKUSER = "addBlacklist";
    /**
     * 移出黑名单接口
     */
    public static final String DELETEBLACKUSER = "delBlacklist";
    /**
     * 举报
     */
    public static final String INFORM = "inform/addInform";
    /**
     * 获取关注/粉丝列表
     */
    public static final String FOLLOWLIST = "attention/getAttenlist";
    /**
     * 获取自己关注列表
     */
    public static final String ME_FOLLOWLIST = "getAttenlist";
    /**
     * 获取自己粉丝列表
     */
    public static final String ME_FANSLIST = "attention/getFanslist";
    /**
     * 获取其他用户关注列表
     */
    public static final String OTHER_FOLLOW = "getOtherAttenlist";
    /**
     * 获取其他用户粉丝列表
     */
    public static final String OTHER_FANSLIST = "getOtherFanslist";


    /**
     * 其他用户收藏列表
     */
    public static final String OTHER_COLLECTLIST = "post/showOtherCollectionPost";
    /**
     * 获取黑名单个数
     */
    public static final String BLACKNUM = "attention/getBlacklistCount";
    /**
     * 获取黑名单列表
     */
    public static final String BLACKUSER = "attention/getBlacklist";
    /**
     * 获取收藏列表
     */
    public static final String COLLECTLIST = "post/showCollectionPost";
    /**
     * 获取自己评价列表
     */
    public static final String USEREVSLIST = "evaluation/showUsersEvaByUserCode";
    /**
     * 获取其他用户评价列表
     */
    public static final String OTHEREVAL = "evaluation/showOtherUsersEvaByUserCode";
    /**
     * 获取所有赞踩动态数目
     */
    public static final String COUNTS = "user/getCounts";
    /**
     * 添加评论
     */
    public static final String ADD_EVALUATION = "evaluation/addEvaluation";
    /**
     * 帖子详情评论
     */
    public static final String EVA_POST_DETAILS = "evaluation/showEvaOnPostDetails";
    /**
     * 赞评论
     */
    public static final String COMMENT_UP = "upEva";
    /**
     * 取消赞评论
     */
    public static final String COMMENT_CANCELUP = "cancelUpEva";
    /**
     * 踩评论
     */
    public static final String COMMENT_DOWN = "downEva";
    /**
     * 取消踩评论
     */
    public static final String COMMENT_CANCELDOWN = "cancelDownEva";
    /**
     * 添加浏览历史数据
     */
    public static final String ADDHISTORY = "browsHis/addBrowsHis";
    /**
     * 删除浏览历史数据
     */
    public static final String delBrowsHis = "browsHis/delBrowsHis";
    /**
     * 获取浏览历史数据
     */
    public static final String BROWSHISORYLIST = "post/showHistoryPost";
    /**
     * 获取所有用户浏览历史数量数据
     */
    public static final String BROWSHISTORY = "browsHis/getBrowsHisCount";
    /**
     * 同步手机通讯录
     */
    public static final String PHONE_SYNCH = "phone/synchronousPhoneBook";
    /**
     * 备份手机通讯录
     */
    public static final String PHONE_BACKUP_SEND = "phone/backupsPhoneBook";
    /**
     * 获取云端通讯录数目
     */
    public static final String PHONE_COUNT = "phone/getPhoneCount";
    /**
     * 删除备份
     */
    public static final String PHONE_DELETE = "phone/delPhoneBook";
    /**
     * 获取版本号
     */
    public static final String PHONE_VERSION = "phone/getPhoneVersionNumbersT";
    /**
     * 获取常用号码
     */
    public static final String COMM_PHONE = "phone/getAllCommonPhone";
    /**
     * 获取常用号码分类
     */
    public static final String COMM_PHONES = "phone/getAllCommonPhones";
    /**
     * 添加隐私权限
     */
    public static final String USER_PERMISSION = "permission/collectionUserPermission";
    /**
     * 修改用户信息接口
     */
    public static final String UPDATEUSERINFO = "user/updatePersonInformation";


    /**
     * 举报分类接口
     */
    public static final String INFORM_CATEGORY = "category/showInformCategorys";
    /**
     * 笔记分类接口
     */
    public static final String NOTES_CATEGORY = "category/showNotesCategorys";
    /**
     * 发布笔记接口
     */
    public static final String ADDNOTES = "note/writeNote";
    /**
     * 删除笔记接口
     */
    public static final String DELETE_NOTE = "note/deleteNote";
    /**
     * 笔记列表接口
     */
    public static final String NOTES_LIST = "note/showNotes";

    /**
     * 找回密码验证码
     */
    public static final String RETRIEVECODE = "user/retPdwSendMsgs";
    /**
     * 找回密码
     */
    public static final String RETRIEVEPWD = "user/retrievePassword";
    /**
     * api快递查询
     */
    public static final String API_EXPRESS = "api/logistics";
    /**
     * api字典查询
     */
    public static final String API_ZIDIAN = "api/zidian";
    /**
     * api天气
     */
    public static final String WEATHER = "api/weather";

    /**
     * api历法
     */
    public static final String API_CALENDAR = "api/calendar";
    /**
     * api星座
     */
    public static final String APIASTRO = "api/astro";
    /**
     * api星座运势
     */
    public static final String APIASTRO_FORTUNE = "api/astroFortune";
    /**
     * api星座日期查询
     */
    public static final String APIASTRO_DAREQUERY = "api/astroDateQuery";
    /**
     * 查询快递历史记录
     */
    public static final String API_EXPRESS_HISTORY = "logistics/getLogisticsList";

    /**
     * api翻译
     */
    public static final String TRANSLATE = "api/translate";
    /**
     * api翻译语言列表
     */
    public static final String TRANSLATE_TYPE = "api/translateType";

    /**
     * 支付宝授权
     */
    public static final String ALIPAY_AUTHORIZATION = "api/aliAuthorization";
    /**
     * 二维码生成接口
     */
    public static final String GENERATE_QRCODE = "api/createQrCode";


    /**
     * 二维码模板获取
     */
    public static final String QR_CODE_MODE = "picture/getQrCodePicPath";


    /**
     * 二维码模板分类获取
     */
    public static final String QR_CODE_MODE_CATEGORY = "category/showQrCodeStyleCategorys";

    /**
     * 二维码模板下载列表
     */
    public static final String QR_CODE_MODE_DOWNLOAD = "qrCode/getQrCodeDownList";

    /**
     * 二维码模板下载
     */
    public static final String DOWNLOAD_STYLE_MODE = "qrCode/downQrCodeStyle";



    /**
     * 用户权限分组：公开
     * */
    public static final int PERMISSION_ALL =0;
    /**
     * 用户权限分组：粉丝
     * */
    public static final int PERMISSION_FANS =10;
    /**
     * 用户权限分组：关注
     * */
    public static final int PERMISSION_FOLLOW =20;
    /**
     * 用户权限分组：相互关注
     * */
    public static final int PERMISSION_FOLLOW_FANS =30;
    /**
     * 用户权限分组：私有
     * */
    public static final int PERMISSION_OWN =40;

}
