package stubs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.dell.xiaoyu.ui.Activity.WelComActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stubs.backend.BackendStub;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program as a user would meet it, with no device: the backend stand-in on a loopback
 * port, then WelComActivity under Robolectric. Prints the texts the first screen shows and saves a
 * screenshot to target/screenshot.png. Run by the README's start command; not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void start() throws IOException {
        BackendStub backend = BackendStub.shared();
        System.out.println("backend stand-in at " + backend.url());
        Activity activity = Robolectric.buildActivity(WelComActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View screen = activity.getWindow().getDecorView();
        System.out.println("screen " + activity.getClass().getSimpleName() + ":");
        printTexts(screen);
        Bitmap shot = draw(screen);
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog:");
            View window = dialog.getWindow().getDecorView();
            printTexts(window);
            Bitmap over = draw(window);
            new Canvas(shot).drawBitmap(over, (shot.getWidth() - over.getWidth()) / 2f, (shot.getHeight() - over.getHeight()) / 2f, null);
        }
        File file = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    private static void printTexts(View view) {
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
