/*
 * Drives Menu's quiz by clicking its buttons and moving the main looper's clock, then checks what
 * New draws, how the countdown marks choices and how answers score. checkNew replays Menu's draws
 * by seeding a second Random with the same seed, so any change to the order or bounds of Menu's
 * nextInt calls breaks the match. Timed steps run through idle, so no test waits in real time.
 */
package app.universal.flashcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Random;
import java.util.function.Function;

/** The quiz in Menu. */
public class QuizTest extends AppTest {
    /**
     * The eight choice buttons; the mark view at the same index in MARKS belongs to each one.
     */
    static final int[] CHOICES = {R.id.a, R.id.b, R.id.c, R.id.d, R.id.e, R.id.f, R.id.g, R.id.h};
    static final int[] MARKS = {R.id.righta, R.id.rightb, R.id.rightc, R.id.rightd, R.id.righte, R.id.rightf,
            R.id.rightg, R.id.righth};

    static String text(Menu menu, int id) {
        return ((TextView) menu.findViewById(id)).getText().toString();
    }

    /**
     * Advances Robolectric's main looper clock so that posted countdown ticks run in order.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static int marksShown(Menu menu) {
        int shown = 0;
        for (int id : MARKS) {
            if (menu.findViewById(id).getVisibility() == View.VISIBLE) {
                shown++;
            }
        }
        return shown;
    }

    /** Presses New and checks the choices and the question against the eight records it must draw. */
    static void checkNew(Menu menu, WordRec[] from, int bound, Function<WordRec, String> choice,
            Function<WordRec, String> question) {
        // Both generators use seed 11. The first nextInt(8) picks the correct slot, then eight
        // nextInt(bound) calls pick one record per slot in slot order.
        Menu.myRandom = new Random(11);
        Random same = new Random(11);
        int right = same.nextInt(8);
        menu.findViewById(R.id.test).performClick();
        assertEquals(right, Menu.correctSlot);
        WordRec[] drawn = new WordRec[8];
        for (int slot = 0; slot < 8; slot++) {
            // bound is numl for smallRec and num for dicRec, which keeps each draw inside the
            // loaded records.
            drawn[slot] = from[same.nextInt(bound)];
            assertEquals(choice.apply(drawn[slot]), text(menu, CHOICES[slot]));
        }
        // The question is the other field of the record drawn for the correct slot.
        assertEquals(question.apply(drawn[right]), text(menu, R.id.question));
    }

    @Test
    public void newDrawsTheChoicesAndTheQuestionFromTheSameRecords() throws Exception {
        Menu menu = startWith("engspa.dfile", "2");
        // Level 0 draws from smallRec below numl and level 1 draws from dicRec below num; for
        // English<>Spanish the choices show type, the Spanish word, and the question shows the
        // name.
        checkNew(menu, Menu.smallRec, Menu.numl, WordRec::getType, WordRec::getName);
        Menu.level = 1;
        checkNew(menu, Menu.dicRec, Menu.num, WordRec::getType, WordRec::getName);

        menu = startWith("engtha.dfile", "3"); // level 1 and roman
        Menu.roman = 1;
        // With roman set, the choices show the trans field, the romanisation such as nam, instead
        // of the type field.
        checkNew(menu, Menu.dicRec, Menu.num, WordRec::getTrans, WordRec::getName);
        // Nothing is asserted here, so the loop passes only if no press throws.
        for (int i = 0; i < 70; i++) { // past the end of the revision buffer
            menu.findViewById(R.id.test).performClick();
        }

        menu = startWith("engfrtha.dfile", "4"); // the other direction
        Menu.level = 0;
        Menu.roman = 0;
        Menu.lingo = "thai";
        // lingo thai reverses the direction: the choices show the English name and the question
        // shows the trans field.
        checkNew(menu, Menu.smallRec, Menu.numl, WordRec::getName, WordRec::getTrans);
    }

