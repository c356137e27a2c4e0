/*
 * Shows one shop's position on a 2D map, looks up its street address, and opens route navigation
 * from a cached starting point. onCreate loads the layout, hands saved state to the map view and
 * calls init. init reads the "cood" extra, places a marker and starts an asynchronous
 * reverse-geocode request while a progress dialog is shown. onRegeocodeSearched closes the dialog,
 * stores the address and zooms to the point. The transit, driving and walking buttons each pass a
 * mode string to onClick, which combines the cached origin with this point. Every lifecycle
 * override forwards to bmapView in step with the activity.
 */
package com.quavivel.map

import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import com.amap.api.maps2d.AMap
import com.amap.api.maps2d.CameraUpdateFactory
import com.amap.api.maps2d.model.BitmapDescriptorFactory
import com.amap.api.maps2d.model.Marker
import com.amap.api.maps2d.model.MarkerOptions
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.kotlin.base.ui.activity.BaseTaskManagerActivity
import com.kotlin.base.utils.SPUtil
import kotlinx.android.synthetic.main.map_activity_navigation.*

class NavigationActivity : BaseTaskManagerActivity(), GeocodeSearch.OnGeocodeSearchListener, AMap.OnMarkerClickListener {
    private var aMap: AMap? = null
    private var latLonPoint: LatLonPoint? = null
    private var geocoderSearch: GeocodeSearch? = null
    private var progDialog: ProgressDialog? = null// 搜索时进度条
    private var regeoMarker: Marker? = null
    private var addressName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.map_activity_navigation)
        // The map view must receive its saved state before init reads bmapView.map.
        bmapView.onCreate(savedInstanceState)// 此方法必须重写
        init()
    }

    private fun init() {
        tv_title.text = intent.getStringExtra("shopName")
        iv_back.setOnClickListener(View.OnClickListener {
            finish()
        })
        rl_transit.setOnClickListener(View.OnClickListener {
            onClick("bus")
        })
        rl_driving.setOnClickListener(View.OnClickListener {
            onClick("car")
        })
        rl_walking.setOnClickListener(View.OnClickListener {
            onClick("walk")
        })
        // 坐标格式为 "经度,纬度"
        val cood = intent.getStringExtra("cood")
        // Splitting on commas and dropping trailing empty pieces turns "116.4,39.9," into
        // ["116.4","39.9"]; index 0 is longitude and index 1 is latitude.
        val coodParts = cood.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        // LatLonPoint takes latitude first, so the two pieces are passed in reverse order.
        latLonPoint = LatLonPoint(java.lang.Double.valueOf(coodParts[1]), java.lang.Double.valueOf(coodParts[0]))
        // 初始化地图
        if (aMap == null) {
            // The null check means the map and marker are set up only once, even if init runs
            // again.
            aMap = bmapView.map
            //在地图上添加一个Marker覆盖物
            regeoMarker = aMap!!.addMarker(MarkerOptions()
                    .position(AmapUtils.convertToLatLng(latLonPoint!!))
                    .title(intent.getStringExtra("shopName"))
                    .anchor(0.5f, 0.5f)
                    .icon(BitmapDescriptorFactory.defaultMarker(0f)))
            // Shows the shop name above the marker without waiting for a tap.
            regeoMarker!!.showInfoWindow()
            aMap!!.setOnMarkerClickListener(this)
        }

        //初始化搜索对象
        geocoderSearch = GeocodeSearch(this)
        geocoderSearch!!.setOnGeocodeSearchListener(this)
        progDialog = ProgressDialog(this)
        // This must come after geocoderSearch and progDialog are created, because getAddress uses
        // both through !!.
        getAddress(latLonPoint!!)

    }

    // 方法必须重写
    override fun onResume() {
        super.onResume()
        bmapView.onResume()
    }

    // 方法必须重写
    override fun onPause() {
        super.onPause()
        bmapView.onPause()
    }

    // 方法必须重写
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        bmapView.onSaveInstanceState(outState)
    }

    // 方法必须重写
    override fun onDestroy() {
        super.onDestroy()
        bmapView.onDestroy()
    }

    /**
     * 显示进度条
     */
    fun showDialog() {
        progDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progDialog!!.isIndeterminate = false
        progDialog!!.setCancelable(true) // 设置是否可以通过点击Back键取消
        progDialog!!.setMessage("正在获取地址")
        progDialog!!.show()
    }

    /**
     * 隐藏进度条
     */
    fun dismissDialog() {
        if (progDialog != null) {
            progDialog!!.dismiss()
        }
    }

    /**
     * 响应逆地理编码
     */
    fun getAddress(latLonPoint: LatLonPoint) {
        showDialog()
        // This searches within 200 metres of the point, using AMap's own coordinate system.
        val query = RegeocodeQuery(latLonPoint, 200f,
                GeocodeSearch.AMAP)// 第一个参数表示一个Latlng，第二个参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        geocoderSearch!!.getFromLocationAsyn(query)// 设置异步逆地理编码请求
    }


    /**
     * 地理编码查询回调
     */
    override fun onGeocodeSearched(result: GeocodeResult, rCode: Int) {

    }

    /**
     * 逆地理编码回调
     */
    override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {
        dismissDialog()
        // The address is stored and the camera moves only when the call succeeds with a formatted
        // address; otherwise the dialog just closes.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.regeocodeAddress != null && result.regeocodeAddress.formatAddress != null) {
                addressName = result.regeocodeAddress.formatAddress
                // Zoom level 15 centres the view closely on the shop.
                aMap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(AmapUtils.convertToLatLng(latLonPoint!!), 15f))
                regeoMarker!!.position = AmapUtils.convertToLatLng(latLonPoint!!)
            }
        }
    }

    fun onClick(type: String) {
        val from = SPUtil.getString("cood", "")//获取缓存的坐标
        // If no origin has been cached, the button does nothing.
        if (from == "" || latLonPoint == null) {
            return
        } else {
            val splitFrom = from.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // The origin is rebuilt from the first two pieces of the cached value. The destination
            // is written longitude first, matching the "cood" format.
            AmapUtils.goToNaviActivity(this, splitFrom[0] + "," + splitFrom[1], "" + latLonPoint!!.longitude + "," + latLonPoint!!.latitude, type)
        }
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        // Returning false leaves the click to the map's default handling.
        return false
    }
}
