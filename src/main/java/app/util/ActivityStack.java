/*
 * Keeps one static list of open activities in the order they were pushed, and the last element
 * serves as the top. Callers push an activity and later remove it, look one up by exact class, or
 * finish all activities or all but one. Every member is static and works on the same list, which
 * has no locking.
 */
package app.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityStack {
    public static List<Activity> activities = new ArrayList<>();
    public static ActivityStack instance;

    public static void push(Activity activity) {
        if (activities == null) {
            activities = new ArrayList<>();
        }
        activities.add(activity);
    }

    public static int size() {
        return activities != null ? activities.size() : 0;
    }

    public static Activity top() {
        if (activities != null && activities.size() > 0) {
            return activities.get(activities.size() - 1);
        }
        return null;
    }

    /**
     * Returns a lazily created instance, though every operation here is static and does not use
     * it.
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public static void removeByClass(Class<?> cla) {
        if (activities == null) {
            return;
        }
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            // Compares the exact runtime class, so subclasses of cla are kept, and every matching
            // entry is removed rather than only the first.
            if (iterator.next().getClass().equals(cla)) {
                iterator.remove();
            }
        }
    }

    public static void remove(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
        }
    }

    public static Activity findByClass(Class<?> cls) {
        if (activities == null) {
            return null;
        }
        // Scans from the oldest entry, so when several instances share a class the earliest pushed
        // one is returned.
        for (Activity ac : activities) {
            if (ac.getClass().equals(cls)) {
                return ac;
            }
        }
        return null;
    }

    public static void finishAll() {
        if (activities == null) {
            return;
        }

        final int size = activities.size();
        for (int i = 0; i < size; i++) {
            if (null != activities.get(i)) {
                activities.get(i).finish();
            }
        }
        // The list is cleared only after the loop, so no index shifts while the loop is still
        // finishing entries.
        activities.clear();

    }

    public static void finishOthers(Activity ac) {
        if (activities == null) {
            return;
        }
        final int size = activities.size();
        // Walk backwards so removing an entry does not shift the ones still to visit
        for (int i = size - 1; i >= 0; i--) {
            // Compares by identity, so if ac is null or not in the list, every activity is
            // finished and removed.
            if (ac != activities.get(i)) {
                activities.get(i).finish();
                activities.remove(i);
            }
        }
    }
}
