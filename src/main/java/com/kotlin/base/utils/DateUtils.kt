/*
 * A singleton of stateless helpers that parse, format, compare and measure dates and times, mostly
 * through a new SimpleDateFormat built inside each call, so no formatter is shared between calls
 * or threads. Helpers that take or return "timestamps" differ in unit: some use seconds and
 * multiply or divide by 1000, while others use epoch milliseconds. Most formatters use the device
 * default time zone; format, parse, convertTimeToString, dateToString, stringToDate and the
 * curTimeInMillis getter set their zone from getDefTimeZone, which reads TIMEZONE. Many parse
 * failures are caught and turned into a fallback value (0, "", false, null, a default array or the
 * current time), but a few methods let exceptions through. Several comparisons pick a dash or
 * slash pattern by asking isValidDate whether both inputs match the dash form.
 */
package com.kotlin.base.utils

import android.annotation.SuppressLint
import android.content.Context

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

/**
 * 日期工具类
 */
object DateUtils {
    /**
     * Upper bound that DateToWeek checks a Calendar.DAY_OF_WEEK value against before indexing
     * WEEK.
     */
    val WEEKDAYS = 7
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so Sunday (1) maps to index 0; it is a var, so
     * replacing it changes what DateToWeek returns for every caller.
     */
    var WEEK = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")
    /**
     * Pattern strings for SimpleDateFormat; they are mutable vars shared by all callers of this
     * object.
     */
    var FORMAT_MONTH_DAY = "MM-dd"

    var FORMAT_SHORT = "yyyy-MM-dd"
    /**
     * Default pattern for format and parse when the caller passes none, so reassigning it changes
     * their output everywhere.
     */
    var datePattern = "yyyy-MM-dd HH:mm:ss"
    var FORMAT_LONG_NEW = "yyyy-MM-dd HH:mm"
    var FORMAT_FULL = "yyyy-MM-dd HH:mm:ss.S"
    var FORMAT_SHORT_CN_MINI = "MM月dd日 HH:mm"
    var FORMAT_SHORT_CN = "yyyy年MM月dd日"
    var FORMAT_LONG_CN = "yyyy年MM月dd日  HH时mm分ss秒"
    var FORMAT_FULL_CN = "yyyy年MM月dd日  HH时mm分ss秒SSS毫秒"
    var FORMAT_SPEFULL_CN = "yyyy年MM月dd日  HH:mm"
    var FORMAT_SHORT_SPE = "yyyyMMdd"
    var FORMAT_SHORT_SPE_ = "HH:mm"
    /**
     * Read again on every getDefTimeZone call, so a new value takes effect for later format, parse
     * and dateToString calls.
     */
    var TIMEZONE = "Asia/Shanghai"

    /**
     * Pads values below 10 with one leading zero: 7 gives "07", 12 gives "12"; a negative value
     * such as -3 also takes the first branch and gives "0-3".
     */
    fun thanTen(str: Int): String {
        var string = ""
        if (str < 10) {
            string = "0$str"
        } else {
            string = str.toString() + ""
        }
        return string
    }

