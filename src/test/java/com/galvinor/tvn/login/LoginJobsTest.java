/*
 * Runs each sign-in and account flow through its screens against the fake server, asserting what
 * each step sends and the signed-in state it leaves. codeScreenFor drives the shared start of the
 * code flows: fill the login entry, tick the agree box, send a code, then follow into the code
 * screen. enterCode types the fixed code 1234, after which the screen submits by itself. Flows
 * that need other server replies override them with serve() before opening the screen.
 */
package com.galvinor.tvn.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvinor.tvn.AppStart;
import com.galvinor.tvn.JobsTestBase;
import com.galvinor.tvn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.util.UserInfoUtils;

/** Sign-in by code, password, WeChat binding, account choice, password reset, phone change. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest extends JobsTestBase {

    /**
     * Sets a field's text directly, which fires its text watchers as typing would.
     */
    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Sends a code from the login entry and opens the code screen it starts. */
    private Activity codeScreenFor(String account) throws Exception {
        // The extras ask for the profile to be improved after a successful sign-in and mark the
        // entrance as the mine tab's phone login.
        LoginActivity login = open(LoginActivity.class, "isNeedToImproveUserInfoWhenLoginSuccess", true,
                "entranceType", "mine_phone_login");
        type(login, R.id.edit_phone, account);
        // Ticking the agree box first keeps the consent sheet from interrupting the send, unlike
        // in unagreedTermsAskFirst.
        tap(login.findViewById(R.id.cb_agree_privacy));
        tap(login.findViewById(R.id.ll_send_msg_code));
        AppStart.settle();
        return AppStart.next(login);
    }

    private static void enterCode(Activity codeScreen) throws Exception {
        // No submit tap follows: settling after typing is all it takes, so the code screen must
        // submit on the full code by itself.
        type(codeScreen, R.id.edit_text_view, "1234");
        AppStart.settle();
    }

    @Test
    public void phoneCodeSignsIn() throws Exception {
        Activity code = codeScreenFor("13800000000");
        assertTrue(posted("/api/User/SMSCode").contains("13800000000"));
        // The code screen shows the number with the +86 prefix.
        assertEquals("验证码已发送至 +86 13800000000", text(code, R.id.tv_sms_code));
        enterCode(code);
        assertTrue(posted("/api/User/FastLogin").contains("1234"));
        // The id is taken from the server reply, so a signed-in user is stored, not just a toast
        // shown.
        assertEquals("1001", UserInfoUtils.getUserIdString());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(code.isFinishing());
    }

    @Test
    public void emailCodeSignsIn() throws Exception {
        Activity code = codeScreenFor("li.wei@example.com");
        // The email account takes another path: the code comes from SendCodeEmail and sign-in
        // posts to MailFastLogin.
        assertTrue(asked("/api/Config/SendCodeEmail").contains("example.com"));
        enterCode(code);
        assertTrue(posted("/api/User/MailFastLogin").contains("li.wei@example.com"));
        assertTrue(UserInfoUtils.isLoggedIn());
    }

    @Test
    public void unagreedTermsAskFirst() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.edit_phone, "13800000000");
        tap(login.findViewById(R.id.ll_send_msg_code));
        AppStart.settle();
        // Without agreement no SMS request is made; confirming the sheet then sends it.
        assertNull(posted("/api/User/SMSCode"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_login_privacy_confirm_tv));
        AppStart.settle();
        assertTrue(posted("/api/User/SMSCode").contains("13800000000"));
    }

    @Test
    public void phoneWithSeveralAccountsSwitchesToTheChosenOne() throws Exception {
        // responseCode 1001 with a list of two users is the reply that makes the code screen offer
        // an account choice.
        serve("api/User/CheckMultiplePhone", "{\"responseCode\":1001,\"responseData\":"
                + "[{\"userId\":1001,\"userName\":\"Li Wei\"},{\"userId\":1002,\"userName\":\"Li Wei Sales\"}]}");
        Activity code = open(MessageCodeLoginActivity.class, "phone", "13800000000", "entranceType", "mine_phone_login");
        enterCode(code);
        Dialog choose = ShadowDialog.getLatestDialog();
        // Child 1 is the second row, userId 1002; the chooser's label then names that account.
        tap(((ViewGroup) choose.findViewById(R.id.recyclerViewChooseAccount)).getChildAt(1));
        assertEquals("已选择（Li Wei Sales）", ((TextView) choose.findViewById(R.id.tv_choose)).getText().toString());
        tap(choose.findViewById(R.id.ll_choose));
        AppStart.settle();
        // Confirming switches the active account for the phone to 1002 and loads that user's info.
        assertTrue(asked("/api/User/UpdateSettingMultipleUser").contains("1002"));
        assertTrue(asked("/api/User/Info").contains("1002"));
        assertTrue(code.isFinishing());
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        // Code 1002 with a responseMessage: the message is toasted as is and no user is stored.
        serve("api/User/Login", "{\"responseCode\":1002,\"responseMessage\":\"密码错误\"}");
        AppStart.signIn();
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserInfoUtils.isLoggedIn());
    }

    @Test
    public void incompleteProfileIsCompletedAfterSignIn() throws Exception {
        // The two strings read as a replacement in the sign-in reply that blanks the department,
        // leaving the profile incomplete.
        serve("api/User/Login", "\"department\":\"Sales\"", "\"department\":\"\"");
        AccountLoginActivity login = open(AccountLoginActivity.class, "entranceType", "mine");
        type(login, R.id.edit_account, "li.wei@example.com");
        type(login, R.id.edit_pwd, "secret");
        // On the password screen the same id serves as the sign-in button.
        tap(login.findViewById(R.id.ll_send_msg_code));
        AppStart.settle();
        // Peeking leaves the intent queued so AppStart.next can still open it; it must carry
        // improveInfo 1000.
        Intent started = org.robolectric.Shadows.shadowOf(login).peekNextStartedActivity();
        assertEquals(1000, started.getIntExtra("improveInfo", 0));
        Activity improve = AppStart.next(login);
        // The improve screen is prefilled with the account email, so only the blank department
        // needs typing.
        assertEquals("li.wei@example.com", text(improve, R.id.edt_email));
        type(improve, R.id.edt_department, "Purchasing");
        tap(improve.findViewById(R.id.tv_submit));
        AppStart.settle();
        assertTrue(posted("/api/User/NewEdit").contains("Purchasing"));
        assertTrue(improve.isFinishing());
    }

    @Test
    public void passwordResetByPhone() throws Exception {
        // type 1 selects reset by phone; the countdown button sends the SMS code.
        Activity reset = open(FindPasswordActivity.class, "type", 1);
        type(reset, R.id.edit_phone, "13800000000");
        tap(reset.findViewById(R.id.countDownButton));
        AppStart.settle();
        assertTrue(posted("/api/User/SMSCode").contains("13800000000"));
        type(reset, R.id.edit_set_pwd, "newSecret1");
        type(reset, R.id.edit_msg_code, "1234");
        tap(reset.findViewById(R.id.ll_send_msg_code));
        AppStart.settle();
        // The new password travels in the Check post together with the code.
        assertTrue(posted("/api/User/Check").contains("newSecret1"));
        assertTrue(reset.isFinishing());
    }

    @Test
    public void newWeChatUserBindsPhone() throws Exception {
        // unionid wx-1 is carried from this screen through the code screen into the bind post.
        Activity bind = open(BindPhoneActivity.class, "entranceType", "mine_wx_login", "unionid", "wx-1",
                "nickName", "Wei", "headimageurl", "");
        type(bind, R.id.edit_phone, "13800000000");
        tap(bind.findViewById(R.id.ll_send_msg_code));
        AppStart.settle();
        Activity code = AppStart.next(bind);
        enterCode(code);
        assertTrue(posted("/api/User/WechatBindPhone").contains("wx-1"));
        assertTrue(UserInfoUtils.isLoggedIn());
    }

    @Test
    public void weChatUserBindsExistingAccount() throws Exception {
        // Binding an existing account needs only account and password, with no code screen in
        // between.
        Activity bind = open(BindAccountActivity.class, "unionid", "wx-1", "nickName", "Wei", "headimageurl", "");
        type(bind, R.id.edit_account, "li.wei@example.com");
        type(bind, R.id.edit_pwd, "secret");
        tap(bind.findViewById(R.id.ll_send_msg_code));
        AppStart.settle();
        assertTrue(posted("/api/User/WechatBindUser").contains("li.wei@example.com"));
        assertEquals("绑定登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void voiceCodeWhenNoSmsArrives() throws Exception {
        Activity code = open(MessageCodeLoginActivity.class, "phone", "13800000000", "entranceType", "mine_phone_login");
        // the link shows once the resend countdown has run out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // The voice-code request posts the same phone number, and a tip dialog tells the user to
        // expect a call.
        tap(code.findViewById(R.id.activity_message_code_login_can_not_receive_code_tv));
        AppStart.settle();
        assertTrue(posted("/api/User/SMSVoiceCode").contains("13800000000"));
        assertEquals("我们将给您打电话告知您验证码，\n请注意接听",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_voice_code_tip_message_tv)).getText().toString());
    }

    @Test
    public void signedInUserChangesBoundPhone() throws Exception {
        // Changing the phone needs a signed-in user, so signIn runs first.
        AppStart.signIn();
        Activity change = open(BindMobilePhoneNumberActivity.class);
        type(change, R.id.edit_phone, "13900000000");
        tap(change.findViewById(R.id.ll_send_msg_code));
        AppStart.settle();
        Activity code = AppStart.next(change);
        enterCode(code);
        // The new number reaches BindPhone only once the code screen opened from the change screen
        // submits 1234.
        assertTrue(posted("/api/User/BindPhone").contains("13900000000"));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
    }
}
