/*
 * Profile screen shown as a fragment: it displays the user's name and sex and links to the name,
 * password, address, purchase history and version screens. Each resume re-reads the user id from
 * the application object. If the id is -1 it opens Login; otherwise it fetches the profile on a
 * worker thread and delivers the result through the UI-thread handler. Sex changes and logout also
 * end by calling onResume, so the page reloads after each change.
 */
package users;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.shanshanshopping.R;

import db.DatebaseManger;
import db.User;

import java.util.Map;

import tools.UserInforApplication;

import usersdata.PersonalCenterData;
import usersdata.PersonalSexChangeData;

import version.Version_Personal;

/*
 * 个人中心页
 */
public class PersonalCenter extends Fragment{

	private View view;
	/**
	 * Copied from the application object on each initView; -1 means nobody is signed in.
	 */
	private int userid=-1;
	private DatebaseManger manger;
	/**
	 * Filled by the worker thread in DataGet and read by the handler and by the sex click. It is
	 * null until the first fetch returns.
	 */
	private Map<String, Object> map;
	private TextView UserName;
	private TextView UserSex;
	private ProgressDialog dialog;
	private UserInforApplication application;
	/**
	 * Recreated on every initView and given the user id only when someone is signed in. Logout
	 * passes it to the local database delete.
	 */
	private User user;
	@SuppressLint("HandlerLeak")
	Handler HandlerUI=new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				UserName.setText(""+map.get("UserName"));
				if (map.get("UserSex")==null) {
					UserSex.setText("未设置");
				}else {
					UserSex.setText(""+map.get("UserSex"));
				}
				dialog.dismiss();
				break;
				
			case -1:
				Toast.makeText(getContext(), "网络异常", Toast.LENGTH_SHORT).show();
				dialog.dismiss();
				break;
				
			case 2:
				Toast.makeText(getContext(), "网络异常", Toast.LENGTH_SHORT).show();
				break;
				
			case 500:
				Toast.makeText(getContext(), "修改失败", Toast.LENGTH_SHORT).show();
				break;
				
			case 1:
				// Calling onResume re-runs initView, which fetches the profile again so the new
				// sex appears.
				PersonalCenter.this.onResume();
				break;
				
			default:
				break;
			}
		};
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view=inflater.inflate(R.layout.personal_center, container, false);
		return view;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		initView();
	}
	
	private void initView() {
		MyOnclick onclick=new MyOnclick();
		user=new User();
		manger=new DatebaseManger(getContext());
		application=(UserInforApplication) getActivity().getApplication();
		userid=application.getUserid();
		// With no signed-in user, Login opens instead of the profile loading. This check runs
		// again on the next resume.
		if (userid==-1) {
			Intent intent=new Intent();
			intent.setClass(getContext(), Login.class);
			startActivity(intent);
		}else {
		UserName=(TextView) view.findViewById(R.id.PersionName);
		UserSex=(TextView) view.findViewById(R.id.PersionSex);
		view.findViewById(R.id.PersionEdit).setOnClickListener(onclick);
		view.findViewById(R.id.PersionRelative1).setOnClickListener(onclick);
		view.findViewById(R.id.PersionRelative2).setOnClickListener(onclick);
		view.findViewById(R.id.PersionRelative3).setOnClickListener(onclick);
		view.findViewById(R.id.PersionRelative4).setOnClickListener(onclick);
		view.findViewById(R.id.PersionRelative5).setOnClickListener(onclick);
		view.findViewById(R.id.PersionGetOut).setOnClickListener(onclick);
		DataGet();
		// The User is used only later by the logout dialog.
		user.setUserId(userid);
		}
	}
	
	public void OutDialog() {
		AlertDialog.Builder builder=new AlertDialog.Builder(getContext());
		builder.setMessage("确认退出么？");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Logout order matters: remove the stored user, clear the id in the application
				// object, then call onResume. onResume now sees -1 and opens Login.
				manger.deluser(user);
				application.setUserid(-1);
				dialog.dismiss();
				onResume();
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
	
	public void SexDialog(int selected) {
		AlertDialog.Builder builder=new AlertDialog.Builder(getContext());
		builder.setTitle("性别选择");
		// selected is the pre-checked index, 0 for 男 and 1 for 女. Picking an item closes the
		// dialog and passes that index on.
		builder.setSingleChoiceItems(new String[]{"男","女"}, selected, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				DataSetSex(which);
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
	
	private void DataGet() {
		dialog=ProgressDialog.show(getContext(), "", "正在加载...");
		dialog.setCanceledOnTouchOutside(false);
		new Thread(new Runnable() {
			@Override
			public void run() {
				map =new PersonalCenterData().doget(userid);
				if (map!=null&&map.size()!=0) {
					HandlerUI.sendEmptyMessage(0);
				}else {
					HandlerUI.sendEmptyMessage(-1);
				}
			}
		}).start();
	
	}
	
	private void DataSetSex(int sex) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The dialog's index selects from this array; for example, index 1 sends 女 to the
				// server.
				String []se={"男","女"};
				int result=new PersonalSexChangeData().doget(userid, se[sex]);
				// Server results become handler codes: -1 maps to 2, 0 maps to 1 (reload), and 500
				// stays 500. Any other result posts nothing.
				switch (result) {
				case -1:
					HandlerUI.sendEmptyMessage(2);
					break;
					
				case 0:
					HandlerUI.sendEmptyMessage(1);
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
			Intent intent=new Intent();
			switch (v.getId()) {
			case R.id.PersionEdit:
				intent.setClass(getActivity(), PersonalNameChange.class);
				intent.putExtra("UserId", userid);
				startActivity(intent);
				break;
				
			case R.id.PersionRelative1://性别修改	
				// Defaults to 女. If the profile or its sex is missing, the lookup throws and a
				// network toast is queued. The dialog still opens with 女 checked.
				int index=1;
				try {
					if (map.get("UserSex").toString().equals("男")) {
						index=0;
					}
				} catch (Exception e) {
					HandlerUI.sendEmptyMessage(2);
				}
				SexDialog(index);
				break;
				
			case R.id.PersionRelative2:
				intent.setClass(getActivity(), PersonalPasswordChange.class);
				intent.putExtra("UserId", userid);
				startActivity(intent);
				break;
				
			case R.id.PersionRelative3:
				intent.setClass(getActivity(), PersonalAddressShow.class);
				intent.putExtra("UserId", userid);
				startActivity(intent);
				break;
					
			case R.id.PersionRelative4:
				intent.setClass(getActivity(), PersonalBuyHistory.class);
				intent.putExtra("UserId", userid);
				startActivity(intent);
				break;
				
			// The version screen gets no user id.
			case R.id.PersionRelative5:
				intent.setClass(getActivity(), Version_Personal.class);
				startActivity(intent);
				break;
				
			case R.id.PersionGetOut:
				OutDialog();
				break;
				
			default:
				break;
				
			}
		}
		
	}
	
}
