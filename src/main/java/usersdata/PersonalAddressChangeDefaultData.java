/*
 * Asks UserAddress_Servlet (Mark 4) to make the given AddressId the user's default. It mirrors a
 * reply mark of 0 or 500; any other mark or any exception returns -1.
 */
package usersdata;

import httpclient.HttpClien;

import org.json.JSONObject;

public class PersonalAddressChangeDefaultData {
	public int doget(int userid,int addid){
		int mark = -1;
		JSONObject object,receiveObject;
		HttpClien client = null;
		String URL = "UserAddress_Servlet";
		try {
			object = new JSONObject();
			object.put("Mark", 4);
			object.put("UserId", userid);
			object.put("AddressId", addid);
			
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
