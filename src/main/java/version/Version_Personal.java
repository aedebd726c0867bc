/*
 * Shows the version layout. The only behaviour is the back view's listener, which finishes the
 * activity.
 */
package version;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.example.shanshanshopping.R;

/*
 * 版本信息页
 */
public class Version_Personal extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.version);
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
