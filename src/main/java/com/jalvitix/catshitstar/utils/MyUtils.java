/*
 * Collects static helpers used across the screens. Money is computed in BigDecimal, built from
 * each double's printed form so that values like 0.1 stay exact, and only the result goes back to
 * double. Login state is read from the token that SPUtils stores. The network-backed helpers
 * (article detail, payments, event records) build a token-carrying HttpService on each call and
 * run the answer through RxTransformerHelper before acting on it.
 */
package com.jalvitix.catshitstar.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.jalvitix.catshitstar.BaseApplication;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.CusSerActivity;
import com.jalvitix.catshitstar.activity.H5Activity;
import com.jalvitix.catshitstar.activity.LoginActivity;
import com.jalvitix.catshitstar.activity.OrderDetailActivity;
import com.jalvitix.catshitstar.wxapi.SerializableMap;
import com.qiyukf.unicorn.api.Unicorn;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's shared helpers: price arithmetic and price text, the login state, opening the
 * customer-service chat and the detail pages, starting payments, and small view and device
 * queries.
 */
public class MyUtils {

    /**
     * The value of getAPNType when there is no connection.
     */
    private static final int NETWORK_NONE = 0;
    /**
     * The value of getAPNType on Wi-Fi.
     */
    private static final int NETWORK_WIFI = 1;
    /**
     * The value of getAPNType on any other connection (mobile data, ethernet ...).
     */
    private static final int NETWORK_MOBILE = 2;

    private MyUtils() {
    }

    // ---------------------------------------------------------------- prices

    /**
     * An amount as text with at most two decimals, rounded half up, trailing zeros dropped, with
     * a "." whatever the locale: 38.7 gives "38.7", 12 gives "12", 8.555 gives "8.56", 0 gives
     * "0". withSymbol puts "¥ " in front, as in "¥ 38.7".
     */
    public static String getPriceStrFromDouble(double price, boolean withSymbol) {
        // setScale rounds first and stripTrailingZeros then drops the zeros, so 12 becomes 12.00
        // and then 12. toPlainString keeps 1200 from printing as 1.2E+3 after stripping.
        String text = decimal(price).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
        // The symbol is added after rounding, so 0 with the symbol gives "¥ 0".
        return withSymbol ? "¥ " + text : text;
    }

    /**
     * v1 + v2, exact on the decimals as written: 0.1 + 0.2 gives 0.3.
     */
    public static double add(double v1, double v2) {
        // The sum is exact in BigDecimal; only the final doubleValue rounds, giving the double
        // nearest 0.3 instead of 0.30000000000000004.
        return decimal(v1).add(decimal(v2)).doubleValue();
    }

    /**
     * v1 - v2, exact on the decimals as written: 99 - 79.9 gives 19.1.
     */
    public static double sub(double v1, double v2) {
        // Negative results pass through unchanged: 79.9 - 99 gives -19.1.
        return decimal(v1).subtract(decimal(v2)).doubleValue();
    }

    /**
     * A unit price times a count, exact: 12.9 x 3 gives 38.7.
     */
    public static double multiply(double price, int num) {
        // num becomes an exact BigDecimal, so a count of 0 gives 0 and a negative count gives a
        // negative amount.
        return decimal(price).multiply(new BigDecimal(num)).doubleValue();
    }

    /**
     * v1 x v2, exact on the decimals as written: 60 x 80 gives 4800.
     */
    public static double multiplyDouble(double v1, double v2) {
        // No rounding is applied, so the product keeps all its decimals: 0.15 x 0.15 gives 0.0225.
        return decimal(v1).multiply(decimal(v2)).doubleValue();
    }

