/*
 * Confirmation screen shown after a form is submitted. The int extra "type" picks which success
 * message appears and whether a second tip line shows. Tapping the contact row opens the phone
 * dialer with the customer service number from string resources.
 */
package com.galvinor.tvn.mainfragment.mine.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvinor.tvn.R;
import com.galvinor.tvn.base.BaseActivity;

/**
 * 提交成功
 */
public class SubmitSuccessActivity extends BaseActivity {
    public TextView tipsText;
    public TextView tipsTwoText;
    public LinearLayout callMeLayout;
    public int type;
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_success);
        setTitleText("提交成功");
        // When the extra is missing, this yields 0. No switch case matches 0, so both tip views
        // keep the text and visibility the layout gave them.
        type = getIntent().getIntExtra("type",0);
        initView();
    }

    private void initView(){
        tipsText = findViewById(R.id.tv_tips);
        tipsTwoText = findViewById(R.id.tv_tips_two);
        callMeLayout = findViewById(R.id.ll_call_me);
        switch (type){
            case 1:
                tipsText.setText(R.string.enroll_submit_success);
                tipsTwoText.setVisibility(View.GONE);
                break;
            case 2:
                tipsText.setText(R.string.purchase_submit_success);
                tipsTwoText.setVisibility(View.VISIBLE);
                break;
        }
        callMeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only pre-fills the number in the dialer, so it needs no call
                // permission and the user still has to press call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+getString(R.string.customer_service_phone)));
                startActivity(intent);
            }
        });
    }
}
