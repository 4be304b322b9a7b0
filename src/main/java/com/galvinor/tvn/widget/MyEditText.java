/*
 * Keeps the caret pinned to the end of the text, and swallows a touch-down that comes within 500
 * ms of the previous one.
 */
package com.galvinor.tvn.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class MyEditText extends AppCompatEditText {
    /**
     * Time in ms of the last ACTION_DOWN seen. Because it starts at 0, the first touch always gets
     * through.
     */
    public long lastTouchTime;

    public MyEditText(Context context) {
        super(context);
        lastTouchTime = 0;
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Any selection change, whether from a tap, a drag or a call from code, is replaced by a
        // caret at the end of the text.
        setSelection(getText().length());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consume a second ACTION_DOWN that follows the previous one within 500 ms.
        if (event.getAction() == MotionEvent.ACTION_DOWN && (System.currentTimeMillis() - lastTouchTime) < 500)
        {
            // Refreshing the time here keeps a steady run of taps swallowed. Downs at 1000, 1300
            // and 1700 ms let only the first through, and one at 2300 ms passes again.
            lastTouchTime = System.currentTimeMillis();
            return true;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchTime = System.currentTimeMillis();
        }
        return super.onTouchEvent(event);
    }
}
