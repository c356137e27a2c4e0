/*
 * Runs continuous Amap location through one AMapLocationClient held in this object. Each new fix
 * is cached in SPUtil and posted as a sticky LocationBean on the default EventBus. startLocation
 * builds the options and listener and starts the client, and stopLocation stops and destroys it.
 * The listener changes the polling interval: 5 seconds while the position moves and 15 seconds
 * once two fixes in a row match exactly. The object also converts LatLonPoint to LatLng, opens
 * navigation through a URI and checks for a package directory.
 */
package com.quavivel.map

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps2d.model.LatLng
import com.amap.api.services.core.LatLonPoint
import com.kotlin.base.utils.SPUtil
import com.kotlin.base.utils.XLog
import com.quavivel.map.entity.LocationBean
import com.yancy.gallerypick.utils.AppUtils

import org.greenrobot.eventbus.EventBus

import java.io.File

/**
 * @Description: 高德地图辅助类
 */
object AmapUtils {
    private const val NOTIFICATION_CHANNEL_NAME = "BackgroundLocation"

    private val notificationManager: NotificationManager? = null
    private val isCreateChannel = false

    /**
     * Created from the application context on the first startLocation call and reused by later
     * calls.
     */
    var locationClient: AMapLocationClient? = null

    private var mLocationOption: AMapLocationClientOption? = null
    /**
     * Holds the last successful fix and starts at 0.0/0.0, so a first fix anywhere other than 0,0
     * counts as movement and is stored and posted.
     */
    private var latitude: Double = 0.0// 纬度
    private var longitude: Double = 0.0// 经度

    /**
     * 开启定位
     */
    fun startLocation(context: Context) {
        if (locationClient == null) {
            locationClient =
                AMapLocationClient(context.applicationContext)
        }
        // 初始化定位参数
        mLocationOption = AMapLocationClientOption()
        mLocationOption!!.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
        // 设置定位间隔,单位毫秒
        mLocationOption!!.setInterval(5 * 1000)
        //设置是否返回地址信息
        mLocationOption!!.isNeedAddress = true
        //设置网络请求超时时间
        mLocationOption!!.httpTimeOut = 20000
        //关闭缓存机制
        mLocationOption!!.isLocationCacheEnable = false
        // 设置定位监听
        locationClient!!.setLocationListener(object : AMapLocationListener {
            override fun onLocationChanged(aMapLocation: AMapLocation?) {
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息
                    XLog.e("AmapUtils", "纬度" + aMapLocation.latitude + " 经度" + aMapLocation.longitude + "上次纬度" + latitude + "上次经度" + longitude)
                    // The comparison is exact. With 30.5,114.3 stored, a new fix of 30.5,114.3
                    // switches the interval to 15000 ms. A fix of 30.5001 takes the else branch,
                    // where it is saved and posted and the interval drops back to 5000 ms.
                    if (latitude == aMapLocation.latitude && longitude == aMapLocation.longitude) {
                        //判断是否需要将频率修改
                        if (mLocationOption!!.getInterval() != 15 * 1000L) {
                            mLocationOption!!.setInterval((15 * 1000).toLong())
                            locationClient!!.setLocationOption(mLocationOption)
                        }
                    } else {
                        val locationType: Int = aMapLocation.getLocationType()
                        // Longitude comes before latitude in both locationText and cood.
                        val locationText = (aMapLocation.getLongitude().toString() + ","
                                + aMapLocation.getLatitude())
                        val pro = aMapLocation.getProvince()
                        val cit = aMapLocation.getCity()
                        val dis = aMapLocation.getDistrict()
                        val cood = aMapLocation.longitude.toString() + "," + aMapLocation.latitude
                        val Area = pro + "," + cit + "," + dis
                        // The fix is written to these SPUtil keys before the in-memory latitude
                        // and longitude are updated.
                        SPUtil.putInt("locationType", locationType)
                        SPUtil.putString("Province", pro)
                        SPUtil.putString("City", cit)
                        SPUtil.putString("Dritrict", dis)
                        SPUtil.putString("cood", cood)
                        SPUtil.putString("Area", Area)//行政区
                        SPUtil.putString("Address", aMapLocation.getAddress())
                        SPUtil.putString("AdCode", aMapLocation.getAdCode())
                        latitude = aMapLocation.getLatitude() //纬度
                        longitude = aMapLocation.getLongitude() //经度
                        val bean = LocationBean(
                            pro, cit, dis, locationText,
                            Area, aMapLocation.getAddress(), latitude, longitude
                        )
                        bean.adCode = aMapLocation.getAdCode()
                        // Sticky posting keeps the latest LocationBean, so a subscriber that
                        // registers later still receives it.
                        EventBus.getDefault().postSticky(bean)
                        //判断是否需要将频率修改
                        if (mLocationOption!!.getInterval() != 5 * 1000L) {
                            mLocationOption!!.setInterval((5 * 1000).toLong())
                            locationClient!!.setLocationOption(mLocationOption)
                        }

                    }
                } else if (aMapLocation != null) {
                    val errText = "错误码：errorCode = " + aMapLocation.errorCode
                    XLog.e("AmapUtils", errText)
                }
            }
        })
        //设置定位参数
        locationClient!!.setLocationOption(mLocationOption)
        // 启动定位
        locationClient!!.startLocation()
    }

    /**
     * 停止定位
     */
    fun stopLocation() {
        // Does nothing if startLocation was never called.
        if (locationClient != null) {
            locationClient!!.stopAssistantLocation()
            locationClient!!.onDestroy()
        }
    }

    /**
     * 转换成LATLNG
     */
    fun convertToLatLng(latLonPoint: LatLonPoint): LatLng {
        return LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude())
    }

    fun goToNaviActivity(
        context: Context,
        from: String,
        to: String,
        mode: String
    ) {
        // Builds a navigation URI from the from and to values, each followed by a fixed label,
        // plus the given mode, policy 0, this app's name as source, gaode coordinates and
        // callnative=1. It then opens the URI with an ACTION_VIEW intent.
        val stringBuffer = StringBuffer("http://uri.amap.com/navigation?")
        stringBuffer.append("from=" + from + ",")
        stringBuffer.append("当前位置&to=" + to + ",")
        stringBuffer.append("目的地&via=")
        stringBuffer.append("&mode=" + mode)
        stringBuffer.append("&policy=0")
        stringBuffer.append("&src=" + AppUtils.getAppName(context))
        stringBuffer.append("&coordinate=gaode")
        stringBuffer.append("&callnative=1")
        val intent = Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()))
        context.startActivity(intent)
    }

    /**
     * 判断手机否安装某个应用
     * @param packageName：应用包名
     * @return 是否安装
     */
    fun isInstallByRead(packageName: String): Boolean {
        // Returns true only when a directory named after the package exists under /data/data.
        return File("/data/data/$packageName").exists()
    }
}
