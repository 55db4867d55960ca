package app.universal.flashcards;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import dictionaryserver.DictionaryServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Random;

/** Starts the app as Android does, with the dictionary server stand-in, from a clean state. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Menu keeps its quiz state in static fields, so every test resets them here instead of
     * counting on a new activity to do it.
     */
    @Before
    public void cleanState() throws Exception {
        DictionaryServer.start();
        Menu.level = 0;
        Menu.roman = 0;
        Menu.total = 0;
        Menu.numrev = 1;
        Menu.num = 0; // nothing loaded yet, as in a new process
        Menu.numl = 0;
        // A fixed seed makes the draws repeatable. Tests that check the draws seed it again
        // themselves.
        Menu.myRandom = new Random(7);
    }

    /**
     * Menu reads its dictionaries and personal.dfile from this folder.
     */
    static File download() {
        return new File(Environment.getExternalStorageDirectory(), "download");
    }

    /** Puts the stand-in's copy of a dictionary into the download folder. */
    static void downloaded(String file) throws Exception {
        download().mkdirs();
        // REPLACE_EXISTING lets a test copy the same file again, as the DictionaryTest loop does,
        // without a FileAlreadyExistsException.
        Files.copy(new File("stubs/data", file).toPath(), new File(download(), file).toPath(),
                StandardCopyOption.REPLACE_EXISTING);
    }

    /** Writes personal.dfile as the app does: name, file, lang1, lang2, length, nickname. */
    static void personal(String... lines) throws Exception {
        download().mkdirs();
        // Every line ends in CRLF, the last one too. Tests compare the whole file read back
        // against text in that form.
        Files.write(new File(download(), "personal.dfile").toPath(),
                (String.join("\r\n", lines) + "\r\n").getBytes("UTF-8"));
    }

    static String personalFile() throws Exception {
        return new String(Files.readAllBytes(new File(download(), "personal.dfile").toPath()), "UTF-8");
    }

    static Menu startMenu() {
        return Robolectric.buildActivity(Menu.class).setup().get();
    }

    /** Starts Menu with a downloaded dictionary as the current one. */
    static Menu startWith(String file, String length) throws Exception {
        downloaded(file);
        // Only the file and the length vary between callers. The names and the nickname are fixed.
        personal("A dictionary", file, "ENGLISH", "OTHER", length, "Pat");
        return startMenu();
    }

    /** Opens the dictionary screen from Menu's options menu. */
    static Buy openBuy(Menu menu) {
        shadowOf(menu).clickMenuItem(R.id.dict);
        // This takes the intent Menu started off the queue, so a second call returns the next one
        // or null. Buy is built from it to get the same extras.
        Intent intent = shadowOf(menu).getNextStartedActivity();
        return Robolectric.buildActivity(Buy.class, intent).setup().get();
    }

    static ShadowConnectivityManager connectivity() {
        return shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE));
    }

    /** A device without a mobile radio, connected through wifi. */
    static void wifiOnly() {
        // A null entry for TYPE_MOBILE stands for a device with no mobile radio.
        connectivity().setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        connectivity().setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** No network: mobile, the active one and the only one connected, drops. */
    static void offline() {
        connectivity().setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
    }
}