    /**
     * Returns the signed difference endTime minus starTime in hours as a float string: 08:00 to
     * 09:30 on the same day is 5400000 ms, and 5400000 / 3600000 gives "1.5"; an unparsable input
     * leaves the result as "".
     */
    fun getTimeDifferenceHour(starTime: String, endTime: String): String {
        var timeString = ""
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
        try {
            val startDate = dateFormat.parse(starTime)
            val endDate = dateFormat.parse(endTime)
            val diff = endDate.time - startDate.time
            val diffString = java.lang.Long.toString(diff)
            // Going through the decimal string to a Float makes the division by 3600000
            // floating-point, so fractional hours are kept instead of being truncated as with Long
            // division.
            val diffMillis = java.lang.Float.parseFloat(diffString)
            timeString = (diffMillis / 3600000).toString() + ""
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return timeString
    }

    /*
     * 按 type 取出“年-月-日 时:分”中的一段
     * 1 年 2 月 3 日 4 时 5 分
     *
     * */
    fun getJsonParseShiJian(str: String, type: Int): String? {
        // All five pieces are cut before type is checked, so input without '-', ' ' or ':' throws
        // StringIndexOutOfBoundsException even for a type whose piece would exist; a type outside
        // 1 to 5 returns null.
        var shijanString: String? = null
        val nian = str.substring(0, str.indexOf("-"))
        val yue = str.substring(str.indexOf("-") + 1, str.lastIndexOf("-"))
        val tian = str.substring(str.lastIndexOf("-") + 1, str.indexOf(" "))
        // Hour runs from the first space to the last ':', so a time part with seconds such as
        // "14:30:15" gives "14:30" for type 4 and "15" for type 5.
        val shi = str.substring(str.indexOf(" ") + 1, str.lastIndexOf(":"))
        val fen = str.substring(str.lastIndexOf(":") + 1, str.length)
        when (type) {
            1 -> shijanString = nian
            2 -> shijanString = yue
            3 -> shijanString = tian
            4 -> shijanString = shi
            5 -> shijanString = fen
        }
        return shijanString
    }

    /**
     * Integer.parseInt accepts leading zeros ("07" gives 7) but throws NumberFormatException for
     * empty or non-digit text.
     */
    fun strToInt(str: String): Int {
        return Integer.parseInt(str)
    }

    /**
     * 将“xxxx-xx-xx xx:xx”格式的日期转换为毫秒时间戳
     *
     * @param time
     * @return
     */
    fun dataOne(time: String): Long {
        // Returns epoch milliseconds; a parse failure returns 0, which cannot be told apart from a
        // real epoch-zero time.
        val sdr = SimpleDateFormat("yyyy-MM-dd HH:mm",
                Locale.CHINA)
        val date1: Date
        var ss: Long = 0
        try {
            date1 = sdr.parse(time)
            ss = date1.time
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return ss
    }

    /**
     * 比较两个时间大小 endString-starTime=差值
     *
     * @param starTime
     * @param endString
     * @return 差值大于等于0 return true
     */
    fun compareTwoTime(starTime: String, endString: String): Boolean {
        // Compares by calendar day only, since the pattern has no time fields; the same day counts
        // as true, and a parse failure also gives false, the same as an end before the start.
        var isDayu = false
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        try {
            val startDate = dateFormat.parse(starTime)
            val endDate = dateFormat.parse(endString)
            val diff = endDate.time - startDate.time
            if (diff >= 0) {
                isDayu = true
            }

        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return isDayu
    }

    /**
     * 比较两个时间大小 endString-starTime=差值
     *
     * @param starTime
     * @param endString
     * @return 差值大于等于0 return true
     */
    fun compareTwoTime2(starTime: String, endString: String): Boolean {
        var isDayu = false
        // Same rule as compareTwoTime at minute precision: equal minutes give true, and seconds in
        // the input are not read.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
        try {
            val startDate = dateFormat.parse(starTime)
            val endDate = dateFormat.parse(endString)
            val diff = endDate.time - startDate.time
            if (diff >= 0) {
                isDayu = true
            }

        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return isDayu
    }

    /**
     * 将“xxxx-xx-xx xx:xx:xx”格式的日期转换为“xxxx-xx-xx”
     *
     * @param time
     * @return
     */
    fun getTimeYear(time: String): String {
        // Keeps everything before the last space; input with no space makes lastIndexOf return -1
        // and substring throw.
        return time.substring(0, time.lastIndexOf(" "))
    }

    /**
     * 将浮点数转化为 时分格式
     *
     * @param hour
     */
    private fun convertTime(hour: String): String {
        // Splits a decimal hour string at its last '.': "1.5" gives hour "1", fraction 0.5, 0.5 *
        // 60 = 30.0, minutes "30", result "1小时30分"; input without '.' throws.
        val convertHour = hour.substring(0,
                hour.lastIndexOf("."))
        val convert = hour.substring(hour.lastIndexOf(".") + 1,
                hour.length)
        val convertMinu = ("0.$convert").toFloat()
        val parseString = (convertMinu * 60).toString() + ""
        val minu = parseString.substring(0,
                parseString.lastIndexOf("."))
        return "$convertHour" + "小时" + "$minu" + "分"
    }

    /**
     * 获取当前格林威治时间的秒数
     *
     * @return
     */
    fun getGmTime1(): Long {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        sdf.timeZone = TimeZone.getTimeZone("Etc/Greenwich")
        // The current instant is written as wall-clock text in the Etc/Greenwich zone and then
        // read back by sdf1 in the device zone, so the result is the UTC wall time taken as local
        // time: in a UTC+8 zone it is 28800 seconds less than the true epoch seconds.
        val gmTime = sdf.format(Date())
        val sdf1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        var gmDate: Date? = null
        try {
            gmDate = sdf1.parse(gmTime)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // The non-null assertion throws if the parse above failed and left gmDate null.
        return gmDate!!.time / 1000
    }

    /**
     * 获取当前时间的秒数
     *
     * @return
     */
    fun getGmTime2(): Long {
        var temp = System.currentTimeMillis()
        temp = temp / 1000
        // The round trip through Int keeps only the low 32 bits, so the result equals epoch
        // seconds only while they stay at or below 2147483647.
        return temp.toInt().toLong()
    }

    /**
     * 获得当前时间
     *
     * @return 09:30:00
     */
    fun getCurrentTime(): String? {
        var curTime: String? = null
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val date = sdf.format(Date())
        val reg = "\\s"
        val p = Pattern.compile(reg)
        // Splitting "yyyy-MM-dd HH:mm:ss" on whitespace yields the date and the time, and the
        // second piece "HH:mm:ss" is returned.
        val arr = p.split(date)
        if (arr.size > 1) {
            curTime = arr[1]
        }
        return curTime
    }

    /**
     * 获得当前时间
     *
     * @return yyyy-MM-dd HH:mm:ss
     */
    fun getCurrentAccurateTime(): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return sdf.format(Date())
    }
    /**
     * JvmName renames the getter because its default JVM name getCurrentAccurateTime() would clash
     * with the function of the same signature just above.
     */
    val currentAccurateTime: String @JvmName("currentAccurateTime") get() = getCurrentAccurateTime()

    /**
     * 获得当前时间获取年月日 时分秒
     */
    fun current(): String {
        val c = Calendar.getInstance()

        val year = c.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, hence the +1; none of the fields are zero-padded, so five
        // minutes appears as "5", not "05".
        val month = c.get(Calendar.MONTH) + 1
        val day = c.get(Calendar.DATE)
        val hour = c.get(Calendar.HOUR_OF_DAY)
        val minute = c.get(Calendar.MINUTE)
        val second = c.get(Calendar.SECOND)
        return "$year" + "年" + month + "月" + day + "日" + hour + "时" + minute + "分" + second + "秒"
    }

    /**
     * 获得昨天的日期
     *
     * @return yyyy-MM-dd
     */
    fun getYesterdayDate(): String {
        val calendar = Calendar.getInstance()
        // Calendar.add rolls across month and year boundaries, so on the first of a month this
        // gives the last day of the previous month.
        calendar.add(Calendar.DATE, -1)
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        return sdf.format(calendar.time)
    }

    /**
     * 获得今天的日期
     *
     * @return yyyy-MM-dd
     */
    fun getTodayDate(): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        return sdf.format(Date())
    }

    /**
     * 获得今天的日期
     * @return

     * yyyy/MM/dd
     */
    fun getTodayDates(): String {
        // Same as getTodayDate but with slashes, the form the slash branches of isTimeRange and
        // judgeTime2Time parse.
        val sdf = SimpleDateFormat("yyyy/MM/dd")
        return sdf.format(Date())
    }


    /**
     * 获得明天的日期
     *
     * @return yyyy/MM/dd
     */
    fun getTomorrowDate(): String {
        val calendar = Calendar.getInstance()
        // Adds one day with rollover, formatted with slashes; getTomorrowDateOther below is the
        // dash variant.
        calendar.add(Calendar.DATE, 1)
        val sdf = SimpleDateFormat("yyyy/MM/dd")
        return sdf.format(calendar.time)
    }

    /**
     * 获得明天的日期
     *
     * @return yyyy-MM-dd
     */
    fun getTomorrowDateOther(): String {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, 1)
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        return sdf.format(calendar.time)
    }

    /**
     * @Title: timeStampToStr
     * @Description: 将时间戳(秒)装换成时间字符串 yyyy-MM-dd HH:mm:ss
     * @param timeStamp
     * @return String 返回类型
     */
    fun timeStampToStr(timeStamp: Long): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // The input is in seconds and is turned into milliseconds, since SimpleDateFormat.format
        // treats a Number as epoch milliseconds.
        return sdf.format(timeStamp * 1000)
    }

    /**
     * @Title: timeStampToStr1
     * @Description: 将时间戳(秒)装换成时间字符串 yyyy-MM-dd HH:mm
     * @param timeStamp
     * @return String 返回类型
     */
    fun timeStampToStr1(timeStamp: Long): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
        return sdf.format(timeStamp * 1000)
    }

