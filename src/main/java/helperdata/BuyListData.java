/*
 * Builds the order JSON (Mark 0, user, good, quantity and the three receiver fields), posts it to
 * GoodsBuy_Servlet through HttpClien, and maps the reply's mark field to the result.
 */
package helperdata;

import httpclient.HttpClien;

import org.json.JSONObject;

public class BuyListData {
	public int doget(int userid,int goodsid,int number,String name,String phone,String address){
		// -1 stays for any other mark and for any exception, because the catch only logs. That
		// covers network errors, replies that are not JSON and a missing mark field.
		int mark = -1;
		JSONObject object,receiveObject;
		HttpClien client = null;
		String URL = "GoodsBuy_Servlet";
		try {
			object = new JSONObject();
			object.put("Mark", 0);
			object.put("UserId", userid);
			object.put("GoodsID", goodsid);
			object.put("BuyNumber", number);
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
