package app.util;

public interface FlagSource {
}
