/*
 * Asks GoodsList_Servlet for one item's details by sending Mark 1 with its GoodsID. The GoodsInfor
 * and GoodsIconMore strings are copied from the nested result JSON into a map.
 */
package goodsdata;

import httpclient.HttpClien;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MoreGoodsData
{
	public Map<String,Object> doget(int GoodsID)
	{
		String URL="GoodsList_Servlet";
		// The map is created before the request, so a non-zero reply mark or any exception yields
		// an empty map rather than null.
		Map<String,Object> map=new HashMap<String,Object>();
		try
		{
			JSONObject data_json = new JSONObject();
			data_json.put("Mark", 1);
			data_json.put("GoodsID", GoodsID);
			System.out.println("发送值"+data_json);
			HttpClien client = new HttpClien();
			String request = client.do_client(URL, data_json.toString());
			JSONObject receiveObject = new JSONObject(request);
			switch (receiveObject.getInt("mark"))
			{
			case 0:
				JSONObject receiveJsonObject=new JSONObject(receiveObject.getString("result"));
				map.put("GoodsInfor",receiveJsonObject.getString("GoodsInfor"));
				map.put("GoodsIconMore",receiveJsonObject.getString("GoodsIconMore"));
				break;
			default:
				break;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return map;
	}

}
