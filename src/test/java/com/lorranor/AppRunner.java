package com.lorranor;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lorranor.device.TyreTester;
import com.lorranor.server.Backend;
import com.lorranor.server.BackendRule;
import com.lorranor.utils.GetAppInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The app's start: Robolectric plays the phone. It starts the backend stand-in and points the app
 * at it, creates the application from the manifest, launches the manifest's launcher activity and
 * carries out commands, one a line, from the file or the ';'-separated text that -Drun gives, as a
 * user's fingers would: click ID, type ID TEXT ("$sms": the last login code sent; in a search box,
 * typed and searched), back,
 * menu ITEM-ID (a number for an item the app adds in code), item LIST-ID N [ID] (taps the row N
 * of the list, or the view ID in it), hold LIST-ID N (presses and holds it), pull ID (pulls a
 * list down to refresh it), marker N (taps the map's marker N), pick FILE (in the picture picker),
 * child ID N (a tag of a tag layout, a banner's page), page PAGER-ID N, push (the backend's push
 * messages for the user), paid (the order the user last took to a pay app), days N (pass for the
 * user's check-ins), wait MILLIS, screen, shot FILE.png (needs -Drobolectric.graphicsMode=NATIVE,
 * x86 only). A spinner's entry is picked with item, a tab with child; click and item look in the
 * popup or dialog in front first and scroll to the view; a view not on the screen, of no size or
 * not enabled can't be tapped, nor a closed drawer's menu item. Started and finished
 * activities, shown dialogs and toasts are followed. Bluetooth is on,
 * with the tyre tester "TPMS" paired and in reach (LF 2.5 bar/30 ℃, RF 2.4/31, RR 2.6/29, LR 2.5/30);
 * it answers each link the app opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void run() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice tester = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(tester).setName("TPMS");
        shadowOf(adapter).setBondedDevices(Collections.singleton(tester));
        TyreTester.inReach = new TyreTester(new double[]{2.5, 2.4, 2.6, 2.5}, new int[]{30, 31, 29, 30});
        Phone phone = new Phone().launch();
        System.out.print(phone.screen());
        int toasts = ShadowToast.shownToastCount();
        for (String line : commands()) {
            System.out.println("> " + line);
            execute(phone, line.split("\\s+", 3));
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("toast: " + phone.toast());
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

    /**
     * Marks the order the user last took to a pay app paid, a service order or a top-up, as the
     * pay provider's notice to the server would; the app's own pay flow still ends unpaid.
     */
    private void paid(int userId) {
        Backend server = backend.backend();
        String order = server.lastTakenToPay(userId);
        if (order == null) {
            System.out.println("nothing to pay");
        } else if (server.wallet().topUpNumbers(userId).contains(order)) {
            server.wallet().markTopUpPaid(userId, order);
        } else {
            server.shops().markPaid(order);
        }
    }

    private void execute(Phone phone, String[] words) throws Exception {
        switch (words[0]) {
            case "click":
                phone.click(words[1]);
                break;
            case "type":
                String text = words.length > 2 ? words[2] : "";
                phone.type(words[1], text.equals("$sms") ? backend.backend().lastSentCode() : text);
                break;
            case "back":
                phone.back();
                break;
            case "menu":
                phone.menu(words[1]);
                break;
            case "item":
            case "hold":
                String[] row = words[2].split("\\s+");
                if (row.length > 1) {
                    phone.item(words[1], Integer.parseInt(row[0]), row[1]);
                } else {
                    phone.item(words[1], Integer.parseInt(row[0]), words[0].equals("hold"));
                }
                break;
            case "marker":
                phone.marker(Integer.parseInt(words[1]));
                break;
            case "pull":
                phone.pull(words[1]);
                break;
            case "pick":
                phone.pick(new File(words[1]));
                break;
            case "child":
                phone.child(words[1], Integer.parseInt(words[2]));
                break;
            case "page":
                ((ViewPager) phone.find(words[1])).setCurrentItem(Integer.parseInt(words[2]), false);
                phone.settle();
                break;
            case "push":
                System.out.println("pushed: " + phone.push(backend.backend(), GetAppInfo.getCurrentUserId()));
                break;
            case "paid":
                paid(GetAppInfo.getCurrentUserId());
                break;
            case "days":
                backend.backend().campaigns().daysPass(GetAppInfo.getCurrentUserId(), Integer.parseInt(words[1]));
                break;
            case "wait":
                phone.waitFor(Long.parseLong(words[1]));
                break;
            case "screen":
                System.out.print(phone.screen());
                break;
            case "shot":
                View root = phone.root();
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
}
