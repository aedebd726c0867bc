/*
 * Edits one saved address: the list page passes the address id, user id and current recipient
 * name, phone and address as extras, which are copied into the three input fields. On submit the
 * fields are validated, then sent with both ids on a worker thread, and the numeric result (0
 * saved, -1 network error, 500 rejected) is forwarded to HandlerUI. The handler shows the matching
 * toast, dismisses the progress dialog, and closes the page on success. Lower-case fields hold the
 * values received; capitalised fields are the widgets whose text is actually sent.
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

import tools.CheckUserInput;

import usersdata.PersonalAddressChangeData;

/**
 * 个人/地址/地址更改页面
 */
public class PersonalAddressChange extends Activity {
    private ProgressDialog dialog;

    private EditText Receivename;
    private EditText Receivephone;
    private EditText Receiveaddress;

    /**
     * The ids are read from the "Userid" and "Addid" extras, which must match the keys the caller
     * uses; each stays -1 when its extra is absent.
     */
    private int userid=-1;
    private int addid=-1;
    private String receivename;
    private String receivephone;
    private String receiveaddress;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_address_change);
        initView();
    }

    private void initView() {
        Receivename= (EditText) findViewById(R.id.ReceiveName);
        Receivephone= (EditText) findViewById(R.id.ReceivePhone);
        Receiveaddress= (EditText) findViewById(R.id.ReceiveAddress);

        Intent intent=getIntent();
        receivename=intent.getStringExtra("ReceiveName");
        receivephone=intent.getStringExtra("ReceivePhone");
        receiveaddress=intent.getStringExtra("ReceiveAddress");
        userid=intent.getIntExtra("Userid",-1);
        addid=intent.getIntExtra("Addid",-1);

        // Filling the fields goes through the handler, so the text is set only after onCreate
        // returns and the main loop processes message 1.
        HandlerUI.sendEmptyMessage(1);//发送显示消息

        findViewById(R.id.PersonalAddressChange_Action).setOnClickListener(new MyOnclick());
    }


    /**
     * 地址更改
     */
    private void DataGet(){
        dialog=ProgressDialog.show(PersonalAddressChange.this,"","正在加载...");
        dialog.setCanceledOnTouchOutside(false);
        Thread thread=new Thread(new Runnable() {
            @Override
            public void run() {
                // The server receives the current widget text, not the original values kept in the
                // lower-case fields.
                int result=new PersonalAddressChangeData().doget(userid,addid,Receivename.getText().toString(),Receivephone.getText().toString(),Receiveaddress.getText().toString());
                switch (result){
                    case 0://成功
                        HandlerUI.sendEmptyMessage(0);
                        break;
                    case -1://网络异常
                        HandlerUI.sendEmptyMessage(-1);
                        break;
                    case 500://修改失败
                        HandlerUI.sendEmptyMessage(500);
                        break;
                    default:
                        break;
                }
            }
        });
        thread.start();
    }



    @SuppressLint("HandlerLeak")
    Handler HandlerUI=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    Toast.makeText(getApplicationContext(),"修改成功!",Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    finish();
                    break;
                case -1:
                    Toast.makeText(getApplicationContext(),"网络异常!",Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    break;
                case -2:
                    Toast.makeText(getApplicationContext(),"输入的内容不合法!",Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    // String concatenation turns a missing extra (null) into the text "null";
                    // otherwise the received value is shown as it is.
                    Receivename.setText(""+receivename);
                    Receivephone.setText(""+receivephone);
                    Receiveaddress.setText(""+receiveaddress);
                    break;
                case 500:
                    Toast.makeText(getApplicationContext(),"修改失败!",Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                default:
                    break;
            }
        }
    };

    /**
     *  用户输入检验
     * @return 输入是否合法
     */
    private boolean doCheck(){
        return CheckUserInput.DoCheck(Receivename.getText().toString(),Receivephone.getText().toString(),Receiveaddress.getText().toString());
    }
    class MyOnclick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.PersonalAddressChange_Action:
                    if(doCheck()){
                        DataGet();
                    }else {
                        // No progress dialog is open at this point, so message -2 only shows a
                        // toast.
                        HandlerUI.sendEmptyMessage(-2);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
