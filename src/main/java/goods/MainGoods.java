/*
 * Shows the goods list in a fragment with pull-to-refresh in both directions, loading pages from
 * MainGoodsData on worker threads and applying the results on the UI thread through HandlerUI.
 * Each onResume rebuilds the wiring and requests page 1 behind a progress dialog; pull down
 * requests page 1 again, and pull up requests page Page. Handler message 2 replaces the list and
 * resets Page, 4 appends and advances it, 3 ends a refresh that brought no new data, and -1
 * reports a network failure. Each row opens MoreGoods, and its buy button opens BuyList when a
 * user is logged in and Login otherwise.
 */
package goods;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.shanshanshopping.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import goodsdata.MainGoodsData;

import helper.BuyList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tools.AsyncTaskImageLoad;
import tools.UserInforApplication;

import users.Login;

/******************************************************************************
 * 文件名称：MainGoods.java
 * 简要描述：商品信息主界面
 * 其它说明：无
 *
 ******************************************************************************/
public class MainGoods extends Fragment{


    private PullToRefreshListView refreshListView;
    private Myadapter myadapter;

    private View view;
    private UserInforApplication application;

    /**
     * Static, so the next page to fetch is shared by all instances; it is 2 after any page-1 load
     * and grows by one per appended page, e.g. 2 becomes 3 after the first successful pull up.
     */
    private static int Page = 2;

    /**
     * Written only in HandlerUI and read by the adapter; it stays null until the first page
     * arrives, and getCount reports 0 until then.
     */
    private List<Map<String, Object>> list = null;

    private ProgressDialog dialog = null;//数据加载对话框
    /**
     * -1 marks no logged-in user; it is re-read from the application on every onResume, so
     * returning from Login picks up the new id.
     */
    private int userid = -1;//userid  便于登录和未登录的判断

    /**
     * 实例化主ui界面
     * @param inflater  填充器
     * @param container  容器
     * @param savedInstanceState  存储
     *
     * @return 返回被加载的主界面
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.goods_main, container, false);
        return view;
    }

    /**
     * 重载重新显示生命周期
     */
    @Override
    public void onResume() {
        super.onResume();

        // initView runs on every resume, so each return to this fragment shows the dialog again
        // and reloads page 1.
        initView();
    }

