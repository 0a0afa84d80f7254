/*
 * Runs the account screens end to end under Robolectric, against the backend held in TestAppQHT.
 * Each test opens activities through AppRun, types and taps, then reads toasts, login state and
 * started intents. Checks made on the device are asserted right after a tap, while server replies
 * are awaited with waitFor because they arrive on request threads. Login state lives in AppQHT and
 * Config, so tests that need an account first log in through AppRun.login. The last tests call
 * HttpBodyUtils and OtherUtils directly to pin down the signing and input rules.
 */
package com.teldanor.qhtowner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;
import com.teldanor.applibs.utils.MD5;
import com.teldanor.applibs.utils.OtherUtils;
import com.teldanor.qhtowner.activity.ChangePhoneActivity;
import com.teldanor.qhtowner.activity.ChangePwdActivity;
import com.teldanor.qhtowner.activity.HelpActivity;
import com.teldanor.qhtowner.activity.LoginActivity;
import com.teldanor.qhtowner.activity.MainActivity;
import com.teldanor.qhtowner.activity.SelfMsgActivity;
import com.teldanor.qhtowner.activity.SettingActivity;
import com.teldanor.qhtowner.fragment.MyZoneFragment;
import com.teldanor.qhtowner.network.TelCodeRequest;
import com.teldanor.qhtowner.service.LoginServie;
import com.teldanor.qhtowner.test.NotificationActivity;
import com.teldanor.qhtowner.utils.Config;
import com.teldanor.qhtowner.utils.HttpBodyUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * J2-J4, J20-J25: log in, register, reset and change the password, change the phone, the profile,
 * settings, reminders and help; and the rules under them: signing, the 1111 re-login, input checks.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The application Robolectric created for the current test.
     */
    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String str(int id) {
        return app().getString(id);
    }

    /**
     * Starts the activity fully set up, through AppRun.start, from an explicit intent.
     */
    private static <T extends Activity> T open(Class<T> cls) {
        return AppRun.start(new Intent(app(), cls));
    }

    /**
     * Class name of the next activity the given one asked to start; it throws a
     * NullPointerException if none was started.
     */
    private static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void logInChecksInputThenStoresTheSession() {
        LoginActivity login = open(LoginActivity.class);
        // Ten digits is too short, so the login button stays disabled and no request can be sent.
        AppRun.type(login, R.id.editTel, "1380000000");
        AppRun.type(login, R.id.editPwd, "abc123");
        assertFalse(login.findViewById(R.id.btnLogin).isEnabled());
        AppRun.type(login, R.id.editTel, "13800000001");
        // A valid eleven-digit number, but the password holds punctuation. The local check rejects
        // it before any request, so the toast is read straight after the tap.
        AppRun.type(login, R.id.editPwd, "abc12!");
        AppRun.click(login, R.id.btnLogin);
        assertEquals(str(R.string.remind_pwd_err), AppRun.toast());
        // A well-formed but wrong password is refused by the server, and the app must stay logged
        // out.
        AppRun.type(login, R.id.editPwd, "abc124");
        AppRun.click(login, R.id.btnLogin);
        AppRun.waitFor(() -> "密码错误".equals(AppRun.toast()));
        assertFalse(AppQHT.getAppQHT().isLogin());
        AppRun.type(login, R.id.editPwd, "abc123");
        AppRun.click(login, R.id.btnLogin);
        AppRun.waitFor(() -> AppQHT.getAppQHT().isLogin());
        // On success the screen finishes, MainActivity is started, a session id is stored, and the
        // first broadcast sent is the login-success action.
        assertTrue(login.isFinishing());
        assertEquals(MainActivity.class.getName(), next(login));
        assertEquals(1001, AppQHT.getAppQHT().getLoginMode().id);
        assertFalse(Config.getSessionId().isEmpty());
        assertEquals(AppQHT.LoginSuccAction, shadowOf(app()).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void registerWithTheSmsCode() {
        LoginActivity login = open(LoginActivity.class);
        AppRun.click(login, R.id.textReg);
        Activity reg = AppRun.next(login);
        AppRun.type(reg, R.id.editTel, "13900000009");
        TextView send = (TextView) reg.findViewById(R.id.btnSendCode);
        // Sending the code starts a countdown that shows 60s and disables the button.
        AppRun.click(send);
        AppRun.waitFor(() -> "60s".equals(send.getText().toString()));
        assertFalse(send.isEnabled());
        // Idling 65 s, past the 60 s countdown, restores the send label and enables the button
        // again.
        AppRun.idle(65000);
        assertEquals(str(R.string.text_sendcode), send.getText().toString());
        assertTrue(send.isEnabled());
        // A made-up code is refused by the server. The real one is then read from the backend's
        // record for this number.
        AppRun.type(reg, R.id.editCode, "1234");
        AppRun.type(reg, R.id.editPwd, "pass12");
        AppRun.click(reg, R.id.btnReg);
        AppRun.waitFor(() -> "验证码错误".equals(AppRun.toast()));
        AppRun.type(reg, R.id.editCode, TestAppQHT.backend.lastSmsCode("13900000009"));
        AppRun.click(reg, R.id.btnReg);
        AppRun.waitFor(reg::isFinishing);
        assertEquals("注册成功", AppRun.toast());
        // Logging in with the new account proves that the registration took effect.
        AppRun.login("13900000009", "pass12");
    }

    @Test
    public void resetAForgottenPassword() {
        LoginActivity login = open(LoginActivity.class);
        AppRun.click(login, R.id.textForgetPwd);
        Activity forget = AppRun.next(login);
        AppRun.type(forget, R.id.editTel, "13900000009");
        // An unregistered number gets an error toast and no countdown.
        AppRun.click(forget, R.id.btnSendCode);
        AppRun.waitFor(() -> "该手机号未注册".equals(AppRun.toast()));
        AppRun.type(forget, R.id.editTel, "13800000002");
        AppRun.click(forget, R.id.btnSendCode);
        AppRun.waitFor(() -> "60s".equals(text(forget, R.id.btnSendCode)));
        assertFalse(((TextView) forget.findViewById(R.id.btnSendCode)).isAllCaps());
        // After a pause and a resume, 45 s of idling is still inside the 60 s countdown, so the
        // button must still be disabled; the countdown outlives the pause.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(forget);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(forget);
        AppRun.idle(45000);
        assertFalse(forget.findViewById(R.id.btnSendCode).isEnabled());
        AppRun.type(forget, R.id.editCode, TestAppQHT.backend.lastSmsCode("13800000002"));
        AppRun.type(forget, R.id.editPwd, "new456");
        AppRun.click(forget, R.id.btnLogin);
        AppRun.waitFor(forget::isFinishing);
        assertEquals("密码重置成功", AppRun.toast());
        // Only the new password is tried, which proves the reset reached the server.
        AppRun.login("13800000002", "new456");
    }

    /**
     * Edits one profile row through SetSelfMsgActivity and hands its result back, as the system does.
     */
    private static Activity edit(Activity self, int row, String text, int choice) {
        AppRun.click(self, row);
        // The row opens the editor for a result. The request intent is kept so the result can be
        // matched to it.
        Intent request = shadowOf(self).getNextStartedActivityForResult().intent;
        Activity set = AppRun.start(request);
        // A non-null text means typing. When text is null, choice is the id of the option row to
        // tap, so callers pass 0 as choice whenever they give text.
        if (text != null) {
            AppRun.type(set, R.id.editText, text);
        } else {
            AppRun.click(set, choice);
        }
        AppRun.click(set, R.id.finishBtn);
        // If the editor rejects the input it stays open and no result is handed back, which lets
        // callers assert that isFinishing() is false.
        if (set.isFinishing()) {
            shadowOf(self).receiveResult(request, shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
        }
        return set;
    }

    /**
     * Native graphics are needed here so the picked photo decodes into a real bitmap whose pixels
     * can be read below.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void profileEditsAreSavedAndShown() {
        AppRun.login("13800000002", "abc456");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Tapping tab4 shows MyZoneFragment; its view is then found by scanning the fragment
        // manager's fragments.
        AppRun.click(main.get().findViewById(R.id.layoutBottom).findViewById(R.id.tab4));
        View zone = null;
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            zone = f instanceof MyZoneFragment ? f.getView() : zone;
        }
        TextView name = (TextView) zone.findViewById(R.id.textName);
        assertEquals("李师傅", name.getText().toString());
        // The phone is shown masked: the first three and last four digits are kept and the middle
        // four become stars.
        assertEquals("138****0002", ((TextView) zone.findViewById(R.id.textTel)).getText().toString());
        AppRun.click(zone.findViewById(R.id.layoutSelfMsg));
        Activity self = AppRun.next(main.get());
        edit(self, R.id.layoutNickName, "老王", 0);
        AppRun.waitFor(() -> "老王".equals(text(self, R.id.textNickName)));
        edit(self, R.id.layoutSex, null, R.id.layoutSex2);
        AppRun.waitFor(() -> str(R.string.self_sex2).equals(text(self, R.id.textSex)));
        // An address with nothing after the @ is refused in the editor, which stays open and shows
        // the email error toast.
        assertFalse(edit(self, R.id.layoutEmail, "wang@", 0).isFinishing());
        assertEquals(str(R.string.remind_email_err), AppRun.toast());
        edit(self, R.id.layoutEmail, "wang@example.cn", 0);
        AppRun.waitFor(() -> "wang@example.cn".equals(text(self, R.id.textEmail)));
        edit(self, R.id.layoutAddress, "杭州市西湖区", 0);
        AppRun.waitFor(() -> "杭州市西湖区".equals(text(self, R.id.textAddress)));

        AppRun.click(self, R.id.layoutIcon);
        // pickPhoto answers the system picker with a 40×30 solid blue PNG. The wait passes once
        // the icon holds a bitmap whose pixel at 20,20 has a blue channel above 200.
        AppRun.pickPhoto(Color.BLUE);
        ImageView icon = (ImageView) self.findViewById(R.id.icon);
        AppRun.waitFor(() -> icon.getDrawable() instanceof BitmapDrawable
                && Color.blue(((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(20, 20)) > 200);

        // Pausing and resuming main makes the zone refresh, so the name view read earlier now
        // shows the new nickname.
        main.pause().resume();
        assertEquals("老王", name.getText().toString());
        // Logging in again reloads the profile from the server, showing that the edits were saved
        // there and not only on screen.
        AppRun.login("13800000002", "abc456");
        assertEquals("wang@example.cn", AppQHT.getAppQHT().getLoginMode().userEmail);
        assertTrue(AppQHT.getAppQHT().getLoginMode().getUserHeaderUrl().startsWith("/group"));
    }

    @Test
    public void settingsCallAboutTestScreenAndLogOut() {
        AppRun.login("13800000001", "abc123");
        SettingActivity set = open(SettingActivity.class);
        // Drops any activity started while the screen was being set up, so the reads below see
        // only what the taps start.
        shadowOf(set).clearNextStartedActivities();
        assertEquals("138****0001", text(set, R.id.textTel));
        // The service row opens the dialer, not a call, with the service number as a tel: URI.
        AppRun.click(set, R.id.layoutServiceTel);
        Intent call = shadowOf(set).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:" + str(R.string.service_phone), call.getDataString());
        AppRun.click(set, R.id.layoutAbout);
        assertEquals("企货通 V1.0.0", text(AppRun.next(set), R.id.tv_about_version));

        // Ten quick taps on the title start nothing at once; the notification screen opens only
        // after 10 s of idle time.
        for (int i = 0; i < 10; i++) {
            AppRun.click(set, R.id.textTitle);
        }
        assertNull(shadowOf(set).getNextStartedActivity());
        AppRun.idle(10000);
        assertEquals(NotificationActivity.class.getName(), next(set));

        // The first logout is cancelled and keeps the session. The second is confirmed in the
        // dialog, which clears the session and the stored phone and returns to MainActivity.
        AppRun.click(set, R.id.btnLogout);
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.textCancel));
        assertTrue(AppQHT.getAppQHT().isLogin());
        AppRun.click(set, R.id.btnLogout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(str(R.string.dialog_content), ((TextView) dialog.findViewById(R.id.textContent)).getText().toString());
        AppRun.click(dialog.findViewById(R.id.textConfirm));
        assertFalse(AppQHT.getAppQHT().isLogin());
        assertEquals("", Config.getTel());
        assertEquals(MainActivity.class.getName(), next(set));
    }

    @Test
    public void changeThePassword() {
        AppRun.login("13800000001", "abc123");
        ChangePwdActivity pwd = open(ChangePwdActivity.class);
        AppRun.type(pwd, R.id.editOldPwd, "abc999");
        AppRun.type(pwd, R.id.editNewPwd, "new123");
        AppRun.type(pwd, R.id.editNewPwd2, "new124");
        // Mismatched new passwords are caught locally, so the toast is read straight after the
        // tap.
        AppRun.click(pwd, R.id.btnLogin);
        assertEquals(str(R.string.remind_pwd_diff), AppRun.toast());
        AppRun.type(pwd, R.id.editNewPwd2, "new123");
        // A wrong old password is refused by the server and must leave the user logged in.
        AppRun.click(pwd, R.id.btnLogin);
        AppRun.waitFor(() -> "原密码错误".equals(AppRun.toast()));
        assertTrue(AppQHT.getAppQHT().isLogin());
        AppRun.type(pwd, R.id.editOldPwd, "abc123");
        AppRun.click(pwd, R.id.btnLogin);
        // A successful change logs the user out and opens the login screen; after that only the
        // new password is used to log in.
        AppRun.waitFor(pwd::isFinishing);
        assertEquals("密码修改成功", AppRun.toast());
        assertFalse(AppQHT.getAppQHT().isLogin());
        assertEquals(LoginActivity.class.getName(), next(pwd));
        AppRun.login("13800000001", "new123");
    }

    @Test
    public void changeTheBoundPhone() {
        AppRun.login("13800000001", "abc123");
        ChangePhoneActivity phone = open(ChangePhoneActivity.class);
        // The old number is shown masked in the same way as on the profile.
        assertEquals("138****0001", text(phone, R.id.textOldTel));
        AppRun.type(phone, R.id.editPwd, "abc999");
        // The password is checked before any code is sent to the old number.
        AppRun.click(phone, R.id.btnSendCode);
        AppRun.waitFor(() -> "密码错误".equals(AppRun.toast()));
        AppRun.type(phone, R.id.editPwd, "abc123");
        AppRun.click(phone, R.id.btnSendCode);
        AppRun.waitFor(() -> "60s".equals(text(phone, R.id.btnSendCode)));
        // As in the reset test, a pause and resume must not end the countdown early.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(phone);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(phone);
        AppRun.idle(45000);
        assertFalse(phone.findViewById(R.id.btnSendCode).isEnabled());
        AppRun.type(phone, R.id.editCode, TestAppQHT.backend.lastSmsCode("13800000001"));
        // The first btnLogin tap submits the old number's code and moves on to the new-number
        // step; later taps submit the new number's code.
        AppRun.click(phone, R.id.btnLogin);
        AppRun.type(phone, R.id.editNewTel, "13911112222");
        AppRun.click(phone, R.id.btnSendCode2);
        AppRun.waitFor(() -> "60s".equals(text(phone, R.id.btnSendCode2)));
        AppRun.type(phone, R.id.editCode2, "1234");
        AppRun.click(phone, R.id.btnLogin);
        // A wrong code for the new number is refused. The real one then completes the change,
        // which logs the user out.
        AppRun.waitFor(() -> "新手机验证码错误".equals(AppRun.toast()));
        AppRun.type(phone, R.id.editCode2, TestAppQHT.backend.lastSmsCode("13911112222"));
        AppRun.click(phone, R.id.btnLogin);
        AppRun.waitFor(phone::isFinishing);
        assertFalse(AppQHT.getAppQHT().isLogin());
        assertEquals(LoginActivity.class.getName(), next(phone));
        // The password is unchanged, and the account now answers to the new number.
        AppRun.login("13911112222", "abc123");
        assertEquals("13911112222", AppQHT.getAppQHT().getLoginMode().userPhone);
    }

    @Test
    public void reminderSwitchesPersist() {
        SettingActivity set = open(SettingActivity.class);
        AppRun.click(set, R.id.layoutRemind);
        Activity remind = AppRun.next(set);
        // The taps turn new-message and vibrate off. Each must be updated both in Config and in
        // the fields AppQHT holds, while sound stays on.
        AppRun.click(remind, R.id.switchNewMsg);
        AppRun.click(remind, R.id.switchVibrate);
        AppQHT appQHT = AppQHT.getAppQHT();
        assertFalse(Config.isRemindNewMsg() || appQHT.remindNewMsg || Config.isRemindVibrate() || appQHT.remindVibrate);
        assertTrue(Config.isRemindSound() && appQHT.remindSound);
        // A fresh copy of the screen, started from the same intent, must show the stored states.
        Activity again = AppRun.start(remind.getIntent());
        assertFalse(((CompoundButton) again.findViewById(R.id.switchNewMsg)).isChecked());
        assertTrue(((CompoundButton) again.findViewById(R.id.switchSound)).isChecked());
        assertFalse(((CompoundButton) again.findViewById(R.id.switchVibrate)).isChecked());
    }

    @Test
    public void helpOpensFromMyZone() {
        MainActivity main = open(MainActivity.class);
        AppRun.click(main.findViewById(R.id.layoutBottom).findViewById(R.id.tab4));
        // The help row lives inside MyZoneFragment, so it is looked up in that fragment's view
        // after tab4 has shown it.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyZoneFragment) {
                AppRun.click(f.getView().findViewById(R.id.layoutHelp));
            }
        }
        Activity help = AppRun.next(main);
        assertTrue(help instanceof HelpActivity);
        // The back image finishes the help screen.
        AppRun.click(help, R.id.imgBackBtn);
        assertTrue(help.isFinishing());
    }

    @Test
    public void goneSessionLogsOutThenLogsInAgainSilently() {
        AppRun.login("13800000002", "abc456");
        String sid = Config.getSessionId();
        // The backend drops this account's sessions, so the next request made with the stored
        // session id fails.
        TestAppQHT.backend.expireSessions("13800000002");
        Activity self = open(SelfMsgActivity.class);
        edit(self, R.id.layoutNickName, "老王", 0);
        // Saving a nickname now gets the re-login toast and logs the app out in both AppQHT and
        // Config, leaving the old name on screen.
        AppRun.waitFor(() -> "登录已失效，请重新登录".equals(AppRun.toast()));
        assertFalse(AppQHT.getAppQHT().isLogin() || Config.isLogin());
        assertEquals("李师傅", text(self, R.id.textNickName));
        // The app starts LoginServie to log in again. Robolectric only records a started service,
        // so the test creates it and runs its start command by hand.
        Intent service = shadowOf(app()).getNextStartedService();
        assertEquals(LoginServie.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(LoginServie.class, service).create().startCommand(0, 1);
        AppRun.waitFor(() -> AppQHT.getAppQHT().isLogin());
        // A different session id shows that a real new login happened, and the same edit now
        // succeeds.
        assertNotEquals(sid, Config.getSessionId());
        edit(self, R.id.layoutNickName, "老王", 0);
        AppRun.waitFor(() -> "老王".equals(text(self, R.id.textNickName)));
    }

    @Test
    public void signCoversEveryFilledFieldInCaseFreeOrder() {
        Map<String, String> map = new HashMap<>();
        map.put("rid", "r1");
        map.put("bizContent", "{\"phone\":\"1\"}");
        map.put("Imei", "x");
        map.put("sign_type", "MD5");
        // An empty addSign, an osVersion holding the text null, class and the old sign are all
        // absent from the expected signing string.
        map.put("addSign", "");
        map.put("osVersion", "null");
        map.put("class", "c");
        map.put("sign", "old");
        String sign = HttpBodyUtils.addSign(map, "k");
        // The expected input is the remaining fields sorted by name without regard to case, as
        // key=value pairs joined by &, then &key=k: bizContent, Imei, rid, sign_type. A
        // case-sensitive sort would put Imei first.
        assertEquals(MD5.getMD5("bizContent={\"phone\":\"1\"}&Imei=x&rid=r1&sign_type=MD5&key=k"), sign);
        map.put("sign", sign);
        // The stored sign matches only with the same key and unchanged fields: a different key or
        // a changed bizContent fails the check.
        assertTrue(HttpBodyUtils.checkSign(map, "k"));
        assertFalse(HttpBodyUtils.checkSign(map, "k2"));
        map.put("bizContent", "{\"phone\":\"2\"}");
        assertFalse(HttpBodyUtils.checkSign(map, "k"));
        // With sign_type RSA, addSign gives an empty string instead of an MD5 sign.
        map.put("sign_type", "RSA");
        assertEquals("", HttpBodyUtils.addSign(map, "k"));
    }

    /**
     * Text the interceptor puts in place of the reply's "addSign":"true" marker.
     */
    private static String tamper;

    /**
     * Sends a request to the stand-in and changes its reply on the way back as tamper says.
     */
    private static String[] tamperedReply(String how) {
        tamper = how;
        // got[0] receives the reply message on success and got[1] the error text on failure; the
        // wait below ends when either is set.
        final String[] got = new String[2];
        // An anonymous TelCodeRequest whose OkHttp client gets one more interceptor, so the reply
        // is changed after it leaves the server and before the app checks it.
        new TelCodeRequest(app(), "13900000009", 1) {
            @Override
            public OkHttpClient getOkHttpClient() {
                OkHttpClient client = super.getOkHttpClient();
                client.interceptors().add(chain -> {
                    Response r = chain.proceed(chain.request());
                    // The message text is always shortened, so the body no longer matches its
                    // sign; the marker is then swapped for tamper.
                    String body = r.body().string().replace("验证码已发送", "已发送").replace("\"addSign\":\"true\"", tamper);
                    // string() has consumed the body, so a new ResponseBody with the same content
                    // type is built.
                    return r.newBuilder().body(ResponseBody.create(r.body().contentType(), body)).build();
                });
                return client;
            }
        }.postRequest(new BaseClient.RequestBack() {
            public void onResponse(BaseRet ret) {
                got[0] = ret.ret_msg;
            }

            public void onFailure(String errMsg, IOException e) {
                got[1] = errMsg;
            }

            public void onCanceled(String text) {
            }
        });
        AppRun.waitFor(() -> got[0] != null || got[1] != null);
        return got;
    }

    @Test
    public void changedReplyIsRefusedUnlessUnsigned() {
        // Still marked signed, the changed body fails the sign check, and the request ends in the
        // network-error failure.
        assertEquals(str(R.string.remind_net_err), tamperedReply("\"addSign\":\"true\"")[1]);
        // Marked unsigned, the same change is accepted and its shortened message comes through.
        assertEquals("已发送", tamperedReply("\"addSign\":\"false\"")[0]);
    }

    @Test
    public void inputChecks() {
        // Mobile numbers are eleven digits starting with 1. A second digit of 2, a first digit
        // other than 1, a letter, ten or twelve digits, null and empty are all rejected.
        assertTrue(OtherUtils.isMobileNO("13800000001") && OtherUtils.isMobileNO("19912345678"));
        for (String tel : new String[]{null, "", "1380000000", "138000000012", "12800000001", "23800000001", "1380000000a"}) {
            assertFalse(tel, OtherUtils.isMobileNO(tel));
        }
        // Passwords are 6 to 16 letters and digits; 5 or 17 characters, punctuation, a space or
        // Chinese characters fail.
        assertTrue(OtherUtils.isPassword("abc123") && OtherUtils.isPassword("ABCdef1234567890"));
        for (String pwd : new String[]{null, "abc12", "abc12!", "abc 123", "ABCdef12345678901", "密码abc123"}) {
            assertFalse(pwd, OtherUtils.isPassword(pwd));
        }
        // ID card numbers are 18 characters, the last of which may be X, or 15 digits. 17 or 19
        // characters, or an X that is not last, fail.
        assertTrue(OtherUtils.isIDCard("110101199003071234") && OtherUtils.isIDCard("11010119900307123X")
                && OtherUtils.isIDCard("110101900307123"));
        for (String id : new String[]{null, "11010119900307123", "1101011990030712345", "1101011990030712X4"}) {
            assertFalse(id, OtherUtils.isIDCard(id));
        }
        // Emails need a local part, an @ and a dotted domain.
        assertTrue(OtherUtils.isEmail("wang@example.cn") && OtherUtils.isEmail("a.b-c@mail.example.com"));
        for (String mail : new String[]{null, "wang@", "wang@example", "@example.cn", "wang example.cn"}) {
            assertFalse(mail, OtherUtils.isEmail(mail));
        }
        // phoneNuberHide keeps the first three and last four digits, so 13800000001 becomes
        // 138****0001.
        assertEquals("138****0001", OtherUtils.phoneNuberHide("13800000001"));
    }
}
