/*
 * Declares the app's HTTP calls as a Retrofit interface. Retrofit generates an implementation in
 * which each method builds one request, and the returned RxJava Observable emits the decoded body,
 * in most cases wrapped in ResponseMode<T>. Methods use one of three encodings. @GET with @Query
 * puts values in the query string. @FormUrlEncoded with @Field sends a form body, and int or
 * boolean fields are sent as text, so page 2 goes as "2" and timeOrder true as "true". @Multipart
 * with @PartMap or @Part sends RequestBody values, such as those from CommRetrofit.toRequestBody,
 * along with MultipartBody.Part files. Retrofit rejects @Field without @FormUrlEncoded and @Part
 * without @Multipart, so a method's annotation and its parameters must change together. Most calls
 * carry userCode and loginCode. getCity alone decodes a bare RequsetCity, because its absolute URL
 * points outside the app's own API.
 */
package com.alnora.net;

import com.alnora.model.AstroFortuneMode;
import com.alnora.model.AstroMode;
import com.alnora.model.CalendarMode;
import com.alnora.model.CommNumberMode;
import com.alnora.model.CommNumberType;
import com.alnora.model.ContactMode;
import com.alnora.model.ContactsVersionNum;
import com.alnora.model.ExpressHistoryMode;
import com.alnora.model.ExpressMode;
import com.alnora.model.FollowMode;
import com.alnora.model.InformCategory;
import com.alnora.model.NotesCategory;
import com.alnora.model.NotesMode;
import com.alnora.model.OtherInfoMode;
import com.alnora.model.PostComment;
import com.alnora.model.PostContent;
import com.alnora.model.PostDetailsComment;
import com.alnora.model.PostDetailsMode;
import com.alnora.model.QRCodeDownLoadCategory;
import com.alnora.model.QRCodeModeCategory;
import com.alnora.model.QRCodeStyleCategory;
import com.alnora.model.RequsetCity;
import com.alnora.model.ResponseMode;
import com.alnora.model.ReviewMode;
import com.alnora.model.TranslateMode;
import com.alnora.model.TranslateType;
import com.alnora.model.User;
import com.alnora.model.UserBind;
import com.alnora.model.UserFansCount;
import com.alnora.model.UserInfo;
import com.alnora.model.WeatherMode;
import com.alnora.model.WordsMode;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit请求接口
 */
public interface ApiService {

    /**
     * 获取翻译语言列表
     */
    @POST(APIContent.TRANSLATE_TYPE)
    Observable<ResponseMode<TranslateType>> translateType();

    /**
     * 获取验证码
     *
     * @param phone 手机号码
     */
    @GET(APIContent.GETVERIFY_CODE)
    Observable<ResponseMode<String>> getVerifyCode(@Query("phone") String phone,
                                                   @Query("skin") String skin);

    /**
     * 获取注册验证码
     *
     * @param phone 手机号码
     */
    @GET(APIContent.REGISTER_CODE)
    Observable<ResponseMode<String>> getRegisterVerifyCode(@Query("phone") String phone,
                                                           @Query("loginCode") String loginCode);

    /**
     * 其他验证用户手机是否存在
     *
     * @param phone 手机号码
     */
    @GET(APIContent.OTHERCODE)
    Observable<ResponseMode<UserBind>> getOtherVerifyCode(@Query("phone") String phone);

    /**
     * 获取密码验证码
     *
     * @param phone 手机号码
     */
    @GET(APIContent.RETRIEVECODE)
    Observable<ResponseMode<String>> getRetievePwdCode(@Query("phone") String phone);

    /**
     * 修改手机号码验证码
     */
    @POST(APIContent.CHANGECODE)
    @Multipart
    Observable<ResponseMode<String>> getChangeCode(@PartMap Map<String, RequestBody> parmas);


    /**
     * 移动设备登陆的用户退出登录设备
     *
     * @param userCode 用户Code
     */
    @GET(APIContent.EXITAPP)
    Observable<ResponseMode<String>> userExitLogin(@Query("userCode") String userCode);

