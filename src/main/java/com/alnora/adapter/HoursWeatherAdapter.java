/*
 * Binds hourly WeatherHourly entries into RecyclerView rows. Each row shows the hour, or a now
 * label for the current hour, along with the temperature text and a weather icon that Glide loads
 * from a server path built from the entry's image name. The row layout is passed in, so the same
 * adapter can back differently styled lists whose layouts contain the three expected view ids.
 */
package com.alnora.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alnora.R;
import com.alnora.model.WeatherHourly;
import com.alnora.util.LogUtil;

import java.util.Calendar;
import java.util.List;

public class HoursWeatherAdapter extends RecyclerView.Adapter<HoursWeatherAdapter.MyHoursHodler> {

        private LayoutInflater mLayoutInflater;
        private Context context;
        /**
         * Any layout passed in must contain today_weather_time, today_weather_range and
         * today_weather_img. Otherwise the holder's views are null and setItemValue fails on them.
         */
        private int mItemLayout;
        List<WeatherHourly> hourlyList;
        public HoursWeatherAdapter(Context context, List<WeatherHourly> list,int itemLayout) {
            mLayoutInflater = LayoutInflater.from(context);
            this.context = context;
            this.hourlyList = list;
            mItemLayout = itemLayout;
        }

        @NonNull
        @Override
        public MyHoursHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = mLayoutInflater.inflate(mItemLayout, parent, false);
            return new MyHoursHodler(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHoursHodler holder, int position) {
            holder.setItemValue(position,hourlyList.get(position));
            // Logs the list size on every bind.
            LogUtil.e("hourlyList=" + hourlyList.size());
        }

        @Override
        public long getItemId(int position) {
            // Defers to RecyclerView.Adapter, which returns NO_ID unless a subclass overrides it.
            return super.getItemId(position);
        }

        @Override
        public int getItemCount() {
            // A null list shows as zero rows.
            return hourlyList != null ? hourlyList.size() : 0;
        }

        class MyHoursHodler extends RecyclerView.ViewHolder {
            TextView time;
            TextView range;
            ImageView img;

            public MyHoursHodler(@NonNull View itemView) {
                super(itemView);
                time = itemView.findViewById(R.id.today_weather_time);
                range = itemView.findViewById(R.id.today_weather_range);
                img = itemView.findViewById(R.id.today_weather_img);
            }

            /**
             * Shows "现在" when the first two characters of the time equal the current hour as two
             * digits, e.g. "09:00" at 9 o'clock. The time must have at least two characters, or
             * substring throws.
             */
            public void setItemValue(int position,WeatherHourly weatherHourly) {
                Calendar calendar = Calendar.getInstance();
                if (weatherHourly.getTime().substring(0,2).equals(String.format("%02d", calendar.get(Calendar.HOUR_OF_DAY)))){
                    time.setText("现在");
                }else {
                    time.setText(weatherHourly.getTime());
                }

                range.setText(weatherHourly.getTemp());
                // The icon URL is a fixed server path plus the entry's image name and ".png". Each
                // bind starts a fresh Glide load into the recycled ImageView.
                Glide.with(context).load("http://203.0.113.10:8888/jiangjiang/static/imgs/WEATHER_MODEL_IMG/ADMIN/" + weatherHourly.getImg() + ".png")
                        .into(img);
            }
        }
}
