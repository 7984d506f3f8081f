/*
 * Wraps one Baidu LocationClient so callers configure it, attach listeners and start or stop it
 * through one object. The constructor builds the client and applies the default options built and
 * cached by createDefaultOption. applyOption swaps in caller options, stopping a running client
 * first. The lock object only guards creation, start and stop; the other methods use the client
 * without it.
 */
package app.location;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 *  定位工具
 *  对百度定位服务进行再次封装
 *
 */
public class LocationService {

    /**
     * Created in the constructor; every method except start and stop dereferences it without a
     * null check.
     */
    private LocationClient client = null;

    private LocationClientOption defaultOption;
    /**
     * Holds the last options passed to applyOption; getUserOption creates an empty one when none
     * was applied.
     */
    private LocationClientOption userOption;
    private Object lock = new Object();

    public LocationService(Context context) {
        synchronized (lock) {
            if (client == null) {
                client = new LocationClient(context);
                client.setLocOption(createDefaultOption());
            }
        }
    }


    /**
     * 设置监听
     * @param listener
     */
    public boolean registerListener(BDAbstractLocationListener listener) {
        // Returns true only when a non-null listener was handed to the client; a null listener is
        // ignored.
        boolean isSuccess = false;
        if (listener != null) {
            client.registerLocationListener(listener);
            isSuccess = true;
        }
        return isSuccess;
    }


    /**
     * 程序退出时候需要取消注册监听
     * @param listener
     */
    public void unregisterListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }


    /**
     * 设置定位参数，若定位已启动则先停止
     * @param option 定位参数
     * @return 始终返回false
     */
    public boolean applyOption(LocationClientOption option) {
        boolean isSuccess  = false;
        if (option != null) {
            // A running client is stopped before the new options are set and is not restarted
            // here, so the caller must call start() again.
            if (client.isStarted()) {
                client.stop();
            }
            userOption = option;
            client.setLocOption(option);
        }
        return isSuccess;
    }


    /**
     * 创建默认定位参数
     *
     * @return 定位参数
     */
    public LocationClientOption createDefaultOption() {
        // Built once and kept in defaultOption, so later calls return the same object and changes
        // made to it are shared.
        if (defaultOption == null) {
            defaultOption = new LocationClientOption();
            defaultOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 高精度定位模式
            defaultOption.setCoorType(MapConstants.COORD_BD09LL);
            defaultOption.setScanSpan(0);// 0表示仅定位一次
            defaultOption.setIsNeedAddress(true);// 需要地址信息
            defaultOption.setIsNeedLocationDescribe(true);// 需要地址描述
            defaultOption.setNeedDeviceDirect(true);// 需要设备方向
            defaultOption.setLocationNotify(true);// 设置是否在GPS有效时输出GPS结果
            defaultOption.setIgnoreKillProcess(true);// stop时不杀死定位服务进程
            defaultOption.setIsNeedLocationDescribe(true);// 需要地址描述
            defaultOption.setIsNeedLocationPoiList(true);// 需要POI列表
            defaultOption.SetIgnoreCacheException(false);// 不忽略缓存异常
            defaultOption.setOpenGps(true);// 打开GPS
            defaultOption.setIsNeedAltitude(false);// 不需要海拔信息
        }
        return defaultOption;
    }

    public LocationClientOption getUserOption() {
        // A fresh option made here is stored but never passed to the client; it only takes effect
        // once given to applyOption.
        if (userOption == null) {
            userOption = new LocationClientOption();
        }
        return userOption;
    }


    public void start() {
        synchronized (lock) {
            // The isStarted check under the lock avoids calling start twice when start and stop
            // come from different threads.
            if (client != null && !client.isStarted()) {
                client.start();
            }
        }
    }

    public void stop() {
        synchronized (lock) {
            if (client != null && client.isStarted()) {
                client.stop();
            }
        }

    }

    public boolean isStarted(){
        return client.isStarted();
    }
    /**
     * 查看网络状态
     *
     * @return 是否开启热点网络
     */
    public boolean isHotSpotEnabled() {
        return client.requestHotSpotState();
    }
}
