/*
 * Input filter that drops an edit whose inserted text equals a single space; returning null leaves
 * every other edit as typed.
 */
package app.widget;

import android.text.InputFilter;
import android.text.Spanned;

public class EmailInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {
        if (source.equals(" ")) {
            //返回空字符串表示不接受当前输入
            return "";
        }
        return null;
    }
}
