/*
 * Lets the user change their password by entering the old and new ones. Both values are checked by
 * CheckUserInput.DoCheck before anything is sent. Valid input goes to the server with the intent's
 * user id on a worker thread. The returned code reaches the UI-thread handler, which shows a toast
 * and, on success, closes the screen.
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

import usersdata.PersonalPasswordChangeData;

public class PersonalPasswordChange extends Activity{
	private EditText OldPwd;
	private EditText NewPwd;
	/**
	 * Taken from the launching intent's UserId extra; -1 when absent.
	 */
	private int userid=-1;
	private ProgressDialog dialog;
	
	@SuppressLint("HandlerLeak")
	Handler HandlerUI=new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case -1:
				Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
				dialog.dismiss();
				break;
			
			// Posted from the click path before DataGet, while no dialog is open, so nothing is
			// dismissed.
			case -2:
				Toast.makeText(getApplicationContext(), "输入的内容不符合规范", Toast.LENGTH_SHORT).show();
				break;
				
			case 0:
				Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
				dialog.dismiss();
				finish();
				break;
				
			// 500 from the server is reported as a wrong old password.
			case 500:
				Toast.makeText(getApplicationContext(), "输入的旧密码错误", Toast.LENGTH_SHORT).show();
				dialog.dismiss();
				break;
				
			default:
				break;
			}
		};
	};
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.persional_password_change);
		initView();
	}
	
	private void initView() {
		MyOnclick onclick=new MyOnclick();
		OldPwd=(EditText) findViewById(R.id.PersonalOldpwd);
		NewPwd=(EditText) findViewById(R.id.PersonalNewpwd);
		userid=getIntent().getIntExtra("UserId", -1);
		findViewById(R.id.back).setOnClickListener(onclick);
		findViewById(R.id.Personal_Pwd_Action).setOnClickListener(onclick);
	}
	
	private void DataGet() {
		dialog=ProgressDialog.show(this, "", "正在加载中");
		dialog.setCanceledOnTouchOutside(false);
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Both fields are read when the thread runs. Codes -1, 0 and 500 are forwarded
				// unchanged, and any other result posts nothing.
				int result=new PersonalPasswordChangeData().doget(userid, OldPwd.getText().toString(), NewPwd.getText().toString());
				switch (result) {
				case -1:
					HandlerUI.sendEmptyMessage(-1);	
					break;
					
				case 0:
					HandlerUI.sendEmptyMessage(0);	
					break;

				case 500:
					HandlerUI.sendEmptyMessage(500);
					break;
				default:
					break;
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
				break;
				
			case R.id.Personal_Pwd_Action:
				// Only input that passes the two-argument check starts the progress dialog and the
				// server call.
				if (CheckUserInput.DoCheck(OldPwd.getText().toString(), NewPwd.getText().toString())) {
					DataGet();
				}else {
					HandlerUI.sendEmptyMessage(-2);	
				}
				
				break;

			default:
				break;
			}
		}
		
	}
	
}
