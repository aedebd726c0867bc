/*
 * Shows one further picture of a product, scaled to the screen. onCreate reads the goods id,
 * measures the display and starts a worker thread that asks MoreGoodsIconMoreData for the picture
 * path. HandlerUI then loads the image on message 0 or shows a network toast on -1, dismissing the
 * progress dialog in both cases. The back button finishes the activity.
 */
package goods;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.shanshanshopping.R;

import goodsdata.MoreGoodsIconMoreData;

import java.util.Map;

import tools.AsyncTaskImageLoad;

/******************************************************************************
 * 文件名称：MoreGoodsIconMore.java
 * 简要描述：商品更多图片查询
 * 其它说明：无
 *
 ******************************************************************************/
public class MoreGoodsIconMore extends Activity {

    private ImageView imageView;
    private ProgressDialog dialog;
    private int goodsid = -1;//商品id

    private Map<String, Object> map = null;
    private int width;//宽度
    private int height;//高度

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.goods_more_icon_more);
        // Unlike MoreGoods, the fetch runs once per creation and not on every resume.
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {

        goodsid = getIntent().getIntExtra("GoodsID", -1);
        imageView = (ImageView) findViewById(R.id.GoodsIconMore);
        findViewById(R.id.back).setOnClickListener(new MyOnclick());

        //高度和宽度的获取
       WindowManager WM = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        // The display size is read before DataGet so the image load can use it, e.g. a 1080 by
        // 1920 display gives a 1080 by 1920 request.
        width = WM.getDefaultDisplay().getWidth();
        height = WM.getDefaultDisplay().getHeight();

        DataGet();//数据的获取
    }

    /**
     * 图片的加载
     * @param img  需要加载图片的位置
     * @param path 图片的服务器路径
     */
    private void LoadGoodsImage(ImageView img,String path){ //加载图片

        AsyncTaskImageLoad async = new AsyncTaskImageLoad(img,width,height);

        async.execute(path);

    }

    /**
     * 数据的获取
     */
    private void DataGet() {

        dialog = ProgressDialog.show(MoreGoodsIconMore.this, "",
                "正在加载...");
        dialog.setCanceledOnTouchOutside(false);

        new Thread(new Runnable() {

            @Override
            public void run() {

                map = new MoreGoodsIconMoreData().doget(goodsid);
                // A null or empty result counts as a failure and sends -1.
                if (map != null && map.size() != 0) {

                    HandlerUI.sendEmptyMessage(0);

                } else {

                    HandlerUI.sendEmptyMessage(-1);
                }
            }
        }).start();

    }

    /**
     * 监听事件
     *
     */
    class MyOnclick implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {

                case R.id.back:
                    finish();
                    break;

                default:
                    break;
            }

        }
    }

    @SuppressLint("HandlerLeak")
    Handler HandlerUI = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 0:

                    // map was stored by the worker thread before message 0 was sent, and its
                    // GoodsIcons entry holds the picture path.
                    LoadGoodsImage(imageView,map.get("GoodsIcons").toString());
                    break;

                case -1:

                    Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
                    break;

            }
            // Both branches end here, so the dialog closes whether the image load started or the
            // request failed.
            dialog.dismiss();
        }
    };
}
