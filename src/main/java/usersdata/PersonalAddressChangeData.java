/*
 * Edits an existing address, chosen by AddressId, through Mark 3 on UserAddress_Servlet. It
 * returns the reply mark when that mark is 0 or 500. Any other mark, and any exception in
 * building, sending or parsing, give -1.
 */
package usersdata;

import httpclient.HttpClien;

import org.json.JSONObject;

public class PersonalAddressChangeData {
	public int doget(int userid,int addid,String name,String phone,String address){
		JSONObject object,receiveObject;
		HttpClien client = null;
		int mark = -1;
		String URL = "UserAddress_Servlet";
		try {
			object = new JSONObject();
			object.put("Mark", 3);
			object.put("UserId", userid);
			object.put("AddressId", addid);
			object.put("ReceiveName", name);
			object.put("ReceivePhone", phone);
			object.put("ReceiveAddress", address);
			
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
