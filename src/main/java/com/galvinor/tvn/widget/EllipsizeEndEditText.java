/*
 * Combines a display TextView and an EditText from an inflated layout into one input field. The
 * TextView shows while the field is idle and the EditText shows while it has focus. The
 * constructor reads the custom style attributes into public fields, and onFinishInflate applies
 * them to both children and wires the listeners, so the fields must already be set when inflation
 * finishes. Edits flow from the EditText into the TextView through a text watcher. Focus changes,
 * text changes and IME actions are passed on to the optional callback interfaces declared in this
 * class.
 */
package com.galvinor.tvn.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvinor.tvn.R;
import com.hz.android.keyboardlayout.KeyboardLayout;

public class EllipsizeEndEditText extends LinearLayout {

    public TextView displayTextView;

    public EditText editText;

    public Context context;

    public int textColor;
    /**
     * Text size in sp, read as a plain integer with a default of 13 and applied to both children
     * with COMPLEX_UNIT_SP.
     */
    public int textSize;
    public int hintColor;
    public String hint;
    public int inputType;
    /**
     * Maximum number of characters. The default of Integer.MAX_VALUE makes the length filter
     * impose no practical limit.
     */
    public int maxLength;
    public int gravity;


    public EllipsizeEndEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // The children are attached to this layout itself, which is why findViewById in
        // onFinishInflate can find them.
        LayoutInflater.from(context).inflate(R.layout.ellipsize_end_edittext, this, true);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.EllipsizeEndEditText);

        textColor = array.getColor(R.styleable.EllipsizeEndEditText_eeet_textColor
                , context.getResources().getColor(R.color.text_color_black));
        textSize = array.getInt(R.styleable.EllipsizeEndEditText_eeet_textSize, 13);
        hintColor = array.getColor(R.styleable.EllipsizeEndEditText_eeet_hintColor
                , context.getResources().getColor(R.color.text_color_black_low));
        hint = array.getString(R.styleable.EllipsizeEndEditText_eeet_hint);
        inputType = array.getInt(R.styleable.EllipsizeEndEditText_eeet_inputType
                , InputType.TYPE_CLASS_TEXT);
        maxLength = array.getInt(R.styleable.EllipsizeEndEditText_eeet_maxLength
                , Integer.MAX_VALUE);
        gravity = array.getInt(R.styleable.EllipsizeEndEditText_eeet_gravity,
                Gravity.CENTER_VERTICAL);

        // Recycled only after every attribute has been copied into a field; the TypedArray must
        // not be read after this.
        array.recycle();

    }

    /**
     * 获得EditText中的文字
     */
    public String getTextValue() {
        // Reads from the EditText rather than the display view and strips leading and trailing
        // whitespace, so "  ab " returns "ab".
        return editText.getText().toString().trim();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        displayTextView = findViewById(R.id.ellipsize_end_edittext_textview);
        editText = findViewById(R.id.ellipsize_end_edittext_edittext);

        KeyboardLayout keyboardLayout = findViewById(R.id.ellipsize_end_edittext_keyboardlayout);

        displayTextView.setTextColor(textColor);
        editText.setTextColor(textColor);
        displayTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        displayTextView.setHintTextColor(hintColor);
        editText.setHintTextColor(hintColor);
        displayTextView.setHint(hint);
        editText.setHint(hint);
        displayTextView.setGravity(gravity);
        editText.setGravity(gravity);
        // This is the only filter on the EditText, and setFilters replaces it, so callers of
        // setFilters must add their own LengthFilter if they still want the maxLength limit.
        InputFilter inputFilter = new InputFilter.LengthFilter(maxLength);
        editText.setFilters(new InputFilter[]{inputFilter});
        editText.setInputType(inputType);

        // A tap anywhere on the composite view switches to editing. The EditText is shown and
        // focused, its cursor moves to the end of the text and the soft keyboard is requested;
        // gaining focus then makes the focus listener hide the display view.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                editText.setVisibility(VISIBLE);
                editText.requestFocus();
                editText.setSelection(editText.getText().toString().length());

                InputMethodManager inputMethodManager =
                        (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(editText, 0);
                }

            }
        });

        // Keeps exactly one child visible. Using INVISIBLE rather than GONE keeps both children's
        // space in the layout, and the outside listener runs after the swap.
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    displayTextView.setVisibility(INVISIBLE);
                    editText.setVisibility(VISIBLE);
                } else {
                    displayTextView.setVisibility(VISIBLE);
                    editText.setVisibility(INVISIBLE);
                }

                if (focusChangeListener != null) {
                    focusChangeListener.onFocusChange(v, hasFocus);
                }
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors every change into the display view, including changes made through
                // setText, so both children hold the same text; the listener receives the
                // untrimmed text.
                displayTextView.setText(s.toString());
                if (textChangeListener != null) {
                    textChangeListener.onTextEdited(s.toString());
                }
            }
        });

        keyboardLayout.setKeyboardLayoutListener(new KeyboardLayout.KeyboardLayoutListener() {
            @Override
            public void onKeyboardStateChanged(boolean shown, int height) {
            }
        });

        // Treats every IME action the same way: notify the listener, hide the keyboard, then
        // return true so the action is consumed and no default handling runs.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                if (editorActionListener != null) {
                    editorActionListener.onImeAction(actionId, event);
                }
                InputMethodManager inputMethodManager =
                        (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                return true;
            }
        });

    }

    /**
     * Replaces all filters on the EditText, including the maxLength filter installed in
     * onFinishInflate.
     */
    public void setFilters(InputFilter[] filters){
        editText.setFilters(filters);
    }

    public void setOnEditorActionListener(EditorActionListener listener) {
        this.editorActionListener = listener;
    }

    public interface EditorActionListener {
        void onImeAction(int actionId, KeyEvent event);
    }

    public void setOnFocusChangeListener(FocusChangeListener listener) {
        this.focusChangeListener = listener;
    }

    public interface FocusChangeListener {
        void onFocusChange(View v, boolean hasFocus);
    }

    public EditorActionListener editorActionListener;
    public FocusChangeListener focusChangeListener;


    public void setSelection(int index) {
        // Indices outside 0 to the text length are ignored. With text "abc", 0 to 3 are accepted
        // and 4 is dropped.
        if (index >= 0 && index <= editText.getText().toString().length()) {
            editText.setSelection(index);
        }
    }

    public void setText(String value) {
        // A null value leaves both views unchanged. Setting the EditText text also fires the text
        // watcher, so textChangeListener is notified here too.
        if (value != null) {
            displayTextView.setText(value);
            editText.setText(value);
        }
    }

    public void clearFocuses(){
        // Clearing the EditText's focus runs its focus listener, which shows the display view
        // again.
        editText.clearFocus();
        displayTextView.clearFocus();
    }

    public void setTextChangeListener(TextChangeListener listener){
        textChangeListener = listener;
    }
    public interface TextChangeListener{
        void onTextEdited(String text);
    }
    public TextChangeListener textChangeListener;
}
