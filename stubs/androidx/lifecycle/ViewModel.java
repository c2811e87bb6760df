// Stand-in for the lifecycle library's ViewModel: only its tag map, whose members the served one keeps package-private.
package androidx.lifecycle;

import java.util.HashMap;
import java.util.Map;

public abstract class ViewModel {
    private final Map<String, Object> tags = new HashMap<>();

    public Object getTag(String key) {
        synchronized (tags) {
            return tags.get(key);
        }
    }

    /** Returns the value already stored under key, else stores value and returns it. */
    public Object setTagIfAbsent(String key, Object value) {
        synchronized (tags) {
            Object previous = tags.putIfAbsent(key, value);
            return previous == null ? value : previous;
        }
    }
}
