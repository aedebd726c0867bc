/*
 * Wraps one writable SQLite connection to the UserInfo table, opened in the constructor and shared
 * by every method until closeDB closes it. The write methods adduser, deluser and updateuser each
 * run one statement inside their own transaction and print any failure instead of throwing it, so
 * callers cannot tell whether a write happened. The read methods map cursor rows to User objects
 * and return an empty list or a default User when nothing matches.
 */
package db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/******************************************************************************
 * 文件名称： DatebaseManger.java
 * 简要描述：数据库管理器
 * 其它说明：无
 *
 ******************************************************************************/
public class DatebaseManger {

    private DatebaseHelper helper;
    private SQLiteDatabase db;

    /**
     * 初始化管理器
     *
     * @param context 上下文环境,不能为空
     */
    public DatebaseManger(Context context) {

        System.out.println("数据库管理器：构造！");
        helper = new DatebaseHelper(context);
        // getWritableDatabase runs the helper's onCreate on first use, so the table exists before
        // any other method here touches it.
        db = helper.getWritableDatabase();
    }

    /**
     * 在数据库里面添加新的数据
     *
     * @param user 需要添加的用户
     */
    public void adduser(User user) {

        System.out.println("数据库管理器： 添加新用户！");
        db.beginTransaction();
        try {
            // The positional VALUES list follows the table's column order (id, userid,
            // islonginallways, name, passwd), and the null id lets AUTOINCREMENT assign the next
            // key.
            db.execSQL("INSERT INTO UserInfo VALUES(null,?, ?, ?, ?)",
                    new Object[]{user.getUserId(), user.getISLoginAllways(),user.getUserName(),
                            user.getUserPassWord()});

            db.setTransactionSuccessful();
        } catch (Exception e) {
            System.out.println("数据库管理器：添加用户出错！");
            e.printStackTrace();
        } finally {
            // If setTransactionSuccessful was not reached, endTransaction rolls the insert back,
            // so a failed statement leaves the table unchanged.
            db.endTransaction();
        }
    }

    /**
     * 在数据库中删除用户
     *
     * @param user 要删除的用户
     */
    public void deluser(User user) {

        System.out.println("数据库管理器： 删除用户！");
        db.beginTransaction();
        try {
            // Every row with this userid is removed, because userid is not a key in the schema.
            db.execSQL("DELETE FROM UserInfo WHERE userid =?"
                    , new Integer[]{user.getUserId()});

            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 更新账号密码
     *
     * @param user 要更改的用户对象
     */
    public void updateuser(User user) {

        System.out.println("数据库管理器：更新用户");
        db.beginTransaction();
        try {
            // Only name and passwd change, and every row sharing the userid is updated; the
            // login-always flag keeps its value.
            db.execSQL("UPDATE UserInfo SET name = ?,passwd =? WHERE userid =?"
                    , new Object[]{user.getUserName(), user.getUserPassWord(), user.getUserId()});

            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 获取数据库中所有用户的信息列表
     * @return 返回获得的所有用户信息列表
     */
    public ArrayList<User> queryuser() {

        System.out.println("数据库管理器： 查询所有用户：");
        ArrayList<User> list = new ArrayList<User>();

        Cursor c = db.rawQuery("SELECT * FROM UserInfo", null);

        while (c.moveToNext()) {

            User user = new User();
            // islonginallways is not read here, so the returned users carry the User default for
            // it.
            user.setUserId(c.getInt(c.getColumnIndex("userid")));
            user.setUserName(c.getString(c.getColumnIndex("name")));
            user.setUserPassWord(c.getString(c.getColumnIndex("passwd")));
            list.add(user);
        }
        c.close();
        return list;
    }

    /**
     * 根据ID查询单个用户信息
     *
     * @param user 输入的查询用户对象
     * @return 返回查询到的用户对象
     */
    public User queryone(User user) {

        User tag = new User();
        System.out.println("数据库管理器：查询单个用户信息");
        Cursor c = db.rawQuery("SELECT name,passwd FROM UserInfo WHERE userid =?"
                , new String[]{user.getUserId()+""});

        // With several rows for one userid the loop overwrites, so the last row returned wins;
        // with none, tag keeps its defaults and is still returned.
        while (c.moveToNext()) {

            tag.setUserName(c.getString(c.getColumnIndex("name")));
            tag.setUserPassWord(c.getString(c.getColumnIndex("passwd")));
        }
        c.close();
        System.out.println(tag+"查询对象");
        return tag;
    }

    /**
     * 获取选择默认登录的用户
     *
     * @return 返回获取到的用户
     */
    public User querynewone() {

        User tag = new User();
        System.out.println("数据库管理器：查询最新选择默认登录的用户");
        // ORDER BY id DESC LIMIT 1 picks the newest flagged row: if users with the flag sit at ids
        // 3 and 7, the one at id 7 is returned.
        Cursor c = db.rawQuery("SELECT userid,name,passwd FROM UserInfo WHERE islonginallways =? ORDER BY id DESC LIMIT 1"
                , new String[]{"1"});

        while (c.moveToNext()) {

            tag.setUserName(c.getString(c.getColumnIndex("name")));
            tag.setUserPassWord(c.getString(c.getColumnIndex("passwd")));
            tag.setUserId(c.getInt(c.getColumnIndex("userid")));
        }
        c.close();
        System.out.println(tag+"查找对象");
        return tag;
    }

    /**
     * 关闭数据库
     */
    public void closeDB() {

        System.out.println("数据库管理器：关闭自己");
        db.close();
    }
}
