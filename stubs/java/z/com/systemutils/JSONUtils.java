// Stand-in: z.com is not served.
package z.com.systemutils;

import org.json.*;

import java.util.*;

public class JSONUtils {
	public static ArrayList<HashMap<String, Object>> getListfromJsonStr(String json) {
		ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				HashMap<String, Object> map = new HashMap<String, Object>();
				for (Iterator<String> keys = object.keys(); keys.hasNext();) {
					String key = keys.next();
					map.put(key, object.get(key));
				}
				list.add(map);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
}
