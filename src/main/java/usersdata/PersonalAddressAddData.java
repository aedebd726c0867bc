/*
 * Adds a receiver address for a user by posting Mark 1 with the receiver name, phone and address
 * to UserAddress_Servlet. It returns 0 only when the reply mark is 0; any other mark, and any
 * exception, leave the default -1.
 */
package usersdata;

import httpclient.HttpClien;

import org.json.JSONObject;

public class PersonalAddressAddData {
	public int doget(int userid,String ReceiveName,String ReceivePhone,String Receiveaddress){
		int mark = -1;
		JSONObject object,receiveObject;
		HttpClien client = null;
		String URL = "UserAddress_Servlet";
		try {
			object = new JSONObject();
			object.put("Mark", 1);
			object.put("UserId", userid);
			object.put("ReceiveName", ReceiveName);
			object.put("ReceivePhone", ReceivePhone);
			object.put("ReceiveAddress", Receiveaddress);
			
			client = new HttpClien();
			receiveObject = new JSONObject(client.do_client(URL, object.toString()));
			switch(receiveObject.getInt("mark")){
			case 0:
				mark = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mark;
	}
}
