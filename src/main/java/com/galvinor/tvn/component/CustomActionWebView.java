/*
 * Replaces the WebView's text-selection menu with the entries in menuItems and reports the
 * selected text to an OnActionClickListener. When the selection menu opens, setupActionMode clears
 * the system items, adds the custom titles and hooks up a click handler on each one. A click runs
 * a script that reads the page selection and calls back into Java through the JSInterface bridge,
 * which dispatches to onCopy or onShare by title. About 500 ms after the click, the menu is
 * finished on the main thread.
 */
package com.galvinor.tvn.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * @function 自定action菜单的WebView
 */
public class CustomActionWebView extends WebView {

    /**
     * Receives the selected text; it may be null, in which case clicks still run the script but
     * nothing is reported.
     */
    public OnActionClickListener listener;

    /**
     * The most recent selection menu, kept so it can be finished later; clearActionMode sets it
     * back to null.
     */
    public ActionMode actionMode;

    public interface OnActionClickListener {
        void onCopy(String selectString);

        void onShare(String selectString);
    }

    public void setOnActionClickListener(OnActionClickListener listener) {
        this.listener = listener;
    }

    private void clearActionMode() {
        if (actionMode != null) {
            actionMode.finish();
            actionMode = null;
        }
    }

    /**
     * The menu titles double as action keys: JsBridge.callback compares the title it gets back
     * against these same two literals, so renaming an entry here without changing callback stops
     * that action from reaching the listener.
     */
    public List<String> menuItems = new ArrayList<String>() {{
        add("复制");
        add("分享");
    }};


    public CustomActionWebView(@NonNull Context context) {
        super(context);
        initJsInterface();
    }

    public CustomActionWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initJsInterface();
    }

    public CustomActionWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initJsInterface();
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        // Both startActionMode overloads send the menu the framework created through
        // setupActionMode before it is returned.
        ActionMode actionMode = super.startActionMode(callback);
        return setupActionMode(actionMode);
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        ActionMode actionMode = super.startActionMode(callback, type);
        return setupActionMode(actionMode);
    }

    /**
     * 为ActionMode菜单项 设置事件监听，并获取选中的文本内容
     */
    private ActionMode setupActionMode(ActionMode actionMode) {

        Menu menu = actionMode.getMenu();
        this.actionMode = actionMode;
        // The framework's default selection items are removed first, so the menu shows only the
        // titles from menuItems, in list order.
        menu.clear();
        for (int i = 0; i < menuItems.size(); ++i) {
            menu.add(menuItems.get(i));
        }

        for (int i = 0; i < menu.size(); ++i) {
            MenuItem item = menu.getItem(i);
            item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    // The title comes back into the script unchanged; the script echoes it to the
                    // bridge so the bridge can choose the listener method.
                    String title = (String) menuItem.getTitle();
                    handleMenuAction(title);
                    // evaluateJavascript is asynchronous, so the selection read and the bridge
                    // call are not guaranteed to have finished when this dismissal fires 500 ms
                    // later on the main looper.
                    new Handler(Looper.getMainLooper())
                            .postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dismissActionMode();
                                }
                            }, 500);
                    return true;
                }
            });
        }

        // invalidateContentRect only exists from API 23 (M), so older devices skip this
        // repositioning of the menu.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            actionMode.invalidateContentRect();
        }

        return actionMode;
    }

    /**
     * 处理选中用户菜单点击事件
     */
    private void handleMenuAction(String title) {
        //js方法
        evaluateSelectedText(title);
    }

    private void dismissActionMode() {
        clearActionMode();
    }

    /**
     * The script tries window.getSelection, then document.getSelection, then document.selection in
     * that order; if none exists, txt stays undefined and is passed to the bridge that way. The
     * title is spliced between double quotes, so it must not contain a double quote or backslash,
     * or the script will not parse.
     */
    private void evaluateSelectedText(String title) {
        //选中后的文本内容通过Js传递到 Java代码中
        String js = "javascript:" +
                "(function getSelectedText() {" +
                "var txt;" +
                "var title = \"" + title + "\";" +
                "if (window.getSelection) {" +
                "txt = window.getSelection().toString();" +
                "} else if (window.document.getSelection) {" +
                "txt = window.document.getSelection().toString();" +
                "} else if (window.document.selection) {" +
                "txt = window.document.selection.createRange().text;" +
                "}" +
                "JSInterface.callback(txt,title);})()";

        evaluateJavascript(js, null);
    }

    @SuppressLint("JavascriptInterface")
    public void initJsInterface() {
        // The name "JSInterface" must match the object the script in evaluateSelectedText calls.
        addJavascriptInterface(new JsBridge(getContext()), "JSInterface");
    }

    public class JsBridge {

        public Context context;

        public JsBridge(Context context) {
            this.context = context;
        }

        /**
         * @param selectString 选中的字符串
         */
        @JavascriptInterface
        public void callback(final String selectString, String title) {
            if ("复制".equals(title) && listener != null) {
                listener.onCopy(selectString);
            }
            if ("分享".equals(title) && listener != null) {
                listener.onShare(selectString);
            }
        }
    }


}
