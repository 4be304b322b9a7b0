/*
 * Shows a centered notice telling a member that every report can be opened without spending
 * mileage, greeting them by name and member title, with an animated GIF that is loaded only when
 * the dialog is shown.
 */
package app.dialog2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.galvinor.tvn.R;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import app.dialog.FullWidthDialog;

public class ReportUnlockDialog extends FullWidthDialog {
    public final GifImageView gifView;
    public Context context;
    /**
     * Each format takes a single %s: the name fills the greeting and the member title fills the
     * description.
     */
    public String titleFormat = "尊敬的%s：";
    public String describeFormat = "　　%s先生/女士，您尊享无需里程兑换即可直接点击查阅以下全部报告。";

    public ReportUnlockDialog(Context context, String name, String memberATitle) {
        super(context, Gravity.CENTER);
        this.context = context;
        setAnimations(R.style.anim_center);
        setContentView(R.layout.dialog_all_report_unlock);

        gifView = findViewById(R.id.dialog_all_report_unlock_iv);
        TextView memberTitleTv = findViewById(R.id.dialog_all_report_unlock_member_title_tv);
        TextView describeTv = findViewById(R.id.dialog_all_report_unlock_describe_tv);
        TextView confirmTv = findViewById(R.id.dialog_all_report_unlock_confirm_tv);

        memberTitleTv.setText(String.format(titleFormat, name));
        describeTv.setText(String.format(describeFormat, memberATitle));

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm only closes the dialog and reports nothing back.
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        // The GIF is decoded from the drawable resource on every show, after the dialog is already
        // on screen; if decoding throws IOException the stack trace is printed and the dialog
        // stays up without the animation.
        super.show();
        try {
            GifDrawable gifDrawable = new GifDrawable(context.getResources(), R.drawable.all_report_unlock);
            gifView.setImageDrawable(gifDrawable);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
