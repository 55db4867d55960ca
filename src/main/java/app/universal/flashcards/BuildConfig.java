package app.universal.flashcards;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
