/*
 * Checks the web container H5Activity and the NativeMethod bridge it puts into its WebView. Each
 * test opens the activity with the extras a discover banner sends, after making the shadow
 * ActivityManager report a task of a chosen size, takes the bridge object from the shadow WebView
 * and calls its methods directly. What the app sends back to the page appears as a javascript: URL
 * loaded into the WebView, so tests read the WebView's last loaded URL; other effects are read
 * from started intents, toasts, the clipboard and dialogs.
 */
package com.jalvitix.catshitstar.disc;

import android.app.ActivityManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalvitix.catshitstar.BaseApplication;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.jalvitix.catshitstar.MainActivity;
import com.jalvitix.catshitstar.R;
import com.jalvitix.catshitstar.activity.CartActivity;
import com.jalvitix.catshitstar.activity.H5Activity;
import com.jalvitix.catshitstar.activity.HomeDetailActivity;
import com.jalvitix.catshitstar.activity.LimitedGoodsActivity;
import com.jalvitix.catshitstar.activity.LoginActivity;
import com.jalvitix.catshitstar.activity.NewDiscountActivity;
import com.jalvitix.catshitstar.activity.PayActivity;
import com.jalvitix.catshitstar.activity.PreferentialGoodsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The web container (H5Activity) and its JavaScript bridge "NativeMethod". Under Robolectric the
 * page runs no script, so each test calls the bridge's methods as the page's script would and
 * looks at what the app does.
 */
public class H5Test extends DiscTestBase {

    /**
     * Used as the page to load and as the "param_value" extra, and it is what the copy-link share
     * must put on the clipboard.
     */
    private static final String PAGE = "https://m.shop.example/activity/2024/care-festival.html";

