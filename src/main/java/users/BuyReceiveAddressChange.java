/*
 * Loads the user's saved addresses on a worker thread and lists them. Tapping a row highlights it,
 * and confirming returns that row's name, phone and address to the caller. The worker fills list,
 * which the adapter and the row listener then read. The adapter is attached only when message 0
 * arrives, so rows are drawn only after loading. ReturnMap holds the tapped row's map and decides
 * the result: 100 with the three values, or -100 when nothing is chosen or back is pressed.
 */
package users;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.shanshanshopping.R;

import usersdata.PersonalAddressShowData;

import java.util.List;
import java.util.Map;

public class BuyReceiveAddressChange extends Activity {

	private ListView listView;
	private ProgressDialog dialog;
	private List<Map<String, Object>> list = null;
	private MyAdapter adapter;
	/**
	 * Stays null until a row is tapped, which is how confirm detects "nothing chosen".
	 */
	private Map<String ,Object> ReturnMap = null;// 返回的数据
	private int userid = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_receiveaddresschange);
		initView();
	}

	private void initView() {
		userid = getIntent().getIntExtra("UserId", -1);
		listView = (ListView) findViewById(R.id.listview);
		adapter = new MyAdapter(BuyReceiveAddressChange.this);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Sets both the highlight index and the returned map, then redraws so the red
				// background moves to the tapped row.
				adapter.selectPoint = position;
				ReturnMap = list.get(position);
				adapter.notifyDataSetChanged();
			}
		});
		
		findViewById(R.id.back).setOnClickListener(new MyOnclick());
		findViewById(R.id.queren).setOnClickListener(new MyOnclick());

		DataGet();
	}

	private void DataGet() {
		dialog = ProgressDialog.show(BuyReceiveAddressChange.this, "", "正在加载...");
		dialog.setCanceledOnTouchOutside(false);
		new Thread(new Runnable() {

			@Override
			public void run() {
				list = new PersonalAddressShowData().doget(userid);
				// A null list and an empty list both show the network-error toast.
				if (list != null && list.size() != 0) {
					HandlerUI.sendEmptyMessage(0);
				} else {
					HandlerUI.sendEmptyMessage(-1);
				}
			}
		}).start();
	}

	@SuppressLint("HandlerLeak")
	Handler HandlerUI = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case -1:
				Toast.makeText(getApplicationContext(), "网络异常",
						Toast.LENGTH_SHORT).show();
				break;

			case 0:
				listView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				break;
			}
			// Runs for every code, so the dialog closes on both success and failure.
			dialog.dismiss();
		}
	};

	class MyAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		/**
		 * Starts at -1, so no row is red until one is tapped.
		 */
		private int selectPoint = -1;// 判断是哪个需要改变

		public MyAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// Reports 0 rows while list is null, so the adapter draws nothing then.
			return (list != null && list.size() != 0) ? list.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the row's map. Row data is read from list directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder = null;
			// Inflates a row and looks up its views only when there is no recycled view. The
			// holder stored in the tag spares later lookups.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(
						R.layout.buy_receiveaddresschange_item, parent, false);

				holder.ReceiveAddress = (TextView) convertView
						.findViewById(R.id.Address);
				holder.ReceivePhone = (TextView) convertView
						.findViewById(R.id.Phone);
				holder.ReceiveName = (TextView) convertView
						.findViewById(R.id.Name);

				holder.layout = (RelativeLayout) convertView
						.findViewById(R.id.isreceive);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Concatenating with "" turns each map value into text, whatever its type.
			holder.ReceiveName.setText(""
					+ list.get(position).get("ReceiveName"));
			holder.ReceivePhone.setText(""
					+ list.get(position).get("ReceivePhone"));
			holder.ReceiveAddress.setText(""
					+ list.get(position).get("ReceiveAddress"));

			if (selectPoint == position) {
				holder.layout.setBackgroundColor(Color.RED);
			} else {
				holder.layout.setBackgroundColor(Color.rgb(0xdd, 0xdd, 0xdd));
			}

			return convertView;
		}
	}

	class ViewHolder {
		private TextView ReceiveAddress;
		private TextView ReceivePhone;
		private TextView ReceiveName;
		private RelativeLayout layout;
	}

	class MyOnclick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.queren:
				// 判断有没有选择
				if (ReturnMap == null || ReturnMap.size() == 0) {
					setResult(-100);
				} else
				{
					Intent intent = new Intent();
					intent.putExtra("Receivename", ReturnMap.get("ReceiveName").toString());
					intent.putExtra("Receivephone", ReturnMap.get("ReceivePhone").toString());
					intent.putExtra("Receiveaddress", ReturnMap.get("ReceiveAddress").toString());
					setResult(100, intent);
				}
				
				finish();
				break;

			case R.id.back:
				setResult(-100);
				finish();
				break;
			}
		}

	}
}
