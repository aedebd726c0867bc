/*
 * Fetches one page of the goods list from GoodsList_Servlet through HttpClien, sending Mark 0 with
 * the page number. Each item of the returned JSON array becomes a map keyed by the item's field
 * names.
 */
package goodsdata;

import httpclient.HttpClien;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainGoodsData 
{
	/**
	 * Returns null when the reply mark is not 0, or when an exception occurs before the list is
	 * made. If parsing fails partway through the array, the items parsed so far are returned.
	 */
	public List<Map<String,Object>> doget(int Page) 
	{
		List<Map<String,Object>> list=null;
		String URL="GoodsList_Servlet";
		try 
		{
			JSONObject data_json = new JSONObject();
			data_json.put("Mark", 0);
			data_json.put("Page",Page);
			HttpClien client = new HttpClien();
			String request = client.do_client(URL, data_json.toString());// 发送值到服务器端
			JSONObject receiveObject = new JSONObject(request);
			switch (receiveObject.getInt("mark"))
			{
			case 0:
				list=new ArrayList<Map<String,Object>>();
				JSONArray array=new JSONArray(receiveObject.getString("result"));
				for(int i=0;i<array.length();i++)
				{
					Map<String,Object> map=new HashMap<String,Object>();
					map.put("GoodsID", array.getJSONObject(i).getInt("GoodsID"));
					map.put("GoodsName", array.getJSONObject(i).getString("GoodsName"));
					map.put("GoodsPrice", array.getJSONObject(i).getString("GoodsPrice"));
					map.put("GoodsIcon", array.getJSONObject(i).getString("GoodsIcon"));
					map.put("GoodsSurplus", array.getJSONObject(i).getString("GoodsSurplus"));
					list.add(map);
				}
				break;
			default:
				break;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();	
		}
		return list;
		 
	}
}
