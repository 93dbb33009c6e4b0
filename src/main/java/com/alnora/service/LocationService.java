/*
 * Android Service that looks up a place from a latitude and longitude in two ways. One is through
 * the app's Retrofit API, whose reply is handled on the main thread; the other is through the
 * platform Geocoder, whose addresses are only logged. onCreate fetches the LocationManager that
 * the two provider checks read, so those checks need onCreate to have run. onBind returns no
 * binder, so the service can be started but not bound.
 */
package com.alnora.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.alnora.bases.MyApplication;
import com.alnora.model.RequsetCity;
import com.alnora.net.RetrofitClient;
import com.alnora.util.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

public class LocationService extends Service {
    LocationManager myLocationManager;
    public LocationService() {
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.e("启动服务");
        // Cached here for gpsIsOpen and netWorkIsOpen; until onCreate runs, the field is null.
        myLocationManager= (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    }

    private boolean gpsIsOpen() {
        return myLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private boolean netWorkIsOpen() {
        return myLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public void getLocationApiCity(double latitude, double longitude){
        // Double concatenation builds the query value, e.g. 31.23 and 121.47 become
        // "31.23,121.47".
        final String latlng=latitude+","+longitude;
        final String language="json";
        // The request runs on an io thread and the callbacks run on the Android main thread, so
        // onNext may touch UI state.
        RetrofitClient.getInstance().setInitial().getApi().getCity(latlng,language)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RequsetCity>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(RequsetCity requsetcity) {
                        requsetcity.getStatus().equals("OK");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("获取失败");
                    }
                    @Override public void onComplete() { }
                });
    }

    public void getLocationGeocoderCity(double latitude, double longitude){
        // Geocoder.getFromLocation blocks until a reply arrives, so this method blocks its caller;
        // it asks for at most one address.
        Geocoder geoCoder = new Geocoder(MyApplication.mContext);
        try{
            List<Address> addresses = geoCoder.getFromLocation(latitude,longitude,1);
            if(addresses != null && addresses.size() > 0){
                for(int i=0;i<addresses.size();i++){
                    LogUtil.e("city:"+addresses.get(i).toString());
                }
            }
        }catch (IOException e){
            // On IOException only the stack trace is printed; nothing goes through LogUtil.
            e.printStackTrace();
        }
    }



    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
