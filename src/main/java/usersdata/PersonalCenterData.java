/*
 * Fetches a user's profile (Mark 0 on UserInfors_Servlet) as a map of UserName, UserSex and
 * UserPhone strings taken from the nested "result" JSON. It returns null for any reply mark other
 * than 0.
 */
package usersdata;

import httpclient.HttpClien;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PersonalCenterData {
	public Map<String, Object> doget(int userid){
		Map<String, Object> map = null;
		JSONObject object,receiveObject,resultObject;
		HttpClien client = null;
		String URL = "UserInfors_Servlet";
		try {
			object = new JSONObject();
			object.put("Mark", 0);
			object.put("UserId", userid);
			
			client = new HttpClien();
			receiveObject = new JSONObject(client.do_client(URL, object.toString()));
			switch(receiveObject.getInt("mark")){
			case 0:
				// The map exists before the fields are read and the catch does not reset it, so a
				// missing field returns the map partly filled rather than null.
				map = new HashMap<String, Object>();
				resultObject = new JSONObject(receiveObject.getString("result"));
				map.put("UserName", resultObject.getString("UserName"));
				map.put("UserSex", resultObject.getString("UserSex"));
				map.put("UserPhone", resultObject.getString("UserPhone"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}
}
