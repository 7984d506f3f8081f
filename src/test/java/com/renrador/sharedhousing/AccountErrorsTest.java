/*
 * Drives the account screens through the statically imported helpers, which start activities, type
 * into fields, click views and wait for a given toast. Each test feeds in one mistake after
 * another, correcting the previous one each time, and expects the matching refusal. It then checks
 * through store() and app() that the stored user data was left unchanged.
 */
package com.renrador.sharedhousing;

import static com.renrador.sharedhousing.AccountTest.*;
import static org.junit.Assert.*;

import com.renrador.sharedhousing.ui.activity.*;

import org.junit.Test;

/** The mistakes the account screens and the replacement refuse, with the toast each gives. */
public class AccountErrorsTest extends AppTestBase {

    @Test
    public void loginRefusesBadPhoneMissingOrWrongPasswordAndWrongCode() {
        // tel is used as a registered number throughout, while unusedTel() supplies a number that
        // is not registered.
        String tel = newUser();
        LoginActivity login = start(LoginActivity.class);
        // "12345" is too short to be a phone number, so the phone check fails before the password
        // is looked at.
        login(login, "12345", "123456");
        toast("请输入正确的手机号");
        login(login, tel, "");
        toast("请输入密码");
        login(login, tel, "654321");
        toast("密码错误");
        login(login, unusedTel(), "123456");
        toast("该手机号未注册");
        // tv_msg switches to login by SMS code, and et_pwd then takes the code. That is why an
        // empty entry now asks for the code instead of the password.
        click(login, R.id.tv_msg);
        login(login, tel, "");
        toast("请输入验证码");
        code(login, tel, R.id.et_pwd);
        // A code is requested first, so "abc" is refused as a wrong code and not as a missing one.
        type(login, R.id.et_pwd, "abc");
        click(login, R.id.tv_login);
        toast("请输入正确的验证码");
        assertFalse(login.isFinishing());
        // After every refusal the screen stays open and nobody is logged in.
        assertNull(app().getUserInfo());
    }

    @Test
    public void registrationRefusesMissingNameOtherConfirmationWrongCodeAndATakenPhone() {
        String taken = newUser();
        RegistActivity reg = start(RegistActivity.class);
        // The two passwords differ only in their last character, and the name is still empty. The
        // name check runs first, so the mismatch shows up only after a name is typed.
        type(reg, R.id.et_pwd, "abc123");
        type(reg, R.id.et_submit_pwd, "abc124");
        type(reg, R.id.et_phone, taken);
        click(reg, R.id.btn_complete);
        toast("请输入用户名");
        type(reg, R.id.et_name, "小李");
        click(reg, R.id.btn_complete);
        toast("密码不一致请重新输入");
        type(reg, R.id.et_submit_pwd, "abc123");
        type(reg, R.id.et_verify, "000");
        click(reg, R.id.btn_complete);
        toast("验证码有误");
        code(reg, taken, R.id.et_verify);
        click(reg, R.id.btn_complete);
        toast("该手机号已注册");
        // The taken account keeps its own name, "user" followed by the phone's characters from
        // index 7 on. For 13800001234 that is "user1234".
        assertEquals("user" + taken.substring(7), store().userByTel(taken).name);
    }

    @Test
    public void smsFormsRefuseAWrongCodeOrATakenPhone() {
        String tel = newUser();
        UpdatePwdActivity reset = start(UpdatePwdActivity.class, "flag", "find_pwd");
        type(reset, R.id.et_mobile, tel);
        click(reset, R.id.tv_right);
        toast("请输入验证码");
        code(reset, tel, R.id.et_verify);
        // Prefixing "x" guarantees the entered code differs from the code the store actually sent.
        type(reset, R.id.et_verify, "x" + store().smsCode(tel));
        type(reset, R.id.et_pwd, "654321");
        type(reset, R.id.et_submit_pwd, "654321");
        click(reset, R.id.tv_right);
        toast("验证码错误");
        // A refused reset leaves the stored password at PWD.
        assertEquals(PWD, store().userByTel(tel).pwd);

        // Opens the binding screen for a third-party login, with the extras keyed exactly as the
        // screen reads them.
        UpdateMobileActivity bind = start(UpdateMobileActivity.class, "flag", "third_login", "data", "wx-" + tel, "paltform", "1");
        type(bind, R.id.et_new_mobile, tel);
        code(bind, tel, R.id.et_verify);
        type(bind, R.id.et_verify, "x");
        click(bind, R.id.tv_right);
        toast("验证码错误");
        // Nothing is stored for platform "1" after the refusal.
        assertNull(store().userByTel(tel).third.get("1"));

        loginAs(tel);
        UpdateMobileActivity change = start(UpdateMobileActivity.class, "flag", "update_mobile");
        // 13800000002 is expected to belong to another account, so the change is refused and the
        // user keeps tel.
        type(change, R.id.et_new_mobile, "13800000002");
        type(change, R.id.et_verify, "123456");
        click(change, R.id.tv_right);
        toast("该手机号已被其他账号使用");
        assertEquals(tel, store().userByTel(tel).tel);
    }

    @Test
    public void accountScreensRefuseBadEmailUnboundPlatformAndBadIdNumber() {
        String tel = newUser();
        loginAs(tel);
        EmailActivity email = start(EmailActivity.class);
        type(email, R.id.et_email, "wang@");
        click(email, R.id.tv_right);
        toast("请输入正确的邮箱");
        assertFalse(email.isFinishing());

        AccountActivity account = start(AccountActivity.class);
        click(account, R.id.tv_unbind_wx);
        toast("尚未绑定该账号");

        PersonalActivity me = start(PersonalActivity.class);
        // Waits until the loaded profile has filled in the name before the ID card field is
        // edited.
        waitFor("the profile", () -> AccountTest.text(me, R.id.et_name).equals("user" + tel.substring(7)));
        type(me, R.id.et_card, "12345");
        click(me, R.id.tv_right);
        toast("身份证号格式不正确");
        assertFalse(me.isFinishing());
        // The refused ID number is never saved, so certNum stays null.
        assertNull(store().userByTel(tel).certNum);
    }
}
