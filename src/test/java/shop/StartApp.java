package shop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.shanshanshopping.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import guide.MainGuide;

import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command's launcher (not a test; surefire's default includes skip it): starts the stub
 * shop server and the app's launcher activity under Robolectric, waits for the goods list, prints
 * the texts on the screen and saves it as target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1200dp") // tall enough to show all of page 1
public class StartApp extends ShopTestBase {

	@Test
	public void start() throws Exception {
		MainGuide guide = Robolectric.setupActivity(MainGuide.class);
		ListView list = ((PullToRefreshListView) guide.findViewById(R.id.publishnew_ListView)).getRefreshableView();
		waitFor(() -> list.getChildCount() > 2 && ((ImageView) list.getChildAt(list.getChildCount() - 2)
				.findViewById(R.id.GoodsIcon)).getDrawable() != null);
		View screen = guide.getWindow().getDecorView();
		print(screen);
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen saved to target/screen.png");
	}

	private static void print(View view) {
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
