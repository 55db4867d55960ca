/*
 * Starts Menu with nothing downloaded, on mobile and then on wifi alone, and checks the defaults
 * it writes, the three-entry list it reads and the default dictionary it loads.
 */
package app.universal.flashcards;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MenuStartTest extends AppTest {
    @Test
    public void firstRunWritesDefaultsReadsTheListAndLoadsTheDefaultDictionary() throws Exception {
        startMenu();
        assertEquals("English<>Spanish\r\nengspa.dfile\r\nENGLISH\r\nSPANISH\r\n2\r\nNOT SET\r\n", personalFile());
        assertEquals(3, Menu.loaddicts);
        assertEquals("Dictionary loaded", ShadowToast.getTextOfLatestToast());
        // The default dictionary gives 10 small records and 20 records in all; the last one,
        // dicRec[19], holds table and mesa.
        assertEquals(10, Menu.numl);
        assertEquals(20, Menu.num);
        assertEquals("table", Menu.dicRec[19].getName());
        assertEquals("mesa", Menu.dicRec[19].getType());
    }

    @Test
    public void startsOnWifiWithoutAMobileRadio() {
        wifiOnly();
        startMenu();
        assertEquals(3, Menu.loaddicts);
        assertEquals("Dictionary loaded", ShadowToast.getTextOfLatestToast());
    }
}
