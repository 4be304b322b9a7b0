/*
 * Shows a verification code as separate character cells fed by one EditText with its cursor
 * hidden. Every text change copies the EditText content into editContent, tells the listener
 * whether the code is complete, and redraws the cells one character each. Callers read the typed
 * code through getEditContent and react to completion through InputStateListener.
 */
package com.galvinor.tvn.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvinor.tvn.R;

/**
 * 验证码输入框
 */
public class VerifyCodeView extends RelativeLayout {

    private InputStateListener inputCompleteListener;

    /**
     * This value sets both the completion threshold and the number of cells redrawn, while the
     * constructor binds cells 0 to 3 by fixed index.
     */
    public static int codeLength = 4;

    private TextView[] textViews;

    private EditText editText;

    public String getEditContent() {
        return editContent;
    }

    /**
     * Null until the first text change. Afterwards it mirrors the whole EditText text, including
     * any characters beyond codeLength.
     */
    String editContent;

    public void setInputCompleteListener(InputStateListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.view_verify_code, this);
        textViews = new TextView[codeLength];
        textViews[0] = findViewById(R.id.tv_0);
        textViews[1] = findViewById(R.id.tv_1);
        textViews[2] = findViewById(R.id.tv_2);
        textViews[3] = findViewById(R.id.tv_3);
        editText = findViewById(R.id.edit_text_view);
        // The EditText only receives the input and the TextViews display it, so its cursor is
        // hidden.
        editText.setCursorVisible(false);
        setupTextWatcher();
    }

    private void setupTextWatcher() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                editContent = editText.getText().toString();
                if (inputCompleteListener != null) {
                    // Completion depends only on length. With codeLength 4, "123" reports
                    // incomplete and "1234" or longer reports complete; the characters themselves
                    // are not checked.
                    if (editContent.length() >= codeLength) {
                        inputCompleteListener.onInputComplete();
                    } else {
                        inputCompleteListener.onInputIncomplete();
                    }
                }
                // For example, content "12" sets cells 0 and 1 to "1" and "2" and clears cells 2
                // and 3, so deleted characters also vanish from their cells. Characters past the
                // last cell are never shown.
                for (int i = 0; i < codeLength; i++) {
                    if (i < editContent.length()) {
                        textViews[i].setText(String.valueOf(editContent.charAt(i)));
                    } else {
                        textViews[i].setText("");
                    }
                }
            }
        });
    }

    public static int getCodeLength() {
        return codeLength;
    }

    public interface InputStateListener {

        void onInputComplete();

        void onInputIncomplete();
    }
}
