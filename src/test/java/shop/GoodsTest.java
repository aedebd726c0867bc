/*
 * Robolectric tests of the home goods list against the shop server. They cover paging with pull
 * gestures, reload on return, network failures, the detail and picture screens, and the buy
 * button's route through login to the order screen. Gestures are synthesized touch events, and
 * every check polls with waitFor because loads finish on other threads.
 */
package shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.shanshanshopping.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import goods.MoreGoods;
import goods.MoreGoodsIconMore;
import guide.MainGuide;
import helper.BuyList;
import httpclient.HttpClien;

import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import users.Login;

public class GoodsTest extends ShopTestBase {

	private PullToRefreshListView refresh;
	private ListView list;

	/** Opens the app and waits for page 1 of the goods (ten rows between the header and footer). */
	private ActivityController<MainGuide> openGoods() {
		ActivityController<MainGuide> guide = Robolectric.buildActivity(MainGuide.class).setup();
		refresh = (PullToRefreshListView) guide.get().findViewById(R.id.publishnew_ListView);
		list = refresh.getRefreshableView();
		// 12 rows are the list's header, the ten goods of page 1 and its footer.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 12);
		return guide;
	}

	/** The row of the n-th good (position 0 is the list's header). */
	private View row(int n) {
		// getChildAt counts only visible rows, so the first visible position is subtracted. For
		// example, with position 1 first visible, the good at position 3 is child 2.
		return list.getChildAt(n - list.getFirstVisiblePosition());
	}

	/**
	 * One gesture is a press, ten moves 50 ms apart, and a release at 600 ms, all at x = 100.
	 */
	private void drag(float fromY, float toY) {
		long down = SystemClock.uptimeMillis();
		refresh.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		for (int i = 1; i <= 10; i++) {
			refresh.dispatchTouchEvent(MotionEvent.obtain(down, down + 50 * i, MotionEvent.ACTION_MOVE, 100,
					fromY + (toY - fromY) * i / 10, 0));
		}
		refresh.dispatchTouchEvent(MotionEvent.obtain(down, down + 600, MotionEvent.ACTION_UP, 100, toY, 0));
	}

	@Test
	public void pullUpAppendsNextPageAndPullDownReloadsFirst() {
		openGoods();
		pullUpToPageTwo();
		waitFor(() -> {
			// A downward drag at the top pulls to refresh. Repeating it until the count is back to
			// 12 shows that page 1 replaced the longer list.
			drag(0, 300);
			return list.getAdapter().getCount() == 12;
		});
	}

	/** Each drag scrolls the list, until at its end it pulls up (or at its start pulls down). */
	private void pullUpToPageTwo() {
		waitFor(() -> {
			drag(300, 0);
			// 14 rows means page 2 appended two goods after the first ten.
			return list.getAdapter().getCount() == 14;
		});
	}

	@Test
	public void listReloadedOnReturnPullsUpPageTwoAgain() {
		ActivityController<MainGuide> guide = openGoods();
		pullUpToPageTwo();
		// Pause and resume reload page 1 (back to 12 rows). The next pull-up must then ask for
		// page 2 again rather than page 3.
		guide.pause().resume();
		waitFor(() -> list.getAdapter().getCount() == 12);
		pullUpToPageTwo();
	}

	@Test
	public void pullLoadsOffTheScreenThreadAndAFailureEndsTheRefresh() throws Exception {
		openGoods();
		// Port 0 gives a free port. The socket takes the connection but never replies, so the
		// request waits until HttpClien's read timeout.
		try (ServerSocket silent = new ServerSocket(0)) { // takes the connection, never answers
			System.setProperty(HttpClien.SERVER, "http://localhost:" + silent.getLocalPort() + "/");
			long start = System.currentTimeMillis();
			waitFor(() -> {
				drag(0, 300);
				return refresh.isRefreshing();
			});
			// The refresh state shows within three seconds, well under the six-second timeout, so
			// the pull does not wait on the request on the main thread.
			assertTrue(System.currentTimeMillis() - start < 3000);
		}
		// Once the read times out, the failure toast appears and the refresh indicator stops.
		waitForToast("网络连接异常，请您检查您的网络设置");
		waitFor(() -> !refresh.isRefreshing());
	}

	@Test
	public void pullUpAfterFailedFirstLoadStartsTheList() throws Exception {
		openGoods(); // page 1 shown: the next pull-up asks for page 2
		shop.stop();
		refresh = (PullToRefreshListView) Robolectric.setupActivity(MainGuide.class)
				.findViewById(R.id.publishnew_ListView);
		list = refresh.getRefreshableView();
		waitForToast("网络连接异常，请您检查您的网络设置");
		startShop();
		waitFor(() -> {
			drag(300, 0);
			// Four rows are the header, the footer and two goods, the size of page 2 as the
			// comment above says. The new screen's pull-up continues at page 2 even though its own
			// first load failed.
			return list.getAdapter().getCount() == 4;
		});
	}

	@Test
	public void failedLoadShowsNetworkToast() {
		shop.stop();
		Robolectric.setupActivity(MainGuide.class);
		waitForToast("网络连接异常，请您检查您的网络设置");
	}

	@Test
	public void rowOpensDetailAndCheckMoreOpensPicture() {
		openGoods();
		// Row 1 is the first good, 纯棉T恤 at 59.00.
		row(1).findViewById(R.id.ItemGoods).performClick();
		MoreGoods more = opened(MoreGoods.class);
		waitFor(() -> ((ImageView) more.findViewById(R.id.Goodsicon)).getDrawable() != null);
		assertEquals("纯棉T恤  白色纯棉短袖，透气舒适", text(more, R.id.goodsname));
		assertEquals("¥59.00", text(more, R.id.goodsprice));

		click(more, R.id.goodscheckmore);
		MoreGoodsIconMore pictures = opened(MoreGoodsIconMore.class);
		waitFor(() -> ((ImageView) pictures.findViewById(R.id.GoodsIconMore)).getDrawable() != null);
	}

	@Test
	public void buyNowOpensLoginThenOrderScreen() {
		openGoods();
		// Without a logged-in user, the buy button opens the login screen instead of the order
		// screen.
		row(2).findViewById(R.id.BuyNow).performClick();
		opened(Login.class);

		logIn("buyer");
		openGoods();
		row(2).findViewById(R.id.BuyNow).performClick();
		BuyList buy = opened(BuyList.class);
		assertEquals("牛仔裤", text(buy, R.id.GoodsName));
		// The good's id and name reach BuyList as intent extras.
		assertEquals(2, buy.getIntent().getIntExtra("GoodsID", -1));

		row(2).findViewById(R.id.ItemGoods).performClick();
		MoreGoods more = opened(MoreGoods.class);
		waitFor(() -> text(more, R.id.goodsprice).length() > 0);
		click(more, R.id.MoreBuyAction);
		assertEquals(2, opened(BuyList.class).getIntent().getIntExtra("GoodsID", -1));

		shop.stop(); // the detail request fails: buying takes the name alone
		MoreGoods failed = Robolectric.buildActivity(MoreGoods.class, more.getIntent()).setup().get();
		waitForToast("网络异常");
		click(failed, R.id.MoreBuyAction);
		assertEquals("牛仔裤", text(opened(BuyList.class), R.id.GoodsName));
	}
}
