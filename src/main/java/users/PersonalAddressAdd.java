/*
 * Collects a recipient name, phone and address for the user whose id arrives as the "UserId"
 * extra, checks them with CheckUserInput.DoCheck, and submits them on a background thread. The
 * worker thread reports back only through HandlerUI messages (0 success, -1 failure, -2 invalid
 * input), so toasts, the progress dialog and finish() all run on the main thread. A successful add
 * closes the page, and the list page that opened it reloads in its onResume.
 */
package users;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.example.shanshanshopping.R;

import tools.CheckUserInput;

import usersdata.PersonalAddressAddData;

/**
 * 个人/地址/添加地址页面
 */
public class PersonalAddressAdd extends Activity {
    private ProgressDialog dialog;
    private EditText receivename;
    private EditText receivephone;
    private EditText receiveaddress;
    /**
     * Stays -1 when the "UserId" extra is missing, and is then sent to the server unchanged.
     */
    private int userid=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_address_add);
        initView();
    }

    private void initView() {
        MyOnclick onclick=new MyOnclick();
        userid=getIntent().getIntExtra("UserId",-1);//获得当前用户ID

        receivename= (EditText) findViewById(R.id.ReceiveName);
        receivephone= (EditText) findViewById(R.id.ReceivePhone);
        receiveaddress= (EditText) findViewById(R.id.ReceiveAddress);

        findViewById(R.id.back).setOnClickListener(onclick);
        findViewById(R.id.PersonalAddressAdd_Action).setOnClickListener(onclick);
    }

    class MyOnclick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.PersonalAddressAdd_Action:
                    // Validation runs before any progress dialog is shown, so the -2 path never
                    // has a dialog to dismiss.
                    if(doCheck()){
                        DataGet();//上传数据
                    }else {
                        HandlerUI.sendEmptyMessage(-2);//提交不合法
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 用户输入检验
     * @return 输入是否合法
     */
    private boolean doCheck(){
        return CheckUserInput.DoCheck(receivename.getText().toString(),receivephone.getText().toString(),receiveaddress.getText().toString());
    }

    /**
     * 发送请求
     */
    private void DataGet(){
        dialog=ProgressDialog.show(PersonalAddressAdd.this,"","正在加载中");
        dialog.setCanceledOnTouchOutside(false);//用户无法通过点击外部取消Dialog
        Thread thread=new Thread(new Runnable() {
            @Override
            public void run() {
                // The worker thread reads the EditText contents directly; a result of 0 means
                // added, and any other value is treated as failure.
                int result=new PersonalAddressAddData().doget(userid,receivename.getText().toString(),receivephone.getText().toString(),receiveaddress.getText().toString());
                if(result==0){
                    HandlerUI.sendEmptyMessage(0);//添加成功
                }else {
                    HandlerUI.sendEmptyMessage(-1);//添加失败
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
                case 0://成功
                    Toast.makeText(getApplicationContext(),"添加地址成功！",Toast.LENGTH_SHORT).show();
                    // DataGet assigns dialog before starting the thread, so it is set whenever
                    // message 0 or -1 arrives.
                    dialog.dismiss();
                    finish();
                    break;
                case -1://失败
                    Toast.makeText(getApplicationContext(),"添加地址失败！请检查网络设置",Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    break;
                case -2://提交内容不合法
                    Toast.makeText(getApplicationContext(),"您输入的内容不合法！",Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };
}
