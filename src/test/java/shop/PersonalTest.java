/*
 * Robolectric tests of the personal tab and the screens it opens: login redirect, profile fields,
 * name and password changes, addresses, buy history, the version screen and log out. Each test
 * logs a user in, performs the UI steps, then checks the server's stored data through the data
 * classes.
 */
package shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.shanshanshopping.R;

import db.DatebaseManger;
import guide.MainGuide;
import helperdata.BuyListData;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import users.Login;
import users.PersonalAddressAdd;
import users.PersonalAddressChange;
import users.PersonalAddressShow;
import users.PersonalBuyHistory;
import users.PersonalNameChange;
import users.PersonalPasswordChange;
import usersdata.LoginData;
import usersdata.PersonalAddressAddData;
import usersdata.PersonalAddressShowData;
import usersdata.PersonalCenterData;
import usersdata.RegisterData;
import version.Version_Personal;

public class PersonalTest extends ShopTestBase {

	private int userid;

	/** Opens the app on the personal tab and waits for the profile. */
	private MainGuide openCentre() {
		MainGuide guide = Robolectric.setupActivity(MainGuide.class);
		click(guide, R.id.Linear2);
		// Polls for a non-empty name because the profile arrives from the server after the tab
		// switches.
		waitFor(() -> guide.findViewById(R.id.PersionName) != null && text(guide, R.id.PersionName).length() > 0);
		return guide;
	}

	private static ListView rows(android.app.Activity activity) {
		return (ListView) activity.findViewById(R.id.listview);
	}

	@Test
	public void centreOpensLoginWhenNobodyIsLoggedInElseShowsNameAndSex() {
		MainGuide guide = Robolectric.setupActivity(MainGuide.class);
		click(guide, R.id.Linear2);
		// With nobody logged in, the tab opens the login screen instead of the profile.
		opened(Login.class);

		userid = logIn("alice");
		guide = openCentre();
		assertEquals("alice", text(guide, R.id.PersionName));
		// An account with no sex set shows "未设置".
		assertEquals("未设置", text(guide, R.id.PersionSex));
	}

	@Test
	public void sexChosenInDialogIsSavedAndShown() {
		userid = logIn("alice");
		MainGuide guide = openCentre();
		click(guide, R.id.PersionRelative1);
		// Item 0 of the sex dialog is 男. The second assertion checks that the server stored it,
		// not just the label.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		waitFor(() -> text(guide, R.id.PersionSex).equals("男"));
		assertEquals("男", new PersonalCenterData().doget(userid).get("UserSex"));
	}

	@Test
	public void nameChangeRefusesTakenNameThenSaves() {
		// bob is registered first so that renaming alice to bob hits the duplicate-name refusal.
		new RegisterData().doget("bob", "pwd");
		userid = logIn("alice");
		click(openCentre(), R.id.PersionEdit);
		PersonalNameChange change = opened(PersonalNameChange.class);
		type(change, R.id.PersonalNewname, "bob");
		click(change, R.id.SaveAction);
		waitForToast("用户名重复了！");
		type(change, R.id.PersonalNewname, "carol");
		click(change, R.id.SaveAction);
		waitForToast("修改成功！");
		assertEquals("carol", new PersonalCenterData().doget(userid).get("UserName"));
	}

	@Test
	public void passwordChangeRefusesWrongOldPasswordThenSaves() {
		userid = logIn("alice");
		click(openCentre(), R.id.PersionRelative2);
		PersonalPasswordChange change = opened(PersonalPasswordChange.class);
		type(change, R.id.PersonalOldpwd, "wrong");
		type(change, R.id.PersonalNewpwd, "new");
		click(change, R.id.Personal_Pwd_Action);
		waitForToast("输入的旧密码错误");
		type(change, R.id.PersonalOldpwd, "pwd");
		click(change, R.id.Personal_Pwd_Action);
		waitForToast("修改成功");
		// LoginData's Tag is expected to be 0 when logging in with the new password.
		assertEquals(0, new LoginData().doget("alice", "new").get("Tag"));
	}

