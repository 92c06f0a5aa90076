package com.privarix;

import java.util.Arrays;
import java.util.List;

/**
 * App-wide constants: server and web addresses, status and type codes shared with the backend,
 * page sizes, preference keys and permission groups.
 *
 * Every backend and web address is a path on one base address, read once from the system property
 * {@code privarix.server} (default {@code http://127.0.0.1:8090/}). Codes sent to or compared with
 * server data are plain upper-case words; the order status codes are the names of {@link OrderStatus}.
 */
public class WjbConstants {

    /** Name of the system property that holds the server base address. */
    public static final String SERVER_PROPERTY = "privarix.server";

    /** Base address of the backend and of the web pages, always ending with "/". */
    public static final String SERVER_URL = withSlash(System.getProperty(SERVER_PROPERTY, "http://127.0.0.1:8090/"));

    public static final boolean APP_DEBUG = false;

    /** Directory name under external storage for the app's files. */
    public static final String APP_NAME = "privarix";

    /************************************** web pages **************************************/

    /** The shop's web site (H5). */
    public static final String MASTER_WEB_URL = SERVER_URL + "h5/";
    /** Start page of the web shell. */
    public static final String H5_URL = MASTER_WEB_URL + "home";
    /** Order list and order detail pages of the web site. */
    public static final String MY_ORDER = MASTER_WEB_URL + "my_order";
    public static final String ORDER_DETAIL = MASTER_WEB_URL + "order_detail";
    /** Web pages skipped when going back from a payment page. */
    public static final List<String> RETURN_LIST = Arrays.asList(MASTER_WEB_URL + "confirm_order", MASTER_WEB_URL + "cashier");

    /** Bank payment pages: ICBC pages contain ICBC_URL, ABC and UnionPay pages start with their address. */
    public static final String ICBC_URL = "/icbc/";
    public static final String ABC_URL = SERVER_URL + "abc/";
    public static final String UNION_OPEN_URL = SERVER_URL + "union/";

    /** Agreement and rule pages. */
    public static final String AGREEMENT_SERVER_UTL = SERVER_URL + "agreement/privacy.html";
    public static final String REGISTRATION_RULE_SERVER_URL = SERVER_URL + "agreement/registration.html";
    public static final String PURCHASE_AGREEMENT_SERVER_URL = SERVER_URL + "agreement/purchase.html";
    public static final String SPELL_ORDER_COFFEE_RULE = SERVER_URL + "agreement/coffee_rule.html";

    /** Activity pages (query parameters or a path are appended by the callers). */
    public static final String ACTIVITY_SERVER_URL = SERVER_URL + "activity/index.html";
    public static final String ACTIVITY_SERVER_SHARE_URL = SERVER_URL + "activity/share.html";
    public static final String ACTIVITY_GROUP_SERVER_URL = SERVER_URL + "activity/group.html";
    public static final String SPELL_ORDER_SERVER_URL = SERVER_URL + "activity/coffee.html";
    public static final String BARGAIN_HOES_SERVER_URL = SERVER_URL + "bargain/";

    /** Plain-HTTP update check (GET); the installed version code is appended. */
    public static final String APK_VERSION_SERVER_URL = SERVER_URL + "app/version?versionCode=";

    /************************************** system config ids (sys/getSystemConfig) **************************************/

    public static final String ACTIVITY_INFO = "ACTIVITY_INFO";
    public static final String APP_NOTICE = "APP_NOTICE";
    public static final String SPELL_ORDER_SWITCH = "SPELL_ORDER_SWITCH";
    public static final String PAYMENT_CHANNEL_ABC = "PAYMENT_CHANNEL_ABC";
    public static final String RECHARGE_REFUELING_CARD = "RECHARGE_REFUELING_CARD";
    public static final String ICBC_ACTIVITY_SHARE = "ICBC_ACTIVITY_SHARE";

    /** "N" picks the older screens (plain order lists, old cart and goods detail); "Y" the newer ones. */
    public static final String PAY_METHOD_CONTROL = "Y";

    /************************************** payment **************************************/

    public static final String WX_QUICK = "WX_QUICK";
    public static final String ICBC_QUICK = "ICBC_QUICK";
    public static final String ICBC_INTEREST = "ICBC_INTEREST";
    public static final String ABC_QUICK = "ABC_QUICK";
    public static final String ABC_INTEREST = "ABC_INTEREST";
    public static final String WX_PAY_NAME = "微信支付";
    public static final String ICBC_PAY_NAME = "工商银行";
    public static final String ABC_PAY_NAME = "农业银行";

    /************************************** order **************************************/

    /** Order status codes; each is the name of an {@link OrderStatus} constant. */
    public static final String FOR_PAYMENT = "FOR_PAYMENT";
    public static final String IN_PAYMENT = "IN_PAYMENT";
    public static final String PAY_SUCCESS = "PAY_SUCCESS";
    public static final String SHIPPED = "SHIPPED";
    public static final String ORDER_FINISH = "ORDER_FINISH";

    /** Group order states. */
    public static final String GROUP_ORDER_IN_PROGRESS = "IN_PROGRESS";
    public static final String GROUP_ORDER_SUCCESS = "SUCCESS";
    public static final String GROUP_ORDER_FAIL = "FAIL";

    /** Activity types of an order or cart line. */
    public static final String ACTIVITY_TYPE_GROUP = "GROUP";
    public static final String ACTIVITY_TYPE_CHANNEL = "CHANNEL";