    /**
     * 用户其他安全设备登录
     */
    @POST(APIContent.OTHERLOGIN)
    @Multipart
    Observable<ResponseMode<UserInfo>> sendOtherLogin(@PartMap Map<String, RequestBody> parmas);
    /**
     * 绑定第三方用户登录手机号码
     */
    @POST(APIContent.BINDOTHERPHONE)
    @Multipart
    Observable<ResponseMode<UserInfo>> sendOtherPhone(@PartMap Map<String, RequestBody> parmas, @Part MultipartBody.Part formData);

    /**
     * 用户登录
     */
    @POST(APIContent.LOGIN)
    @Multipart
    Observable<ResponseMode<UserInfo>> loginUser(@PartMap Map<String, RequestBody> parmas);
    /**
     * 更换手机号码
     */
    @POST(APIContent.CHANGEPHONE)
    @Multipart
    Observable<ResponseMode<UserInfo>> changePhone(@PartMap Map<String, RequestBody> parmas);

    /**
     * 检测权限
     *
     * @param userCode  用户Code
     * @param loginCode 用户权限
     */
    @POST(APIContent.GET_PERMISSION)
    @FormUrlEncoded
    Observable<ResponseMode<String>> getUserPermission(
            @Field("userCode") String userCode,
            @Field("loginCode") String loginCode);

    /**
     * 获取头像列表
     */
    @GET(APIContent.AVARAR_ICON)
    Observable<ResponseMode<List<String>>> getIcon();

    /**
     * 用户注册接口
     */
    @POST(APIContent.REGISTER)
    @Multipart
    Observable<ResponseMode<User>> sendRegister(@PartMap Map<String, RequestBody> parmas, @Part MultipartBody.Part file);

    /**
     * Reset-password call whose result uses the raw ResponseMode type, so its payload has no fixed
     * type. The Java parameter named userName is sent as the multipart part "phone", and password
     * as the part "password". Each part keeps the content type of its RequestBody, which is
     * text/plain when built with CommRetrofit.toRequestBody. sendRetrievePassword posts to the
     * same RETRIEVEPWD path, but takes a part map and decodes a String payload.
     */
    @POST(APIContent.RETRIEVEPWD)
    @Multipart
    Observable<ResponseMode> resetPassword(@Part("phone") RequestBody userName, @Part("password") RequestBody password);

    /**
     * 推荐信息
     */
    @FormUrlEncoded
    @POST(APIContent.RECOMMENDPOST)
    Observable<ResponseMode<List<PostContent>>> getRecommenPost(
            @Field("userCode") String userCode,
            @Field("page") String page,
            @Field("loginCode") String loginCode);
    /**
     * 关注信息
     */
    @FormUrlEncoded
    @POST(APIContent.POSTFOLLOW)
    Observable<ResponseMode<List<PostContent>>> getFollowPost(
            @Field("userCode") String userCode,
            @Field("page") String page,
            @Field("loginCode") String loginCode);
    /**
     * 点赞/点踩/屏蔽/取消点赞/取消踩/收藏操作
     */
    @FormUrlEncoded
    @POST("post/{sendPath}")
    Observable<ResponseMode<String>> sendPostOperation(
            @Path("sendPath") String sendPath,
            @Field("userCode") String userCode,
            @Field("postCode") String postCode,
            @Field("loginCode") String loginCode);

    /**
     * 收藏/取消收藏操作
     */
    @FormUrlEncoded
    @POST("post/{sendPath}")
    Observable<ResponseMode<String>> collectionORColse(
            @Path("sendPath") String sendPath,
            @Field("userCode") String userCode,
            @Field("postCode") String postCode,
            @Field("loginCode") String loginCode);

    /**
     * 帖子详情
     */
    @Multipart
    @POST(APIContent.SHOW_POST_DETAILS)
    Observable<ResponseMode<PostDetailsMode>> getPostDetails(@PartMap Map<String, RequestBody> parmas);
    /**
     * 关注/取消关注
     */
    @FormUrlEncoded
    @POST("attention/{sendPath}")
    Observable<ResponseMode<String>> followORColse(
            @Path("sendPath") String sendPath,
            @Field("userCode") String userCode,
            @Field("byUserCode") String byUserCode,
            @Field("loginCode") String loginCode);
    /**
     * 屏蔽用户
     */
    @FormUrlEncoded
    @POST("attention/{sendPath}")
    Observable<ResponseMode<String>> blackOption(
            @Path("sendPath") String sendPath,
            @Field("userCode") String userCode,
            @Field("byUserCode") String byUserCode,
            @Field("loginCode") String loginCode);

