/*
 * Runs a timed eight-choice vocabulary quiz on one Android screen, after loading a word list at
 * startup. onCreate reads or creates the saved dictionary choice in personal.dfile under the
 * download folder. When a network is up it also fetches the list of available dictionaries from
 * the server. It then parses the chosen word file, from storage or else from the server, into
 * smallRec and dicRec. The test button calls setWords, setWords3 or setWords4 according to the
 * dictionary's field count; these fill the choices through the matching checkrecords method, and a
 * CountDownTimer then lowers the bonus and marks wrong choices. A choice tap or the timer's end
 * calls test, which scores the question. All quiz state sits in static fields, and splitA and
 * splitB serve both as parse offsets and as countdown state.
 */
package app.universal.flashcards;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.StrictMode;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Random;

/**
 * The Activity that owns the quiz. Its views are kept in static fields so the static helpers
 * setWords, checkrecords and their variants can write to them without an instance.
 */
public class Menu extends Activity {
    // TextView shows the word and your percent
    static TextView question;
    /**
     * Shows the running score as "total / wrong". It is refreshed by the test button and by test.
     */
    static TextView percent;

    /**
     * test opens a new question and quit finishes the activity.
     */
    static Button test;
    static Button quit;
    /**
     * The eight answer buttons are slots 0 to 7 in the order A to H. correctSlot and the pick
     * fields use the same order.
     */
    static Button choiceA;
    static Button choiceB;
    static Button choiceC;
    static Button choiceD;
    static Button choiceE;
    static Button choiceF;
    static Button choiceG;
    static Button choiceH;
    /**
     * The marks beside each choice. They show "X" for a ruled-out choice, and test keeps the mark
     * of the correct slot hidden.
     */
    static TextView righta;
    static TextView rightb;
    static TextView rightc;
    static TextView rightd;
    static TextView righte;
    static TextView rightf;
    static TextView rightg;
    static TextView righth;

    /**
     * When this is 1, checkrecords3 and checkrecords4 show an alternate field in place of the
     * usual one. This class only reads it.
     */
    static int roman = 0;
    /**
     * When this is 1, questions draw from dicRec over num records; otherwise they draw from
     * smallRec over numl records. This class only reads it.
     */
    static int level = 0;
    /**
     * Per-slot flags, set to 1 once the countdown has put an X on that slot, so that onTick does
     * not pick the same slot twice. All eight are reset to 0 by the test button for each question.
     */
    static int seta = 0;
    static int setb = 0;
    static int setc = 0;
    static int setd = 0;
    static int sete = 0;
    static int setf = 0;
    static int setg = 0;
    static int seth = 0;

    /**
     * The record index drawn for each slot. checkrecords compares tot against each one to learn
     * which slots the current record fills. Draws are independent, so two slots can hold the same
     * index.
     */
    static int pickA = 0;
    static int pickB = 0;
    static int pickC = 0;
    static int pickD = 0;
    static int pickE = 0;
    static int pickF = 0;
    static int pickG = 0;
    static int pickH = 0;
    /**
     * The slot, from 0 to 7, that holds the asked word. Each setWords variant draws it with
     * nextInt(8) before filling the choices, and the choice listeners, onTick and test all read
     * it.
     */
    static int correctSlot = 0;
    /**
     * Scratch value for the slot drawn on each pass of onTick's marking loop.
     */
    static int randomSlot = 0;
    /**
     * Counts questions opened after a finished one. The setWords variants add 1 only when tested
     * is "b".
     */
    static int count = 0;
    /**
     * The points a correct tap earns. It is reset to 28 for each question and lowered on every
     * countdown tick.
     */
    static int bonus = 28;
    /**
     * Wrong answers, counting wrong taps, timeouts and questions left open when test is pressed
     * again. test ends the game once this passes four.
     */
    static int wrong = 0;
    /**
     * Sum of the bonus values earned. Game over resets it to 0.
     */
    public static int total = 0;
    /**
     * This class only assigns "q", so the checkrecords guards that test for "right" let every call
     * through.
     */
    static String answered;
    static String answer;

    /**
     * These fields describe the dictionary in use. onCreate gives them English-Spanish defaults,
     * and the first run writes them to personal.dfile.
     */
    public static String appname;
    public static String appfile;
    public static String applang1;
    public static String applang2;
    public static String applength;
    public static String appurl;
    /**
     * Absolute path of the download folder on external storage. Both personal.dfile and the
     * dictionary files are resolved against it.
     */
    public static String fullpath;

	/* sound and countdown for each question */
    static SoundPool soundPool;
    /**
     * Countdown for the open question. Each test button click creates a new one, and it is
     * cancelled when the question is answered, replaced or left through the menu.
     */
    static CountDownTimer timer;
    /**
     * Id of the last sample loaded. The load-complete listener plays this id, not the id it is
     * handed.
     */
    int soundID;

    /**
     * One generator is shared by the slot draw, the record picks and the tick marks.
     */
    static Random myRandom = new Random();

	/* general variables */

    public static int foundRec = 0;
    /**
     * While a dictionary line is parsed, these hold the field boundary offsets. During a question,
     * splitA is the next bonus drop and splitB counts ticks.
     */
    public static int splitA = 0;
    public static int splitB = 0;
    public static int splitC = 0;

    /**
     * The trimmed language names of the loaded dictionary, set near the end of onCreate.
     */
    static String lang1;
    static String lang2;
    /**
     * During loading these are parse scratch. During a question they hold the words of the correct
     * slot, and the question shows teach1 when lingo is "eng" and learn1 otherwise.
     */
    static String learn1;
    static String teach1;
    static String learn2;
    static String teach2;
    static String lingo;

    /**
     * The index of the record now being placed. Each setWords variant sets it before every
     * checkrecords call.
     */
    static int tot = 0;
    /**
     * The main word list, holding num entries. A file with more than 70000 main lines throws while
     * loading, which the catch reports as a load error.
     */
    public static WordRec[] dicRec = new WordRec[70000];
    /**
     * The words that come before the "xxxxx" marker line, numl entries, with room for 2500.
     */
    public static WordRec[] smallRec = new WordRec[2500];
    /**
     * A ring of the records shown in recent questions. It is written from index 1, and numrev is
     * the next index to write.
     */
    public static WordRec[] revRec = new WordRec[500];

    /**
     * Dictionaries listed by the server, stored from index 1 up to loaddicts. Index 0 is left
     * empty.
     */
    public static Dicts[] dicts = new Dicts[1000];
    /**
     * This class uses only index 1, which holds the selected dictionary.
     */
    public static Dicts[] personal = new Dicts[5];

    /**
     * Entry counts of dicRec and smallRec. The test button refuses to open a question while the
     * active one is 0.
     */
    public static int num = 0;
    public static int numl = 0;
    /**
     * Starts at 1 and wraps back to 1, so revRec index 0 is not written here.
     */
    public static int numrev = 1;
    /**
     * "a" while a question is open, "b" before the first question and after scoring. It is only
     * assigned these literals, and the tests on it use == on references, so any new assignment
     * must use the same literals.
     */
    static String tested;
    /**
     * Number of records read from the server list into dicts.
     */
    public static int loaddicts = 0;

