package de.zendefen.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import stubs.server.StubServer;

/**
 * Tests' access to the stand-in server, a wait that lets the main looper run until the app got its answer, and
 * Glide's pictures fetched through a test's own fetcher.
 */
public final class TestServer {

    private TestServer() {
    }

    public static StubServer start() {
        return StubServer.start();
    }

    /** Idles the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is checked before each idle. A condition that never holds fails the test
        // after 10 s instead of hanging it.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The sleep gives background threads time to post their results to the main looper
                // before the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes an AssertionError. Callers need no throws clause, and the
                // test fails.
                throw new AssertionError(e);
            }
        }
    }

    /** Glide fetches every picture through the fetcher that the function gives for its address. */
    public static void glideFetches(Function<GlideUrl, DataFetcher<InputStream>> fetcher) {
        // Glide's replace drops every loader registered for GlideUrl to InputStream, so every
        // picture load goes through this one.
        Glide.get(RuntimeEnvironment.getApplication()).getRegistry().replace(GlideUrl.class, InputStream.class,
                new ModelLoaderFactory<GlideUrl, InputStream>() {
                    @Override
                    public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory factory) {
                        return new ModelLoader<GlideUrl, InputStream>() {
                            @Override
                            public LoadData<InputStream> buildLoadData(GlideUrl url, int width, int height, Options options) {
                                // The url serves as the load's key. The fetcher is asked from the
                                // function anew on every load.
                                return new LoadData<>(url, fetcher.apply(url));
                            }

                            @Override
                            public boolean handles(GlideUrl url) {
                                // This loader claims every url, so no address falls through to
                                // another loader.
                                return true;
                            }
                        };
                    }

                    @Override
                    public void teardown() {
                    }
                });
    }
}
