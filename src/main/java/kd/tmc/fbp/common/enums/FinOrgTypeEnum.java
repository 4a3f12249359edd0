/*
 * Holds the stored finorgtype value that marks a clearing-house account.
 */
package kd.tmc.fbp.common.enums;

/**
 * 金融机构类别
 */
public enum FinOrgTypeEnum {
	// 结算中心
	CLEARINGHOUSE("clearinghouse");

	private final String value;

	FinOrgTypeEnum(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
