package com.lorranor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.google.android.material.tabs.TabLayout;
import com.igexin.sdk.GTIntentService;
import com.lorranor.baselibs.network.MyHttp;
import com.lorranor.baselibs.network.rx.RxService;
import com.lorranor.server.Backend;
import com.lorranor.service.PushIntentService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * The phone under Robolectric, as the app's runner and the tests use it: starts the app from the
 * manifest's launcher, follows the activities it starts and finishes and the dialogs it shows, and
 * taps, types and presses back as a user's fingers would.
 */
public class Phone {
    public final Application app = RuntimeEnvironment.getApplication();
    /** What the app asked other apps to do (dial, share, pick a picture, ...). */
    public final List<Intent> outside = new ArrayList<>();
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    /** Starts the app as its launcher icon does, with the permissions it asks for allowed. */
    public Phone launch() throws Exception {
        // Fingers put the phone in touch mode, where only fields take the focus (and the keys).
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle();
        return this;
    }

    /**
     * Starts the app for the first time, agrees to the terms and logs in with the phone and the
     * code the backend sends to it, as a user does; ends on the main screen.
     */
    public Phone loginAs(Backend backend, String number) throws Exception {
        launch();
        click("common_dialog_confirm_tv");
        return login(backend, number);
    }

    /** Logs in from the account tab with the phone and the code the backend sends to it; ends on the main screen. */
    public Phone login(Backend backend, String number) throws Exception {
        menu("main_account");
        click("tv_account_login");
        type("et_login_number", number);
        click("getcode");
        type("et_login_code", backend.sentCode(number));
        click("chk_box");
        click("btn_login");
        if (!waitForScreen(com.lorranor.ui.activity.main.MainActivity.class)) {
            throw new AssertionError("not logged in: " + toast());
        }
        return this;
    }

    /**
     * Hands each push message the backend queued for the user to the app's push service, as Getui
     * would; answers how many there were.
     */
    public int push(Backend backend, int userId) throws InterruptedException {
        List<byte[]> payloads = backend.takePushes(userId);
        for (byte[] payload : payloads) {
            Robolectric.buildService(PushIntentService.class,
                    new Intent().putExtra(GTIntentService.PAYLOAD, payload)).create().startCommand(0, 1);
        }
        settle();
        return payloads.size();
    }

