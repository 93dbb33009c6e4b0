/*
 * Shows one row per WeatherDaily in a layout chosen by the caller. Each row shows the day part of
 * the date with the week, and an icon fetched from a fixed server by the day's image name. It also
 * shows the day's weather text and a range from the night's low to the day's high in the
 * centigrade unit. The list is held by reference, and a null list shows no rows.
 */
package com.alnora.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alnora.R;
import com.alnora.model.WeatherDaily;
import com.alnora.util.LogUtil;

import java.util.List;

public class DailyWeatherAdapter extends RecyclerView.Adapter<DailyWeatherAdapter.MyDaysHodler> {

    private LayoutInflater mLayoutInflater;
    private int mItemLayout;
    private Context context;
    List<WeatherDaily> dailyList;
    public DailyWeatherAdapter(Context context,List<WeatherDaily> dailyList,int itemLayout ){
        mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.dailyList = dailyList;
        mItemLayout = itemLayout;
    }

    @Override
    public MyDaysHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        MyDaysHodler daysHodler = new MyDaysHodler(mLayoutInflater.inflate(mItemLayout,parent,false));
        return daysHodler;
    }

    @Override
    public void onBindViewHolder(MyDaysHodler holder, int position) {
        holder.setDaysValue(position,dailyList.get(position));
    }

    @Override
    public int getItemCount() {
        return dailyList != null?dailyList.size():0;
    }

    class MyDaysHodler extends RecyclerView.ViewHolder{

        TextView daysDataWeek;
        ImageView weatherImg;
        TextView weather;
        TextView weatherRange;

        public MyDaysHodler(View view) {
            super(view);
            daysDataWeek = (TextView) view.findViewById(R.id.days_item_date);
            weatherImg = (ImageView)view.findViewById(R.id.days_item_weather_img);
            weather = (TextView) view.findViewById(R.id.days_item_weather_txt);
            weatherRange = view.findViewById(R.id.days_item_weather_range);
        }
        public void setDaysValue(int i,WeatherDaily dater){
            // Keeps everything after the first eight characters; for a year-month-day string with
            // a four-digit year and two-digit month that leaves the day. A date shorter than eight
            // characters throws.
            String data = dater.getDate().substring(8,dater.getDate().length());
            daysDataWeek.setText(data+"日  "+dater.getWeek());
            Glide.with(context)
                    .load("http://203.0.113.10:8888/app/static/imgs/WEATHER_MODEL_IMG/ADMIN/"+dater.getDay().getImg()+".png")
                    .into(weatherImg);
            weather.setText(dater.getDay().getWeather());
            LogUtil.e("天气说明="+dater.getDay().getWeather());
            // The range combines the night's low with the day's high, so low 12 and high 20 show
            // as "12~20" plus the centigrade string.
            weatherRange.setText(dater.getNight().getTemplow()+"~"
                    +dater.getDay().getTemphigh()+context.getResources()
                    .getString(R.string.centigrade));

        }
    }
}
