/*
 * Formats the messages that refuse a base data application for an account, putting the account
 * number in place of %s.
 */
package kd.tmc.am.common.resource;

import kd.bos.dataentity.resource.ResManager;

/**
 * 银行账户业务提示
 */
public class BankAcctBizResource {

	/**
	 * The number goes in as given; a null prints as "null", as String.format does.
	 */
	public String getExistAcctCloseBill(String acctNumber) {
		return String.format(ResManager.loadKDString("银行账户%s存在未审核的关闭单，不允许进行基础资料申请。", "BankAcctBizResource_0", "tmc-am-common"), acctNumber);
	}

	public String getExistChangeApplyBill(String acctNumber) {
		return String.format(ResManager.loadKDString("银行账户%s存在未审核的变更申请单，不允许进行基础资料申请。", "BankAcctBizResource_1", "tmc-am-common"), acctNumber);
	}

	public String getElecPaymentValidator(String acctNumber) {
		return String.format(ResManager.loadKDString("银行账户%s已启用电票，不允许进行基础资料申请。", "BankAcctBizResource_2", "tmc-am-common"), acctNumber);
	}
}
