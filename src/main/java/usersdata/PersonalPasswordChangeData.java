/*
 * Changes a password through Mark 2 on UserInforsExchage_Servlet, sending the old and new
 * passwords together so the server can check the old one. It mirrors a reply of 0 or 500, or
 * returns -1 for any other mark or exception.
 */
package usersdata;

import httpclient.HttpClien;

import org.json.JSONObject;

public class PersonalPasswordChangeData {
	public int doget(int userid,String oldpwd,String newpwd){
		int mark = -1;
		JSONObject object,receiveObject;
		HttpClien client = null;
		String URL = "UserInforsExchage_Servlet";
		try {
			object = new JSONObject();
			object.put("Mark", 2);
			object.put("Id", userid);
			object.put("OldPassword", oldpwd);
			object.put("NewPassword", newpwd);
			
			client = new HttpClien();
			receiveObject = new JSONObject(client.do_client(URL, object.toString()));
			switch(receiveObject.getInt("mark")){
			case 0:
				mark = 0;
				break;
			case 500:
				mark = 500;
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mark;
	}
}
