/*
 * Holds the action strings that broadcasts for location, date/time switching, data loading,
 * merchant switching and shopping-cart changes are sent and filtered by. Intent actions match by
 * exact string, so a sender and its receiver must use the same constant.
 */
package com.kotlin.base.common;

public class BroadCastConstant {

    private static final String PACKAGE = "com.alnorex.manji";
    /**
     * This constant and GET_LOCATION_SUCESS hold different action strings, so a receiver
     * registered for one does not get intents sent with the other; receivers match on the string
     * value, not the constant's name.
     */
    public static final String LOCATION_SUCESS = "com.alnorex.manji.location.sucess";
    public static final String SWITCH_TO_DATATIME = "com.alnorex.manji.datatime";
    public static final String DATA_REQUEST_SUCCESS = "com.alnorex.manji.DATA_REQUEST_SUCCESS";
    public static final String BOOKING_DATA_REQUEST_SUCCESS = "com.alnorex.manji.BOOKING_DATA_REQUEST_SUCCESS";
    public static final String SWITCH_TO_MERCHANT = "com.alnorex.manji.SWITCH_TO_MERCHANT";
    public static final String GET_LOCATION_SUCESS = "com.alnorex.manji.GET_READ_EXTERNAL_STORAGE";
    public static final String SHOPPING_CAR_ADD = "com.alnorex.manji.SHOPPING_CAR_ADD";
    public static final String SHOPPING_CAR_RMOVE = "com.alnorex.manji.SHOPPING_CAR_RMOVE";
    public static final String CLEAN_SHOPPING_CAR = "com.alnorex.manji.CLEAN_SHOPPING_CAR";
    public static final String ADD_SHOPPING_CAR = "com.alnorex.manji.ADD_SHOPPING_CAR";
    public static final String RMOVE_SHOPPING_CAR = "com.alnorex.manji.RMOVE_SHOPPING_CAR";
    public static final String ADD_DETAIL_SHOPPING_CAR = "com.alnorex.manji.ADD_DETAIL_SHOPPING_CAR";
    public static final String RMOVE_DETAIL_SHOPPING_CAR = "com.alnorex.manji.RMOVE_DETAIL_SHOPPING_CAR";
    public static final String SHOPPING_CAR_RMOVE_BOOKING = "com.alnorex.manji.SHOPPING_CAR_RMOVE_BOOKING";

}
