/*
 * Shows the signed-in user's purchase history as a list. The user id comes from the launching
 * intent. A worker thread fetches the records into the shared list field and posts a status code
 * to the UI-thread handler. The handler either attaches the adapter or shows an empty-history
 * toast, then closes the loading dialog. The adapter reads that same list, so it is attached only
 * after the fetch has filled it.
 */
package users;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.shanshanshopping.R;

import java.util.List;
import java.util.Map;

import tools.AsyncTaskImageLoad;

import usersdata.PersonalBuyhistoryData;

/*
 * 用户的购买记录
 */
public class PersonalBuyHistory extends Activity{
	private ListView listView;
	private MyAdapter adapter;
	/**
	 * Written by the worker thread and read by the adapter; null or empty means no records came
	 * back.
	 */
	private List<Map<String, Object>> list=null;
	/**
	 * Stays -1 when the intent carries no UserId extra, and is passed to the fetch unchanged.
	 */
	private int userid=-1;
	private ProgressDialog dialog;
	
	@SuppressLint("HandlerLeak")
	Handler HandlerUI=new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case -1:
				Toast.makeText(getApplicationContext(), "您没有购买记录呢", Toast.LENGTH_SHORT).show();
				break;
				
			case 0:
				listView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				break;

			default:
				break;
			}
			// Runs after every message, so the loading dialog closes whether or not records were
			// found.
			dialog.dismiss();
		};
	};
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_buyhistory);
		initView();
	}
	
	private void initView() {
		userid=getIntent().getIntExtra("UserId", -1);
		listView=(ListView) findViewById(R.id.listview);
		findViewById(R.id.back).setOnClickListener(new MyOnclick());
		adapter=new MyAdapter(this);
		DataGet();
	}
	
	private void DataGet() {
		// The dialog is assigned before the thread starts, so it is set by the time the handler
		// dismisses it.
		dialog=ProgressDialog.show(this, "", "正在加载...");
		dialog.setCanceledOnTouchOutside(false);
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The fetch runs off the UI thread, and its outcome is handed back only as a
				// message code.
				list=new PersonalBuyhistoryData().doget(userid);
				if (list!=null&&list.size()!=0) {
					HandlerUI.sendEmptyMessage(0);
				}else {
					HandlerUI.sendEmptyMessage(-1);
				}
			}
		}).start();
	
	}
	
	
	class MyOnclick implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				finish();
				;break;

			default:
				break;
			}
			
		}
		
	}
	
	class ViewHolder{
		private TextView BuyTime;
		private TextView GoodsName;
		private TextView GoodsPrice;
		private TextView GoodsNumber;
		private ImageView GoodsIcon;
	}
	
	class MyAdapter extends BaseAdapter{

		private LayoutInflater inflater;
		public MyAdapter(Context context) {
			inflater=LayoutInflater.from(context);
		}
		@Override
		public int getCount() {
			// Gives zero rows while the list is still null or empty.
			return list!=null&&list.size()!=0?list.size():0;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder hold;
			// A recycled row reuses the ViewHolder stored in its tag and skips the view lookups. A
			// new row is inflated and gets a fresh holder attached.
			if (convertView==null) {
				hold=new ViewHolder();
				convertView=inflater.inflate(R.layout.personal_buyhistory_item, parent, false);
				hold.BuyTime=(TextView) convertView.findViewById(R.id.buytime);
				hold.GoodsName=(TextView) convertView.findViewById(R.id.goodsname);
				hold.GoodsPrice=(TextView) convertView.findViewById(R.id.goodsprice);
				hold.GoodsNumber=(TextView) convertView.findViewById(R.id.goodsnumber);
				hold.GoodsIcon=(ImageView) convertView.findViewById(R.id.goodsicon);
				convertView.setTag(hold);
			}else {
				hold=(ViewHolder) convertView.getTag();
			}
			// Each row reads these map keys. Concatenating with "" turns a missing value into the
			// text "null".
			hold.BuyTime.setText(""+list.get(position).get("BuyTimes"));
			hold.GoodsName.setText(""+list.get(position).get("GoodsName"));
			hold.GoodsPrice.setText("¥"+list.get(position).get("GoodsPrice"));
			hold.GoodsNumber.setText("X"+list.get(position).get("BuyNumber"));
			LoadGoodsImage(hold.GoodsIcon, list.get(position).get("GoodsIcon").toString());
			
			return convertView;
		}
		
	}
	
	//此方法可以直接加载图片到控件中
		private void LoadGoodsImage(ImageView img ,String path) {
			// Each bind starts a new asynchronous load, so a recycled row loads the image for its
			// current position's path.
			AsyncTaskImageLoad async=new AsyncTaskImageLoad(img, 170, 214);
			async.execute(path);
		}
	
}
