/*
 * Requests one item's GoodsIcons string from GoodsList_Servlet by sending Mark 2 with its GoodsID,
 * and returns it in a map.
 */
package goodsdata;

import httpclient.HttpClien;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MoreGoodsIconMoreData 
{
	
	public Map<String,Object> doget(int GoodsID)
	{
		String URL="GoodsList_Servlet";
		Map<String,Object> map=new HashMap<String,Object>();
		try 
		{
			JSONObject data_json = new JSONObject();
			data_json.put("Mark", 2);
			data_json.put("GoodsID", GoodsID);
			HttpClien client = new HttpClien();
			String request = client.do_client(URL, data_json.toString());
			JSONObject receiveObject = new JSONObject(request);
			switch (receiveObject.getInt("mark"))
			{
			case 0:
				// The result field holds JSON as a string, so it is parsed a second time. A
				// missing GoodsIcons key throws before the put, which leaves the map empty.
				JSONObject receiveJsonObject=new JSONObject(receiveObject.getString("result"));
				map.put("GoodsIcons", receiveJsonObject.getString("GoodsIcons"));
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
