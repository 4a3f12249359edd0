/*
 * Tells clearing-house accounts apart by their finorgtype; a missing value counts as not inner.
 */
package kd.tmc.am.common.helper;

import java.util.Objects;

import kd.bos.dataentity.entity.DynamicObject;
import kd.tmc.fbp.common.enums.FinOrgTypeEnum;

public class BankAcctHelper {

	/**
	 * 是否结算中心内部账户
	 */
	public static boolean isInnerAcct(DynamicObject bankAcct) {
		return Objects.equals(bankAcct.get("finorgtype"), FinOrgTypeEnum.CLEARINGHOUSE.getValue());
	}
}
