/*
 * Application subclass that sets up process-wide state at startup and exposes it through static
 * fields. onCreate restores the saved user, then starts networking, the Baidu location service,
 * the image loader, and Umeng push and share configuration, in that order. The static listener
 * takes the first non-null location fix, stops the location service, and writes latitude and
 * longitude as strings to preferences under "lat" and "lng". The push device token and the last
 * location are kept in static fields that other code reads.
 */
package com.renrador.sharedhousing.app;

import android.content.Context;
import android.os.Vibrator;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.renrador.sharedhousing.entity.UserInfo;
import com.renrador.sharedhousing.utils.PrefsUtils;
import com.lzy.okgo.OkGo;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.socialize.PlatformConfig;

import app.config.FilterOptions;

import app.location.LocationService;

import cache.CacheSettings;

import imageloader.ImageLoader;
import imageloader.ImageLoaderConfig;

public class MyApp extends MultiDexApplication{
    public Vibrator vibrator;
    public static Context appContext;
    public static String pushToken;

    /**
     * In-memory copy of the logged-in user, loaded from preferences at startup. It is null when
     * nothing is stored.
     */
    private UserInfo userInfo;

    public static ImageLoader imageLoader;
    /**
     * One-shot listener: it keeps the first non-null location, unregisters itself and stops the
     * service. Any later fix therefore needs a fresh registration and start.
     */
    public static BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation bDLocation) {
            if (bDLocation != null) {
                lastLocation =bDLocation;
                locationHelper.unregisterListener(locationListener);
                locationHelper.stop();
                // 获取经纬度并存于缓存中
                PrefsUtils.getInstance(appContext).putString("lat",String.valueOf(lastLocation.getLatitude()));
                PrefsUtils.getInstance(appContext).putString("lng",String.valueOf(lastLocation.getLongitude()));
            }
        }
    };
    public static BDLocation lastLocation;
    public static LocationService locationHelper;


    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        appContext=getApplicationContext();

        // Reads the object stored under "user_info". A null result leaves userInfo unset.
        UserInfo userInfo =PrefsUtils.getInstance(MyApp.this).getObject("user_info",UserInfo.class);
        if (userInfo!=null){
            setUserInfo(userInfo);
        }
        //OKGo网络请求初始化
        OkGo.getInstance().init(this);
        //百度定位和地图初始化
        initLocation();
        //图片框架初始化
        initImageLoader();
        //开发平台初始化
        initUmeng();

    }

    private void initUmeng() {
        UMConfigure.init(this,"YOUR_UMENG_APP_KEY","Default",UMConfigure.DEVICE_TYPE_PHONE,"YOUR_UMENG_MESSAGE_SECRET");
        PushAgent pushAgent = PushAgent.getInstance(this);
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                    // Set asynchronously when registration succeeds. pushToken is null until then
                    // and stays null if registration fails.
                    pushToken=deviceToken;
            }

            @Override
            public void onFailure(String code, String message) {
                Log.e("","");
            }
        });
        //微信设置
        PlatformConfig.setWeixin(FilterOptions.WX_APP_ID, FilterOptions.WX_APP_SECRET);
        //QQ设置
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    private void initImageLoader() {
        ImageLoaderConfig config = new ImageLoaderConfig.ImageLoaderConfigBuilder()
                .setMediumCacheSize(512 * 1024)     // 中等缓存图片的大小
                .setLargeCacheSize(1 * 1024 * 1024)  // 大图缓存的大小
                .setThreadCount(10) // 线程池内加载的数量
                .setWeakReference(true) // 内存缓存图片使用弱引用
                .setCacheExpireMinutes(60) // 设置内存缓存过期时间60min
                .setFileNaming(CacheSettings.MD5_NAMING) // 使用MD5命名文件
                .build();
        // The built config uses 512 * 1024 = 524288 for the medium cache size and 1024 * 1024 =
        // 1048576 for the large cache size.
        imageLoader = new ImageLoader(config);
    }

    private void initLocation() {
        locationHelper=new LocationService(getApplicationContext());
        vibrator=(Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        // 定位初始化
        SDKInitializer.initialize(getApplicationContext());
        // Registration precedes start, and the listener undoes both on its first fix.
        locationHelper.registerListener(locationListener);
        locationHelper.start();
    }

    public boolean isLoggedIn() {
        // Reads preferences on each call instead of the userInfo field. The result therefore
        // reflects the stored "user_info" entry even if setUserInfo was later called with a
        // different value.
        return PrefsUtils.getInstance(MyApp.this).getObject("user_info", UserInfo.class) != null;
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files as soon as the base context is attached, before
        // onCreate runs.
        MultiDex.install(this);
    }

}
