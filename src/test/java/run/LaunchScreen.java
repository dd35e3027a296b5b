package run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import testutil.TestServer;

/**
 * Starts the app as a user would, in Robolectric (its host here), against the stub server: the
 * launcher MainActivity, or the screen named by -Dscreen ("Rank_List_Activity rootId=Type_Stats_Players":
 * an activity of the app and its extras). Writes target/screen.png and prints the texts shown.
 * Not part of the test run (see the pom); README says how to start it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchScreen {

    @Test
    public void launch() throws Exception {
        TestServer.use();
        String[] words = System.getProperty("screen", "MainActivity").trim().split("\\s+");
        Class<? extends Activity> screen = null;
        for (String name : new String[]{"_activities.", "_activities.base_editor.", "_coc_stats."}) {
            try {
                screen = Class.forName("com.cynotro.us.coc." + name + words[0]).asSubclass(Activity.class);
            } catch (ClassNotFoundException ignored) {
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 1; i < words.length; i++) {
            intent.putExtra(words[i].split("=", 2)[0], words[i].split("=", 2)[1]);
        }
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Gives the screen's loads time to arrive.
        TestServer.waitFor(() -> false);
        // Lets the screen's animations, which run on the main looper's clock, come to their end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " (picture: target/screen.png)");
        printTexts(root);
    }

    static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
