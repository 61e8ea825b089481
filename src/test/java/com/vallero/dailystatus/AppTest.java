/*
 * Base class for the app tests. Before each test it starts stubs/server.py with python3 and waits
 * until its port accepts connections. After each test it stops that process and tears Glide down.
 * waitFor polls a condition while running the main looper, so Volley and Glide callbacks get
 * delivered. openTab and shownPage find the fragment or pager page a test needs.
 */
package com.vallero.dailystatus;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.vallero.dailystatus.APICallingPackage.Config;

import java.io.File;
import java.net.Socket;
import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs each test against a fresh stand-in server (stubs/server.py) and the app in Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * The port is read from BASE_URL, so the connection check uses the same port the app calls.
     */
    private static final int PORT = URI.create(Config.BASE_URL).getPort();
    private Process server;

    @Before
    public void startServer() throws Exception {
        // The server's stderr goes to target/server.log, and stubs/server.py is found relative to
        // the working directory.
        server = new ProcessBuilder("python3", "stubs/server.py").redirectError(new File("target/server.log")).start();
        waitFor(() -> {
            // A successful connect means the server is listening; try-with-resources closes the
            // socket at once.
            try (Socket socket = new Socket("127.0.0.1", PORT)) {
                return true;
            } catch (Exception e) {
                return false;
            }
        });
    }

    @After
    public void stopServer() throws Exception {
        server.destroy();
        // Waits for the process to exit, so a later startServer does not overlap it.
        server.waitFor();
        // Clears Glide's shared instance so its state does not carry into the next test.
        Glide.tearDown();
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 10 seconds with a failed "timed out" assertion.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Advances the main looper 50 ms so posted callbacks run, and the sleep gives
            // background threads time to work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    public static <T extends Fragment> T openTab(int tab, Class<T> type) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(tab, false);
        // Idling runs the fragment work the pager queued, so the tab's fragment exists before the
        // search.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type + " is not shown");
    }

    public static View shownPage(ViewPager viewPager) {
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View page = viewPager.getChildAt(i);
            // The shown page is the non-decor child whose left edge sits at the pager's current
            // scroll offset.
            if (!((ViewPager.LayoutParams) page.getLayoutParams()).isDecor && page.getLeft() == viewPager.getScrollX()) {
                return page;
            }
        }
        throw new AssertionError("no page is shown");
    }
}