    /**
     * 将时间戳装换成 时分
     *
     * @param time
     * @return
     */
    fun timeStampToTime(time: Long): String {
        val sdf = SimpleDateFormat("HH:mm")
        // Seconds input shown as hour and minute in the device zone: 3600 gives "01:00" when the
        // device zone is UTC.
        val times = sdf.format(time * 1000)
        return times
    }

    /**
     * 将字符串装换成 时间戳
     *
     * @param time
     * @return
     */
    fun getStringToDate(time: String): Long {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
        var date = Date()
        try {
            // When parsing fails, date still holds the Date() made before the try, so the current
            // time in seconds is returned instead of an error value.
            date = sdf.parse(time)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return date.time / 1000
    }

    /**
     * 将字符串装换成 时间戳
     *
     * @param time
     * @return
     */
    fun getString2Date(time: String): Long {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        var date = Date()
        try {
            // Date-only input is taken as local midnight; on a parse failure the current time in
            // seconds is returned, as in getStringToDate.
            date = sdf.parse(time)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return date.time / 1000
    }

    /**
     * 判断当前日期是否大于今天的日期 当前日期 > 今日 true 当前日期 <今日 false
     *
     * @param time
     * @return
     */
    fun judgeCurrTime(time: String): Boolean {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
        var date = Date()
        try {
            // True only when the parsed minute is strictly later than now; any exception, not only
            // ParseException, ends in false.
            date = sdf.parse(time)
            val data1 = date.time
            val dates = System.currentTimeMillis()
            if (data1 - dates > 0) {

                return true
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * 判断当前日期是否大于今天的日期 当前日期 > 今日 true 当前日期 <今日 false
     *
     * @param time
     * @return
     */
    fun judgeCurrTime(time: Long): Boolean {
        // Expects epoch milliseconds, unlike the seconds-based timestamp helpers above; a value
        // equal to now gives false.
        val dates = System.currentTimeMillis()
        if (time - dates > 0) {

            return true
        }
        return false
    }

    /**
     * 判断当前时间是否在(beginTime, endTime)区间，注意时间格式要一致
     *
     * @param beginTime 开始时间
     * @param endTime   结束时间
     * @return
     */
    fun isRange(beginTime: String, endTime: String): Boolean {
        // 获取当前时间
        val currentTime = System.currentTimeMillis()
        // 定义日期格式
        val fmt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // 将当前时间、开始时间、结束时间转换成数字
        var beginDate: Date? = null
        var endDate: Date? = null

        try {
            // A failure returns false straight away, so the non-null assertions below always see
            // parsed dates.
            beginDate = fmt.parse(beginTime)
            endDate = fmt.parse(endTime)
        } catch (e: ParseException) {
            e.printStackTrace()
            return false
        }

        // Both bounds are exclusive: a current time equal to beginTime or endTime gives false.
        if (currentTime - beginDate!!.time > 0) {

            if (endDate!!.time - currentTime > 0) {

                return true
            }
        }

        return false
    }

    /**
     *
     * @param systemTime 当前时间
     * @param beginTime 开始时间
     * @param endTime   结束时间
     * @return
     */
    fun isTimeRange(systemTime: String, beginTime: String, endTime: String): Boolean {
        // 定义日期格式
        val fmt = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
        // 将当前时间、开始时间、结束时间转换成数字
        var currentTime: Date? = null
        var beginDate: Date? = null
        var endDate: Date? = null
        try {
            // The "current" time comes from the caller in slash form, so the check can run against
            // any reference time; bounds are exclusive as in isRange.
            currentTime = fmt.parse(systemTime)
            beginDate = fmt.parse(beginTime)
            endDate = fmt.parse(endTime)
        } catch (e: ParseException) {
            e.printStackTrace()
            return false
        }

        if (currentTime!!.time - beginDate!!.time > 0) {

            if (endDate!!.time - currentTime.time > 0) {

                return true
            }
        }

        return false
    }

    /**
     * 判断 两个时间 time2>=time1 true time2<time1 false
     *
     * @param time1
     * @param time2
     * @return
     */
    fun judgeTime2Time(time1: String, time2: String): Boolean {
        val time1Valid = isValidDate(time1)
        val time2Valid = isValidDate(time2)
        var sdf: SimpleDateFormat
        // The dash pattern is used only when both strings pass the strict dash check; otherwise
        // the slash pattern is tried, so mixing one dash and one slash input fails to parse and
        // returns false.
        if (time1Valid && time2Valid) {
            sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        } else {
            sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
        }
        try {
            val time1Seconds = sdf.parse(time1).time / 1000
            val time2Seconds = sdf.parse(time2).time / 1000
            // Both values are truncated to whole seconds before subtracting, so times equal to the
            // second give true.
            val time = time2Seconds - time1Seconds
            if (time >= 0) {
                return true
            }

        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * 将时间戳装换成时间字符串
     *
     * @param time
     * @return
     */
    fun formatDate(time: Long): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        // Input is in seconds; only the calendar date in the device zone is kept.
        val date = sdf.format(time * 1000)
        return date
    }

    /**
     * Seconds input shown as "HH:mm:ss": the formatted text is split on whitespace and the time
     * part returned.
     */
    fun getTime(timeStamp: Long): String? {
        var curTime: String? = null
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val date = sdf.format(timeStamp * 1000)
        val reg = "\\s"
        val p = Pattern.compile(reg)
        val arr = p.split(date)
        if (arr.size > 1) {
            curTime = arr[1]
        }
        return curTime
    }

    /**
     * @return 距今已过去的分钟数
     */
    fun timeStampToFormat(timeStamp: Long): String {
        val curTime = System.currentTimeMillis() / 1000
        // Whole minutes elapsed by truncating division: 150 seconds ago gives "2"; a future stamp
        // gives zero or a negative count, such as -90 seconds giving "-1".
        val time = curTime - timeStamp
        return "" + time / 60
    }

    /**
     * @return 距该时间戳还剩的秒数
     */
    fun nowCurrentTime(timeStamp: Long): Int {
        val curTime = System.currentTimeMillis() / 1000
        val time = timeStamp - curTime
        // Positive while the stamp lies ahead, negative once it has passed; toInt keeps only the
        // low 32 bits of the Long difference.
        return time.toInt()
    }

    /**
     * 获取当前时间的小时(flag 为 true)或分钟
     *
     * @return
     */
    fun nowCurrentPoint(flag: Boolean): String? {
        var curTime: String? = null
        val sdf = SimpleDateFormat("HH:mm")
        val date = sdf.format(System.currentTimeMillis())
        val reg = ":"
        val p = Pattern.compile(reg)
        // "HH:mm" split on ':' always yields two pieces, so flag true returns the hour text and
        // false the minute text, both zero-padded.
        val arr = p.split(date)
        if (flag) {
            if (arr.size > 1) {
                curTime = arr[0]
            }
        } else if (arr.size > 1) {
            curTime = arr[1]
        }
        return curTime
    }

    fun StandardFormatStr(str: String): String? {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        try {
            val d = sdf.parse(str)
            val timeStamp = d.time
            val curTime = System.currentTimeMillis() / 1000
            // Milliseconds are cut to seconds before subtracting, and the elapsed minutes are
            // returned as text; an unparsable string returns null.
            val time = curTime - timeStamp / 1000
            val format = "" + time / 60
            return format
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return null
    }

    fun convertTimeToFormat(timeStamp: Long): String {
        val curTime = System.currentTimeMillis() / 1000
        val time = curTime - timeStamp
        var format = "刚刚"
        // Input is in seconds; a negative difference (a future stamp) matches no branch and keeps
        // the initial "刚刚".
        if (time < 60 && time >= 0) {
            format = "刚刚"
        } else if (time >= 60 && time < 3600) {
            format = (time / 60).toString() + "分钟前"
        } else if (time >= 3600 && time < 86400) {
            format = (time / 3600).toString() + "小时前"
        } else if (time >= 86400 && time < 2592000) { //30天内
            val days = time / 3600 / 24
            format = "" + days + "天前"
        } else if (time >= 2592000 && time < 31104000) { //12个月内
            val months = time / 3600 / 24 / 30
            format = "" + months + "个月前"
        } else if (time >= 31104000) {
            val years = time / 3600 / 24 / 30 / 12
            format = "" + years + "年前"
        }
        return format
    }

    fun timeToFormat(timeStamp: Long): String {
        val curTime = System.currentTimeMillis() / 1000
        val time = curTime - timeStamp
        var format = ""
        if (time < 60 && time >= 0) {
            format = "刚刚"
        } else if (time >= 60 && time < 3600) {
            format = (time / 60).toString() + "分钟前"
        } else if (time >= 3600 && time < 43200) {
            format = (time / 3600).toString() + "小时前"
        } else if (time >= 43200 && time < 86400) {
            format = "昨天"
        } else if (time >= 86400) {
            format = (time / 86400).toString() + "天前"
        } else {
            format = "以后"
        }
        return format
    }

    fun DateToWeek(date: Date): String? {
        val c = Calendar.getInstance()
        c.time = date    // 指定一个日期
        val dayForWeek: Int
        dayForWeek = c.get(Calendar.DAY_OF_WEEK)
        // Calendar.DAY_OF_WEEK runs 1 (Sunday) to 7 (Saturday), so the subtraction gives an index
        // into WEEK.
        return if (dayForWeek < 1 || dayForWeek > WEEKDAYS) {
            null
        } else WEEK[dayForWeek - 1]
    }

    fun getPreciseTime(context: Context, c: Calendar): String {
        // The calendar's instant is formatted in the device default zone, not in the calendar's
        // own zone.
        val sDateFormat = SimpleDateFormat(
                "yyyy-MM-dd HH:mm")

        // This formats the calendar's time; the context argument is not read.
        val timeStr = sDateFormat.format(c.time)

        return timeStr
    }

    // 按 yyyy-MM-dd 格式化日期
    fun ConverToString(date: Date): String {
        val df = SimpleDateFormat("yyyy-MM-dd")
        return df.format(date)
    }

    // 按 MM月dd日 格式化日期
    fun ConverTo(date: Date): String {
        val df = SimpleDateFormat("MM月dd日")
        return df.format(date)
    }

    // 按 yyyy-MM-dd 提取字符串日期
    @Throws(Exception::class)
    fun ConverToDate(strDate: String): Date {
        // Default lenient parsing, so an out-of-range field such as month 13 rolls into the next
        // year instead of failing, unlike the strict isValidDate.
        val df = SimpleDateFormat("yyyy-MM-dd")
        return df.parse(strDate)
    }

    /**
     * 获取日期的 短日期 yyyy-MM-dd，解析失败时取当前日期
     *
     * @return
     */
    fun getStringDateShort(time: String): String {
        var currentTime = Date()
        try {
            // The empty catch keeps the current date as fallback; re-formatting drops anything
            // after the date, so a full date-time input yields only its date part.
            currentTime = ConverToDate(time)
        } catch (e: Exception) {
        }
        val formatter = SimpleDateFormat(
                "yyyy-MM-dd")
        return formatter.format(currentTime)
    }

    fun getStringDate(time: String): String {
        var currentTime = Date()
        try {
            // Same fallback to the current date as getStringDateShort, output as month and day
            // text.
            currentTime = ConverToDate(time)
        } catch (e: Exception) {
        }
        val formatter = SimpleDateFormat(
                "MM月dd日")
        return formatter.format(currentTime)
    }

    fun getStringDateYMD(time: String): String {
        var currentTime = Date()
        try {
            // Same fallback to the current date, output with year, month and day.
            currentTime = ConverToDate(time)
        } catch (e: Exception) {
        }
        val formatter = SimpleDateFormat(
                "yyyy年MM月dd日")
        return formatter.format(currentTime)
    }

    fun getStringDataTime(type: Int): String {
        var date = Date()
        val calendar = GregorianCalendar()
        calendar.time = date
        // type is a day offset from today: -1 gives yesterday, 0 today, 1 tomorrow, with month and
        // year rollover.
        calendar.add(Calendar.DATE, type)
        date = calendar.time
        val formatter = SimpleDateFormat(
                "yyyy-MM-dd")
        return formatter.format(date)
    }

    /**
     * @param beginTime 开始时间(格式(yyyy-MM-dd))
     * @param _endTime  结束时间(格式式(yyyy-MM-dd))
     * @return 比较的天数；任一日期不合格式时返回 ""
     */
    fun getCount(beginTime: String, _endTime: String): String {

        //定义返回类型
        var result: Double? = 0.0
        // println writes to standard output and does not change the result.
        println("\n结束时间:")
        //1,定义日期格式对象
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        //2,获取日期对象
        var date1: Date? = null
        try {
            date1 = simpleDateFormat.parse(beginTime)
        } catch (e: ParseException) {
            e.printStackTrace()
            return ""
        }

        var date2: Date? = null
        try {
            date2 = simpleDateFormat.parse(_endTime)
        } catch (e: ParseException) {
            e.printStackTrace()
            return ""
        }

        //3,创建cal1, cal2时间对象
        val cal1 = GregorianCalendar()
        val cal2 = GregorianCalendar()

        //4,设置时间
        cal1.time = date1
        // Both dates are local midnights, so the millisecond difference is a whole number of days
        // unless the local zone shifts its offset between them.
        cal2.time = date2

        //5,算time2 - time1的时间差
        val timeInMillis = cal2.timeInMillis - cal1.timeInMillis
        // Whole days are found by integer division, so partial days are dropped.
        val days = timeInMillis / (24 * 60 * 60 * 1000)
        //6,设置返回结果
        result = days.toDouble()
        println("\n相差" + result + "天")
        // toInt drops the ".0" of the Double, so three days gives "3"; an end before the start
        // gives a negative count.
        return "" + result.toInt()
    }

    /**
     * 比较两个“MM月dd日”格式的日期
     *
     * @param time1
     * @param time2
     * @return time2 晚于 time1 return true
     */
    fun compare(time1: String, time2: String): Boolean {
        var isDayu = false
        // Without a year field both values parse into the same default year, so only month and day
        // are compared: "12月31日" against "01月01日" gives false.
        val sdf = SimpleDateFormat("MM月dd日")
        try {
            val time1Seconds = sdf.parse(time1).time / 1000
            val time2Seconds = sdf.parse(time2).time / 1000
            val time = time2Seconds - time1Seconds
            // Strictly later only; the same month and day gives false, as does a parse failure.
            if (time > 0) {
                isDayu = true
            }

        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return isDayu
    }

    @Throws(Exception::class)
    fun getDetailTime(strDate: String): Date {
        // Unlike most helpers here, a bad string throws ParseException to the caller.
        val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return df.parse(strDate)
    }

    /**
     * 获取时分
     *
     * @param time
     * @return
     */
    fun getCurrentTime(time: String): String {
        var time = time
        var curTime = time
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        try {

            // Parses and re-formats the input, then takes the time part and keeps its first two
            // ':' pieces: a time part "14:30:15" gives "14:30"; on any failure the input is
            // returned unchanged.
            val date = sdf.format(getDetailTime(time))
            val reg = "\\s"
            val p = Pattern.compile(reg)
            val arr = p.split(date)
            if (arr.size > 1) {
                curTime = arr[1]
                val regs = ":"
                val ps = Pattern.compile(regs)
                val arrs = ps.split(curTime)
                if (arrs.size > 1) {
                    curTime = arrs[0] + ":" + arrs[1]
                }

            } else {
                curTime = time
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        time = curTime
        return time
    }

    /**
     * 查看当前时间是否在 date 给出的任一时间段内
     *
     * @param date 以分号分隔的多个时间段，如 “18:06-18:13;20:00-21:00”
     * @return true 为 当前时间在某个时间段内；date 为空或出错时也返回 true
     */
    fun isCanSubmit(date: String): Boolean {
        if (EmptyUtils.isEmpty(date)) {
            return true
        }
        try {
            val sdf = SimpleDateFormat("HH:mm")
            // Current time is reduced to "HH:mm", so matching is done at minute precision.
            val curTime = sdf.format(System.currentTimeMillis())


            /**
             * 以分号区分，可以有多个时间段
             */
            val pegs = ";"
            val per = Pattern.compile(pegs)
            // Pattern.split drops trailing empty pieces, so a final ';' is harmless, but an empty
            // piece between two separators reaches isInTime and makes it throw.
            val arrs = per.split(date)

            for (wen in arrs) {
                // Returns on the first period that contains the current minute; isInTime throws
                // IllegalArgumentException for a malformed period, and the catch below turns that
                // into true.
                val isResult = isInTime(wen, curTime)
                if (isResult) {
                    return true
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            return true
        }


        return false
    }

    /**
     * 判断时间点 curTime 是否在时间段 sourceTime 内（含开始，不含结束），
     * 结束时间早于开始时间时视为结束时间属于第二天。
     *
     * 时间参数x格式
     *
     * 18:06-18:13
     *
     * @param sourceTime
     * @param curTime
     * @return
     */
    fun isInTime(sourceTime: String?, curTime: String?): Boolean {
        if (sourceTime == null || !sourceTime.contains("-") || !sourceTime.contains(":")) {
            throw IllegalArgumentException(
                    "Illegal Argument arg:$sourceTime")
        }
        if (curTime == null || !curTime.contains(":")) {
            throw IllegalArgumentException(
                    "Illegal Argument arg:$curTime")
        }
        val reg = "-"
        val p = Pattern.compile(reg)
        // Pieces after the second '-' are ignored; input ending in '-' leaves one piece, so
        // arrs[1] throws ArrayIndexOutOfBoundsException, which the ParseException catch here does
        // not handle.
        val arrs = p.split(sourceTime)
        val sdf = SimpleDateFormat("HH:mm")
        try {
            if (arrs[1] == "00:00") {
                // With default lenient parsing "24:00" becomes midnight of the following day, so
                // "22:00-00:00" is treated as an ordinary range from 22:00 up to midnight.
                arrs[1] = "24:00"
            }
            //将时间转成date
            val cur = sdf.parse(curTime).time
            val s = sdf.parse(arrs[0]).time
            val e = sdf.parse(arrs[1]).time
            // An end earlier than the start marks a period crossing midnight: for "22:00-02:00",
            // "23:00" and "01:00" give true, "10:00" gives false.
            if (e < s) {
                //代表 e 属于第二天 00:00点之前
                if (cur >= e && cur < s) {
                    return false
                }
            } else {//正常情况下 不在[s, e)内才false
                // Start inclusive, end exclusive: for "18:06-18:13", "18:06" gives true and
                // "18:13" false.
                if (cur < s || cur >= e) {
                    return false
                }
            }
        } catch (e: ParseException) {
            throw IllegalArgumentException(
                    "Illegal Argument arg:$sourceTime")
        }

        return true
    }

    /**
     * 获得两个时间相差时间“x时x分x秒”的格式形式的String类型数据
     *
     * @param starTime
     * @param endTime
     * @return
     */
    fun getTimeDifference(starTime: String, endTime: String): String {
        var timeString = ""
        var hour: Long = 0
        var min: Long = 0
        var sec: Long = 0
        var day: Long = 0

        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        try {
            val startDate = dateFormat.parse(starTime)
            val endDate = dateFormat.parse(endTime)
            val diff = endDate.time - startDate.time
            // The day and hour split lets sec hold only the leftover seconds; the next lines then
            // set hour to total hours with days folded in and min to minutes past that hour, so
            // 26h 5m 7s gives "26小时5分7秒".
            day = diff / (24 * 60 * 60 * 1000)
            hour = diff / (60 * 60 * 1000) - day * 24
            min = diff / (60 * 1000) - day * 24 * 60 - hour * 60
            sec = diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60
            hour = diff / (60 * 60 * 1000)
            min = diff / (60 * 1000)
            min = min - hour * 60


        } catch (e: ParseException) {
            e.printStackTrace()
            // An unparsable input returns "" rather than zero values.
            return timeString
        }

        try {
            timeString = "$hour" + "小时" + "$min" + "分" + "$sec" + "秒"
            return timeString
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return timeString
    }

    /**
     * 获得两个时间相差时间“x时x分x秒”的格式形式的String数组
     *
     * @param starTime
     * @param endTime
     * @return
     */
    fun getTimeDifferenceCollection(starTime: String, endTime: String): Array<String> {
        // Default result on a parse failure is three "0" strings, matching the shape of the
        // success case.
        var timeString = arrayOf("0", "0", "0")
        var hour: Long = 0
        var min: Long = 0
        var sec: Long = 0
        var day: Long = 0
        val startValid = isValidDate(starTime)
        val endValid = isValidDate(endTime)
        var dateFormat: SimpleDateFormat
        if (startValid && endValid) {
            dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        } else {
            dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
        }
        try {
            val startDate = dateFormat.parse(starTime)
            val endDate = dateFormat.parse(endTime)
            val diff = endDate.time - startDate.time
            day = diff / (24 * 60 * 60 * 1000)
            hour = diff / (60 * 60 * 1000) - day * 24
            min = diff / (60 * 1000) - day * 24 * 60 - hour * 60
            sec = diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60
            hour = diff / (60 * 60 * 1000)
            min = diff / (60 * 1000)
            // Same breakdown as getTimeDifference: total hours with days folded in, minutes past
            // the hour, then leftover seconds, so 26h 5m 7s gives ["26", "5", "7"].
            min = min - hour * 60


        } catch (e: ParseException) {
            e.printStackTrace()
            return timeString
        }

        try {
            timeString = (hour.toString() + "," + min + "," + sec).split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            return timeString
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return timeString
    }

    /**
     * 比较两个时间
     *
     * @param starTime
     * @param endTime
     * @return starTime 早于 endTime 或无法解析时返回true
     */
    fun getTimeSmoll(starTime: String, endTime: String): Boolean {
        val startValid = isValidDate(starTime)
        val endValid = isValidDate(endTime)
        var dateFormat: SimpleDateFormat
        if (startValid && endValid) {
            dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        } else {
            dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
        }
        try {
            val startDate = dateFormat.parse(starTime)
            val endDate = dateFormat.parse(endTime)
            // Equal times give false; a parse failure skips this check and returns true.
            if (startDate.time >= endDate.time) {
                return false
            }

        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return true
    }

    /**
     * 获得两个时间相差时间“x天x时x分x秒”的格式形式的String数组
     *
     * @param starTime
     * @param endTime
     * @return
     */
    fun getTimeDeviation(starTime: String, endTime: String): Array<String> {
        // On a parse failure the result has one element, not the four of the success case.
        var timeString = arrayOf("0")
        var hour: Long = 0
        var min: Long = 0
        var sec: Long = 0
        var day: Long = 0
        val startValid = isValidDate(starTime)
        val endValid = isValidDate(endTime)
        var dateFormat: SimpleDateFormat
        if (startValid && endValid) {
            dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        } else {
            dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
        }
        try {
            val startDate = dateFormat.parse(starTime)
            val endDate = dateFormat.parse(endTime)
            val diff = endDate.time - startDate.time
            day = diff / (24 * 60 * 60 * 1000)
            hour = (diff / (60 * 60 * 1000) - day * 24).toLong()
            min = (diff / (60 * 1000) - day * 24 * 60 - hour * 60).toLong()
            // Days are kept separate here, so 26h 5m 7s gives ["1", "2", "5", "7"]; a negative
            // diff gives components that are zero or negative.
            sec = (diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60).toLong()
        } catch (e: ParseException) {
            e.printStackTrace()
            return timeString
        }

        try {
            timeString = (day.toString() + "," + hour + "," + min + "," + sec).split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return timeString
    }


    fun parseDate(time: String): Date? {
        // Tries three strict patterns in order and returns the first that parses; each failed
        // attempt prints a stack trace, and null comes back when none match.
        var result = parseDate(time, "yyyy-MM-dd HH:mm:ss")
        if (result == null)
            result = parseDate(time, "yyyy/MM/dd HH:mm:ss")
        if (result == null)
            result = parseDate(time, "yyyyMMddHHmmss")
        return result
    }

    fun parseDate(time: String, formatStr: String): Date? {
        return try {
            val simp = SimpleDateFormat(formatStr)
            // Non-lenient parsing rejects out-of-range fields instead of rolling them over; an
            // invalid pattern string is also caught and gives null.
            simp.isLenient = false
            simp.parse(time)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    }

    fun getTimeSpanFriendly(diff: Long): ArrayList<Long> {
        var result = ArrayList<Long>()
        // Takes milliseconds and returns [day, hour, minute, second] remainders: 90061000 ms gives
        // [1, 1, 1, 1].
        val day = diff / (24 * 60 * 60 * 1000)
        val hour = diff / (60 * 60 * 1000) - day * 24
        val min = diff / (60 * 1000) - day * 24 * 60 - hour * 60
        val sec = diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60
        result.add(day)
        result.add(hour)
        result.add(min)
        result.add(sec)
        return result
    }

    /**
     * 判断是否为有效日期
     *
     * @param str
     * @return
     */
    fun isValidDate(str: String): Boolean {
        var convertSuccess = true
        // 指定日期格式为 yyyy-MM-dd HH:mm:ss，注意区分大小写；
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        try {
            // 设置lenient为false.
            // 否则SimpleDateFormat会比较宽松地验证日期，比如2007/02/29会被接受，并转换成2007/03/01
            format.isLenient = false
            format.parse(str)
        } catch (e: ParseException) {
            // 如果throw java.text.ParseException，就说明格式不对
            convertSuccess = false
        }

        return convertSuccess
    }

    /**
     * 按 pattern 把毫秒时间戳转化为时间字符串
     *
     * @param timestamp
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    fun getDateString(timestamp: Long, pattern: String): String {
        // Input is in milliseconds and is formatted in the device default zone, unlike
        // convertTimeToString which uses TIMEZONE.
        val date = Date(timestamp)
        val sdf = SimpleDateFormat(pattern)
        return sdf.format(date)
    }

    //按 format 解析时间字符串得到毫秒时间戳
    fun getTime(timeString: String, format: String): Long {
        // Returns epoch milliseconds, or 0 on a parse failure; an invalid pattern throws
        // IllegalArgumentException from the constructor, which is not caught.
        var timeStamp: Long = 0
        val sdf = SimpleDateFormat(format)
        try {
            val d = sdf.parse(timeString)
            timeStamp = d.time
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return timeStamp
    }

    fun getNow(): String {
        // Formats with datePattern in the TIMEZONE zone, not the device zone.
        return format(Date())
    }

    fun getNow(format: String): String {
        return this.format(Date(), format)
    }

    //获取默认的时区
    fun getDefTimeZone(): TimeZone {
        // TimeZone.getTimeZone returns GMT for an ID it does not recognise, so a mistyped TIMEZONE
        // silently means UTC.
        val df = TimeZone.getTimeZone(TIMEZONE)
        return df
    }

    /**
     * JvmOverloads gives Java callers a one-argument overload that uses datePattern; a null date
     * returns "".
     */
    @JvmOverloads
    fun format(date: Date?, pattern: String = datePattern): String {
        var returnValue = ""
        if (date != null) {
            val df = SimpleDateFormat(pattern)
            df.timeZone = getDefTimeZone()  /*设置默认的时区*/
            returnValue = df.format(date)
        }
        return returnValue
    }

    /**
     * Returns null on a parse failure; the text is read as wall-clock time in TIMEZONE.
     */
    @JvmOverloads
    fun parse(strDate: String, pattern: String = datePattern): Date? {
        val df = SimpleDateFormat(pattern)
        df.timeZone = getDefTimeZone()  /*设置默认的时区*/
        try {
            return df.parse(strDate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return null
    }


    fun convertTimeToString(time: Long, format: String): String {
        val sdf = SimpleDateFormat(format)
        sdf.timeZone = getDefTimeZone()  /*设置默认的时区*/
        // Input is epoch milliseconds, formatted in TIMEZONE.
        val date = sdf.format(time)
        return date
    }

    /**
     * 获取指定日期的上一天
     *
     * @param cl
     * @return
     */
    fun getBeforeDay(cl: Calendar): Calendar {


        var day = cl.get(Calendar.DAY_OF_MONTH)
        // Mutates and returns the same Calendar; a lenient calendar normalises day 0 to the last
        // day of the previous month.
        cl.set(Calendar.DAY_OF_MONTH, day - 1)
        return cl

    }

    /**
     * 获取指定日期的下一天
     *
     * @param cl
     * @return
     */
    fun getAfterDay(cl: Calendar): Calendar {

        var day = cl.get(Calendar.DAY_OF_MONTH)
        // Mutates the argument in place; day 31 + 1 rolls into the next month on a lenient
        // calendar.
        cl.set(Calendar.DAY_OF_MONTH, day + 1)
        return cl
    }

    /**
     * 获取星期几
     * @param c
     * @return
     */
    fun getWeek(c: Calendar): String {
        var week: String = ""
        // Sunday yields "周天" here, while WEEK and DateToWeek use "周日".
        if (c.get(Calendar.DAY_OF_WEEK) == 1) {
            week = week + "周天"
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 2) {
            week = week + "周一"
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 3) {
            week = week + "周二"
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 4) {
            week = week + "周三"
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 5) {
            week = week + "周四"
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 6) {
            week = week + "周五"
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 7) {
            week = week + "周六"
        }
        return week
    }

    /**
     * 按 formatType 将日期格式化成字符串
     *
     * @param date
     * @return
     */
    fun dateToString(date: Date, formatType: String): String {
        val sdf = SimpleDateFormat(formatType)
        sdf.timeZone = getDefTimeZone()  /*设置默认的时区*/
        val dateString = sdf.format(date)
        return dateString
    }

    @Throws(ParseException::class)
    fun longToString(currentTime: Long, formatType: String): String {
        var strTime = ""
        // Formatting the truncated Date with the same pattern gives the same text as formatting
        // the original instant, so the round trip through longToDate does not change the output.
        val date = longToDate(currentTime, formatType) // long类型转成Date类型
        strTime = dateToString(date, formatType) // date类型转成String
        return strTime
    }

    /**
     * string类型转换为date类型
     * strTime要转换的string类型的时间，formatType要转换的格式yyyy-MM-dd HH:mm:ss
     * 例如：HH时mm分ss秒，strTime的时间格式必须要与formatType的时间格式相同
     *
     * @param strTime
     * @param formatType
     * @return
     * @throws ParseException
     */
    @Throws(ParseException::class)
    fun stringToDate(strTime: String, formatType: String): Date {
        val formatter = SimpleDateFormat(formatType)
        formatter.timeZone = getDefTimeZone()  /*设置默认的时区*/
        var date: Date? = null
        // Lenient by default and read in TIMEZONE; a mismatch between strTime and formatType
        // throws ParseException to the caller.
        date = formatter.parse(strTime)
        return date
    }

    /**
     * long转换为Date类型
     * currentTime要转换的long类型的时间
     * formatType要转换的string类型的时间格式
     *
     * @param currentTime
     * @param formatType
     * @return
     * @throws ParseException
     */
    @Throws(ParseException::class)
    fun longToDate(currentTime: Long, formatType: String): Date {
        val dateOld = Date(currentTime) // 根据long类型的毫秒数生命一个date类型的时间
        // Formatting and re-parsing with one pattern zeroes the fields the pattern lacks:
        // 14:30:45.123 with "HH:mm" becomes 14:30 on the default day in TIMEZONE.
        val sDateTime = dateToString(dateOld, formatType) // 把date类型的时间转换为string
        val date = stringToDate(sDateTime, formatType) // 把String类型转换为Date类型
        return date
    }

    /**
     * string类型转换为long类型
     * strTime要转换的String类型的时间
     * formatType时间格式
     * strTime的时间格式和formatType的时间格式必须相同，解析失败返回0
     *
     * @param strTime
     * @param formatType
     * @return
     */
    fun stringToLong(strTime: String, formatType: String): Long {
        var date: Date? = null // String类型转成date类型
        try {
            date = stringToDate(strTime, formatType)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // 0 signals a parse failure, which is also the value for the epoch itself.
        return if (date == null) {
            0
        } else {
            dateToLong(date)
        }
    }

    fun dateToLong(date: Date): Long {
        return date.time
    }

    /**
     * 获取当前时间的毫秒数
     */
    val curTimeInMillis: Long
        get() {
            // timeInMillis is an instant and does not depend on the calendar's zone, so this
            // equals the current epoch milliseconds.
            val c = Calendar.getInstance(getDefTimeZone())
            return c.timeInMillis
        }

    /**
     * 获取当前时间的秒数,默认为东八区时间
     *
     * @return
     */
    val curTimeInSeconds: Long
        get() = curTimeInMillis / 1000

    /**
     * 以友好的方式显示时间
     *
     * @param calendar
     * @return
     */
    fun getFriendlyDay(calendar: Calendar): String {
        // Fallback is year-month-day without zero padding, used whenever the day is not within two
        // days of today.
        var time = "" + calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE)
        val curDate = Calendar.getInstance()
        // 年
        if (calendar.get(Calendar.YEAR) == curDate.get(Calendar.YEAR)) {
            val days = calendar.get(Calendar.DAY_OF_YEAR)
            if (days == curDate.get(Calendar.DAY_OF_YEAR) - 2) {
                time = "前天"
            } else if (days == curDate.get(Calendar.DAY_OF_YEAR) - 1) {
                time = "昨天"
            } else if (days == curDate.get(Calendar.DAY_OF_YEAR)) {
                time = "今天"
            } else if (days == curDate.get(Calendar.DAY_OF_YEAR) + 1) {
                time = "明天"
            } else if (days == curDate.get(Calendar.DAY_OF_YEAR) + 2) {
                time = "后天"
            }
        }
        return time
    }

}
