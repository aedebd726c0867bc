/*
 * Robolectric tests that drive the order screen against the shop server. They seed addresses
 * through the data classes, open BuyList the way the goods list does, pass the picker activities'
 * results back by hand, and check the outcome in the stored buy history.
 */
package shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.example.shanshanshopping.R;

import helper.BuyList;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import users.BuyReceiveAddressAdd;
import users.BuyReceiveAddressChange;
import usersdata.PersonalAddressAddData;
import usersdata.PersonalBuyhistoryData;

public class BuyListTest extends ShopTestBase {

	private int userid;

	/** The order screen for good 1 at 59.00, as the goods list opens it, with its addresses loaded. */
	private BuyList openOrder() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyList.class)
				.putExtra("GoodsName", "纯棉T恤").putExtra("GoodsID", 1).putExtra("GoodsPrice", "59.00")
				.putExtra("GoodsIcon", "http://localhost:" + shop.port() + "/img/1.png");
		// setup runs onCreate, which starts the address load. Waiting for the dialog to close
		// means the default receiver is already shown when the helper returns.
		BuyList buy = Robolectric.buildActivity(BuyList.class, intent).setup().get();
		waitForDialogClosed();
		return buy;
	}

	/** Starts the picker that the edit button opens, as the app does, and returns it set up. */
	private <T extends android.app.Activity> T pick(BuyList buy, Class<T> picker) {
		click(buy, R.id.receiveaddressedit);
		// Under Robolectric the edit click only records the intent. The picker is then built from
		// that intent so it receives the same UserId extra the app sends.
		ShadowActivity.IntentForResult started = shadowOf(buy).getNextStartedActivityForResult();
		assertEquals(picker.getName(), started.intent.getComponent().getClassName());
		assertEquals(userid, started.intent.getIntExtra("UserId", -1));
		T activity = Robolectric.buildActivity(picker, started.intent).setup().get();
		waitForDialogClosed();
		return activity;
	}

	@Test
	public void orderWithChosenAddressAndNumberTwoReachesBuyHistory() {
		userid = logIn("buyer");
		new PersonalAddressAddData().doget(userid, "张三", "13800000001", "北京路1号");
		new PersonalAddressAddData().doget(userid, "李四", "13800000002", "上海路2号");
		BuyList buy = openOrder();
		// The assertion expects the first address added to be the default one shown on opening.
		assertEquals("张三", text(buy, R.id.receivename));

		BuyReceiveAddressChange change = pick(buy, BuyReceiveAddressChange.class);
		ListView rows = (ListView) change.findViewById(R.id.listview);
		// Row 1 is the second address, so confirming it returns 李四 with result code 100.
		rows.performItemClick(rows.getChildAt(1), 1, 1);
		click(change, R.id.queren);
		// The picker's result code and intent are passed to the order screen's onActivityResult,
		// just as the system would on return.
		shadowOf(buy).receiveResult(change.getIntent(), shadowOf(change).getResultCode(),
				shadowOf(change).getResultIntent());
		assertEquals("李四", text(buy, R.id.receivename));

		// One plus click makes the quantity 2, which the history check below expects as BuyNumber.
		click(buy, R.id.add);
		click(buy, R.id.PayAction);
		waitForToast("购买成功");
		assertTrue(buy.isFinishing());
		List<Map<String, Object>> history = new PersonalBuyhistoryData().doget(userid);
		assertEquals(1, history.size());
		assertEquals(2, history.get(0).get("BuyNumber"));
	}

	@Test
	public void numberNeverGoesBelowOneAndTotalFollowsIt() {
		userid = logIn("buyer");
		BuyList buy = openOrder();
		// Minus at 1 leaves 1, and the total stays the single price.
		click(buy, R.id.minus);
		assertEquals("1", text(buy, R.id.number));
		assertEquals("合计：¥59.00", text(buy, R.id.allmoney));
		click(buy, R.id.add);
		click(buy, R.id.add);
		assertEquals("3", text(buy, R.id.number));
		// 59.00 × 3 = 177.00. BigDecimal keeps the two decimal places.
		assertEquals("合计：¥177.00", text(buy, R.id.allmoney));
	}

	@Test
	public void payNeedsReceiverAndStockOnTheServer() {
		userid = logIn("buyer");
		BuyList buy = openOrder();
		click(buy, R.id.PayAction);
		waitForToast("请选择收货地址");
		// The missing-receiver path sends nothing, so no order is stored.
		assertEquals(0, new PersonalBuyhistoryData().doget(userid).size());

		// A user with no address adds one on the way; then more than the 100 in stock is refused.
		BuyReceiveAddressAdd add = pick(buy, BuyReceiveAddressAdd.class);
		type(add, R.id.buyReceiveName, "张三");
		type(add, R.id.buyReceivePhone, "13800000001");
		type(add, R.id.buyReceiveAddress, "北京路1号");
		click(add, R.id.PersonalAddressAdd_Action);
		waitFor(add::isFinishing);
		shadowOf(buy).receiveResult(add.getIntent(), shadowOf(add).getResultCode(),
				shadowOf(add).getResultIntent());
		assertEquals("北京路1号", text(buy, R.id.receiveaddress));
		// A hundred plus clicks take the quantity from 1 to 101, one more than the stock of 100.
		// The server refuses it with mark 500, shown as "购买失败".
		for (int i = 0; i < 100; i++) {
			click(buy, R.id.add);
		}
		click(buy, R.id.PayAction);
		waitForToast("购买失败");
		assertEquals(0, new PersonalBuyhistoryData().doget(userid).size());
	}

	@Test
	public void pickersLeftWithoutChoiceChangeNothing() {
		userid = logIn("buyer");
		new PersonalAddressAddData().doget(userid, "张三", "13800000001", "北京路1号");
		BuyList buy = openOrder();

		BuyReceiveAddressChange change = pick(buy, BuyReceiveAddressChange.class);
		click(change, R.id.queren);
		// Confirming without choosing a row returns -100. The order screen ignores that code, so
		// the default receiver stays.
		assertEquals(-100, shadowOf(change).getResultCode());
		shadowOf(buy).receiveResult(change.getIntent(), -100, null);
		assertEquals("张三", text(buy, R.id.receivename));

		// The add picker is built with the same intent to check that its back button also returns
		// -100.
		BuyReceiveAddressAdd add = Robolectric.buildActivity(BuyReceiveAddressAdd.class, change.getIntent()).setup().get();
		click(add, R.id.back);
		assertEquals(-100, shadowOf(add).getResultCode());
	}
}
