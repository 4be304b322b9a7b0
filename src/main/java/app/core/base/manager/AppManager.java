package app.core.base.manager;

import android.content.Context;

/**
 * Holds the application context for helpers that are called without one (toasts, shared prefs).
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    private Context context;

    public static AppManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only the application context is kept, never an Activity.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Null until init has run; ToastUtils then shows nothing.
     */
    public Context getContext() {
        return context;
    }
}
