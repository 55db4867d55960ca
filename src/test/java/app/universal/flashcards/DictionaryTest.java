/*
 * Checks that Menu, when it starts, reads the dictionary named in personal.dfile from the download
 * folder for each of the three file layouts, and checks two ways loading fails.
 */
package app.universal.flashcards;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Menu loading the current dictionary. */
public class DictionaryTest extends AppTest {
    static String[] fields(WordRec word) {
        return new String[] {word.getName(), word.getType(), word.getTrans(), word.getPhon()};
    }

    @Test
    public void menuLoadsEachKindOfDictionaryFromTheDownloadFolder() throws Exception {
        // Offline, a successful load can only have read the local copy.
        offline(); // what loads can only come from the download folder
        String[][] cases = {
                {"engspa.dfile", "2", "hello|hola||", "table|mesa||"},
                {"engtha.dfile", "3", "water|น้ำ|nam|", "big|ใหญ่|yai|"},
                {"engfrtha.dfile", "4", "water|eau|น้ำ|nam", "big|grand|ใหญ่|yai"}};
        // Each case rewrites personal.dfile and starts Menu again. The split uses limit -1 so
        // trailing empty fields are kept: "hello|hola||" gives hello, hola, "", "", matching the
        // four getters.
        for (String[] c : cases) {
            startWith(c[0], c[1]);
            assertEquals("Dictionary loaded", ShadowToast.getTextOfLatestToast());
            assertArrayEquals(c[2].split("\\|", -1), fields(Menu.smallRec[0]));
            assertArrayEquals(c[3].split("\\|", -1), fields(Menu.dicRec[Menu.num - 1]));
        }
    }

    @Test
    public void menuRefusesAFileOutsideTheDownloadFolderAndNeedsTheNetworkForNoLocalCopy() throws Exception {
        // The file name leads out of the download folder, and the toast expected is a load error.
        personal("Escape", "../engspa.dfile", "ENGLISH", "SPANISH", "2", "Pat");
        startMenu();
        assertEquals("Dictionary load error", ShadowToast.getTextOfLatestToast());

        offline();
        personal("English<>Thai", "engtha.dfile", "ENGLISH", "THAI", "3", "Pat");
        startMenu();
        assertEquals("No Internet connection", ShadowToast.getTextOfLatestToast());
        // With no connection the count of listed dictionaries stays 0.
        assertEquals(0, Menu.loaddicts);
    }
}