    /**
     * 修改用户信息
     */
    @Multipart
    @POST(APIContent.UPDATEUSERINFO)
    Observable<ResponseMode<User>> updateUserInfo(@PartMap Map<String, RequestBody> parmas, @Part MultipartBody.Part formData);
    /**
     * 地区查询(百度地址)
     */
    @GET(APIContent.APIGETCITY)
    Observable<RequsetCity> getCity(@Query("location") String location,
                                    @Query("output") String output);

    /**
     * 获取其他用户信息
     */
    @FormUrlEncoded
    @POST(APIContent.GET_OTHERINFO)
    Observable<ResponseMode<OtherInfoMode>> getOtherUserInfo(@Field("userCode") String userCode,
                                                             @Field("byUserCode") String byUserCode,
                                                             @Field("loginCode") String loginCode);

    /**
     * 获取帖子评论信息接口
     */
    @FormUrlEncoded
    @POST(APIContent.FIND_COMMENT_DETAILS)
    Observable<ResponseMode<List<PostComment>>> findCommentDetails(@Field("userCode") String userCode,
                                                                   @Field("loginCode") String loginCode,
                                                                   @Field("evaCode") String evaCode,
                                                                   @Field("timeOrder") boolean timeOrder,
                                                                   @Field("page") int page);

    /**
     * 获取用户关注信息接口
     */
    @FormUrlEncoded
    @POST(APIContent.FOLLOWLIST)
    Observable<ResponseMode<List<FollowMode>>> getUserFolow(@Field("userCode") String userCode,
                                                            @Field("loginCode") String loginCode,
                                                            @Field("page") int page);
    /**
     * 获取用户粉丝信息接口
     */
    @FormUrlEncoded
    @POST(APIContent.ME_FANSLIST)
    Observable<ResponseMode<List<FollowMode>>> getUserFans(@Field("userCode") String userCode,
                                                            @Field("loginCode") String loginCode,
                                                            @Field("page") int page);
    /**
     * 获取用户黑名单个数
     */
    @FormUrlEncoded
    @POST(APIContent.BLACKNUM)
    Observable<ResponseMode<Integer>> getBlackCount(@Field("userCode") String userCode,
                                                    @Field("loginCode") String loginCode);

    /**
     * 获取用户浏览历史记录
     */
    @FormUrlEncoded
    @POST(APIContent.BROWSHISORYLIST)
    Observable<ResponseMode<List<PostContent>>> getBrowserHistoryList(@Field("userCode") String userCode,
                                                    @Field("page") String page,
                                                    @Field("loginCode") String loginCode);
    /**
     * 获取用户浏览历史记录个数
     */
    @FormUrlEncoded
    @POST(APIContent.BROWSHISTORY)
    Observable<ResponseMode<Integer>> getBrowserHistoryCount(@Field("userCode") String userCode,
                                                             @Field("loginCode") String loginCode);

    /**
     * 添加用户浏览历史记录
     */
    @FormUrlEncoded
    @POST(APIContent.ADDHISTORY)
    Observable<ResponseMode<Integer>> addHistory(@Field("userCode") String userCode,@Field("postCode") String postCode,
                                                             @Field("loginCode") String loginCode);
    /**
     * 删除用户浏览历史记录
     */
    @FormUrlEncoded
    @POST(APIContent.delBrowsHis)
    Observable<ResponseMode<String>> delHistory(@Field("userCode") String userCode,@Field("postCode") String postCode,
                                                 @Field("loginCode") String loginCode);
    /**
     * 检测数据版本号，同步通讯录
     */
    @FormUrlEncoded
    @POST(APIContent.PHONE_SYNCH)
    Observable<ResponseMode<List<ContactMode>>> sendPhoneSynch(
            @Field("loginCode") String loginCode,
            @Field("userCode") String userCode,
            @Field("versionNumber")String versionNumber);