    /**
     * Opens the page as the discover banner does. tasks is the number of screens in the app's task
     * with this one, which the page asks the system for.
     */
    private H5Activity open(int tasks) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.numActivities = tasks;
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        // The shadow ActivityManager then reports one task holding tasks activities; 1 means the
        // web page is the only screen.
        Shadows.shadowOf(am).setTasks(Collections.singletonList(task));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5Activity.class)
                .putExtra("id", PAGE).putExtra("color_bar", "#FF7A8C").putExtra("color_font", "#FFFFFF")
                .putExtra("type", 53).putExtra("param_no", "1").putExtra("param_value", PAGE);
        H5Activity h5 = Robolectric.buildActivity(H5Activity.class, intent).setup().get();
        // Checks the WebView loaded the "id" extra, so later last-loaded-URL checks begin from
        // PAGE.
        assertEquals(PAGE, Shadows.shadowOf((WebView) h5.findViewById(R.id.H5_web)).getLastLoadedUrl());
        return h5;
    }

    private static H5Activity.JsMethod bridge(H5Activity h5) {
        // The object registered under "NativeMethod" is cast to H5Activity.JsMethod, so tests call
        // the same object the page's script would.
        return (H5Activity.JsMethod) Shadows.shadowOf((WebView) h5.findViewById(R.id.H5_web))
                .getJavascriptInterface("NativeMethod");
    }

    @Test
    public void theTokenAndTheCartFollowTheLogin() {
        H5Activity h5 = open(2);
        H5Activity.JsMethod page = bridge(h5);

        // Logged out, the page gets an empty string, not null.
        assertEquals("", page.getUserToken());
        page.gotoCart();
        started(h5, LoginActivity.class);

        String token = login("13800000001");
        assertEquals(token, page.getUserToken());
        // The static flag is cleared first, so the assertion shows that gotoCart set it.
        BaseApplication.isCartChanged = false;
        page.gotoCart();
        started(h5, CartActivity.class);
        assertTrue("the cart reloads when it shows", BaseApplication.isCartChanged);
    }

    @Test
    public void pageLinksOpenTheAppsScreens() {
        H5Activity h5 = open(2);
        H5Activity.JsMethod page = bridge(h5);

        page.jumpArticleDetail("d002");
        Intent detail = started(h5, HomeDetailActivity.class);
        assertEquals("d002", detail.getStringExtra("id"));
        assertEquals(53, detail.getIntExtra("type", 0));
        assertEquals("1", detail.getStringExtra("param_no"));

        page.gotoCoupon();
        started(h5, NewDiscountActivity.class);
        // The argument is a JSON string; without a couponId nothing is started.
        page.gotoUseCoupon("{\"couponId\":\"c004\",\"title\":\"护肤专区券\"}");
        assertEquals("c004", started(h5, PreferentialGoodsActivity.class).getStringExtra("coup_id"));
        page.gotoUseCoupon("{\"title\":\"护肤专区券\"}");
        assertNull("no coupon, no page", Shadows.shadowOf(h5).getNextStartedActivity());

        page.setTitle("分享有礼");
        // The new title shows only after the wait, so setTitle does not change the view within the
        // bridge call itself.
        idleFor(10);
        assertEquals("分享有礼", ((TextView) h5.findViewById(R.id.tv_title_h5)).getText().toString());

        // The flash sale: today's sale goods, in the sale's order; each opens its goods.
        page.gotoFlashSale();
        // The recorded intent is replayed into a real LimitedGoodsActivity, since Robolectric does
        // not launch started activities by itself.
        LimitedGoodsActivity sale = Robolectric.buildActivity(LimitedGoodsActivity.class,
                started(h5, LimitedGoodsActivity.class)).setup().get();
        RecyclerView list = sale.findViewById(R.id.rv_limited_goods);
        assertEquals(3, list.getAdapter().getItemCount());
        // The first sale row shows exactly two texts, its title and "0".
        assertEquals(Arrays.asList("烟酰胺提亮精华", "0"), texts(row(list, 0)));
        assertEquals("控油定妆散粉", texts(row(list, 1)).get(0));
        assertEquals("不吃粉美妆蛋", texts(row(list, 2)).get(0));
        row(list, 1).performClick();
        assertEquals("d004", started(sale, HomeDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void aFlashSaleBuyOpensTheCheckoutAtTheSalePrice() {
        H5Activity h5 = open(2);
        H5Activity.JsMethod page = bridge(h5);

        page.submitSeckillTrade("90400201");
        // The checkout opens only after the wait, so the intent is checked after idling.
        idleFor(10);
        Intent pay = started(h5, PayActivity.class);
        assertEquals(99.0, pay.getDoubleExtra("totalPrice", 0), 0);
        assertEquals(99.0, pay.getDoubleExtra("price", 0), 0);
        assertEquals("90400201", pay.getStringExtra("skuIds"));
        assertEquals(2, pay.getIntExtra("orderType", 0));
        assertEquals("烟酰胺提亮精华", pay.getStringExtra("title"));
        assertEquals("30ml", pay.getStringExtra("format"));
        assertEquals("限时秒杀", pay.getStringExtra("label"));
        // The checkout it opens holds that goods.
        login("13800000001");
        PayActivity checkout = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        assertTrue(texts(checkout.getWindow().getDecorView()).toString(),
                texts(checkout.getWindow().getDecorView()).contains("烟酰胺提亮精华"));

        // Sold out in the sale, or not in the sale at all: no checkout.
        page.submitSeckillTrade("90400701");
        idleFor(10);
        // Neither call may start anything; since started intents stay recorded until read, one
        // null check after both calls covers both.
        page.submitSeckillTrade("90400101");
        idleFor(10);
        assertNull(Shadows.shadowOf(h5).getNextStartedActivity());
    }

    /** Opens the app bar's share menu and taps the item that reads label. */
    private static void share(H5Activity h5, String label) {
        h5.findViewById(R.id.app_bar_share).performClick();
        idleFor(10);
        // The share menu is the latest dialog shown; row scrolls each item into view before its
        // texts are read, and the row is fetched again for the click.
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.rv_share_dialog);
        for (int i = 0; i < items.getAdapter().getItemCount(); i++) {
            if (texts(row(items, i)).contains(label)) {
                row(items, i).performClick();
                idleFor(10);
                return;
            }
        }
        throw new AssertionError("no share item " + label);
    }

    @Test
    public void sharingThePageTellsThePageHowItWent() {
        H5Activity h5 = open(2);
        share(h5, "复制链接");
        ClipboardManager clipboard = (ClipboardManager) h5.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(PAGE, clipboard.getText().toString());
        assertEquals("已复制到剪切板", ShadowToast.getTextOfLatestToast());

        // WeChat is not there: the app says so, and the page hears that the share failed.
        share(h5, "微信");
        assertEquals("网络异常，请检查您的网络设置", ShadowToast.getTextOfLatestToast());
        assertEquals("javascript:_client_onShareCallback('{\"channel\":\"Wechat\",\"result\":\"FAIL\"}')",
                Shadows.shadowOf((WebView) h5.findViewById(R.id.H5_web)).getLastLoadedUrl());
    }

    @Test
    public void aPhotoChosenForThePageIsHandedToIt() throws Exception {
        H5Activity h5 = open(2);
        bridge(h5).selectImgFromGallery();
        idleFor(10);
        // The chooser must be started for a result, and it must be the image picker's grid screen.
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(h5).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), pick.intent.getComponent().getClassName());

        File photo = new File(h5.getCacheDir(), "photo.png");
        // A 64 x 48 PNG in the cache directory, handed back as the picker's result list with one
        // item.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", photo);
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        ArrayList<ImageItem> items = new ArrayList<>(Collections.singletonList(item));
        Shadows.shadowOf(h5).receiveResult(pick.intent, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));

        // The reply is a JPEG data URL, although a PNG was chosen.
        String call = "javascript:_client_onSelectImgFromGalleryCallback('data:image/jpeg;base64,";
        WebView web = h5.findViewById(R.id.H5_web);
        // The reply is not loaded at once, so the test polls until the last loaded URL starts with
        // the prefix.
        waitFor("the photo to reach the page", () -> {
            String url = Shadows.shadowOf(web).getLastLoadedUrl();
            return url != null && url.startsWith(call);
        });
        String url = Shadows.shadowOf(web).getLastLoadedUrl();
        // The prefix and the closing "')" (2 characters) are cut off; the MIME decoder accepts any
        // line breaks inside the base64.
        byte[] jpeg = java.util.Base64.getMimeDecoder().decode(url.substring(call.length(), url.length() - 2));
        BufferedImage handed = ImageIO.read(new ByteArrayInputStream(jpeg));
        // Only the size is compared, because JPEG encoding changes the pixels.
        assertEquals(64, handed.getWidth());
        assertEquals(48, handed.getHeight());
    }

    @Test
    public void backGoesHomeOnlyWhenThePageIsTheOnlyScreen() {
        H5Activity alone = open(1);
        alone.onBackPressed();
        // Alone in its task, back opens MainActivity with "id" 1 and finishes the page.
        assertEquals(1, started(alone, MainActivity.class).getIntExtra("id", 0));
        assertTrue(alone.isFinishing());

        H5Activity opened = open(2);
        opened.findViewById(R.id.app_bar_back).performClick();
        assertTrue(opened.isFinishing());
        // With another screen under it, back only finishes the page and starts nothing.
        assertNull(Shadows.shadowOf(opened).getNextStartedActivity());
    }
}
