/*
 * Shows one period's horoscope reading from the fortune data held by the ConstellationSearch
 * activity. initView takes that data and a period key from the fragment arguments. For "today" and
 * "tomorrow" it sets the lead text and builds four rows of two rated items through
 * setHoroscopeLayout, which calls setHoroscopeItem once per item. For "week", "month" and "year"
 * it fills only the text view, with the period's summary or, when that is empty, the health,
 * career, love and money texts joined together. The other lifecycle hooks are empty.
 */
package com.alnora.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alnora.R;
import com.alnora.activity.ConstellationSearch;
import com.alnora.bases.BaseFragment;
import com.alnora.model.AstroFortuneMode;

/**
 * 星座-  今日运势、明日运势、本周、本月、今年
 */

public class ConstellationFragment extends BaseFragment {

    /**
     * Filled by ConstellationFragment_ViewBinding; holds the lead text for the selected period.
     */
    @BindView(R.id.constell_item_horoscope_tv)
    TextView constellItemHoroscopeTv;
    /**
     * Container that receives one horizontal row per setHoroscopeLayout call, appended in call
     * order.
     */
    @BindView(R.id.horoscope_layout)
    LinearLayout horoscopeLayout;

    /**
     * Period key read from the "userCode" argument and matched against "today", "tomorrow",
     * "week", "month" and "year"; any other value leaves both views unchanged.
     */
    String dateType;
    /**
     * Fortune data read from ConstellationSearch.instance in initView; when it is null nothing is
     * shown.
     */
    private AstroFortuneMode astroFortuneMode;

    @Override
    protected int getLayoutId() {
        return R.layout.constellation_fragment;
    }

    @Override
    protected void initView(View view) {
        // Read through the activity's static instance, so that activity must hold its fortune data
        // before this fragment builds its view.
        astroFortuneMode=ConstellationSearch.instance.getAstroFortuneMode();
        Bundle bundle=getArguments();
        dateType=bundle.getString("userCode");
        if(bundle!=null&&astroFortuneMode!=null){
            // The order of the four calls fixes the row order on screen: summary with career,
            // money with health, love with lucky number, then colour with matching sign.
            if(dateType.equals("today")){
                constellItemHoroscopeTv.setText(astroFortuneMode.getToday().getPresummary());
                setHoroscopeLayout(astroFortuneMode.getToday().getSummary(),astroFortuneMode.getToday().getCareer(),"综合运势","事业学业");
                setHoroscopeLayout(astroFortuneMode.getToday().getMoney(),astroFortuneMode.getToday().getHealth(),"财富运势","健康运势");
                setHoroscopeLayout(astroFortuneMode.getToday().getLove(),astroFortuneMode.getToday().getNumber(),"爱情运势","幸运数字");
                setHoroscopeLayout(astroFortuneMode.getToday().getColor(),astroFortuneMode.getToday().getStar(),"幸运颜色","速配星座");
            }else if(dateType.equals("tomorrow")){
                constellItemHoroscopeTv.setText(astroFortuneMode.getTomorrow().getPresummary());
                setHoroscopeLayout(astroFortuneMode.getTomorrow().getSummary(),astroFortuneMode.getTomorrow().getCareer(),"综合运势","事业学业");
                setHoroscopeLayout(astroFortuneMode.getTomorrow().getMoney(),astroFortuneMode.getTomorrow().getHealth(),"财富运势","健康运势");
                setHoroscopeLayout(astroFortuneMode.getTomorrow().getLove(),astroFortuneMode.getTomorrow().getNumber(),"爱情运势","幸运数字");
                setHoroscopeLayout(astroFortuneMode.getTomorrow().getColor(),astroFortuneMode.getTomorrow().getStar(),"幸运颜色","速配星座");
            }else if(dateType.equals("week")){
                // With an empty summary the four areas are concatenated with no separator, in
                // health, career, love, money order, so "A", "B", "C", "D" give "ABCD".
                if (TextUtils.isEmpty(astroFortuneMode.getWeek().getSummary())){
                    constellItemHoroscopeTv.setText(astroFortuneMode.getWeek().getHealth()+astroFortuneMode.getWeek().getCareer()
                            +astroFortuneMode.getWeek().getLove()+astroFortuneMode.getWeek().getMoney());
                }else {
                    constellItemHoroscopeTv.setText(astroFortuneMode.getWeek().getSummary());
                }
            }else if(dateType.equals("month")){
                // Same summary-or-concatenation fallback as the weekly branch.
                if (TextUtils.isEmpty(astroFortuneMode.getMonth().getSummary())){
                    constellItemHoroscopeTv.setText(astroFortuneMode.getMonth().getHealth()+astroFortuneMode.getMonth().getCareer()
                            +astroFortuneMode.getMonth().getLove()+astroFortuneMode.getMonth().getMoney());
                }else {
                    constellItemHoroscopeTv.setText(astroFortuneMode.getMonth().getSummary());
                }
            }else if(dateType.equals("year")){
                // Same summary-or-concatenation fallback as the weekly branch.
                if (TextUtils.isEmpty(astroFortuneMode.getYear().getSummary())){
                    constellItemHoroscopeTv.setText(astroFortuneMode.getYear().getHealth()+astroFortuneMode.getYear().getCareer()
                            +astroFortuneMode.getYear().getLove()+astroFortuneMode.getYear().getMoney());
                }else {
                    constellItemHoroscopeTv.setText(astroFortuneMode.getYear().getSummary());
                }
            }

        }

    }

