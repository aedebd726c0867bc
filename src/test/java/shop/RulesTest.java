/*
 * Tests of small rules against the shop server or directly: input checks, the random code,
 * refusals for other users' or unknown data, non-JSON replies, and bitmap scaling.
 */
package shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import goodsdata.MainGoodsData;
import goodsdata.MoreGoodsData;
import httpclient.HttpClien;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import tools.AsyncTaskImageLoad;
import tools.CheckUserInput;
import tools.RandomNum;
import usersdata.LoginData;
import usersdata.PersonalAddressAddData;
import usersdata.PersonalAddressDellData;
import usersdata.PersonalBuyhistoryData;
import usersdata.RegisterData;

public class RulesTest extends ShopTestBase {

	@Test
	public void checkUserInputNeedsEveryValueFilledAfterTrimming() {
		// " pwd " passes because it is trimmed before the length check. A tab alone counts as
		// blank.
		assertTrue(CheckUserInput.DoCheck("alice", " pwd "));
		assertFalse(CheckUserInput.DoCheck("alice", ""));
		assertFalse(CheckUserInput.DoCheck("  ", "pwd"));
		assertFalse(CheckUserInput.DoCheck("alice", "pwd", "\t"));
	}

	@Test
	public void randomNumIsFourDifferentDigitsFromOneToNine() {
		Set<String> seen = new HashSet<>();
		for (int i = 0; i < 200; i++) {
			String code = RandomNum.MakeRandomNum();
			assertTrue(code, code.matches("[1-9]{4}"));
			assertEquals(code, 4, code.chars().distinct().count());
			seen.add(code);
		}
		// There are 9 × 8 × 7 × 6 = 3024 possible codes, so more than 100 distinct codes in 200
		// draws shows they vary.
		assertTrue(seen.size() > 100);
	}

	@Test
	public void refusedAnswersGiveEachKindItsRefusal() {
		int userid = logIn("alice");
		int other = logIn("bob");
		new PersonalAddressAddData().doget(other, "李四", "13800000002", "上海路2号");
		// The unknown user 99 gets a null history and an empty detail map, not an exception.
		assertNull(new PersonalBuyhistoryData().doget(99));
		assertTrue(new MoreGoodsData().doget(99).isEmpty());
		// Deleting address 1, which belongs to bob, as alice is refused with 500.
		assertEquals(500, new PersonalAddressDellData().doget(userid, 1));
	}

	@Test
	public void unreadableAnswersCountAsNetworkFailures() {
		// A picture where JSON is expected.
		System.setProperty(HttpClien.SERVER, "http://localhost:" + shop.port() + "/img/1.png?");
		assertNull(new MainGoodsData().doget(1));
		assertNull(new LoginData().doget("alice", "pwd"));
		// Registration reports a reply it cannot read as -10, while the other two return null.
		assertEquals(-10, new RegisterData().doget("alice", "pwd"));
	}

	@Test
	public void smallBitmapScalesToWidthAndKeepsRatio() {
		Bitmap raw = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		// 400 × 300 scaled to width 200 keeps the ratio, so the height is 300 × 200 / 400 = 150.
		Bitmap small = new AsyncTaskImageLoad(null, 200, 999).smallbitmap(raw, 200, 999);
		assertEquals(200, small.getWidth());
		assertEquals(150, small.getHeight());
	}
}
