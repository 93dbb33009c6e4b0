/*
 * Process-wide Application. onCreate stores the application context, initializes the utility
 * libraries and the first-launch flag, restores the saved user, prepares the box and reminder
 * lists, and binds the reminder service. Static fields then hold shared state that any screen
 * reads or replaces through the getters and setters. getUUID creates and persists an install
 * identifier on first use. sendUpdateMsg reaches the service only after the binding has connected.
 */
package com.alnora.bases;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.alnora.data.LocalShareInfo;
import com.alnora.data.OperationBoxUtil;
import com.alnora.model.InformCategory;
import com.alnora.model.User;
import com.alnora.model.UserInfo;
import com.alnora.model.WeatherMode;
import com.alnora.service.NotificationService;
import com.alnora.util.LogUtil;
import com.alnora.util.Permission;
import com.blankj.utilcode.util.Utils;

import java.util.List;
import java.util.UUID;

/**
 * 全局Application：保存登录用户、设备标识、缓存数据，启动提醒服务
 */
public class MyApplication extends Application {
    /** 本地存储文件名 */
    private static final String APP_FILE = "AppInfo";

    /**
     * Set in onCreate. Static helpers that use it, such as getUUID, need onCreate to have run.
     */
    public static Context mContext;
    /**
     * Fixed for the life of the process once onCreate has read it.
     */
    private static boolean isFirstIn;
    private static String uuid;
    private static UserInfo userInfo;
    private static List<String> iconImageList;
    private static List<InformCategory> informCategoryList;
    private static WeatherMode weatherMode;
    /** 提醒服务的Messenger，绑定成功后才有值 */
    private static Messenger serviceMessenger;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        Utils.init(this);
        Permission.init(this);
        // 首次启动标志：本次运行期间都为true，立即存为false，下次启动即为false
        isFirstIn = (boolean) LocalShareInfo.getValueByKey(this, APP_FILE, "isFirstIn", true);
        if (isFirstIn) {
            LocalShareInfo.saveKeyValue(this, APP_FILE, "isFirstIn", false);
        }
        // 恢复已登录的用户
        userInfo = LocalShareInfo.isUserLogin(this);
        OperationBoxUtil.setInitBoxList();
        OperationBoxUtil.setInitRemindList();
        // 绑定（并由此启动）提醒服务
        bindService(new Intent(this, NotificationService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // A null binder leaves serviceMessenger null, so sendUpdateMsg keeps logging and
                // returning until a later connect.
                if (service != null) {
                    serviceMessenger = new Messenger(service);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Cleared on disconnect, so sends are dropped until onServiceConnected runs again
                // and sets a new messenger.
                serviceMessenger = null;
            }
        }, Context.BIND_AUTO_CREATE);
    }

    public static Context getContext() {
        return mContext;
    }

    public static boolean isIsFirstIn() {
        return isFirstIn;
    }

    /**
     * 每次安装一个标识，首次取时生成并保存
     */
    public static String getUUID() {
        // After the first call the value is cached in memory and storage is not read again.
        if (uuid == null) {
            uuid = (String) LocalShareInfo.getValueByKey(mContext, APP_FILE, "uuid", "");
            // An empty stored value counts as absent. A random UUID is created and saved so later
            // process starts reuse it.
            if (uuid.isEmpty()) {
                uuid = UUID.randomUUID().toString();
                LocalShareInfo.saveKeyValue(mContext, APP_FILE, "uuid", uuid);
            }
        }
        return uuid;
    }

    /**
     * 当前登录用户的userCode，未登录为""
     */
    public static String getUserCode() {
        // Returns "" both when no user is logged in and when the user has no userCode, so callers
        // never get null.
        User user = getUser_2();
        return user == null || user.getUserCode() == null ? "" : user.getUserCode();
    }

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * null 表示退出登录
     */
    public static void setUserInfo(UserInfo info) {
        // Replaces only the in-memory user. Nothing here writes the change to storage.
        userInfo = info;
    }

    public static User getUser_2() {
        return userInfo == null ? null : userInfo.getUser();
    }

    public static List<String> getIconImageList() {
        return iconImageList;
    }

    public static void setIconImageList(List<String> list) {
        iconImageList = list;
    }

    public static List<InformCategory> getInformCategoryList() {
        return informCategoryList;
    }

    public static void setInformCategoryList(List<InformCategory> list) {
        informCategoryList = list;
    }

    public static WeatherMode getWeatherMode() {
        return weatherMode;
    }

    public static void setWeatherMode(WeatherMode mode) {
        weatherMode = mode;
    }

    /**
     * 通知提醒服务重新读取提醒列表
     */
    public static void sendUpdateMsg() {
        // Before the service connects, or after it disconnects, the update is logged and dropped
        // rather than queued.
        if (serviceMessenger == null) {
            LogUtil.e("提醒服务未连接");
            return;
        }
        try {
            // The message carries only ACTIVITY_MSG_ID as its what value and no target handler.
            // The service tells it apart by that id.
            serviceMessenger.send(Message.obtain(null, NotificationService.ACTIVITY_MSG_ID));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