    /**
     * Sets up the whole screen in a fixed order: views, saved dictionary choice, server list, word
     * file, styling, sound and listeners. The word lists must be filled before the test button can
     * draw records from them.
     */
    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);

        // permitAll lets the blocking URL reads below run on the main thread. Under a default
        // policy those reads throw NetworkOnMainThreadException, which the catch blocks would show
        // as failure toasts.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();

        StrictMode.setThreadPolicy(policy);
        setContentView(R.layout.learn);

        //Setup menu button
        try {
            // Reflection forces the platform's cached permanent-menu-key flag to false, so the
            // menu from onCreateOptionsMenu is offered through the overflow even on devices with a
            // hardware menu key. If the field is absent, getDeclaredField throws, the trace is
            // printed and startup goes on.
            ViewConfiguration config = ViewConfiguration.get(this);
            Field menuKeyField = ViewConfiguration.class
                    .getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Views are bound first because the rest of onCreate and every static helper writes to
        // these fields.
        question = findViewById(R.id.question);
        test = findViewById(R.id.test);
        quit = findViewById(R.id.quit);

        choiceA = findViewById(R.id.a);
        choiceB = findViewById(R.id.b);
        choiceC = findViewById(R.id.c);
        choiceD = findViewById(R.id.d);
        choiceE = findViewById(R.id.e);
        choiceF = findViewById(R.id.f);
        choiceG = findViewById(R.id.g);
        choiceH = findViewById(R.id.h);

        righta = findViewById(R.id.righta);
        rightb = findViewById(R.id.rightb);
        rightc = findViewById(R.id.rightc);
        rightd = findViewById(R.id.rightd);
        righte = findViewById(R.id.righte);
        rightf = findViewById(R.id.rightf);
        rightg = findViewById(R.id.rightg);
        righth = findViewById(R.id.righth);

        question.setBackgroundColor(Color.LTGRAY);
        question.setFocusable(false);

        percent = findViewById(R.id.percent);

        // Defaults to the two-field English-Spanish dictionary. These values stand unless
        // personal.dfile names another file.
        lingo = "eng";
        applang1 = "ENGLISH";
        applang2 = "SPANISH";
        appname = "English<>Spanish";
        appfile = "engspa.dfile";
        applength = "2";
        appurl = "NOT SET";
        // The child "/download/" resolves under the storage root, and fullpath is rebuilt from the
        // folder's name. For example, a root of /storage/emulated/0 gives
        // /storage/emulated/0/download.
        File root = Environment.getExternalStorageDirectory();
        final File file = new File(root, "/download/");
        fullpath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/" + file.getName();

        // If the folder exists, only a toast is shown. Otherwise the defaults are set again and
        // the folder is created, so that personal.dfile can be written next.
        if (file.exists()) {
            Toast.makeText(getBaseContext(),
                    "Loading personal settings", Toast.LENGTH_SHORT).show();
        } else {
            applang1 = "ENGLISH";
            applang2 = "SPANISH";
            appname = "English<>Spanish";
            appfile = "engspa.dfile";
            applength = "2";
            appurl = "NOT SET";
            file.mkdirs();
        }
        // personal.dfile holds records of six lines each: name, file, first language, second
        // language, field count and url.
        File myFile = new File(fullpath + "/personal.dfile");
        if (myFile.exists()) {
            try {
                FileInputStream fIn = new FileInputStream(myFile);
                BufferedReader myReader = new BufferedReader(
                        new InputStreamReader( fIn));
                String aDataRow = "";
                // Each record read replaces personal[1] and appfile, so when there are several
                // records the last one wins.
                while ((aDataRow = myReader.readLine()) != null) {
                    Dicts.name = aDataRow.trim();
                    Dicts.file = myReader.readLine();
                    Dicts.lang1 = myReader.readLine();
                    Dicts.lang2 = myReader.readLine();
                    Dicts.length = myReader.readLine();

                    Dicts.url = myReader.readLine();
                    personal[1] = new Dicts(Dicts.name, Dicts.file, Dicts.lang1,
                            Dicts.lang2, Dicts.length, Dicts.url);
                    appfile = Dicts.file;
                }
                myReader.close();
                fIn.close();
            } catch (Exception e) {
                // something went wrong so reset to a default
                // engspa
                applang1 = "ENGLISH";
                applang2 = "SPANISH";
                appname = "English<>Spanish";
                appfile = "engspa.dfile";
                applength = "2";
                appurl = "NOT SET";
                personal[1] = new Dicts(appname, appfile, applang1,
                        applang2, applength, appurl);
                Toast.makeText(getBaseContext(),
                        "No dictionary preference setting default",
                        Toast.LENGTH_SHORT).show();

            }
        } else {
			/* no personal settings so create file with defaults first run */

            try {
                // First run: the defaults are written in the same six-line layout with CRLF line
                // ends, which readLine strips when the file is read back.
                FileOutputStream fOuts = new FileOutputStream(myFile);

                OutputStreamWriter myOutWriters = new OutputStreamWriter(
                        fOuts);
                myOutWriters.append(appname);
                myOutWriters.append("\r\n");
                myOutWriters.append(appfile);
                myOutWriters.append("\r\n");
                myOutWriters.append(applang1);
                myOutWriters.append("\r\n");
                myOutWriters.append(applang2);
                myOutWriters.append("\r\n");
                myOutWriters.append(applength);
                myOutWriters.append("\r\n");
                myOutWriters.append(appurl);
                myOutWriters.append("\r\n");
                myOutWriters.close();
                fOuts.close();
                // personal[1] is set after both streams close. The catch below sets the same
                // defaults on a write failure, so this branch sets personal[1] either way.
                personal[1] = new Dicts(appname, appfile, applang1,
                        applang2, applength, appurl);
            } catch (Exception e) {
                applang1 = "ENGLISH";
                applang2 = "SPANISH";
                appname = "English<>Spanish";
                appfile = "engspa.dfile";
                applength = "2";
                appurl = "NOT SET";
                personal[1] = new Dicts(appname, appfile, applang1,
                        applang2, applength, appurl);
                Toast.makeText(getBaseContext(),
                        "No dictionary preference setting default",
                        Toast.LENGTH_SHORT).show();

            }
        }

		/* read in the list of dictionaries */

        Toast.makeText(getBaseContext(), "Loading dictionary",
                Toast.LENGTH_SHORT).show();
        // Reset so that dicts is refilled from index 1; the counter is raised before each store.
        loaddicts = 0;
        // Mobile and Wi-Fi are checked separately. connected treats a null NetworkInfo for a
        // missing network type as not connected.
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connected(conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE))
                || connected(conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI))) {
            // The server list uses the same six-line record layout as personal.dfile. For example,
            // twelve lines give loaddicts 2, with entries in dicts[1] and dicts[2]. A failure part
            // way through shows a toast and keeps the entries already stored.
            try (InputStream fIn = new URL(
                        "http://files.vocab.example/data/dictios.dfile")
                        .openStream()) {
                BufferedReader myReader = new BufferedReader(
                        new InputStreamReader( fIn));
                String aDataRow = "";
                while ((aDataRow = myReader.readLine()) != null) {
                    loaddicts++;
                    Dicts.name = aDataRow.trim();
                    Dicts.file = myReader.readLine();
                    Dicts.lang1 = myReader.readLine();
                    Dicts.lang2 = myReader.readLine();
                    Dicts.length = myReader.readLine();
                    Dicts.url = myReader.readLine();
                    dicts[loaddicts] = new Dicts(Dicts.name, Dicts.file,
                            Dicts.lang1, Dicts.lang2, Dicts.length,
                            Dicts.url);
                }
            } catch (Exception e) {
                Toast.makeText(getBaseContext(),
                        "No dictionary preference setting default",
                        Toast.LENGTH_SHORT).show();
            }
        }

        // and load the current dictionary; the first characters of each
        // line encode the offsets of its fields
        personal[1].getAll();
        // Dicts.url, Dicts.file and Dicts.length are read right after getAll, so the code relies
        // on getAll to load them from personal[1].
        appurl = Dicts.url.trim();
        // The file name is joined to fullpath. isInFolder compares canonical paths, so a name that
        // resolves outside the download folder, such as one starting with "../", is refused with a
        // load error before anything is opened.
        File myCurrent = new File(fullpath + "/" + Dicts.file);
        if (!isInFolder(new File(fullpath), myCurrent)) {
            Toast.makeText(getBaseContext(), "Dictionary load error",
                    Toast.LENGTH_SHORT).show();
        } else if (myCurrent.exists()) {
            // try-with-resources closes fIn when the block ends, even after the explicit close
            // calls below.
            try (FileInputStream fIn = new FileInputStream(myCurrent)) {
                BufferedReader myReader = new BufferedReader(
                        new InputStreamReader( fIn));
                // The first line of the file is skipped. The second line is trimmed and starts the
                // small list. A file with fewer than two lines makes trim throw, and that is
                // reported as a load error.
                myReader.readLine();
                String aDataRow = myReader.readLine().trim();
                numl = 0;
                // The branch is chosen by the digit in the dictionary's length field: 2, 3 or 4
                // fields per line.
                if (Dicts.length.contains("2")) {
                    // Lines go into smallRec until one contains "xxxxx". That marker line is not
                    // stored, and the next loop reads from the line after it. If there is no
                    // marker, readLine returns null, indexOf throws, and the load error toast
                    // appears, keeping what was already read.
                    while (aDataRow.indexOf("xxxxx") == -1) {
                        splitA = aDataRow.substring(0, 1).charAt(0);
                        splitB = aDataRow.substring(1, 2).charAt(0);
                        // For two fields, the code of the first character minus 64 is the index
                        // where the second field starts, and the first field runs from index 2.
                        // For example, a leading 'K' (75) gives 11, so learn1 is characters 2 to
                        // 10 and teach1 runs from 11 to the end.
                        splitA = splitA - 64;
                        splitB = splitB - 67;
                        learn1 = aDataRow.substring(2, splitA);
                        teach1 = aDataRow.substring(splitA);
                        smallRec[numl] = new WordRec(learn1, teach1,
                                "", "");
                        numl++;
                        aDataRow = myReader.readLine();
                    }
                    // num is reset, and every remaining line up to the end of the file goes into
                    // dicRec with the same decoding.
                    num = 0;
                    while ((aDataRow = myReader.readLine()) != null) {
                        splitA = aDataRow.substring(0, 1).charAt(0);
                        splitB = aDataRow.substring(1, 2).charAt(0);
                        splitA = splitA - 64;
                        splitB = splitB - 67;
                        learn1 = aDataRow.substring(2, splitA);
                        teach1 = aDataRow.substring(splitA);
                        dicRec[num] = new WordRec(learn1, teach1, "", "");
                        num++;
                    }
                }
                if (Dicts.length.contains("3")) {
                    // For three fields, both leading characters minus 64 give the starts of the
                    // second and third fields. For example, 'H' and 'M' give 8 and 13, so the
                    // fields are 2 to 7, 8 to 12, and 13 onward.
                    while (aDataRow.indexOf("xxxxx") == -1) {
                        splitA = aDataRow.substring(0, 1).charAt(0);
                        splitB = aDataRow.substring(1, 2).charAt(0);
                        splitA = splitA - 64;
                        splitB = splitB - 64;
                        learn1 = aDataRow.substring(2, splitA);
                        teach1 = aDataRow.substring(splitA, splitB);
                        learn2 = aDataRow.substring(splitB);
                        smallRec[numl] = new WordRec(learn1, teach1,
                                learn2, "");
                        numl++;
                        aDataRow = myReader.readLine();
                    }
                    num = 0;
                    while ((aDataRow = myReader.readLine()) != null) {
                        splitA = aDataRow.substring(0, 1).charAt(0);
                        splitB = aDataRow.substring(1, 2).charAt(0);
                        splitA = splitA - 64;
                        splitB = splitB - 64;
                        learn1 = aDataRow.substring(2, splitA);
                        teach1 = aDataRow.substring(splitA, splitB);
                        learn2 = aDataRow.substring(splitB);
                        dicRec[num] = new WordRec(learn1, teach1, learn2, "");
                        num++;
                    }
                }
                if (Dicts.length.contains("4")) {
                    // For four fields, three leading characters are read and the offsets use 63,
                    // because the first field starts at index 3. For example, 'F', 'J' and 'N'
                    // (70, 74, 78) give 7, 11 and 15, so the fields are 3 to 6, 7 to 10, 11 to 14,
                    // and 15 onward.
                    while (aDataRow.indexOf("xxxxx") == -1) {
                        splitA = aDataRow.substring(0, 1).charAt(0);
                        splitB = aDataRow.substring(1, 2).charAt(0);
                        splitC = aDataRow.substring(2, 3).charAt(0);
                        splitA = splitA - 63;
                        splitB = splitB - 63;
                        splitC = splitC - 63;
                        learn1 = aDataRow.substring(3, splitA);
                        teach1 = aDataRow.substring(splitA, splitB);
                        learn2 = aDataRow.substring(splitB, splitC);
                        teach2 = aDataRow.substring(splitC);
                        smallRec[numl] = new WordRec(learn1, teach1,
                                learn2, teach2);
                        numl++;
                        aDataRow = myReader.readLine();
                    }
                    num = 0;
                    while ((aDataRow = myReader.readLine()) != null) {
                        splitA = aDataRow.substring(0, 1).charAt(0);
                        splitB = aDataRow.substring(1, 2).charAt(0);
                        splitC = aDataRow.substring(2, 3).charAt(0);
                        splitA = splitA - 63;
                        splitB = splitB - 63;
                        splitC = splitC - 63;
                        learn1 = aDataRow.substring(3, splitA);
                        teach1 = aDataRow.substring(splitA, splitB);
                        learn2 = aDataRow.substring(splitB, splitC);
                        teach2 = aDataRow.substring(splitC);
                        dicRec[num] = new WordRec(learn1, teach1, learn2,
                                teach2);
                        num++;
                    }
                }
                myReader.close();
                fIn.close();
                // Reached only when every line parsed without throwing.
                Toast.makeText(getBaseContext(), "Dictionary loaded",
                        Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                Toast.makeText(getBaseContext(), "Dictionary load error",
                        Toast.LENGTH_SHORT).show();
            }
        } else {
			/* dictionary file not on storage so read it from the server */
            File vocabFile = new File(fullpath + "/dictos.dfile");
            // The word file is not on storage, so it is parsed straight from the server stream,
            // fetched by the same file name, using the same layout rules.
            personal[1].getAll();
            if (connected(conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE))
                    || connected(conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI))) {
                try (InputStream fIn = new URL(
                            "http://files.vocab.example/data/" + Dicts.file)
                            .openStream()) {
                    BufferedReader myReader = new BufferedReader(
                            new InputStreamReader( fIn));

                    myReader.readLine();
                    String aDataRow = myReader.readLine().trim();
                    numl = 0;
                    // These three branches repeat the local reader. A change to the line format
                    // has to be made in both places.
                    if (Dicts.length.contains("2")) {
                        while (aDataRow.indexOf("xxxxx") == -1) {
                            splitA = aDataRow.substring(0, 1).charAt(0);
                            splitB = aDataRow.substring(1, 2).charAt(0);
                            splitA = splitA - 64;
                            splitB = splitB - 67;
                            learn1 = aDataRow.substring(2, splitA);
                            teach1 = aDataRow.substring(splitA);
                            smallRec[numl] = new WordRec(learn1, teach1,
                                    "", "");
                            numl++;
                            aDataRow = myReader.readLine();
                        }
                        num = 0;
                        while ((aDataRow = myReader.readLine()) != null) {
                            splitA = aDataRow.substring(0, 1).charAt(0);
                            splitB = aDataRow.substring(1, 2).charAt(0);
                            splitA = splitA - 64;
                            splitB = splitB - 67;
                            learn1 = aDataRow.substring(2, splitA);
                            teach1 = aDataRow.substring(splitA);
                            dicRec[num] = new WordRec(learn1, teach1, "", "");
                            num++;
                        }
                    }
                    if (Dicts.length.contains("3")) {
                        while (aDataRow.indexOf("xxxxx") == -1) {
                            splitA = aDataRow.substring(0, 1).charAt(0);
                            splitB = aDataRow.substring(1, 2).charAt(0);
                            splitA = splitA - 64;
                            splitB = splitB - 64;
                            learn1 = aDataRow.substring(2, splitA);
                            teach1 = aDataRow.substring(splitA, splitB);
                            learn2 = aDataRow.substring(splitB);
                            smallRec[numl] = new WordRec(learn1, teach1,
                                    learn2, "");
                            numl++;
                            aDataRow = myReader.readLine();
                        }
                        num = 0;
                        while ((aDataRow = myReader.readLine()) != null) {
                            splitA = aDataRow.substring(0, 1).charAt(0);
                            splitB = aDataRow.substring(1, 2).charAt(0);
                            splitA = splitA - 64;
                            splitB = splitB - 64;
                            learn1 = aDataRow.substring(2, splitA);
                            teach1 = aDataRow.substring(splitA, splitB);
                            learn2 = aDataRow.substring(splitB);
                            dicRec[num] = new WordRec(learn1, teach1, learn2,
                                    "");
                            num++;
                        }
                    }
                    if (Dicts.length.contains("4")) {
                        while (aDataRow.indexOf("xxxxx") == -1) {
                            splitA = aDataRow.substring(0, 1).charAt(0);
                            splitB = aDataRow.substring(1, 2).charAt(0);
                            splitC = aDataRow.substring(2, 3).charAt(0);
                            splitA = splitA - 63;
                            splitB = splitB - 63;
                            splitC = splitC - 63;
                            learn1 = aDataRow.substring(3, splitA);
                            teach1 = aDataRow.substring(splitA, splitB);
                            learn2 = aDataRow.substring(splitB, splitC);
                            teach2 = aDataRow.substring(splitC);
                            smallRec[numl] = new WordRec(learn1, teach1,
                                    learn2, teach2);
                            numl++;
                            aDataRow = myReader.readLine();
                        }
                        num = 0;
                        while ((aDataRow = myReader.readLine()) != null) {
                            splitA = aDataRow.substring(0, 1).charAt(0);
                            splitB = aDataRow.substring(1, 2).charAt(0);
                            splitC = aDataRow.substring(2, 3).charAt(0);
                            splitA = splitA - 63;
                            splitB = splitB - 63;
                            splitC = splitC - 63;
                            learn1 = aDataRow.substring(3, splitA);
                            teach1 = aDataRow.substring(splitA, splitB);
                            learn2 = aDataRow.substring(splitB, splitC);
                            teach2 = aDataRow.substring(splitC);
                            dicRec[num] = new WordRec(learn1, teach1, learn2,
                                    teach2);
                            num++;
                        }
                    }
                    myReader.close();
                    fIn.close();
                    Toast.makeText(getBaseContext(), "Dictionary loaded",
                            Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(getBaseContext(), "Dictionary load error",
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                // With no local file and no network, the lists keep their earlier counts (0 in a
                // fresh process), and the test button then returns without doing anything.
                Toast.makeText(getBaseContext(), "No Internet connection",
                        Toast.LENGTH_SHORT).show();
            }
        }
        // The language names come from the selected dictionary once loading is over, whatever
        // branch ran.
        personal[1].getAll();
        lang1 = Dicts.lang1.trim();
        lang2 = Dicts.lang2.trim();

		/* initialise the colors font stuff sounds etc. */

        answered = "q";
        learn1 = "";
        teach1 = "";
        count = 0;
        wrong = 0;
        lingo = "eng";
        question.setTextColor(Color.RED);
        choiceA.setTextColor(Color.BLUE);
        choiceB.setTextColor(Color.BLUE);
        choiceC.setTextColor(Color.BLUE);
        choiceD.setTextColor(Color.BLUE);
        choiceE.setTextColor(Color.BLUE);
        choiceF.setTextColor(Color.BLUE);
        choiceG.setTextColor(Color.BLUE);
        choiceH.setTextColor(Color.BLUE);
        righta.setTextColor(Color.RED);
        rightb.setTextColor(Color.RED);
        rightc.setTextColor(Color.RED);
        rightd.setTextColor(Color.RED);
        righte.setTextColor(Color.RED);
        rightf.setTextColor(Color.RED);
        rightg.setTextColor(Color.RED);
        righth.setTextColor(Color.RED);

        // "b" marks that no question is open, so the first setWords call counts it and then opens
        // one.
        tested = "b";
        choiceA.setText("");
        choiceB.setText("");
        choiceC.setText("");
        choiceD.setText("");
        choiceE.setText("");
        choiceF.setText("");
        choiceG.setText("");
        choiceH.setText("");
        question.setText("New to Start");
        // Marks stay hidden until a tick or an answer reveals them.
        righta.setVisibility(View.INVISIBLE);
        rightb.setVisibility(View.INVISIBLE);
        rightc.setVisibility(View.INVISIBLE);
        rightd.setVisibility(View.INVISIBLE);
        righte.setVisibility(View.INVISIBLE);
        rightf.setVisibility(View.INVISIBLE);
        rightg.setVisibility(View.INVISIBLE);
        righth.setVisibility(View.INVISIBLE);

        righta.setText("");
        rightb.setText("");
        rightc.setText("");
        rightd.setText("");
        righte.setText("");
        rightf.setText("");
        rightg.setText("");
        righth.setText("");

		/* play each sound as soon as it has loaded */

        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        soundPool
                .setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                    @Override
                    public void onLoadComplete( SoundPool soundPool,
                                                int sampleId, int status ) {
                        // Plays soundID rather than sampleId, so the most recently requested
                        // sample is the one heard. Left and right volume are 20, priority 1, no
                        // loop, normal rate.
                        soundPool.play(soundID, 20, 20, 1, 0, 1f);
                    }
                });

		/*
		 * start a new question: pick random records, fill the choices and
		 * start the countdown
		 */

        test.setOnClickListener(new View.OnClickListener() {
            // Opens a new question: it settles any open one, fills the choices and starts a fresh
            // countdown.
            public void onClick( View v ) {
                // nothing to ask until a dictionary has loaded
                if (level == 1 ? num == 0 : numl == 0) {
                    return;
                }
                // tested being "a" here means the last question got no answer. It counts as wrong,
                // plays the miss sound, and its timer is cancelled before a new one replaces it.
                // This path does not check for game over; test does.
                if (tested == "a") {
                    /*
						 * happens if touch screen during selection
						 * a little penalty assumed to be a wrong guess 
						 */
                    wrong++;
                    soundID = soundPool.load(Menu.this, R.raw.same, 1);
                    timer.cancel();
                }
                // Refreshed here so that the penalty above shows at once.
                percent.setText("" + total + " / " + wrong);

                // Each setWords variant writes eight revRec entries. From 491 the last write lands
                // on index 498, which fits in 500 slots; from 492 the index is reset to 1 first.
                if (numrev > 491) {
                    numrev = 1;
                }
                // The digit in the dictionary's length field picks the setWords variant that
                // matches how the lines were parsed.
                if (Dicts.length.contains("2")) {
                    setWords();
                }
                if (Dicts.length.contains("3")) {
                    setWords3();
                }
                if (Dicts.length.contains("4")) {
                    setWords4();
                }

                /*
					 * bonus is what is added to your score on a correct
					 * guess; splitA is how much it drops on the next tick
					 * and splitB counts the ticks before wrong choices
					 * start being marked
					 */

                bonus = 28;
                splitA = 7;
                splitB = 0;

                // Marks and their flags from the last question are cleared before the new
                // countdown can set any.
                righta.setText("");
                rightb.setText("");
                rightc.setText("");
                rightd.setText("");
                righte.setText("");
                rightf.setText("");
                rightg.setText("");
                righth.setText("");

                seta = 0;
                setb = 0;
                setc = 0;
                setd = 0;
                sete = 0;
                setf = 0;
                setg = 0;
                seth = 0;

				/*
				 * 18 second countdown ticking every 2.5 seconds; each tick
				 * lowers the bonus and marks one more wrong choice
				 */

                timer = new CountDownTimer(18000, 2500) {
                    @Override
                    public void onTick( long millisUntilFinished ) {
                        // The drop shrinks by one each tick because splitA is lowered right after
                        // it is used.
                        bonus = bonus - splitA;
                        splitA--;
                        // On the first tick splitB is 0, so no mark is made. From the second tick
                        // on, the loop draws slots until it finds an unmarked slot that is not
                        // correctSlot, marks it with X and breaks, which adds one X per tick.
                        while (splitB > 0) {
                            randomSlot = myRandom.nextInt(8);
                            if (randomSlot == 0 && seta == 0
                                    && correctSlot != 0) {
                                seta = 1;
                                righta.setText("X");
                                righta.setVisibility(View.VISIBLE);
                                break;
                            }
                            if (randomSlot == 1 && setb == 0
                                    && correctSlot != 1) {
                                setb = 1;
                                rightb.setText("X");
                                rightb.setVisibility(View.VISIBLE);
                                break;
                            }
                            if (randomSlot == 2 && setc == 0
                                    && correctSlot != 2) {
                                setc = 1;
                                rightc.setText("X");
                                rightc.setVisibility(View.VISIBLE);
                                break;
                            }
                            if (randomSlot == 3 && setd == 0
                                    && correctSlot != 3) {
                                setd = 1;
                                rightd.setText("X");
                                rightd.setVisibility(View.VISIBLE);
                                break;
                            }
                            if (randomSlot == 4 && sete == 0
                                    && correctSlot != 4) {
                                sete = 1;
                                righte.setText("X");
                                righte.setVisibility(View.VISIBLE);
                                break;
                            }
                            if (randomSlot == 5 && setf == 0
                                    && correctSlot != 5) {
                                setf = 1;
                                rightf.setText("X");
                                rightf.setVisibility(View.VISIBLE);
                                break;
                            }
                            if (randomSlot == 6 && setg == 0
                                    && correctSlot != 6) {
                                setg = 1;
                                rightg.setText("X");
                                rightg.setVisibility(View.VISIBLE);
                                break;
                            }
                            if (randomSlot == 7 && seth == 0
                                    && correctSlot != 7) {
                                seth = 1;
                                righth.setText("X");
                                righth.setVisibility(View.VISIBLE);
                                break;
                            }
                        }
                        // Raised after marking, which is why marking starts on the second tick.
                        splitB++;
                    }

                    // When time runs out, the question is scored as a wrong answer through
                    // test(1).
                    @Override
                    public void onFinish() {
                        // counting down finished
                        test(1);
                    }
                };
                timer.start();
            }
        });

		/*
		 * each choice checks whether it holds the correct answer
		 */

        choiceA.setOnClickListener(new View.OnClickListener() {
            public void onClick( View v ) {
                // This button is slot 0, so any other correctSlot makes the tap wrong. The other
                // seven buttons follow the same pattern for slots 1 to 7.
                if (correctSlot != 0) {
                    test(1);
                } else {
                    test(0);
                }
            }
        });

        choiceB.setOnClickListener(new View.OnClickListener() {
            public void onClick( View v ) {
                // Slot 1; a tap here is right only when correctSlot is 1.
                if (correctSlot != 1) {
                    test(1);
                } else {
                    test(0);
                }
            }
        });

        choiceC.setOnClickListener(new View.OnClickListener() {
            public void onClick( View v ) {
                // Slot 2, scored the same way as the buttons above.
                if (correctSlot != 2) {
                    test(1);
                } else {
                    test(0);
                }
            }
        });

        choiceD.setOnClickListener(new View.OnClickListener() {
            public void onClick( View v ) {
                if (correctSlot != 3) {
                    test(1);
                } else {
                    test(0);
                }
            }
        });

        choiceE.setOnClickListener(new View.OnClickListener() {
            public void onClick( View v ) {
                if (correctSlot != 4) {
                    test(1);
                } else {
                    test(0);
                }
            }
        });

        choiceF.setOnClickListener(new View.OnClickListener() {
            public void onClick( View v ) {
                if (correctSlot != 5) {
                    test(1);
                } else {
                    test(0);
                }
            }
        });

        choiceG.setOnClickListener(new View.OnClickListener() {
            public void onClick( View v ) {
                if (correctSlot != 6) {
                    test(1);
                } else {
                    test(0);
                }
            }
        });

        choiceH.setOnClickListener(new View.OnClickListener() {
            public void onClick( View v ) {
                if (correctSlot != 7) {
                    test(1);
                } else {
                    test(0);
                }
            }
        });

        // Exit
        quit.setOnClickListener(new View.OnClickListener() {
            public void onClick( View v ) {
                // Closes the activity, and onDestroy then cancels an open countdown and releases
                // the sound pool.
                finish();
            }
        });

    }

    /**
     * A null NetworkInfo, returned for a network type the device lacks, counts as not connected.
     */
    static boolean connected( NetworkInfo info ) {
        return info != null && info.getState() == NetworkInfo.State.CONNECTED;
    }

    /**
     * The timer is cancelled only while a question is open. The static sound pool is released, so
     * its samples are freed with the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tested == "a") {
            timer.cancel();
        }
        soundPool.release();
    }

    private static boolean isInFolder( File base, File target ) {
        // Canonical paths resolve ".." and links on both sides. Adding the separator stops a
        // sibling such as /download2/x from matching /download, and a target equal to the base
        // itself fails. An IOException while resolving returns false.
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            return targetPath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

	/* fill the choice whose pick matches the current record */

    private static void checkrecords( String english, String thai,
                                      String roman, String phone ) {
        // Each setWords variant calls this once per pick, with tot set to that pick's index. Every
        // slot whose pick equals tot shows this record, so a repeated index fills several slots
        // with the same word.
        if (answered != "right") {
            if (tot == pickA) {
                // Only the correct slot copies its words into teach1 and learn1. setWords shows
                // them as the question after all eight calls.
                if (correctSlot == 0) {
                    teach1 = english;
                    learn1 = thai;
                }
                // With lingo "eng", the choice shows the second field and the question shows the
                // first; otherwise the roles are swapped.
                if (lingo == "eng") {
                    choiceA.setText(thai);
                } else {
                    choiceA.setText(english);
                }
            }
            // Slots B to H repeat slot A's steps with their own pick and slot number.
            if (tot == pickB) {
                if (correctSlot == 1) {
                    teach1 = english;
                    learn1 = thai;
                }
                if (lingo == "eng") {
                    choiceB.setText(thai);
                } else {
                    choiceB.setText(english);
                }
            }
            if (tot == pickC) {
                if (correctSlot == 2) {
                    teach1 = english;
                    learn1 = thai;
                }
                if (lingo == "eng") {
                    choiceC.setText(thai);
                } else {
                    choiceC.setText(english);
                }
            }
            if (tot == pickD) {
                if (correctSlot == 3) {
                    teach1 = english;
                    learn1 = thai;
                }
                if (lingo == "eng") {
                    choiceD.setText(thai);
                } else {
                    choiceD.setText(english);
                }
            }
            if (tot == pickE) {
                if (correctSlot == 4) {
                    teach1 = english;
                    learn1 = thai;
                }
                if (lingo == "eng") {
                    choiceE.setText(thai);
                } else {
                    choiceE.setText(english);
                }
            }
            if (tot == pickF) {
                if (correctSlot == 5) {
                    teach1 = english;
                    learn1 = thai;
                }
                if (lingo == "eng") {
                    choiceF.setText(thai);
                } else {
                    choiceF.setText(english);
                }
            }
            if (tot == pickG) {
                if (correctSlot == 6) {
                    teach1 = english;
                    learn1 = thai;
                }
                if (lingo == "eng") {
                    choiceG.setText(thai);
                } else {
                    choiceG.setText(english);
                }
            }
            if (tot == pickH) {
                if (correctSlot == 7) {
                    teach1 = english;
                    learn1 = thai;
                }
                if (lingo == "eng") {
                    choiceH.setText(thai);
                } else {
                    choiceH.setText(english);
                }
            }
        }
    }

    /**
     * Scores the open question: outcome 1 is wrong and 0 is right. It is called from the choice
     * buttons and from the timer's onFinish.
     */
    private void test(int outcome) {

        // you touched the screen. cancel the clock and write the answers.

        timer.cancel();
        // Every mark gets its "X" text first. The visibility steps below then decide which ones
        // show.
        righta.setText("X");
        rightb.setText("X");
        rightc.setText("X");
        rightd.setText("X");
        righte.setText("X");
        rightf.setText("X");
        rightg.setText("X");
        righth.setText("X");

        // "b" means the question was already scored or never opened, so later taps only cancel the
        // timer and reset the marks' text.
        if (tested != "b") {

			/*
			 * If outcome is 1 then you made an incorrect guess otherwise
			 * you got it right.
			 */

            if (outcome == 1) {
                wrong++;
                soundID = soundPool.load(this, R.raw.same, 1);
            } else {
                // The bonus is taken at the moment of the tap. For example, a right tap after two
                // ticks adds 15.
                total = total + bonus;
                soundID = soundPool.load(this, R.raw.ting, 1);
            }

 /** show all the red choice texts **/

            righta.setVisibility(View.VISIBLE);
            rightb.setVisibility(View.VISIBLE);
            rightc.setVisibility(View.VISIBLE);
            rightd.setVisibility(View.VISIBLE);
            righte.setVisibility(View.VISIBLE);
            rightf.setVisibility(View.VISIBLE);
            rightg.setVisibility(View.VISIBLE);
            righth.setVisibility(View.VISIBLE);
             /** hide the mark on the correct choice **/
            if (correctSlot == 0) {
                righta.setVisibility(View.INVISIBLE);
            }
            if (correctSlot == 1) {
                rightb.setVisibility(View.INVISIBLE);
            }
            if (correctSlot == 2) {
                rightc.setVisibility(View.INVISIBLE);
            }
            if (correctSlot == 3) {
                rightd.setVisibility(View.INVISIBLE);
            }
            if (correctSlot == 4) {
                righte.setVisibility(View.INVISIBLE);
            }
            if (correctSlot == 5) {
                rightf.setVisibility(View.INVISIBLE);
            }
            if (correctSlot == 6) {
                rightg.setVisibility(View.INVISIBLE);
            }
            if (correctSlot == 7) {
                righth.setVisibility(View.INVISIBLE);
            }

            // Closes the question, so a second tap or a late onFinish scores nothing more.
            tested = "b";
            percent.setText("" + total + " / " + wrong);
            // More than four wrong ends the game. After getAll, the first 17 characters of
            // Dicts.url go in as the nick parameter and total as the score. For example, a
            // 20-character value keeps its first 17. Scores is then started.
            if (wrong > 4) {
                personal[1].getAll();
                if (Dicts.url.length() > 17) {
                    Dicts.url = Dicts.url.substring(0, 17);
                }
                Toast.makeText(getBaseContext(), "GAME OVER",
                        Toast.LENGTH_LONG).show();
                Dicts.url = "http://www.wordscores.example/posths.php?nick="
                        + Dicts.url + "&score=" + total;
                Intent intent = new Intent();
                intent.setClassName("app.universal.flashcards",
                        "app.universal.flashcards.Scores");
                startActivity(intent);
                // startActivity returns at once, so both counters are reset while the Scores
                // screen is opening, and the next game starts from zero.
                wrong = 0;
                total = 0;
            }
        }
    }

    /**
     * Opens a question for two-field dictionaries. It hides the marks, draws correctSlot, picks
     * eight records from the active list, records each in revRec and lets checkrecords fill the
     * slots, then shows the question.
     */
    private static void setWords() {
        // clear the display to the next line
        righta.setVisibility(View.INVISIBLE);
        rightb.setVisibility(View.INVISIBLE);
        rightc.setVisibility(View.INVISIBLE);
        rightd.setVisibility(View.INVISIBLE);
        righte.setVisibility(View.INVISIBLE);
        rightf.setVisibility(View.INVISIBLE);
        rightg.setVisibility(View.INVISIBLE);
        righth.setVisibility(View.INVISIBLE);

        // A question is counted only if the previous one was finished.
        if (tested == "b") {
            count++;
        }
        tot = 0;
        // tested is set to "a" to mark the question open. correctSlot is drawn before any filling,
        // so checkrecords knows which slot's words to copy.
        tested = "a";
        correctSlot = myRandom.nextInt(8);

        choiceA.setText("");
        choiceB.setText("");
        choiceC.setText("");
        choiceD.setText("");
        choiceE.setText("");
        choiceF.setText("");
        choiceG.setText("");
        choiceH.setText("");

        // Both lists are filled by the loader in onCreate, and the test button has already checked
        // that the matching count is above 0.
        if (level == 1) {
            pickA = myRandom.nextInt(num);
            pickB = myRandom.nextInt(num);
            pickC = myRandom.nextInt(num);
            pickD = myRandom.nextInt(num);
            pickE = myRandom.nextInt(num);
            pickF = myRandom.nextInt(num);
            pickG = myRandom.nextInt(num);
            pickH = myRandom.nextInt(num);

            // The code relies on getAll to place the record's fields in WordRec.str to str3; a
            // copy of them is logged in revRec before the slot is filled.
            dicRec[pickA].getAll();
            revRec[numrev] = new WordRec(WordRec.str, WordRec.str1,
                    WordRec.str2, WordRec.str3);
            numrev++;
            // Wraps revRec at 499 so that eight writes in a row stay inside the 500-entry array.
            if (numrev == 499) {
                numrev = 1;
            }

            // tot has to match the pick just loaded, or checkrecords would fill no slot with it.
            tot = pickA;
            checkrecords(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3);

            dicRec[pickB].getAll();
            revRec[numrev] = new WordRec(WordRec.str, WordRec.str1,
                    WordRec.str2, WordRec.str3);
            numrev++;
            if (numrev == 499) {
                numrev = 1;
            }
            tot = pickB;
            checkrecords(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3);

            dicRec[pickC].getAll();
            revRec[numrev] = new WordRec(WordRec.str, WordRec.str1,
                    WordRec.str2, WordRec.str3);
            numrev++;
            if (numrev == 499) {
                numrev = 1;
            }
            tot = pickC;
            checkrecords(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3);

            dicRec[pickD].getAll();
            revRec[numrev] = new WordRec(WordRec.str, WordRec.str1,
                    WordRec.str2, WordRec.str3);
            numrev++;
            if (numrev == 499) {
                numrev = 1;
            }
            tot = pickD;
            checkrecords(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3);

            dicRec[pickE].getAll();
            revRec[numrev] = new WordRec(WordRec.str, WordRec.str1,
                    WordRec.str2, WordRec.str3);
            numrev++;
            if (numrev == 499) {
                numrev = 1;
            }
            tot = pickE;
            checkrecords(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3);

            dicRec[pickF].getAll();
            revRec[numrev] = new WordRec(WordRec.str, WordRec.str1,
                    WordRec.str2, WordRec.str3);
            numrev++;
            if (numrev == 499) {
                numrev = 1;
            }
            tot = pickF;
            checkrecords(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3);

            dicRec[pickG].getAll();
            revRec[numrev] = new WordRec(WordRec.str, WordRec.str1,
                    WordRec.str2, WordRec.str3);
            numrev++;
            if (numrev == 499) {
                numrev = 1;
            }
            tot = pickG;
            checkrecords(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3);

            dicRec[pickH].getAll();
            revRec[numrev] = new WordRec(WordRec.str, WordRec.str1,
                    WordRec.str2, WordRec.str3);
            numrev++;
            if (numrev == 499) {
                numrev = 1;
            }
            tot = pickH;
            checkrecords(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3);
        } else {
            // The same draws as above, taken from smallRec over its numl entries.
            pickA = myRandom.nextInt(numl);
            pickB = myRandom.nextInt(numl);
            pickC = myRandom.nextInt(numl);
            pickD = myRandom.nextInt(numl);
            pickE = myRandom.nextInt(numl);
            pickF = myRandom.nextInt(numl);
            pickG = myRandom.nextInt(numl);
            pickH = myRandom.nextInt(numl);

            smallRec[pickA].getAll();
            revRec[numrev] = new WordRec(WordRec.str, WordRec.str1,
                    WordRec.str2, WordRec.str3);
            numrev++;
            if (numrev == 499) {
                numrev = 1;
            }
            tot = pickA;
            checkrecords(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3);

            smallRec[pickB].getAll();
            revRec[numrev] = new WordRec(WordRec.str, WordRec.str1,
                    WordRec.str2, WordRec.str3);
            numrev++;
            if (numrev == 499) {
                numrev = 1;
            }
            tot = pickB;
            checkrecords(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3);

            smallRec[pickC].getAll();
            revRec[numrev] = new WordRec(WordRec.str, WordRec.str1,
                    WordRec.str2, WordRec.str3);
            numrev++;
            if (numrev == 499) {
                numrev = 1;
            }
            tot = pickC;
            checkrecords(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3);

            smallRec[pickD].getAll();
            revRec[numrev] = new WordRec(WordRec.str, WordRec.str1,
                    WordRec.str2, WordRec.str3);
            numrev++;
            if (numrev == 499) {
                numrev = 1;
            }
            tot = pickD;
            checkrecords(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3);

            smallRec[pickE].getAll();
            revRec[numrev] = new WordRec(WordRec.str, WordRec.str1,
                    WordRec.str2, WordRec.str3);
            numrev++;
            if (numrev == 499) {
                numrev = 1;
            }
            tot = pickE;
            checkrecords(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3);

            smallRec[pickF].getAll();
            revRec[numrev] = new WordRec(WordRec.str, WordRec.str1,
                    WordRec.str2, WordRec.str3);
            numrev++;
            if (numrev == 499) {
                numrev = 1;
            }
            tot = pickF;
            checkrecords(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3);

            smallRec[pickG].getAll();
            revRec[numrev] = new WordRec(WordRec.str, WordRec.str1,
                    WordRec.str2, WordRec.str3);
            numrev++;
            if (numrev == 499) {
                numrev = 1;
            }
            tot = pickG;
            checkrecords(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3);

            smallRec[pickH].getAll();
            revRec[numrev] = new WordRec(WordRec.str, WordRec.str1,
                    WordRec.str2, WordRec.str3);
            numrev++;
            if (numrev == 499) {
                numrev = 1;
            }
            tot = pickH;
            checkrecords(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3);
        }

        // The question is set only after all eight calls, because the correct slot can be filled
        // by any of them.
        if (lingo == "eng") {
            question.setText(teach1);
        } else {
            question.setText(learn1);
        }
        // Buttons are made visible in case other code hid them. Their text was cleared and then
        // refilled above.
        choiceA.setVisibility(View.VISIBLE);
        choiceB.setVisibility(View.VISIBLE);
        choiceC.setVisibility(View.VISIBLE);
        choiceD.setVisibility(View.VISIBLE);
        choiceE.setVisibility(View.VISIBLE);
        choiceF.setVisibility(View.VISIBLE);
        choiceG.setVisibility(View.VISIBLE);
        choiceH.setVisibility(View.VISIBLE);
    }

    /**
     * Works as checkrecords does, except that when roman is 1 the third field replaces the second
     * for both the choice and learn1.
     */
    private static void checkrecords3( String english, String thai,
                                       String phonetic ) {
        if (answered != "right") {
            if (roman == 1) {
                thai = phonetic;
            }
            if (tot == pickA) {
                if (correctSlot == 0) {
                    teach1 = english;
                    learn1 = thai;
                }
                if (lingo == "eng") {
                    choiceA.setText(thai);
                } else {
                    choiceA.setText(english);
                }
            }
            if (tot == pickB) {
                if (correctSlot == 1) {
                    teach1 = english;
                    learn1 = thai;
                }
                if (lingo == "eng") {
                    choiceB.setText(thai);
                } else {
                    choiceB.setText(english);
                }
            }
            if (tot == pickC) {
                if (correctSlot == 2) {
                    teach1 = english;
                    learn1 = thai;
                }
                if (lingo == "eng") {
                    choiceC.setText(thai);
                } else {
                    choiceC.setText(english);
                }
            }
            if (tot == pickD) {
                if (correctSlot == 3) {
                    teach1 = english;
                    learn1 = thai;
                }
                if (lingo == "eng") {
                    choiceD.setText(thai);
                } else {
                    choiceD.setText(english);
                }
            }
            if (tot == pickE) {
                if (correctSlot == 4) {
                    teach1 = english;
                    learn1 = thai;
                }
                if (lingo == "eng") {
                    choiceE.setText(thai);
                } else {
                    choiceE.setText(english);
                }
            }
            if (tot == pickF) {
                if (correctSlot == 5) {
                    teach1 = english;
                    learn1 = thai;
                }
                if (lingo == "eng") {
                    choiceF.setText(thai);
                } else {
                    choiceF.setText(english);
                }
            }
            if (tot == pickG) {
                if (correctSlot == 6) {
                    teach1 = english;
                    learn1 = thai;
                }
                if (lingo == "eng") {
                    choiceG.setText(thai);
                } else {
                    choiceG.setText(english);
                }
            }
            if (tot == pickH) {
                if (correctSlot == 7) {
                    teach1 = english;
                    learn1 = thai;
                }
                if (lingo == "eng") {
                    choiceH.setText(thai);
                } else {
                    choiceH.setText(english);
                }
            }
        }

    }

    /**
     * Opens a question for three-field dictionaries, in the same steps as setWords. Here numrev
     * does not wrap; the test button's reset above 491 keeps it in range.
     */
    private static void setWords3() {
        // clear the display to the next line

        righta.setVisibility(View.INVISIBLE);
        rightb.setVisibility(View.INVISIBLE);
        rightc.setVisibility(View.INVISIBLE);
        rightd.setVisibility(View.INVISIBLE);
        rightf.setVisibility(View.INVISIBLE);
        rightg.setVisibility(View.INVISIBLE);
        righth.setVisibility(View.INVISIBLE);
        righte.setVisibility(View.INVISIBLE);

        if (tested == "b") {
            count++;
        }
        tot = 0;
        tested = "a";
        correctSlot = myRandom.nextInt(8);

        choiceA.setText("");
        choiceB.setText("");
        choiceC.setText("");
        choiceD.setText("");
        choiceE.setText("");
        choiceF.setText("");
        choiceG.setText("");
        choiceH.setText("");

        if (level == 1) {
            pickA = myRandom.nextInt(num);
            pickB = myRandom.nextInt(num);
            pickC = myRandom.nextInt(num);
            pickD = myRandom.nextInt(num);
            pickE = myRandom.nextInt(num);
            pickF = myRandom.nextInt(num);
            pickG = myRandom.nextInt(num);
            pickH = myRandom.nextInt(num);

            dicRec[pickA].getAll();
            revRec[numrev] = new WordRec(WordRec.str, WordRec.str1,
                    WordRec.str2, "");
            numrev++;

            tot = pickA;
            // Passes three fields; the fourth field of the record is not used in this format.
            checkrecords3(WordRec.str, WordRec.str1, WordRec.str2);

            dicRec[pickB].getAll();
            revRec[numrev] = new WordRec(WordRec.str, WordRec.str1,
                    WordRec.str2, "");
            numrev++;
            tot = pickB;
            checkrecords3(WordRec.str, WordRec.str1, WordRec.str2);

            dicRec[pickC].getAll();
            revRec[numrev] = new WordRec(WordRec.str, WordRec.str1,
                    WordRec.str2, "");
            numrev++;
            tot = pickC;
            checkrecords3(WordRec.str, WordRec.str1, WordRec.str2);

            dicRec[pickD].getAll();
            revRec[numrev] = new WordRec(WordRec.str, WordRec.str1,
                    WordRec.str2, "");
            numrev++;
            tot = pickD;
            checkrecords3(WordRec.str, WordRec.str1, WordRec.str2);

            dicRec[pickE].getAll();
            revRec[numrev] = new WordRec(WordRec.str, WordRec.str1,
                    WordRec.str2, "");
            numrev++;
            tot = pickE;
            checkrecords3(WordRec.str, WordRec.str1, WordRec.str2);

            dicRec[pickF].getAll();
            revRec[numrev] = new WordRec(WordRec.str, WordRec.str1,
                    WordRec.str2, "");
            numrev++;
            tot = pickF;
            checkrecords3(WordRec.str, WordRec.str1, WordRec.str2);

            dicRec[pickG].getAll();
            revRec[numrev] = new WordRec(WordRec.str, WordRec.str1,
                    WordRec.str2, "");
            numrev++;
            tot = pickG;
            checkrecords3(WordRec.str, WordRec.str1, WordRec.str2);

            dicRec[pickH].getAll();
            revRec[numrev] = new WordRec(WordRec.str, WordRec.str1,
                    WordRec.str2, "");
            numrev++;
            tot = pickH;
            checkrecords3(WordRec.str, WordRec.str1, WordRec.str2);
        } else {
            pickA = myRandom.nextInt(numl);
            pickB = myRandom.nextInt(numl);
            pickC = myRandom.nextInt(numl);
            pickD = myRandom.nextInt(numl);
            pickE = myRandom.nextInt(numl);
            pickF = myRandom.nextInt(numl);
            pickG = myRandom.nextInt(numl);
            pickH = myRandom.nextInt(numl);

            smallRec[pickA].getAll();
            revRec[numrev] = new WordRec(WordRec.str, WordRec.str1,
                    WordRec.str2, "");
            numrev++;
            tot = pickA;
            checkrecords3(WordRec.str, WordRec.str1, WordRec.str2);

            smallRec[pickB].getAll();
            revRec[numrev] = new WordRec(WordRec.str, WordRec.str1,
                    WordRec.str2, "");
            numrev++;
            tot = pickB;
            checkrecords3(WordRec.str, WordRec.str1, WordRec.str2);

            smallRec[pickC].getAll();
            revRec[numrev] = new WordRec(WordRec.str, WordRec.str1,
                    WordRec.str2, "");
            numrev++;
            tot = pickC;
            checkrecords3(WordRec.str, WordRec.str1, WordRec.str2);

            smallRec[pickD].getAll();
            revRec[numrev] = new WordRec(WordRec.str, WordRec.str1,
                    WordRec.str2, "");
            numrev++;
            tot = pickD;
            checkrecords3(WordRec.str, WordRec.str1, WordRec.str2);

            smallRec[pickE].getAll();
            revRec[numrev] = new WordRec(WordRec.str, WordRec.str1,
                    WordRec.str2, "");
            numrev++;
            tot = pickE;
            checkrecords3(WordRec.str, WordRec.str1, WordRec.str2);

            smallRec[pickF].getAll();
            revRec[numrev] = new WordRec(WordRec.str, WordRec.str1,
                    WordRec.str2, "");
            numrev++;
            tot = pickF;
            checkrecords3(WordRec.str, WordRec.str1, WordRec.str2);

            smallRec[pickG].getAll();
            revRec[numrev] = new WordRec(WordRec.str, WordRec.str1,
                    WordRec.str2, "");
            numrev++;
            tot = pickG;
            checkrecords3(WordRec.str, WordRec.str1, WordRec.str2);

            smallRec[pickH].getAll();
            revRec[numrev] = new WordRec(WordRec.str, WordRec.str1,
                    WordRec.str2, "");
            numrev++;
            tot = pickH;
            checkrecords3(WordRec.str, WordRec.str1, WordRec.str2);
        }

        if (lingo == "eng") {
            question.setText(teach1);
        } else {
            question.setText(learn1);
        }
        choiceA.setVisibility(View.VISIBLE);
        choiceB.setVisibility(View.VISIBLE);
        choiceC.setVisibility(View.VISIBLE);
        choiceD.setVisibility(View.VISIBLE);
        choiceE.setVisibility(View.VISIBLE);
        choiceF.setVisibility(View.VISIBLE);
        choiceG.setVisibility(View.VISIBLE);
        choiceH.setVisibility(View.VISIBLE);
    }

    /**
     * Same slot filling as checkrecords. When roman is 1 it swaps in an alternate field: the
     * fourth argument replaces the third when lingo is "eng", and the second replaces the first
     * otherwise.
     */
    private static void checkrecords4( String english, String french,
                                       String thai, String phone ) {
        if (answered != "right") {
            if (roman == 1) {
                if (lingo == "eng") {
                    thai = phone;
                } else {
                    english = french;
                }
            }
            if (tot == pickA) {
                if (correctSlot == 0) {
                    teach1 = english;
                    learn1 = thai;
                }
                if (lingo == "eng") {
                    choiceA.setText(thai);
                } else {
                    choiceA.setText(english);
                }
            }
            if (tot == pickB) {
                if (correctSlot == 1) {
                    teach1 = english;
                    learn1 = thai;
                }
                if (lingo == "eng") {
                    choiceB.setText(thai);
                } else {
                    choiceB.setText(english);
                }
            }
            if (tot == pickC) {
                if (correctSlot == 2) {
                    teach1 = english;
                    learn1 = thai;
                }
                if (lingo == "eng") {
                    choiceC.setText(thai);
                } else {
                    choiceC.setText(english);
                }
            }
            if (tot == pickD) {
                if (correctSlot == 3) {
                    teach1 = english;
                    learn1 = thai;
                }
                if (lingo == "eng") {
                    choiceD.setText(thai);
                } else {
                    choiceD.setText(english);
                }
            }
            if (tot == pickE) {
                if (correctSlot == 4) {
                    teach1 = english;
                    learn1 = thai;
                }
                if (lingo == "eng") {
                    choiceE.setText(thai);
                } else {
                    choiceE.setText(english);
                }
            }
            if (tot == pickF) {
                if (correctSlot == 5) {
                    teach1 = english;
                    learn1 = thai;
                }
                if (lingo == "eng") {
                    choiceF.setText(thai);
                } else {
                    choiceF.setText(english);
                }
            }
            if (tot == pickG) {
                if (correctSlot == 6) {
                    teach1 = english;
                    learn1 = thai;
                }
                if (lingo == "eng") {
                    choiceG.setText(thai);
                } else {
                    choiceG.setText(english);
                }
            }
            if (tot == pickH) {
                if (correctSlot == 7) {
                    teach1 = english;
                    learn1 = thai;
                }
                if (lingo == "eng") {
                    choiceH.setText(thai);
                } else {
                    choiceH.setText(english);
                }
            }
        }

    }

    /**
     * Opens a question for four-field dictionaries, following setWords3. With lingo "eng", the
     * question shows the first field and the choices show the third, or the fourth when roman is
     * 1.
     */
    private static void setWords4() {
        // clear the display to the next line
        righta.setVisibility(View.INVISIBLE);
        rightb.setVisibility(View.INVISIBLE);
        rightc.setVisibility(View.INVISIBLE);
        rightd.setVisibility(View.INVISIBLE);
        rightf.setVisibility(View.INVISIBLE);
        rightg.setVisibility(View.INVISIBLE);
        righth.setVisibility(View.INVISIBLE);
        righte.setVisibility(View.INVISIBLE);

        if (tested == "b") {
            count++;
        }
        tot = 0;
        tested = "a";
        correctSlot = myRandom.nextInt(8);

        choiceA.setText("");
        choiceB.setText("");
        choiceC.setText("");
        choiceD.setText("");
        choiceE.setText("");
        choiceF.setText("");
        choiceG.setText("");
        choiceH.setText("");
        if (level == 1) {
            pickA = myRandom.nextInt(num);
            pickB = myRandom.nextInt(num);
            pickC = myRandom.nextInt(num);
            pickD = myRandom.nextInt(num);
            pickE = myRandom.nextInt(num);
            pickF = myRandom.nextInt(num);
            pickG = myRandom.nextInt(num);
            pickH = myRandom.nextInt(num);

            dicRec[pickA].getAll();

            revRec[numrev] = new WordRec(WordRec.str, WordRec.str1,
                    WordRec.str2, WordRec.str3);
            numrev++;
            tot = pickA;
            // The four fields go through in record order; checkrecords4 chooses which of them to
            // display.
            checkrecords4(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3);
            dicRec[pickB].getAll();
            revRec[numrev] = new WordRec(WordRec.str, WordRec.str1,
                    WordRec.str2, WordRec.str3);
            numrev++;
            tot = pickB;
            checkrecords4(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3);
            dicRec[pickC].getAll();
            revRec[numrev] = new WordRec(WordRec.str, WordRec.str1,
                    WordRec.str2, WordRec.str3);
            numrev++;
            tot = pickC;
            checkrecords4(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3);
            dicRec[pickD].getAll();
            revRec[numrev] = new WordRec(WordRec.str, WordRec.str1,
                    WordRec.str2, WordRec.str3);
            numrev++;
            tot = pickD;
            checkrecords4(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3);
            dicRec[pickE].getAll();
            revRec[numrev] = new WordRec(WordRec.str, WordRec.str1,
                    WordRec.str2, WordRec.str3);
            numrev++;
            tot = pickE;
            checkrecords4(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3);
            dicRec[pickF].getAll();
            revRec[numrev] = new WordRec(WordRec.str, WordRec.str1,
                    WordRec.str2, WordRec.str3);
            numrev++;
            tot = pickF;
            checkrecords4(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3);
            dicRec[pickG].getAll();
            revRec[numrev] = new WordRec(WordRec.str, WordRec.str1,
                    WordRec.str2, WordRec.str3);
            numrev++;
            tot = pickG;
            checkrecords4(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3);
            dicRec[pickH].getAll();
            revRec[numrev] = new WordRec(WordRec.str, WordRec.str1,
                    WordRec.str2, WordRec.str3);
            numrev++;
            tot = pickH;
            checkrecords4(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3);
        } else {
            pickA = myRandom.nextInt(numl);
            pickB = myRandom.nextInt(numl);
            pickC = myRandom.nextInt(numl);
            pickD = myRandom.nextInt(numl);
            pickE = myRandom.nextInt(numl);
            pickF = myRandom.nextInt(numl);
            pickG = myRandom.nextInt(numl);
            pickH = myRandom.nextInt(numl);

            smallRec[pickA].getAll();
            revRec[numrev] = new WordRec(WordRec.str, WordRec.str1,
                    WordRec.str2, WordRec.str3);
            numrev++;
            tot = pickA;
            checkrecords4(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3);

            smallRec[pickB].getAll();
            revRec[numrev] = new WordRec(WordRec.str, WordRec.str1,
                    WordRec.str2, WordRec.str3);
            numrev++;
            tot = pickB;
            checkrecords4(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3);

            smallRec[pickC].getAll();
            revRec[numrev] = new WordRec(WordRec.str, WordRec.str1,
                    WordRec.str2, WordRec.str3);
            numrev++;
            tot = pickC;
            checkrecords4(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3);

            smallRec[pickD].getAll();
            revRec[numrev] = new WordRec(WordRec.str, WordRec.str1,
                    WordRec.str2, WordRec.str3);
            numrev++;
            tot = pickD;
            checkrecords4(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3);

            smallRec[pickE].getAll();
            revRec[numrev] = new WordRec(WordRec.str, WordRec.str1,
                    WordRec.str2, WordRec.str3);
            numrev++;
            tot = pickE;
            checkrecords4(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3);

            smallRec[pickF].getAll();
            revRec[numrev] = new WordRec(WordRec.str, WordRec.str1,
                    WordRec.str2, WordRec.str3);
            numrev++;
            tot = pickF;
            checkrecords4(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3);

            smallRec[pickG].getAll();
            revRec[numrev] = new WordRec(WordRec.str, WordRec.str1,
                    WordRec.str2, WordRec.str3);
            numrev++;
            tot = pickG;
            checkrecords4(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3);

            smallRec[pickH].getAll();
            revRec[numrev] = new WordRec(WordRec.str, WordRec.str1,
                    WordRec.str2, WordRec.str3);
            numrev++;
            tot = pickH;
            checkrecords4(WordRec.str, WordRec.str1, WordRec.str2, WordRec.str3);
        }

        if (lingo == "eng") {
            question.setText(teach1);
        } else {
            question.setText(learn1);
        }
        choiceA.setVisibility(View.VISIBLE);
        choiceB.setVisibility(View.VISIBLE);
        choiceC.setVisibility(View.VISIBLE);
        choiceD.setVisibility(View.VISIBLE);
        choiceE.setVisibility(View.VISIBLE);
        choiceF.setVisibility(View.VISIBLE);
        choiceG.setVisibility(View.VISIBLE);
        choiceH.setVisibility(View.VISIBLE);
    }

    /* create menu */

    @Override
    public boolean onCreateOptionsMenu( android.view.Menu menu ) {
        // Inflates the menu that the reflection step in onCreate makes reachable through the
        // overflow.
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return true;
    }

    /**
     * Handles the two menu entries, each of which leaves for another activity.
     */
    @Override
    public boolean onOptionsItemSelected( MenuItem item ) {
        // check selected menu item
        switch (item.getItemId()) {

            // dictionary screen
            case R.id.dict:

                // Cancelling stops onFinish from scoring the question while this screen is away.
                // tested stays "a", so the next test click still counts the question wrong.
                if (tested == "a") {
                    timer.cancel();
                }

                Intent intent = new Intent();
                intent.setClassName("app.universal.flashcards",
                        "app.universal.flashcards.Buy");
                startActivity(intent);
                return true;

            case R.id.score:
                if (tested == "a") {
                    timer.cancel();
                }
                // Dicts.url is replaced before Scores starts, as on game over. test calls getAll
                // before it reads Dicts.url again.
                Dicts.url = "http://www.wordscores.example/score.php";
                Intent intente = new Intent();
                intente.setClassName("app.universal.flashcards",
                        "app.universal.flashcards.Scores");
                startActivity(intente);
                return true;

            default:
                // Any other item goes to the framework's default handling.
                return super.onOptionsItemSelected(item);
        }
    }

}
