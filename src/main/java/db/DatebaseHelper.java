package db;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/******************************************************************************
 * 文件名称： DatebaseHelper.java
 * 简要描述：数据库帮助类
 * 其它说明：无
 *
 ******************************************************************************/
public class DatebaseHelper extends SQLiteOpenHelper {


    public static final String TABLE_NAME = "UserInfo";
    private static final String DATABASE_NAME = "ShanShanShopping.db";
    private static final int DATABASE_VERSION = 1;

    /***
     * 实例化SQLiteDatabaseHelper,创建指定名称的数据库实例
     * @param context 当前上下文
     * @param name 数据库名
     * @param factory 游标,一般为NULL，表示默认
     * @param version 数据库版本号,必须大于或者等于1
     */
    public DatebaseHelper(Context context, String name,
                                 SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /***
     * 实例化SQLiteDatabaseHelper,创建指定名称的数据库实例
     * @param context 上下文环境,不能为空,不能为空
     * @param name 数据库名,不能为空
     * @param factory 游标,一般为NULL，表示默认
     * @param version 数据库版本号,必须大于或者等于1
     * @param errorHandler 设置当数据库访问失败时的处理机制
     */
    public DatebaseHelper(Context context, String name,
                                 SQLiteDatabase.CursorFactory factory, int version,
                                 DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    /***
     * 初始化帮助类
     * @param context 上下文环境,不能为空
     */
    public DatebaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /***
     * 首次使用数据库时调用,在这里创建数据库表
     * @param db 数据库对象,不能为空
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            String sql = "CREATE TABLE "
                    + TABLE_NAME
                    + " (id Integer PRIMARY KEY AUTOINCREMENT"
                    + ",userid int"
                    + ",islonginallways int"
                    + ",name varchar(200)"
                    + ",passwd varchar(200))";

            db.execSQL(sql);
        } catch (Exception e) {
            System.out.println("创建数据库表失败");
        }
    }

    /***
     * 更新数据库版本,升级数据库
     * @param db 数据库对象,不能为空
     * @param oldVersion 旧的数据库版本号
     * @param newVersion 新的数据库版本号
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        System.out.println("数据库助手: 更新数据库版本!");
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    /***
     * 打开数据库.
     * @param db 数据库对象,不能为空
     */
    @Override
    public void onOpen(SQLiteDatabase db) {

        super.onOpen(db);
        System.out.println("数据库助手: 数据库打开!");
    }
}
