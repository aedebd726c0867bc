/*
 * Logs a user in. CheckUserInput first checks the format of the name and password, then a worker
 * thread sends them through LoginData. The returned map carries "Tag" and "UserId". HandlerUI on
 * the UI thread acts on the outcome: 0 stores the user id in UserInforApplication and closes the
 * screen, -1 means network failure, -2 a bad format, and -3 wrong credentials. Code 4 refills the
 * fields from the stored name and password on each resume. The register button opens Register.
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

import java.util.Map;

import tools.CheckUserInput;
import tools.UserInforApplication;

import usersdata.LoginData;

/*
 * 这个Activity用于用户登录
 */


public class Login extends Activity{
	

	private EditText LoginName;
	private EditText LoginPwd;

	private Map<String, Object> map = null;

	private UserInforApplication application;
	private ProgressDialog dialog = null;
	private String UserName = null;
	private String UserPwd = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		
		initView();
	}
	
	@Override
	public void onStop() {
		super.onStop();
		
	}
	
	private void initView() {
		application = (UserInforApplication) getApplication();

		
		
		LoginName = (EditText) findViewById(R.id.LoginName);
		LoginPwd = (EditText) findViewById(R.id.LoginPwd);
		MyOnclick onclick = new MyOnclick();
		findViewById(R.id.RegisterAction).setOnClickListener(onclick);
		findViewById(R.id.LoginAction).setOnClickListener(onclick);
	}

	@Override
	public void onResume() {
	
		super.onResume();
		UserName = application.getUsername();
		UserPwd = application.getUserpassword();
		
		// Refills the fields only when both a stored name and a stored password exist.
		if(UserName != null && UserPwd != null)
		{
			HandlerUI.sendEmptyMessage(4);
		}
	}

	/*
	 * 获取用户的输入的信息
	 * 并进行比较网络验证
	 */
	private void DataGet() {
		dialog = ProgressDialog.show(Login.this, "", "正在登录");
		dialog.setCanceledOnTouchOutside(false);
		new Thread(new Runnable() {

			@Override
			public void run() {
				LoginData data = new LoginData();
				map = data
						.doget(LoginName.getText().toString(), LoginPwd.getText().toString());
				// A null or empty map is treated as a network error.
				if (map != null && map.size() != 0) {
					
					// A "Tag" of 0 means the server accepted the login. Any other value means
					// wrong credentials.
					if ((Integer) map.get("Tag") == 0) {
						HandlerUI.sendEmptyMessage(0);
					} else {

						HandlerUI.sendEmptyMessage(-3);
					}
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
			case 0:
				Toast.makeText(getApplicationContext(), "登录成功",
						Toast.LENGTH_SHORT).show();
				dialog.dismiss();
				
				// The worker set map before sending code 0, so the user id is read here on the UI
				// thread.
				application.setUserid((Integer)map.get("UserId"));
				application.setIsdefault(true);
				finish();
				break;
			case -1:
				Toast.makeText(getApplicationContext(), "网络异常",
						Toast.LENGTH_SHORT).show();
				dialog.dismiss();
				break;
			case -2:
				// Case -2 has no dismiss, because it is sent before any dialog is shown.
				Toast.makeText(getApplicationContext(), "用户名或密码不符合规范！",
						Toast.LENGTH_SHORT).show();
				break;
			case -3:
				Toast.makeText(getApplicationContext(), "用户名或密码输入错误！",
						Toast.LENGTH_SHORT).show();
				dialog.dismiss();
				break;
			case 4:
				// Concatenating with "" makes a non-string value display as text.
				LoginName.setText(""+UserName);
				LoginPwd.setText(""+UserPwd);
			}
		}
	};

	class MyOnclick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.LoginAction:
				// Only input that passes the format check reaches the network. Anything else shows
				// the -2 toast.
				if (CheckUserInput.DoCheck(LoginName.getText()
						.toString(), LoginPwd.getText().toString())) {
					DataGet();
				} else
				{
					HandlerUI.sendEmptyMessage(-2);
				}
				break;
			case R.id.RegisterAction:
				Intent intent = new Intent();
				intent.setClass(getApplicationContext(), Register.class);// 指定为注册
				startActivity(intent);
				break;

			}
		}
	}

}
