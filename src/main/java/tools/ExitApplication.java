/*
 * Process-wide singleton holding the activities passed to addActivity. exit finishes each one in
 * the order it was added and then empties the list, so a later exit touches only activities added
 * after that.
 */
package tools;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/*
 * 记录打开的Activity，退出程序时把它们全部关闭
 */
public class ExitApplication {

	private static ExitApplication instance;
	private List<Activity> activities = new LinkedList<Activity>();

	public static synchronized ExitApplication getInstance() {
		if (instance == null) {
			instance = new ExitApplication();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void exit() {
		for (Activity activity : activities) {
			activity.finish();
		}
		activities.clear();
	}
}