    /**
     * 举报分类列表
     */
    @POST(APIContent.INFORM_CATEGORY)
    @FormUrlEncoded
    Observable<ResponseMode<List<InformCategory>>> getInformCategory(@Field("userCode") String userCode,
                                                                     @Field("loginCode") String loginCode);
    /**
     * 同步笔记分类列表
     */
    @POST(APIContent.NOTES_CATEGORY)
    @FormUrlEncoded
    Observable<ResponseMode<List<NotesCategory>>> getNotesCategory(@Field("userCode") String userCode,
                                                                     @Field("loginCode") String loginCode);
    /**
     * 添加笔记
     */
    @Multipart
    @POST(APIContent.ADDNOTES)
    Observable<ResponseMode<NotesMode>>  addNotes(@PartMap Map<String, RequestBody> parmas, @Part List<MultipartBody.Part> formData);
    /**
     * 删除笔记
     */
    @FormUrlEncoded
    @POST(APIContent.DELETE_NOTE)
    Observable<ResponseMode>  deleteNote(@Field("noteCode") String noteCode,
                                         @Field("userCode") String userCode,
                                        @Field("loginCode") String loginCode);
    /**
     * 同步笔记列表
     */
    @POST(APIContent.NOTES_LIST)
    @Multipart
    Observable<ResponseMode<List<NotesMode>>>  getNotesList(@PartMap Map<String, RequestBody> parmas);

    /**
     * 常用号码分类
     */
    @POST(APIContent.COMM_PHONES)
    Observable<ResponseMode<List<CommNumberType>>>  getCommPhones();

    /**
     * 天气查询
     */
    @POST(APIContent.WEATHER)
    @Multipart
    Observable<ResponseMode<WeatherMode>>  getWeather(@PartMap Map<String, RequestBody> parmas);

    /**
     * 常用号码
     */
    @FormUrlEncoded
    @POST(APIContent.COMM_PHONE)
    Observable<ResponseMode<List<CommNumberMode>>>  getCommPhone(@Field("loginCode") String loginCode,
                                                                 @Field("page") String page,
                                                                 @Field("pageSize") String pageSize);

    /**
     * 一键备份通讯录
     */
    @FormUrlEncoded
    @POST(APIContent.PHONE_BACKUP_SEND)
    Observable<ResponseMode<ContactsVersionNum>>  backUpPhoneSend(
                                                    @Field("loginCode") String loginCode,
                                                    @Field("phoneJson") String phoneJson,
                                                    @Field("device") String device,
                                                    @Field("userCode") String userCode);
    /**
     * 获取云端通讯录数目
     */
    @FormUrlEncoded
    @POST(APIContent.PHONE_COUNT)
    Observable<ResponseMode<ContactsVersionNum>>  getCloudPhoneCount(@Field("loginCode") String loginCode,
                                                                     @Field("userCode") String userCode);
    /**
     * 获取所有版本号
     */
    @FormUrlEncoded
    @POST(APIContent.PHONE_VERSION)
    Observable<ResponseMode<List<ContactsVersionNum>>>  getPhoneVersion(
                                                                        @Field("loginCode") String loginCode,
                                                                        @Field("userCode")String userCode);

    /**
     * 删除通讯备份
     */
    @FormUrlEncoded
    @POST(APIContent.PHONE_DELETE)
    Observable<ResponseMode<String>>  delbackPhoneSend(@Field("loginCode") String loginCode,
                                                       @Field("versionNumber") String versionNumber,
                                                       @Field("userCode") String userCode);

    /**
     * 翻译
     */
    @POST(APIContent.TRANSLATE)
    @FormUrlEncoded
    Observable<ResponseMode<TranslateMode>> translate(
            @Field("from") String from,
            @Field("to") String to,
            @Field("text") String text,
            @Field("type") String type);

    /**
     * 获取快递信息合集
     * @param code 快递单号
     */
    @POST(APIContent.API_EXPRESS)
    @FormUrlEncoded
    Observable<ResponseMode<ExpressMode>> searchExpress(@Field("code") String code);
    /**
     * 获取字典信息合集
     * @param word
     * @return
     */
    @POST(APIContent.API_ZIDIAN)
    @FormUrlEncoded
    Observable<ResponseMode<WordsMode>> wordsSearch(@Field("word") String word);