    /**
     * 初始化界面及相关设置
     */
    private void initView() {

        //获取登录信息
        application = (UserInforApplication) getActivity().getApplication();
        userid = application.getUserid();

        DataGet();//数据的获取

        refreshListView = (PullToRefreshListView) view.findViewById(R.id.publishnew_ListView);
        // BOTH enables the pull-down and the pull-up callbacks below.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        myadapter = new Myadapter(getContext());
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                //进行数据的刷新，网络请求在子线程中，结果交给HandlerUI
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        List<Map<String, Object>> result = new MainGoodsData().doget(1);
                        if (result != null && result.size() != 0) {
                            HandlerUI.obtainMessage(2, result).sendToTarget();

                        } else {
                            // A null or empty page counts as a failure, which shows the network
                            // toast.
                            HandlerUI.sendEmptyMessage(-1);
                        }
                    }
                }).start();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Asks for the page after those already shown, e.g. page 2 right after the
                        // first load.
                        List<Map<String, Object>> listtemp =
                                new MainGoodsData().doget(Page);
                        if (listtemp != null && listtemp.size() != 0) {

                            HandlerUI.obtainMessage(4, listtemp).sendToTarget();

                        } else {
                            System.out.println("上拉没有更多数据");
                            // An empty page is not an error: message 3 only stops the refresh
                            // indicator and leaves Page unchanged.
                            HandlerUI.sendEmptyMessage(3);
                        }
                    }
                }).start();
            }
        });
        // The adapter reads list only when asked for rows, so the list view fills once HandlerUI
        // stores the first page.
        refreshListView.setAdapter(myadapter);

    }

    /**
     * 图片的设置
     * @param img 需要加载图片的位置
     * @param path 图片的服务器路径
     */
    private void LoadGoodsImage(ImageView img,String path) { //加载图片
        // Fixed sizes of 206 by 214 are passed to the loader for each row icon, and the image
        // arrives in the given view asynchronously.
        AsyncTaskImageLoad async = new AsyncTaskImageLoad(img, 206, 214);
        async.execute(path);
    }

    /**
     * 自己的内部类
     */
    class MyOnclick implements View.OnClickListener {

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * listview每个item的实例化
     */
    class ViewHolder {

        private ImageView GoodsIcon;//商品图标位置
        private TextView GoodsName;//商品名称
        private TextView GoodsPrice;//商品价格
    }

    /**
     * ListView的自己实现
     */
    class Myadapter extends BaseAdapter {

        private LayoutInflater inflater;
        public Myadapter(Context context) {

            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {

            // Null and empty both give 0 rows, so getView is not called before the first page
            // lands.
            if(list != null && list.size() != 0){
                return list.size();
            }else{
                return 0;
            }

        }

        @Override
        public Object getItem(int position) {

            // Returns the position, not the row map; code that needs the data reads list directly.
            return position;
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;//每个item的垂直线性布局实例化
            // Views are inflated and looked up only for a new row; a recycled row reuses the
            // holder stored in its tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.goods_main_item, parent, false);//listview的单位item的属性
                holder.GoodsName = (TextView) convertView.findViewById(R.id.GoodsName);
                holder.GoodsPrice = (TextView) convertView.findViewById(R.id.GoodsPrice);
                holder.GoodsIcon = (ImageView) convertView.findViewById(R.id.GoodsIcon);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            //需要界面进行数据的显示
            holder.GoodsName.setText(list.get(position).get("GoodsName")+"");
            holder.GoodsPrice.setText("¥"+list.get(position).get("GoodsPrice"));//主商品的价格
            // Each bind starts a new image load, including when a recycled row scrolls back into
            // view.
            LoadGoodsImage(holder.GoodsIcon,(String) list.get(position).get("GoodsIcon"));//主商品的图标显示

            // Listeners are attached again on every bind, so the captured position matches the row
            // a recycled view currently shows.
            convertView.findViewById(R.id.ItemGoods).setOnClickListener(new View.OnClickListener() {

                //主商品点击进入更多信息界面
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent();
                    intent.setClass(getContext(), MoreGoods.class);
                    intent.putExtra("GoodsName", list.get(position).get("GoodsName").toString());//名称
                    intent.putExtra("GoodsPrice", list.get(position).get("GoodsPrice").toString());//价格
                    // The cast unboxes the GoodsID value, so the row map must hold it as an
                    // Integer.
                    intent.putExtra("GoodsId",(int)list.get(position).get("GoodsID"));//商品id
                    startActivity(intent);
                }
            });

            convertView.findViewById(R.id.BuyNow).setOnClickListener(new View.OnClickListener() {

                //商品立即购买的事件

                @Override
                public void onClick(View v) {
                    // Buying needs a logged-in user; otherwise Login opens, and userid is updated
                    // on the next onResume.
                    if(userid != -1){
                        Intent intent2 = new Intent();
                        intent2.setClass(getContext(), BuyList.class);
                        intent2.putExtra("GoodsName", list.get(position).get("GoodsName").toString());
                        intent2.putExtra("GoodsID",(int)list.get(position).get("GoodsID"));
                        intent2.putExtra("GoodsPrice", list.get(position).get("GoodsPrice").toString());//价格
                        intent2.putExtra("GoodsIcon", list.get(position).get("GoodsIcon").toString());
                        startActivity(intent2);
                    }else{

                        Intent intent = new Intent();
                        intent.setClass(getContext(), Login.class);
                        startActivity(intent);
                    }

                }
            });
            return convertView;
        }
    }

    /**
     * 界面更新处理
     */
    @SuppressLint("HandlerLeak")
    Handler HandlerUI = new Handler() {
        // The no-argument Handler binds to the looper of the thread that creates the fragment, so
        // messages posted by the worker threads are handled on that thread.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // DataGet queues this message before message 2 on the same handler, so the
                    // dialog closes before the list is replaced.
                    dialog.dismiss();
                    break;
                case 2:
                    // Page 1 (first load or pull down) replaces the list here on the UI thread,
                    // never while the list view draws it.
                    list = (List<Map<String, Object>>) msg.obj;
                    Page = 2;
                    // Setting the adapter again makes the list view rebind to the new page-1 data.
                    refreshListView.setAdapter(myadapter);
                    refreshListView.onRefreshComplete();
                    myadapter.notifyDataSetChanged();
                    break;
                case 4:
                    // The next page joins the list here; after a failed first load it starts the list.
                    if (list == null) {
                        list = new ArrayList<Map<String, Object>>();
                    }
                    list.addAll((List<Map<String, Object>>) msg.obj);
                    Page++;
                    refreshListView.onRefreshComplete();
                    myadapter.notifyDataSetChanged();
                    break;
                case 3:
                    // No more data to add, so only the refresh indicator stops; list and Page stay
                    // as they were.
                    refreshListView.onRefreshComplete();
                    myadapter.notifyDataSetChanged();
                    break;
                case -1:
                    refreshListView.onRefreshComplete();
                    Toast.makeText(getContext(), "网络连接异常，请您检查您的网络设置", Toast.LENGTH_SHORT).show();
                    // -1 also comes from pull down, so this dismisses the dialog created by the
                    // most recent DataGet.
                    dialog.dismiss();
                    break;
            }
        }
    };
    /**
     * 数据请求
     */
    private void DataGet() { // 获取数据

        dialog = ProgressDialog.show(getContext(), "闪闪购温馨提醒",
                "正在奋力加载");
        // Touching outside the dialog does not close it; only messages 0 and -1 dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        new Thread(new Runnable() {
            @Override
            public void run() {

                List<Map<String, Object>> result = new MainGoodsData().doget(1);
                if (result != null && result.size() != 0) {
                    HandlerUI.sendEmptyMessage(0);
                    HandlerUI.obtainMessage(2, result).sendToTarget();
                } else {
                    HandlerUI.sendEmptyMessage(-1);
                }
            }
        }).start();
    }
}
