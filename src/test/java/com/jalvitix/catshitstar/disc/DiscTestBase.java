/*
 * Gives the discover and web tests one picture source and a few screen-reading helpers. Before
 * each test a Glide model loader is prepended that answers every GlideUrl with the same in-memory
 * PNG, and after each test Glide is torn down so the next test starts from a fresh registry. The
 * static helpers read what the app shows: started consumes and checks the next started activity,
 * texts walks a view tree collecting visible text, row scrolls a RecyclerView and hands back the
 * laid-out row, and rowShowing combines the last two to search a list.
 */
package com.jalvitix.catshitstar.disc;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.jalvitix.catshitstar.AppTestBase;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * What the discover and web/video tests share. The picture hosts of the data are not reachable
 * from a test, and the topic page waits for its head picture before it asks for its goods, so
 * Glide is given a picture host of the test's own: every http(s) picture is a 720 x 360 PNG.
 */
public abstract class DiscTestBase extends AppTestBase {

    /**
     * Encoded once when the class loads and shared by every fetch; each fetch wraps it in its own
     * stream, so readers never share a read position.
     */
    private static final byte[] PICTURE = picture();

    private static byte[] picture() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // A 720 x 360 RGB image with no pixels set, so every picture decodes to the same size.
            // The IOException is rethrown unchecked because this runs from a static initializer.
            ImageIO.write(new BufferedImage(720, 360, BufferedImage.TYPE_INT_RGB), "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Before
    public void servePictures() {
        // prepend puts this factory ahead of the loaders already registered for GlideUrl, so it is
        // asked first, and because PictureLoader.handles always says yes no other loader is
        // reached.
        Glide.get(RuntimeEnvironment.getApplication()).getRegistry()
                .prepend(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
                    @NonNull
                    @Override
                    public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory factory) {
                        return new PictureLoader();
                    }

                    // Nothing to release: each build returns a new PictureLoader that holds no
                    // state.
                    @Override
                    public void teardown() {
                    }
                });
    }

    @After
    public void dropGlide() {
        // Drops the Glide singleton together with the prepended loader; without it the next test's
        // servePictures would prepend a second factory onto the same registry.
        Glide.tearDown();
    }

    private static class PictureLoader implements ModelLoader<GlideUrl, InputStream> {
        @Override
        public LoadData<InputStream> buildLoadData(@NonNull GlideUrl url, int width, int height, @NonNull Options options) {
            // The cache key is the URL, so different URLs get separate cache entries even though
            // their bytes are identical.
            return new LoadData<>(new ObjectKey(url), new DataFetcher<InputStream>() {
                @Override
                public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
                    // Delivers the data at once on the calling thread; there is no failure path,
                    // so onLoadFailed is never called.
                    callback.onDataReady(new ByteArrayInputStream(PICTURE));
                }

                @Override
                public void cleanup() {
                }

                @Override
                public void cancel() {
                }

                @NonNull
                @Override
                public Class<InputStream> getDataClass() {
                    return InputStream.class;
                }

                @NonNull
                @Override
                public DataSource getDataSource() {
                    return DataSource.REMOTE;
                }
            });
        }

        @Override
        public boolean handles(@NonNull GlideUrl url) {
            // Accepts every GlideUrl whatever its scheme or host.
            return true;
        }
    }

    // ---------------------------------------------------------------- reading screens

    /**
     * The activity the screen started last; fails when it started none or another one.
     */
    protected static Intent started(Activity from, Class<?> type) {
        // The intent is taken out of the shadow's record, so the next call no longer sees it; this
        // lets a test check several starts one after another.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started, expected " + type.getSimpleName(), intent);
        // Reads the component's class name, so it expects an explicit intent naming its activity.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * The visible texts under the view, in layout order.
     */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or gone view hides its whole subtree, so its children are skipped too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews as well; a view with empty text adds nothing, so a
        // list never holds "".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // Children in index order, depth first: a row holding a title view and then a layout
            // with two price views gives [title, price, price].
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * The list's row at the position, scrolled into view.
     */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // scrollToPosition only asks for a layout; the wait before the lookup lets that layout run
        // so findViewByPosition finds the row.
        idleFor(10);
        View view = list.getLayoutManager().findViewByPosition(position);
        assertNotNull("no row at " + position, view);
        return view;
    }

    /**
     * The position of the first row that shows the text; -1 when none does.
     */
    protected static int rowShowing(RecyclerView list, String text) {
        // The item count is read again on every pass, so rows appended by paging while rows are
        // scrolled into view are searched too.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (texts(row(list, i)).contains(text)) {
                return i;
            }
        }
        return -1;
    }
}