    /**
     * 获取快递历史数据
     * @param userCode
     * @return
     */
    @POST(APIContent.API_EXPRESS_HISTORY)
    @FormUrlEncoded
    Observable<ResponseMode<List<ExpressHistoryMode>>> expressHistory(@Field("userCode") String userCode);

    /**
     * 获取所有星座
     * @return
     */
    @POST(APIContent.APIASTRO)
    @FormUrlEncoded
    Observable<ResponseMode<List<AstroMode>>> getAPIStro(@Field("loginCode") String loginCode);

    /**
     * 获取星座运势
     * @return
     */
    @POST(APIContent.APIASTRO_FORTUNE)
    @FormUrlEncoded
    Observable<ResponseMode<AstroFortuneMode>> getAPIStroFortune(@Field("loginCode") String loginCode, @Field("astroid") String astroid, @Field("date") String date);
    /**
     * 获取历法信息
     * @return
     */
    @POST(APIContent.API_CALENDAR)
    @FormUrlEncoded
    Observable<ResponseMode<CalendarMode>> getAPICalendar(@Field("loginCode") String loginCode);


    /**
     * 添加评论接口
     */
    @POST(APIContent.ADD_EVALUATION)
    @Multipart
    Observable<ResponseMode<String>> addComment(@PartMap Map<String, RequestBody> parmas);

    /**
     * 评论点赞/点踩/取消操作
     */
    @FormUrlEncoded
    @POST("evaluation/{sendPath}")
    Observable<ResponseMode<String>> sendCommentOperation(
            @Path("sendPath") String sendPath,
            @Field("userCode") String userCode,
            @Field("evaCode") String evaCode,
            @Field("loginCode") String loginCode);

    /**
     * Shares the "attention/{sendPath}" template with followORColse and blackOption, but decodes
     * the reply as a List<FollowMode>. The caller picks the list through sendPath. For example,
     * "getOtherAttenlist" yields attention/getOtherAttenlist, the OTHER_FOLLOW name. byUserCode
     * names the user whose list is wanted, and userCode and loginCode identify the caller.
     */
    @FormUrlEncoded
    @POST("attention/{sendPath}")
    Observable<ResponseMode<List<FollowMode>>> getFollowORFans(
            @Path("sendPath") String sendPath,
            @Field("userCode") String userCode,
            @Field("byUserCode") String byUserCode,
            @Field("loginCode") String loginCode);

    /**
     *发送举报
     */
    @FormUrlEncoded
    @POST(APIContent.INFORM)
    Observable<ResponseMode<String>> sendInform (
            @Field("informUserCode") String informUserCode,
            @Field("byInformThingCode") String byInformThingCode,
            @Field("byInformCategory") String byInformCategory,
            @Field("loginCode") String loginCode);

    /**
     * 权限修改
     */
    @FormUrlEncoded
    @POST(APIContent.USER_PERMISSION)
    Observable<ResponseMode<String>> sendPermission(
            @Field("userCode") String userCode,
            @Field("permissionScope") String permissionScope,
            @Field("loginCode") String loginCode);


    /**
     * 获取黑名单列表
     */
    @POST(APIContent.BLACKUSER)
    @FormUrlEncoded
    Observable<ResponseMode<List<User>>> getBlackList(@Field("userCode") String userCode,
                                                      @Field("page") String page,
                                                      @Field("loginCode") String loginCode);
    /**
     * 找回密码
     */
    @POST(APIContent.RETRIEVEPWD)
    @Multipart
    Observable<ResponseMode<String>> sendRetrievePassword(@PartMap Map<String, RequestBody> parmas);

    /**
     * 获取支付宝授权信息
     * @return
     */
    @POST(APIContent.ALIPAY_AUTHORIZATION)
    Observable<ResponseMode<String>>  getAliAuthorization();



