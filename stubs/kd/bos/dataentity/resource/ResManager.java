// Stand-in for the form platform: resource texts, given back as written.
package kd.bos.dataentity.resource;

public class ResManager {

	public static String loadKDString(String text, String key, String project) {
		return text;
	}
}
