package bls.merge.numbers.puzzle.games;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import bls.merge.numbers.puzzle.games.splash.SplashScreen;

/**
 * The start command (README): starts the app as Android would, the Application and then the
 * launcher, follows each activity a screen starts, prints each one reached and, for the last, its
 * visible views, and writes target/screen.png. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Setting up the launcher activity also creates the Application first.
        Activity activity = Robolectric.buildActivity(SplashScreen.class).setup().get();
        System.out.println("reached " + activity.getClass().getName());
        // At most 10 hops. Each one idles 10 seconds of looper time so delayed starts fire. The
        // loop ends at the first screen that starts nothing.
        for (int step = 0; step < 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) break;
            // asSubclass throws ClassCastException if the component is not an Activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
            System.out.println("reached " + type.getName());
        }
        // Two more seconds let the last screen settle before printing and drawing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View root = activity.getWindow().getDecorView();
        print(root, "");
        // An unlaid view can be 0 wide or high, and createBitmap rejects 0, so each side is at
        // least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory. If target is missing, FileOutputStream
        // throws.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + png.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() == View.NO_ID ? "" : " #" + name(view);
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // A view with neither id nor text is not printed, but its children still are.
        if (!id.isEmpty() || !text.isEmpty()) System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }

    private static String name(View view) {
        // A resource id has a package id in its top byte, so an id whose top byte is 0 has no
        // entry name and is printed as a number.
        if ((view.getId() >>> 24) == 0) return String.valueOf(view.getId());
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            // If the lookup fails, the number is printed instead.
            return String.valueOf(view.getId());
        }
    }
}