    @Test
    public void theCountdownLowersTheBonusMarksWrongChoicesAndRunsOutAsWrong() throws Exception {
        Menu menu = startMenu();
        menu.findViewById(R.id.test).performClick();
        // The bonus starts at 28, and the ticks at 0, 2.5 and 5 s take 7, 6 and 5, leaving 10. The
        // tick at 0 marks nothing and each later tick marks one wrong choice, so there are 2 marks
        // by 5 s and 7 by 17.5 s.
        idle(5100); // ticks at 0, 2.5 and 5 s
        assertEquals(28 - 7 - 6 - 5, Menu.bonus);
        assertEquals(2, marksShown(menu));
        idle(12500); // the last tick, at 17.5 s
        assertEquals(7, marksShown(menu));
        assertEquals(View.INVISIBLE, menu.findViewById(MARKS[Menu.correctSlot]).getVisibility());
        assertEquals(0, Menu.wrong);
        // One second after the last tick, time runs out and counts as one wrong answer.
        idle(1000);
        assertEquals(1, Menu.wrong);
        assertEquals("0 / 1", text(menu, R.id.percent));
    }

    @Test
    public void answersScoreAndTheFifthWrongEndsTheGame() throws Exception {
        // The nickname is longer than the one posted at game over, where it appears cut to its
        // first 17 characters.
        personal("English<>Spanish", "engspa.dfile", "ENGLISH", "SPANISH", "2", "AVeryLongNicknameIndeed");
        Menu menu = startMenu();
        for (int id : CHOICES) { // nothing to press before New
            assertEquals(View.INVISIBLE, menu.findViewById(id).getVisibility());
        }
        menu.findViewById(R.id.test).performClick();
        // Pressing New while a question is open counts that question as wrong.
        menu.findViewById(R.id.test).performClick(); // New during a question
        assertEquals(1, Menu.wrong);
        idle(0); // the first tick
        // The tick at 0 has already taken 7 from the bonus of 28, so the right answer scores 21
        // and all seven wrong choices get marked.
        menu.findViewById(CHOICES[Menu.correctSlot]).performClick();
        assertEquals(21, Menu.total);
        assertEquals(7, marksShown(menu));
        assertEquals("21 / 1", text(menu, R.id.percent));
        // A second press after the question is answered changes nothing, and wrong stays 1.
        menu.findViewById(CHOICES[(Menu.correctSlot + 1) % 8]).performClick(); // once answered
        assertEquals(1, Menu.wrong);

        // Four more wrong answers bring wrong to 5; before each one, no activity has started.
        for (int wrong = 2; wrong <= 5; wrong++) {
            assertEquals(null, shadowOf(menu).getNextStartedActivity());
            menu.findViewById(R.id.test).performClick();
            menu.findViewById(CHOICES[(Menu.correctSlot + 1) % 8]).performClick();
        }
        assertEquals("GAME OVER", ShadowToast.getTextOfLatestToast());
        Intent scores = shadowOf(menu).getNextStartedActivity();
        assertEquals(Scores.class.getName(), scores.getComponent().getClassName());
        // The posted address carries the cut nickname and the total of 21; after posting, wrong
        // and total are both back to 0.
        assertEquals("http://www.wordscores.example/posths.php?nick=AVeryLongNickname&score=21", Dicts.url);
        assertEquals(0, Menu.wrong);
        assertEquals(0, Menu.total);
    }

    @Test
    public void newAsksNothingUntilADictionaryHasLoaded() {
        offline();
        // With no dictionary loaded, New at either level leaves the start prompt in place and
        // keeps the choices hidden.
        Menu menu = startMenu(); // first run: nothing downloaded and nothing fetched
        menu.findViewById(R.id.test).performClick();
        Menu.level = 1;
        menu.findViewById(R.id.test).performClick();
        assertEquals("New to Start", text(menu, R.id.question));
        assertEquals(View.INVISIBLE, menu.findViewById(R.id.a).getVisibility());
    }

    @Test
    public void theOptionsMenuOpensBuyAndScoresAndQuitFinishes() {
        Menu menu = startMenu();
        shadowOf(menu).clickMenuItem(R.id.dict);
        assertEquals(Buy.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        shadowOf(menu).clickMenuItem(R.id.score);
        assertEquals(Scores.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        // Opening Scores leaves the score page address in Dicts.url.
        assertEquals("http://www.wordscores.example/score.php", Dicts.url);
        menu.findViewById(R.id.quit).performClick();
        assertTrue(menu.isFinishing());
    }
}
