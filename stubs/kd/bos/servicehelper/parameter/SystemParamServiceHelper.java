// Stand-in for the form platform: app parameters by org id and parameter key, filled by the host.
package kd.bos.servicehelper.parameter;

import java.util.HashMap;
import java.util.Map;

public class SystemParamServiceHelper {

	private static final Map<String, Object> PARAMETERS = new HashMap<>();

	public static Object getAppParameter(long orgId, String key) {
		return PARAMETERS.get(orgId + "/" + key);
	}

	public static void setAppParameter(long orgId, String key, Object value) {
		PARAMETERS.put(orgId + "/" + key, value);
	}

	public static void clear() {
		PARAMETERS.clear();
	}
}
