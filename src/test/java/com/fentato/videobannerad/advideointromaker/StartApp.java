package com.fentato.videobannerad.advideointromaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.time.Duration;
import java.util.Locale;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import com.google.android.gms.fonts.FontsProviderHost;
import server.BackendServer;

/**
 * The start (README): with the server stand-in up, launches the app as Android would (the
 * manifest's launcher intent, or a VIEW intent on -Dstart.uri), follows the activities it starts,
 * and writes target/start-screen.png and target/start-screen.txt (the visible texts).
 * Run with: mvn -B test -Dtest=StartApp [-Dstart.uri=https://videoapp.example/template/big-sale]
 */
@RunWith(StartApp.Runner.class)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer.start();
        FontsProviderHost.install();
        Activity activity = launch(System.getProperty("start.uri", ""));
        for (int i = 0; i < 3; i++) settle();
        for (int i = 0; i < 5; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            ResolveInfo info = next == null ? null : activity.getPackageManager().resolveActivity(next, 0);
            if (info == null || !info.activityInfo.packageName.equals(activity.getPackageName())) break;
            activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), next).setup().get();
            settle();
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintWriter out = new PrintWriter("target/start-screen.txt", "UTF-8")) {
            out.println(activity.getClass().getSimpleName());
            for (String text : visibleTexts(root, new java.util.ArrayList<>())) out.println(text);
        }
        System.out.println("Start screen: target/start-screen.png, target/start-screen.txt (" + activity.getClass().getSimpleName() + ")");
    }

    /**
     * Robolectric's runner in NATIVE graphics (real pixels in the PNG) where the native runtime has a
     * library for this machine (linux x86_64, mac), else in the default graphics mode.
     */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass, defaultInjector().bind(Properties.class, properties()).build());
        }

        static Properties properties() {
            Properties properties = new Properties();
            properties.putAll(System.getProperties());
            String os = System.getProperty("os.name").toLowerCase(Locale.ROOT);
            boolean x86 = System.getProperty("os.arch").matches("amd64|x86_64");
            if (os.startsWith("mac") || os.startsWith("linux") && x86) properties.setProperty("robolectric.graphicsMode", "NATIVE");
            return properties;
        }
    }

    /** Starts the activity Android would start for the launcher, or for a VIEW intent on uri. */
    public static Activity launch(String uri) throws Exception {
        // Frames come only as the clock moves (settle), so endless animations can't hold the looper.
        ShadowChoreographer.setPaused(true);
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = uri.isEmpty() ? RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(pkg, info.activityInfo.name);
        Activity activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent)
                .setup().get();
        settle();
        return activity;
    }

    /** Lets the main looper and the server's answers run for a while. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
    }

    /** Lets the looper run until the condition holds (10 s at most). */
    public static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Thread.sleep(25);
        }
    }

    public static java.util.List<String> visibleTexts(View view, java.util.List<String> texts) {
        if (!view.isShown()) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) visibleTexts(((ViewGroup) view).getChildAt(i), texts);
        }
        return texts;
    }
}
