/*
 * Fetches a user's saved addresses (Mark 0 on UserAddress_Servlet) and turns each record into a
 * map of AddressId, ReceiveName, ReceiveAddress, ReceivePhone and IsDefault. A reply mark of 0
 * with an empty array gives an empty list. Any other mark gives null, so callers can tell "no
 * addresses" apart from "no answer".
 */
package usersdata;

import httpclient.HttpClien;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PersonalAddressShowData {
	public List<Map<String, Object>> doget(int userid){
		List<Map<String, Object>> list = null;
		Map<String, Object> map;
		JSONArray array;
		JSONObject object,receiveObject;
		HttpClien client = null;
		String URL = "UserAddress_Servlet";
		try {
			object = new JSONObject();
			object.put("Mark", 0);
			object.put("UserId", userid);
			
			client = new HttpClien();
			receiveObject = new JSONObject(client.do_client(URL, object.toString()));
			switch(receiveObject.getInt("mark")){
			case 0:
				list = new ArrayList<Map<String,Object>>();
				// "result" arrives as a string that holds JSON, so it is parsed a second time as
				// an array.
				array = new JSONArray(receiveObject.getString("result"));
				for(int i=0;i<array.length();i++){
					map = new HashMap<String, Object>();
					// The server's key "Addid" is renamed to "AddressId", the key the change,
					// default and delete requests send.
					map.put("AddressId", array.getJSONObject(i).getInt("Addid"));
					map.put("ReceiveName", array.getJSONObject(i).getString("ReceiveName"));
					map.put("ReceiveAddress", array.getJSONObject(i).getString("ReceiveAddress"));
					map.put("ReceivePhone", array.getJSONObject(i).getString("ReceivePhone"));
					map.put("IsDefault", array.getJSONObject(i).getInt("IsDefault"));
					list.add(map);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A record that can't be read fails the whole answer, not just the rest of the list.
			list = null;
		}
		return list;
	}
}
