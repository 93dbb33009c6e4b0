/*
 * Background service that checks stored reminders once a minute and posts a system notification
 * when one is due. onCreate creates the "remind" channel, loads the list and starts
 * NotificationThread. A bound client can send ACTIVITY_MSG_ID through the Messenger to reload the
 * list after edits. setList and the thread's scan both lock the service instance, so the list is
 * never rebuilt while it is being scanned. The thread stores the current day, weekday, hour and
 * minute in service fields, and sendMsg compares each reminder's time against them.
 */
package com.alnora.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.alnora.R;
import com.alnora.activity.RemindPagerActivity;
import com.alnora.data.LocalShareInfo;
import com.alnora.model.RemindCategory;
import com.alnora.model.RemindMode;
import com.alnora.util.LogUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NotificationService extends Service {
    /** 检查提醒周期为60s，毫秒为单位 */
    private static final int CHECK_TICK = 60*1000;

    /** 打卡通知ID标识 */
    private static final int PUNCH_CARD_ID = 2;
    /** 体力恢复通知ID标识 */
    private static final int GET_STAMINA_ID = 1;
    private static final String TAG = "NotificationService";
    /** 自定义的notification服务 */
    private NotificationService notificationService;
    /** 通知管理 */
    private NotificationManager notificationManager;
    /** 通知服务线程 */
    private NotificationThread notificationThread;
    /**
     * Flattened reminders from every stored category; setList replaces the contents in place, and
     * checkNotify reads them only while holding the service lock.
     */
    private List<RemindMode> remindList=new ArrayList<>();
    /**
     * Snapshot of the current time that checkNotify writes before each scan; month is stored, but
     * only day, week, hour and minute are compared in this class.
     */
    private int month;
    private int day;
    private int week;
    private int hour;
    private int minute;
    /**
     * The handler is created during field initialisation, on the main thread where Android
     * constructs services, so its messages are not handled on NotificationThread.
     */
    Messenger messenger = new Messenger(new NotificationHandler());//能收能发
    public static final int ACTIVITY_MSG_ID = 0X0003;
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding returns the Messenger's binder, which lets clients post messages to
        // NotificationHandler.
        return messenger.getBinder();
    }

    private class NotificationHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case ACTIVITY_MSG_ID:
                   setList();
                    break;
            }

        }
    }

    /**
     * 初始化Service,得到NotificationService对象，以及NotificationManager对象
     * 启动通知服务线程
     */
    @Override
    public void onCreate() {
        super.onCreate();
        notificationService = this;
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if(null==notificationManager)
        {
            Log.e(TAG, "NotificationManager Null");
        }
        else if (Build.VERSION.SDK_INT >= 26)
        {
            // 8.0 起通知须发到已建立的渠道 "remind"
            notificationManager.createNotificationChannel(new NotificationChannel("remind", "提醒", NotificationManager.IMPORTANCE_HIGH));
        }
        // 先读提醒列表，线程的第一次检查才能看到
        setList();
        notificationThread = new NotificationThread();
        notificationThread.start();
    }
    public synchronized void setList(){
        // Clearing first means a mode removed from storage also disappears here; the synchronized
        // modifier keeps checkNotify from seeing a half-built list.
        remindList.clear();
        for(RemindCategory category:(List<RemindCategory>)LocalShareInfo.getDataList(NotificationService.this, "Remind", "category",RemindCategory.class)){
            // Each category's modes are stored under "mode" plus the category id, e.g. id 3 reads
            // "mode3".
            for(RemindMode remindMode:(List<RemindMode>)LocalShareInfo.getDataList(NotificationService.this, "Remind", "mode"+category.getId(),RemindMode.class)){
                remindList.add(remindMode);
            }
        }

    }
    /**
     * 该线程为服务的实际执行部分，每隔一段固定时间检查提醒列表，到达提醒时间则发送notification通知
     */
    private class NotificationThread extends Thread
    {
        /**
         * Volatile, so the write in stopThread is seen by the running loop without extra locking.
         */
        private volatile boolean is_stop = false;

        public synchronized void stopThread()
        {
            this.is_stop = true;
        }

        public void run()
        {
            while(!is_stop)
            {
                checkNotify();
                try
                {
                    // Sleeps to the next whole-minute boundary. For example, at 45,000 ms past a
                    // minute it sleeps 15,000 ms; exactly on a boundary it sleeps the full 60,000
                    // ms. This keeps one scan per clock minute, matching the minute-level compare
                    // in sendMsg.
                    Thread.sleep(CHECK_TICK - System.currentTimeMillis() % CHECK_TICK);
                }
                catch (InterruptedException e)
                {
                    // An interrupt only ends the current sleep; the loop goes on until is_stop is
                    // set.
                    e.printStackTrace();
                }
            }
        }
        public void checkNotify() {
           Calendar calendar=Calendar.getInstance();
            month=calendar.get(Calendar.MONTH)+1;
            day=calendar.get(Calendar.DAY_OF_MONTH);
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, which setWeekDate relies on.
            week=calendar.get(Calendar.DAY_OF_WEEK);
            hour=calendar.get(Calendar.HOUR_OF_DAY);
            minute=calendar.get(Calendar.MINUTE);
            synchronized (NotificationService.this) {
            for(int i=0;i<remindList.size();i++){
                RemindMode remindMode=remindList.get(i);
                // Only reminders whose isOpen() returns 0 are checked; any other value skips the
                // entry.
                if(remindMode.isOpen()!=0) continue;
                String[] remindDate=remindMode.getRemindDate().split(",");
                // Times are read as hour:minute, e.g. "08:30" gives 8 and 30. A value without a
                // colon, or with a non-number, throws out of checkNotify and ends run().
                String[] remindTime=remindMode.getRemindTime().split(":");
                int hour_remind=Integer.parseInt(remindTime[0].trim());
                int hour_minute=Integer.parseInt(remindTime[1].trim());
                // Dates take three forms: "Day" fires every day, "week,..." lists weekday tokens,
                // and "month,N" fires on day N of the month.
                if(remindMode.getRemindDate().equals("Day")){
                    sendMsg(hour_remind,hour_minute,remindMode);
                }else if(remindDate.length>1&&remindDate[0].equals("week")){
                    for(String temp:remindDate){
                       if(!temp.equals("week")){
                           setWeekDate(temp,hour_remind,hour_minute,remindMode);
                       }
                    }
                }else if(remindDate.length>1&&remindDate[0].equals("month")){
                    // For "month,15" only the second token is read, so the reminder fires at its
                    // time on the 15th of each month.
                    int day_remind=Integer.parseInt(remindDate[1].trim());
                    if(day==day_remind){
                        sendMsg(hour_remind,hour_minute,remindMode);
                    }
                }
            }
            }
        }

        /**
         * Maps each weekday token to a DAY_OF_WEEK value, with "一" as 2 and "日" as 1; any other
         * token matches nothing.
         */
        public void setWeekDate(String temp,int hour_remind,int hour_minute,RemindMode remindMode) {
            switch (temp){
                case "一":
                    if(week==2){
                        sendMsg(hour_remind,hour_minute,remindMode);
                    }
                    break;
                case "二":
                    if(week==3){
                        sendMsg(hour_remind,hour_minute,remindMode);
                    }
                    break;
                case "三":
                    if(week==4){
                        sendMsg(hour_remind,hour_minute,remindMode);
                    }
                    break;
                case "四":
                    if(week==5){
                        sendMsg(hour_remind,hour_minute,remindMode);
                    }
                    break;
                case "五":
                    if(week==6){
                        sendMsg(hour_remind,hour_minute,remindMode);
                    }
                    break;
                case "六":
                    if(week==7){
                        sendMsg(hour_remind,hour_minute,remindMode);
                    }
                    break;
                case "日":
                    if(week==1){
                        sendMsg(hour_remind,hour_minute,remindMode);
                    }
                    break;
            }
        }
    }

    /**
     * 发送notification
     *
     * @param： String fromTicker 消息标题
     *          String text 消息内容
     */
    public void notify(String fromTicker, String text)
    {
        if(notificationManager != null)
        {
            LogUtil.e("发送手机提示");
            // Uses the channel built in onCreate; on versions before 8.0, NotificationCompat
            // ignores the id.
            NotificationCompat.Builder  notification = new NotificationCompat.Builder(this,"remind");
            //添加声音提示
            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
            ComponentName componentName = new ComponentName(this, RemindPagerActivity.class);
            Intent intentLauncher = new Intent(Intent.ACTION_MAIN);
            intentLauncher.addCategory(Intent.CATEGORY_LAUNCHER);
            intentLauncher.setComponent(componentName);
            // Tapping opens RemindPagerActivity as a launcher entry; request code and flags are
            // both 0, so every call yields the same PendingIntent.
            PendingIntent mainAction = PendingIntent.getActivity(this, 0, intentLauncher, 0);
            notification.setSmallIcon(R.mipmap.login_logo);//设置状态栏里面的图标（小）
            notification.setWhen(System.currentTimeMillis());//设置时间发生时间
            notification.setContentTitle(fromTicker);//设置下拉列表里的标题
            notification.setContentText(text);//设置上下文内容
            notification.setAutoCancel(true);//设置可以清除
            //DEFAULT_ALL是使用所有默认值，比如声音，震动，闪屏等等
            notification.setDefaults(Notification.DEFAULT_ALL);
            notification.setSound(alarmSound);
            notification.setNumber(1);
            notification.setPriority(Notification.PRIORITY_MAX);
            notification.setVisibility(Notification.VISIBILITY_PUBLIC);
            // 设置点击之后的意图
            notification.setContentIntent(mainAction);
            Notification notification1=notification.build();
            // A fixed id of 1 makes each new reminder replace the one already shown rather than
            // stack.
            notificationManager.notify(1,notification1);
        }
    }
    public void sendMsg(int hour_remind, int hour_minute, RemindMode remindMode){
        // Fires only when the stored hour and minute equal the snapshot from checkNotify, e.g. a
        // reminder at 8:30 fires on the scan that runs at 08:30.
        if(hour==hour_remind&&minute==hour_minute){
            notificationService.notify(remindMode.getName(),remindMode.getContent());
        }
    }
    /**
     * 服务关闭，停止线程
     */
    @Override
    public void onDestroy()
    {
        if(notificationThread != null)
        {
            // stopThread only sets the flag, so the thread exits after its current sleep, up to a
            // minute later.
            notificationThread.stopThread();
        }
        super.onDestroy();
    }
}
