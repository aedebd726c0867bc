/*
 * Drives the app's Login and Register screens under Robolectric against the in-memory stub server
 * that ShopTestBase starts fresh for each test, so users made in one test are gone in the next.
 * Each test fills fields with type, presses a button with click, then uses waitForToast or waitFor
 * to poll until the screen's answer arrives through the main looper. RegisterData is also called
 * directly to put users on the server before a screen is used.
 */
package shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.example.shanshanshopping.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import users.Login;
import users.Register;
import usersdata.RegisterData;

public class UsersTest extends ShopTestBase {

	private Register openRegister(String name, String password) {
		Register register = Robolectric.setupActivity(Register.class);
		type(register, R.id.RegisterName, name);
		type(register, R.id.RegisterPwd, password);
		// Copies the shown verification code into its input so registration passes the code check;
		// a test that wants a wrong code overwrites it afterwards.
		type(register, R.id.YanZheng, text(register, R.id.yanzhengIcon));
		return register;
	}

	private void logInWith(Login login, String name, String password) {
		type(login, R.id.LoginName, name);
		type(login, R.id.LoginPwd, password);
		click(login, R.id.LoginAction);
	}

	@Test
	public void registerReturnsToLoginWithNameAndPasswordFilledIn() {
		ActivityController<Login> login = Robolectric.buildActivity(Login.class).setup();
		click(login.get(), R.id.RegisterAction);
		opened(Register.class);
		Register register = openRegister("alice", "secret");
		// The code is four digits, each from 1 to 9.
		assertTrue(text(register, R.id.yanzhengIcon).matches("[1-9]{4}"));
		click(register, R.id.RegisterAction);
		waitForToast("注册成功");
		assertTrue(register.isFinishing());

		// The login screen is paused and resumed as when a screen in front of it finishes; waitFor
		// then polls until the registered name shows.
		login.pause().resume();
		waitFor(() -> text(login.get(), R.id.LoginName).equals("alice"));
		assertEquals("secret", text(login.get(), R.id.LoginPwd));
	}

	@Test
	public void registerRefusesWrongCodeBadInputAndTakenName() {
		Register register = openRegister("alice", "secret");
		String code = text(register, R.id.yanzhengIcon);
		// Types a code that cannot match: 4321 when the shown code is 1234, else 1234.
		type(register, R.id.YanZheng, code.equals("1234") ? "4321" : "1234");
		click(register, R.id.RegisterAction);
		waitForToast("验证码输入错误");

		// A name of a single space counts as bad input.
		register = openRegister(" ", "secret");
		click(register, R.id.RegisterAction);
		waitForToast("用户名或密码不符合规范");

		// Takes the name alice on the server first, so the screen's attempt with the same name is
		// refused.
		new RegisterData().doget("alice", "other");
		register = openRegister("alice", "secret");
		click(register, R.id.RegisterAction);
		waitForToast("用户名重复");
		assertFalse(register.isFinishing());
	}

	@Test
	public void loginStoresUserWhichARestartKeeps() {
		new RegisterData().doget("alice", "secret");
		new RegisterData().doget("bob", "secret");
		Login login = Robolectric.setupActivity(Login.class);
		logInWith(login, "alice", "secret");
		waitForToast("登录成功");
		assertTrue(login.isFinishing());
		assertNotEquals(-1, application().getUserid());

		// The latest login is the one a restart keeps.
		Login again = Robolectric.setupActivity(Login.class);
		logInWith(again, "bob", "secret");
		waitFor(again::isFinishing);
		int userid = application().getUserid();
		// Clearing the id before rerunning onCreate means a matching id can only come from what
		// the login stored.
		application().setUserid(-1);
		application().onCreate();
		assertEquals(userid, application().getUserid());
	}

	@Test
	public void loginRefusesBadInputAndWrongPassword() {
		new RegisterData().doget("alice", "secret");
		Login login = Robolectric.setupActivity(Login.class);
		// An empty password gets the bad-input toast, while a well-formed wrong one gets the
		// wrong-password toast.
		logInWith(login, "alice", "");
		waitForToast("用户名或密码不符合规范！");
		logInWith(login, "alice", "wrong");
		waitForToast("用户名或密码输入错误！");
		assertEquals(-1, application().getUserid());
		assertFalse(login.isFinishing());
	}
}
