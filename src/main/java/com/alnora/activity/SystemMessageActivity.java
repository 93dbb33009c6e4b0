/*
 * Shows device information: battery, storage and network summaries in header views, plus a
 * sectioned list of device, screen, battery, memory, storage and network values. initView
 * registers a battery receiver, fills the header texts, builds 19 SystemMode rows and attaches
 * MySystemAdapter. ElectricityReceiver later rewrites the three battery rows and the battery
 * header, then refreshes the adapter. The receiver and the list share modeList, levelElectricity
 * and adapter, and the receiver stays registered from initView until onDestroy.
 */
package com.alnora.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.alnora.R;
import com.alnora.adapter.BaseAdapter;
import com.alnora.adapter.ViewHolder;
import com.alnora.bases.BaseActivity;
import com.alnora.model.SystemMode;
import com.alnora.util.DeviceUtils;
import com.alnora.util.DisplayUtils;
import com.alnora.view.CalcTopTitleView;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageActivity extends BaseActivity {

    @BindView(R.id.system_msg_title_layout)
    CalcTopTitleView systemMsgTitleLayout;
    @BindView(R.id.electricity_num)
    TextView electricityNum;
    @BindView(R.id.electricity_tips)
    TextView electricityTips;
    @BindView(R.id.electricity_layout)
    RelativeLayout electricityLayout;
    @BindView(R.id.capacity_num)
    TextView capacityNum;
    @BindView(R.id.capacity_tips)
    TextView capacityTips;
    @BindView(R.id.capacity_layout)
    RelativeLayout capacityLayout;
    @BindView(R.id.network_status_num)
    TextView networkStatusNum;
    @BindView(R.id.network_status_tips)
    TextView networkStatusTips;
    @BindView(R.id.network_status_layout)
    RelativeLayout networkStatusLayout;
    @BindView(R.id.system_msg_recycler)
    RecyclerView systemMsgRecycler;
    /**
     * The same instance must be passed to registerReceiver and unregisterReceiver.
     */
    ElectricityReceiver electricityReceiver;
    List<SystemMode> modeList;
    MySystemAdapter adapter;
    /**
     * Starts at 100, so the battery-level row reads "100" until the first battery broadcast
     * replaces it with the real level plus "%".
     */
    int levelElectricity = 100;

    @Override
    protected int getLayoutId() {
        return R.layout.system_message_layout;
    }

    @SuppressLint("WifiManagerLeak")
    @Override
    protected void initView() {
        // The list and the receiver are created before registering, because the receiver reads
        // modeList and adapter.
        modeList = new ArrayList<>();
        electricityReceiver = new ElectricityReceiver();
        registBatter();
        systemMsgRecycler.setLayoutManager(new LinearLayoutManager(this));
        systemMsgTitleLayout.isShowReturnLayout(View.GONE);
        systemMsgTitleLayout.setOnTitleClickListener(view -> finish());
        String total = DeviceUtils.getInternalMemorySize(SystemMessageActivity.this);
        capacityNum.setText("总容量:" + total);
        capacityTips.setText("剩余:" + DeviceUtils.getAvailableInternalMemorySize(SystemMessageActivity.this));
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        // Network types that none of the branches below match keep this initial label in the list
        // row and leave networkStatusNum untouched.
        String netWorkStatus = "WIFI";
        if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            networkStatusNum.setText("WIFI");
            netWorkStatus = "WIFI";
            WifiManager wm = (WifiManager) getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm.getConnectionInfo();
            // Drops the first and last character, which are the double quotes getSSID puts around
            // a UTF-8 network name.
            networkStatusTips.setText(info.getSSID().substring(1, info.getSSID().length() - 1));
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            networkStatusNum.setText("4G");
            netWorkStatus = "4G";
            networkStatusTips.setText(NetworkUtils.getNetworkOperatorName());
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            networkStatusNum.setText("3G");
            netWorkStatus = "3G";
            networkStatusTips.setText(NetworkUtils.getNetworkOperatorName());
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            networkStatusNum.setText("2G");
            netWorkStatus = "2G";
            networkStatusTips.setText(NetworkUtils.getNetworkOperatorName());
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_NO || networkType == NetworkUtils.NetworkType.NETWORK_UNKNOWN) {
            networkStatusNum.setText("无网络");
            netWorkStatus = "无网络";
        }
        // A third constructor argument gives the row a category, which convert shows as section
        // text in place of the divider; rows built with two arguments show the divider.
        modeList.add(new SystemMode("设备", com.blankj.utilcode.util.DeviceUtils.getModel(),"设备信息"));
        // px2dip turns the pixel width into density-independent units, while the resolution row
        // below reports raw pixels.
        modeList.add(new SystemMode("屏幕宽度", "" + DisplayUtils.px2dip(SystemMessageActivity.this,
                DisplayUtils.getScreenWidth(SystemMessageActivity.this))));
        modeList.add(new SystemMode("屏幕高度", "" + DisplayUtils.px2dip(SystemMessageActivity.this,
                DisplayUtils.getScreenHeight(SystemMessageActivity.this))));
        modeList.add(new SystemMode("屏幕分辨率", DisplayUtils.getScreenWidth(SystemMessageActivity.this) + "X" +
                DisplayUtils.getScreenHeight(SystemMessageActivity.this)));
        modeList.add(new SystemMode("屏幕尺寸", "" + DisplayUtils.getScreenInches(SystemMessageActivity.this)));
        modeList.add(new SystemMode("屏幕PPI", ScreenUtils.getScreenDensityDpi() + "PPI"));
        long upTime = SystemClock.elapsedRealtime();
        // elapsedRealtime counts milliseconds since boot, including sleep; dividing by 1000, 3600
        // and 24 gives fractional days, e.g. 129600000 ms gives "1.5天".
        double day = upTime/1000.0/3600/24;
        modeList.add(new SystemMode("开机时间", day+"天"));
        // The status, level and voltage rows are found by name in ElectricityReceiver, so renaming
        // them here stops their updates.
        modeList.add(new SystemMode("电池状态", "","电池信息"));
        modeList.add(new SystemMode("电池电量", ""+levelElectricity));
        modeList.add(new SystemMode("电池容量", ""+DisplayUtils.getBatteryCapacity(SystemMessageActivity.this)));
        // Left empty until the receiver fills it in volts.
        modeList.add(new SystemMode("电池电压", ""));
        modeList.add(new SystemMode("内存容量", "" + DeviceUtils.getSysteTotalMemorySize(SystemMessageActivity.this),"内存信息"));
        modeList.add(new SystemMode("活跃内存", "" + DeviceUtils.getSystemAvaialbeUsedSize(SystemMessageActivity.this)));
        modeList.add(new SystemMode("非活跃内存", "" + DeviceUtils.getSystemAvaialbeMemorySize(SystemMessageActivity.this)));
        modeList.add(new SystemMode("总容量", "" + DeviceUtils.getInternalMemorySize(SystemMessageActivity.this),"储存空间"));
        modeList.add(new SystemMode("可用容量", "" + DeviceUtils.getAvailableInternalMemorySize(SystemMessageActivity.this)));
        modeList.add(new SystemMode("已用容量", "" + DeviceUtils.getInternalUsed(SystemMessageActivity.this)));
        modeList.add(new SystemMode("网络类型", netWorkStatus,"网络信息"));
        modeList.add(new SystemMode("IP ", "" + DeviceUtils.getLocalIpAddress()));
        // The adapter is kept in a field so the receiver can refresh the list.
        systemMsgRecycler.setAdapter(adapter = new MySystemAdapter(SystemMessageActivity.this,
                R.layout.system_msg_item_layout, modeList));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void widgetClick(View v) {

    }

    /**
     * ACTION_BATTERY_CHANGED is sticky, so registering delivers the last battery state right away
     * and the battery views fill without waiting for a change.
     */
    public void registBatter() {
//在Activity中注册广播
        IntentFilter filter = getFilter();
        registerReceiver(electricityReceiver, filter);
    }

    public void unRegistBatter() {
        // Must pair with exactly one registBatter; unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        unregisterReceiver(electricityReceiver);		//在activity销毁时取消注册
    }

    private IntentFilter getFilter() {
        IntentFilter filter = new IntentFilter();
//    粘性广播，携带电池充放电状态、当前电量、电压等信息
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
//    电池电量低时发送
        filter.addAction(Intent.ACTION_BATTERY_LOW);
//    电池电量由低恢复正常时发送
        filter.addAction(Intent.ACTION_BATTERY_OKAY);
        return filter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegistBatter();
    }

    /**
     * Because rows are recycled, both branches of convert set the visibility of both the category
     * text and the divider.
     */
    class MySystemAdapter extends BaseAdapter<SystemMode>{

        public MySystemAdapter(Context context, int layoutId, List<SystemMode> datas) {
            super(context, layoutId, datas);
        }

        @SuppressLint("WrongConstant")
        @Override
        public void convert(ViewHolder holder, SystemMode systemMode, int position) {
            TextView sysMsgCategory = (TextView)holder.getCommView(R.id.sys_msg_category);
            View view = (View)holder.getCommView(R.id.sys_msg_view);
            RelativeLayout  categoryLayout = (RelativeLayout)holder.getCommView(R.id.sys_msg_layout);
            if(!TextUtils.isEmpty(systemMode.getCategory())){
                sysMsgCategory.setText(systemMode.getCategory());
                sysMsgCategory.setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);
            }else{
                view.setVisibility(View.VISIBLE);
                sysMsgCategory.setVisibility(View.GONE);
            }
            holder.setText(R.id.sys_msg_name,systemMode.getName());
            holder.setText(R.id.sys_msg_value,systemMode.getValue());
        }
    }

    public class ElectricityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // BATTERY_LOW and BATTERY_OKAY also reach this receiver through the filter but are
            // ignored; only ACTION_BATTERY_CHANGED updates the views.
            if (!Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                return;
            }
            // The level extra is -1 when absent, which would show as "-1%".
            int level = intent.getIntExtra("level", -1);//电池电量
            levelElectricity = level;
            // Each guard lets its loop run only once modeList holds at least that many rows (11,
            // 10 and 13 below); after initView has added all 19 rows every guard passes.
            if(!(modeList == null || modeList.size() < 11)){
                for(SystemMode sm:modeList){
                    if(sm.getName().equals("电池电量")){
                        sm.setValue(levelElectricity+"%");
                    }
                }
            }

            electricityNum.setText("电量" + level + "%");
            int status = intent.getIntExtra("status", -1);
            String electricityStatus = "电池放电";
            // These codes match BatteryManager's BATTERY_STATUS_UNKNOWN (1), CHARGING (2),
            // DISCHARGING (3), NOT_CHARGING (4) and FULL (5). Any other value, including -1 for a
            // missing extra, leaves the tips text unchanged and sets the row to the initial
            // "电池放电".
            switch (status) {
                case 1:
                    electricityStatus = "未知状态";
                    electricityTips.setText("未知状态");
                    break;
                case 2:
                    electricityStatus = "正在充电";
                    electricityTips.setText("正在充电");
                    break;
                case 3:
                    electricityStatus = "电池放电";
                    electricityTips.setText("电池放电");
                    break;
                case 4:
                    electricityStatus = "未充电";
                    electricityTips.setText("未充电");
                    break;
                case 5:
                    electricityStatus = "电量满";
                    electricityTips.setText("电量满");
                    break;
            }
            if(!(modeList == null || modeList.size() < 10)){
                for(SystemMode sm:modeList){
                    if(sm.getName().equals("电池状态")){
                        sm.setValue(electricityStatus);
                    }
                }
            }



            // The voltage extra is in millivolts, so 3850 becomes "3.85V"; a missing extra gives
            // "0.0V".
            int voltage = intent.getIntExtra("voltage", 0);//电池电压
            if(!(modeList == null || modeList.size() < 13)){
                for(SystemMode sm:modeList){
                    if(sm.getName().equals("电池电压")){
                        sm.setValue(voltage/1000.0+"V");
                    }
                }
            }

            // Refreshes the whole list, since up to three rows changed.
            adapter.notifyDataSetChanged();
        }
    }

}
