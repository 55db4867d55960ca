package app.universal.flashcards;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import dictionaryserver.DictionaryServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

/**
 * The start, not a test: the host's part only. Launches Menu, the launcher activity, in Robolectric
 * with the dictionary server stand-in running, prints the last toast it shows and saves a picture
 * of its first screen to target/menu.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        // Started before Menu is built, because Menu fetches the dictionary list and its
        // dictionary while it starts up.
        DictionaryServer.start();
        Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
        System.out.println("Menu started; its last toast: " + ShadowToast.getTextOfLatestToast());
        View screen = menu.getWindow().getDecorView();
        // The decor view has a size only after setup() has laid it out, and createBitmap throws on
        // a zero width or height. NATIVE graphics mode makes draw() paint real pixels.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The target folder must already exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/menu.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Menu's first screen: target/menu.png");
    }
}
