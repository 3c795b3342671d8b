/*
 * Resolves the app's launcher activity and then repeatedly advances the main looper. Each time the
 * current activity starts an explicit intent, the target activity is launched and polled in turn,
 * so the screen saved at the end is the last one the start-up chain reached. Only that final
 * activity is drawn.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The host's part of the README's start command: launches the app's MAIN/LAUNCHER activity under
 * Robolectric as a launcher would, starts each activity the app asks for while it settles, then
 * saves the screen that shows to target/start/screen.png and prints that activity's name.
 * Run by: bash start.sh claimmate|ladderassistinspector
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The query is limited to the app's own package, and the first match becomes the explicit
        // component, because buildActivity needs a concrete class.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        intent.setComponent(RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(intent, 0).get(0).activityInfo.getComponentName());
        Activity activity = launch(intent);
        // 100 rounds of 100 ms looper time give about ten seconds of app time. The real 50 ms
        // sleep gives background threads time to post their work to the looper between rounds.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Intents without a component are skipped. A launched activity replaces the previous
            // one as the activity whose queue is polled.
            if (next != null && next.getComponent() != null) {
                activity = launch(next);
            }
        }
        View root = activity.getWindow().getDecorView();
        // Draws the decor view at its laid-out size into an ARGB_8888 bitmap; the NATIVE graphics
        // mode on the class is what makes the drawing produce pixels. The quality value 100 has no
        // effect on lossless PNG.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start/screen.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Showing: " + activity.getClass().getName() + " (screen: " + png.getAbsolutePath() + ")");
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // The cast is unchecked: the class named by the component is taken to be an Activity.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