    /**
     * v1 / v2 rounded half up to two decimals (cents): 4800 / 100 gives 48, 10 / 3 gives 3.33.
     * v2 must not be 0.
     */
    public static double div(double v1, double v2) {
        // BigDecimal.divide throws ArithmeticException when v2 is 0. Halves round up: 5 / 8 =
        // 0.625 gives 0.63.
        return decimal(v1).divide(decimal(v2), 2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    private static BigDecimal decimal(double v) {
        // Double.toString gives the shortest text that reads back as v, so 0.1 becomes exactly
        // 0.1, not the binary value new BigDecimal(0.1) would hold. NaN and infinities make the
        // constructor throw NumberFormatException.
        return new BigDecimal(Double.toString(v));
    }

    // ---------------------------------------------------------------- login

    /**
     * Whether a user is logged in: a login stores its token under "token" in SPUtils and logging
     * out stores "", so any non-empty token counts.
     */
    public static boolean isLogin(Context context) {
        // The cast expects "token" to be stored as a String; the default "" makes a missing key
        // count as logged out.
        return !TextUtils.isEmpty((String) SPUtils.get(context, "token", ""));
    }

    /**
     * Opens the login screen, sliding up from the bottom when started from an activity.
     */
    public static void goLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // An activity can set the enter animation, with 0 keeping the current screen still. Any
        // other context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (context instanceof Activity) {
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.act_bottom_in, 0);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    // ---------------------------------------------------------------- screens

    /**
     * Opens an activity article (article type 103): its page url comes from the article's
     * detail, so H5Activity starts once the server has answered, with the article's bar and font
     * colours.
     */
    public static void openDetailActivity(String articleId, Context context, String barColor, String fontColor) {
        // H5Activity starts inside the success callback, so it opens only once the detail has
        // arrived, and the context is held until then.
        HttpUtils.getObserveHeadHttpService(context).getArticleDetailData(articleId)
                .compose(RxTransformerHelper.verifyBasicBusiness(context))
                .subscribe(articleDetailBean -> {
                    Intent intent = new Intent(context, H5Activity.class);
                    // The extra named "id" carries the page url, not the article id.
                    intent.putExtra("id", articleDetailBean.getActivityUrl());
                    intent.putExtra("img_url", "");
                    intent.putExtra("color_bar", barColor);
                    intent.putExtra("color_font", fontColor);
                    context.startActivity(intent);
                });
    }

    /**
     * Opens the customer-service chat, or tells the user it is unavailable.
     */
    public static void openCusSer(Context context) {
        // The chat opens only when Unicorn reports the service available; otherwise a short toast
        // is shown.
        if (Unicorn.isServiceAvailable()) {
            context.startActivity(new Intent(context, CusSerActivity.class));
        } else {
            ToastUtils.showShort(context, "当前客服不可用");
        }
    }

    /**
     * Opens the customer-service chat about one order: the goods' name, description and picture
     * and the order id go along as the extras "name", "desc", "img_url" and "tid".
     */
    public static void openCusSerWithData(Context context, String name, String desc, String imgUrl, String tid) {
        if (Unicorn.isServiceAvailable()) {
            // Same availability check as openCusSer; the order's details then travel as extras for
            // CusSerActivity to read.
            Intent intent = new Intent(context, CusSerActivity.class);
            intent.putExtra("name", name);
            intent.putExtra("desc", desc);
            intent.putExtra("img_url", imgUrl);
            intent.putExtra("tid", tid);
            context.startActivity(intent);
        } else {
            ToastUtils.showShort(context, "当前客服不可用");
        }
    }

    /**
     * The "human agent" entries of the settings and about screens: they lead to the same chat.
     */
    public static void callCustomService(Context context) {
        openCusSer(context);
    }

    // ---------------------------------------------------------------- payment

    /**
     * Registers the app with WeChat (BaseApplication.WX_APP_ID) and returns the handle used to
     * send payment requests.
     */
    public static IWXAPI regToWx(Context context) {
        // The third argument turns on WeChat's signature check; registerApp has to run before the
        // handle can send requests.
        IWXAPI api = WXAPIFactory.createWXAPI(context, BaseApplication.WX_APP_ID, true);
        api.registerApp(BaseApplication.WX_APP_ID);
        return api;
    }

    /**
     * Whether the WeChat app is installed.
     */
    public static boolean isWeixinAvilible(Context context) {
        try {
            // Looks up WeChat's package name; getPackageInfo throws NameNotFoundException when it
            // is not installed.
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Pays order tid with WeChat: the server's prod/Weixpay answer is sent to the WeChat app as a
     * payment request. The result comes back when the user returns to the app, where the screens
     * ask prod/wxreturn_url. When WeChat takes no request (not installed) the user is told so.
     */
    public static void postWOrder(String tid, IWXAPI api, Context context) {
        HttpUtils.getObserveHeadHttpService(context).getWeResponseData(tid, "WeixPay")
                .compose(RxTransformerHelper.verifyBasicBusiness(context))
                .subscribe(bean -> {
                    // Each PayReq field is copied unchanged from the server's answer, because the
                    // sign field covers the others.
                    PayReq req = new PayReq();
                    req.appId = bean.getAppid();
                    req.partnerId = bean.getPartnerid();
                    req.prepayId = bean.getPrepayid();
                    req.nonceStr = bean.getNoncestr();
                    req.timeStamp = bean.getTimestamp();
                    req.packageValue = bean.getPackageValue();
                    req.sign = bean.getSign();
                    // false from sendReq is the only failure reported here; the payment result
                    // arrives later, outside this call.
                    if (!api.sendReq(req)) {
                        ToastUtils.showShort(context, "请安装最新版微信客户端哦");
                    }
                });
    }

    /**
     * Pays order tid with Alipay. After the server's prod/Alipay answer the payment itself would
     * run in the Alipay SDK, which this build does not have, so the order stays unpaid: the
     * order's detail page opens with an Alipay result of "4000" (payment failed) in the "map"
     * extra, reports it to the server and shows the server's verdict. The current screen closes
     * when it is an activity.
     */
    public static void postAOrder(String tid, Context context, boolean isGroupOrder) {
        // The server's order info is not read; its arrival only triggers the detail page with the
        // unpaid result.
        HttpUtils.getObserveHeadHttpService(context).getAlResponseData(tid)
                .compose(RxTransformerHelper.verifyBasicBusiness(context))
                .subscribe(orderInfo -> showAliPayResult(context, tid, isGroupOrder, unpaidAliPayResult()));
    }

    /**
     * postAOrder for a group-buy order.
     */
    public static void postAOrderGroup(String tid, Context context) {
        postAOrder(tid, context, true);
    }

    /**
     * The Alipay result of a payment that did not take place.
     */
    private static Map<String, String> unpaidAliPayResult() {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "");
        return result;
    }

    private static void showAliPayResult(Context context, String tid, boolean isGroupOrder, Map<String, String> result) {
        // The map is wrapped so it can travel as a single Intent extra.
        SerializableMap map = new SerializableMap();
        map.setMap(result);
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("tid", tid);
        intent.putExtra("is_aliPay", true);
        intent.putExtra("is_group_order", isGroupOrder);
        intent.putExtra("map", map);
        // Outside an activity the new-task flag makes the start possible, and there is no screen
        // to close.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // finish runs after startActivity, so the current screen closes while the detail page
        // comes up.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    // ---------------------------------------------------------------- tracking

    /**
     * Records an event id (such as "8095772994812750230") with the server's event/record. The
     * answer is not used.
     */
    public static void addEventRecord(Context context, String eventId) {
        HttpUtils.getObserveHeadHttpService(context).addEventRecords(eventId)
                .compose(RxTransformerHelper.applySchedulersResult(context, null))
                .subscribe(s -> {
                });
    }

    // ---------------------------------------------------------------- views and device

    /**
     * Sets the view's layout width and height in px (or a LayoutParams constant such as
     * MATCH_PARENT, -1).
     */
    public static void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view not yet added to a parent has no LayoutParams; plain ViewGroup.LayoutParams are
        // made then, for the parent to convert when the view is added.
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    /**
     * Makes the placeholder view under the status bar as tall as the status bar when show is
     * true, and 0 high otherwise. Its width is left as it is.
     */
    public static void setStateBarHeight(Context context, View view, boolean show) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Hiding keeps the view but gives it 0 height, so the layout around it closes up.
        int height = show ? BarUtils.getStatusBarHeight(context) : 0;
        if (params == null) {
            // A view without params gets full width, since the width is not touched otherwise.
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    /**
     * The screen width in px.
     */
    public static int getDeviceWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // The default display's metrics follow the current orientation, so the value changes when
        // the screen rotates.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * Whether there is a connected network.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as no network instead of throwing.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The kind of the current connection: NETWORK_NONE (0), NETWORK_WIFI (1) or
     * NETWORK_MOBILE (2).
     */
    public static int getAPNType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that is still connecting, not yet connected, counts as none.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }

    // ---------------------------------------------------------------- text and images

    /**
     * The items joined with commas, in order: ["3", "7", "1"] gives "3,7,1".
     */
    public static String getStrFromList(List<String> list) {
        // An empty list gives an empty string.
        return TextUtils.join(",", list);
    }

    /**
     * Decodes a data url ("data:image/png;base64,....") or bare base64 text into a bitmap; null
     * when it is not an image.
     */
    public static Bitmap stringToBitmap(String string) {
        try {
            // indexOf gives -1 when there is no comma, and -1 + 1 = 0 keeps the whole string, so
            // bare base64 passes through unchanged; a data url keeps everything after its first
            // comma.
            String data = string.substring(string.indexOf(',') + 1);
            // Base64.decode throws IllegalArgumentException on malformed input, which the catch
            // below turns into null.
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            // decodeByteArray returns null for bytes that are not an image, and that null is
            // returned as is.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }
}
