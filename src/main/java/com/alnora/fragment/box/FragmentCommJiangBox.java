/*
 * Shows a grid of tool entries passed in as arguments and routes each tap to a screen chosen by
 * the entry's string id. A long press schedules a message to the fragment's Handler, which five
 * seconds later turns off the adapter's choice mode if it is still on. The clear action moves an
 * entry between its category list and the shared "more" list, both held in static fields of
 * OperationBoxUtil, so other code that reads those lists sees the change. The contacts-backup
 * entry needs a stored user; without one it shows a login prompt that can open the login screen.
 */
package com.alnora.fragment.box;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import butterknife.BindView;

import com.alnora.R;
import com.alnora.activity.AgeCalcActivity;
import com.alnora.activity.AlcoholCalcActivity;
import com.alnora.activity.BMICalcActivity;
import com.alnora.activity.BloodCalcActivity;
import com.alnora.activity.CommNumberPhoneActivity;
import com.alnora.activity.ConstellationSearch;
import com.alnora.activity.ContactsActivity;
import com.alnora.activity.DecibelsTestActivity;
import com.alnora.activity.ExpressDeliverySearch;
import com.alnora.activity.InternetSpeedTestActivity;
import com.alnora.activity.LoginActivity;
import com.alnora.activity.NumberCaptialActivity;
import com.alnora.activity.QRCodeActivity;
import com.alnora.activity.RandomActivity;
import com.alnora.activity.SleepTimeCalc;
import com.alnora.activity.SmokingCalc;
import com.alnora.activity.SportsStopwatchActivity;
import com.alnora.activity.SystemMessageActivity;
import com.alnora.activity.TemperatureCalc;
import com.alnora.activity.TranslateWordsActivity;
import com.alnora.activity.WaterCalcActivity;
import com.alnora.activity.WordsSearchActivity;
import com.alnora.adapter.FragmentIndicatorAdapter;
import com.alnora.adapter.OnItemCallbackHelper;
import com.alnora.adapter.RecyclerViewAdapter;
import com.alnora.bases.BaseFragment;
import com.alnora.bases.MyApplication;
import com.alnora.data.OperationBoxUtil;
import com.alnora.dialog.DialogUtils;
import com.alnora.model.FragmentTable;
import com.alnora.model.JiangXiangItem;
import com.alnora.util.ToolUtil;
import com.alnora.view.ViewPagerTitleIndicator;

import java.util.ArrayList;
import java.util.List;

public class FragmentCommJiangBox extends BaseFragment {

    /**
     * Assigned by FragmentCommJiangBox_ViewBinding from the calculation_recycler id.
     */
    @BindView(R.id.calculation_recycler)
    RecyclerView calculationRecycler;

    protected ArrayList<FragmentTable> mTabs = new ArrayList<FragmentTable>();

    protected ViewPager mPager;
    protected FragmentIndicatorAdapter myAdapter = null;
    private LinearLayoutManager mManagerLayout;
    /**
     * The entries shown in the grid. The adapter is built from this same list, and click positions
     * index into it.
     */
    List<JiangXiangItem> list;
    private RecyclerViewAdapter adapter;

    /**
     * Request code sent with the login screen launch, so that screen's result can be told apart
     * from other activity results.
     */
    private static final int REQUSET_FANSE_LOGIN = 1;        // 登录页面请求Code
    protected ViewPagerTitleIndicator mIndicator;
    DialogUtils loginDialog;

    public ViewPagerTitleIndicator getIndicator() {
        return mIndicator;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_box_com_view;
    }

