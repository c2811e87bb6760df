// Stand-in for the analytics SDK's flag store: supplier hands out the flag values it holds now.
package measurement;

import java.util.function.Supplier;

public final class FlagRegistry {
    public static final FlagRegistry INSTANCE = new FlagRegistry();

    /** Set by whoever loads the flags; null until then. */
    public volatile Supplier<FlagValues> supplier;
}
