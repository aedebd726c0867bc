/*
 * Loads a user's purchase history (Mark 1 on UserInfors_Servlet) as a list with one map per
 * purchase. BuyId, GoodsId and BuyNumber are read as ints. BuyTimes, GoodsType, GoodsName,
 * GoodsPrice and GoodsIcon stay as the strings the server sent. A reply mark of 0 with no records
 * gives an empty list, and any other mark gives null.
 */
package usersdata;

import httpclient.HttpClien;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PersonalBuyhistoryData {
	public List<Map<String, Object>> doget(int UserId){
		List<Map<String, Object>> list = null;
		Map<String, Object> map = null;
		JSONArray array = null;
		JSONObject object = null,receiveObject;
		HttpClien client = null;
		String URL = "UserInfors_Servlet";
		try {
			object = new JSONObject();
			object.put("Mark", 1);
			object.put("UserId", UserId);
			
			client = new HttpClien();
			receiveObject = new JSONObject(client.do_client(URL, object.toString()));
			switch(receiveObject.getInt("mark")){
			case 0:
				list = new ArrayList<Map<String,Object>>();
				// The reply's "result" is itself a JSON array serialized into a string, hence the
				// second parse.
				array = new JSONArray(receiveObject.getString("result"));
				for(int i=0;i<array.length();i++){
					map = new HashMap<String, Object>();
					map.put("BuyId", array.getJSONObject(i).getInt("BuyId"));
					map.put("GoodsId", array.getJSONObject(i).getInt("GoodsId"));
					// Time and price are kept as strings, so any formatting or arithmetic is left
					// to the caller.
					map.put("BuyTimes", array.getJSONObject(i).getString("BuyTimes"));
					map.put("GoodsType", array.getJSONObject(i).getString("GoodsType"));
					map.put("GoodsName", array.getJSONObject(i).getString("GoodsName"));
					map.put("GoodsPrice", array.getJSONObject(i).getString("GoodsPrice"));
					map.put("GoodsIcon", array.getJSONObject(i).getString("GoodsIcon"));
					map.put("BuyNumber", array.getJSONObject(i).getInt("BuyNumber"));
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