    /**
     * Sets up in order: read the argument list, attach a grid layout and animator, create the
     * adapter on that list, attach touch handling, then register click callbacks. The adapter must
     * exist before the helper and the listener, since both use it.
     */
    @Override
    protected void initView(View view) {
        // Requires the fragment to have been created with a serializable list under the key
        // dataList. The unchecked cast assumes the list holds JiangXiangItem objects. If no
        // argument bundle was set, getArguments returns null and this line throws.
        list = (List<JiangXiangItem>) getArguments().getSerializable("dataList");

        // Four columns per row. The field's LinearLayoutManager type accepts this because
        // GridLayoutManager extends it.
        mManagerLayout = new GridLayoutManager(getHoldingActivity(), 4);
        calculationRecycler.setLayoutManager(mManagerLayout);
        calculationRecycler.setItemAnimator(new DefaultItemAnimator());

        adapter = new RecyclerViewAdapter(getHoldingActivity(), R.layout.jiang_box_item, list);
        calculationRecycler.setAdapter(adapter);

        // Touch gestures on the grid are handled by OnItemCallbackHelper, which receives the
        // adapter.
        OnItemCallbackHelper helper = new OnItemCallbackHelper(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(helper);
        itemTouchHelper.attachToRecyclerView(calculationRecycler);

        adapter.setOnItemClickListener(new RecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The entry's id string picks the destination. Any id without a case leaves the
                // switch without navigating.
                switch (list.get(position).getId()) {
                    case "decibels":
                        toActivity(DecibelsTestActivity.class);
                        break;
                    case "stopwatch":
                        toActivity(SportsStopwatchActivity.class);
                        break;
                    case "Net_speed":
                        toActivity(InternetSpeedTestActivity.class);
                        break;
                    case "backups_contacts":
                        // Contacts backup opens only when ToolUtil.isRepeatClick() returns true
                        // and MyApplication holds user info. If either check fails, the login
                        // prompt is shown instead.
                        if (ToolUtil.isRepeatClick() && MyApplication.getUserInfo() != null) {
                            toActivity(ContactsActivity.class);
                        } else {
                            showLoginDialog();
                        }
                        break;
                    case "constellation":
                        toActivity(ConstellationSearch.class);
                        break;
                    case "express":
                        toActivity(ExpressDeliverySearch.class);
                        break;
                    case "Words":
                        toActivity(WordsSearchActivity.class);
                        break;
                    case "trans_words":
                        toActivity(TranslateWordsActivity.class);
                        break;
                    // The temperature, area and volume entries share one calculator screen and
                    // differ only by pageType: temperature sends 1, area 2 and volume 3.
                    case "temperature":
                        toTemperatureCalc(1);
                        break;
                    case "area":
                        toTemperatureCalc(2);
                        break;
                    case "volume":
                        toTemperatureCalc(3);
                        break;
                    case "BIM":
                        toActivity(BMICalcActivity.class);
                        break;
                    case "smoke":
                        toActivity(SmokingCalc.class);
                        break;
                    case "bp":
                        toActivity(BloodCalcActivity.class);
                        break;
                    case "alcohol":
                        toActivity(AlcoholCalcActivity.class);
                        break;
                    case "age":
                        toActivity(AgeCalcActivity.class);
                        break;
                    case "commonlyused":
                        toActivity(CommNumberPhoneActivity.class);
                        break;
                    case "water":
                        toActivity(WaterCalcActivity.class);
                        break;
                    case "sleep":
                        toActivity(SleepTimeCalc.class);
                        break;
                    case "random_number":
                        toActivity(RandomActivity.class);
                        break;
                    case "clothesSize":
                        break;
                    case "number_capital":
                        toActivity(NumberCaptialActivity.class);
                        break;
                    case "zodiac":
                        break;
                    case "QR_code":
                        toActivity(QRCodeActivity.class);
                        break;
                    case "system_info":
                        toActivity(SystemMessageActivity.class);
                        break;
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
                // Posts message 1 with a five-second delay. When it arrives, the Handler below
                // turns choice mode off if the adapter still has it on. Repeated long presses
                // queue several messages, and each is checked on arrival.
                handler.sendEmptyMessageDelayed(1, 5000);
            }

            // Toggles the tapped item between its category list and OperationBoxUtil.moreList,
            // picking the category by item type: 1 is commList, 2 searchList, 3 calcList and 4
            // conversionList. For example, a type 3 item already in calcList is removed from
            // calcList at the tapped position and handed to addMoreList. A type 3 item not in
            // calcList is appended to calcList and removed from moreList at that position. Types
            // other than 1 to 4 change nothing.
            @Override
            public void clearClick(View view, int position) {
                JiangXiangItem item = list.get(position);
                // type 5 items are never moved between lists
                if (item.getType() != 5) {
                    switch (item.getType()) {
                        case 4:
                            if (OperationBoxUtil.conversionList.contains(item)) {
                                OperationBoxUtil.conversionList.remove(position);
                                OperationBoxUtil.addMoreList(item);
                            } else {
                                OperationBoxUtil.conversionList.add(item);
                                OperationBoxUtil.moreList.remove(position);
                            }
                            break;
                        case 3:
                            if (OperationBoxUtil.calcList.contains(item)) {
                                OperationBoxUtil.calcList.remove(position);
                                OperationBoxUtil.addMoreList(item);
                            } else {
                                OperationBoxUtil.calcList.add(item);
                                OperationBoxUtil.moreList.remove(position);
                            }
                            break;
                        case 2:
                            if (OperationBoxUtil.searchList.contains(item)) {
                                OperationBoxUtil.searchList.remove(position);
                                OperationBoxUtil.addMoreList(item);
                            } else {
                                OperationBoxUtil.searchList.add(item);
                                OperationBoxUtil.moreList.remove(position);
                            }
                            break;
                        case 1:
                            if (OperationBoxUtil.commList.contains(item)) {
                                OperationBoxUtil.commList.remove(position);
                                OperationBoxUtil.addMoreList(item);
                            } else {
                                OperationBoxUtil.commList.add(item);
                                OperationBoxUtil.moreList.remove(position);
                            }
                            break;
                        default:
                            break;
                    }
                }
                // Redraws the whole grid after every clear action, including when the type check
                // skipped the move.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Created with the no-argument constructor, so it runs on the Looper of the thread that
     * constructs the fragment. Only message 1 is acted on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Choice mode is checked first, so a delayed message that arrives after choice mode
            // has already been left changes nothing and skips the redraw.
            if (msg.what == 1 && adapter.isChoiceModeL()) {
                adapter.setChoiceModeL(false);
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void getData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void widgetClick(View v) {

    }

    /**
     * Starts the given activity with a plain explicit Intent from the hosting activity, with no
     * extras and no result expected.
     */
    @Override
    public void toActivity(Class<?> c) {
        startActivity(new Intent(getHoldingActivity(), c));
    }

    /**
     * Builds a new dialog helper on each call and sets its click listener. Any click dismisses the
     * dialog, and only the dialog_confirm button goes on to the login screen. The prompt itself is
     * then shown through the static showPromptLogin call.
     */
    public void showLoginDialog() {
        loginDialog = new DialogUtils(getHoldingActivity());
        loginDialog.setListener((dialog, view) -> {
            dialog.dismiss();
            if (view.getId() == R.id.dialog_confirm) {
                toLoginPage();
            }
        });
        DialogUtils.showPromptLogin();
    }

    public void toLoginPage() {
        // Launched for a result under REQUSET_FANSE_LOGIN rather than with startActivity, so the
        // login outcome is delivered back to this fragment.
        Intent loginIntent = new Intent(getHoldingActivity(), LoginActivity.class);
        startActivityForResult(loginIntent, REQUSET_FANSE_LOGIN);
    }

    /**
     * Passes pageType to TemperatureCalc in a Bundle under the key pageType. The callers in this
     * class pass 1, 2 or 3.
     */
    public void toTemperatureCalc(int pageType) {
        Intent measureIntent = new Intent(getHoldingActivity(), TemperatureCalc.class);
        Bundle measureBundle = new Bundle();
        measureBundle.putInt("pageType", pageType);
        measureIntent.putExtras(measureBundle);
        startActivity(measureIntent);
    }

}
