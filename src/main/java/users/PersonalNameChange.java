/*
 * Lets the user rename their account. The Save button first checks the typed name with
 * CheckUserInput.DoCheck. A valid name is sent, with the user id from the intent, on a worker
 * thread. The result code returns to the UI-thread handler, which shows a toast and closes the
 * screen on success.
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

import usersdata.PersonalNameChangeData;

public class PersonalNameChange extends Activity{
	private EditText NewName;
	private ProgressDialog dialog;
	/**
	 * Taken from the launching intent's UserId extra; -1 when absent.
	 */
	private int userid=-1;
	
	@SuppressLint("HandlerLeak")
	Handler HandlerUI=new Handler(){
		public void handleMessage(Message msg) {
			// -2 comes straight from the click before any dialog is shown, so it is the one case
			// that dismisses nothing.
			switch (msg.what) {
			case -1:
				Toast.makeText(getApplicationContext(), "网络异常！", Toast.LENGTH_SHORT).show();
				dialog.dismiss();
				break;
				
			case 0:
				Toast.makeText(getApplicationContext(), "修改成功！", Toast.LENGTH_SHORT).show();
				dialog.dismiss();
				// Success ends the activity. The profile page's resume then reloads the new name.
				finish();
				break;
				
			case 500:
				Toast.makeText(getApplicationContext(), "用户名重复了！", Toast.LENGTH_SHORT).show();
				dialog.dismiss();
				break;
				
			case -2://非法输入
				Toast.makeText(getApplicationContext(), "输入的内容不符合规范！", Toast.LENGTH_SHORT).show();
				break;

			default:
				break;
			}
		};
	};
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_namechange);
		initView();
	}
	
	private void initView() {
		userid=getIntent().getIntExtra("UserId", -1);
		MyOnclick onclick=new MyOnclick();
		NewName=(EditText) findViewById(R.id.PersonalNewname);
		findViewById(R.id.back).setOnClickListener(onclick);
		findViewById(R.id.SaveAction).setOnClickListener(onclick);
	}
	
	private void DataGet() {
		dialog=ProgressDialog.show(this, "", "正在加载");
		dialog.setCanceledOnTouchOutside(false);
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Server codes are forwarded unchanged: 0 for success, 500 for a name already
				// taken, -1 for network failure. Any other result posts nothing.
				int result=new PersonalNameChangeData().doget(userid, NewName.getText().toString());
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
				
			case R.id.SaveAction:
				
				if(CheckUserInput.DoCheck(NewName.getText().toString())){
					DataGet();
				}else{
					HandlerUI.sendEmptyMessage(-2);
				}
				break;

			default:
				break;
			}
		}
		
	}
	
}
