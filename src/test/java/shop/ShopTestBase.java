package shop;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import httpclient.HttpClien;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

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
}