    /**
     * 获取user评价
     */
    @FormUrlEncoded
    @POST(APIContent.USEREVSLIST)
    Observable<ResponseMode<List<ReviewMode>>> getUserEvaList(
                                                       @Field("userCode") String userCode,
                                                       @Field("page") String page,
                                                       @Field("loginCode") String loginCode);

    /**
     * 获取其他user评价
     */
    @FormUrlEncoded
    @POST(APIContent.OTHEREVAL)
    Observable<ResponseMode<List<ReviewMode>>> getOtherEvaList(
            @Field("userCode") String userCode,
            @Field("byUserCode") String byUserCode,
            @Field("page") String page,
            @Field("loginCode") String loginCode);

    /**
     * 获取其他收藏列表
     */
    @FormUrlEncoded
    @POST(APIContent.OTHER_COLLECTLIST)
    Observable<ResponseMode<List<PostContent>>> getOtherCollect(
            @Field("userCode") String userCode,
            @Field("byUserCode") String byUserCode,
            @Field("page") String page,
            @Field("loginCode") String loginCode);

    /**
     * 获取收藏列表
     */
    @FormUrlEncoded
    @POST(APIContent.COLLECTLIST)
    Observable<ResponseMode<List<PostContent>>> getCollectList(
            @Field("userCode") String userCode,
            @Field("page") String page,
            @Field("loginCode") String loginCode);
    /**
     * 获取所有点赞/点踩动态数量
     */
    @FormUrlEncoded
    @POST(APIContent.COUNTS)
    Observable<ResponseMode<UserFansCount>> getFansCounts(@Field("userCode") String userCode,
                                                          @Field("loginCode") String loginCode);


    /**
     * 获取帖子详情评论信息接口
     */
    @POST(APIContent.EVA_POST_DETAILS)
    @FormUrlEncoded
    Observable<ResponseMode<List<PostDetailsComment>>> getPostDetailsEva(@Field("userCode") String userCode,
                                                                         @Field("evaCode") String evaCode,
                                                                         @Field("timeOrder") boolean timeOrder,
                                                                         @Field("page") int page,
                                                                         @Field("loginCode") String loginCode);


    /**
     * 生成二维码接口
     */
    @POST(APIContent.GENERATE_QRCODE)
    @Multipart
    Observable<ResponseMode<Map<String, String>>> sendGenerateQRCode(@PartMap Map<String, RequestBody> parmas);
    /**
     * 二维码模板分类
     */
    @POST(APIContent.QR_CODE_MODE_CATEGORY)
    @FormUrlEncoded
    Observable<ResponseMode<List<QRCodeStyleCategory>>> getQRCodeStyleCategory(@Field("loginCode") String loginCode);

    /**
     * 二维码模板下载列表
     */
    @POST(APIContent.QR_CODE_MODE_DOWNLOAD)
    @FormUrlEncoded
    Observable<ResponseMode<List<QRCodeDownLoadCategory>>> getQRCodeModeDowloadList(@Field("loginCode") String loginCode, @Field("categoryTypeMark") String categoryTypeMark,
                                                                                    @Field("userCode") String userCode);


    /**
     * 二维码模板下载
     */
    @POST(APIContent.DOWNLOAD_STYLE_MODE)
    @FormUrlEncoded
    Observable<ResponseMode<List<QRCodeDownLoadCategory>>> getQRCodeStyleModeDowload(@Field("loginCode") String loginCode, @Field("qrcodeType") String qrcodeType,
                                                                                    @Field("userCode") String userCode);

    /**
     * 二维码模板列表
     */
    @POST(APIContent.QR_CODE_MODE)
    @FormUrlEncoded
    Observable<ResponseMode<List<QRCodeModeCategory>>> getQRCodeModeList(@Field("loginCode") String loginCode, @Field("ctgCode") String ctgCode,
                                                                         @Field("userCode") String userCode);

    /**
     * 按日期查询星座运势
     */
    @POST(APIContent.APIASTRO_DAREQUERY)
    @FormUrlEncoded
    Observable<ResponseMode<AstroFortuneMode>> getAPIStroDateQuery(@Field("loginCode") String loginCode, @Field("date") String date,
                                                                     @Field("dateType") String dateType);
}
