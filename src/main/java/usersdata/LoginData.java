/*
 * Sends a login request (Mark 0, name, password) to UserResigerLogin_Servlet and turns the JSON
 * reply into a map. Reply mark 500 gives only Tag 500. Reply mark 0 gives Tag 0 plus UserId, read
 * from "result", a string that holds nested JSON. Any other mark, or an exception before the map
 * exists, returns null.
 */
package usersdata;

import httpclient.HttpClien;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginData {
	public Map<String, Object> doget(String name,String pwd){
		Map<String, Object> map = null;
		JSONObject object,receiveObject,resultObject;
		HttpClien client = null;
		String URL = "UserResigerLogin_Servlet";
		try {
			object = new JSONObject();
			object.put("Mark", 0);
			object.put("UserName", name);
			object.put("Password", pwd);
			
			client = new HttpClien();
			receiveObject = new JSONObject(client.do_client(URL, object.toString()));
			switch(receiveObject.getInt("mark")){
			case 500:
				map = new HashMap<String, Object>();
				map.put("Tag", 500);
				break;
			case 0:
				map = new HashMap<String, Object>();
				resultObject = new JSONObject(receiveObject.getString("result"));
				map.put("UserId", resultObject.getInt("UserId"));
				map.put("Tag", 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}
}
