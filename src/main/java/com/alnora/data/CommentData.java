/*
 * Sends requests to the app's server endpoints, one method per endpoint, and reports each outcome
 * through two abstract hooks. Each method builds its call through RetrofitClient, runs it on the
 * RxJava io scheduler and switches to the Android main thread before the observer runs. Most
 * success paths call netComplete with the response, and failure paths call netErr. Many methods
 * add the session values MyApplication.getUUID() and getUserCode() themselves, and two multipart
 * methods build RequestBody maps in which file parts are encoded in the key. The icon and
 * report-category calls also cache their lists in MyApplication, and getStartImageIcon always
 * continues into getReportCategory.
 */
package com.alnora.data;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.DeviceUtils;
import com.alnora.bases.MyApplication;
import com.alnora.model.QRCodeParmasMode;
import com.alnora.model.RequsetCity;
import com.alnora.model.ResponseMode;
import com.alnora.net.CommRetrofit;
import com.alnora.net.RetrofitClient;
import com.alnora.net.RxJavaObserver;
import com.alnora.util.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.http.PartMap;

/**
 * Subclasses supply netComplete and netErr. The class has no fields, and no method returns a
 * Disposable or request handle. Several requests started from one instance report to the same two
 * hooks in whatever order they finish, so a subclass running more than one must tell the results
 * apart from the data it receives.
 */
public abstract class CommentData {

