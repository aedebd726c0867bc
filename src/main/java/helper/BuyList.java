/*
 * Order screen for one good. The good's id, name, price and picture come from the starting intent,
 * and the buyer can change the quantity and the receiver before posting the order. Network work
 * runs on plain threads: DataGet loads the addresses and DataPay places the order. Each thread
 * shows a progress dialog and reports back only through a HandlerUI message code, so views and
 * dialogs are touched on the main thread. The receiver comes either from the default entry of the
 * loaded address list or from a picker activity through onActivityResult. The pay click reads the
 * receiver back from the text views.
 */
package helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.shanshanshopping.R;

import helperdata.BuyListData;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import tools.AsyncTaskImageLoad;
import tools.UserInforApplication;

import users.BuyReceiveAddressAdd;
import users.BuyReceiveAddressChange;

import usersdata.PersonalAddressShowData;

/*
 * 购买订单页：购买数量、收货人，确认后在服务器上下单
 */
public class BuyList extends Activity {

	private TextView Number, AllMoney;
	private TextView ReceiveName, ReceivePhone, ReceiveAddress;
	private ProgressDialog dialog;
	/**
	 * The user's addresses, loaded on opening; null until then or after a failed load.
	 */
	private List<Map<String, Object>> list = null;
	/**
	 * Read once from the application object when the screen opens. It is sent unchanged with both
	 * the address load and the order.
	 */
	private int userid = -1;
	private int goodsid = -1;
	/**
	 * Kept as BigDecimal, so the total keeps the price's two decimal places exactly. For example,
	 * "59.00" times 3 shows as 177.00, not a rounded double.
	 */
	private BigDecimal goodsprice;
	/**
	 * The quantity starts at 1. The minus button never takes it below 1, and the plus button has
	 * no upper limit, so the server decides whether the stock covers it.
	 */
	private int number = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buylist);
		initView();
	}

	private void initView() {
		userid = ((UserInforApplication) getApplication()).getUserid();
		Intent intent = getIntent();
		goodsid = intent.getIntExtra("GoodsID", -1);
		// The intent must carry GoodsPrice as a decimal string, because both the price label and
		// every total are built from this value.
		goodsprice = new BigDecimal(intent.getStringExtra("GoodsPrice"));
		((TextView) findViewById(R.id.GoodsName)).setText(intent.getStringExtra("GoodsName"));
		((TextView) findViewById(R.id.GoodsPrice)).setText("¥" + goodsprice);
		new AsyncTaskImageLoad((ImageView) findViewById(R.id.Goodsicon), 206, 214)
				.execute(intent.getStringExtra("GoodsIcon"));

		Number = (TextView) findViewById(R.id.number);
		AllMoney = (TextView) findViewById(R.id.allmoney);
		ReceiveName = (TextView) findViewById(R.id.receivename);
		ReceivePhone = (TextView) findViewById(R.id.receivephone);
		ReceiveAddress = (TextView) findViewById(R.id.receiveaddress);

		MyOnclick onclick = new MyOnclick();
		findViewById(R.id.back).setOnClickListener(onclick);
		findViewById(R.id.minus).setOnClickListener(onclick);
		findViewById(R.id.add).setOnClickListener(onclick);
		findViewById(R.id.receiveaddressedit).setOnClickListener(onclick);
		findViewById(R.id.PayAction).setOnClickListener(onclick);
		// Message 1 draws the starting quantity and total before any network reply arrives.
		HandlerUI.sendEmptyMessage(1);
		DataGet();
	}

	/**
	 * 获取用户的地址，显示默认地址
	 */
	private void DataGet() {
		dialog = ProgressDialog.show(BuyList.this, "", "正在加载...");
		dialog.setCanceledOnTouchOutside(false);
		// The address request runs off the main thread. The loaded list is stored in the shared
		// field before the message is sent, so the handler and the edit button see it afterwards.
		new Thread(new Runnable() {
			@Override
			public void run() {
				list = new PersonalAddressShowData().doget(userid);
				// A null list means the request failed. Code -1 then shows the network toast and
				// closes the dialog, and the list field stays null.
				HandlerUI.sendEmptyMessage(list != null ? 2 : -1);
			}
		}).start();
	}

	/**
	 * 下单
	 */
	private void DataPay(final String name, final String phone, final String address) {
		dialog = ProgressDialog.show(BuyList.this, "", "正在下单...");
		dialog.setCanceledOnTouchOutside(false);
		new Thread(new Runnable() {
			@Override
			public void run() {
				int result = new BuyListData().doget(userid, goodsid, number, name, phone, address);
				// Codes 0 (ordered) and 500 (refused by the server) pass through as messages 3 and
				// 500. Any other result, including BuyListData's -1, becomes the network-failure
				// message.
				switch (result) {
				case 0:
					HandlerUI.sendEmptyMessage(3);
					break;
				case 500:
					HandlerUI.sendEmptyMessage(500);
					break;
				default:
					HandlerUI.sendEmptyMessage(-1);
					break;
				}
			}
		}).start();
	}

	/**
	 * The Handler is created while the activity is constructed on the main thread, so it runs
	 * handleMessage there. The worker threads can therefore hand results over safely.
	 */
	@SuppressLint("HandlerLeak")
	Handler HandlerUI = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				Number.setText("" + number);
				// The total is price times quantity. For example, 59.00 × 2 gives "合计：¥118.00".
				AllMoney.setText("合计：¥" + goodsprice.multiply(new BigDecimal(number)));
				break;
			case 2:
				// Every entry with IsDefault 1 is shown, so if several are marked the last one
				// wins. If none is marked, the receiver fields stay empty and paying asks for an
				// address.
				for (Map<String, Object> map : list) {
					if ((Integer) map.get("IsDefault") == 1) {
						ShowReceive(map.get("ReceiveName").toString(), map.get("ReceivePhone").toString(),
								map.get("ReceiveAddress").toString());
					}
				}
				dialog.dismiss();
				break;
			case 3:
				Toast.makeText(getApplicationContext(), "购买成功", Toast.LENGTH_SHORT).show();
				dialog.dismiss();
				// After a successful order the screen closes.
				finish();
				break;
			case 500:
				Toast.makeText(getApplicationContext(), "购买失败", Toast.LENGTH_SHORT).show();
				dialog.dismiss();
				break;
			case -1:
				Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
				dialog.dismiss();
				break;
			// Sent by the click check before any request, so no progress dialog is showing.
			case -2:
				Toast.makeText(getApplicationContext(), "请选择收货地址", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};

	private void ShowReceive(String name, String phone, String address) {
		ReceiveName.setText(name);
		ReceivePhone.setText(phone);
		ReceiveAddress.setText(address);
	}

	/**
	 * 选择或添加地址后返回：100 带回收货人，-100 不做改变
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only code 100 carries receiver extras. Any other code, such as -100 from a picker left
		// without a choice, keeps the receiver already shown.
		if (resultCode == 100) {
			ShowReceive(data.getStringExtra("Receivename"), data.getStringExtra("Receivephone"),
					data.getStringExtra("Receiveaddress"));
		}
	}

	class MyOnclick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.minus:
				// The minimum quantity is 1. At 1 the click still redraws, leaving "1" and the
				// single price.
				if (number > 1) {
					number--;
				}
				HandlerUI.sendEmptyMessage(1);
				break;
			case R.id.add:
				number++;
				HandlerUI.sendEmptyMessage(1);
				break;
			case R.id.receiveaddressedit:
				Intent intent = new Intent();
				// With no addresses loaded, or a failed load, the add screen opens instead of the
				// chooser. Both screens get the user id and return their choice through
				// onActivityResult.
				if (list != null && list.size() != 0) {
					intent.setClass(BuyList.this, BuyReceiveAddressChange.class);
				} else {
					intent.setClass(BuyList.this, BuyReceiveAddressAdd.class);
				}
				intent.putExtra("UserId", userid);
				startActivityForResult(intent, 0);
				break;
			case R.id.PayAction:
				String name = ReceiveName.getText().toString();
				// An empty receiver name means no address was chosen. Message -2 then shows a
				// toast and no request is sent.
				if (name.length() == 0) {
					HandlerUI.sendEmptyMessage(-2);
				} else {
					DataPay(name, ReceivePhone.getText().toString(), ReceiveAddress.getText().toString());
				}
				break;
			default:
				break;
			}
		}
	}
}
