package com.lorranor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorranor.server.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

/**
 * The app's start: Robolectric plays the phone. It starts the backend stand-in and points the app
 * at it, creates the application from the manifest, launches the manifest's launcher activity and
 * carries out commands, one a line, from the file or the ';'-separated text that -Drun gives, as a
 * user's fingers would:
 * click ID, type ID TEXT ("$sms": the last login code sent), back, menu ITEM-ID, wait MILLIS, screen, shot FILE.png (needs
 * -Drobolectric.graphicsMode=NATIVE, x86 only). Started and finished activities and shown dialogs
 * are followed the way a phone would.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {
    @Rule
    public final BackendRule backend = new BackendRule();
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private Application app;
    private int toastsSeen;

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle();
        screen();
        for (String line : commands()) {
            System.out.println("> " + line);
            execute(line.trim());
            settle();
            if (ShadowToast.shownToastCount() > toastsSeen) {
                toastsSeen = ShadowToast.shownToastCount();
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
        }
    }

    private List<String> commands() throws Exception {
        String run = System.getProperty("run", "");
        List<String> lines = new File(run).isFile()
                ? Files.readAllLines(new File(run).toPath(), StandardCharsets.UTF_8)
                : Arrays.asList(run.split(";"));
        List<String> commands = new ArrayList<>();
        for (String line : lines) {
            if (!line.trim().isEmpty() && !line.trim().startsWith("#")) {
                commands.add(line.trim());
            }
        }
        return commands;
    }

    private void execute(String line) throws Exception {
        String[] words = line.split("\\s+", 3);
        switch (words[0]) {
            case "click":
                find(words[1]).performClick();
                break;
            case "type":
                String text = words.length > 2 ? words[2] : "";
                // "$sms" types the login code the backend last sent, as read off the phone's SMS.
                ((TextView) find(words[1])).setText(text.equals("$sms") ? backend.backend().lastSentCode() : text);
                break;
            case "back":
                Dialog dialog = dialog();
                if (dialog != null) {
                    dialog.onBackPressed();
                } else {
                    top().onBackPressed();
                }
                break;
            case "menu":
                menu(id(words[1]));
                break;
            case "wait":
                long end = System.currentTimeMillis() + Long.parseLong(words[1]);
                while (System.currentTimeMillis() < end) {
                    Thread.sleep(20);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                    follow();
                }
                break;
            case "screen":
                screen();
                break;
            case "shot":
                View root = root();
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                try (OutputStream out = new FileOutputStream(words[1])) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                break;
            default:
                System.out.println("unknown command: " + words[0]);
        }
    }

    /** Runs what the main thread has to do, following activities, for about a quarter second of quiet. */
    private void settle() throws InterruptedException {
        for (int quiet = 0, i = 0; quiet < 10 && i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = follow() ? 0 : quiet + 1;
            Thread.sleep(25);
        }
    }

    /** Starts what the top activity started and closes what finished; true when something changed. */
    private boolean follow() {
        boolean changed = false;
        while (!stack.isEmpty()) {
            Intent next = shadowOf(top()).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(app).getNextStartedActivity();
            }
            if (next != null) {
                start(next);
            } else if (finished() != null) {
                ActivityController<? extends Activity> done = finished();
                System.out.println("finish: " + done.get().getClass().getName());
                boolean wasTop = done == stack.peek();
                stack.remove(done);
                done.pause().stop().destroy();
                if (wasTop && !stack.isEmpty()) {
                    stack.peek().restart().resume();
                }
            } else {
                break;
            }
            changed = true;
        }
        return changed;
    }

    private ActivityController<? extends Activity> finished() {
        for (ActivityController<? extends Activity> controller : stack) {
            if (controller.get().isFinishing()) {
                return controller;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
        System.out.println("start: " + (name != null ? name : intent));
        Class<? extends Activity> activity;
        try {
            activity = (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException | NullPointerException e) {
            return;  // another app, or a screen that is not in the build
        }
        if (!stack.isEmpty()) {
            stack.peek().pause().stop();
        }
        stack.push(Robolectric.buildActivity(activity, intent).setup());
    }

    private Activity top() {
        return stack.peek().get();
    }

    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private View root() {
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    private int id(String name) {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) {
            throw new IllegalArgumentException("no id " + name);
        }
        return id;
    }

    private View find(String name) {
        View view = root().findViewById(id(name));
        if (view == null) {
            view = top().findViewById(id(name));
        }
        if (view == null) {
            throw new IllegalArgumentException("not on screen: " + name);
        }
        return view;
    }

    /** A menu item: of a navigation view on the screen, else of the options menu. */
    private void menu(int id) throws Exception {
        for (View view : views(root(), new ArrayList<>())) {
            try {
                Menu menu = (Menu) view.getClass().getMethod("getMenu").invoke(view);
                if (menu != null && menu.findItem(id) != null) {
                    menu.performIdentifierAction(id, 0);
                    return;
                }
            } catch (NoSuchMethodException e) {
                // not a view with a menu
            }
        }
        shadowOf(top()).clickMenuItem(id);
    }

    private List<View> views(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private void screen() {
        Dialog dialog = dialog();
        System.out.println("== " + (stack.isEmpty() ? "(no activity)" : top().getClass().getName())
                + (dialog != null ? " + dialog " + dialog.getClass().getName() : ""));
        if (stack.isEmpty()) {
            return;
        }
        for (View view : views(root(), new ArrayList<>())) {
            if (!view.isShown()) {
                continue;
            }
            String id = view.getId() > 0 ? name(view.getId()) : "";
            String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
            if (!id.isEmpty() || !text.isEmpty()) {
                System.out.println("  " + id + "  " + view.getClass().getSimpleName()
                        + (text.isEmpty() ? "" : "  \"" + text.replace('\n', ' ') + "\""));
            }
        }
    }

    private String name(int id) {
        try {
            return app.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return "";
        }
    }
}
