/*
 * Shows one product's details: the name and price come from the launching intent, while the
 * description and large image are fetched by MoreGoodsData on a worker thread into map. Every
 * onResume rereads the login state and the intent, then fetches again behind a progress dialog
 * that HandlerUI dismisses once message 0 (details shown) or -1 (toast) arrives. The buttons close
 * the screen, open MoreGoodsIconMore for further pictures, or pass the product to BuyList when
 * logged in and to Login otherwise.
 */
package goods;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.shanshanshopping.R;

import goodsdata.MoreGoodsData;

import helper.BuyList;

import java.util.Map;

import tools.AsyncTaskImageLoad;
import tools.UserInforApplication;

import users.Login;

/******************************************************************************
 * 文件名称：MoreGoods.java
 * 简要描述：商品的更多信息
 * 其它说明：无
 *
 ******************************************************************************/
public class MoreGoods extends Activity {


    private UserInforApplication application;//登录信息获取

    private int userid = -1;//登录信息
    private ImageView GoodsIcon;//商品头像
    private TextView GoodsName;//商品名称
    private TextView GoodsPrice;//商品价格
    /**
     * Static, so the id is shared by every instance and replaced by each initView; it is -1 when
     * the intent lacks GoodsId.
     */
    private static int goodsid = -1;
    private ProgressDialog dialog;
    /**
     * Written by the worker thread before it posts message 0, so the handler and the buy button
     * read whatever the last fetch stored.
     */
    private Map<String, Object> map = null;//数据
    private String goodsname = null;
    private String goodsprice = null;

    /**
     * 生命周期
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.goods_more);
    }

    /**
     * 重启生命周期
     */
    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so coming back from BuyList, Login or the picture screen reloads
        // the details and picks up a new login.
        initView();
    }

    /**
     * 界面的实例化及其附加的设置
     */
    private void initView() {

        //登录信息的获取
        application = (UserInforApplication) getApplication();
        userid = application.getUserid();

        //属性实例化
        Intent intent = getIntent();
        goodsname = intent.getStringExtra("GoodsName");
        goodsprice = intent.getStringExtra("GoodsPrice");
        goodsid = intent.getIntExtra("GoodsId", -1);

        GoodsIcon = (ImageView) findViewById(R.id.Goodsicon);
        GoodsName = (TextView) findViewById(R.id.goodsname);
        GoodsPrice = (TextView) findViewById(R.id.goodsprice);

        findViewById(R.id.back).setOnClickListener(new MyOnclick());
        findViewById(R.id.goodscheckmore).setOnClickListener(new MyOnclick());
        findViewById(R.id.MoreBuyAction).setOnClickListener(new MyOnclick());

        DataGet();
    }

    /**
     * 自己的事件
     */
    class MyOnclick implements View.OnClickListener {

        /**
         * 监听事件
         */
        @Override
        public void onClick(View v) {

            switch (v.getId()) {

                case R.id.back:
                    finish();
                    break;

                case R.id.goodscheckmore:

                    Intent intent = new Intent();
                    intent.setClass(MoreGoods.this, MoreGoodsIconMore.class);
                    // The picture screen reads the id under the key GoodsID, while this screen
                    // receives it under GoodsId.
                    intent.putExtra("GoodsID", goodsid);

                    startActivity(intent);
                    break;

                case R.id.MoreBuyAction:

                    // userid -1 means nobody is logged in, so Login opens; after a login the next
                    // onResume reads the new id and buying works.
                    if (userid != -1) {

                        Intent intent2 = new Intent();
                        intent2.setClass(MoreGoods.this, BuyList.class);

                        // After a failed detail request the map is empty: the name goes alone, with no picture.
                        intent2.putExtra("GoodsName", goodsname + (map.get("GoodsInfor") == null ? "" : map.get("GoodsInfor")));
                        intent2.putExtra("GoodsID", goodsid);
                        intent2.putExtra("GoodsPrice", goodsprice);//价格
                        intent2.putExtra("GoodsIcon", (String) map.get("GoodsIconMore"));

                        startActivity(intent2);
                    } else {

                        Intent intent3 = new Intent();
                        intent3.setClass(MoreGoods.this, Login.class);
                        startActivity(intent3);
                    }

                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 界面更新处理
     */
    @SuppressLint("HandlerLeak")
    Handler HandlerUI = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // A missing GoodsInfor entry shows as the text null beside the name, because
                    // string concatenation turns null into null.
                    GoodsName.setText(goodsname + "  " + map.get("GoodsInfor"));
                    GoodsPrice.setText("¥" + goodsprice);
                    // Loads the large picture at 480 by 400 from the path stored under
                    // GoodsIconMore.
                    LoadGoodsImage(GoodsIcon, map.get("GoodsIconMore").toString());//商品高清图片显示
                    break;
                case -1:

                    Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
                    break;
            }
            // Reached for both 0 and -1, so each finished request closes the dialog.
            dialog.dismiss();
        }
    };

    /**
     * 数据请求
     */
    private void DataGet() { // 获取界面数据

        dialog = ProgressDialog.show(MoreGoods.this, "",
                "正在加载");
        // Only the handler can close the dialog; touching outside it does nothing.
        dialog.setCanceledOnTouchOutside(false);
        new Thread(new Runnable() {
            @Override
            public void run() {

                map = new MoreGoodsData().doget(goodsid);
                // A null or empty map is treated as a network failure and sends -1.
                if (map != null && map.size() != 0) {
                    HandlerUI.sendEmptyMessage(0);
                } else {
                    HandlerUI.sendEmptyMessage(-1);
                }
            }
        }).start();
    }

    /**
     * 图片的设置
     *
     * @param img  需要加载图片的位置
     * @param path 图片的服务器路径
     */
    private void LoadGoodsImage(ImageView img, String path) { //加载图片
        AsyncTaskImageLoad async = new AsyncTaskImageLoad(img, 480, 400);
        async.execute(path);
    }
}