    /** Operation markers of addresses and invoices. */
    public static final String OPERATION_INSERTED = "INSERTED";
    public static final String OPERATION_UPDATE = "UPDATE";
    public static final String OPERATION_DELETE = "DELETE";

    /************************************** comments **************************************/

    public static final String IS_COMMENT = "IS_COMMENT";
    public static final String NO_COMMENT = "NO_COMMENT";
    public static final String COMMENT_TYPE_GOOD = "GOOD";
    public static final String COMMENT_TYPE_BAD = "BAD";

    /************************************** adverts, stores, coupons, messages **************************************/

    public static final String OWNER_PLATFORM = "PLATFORM";
    public static final String OWNER_BUSINESS = "BUSINESS";
    public static final String OWNER_BANKSTORE = "BANKSTORE";

    public static final String ADVERT_CODE_HOME_TOP = "HOME_TOP";
    public static final String ADVERT_CODE_HOME_ACTIVITY = "HOME_ACTIVITY";
    public static final String ADVERT_CODE_RECHARGE_TOP_RECRODE = "RECHARGE_TOP";
    public static final String ADVERT_CODE_PRODUCT_TYPE_FIRST = "PRODUCT_TYPE_FIRST";
    public static final String ADVERT_CODE_PRODUCT_TYPE_SECOND = "PRODUCT_TYPE_SECOND";
    public static final String ADVERT_CODE_PRODUCT_TYPE_THIRD = "PRODUCT_TYPE_THIRD";
    public static final String ADVERT_CODE_PRODUCT_TYPE_FOUR = "PRODUCT_TYPE_FOUR";
    public static final String ADVERT_CODE_BANK_MID = "BANK_MID";
    public static final String ADVERT_CODE_BANK_TOP_ONE = "BANK_TOP_ONE";
    public static final String ADVERT_CODE_BANK_TOP_TWO = "BANK_TOP_TWO";
    public static final String ADVERT_CODE_BANK_TOP_THREE = "BANK_TOP_THREE";

    public static final String ADVERT_JUMP_TYPE_GOODS = "GOODS";
    public static final String ADVERT_JUMP_TYPE_BUSINESS = "BUSINESS";
    public static final String ADVERT_JUMP_TYPE_GROUPSHOP = "GROUPSHOP";
    public static final String ADVERT_JUMP_TYPE_LINK = "LINK";

    /** Home entrance that opens the top-up screen. */
    public static final String HOME_TYPE_RECHARGE = "RECHARGE";

    /** Id of the ICBC bank store. */
    public static final String BANK_STORE_ID_ICBC = "ICBC";

    /** Store types: a main store has branches; the filter asks for directly run branches. */
    public static final String STORE_MAIN_STORE = "MAIN_STORE";
    public static final String STORE_DIRECT = "DIRECT";

    /** A search text starting with this is a channel code. */
    public static final String CHANNEL_FLAG = "QD";

    public static final String COUPON_PHONE = "PHONE";
    public static final String COUPON_PLATFORM = "PLATFORM";

    public static final String NOTIFY_TYPE_ORDER = "ORDER";
    public static final String NOTIFY_TYPE_ACTIVITY = "ACTIVITY";

    /** SMS template codes (sms/sendMsg). */
    public static final String TEMPLATE_CODE_REGISTER_USER = "REGISTER_USER";
    public static final String TEMPLATE_CODE_UPDATE_PASSWORD = "UPDATE_PASSWORD";
    public static final String TEMPLATE_CODE_VERIFY_PHONE = "VERIFY_PHONE";

    /************************************** lists and preferences **************************************/

    public static final int PAGE_SIZE_6 = 6;
    public static final int PAGE_SIZE_10 = 10;
    public static final int PAGE_SIZE_20 = 20;

    /** How a list is being reloaded: pull down to refresh or pull up to load more. */
    public static final String RECYCLE_VIEW_DROPDOWN = "DROPDOWN";
    public static final String RECYCLE_VIEW_PULL_UP = "PULL_UP";

    /** SharedPreferences key of the selected cart items. */
    public static final String SHOP_CAR_CHECK = "SHOP_CAR_CHECK";

    /************************************** permissions **************************************/

    public static final String[] STORAGE = {
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE};

    public static final String[] CAMERA_PERMISSIONS = {
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE};

    public static final String[] ALL_PERMISSIONS = {
            android.Manifest.permission.READ_PHONE_STATE,
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.CALL_PHONE};

    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Order statuses as the server sends them: the short label, a longer description for the
     * detail page and the tab of the order screen that lists them.
     */
    public enum OrderStatus {
        FOR_PAYMENT("待付款", "订单已提交，请尽快完成支付", 1),
        IN_PAYMENT("支付中", "订单正在支付，请稍候查看支付结果", 1),
        PAY_SUCCESS("待发货", "订单已支付，等待商家发货", 2),
        SHIPPED("待收货", "商家已发货，请耐心等待收货", 3),
        ORDER_FINISH("已完成", "订单已完成，感谢您的购买", 4);

        private final String message;
        private final String description;
        private final int position;

        OrderStatus(String message, String description, int position) {
            this.message = message;
            this.description = description;
            this.position = position;
        }

        public String getMessage() {
            return message;
        }

        public String getDescription() {
            return description;
        }

        public int getPosition() {
            return position;
        }
    }
}
