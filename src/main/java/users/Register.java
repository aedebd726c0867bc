/*
 * Runs the sign-up screen. It makes a random check code and shows it in a text view. A tap on the
 * register button checks the typed code, then checks the name and password with CheckUserInput,
 * and then calls RegisterData on a worker thread. Results come back to the main thread as message
 * codes on HandlerMsg, which shows a toast, closes the progress dialog, and makes a new check code
 * after any failure. IconNum, mark and dialog are shared between the click path, the worker thread
 * and the handlers.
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
import android.widget.TextView;
import android.widget.Toast;

import com.example.shanshanshopping.R;

import tools.CheckUserInput;
import tools.RandomNum;
import tools.UserInforApplication;

import usersdata.RegisterData;

public class Register extends Activity {

	private EditText UserName,UserPwd,YanZhengMa;
	private TextView YanZhengMaIcon;
	
	/**
	 * Starts at -10, the same value RegisterData returns when its request fails; the worker thread
	 * overwrites it with each result.
	 */
	private int mark = -10;
	private UserInforApplication application;
	/**
	 * The code the user must type; HandlerMsg replaces it after every failed attempt, so an old
	 * code no longer matches.
	 */
	private String IconNum = null;
	/**
	 * Only set once DataGet runs, so only the message codes sent after a request (500, 0, -1)
	 * dismiss it; -2 and -3 are sent before any request and leave it alone.
	 */
	private ProgressDialog dialog = null;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		initView();
	}
	private void initView(){
		application = (UserInforApplication) getApplication();
		
		IconNum = RandomNum.MakeRandomNum();
		YanZhengMaIcon = (TextView) findViewById(R.id.yanzhengIcon);
		// The code is drawn through HandlerUI, so the text appears once the main looper handles
		// message 0 after setup.
		HandlerUI.sendEmptyMessage(0);
		UserName = (EditText) findViewById(R.id.RegisterName);
		UserPwd = (EditText) findViewById(R.id.RegisterPwd);
		YanZhengMa = (EditText) findViewById(R.id.YanZheng);
		
		
		MyOnclick onclick = new MyOnclick();
		findViewById(R.id.back).setOnClickListener(onclick);
		findViewById(R.id.RegisterAction).setOnClickListener(onclick);
		
		
    }
	//点击
	class MyOnclick implements android.view.View.OnClickListener{
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.back:
				Register.this.finish();
				break;
			case R.id.RegisterAction:
				// An exact String.equals match against IconNum is required before the input rules
				// are even checked.
				if(YanZhengMa.getText().toString().equals(IconNum)){
					if(CheckUserInput.DoCheck(UserName.getText().toString(), UserPwd.getText().toString())){
						DataGet();
					}else{
						HandlerMsg.sendEmptyMessage(-3);
					}
				}else{
					HandlerMsg.sendEmptyMessage(-2);
				}
				break;
			}
		}
	}
	//从网络获取数据
	private void DataGet(){
		dialog = ProgressDialog.show(Register.this, "","正在加载...");
		dialog.setCanceledOnTouchOutside(false);
		// The request runs off the main thread, and its outcome is passed back through HandlerMsg,
		// where the toast and dialog are touched.
		new Thread(new Runnable() {
			@Override
			public void run() {
				RegisterData registerData = new RegisterData();
				mark = registerData.doget(UserName.getText().toString(), UserPwd.getText().toString());
				// Maps the server result to a message code: 500 and 0 pass through, and -10
				// becomes -1; any other value sends no message.
				switch(mark){
				case 500:
					HandlerMsg.sendEmptyMessage(500);
					break;
				case 0:
					HandlerMsg.sendEmptyMessage(0);
					break;
				case -10:
					HandlerMsg.sendEmptyMessage(-1);
					break;
				}
			}
		}).start();
	}
	
	@SuppressLint("HandlerLeak")
	Handler HandlerUI = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch(msg.what){
			case 0:
				YanZhengMaIcon.setText(""+IconNum);
				break;
			}
		};
	};
	
	@SuppressLint("HandlerLeak")
	Handler HandlerMsg = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch(msg.what){
			case 500:
				Toast.makeText(getApplicationContext(), "用户名重复", Toast.LENGTH_SHORT).show();
				IconNum = RandomNum.MakeRandomNum();
				HandlerUI.sendEmptyMessage(0);
				dialog.dismiss();
				break;
			case 0:
				Toast.makeText(getApplicationContext(), "注册成功", Toast.LENGTH_SHORT).show();
				dialog.dismiss();
				// Stores the new name and password in the shared application object before
				// finish(), while the fields can still be read.
				application.setUsername(UserName.getText().toString());
				application.setUserpassword(UserPwd.getText().toString());
				Register.this.finish();
				break;
			case -1:
				Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
				IconNum = RandomNum.MakeRandomNum();
				HandlerUI.sendEmptyMessage(0);
				dialog.dismiss();
				break;
			case -2:
				Toast.makeText(getApplicationContext(), "验证码输入错误", Toast.LENGTH_SHORT).show();
				IconNum = RandomNum.MakeRandomNum();
				HandlerUI.sendEmptyMessage(0);
				break;
			case -3:
				Toast.makeText(getApplicationContext(), "用户名或密码不符合规范", Toast.LENGTH_SHORT).show();
				IconNum = RandomNum.MakeRandomNum();
				HandlerUI.sendEmptyMessage(0);
				break;
			}
		};
	};
}
