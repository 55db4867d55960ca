/*
 * Opens the dictionary screen through Menu's options menu, with two dictionaries already in the
 * download folder, and checks how it lists, narrows and picks dictionaries and how it sets the
 * quiz options. Each test begins from the statics that AppTest's setup resets. Picking a row
 * rewrites personal.dfile, loads words into Menu's static arrays and finishes the screen. The
 * connectivity helpers decide whether a dictionary that is not on disk can be fetched.
 */
package app.universal.flashcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The dictionary screen, opened from Menu as the app does. */
public class BuyTest extends AppTest {
    Menu menu;
    Buy buy;
    ListView list;

    @Before
    public void openFromMenu() throws Exception {
        // No personal.dfile is written here, so Menu starts as on a first run; its defaults name
        // engspa.dfile as current, while engtha.dfile is only downloaded.
        downloaded("engspa.dfile"); // the current one
        downloaded("engtha.dfile");
        menu = startMenu();
        buy = openBuy(menu);
        list = buy.findViewById(R.id.list);
    }

    /**
     * Asks the adapter for a new view at that position, passing no view to reuse, so the text,
     * colour and typeface are exactly what the adapter sets.
     */
    TextView row(int position) {
        return (TextView) list.getAdapter().getView(position, null, list);
    }

    @Test
    public void listsTheDictionariesCurrentGreenDownloadedBlueAndStarredOthersRedItalic() {
        // There are three rows: the current dictionary, the other downloaded file and one that is
        // only on the server; only the two downloaded names end in an asterisk.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("English<>Spanish*", row(0).getText().toString());
        assertEquals(Color.GREEN, row(0).getCurrentTextColor());
        assertEquals("English<>Thai*", row(1).getText().toString());
        assertEquals(Color.BLUE, row(1).getCurrentTextColor());
        assertEquals("English<>French<>Thai", row(2).getText().toString());
        assertEquals(Color.RED, row(2).getCurrentTextColor());
        assertEquals(Typeface.ITALIC, row(2).getTypeface().getStyle());
        // The labels hold the current dictionary's two languages in order, and the nickname field
        // shows the default that the first run wrote.
        assertEquals("ENGLISH", ((TextView) buy.findViewById(R.id.french)).getText().toString());
        assertEquals("SPANISH", ((TextView) buy.findViewById(R.id.dutch)).getText().toString());
        assertEquals("NOT SET", ((TextView) buy.findViewById(R.id.nickname)).getText().toString());
    }

    @Test
    public void searchNarrowsTheListToNamesHoldingTheText() throws Exception {
        ((TextView) buy.findViewById(R.id.search)).setText(" THAI ");
        // The search text has padding and a different case, yet it is expected to match both names
        // that contain Thai.
        buy.findViewById(R.id.english).performClick();
        ListAdapter found = list.getAdapter();
        assertEquals(2, found.getCount());
        assertEquals("English<>Thai*", found.getItem(0));
        assertEquals("English<>French<>Thai", found.getItem(1));
        // Position 1 is English<>French<>Thai in the narrowed list but English<>Thai in the full
        // list, so the file name saved in personal.dfile shows which list the click used.
        shadowOf(list).performItemClick(1); // a click picks from the narrowed list
        assertTrue(personalFile().contains("\r\nengfrtha.dfile\r\n"));

        ((TextView) buy.findViewById(R.id.search)).setText("german");
        buy.findViewById(R.id.english).performClick();
        // When no name holds the text, the adapter is empty rather than going back to the full
        // list.
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void choosingADownloadedDictionaryLoadsItSavesTheChoiceAndCloses() throws Exception {
        shadowOf(list).performItemClick(1);
        // The saved name drops the asterisk the list shows, and the six lines keep the order name,
        // file, lang1, lang2, length, last field.
        assertEquals("English<>Thai\r\nengtha.dfile\r\nENGLISH\r\nTHAI\r\n3\r\nhttp://www.vocab.example/engtha\r\n",
                personalFile());
        assertEquals("Dictionary loaded", ShadowToast.getTextOfLatestToast());
        // The first small record of engtha keeps its romanisation in the trans field, and the file
        // holds 14 records.
        assertEquals("nam", Menu.smallRec[0].getTrans());
        assertEquals(14, Menu.num);
        // A dictionary read from the download folder needs no viewer, so no activity is started.
        assertEquals(null, shadowOf(buy).getNextStartedActivity());
        assertTrue(buy.isFinishing());
    }

    @Test
    public void choosingAnotherFetchesItFromTheServerAndHandsItToTheViewer() {
        shadowOf(list).performItemClick(2);
        assertEquals("Dictionary loaded", ShadowToast.getTextOfLatestToast());
        // The three-language file puts its second column in the type field, so grand in record 13
        // shows this file was the one read.
        assertEquals("grand", Menu.dicRec[13].getType());
        Intent viewer = shadowOf(buy).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        // The viewer gets the file's server address, not a path in the download folder.
        assertEquals("http://files.vendor.example/dicts/engfrtha.dfile", viewer.getDataString());
        assertTrue(buy.isFinishing());
    }

    @Test
    public void choosingAnotherOnWifiWithoutAMobileRadioFetchesIt() {
        // There is no mobile network info at all, yet the fetch must still go ahead over wifi.
        wifiOnly();
        shadowOf(list).performItemClick(2);
        assertEquals("Dictionary loaded", ShadowToast.getTextOfLatestToast());
        assertEquals(Intent.ACTION_VIEW, shadowOf(buy).getNextStartedActivity().getAction());
    }

    @Test
    public void choosingAnotherOfflineSaysSo() {
        // Mobile was the only connection and it drops, so nothing is fetched and no viewer starts;
        // the screen still finishes.
        offline();
        shadowOf(list).performItemClick(2);
        assertEquals("No Internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(buy).getNextStartedActivity());
        assertTrue(buy.isFinishing());
    }

    @Test
    public void thaiSwapsTheLabelsAndTheDirectionRomanAndLevelSetTheOptions() {
        TextView french = buy.findViewById(R.id.french);
        // Each click on thai toggles Menu.lingo between eng and thai and swaps the two language
        // labels.
        buy.findViewById(R.id.thai).performClick();
        assertEquals("thai", Menu.lingo);
        assertEquals("SPANISH", french.getText().toString());
        buy.findViewById(R.id.thai).performClick();
        assertEquals("eng", Menu.lingo);
        assertEquals("ENGLISH", french.getText().toString());

        // roman and level each toggle their Menu static between 0 and 1, starting from the 0 that
        // cleanState sets.
        buy.findViewById(R.id.roman).performClick();
        buy.findViewById(R.id.level).performClick();
        assertEquals(1, Menu.roman);
        assertEquals(1, Menu.level);
        buy.findViewById(R.id.roman).performClick();
        buy.findViewById(R.id.level).performClick();
        assertEquals(0, Menu.roman);
        assertEquals(0, Menu.level);
    }

    @Test
    public void quitSavesTheNicknameAndCloses() throws Exception {
        ((TextView) buy.findViewById(R.id.nickname)).setText("Pat");
        // Quit writes personal.dfile again; the typed nickname becomes the last line and the other
        // five lines stay those of the current dictionary.
        buy.findViewById(R.id.quit).performClick();
        assertEquals("English<>Spanish\r\nengspa.dfile\r\nENGLISH\r\nSPANISH\r\n2\r\nPat\r\n", personalFile());
        assertTrue(buy.isFinishing());
    }
}
