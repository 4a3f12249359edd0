package kd.tmc.am.common.helper;

import kd.bos.servicehelper.parameter.SystemParamServiceHelper;

/**
 * 账户管理应用参数
 */
public class AmParameterHelper {

	/**
	 * The account-management app parameter of the org; false when unset.
	 */
	public static boolean getAppBoolParameter(long orgId, String key) {
		return Boolean.TRUE.equals(SystemParamServiceHelper.getAppParameter(orgId, key));
	}
}
