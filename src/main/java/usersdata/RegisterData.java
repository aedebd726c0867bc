/*
 * Registers a new account by posting Mark 1 with name and password to UserResigerLogin_Servlet.
 * Reply marks 500, 0 and -10 are returned as they are. Any other mark, and any exception, keep the
 * default -10, which Register turns into its -1 message.
 */
package usersdata;

import httpclient.HttpClien;

import org.json.JSONObject;

public class RegisterData {
	public int doget(String name,String pwd){
		int mark = -10;
		JSONObject object,receiveObject;
		HttpClien client = null;
		String URL = "UserResigerLogin_Servlet";
		try {
			object = new JSONObject();
			object.put("Mark", 1);
			object.put("UserName", name);
			object.put("Password", pwd);
			client = new HttpClien();
			receiveObject = new JSONObject(client.do_client(URL, object.toString()));
			switch(receiveObject.getInt("mark")){
			case 500:
				mark = 500;
				break;
			case 0:
				mark = 0;
				break;
			case -10:
				mark = -10;
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mark;
	}
}
