package app.util;

public final class FlagSources {
    public static final FlagSource DEFAULT = new FlagSource() {
    };

    private FlagSources() {
    }
}
