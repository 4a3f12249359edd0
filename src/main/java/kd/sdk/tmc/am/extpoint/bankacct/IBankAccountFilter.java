package kd.sdk.tmc.am.extpoint.bankacct;

import kd.bos.form.IFormView;
import kd.bos.form.events.FilterContainerInitArgs;
import kd.bos.form.events.SetFilterEvent;

/**
 * 银行账户列表过滤扩展点
 */
public interface IBankAccountFilter {

	/**
	 * 添加过滤字段
	 */
	void addIFilterColumn(FilterContainerInitArgs args, IFormView formView);

	/**
	 * 设置过滤条件
	 */
	void setIFilters(SetFilterEvent e, IFormView formView);
}
