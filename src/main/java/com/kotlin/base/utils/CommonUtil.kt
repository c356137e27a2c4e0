/*
 * Keeps the login session ID in three places: the in-memory sessinId field, BaseApplication.xCache
 * and SPUserUtil preferences. setSessionId writes the same value to all three and logs the change
 * through MonitorLogUtils. getSessionId reads them back in order: memory, then cache, then
 * preferences. isLogin and the sessionId property both go through getSessionId. The rest are
 * separate helpers for MD5 tokens, version comparison, password checks, address text, asset and
 * file reading, and device, network and keyboard state.
 */
package com.kotlin.base.utils

import Decoder.BASE64Encoder
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager
import com.kotlin.base.Config
import com.kotlin.base.common.BaseApplication
import okhttp3.HttpUrl
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.math.BigDecimal
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList

object CommonUtil {
    /**
     * In-memory copy of the session ID. An empty string means it is not loaded yet, and
     * getSessionId refills it from the other stores.
     */
    var sessinId = ""
    fun isLogin(): Boolean {
        return !TextUtils.isEmpty(getSessionId())
    }
    @Throws(NoSuchAlgorithmException::class)
    fun getRandom(str: String): String {
        val finalstr = str.plus("asalt")//生成秘钥
        // Gives the 32-character hex MD5 of the salted input, then the version name, then the
        // literal 3.2, for example "<32 hex>-1.3.4-3.2".
        return get32MD5Str(finalstr) + "-" + APP_VERSION_NAME+"-"+3.2
    }
    //md5加密
    fun get32MD5Str(str: String): String {
        var messageDigest: MessageDigest? = null
        try {
            messageDigest = MessageDigest.getInstance("MD5")
            messageDigest!!.reset()
            messageDigest!!.update(str.toByteArray(charset("UTF-8")))
        } catch (e: NoSuchAlgorithmException) {
            println("NoSuchAlgorithmException caught!")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        val byteArray = messageDigest!!.digest()
        val md5StrBuff = StringBuffer()
        for (i in byteArray.indices) {
            // Each byte is masked to 0..255, and a single hex digit gets a leading zero, so byte
            // 0x0A becomes "0a" and the result is always 32 lowercase hex characters.
            if (Integer.toHexString(0xFF and byteArray[i].toInt()).length == 1)
                md5StrBuff.append("0").append(Integer.toHexString(0xFF and byteArray[i].toInt()))
            else
                md5StrBuff.append(Integer.toHexString(0xFF and byteArray[i].toInt()))
        }
        return md5StrBuff.toString()
    }

    /**
     * 保存MANJI_SessionID
     */
    fun setSessionId(sessin: String, source: String) {
        // An empty value clears all three stores to "" and logs the source with "null". Any other
        // value is written to all three and logged with the source.
        if (TextUtils.isEmpty(sessin)) {
            SPUserUtil.putString("MANJI_SessionID", "")
            sessinId = ""
            BaseApplication.xCache.put("MANJI_SessionID", "")
            MonitorLogUtils.file("MANJI_SessionID",source+":"+"null")

        } else {
            SPUserUtil.putString("MANJI_SessionID", sessin)
            sessinId = sessin
            BaseApplication.xCache.put("MANJI_SessionID", sessin)
            MonitorLogUtils.file("MANJI_SessionID",source+":"+sessin)

        }

    }
    /**
     * 获取MANJI_SessionID
     */
    fun getSessionId(): String {
        // Falls back from memory to xCache and then to SPUserUtil. Whatever value is found is kept
        // in sessinId, so later calls return it straight from memory.
        if (TextUtils.isEmpty(sessinId)) {
            var strCache: String? = BaseApplication.xCache.getString("MANJI_SessionID")
            sessinId = strCache ?: ""
        }
        if(TextUtils.isEmpty(sessinId)){
            sessinId = SPUserUtil.getString("MANJI_SessionID", "")
            // This log is written only when both memory and cache were empty and the value came
            // from preferences.
            MonitorLogUtils.file("MANJI_SessionID","getSessionId:"+sessinId)
        }
        return sessinId
    }
    /**
     * 获取和平台交互时的app类型
     */
    fun getLoginType(): String {
        return "App_Android"
    }
    /**
     * 是否自家主机（Config.OWN_DOMAINS）上的 http(s) 地址：会话只交给这样的地址
     */
    fun isOwnUrl(url: String?): Boolean {
        // HttpUrl.parse gives null for anything that is not an http or https URL, so null,
        // malformed or other-scheme input returns false.
        val host = HttpUrl.parse(url ?: return false)?.host() ?: return false
        // The host must equal a listed domain or end with "." plus it. With domain d, both d and
        // x.d match, but xd does not.
        return Config.OWN_DOMAINS.any { host == it || host.endsWith(".$it") }
    }
    /** Kotlin 调用方读属性形式，Java 仍用 getSessionId()/getLoginType() */
    val sessionId: String @JvmName("sessionId") get() = getSessionId()
    val loginType: String @JvmName("loginType") get() = getLoginType()
    //是否为指定包名的客户端
    fun isNjClient():Boolean{
        // Returns true when the stored package name is non-empty and contains the fixed package
        // substring.
        val packageName = SPUtil.getString("packageName")
        return EmptyUtils.isNotEmpty(packageName ) && packageName.contains("com.nujiang")
    }
    /**
     * 当前应用是否处于前台
     */
    fun isRunningForeground(context: Context): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Looks only at the top activity of the most recent task and compares its package with
        // this app's package.
        val cn = am.getRunningTasks(1)[0].topActivity
        val currentPackageName = cn!!.packageName
        if (!TextUtils.isEmpty(currentPackageName) && currentPackageName == context.packageName) {
            return true
        }

        return false
    }   // 隐藏软键盘
    fun changeKeybroad(context: Context, activity: Activity) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden only when some view has focus, because its window token is needed
        // for the call.
        if (activity.currentFocus != null)
            imm.hideSoftInputFromWindow(activity.currentFocus!!.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS)
    }

    fun doubleCount(d: Double): Double {
        // BigDecimal.valueOf(d) uses the decimal string form of d, so inputs such as 1.005 round
        // up to 1.01.
        var bd = BigDecimal.valueOf(d)
        // ROUND_HALF_UP rounds ties away from zero, so -1.005 becomes -1.01.
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP)
        return bd.toDouble()
    }
    /**
     * 判断是否安装目标应用
     *
     * @param context     上下文
     * @param packageName 目标应用安装后的包名
     * @return 是否已安装目标应用
     */
    fun isAvilible(context: Context, packageName: String): Boolean {
        //获取packagemanager
        val packageManager: PackageManager = context.getPackageManager()
        //获取所有已安装程序的包信息
        val packageInfos: List<PackageInfo> = packageManager.getInstalledPackages(0)
        //用于存储所有已安装程序的包名
        val packageNames: MutableList<String> = ArrayList<String>()
        //从pinfo中将包名字逐一取出，压入pName list中
        if (packageInfos != null) {
            // Collects every installed package name, then checks the target with an exact string
            // match.
            for (info in packageInfos) {
                val packName: String = info.packageName
                packageNames.add(packName)
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName)
    }
    /**
     * 判断版本号大小
     * @return  0代表相等，1代表version1大于version2，-1代表version1小于version2
     */
    fun  VersionComparison(versionServer:String?,versionLocal:String?):Int {
        if (versionServer == null || versionServer.isEmpty() || versionLocal == null || versionLocal.isEmpty()) {
            throw IllegalArgumentException("Invalid parameter!");
        }
        var index1 = 0;
        var index2 = 0;
        // Compares dot-separated numeric segments from left to right and stops at the first
        // difference, so "1.2.10" vs "1.2.9" gives 10 > 9 and returns 1.
        while (index1 < versionServer.length && index2 < versionLocal.length) {
            var number1 = getValue(versionServer, index1);
            var number2 = getValue(versionLocal, index2);
            if (number1[0] < number2[0]) {
                return -1;
            } else if (number1[0] > number2[0]) {
                return 1;
            } else {
                index1 = number1[1] + 1;
                index2 = number2[1] + 1;
            }
        }
        if (index1 >= versionServer.length && index2 >= versionLocal.length) {
            return 0;
        }
        // When all shared segments are equal, the longer string wins. "1.2" vs "1.2.0" ends with
        // only the local index short of its end, so it returns -1.
        return if (index1 < versionServer.length) 1 else -1
    }

    /**
     * Parses the digits from index up to the next '.' or the end of the string. It returns that
     * number and the stop index, which the caller moves past the dot.
     */
    fun getValue( version:String,  index:Int):IntArray {
        var index = index;
        val valueIndex = IntArray(2);
        val sb = StringBuilder();
        while (index < version.length && version[index] != '.') {
            sb.append(version[index]);
            ++index;
        }
        valueIndex[0] = Integer.parseInt(sb.toString());
        valueIndex[1] = index;
        return valueIndex;
    }
    fun isNetworkAvailable(context: Context): Boolean {
        val cm = context.getApplicationContext()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val info = cm.activeNetworkInfo
        // Requires an active network that reports both isConnected and state CONNECTED.
        return info != null && info.isConnected
                && info.state == NetworkInfo.State.CONNECTED
    }
    fun getImageStr(name:String):String{
        var data: ByteArray? =null
        try {
            // use closes the stream even when reading throws, and the exception is then caught
            // below.
            FileInputStream(name).use { inputFile:FileInputStream ->
            var count:Int =0
            // Reads available() once, so an empty file gives an empty array.
            if (count==0){
                count=inputFile.available()
            }
            data = ByteArray(count)
            inputFile.read( data);
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

        var encoder: BASE64Encoder = BASE64Encoder()
        // An empty array is encoded when reading fails.
        return encoder.encode( data ?: ByteArray(0));
    }

    fun  addressChange( address:String):String{
        var address=address
        // "盘锦,盘锦,兴隆台区"
        // "北京,北京市,朝阳区" 虽然和上面规律一致，但是不能 仅仅取第一个和第三个
        // "北京,天津,河西区" 这两个字段不一样就不能取第一个
        if (!TextUtils.isEmpty(address)){
            var s:Array<String>  = address.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // Only exactly three parts with equal first and second parts are merged. Empty
            // trailing parts are dropped first, so "a,a,b," becomes "a,b".
            if (s.size==3  && s[0]==s[1]) {
                address=s[0] + "," + s[2]
            }
        }else{
            address = ""
        }
        return  address
    }
    fun getJson ( context:Context,  fileName:String):String{
        val stringBuilder = StringBuilder()
        //获得assets资源管理器
        val assetManager = context.assets
        //使用IO流读取json文件内容
        try {
            val bf = BufferedReader( InputStreamReader(
                            assetManager.open(fileName)))
            // All lines of the asset are read; on IOException an empty string is
            // returned.
            bf.use {
                var line=bf.readLine()
                while(line != null){
                    // Lines are joined with no separator, so the returned text has no line breaks.
                    stringBuilder.append(line );
                    line=bf.readLine()
                }
            }
        } catch ( e:IOException) {
            e.printStackTrace()
            // Clears any lines already read, so a partial read still returns "".
            stringBuilder.delete(0,stringBuilder.length)
        }
        return stringBuilder.toString();
    }

    /**
     *  是否是6-16位字母 、数字、其他/特殊字符 的组合
     *
     */
    fun isPasswordType(str:String):Boolean{
        var bl =false;
        var bl_num =false;
        var bl_abc =false;
        var bl_sym =false;

        // Trimmed input must be 6 to 16 non-whitespace characters. The checks below also use the
        // trimmed string.
        var str = str.trim { it <= ' ' }
        var reg : String  = "^[^\\s]{6,16}$"
        if(reg.toRegex().matches(str.trim { it <= ' ' })){
            var len = str.length
            for( i in 0..len-1){
                // Each character is sorted into digit, ASCII letter or other. Non-ASCII letters
                // count as "other", so "abc123" and "abc!!!" pass but "abcdef" fails.
                if('0'<=str[i] && '9'>=str[i] ){
                    bl_num = true;
                }
                else if( 'a'<=str[i] &&  'z'>=str[i]||'A'<=str[i] &&  'Z'>=str[i] ){
                    bl_abc = true;
                }
                else{
                    bl_sym = true;
                }

            }
            // Any two of the three character classes is enough.
            if( (bl_num&&bl_abc)||(bl_num&&bl_sym)||(bl_sym&&bl_abc)
                    ||( (bl_abc)&&(bl_num)&&bl_sym)){
                bl = true;
            }
        }
        return  bl;
    }

    /**
     * 获取通知栏高度
     */
    fun getStatusBar(activity: Activity):Int {
        // Returns -1 when the system dimension is not found, and 0 when resources are null.
        var statusBarHeight = -1;
        //获取status_bar_height资源的ID
        var resourceId = activity.resources
                ?.getIdentifier("status_bar_height", "dimen", "android") ?: 0
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = activity.resources?.getDimensionPixelSize(resourceId) ?: 0
        }
        return statusBarHeight;
    }
    /**
     * Appended into the token built by getRandom.
     */
    val APP_VERSION_NAME = "1.3.4"

    val APP_VERSION_CODE = 27
}
