/*
 * Lists the user's saved addresses and lets each row be marked as default, edited, or deleted
 * after confirmation. Every network call runs on its own thread and posts one message to
 * HandlerUI: codes 0 and 3 carry a freshly loaded address list, while -1, -2, 500 and -500 report
 * an empty result or an error. Each request opens a progress dialog first, and handleMessage
 * dismisses it after every message. Because initView runs in onResume, returning from the add or
 * edit page reloads the list.
 */
package users;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

import usersdata.PersonalAddressChangeDefaultData;
import usersdata.PersonalAddressDellData;
import usersdata.PersonalAddressShowData;

/**
 * 个人/地址/显示地址页面
 * 包括设置默认地址和删除地址
 */
public class PersonalAddressShow extends Activity {
    private ListView listView;
    private MyAdapter adapter;
    private ProgressDialog dialog;
    /**
     * Replaced on the UI thread by each load's result; a null list shows as zero rows.
     */
    private List<Map<String,Object>> list=null;
    /**
     * Read from the "UserId" extra on every resume; it is forwarded to the add page under the same
     * key and to the edit page as "Userid".
     */
    private int userid=-1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_address_show);
    }
    @Override
    public void onResume(){
        super.onResume();
        // Running initView here rather than in onCreate rebuilds the adapter and fetches the list
        // each time the page returns to the front, for example after PersonalAddressChange
        // finishes.
        initView();
    }
    private void initView() {
        MyOnclick onclick=new MyOnclick();
        userid=getIntent().getIntExtra("UserId",-1);//得到当前用户ID
        findViewById(R.id.back).setOnClickListener(onclick);
        findViewById(R.id.Personal_Address_add).setOnClickListener(onclick);

        adapter=new MyAdapter(PersonalAddressShow.this);
        listView= (ListView) findViewById(R.id.listview);
        DataGet();//发送数据
    }


    /**
     * Holds a row's widgets in the view's tag, so a recycled row skips the findViewById lookups.
     */
    class ViewHolder{
        private TextView ReceiveName,ReceivePhone,ReceiveAddress;
        private ImageView IsDefaultIcon;
    }
    class MyAdapter extends BaseAdapter{
        private LayoutInflater inflater;

        public MyAdapter(Context context) {
            this.inflater=LayoutInflater.from(context);
        }
        @Override
        public int getCount() {
            int count=0;
            if(list==null||list.size()==0){
                count=0;
            }else {
                count=list.size();
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the row's map; nothing on this page reads
            // items through the adapter.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if(convertView==null){
                holder=new ViewHolder();
                convertView=inflater.inflate(R.layout.personal_address_show_item,parent,false);
                holder.ReceiveName= (TextView) convertView.findViewById(R.id.receiveName);
                holder.ReceivePhone= (TextView) convertView.findViewById(R.id.receivePhone);
                holder.ReceiveAddress= (TextView) convertView.findViewById(R.id.receiveAddress);
                holder.IsDefaultIcon= (ImageView) convertView.findViewById(R.id.receiveIsDefaultIcon);
                convertView.setTag(holder);
            }else {
                holder= (ViewHolder) convertView.getTag();
            }
            // The "" prefix shows a missing key as the text "null" instead of throwing.
            holder.ReceiveName.setText(""+list.get(position).get("ReceiveName"));
            holder.ReceivePhone.setText(""+list.get(position).get("ReceivePhone"));
            holder.ReceiveAddress.setText(""+list.get(position).get("ReceiveAddress"));
            // IsDefault must be stored as an Integer: 1 selects the highlighted icon and any other
            // value the plain one, while a missing key would make the unboxing throw.
            if((Integer)list.get(position).get("IsDefault")==1){
                holder.IsDefaultIcon.setImageResource(R.drawable.personal_def_click);
            }else {
                holder.IsDefaultIcon.setImageResource(R.drawable.personal_def_unclick);
            }
            // Listeners are set again on every bind, so a recycled row never keeps the handler of
            // a previous position. Each listener reads list when it is clicked, so it acts on the
            // list the handler stored last.
            convertView.findViewById(R.id.DefaultAction).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DataSetDefault((Integer) list.get(position).get("AddressId"));
                }
            });
            convertView.findViewById(R.id.EditAction).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent();
                    intent.setClass(getApplicationContext(),PersonalAddressChange.class);
                    // These extras use the keys PersonalAddressChange reads. Unlike the display
                    // code above, toString throws here if a field is missing.
                    intent.putExtra("Addid",(Integer) list.get(position).get("AddressId"));
                    intent.putExtra("Userid",userid);
                    intent.putExtra("ReceiveName",list.get(position).get("ReceiveName").toString());
                    intent.putExtra("ReceivePhone",list.get(position).get("ReceivePhone").toString());
                    intent.putExtra("ReceiveAddress",list.get(position).get("ReceiveAddress").toString());
                    startActivity(intent);
                }
            });

            convertView.findViewById(R.id.DellAction).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog((Integer) list.get(position).get("AddressId"));//删除对话框
                }
            });
            return convertView;
        }
    }


    /**
     * 发送地址数据
     */
    private void DataGet(){
        dialog=ProgressDialog.show(this,"","正在加载中");
        dialog.setCanceledOnTouchOutside(false);
        Thread thread=new Thread(new Runnable() {
            @Override
            public void run() {
                List<Map<String,Object>> result=new PersonalAddressShowData().doget(userid);
                // An empty or null result is reported as -1 ("no addresses yet") and leaves list
                // as it was.
                if(result==null||result.size()==0){
                    HandlerUI.sendEmptyMessage(-1);
                }else {
                    HandlerUI.obtainMessage(0,result).sendToTarget();
                }
            }
        });
        thread.start();
    }

    /**
     * 发送设置默认地址数据
     * @param addid 地址ID
     */
    private void DataSetDefault(final int addid){
        dialog=ProgressDialog.show(this,"","正在加载中");
        dialog.setCanceledOnTouchOutside(false);

        Thread thread=new Thread(new Runnable() {
            @Override
            public void run() {
                int result=new PersonalAddressChangeDefaultData().doget(userid,addid);
                switch (result){
                    case 0://成功
                        // After a successful change the list is reloaded on the same worker thread
                        // and sent as message 3, so the default icon moves without a second
                        // progress dialog.
                        HandlerUI.obtainMessage(3,new PersonalAddressShowData().doget(userid)).sendToTarget();
                        break;
                    case -1://网络异常
                        HandlerUI.sendEmptyMessage(-2);
                        break;
                    case 500://更改失败
                        HandlerUI.sendEmptyMessage(500);
                        break;
                    default:
                        break;
                }
            }
        });
        thread.start();
    }

    /**
     * 发送删除指定地址的数据
     * @param addid 地址ID
     */
    private void DataDellAddress(final int addid){
        dialog=ProgressDialog.show(this,"","正在加载中");
        dialog.setCanceledOnTouchOutside(false);
        Thread thread=new Thread(new Runnable() {
            @Override
            public void run() {
                int result=new PersonalAddressDellData().doget(userid,addid);
                switch (result){
                    case 0:
                        HandlerUI.obtainMessage(3,new PersonalAddressShowData().doget(userid)).sendToTarget();
                         break;
                    case -1:
                        HandlerUI.sendEmptyMessage(-2);
                        break;
                    case 500:
                        // A delete failure uses -500, which keeps it apart from the set-default
                        // failure 500 handled by the same handler.
                        HandlerUI.sendEmptyMessage(-500);
                        break;
                    default:
                        break;
                }
            }
        });
        thread.start();
    }

    /**
     * 删除地址对话框
     * @param i 地址ID
     */
    public void dialog(final int i){
        AlertDialog.Builder builder=new AlertDialog.Builder(PersonalAddressShow.this);
        builder.setMessage("确认删除该纪录么？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The confirmation dialog closes before DataDellAddress opens the progress dialog.
                DataDellAddress(i);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @SuppressLint("HandlerLeak")
    Handler HandlerUI=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    list=(List<Map<String,Object>>) msg.obj;
                    // Message 0 attaches the adapter built in initView; message 3 below only
                    // notifies, relying on that adapter already being attached.
                    listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    break;
                case -1:
                    Toast.makeText(getApplicationContext(),"您还没有添加地址记录",Toast.LENGTH_SHORT).show();
                    break;
                case -2:
                    Toast.makeText(getApplicationContext(),"网络异常",Toast.LENGTH_SHORT).show();
                    break;
                case 500:
                    Toast.makeText(getApplicationContext(),"更改失败",Toast.LENGTH_SHORT).show();
                    break;
                case -500:
                    Toast.makeText(getApplicationContext(),"删除失败",Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    list=(List<Map<String,Object>>) msg.obj;
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
            // This runs after every case, including -1, so it closes the progress dialog opened by
            // whichever request sent the message; dialog always refers to the most recently opened
            // one.
            dialog.dismiss();
        }
    };

    class MyOnclick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.Personal_Address_add:
                    Intent intent = new Intent();
                    intent.setClass(PersonalAddressShow.this, PersonalAddressAdd.class);
                    // PersonalAddressAdd reads this same "UserId" key.
                    intent.putExtra("UserId", userid);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }
}
