/*
 * Fetches weather either from a device fix or from stored fallback values, keeping all state in
 * static fields shared by every caller. The constructor should run first because it sets the
 * static type, userCode and result handler. getLocation starts LocationUtil on a background
 * thread, and its fix arrives on the handlers Handler, which calls getLocationCity. That method
 * either reverse-geocodes the fix into a place name or goes straight to getCityWeather, which
 * posts the request, saves the result in MyApplication and sends message 3 to the handler.
 */
package com.alnora.data;

import android.location.Location;
import android.os.Handler;
import android.os.Message;

import com.alnora.bases.MyApplication;
import com.alnora.model.AddressComponent;
import com.alnora.model.CityResult;
import com.alnora.model.RequsetCity;
import com.alnora.model.ResponseMode;
import com.alnora.model.WeatherMode;
import com.alnora.net.CommRetrofit;
import com.alnora.net.RetrofitClient;
import com.alnora.net.RxJavaObserver;
import com.alnora.util.LocationUtil;
import com.alnora.util.LogUtil;
import com.alnora.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class WeatherData
{

    static int type ;
    /**
     * These fallback coordinates are used whenever getLocationCity skips the located path; a fix
     * never replaces them.
     */
    static double longitude=116.3981322817;  //经纬度
    static double latitude=39.908653638;
    /**
     * Public, and overwritten after each successful lookup, so a later fallback call sends the
     * last resolved name together with the fallback coordinates.
     */
    public static String city="北京市"; //城市名称
    static String userCode;
    static CityResult cityResult;
    static LocationUtil locationUtil;
    static Location mLocation;  //定位的经纬度

    private static Handler mHandler;

   /**
    * Writes static fields through an instance, so each new WeatherData replaces the type, userCode
    * and handler used by every later static call.
    */
   public WeatherData(int type, String userCode, Handler handler){
        this.type=type;
        this.userCode=userCode;
        this.mHandler=handler;
    }



   public static void getLocation(){

        locationUtil=new LocationUtil(handlers);
       new Thread(()-> {LocationUtil.getLocation();}).start();


   }
   /**
    * Static Handler created when the class initializes and bound to that thread's Looper; a
    * message with what 1 carries the Location in obj.
    */
   private static Handler handlers=new Handler()
   {
       @Override
       public void handleMessage(Message msg)
       {
           if (msg.what==1){
               mLocation=(Location)msg.obj;
               getLocationCity();
           }

       }
   };

    public static void getLocationCity(){

        LogUtil.e("type="+type+"latitude="+latitude+"longitude="+longitude+"city="+city+"userCode="+userCode);

        // Only type 1 with a stored fix goes through reverse geocoding; any other type, or no fix
        // yet, uses the fallback values.
        if(type==1&&mLocation!=null){   //定位成功
            new CommentData()
            {
                @Override
                public <T> void netComplete(T t)
                {
                    RequsetCity requsetCity=(RequsetCity)t;
                    if (requsetCity.getStatus().equals("OK")){
                        LogUtil.e("百度API获取城市成功");
                        cityResult=requsetCity.getResult();

                        AddressComponent addressComponent=null;
                        if (cityResult!=null){
                            addressComponent=cityResult.getAddressComponent();
                        }

                       String city1="";

                        if (addressComponent!=null){
                            city1=addressComponent.getCity();
                        }

                       // The district wins over the city when present; with no address component
                       // the name becomes an empty string.
                       city=city1;
                        if (addressComponent!=null&&addressComponent.getDistrict()!=null){
                            city=addressComponent.getDistrict();
                        }

                        getCityWeather(city,mLocation.getLongitude(),mLocation.getLatitude(),userCode);

                    }

                }

                @Override
                public void netErr()
                {
                    LogUtil.e("获取失败");
                    ToastUtil.showToast("获取定位失败");

                }
            }.getCity(mLocation.getLatitude(),mLocation.getLongitude());

        } else {
            getCityWeather(city,longitude,latitude,userCode);
        }

    }


    //获取天气
    private static void getCityWeather( String city1,double longitude1,double latitude1,String userCode1){

        Map<String,RequestBody> map=new HashMap<>();
        map.put("city", CommRetrofit.toRequestBody(city1));
        map.put("location",CommRetrofit.toRequestBody( longitude1+","+latitude1));
        // userCode is sent only when non-empty, while loginCode is always added.
        if (userCode1!=null&&!userCode1.equals("")){
            map.put("userCode",CommRetrofit.toRequestBody(userCode1));
        }

        map.put("loginCode",CommRetrofit.toRequestBody(MyApplication.getUUID()));

      // The request runs on the io scheduler and the callbacks on the main thread, so the
      // MyApplication write and message 3 happen on the UI thread; only response code 0 counts as
      // success.
      RetrofitClient.getInstance().setInitial().getApi().getWeather(map)
              .subscribeOn(Schedulers.io())
              .unsubscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new RxJavaObserver()
              {
                  @Override
                  public void onSuss(ResponseMode responseMode)
                  {

                      if (responseMode.getCode()==0){

                          MyApplication.setWeatherMode((WeatherMode)responseMode.getData());
                          if (mHandler!=null)
                              mHandler.sendEmptyMessage(3);
                      }
                  }

                  @Override
                  public void onErr(Throwable e)
                  {
                      ToastUtil.showToast("获取天气失败");

                  }
              });

    }

}
