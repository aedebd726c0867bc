/*
 * Robolectric tests of the main screen: the home tab shows the goods list, and the back button
 * exits only when pressed twice within two seconds.
 */
package shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.example.shanshanshopping.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import goods.MainGoods;
import guide.MainGuide;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MainGuideTest extends ShopTestBase {

	@Test
	public void startsOnHomeTabWithGoodsList() {
		MainGuide guide = Robolectric.setupActivity(MainGuide.class);
		assertTrue(guide.getSupportFragmentManager().findFragmentById(R.id.RelativeCenter) instanceof MainGoods);
		ListView list = ((PullToRefreshListView) guide.findViewById(R.id.publishnew_ListView)).getRefreshableView();
		// Polls until the first page has loaded, since the adapter is set only after the request
		// returns.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
		// Header and footer of the pull-to-refresh list wrap the ten goods of page 1.
		assertEquals(12, list.getAdapter().getCount());
	}

	@Test
	public void backTwiceWithinTwoSecondsFinishesEveryTrackedActivity() {
		MainGuide first = Robolectric.setupActivity(MainGuide.class);
		// Two activities are open, so the exit check can show that the second back press also
		// finishes the one not pressed.
		MainGuide second = Robolectric.setupActivity(MainGuide.class);
		second.onBackPressed();
		// The first press only shows the toast.
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(second.isFinishing());
		second.onBackPressed();
		assertTrue(first.isFinishing() && second.isFinishing());
		// Advancing the clock lets any pending two-second timer run before the next test.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	@Test
	public void backPressesTwoSecondsApartDoNotExit() {
		MainGuide guide = Robolectric.setupActivity(MainGuide.class);
		guide.onBackPressed();
		// After a two-second gap the first press no longer counts, so the second press does not
		// exit.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		guide.onBackPressed();
		assertFalse(guide.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}
}
