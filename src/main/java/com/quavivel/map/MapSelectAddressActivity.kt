/*
 * Lets the user pick an address on an AMap map and returns it to the calling screen. On start it
 * reads a stored longitude,latitude string, places a draggable marker there and starts an
 * asynchronous reverse-geocode lookup. The result callback stores the formatted address, shows it
 * through the handler, and moves the camera and marker to the current point. Map taps replace the
 * point and start a new lookup without the progress dialog. The confirm button returns the last
 * address and coordinate string as the activity result.
 */
package com.quavivel.map

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.amap.api.maps2d.AMap
import com.amap.api.maps2d.CameraUpdateFactory
import com.amap.api.maps2d.MapView
import com.amap.api.maps2d.model.BitmapDescriptorFactory
import com.amap.api.maps2d.model.LatLng
import com.amap.api.maps2d.model.Marker
import com.amap.api.maps2d.model.MarkerOptions
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.kotlin.base.ui.activity.BaseTaskManagerActivity
import com.kotlin.base.utils.SPUtil
import com.kotlin.base.utils.ToastUtil

class MapSelectAddressActivity : BaseTaskManagerActivity(), GeocodeSearch.OnGeocodeSearchListener, AMap.OnMapClickListener, AMap.OnMapLongClickListener, AMap.OnMarkerClickListener {
    /**
     * Coordinate string handed back to the caller, in longitude,latitude order; it starts as the
     * stored value and is rewritten on each map tap.
     */
    private var areaCood = ""
    private var latLonPoint: LatLonPoint? = null
    private var addressName: String? = null
    /**
     * Message 101 copies addressName into the address label; onRegeocodeSearched sends it right
     * after storing a new address.
     */
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                101 -> {
                    val tv_address = findViewById<View>(R.id.tv_address) as TextView?
                    tv_address?.text = addressName
                }
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.map_activity_select_address)
        val mapView = findViewById<View>(R.id.bmapView) as MapView
        // MapView must get onCreate with the saved state before init reads its map.
        mapView.onCreate(savedInstanceState)
        init()
    }

    private fun init() {
        val cood = SPUtil.getString("cood","")
        areaCood = cood
        if(cood != ""){
            // Splits on commas and drops trailing empty parts, so "116.39,39.90," gives two parts;
            // the first is longitude and the second latitude, giving LatLonPoint(39.90, 116.39).
            var coods = cood.split(",".toRegex()).dropLastWhile{it.isEmpty()}.toTypedArray()

            latLonPoint = LatLonPoint(coods[1].toDouble(),coods[0].toDouble())
            //初始化地图
            if (aMap == null) {
                // The map, marker and listeners are set up only once, while aMap is still null.
                val mapView = findViewById<View>(R.id.bmapView) as MapView
                aMap = mapView.map
                regeoMarker = aMap!!.addMarker(MarkerOptions()
                        .position(AmapUtils.convertToLatLng(latLonPoint!!))
                        .anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.defaultMarker(0.0f)))
                (regeoMarker as Marker).setDraggable(true)
                aMap!!.setOnMarkerClickListener(this)
                aMap!!.setOnMapClickListener(this)
                aMap!!.setOnMapLongClickListener(this)
            }

            //设置查询类
            geocoderSearch= GeocodeSearch(this)
            // The listener must be set before getAddress runs, because the address arrives only
            // through onRegeocodeSearched.
            geocoderSearch!!.setOnGeocodeSearchListener(this)
            // Created before getAddress because showDialog dereferences it; without a stored
            // coordinate it stays null.
            progDialog = ProgressDialog(this)

            getAddress(latLonPoint!!)
        }else{
            ToastUtil.toast("未获取到当前定位信息！")
        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener{
            finish()
        }
        // Returns whatever addressName and areaCood hold when pressed; addressName is null until a
        // lookup succeeds.
        findViewById<Button>(R.id.bt_sure).setOnClickListener(View.OnClickListener {
            val mIntent = Intent()
            mIntent.putExtra("address",addressName)
            mIntent.putExtra("coord",areaCood)
            // 设置结果，并进行传送
            this.setResult(RESULT_OK, mIntent)
            finish()
        })
    }
    /**
     * Each lifecycle method looks up the MapView by id and forwards the matching call to it.
     */
    override fun onResume() {
        super.onResume()
        val mapView = findViewById<View>(R.id.bmapView) as MapView
        mapView.onResume()
    }
    override fun onPause() {
        super.onPause()
        val mapView = findViewById<View>(R.id.bmapView) as MapView
        mapView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val mapView = findViewById<View>(R.id.bmapView) as MapView
        mapView.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        val mapView = findViewById<View>(R.id.bmapView) as MapView
        mapView.onDestroy()
    }

    private var aMap: AMap? = null
    private var geocoderSearch: GeocodeSearch? = null
    private var progDialog: ProgressDialog? = null//进度条

    private var regeoMarker: Marker? = null//逆地理编码图钉

    fun showDialog() {
        progDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progDialog!!.isIndeterminate = false
        progDialog!!.setCancelable(true)
        progDialog!!.setMessage("正在获取地址")
        progDialog!!.show()
    }

    fun dismissDialog() {
        if (progDialog != null) {
            progDialog!!.dismiss()
        }
    }

    /**
     * Same query as moveAddress, but a spinner is shown first and is closed by the result
     * callback.
     */
    fun getAddress(latLonPoint: LatLonPoint) {
        showDialog()
        val query = RegeocodeQuery(latLonPoint, 200f, GeocodeSearch.AMAP)// 第一个参数表示一个Latlng(经纬度)，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        geocoderSearch!!.getFromLocationAsyn(query)// 设置异步逆地理编码请求

    }
    fun moveAddress(latLonPoint: LatLonPoint){
        val query = RegeocodeQuery(latLonPoint, 200f, GeocodeSearch.AMAP)// 第一个参数表示一个Latlng(经纬度)，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        geocoderSearch!!.getFromLocationAsyn(query)// 设置异步逆地理编码请求
    }
    override fun onGeocodeSearched(geocodeResult: GeocodeResult, rCode: Int) {

    }

    override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {

        // The dialog is dismissed on every callback, whether or not the lookup succeeded.
        dismissDialog()
        // Only result code 1000 with a non-null formatted address updates anything; otherwise the
        // label, camera and marker keep their old state.
        if (rCode == 1000) {
            if (result != null && result.regeocodeAddress != null && result.regeocodeAddress.formatAddress != null) {
                addressName = result.regeocodeAddress.formatAddress ?: ""
                handler.sendEmptyMessage(101)

                // Camera and marker follow this.latLonPoint, the latest chosen point, at zoom
                // level 15, not a coordinate read from the result.
                aMap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(AmapUtils.convertToLatLng(this.latLonPoint!!), 15f))
                regeoMarker!!.position=AmapUtils.convertToLatLng(this.latLonPoint!!)
            }// 解析result获取位置描述信息
        }
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        // Returning false does not mark the click as consumed.
        return false
    }

    override fun onMapClick(point: LatLng) {
        latLonPoint = LatLonPoint(point.latitude,point.longitude)
        // LatLng gives latitude first, but the string is rebuilt as longitude,latitude to match
        // the stored format read in init.
        areaCood = point.longitude.toString()+","+point.latitude
        moveAddress(latLonPoint!!)
    }

    override fun onMapLongClick(point: LatLng) {
        // A long press moves the point, rewrites areaCood as longitude,latitude and looks it up,
        // the same as a tap.
        latLonPoint = LatLonPoint(point.latitude,point.longitude)
        areaCood = point.longitude.toString()+","+point.latitude
        moveAddress(latLonPoint!!)
    }
}
