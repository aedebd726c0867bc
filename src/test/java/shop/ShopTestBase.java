package shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import httpclient.HttpClien;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;
import tools.UserInforApplication;
import usersdata.LoginData;
import usersdata.RegisterData;

/** Starts the stub shop server on a free port for each test and points HttpClien at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {

	protected ShopServer shop;

	@Before
	public void startShop() throws Exception {
		shop = new ShopServer(0);
		System.setProperty(HttpClien.SERVER, "http://localhost:" + shop.port() + "/");
	}

	@After
	public void stopShop() {
		shop.stop();
	}

	/** Runs the main looper until the condition holds: the screens' worker threads answer through it. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("condition not reached in 10 s");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	static void waitForToast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Waits for the screen's loading dialog to close: its worker thread has answered. */
	static void waitForDialogClosed() {
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	static UserInforApplication application() {
		return (UserInforApplication) RuntimeEnvironment.getApplication();
	}

	/** Registers the user on the server, logs in as the app stores it, and returns the user id. */
	static int logIn(String name) {
		new RegisterData().doget(name, "pwd");
		int userid = (Integer) new LoginData().doget(name, "pwd").get("UserId");
		application().setUserid(userid);
		return userid;
	}

	/** The activity that the app started last, which must be of the given class, set up from its intent. */
	static <T extends Activity> T opened(Class<T> type) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Clicks the view, then lets the main looper handle what the click sent to it. */
	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
