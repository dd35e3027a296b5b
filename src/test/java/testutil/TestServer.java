package testutil;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import com.cynotro.us.coc._common.Global_Application;

import org.robolectric.RuntimeEnvironment;

import app.data.DataLoader;
import stubserver.StubServer;

import java.util.function.BooleanSupplier;

/**
 * Starts the stub server once, points the app's settings at it and loads the units and guides,
 * as Global_Application does at start.
 */
public class TestServer {
    public static StubServer server;

    public static StubServer use() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
        }
        Global_Application app = (Global_Application) RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("stats_api_url", server.statsUrl())
                .putString("content_api_url", server.contentUrl()).commit();
        app.setupServers();
        DataLoader.load(app);
        return server;
    }

    // Lets background tasks finish and runs the main looper until the condition holds (5 s).
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
