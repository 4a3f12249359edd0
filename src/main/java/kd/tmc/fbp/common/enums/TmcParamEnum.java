/*
 * Names the app parameter keys, each stored under a value equal to its own name.
 */
package kd.tmc.fbp.common.enums;

/**
 * 资金应用参数
 */
public enum TmcParamEnum {
	// 银行账户关闭是否走关闭流程
	AM002("AM002"),
	// 银行账户变更是否走变更申请
	AM003("AM003");

	private final String value;

	TmcParamEnum(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