	@Test
	public void addressesAreListedAddedEditedMadeDefaultAndDeleted() {
		userid = logIn("alice");
		click(openCentre(), R.id.PersionRelative3);
		// The click's started intent is used to build the address screen as a controller, so it
		// can later be paused and resumed to reload.
		ActivityController<PersonalAddressShow> show = Robolectric.buildActivity(PersonalAddressShow.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
		waitForToast("您还没有添加地址记录");

		click(show.get(), R.id.Personal_Address_add);
		PersonalAddressAdd add = opened(PersonalAddressAdd.class);
		type(add, R.id.ReceiveName, "张三");
		type(add, R.id.ReceivePhone, "13800000001");
		type(add, R.id.ReceiveAddress, "北京路1号");
		click(add, R.id.PersonalAddressAdd_Action);
		waitForToast("添加地址成功！");
		// The second address is added directly on the server. Pause and resume then reload the
		// list to two rows.
		new PersonalAddressAddData().doget(userid, "李四", "13800000002", "上海路2号");
		show.pause().resume();
		waitFor(() -> rows(show.get()).getChildCount() == 2);
		assertEquals("张三", text(show.get(), R.id.receiveName));

		rows(show.get()).getChildAt(0).findViewById(R.id.EditAction).performClick();
		PersonalAddressChange change = opened(PersonalAddressChange.class);
		assertEquals("北京路1号", text(change, R.id.ReceiveAddress));
		type(change, R.id.ReceiveAddress, "北京路9号");
		click(change, R.id.PersonalAddressChange_Action);
		waitForToast("修改成功!");

		rows(show.get()).getChildAt(1).findViewById(R.id.DefaultAction).performClick();
		// Waiting for the dialog means the default change has finished before the icon is read.
		waitForDialogClosed();
		ImageView second = (ImageView) rows(show.get()).getChildAt(1).findViewById(R.id.receiveIsDefaultIcon);
		// The second row's icon is now the selected default drawable.
		assertEquals(R.drawable.personal_def_click, shadowOf(second.getDrawable()).getCreatedFromResId());

		rows(show.get()).getChildAt(0).findViewById(R.id.DellAction).performClick();
		// Confirming the dialog deletes the first row, so only 李四 remains on the server.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> rows(show.get()).getChildCount() == 1);
		List<Map<String, Object>> left = new PersonalAddressShowData().doget(userid);
		assertEquals("李四", left.get(0).get("ReceiveName"));
		assertEquals(1, left.size());
	}

	@Test
	public void buyHistoryShowsOrdersWithPictures() {
		userid = logIn("alice");
		// The order is placed directly through BuyListData with quantity 2, shown in the history
		// row as "X2".
		new BuyListData().doget(userid, 1, 2, "张三", "13800000001", "北京路1号");
		click(openCentre(), R.id.PersionRelative4);
		PersonalBuyHistory history = opened(PersonalBuyHistory.class);
		waitFor(() -> rows(history).getChildCount() == 1
				&& ((ImageView) history.findViewById(R.id.goodsicon)).getDrawable() != null);
		assertEquals("纯棉T恤", text(history, R.id.goodsname));
		assertEquals("X2", text(history, R.id.goodsnumber));
		assertEquals("¥59.00", text(history, R.id.goodsprice));
	}

	@Test
	public void versionScreenOpensAndGoesBack() {
		userid = logIn("alice");
		click(openCentre(), R.id.PersionRelative5);
		Version_Personal version = opened(Version_Personal.class);
		click(version, R.id.back);
		assertTrue(version.isFinishing());
	}

	@Test
	public void logOutAfterConfirmingForgetsTheStoredLogin() {
		userid = logIn("alice");
		// Saves the login to the local database so that log out can be shown to clear it:
		// querynewone must return id -1 afterwards.
		application().setIsdefault(true);
		MainGuide guide = openCentre();
		click(guide, R.id.PersionGetOut);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确认退出么？", shadowOf(confirm).getMessage());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> application().getUserid() == -1);
		assertEquals(-1, new DatebaseManger(guide).querynewone().getUserId());
		opened(Login.class);
	}
}