    /** A square picture of that size in the app's cache, as a gallery file to pick. */
    public File picture(String name, int size) throws IOException {
        File picture = new File(app.getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture;
    }

    /** Picks the file in the picture picker the app opened last. */
    public void pick(File file) throws InterruptedException {
        for (int i = outside.size() - 1; i >= 0; i--) {
            if (Intent.ACTION_GET_CONTENT.equals(outside.get(i).getAction())) {
                shadowOf(top()).receiveResult(outside.remove(i), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
                settle();
                return;
            }
        }
        throw new IllegalStateException("no picker open");
    }

    /**
     * Taps, or with long set presses and holds, the row at the position of the list; of a spinner,
     * picks that entry.
     */
    public void item(String listId, int position, boolean longPress) throws InterruptedException {
        View list = find(listId);
        if (list instanceof Spinner) {
            onScreen(list, listId);
            ((Spinner) list).setSelection(position);
        } else if (list instanceof AdapterView && !longPress) {
            AdapterView<?> adapterView = (AdapterView<?>) list;
            adapterView.performItemClick(onScreen(row(listId, position), listId), position,
                    adapterView.getAdapter().getItemId(position));
        } else if (longPress) {
            onScreen(row(listId, position), listId).performLongClick();
        } else {
            onScreen(row(listId, position), listId).performClick();
        }
        settle();
    }

    /** Taps the view of the id inside the row at the position of the list. */
    public void item(String listId, int position, String id) throws InterruptedException {
        tap(row(listId, position).findViewById(id(id)), id);
    }

    /** The row at the position of the list, scrolled into the list's box as a finger does. */
    public View row(String listId, int position) {
        View list = find(listId);
        View row;
        if (list instanceof RecyclerView) {
            RecyclerView recycler = (RecyclerView) list;
            if (recycler.findViewHolderForAdapterPosition(position) == null) {
                recycler.scrollToPosition(position);
                shadowOf(Looper.getMainLooper()).idle();
            }
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
            row = holder == null ? null : holder.itemView;
        } else {
            AdapterView<?> adapterView = (AdapterView<?>) list;
            if (position < adapterView.getFirstVisiblePosition() || position > adapterView.getLastVisiblePosition()) {
                adapterView.setSelection(position);
                shadowOf(Looper.getMainLooper()).idle();
            }
            row = adapterView.getChildAt(position - adapterView.getFirstVisiblePosition());
        }
        if (row == null) {
            throw new IllegalStateException("not on screen: " + listId + " " + position);
        }
        scrollTo(row);
        return row;
    }

    /** Scrolls the lists and scroll views around the view until all of it shows, as a finger does. */
    private static void scrollTo(View view) {
        if (view != null) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Taps child N of the view (a tag of a tag layout, a tab of a tab layout); of a view that shows
     * its pages in a pager (a banner), turns to page N and taps the page shown.
     */
    public void child(String id, int n) throws InterruptedException {
        ViewGroup group = (ViewGroup) find(id);
        if (group instanceof TabLayout) {
            TabLayout.Tab tab = ((TabLayout) group).getTabAt(n);
            tap(tab == null ? null : tab.view, id + " " + n);
            return;
        }
        if (group.getChildCount() == 1 && group.getChildAt(0) instanceof ViewPager) {
            ViewPager pager = (ViewPager) group.getChildAt(0);
            pager.setCurrentItem(n, false);
            pager.measure(View.MeasureSpec.makeMeasureSpec(pager.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(pager.getHeight(), View.MeasureSpec.EXACTLY));
            pager.layout(pager.getLeft(), pager.getTop(), pager.getRight(), pager.getBottom());
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                    tap(pager.getChildAt(i), id + " " + n);
                    return;
                }
            }
        }
        tap(group.getChildAt(n), id + " " + n);
    }

    /**
     * Taps the view as a finger does, scrolled into sight first; refused when it is not on the
     * screen, has no size or is not enabled.
     */
    public void tap(View view, String name) throws InterruptedException {
        scrollTo(view);
        onScreen(view, name).performClick();
        settle();
    }

    private static View onScreen(View view, String name) {
        if (view == null || !view.isShown() || view.getWidth() == 0 || view.getHeight() == 0
                || !view.getGlobalVisibleRect(new Rect())) {
            throw new IllegalStateException("not on screen: " + name);
        }
        if (!view.isEnabled()) {
            throw new IllegalStateException("not enabled: " + name);
        }
        return view;
    }

    /** Whether the view is on no page of a pager, or on the page the pager shows. */
    private boolean onCurrentPage(View view) {
        for (View child = view; child.getParent() instanceof View; child = (View) child.getParent()) {
            if (child.getParent() instanceof ViewPager) {
                ViewPager pager = (ViewPager) child.getParent();
                Object page = pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
                pager.getAdapter().finishUpdate(pager);
                View shown = page instanceof Fragment ? ((Fragment) page).getView() : (View) page;
                return child == shown;
            }
        }
        return true;
    }

    /** Taps the marker N (in the order they were put) of the map on the screen. */
    public void marker(int n) throws InterruptedException {
        for (View view : views(top().getWindow().getDecorView(), new ArrayList<>())) {
            if (view instanceof MapView) {
                BaiduMap map = ((MapView) view).getMap();
                map.clickMarker(map.getMarkers().get(n));
                settle();
                return;
            }
        }
        throw new IllegalStateException("no map on screen");
    }

    /**
     * Scrolls the list to its end while no server answers, then, with the server back, up a
     * little and to its end again.
     */
    public void scrollToEndOnceUnanswered(String id) throws InterruptedException {
        RecyclerView list = (RecyclerView) find(id);
        String appUrl = RxService.BASE_HHD_URL;
        RxService.BASE_HHD_URL = "http://127.0.0.1:1/HHD/";
        list.scrollBy(0, 100000);
        settle();
        RxService.BASE_HHD_URL = appUrl;
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        settle();
    }

    /** Pulls the list down to refresh it. */
    public void pull(String id) throws Exception {
        View layout = find(id);
        if (layout instanceof SmartRefreshLayout) {
            ((SmartRefreshLayout) layout).autoRefresh();
        } else {
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout) layout).setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        }
        settle();
    }

