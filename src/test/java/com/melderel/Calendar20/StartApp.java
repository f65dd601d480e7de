/*
 * Runs as a single test that plays the app's cold start. It starts the feed, runs the
 * androidx.startup provider, resolves the launcher activity from the manifest and opens it. It
 * then taps through to the panchang screen and waits on the feed before rendering. Each screen is
 * rendered through show, which prints its visible texts depth-first and then draws the whole view
 * tree into a 1080-pixel-wide image.
 */
package com.melderel.Calendar20;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.melderel.Calendar20.activity.PanchangActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README), not a test: starts the app as Android does, from its manifest,
 * with the panchang feed stand-in on 127.0.0.1; prints the texts of the launcher and of today's
 * panchang and writes a PNG of each under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Started before any activity; Feed.await below waits on the panchang screen's load.
        Feed.start();
        // Creates the androidx.startup provider so that its initializers run before the first
        // activity, as at app start.
        Robolectric.setupContentProvider(InitializationProvider.class);
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The launcher's class name comes from the manifest's MAIN/LAUNCHER filter, not from a
        // hard-coded class.
        String name = app.getPackageManager().resolveActivity(main, 0).activityInfo.name;
        Activity launcher = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), main).setup().get();
        show(launcher, "launcher");

        launcher.findViewById(R.id.main_btn_panchang).performClick();
        Activity panchang = Robolectric.buildActivity(PanchangActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        // Waits so that the panchang texts are in the views before they are printed and drawn.
        Feed.await();
        show(panchang, "panchang");
    }

    private static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name);
        print(root);
        // The width is exactly 1080 px and the height is unbounded, so the image holds the full
        // content height rather than one screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        // createBitmap rejects a zero height, so an empty layout still gets a 1-pixel-high image.
        Bitmap bitmap = Bitmap.createBitmap(root.getMeasuredWidth(), Math.max(1, root.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start/" + name + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + png.getAbsolutePath());
    }

    private static void print(View view) {
        // A view that is not visible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are skipped, and line breaks are flattened so that each view prints on one
        // line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
