/*
 * Holds the base addresses, endpoint strings and image-folder strings the app joins to build
 * request URLs.
 */
package com.ralteza.URL;

public class URL {
    /**
     * Base for the image folders below; each of them is this string plus a folder name, so all of
     * them sit under its json/ path.
     */
    public static final String URL="http://school-site.example/youtubeapi_marg/index.php/json/";
    public static final String ALLVILLAGEBLOOD=URL+"count_bloodstock_all_village/";
    public static final String GELLERY_IMG=URL+"upload/gallery/";
    public static final String MErchant_IMG=URL+"upload/adds_img/";
    public static final String NEWS_IMG=URL+"upload/news/";
    public static final String OCCUPATION_IMG=URL+"upload/occupation_image/";
    public static final String SUB_ADMIN=URL+"upload/subadmin_profile/";
    /**
     * Same value as SUB_ADMIN.
     */
    public static final String comitimember_IMG=URL+"upload/subadmin_profile/";
    /**
     * Unlike the other image paths, this one is not built from URL.
     */
    public static final String USER_IMG="http://tracking.example/g_samaj/";

    /**
     * Read from the ralteza.main_url system property when the class loads, with the built-in host
     * as fallback; setting the property after loading leaves these constants unchanged.
     */
    public static final String MAIN_URL=System.getProperty("ralteza.main_url","https://grocery-shop.example/api/v1/");

    public static final String MAIN_REGISTER=MAIN_URL+"register";
    public static final String MAIN_LOGIN=MAIN_URL+"login-verify";
    public static final String MAIN_VERIFY_OTP_REGISTRATION =MAIN_URL+"verify-user";
    public static final String MAIN_FORGETPASSWORD=MAIN_URL+"forgot-password";
    public static final String MAIN_CHANGEPASSWORD=MAIN_URL+"change-password";
    public static final String MAIN_CHANE_PROFILE=MAIN_URL+"change-info";
    public static final String MAIN_CONTACTUS =MAIN_URL+"contact-us";

    public static final String MAIN_ALL_ADDRESS =MAIN_URL+"get-addresses";
    public static final String MAIN_ADD_ADDRESS =MAIN_URL+"add-address";

    public static final String MAIN_GET_SETTING =MAIN_URL+"get-settings";
    public static final String MAIN_ALL_AREA =MAIN_URL+"get-area";
    public static final String MAIN_ALL_DELIVERY_CHARGE =MAIN_URL+"get-delivery-charge";
    public static final String MAIN_PLACE_ORDER =MAIN_URL+"place-order";
    /**
     * Ends in a slash so a path segment can follow, as does MAIN_PRODUCT_BY_CATEGORY.
     */
    public static final String MAIN_CANCEL_ORDER =MAIN_URL+"cancel-order/";
    public static final String MAIN_ALL_ORDER_HISTORY =MAIN_URL+"get-orders";
    /**
     * Resolves to the same product path as MAIN_ALL_PRODUCT.
     */
    public static final String MAIN_ALL_CONTACTINFO =MAIN_URL+"product";
    public static final String MAIN_CATEGORY =MAIN_URL+"category";
    public static final String MAIN_PRODUCT_BY_CATEGORY =MAIN_URL+"category/";
    public static final String MAIN_ALL_PRODUCT =MAIN_URL+"product";
    public static final String SLIDER_IMG=MAIN_URL+"banner-images";



}
