/*
 * Bottom-sheet dialog for rating a supplier. Two radio groups act as one choice, and the sheet's
 * height is fitted to its content after layout. The confirm button passes the chosen option's text
 * and the trimmed comment to a listener. All wiring happens in the constructor; the only later
 * call is setListener.
 */
package com.galvinor.tvn.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.galvinor.tvn.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class SupplierCommentsDialog extends BottomSheetDialog {

    private CommentListener listener;
    /**
     * Label of the last checked option; it is null until an option is checked, and submit then
     * sends null.
     */
    private String selectedText;
    private final RadioButton unContactRb1;
    private final RadioButton unContactRb2;
    private final RadioButton unContactRb3;
    private final RadioButton contactRb1;
    private final RadioButton contactRb2;
    private final RadioButton contactRb3;
    /**
     * Each group's listener is kept in a field so the other group's listener can detach it and
     * reattach it.
     */
    private final RadioGroup.OnCheckedChangeListener unContactListener;
    private final RadioGroup.OnCheckedChangeListener contactListener;


    public interface CommentListener {
        void onCommentSubmit(String selectedText, String commentText);
    }

    public SupplierCommentsDialog(@NonNull Context context, String supplierName) {
        super(context);
        setContentView(R.layout.dialog_supplier_comments);
        LinearLayout containerLl = findViewById(R.id.dialog_supplier_comments_container_ll);
        TextView nameTv = findViewById(R.id.dialog_supplier_comments_name_tv);
        RadioGroup unContactRg = findViewById(R.id.dialog_supplier_comments_un_contact_rg);
        RadioGroup contactRg = findViewById(R.id.dialog_supplier_comments_contact_rg);
        EditText commentEt = findViewById(R.id.dialog_supplier_comments_et);
        TextView confirmTv = findViewById(R.id.dialog_supplier_comments_confirm_tv);
        unContactRb1 = findViewById(R.id.dialog_supplier_comments_un_contact_rb1);
        unContactRb2 = findViewById(R.id.dialog_supplier_comments_un_contact_rb2);
        unContactRb3 = findViewById(R.id.dialog_supplier_comments_un_contact_rb3);

        contactRb1 = findViewById(R.id.dialog_supplier_comments_contact_rb1);
        contactRb2 = findViewById(R.id.dialog_supplier_comments_contact_rb2);
        contactRb3 = findViewById(R.id.dialog_supplier_comments_contact_rb3);

        //按内容高度设置底部弹窗的高度
        View bottomSheet = findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            // Clears the sheet's own background so only the content layout's background shows.
            bottomSheet.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            final CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            // Deferred with post so the container has been laid out first; before layout
            // getHeight() returns 0.
            containerLl.post(new Runnable() {
                @Override
                public void run() {
                    int containerHeight = containerLl.getHeight();
                    // The sheet height and peek height both equal the content height, so the whole
                    // content shows when the sheet opens.
                    params.height = containerHeight;
                    BottomSheetBehavior<View> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                    if (bottomSheetBehavior != null) {
                        bottomSheetBehavior.setPeekHeight(containerHeight);
                    }
                }
            });
        }
        // A null name leaves the title as set in the layout.
        if (supplierName != null) {
            nameTv.setText("点评" + supplierName);
        }
        unContactListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The other group's listener is removed before clearCheck, so clearing that group
                // does not fire it; otherwise it would clear this group in turn and wipe the
                // choice just made.
                contactRg.setOnCheckedChangeListener(null);
                contactRg.clearCheck();
                contactRg.setOnCheckedChangeListener(contactListener);
                // i is the newly checked button id; -1 matches no case and leaves selectedText
                // unchanged.
                updateSelectedText(i);
            }
        };
        contactListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                unContactRg.setOnCheckedChangeListener(null);
                unContactRg.clearCheck();
                unContactRg.setOnCheckedChangeListener(unContactListener);
                updateSelectedText(i);
            }
        };
        unContactRg.setOnCheckedChangeListener(unContactListener);
        contactRg.setOnCheckedChangeListener(contactListener);

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submitting does not dismiss the dialog, and without a listener the button does
                // nothing.
                if (listener != null){
                    listener.onCommentSubmit(selectedText,commentEt.getText().toString().trim());
                }
            }
        });
    }

    private void updateSelectedText(int viewId) {
        // Maps a checked button id to that button's label across all six options in both groups.
        switch (viewId) {
            case R.id.dialog_supplier_comments_contact_rb1:
                selectedText = contactRb1.getText().toString();
                break;
            case R.id.dialog_supplier_comments_contact_rb2:
                selectedText = contactRb2.getText().toString();
                break;
            case R.id.dialog_supplier_comments_contact_rb3:
                selectedText = contactRb3.getText().toString();
                break;
            case R.id.dialog_supplier_comments_un_contact_rb1:
                selectedText = unContactRb1.getText().toString();
                break;
            case R.id.dialog_supplier_comments_un_contact_rb2:
                selectedText = unContactRb2.getText().toString();
                break;
            case  R.id.dialog_supplier_comments_un_contact_rb3:
                selectedText = unContactRb3.getText().toString();
                break;
            default:
                break;
        }
    }

    public void setListener(CommentListener listener){
        this.listener = listener;
    }


}
