/*
 * Checks RxTransformerHelper.verifyBasicBusiness in three steps against the test server: a refused
 * sign-in, a success answer built by hand, and a call made with the server stopped. With
 * AppTestBase's immediate schedulers each subscription has finished before the next assertion, so
 * the TestSubscribers can be read at once.
 */
package com.jalvitix.catshitstar;

import com.jalvitix.catshitstar.bean.base.BaseResponse;
import com.jalvitix.catshitstar.utils.HttpUtils;
import com.jalvitix.catshitstar.utils.RxTransformerHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import rx.Observable;
import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/**
 * The shared filter every screen puts on server answers (RxTransformerHelper): only code "10000"
 * passes; another code is dropped and its sub_msg toasted; a network failure ends the stream
 * quietly after the error verify is told.
 */
public class DataLayerTest extends AppTestBase {

    @Test
    public void onlyCode10000PassesAndErrorsAreToldNotThrown() {
        TestSubscriber<String> refused = new TestSubscriber<>();
        // The server never issued this code, so it refuses the sign-in with a code other than
        // 10000.
        HttpUtils.getObserveHttpService().loadService("13800000001", "000000")
                .compose(RxTransformerHelper.<String>verifyBasicBusiness(RuntimeEnvironment.getApplication()))
                .subscribe(refused);
        refused.assertNoValues();
        refused.assertNoErrors();
        refused.assertCompleted();
        // The toast carries the server's sub_msg for the refusal, while the stream just completes
        // empty.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        // Built in memory, so this step needs no server: code 10000 lets data through as the only
        // value.
        BaseResponse<String> ok = new BaseResponse<>();
        ok.code = "10000";
        ok.data = "data";
        TestSubscriber<String> passed = new TestSubscriber<>();
        Observable.just(ok).compose(RxTransformerHelper.<String>verifyBasicBusiness(RuntimeEnvironment.getApplication()))
                .subscribe(passed);
        passed.assertValue("data");

        // With the server gone, the request fails at the network level.
        server.stop();
        TestSubscriber<String> offline = new TestSubscriber<>();
        HttpUtils.getObserveHttpService().getCheckWord("13800000001", true)
                .compose(RxTransformerHelper.<String>verifyBasicBusiness(RuntimeEnvironment.getApplication()))
                .subscribe(offline);
        offline.assertNoValues();
        offline.assertNoErrors();
        // A newer toast replaced the refusal's text, so the failure was shown to the user without
        // an onError reaching the subscriber.
        assertNotEquals("the failure is toasted", "验证码错误", ShadowToast.getTextOfLatestToast());
    }
}
