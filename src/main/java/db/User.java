/*
 * Holds one user record as kept in the local database: the id, a stay-logged-in flag, the name and
 * the password. Each field has a plain getter and setter with no checks.
 */
package db;

/******************************************************************************
 * 文件名称： User.java
 * 简要描述：本地数据库中保存的用户
 * 其它说明：userid 为 -1 表示没有用户
 *
 ******************************************************************************/
public class User {

    private int userId = -1;
    /**
     * Kept as an int flag rather than a boolean. UserInforApplication.setIsdefault writes 1 here
     * when it saves the current user as the default login.
     */
    private int isLoginAllways = 0;
    private String userName;
    private String userPassWord;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getISLoginAllways() {
        return isLoginAllways;
    }

    public void setISLoginAllways(int isLoginAllways) {
        this.isLoginAllways = isLoginAllways;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPassWord() {
        return userPassWord;
    }

    public void setUserPassWord(String userPassWord) {
        this.userPassWord = userPassWord;
    }
}
