/*
 * Converts a value between two units of temperature, area or volume, chosen by the "pageType"
 * intent extra, with input typed on an in-app keypad instead of the system keyboard. initView
 * loads the unit list from an assets XML file and takes its first two entries as the two sides. It
 * then installs focus listeners, so whichever EditText has focus drives the keypad and carries a
 * watcher that writes the converted value into the other field. Tapping a side's unit label
 * records that side in clickType and swaps the page for the unit list. Picking a row stores that
 * unit on the recorded side, moves the check mark and returns to the page.
 */
package com.alnora.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnora.R;
import com.alnora.adapter.BaseAdapter;
import com.alnora.adapter.ViewHolder;
import com.alnora.bases.BaseActivity;
import com.alnora.data.CustomKeyboard;
import com.alnora.listener.ConversionEditTextListener;
import com.alnora.model.ConversionMode;
import com.alnora.util.FileUtils;
import com.alnora.util.XmlHelper;
import com.alnora.view.CalcTopTitleView;
import com.alnora.view.RecyclerItemLayout;

import java.lang.reflect.Method;
import java.util.List;

/**
 * 温度换算
 */
public class TemperatureCalc extends BaseActivity {

    @BindView(R.id.temp_title_layout)
    CalcTopTitleView tempTitleLayout;

    @BindView(R.id.temp_select_one)
    TextView tempSelectOne;

    @BindView(R.id.temp_select_two)
    TextView tempSelectTwo;

    @BindView(R.id.temp_edit_one)
    EditText tempEditOne;

    @BindView(R.id.temp_edit_two)
    EditText tempEditTwo;

    @BindView(R.id.temp_tv_one)
    TextView tempTvOne;

    @BindView(R.id.temp_tv_two)
    TextView tempTvTwo;

    @BindView(R.id.random_number_layout)
    LinearLayout randomNumberLayout;

    @BindView(R.id.temp_page_layout)
    LinearLayout pageLayout;

    @BindView(R.id.temp_item_select)
    RelativeLayout selectLayout;

    @BindView(R.id.temp_keyboard_layout)
    RelativeLayout temp_keyboard_layout;

    @BindView(R.id.conversion_recycle_view)
    RecyclerView conversionRecycler;

    LinearLayout tempKeyboard;

    /**
     * Units parsed from the assets XML; it backs the selection list and supplies the two default
     * sides.
     */
    private List<ConversionMode> conversionList;
    private CustomKeyboard keyboard;

    /**
     * Current unit for each side; the focus listeners read these when a field gains focus.
     */
    private ConversionMode conversionOne;
    private ConversionMode conversionTwo;

    /**
     * Which side the unit list is choosing for: 1 first, 2 second; while still 0 a row click
     * changes no unit.
     */
    private int clickType = 0;
    /**
     * From the "pageType" extra: 2 area, 3 volume, anything else (0 when the extra is absent)
     * temperature; it is also passed to each watcher.
     */
    private int pageType = 0;
    // 失去焦点时移除的换算监听
    private TextWatcher watcherOne, watcherTwo;

    @Override
    protected int getLayoutId() {
        return R.layout.temperature_calc_layout;
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            pageType = bundle.getInt("pageType");
        }

        String fileName = "temperature.xml";

