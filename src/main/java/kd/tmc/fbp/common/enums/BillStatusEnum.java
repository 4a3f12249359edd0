/*
 * Holds the stored status code C, which marks an audited bill.
 */
package kd.tmc.fbp.common.enums;

/**
 * 单据状态
 */
public enum BillStatusEnum {
	AUDIT("C");

	private final String value;

	BillStatusEnum(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