    /**
     * 获取动态广场列表
     */
    public void getNoteList(Map<String, RequestBody> map) {
        // Pipeline shared by every method below: subscribeOn(io) does the network work off the
        // main thread, unsubscribeOn(io) keeps disposal there too, and observeOn(mainThread) moves
        // onSuss and onErr, and so netComplete and netErr, onto the UI thread, where a subclass
        // may touch views. The map goes to the API exactly as the caller built it.
        RetrofitClient.getInstance().setInitial().getApi().getNotesList(map)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxJavaObserver() {
            @Override
            public void onSuss(ResponseMode data) {
                netComplete(data);
            }

            // The Throwable stops here; netErr takes no argument, so a subclass cannot tell a
            // timeout from a parse error.
            @Override
            public void onErr(Throwable e) {
                netErr();
            }
        });
    }

    // 删除动态
    public void delNote(String noteCode) {
        // The user code and UUID are read from MyApplication when the call is built, not when the
        // method's caller obtained the note code.
        RetrofitClient.getInstance().setInitial().getApi().deleteNote(noteCode,
                MyApplication.getUserCode(), MyApplication.getUUID())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxJavaObserver() {
            @Override
            public void onSuss(ResponseMode data) {
                netComplete(data);
            }

            @Override
            public void onErr(Throwable e) {
                netErr();
            }
        });
    }

    // 黑名单操作
    public void blackOption(String type, String uCode) {
        // The API order is uCode, current user code, type, UUID, which differs from this method's
        // (type, uCode). Both are Strings, so a swapped argument at a call site still compiles.
        RetrofitClient.getInstance().setInitial().getApi().blackOption(uCode,
                MyApplication.getUserCode(), type, MyApplication.getUUID())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxJavaObserver() {
            @Override
            public void onSuss(ResponseMode data) {
                netComplete(data);
            }

            @Override
            public void onErr(Throwable e) {
                netErr();
            }
        });
    }

    //公共手机列表
    public void getCommPhones() {
        // Sends no session values, neither UUID nor user code.
        RetrofitClient.getInstance().setInitial().getApi().getCommPhones()
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxJavaObserver() {
            @Override
            public void onSuss(ResponseMode data) {
                netComplete(data);
            }

            @Override
            public void onErr(Throwable e) {
                netErr();
            }
        });
    }

    //通过手机名称和型号获取手机
    public void getCommPhone(String phone) {
        // Sends the device's Android ID, the caller's phone string and the constant "1000" in that
        // order.
        RetrofitClient.getInstance().setInitial().getApi().getCommPhone(
                DeviceUtils.getAndroidID(), phone, "1000")
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxJavaObserver() {
            @Override
            public void onSuss(ResponseMode data) {
                netComplete(data);
            }

            @Override
            public void onErr(Throwable e) {
                netErr();
            }
        });
    }

    //翻译
    public void translate(String keyword, String appID, String salt, String sign) {
        // All four values are passed through unchanged; this method computes nothing for salt or
        // sign itself.
        RetrofitClient.getInstance().setInitial().getApi().translate(keyword, appID, salt, sign)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxJavaObserver() {
            @Override
            public void onSuss(ResponseMode data) {
                netComplete(data);
            }

            @Override
            public void onErr(Throwable e) {
                netErr();
            }
        });
    }

    //获取翻译语言列表
    public void translateType() {
        RetrofitClient.getInstance().setInitial().getApi().translateType()
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxJavaObserver() {
            @Override
            public void onSuss(ResponseMode data) {
                netComplete(data);
            }

            @Override
            public void onErr(Throwable e) {
                netErr();
            }
        });
    }

    //诗词搜索
    public void wordsSearch(String title) {
        // The title goes out as given, with no empty or null check here.
        RetrofitClient.getInstance().setInitial().getApi().wordsSearch(title)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxJavaObserver() {
            @Override
            public void onSuss(ResponseMode data) {
                netComplete(data);
            }

            @Override
            public void onErr(Throwable e) {
                netErr();
            }
        });
    }

    //快递信息历史查询
    public void expressHistory(String no) {
        // Uses expressHistory, while expressSearch below uses searchExpress; both take only the
        // number string.
        RetrofitClient.getInstance().setInitial().getApi().expressHistory(no)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxJavaObserver() {
            @Override
            public void onSuss(ResponseMode data) {
                netComplete(data);
            }

            @Override
            public void onErr(Throwable e) {
                netErr();
            }
        });
    }

    //快递查询
    public void expressSearch(String no) {
        RetrofitClient.getInstance().setInitial().getApi().searchExpress(no)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxJavaObserver() {
            @Override
            public void onSuss(ResponseMode data) {
                netComplete(data);
            }

            @Override
            public void onErr(Throwable e) {
                netErr();
            }
        });
    }

    //获取帖子评论列表
    public void getPostDetailsEva(String postCode, boolean startTime, int pageCount) {
        // startTime is a boolean here and goes to the API in that position, followed by pageCount
        // and the session UUID.
        RetrofitClient.getInstance().setInitial().getApi().getPostDetailsEva(
                MyApplication.getUserCode(), postCode, startTime, pageCount, MyApplication.getUUID())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxJavaObserver() {
            @Override
            public void onSuss(ResponseMode data) {
                netComplete(data);
            }

            @Override
            public void onErr(Throwable e) {
                netErr();
            }
        });
    }

    //获取帖子列表
    public void getPostDetails(@PartMap Map<String, RequestBody> map) {
        // The map, keys included, is built by the caller and forwarded untouched.
        RetrofitClient.getInstance().setInitial().getApi().getPostDetails(map)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxJavaObserver() {
            @Override
            public void onSuss(ResponseMode data) {
                netComplete(data);
            }

            @Override
            public void onErr(Throwable e) {
                netErr();
            }
        });
    }

    //添加评价
    public void addComment(String content, String code, String type, List<String> imgList){
        // IdentityHashMap compares keys by reference. The fixed keys below are string literals put
        // once each, so they act as in a normal map. Its iteration order is unspecified, so the
        // order of parts in the request need not follow the order of these put calls.
        Map<String, RequestBody> map = new IdentityHashMap<>();
        // loginCode carries the session UUID, not the user code, which goes into
        // evaluationUserCode.
        map.put("loginCode", CommRetrofit.toRequestBody(MyApplication.getUUID()));
        // TextUtils.isEmpty is true for null and for "", so an image-only comment sends no
        // evaluationContent part at all.
        if (!TextUtils.isEmpty(content)){
            map.put("evaluationContent",CommRetrofit.toRequestBody(content));
        }
        // User code, target code and level are always sent; the type argument travels as
        // evaluationLevel.
        map.put("evaluationUserCode", CommRetrofit.toRequestBody(MyApplication.getUserCode()));
        map.put("byEvaluationCode",CommRetrofit.toRequestBody(code));
        map.put("evaluationLevel", CommRetrofit.toRequestBody(type));
        // A null or empty list leaves the map with text parts only.
        if (imgList != null && imgList.size() > 0) {
            for (String path :imgList) {
                // The File only wraps the path. OkHttp reads the file when it writes the body, so
                // a bad path surfaces as a failed request, not as an exception in this loop. Every
                // image is labelled image/png whatever its extension.
                File imageFile = new File(path);
                // Retrofit puts a PartMap key into the part header as name="key". The embedded
                // quotes close the name and add a filename, which makes this a file part. For
                // example, "/sdcard/a.png" gives the key file"; filename="a.png, and the header
                // becomes name="file"; filename="a.png". The map compares keys by identity, and each
                // key is a new string, so two paths with the same file name are both kept.
                map.put("file\"; filename=\"" + imageFile.getName(), RequestBody.create(MediaType.parse("image/png"), imageFile));
            }
        }
        RetrofitClient.getInstance().setInitial().getApi().addComment(map)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObserver() {
                    @Override
                    public void onSuss(ResponseMode data) {
                        netComplete(data);
                    }

                    @Override
                    public void onErr(Throwable e) {
                        netErr();
                    }
                });
    }

    //帖子操作事件
    public void postOptionEvent(Context mContext, String itemCode, String appData) {
        // Argument order for the API is item code, current user code, appData, UUID.
        RetrofitClient.getInstance().setInitial().getApi().sendPostOperation(itemCode,
                MyApplication.getUserCode(), appData, MyApplication.getUUID())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxJavaObserver() {
            @Override
            public void onSuss(ResponseMode data) {
                // mContext must be an Activity, or this cast throws inside onSuss on the main
                // thread. netComplete is reached only if InterfaceCallback calls successFun for
                // this response. When it does not, the subclass gets neither hook.
                new InterfaceCallback((Activity) mContext) {
                    @Override
                    public void successFun() {
                        netComplete(data);
                    }
                }.succFunToLogin(data);
            }

            @Override
            public void onErr(Throwable e) {
                netErr();
            }
        });
    }

    // 评论操作事件
    public void commentOptionEvent(Context mContext, String code, String option) {
        RetrofitClient.getInstance().setInitial().getApi().sendCommentOperation(code,
                MyApplication.getUserCode(), option, MyApplication.getUUID())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxJavaObserver() {
            @Override
            public void onSuss(ResponseMode data) {
                // Same Activity requirement and same InterfaceCallback gate as postOptionEvent.
                new InterfaceCallback((Activity) mContext) {
                    @Override
                    public void successFun() {
                        netComplete(data);
                    }
                }.succFunToLogin(data);
            }

            @Override
            public void onErr(Throwable e) {
                netErr();
            }
        });
    }

    // 帖子的收藏
    public void postCollection(String data, String oType, String collect) {
        // Sends no user code, only data, oType, collect and the UUID. Inside onSuss the name data
        // refers to the ResponseMode, which shadows this method's data parameter.
        RetrofitClient.getInstance().setInitial().getApi().collectionORColse(data,oType,collect, MyApplication.getUUID())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxJavaObserver() {
            @Override
            public void onSuss(ResponseMode data) {
                netComplete(data);
            }

            @Override
            public void onErr(Throwable e) {
                netErr();
            }
        });
    }

    // 生成或者解析二维码
    public void generateORProcessingQRCode(QRCodeParmasMode mode) {
        // A HashMap is enough here because every key is distinct: each file part starts with its
        // own field name (picture, embedImgFile, logoImgFile, bgImgFile, bfImgFile), and each
        // appears at most once.
        Map<String, RequestBody> map = new HashMap<>();
        map.put("loginCode", CommRetrofit.toRequestBody(MyApplication.getUUID()));
        // Each optional field is put only when present, so an absent value is missing from the
        // request rather than sent empty.
        if (!TextUtils.isEmpty(mode.getContents()))
            map.put("contents", CommRetrofit.toRequestBody(mode.getContents()));
        if (!TextUtils.isEmpty(mode.getPicture())) {
            File imageFile = new File(mode.getPicture());
            // The extension is everything after the last dot. For "/x/qr.gif" that is "gif",
            // giving image/gif. The check is case-sensitive, so "/x/qr.GIF" gets image/png. With
            // no dot, lastIndexOf gives -1, the substring starts at 0, and the whole path is
            // compared.
            String str = mode.getPicture().substring(mode.getPicture().lastIndexOf(".") + 1, mode.getPicture().length());
            String type = "";
            if (str.equals("gif")) {
                type = "image/gif";
            } else {
                type = "image/png";
            }
            // Uses the same name-and-filename key form as addComment, under the field name
            // picture.
            map.put("picture\"; filename=\"" + imageFile.getName(), RequestBody
                    .create(MediaType.parse(type), imageFile));
        }
        if (!TextUtils.isEmpty(mode.getErrorLevel()))
            map.put("errorLevel", CommRetrofit.toRequestBody(mode.getErrorLevel()));
        // Sent only when positive; 0 or a negative size omits the part. For example, 300 becomes
        // the text "300".
        if (mode.getWidthHeight() > 0)
            map.put("widthHeight", CommRetrofit.toRequestBody(String.valueOf(mode.getWidthHeight())));
        // Logs only whether a type is present, as "modegetType==true" or "modegetType==false".
        LogUtil.e("modegetType=="+!TextUtils.isEmpty(mode.getType()));
        if (!TextUtils.isEmpty(mode.getType())){
            LogUtil.e("mode.getType()=="+mode.getType());
            map.put("type", CommRetrofit.toRequestBody(mode.getType()));
        }
        if (!TextUtils.isEmpty(mode.getStyleVal()))
            map.put("styleVal", CommRetrofit.toRequestBody(String.valueOf(mode.getStyleVal())));
        if (!TextUtils.isEmpty(mode.getBgColor()))
            map.put("bgColor", CommRetrofit.toRequestBody(mode.getBgColor()));
        if (!TextUtils.isEmpty(mode.getStyle()))
            map.put("style", CommRetrofit.toRequestBody(mode.getStyle()));
        if (!TextUtils.isEmpty(mode.getLogoModeImg()))
            map.put("logoModeImg", CommRetrofit.toRequestBody(mode.getLogoModeImg()));
        if (!TextUtils.isEmpty(mode.getBfColor()))
            map.put("bfColor", CommRetrofit.toRequestBody(mode.getBfColor()));
        // The booleans are sent only when true, as "true". A false value omits the part, so the
        // server sees absence, never "false".
        if (mode.isLucency())
            map.put("lucency", CommRetrofit.toRequestBody(String.valueOf(mode.isLucency())));
        if (mode.isReverse())
            map.put("reverse", CommRetrofit.toRequestBody(String.valueOf(mode.isReverse())));
        // The four extra image parts are always typed image/png; only picture checks for a gif
        // extension.
        if (!TextUtils.isEmpty(mode.getEmbedImgFile())) {
            File imageFile = new File(mode.getEmbedImgFile());
            map.put("embedImgFile\"; filename=\"" + imageFile.getName(), RequestBody
                    .create(MediaType.parse("image/png"), imageFile));
        }
        if (!TextUtils.isEmpty(mode.getLogoImgFile())) {
            File imageFile = new File(mode.getLogoImgFile());
            map.put("logoImgFile\"; filename=\"" + imageFile.getName(), RequestBody
                    .create(MediaType.parse("image/png"), imageFile));
        }
        if (!TextUtils.isEmpty(mode.getBgImgFile())) {
            File imageFile = new File(mode.getBgImgFile());
            map.put("bgImgFile\"; filename=\"" + imageFile.getName(), RequestBody
                    .create(MediaType.parse("image/png"), imageFile));
        }
        if (!TextUtils.isEmpty(mode.getBfImgFile())) {
            File imageFile = new File(mode.getBfImgFile());
            map.put("bfImgFile\"; filename=\"" + imageFile.getName(), RequestBody
                    .create(MediaType.parse("image/png"), imageFile));
        }
        RetrofitClient.getInstance().setInitial().getApi().sendGenerateQRCode(map)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxJavaObserver() {
            @Override
            public void onSuss(ResponseMode data) {
                netComplete(data);
            }

            @Override
            public void onErr(Throwable e) {
                netErr();
            }
        });
    }

    // 获取用户定位城市
    public void getCity(double lat, double lon) {
        // The position is the decimal text of both doubles joined by a comma, so 39.9 and 116.4
        // give "39.9,116.4". Double-to-string switches to exponent form below 0.001, so a latitude
        // of 0.0001 becomes "1.0E-4". The second argument is the fixed string "json".
        RetrofitClient.getInstance().setInitial().getApi().getCity(lat + "," + lon,"json")
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<RequsetCity>() {
            // The Disposable is not stored, so this subscription cannot be cancelled from here.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(RequsetCity requsetCity) {
                netComplete(requsetCity);
            }

            @Override
            public void onError(Throwable e) {
                netErr();
            }

            // netComplete fires from onNext, so nothing is left to do on completion.
            @Override
            public void onComplete() {

            }
        });
    }

    //获取黑名单个数
    public void getBlackCounts(String userCode) {
        // The user code comes from the argument, not from MyApplication; only the UUID is read
        // from the session.
        RetrofitClient.getInstance().setInitial().getApi().getBlackCount(userCode,
                MyApplication.getUUID())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxJavaObserver() {
            @Override
            public void onSuss(ResponseMode data) {
                netComplete(data);
            }

            @Override
            public void onErr(Throwable e) {
                netErr();
            }
        });
    }

    //获取黑名单
    public void getBlackList(String userCode, String my) {
        // The my argument is passed through as given between the user code and the UUID.
        RetrofitClient.getInstance().setInitial().getApi().getBlackList(userCode,my,
                MyApplication.getUUID())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxJavaObserver() {
            @Override
            public void onSuss(ResponseMode data) {
                netComplete(data);
            }

            @Override
            public void onErr(Throwable e) {
                netErr();
            }
        });
    }

    //删除搜索历史
    public void deleteHistory(String histCode) {
        // The current user code goes first, then the history code and the UUID.
        RetrofitClient.getInstance().setInitial().getApi().delHistory(MyApplication.getUserCode(),histCode,
                MyApplication.getUUID())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxJavaObserver() {
            @Override
            public void onSuss(ResponseMode data) {
                netComplete(data);
            }

            @Override
            public void onErr(Throwable e) {
                netErr();
            }
        });
    }

    //云手机可用数量
    public void getPhoneCount() {
        // This API takes the UUID first and the user code second, the reverse of most calls above.
        RetrofitClient.getInstance().setInitial().getApi().getCloudPhoneCount(MyApplication.getUUID(),MyApplication.getUserCode())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxJavaObserver() {
            @Override
            public void onSuss(ResponseMode data) {
                netComplete(data);
            }

            @Override
            public void onErr(Throwable e) {
                netErr();
            }
        });
    }

    //获取手机云备份版
    public void getPhoneVersion() {
        // Same UUID-then-user-code order as getPhoneCount.
        RetrofitClient.getInstance().setInitial().getApi().getPhoneVersion(MyApplication.getUUID(),MyApplication.getUserCode())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxJavaObserver() {
            @Override
            public void onSuss(ResponseMode data) {
                netComplete(data);
            }

            @Override
            public void onErr(Throwable e) {
                netErr();
            }
        });
    }


    //上传备份数据
    public void backUpPhone(String backupData) {
        // Sends the backup text together with the device model from DeviceUtils.getModel(); the
        // method adds the session values.
        RetrofitClient.getInstance().setInitial().getApi().backUpPhoneSend(
                MyApplication.getUUID(),backupData,DeviceUtils.getModel(),MyApplication.getUserCode())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxJavaObserver() {
            @Override
            public void onSuss(ResponseMode data) {
                netComplete(data);
            }

            @Override
            public void onErr(Throwable e) {
                netErr();
            }
        });
    }

    //同步申请
    public void sendSynchPhone(String userPhoneCode) {
        // UUID, current user code, then the target phone code.
        RetrofitClient.getInstance().setInitial().getApi().sendPhoneSynch(
                MyApplication.getUUID(),MyApplication.getUserCode(),userPhoneCode)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxJavaObserver() {
            @Override
            public void onSuss(ResponseMode data) {
                netComplete(data);
            }

            @Override
            public void onErr(Throwable e) {
                netErr();
            }
        });
    }

    //获取星座
    public void getAPIAstro() {
        // Only the session UUID is sent.
        RetrofitClient.getInstance().setInitial().getApi().getAPIStro(MyApplication.getUUID())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxJavaObserver() {
            @Override
            public void onSuss(ResponseMode data) {
                netComplete(data);
            }

            @Override
            public void onErr(Throwable e) {
                netErr();
            }
        });
    }

    //星座查询日期
    public void getAPIAstroDateQuery(String startTime, String endTime) {
        // The start and end strings are passed unchecked; any date format is left to the server.
        RetrofitClient.getInstance().setInitial().getApi().
                getAPIStroDateQuery(MyApplication.getUUID(),startTime,endTime)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxJavaObserver() {
            @Override
            public void onSuss(ResponseMode data) {
                netComplete(data);
            }

            @Override
            public void onErr(Throwable e) {
                netErr();
            }
        });
    }

    //星座运势
    public void getAPIStroFortune(String starName, String datetime) {
        // The star name and date text go out unchanged after the UUID.
        RetrofitClient.getInstance().setInitial().getApi().
                getAPIStroFortune(MyApplication.getUUID(),starName,datetime)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxJavaObserver() {
            @Override
            public void onSuss(ResponseMode data) {
                netComplete(data);
            }

            @Override
            public void onErr(Throwable e) {
                netErr();
            }
        });
    }

    //日历
    public void getAPICalendar() {
        // Only the session UUID is sent.
        RetrofitClient.getInstance().setInitial().getApi().getAPICalendar(MyApplication.getUUID())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxJavaObserver() {
            @Override
            public void onSuss(ResponseMode data) {
                netComplete(data);
            }

            @Override
            public void onErr(Throwable e) {
                netErr();
            }
        });
    }

    // 关注/关闭关注
    public void sendFollow(String code, String type, String appID) {
        // The current user code is not added here; appID is the caller's value.
        RetrofitClient.getInstance().setInitial().getApi().followORColse(code,type,appID,
                MyApplication.getUUID())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxJavaObserver() {
            @Override
            public void onSuss(ResponseMode data) {
                netComplete(data);
            }

            @Override
            public void onErr(Throwable e) {
                netErr();
            }
        });
    }

    // 关注/粉丝
    public void sendFollowORFans(String userCode, String fUserCode, String type) {
        // Both user codes come from the caller, not from MyApplication.
        RetrofitClient.getInstance().setInitial().getApi().getFollowORFans(
                userCode,fUserCode,type,MyApplication.getUUID())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxJavaObserver() {
            @Override
            public void onSuss(ResponseMode data) {
                netComplete(data);
            }

            @Override
            public void onErr(Throwable e) {
                netErr();
            }
        });
    }

    // 获取他人用户信息
    public void getOtherInfos(String selfCode,String otherCode) {
        // selfCode is supplied by the caller, not read from MyApplication.
        RetrofitClient.getInstance().setInitial().getApi().getOtherUserInfo(
                selfCode,otherCode,MyApplication.getUUID())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxJavaObserver() {
            @Override
            public void onSuss(ResponseMode data) {
                netComplete(data);
            }

            @Override
            public void onErr(Throwable e) {
                netErr();
            }
        });
    }

    //获取用户权限设置
    public void getUserPermission(String userCode){
        // The user code to look up comes from the caller.
        RetrofitClient.getInstance().setInitial().getApi().
                getUserPermission(userCode,MyApplication.getUUID())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxJavaObserver() {
            @Override
            public void onSuss(ResponseMode data) {
                netComplete(data);
            }

            @Override
            public void onErr(Throwable e) {
                netErr();
            }
        });
    }

    // 用户权限设置
    public void sendUserPermission(String userCode,String permiss){
        // Logs the permission string before sending it unchanged.
        LogUtil.e("permissCode="+permiss);
        RetrofitClient.getInstance().setInitial().getApi().
                sendPermission(userCode,permiss,MyApplication.getUUID())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxJavaObserver() {
            @Override
            public void onSuss(ResponseMode data) {
                netComplete(data);
            }

            @Override
            public void onErr(Throwable e) {
                netErr();
            }
        });
    }

    //获取图片、视频格式icon
    public void getImageIcon(){
        RetrofitClient.getInstance().setInitial().getApi().
                getIcon()
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxJavaObserver() {
            @Override
            public void onSuss(ResponseMode data) {
                // Only code 0 updates the cached icon list. The raw cast needs getData() to be a
                // List, or it throws here. netComplete still runs for any code, so the subclass
                // must check the code itself.
                if (data.getCode() == 0){
                    MyApplication.setIconImageList((List)data.getData());
                }
                netComplete(data);
            }

            @Override
            public void onErr(Throwable e) {
                netErr();
            }
        });
    }

    //获取启动页图片、视频格式icon，完成后获取举报分类
    public void getStartImageIcon(){
        // Same request as getImageIcon, but its result never reaches netComplete.
        RetrofitClient.getInstance().setInitial().getApi().
                getIcon()
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxJavaObserver() {
            @Override
            public void onSuss(ResponseMode data) {
                if (data.getCode() == 0){
                    MyApplication.setIconImageList((List)data.getData());
                }
                // The category request starts whatever code came back, so the icon data only
                // updates the cache.
                getReportCategory();
            }

            @Override
            public void onErr(Throwable e) {
                // The failure also continues into getReportCategory. The subclass sees one hook
                // call from this chain, the one made by the category request.
                getReportCategory();
            }
        });
    }

    //获取举报分类
    public void getReportCategory() {
        // The current user code and UUID are both read from MyApplication.
        RetrofitClient.getInstance().setInitial().getApi().getInformCategory(MyApplication.getUserCode(),MyApplication.getUUID())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxJavaObserver() {
            @Override
            public void onSuss(ResponseMode data) {
                // Code 0 caches the category list with the same raw List cast as the icons;
                // netComplete runs for any code.
                if (data.getCode() == 0){
                    MyApplication.setInformCategoryList((List)data.getData());
                }
                netComplete(data);
            }

            @Override
            public void onErr(Throwable e) {
                netErr();
            }
        });
    }

    /**
     * The type parameter lets one hook take both ResponseMode and RequsetCity. T is inferred at
     * each call site, so an implementation sees an unchecked value and must test its type before
     * use.
     */
    public abstract <T> void netComplete(T result);
    /**
     * Called with no detail on any failure, and also from getStartImageIcon's chain when the
     * category request fails.
     */
    public abstract void netErr();

}
