/*
 * Hosts the app's two bottom tabs, a goods list and a personal center, as fragments in one
 * container. Taps on either tab area, and each resume, post the tab number to HandlerUI, which
 * calls setTabSelection. That method hides every fragment already added, then adds the chosen one
 * the first time and shows it on later selections. While the application's user id is -1, the
 * personal tab opens the login screen instead. The mark field remembers the last tab actually
 * shown so onResume can restore it.
 */
package guide;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.shanshanshopping.R;

import goods.MainGoods;

import tools.ExitApplication;
import tools.UserInforApplication;

import users.Login;
import users.PersonalCenter;

public class MainGuide extends FragmentActivity
{

	/**
	 * Added to this activity once, then only shown or hidden.
	 */
	private PersonalCenter center;
	private MainGoods mainGoods;
	/**
	 * Static, so it is shared across instances. It is set on the first back press and cleared by a
	 * delayed task two seconds later.
	 */
	private static Boolean doubleBackToExitPressedOnce = false;
	private ImageView mainImageView, personalImageView;
	private TextView mainTextView, personalTextView;
	private FragmentTransaction transaction;
	private FragmentManager manager;
	private UserInforApplication application;
	/**
	 * Last tab shown, 1 or 2. It is only set when a fragment is shown, so after the login screen
	 * opens from tab 2 it still names the earlier tab.
	 */
	int mark = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_guide);
		initView();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Reposts mark, so returning from the login screen reselects the tab that was shown before
		// it opened.
		HandlerUI.sendEmptyMessage(mark);
	}

	private void initView()
	{
		ExitApplication.getInstance().addActivity(this);
		application = (UserInforApplication) getApplication();
		manager = getSupportFragmentManager();
		MyOnclick onclick = new MyOnclick();
		mainTextView = (TextView) findViewById(R.id.tableMain_TextView);
		mainImageView = (ImageView) findViewById(R.id.tableMain_Image);
		personalTextView = (TextView) findViewById(R.id.tablePersonal_TextView);
		personalImageView = (ImageView) findViewById(R.id.tablePersonal_Image);
		findViewById(R.id.Linear1).setOnClickListener(onclick);
		findViewById(R.id.Linear2).setOnClickListener(onclick);
		HandlerUI.sendEmptyMessage(1);
	}

	@SuppressLint("HandlerLeak")
	Handler HandlerUI = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case 1:
				setTabSelection(1);
				break;
			case 2:
				setTabSelection(2);
				break;

			default:
				break;
			}
		};
	};

	private void setTabSelection(int index)
	{
		Recover_TextView_ImageView();
		/** 开启事务 . */
		transaction = manager.beginTransaction();
		/** 隐藏Fragment . */
		hideFragment(transaction);
		switch (index)
		{
		case 1:
			mark = 1;
			if (mainGoods == null)
			{
				mainGoods = new MainGoods();
				transaction.add(R.id.RelativeCenter, mainGoods);
			}
			else
			{
				transaction.show(mainGoods);
			}
			break;
		case 2:
			// 如果没登录的话。自动转到登录界面
			if (application.getUserid() == -1)
			{
				Intent intent = new Intent();
				intent.setClass(this, Login.class);
				startActivity(intent);
			}
			else
			{
				mark = 2;
				if (center == null)
				{
					center = new PersonalCenter();
					transaction.add(R.id.RelativeCenter, center);
				}
				else
				{
					transaction.show(center);
				}
			}
			break;
		default:
			break;
		}
		/** 提交事务 . */
		transaction.commit();
	}

	public void hideFragment(FragmentTransaction ft)
	{
		if (mainGoods != null)
		{
			ft.hide(mainGoods);
		}
		if (center != null)
		{
			ft.hide(center);
		}
	}

	/**
	 * 恢复底部标签图片
	 */
	private void Recover_TextView_ImageView()
	{
		mainImageView.setImageResource(R.drawable.main_bottom_main);
		personalImageView.setImageResource(R.drawable.main_bottom_wode);
	}

	/**
	 * 双击退出
	 */
	@Override
	public void onBackPressed()
	{
		if (doubleBackToExitPressedOnce)
		{
			super.onBackPressed();
			// A second press within two seconds finishes this activity and then asks
			// ExitApplication to exit; initView registered this activity with it.
			ExitApplication.getInstance().exit();
			return;
		}
		doubleBackToExitPressedOnce = true;
		Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();

		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				doubleBackToExitPressedOnce = false;
			}
		}, 2000);
	}

	class MyOnclick implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
			case R.id.Linear1:
				HandlerUI.sendEmptyMessage(1);
				break;
			case R.id.Linear2:
				HandlerUI.sendEmptyMessage(2);
				break;
			default:
				break;
			}
		}
	}

}
