package shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.example.shanshanshopping.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import goods.MainGoods;
import guide.MainGuide;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainGuideTest extends ShopTestBase {

	@Test
	public void startsOnHomeTabWithGoodsList() {
		MainGuide guide = Robolectric.setupActivity(MainGuide.class);
		assertTrue(guide.getSupportFragmentManager().findFragmentById(R.id.RelativeCenter) instanceof MainGoods);
		ListView list = ((PullToRefreshListView) guide.findViewById(R.id.publishnew_ListView)).getRefreshableView();
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
		// Header and footer of the pull-to-refresh list wrap the ten goods of page 1.
		assertEquals(12, list.getAdapter().getCount());
	}
}
