/*
 * Keeps the logged-in user's id, name and password in memory for the whole process. onCreate seeds
 * only the id from the newest stored user, so the name and password stay null until their setters
 * run.
 */
package tools;

import android.app.Application;

import db.DatebaseManger;
import db.User;

/*
 * 保存登录信息的Application，userid 为 -1 表示没有用户登录
 * 选择默认登录后，用户保存在本地数据库中，下次启动时自动读回
 */
public class UserInforApplication extends Application {

	private int userid = -1;
	private String username = null;
	private String userpassword = null;

	@Override
	public void onCreate() {
		super.onCreate();
		userid = new DatebaseManger(this).querynewone().getUserId();
	}

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUserpassword() {
		return userpassword;
	}

	public void setUserpassword(String userpassword) {
		this.userpassword = userpassword;
	}

	/**
	 * 设置为默认登录时，把当前用户记录到本地数据库
	 */
	public void setIsdefault(boolean isdefault) {
		// Does nothing when false. When true it saves the in-memory fields as they are, so the id,
		// name and password must be set before this call.
		if (isdefault) {
			User user = new User();
			user.setUserId(userid);
			user.setUserName(username);
			user.setUserPassWord(userpassword);
			user.setISLoginAllways(1);
			new DatebaseManger(this).adduser(user);
		}
	}
}