        // Area and volume use the number keypad in mode 1; temperature uses its own keypad layout
        // in mode 2. Inflating with attachToRoot false returns the keypad root itself, which is
        // added to the container below.
        switch (pageType) {
            case 2:
                fileName = "area.xml";
                tempKeyboard = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.number_keyboard_layout, temp_keyboard_layout, false);
                keyboard = new CustomKeyboard(tempKeyboard, 1);
                tempTitleLayout.setTitleTv("面积换算");
                break;
            case 3:
                fileName = "volume.xml";
                tempKeyboard = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.number_keyboard_layout, temp_keyboard_layout, false);
                keyboard = new CustomKeyboard(tempKeyboard, 1);
                tempTitleLayout.setTitleTv("体积换算");
                break;
            default:
                tempKeyboard = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.temper_keyboard_layout, temp_keyboard_layout, false);
                keyboard = new CustomKeyboard(tempKeyboard, 2);
                tempTitleLayout.setTitleTv("温度换算");
                break;
        }

        if (tempKeyboard != null) {
            temp_keyboard_layout.addView(tempKeyboard);
        }

        // Defaults are set only when the file yields at least two units; otherwise both sides stay
        // null and the labels keep their layout text.
        conversionList = XmlHelper.getInstance().getList(ConversionMode.class, FileUtils.getResourceAssetsXML(this, fileName), "ConversionMode");
        if (conversionList != null && conversionList.size() > 1) {
            conversionOne = conversionList.get(0);
            conversionTwo = conversionList.get(1);
            tempSelectOne.setText(conversionOne.getName());
            tempSelectTwo.setText(conversionTwo.getName());

            tempTvOne.setText(conversionOne.getCode());
            tempTvTwo.setText(conversionTwo.getCode());
        }

        setTitleLayout();
        // Both fields still take focus and show a cursor, but the system keyboard is suppressed so
        // only the in-app keypad enters text.
        disableShowInput(tempEditOne);
        disableShowInput(tempEditTwo);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // 8 is View.GONE; setShowLayout(0) on the next line hides the return button as well.
        tempTitleLayout.isShowReturnLayout(8);
        setShowLayout(0);
        setLinster();

        conversionRecycler.setLayoutManager(new LinearLayoutManager(this));
        conversionRecycler.addOnItemTouchListener(new RecyclerItemLayout.OnSwipeItemTouchListener(this));
        conversionRecycler.setAdapter(new MyAdapter(this, R.layout.string_item_layout, conversionList));

        // Tapping a field gives it focus, which fires its focus listener and retargets the keypad.
        tempEditOne.setOnClickListener((v) -> tempEditOne.requestFocus());
        tempEditTwo.setOnClickListener((v) -> tempEditTwo.requestFocus());

        // Calling again replaces the focus listeners installed above with identical ones; no
        // watcher exists until a field gains focus.
        setLinster();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setListener() {
    }

    public void setTitleLayout() {
        // Close finishes the activity; return, visible only while the unit list is up, goes back
        // to the converter page.
        tempTitleLayout.setOnTitleClickListener((v) -> {
            switch (v.getId()) {
                case R.id.calc_close_layout:
                    finish();
                    break;
                case R.id.calc_return_layout:
                    setShowLayout(0);
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    @OnClick({R.id.temp_select_one, R.id.temp_select_two})
    protected void widgetClick(View view) {
        // The side is recorded before the list is shown, so the row click handler knows which unit
        // to replace.
        switch (view.getId()) {
            case R.id.temp_select_one:
                clickType = 1;
                setShowLayout(1);
                break;
            case R.id.temp_select_two:
                clickType = 2;
                setShowLayout(1);
                break;
            default:
                break;
        }
    }

    /**
     * On API 10 and lower the input type is cleared. Above that, the flag that shows the keyboard
     * on focus is turned off by reflection, trying both method names and ignoring whichever one is
     * absent or fails.
     */
    public void disableShowInput(EditText editText) {
        if (android.os.Build.VERSION.SDK_INT <= 10) {
            editText.setInputType(InputType.TYPE_NULL);
        } else {
            try {
                Method method = EditText.class.getMethod("setShowSoftInputOnFocus", new Class[]{Boolean.TYPE});
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (Exception e) {
            }

            try {
                Method method = EditText.class.getMethod("setSoftInputShownOnFocus", new Class[]{Boolean.TYPE});
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Each call replaces both fields' focus listeners. A watcher is built when its field gains
     * focus and captures pageType and the two units at that moment, with the focused side's unit
     * first and the other field as target. Losing focus detaches it, so only the focused field
     * converts.
     */
    public void setLinster() {
        //为文本框设置焦点监听
        tempEditOne.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                keyboard.setEditText(tempEditOne);
                watcherOne = new ConversionEditTextListener(pageType, tempEditTwo, conversionOne, conversionTwo);
                tempEditOne.addTextChangedListener(watcherOne);
            } else {
                tempEditOne.removeTextChangedListener(watcherOne);
            }
        });
        //为文本框设置焦点监听
        tempEditTwo.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                keyboard.setEditText(tempEditTwo);
                watcherTwo = new ConversionEditTextListener(pageType, tempEditOne, conversionTwo, conversionOne);
                tempEditTwo.addTextChangedListener(watcherTwo);
            } else {
                tempEditTwo.removeTextChangedListener(watcherTwo);
            }
        });
    }

    /**
     * 0 shows the converter page and hides the unit list and return button; any other value does
     * the reverse.
     */
    public void setShowLayout(int type) {
        if (type == 0) {
            pageLayout.setVisibility(View.VISIBLE);
            selectLayout.setVisibility(View.GONE);
            tempTitleLayout.isShowReturnLayout(View.GONE);
        } else {
            pageLayout.setVisibility(View.GONE);
            selectLayout.setVisibility(View.VISIBLE);
            tempTitleLayout.isShowReturnLayout(View.VISIBLE);
        }
    }

    /**
     * Index of the checked row in the unit list, shared by both sides; 0 at start, so the first
     * row is marked.
     */
    int pos = 0;

    class MyAdapter extends BaseAdapter<ConversionMode> {

        public MyAdapter(Context context, int layoutId, List<ConversionMode> data) {
            super(context, layoutId, data);
        }

        /**
         * View.setBackground needs API 16.
         */
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void convert(ViewHolder helper, ConversionMode item, final int position) {
            View view = helper.getCommView(R.id.string_line);

            // Only row 0 loses the line view's background; other rows keep the layout's.
            if (position == 0) {
                view.setBackground(null);
            }

            helper.setText(R.id.string_tv, item.getName() + "  " + item.getCode());
            ImageView img = helper.getImageView(R.id.string_img);

            // Only the row at pos shows the check image.
            if (pos == position) {
                img.setVisibility(View.VISIBLE);
            } else {
                img.setVisibility(View.GONE);
            }

            // A row click marks that row, sets its unit on the side in clickType, returns to the
            // page and reinstalls the focus listeners. notifyDataSetChanged then redraws every row
            // so the check moves: tapping row 3 after row 0 hides row 0's image and shows row 3's.
            helper.setOnclickListener(R.id.string_layout, (v) -> {
                pos = position;

                if (clickType == 1) {
                    tempSelectOne.setText(item.getName());
                    conversionOne = item;
                    tempTvOne.setText(item.getCode());
                } else if (clickType == 2) {
                    tempSelectTwo.setText(item.getName());
                    conversionTwo = item;
                    tempTvTwo.setText(item.getCode());
                }
                setShowLayout(0);
                setLinster();

                notifyDataSetChanged();
            });
        }
    }
}
