/*
 * Lets the user enter a recipient name, phone and address, and submits them on a worker thread
 * through PersonalAddressAddData once none of them is empty. The worker and the click handler
 * report outcomes as codes to HandlerUI on the UI thread. Code 0 returns the three entered strings
 * with result 100 and closes the screen. Codes -1 to -3 name the empty field, and -4 reports a
 * network error. Leaving the screen without saving gives result -100. userid comes from the
 * "UserId" extra and defaults to -1.
 */
package users;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.example.shanshanshopping.R;

import usersdata.PersonalAddressAddData;

/*
 * 这个Activity用于增加一个新的收货人 地址信息
 */
public class BuyReceiveAddressAdd extends Activity {
	private EditText Receivename;
	private EditText Receivephone;
	private EditText ReceiveAddress;
	private ProgressDialog dialog;
	private int userid = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_receiveaddressadd);
		initView();
	}

	private void initView() {
		userid = getIntent().getIntExtra("UserId", -1);
		Receivename = (EditText) findViewById(R.id.buyReceiveName);
		Receivephone = (EditText) findViewById(R.id.buyReceivePhone);
		ReceiveAddress = (EditText) findViewById(R.id.buyReceiveAddress);
		findViewById(R.id.back).setOnClickListener(new MyOnclick());
		findViewById(R.id.PersonalAddressAdd_Action).setOnClickListener(
				new MyOnclick());
	}

	// 获取数据并上传个人地址信息
	private void DataGet() {
		// The dialog is dismissed only in cases 0 and -4, which are the only codes the worker
		// sends.
		dialog = ProgressDialog.show(BuyReceiveAddressAdd.this, "", "加载中...");
		dialog.setCanceledOnTouchOutside(false);
		new Thread(new Runnable() {

			@Override
			public void run() {
				PersonalAddressAddData data = new PersonalAddressAddData();
				int i = data.doget(userid, Receivename.getText().toString(),
						Receivephone.getText().toString(), ReceiveAddress
								.getText().toString());
				// Only a return of 0 from doget counts as success. Any other value is shown as a
				// network error.
				if (i == 0) {

					HandlerUI.sendEmptyMessage(0);
				} else {
					HandlerUI.sendEmptyMessage(-4);
				}
			}
		}).start();
	}

	@SuppressLint("HandlerLeak")
	Handler HandlerUI = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Toast.makeText(getApplicationContext(), "添加成功",
						Toast.LENGTH_SHORT).show();
				dialog.dismiss();
				Intent intent = new Intent();
				// These extra keys match the ones BuyReceiveAddressChange returns, so the caller
				// reads either result the same way.
				intent.putExtra("Receivename", Receivename.getText().toString());
				intent.putExtra("Receivephone", Receivephone.getText()
						.toString());
				intent.putExtra("Receiveaddress", ReceiveAddress.getText()
						.toString());
				setResult(100, intent);
				finish();
				break;
			case -1:
				Toast.makeText(getApplicationContext(), "收货人姓名不能为空",
						Toast.LENGTH_SHORT).show();
				break;

			case -2:
				Toast.makeText(getApplicationContext(), "收货人电话不能为空",
						Toast.LENGTH_SHORT).show();
				break;

			case -3:
				Toast.makeText(getApplicationContext(), "收货人地址不能为空",
						Toast.LENGTH_SHORT).show();
				break;

			case -4:
				Toast.makeText(getApplicationContext(), "网络异常",
						Toast.LENGTH_SHORT).show();
				dialog.dismiss();
				break;

			}

		}
	};

	class MyOnclick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.PersonalAddressAdd_Action:
				// Checks name, then phone, then address. The first empty field sends its code, and
				// no upload starts.
				if (Receivename.getText().toString() != null
						&& Receivename.getText().toString().length() != 0) {
					if (Receivephone.getText().toString() != null
							&& Receivephone.getText().toString().length() != 0) {
						if (ReceiveAddress.getText().toString() == null
								|| ReceiveAddress.getText().toString()
										.length() == 0) {
							HandlerUI.sendEmptyMessage(-3);
						} else {
							DataGet();
						}

					}else
					{
						HandlerUI.sendEmptyMessage(-2);
					}
					
				} else {
					HandlerUI.sendEmptyMessage(-1);
				}

				break;

			case R.id.back:
				// Result -100 carries no intent and tells the caller that no address was added.
				setResult(-100);
				finish();
				break;
			}
		}

	}

	@Override
	public void onBackPressed() {
		// The system back key reports the same -100 result as the back button.
		setResult(-100);
		super.onBackPressed();
	}
}
