/*
 * Drives the app's start-up paths in Robolectric with native graphics, so views can be drawn into
 * a real bitmap. Each step takes the intent the previous activity started, checks its target class
 * and builds that activity from it, so the chain follows the app's own navigation rather than
 * building screens directly. The tests rely on AppTestBase's server and immediate schedulers, idle
 * the main looper for delayed work, and inspect the resulting screen's fragments, dialogs and
 * visible texts.
 */
package com.jalvitix.catshitstar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvitix.catshitstar.activity.GuideActivity;
import com.jalvitix.catshitstar.activity.HomeDetailActivity;
import com.jalvitix.catshitstar.activity.SplashActivity;
import com.jalvitix.catshitstar.activity.TempActivity;
import com.jalvitix.catshitstar.fragment.NewHomeFragment;
import com.jalvitix.catshitstar.fragment.OldDiscoverFragment;
import com.jalvitix.catshitstar.ui.fragment.PersonalFragment;
import com.jalvitix.catshitstar.utils.SPUtils;
import com.yanzhenjie.permission.PermissionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The program's start: launcher (SplashActivity) to the main screen, the first-start branch through
 * GuideActivity, the "id" extra choosing the main screen's tab, and the deep link (TempActivity).
 * The start test also prints the texts the main screen shows and writes a picture of it to
 * target/main-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTestBase {

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Consumes the next started intent, so a second call sees the one after it; if the
        // activity started nothing, this is null and the next line fails.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs create, start, postCreate, resume and visible, so the returned activity is
        // showing.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private Activity launch() {
        // Granted up front so that SplashActivity does not ask for them and goes straight on.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // Built from the launcher intent the package manager derives from the manifest, the way a
        // home screen starts the app.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        // Splash may wait on timers or other threads, so the looper is idled until it finishes
        // itself.
        waitFor("splash to finish", () -> splash.get().isFinishing());
        return splash.get();
    }

    @Test
    public void launcherGoesThroughSplashToTheMainScreenWithTheUsersData() throws Exception {
        // Marks the guide as seen, so splash goes to the main screen and not to GuideActivity.
        SPUtils.put(RuntimeEnvironment.getApplication(), "guide_flag_changed", "hasWatched");
        // Signed in before launch, so the main screen's calls run for this user.
        login("13800000001");
        MainActivity main = next(launch(), MainActivity.class);
        // 2.5 s of looper time lets delayed start-up work run, along with the answers it posts.
        idleFor(2500);

        // MainPresenterImpl's two calls reached the screen: the unread count badges the mine tab,
        // the newest coupons are listed in a dialog.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_mine_badge).getVisibility());
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The latest dialog must be showing, not just created.
        assertTrue(dialog != null && dialog.isShowing());

        List<String> texts = new ArrayList<>();
        collectTexts(main.getWindow().getDecorView(), texts);
        System.out.println("[start] main screen shows: " + texts);
        // The home tab's label must be among the visible texts.
        assertTrue(texts.contains("首页"));

        View root = main.getWindow().getDecorView();
        // Measured and laid out again at the window's size, so the drawing matches what the screen
        // holds now.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        // With native graphics this gives real pixels; PNG is lossless, so the quality of 100 is
        // ignored.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if target
        // does not exist there.
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] picture of the main screen: " + png.getAbsolutePath());
    }

    @Test
    public void startWithAPermissionDeniedAsksThenGoesOn() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "guide_flag_changed", "hasWatched");
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent launcher = pm.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // No permissions are granted here, so splash asks for them through the permission
        // library's activity.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // peek leaves the intent in place, so next can still take it below.
        Intent asking = Shadows.shadowOf(splash).peekNextStartedActivity();
        // On a device, starting an activity the manifest lacks fails.
        assertNotNull("the manifest declares the library's activity", pm.resolveActivity(asking, 0));
        PermissionActivity ask = next(splash, PermissionActivity.class);
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(ask).getLastRequestedPermission();
        // One denial for each requested permission, in request order.
        int[] denied = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Answered on the permission activity itself, as the system would do after the user
        // denies.
        ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        // Lets the library hand the result back so that splash goes on.
        idleFor(500);
        waitFor("splash to finish", splash::isFinishing);
        next(splash, MainActivity.class);
    }

    @Test
    public void theUpdateIsOfferedOnceAStart() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleFor(2500);
        // Tapping the shown home tab refreshes the feed again.
        main.findViewById(R.id.rl_tab_home).performClick();
        // The second refresh must not offer the update again.
        idleFor(2500);
        int offers = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Main screens of earlier tests still listen for the event: count this one's.
            android.content.Context owner = dialog.getContext();
            // A dialog's context may be a wrapper such as a themed context; unwrapping until an
            // Activity is reached finds the screen that opened the dialog.
            while (owner instanceof android.content.ContextWrapper && !(owner instanceof Activity)) {
                owner = ((android.content.ContextWrapper) owner).getBaseContext();
            }
            // Dialogs without this title view, or with a different title, are not update offers.
            TextView title = dialog.findViewById(R.id.alertTitle);
            if (owner == main && title != null && "检测到新版本".equals(title.getText().toString())) {
                offers++;
            }
        }
        // One offer for the start and none for the refresh.
        assertEquals(1, offers);
    }

    private static void collectTexts(View view, List<String> texts) {
        // An invisible or gone view is skipped together with its whole subtree, since its children
        // cannot be seen either.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out; the texts are collected depth-first in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void firstStartShowsTheGuideThenTheMainScreen() {
        // No guide flag is set in this test, so splash takes the first-start branch.
        GuideActivity guide = next(launch(), GuideActivity.class);
        View enter = guide.findViewById(R.id.iv_get_in);
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        // Index 3, the fourth page, where the enter button is expected to be visible.
        pager.setCurrentItem(3);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        next(guide, MainActivity.class);
        // Leaving the guide stores a non-empty flag, the same one the other tests set by hand to
        // skip the guide.
        assertFalse("the guide shows once", SPUtils.get(guide, "guide_flag_changed", "").toString().isEmpty());
    }

    private static boolean shows(MainActivity main, Class<?> fragment) {
        // Only the first fragment of the class is checked, and having none of that class counts as
        // not shown.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) {
                return f.isVisible();
            }
        }
        return false;
    }

    @Test
    public void idExtraChoosesTheTab() {
        // id 4 picks the mine tab, PersonalFragment.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("id", 4);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(shows(main, PersonalFragment.class));

        // onNewIntent switches the tab in the same activity and hides the one shown before.
        main.onNewIntent(new Intent().putExtra("id", 2));
        assertTrue(shows(main, OldDiscoverFragment.class));
        assertFalse(shows(main, PersonalFragment.class));

        // id 1 picks home.
        main.onNewIntent(new Intent().putExtra("id", 1));
        assertTrue(shows(main, NewHomeFragment.class));
    }

    @Test
    public void aRecreatedMainScreenKeepsOneFragmentATabAndShowsOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("id", 2);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Moves to mine through a new intent before recreating.
        controller.get().onNewIntent(new Intent().putExtra("id", 4));
        // Recreation restores the fragments from saved state and runs onCreate again with the
        // activity's intent.
        MainActivity main = controller.recreate().get();
        int tabs = 0;
        int shown = 0;
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Counts the tab fragments whether they were restored or newly added, so a duplicate
            // of either tab would raise the count above 2.
            tabs += f instanceof OldDiscoverFragment || f instanceof PersonalFragment ? 1 : 0;
            shown += f.isVisible() ? 1 : 0;
        }
        assertEquals("discover and mine, each once", 2, tabs);
        assertEquals("the tab its intent names", 1, shown);
        // Discover, from the starting intent's id 2, not the 4 passed later through onNewIntent.
        assertTrue(shows(main, OldDiscoverFragment.class));
    }

    @Test
    public void deepLinkOpensTheScreenItsEventTypeNames() {
        // The scheme must match the manifest's filter for TempActivity; eventType picks the screen
        // and eventId gives its id.
        Intent link = new Intent(Intent.ACTION_VIEW,
                android.net.Uri.parse("com.jalvitix.catshitstar://open?eventType=1&eventId=g001"));
        // Resolving first checks that the manifest routes this link to TempActivity.
        assertEquals(TempActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, 0).activityInfo.name);
        TempActivity router = Robolectric.buildActivity(TempActivity.class, link).setup().get();
        Intent detail = Shadows.shadowOf(router).getNextStartedActivity();
        // eventType 1 leads to HomeDetailActivity, with eventId under the extra id.
        assertEquals(HomeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("g001", detail.getStringExtra("id"));

        // The same intent with new data; for eventType 3, eventId goes under topic_id.
        link.setData(android.net.Uri.parse("com.jalvitix.catshitstar://open?eventType=3&eventId=t001"));
        router = Robolectric.buildActivity(TempActivity.class, link).setup().get();
        assertEquals("t001", Shadows.shadowOf(router).getNextStartedActivity().getStringExtra("topic_id"));
    }
}