    public void click(String id) throws InterruptedException {
        tap(find(id), id);
    }

    /** Types the text into the field; into a search box, types it and presses search. */
    public void type(String id, String text) throws InterruptedException {
        View field = find(id);
        if (field instanceof SearchView) {
            ((SearchView) field).setQuery(text, true);
        } else {
            ((TextView) field).setText(text);
        }
        settle();
    }

    /** Presses the back key on the dialog or the screen in front. */
    public void back() throws InterruptedException {
        Dialog dialog = dialog();
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
            if (dialog != null) {
                dialog.dispatchKeyEvent(key);
            } else {
                top().dispatchKeyEvent(key);
            }
        }
        settle();
    }

    /**
     * A menu item: of a navigation view, which must be on the screen (a drawer open), else of the
     * options menu.
     */
    public void menu(String id) throws Exception {
        int item = id(id);
        boolean done = false;
        for (View view : views(root(), new ArrayList<>())) {
            try {
                Menu menu = (Menu) view.getClass().getMethod("getMenu").invoke(view);
                if (!done && menu != null && menu.findItem(item) != null) {
                    onScreen(view, id);
                    menu.performIdentifierAction(item, 0);
                    done = true;
                }
            } catch (NoSuchMethodException e) {
                // not a view with a menu
            }
        }
        if (!done) {
            shadowOf(top()).clickMenuItem(item);
        }
        settle();
    }

    /**
     * Lets the time pass, as it does on a phone, with the frames it draws meanwhile: what slides
     * or scrolls on its own (a drawer) moves on.
     */
    public void waitFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20);
            frame(20);
            follow();
        }
    }

    /**
     * Runs what the main thread has to do in that time, then what the frame drawn then does:
     * what slides or scrolls on its own (a drawer, a pager turning) moves on; true when it moved.
     */
    private boolean frame(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        boolean moved = false;
        if (!stack.isEmpty()) {
            for (View root : new View[]{top().getWindow().getDecorView(), root()}) {
                List<View> views = views(root, new ArrayList<>());
                long before = places(views);
                for (View view : views) {
                    view.computeScroll();
                }
                moved |= places(views) != before;
            }
        }
        return moved;
    }

    private static long places(List<View> views) {
        long places = 0;
        for (View view : views) {
            places = places * 31 + view.getLeft() * 7L + view.getTop() * 5L + view.getScrollX() * 3L + view.getScrollY();
        }
        return places;
    }

    /**
     * Runs what the main thread has to do as the time passes, following activities, until the
     * app's requests are answered, nothing slides, and about a quarter second has passed in quiet.
     */
    public void settle() throws InterruptedException {
        for (int quiet = 0, i = 0; quiet < 10 && i < 400; i++) {
            boolean moved = frame(25);
            quiet = follow() || moved || requestsInFlight() > 0 ? 0 : quiet + 1;
            Thread.sleep(25);
        }
    }

    /** How many of the app's requests to its server are still on their way. */
    private static int requestsInFlight() {
        try {
            Field builder = MyHttp.class.getDeclaredField("mBuilder");
            Field dispatcher = OkHttpClient.Builder.class.getDeclaredField("dispatcher");
            builder.setAccessible(true);
            dispatcher.setAccessible(true);
            return ((Dispatcher) dispatcher.get(builder.get(MyHttp.getmClient()))).runningCallsCount()
                    + OkHttpUtils.CLIENT.dispatcher().runningCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits, up to ten seconds, until the text of the view is the text. */
    public boolean waitForText(String id, String text) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            View view = root().findViewById(id(id)) == null ? null : find(id);
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
                return true;
            }
            settle();
        }
        return false;
    }

    /** Waits, up to ten seconds, until the activity of the class is on top. */
    public boolean waitForScreen(Class<? extends Activity> screen) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            if (!stack.isEmpty() && screen.isInstance(top())) {
                return true;
            }
            settle();
        }
        return false;
    }

    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public String text(String id) {
        return ((TextView) find(id)).getText().toString();
    }

    public Activity top() {
        return stack.peek().get();
    }

    /** The dialog in front: the last one shown that still shows. */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Starts what the activities started and closes what finished; true when something changed. */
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
                    deliverResult(done.get(), stack.peek().get());
                }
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

    /** Hands a finished activity's result to the one that started it for a result. */
    private void deliverResult(Activity finished, Activity below) {
        try {
            shadowOf(below).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                    shadowOf(finished).getResultIntent());
        } catch (RuntimeException e) {
            // not started for a result
        }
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
            outside.add(intent);  // another app, or a screen that is not in the build
            return;
        }
        if (!stack.isEmpty()) {
            stack.peek().pause().stop();
        }
        stack.push(Robolectric.buildActivity(activity, intent).setup());
    }

    /** The window in front: a popup that shows, else the dialog in front, else the screen. */
    public View root() {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            return popup.getContentView().getRootView();
        }
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    /** The id of the name; a number is an id the app gives in code. */
    public int id(String name) {
        if (name.matches("\\d+")) {
            return Integer.parseInt(name);
        }
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) {
            id = app.getResources().getIdentifier(name, "id", "android");
        }
        if (id == 0) {
            throw new IllegalArgumentException("no id " + name);
        }
        return id;
    }

    /**
     * The view of the id, in the dialog in front or else on the screen, one in sight (not behind
     * another tab or page) before a hidden one; the app's ids before Android's.
     */
    public View find(String name) {
        int[] ids = {id(name), app.getResources().getIdentifier(name, "id", "android")};
        View shown = null;
        View hidden = null;
        for (View root : new View[]{root(), top().getWindow().getDecorView()}) {
            for (int id : ids) {
                for (View view : views(root, new ArrayList<>())) {
                    if (id != 0 && view.getId() == id) {
                        if (view.isShown() && view.getGlobalVisibleRect(new Rect()) && onCurrentPage(view)) {
                            return view;
                        }
                        boolean better = shown == null || !onCurrentPage(shown) && onCurrentPage(view);
                        shown = better && view.isShown() ? view : shown;
                        hidden = hidden == null ? view : hidden;
                    }
                }
            }
        }
        if (hidden == null) {
            throw new IllegalArgumentException("not on screen: " + name);
        }
        return shown != null ? shown : hidden;
    }

    public List<View> views(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /** The foreground activity or dialog and each visible view: id, class, text. */
    public String screen() {
        Dialog dialog = dialog();
        StringBuilder out = new StringBuilder("== " + (stack.isEmpty() ? "(no activity)" : top().getClass().getName())
                + (dialog != null ? " + dialog " + dialog.getClass().getName() : "") + "\n");
        if (stack.isEmpty()) {
            return out.toString();
        }
        for (View view : views(root(), new ArrayList<>())) {
            if (!view.isShown()) {
                continue;
            }
            String id = view.getId() > 0 ? name(view.getId()) : "";
            String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
            if (!id.isEmpty() || !text.isEmpty()) {
                out.append("  ").append(id).append("  ").append(view.getClass().getSimpleName())
                        .append(text.isEmpty() ? "" : "  \"" + text.replace('\n', ' ') + "\"").append('\n');
            }
        }
        return out.toString();
    }

    private String name(int id) {
        try {
            return app.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return "";
        }
    }
}