    @Override
    protected void getData() {

    }



    @Override
    protected void widgetClick(View v) {

    }

    @Override
    protected void setListener() {

    }


    /**
     * 设置等级布局，两个等级
     * @param fram1 第一项的等级或文字
     * @param fram2 第二项的等级或文字
     * @param content1 第一项标题
     * @param content2 第二项标题
     */

    public void setHoroscopeLayout(String fram1, String fram2, String content1, String content2) {
        // A new horizontal row on each call, so the two items sit side by side.
        LinearLayout linearLayout = new LinearLayout(getHoldingActivity());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        // setMargins takes pixels, so the 10 above each row is not scaled by screen density.
        layoutParams.setMargins(0, 10, 0, 0);
        linearLayout.setLayoutParams(layoutParams);

        // A one-character value is treated as a star rating and parsed to an int; longer values
        // are shown as text. For example "4" gives frag1 = 4 and isFrag1 true, while "12" stays
        // text.
        boolean isFrag1=false;
        boolean isFrag2=false;
        int frag1=0;
        int frag2=0;
        if (fram1.length()>1){
            isFrag1=false;
        }else {
            isFrag1=true;
            frag1=Integer.parseInt(fram1);
        }

        // The second item is forced into text mode when its title is the lucky-number title, so a
        // one-digit number such as "7" shows as "7" instead of five blue stars.
        if (fram2.length()>1||content2.equals("幸运数字")){
            isFrag2=false;
        }else {
            isFrag2=true;
            frag2=Integer.parseInt(fram2);
        }
        // Text is passed only in text mode; rated items pass null, which setHoroscopeItem does not
        // read in that mode.
        setHoroscopeItem(linearLayout, frag1, isFrag1, content1,isFrag1?null:fram1);
        setHoroscopeItem(linearLayout, frag2, isFrag2, content2,isFrag2?null:fram2);
        // The row is attached only after both items have been added to it.
        horoscopeLayout.addView(linearLayout);
    }

    /**
     * 设置等级布局，一个等级
     *
     * @param linearLayout 父布局
     * @param starNum 星级
     * @param isFram1 是否显示星级
     * @param content 标题
     * @param tipsContent 不显示星级时的文字
     */

    public void setHoroscopeItem(LinearLayout linearLayout, int starNum, boolean isFram1, String content,String tipsContent) {
        // Inflated against horoscopeLayout for its layout params but not attached (false); the
        // view is added to the row at the end instead.
        View horoscopeView = LayoutInflater.from(getHoldingActivity()).inflate(R.layout.horoscope_item_layout, horoscopeLayout, false);
        ImageView horoscopeImg1 = (ImageView) horoscopeView.findViewById(R.id.horoscope_img1);
        ImageView horoscopeImg2 = (ImageView) horoscopeView.findViewById(R.id.horoscope_img2);
        ImageView horoscopeImg3 = (ImageView) horoscopeView.findViewById(R.id.horoscope_img3);
        ImageView horoscopeImg4 = (ImageView) horoscopeView.findViewById(R.id.horoscope_img4);
        ImageView horoscopeImg5 = (ImageView) horoscopeView.findViewById(R.id.horoscope_img5);
        TextView horoscopeTv = (TextView) horoscopeView.findViewById(R.id.horoscope_tv);
        TextView horoscopeContent = (TextView) horoscopeView.findViewById(R.id.horoscope_content);
        horoscopeTv.setText(content + ":");
        // Rating mode: star i is blue when starNum >= i, else gray. For example starNum 3 gives
        // three blue then two gray; 0 gives all gray and anything above 5 gives all blue.
        if (isFram1) {
            horoscopeContent.setVisibility(View.GONE);
            horoscopeImg1.setImageResource(starNum >= 1 ? R.mipmap.star_blue : R.mipmap.star_gray);
            horoscopeImg2.setImageResource(starNum >= 2 ? R.mipmap.star_blue : R.mipmap.star_gray);
            horoscopeImg3.setImageResource(starNum >= 3 ? R.mipmap.star_blue : R.mipmap.star_gray);
            horoscopeImg4.setImageResource(starNum >= 4 ? R.mipmap.star_blue : R.mipmap.star_gray);
            horoscopeImg5.setImageResource(starNum >= 5 ? R.mipmap.star_blue : R.mipmap.star_gray);
        } else {
            // Text mode hides all five stars and shows the text view instead.
            horoscopeImg1.setVisibility(View.GONE);
            horoscopeImg2.setVisibility(View.GONE);
            horoscopeImg3.setVisibility(View.GONE);
            horoscopeImg4.setVisibility(View.GONE);
            horoscopeImg5.setVisibility(View.GONE);
            horoscopeContent.setVisibility(View.VISIBLE);
            horoscopeContent.setText(tipsContent+"");
        }
        linearLayout.addView(horoscopeView);
    }
}
