package com.teldavex.yuyin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.teldavex.yuyin.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The start command (README), not a test: the host's part of starting the app. Robolectric builds
 * MyApplication and the launcher, the main looper runs through the splash, and each screen reached is
 * printed (class and visible texts) and drawn to target/screens/. Where the user has a part, the runner
 * plays it as a user agreeing would: it allows the phone-state permission the launcher asks for, and
 * answers a dialog with its agree button.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private final File dir = new File("target/screens");
    private int count;

    @Test
    public void start() throws IOException {
        dir.mkdirs();
        Activity screen = AppFlow.launch();
        for (int i = 0; i < 6 && screen != null; i++) {
            show(screen.getClass().getName(), screen.getWindow().getDecorView());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                View decor = dialog.getWindow().getDecorView();
                show(screen.getClass().getName() + " (dialog)", decor);
                View agree = decor.findViewById(R.id.tvBt1);
                if (agree == null) {
                    return;
                }
                agree.performClick();
                AppFlow.idle();
            }
            Intent next = shadowOf(screen).getNextStartedActivity();
            screen = next == null ? null : AppFlow.open(classOf(next), next);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void show(String name, View view) throws IOException {
        System.out.println("== " + name);
        for (String text : AppFlow.texts(view)) {
            System.out.println("   " + text);
        }
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(dir, String.format("%02d-%s.png", ++count, name.substring(name.lastIndexOf('.') + 1)
                .replace(' ', '_').replaceAll("[()]", "")));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + file.getPath());
    }
}
